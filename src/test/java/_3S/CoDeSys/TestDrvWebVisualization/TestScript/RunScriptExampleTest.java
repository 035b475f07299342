/*
 * Starts the example as a separate Java process on the shipped demo script and on a script with
 * syntax errors. It checks the exact console output, the exit status and the written image. In the
 * first case the image must have the rectangle's size, 120x90. In the second case no image may be
 * written.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.awt.image.BufferedImage;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 Runs example/RunScript.java as the README says, on the built classes.
*/
class RunScriptExampleTest
{
	@TempDir
	Path _dir;

	private Process Start(String stScriptFile, Path pngFile) throws Exception
	{
		// Uses the running JVM's own java launcher; the relative paths require the project root as
		// working directory.
		String stJava = Path.of(System.getProperty("java.home"), "bin", "java").toString();
		// Merging stderr into stdout makes any stack trace break the exact output comparison.
		return new ProcessBuilder(stJava, "-cp", "target/classes", "example/RunScript.java", stScriptFile, "10", "20", "120", "90", pngFile.toString())
			.redirectErrorStream(true).start();
	}

	@Test
	void writesTheComparePngOrPrintsTheSyntaxErrors() throws Exception
	{
		Path pngFile = _dir.resolve("out.png");
		Process process = Start("example/demo.script", pngFile);
		// The output is read to its end before waitFor, so the child cannot block on a full pipe.
		assertEquals(pngFile + "\n", new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(0, process.waitFor());
		BufferedImage image = ImageIO.read(pngFile.toFile());
		assertEquals(120, image.getWidth());
		assertEquals(90, image.getHeight());

		Path scriptFile = Files.writeString(_dir.resolve("wrong.script"), "COMPARE\nclick\nWAIT 5 5\n");
		process = Start(scriptFile.toString(), _dir.resolve("none.png"));
		// Lower-case 'click' is no keyword, and 'WAIT 5 5' has its second 5 where a statement end
		// is expected.
		String stExpected = String.format(Strings.getUnexpectedToken(), "click") + "\n" + String.format(Strings.getStatementEndExpected(), "5") + "\n";
		assertEquals(stExpected, new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
		assertEquals(1, process.waitFor());
		assertFalse(Files.exists(_dir.resolve("none.png")));
	}
}
