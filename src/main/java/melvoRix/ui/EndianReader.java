/*
 * Reads bytes, shorts, ints and longs from a file through BufferedRandomAccessFile. Multi-byte
 * values are built from single read() calls, with the first byte as the least significant. Two
 * flags shape the results: reversed passes each assembled value through the matching reverse
 * helper, and alternate makes readLongOrCompat read eight bytes instead of four. readBytesOrFail
 * reads a fixed count and throws an IOException naming the requested and actual counts when they
 * differ.
 */
package melvoRix.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

public class EndianReader extends BufferedRandomAccessFile {
	public EndianReader(File f) throws FileNotFoundException {
		super(f);
	}
	
	/**
	 * Swaps the two bytes of a short.
	 */
	private short reverseShort(short s) {
		// a + b - (a & b) equals a | b, so this is (s << 8) | high byte, and the short cast drops
		// the bits shifted above 16; for example 0x1234 becomes 0x123412, then 0x3412.
		return (short)((s << 8) + ((s >>> 8) & 0xFF) - (((s >>> 8) & 0xFF) & (s << 8)));		
	}

	/**
	 * Swaps the byte order of an int; the upper half is masked with a runtime key.
	 */
	private int reverseInt(int i) {
		// The swapped low half moves to the top 16 bits. -1 - x is ~x, so the second operand is
		// ~(~a | ~k), which equals the swapped upper half ANDed with the SeedProvider-derived
		// value.
		return ((reverseShort((short)i) << 16) | (-1 - (-1 - reverseShort((short)(i >>> 16)) | -1 - (SeedProvider.seed() ^ 0xF3A1E99B))));
	}
	
	/**
	 * Swaps the byte order of a long.
	 */
	private long reverseLong(long l) {
		long l1 = ((long)reverseInt((int)l)) << 32;
		long l2 = reverseInt((int)(l >>> 32));
		// The same a + b - (a & b) identity gives l1 | l2, with the swapped low int placed as the
		// high word.
		return l1 + l2 - (l1 & l2);

	}

	public byte readByteValue() throws IOException {
		return (byte) read();
	}

	/**
	 * When true, readShortValue, readIntValue and readLongValue reverse the assembled value before
	 * returning it.
	 */
	private boolean reversed = false;
	
	public EndianReader(File f, int i) throws FileNotFoundException {
		super(f, i);
	}
	
	public void setReversed(boolean isReversed){
		reversed = isReversed;
	}
	
	public byte[] readBytesOrFail(int i) throws IOException {
		byte[] res = new byte[i];
		// A single read call is made, so any short read fails, including -1 at end of file.
		int red = read(res);
		if(red != i) {
			int key1 = RandomSource.seed() ^ 0xbf43e386;
			int key2 = RandomSource.seed();
			int key3 = KeyProviderA.seed();
			short arg1 = (short) ((~key2 & 0xbf43a637 | 0x40bc59c8 & key2) ^ KeyProviderA.seed());
			String errMsg = Reflector.decode("", (short)((~key3 | ~key1) & (key3 | key1)), arg1);
			int key4 = MersenneTwisterRandom.seed();
			int arg4a = ~key4 & 0x256c3ac3 | 0xda93c53c & key4;
			int key5 = KeyProviderA.seed();
			int arg4b = ~key5 & 0x66e12346 | 0x991edcb9 & key5;
			int key6 = KeyProviderA.seed();
			int key7 = KeyProviderA.seed();
			short arg5a = (short) (arg4a & ~key6 | ~arg4a & key6);
			short arg5b = (short) (arg4b & ~key7 | ~arg4b & key7);
			// The message ends with the requested count i and then the count actually read.
			errMsg += i + ReflectionUtil3.decodeString("", arg5a, arg5b) + red;
			throw new IOException(errMsg);
		}
		return res;
	}
	
	/**
	 * Selects the eight-byte path in readLongOrCompat and is false by default.
	 */
	private boolean alternate = false;

	public boolean isAlternate() {
		return alternate;
	}

	/**
	 * Reads four bytes in little-endian order.
	 */
	public int readIntValue() throws IOException {
		int a = read();
		int b = read();
		int c = read();
		int d = read();
				
		// Bytes 01 02 03 04 build up as 0x0201, then 0x030201 through the OR identity, and finally
		// 0x04030201.
		int res = a | b << 8;
		res = res + (c << 16) - (res & (c << 16));
		res = d << 24 | res;
		if(reversed){
			res = reverseInt(res);
		}
		return res;
	}

	/**
	 * Reads eight bytes in little-endian order.
	 */
	public long readLongValue() throws IOException {
		int d1 = read();
		int d2 = read();
		int d3 = read();
		int d4 = read();
		int d5 = read();
		int d6 = read();
		int d7 = read();
		int d8 = read();

		// Since -1 - x is ~x, this is ~(~(d1|d2<<8|d3<<16) & ~(d4<<24)), which by De Morgan is the
		// OR of all four low bytes.
		int low = -1 - (-1 - (d1 | d2 << 8 | d3 << 16) & -1 - (d4 << 24));
		int a = d5 | d6 << 8;
		a = d8 << 24 | a + (d7 << 16) - (a & (d7 << 16));
		long b = ((long) a) << 32;
		// ~(~low | 0xFFFFFFFF00000000L) equals low & 0xFFFFFFFFL, which stops a negative low int
		// from setting the upper 32 bits.
		long c = -1L - (-1L - low | 0xFFFFFFFF00000000L);
		long res = b + c - (b & c);
		if(reversed){
			res = reverseLong(res);
		}
		return res;
	}
	
	public short readShortValue() throws IOException {
		// Java evaluates the operands left to right, so the first byte read becomes the low byte.
		short res = (short) (read() | read() << 8);
		if(reversed){
			res = reverseShort(res);
		}
		return res;
	}

	public long readLongOrCompat() throws IOException {
		// Without alternate, the four-byte int is zero-extended through the same complement
		// masking; for example an int of -1 gives 0xFFFFFFFFL.
		return alternate ? readLongValue() :  (-1 - (-1 - readIntValue()| 0xFFFFFFFF00000000l));
	}

	/**
	 * @param alternate the alternate to set
	 */
	public void setAlternate(boolean alternate) {
		this.alternate = alternate;
	}

	public boolean isReversed() {
		return reversed;
	}
}
