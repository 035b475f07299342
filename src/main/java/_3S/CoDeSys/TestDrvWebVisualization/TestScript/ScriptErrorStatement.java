/*
 * Holds a message and hands it back, both as its text and as the error it reports when executed.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

// Error //
final class ScriptErrorStatement extends ScriptStatement
{
	private final String _stMsg;

	ScriptErrorStatement(String stMsg)
	{
		_stMsg = stMsg;
	}

	IScriptExecutionResult Execute(ScriptContext context)
	{
		return new ScriptExecutionError(this, _stMsg);
	}

	@Override
	String getAsString()
	{
		return _stMsg;
	}
}
