/*
 * Opens an undecorated Swing window at a fixed screen rectangle before all tests. Its panel
 * records mouse presses, releases and typed characters. Each test parses and runs a script with a
 * ScriptContext on that rectangle, then checks the pointer position, the recorded events, the
 * elapsed time or the returned image. The records are shared by all tests and cleared on the event
 * dispatch thread before each one.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.MouseInfo;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 Runs scripts on a plain window at a known rectangle of the X display, which records what it
 receives.
*/
class ScriptExecuteTest
{
	/**
	 * Script points map onto this rectangle: POINT(10,20) lands on screen at 100+10, 80+20 =
	 * 110,100.
	 */
	private static final Rectangle s_appletLocation = new Rectangle(100, 80, 300, 200);
	private static final Color s_background = new Color(0x20, 0x60, 0xA0);
	/**
	 * Appended to by the listeners on the event dispatch thread, so they are cleared there too.
	 */
	private static final List<String> s_lstMouseEvents = new ArrayList<String>();
	private static final StringBuilder s_sbTyped = new StringBuilder();
	private static JFrame s_frame;
	private static Robot s_robot;

	@BeforeAll
	static void OpenWindow() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			JPanel panel = new JPanel();
			panel.setBackground(s_background);
			panel.addMouseListener(new MouseAdapter()
			{
				public void mousePressed(MouseEvent e)
				{
					s_lstMouseEvents.add("down " + e.getX() + "," + e.getY());
				}

				public void mouseReleased(MouseEvent e)
				{
					s_lstMouseEvents.add("up " + e.getX() + "," + e.getY());
				}
			});
			panel.addKeyListener(new KeyAdapter()
			{
				public void keyTyped(KeyEvent e)
				{
					s_sbTyped.append(e.getKeyChar());
				}
			});
			// Focusability lets a click give the panel the keyboard focus that keyTyped events
			// need.
			panel.setFocusable(true);
			s_frame = new JFrame();
			s_frame.setUndecorated(true);
			s_frame.setContentPane(panel);
			s_frame.setBounds(s_appletLocation);
			s_frame.setVisible(true);
		});
		s_robot = new Robot();
		// Drains the event queue and gives the window half a second to appear before the first
		// script runs.
		s_robot.waitForIdle();
		s_robot.delay(500);
	}

	@AfterAll
	static void CloseWindow() throws Exception
	{
		SwingUtilities.invokeAndWait(() -> s_frame.dispose());
	}

	@BeforeEach
	void ClearRecords() throws Exception
	{
		SwingUtilities.invokeAndWait(() ->
		{
			s_lstMouseEvents.clear();
			s_sbTyped.setLength(0);
		});
	}

	/**
	 Parses and executes a script as a caller does, then lets the window take its events.
	*/
	private static IScriptExecutionResult Run(String stScript) throws Exception
	{
		// Errors are collected and ignored; every script here is expected to parse.
		ScriptSequenceStatement root = ScriptParserTest.Parse(stScript, new ArrayList<ScriptSyntaxError>());
		IScriptExecutionResult result = root.Execute(new ScriptContext(s_robot, s_appletLocation));
		// Lets the window process the generated events before the records are checked.
		s_robot.waitForIdle();
		return result;
	}

	@Test
	void movesPressesAndReleasesTheMouseRelativeToTheApplet() throws Exception
	{
		assertNull(Run("MOUSEMOVE POINT(10,20)\nWAIT 100\n"));
		assertEquals(new Point(110, 100), MouseInfo.getPointerInfo().getLocation());

		// Recorded coordinates equal the script points because the panel fills the undecorated
		// frame's bounds.
		assertNull(Run("MOUSEDOWN POINT(30,40)\nMOUSEUP POINT(50,60)\nWAIT 200\n"));
		assertEquals(List.of("down 30,40", "up 50,60"), s_lstMouseEvents);
	}

	@Test
	void typesTheTextWithShiftForUpperCase() throws Exception
	{
		// The click focuses the panel; the upper-case A comes out only because the statement holds
		// Shift around it.
		assertNull(Run("MOUSEDOWN POINT(5,5)\nMOUSEUP POINT(5,5)\nWAIT 200\nKEYEVENT \"Ab1\"\nWAIT 200\n"));
		assertEquals("Ab1", s_sbTyped.toString());
	}

	@Test
	void multipliesLaterWaitsByTheFactor() throws Exception
	{
		long lStart = System.nanoTime();
		assertNull(Run("WAITFACTOR 3\nWAIT 100\n"));
		// WAIT 100 multiplied by the factor 3 must take at least 300 ms.
		assertTrue((System.nanoTime() - lStart) / 1000000 >= 300);
	}

	@Test
	void comparesToAPngOfTheAppletArea() throws Exception
	{
		PngImage image = assertInstanceOf(PngImage.class, Run("MOUSEMOVE POINT(0,0)\nCOMPARE\n"));
		BufferedImage screen = ImageIO.read(new ByteArrayInputStream(image.getData()));
		assertEquals(300, screen.getWidth());
		assertEquals(200, screen.getHeight());
		// The centre pixel and the last pixel (299,199) both show the background, so the capture
		// matches the window's rectangle.
		assertEquals(s_background.getRGB(), screen.getRGB(150, 100));
		assertEquals(s_background.getRGB(), screen.getRGB(299, 199));
	}

	@Test
	void runsEveryStatementAndReportsEachFailure() throws Exception
	{
		// The character has no key, so KEYEVENT fails. The later MOUSEMOVE still runs, putting the
		// pointer at 107,88. The returned result is that failure, prefixed with the statement
		// text, rather than the final COMPARE image.
		IScriptExecutionResult result = Run("COMPARE\nKEYEVENT \"\u4e2d\"\nMOUSEMOVE POINT(7,8)\nCOMPARE\n");
		assertInstanceOf(ScriptExecutionError.class, result);
		assertEquals("KEYEVENT \"\u4e2d\": Invalid key code\n", result.getError());
		assertEquals(new Point(107, 88), MouseInfo.getPointerInfo().getLocation());
	}
}
