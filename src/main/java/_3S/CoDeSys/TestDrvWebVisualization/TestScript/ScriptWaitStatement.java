/*
 * Pauses the context's robot for the parsed milliseconds, scaled by the context's current wait
 * factor.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

// Wait //
final class ScriptWaitStatement extends ScriptStatement
{
	private final int _iWaitTimeMs;

	ScriptWaitStatement(int iWaitTimeMs)
	{
		_iWaitTimeMs = iWaitTimeMs;
	}

	IScriptExecutionResult Execute(ScriptContext context)
	{
		// Example: Wait 100 after WaitFactor 3 delays 300 ms.
		context.getRobot().delay(_iWaitTimeMs * context.getWaitFactor());
		return null;
	}

	@Override
	String getAsString()
	{
		return String.format("%1$s %2$s", TokenTable.GetToken(ScriptTokenType.Wait), _iWaitTimeMs);
	}
}
