package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Represents an image of the applet area, as returned by a Compare statement.
*/
public final class PngImage implements IScriptExecutionResult
{
	private final byte[] _data;

	PngImage(byte[] data)
	{
		_data = data;
	}

	/**
	 Get the image as PNG data.
	*/
	public byte[] getData()
	{
		return _data;
	}

	/**
	 An image is no error, so this is always null.
	*/
	public String getError()
	{
		return null;
	}
}
