/*
 * Tests the parser on round trips, on error recovery and on each syntax rule. A shared helper
 * parses a script the same way callers do and copies the reported errors into a list. It is also
 * used by the execution tests. Each error is checked for its formatted message and for the text of
 * the token it points at, which is "EOF" at the end of input.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ScriptParserTest
{
	/**
	 Parses a script as a caller does; the errors found are added to lstErrors.
	*/
	static ScriptSequenceStatement Parse(String stScript, List<ScriptSyntaxError> lstErrors)
	{
		RefObject<Iterable<ScriptSyntaxError>> refErrors = new RefObject<Iterable<ScriptSyntaxError>>(null);
		ScriptSequenceStatement root = new ScriptParser(new ScriptScanner(stScript)).ParseScript(refErrors);
		// The errors stay null when parsing succeeds, as the round-trip test asserts.
		if (refErrors.argvalue != null)
			refErrors.argvalue.forEach(lstErrors::add);
		return root;
	}

	@Test
	void parsesEveryStatementAndWritesTheScriptBack()
	{
		List<ScriptSyntaxError> lstErrors = new ArrayList<ScriptSyntaxError>();
		RefObject<Iterable<ScriptSyntaxError>> refErrors = new RefObject<Iterable<ScriptSyntaxError>>(null);
		// Mixes semicolons, a tab, spaces inside POINT and a CRLF ending; 10000 is the largest
		// coordinate accepted.
		String stScript = "MOUSEDOWN POINT(10,20)\nMOUSEUP POINT( 10000 , 0 );MOUSEMOVE\tPOINT(3,4)\r\n"
			+ "KEYEVENT \"a b;c\"\nWAIT 500\nWAITFACTOR 2;COMPARE\n";
		ScriptSequenceStatement root = new ScriptParser(new ScriptScanner(stScript)).ParseScript(refErrors);

		assertNull(refErrors.argvalue);
		// getAsString writes each statement on its own CRLF-terminated line without the extra
		// spaces, and that text parses back to itself.
		String stExpected = "MOUSEDOWN POINT(10,20)\r\nMOUSEUP POINT(10000,0)\r\nMOUSEMOVE POINT(3,4)\r\n"
			+ "KEYEVENT \"a b;c\"\r\nWAIT 500\r\nWAITFACTOR 2\r\nCOMPARE\r\n";
		assertEquals(stExpected, root.getAsString());
		assertEquals(stExpected, Parse(stExpected, lstErrors).getAsString());
		assertEquals(0, lstErrors.size());
		// The placeholder form is a format string that takes the factor as its argument.
		assertEquals("WAITFACTOR 2", String.format(new ScriptWaitFactorStatement(2).getAsStringWithFactorPlaceholder(), 2));
	}

	@Test
	void reportsEveryMistakeInOrderAndGoesOn()
	{
		List<ScriptSyntaxError> lstErrors = new ArrayList<ScriptSyntaxError>();
		// Any error makes the result null. After an error the rest of that statement is skipped,
		// so 'CLICK POINT(1,2)' and 'COMPARE WAIT 5' give one error each. Parsing then goes on
		// with the next line.
		assertNull(Parse("WAIT\nMOUSEDOWN POINT(10001,5)\nCOMPARE\nCLICK POINT(1,2)\nCOMPARE WAIT 5\nWAIT 1\n", lstErrors));

		String stNumber = TokenTable.GetToken(ScriptTokenType.PositiveIntegerLiteral);
		assertEquals(4, lstErrors.size());
		assertError(lstErrors.get(0), String.format(Strings.getExpectedInsteadOf(), stNumber, "\n"), "\n");
		// 10001 exceeds the limit of 10000 and is the token reported.
		assertError(lstErrors.get(1), String.format(Strings.getCoordinatesLimitExceeded(), 10000), "10001");
		assertError(lstErrors.get(2), String.format(Strings.getUnexpectedToken(), "CLICK"), "CLICK");
		assertError(lstErrors.get(3), String.format(Strings.getStatementEndExpected(), "WAIT"), "WAIT");
	}

	@Test
	void reportsTheOffendingTokenOfEachRule()
	{
		String stNumber = TokenTable.GetToken(ScriptTokenType.PositiveIntegerLiteral);
		// Each row holds a script, the expected message and the reported token's text. Keywords
		// are case-sensitive. Minus is a separate token, so negative coordinates fail. A statement
		// needs a line break or semicolon after it, and a leading semicolon is itself an
		// unexpected token.
		String[][] arrCases =
		{
			{ "MOUSEUP (1,2)\n", String.format(Strings.getExpectedInsteadOf(), "POINT", "("), "(" },
			{ "MOUSEUP POINT 1,2)\n", String.format(Strings.getExpectedInsteadOf(), "(", "1"), "1" },
			{ "MOUSEUP POINT(-1,2)\n", String.format(Strings.getExpectedInsteadOf(), stNumber, "-"), "-" },
			{ "MOUSEUP POINT(1 2)\n", String.format(Strings.getExpectedInsteadOf(), ",", "2"), "2" },
			{ "MOUSEUP POINT(1,x)\n", String.format(Strings.getExpectedInsteadOf(), stNumber, "x"), "x" },
			{ "MOUSEUP POINT(1,10001)\n", String.format(Strings.getCoordinatesLimitExceeded(), 10000), "10001" },
			{ "MOUSEUP POINT(1,2\n", String.format(Strings.getExpectedInsteadOf(), ")", "\n"), "\n" },
			{ "MOUSEUP POINT(1,2) 3\n", String.format(Strings.getStatementEndExpected(), "3"), "3" },
			{ "WAITFACTOR\n", String.format(Strings.getExpectedInsteadOf(), stNumber, "\n"), "\n" },
			{ "WAITFACTOR 2 2\n", String.format(Strings.getStatementEndExpected(), "2"), "2" },
			{ "WAIT 2 2\n", String.format(Strings.getStatementEndExpected(), "2"), "2" },
			{ "KEYEVENT \"a\" b\n", String.format(Strings.getStatementEndExpected(), "b"), "b" },
			{ "COMPARE", String.format(Strings.getStatementEndExpected(), "EOF"), "EOF" },
			{ "KEYEVENT", String.format(Strings.getStatementEndExpected(), "EOF"), "EOF" },
			{ "wait 5\n", String.format(Strings.getUnexpectedToken(), "wait"), "wait" },
			{ "POINT(1,2)\n", String.format(Strings.getUnexpectedToken(), "POINT"), "POINT" },
			{ ";COMPARE\n", String.format(Strings.getUnexpectedToken(), ";"), ";" },
		};
		for (String[] arrCase : arrCases)
		{
			List<ScriptSyntaxError> lstErrors = new ArrayList<ScriptSyntaxError>();
			// Every row contains exactly one mistake, so one error and a null result are expected.
			assertNull(Parse(arrCase[0], lstErrors), arrCase[0]);
			assertEquals(1, lstErrors.size(), arrCase[0]);
			assertError(lstErrors.get(0), arrCase[1], arrCase[2]);
		}
	}

	/**
	 * Checks the message and that the error carries a token with the named text.
	 */
	private static void assertError(ScriptSyntaxError error, String stMessage, String stTokenText)
	{
		assertEquals(stMessage, error.getMessage());
		assertNotNull(error.getToken());
		assertEquals(stTokenText, error.getToken().getText());
	}
}
