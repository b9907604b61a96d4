/*
 * Static checks and string helpers for the runtime environment: a uid test, a timed exchange with
 * a local port, a reflective call on a named class, a root check, a per-key run table, and string
 * builders. The builders share one scheme. Each code point yields a CharDecoder and a mask, and
 * the output character is decoded from the mask combined with keys and the current position. Many
 * sums are done by the carry loop partial = a ^ b, b = (a & b) << 1, which ends holding the plain
 * sum a + b.
 */
package melvoRix.ui;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.Socket;

public class SystemUtil {

    public static boolean isInfinite(float f) {
        return Float.isInfinite(f);
    }

    public static boolean isIsolatedUid() {
        return android.os.Process.myUid() >= 90000;
    }

    /**
     * Sends a built request to the given port on the local host and returns true only if the reply
     * contains a built marker string. Any exception, including a connect failure or the 10 ms read
     * timeout, leaves the result false.
     */
    public static boolean canConnectToLocalPort(int i) {
        boolean exchangeSuccessful = false;

        try (Socket socket = new Socket(InetAddress.getLocalHost(), i)) {
            socket.setSoTimeout(10);
            byte[] buffer = new byte[6144];
            OutputStream outputStream = socket.getOutputStream();
            InputStream bufferedInputStream = new BufferedInputStream(socket.getInputStream());

            int seed1 = SeedProvider.nextSeed();
            // (~seed1 | 0xffffa4da) & (seed1 | 0x5b25) is seed1 ^ 0x5b25, because 0xa4da and
            // 0x5b25 are complements in the low 16 bits.
            short offset = (short) ((~seed1 | 0xffffa4da) & (seed1 | 0x5b25));
            short bias = (short) (SeedProvider.nextSeed() ^ 0x7e3f);

            int[] requestChars = new int[163];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int length = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int mask = decoder.getMask(codePoint);
                int sum = offset + length;
                // carry-based addition of the mask
                while (mask != 0) {
                    int partial = sum ^ mask;
                    mask = (mask & sum) << 1;
                    sum = partial;
                }
                requestChars[length] = decoder.decode(sum - bias);
                // (length | 1) + (length & 1) is length + 1: for 4 it gives 5 + 0, and for 5 it
                // gives 5 + 1.
                length = (length | 1) + (length & 1);
            }
            String request = new String(requestChars, 0, length);

            outputStream.write(request.getBytes());
            outputStream.flush();

            // At end of stream read returns -1, and the String constructor then throws, which the
            // catch turns into false.
            int readCount = bufferedInputStream.read(buffer);
            String response = new String(buffer, 0, readCount);

            int seed = PcgRandom.getSeedValue();
            // The key expression equals ~(seed ^ 0x3e06) cut to 16 bits.
            String marker = KeyTable.decodeString("", (short) (~seed & ~0x3e06 | 0x3e06 & seed));

            exchangeSuccessful = response.contains(marker);
        } catch (Exception e) {
            // any failure to connect or exchange leaves the result as it is
        }
        return exchangeSuccessful;
    }

    /**
     * Builds a class name and a method name, then calls that static no-argument method
     * reflectively and returns its Boolean. The result is true if the class cannot be loaded, the
     * call throws, or a null or non-Boolean return makes the cast fail.
     */
    public static boolean checkTargetClassLoaded() {
        short key = (short) (PcgRandom.getSeedValue() ^ 0xffff8c17);
        int[] classChars = new int[16];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        boolean result = true;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int mask = decoder.getMask(codePoint);
            // (key | length) & (~key | ~length) is key ^ length, and the carry loop below then
            // adds the mask.
            int sum = (key | length) & (~key | ~length);
            while (mask != 0) {
                int partial = sum ^ mask;
                mask = (mask & sum) << 1;
                sum = partial;
            }
            classChars[length] = decoder.decode(sum);
            length++;
        }

        String targetClassName = new String(classChars, 0, length);

        Class<?> loadedClazz;
        try {
            loadedClazz = Class.forName(targetClassName);
        } catch (Exception e) {
            // a missing class is reported as true
            return result;
        }

        int seed1 = SeedProvider.nextSeed();
        int seed2 = SeedProvider.nextSeed();
        String methodName = ReflectionHelper.decodeString("", (short) ((~seed1 | 0xffffd585) & (seed1 | 0x2a7a)),
                (short) (~seed2 & 0x3b3b | ~0x3b3b & seed2));

        try {
            result = (Boolean) loadedClazz.getDeclaredMethod(methodName).invoke(null);
        } catch (Exception e) {
            // a failing check keeps the default result
        }
        return result;
    }

    public static boolean isEnabled() {
        return RootDetector.isCompromised();
    }

    /**
     * For each key, r[i][j] counts how many positions in a row, ending at j, matched the byte at
     * the running index b. A mismatch resets the count to 0, and r[i][0] stays 0. Example: bytes
     * 5,5,5,7 give 0,1,2,0.
     */
    public static int[][] computeRepeatMatrix(ByteKey[] Array) {
        int[][] r = new int[Array.length][];
        for (int i = 0; i < Array.length; i = (i | 1) + (i & 1)) {
            r[i] = new int[Array[i].bytes.length];
            byte b = 0;
            for (int j = 1; j < Array[i].bytes.length; j++) {
                if (Array[i].bytes[j] == Array[i].bytes[b]) {
                    // (b & 1) + (b | 1) is b + 1.
                    b = (byte) ((b & 1) + (b | 1));
                } else {
                    b = 0;
                }
                r[i][j] = b;
            }
        }
        return r;
    }

    /**
     * Output character i is decoded from secret1 + i + mask + secret2, each addition done by the
     * carry loop. The array is sized to the input's char count, which bounds the number of code
     * points.
     */
    public static String decodeString(String input, short secret1, short secret2) {
        int[] decoded = new int[input.length()];
        CodePointIterator iterator = new CodePointIterator(input);
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int mask = decoder.getMask(codePoint);
            int sum = secret1;
            int carry = length;
            // sum = secret1 + length + mask + secret2, added bit by bit
            while (carry != 0) {
                int partial = sum ^ carry;
                carry = (carry & sum) << 1;
                sum = partial;
            }
            while (mask != 0) {
                int partial = sum ^ mask;
                mask = (mask & sum) << 1;
                sum = partial;
            }
            int addend = secret2;
            while (addend != 0) {
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            decoded[length] = decoder.decode(sum);
            int step = 1;
            // Carry loop that adds 1 to length.
            while (step != 0) {
                int partial = length ^ step;
                step = (length & step) << 1;
                length = partial;
            }
        }
        return new String(decoded, 0, length);
    }

    /**
     * Loads a class by a built name, builds a method name and invokes that static no-argument
     * method with access checks turned off. An exception thrown by the method itself is unwrapped
     * and rethrown as its cause.
     */
    public static void invokeStaticInit() throws Throwable {
        int seedA = KeyProviderA.nextKey();
        int seedB = KeyProviderB.nextKey();
        // The first key is ~(seedB ^ 0x2255). The second is seedA ^ 0x66e14813, since the two
        // constants are complements, then XORed with a fresh KeyProviderB key and cut to 16 bits.
        Class<?> cls = Class.forName(decodeString("", (short) (~seedB & ~0x2255 | 0x2255 & seedB),
                (short) ((~seedA | 0x991eb7ec) & (0x66e14813 | seedA) ^ KeyProviderB.nextKey())));
        Class[] args = new Class[0];
        Object[] messageArg = new Object[0];

        int vaultValue = KeyVault.getCachedValue();
        // Equals vaultValue ^ 0x3c84 cut to 16 bits.
        short key = (short) ((~vaultValue | 0xffffc37b) & (vaultValue | 0x3c84));

        int[] methodChars = new int[4];
        CodePointIterator iterator = new CodePointIterator("");
        int length = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int mask = decoder.getMask(codePoint);
            // (key & length) + (key | length) is key + length, and the next line adds the mask the
            // same way; for example, 5 and 3 give 1 + 7 = 8.
            int sum = (key & length) + (key | length);
            methodChars[length] = decoder.decode((sum & mask) + (mask | sum));
            int step = 1;
            while (step != 0) {
                int partial = length ^ step;
                step = (length & step) << 1;
                length = partial;
            }
        }

        Method m = cls.getDeclaredMethod(new String(methodChars, 0, length), args);
        try {
            m.setAccessible(true);
            m.invoke(null, messageArg);
        } catch (InvocationTargetException e) {
            throw e.getCause();
        }
    }

    /**
     * Returns true only when the string is non-empty, its first char has code 11, and splitting
     * yields some segment longer than CounterSource.limit + 2.
     */
    public static boolean hasLongSegment(String s) {
        if (s.length() == 0) {
            return false;
        }
        if (!(s.charAt(0) == 11)) {
            return false;
        }

        String[] segs2 = s.split(StringHolder.emptyString.toUpperCase());
        int segmentCount = segs2.length;
        int k = 0;
        while (k < segmentCount) {
            int segmentLength = segs2[k].length();

            // limit + 2
            int decodedLimit = CounterSource.limit;
            int addend = 2;
            while (addend != 0) {
                int partial = decodedLimit ^ addend;
                addend = (decodedLimit & addend) << 1;
                decodedLimit = partial;
            }

            if (segmentLength > decodedLimit) {
                return true;
            }

            int step = 1;
            while (step != 0) {
                int partial = k ^ step;
                step = (k & step) << 1;
                k = partial;
            }
        }

        return false;
    }

    /**
     * Builds a tag string from code points and stores it, followed by VersionHolder.version in
     * decimal, in Defaults.emptyText.
     */
    public static void buildTag(String s) {
        StringBuilder sb = new StringBuilder();

        short key = (short) (KeyProviderA.nextKey() ^ 0x66e14df2 ^ PcgRandom.getSeedValue());
        int[] tagChars = new int[12];
        CodePointIterator iterator = new CodePointIterator("");
        int j = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int mask = decoder.getMask(codePoint);
            int addend = key;
            // Starting doubled at key and adding key through the carry loop leaves doubled equal
            // to 2 * key.
            int doubled = addend;
            // doubled = key + key
            while (addend != 0) {
                int partial = doubled ^ addend;
                addend = (addend & doubled) << 1;
                doubled = partial;
            }
            // Character j is decoded from mask - (2 * key + j), because (doubled & j) + (doubled |
            // j) equals doubled + j.
            tagChars[j] = decoder.decode(mask - ((doubled & j) + (doubled | j)));
            j = (j | 1) + (j & 1);
        }

        Defaults.emptyText = sb.append(new String(tagChars, 0, j)).append(new Integer(VersionHolder.version).toString()).toString();
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static String decodeChecked(String text, short key) {
        return text;
    }

    public static boolean isMarked(String text) {
        return hasLongSegment(text);
    }

    public static void record(String text) {
        buildTag(text);
    }

    public static String decodeString(String text, short key) {
        return text;
    }
}
