package app.activation;

import com.solrator.identityGuard.mobile.client.crypto.HmacSha256;
import com.solrator.identityGuard.mobile.client.crypto.Pbkdf2;
import com.solrator.identityGuard.mobile.client.crypto.RandomGeneratorIntf;
import com.solrator.identityGuard.mobile.client.crypto.HmacBase;

public class ActivationCodes
{
    // For use in validating the checksum
    private final static int[] digitWeights =
        {0, 2, 4, 6, 8, 1, 3, 5, 7, 9};

    static public int checkDigit(long s, int len)
    {
        int sum = 0;
        boolean doubleDigit = true;
        while (len-- > 0) {
            int d = (int) (s % 10);
            s /= 10;
            if (doubleDigit)
                d = digitWeights[d];
            sum += d;
            doubleDigit = !doubleDigit;
        }
        // sum%10 is in the range 0..9 and we just need to
        // return (10 - sum%10) except that if (sum%10) is 0, this would return
        // 10, and we want to return 0. So we need to check that.
        sum = sum % 10;
        return sum > 0 ? 10 - sum : sum;
    }

    /**
     * Compute part of HMAC value used to create the verification data to be
     * encoded into the activation code.
     * @param key The key to use for HMAC-SHA256
     * @param data The data for the HMAC
     * @return A 13-bit HMAC tag
     */
    private static int hmacTag(byte[] key, String data)
    {
        byte[] dataBytes = BytePacker.toBytes(BytePacker.stripSeparators(data, '-'));
        HmacBase hmac = new HmacSha256();
        hmac.init(key);
        hmac.update(dataBytes, 0, dataBytes.length);
        byte[] hmacData = hmac.doFinal();
        // Take the low 5 bits of the second-to-last byte and the whole last byte
        // of the HMAC
        int result = (hmacData[hmacData.length-2] & 0x001F) << 8;
        result |= (hmacData[hmacData.length-1] & 0x00FF);
        return result;
    }

    /**
     * Parse an activation code and verify the checksum.
     * @param code The code, optionally grouped with '-' separators
     * @param codeLen The expected number of digits, including the check digit
     * @return The value parsed from the activation code.
     * @throws IllegalArgumentException if the code is malformed or the check digit is wrong.
     */
    private static long parseCode(String code, int codeLen) throws IllegalArgumentException
    {
        // strip out the separators (if any)
        code = BytePacker.stripSeparators(code, '-');
        if (code.length() != codeLen)
            throw new IllegalArgumentException("Given code does not have the correct number of digits");
        final String codeData = code.substring(0, code.length()-1);
        int check = code.charAt(code.length()-1);
        if ('0' <= check && check <= '9') {
            // It's a valid digit; change it into a number in range 0-9
            check = check - '0';
        } else {
            throw new IllegalArgumentException("'"+(char)check+"' is not a valid check digit");
        }
        long value;
        try {
            value = Long.parseLong(codeData);
            if (value < 0)
                throw new NumberFormatException();
        } catch (NumberFormatException nfe) {
            throw new IllegalArgumentException("'"+code+"' is not a valid code; it is not a number");
        }
        if (check != checkDigit(value, codeLen-1))
            throw new IllegalArgumentException("'"+code+"' is not a valid code; the check digit is incorrect");
        return value;
    }

    /**
     * Determine if a 10-digit code is valid.
     * @param code The code to parse
     * @throws IllegalArgumentException if the code is invalid.
     */
    static public void validateActivationCode(String code)
    {
        parseCode(code, 10); // Generates an error on failure
    }

    public static OtpParams parseActivationCode(String code) {
        long codeValue = parseCode(code, 16);
        boolean extendedParams = false;
        byte data[] = new byte[7];
        for (int i = 6; i >= 0; i--) {
            data[i] = (byte) (codeValue & 0xFF);
            codeValue = codeValue >>> 8;
        }
        OtpParams params = new OtpParams();
        params.setActivationCode(code);
        if ((data[6] & 0x01)==0x01) {
            extendedParams = true;
            params.setExtended(extendedParams);
        }
        switch (data[6] & 0x02) {
        case 0x00:
            params.setOtpLength(6);
            break;
        case 0x02:
            params.setOtpLength(8);
            break;
        default:
            throw new IllegalArgumentException("'"+code+"' is not a valid activation code; invalid OTP length specified");
        }
        if ((data[6] & 0x04)==0x04) {
            params.setHasPin(true);  // Has PIN
        } else {             // Not needing PIN
            params.setHasPin(false);
        }
       
        params.setSeed(data);  // 56 bits of seed
    
        return params;
    }

    static public GeneratedCode createActivationCode(String secret, OtpParams params, RandomGeneratorIntf randGen)
    {
        byte[] random = new byte[2];
        GeneratedCode result = null;
        do {
            randGen.nextBytes(random);
            byte[] key = deriveKeyWithData( secret, params.getSeed(), random, params.getChallengeBytes());
            int hmac = hmacTag(key, secret);

            long data = hmac;
            for (int i=0; i<2; i++)
                data = (data << 8) | (random[i] & 0xFF);
            // We should generate up to 9 digits; if we get a number larger than 999999999, try again...
            if (data < 1000000000L) {
                result = new GeneratedCode();
                result.setRandom(random);
                result.setChecksum(hmac);
                result.setMac(key);

                int checkDigit = checkDigit(data, 9);

                String code = String.valueOf(data)+checkDigit;

                // If we had a small number, we need to make sure that we
                // pad it to 10 chars.
                while (code.length() < 10)
                    code = "0"+code;
                // Finally, group into five digits at a time
                code = groupDigits(code, 5, '-');
                result.setCode(code);
            }
        } while (result == null);
        return result;
    }
    
    public static String groupDigits(String s, int groupSize, char sep) {
        // Add separator
        StringBuffer sb = new StringBuffer(s.length() + 4);

        for (int i=1; i<=s.length(); i++) {
            sb.append(s.charAt(i-1));
            // Add separator after every nth position
            if ((i % groupSize) == 0) {
                // As long as it's not the last in the code.
                if( i < s.length() ) sb.append(sep);
            }
        }
        
        return sb.toString();
    }

    /**
     * Derive a key from a shared secret, server-provided seed and client-provided random data.
     * @param secret The shared secret between server and client
     * @param seed The seed from the activation code
     * @param random The client-provided random data
     * @return The derived key.
     */
    static byte[] deriveKey(String secret, byte[] seed, byte[] random)
    {
        // Store seed and random as one value
        byte[] data = new byte[seed.length + random.length];
        // set seed into beginning of data
        System.arraycopy(seed, 0, data, 0, seed.length);
        // append random
        System.arraycopy(random, 0, data, seed.length, random.length);
        // Use the secret (without separators) as the salt
        byte[] salt = BytePacker.toBytes(BytePacker.stripSeparators(secret, '-'));
        // setup the key derivation function
        Pbkdf2 kdf = new Pbkdf2();
        return kdf.kdf(data, salt, 8, 16);
    }

    /**
     * Derive a key from a shared secret, server-provided seed and client-provided random data and challenge.
     * @param secret The shared secret between server and client
     * @param seed The seed from the activation code
     * @param random The client-provided random data
     * @param data The challenge data; may be any length
     * @return The derived key.
     */
    static byte[] deriveKeyWithData(String secret, byte[] seed, byte[] random, byte[] data)
    {
        if(data == null || data.length == 0) {
            return deriveKey(secret, seed, random);
        }
        // Store seed, random and challenge as one value
        byte[] dataValue = new byte[seed.length + random.length + data.length];
        // set seed into beginning of data
        System.arraycopy(seed, 0, dataValue, 0, seed.length);
        // append random
        System.arraycopy(random, 0, dataValue, seed.length, random.length);
        // Append challenge
        System.arraycopy(data, 0, dataValue, seed.length + random.length, data.length);
        // Use the secret (without separators) as the salt
        byte[] salt = BytePacker.toBytes(BytePacker.stripSeparators(secret, '-'));
        // setup the key derivation function
        Pbkdf2 kdf = new Pbkdf2();
        return kdf.kdf(dataValue, salt, 8, 16);
    }
}
