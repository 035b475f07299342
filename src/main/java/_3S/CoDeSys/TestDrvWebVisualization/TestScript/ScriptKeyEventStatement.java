package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.awt.Robot;
import java.awt.event.KeyEvent;

// KeyEvent //
final class ScriptKeyEventStatement extends ScriptStatement
{
	private final String _stText;

	ScriptKeyEventStatement(String stText)
	{
		_stText = stText;
	}

	/**
	 * Types the text a character at a time, Shift held for an upper-case letter; a character
	 * without a key makes the robot throw IllegalArgumentException, which becomes an execution
	 * error for this statement.
	 */
	IScriptExecutionResult Execute(ScriptContext context)
	{
		Robot robot = context.getRobot();
		try
		{
			for (char ch : _stText.toCharArray())
			{
				int iKeyCode = KeyEvent.getExtendedKeyCodeForChar(ch);
				boolean isUpperCase = Character.isUpperCase(ch);
				if (isUpperCase)
					robot.keyPress(KeyEvent.VK_SHIFT);
				robot.keyPress(iKeyCode);
				robot.keyRelease(iKeyCode);
				if (isUpperCase)
					robot.keyRelease(KeyEvent.VK_SHIFT);
			}
		}
		catch (IllegalArgumentException e)
		{
			return new ScriptExecutionError(this, e.getMessage());
		}
		return null;
	}

	@Override
	String getAsString()
	{
		return String.format("%1$s \"%2$s\"", TokenTable.GetToken(ScriptTokenType.KeyEvent), _stText);
	}
}
