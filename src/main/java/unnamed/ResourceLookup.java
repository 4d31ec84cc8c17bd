/*
 * Maps a resource name to a pack offset by hashing the low bytes of the name's chars. It then
 * scans a table of hash and offset pairs read once from the pack header. Each loader finds the
 * offset this way and hands it to ResourceReader, which reads the stored length and data.
 * getResourceLength returns -1 and the load methods return null when the hash is absent.
 */
package unnamed;

import java.io.DataInputStream;

// Looks up packed resources by a hash of their name.
final class ResourceLookup {

    /**
     * Even slots hold name hashes and odd slots the matching offsets. If the header is unreadable
     * it stays null and entryCount stays 0, so findOffset never reads it.
     */
    static int[] hashTable;
    static int entryCount; // number of (hash, offset) pairs in hashTable

    // The pack's header: an int count, then the pairs. With no pack the table stays empty.
    static {
        try {
            DataInputStream pack = new DataInputStream(ResourceLookup.class.getResourceAsStream(ResourceReader.PACK));
            int[] table = new int[pack.readInt() << 1];
            for (int i = 0; i < table.length; i++) {
                table[i] = pack.readInt();
            }
            pack.close();
            hashTable = table;
            entryCount = table.length >> 1;
        } catch (Exception ex) {
        }
    }

    private static int readHalfWord(String s, int i) {
        // The first char's low byte becomes bits 0-7 and the second's becomes bits 8-15.
        return (s.charAt(i) & 0xff)
                | ((s.charAt(i + 1) & 0xff) << 8);
    }

    static int findOffset(String fileName)
    {
        try {
            int length;
            // Starts from the name length and mixes four characters per round; the 1 to 3 leftover
            // characters get the case-specific mixing below.
            int hash = length = fileName.length();
            int pos = 0;
            int pad = length & 3;
            for (int blocks = length >>> 2; blocks > 0; blocks--) {
                hash += readHalfWord(fileName, pos);
                int mixed = (hash << 16)
                        ^ ((readHalfWord(fileName, pos + 2) << 11) ^ hash);
                pos += 4;
                hash = mixed + (mixed >>> 11);
            }

            switch (pad) {
                case 3:
                {
                    hash += readHalfWord(fileName, pos);
                    int mixed = hash ^ (hash << 16);
                    mixed ^= (fileName.charAt(pos + 2) & 0xff) << 18;
                    hash = mixed + (mixed >>> 11);
                    break;
                }
                case 2:
                {
                    hash += readHalfWord(fileName, pos);
                    int mixed = hash ^ (hash << 11);
                    hash = mixed + (mixed >>> 17);
                    break;
                }
                case 1:
                {
                    hash += fileName.charAt(pos) & 0xff;
                    int mixed = hash ^ (hash << 10);
                    hash = mixed + (mixed >>> 1);
                    break;
                }
            }

            // These shifts spread the input bits across the word before comparison.
            hash ^= hash << 3;
            hash += hash >>> 5;
            hash ^= hash << 4;
            hash += hash >>> 17;
            hash ^= hash << 25;
            hash += hash >>> 6;
            // Linear scan in table order, so if two names share a hash the first pair wins.
            for (int i = 0; i < entryCount; i++) {
                if (hashTable[i << 1] == hash)
                {
                    return hashTable[(i << 1) + 1];
                }
            }

            return -1;
        } catch (Exception ex) {
            return -1;
        }
    }

    public static int getResourceLength(String fileName) {
        int resourceOffset;
        if ((resourceOffset = findOffset(fileName)) == -1)
            return -1;
        try {
            return (new ResourceReader(resourceOffset)).getLength();
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    public static Sprite loadObject(String fileName) {
        Sprite spriteModule = null;
        int resourceOffset;
        if ((resourceOffset = findOffset(fileName)) == -1) {
            return null;
        }
        try {
            // Errors are swallowed and give null, the same result as a missing name.
            spriteModule = ResourceReader.loadSprite(resourceOffset);
        } catch (Exception ex) {
        }
        return spriteModule;
    }

    public static byte[] loadBytes(String fileName) {
        int resourceOffset;
        if ((resourceOffset = findOffset(fileName)) == -1) {
            return null;
        }
        return ResourceReader.readBytes(resourceOffset);
    }

    public static short[] loadShorts(String fileName, boolean reversed) {
        short shortArray[] = null;
        int resourceOffset;
        if ((resourceOffset = findOffset(fileName)) == -1) {
            return null;
        }
        try {
            ResourceReader resourceReader = new ResourceReader(resourceOffset);
            // One short per two stored bytes. If reading fails after the array is made, it is
            // returned with the unread entries left at 0.
            shortArray = new short[resourceReader.getLength() >> 1];
            for (int i = 0; i < shortArray.length; i++) {
                if (reversed) {
                    shortArray[i] = resourceReader.readReversedShort();
                } else {
                    shortArray[i] = resourceReader.readShort();
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return shortArray;
    }

    public static int[] loadInts(String fileName, boolean reversed) {
        int intArray[] = null;
        int resourceOffset;
        if ((resourceOffset = findOffset(fileName)) == -1) {
            return null;
        }
        try {
            ResourceReader resourceReader = new ResourceReader(resourceOffset);
            // One int per four stored bytes; a read failure is handled the same way as in
            // loadShorts.
            intArray = new int[resourceReader.getLength() >> 2];
            for (int i = 0; i < intArray.length; i++) {
                intArray[i] = resourceReader.readInt();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return intArray;
    }

    public static boolean setKey(int key, byte[] keyData, int offset) {
        Codec.load(key, keyData);
        return true;
    }

}
