package unnamed;

import java.io.DataInputStream;

// Looks up packed resources by a hash of their name.
final class ResourceLookup {

    /**
     * Pairs of entries: [2i] is a name hash and [2i+1] the resource offset.
     */
    static int[] hashTable;
    static int entryCount ;// number of (hash, offset) pairs in hashTable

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

    /**
     * Takes only the low 8 bits of each char, with the first char as the low byte.
     */
    private static int readHalfWord(String s, int i) {
        return (s.charAt(i) & 0xff/*byte-to-int*/)
                | ((s.charAt(i + 1) & 0xff/*byte-to-int*/) << 8);
    }

    /**
     * Returns the offset for a name, or -1. Only hashes are compared, so the first entry with an
     * equal hash wins.
     */
    static int hashName(String text)//fileName
    {
        int resourceOffset;
        try {
            String chars = text;
            int _h_stringLen;
            int _h_sum = _h_stringLen = text.length();
            int _h_stringPos = 0;
            // The 0 to 3 leftover chars are mixed by the switch. For example, a 6-char name gives
            // one 4-char block and a pad of 2.
            int _h_pad = _h_stringLen & 3;//[n%4]
            int _h_w;
            for (_h_w = _h_stringLen >>> 2; _h_w > 0; _h_w--) {
                _h_sum += readHalfWord(chars, _h_stringPos);
                int _h_z = (_h_sum << 16)
                        ^ ((readHalfWord(chars,_h_stringPos + 2) << 11) ^ _h_sum);
                _h_stringPos += 4;
                _h_sum = _h_z + (_h_z >>> 11);
            }

            switch (_h_pad) {
                case 3: // '\003'
                {
                    _h_sum += readHalfWord(chars,_h_stringPos);
                    int _h_z = _h_sum ^ (_h_sum << 16);
                    _h_z ^= (chars.charAt(_h_stringPos + 2) & 0xff/*byte-to-int*/) << 18;
                    _h_sum = _h_z + (_h_z >>> 11);
                    break;
                }
                case 2: // '\002'
                {
                    _h_sum += readHalfWord(chars,_h_stringPos);
                    int _h_z = _h_sum ^ (_h_sum << 11);
                    _h_sum = _h_z + (_h_z >>> 17);
                    break;
                }
                case 1: // '\001'
                {
                    _h_sum += chars.charAt(_h_stringPos) & 0xff/*byte-to-int*/;
                    int _h_z = _h_sum ^ (_h_sum << 10);
                    _h_sum = _h_z + (_h_z >>> 1);
                    break;
                }
            }

            // Final mixing, so that short names still spread across all bits.
            _h_sum ^= _h_sum << 3;
            _h_sum += _h_sum >>> 5;
            _h_sum ^= _h_sum << 4;
            _h_sum += _h_sum >>> 17;
            _h_sum ^= _h_sum << 25;
            _h_sum += _h_sum >>> 6;
            for (int i = 0; i < entryCount; i++) {
                if (hashTable[i << 1] == _h_sum)
                {
                    return resourceOffset = hashTable[(i << 1) + 1];
                }
            }

            return -1;
        } catch (Exception ex) {
            return -1;
        }
    }

    /**
     * Returns -1 both for an unknown name and for a read failure.
     */
    public static int getResourceLength(String fileName) {
        int resyrceOffset;
        if ((resyrceOffset = hashName(fileName)) == -1)
            return -1;
        try {
            return (new ResourceReader(resyrceOffset)).getLength();
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
    }

    /**
     * Read failures are swallowed and give null.
     */
    public static Sprite loadObject(String fileName) {
        Sprite spriteModule = null;
        int resyrceOffset;
        if ((resyrceOffset = hashName(fileName)) == -1) {
            return null;
        }
        try {
            spriteModule = ResourceReader.loadSprite(resyrceOffset);
        } catch (Exception ex) {
        }
        return spriteModule;
    }

    public static byte[] loadBytes(String fileName) {
        int resyrceOffset;
        if ((resyrceOffset = hashName(fileName)) == -1) {
            return null;
        }
        return ResourceReader.readBytes(resyrceOffset);
    }

    public static short[] loadShorts(String fileName, boolean reversed) {
        short shortArray[] = null;
        int resyrceOffset;
        if ((resyrceOffset = hashName(fileName)) == -1) {
            return null;
        }
        try {
            ResourceReader resourceReader = new ResourceReader(resyrceOffset);
            // Length is in bytes, so an odd trailing byte is ignored. On failure the array may be
            // partly filled, or null if the failure came before allocation.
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
        int resyrceOffset;
        if ((resyrceOffset = hashName(fileName)) == -1) {
            return null;
        }
        try {
            ResourceReader resourceReader = new ResourceReader(resyrceOffset);
            // Length is in bytes, so 1 to 3 trailing bytes are ignored.
            intArray = new int[resourceReader.getLength() >> 2];
            for (int i = 0; i < intArray.length; i++) {
                intArray[i] = resourceReader.readInt();
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return intArray;
    }

    /**
     * Passes the key to Codec.load and always returns true.
     */
    public static boolean setKey(int key, byte[] keyData, int offset) {
        Codec.load(key, keyData);
        return true;
    }

}
