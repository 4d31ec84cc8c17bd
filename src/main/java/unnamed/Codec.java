package unnamed;

/**
 * The character table of one-byte text: it maps the codes above 127 that one-byte strings store to
 * the chars they stand for. With no table loaded, codes and chars are the same.
 */
final class Codec
{

    // chars[i] is the char for code first + i.
    private static int first;
    private static char chars[] = new char[0];

    // keyData holds big-endian 16-bit chars for the codes key, key + 1, ...
    static void load(int key, byte keyData[])
    {
        // An odd last byte of keyData is dropped: 9 bytes give 4 chars.
        char table[] = new char[keyData.length >> 1];
        for(int i = 0; i < table.length; i++)
            table[i] = (char)((keyData[i << 1] & 0xff) << 8 | keyData[(i << 1) + 1] & 0xff);
        first = key;
        chars = table;
    }

    static short decodeChar(short code)
    {
        if(code >= first && code < first + chars.length)
            return (short)chars[code - first];
        return code;
    }

    static short encodeChar(short c)
    {
        // A char listed twice encodes as its lowest code, and a char not in the table stays as it
        // is.
        for(int i = 0; i < chars.length; i++)
            if(chars[i] == (char)c)
                return (short)(first + i);
        return c;
    }
}
