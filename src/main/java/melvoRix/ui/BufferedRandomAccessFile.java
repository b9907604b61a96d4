/*
 * Keeps a logical file pointer over a RandomAccessFile and serves single-byte and array reads from
 * an in-memory block, refilling that block from the file when the requested position falls outside
 * it. Both read methods compare filePointer, bufferStart, bufferPos and bufferLimit to decide
 * whether to call fillBuffer, and seek updates the same fields so a jump inside the current block
 * can reuse it. Several sums are written as carry loops that repeat sum = a ^ b and carry = (a &
 * b) << 1 until carry is zero; for 3 + 1 this gives 2 with carry 2, then 0 with carry 4, ending at
 * 4. After close the block is dropped and reads throw IOException.
 */
package melvoRix.ui;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A thin wrapper around a {@link java.io.RandomAccessFile} that buffers reads.
 */
public class BufferedRandomAccessFile extends RandomAccessFile {

    private static final int MINUS_ONE = -1;

    /**
     * Block of file bytes; null once closed, which is what hasBuffer reports.
     */
    private byte[] buffer;
    /**
     * File offset that buffer[0] was read from.
     */
    private long bufferStart;
    /**
     * Index into buffer of the next byte, kept as filePointer minus bufferStart; it goes negative
     * after a seek to before bufferStart.
     */
    private long bufferPos;
    /**
     * Count of valid bytes from the last fill, or -1 at end of file; starting at -1 makes the
     * first single-byte read refill, because bufferPos 0 is not below it.
     */
    private int bufferLimit = MINUS_ONE;
    /**
     * Logical position reported to callers; the underlying pointer sits ahead of it after a fill.
     */
    private long filePointer;

    public BufferedRandomAccessFile(File file) throws FileNotFoundException {
        // The buffer size is seedMask's result, so a nonpositive value makes the delegated
        // constructor throw.
        this(file, seedMask());
    }

    public BufferedRandomAccessFile(File file, int size) throws FileNotFoundException {
        super(file, fileName());
        // Only a positive size allocates the block; otherwise the exception message is decoded
        // from key values combined by XOR written out as and/or/not expressions.
        if (size > 0) {
            buffer = new byte[size];
        } else {
            int vaultValue = KeyVault.getCachedValue();
            int vaultMask = ~vaultValue & 0xb84b8a30 | 0x47b475cf & vaultValue;
            int randomMask = RandomSource.nextInt2() ^ 0xbf43a96d;
            int firstKey = KeyProviderB.nextKey();
            int secondKey = KeyProviderB.nextKey();
            throw new IllegalArgumentException(StringDecoder.decodeString("",
                    (short) (vaultMask & ~firstKey | ~vaultMask & firstKey),
                    (short) ((~randomMask | ~secondKey) & (secondKey | randomMask))));
        }
    }

    /** Default buffer size, derived from the runtime key source. */
    private static int seedMask() {
        int tempValue = 0;
        tempValue = RandomSource.nextInt2();
        // The two constants are each other's complement, so this equals the complement of
        // tempValue XOR 0xbf43bbfe.
        return (0xbf43bbfe | ~tempValue) & (0x40bc4401 | tempValue);
    }

    /** Builds the access mode string passed to {@link RandomAccessFile}. */
    private static String fileName() {
        int keyValue = KeyProviderB.nextKey();
        int keyMask = ~keyValue & 0x362d8b68 | 0xc9d27497 & keyValue;
        short k = (short) (SeedProvider.nextSeed() ^ 0x3127);
        int seedValue = SeedProvider.nextSeed();
        short step = (short) ((~keyMask | ~seedValue) & (seedValue | keyMask));
        int[] message = new int[1];
        int len = 0;
        for (CodePointIterator i = new CodePointIterator(""); i.hasNext(); ) {
            int codePoint = i.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int offset = decoder.getOffset(codePoint);
            // Each code point is shifted by a key table entry picked by len modulo the table
            // length, plus 2 * k (since (k & k) + (k | k) is k + k), plus len * step, and then
            // decoded.
            message[len] = decoder.decode((KeyTable.keys[len % KeyTable.keys.length] ^ (k & k) + (k | k) + len * step) + offset);
            // len++ via carry addition
            for(int carry=1; carry!=0; ){
                int sum=len^(carry);
                carry=(len&(carry))<<1;
                len=sum;
            }
        }
        return new String(message, 0, len);
    }

    /**
     * Seeking first moves the underlying pointer to filePointer so the block starts at the logical
     * position; bufferLimit takes super.read's count, which is -1 at end of file.
     */
    private void fillBuffer() throws IOException {
        seek(filePointer);
        bufferLimit = super.read(buffer, 0, buffer.length);
        bufferStart = filePointer;
        bufferPos = 0;
    }

    public boolean hasBuffer() {
        return buffer != null;
    }

    @Override
    public void close() throws IOException {
        super.close();
        // Dropping the buffer makes hasBuffer false, so later reads take the throwing branch.
        buffer = null;
    }

    @Override
    public long getFilePointer() throws IOException {
        // Returned from the tracked field rather than from super, whose pointer has already moved
        // past the block.
        return filePointer;
    }

    @Override
    public int read() throws IOException {
        if (hasBuffer()) {
            // Refill when the logical position is before the block, at or past its valid bytes, or
            // outside bufferStart to bufferStart + bufferLimit.
            if (bufferPos < 0) {
                fillBuffer();
            } else if (bufferPos >= bufferLimit) {
                fillBuffer();
            } else if (filePointer >= bufferStart) {
                // bufferEnd = bufferStart + bufferLimit
                long bufferEnd = bufferStart;
                for(long carry=bufferLimit; carry!=0; ){
                    long sum=(bufferEnd^(carry));
                    carry=(bufferEnd&(carry))<<1;
                    bufferEnd=sum;
                }
                if (filePointer >= bufferEnd) {
                    fillBuffer();
                }
            } else {
                fillBuffer();
            }

            int len;
            if (bufferLimit > 0) {
                len = buffer[(int) bufferPos];
                // Masks the signed byte to 0..255, since a + b - (a | b) equals a & b; byte -1
                // gives 254 - (-1) = 255.
                len = (len + 255) - (len | 0xff);
                // filePointer++
                for(long carry=1; carry!=0; ){
                    long sum=filePointer^(carry);
                    carry=(filePointer&(carry))<<1;
                    filePointer=sum;
                }
                // (x | 1) + (x & 1) equals x + 1.
                bufferPos=(bufferPos|1)+(bufferPos&1);
            } else {
                // A bufferLimit of 0 or -1 means the fill found no bytes, so end of file is
                // reported.
                len = MINUS_ONE;
            }
            return len;
        } else {
            int guardValue = MersenneTwisterRandom.nextInt();
            short shift =  (short) ((0x256c725a | ~guardValue) & (0xda938da5 | guardValue) ^RandomSource.nextInt2());
            int[] message = new int[26];
            int len1 = 0;
            for (CodePointIterator i = new CodePointIterator(""); i.hasNext(); ) {
                int codePoint = i.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int offset = decoder.getOffset(codePoint);
                // g = 3 * shift + len1
                int y=shift+shift;
                for(int carry = shift; carry != 0;){
                    int sum=(y^(carry));
                    carry=(y&(carry))<<1;
                    y=sum;
                }
                int g = y;
                for(int carry=len1; carry!=0; ){
                    int sum =(g^(carry));
                    carry=(g&(carry))<<1;
                    g=sum;
                }
                // Each character is decoded with an offset reduced by 3 * shift + len1.
                message[len1] = decoder.decode((offset) - g);
                len1 = ((len1|1)+(len1&1));

            }
            throw new IOException(new String(message, 0, len1));
        }
    }

    @Override
    public int read(byte[] buff) throws IOException {
        return read(buff, 0, buff.length);
    }

    @Override
    public int read(byte[] buff, int off, int len) throws IOException {
        if (hasBuffer()) {
            int guardValue = MersenneTwisterRandom.nextInt();
            // Refills when bufferLimit equals a value derived from
            // MersenneTwisterRandom.nextInt().
            if (bufferLimit == ((~guardValue | 0xda93e760) & (0x256c189f | guardValue))) {
                fillBuffer();
            }
            // Requests larger than the block's valid bytes bypass it and read straight from the
            // file at filePointer.
            if (len > bufferLimit) {
                // read directly from file
                seek(filePointer);
                len = super.read(buff, off, len);
                if (len > 0) {
                    for(long carry=len; carry!=0; ){
                        long sum=filePointer^(carry);
                        carry=(filePointer&(carry))<<1;
                        filePointer=sum;
                    }
                }
            } else {
                if (bufferPos < 0) {
                    fillBuffer();
                } else if (((bufferPos + len) - 1) >= bufferLimit) {
                    fillBuffer();
                } else if (filePointer < bufferStart) {
                    fillBuffer();
                } else {
                    // readEnd = filePointer + len
                    long readEnd = filePointer;
                    for(long carry=len; carry!=0; ){
                        long sum=readEnd^(carry);
                        carry=(readEnd&(carry))<<1;
                        readEnd=sum;
                    }
                    // The right side is bufferStart + bufferLimit, written as (a & b) + (a | b).
                    if(readEnd - 1 >= (bufferStart&bufferLimit)+(bufferStart|bufferLimit)) {
                        fillBuffer();
                    }
                }
                if (bufferLimit > 0) {
                    // Copies at most the bytes left in the block, so a short block returns fewer
                    // than len.
                    len = (int) Math.min(len, bufferLimit - bufferPos);
                    System.arraycopy(buffer, (int) bufferPos, buff, off, len);
                    for(long carry=len; carry!=0; ){
                        long sum=filePointer^(carry);
                        carry=(filePointer&(carry))<<1;
                        filePointer=sum;
                    }
                    bufferPos=bufferPos+len;
                } else {
                    len = MINUS_ONE;
                }
            }
            return len;
        } else {
            throw new IOException(OffsetStringDecoder.decodeWithOffset("", (short) (SeedProvider.nextSeed() ^ 0x5ae), (short) (SeedProvider.nextSeed() ^ 0x5046)));
        }
    }

    @Override
    public void seek(long pos) throws IOException {
        // bufferPos is set relative to the current block, so a later read reuses the block when
        // pos lies inside it and refills otherwise.
        super.seek(pos);
        filePointer = pos;
        bufferPos = pos - bufferStart;
    }
}
