package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Represents the failure of a script statement.
*/
final class ScriptExecutionError implements IScriptExecutionResult
{
	private final String _stMsg;

	/** Initialize an instance of the error.
	 
	 @param statement The statement that failed.
	 @param stMsg The error text.
	*/
	ScriptExecutionError(ScriptStatement statement, String stMsg)
	{
		_stMsg = stMsg;
	}

	public String getError()
	{
		return _stMsg;
	}
}
