/*
 * Stores text as bytes: one byte per character, with codes above 127 passed through Codec in
 * setCharAt and charAt, or two bytes per character, high byte first. The mode byte records which
 * layout is used and whether the string may change. Only the capacity constructor makes a mutable
 * string; append, setCharAt and setLength do nothing on the others, and copy, substring and format
 * return non-mutable results. copyChars moves runs between buffers and widens one-byte text when
 * the destination uses two bytes.
 */
package unnamed;

public final class MutableString
{

    public MutableString()
    {
    }
	
    /**
     * Keeps only the low byte of each char, without Codec encoding; the result is not mutable.
     */
    public MutableString(String s)
    {
        mode = N;
        offset = 0;
        length = (short)s.length();
        data = new byte[length];
        for(int i = 0; i < length; i++)
        {
            data[i] = (byte)s.charAt(i);
        }
    }
    /**
     * Creates a two-byte string from the first length2 chars of c.
     * @param c        source characters
     * @param offset2  not used
     * @param length2  number of characters
     */
    public MutableString(char[] c, int offset2, int length2)
    {
        // High byte first; the result is not mutable.
        mode = M;
        offset = 0;
        length = (short)length2;
        data = new byte[length2 << 1];
        for(int i = 0; i < length2; i++)
        {
            int tempIndex=i<<1;
            data[tempIndex] = (byte)(c[i] >> 8);
            data[tempIndex+1] = (byte)c[i];
        }

    }
   /**
     * Creates an empty mutable string.
     * @param i    capacity in characters
     * @param j    unit size (N or M)
     */
    public MutableString(int i, int j)
    {
        // OR-ing 0xffffff80 sets the mutable high bit. The buffer holds i bytes for N or 2i for M,
        // and the text comes later from append or setLength.
        mode = (byte)(j | 0xffffff80);
        data = new byte[j != M ? i : i << 1];
        offset = 0;
        length = 0;
    }

    // the high bit of mode marks a string that may be changed
    private boolean isMutable()
    {
        if((mode & 0xffffff80) != 0)
            return true;
        else
            return false;
    }
	
	/*
		Appends another string
	*/
	public MutableString append(MutableString ms)
	{
		if(!this.isMutable())
			return this;
		byte unitsize= (byte)(mode & UNIT_SIZE_MASK);
		byte otherUnitSize = (byte)(ms.mode & UNIT_SIZE_MASK);
		// Two-byte text is refused for a one-byte string. Any other pairing is copied after the
		// current content, and the buffer is not grown, so its capacity must already cover the
		// sum.
		if(otherUnitSize != unitsize && otherUnitSize != N && unitsize != M)
			return this;
		int j = offset;
		int k = unitsize != M ? length : length << 1;
		copyChars(ms.data, ms.offset, data, j + k, ms.length, otherUnitSize, unitsize);
		length += ms.length;
		return this;
	}
	
	/*
		Appends a String
	*/
	public MutableString append(String s)
	{
		if(!isMutable())
			return this;
		short start;
		// The length is moved first so that setCharAt can fill the new positions from the old end.
		setLength((start= length) + s.length());
		for(int i = 0; i < s.length(); i++)
			setCharAt(start + i, s.charAt(i));

		return this;
	}	
	/*
		Appends the decimal digits of i
	*/
	public MutableString append(int i)
	{
		if(!isMutable())
			return this;
		if(digits == null)
			digits = new byte[11];
		int k = 10;
		// Negating as a long lets Integer.MIN_VALUE work, since its 10 digits and sign fill all 11
		// bytes. Example: -42 puts '4' and '2' at 9 and 10 and '-' at 8, leaving k = 7, so j = 3
		// characters are copied from index 8.
		long l = i;
		long l2;
		if (i<0)
			l2=(0-l);
		else 
			l2=l;
		// digits are written right to left; k ends just before the first one
		while(l2 != 0L || k == 10) 
		{
			digits[k--] = (byte)(48 | (int)(l2 % 10L));
			l2 /= 10L;
		}
		if(i < 0)
			digits[k--] = 45;
		int j = 10 - k;
		byte srcUnitSize;
		byte unitSize;
		unitSize = (byte)(mode & UNIT_SIZE_MASK);
		int l1 = offset;
		int i1 = unitSize != M ? length : length << 1;
		srcUnitSize = N;
		copyChars(digits, k + 1, data, l1 + i1, (short)j, srcUnitSize, unitSize);
		length += j;
		return this;		
	}
	public void setCharAt(int i, char c)
	{
		if(!isMutable())
			return;
		byte unitSize = (byte)(mode & UNIT_SIZE_MASK);
		short code = (short)c;
		// Mirrors charAt: in one-byte mode, codes above 127 are stored encoded.
		if(code > 127 && unitSize != M)
			code = Codec.encodeChar(code);
		int j = offset + (unitSize == M ? i << 1 : i);
		if(unitSize == M)
			data[j++] = (byte)(code >> 8);
		data[j] = (byte)code;
	}
	
	public char charAt(int i)
	{
		short code= rawAt(i);
		if(code > 127 && (mode & UNIT_SIZE_MASK) != M)
			return (char)Codec.decodeChar(code);
		else
			return (char)code;
	}
	
	final short rawAt(int i)
	{
		// Returns the stored code without Codec decoding, which is what compareTo compares.
		short code;
		if((mode & UNIT_SIZE_MASK) == M)
		{
			int j = offset + (i << 1);
			code = (short)((data[j]& 0xff) << 8 | data[j + 1]& 0xff);
		} else
		{
			code = (short)(data[offset + i] & 0xff);
		}
		return code;
	}
	
	/**
	 * Replaces a backslash followed by a character c in '0'..'Z' with args[c - '0'];
	 * a doubled backslash keeps one backslash.
	 */
	public MutableString format(MutableString args[])
	{
		// The result is two-byte if this string or any non-null argument is. The first buffer
		// assumes each argument replaces a two-character escape; it grows when an argument is
		// longer and is trimmed at the end. Example: A\0B with args[0] = xy gives AxyB.
		byte unitSize = (byte)(mode & UNIT_SIZE_MASK);
		MutableString result = new MutableString();
		result.mode = unitSize;
		result.offset = 0;
		int extraChars = 0;
		for(int i = 0; i < args.length; i++)
		{
			if(args[i] != null)
			{
				extraChars += args[i].length - 2;
				byte argUnitSize = (byte)(args[i].mode & UNIT_SIZE_MASK);
				if(argUnitSize != result.mode && argUnitSize != N)
					result.mode = M;
			}
		}
		int unitsizeShift = result.mode == M ? 1 : 0;
		if(extraChars < 0)
			extraChars = 0;
		result.data = new byte[extraChars + length << unitsizeShift];
		int k = 0;
		int l = 0;
		int selfUnitsize = unitSize == M ? 1 : 0;
		for(int j1 = 0; j1 < length; j1++)
		{
			short code = rawAt(j1);
			if(code == ESCAPE)
			{
				// copy the text before the escape character
				short c1 = (short)(j1 - l);
				if(k + (c1 << unitsizeShift) > result.data.length)
				{
					byte grown[] = new byte[k + (c1 << unitsizeShift)];
					System.arraycopy(result.data, 0, grown, 0, k);
					result.data = grown;
				}
				k += copyChars(data, offset + (l << selfUnitsize), result.data, k, c1, unitSize, result.mode);	
				// l points at the backslash, so an escape followed by a character outside
				// '0'..'Z', or by nothing, is copied as written with the tail. A doubled backslash
				// moves l past the first backslash.
				l = j1++;
				if(j1 < length)
				{
					short ca = rawAt(j1);
					if (ca == ESCAPE)
						l = j1;
					else
					if(ca >= 48 && ca <= 90)
					{
						// insert the argument selected by the character
						int ci;
						// 'A' selects args[17], and args must hold a non-null entry at that index.
						ci = ca - 48;
						if(k + (args[ci].length << unitsizeShift) > result.data.length)
						{
							byte grown[] = new byte[k + (args[ci].length << unitsizeShift)];
							System.arraycopy(result.data, 0, grown, 0, k);
							result.data = grown;
						}
						k += copyChars(args[ci].data, args[ci].offset, result.data, k, args[ci].length, (byte)(args[ci].mode & UNIT_SIZE_MASK), result.mode);	
						l = j1+1;
					}
				}
			}
		}

		short tailLength = (short)(length - l);
		if(k + (tailLength << unitsizeShift) > result.data.length)
		{
			byte grown[] = new byte[k + (tailLength << unitsizeShift)];
			System.arraycopy(result.data, 0, grown, 0, k);
			result.data = grown;
		}
		k += copyChars(data, offset + (l << selfUnitsize), result.data, k, tailLength, unitSize, result.mode);
		if(k < result.data.length)
		{
			byte trimmed[] = new byte[k];
			System.arraycopy(result.data, 0, trimmed, 0, k);
			result.data = trimmed;
		}
		result.length = (short)(k >> unitsizeShift);
		return result;
	}

	private static int copyChars(byte data[], int srcStartLocation, byte data2[], int destinationStartLocation, short numChars, int srcUnitSize, int destinationUnitSize)
	{
		// Returns the number of destination bytes written. In the widening branch the source is
		// read as one byte per character and decoded through Codec above 127.
		int length=destinationUnitSize == M ? numChars << 1 : numChars;
		if (srcUnitSize == destinationUnitSize || srcUnitSize == N && destinationUnitSize != M) 
		{
			System.arraycopy(data, srcStartLocation, data2, destinationStartLocation, length);
		} 
		else 
		{
			// read one byte per character and write two-byte units
			short code;
			int srcEndLocation = srcStartLocation + numChars;
			for(int i = srcStartLocation; i < srcEndLocation; i++)
			{
				code = (short)(data[i] & 255);
				if(code > 127)
					code = Codec.decodeChar(code);
				data2[destinationStartLocation++] = (byte)(code >> 8);
				data2[destinationStartLocation++] = (byte)code;
			}

		}
		return length;
	}	
	public String toString()
	{
		final StringBuffer s = new StringBuffer(length);
		for (int i = 0; i < length; i++)
			s.append(charAt(i));
		return s.toString();
		
	}		
	public MutableString copy()
	{
		// The result has its own byte array in this string's unit size and is not mutable.
		final MutableString str = new MutableString("");
		int _thisUnitSize=(mode&UNIT_SIZE_MASK);
		int strUnitSize=(str.mode&UNIT_SIZE_MASK);
		MutableString newStr = new MutableString();
		newStr.length = (short)(length + str.length);
		newStr.offset = 0;
		if(_thisUnitSize != strUnitSize && strUnitSize != N){
			newStr.mode=M;
		}else{
			newStr.mode=(byte)_thisUnitSize;
		}			
			
		newStr.data = new byte[newStr.mode == M ? newStr.length << 1 : newStr.length];
		int i=copyChars(data, offset, newStr.data, 0, length, _thisUnitSize, newStr.mode);
		copyChars(str.data, str.offset, newStr.data,i, str.length, strUnitSize, newStr.mode);
		return newStr;

	}		

    public final int length()
	{
        return length;
    }

	public int getUnitSize()
	{
		return mode & UNIT_SIZE_MASK;
	}

    public MutableString substring(int i, int j)
    {
        MutableString mutablestring = new MutableString();
        mutablestring.mode = (byte)(mode & UNIT_SIZE_MASK);
        mutablestring.length = (short)(j - i);
        // No bytes are copied: the result shares data, so writes to this string's bytes show
        // through it.
        mutablestring.offset = offset + (mutablestring.mode == M ? i << 1 : i);
        mutablestring.data = data;
        return mutablestring;
    }

    /**
     * Sets the length in chars, shorter or longer
     * @param newLength
     */
	public void setLength(int newLength)
	{
        if(!isMutable())
            return;
        // Only the counter changes, so growing it exposes whatever bytes already sit in the
        // buffer.
        length = (short)newLength;
    }
	
	// unit sizes: N stores one byte per character, M two bytes
	private static final int N = 1;
	private static final int M = 0;
	private static final int UNIT_SIZE_MASK = 0x7f;
	// escape character '\\' used by format()
	private static final byte ESCAPE = 92;

    byte data[];
    /**
     * offset is the byte position in data where character 0 starts; length counts characters, not
     * bytes.
     */
    int offset;
    short length;
    byte mode;
	private byte digits[];

	public int compareTo(MutableString n)
	{
		// A proper prefix sorts first, for example ab before abc; one-byte strings order by
		// encoded bytes, not decoded chars.
		int i = length < n.length ? length : n.length;
		for(int j = 0; j < i; j++)//compare each char
		{
			if(rawAt(j) != n.rawAt(j))
				return rawAt(j) - n.rawAt(j);//return not equal number of char
		}
		if(length != n.length)
			return length - n.length; //return not equal length
		return 0;//return equal string if bot is equal
	}
	
}
