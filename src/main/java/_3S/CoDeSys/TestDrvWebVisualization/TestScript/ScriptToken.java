package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Represents a single script token.
*/
final class ScriptToken
{
	
	private final ScriptTokenType _type;
	private final int _iOffset;
	private final int _iLen;
	private String _stText;
	private static ScriptToken s_eof;

	/**
	 * The text is copied from the scanner here, so GetText's range checks apply and an
	 * out-of-range token throws during construction.
	 */
	ScriptToken(ScriptTokenType type, int iOffset, int iLen, ScriptScanner sc)
	{
		this(type, iOffset, iLen);

		if (sc == null)
			throw new NullPointerException("sc");

		_stText = sc.GetText(this);
	}
	
	/**
	 * Leaves the text null; only the EOF token uses this and sets its text.
	 */
	private ScriptToken(ScriptTokenType type, int iOffset, int iLen)
	{
		_type = type;
		_iOffset = iOffset;
		_iLen = iLen;
	}

	/**
	 Get token type.
	*/
	ScriptTokenType getType()
	{
		return _type;
	}

	/**
	 Get offset in characters from the start of the script with which the token text starts.
	*/
	int getOffset()
	{
		return _iOffset;
	}

	/**
	 Get length of token text.
	*/
	int getLength()
	{
		return _iLen;
	}

	/**
	 Get token text.
	*/
	String getText()
	{
		return _stText;
	}

	/**
	 Get token representing the end of the token stream.
	*/
	static ScriptToken getEOFToken()
	{
		// Created once and shared, so GetText can recognise it by reference.
		if (s_eof != null)
			return s_eof;

		s_eof = new ScriptToken(ScriptTokenType.End, -1, -1);
		s_eof._stText = "EOF";
		return s_eof;
	}
}
