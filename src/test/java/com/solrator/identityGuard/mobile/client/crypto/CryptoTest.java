/*
 * Checks the hand-written SHA-1 and SHA-256 digests, their HMACs, PBKDF2 and the SHA-1 based
 * generator against fixed expected values and against the JVM's own providers. Small helpers turn
 * strings into ASCII bytes, build constant-filled keys, hex-encode results and run one
 * init-update-doFinal cycle on an HmacBase, so each test states only inputs and expected outputs.
 * Digest and HMAC instances are reused after a result is taken, and the expected values only hold
 * if taking a result leaves the instance ready for a new message.
 */
package com.solrator.identityGuard.mobile.client.crypto;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

import org.junit.Test;

public class CryptoTest {

    /**
     * Lower-case with two digits per byte, so a leading zero nibble is kept: byte 0x0b gives "0b",
     * and a negative byte prints as its unsigned value, so (byte) -1 gives "ff".
     */
    private static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b)
            sb.append(String.format("%02x", x));
        return sb.toString();
    }

    private static byte[] ascii(String s) {
        return s.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] filled(int length, int value) {
        byte[] b = new byte[length];
        Arrays.fill(b, (byte) value);
        return b;
    }

    /**
     * init is called on every use, so the helper gives the same result whether or not the instance
     * has already been used.
     */
    private static byte[] mac(HmacBase hmac, byte[] key, byte[] data) {
        hmac.init(key);
        hmac.update(data, 0, data.length);
        return hmac.doFinal();
    }

    @Test
    public void digestsMatchFips180Vectors() {
        Sha1Digest sha1 = new Sha1Digest();
        sha1.update(ascii("abc"));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(sha1.digest()));
        // No reset comes between the previous digest() and this update, so the expected value is
        // that of the new message alone, which shows digest() leaves the instance empty.
        sha1.update(ascii("abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"));
        assertEquals("84983e441c3bd26ebaae4aa1f95129e5e54670f1", hex(sha1.digest()));

        Sha256Digest sha256 = new Sha256Digest();
        sha256.update(ascii("abc"));
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", hex(sha256.digest()));
        sha256.update(ascii("abcdbcdecdefdefgefghfghighijhijkijkljklmklmnlmnomnopnopq"));
        assertEquals("248d6a61d20638b8e5c026930c3e6039a33ce45964ff2167f6ecedd419db06c1", hex(sha256.digest()));
    }

    @Test
    public void digestsAgreeWithJvmAcrossBlockBoundariesAndSplitUpdates() throws Exception {
        // Lengths sit around the 64-byte block: 55 is the longest message whose 0x80 byte and
        // 8-byte length fit in one block (55 + 1 + 8 = 64), 56 forces an extra padding block, 63,
        // 64 and 65 straddle the boundary, and 0 covers empty input.
        for (int length : new int[]{0, 55, 56, 63, 64, 65, 119, 200}) {
            byte[] data = new byte[length];
            for (int i = 0; i < length; i++)
                data[i] = (byte) (i * 7 + 1);
            Digest sha1 = new Sha1Digest();
            Digest sha256 = new Sha256Digest();
            // The first update leaves a partly filled block buffer that the second must complete:
            // for 200 the split is 66 then 134, and for 0 both calls pass zero bytes.
            int half = length / 3;
            for (Digest d : new Digest[]{sha1, sha256}) {
                d.update(data, 0, half);
                d.update(data, half, length - half);
            }
            assertArrayEquals(MessageDigest.getInstance("SHA-1").digest(data), sha1.digest());
            assertArrayEquals(MessageDigest.getInstance("SHA-256").digest(data), sha256.digest());
        }
        // Offset 2 plus length 3 runs one byte past a 4-byte array, and the update must throw
        // rather than read it.
        assertThrows(IndexOutOfBoundsException.class, () -> new Sha1Digest().update(new byte[4], 2, 3));
    }

    @Test
    public void hmacsMatchRfc2202AndRfc4231Vectors() {
        assertEquals("b617318655057264e28bc0b6fb378c8ef146be00",
                hex(mac(new HmacSha1(), filled(20, 0x0b), ascii("Hi There"))));
        assertEquals("b0344c61d8db38535ca8afceaf0bf12b881dc200c9833da726e9376c2e32cff7",
                hex(mac(new HmacSha256(), filled(20, 0x0b), ascii("Hi There"))));
        // a key longer than the block is hashed first
        assertEquals("60e431591ee0b67f0d8a26aacbf5b77f8e0bc6213728c5140546040f0ee37f54",
                hex(mac(new HmacSha256(), filled(131, 0xaa), ascii("Test Using Larger Than Block-Size Key - Hash Key First"))));
        // doFinal re-primes the key, so a second message needs no init
        HmacBase hmac = new HmacSha256();
        byte[] first = mac(hmac, ascii("key"), ascii("one"));
        hmac.update(ascii("one"), 0, 3);
        assertArrayEquals(first, hmac.doFinal());
        // A null key is expected to fail as IllegalArgumentException, not as a
        // NullPointerException.
        assertThrows(IllegalArgumentException.class, () -> new HmacSha1().init(null));
    }

    @Test
    public void pbkdf2AgreesWithJvmOverSeveralBlocks() throws Exception {
        byte[] salt = ascii("NaCl-salt");
        // PBEKeySpec takes the key length in bits, so 40 * 8 asks for 40 bytes: one full 32-byte
        // SHA-256 block plus 8 bytes of a second, which tests both block counting and truncation.
        PBEKeySpec spec = new PBEKeySpec("password".toCharArray(), salt, 3, 40 * 8);
        byte[] expected = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
        assertArrayEquals(expected, new Pbkdf2().kdf(ascii("password"), salt, 3, 40));
        // The char-password entry point must give the same bytes as kdf for an ASCII password.
        assertArrayEquals(expected, new Pbkdf2().kdfForCharPassword(ascii("password"), salt, 3, 40));
        // An output of 100001 bytes, a null password and a null salt are all refused; only
        // RuntimeException is required, not a narrower type.
        assertThrows(RuntimeException.class, () -> new Pbkdf2().kdf(ascii("p"), salt, 1, 100001));
        assertThrows(RuntimeException.class, () -> new Pbkdf2().kdf(null, salt, 1, 16));
        assertThrows(RuntimeException.class, () -> new Pbkdf2().kdfForCharPassword(ascii("p"), null, 1, 16));
    }

    @Test
    public void sha1PrngIsDeterministicPerSeedWhateverTheChunking() {
        // Exactly 64 bytes; a 63-byte seed is rejected at the end of this test.
        byte[] seed = new byte[64];
        for (int i = 0; i < 64; i++)
            seed[i] = (byte) i;
        // 45 bytes is two full 20-byte SHA-1 outputs plus 5, and the chunks of 20 and 25 end at a
        // different point from one 45-byte call, so leftover output must carry over correctly
        // between calls.
        byte[] whole = new byte[45];
        new Sha1Prng(seed, false).nextBytes(whole);
        Sha1Prng chunked = new Sha1Prng(seed, false);
        byte[] a = new byte[20];
        byte[] b = new byte[25];
        chunked.nextBytes(a);
        chunked.nextBytes(b);
        byte[] joined = Arrays.copyOf(a, 45);
        System.arraycopy(b, 0, joined, 20, 25);
        assertArrayEquals(whole, joined);
        // The first and second 20-byte blocks must differ, which shows the state advances between
        // outputs.
        assertFalse(Arrays.equals(Arrays.copyOf(whole, 20), Arrays.copyOfRange(whole, 20, 40)));

        // reseeding changes the stream
        Sha1Prng reseeded = new Sha1Prng(seed, false);
        // Reseeding before any output must change the whole 45-byte stream.
        reseeded.reseed(ascii("more entropy"));
        byte[] other = new byte[45];
        reseeded.nextBytes(other);
        assertFalse(Arrays.equals(whole, other));
        assertThrows(IllegalArgumentException.class, () -> new Sha1Prng(new byte[63], false));
    }

    @Test
    public void seededGeneratorsGiveDistinctOutput() {
        byte[] a = new byte[32];
        byte[] b = new byte[32];
        // The no-argument constructor is expected to seed itself differently each time, and two
        // successive draws from the system generator must also differ.
        new Sha1Prng().nextBytes(a);
        new Sha1Prng().nextBytes(b);
        assertFalse(Arrays.equals(a, b));
        RandomGeneratorIntf system = new SystemRandomGenerator();
        system.nextBytes(a);
        system.nextBytes(b);
        assertFalse(Arrays.equals(a, b));
    }
}
