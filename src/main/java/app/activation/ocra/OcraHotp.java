package app.activation.ocra;

import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;
import com.solrator.identityGuard.mobile.client.crypto.HmacBase;
import com.solrator.identityGuard.mobile.client.crypto.HmacSha1;

/**
 * Generate OCRA and HOTP values.
 */
public class OcraHotp
{
    private final static int[] powersOfTen = {1, 10, 100, 1000, 10000, 100000, 1000000, 10000000, 100000000};

    // For use in validating the checksum
    private final static int[] checkWeights =
        {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};
    private static int checkDigit(long s, int len)
    {
        int sum = 0;
        boolean doubleDigit = true;
        while (len-- > 0) {
            int d = (int) (s % 10);
            s /= 10;
            if (doubleDigit)
                d = checkWeights[d];
            sum += d;
            doubleDigit = !doubleDigit;
        }
        sum = sum % 10;
        return sum > 0 ? 10 - sum : sum;
    }

    static public String computeOcra(OcraSuite suite, byte[] key, byte[] question, byte[] pinHash)
        throws IllegalArgumentException
    {
        int dataLength = suite.key.length + suite.counterLength + suite.questionLength + suite.pinHashLength + 1;
        byte[] data = new byte[dataLength];
        // Copy first part of data
        System.arraycopy(suite.key, 0, data, 0, suite.key.length);
        int pos = suite.key.length + 1; // Add one for the separator byte

        // Copy the question
        if (question != null && question.length > 0)
            System.arraycopy(question, 0, data, pos, Math.min(suite.questionLength, question.length));
        pos += suite.questionLength;

        // Copy the PIN hash
        if (pinHash != null && pinHash.length > 0)
            System.arraycopy(pinHash, 0, data, pos, Math.min(suite.pinHashLength, pinHash.length));

        byte[] hs = hmacDigest(suite.macAlgorithm, key, data);

        // Dynamic truncation
        int offset = hs[hs.length-1] & 0x0F;
        int bin_code = (hs[offset] & 0x7F) << 24
            | (hs[offset+1] & 0xFF) << 16
            | (hs[offset+2] & 0xFF) << 8
            | (hs[offset+3] & 0xFF);

        // Truncation of final value
        String result = Integer.toString(bin_code % powersOfTen[suite.digits]);
        while (result.length() < suite.digits) {
            result = "0" + result;
        }
        return result;
    }

    /**
     * Compute a HOTP using the approach defined in RFC 4226.
     * @param algorithm The MAC algorithm to use (currently only "HmacSHA1" and "HmacSHA256" are supported).
     * @param key The shared secret
     * @param counter The counter to use in the computation
     * @return The computed HOTP value
     */
    static public String hotp(String algorithm, byte[] key, long counter, int digits)
        throws IllegalArgumentException
    {
        return hotpWithOptions(algorithm, key, counter, digits, false, -1);
    }

    /**
     * Compute a HOTP using the approach defined in RFC 4226.
     * @param algorithm The MAC algorithm to use (currently only "HmacSHA1" and "HmacSHA256" are supported).
     * @param key The shared secret
     * @param counter The counter to use in the computation
     * @param digits The requested # of digits in the computed HOTP value (excluding the check digit).
     * @param checksum If true, a final checksum digit will appear in the returned value.
     * @param localTruncOffset Provide this value as -1 to perform dynamic truncation.
     *    Otherwise, it must be an offset to use instead of dynamic truncation.
     * @return The computed HOTP value
     */
    static public String hotpWithOptions(String algorithm, byte[] key, long counter, int digits,
            boolean checksum, int localTruncOffset)
        throws IllegalArgumentException
    {
        int effectiveDigits = checksum ? digits+1 : digits;
        byte[] data = new byte[8];
        for (int i = 7; i >= 0; i--) {
            data[i] = (byte) (counter & 0xFF);
            counter = counter >> 8;
        }
        byte[] hs = hmacDigest(algorithm, key, data);

        // Dynamic truncation
        int offset = hs[hs.length-1] & 0x0F;
        if (localTruncOffset >= 0 && localTruncOffset < hs.length - 4) {
            offset = localTruncOffset;
        }

        int bin_code = (hs[offset] & 0x7F) << 24
            | (hs[offset+1] & 0xFF) << 16
            | (hs[offset+2] & 0xFF) << 8
            | (hs[offset+3] & 0xFF);

        // Truncation of final value
        int val = bin_code % powersOfTen[digits];
        if (checksum) {
            val = val*10 + checkDigit(val, digits);
        }
        String result = Integer.toString(val);
        while (result.length() < effectiveDigits) {
            result = "0" + result;
        }
        return result;
    }

    static public String computeOcraFromSuite(
            String suite, byte[] key, byte[] question, byte[] pinHash)
        throws IllegalArgumentException
    {
        return computeOcra(OcraSuite.parse(suite), key, question, pinHash);
    }

    static public byte[] hmacDigest(String algorithm, byte[] key, byte[] data)
        throws IllegalArgumentException
    {
        HmacBase hmac;
        if (algorithm.equals("HmacSHA1")) {
            hmac = new HmacSha1();
        } else if (algorithm.equals("HmacSHA256")) {
            hmac = new HmacSha256();
        } else {
            throw new IllegalArgumentException();
        }
        hmac.init(key);
        hmac.update(data, 0, data.length);
        return hmac.doFinal();
    }
}
