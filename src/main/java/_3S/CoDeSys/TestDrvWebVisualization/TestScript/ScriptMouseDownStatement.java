/*
 * Presses the left mouse button at a point relative to the applet area, after moving the pointer
 * there by running a move statement with the same point.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.awt.Point;
import java.awt.event.InputEvent;

// MouseDown //
final class ScriptMouseDownStatement extends ScriptStatement
{
	private final Point _point;

	ScriptMouseDownStatement(Point point)
	{
		_point = point;
	}

	IScriptExecutionResult Execute(ScriptContext context)
	{
		new ScriptMouseMoveStatement(_point).Execute(context);
		// The button stays down until a later release.
		context.getRobot().mousePress(InputEvent.BUTTON1_DOWN_MASK);
		return null;
	}

	@Override
	String getAsString()
	{
		return String.format("%1$s %2$s(%3$s,%4$s)", TokenTable.GetToken(ScriptTokenType.MouseDown), TokenTable.GetToken(ScriptTokenType.Point), _point.x, _point.y);
	}
}
