/*
 * Checks OtpGenerator against OcraHotp and the JVM HMAC. The OTP is HOTP-SHA256 over the 30-second
 * window before the current one, computeHmacCode is lowercase hex HMAC-SHA256, and nextBoundedInt
 * draws again until a value falls below the bound.
 */
package app.activation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.activation.ocra.OcraHotp;

import com.solrator.identityGuard.mobile.sdk.Identity;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import org.junit.Test;

public class OtpGeneratorTest {

    @Test
    public void generateOtpIsHotpSha256OfThePreviousTimeWindow() throws Exception {
        Identity identity = new Identity();
        identity.setSeed("12345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII));
        identity.setOTPLength(8);
        // The window is read before and after the call and either match passes, so a boundary
        // crossed mid-call cannot fail the test; at 60000 ms the counter is 60000 / 30000 − 1 = 1.
        long before = System.currentTimeMillis() / 30000 - 1;
        String otp = OtpGenerator.generateOtp(null, identity);
        long after = System.currentTimeMillis() / 30000 - 1;
        assertTrue(otp.equals(OcraHotp.hotp("HmacSHA256", identity.getSeed(), before, 8))
                || otp.equals(OcraHotp.hotp("HmacSHA256", identity.getSeed(), after, 8)));
    }

    @Test
    public void computeHmacCodeIsHexHmacSha256() throws Exception {
        byte[] key = "key".getBytes(StandardCharsets.US_ASCII);
        byte[] expected = ActivationCodesTest.hmacSha256(key, "txn-42".getBytes(StandardCharsets.US_ASCII));
        StringBuilder hex = new StringBuilder();
        for (byte b : expected)
            hex.append(String.format("%02x", b));
        assertEquals(hex.toString(), OtpGenerator.computeHmacCode("txn-42", key));
    }

    @Test
    public void nextBoundedIntRejectsValuesOutsideTheBound() {
        int[] calls = {0};
        // first draw masks to 7 (out of range for bound 6), the second to 5
        int value = OtpGenerator.nextBoundedInt(out -> {
            Arrays.fill(out, (byte) 0);
            out[3] = (byte) (calls[0]++ == 0 ? 0xFF : 0x05);
        }, 6);
        // Two calls show the out-of-range draw was discarded rather than reduced modulo the bound,
        // which would have given 7 mod 6 = 1.
        assertEquals(5, value);
        assertEquals(2, calls[0]);
        // With bound 1 the only result is 0, and the throwing lambda shows no random bytes are
        // drawn for it.
        assertEquals(0, OtpGenerator.nextBoundedInt(out -> { throw new AssertionError(); }, 1));
    }
}
