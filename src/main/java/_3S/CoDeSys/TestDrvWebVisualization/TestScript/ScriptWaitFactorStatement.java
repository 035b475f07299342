package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

final class ScriptWaitFactorStatement extends ScriptStatement
{
	private int _uiWaitFactor = 1;
	
	public ScriptWaitFactorStatement(int waitFactor)
	{
		_uiWaitFactor = waitFactor;
	}
	
	public ScriptExecutionError Execute(ScriptContext context)
	{
		// Changes the context, so it affects only Wait statements executed after this one.
		context.setWaitFactor(_uiWaitFactor);
		return null;
	}
	
	public String getAsString()
	{
		return String.format("%1$s %2$s", TokenTable.GetToken(ScriptTokenType.WaitFactor), _uiWaitFactor);
	}
	
	public  final  String getAsStringWithFactorPlacholder()
	{
		return String.format("%1$s %%1$s", TokenTable.GetToken(ScriptTokenType.WaitFactor));
	}
}
