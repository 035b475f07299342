package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.awt.Point;

// MouseMove //
final class ScriptMouseMoveStatement extends ScriptStatement
{
	private final Point _point;

	ScriptMouseMoveStatement(Point point)
	{
		_point = point;
	}

	IScriptExecutionResult Execute(ScriptContext context)
	{
		// The point is relative to the top-left corner of the applet area.
		context.getRobot().mouseMove(context.getAppletLocation().x + _point.x, context.getAppletLocation().y + _point.y);
		return null;
	}

	@Override
	String getAsString()
	{
		return String.format("%1$s %2$s(%3$s,%4$s)", TokenTable.GetToken(ScriptTokenType.MouseMove), TokenTable.GetToken(ScriptTokenType.Point), _point.x, _point.y);
	}
}
