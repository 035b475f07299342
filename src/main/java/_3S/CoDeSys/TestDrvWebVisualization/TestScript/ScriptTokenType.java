package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

/** 
 Specifies the script token types.
*/
enum ScriptTokenType
{
	/**
	 * forValue indexes values() by position, so these numbers must match the declaration order.
	 */
	None(0), // Unknown or invalid token type.

	// Keywords
	Wait(1),
	Compare(2),
	MouseDown(3),
	MouseUp(4),
	MouseMove(5),
	KeyEvent(6),

	// Literals
	PositiveIntegerLiteral(7),
	StringLiteral(8),

	// Basic Cartesian types
	Point(9),
	Rectangle(10),

	// Punctuation marks
	OpenParenthese(11),
	CloseParenthese(12),

	StatementEnd(13),

	Comma(14),

	// Others
	End(15), Error(16),
	WaitFactor(17);

	private final int value;

	private ScriptTokenType(int value)
	{
		this.value = value;
	}

	int getValue()
	{
		return this.value;
	}

	static ScriptTokenType forValue(int value)
	{
		// A value outside 0 to 17 throws ArrayIndexOutOfBoundsException.
		return values()[value];
	}
}
