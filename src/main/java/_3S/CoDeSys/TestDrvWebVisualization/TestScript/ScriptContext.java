package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.awt.Rectangle;
import java.awt.Robot;

/** 
 Represents the context a script is executed in.
*/
public final class ScriptContext
{
	private final Robot _robot;
	private final Rectangle _appletLocation;
	private int _iWaitFactor = 1;

	/** Initialize an instance of the context.
	 
	 @param robot The robot that drives the screen.
	 @param appletLocation The screen area of the visualization.
	*/
	public ScriptContext(Robot robot, Rectangle appletLocation)
	{
		_robot = robot;
		_appletLocation = appletLocation;
	}

	/**
	 Get the robot that drives the screen.
	*/
	Robot getRobot()
	{
		return _robot;
	}

	/**
	 Get the screen area of the visualization: Compare captures it, and every point is relative to
	 its top-left corner.
	*/
	Rectangle getAppletLocation()
	{
		return _appletLocation;
	}

	/**
	 Get the factor every Wait time is multiplied with.
	*/
	int getWaitFactor()
	{
		return _iWaitFactor;
	}

	void setWaitFactor(int iWaitFactor)
	{
		_iWaitFactor = iWaitFactor;
	}
}
