/*
 * Holds the fixed vocabulary of the test script language as two static lookup tables, filled once
 * when the class loads. GetType turns a piece of script text into its token type and falls back to
 * an integer check for anything not in the table. GetToken goes the other way and gives the text
 * written for a token type.
 */
package _3S.CoDeSys.TestDrvWebVisualization.TestScript;

import java.util.HashMap;

final class TokenTable
 {
    private static final String CompareKeyWord = "COMPARE";
    private static final String WaitKeyWord = "WAIT";
    private static final String MouseDownKeyWord = "MOUSEDOWN";
    private static final String MouseUpKeyWord = "MOUSEUP";
    private static final String MouseMoveKeyWord = "MOUSEMOVE";
    private static final String KeyEventKeyWord = "KEYEVENT";
    private static final String PointKeyWord = "POINT";
    private static final String RectangleKeyWord = "RECTANGLE";
    private static final String WaitFactorKeyWord = "WAITFACTOR";
    /**
     * Keys are matched exactly and case-sensitively, so "wait" in lower case is not found here.
     */
    private static HashMap<String,ScriptTokenType> _dictTokenTypes = new HashMap<String,ScriptTokenType>();
    /**
     * Holds one entry more than the text-to-type table, because StatementEnd is listed only here.
     */
    private static HashMap<ScriptTokenType,String> _dictTokensByType = new HashMap<ScriptTokenType,String>();

    static {
        _dictTokenTypes.put(")", ScriptTokenType.CloseParenthese);
        _dictTokenTypes.put("(", ScriptTokenType.OpenParenthese);
        _dictTokenTypes.put(",", ScriptTokenType.Comma);
        _dictTokenTypes.put(CompareKeyWord, ScriptTokenType.Compare);
        _dictTokenTypes.put(PointKeyWord, ScriptTokenType.Point);
        _dictTokenTypes.put(RectangleKeyWord, ScriptTokenType.Rectangle);
        _dictTokenTypes.put(WaitKeyWord, ScriptTokenType.Wait);
        _dictTokenTypes.put(MouseDownKeyWord, ScriptTokenType.MouseDown);
        _dictTokenTypes.put(MouseUpKeyWord, ScriptTokenType.MouseUp);
        _dictTokenTypes.put(MouseMoveKeyWord, ScriptTokenType.MouseMove);
        _dictTokenTypes.put(KeyEventKeyWord, ScriptTokenType.KeyEvent);
        _dictTokenTypes.put(WaitFactorKeyWord, ScriptTokenType.WaitFactor);
        _dictTokensByType.put(ScriptTokenType.Compare, CompareKeyWord);
        _dictTokensByType.put(ScriptTokenType.Wait, WaitKeyWord);
        _dictTokensByType.put(ScriptTokenType.MouseDown, MouseDownKeyWord);
        _dictTokensByType.put(ScriptTokenType.MouseUp, MouseUpKeyWord);
        _dictTokensByType.put(ScriptTokenType.MouseMove, MouseMoveKeyWord);
        _dictTokensByType.put(ScriptTokenType.KeyEvent, KeyEventKeyWord);
        _dictTokensByType.put(ScriptTokenType.Point, PointKeyWord);
        _dictTokensByType.put(ScriptTokenType.Rectangle, RectangleKeyWord);
        _dictTokensByType.put(ScriptTokenType.OpenParenthese, "(");
        _dictTokensByType.put(ScriptTokenType.CloseParenthese, ")");
        // There is no matching text-to-type entry, so GetType("\r\n") yields None rather than
        // StatementEnd.
        _dictTokensByType.put(ScriptTokenType.StatementEnd, "\r\n");
        _dictTokensByType.put(ScriptTokenType.Comma, ",");
        _dictTokensByType.put(ScriptTokenType.WaitFactor, WaitFactorKeyWord);
        
    }

    /**
     * Table lookup comes first, so "WAIT" gives Wait even before any number check. Text such as
     * "120" misses the table and is then tried as an int.
     */
    static ScriptTokenType GetType(String identifier) {
        ScriptTokenType res = _dictTokenTypes.get(identifier);
        if (res != null)
        {
            return res;
        }
        // anything that is not a keyword or punctuation may still be a number
        try
        {
            // The parsed value is discarded; only success matters. "2147483648" overflows int and
            // throws, as does null, so both give None.
            Integer.parseInt(identifier);
        }
        catch (NumberFormatException ex)
        {
            return ScriptTokenType.None;
        }
        return ScriptTokenType.PositiveIntegerLiteral;
    }

    /**
     * Returns null for any type with no entry, such as PositiveIntegerLiteral or None.
     */
    static String GetToken(ScriptTokenType type) {
        return _dictTokensByType.get(type);
    }
}
