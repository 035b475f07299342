package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Represents a syntax error in a script.
*/
public final class ScriptSyntaxError
{
	private final ScriptToken _token;
	private final String _stMsg;

	/**
	 * Only the message is required; the token is not checked and may be null.
	 */
	ScriptSyntaxError(ScriptToken token, String stMsg)
	{
		if (stMsg == null)
			throw new NullPointerException("stMsg");

		_token = token;
		_stMsg = stMsg;
	}

	/**
	 Get error message text.
	*/
	public String getMessage()
	{
		return _stMsg;
	}

	/**
	 Get script token for which the error is relevant.
	*/
	public ScriptToken getToken()
	{
		return _token;
	}
}
