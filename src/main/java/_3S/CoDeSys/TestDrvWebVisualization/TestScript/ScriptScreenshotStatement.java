/*
 * Executes the Compare statement: captures the screen area at the context's applet location with
 * the context's robot and encodes it as PNG. It returns the bytes as a PngImage, or a
 * ScriptExecutionError carrying the message when encoding fails.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

import javax.imageio.ImageIO;

// -------- Implementation of statements ---------------------- //

// Screenshot //
final class ScriptScreenshotStatement extends ScriptStatement
{
	IScriptExecutionResult Execute(ScriptContext context)
	{
		IScriptExecutionResult scriptExecutionResult = null;
		try
		{
			BufferedImage screen = context.getRobot().createScreenCapture(context.getAppletLocation());
			// Initial buffer capacity of four bytes per pixel; for example, 800 by 600 gives
			// 1920000, and the stream grows if needed.
			int size = screen.getWidth() * screen.getHeight() * 4;
			ByteArrayOutputStream bos = new ByteArrayOutputStream(size);
			ImageIO.write(screen, "png", bos);
			scriptExecutionResult = new PngImage(bos.toByteArray());
		}
		catch (IOException e)
		{
			scriptExecutionResult = new ScriptExecutionError(this, e.getMessage());
		}
		return scriptExecutionResult;
	}
	
	@Override
	String getAsString()
	{
		return TokenTable.GetToken(ScriptTokenType.Compare);
	}
}
