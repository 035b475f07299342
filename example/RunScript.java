/*
 * Parses a UTF-8 script file, runs it through a Robot on the screen rectangle given by arguments
 * two to five (x, y, width, height), and reports the outcome through standard output and exit
 * status. Syntax errors or an execution error print their text and exit with 1. A PNG result is
 * written to the last argument, whose path is then printed.
 */
import java.awt.Rectangle;
import java.awt.Robot;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import _3S.CoDeSys.TestDrvWebVisualization.TestScript.IScriptExecutionResult;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.PngImage;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.RefObject;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.ScriptContext;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.ScriptParser;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.ScriptScanner;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.ScriptSequenceStatement;
import _3S.CoDeSys.TestDrvWebVisualization.TestScript.ScriptSyntaxError;

/** 
 Runs a script file on a screen area and writes the image of its last COMPARE:
 java -cp target/classes example/RunScript.java SCRIPT X Y WIDTH HEIGHT OUT.png
*/
public class RunScript
{
	public static void main(String[] args) throws Exception
	{
		String stScript = Files.readString(Path.of(args[0]), StandardCharsets.UTF_8);
		RefObject<Iterable<ScriptSyntaxError>> refErrors = new RefObject<Iterable<ScriptSyntaxError>>(null);
		ScriptSequenceStatement script = new ScriptParser(new ScriptScanner(stScript)).ParseScript(refErrors);
		// A null script means parsing failed; each error message is printed on its own line.
		if (script == null)
		{
			for (ScriptSyntaxError error : refErrors.argvalue)
				System.out.println(error.getMessage());
			System.exit(1);
		}

		Rectangle appletLocation = new Rectangle(Integer.parseInt(args[1]), Integer.parseInt(args[2]), Integer.parseInt(args[3]), Integer.parseInt(args[4]));
		IScriptExecutionResult result = script.Execute(new ScriptContext(new Robot(), appletLocation));
		if ((result != null) && (result.getError() != null))
		{
			// The error text is printed as it is, with no line break added.
			System.out.print(result.getError());
			System.exit(1);
		}
		// Any other result, including null, writes no file and still ends with status 0.
		if (result instanceof PngImage)
		{
			Files.write(Path.of(args[5]), ((PngImage)result).getData());
			System.out.println(args[5]);
		}
		System.exit(0);
	}
}
