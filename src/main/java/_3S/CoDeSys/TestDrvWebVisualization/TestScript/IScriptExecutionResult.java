package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Represents the result of executing a script statement.
*/
public interface IScriptExecutionResult
{
	/**
	 Get the error text, or null if the statement succeeded.
	*/
	String getError();
}
