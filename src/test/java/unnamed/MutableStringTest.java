/*
 * Checks MutableString's appends, substring, backslash formatting, ordering and read-only copies,
 * in both unit sizes its constructor takes: 1 for one-byte text and 0 for two-byte text.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

public class MutableStringTest
{

    private static final int ONE_BYTE = 1;
    private static final int TWO_BYTE = 0;

    @Test
    public void appendsTextNumbersAndStrings()
    {
        MutableString wide = new MutableString("xy".toCharArray(), 0, 2);
        // Ints append in decimal with their sign, and zero appends as 0.
        MutableString text = new MutableString(20, ONE_BYTE).append("ab").append(-42).append(0).append(new MutableString("c"));
        assertEquals("ab-420c", text.toString());
        // Two-byte text into a one-byte string is refused.
        assertEquals("ab-420c", text.append(wide).toString());
        // A two-byte string takes a char above 255 and both kinds of string.
        MutableString two = new MutableString(20, TWO_BYTE).append("\u20ac").append(new MutableString("c")).append(wide);
        assertEquals("\u20accxy", two.toString());
        assertEquals(TWO_BYTE, two.getUnitSize());
    }

    @Test
    public void substringStartsAtItsFirstIndex()
    {
        // The second argument is an end index, exclusive: 2 to 5 of football is otb.
        assertEquals("otb", new MutableString("football").substring(2, 5).toString());
        assertEquals("ot", new MutableString("football".toCharArray(), 0, 8).substring(2, 4).toString());
    }

    @Test
    public void formatReplacesArgumentsAndKeepsOtherBackslashes()
    {
        MutableString args[] = {new MutableString("Ann"), new MutableString("\u20ac".toCharArray(), 0, 1)};
        // \0 and \1 take the arguments, a doubled backslash becomes one, and a backslash before
        // anything else stays as it is.
        assertEquals("Ann paid \u20ac \\ \\a", new MutableString("\\0 paid \\1 \\\\ \\a").format(args).toString());
    }

    @Test
    public void compareToOrdersByCodeThenLength()
    {
        // A prefix sorts first; otherwise the first differing code decides, so b sorts after abc.
        assertTrue(new MutableString("ab").compareTo(new MutableString("abc")) < 0);
        assertEquals(0, new MutableString("ab").compareTo(new MutableString("ab")));
        assertTrue(new MutableString("b").compareTo(new MutableString("abc")) > 0);
    }

    @Test
    public void aCopyCannotBeChanged()
    {
        // The copy ignores both append and setCharAt.
        MutableString copy = new MutableString(8, ONE_BYTE).append("ab").copy();
        copy.append("c");
        copy.setCharAt(0, 'z');
        assertEquals("ab", copy.toString());
    }
}
