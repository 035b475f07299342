package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/*
** Error messages used by the script parser.
 */
final class Strings
{
	/**
	 * %1$s is the expected token text and %2$s the text actually found.
	 */
	static String getExpectedInsteadOf()
	{
		// "'%1$s' is expected instead of '%2$s'"
		return "'%1$s' is expected instead of '%2$s'";
	}
	
	/**
	 * %1$s is the text of the token found instead.
	 */
	static String getStatementEndExpected()
	{
		// "An end of statement (new line or semicolon) was expected instead of '%1$s'"
		return "An end of statement (new line or semicolon) was expected instead of '%1$s'";
	}
	
	/**
	 * %1$s is the rejected token text.
	 */
	static String getUnexpectedToken()
	{
		// "The token '%1$s' is not allowed in this position"
		return "The token '%1$s' is not allowed in this position";		
	}

	/**
	 * %1$s is the maximum coordinate value.
	 */
	static String getCoordinatesLimitExceeded()
	{
		// "Coordinates must not exceed the limit of '%1$s'"
		return "Coordinates must not exceed the limit of '%1$s'";
	}
}
