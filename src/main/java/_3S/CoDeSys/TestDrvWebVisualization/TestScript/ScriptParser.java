/*
 * Turns the token stream of a ScriptScanner into a ScriptSequenceStatement. ParseStatement is
 * called once per statement until the scanner reports End. Each statement is a keyword token, the
 * arguments that keyword needs, and a closing statement end. The helper for each keyword pulls
 * exactly those tokens from the shared scanner in grammar order. A mismatch is recorded in the
 * shared error list and becomes a ScriptErrorStatement, after which ParseScript skips to the next
 * statement end so later lines are still checked. A root statement is returned only when no error
 * was recorded.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.awt.Point;
import java.util.ArrayList;

/** 
 
 This class is responsible for parsing a token stream
 
*/
public final class ScriptParser
{
	/**
	 The maximum value a point coordinate (x or y) may have.
	*/
	private static final int MaxCoordinateValue = 10000;
	
	/**
	 * Shared cursor over the script: every parse method advances it, so the order of calls must
	 * follow the order of the grammar.
	 */
	private final ScriptScanner _scanner;
	/**
	 * Every error path ParseStatement can reach calls AddError before returning its
	 * ScriptErrorStatement, so the last entry belongs to the most recent error statement. Nothing
	 * clears the list, so a second ParseScript call on the same parser finds the scanner at End
	 * and reports the earlier errors again.
	 */
	private final ArrayList<ScriptSyntaxError> _lstErrors = new ArrayList<ScriptSyntaxError>();
	
	/** 
	 Create a new script parser with the token stream provided by the passed scanner.
	 
	 @param scanner The scanner providing the tokens.
	*/
	public ScriptParser(ScriptScanner scanner)
	{
		// Checked here so every parse method can use _scanner without a null check of its own.
		if (scanner == null)
			throw new NullPointerException("scanner");
		
		_scanner = scanner;
	}
	
	/** 
	 Parse the token stream provided by the scanner.
	 
	 @param refArrSyntaxErrors Receives the syntax errors found, or null if there are none.
	 @return The root script statement if the script is valid, null otherwise. 
	*/
	public final ScriptSequenceStatement ParseScript(RefObject<Iterable<ScriptSyntaxError>> refArrSyntaxErrors)
	{
		// Error statements are appended too, but the root is only handed out when no error was
		// recorded.
		ScriptSequenceStatement rootStatement = new ScriptSequenceStatement();
		
		while (true)
		{
			// ParseStatement returns null only when the scanner reports End, which is the sole
			// exit of this loop.
			ScriptStatement stmt = ParseStatement();

			// Try to jump to the next valid statement if an error occurred, unless the error was
			// found on the statement end itself.
			if ((stmt instanceof ScriptErrorStatement) && (_lstErrors.get(_lstErrors.size() - 1).getToken().getType() != ScriptTokenType.StatementEnd))
				Resync();
			
			if (stmt != null)
				rootStatement.AddStatement(stmt);
			else
				break;
		}
		
		// Hands out the parser's own list instance, not a copy.
		refArrSyntaxErrors.argvalue = (_lstErrors.size() > 0) ? _lstErrors : null;
		
		return (_lstErrors.size() > 0) ? null : rootStatement;
	}
	
	/**
	 * Discards tokens up to and including the next statement end, or until End. ParseScript skips
	 * this call when the failing token was itself the statement end, because that end is already
	 * consumed and skipping again would swallow the following statement. Example: when a Wait
	 * argument is not an integer literal and more tokens follow on that line, they are dropped up
	 * to the newline and the next line parses normally.
	 */
	private void Resync()
	{
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(null);
		ScriptTokenType type;
		do
		{
			type = _scanner.Next(retToken);
		}
		while ((type != ScriptTokenType.StatementEnd) && (type != ScriptTokenType.End));
		
	}
	
	/**
	 * Reads one token in keyword position and hands off to the parser for that statement, which
	 * consumes the rest of it, statement end included. Anything else here, such as a statement end
	 * or an Error token, is reported as unexpected. End yields null to stop ParseScript.
	 */
	private ScriptStatement ParseStatement()
	{
		ScriptTokenType tokenType;
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(null);
		tokenType = _scanner.Next(retToken);
		ScriptToken token = retToken.argvalue;
		
		switch (tokenType)
		{
			case MouseDown:
			case MouseUp:
			case MouseMove:
				// All three mouse statements share the point syntax, so the type is passed on only
				// to choose which statement to build at the end.
				return ParseMouseStatement(tokenType);
			case KeyEvent:
				return ParseKeyEventInputStatement();
			case Compare:
				return ParseCompare();
			case Wait:
				return ParseWaitStatement();
			case WaitFactor:
				return ParseWaitFactorStatement();
			case End:
				return null;
			default:
			{
				String sError = String.format(Strings.getUnexpectedToken(), token.getText());
				AddError(token, sError);
				return new ScriptErrorStatement(sError);
			}
		}
	}
	
	private void AddError(ScriptToken token, String sMessage)
	{
		_lstErrors.add(new ScriptSyntaxError(token, sMessage));		
	}
	
	private ScriptStatement ParseKeyEventInputStatement()
	{
		// NextStringLiteral skips any characters, newlines included, up to the next double quote
		// and returns the text between the quotes, so a quoted empty string gives empty key text.
		// Without an opening quote it consumes the rest of the script and returns the EOF token,
		// whose text is EOF. The Match below then reads End and reports that token.
		ScriptToken stringLiteralToken = _scanner.NextStringLiteral();
		String stKeyEventText = _scanner.GetText(stringLiteralToken);
		
		ScriptToken unexpectedToken;
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(stringLiteralToken);
		if (!_scanner.Match(ScriptTokenType.StatementEnd, retToken))
		{
			unexpectedToken = retToken.argvalue;
			String sError = String.format(Strings.getStatementEndExpected(), unexpectedToken.getText());
			AddError(unexpectedToken, sError);
			return new ScriptErrorStatement(sError);
		}
		
		return new ScriptKeyEventStatement(stKeyEventText);
	}
	
	private ScriptStatement ParseWaitStatement()
	{
		ScriptToken unexpectedToken;
		RefObject<ScriptToken> refWaitTimeValToken = new RefObject<ScriptToken>(null);
		ScriptTokenType tokenType = _scanner.Next(refWaitTimeValToken);
		ScriptToken waitTimeValToken = refWaitTimeValToken.argvalue;
		// Anything but an integer literal fails here. A bare Wait line fails on its statement end
		// token, so ParseScript does not resync.
		if (tokenType != ScriptTokenType.PositiveIntegerLiteral)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.PositiveIntegerLiteral), waitTimeValToken.getText());
			AddError(waitTimeValToken, sError);
			return new ScriptErrorStatement(sError);
		}
		// The scanner gives this type only to text within int range, so parseInt does not throw.
		int iWaitMilliseconds = _scanner.GetUIntValue(waitTimeValToken);
		
		
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(waitTimeValToken);
		// The statement end must follow the number directly: Wait 5 6 fails on the 6.
		if (!_scanner.Match(ScriptTokenType.StatementEnd, retToken))
		{
			unexpectedToken = retToken.argvalue;
			String sError = String.format(Strings.getStatementEndExpected(), unexpectedToken.getText());
			AddError(unexpectedToken, sError);
			return new ScriptErrorStatement(sError);
		}
				
		return new ScriptWaitStatement(iWaitMilliseconds);
	}
	
	private ScriptStatement ParseWaitFactorStatement()
	{
		ScriptToken unexpectedToken;
		RefObject<ScriptToken> refFactorValueToken = new RefObject<ScriptToken>(null);
		ScriptTokenType type = _scanner.Next(refFactorValueToken);
		ScriptToken factorValueToken = refFactorValueToken.argvalue;
		if (type != ScriptTokenType.PositiveIntegerLiteral)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.PositiveIntegerLiteral), factorValueToken.getText());
			AddError(factorValueToken, sError);
			return new ScriptErrorStatement(sError);
		}
		// The value is not range checked; ScriptWaitFactorStatement later stores it on the
		// context, where Wait statements multiply it into their delay.
		int factor = _scanner.GetUIntValue(factorValueToken);
		
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(factorValueToken);
		if (!_scanner.Match(ScriptTokenType.StatementEnd, retToken))
		{
			unexpectedToken = retToken.argvalue;
			String sError = String.format(Strings.getStatementEndExpected(), unexpectedToken.getText());
			AddError(unexpectedToken, sError);
			return new ScriptErrorStatement(sError);
		}
				
		return new ScriptWaitFactorStatement(factor);
	}
	
	private ScriptStatement ParseMouseStatement(ScriptTokenType mouseTokenType)
	{
		ScriptToken unexpectedToken;
		RefObject<Point> refPoint = new RefObject<Point> (null);
		// Errors come back through the return value and the point through refPoint. On failure the
		// point is a default Point and is not used.
		ScriptErrorStatement errorStatement = ParsePointValue(refPoint);
		Point point = refPoint.argvalue;
		if (errorStatement != null)
			return errorStatement;
		
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(null);
		// The point is the whole argument list, so the token after the closing parenthesis has to
		// be the statement end.
		if (!_scanner.Match(ScriptTokenType.StatementEnd, retToken))
		{
			unexpectedToken = retToken.argvalue;
			String sError = String.format(Strings.getStatementEndExpected(), unexpectedToken.getText());
			AddError(unexpectedToken, sError);
			return new ScriptErrorStatement(sError);
		}
		
		// Only MouseDown, MouseUp or MouseMove arrive here, the three types ParseStatement
		// dispatches, so one case always matches.
		switch (mouseTokenType)
		{
			case MouseDown: return new ScriptMouseDownStatement(point);
			case MouseUp: return new ScriptMouseUpStatement(point);
			case MouseMove: return new ScriptMouseMoveStatement(point);
		}
		
		// cannot happen for the mouse token types passed in
		return new ScriptErrorStatement("Unexpected tokentype");
	}
	
	/**
	 * Expects exactly Point, OpenParenthese, integer literal, Comma, integer literal,
	 * CloseParenthese. It stops at the first token out of place, returning an error statement that
	 * names the expected token and the one found. It returns null on success.
	 */
	private ScriptErrorStatement ParsePointValue(RefObject<Point> refPoint)
	{
		// Set up front so the caller never receives a null point, even on an early error return.
		refPoint.argvalue = new Point();
		
		RefObject<ScriptToken> retPointToken = new RefObject<ScriptToken>(null);
		ScriptTokenType tokenType = _scanner.Next(retPointToken);
		ScriptToken pointToken = retPointToken.argvalue;
		if (tokenType != ScriptTokenType.Point)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.Point), pointToken.getText());
			AddError(pointToken, sError);
			return new ScriptErrorStatement(sError);
		}

		RefObject<ScriptToken> retOpenParToken = new RefObject<ScriptToken>(pointToken);
		ScriptTokenType tokenOpenParentheseType = _scanner.Next(retOpenParToken);
		ScriptToken tokenOpenParenthese = retOpenParToken.argvalue;
		if (tokenOpenParentheseType != ScriptTokenType.OpenParenthese)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.OpenParenthese), tokenOpenParenthese.getText());
			AddError(tokenOpenParenthese, sError);
			return new ScriptErrorStatement(sError);
		}

		RefObject<ScriptToken> retTokenPosX = new RefObject<ScriptToken>(tokenOpenParenthese);
		ScriptTokenType tokenPosXType = _scanner.Next(retTokenPosX);
		ScriptToken tokenPosXToken = retTokenPosX.argvalue;
		if (tokenPosXType != ScriptTokenType.PositiveIntegerLiteral)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.PositiveIntegerLiteral), tokenPosXToken.getText());
			AddError(tokenPosXToken, sError);
			return new ScriptErrorStatement(sError);
		}
		int x = _scanner.GetUIntValue(tokenPosXToken);
		// The limit is inclusive: 10000 is accepted and 10001 is rejected, with the number token
		// as the error position, so ParseScript resyncs from there. A negative value cannot occur,
		// since the scanner treats a minus sign as an invalid character.
		if (x > MaxCoordinateValue)
		{
			String sError = String.format(Strings.getCoordinatesLimitExceeded(), MaxCoordinateValue);
			AddError(tokenPosXToken, sError);
			return new ScriptErrorStatement(sError);
		}
		
		RefObject<ScriptToken> retCommaToken = new RefObject<ScriptToken>(tokenPosXToken);
		ScriptTokenType tokenCommaType = _scanner.Next(retCommaToken);
		ScriptToken tokenComma = retCommaToken.argvalue;
		if (tokenCommaType != ScriptTokenType.Comma)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.Comma), tokenComma.getText());
			AddError(tokenComma, sError);
			return new ScriptErrorStatement(sError);
		}
		
		RefObject<ScriptToken> retTokenPosY = new RefObject<ScriptToken>(tokenComma);
		ScriptTokenType tokenPosYType = _scanner.Next(retTokenPosY);
		ScriptToken tokenPosYToken = retTokenPosY.argvalue;
		if (tokenPosYType != ScriptTokenType.PositiveIntegerLiteral)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.PositiveIntegerLiteral), tokenPosYToken.getText());
			AddError(tokenPosYToken, sError);
			return new ScriptErrorStatement(sError);
		}
		int y = _scanner.GetUIntValue(tokenPosYToken);
		// Same inclusive limit as for x.
		if (y > MaxCoordinateValue)
		{
			String sError = String.format(Strings.getCoordinatesLimitExceeded(), MaxCoordinateValue);
			AddError(tokenPosYToken, sError);
			return new ScriptErrorStatement(sError);
		}
		
		RefObject<ScriptToken> retCloseParToken = new RefObject<ScriptToken>(tokenPosYToken);
		ScriptTokenType tokenCloseParentheseType = _scanner.Next(retCloseParToken);
		ScriptToken tokenCloseParenthese = retCloseParToken.argvalue;
		if (tokenCloseParentheseType != ScriptTokenType.CloseParenthese)
		{
			String sError = String.format(Strings.getExpectedInsteadOf(), TokenTable.GetToken(ScriptTokenType.CloseParenthese), tokenCloseParenthese.getText());
			AddError(tokenCloseParenthese, sError);
			return new ScriptErrorStatement(sError);
		}
		
		refPoint.argvalue = new Point();
		refPoint.argvalue.x = x;
		refPoint.argvalue.y=  y;
		
		return null;	
	}
	
	private ScriptStatement ParseCompare()
	{
		// no parameters here -> the statement just takes an image of the applet area.
		
		RefObject<ScriptToken> retToken = new RefObject<ScriptToken>(null);
		// Compare takes no arguments: the keyword must be followed directly by a statement end,
		// and it becomes a ScriptScreenshotStatement.
		if (!_scanner.Match(ScriptTokenType.StatementEnd, retToken))
		{
			ScriptToken unexpectedToken = retToken.argvalue;
			String sError = String.format(Strings.getStatementEndExpected(), unexpectedToken.getText());
			AddError(unexpectedToken, sError);
			return new ScriptErrorStatement(sError);
		}

		return new ScriptScreenshotStatement();
	}
	
}
