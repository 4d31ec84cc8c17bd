/*
 * Looks resources up by name through ResourceLookup, checks their lengths and decoded contents,
 * and shows how a character table loaded from the pack changes the codes one-byte strings store.
 */
package unnamed;

import static org.junit.Assert.*;

import org.junit.Test;

// Reads the shipped pack, src/main/resources/resources.bin.
public class ResourceLookupTest
{

    @Test
    public void findsAResourceByNameAndItsLength()
    {
        assertEquals(9, ResourceLookup.getResourceLength("intro.txt"));
        // An unknown name gives length -1, and the loaders return null.
        assertEquals(-1, ResourceLookup.getResourceLength("missing.txt"));
        assertNull(ResourceLookup.loadBytes("missing.txt"));
        assertNull(ResourceLookup.loadObject("missing.txt"));
    }

    @Test
    public void readsBytesShortsIntsAndSprites()
    {
        assertEquals("Kick-off!", new String(ResourceLookup.loadBytes("intro.txt")));
        // charset.bin holds big-endian shorts; passing true reads each one low byte first,
        // swapping its bytes.
        assertArrayEquals(new short[] {0xe9, 0xfc, 0xf1, 0x20ac}, ResourceLookup.loadShorts("charset.bin", false));
        assertArrayEquals(new short[] {(short)0xe900, (short)0xfc00, (short)0xf100, (short)0xac20}, ResourceLookup.loadShorts("charset.bin", true));
        assertArrayEquals(new int[] {80, 65, 70000}, ResourceLookup.loadInts("ratings.bin", false));
        assertArrayEquals(new byte[] {2, 2, 0, -1, -1, 0}, ResourceLookup.loadObject("ball.spr").data);
    }

    @Test
    public void theCharacterTableStoresOneByteTextAsItsCodes()
    {
        // The table maps codes from 128 upward, so the euro sign, its fourth char, is stored as
        // 131 and toString turns it back.
        ResourceLookup.setKey(128, ResourceLookup.loadBytes("charset.bin"), 0);
        MutableString text = new MutableString(8, 1).append("\u20ac5");
        assertEquals(131, text.rawAt(0));
        assertEquals("\u20ac5", text.toString());
    }
}
