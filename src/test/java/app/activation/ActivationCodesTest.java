/*
 * Checks ActivationCodes against values recomputed independently with the JVM's HMAC-SHA256. The
 * tests cover validation of length and check digit, and parsing of seed, OTP length and flags from
 * an activation code. They also cover creation of a registration code whose key is PBKDF2 over
 * seed plus random bytes, with the challenge appended when set, and digit grouping. The static
 * helpers are public, and OtpGeneratorTest reuses hmacSha256 from here.
 */
package app.activation;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class ActivationCodesTest {
    /**
     * Serial in 5-5 grouped form; its dashless run is both accepted by validation and used as the
     * PBKDF2 salt.
     */
    static final String SERIAL = "12345-67897";

    public static byte[] hmacSha256(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    /** PBKDF2-HMAC-SHA256, one block, computed with the JVM's HMAC. */
    public static byte[] pbkdf2(byte[] password, byte[] salt, int iterations, int length) throws Exception {
        // Only block 1 is derived, with the big-endian block index 1 appended to the salt; a
        // length above 32 would be zero-padded by copyOf rather than filled from a second block.
        byte[] u = hmacSha256(password, concat(salt, new byte[]{0, 0, 0, 1}));
        byte[] t = u.clone();
        // U1 is already in t, so the loop runs iterations minus one more HMACs and XORs each into
        // t; with iterations 1 the result is U1 truncated.
        for (int i = 1; i < iterations; i++) {
            u = hmacSha256(password, u);
            for (int j = 0; j < t.length; j++)
                t[j] ^= u[j];
        }
        return Arrays.copyOf(t, length);
    }

    public static byte[] concat(byte[] a, byte[] b) {
        // copyOf sizes the result and copies a into its front; b then fills the tail.
        byte[] r = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, r, a.length, b.length);
        return r;
    }

    @Test
    public void validateActivationCodeChecksLengthAndCheckDigit() {
        // Both dashed and plain forms pass. Each rejected input differs in one way: a changed last
        // digit, one digit short, or a non-digit in the last place.
        ActivationCodes.validateActivationCode(SERIAL);
        ActivationCodes.validateActivationCode("1234567897");
        assertThrows(IllegalArgumentException.class, () -> ActivationCodes.validateActivationCode("12345-67890"));
        assertThrows(IllegalArgumentException.class, () -> ActivationCodes.validateActivationCode("12345-6789"));
        assertThrows(IllegalArgumentException.class, () -> ActivationCodes.validateActivationCode("12345-6789x"));
    }

    @Test
    public void parseActivationCodeReadsSeedAndFlags() {
        // A 16-digit code in 4-digit groups, expected to yield these seed bytes, an 8-digit OTP,
        // PIN required and not extended.
        OtpParams eightWithPin = ActivationCodes.parseActivationCode("2836-8695-2306-1822");
        assertArrayEquals(new byte[]{1, 2, 3, 4, 5, 6, 6}, eightWithPin.getSeed());
        assertEquals(8, eightWithPin.getOtpLength());
        assertTrue(eightWithPin.isPinRequired());
        assertFalse(eightWithPin.isExtended());

        // The same length without dashes is accepted, and this code yields 6 digits, no PIN and
        // extended.
        OtpParams sixExtended = ActivationCodes.parseActivationCode("0200159983436819");
        assertEquals(6, sixExtended.getOtpLength());
        assertFalse(sixExtended.isPinRequired());
        assertTrue(sixExtended.isExtended());

        // The first code's digits with only the last one changed, so the whole code is rejected.
        assertThrows(IllegalArgumentException.class, () -> ActivationCodes.parseActivationCode("2836869523061823"));
    }

    @Test
    public void createActivationCodeDerivesSeedAndTagsRegistrationCode() throws Exception {
        // Parsed without dashes, giving the same seed as the grouped form above.
        OtpParams params = ActivationCodes.parseActivationCode("2836869523061822");
        byte[] random = {(byte) 0xAB, 0x01};
        // The lambda fills the generator's buffer with the fixed bytes AB 01, making the code
        // deterministic.
        GeneratedCode code = ActivationCodes.createActivationCode(SERIAL, params, out -> System.arraycopy(random, 0, out, 0, 2));

        byte[] salt = "1234567897".getBytes(StandardCharsets.US_ASCII);
        // Expected key: PBKDF2 with password seed followed by random, the dashless serial as salt,
        // 8 iterations and 16 bytes.
        byte[] key = pbkdf2(concat(params.getSeed(), random), salt, 8, 16);
        assertArrayEquals(key, code.getMac());
        byte[] tag = hmacSha256(key, salt);
        // The low 5 bits of tag byte 30, all of byte 31 and the 16 random bits give at most 2^29 −
        // 1 = 536870911, which fits 9 digits; with AB 01 the low part is 43777.
        long value = ((tag[30] & 0x1F) << 24) | ((tag[31] & 0xFF) << 16) | 0xAB01;
        String digits = code.getCode().replace("-", "");
        // Eleven characters: ten digits with a dash after the fifth, like SERIAL. Only the first
        // nine are compared, and validateActivationCode then checks the whole code.
        assertEquals(11, code.getCode().length());
        assertEquals('-', code.getCode().charAt(5));
        assertEquals(value, Long.parseLong(digits.substring(0, 9)));
        ActivationCodes.validateActivationCode(code.getCode());

        // a challenge (the security policy) is mixed into the key
        params.setChallenge("{\"allowUnsecured\":true}");
        // The random bytes are the same, so the key changes only through the challenge bytes
        // appended after seed and random.
        GeneratedCode withPolicy = ActivationCodes.createActivationCode(SERIAL, params, out -> System.arraycopy(random, 0, out, 0, 2));
        assertArrayEquals(pbkdf2(concat(concat(params.getSeed(), random), params.getChallengeBytes()), salt, 8, 16), withPolicy.getMac());
    }

    @Test
    public void groupDigitsSeparatesWholeGroupsOnly() {
        // Ten digits split into two full groups; nine digits with size 4 leave a final group of
        // one digit after the last dash.
        assertEquals("12345-67890", ActivationCodes.groupDigits("1234567890", 5, '-'));
        assertEquals("1234-5678-9", ActivationCodes.groupDigits("123456789", 4, '-'));
    }
}
