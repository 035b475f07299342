package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Token scanner implementation.
*/
public final class ScriptScanner
{
	private final String _stText;
	/**
	 * Starts at 0 and only moves forward; NextStringLiteral and Next share it.
	 */
	private int _iPosition;
	
	/** Initialize an instance of the scanner.
	 
	 @param st The script to tokenize
	*/
	public ScriptScanner(String st)
	{
		if (st == null)
			throw new NullPointerException("st");
		
		_stText = st;
	}
	
	/**
	 * Skips everything up to the next double quote and returns a token for the text between the
	 * quotes, quotes excluded; without a closing quote the token runs to the end of the text.
	 * Without an opening quote, or with no text after it, it returns the EOF token.
	 */
	final ScriptToken NextStringLiteral()
	{
		while (isValidIndex())
		{
			if ('\"' == _stText.charAt(_iPosition))
				break;
			_iPosition++;
		}
		_iPosition++; // skip the opening quote
		if (!isValidIndex())
			return ScriptToken.getEOFToken();
		int iStart = _iPosition;
		while (isValidIndex())
		{
			if ('\"' == _stText.charAt(_iPosition))
				break;
			_iPosition++;
		}
		ScriptToken token = new ScriptToken(ScriptTokenType.StringLiteral, iStart, _iPosition - iStart, this);
		// Steps past the closing quote.
		_iPosition++;
		return token;
	}
	
	/**
	 Parse the next token contained in the script.
	 
	 @param refToken Receives the current token.
	 @return The token type of the current token.
	*/
	final ScriptTokenType Next(RefObject<ScriptToken> refToken)
	{
		int iStart = _iPosition;
		boolean isSingleCharToken;
		
		while (true)
		{

			if (_iPosition < _stText.length())
			{
				boolean invalidCharFound = false;
				while (isValidIndex() && !IsValidChar(_stText.charAt(_iPosition)))
				{
					invalidCharFound = true;
					_iPosition++;
				}

				// invalid char found -> return invalid token
			if (invalidCharFound)
			{
				ScriptToken errorToken = new ScriptToken(ScriptTokenType.Error, iStart, _iPosition - iStart, this);
				refToken.argvalue = errorToken;
				return ScriptTokenType.Error;
			}

			// -- from here we have a valid char 

			assert IsValidChar(_stText.charAt(_iPosition));
			
			boolean tokenCharFound = false;
			// Characters that are neither letters nor digits are kept here if a word has already
			// started, and are looked up as part of the word text.
			while (isValidIndex() && !IsTokenSeparator(_stText.charAt(_iPosition)))
			{
				tokenCharFound = true;
				_iPosition++;
			}


			isSingleCharToken = false;
			if (!tokenCharFound)
				isSingleCharToken = IsSingleCharToken(_stText.charAt(_iPosition)); //if we have a single char token, the loop above is not entered.
			if (tokenCharFound || isSingleCharToken)
				// -> token found
				break;

			boolean statementEndFound = false;
			// handling of statement ends
			while (isValidIndex() && IsStatementEnd(_stText.charAt(_iPosition)))
			{
				statementEndFound = true;
				_iPosition++;
			}

			if (statementEndFound)
			{
				ScriptToken statementEndToken = new ScriptToken(ScriptTokenType.StatementEnd, iStart, _iPosition - iStart, this);
				refToken.argvalue = statementEndToken;
				return ScriptTokenType.StatementEnd;
			}

			// -> skip unknown chars until start of a token or error reached
			++iStart;
			++_iPosition;
			} else
			{
			// nothing found -> eof
				refToken.argvalue = ScriptToken.getEOFToken();
				return ScriptTokenType.End;
			}
		}

		// A single-character token was not consumed by the word loop, so it is consumed here.
		if (isSingleCharToken)
			_iPosition++;

		//Check the token text for validity
		ScriptTokenType toktype = TokenTable.GetType(_stText.substring(iStart, _iPosition));
		// Text unknown to TokenTable becomes an Error token.
		if (toktype == ScriptTokenType.None)
			toktype = ScriptTokenType.Error;

		ScriptToken token = new ScriptToken(toktype, iStart, _iPosition - iStart, this);	
		refToken.argvalue = token;
		return toktype;
	}
	
	/**
	 Advance to the next token and check whether it is of a specific type.
	
	 @param type The expected token type.
	 @param retToken Receives the next token.
	 @return True if the next token is of the expected type.
	*/
	final boolean Match(ScriptTokenType type, RefObject<ScriptToken> retToken)
	{
		// Always consumes a token, even on a mismatch; callers report that token as the unexpected
		// one.
		return (Next(retToken) == type);
	}
	
	/**
	 Gets an unsigned integer interpretation of an unsigned integer token.
	
	 @param tokenValue The positive integer literal token.
	 @return The integer value of the token text.
	*/
	final int GetUIntValue(ScriptToken tokenValue)
	{
		if (tokenValue == null)
			throw new NullPointerException("token");
		if (tokenValue.getType() != ScriptTokenType.PositiveIntegerLiteral)
			throw new RuntimeException("wrong token type");
		
		// Integer.parseInt throws NumberFormatException for values above Integer.MAX_VALUE.
		return Integer.parseInt(tokenValue.getText());
	}
	
	/**
	 Gets the subtext selected by an token.
	
	 @param token The token selecting the text.
	 @return The selected part of the script.
	*/
	final String GetText(ScriptToken token)
	{
		if (token == null)
			throw new NullPointerException("token");
		
		// The EOF token has offset -1, so it must be handled before the range checks.
		if (token == ScriptToken.getEOFToken())
			return ScriptToken.getEOFToken().getText();
		
		// Even a zero-length token must start before the end of the text.
		if ((token.getOffset() < 0) || (token.getOffset() >= _stText.length()))
			throw new IndexOutOfBoundsException("Invalid token offset");

		if (token.getLength() < 0)
			throw new IllegalArgumentException("token");
		
		if ((token.getOffset() + token.getLength()) > _stText.length())
			throw new IndexOutOfBoundsException("Token too long");
			
		return _stText.substring(token.getOffset(), token.getOffset() + token.getLength());
	}
	
	private boolean isValidIndex()
	{
		return _iPosition < _stText.length();
	}

	private boolean IsTokenSeparator(char ch)
	{
		return (ch == ' ') || (ch == '\t') || IsSingleCharToken(ch) || IsStatementEnd(ch);
	}
	
	private boolean IsStatementEnd(char ch)
	{
		return (ch == '\r') || (ch == '\n') || (ch == ';');
	}
	
	private boolean IsSingleCharToken(char ch)
	{
		return (ch == '(') || (ch == ')') || (ch == ',');
	}
	
	/**
	 * Any other character, including quotes and whitespace other than space and tab, makes Next
	 * return an Error token.
	 */
	private boolean IsValidChar(char ch)
	{
		return Character.isLetterOrDigit(ch) || IsTokenSeparator(ch);
	}
}
