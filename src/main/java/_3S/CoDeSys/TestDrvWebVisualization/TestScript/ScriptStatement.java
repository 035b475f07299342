package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Represents a single script statement.
*/
abstract class ScriptStatement
{
	/** Executes the specific statement.
	@param context The context the statement is executed in.
	@return If the execution fails, returns an execution error; otherwise a result (e.g. an image)
	 		if the statement produces one, or null.
	*/
	abstract IScriptExecutionResult Execute(ScriptContext context);
	
	/**
	 Gets text representation of the script operation.
	*/
	abstract String getAsString();
}
