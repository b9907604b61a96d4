/*
 * Checks OcraHotp and OcraSuite against known vectors: RFC 4226 HOTP-SHA1, RFC 6238 SHA-256
 * counters, and RFC 6287 one-way OCRA with and without a PIN hash. It also checks the check-digit
 * and fixed-offset options and which suites parsing accepts or rejects. The question and hex
 * helpers build the 128-byte numeric challenge the OCRA calls take.
 */
package app.activation.ocra;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class OcraHotpTest {
    /**
     * ASCII digit keys: 20 bytes for the SHA-1 vectors, 32 for SHA-256.
     */
    private static final byte[] KEY20 = "12345678901234567890".getBytes(StandardCharsets.US_ASCII);
    private static final byte[] KEY32 = "12345678901234567890123456789012".getBytes(StandardCharsets.US_ASCII);

    /** RFC 6287 numeric question: the number in hex, zero-padded on the right to 128 bytes. */
    private static byte[] question(String number) {
        // For example, 11111111 becomes hex a98ac7, already an even length; 00000000 gives "0",
        // padded to "00" so it splits into whole bytes.
        String hex = new BigInteger(number).toString(16);
        byte[] q = new byte[128];
        byte[] b = hex(hex.length() % 2 == 1 ? hex + "0" : hex);
        System.arraycopy(b, 0, q, 0, b.length);
        return q;
    }

    private static byte[] hex(String s) {
        // Two hex characters per byte; an odd trailing character would be dropped by the integer
        // division.
        byte[] b = new byte[s.length() / 2];
        for (int i = 0; i < b.length; i++)
            b[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
        return b;
    }

    @Test
    public void hotpMatchesRfc4226Vectors() {
        String[] expected = {"755224", "287082", "359152", "969429", "338314",
                "254676", "287922", "162583", "399871", "520489"};
        // Counters 0 to 9, each checked against its own expected 6-digit value.
        for (int counter = 0; counter < expected.length; counter++)
            assertEquals(expected[counter], OcraHotp.hotp("HmacSHA1", KEY20, counter, 6));
    }

    @Test
    public void hotpSha256MatchesRfc6238Vectors() {
        // the TOTP counters of T = 59 s and T = 1111111109 s
        assertEquals("46119246", OcraHotp.hotp("HmacSHA256", KEY32, 1, 8));
        // 37037036 is 1111111109 / 30 rounded down, and 1 is 59 / 30, the 30-second step counts.
        assertEquals("68084774", OcraHotp.hotp("HmacSHA256", KEY32, 37037036L, 8));
    }

    @Test
    public void hotpWithOptionsAddsLuhnDigitAndFixedOffset() {
        // The check-digit option adds a seventh digit to the counter-0 value 755224, and offset −1
        // leaves the dynamic truncation in place.
        assertEquals("7552243", OcraHotp.hotpWithOptions("HmacSHA1", KEY20, 0, 6, true, -1));
        // HMAC for counter 1 starts 75a48a19: offset 0 instead of the dynamic 11
        assertEquals("717529", OcraHotp.hotpWithOptions("HmacSHA1", KEY20, 1, 6, false, 0));
        // hotp rejects HmacMD5 with IllegalArgumentException rather than computing it.
        assertThrows(IllegalArgumentException.class, () -> OcraHotp.hotp("HmacMD5", KEY20, 0, 6));
    }

    @Test
    public void ocraMatchesRfc6287OneWayVectors() {
        String[] expected = {"237653", "243178", "653583", "740991", "608993",
                "388898", "816933", "224598", "750600", "294470"};
        for (int i = 0; i < 10; i++) {
            // Questions are digit i repeated eight times; q is also the assertion message, so a
            // failure names its input.
            String q = String.valueOf(i).repeat(8);
            assertEquals(q, expected[i], OcraHotp.computeOcraFromSuite("OCRA-1:HOTP-SHA1-6:QN08", KEY20, question(q), null));
        }
    }

    @Test
    public void ocraWithPinHashKeepsLeadingZero() {
        byte[] pin = hex("7110eda4d09e062aa5e4a390b0a572ac0d2c0220"); // SHA-1 of "1234"
        // The PSHA1 suite takes the 20-byte PIN hash; the second vector starts with 0, so the
        // result must be left-padded to 8 digits.
        String suite = "OCRA-1:HOTP-SHA256-8:QN08-PSHA1";
        assertEquals("83238735", OcraHotp.computeOcraFromSuite(suite, KEY32, question("00000000"), pin));
        assertEquals("01501458", OcraHotp.computeOcraFromSuite(suite, KEY32, question("11111111"), pin));
        assertEquals("17957585", OcraHotp.computeOcraFromSuite(suite, KEY32, question("22222222"), pin));
    }

    @Test
    public void suiteParsingReadsDataInputAndRejectsWhatItCannotCompute() {
        // Each data-input part sets a length: C gives 8 counter bytes, PSHA1 20 hash bytes, S064
        // 64 session bytes and T1M 8 time bytes.
        OcraSuite suite = OcraSuite.parse("OCRA-1:HOTP-SHA1-6:C-QN08-PSHA1-S064-T1M");
        assertEquals("HmacSHA1", suite.macAlgorithm);
        assertEquals(8, suite.counterLength);
        assertEquals(20, suite.pinHashLength);
        assertEquals(64, suite.sessionLength);
        assertEquals(8, suite.timeLength);
        // suiteForDigits(8) builds a SHA-256 suite with no counter, PIN, session or time input, so
        // the four lengths sum to 0.
        OcraSuite plain = OcraSuite.parse(OcraSuite.suiteForDigits(8));
        assertEquals("HmacSHA256", plain.macAlgorithm);
        assertEquals(8, plain.digits);
        assertEquals(0, plain.counterLength + plain.pinHashLength + plain.sessionLength + plain.timeLength);

        // Each rejected suite changes one part: version 2, SHA-512, 9 digits, or an unknown X
        // input; suiteForDigits also rejects 7 digits.
        assertThrows(IllegalArgumentException.class, () -> OcraSuite.parse("OCRA-2:HOTP-SHA1-6:QN08"));
        assertThrows(IllegalArgumentException.class, () -> OcraSuite.parse("OCRA-1:HOTP-SHA512-8:QN08"));
        assertThrows(IllegalArgumentException.class, () -> OcraSuite.parse("OCRA-1:HOTP-SHA1-9:QN08"));
        assertThrows(IllegalArgumentException.class, () -> OcraSuite.parse("OCRA-1:HOTP-SHA1-6:X-QN08"));
        assertThrows(IllegalArgumentException.class, () -> OcraSuite.suiteForDigits(7));
    }
}
