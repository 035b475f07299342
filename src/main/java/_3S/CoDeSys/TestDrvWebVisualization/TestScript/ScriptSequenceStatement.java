/*
 * Holds the parsed statements in script order and runs each one in turn against one shared
 * context. A wait factor set by one statement therefore applies to the Wait statements after it.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.util.ArrayList;

/** 
 Represents a sequence of script statements.
*/
public final class ScriptSequenceStatement extends ScriptStatement
{
	private final ArrayList<ScriptStatement> _lstStatements = new ArrayList<ScriptStatement>();
	
	final void AddStatement(ScriptStatement stmt)
	{
		if (stmt == null)
		{
			throw new NullPointerException("stmt");
		}

		_lstStatements.add(stmt);
	}
	
	public IScriptExecutionResult Execute(ScriptContext context)
	{
		IScriptExecutionResult returnValue = null;
		
		StringBuilder sbErrors = new StringBuilder();
		for (ScriptStatement stmt : _lstStatements)
		{
			// Every statement runs even after an earlier one failed. Each error becomes one line
			// of statement text, a colon and the message.
			IScriptExecutionResult result = stmt.Execute(context);
			if (null != result)
			{
				if (null != result.getError())
				{	
					sbErrors.append(String.format("%1$s: %2$s", stmt.getAsString(), result.getError()));
					sbErrors.append("\n");
				}
				else
					returnValue = result; // only one (last) non-null non-errors-result will be returned.
			}
		}				
		
		// Any error replaces the result, so a failing statement hides an image produced elsewhere
		// in the sequence. With two successful Compare statements and no error, the second image
		// is returned.
		if (sbErrors.length() > 0)	
			returnValue = new ScriptExecutionError(this, sbErrors.toString());
		
		return returnValue;
	}
	
	String getAsString()
	{
		StringBuilder sb = new StringBuilder();
		for (ScriptStatement stmt : _lstStatements)
		{
			sb.append(stmt.getAsString());
			// Every statement, the last one included, is followed by the statement-end token text.
			sb.append(TokenTable.GetToken(ScriptTokenType.StatementEnd));
		}
		return sb.toString();
	}
}
