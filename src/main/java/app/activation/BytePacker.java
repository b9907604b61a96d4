/*
 * Static helpers for the token code that turn strings into UTF-8 bytes, pack bytes and ints in
 * big-endian order, zero buffers, and write hex and Base64 text. The pack and unpack methods are
 * inverses of each other. The Base64 writer can break its output into lines, and the reader skips
 * those line breaks.
 */
package app.activation;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

/**
 * Byte and int packing (big-endian), hex and Base64 text for the token code.
 */
public final class BytePacker
{
    private BytePacker() {
    }

    public static byte[] toBytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    public static String stripSeparators(String s, char sep) {
        StringBuilder sb = new StringBuilder(s.length());
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) != sep)
                sb.append(s.charAt(i));
        }
        return sb.toString();
    }

    public static int readInt(byte[] b, int off) {
        // Only the three lower bytes are masked with 0xFF to stop sign extension; the top byte
        // needs no mask because its sign bits are shifted out. Bytes 0x12 0x34 0x56 0x78 give
        // 0x12345678.
        return (b[off] << 24) | ((b[off+1] & 0xFF) << 16) | ((b[off+2] & 0xFF) << 8) | (b[off+3] & 0xFF);
    }

    public static void bytesToInts(byte[] src, int srcOff, int[] dst, int dstOff, int count) {
        for (int i = 0; i < count; i++)
            dst[dstOff + i] = readInt(src, srcOff + 4 * i);
    }

    public static void intsToBytes(int[] src, byte[] dst, int dstOff) {
        for (int i = 0; i < src.length; i++) {
            int v = src[i];
            // dst must hold 4 * src.length bytes from dstOff. The unsigned shift and the byte cast
            // keep just the wanted eight bits of each int.
            int p = dstOff + 4 * i;
            dst[p] = (byte) (v >>> 24);
            dst[p+1] = (byte) (v >>> 16);
            dst[p+2] = (byte) (v >>> 8);
            dst[p+3] = (byte) v;
        }
    }

    /** A length of -1 clears to the end of the array. */
    public static void zeroBytes(byte[] b, int off, int len) {
        // With len -1 and off 2 on an 8-byte array, bytes 2 to 7 are cleared. A positive len must
        // keep off + len within the array.
        Arrays.fill(b, off, len < 0 ? b.length : off + len, (byte) 0);
    }

    public static void zeroInts(int[] v, int off, int len) {
        Arrays.fill(v, off, len < 0 ? v.length : off + len, 0);
    }

    /** Hex text of data from offset on. */
    public static String bytesToString(byte[] data, boolean upperCase, int offset) {
        String digits = upperCase ? "0123456789ABCDEF" : "0123456789abcdef";
        StringBuilder sb = new StringBuilder(2 * (data.length - offset));
        for (int i = offset; i < data.length; i++)
            sb.append(digits.charAt((data[i] >> 4) & 0x0F)).append(digits.charAt(data[i] & 0x0F));
        return sb.toString();
    }

    /** Base64 text, broken into lines of lineLength characters when lineLength is above 0. */
    public static String encode(byte[] data, boolean urlSafe, int lineLength) {
        String s = (urlSafe ? Base64.getUrlEncoder() : Base64.getEncoder()).encodeToString(data);
        if (lineLength <= 0 || s.length() <= lineLength)
            return s;
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < s.length(); i += lineLength)
            sb.append(i == 0 ? "" : "\n").append(s, i, Math.min(s.length(), i + lineLength));
        return sb.toString();
    }

    /** Base64 text to bytes; line breaks are ignored. */
    public static byte[] decode(String s) {
        // The MIME decoder skips characters outside the Base64 alphabet, so the line breaks
        // written by encode need no stripping.
        return Base64.getMimeDecoder().decode(s);
    }
}
