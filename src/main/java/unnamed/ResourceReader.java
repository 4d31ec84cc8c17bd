package unnamed;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

/**
 * Reads one resource of the pack: at its offset, a big-endian int length and that many bytes.
 */
final class ResourceReader
{

    // The pack on the classpath; ResourceLookup reads its header.
    static final String PACK = "/resources.bin";

    private byte bytes[];
    private DataInputStream in;

    // The resource is read whole, so that the pack is closed before any value is asked for.
    ResourceReader(int offset) throws IOException
    {
        // A missing pack makes the stream null. The NullPointerException that follows reaches
        // readBytes like any other failure.
        DataInputStream pack = new DataInputStream(ResourceReader.class.getResourceAsStream(PACK));
        try
        {
            pack.skipBytes(offset);
            // A negative length throws NegativeArraySizeException, and a pack that ends early
            // makes readFully throw EOFException.
            bytes = new byte[pack.readInt()];
            pack.readFully(bytes);
        } finally
        {
            pack.close();
        }
        in = new DataInputStream(new ByteArrayInputStream(bytes));
    }

    int getLength()
    {
        return bytes.length;
    }

    short readShort() throws IOException
    {
        return in.readShort();
    }

    // Low byte first.
    short readReversedShort() throws IOException
    {
        // The bytes 0x34 0x12 give 0x1234.
        return Short.reverseBytes(in.readShort());
    }

    int readInt() throws IOException
    {
        return in.readInt();
    }

    // Null when the resource can't be read: loadBytes has no try.
    static byte[] readBytes(int offset)
    {
        try
        {
            return new ResourceReader(offset).bytes;
        } catch(Exception ex)
        {
            // Any failure gives null, whether the pack is missing or the offset is bad.
            return null;
        }
    }

    static Sprite loadSprite(int offset) throws IOException
    {
        return new Sprite(new ResourceReader(offset).bytes);
    }
}
