/*
 * Checks offline identity creation from a serial number and an activation code, the validation of
 * both codes, and the OCRA confirmation codes for transactions. The seed check recomputes the
 * derivation with ActivationCodesTest helpers: the random part is read back from the registration
 * code, joined with fixed bytes and the policy text, and run through PBKDF2 salted with the serial
 * number.
 */
package com.solrator.identityGuard.mobile.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import app.activation.ActivationCodesTest;
import app.activation.ocra.OcraHotp;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class IdentityProviderTest {
    private static final String POLICY = "{\"allowUnsecured\":true}";

    @Test
    public void generateFromActivationCodeGivesSeedThatRegistrationCodeProves() throws Exception {
        // The policy arrives as a JSON string nested in a JSON object; its inner text must equal
        // POLICY byte for byte, because those bytes are part of the seed derivation below.
        MobileSecurityPolicy policy = new MobileSecurityPolicy("{\"policy\":\"{\\\"allowUnsecured\\\":true}\"}");
        Identity identity = IdentityProvider.generate("device-1", "1234567897", "2836-8695-2306-1822", policy);

        // The first nine digits of the registration code, with dashes removed, form a number whose
        // low 16 bits are the two random bytes: for example 000000258 is 0x0102, which gives the
        // bytes 1 and 2.
        long value = Long.parseLong(identity.getRegistrationCode().replace("-", "").substring(0, 9));
        byte[] random = {(byte) (value >> 8), (byte) value};
        byte[] data = ActivationCodesTest.concat(ActivationCodesTest.concat(new byte[]{1, 2, 3, 4, 5, 6, 6}, random),
                POLICY.getBytes(StandardCharsets.UTF_8));
        // Recomputing the derivation with the ASCII serial number as salt must reproduce the
        // identity's seed exactly.
        assertArrayEquals(ActivationCodesTest.pbkdf2(data, "1234567897".getBytes(StandardCharsets.US_ASCII), 8, 16), identity.getSeed());
        assertEquals(8, identity.getOTPLength());
        assertTrue(identity.isPINRequired());
        assertEquals("device-1", identity.getDeviceId());
        // The identity id is Base64 of 8 bytes.
        assertEquals(8, Base64.getDecoder().decode(identity.getIdentityId()).length);
        assertFalse(identity.isRegisteredForTransactions());
        assertTrue(identity.isActivationOrUsageAllowed());
    }

    @Test
    public void codesAreValidatedBeforeAnIdentityIsMade() throws Exception {
        IdentityProvider.validateSerialNumber("12345-67897");
        IdentityProvider.validateActivationCode("2836869523061822");
        // 1234567890 is rejected while 1234567897 passes, so the last digit is checked against the
        // others; the serial is accepted in dashed form and the activation code without dashes.
        assertThrows(IllegalArgumentException.class, () -> IdentityProvider.validateSerialNumber("1234567890"));
        assertThrows(IllegalArgumentException.class, () -> IdentityProvider.validateActivationCode("1234567897"));
        // The instance generate also validates its inputs and throws before any identity is made.
        assertThrows(IllegalArgumentException.class,
                () -> new IdentityProvider().generate("d", "1234567890", "2836869523061822"));
        // This overload reports bad input as IdentityGuardMobileException rather than
        // IllegalArgumentException.
        assertThrows(IdentityGuardMobileException.class,
                () -> IdentityProvider.generate(null, "d", "1234567897", null, null, new MobileSecurityPolicy()));
        // Digits are split into groups of 5 joined by the separator, so 10 digits give two groups.
        assertEquals("12345-67897", IdentityProvider.formatCode("1234567897", 5, '-'));
    }

    @Test
    public void confirmationCodeIsOcraOverTheTransactionDigest() throws Exception {
        Identity identity = new Identity();
        identity.setSerialNumber("1234567897");
        identity.setSeed("0123456789abcdef".getBytes(StandardCharsets.US_ASCII));
        identity.setOTPLength(6);
        // The digit count in the suite follows the identity's OTP length, which is why it changes
        // from 6 to 8 for the second case.
        String suite = "OCRA-1:HOTP-SHA256-6:QA08";
        // For a bare transaction id, the question is the id, the word serialnumber and the grouped
        // serial, each followed by a colon.
        byte[] question = "txn-7:serialnumber:12345-67897:".getBytes(StandardCharsets.UTF_8);
        assertEquals(OcraHotp.computeOcraFromSuite(suite, identity.getSeed(), question, null),
                TransactionProvider.getConfirmationCode(identity, "txn-7"));

        Transaction t = new Transaction();
        t.setTransactionId("txn-8");
        t.setTransactionMode(TransactionMode.ONLINE);
        t.setTransactionResponse(TransactionResponse.CANCEL);
        identity.setOTPLength(8);
        // An ONLINE transaction answered CANCEL is digested as its id and response only, with no
        // details.
        assertEquals(OcraHotp.computeOcraFromSuite("OCRA-1:HOTP-SHA256-8:QA08", identity.getSeed(),
                "txn-8:CANCEL:".getBytes(StandardCharsets.UTF_8), null), TransactionProvider.getConfirmationCode(identity, t));
    }
}
