/*
 * When executed, stores its factor on the context, where later Wait statements multiply it into
 * their delay; it returns no result.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

final class ScriptWaitFactorStatement extends ScriptStatement
{
	private final int _iWaitFactor;
	
	public ScriptWaitFactorStatement(int waitFactor)
	{
		_iWaitFactor = waitFactor;
	}
	
	public ScriptExecutionError Execute(ScriptContext context)
	{
		context.setWaitFactor(_iWaitFactor);
		return null;
	}
	
	public String getAsString()
	{
		return String.format("%1$s %2$s", TokenTable.GetToken(ScriptTokenType.WaitFactor), _iWaitFactor);
	}
	
	public final String getAsStringWithFactorPlaceholder()
	{
		// The %% escapes the percent sign, so the result is itself a format string with a %1$s
		// slot after the keyword.
		return String.format("%1$s %%1$s", TokenTable.GetToken(ScriptTokenType.WaitFactor));
	}
}
