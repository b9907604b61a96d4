/*
 * Checks MessageCrypto's RSA key pair and OAEP decryption, and its handling of password-protected
 * offline messages, using OfflineLinksTest helpers to build the ciphertext and MACs with the JVM's
 * own crypto. The offline test follows the order of calls the code needs: derive key material from
 * the password and the message, decrypt with it, build the query from the link parameters, then
 * verify the MAC over that exact query.
 */
package com.solrator.identityGuard.mobile.crypto.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.solrator.identityGuard.mobile.sdk.OfflineLinksTest;
import com.solrator.identityGuard.mobile.sdk.OfflineTransactionUrlParams;
import com.solrator.identityGuard.mobile.sdk.exception.BadBase64EncodingException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.MGF1ParameterSpec;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MessageCryptoTest {

    @Test
    public void rsaKeyPairDecryptsOaepSha256() throws Exception {
        KeyPair pair = MessageCrypto.generateRsaKeyPair();
        assertEquals(2048, ((RSAPublicKey) pair.getPublic()).getModulus().bitLength());
        // SHA-256 is used for both the OAEP hash and MGF1, and rsaDecrypt must use the same
        // parameters to get the seed back.
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, pair.getPublic(),
                new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        byte[] seed = "new token seed 16".getBytes(StandardCharsets.US_ASCII);
        // rsaDecrypt takes Base64 text, not raw ciphertext bytes.
        String encoded = Base64.getEncoder().encodeToString(cipher.doFinal(seed));
        assertArrayEquals(seed, MessageCrypto.rsaDecrypt(pair.getPrivate(), encoded));
    }

    @Test
    public void offlineMessageDecryptsAndItsMacIsChecked() throws Exception {
        String enc = OfflineLinksTest.encrypt("pw", "{\"txn\":1}");
        // The salt is the first 8 bytes of the decoded message, so the derived keys depend on both
        // the password and the message.
        byte[] keys = MessageCrypto.decryptWithDerivedKeys("pw".getBytes(StandardCharsets.UTF_8), enc);
        assertEquals("{\"txn\":1}", new String(MessageCrypto.aesDecryptWithDerivedKey(keys, enc), StandardCharsets.UTF_8));

        OfflineTransactionUrlParams params = OfflineTransactionUrlParams.fromJSON(new JSONObject()
                .put("action", "txn").put("serialNumber", "1234567897").put("encryptedMessage", enc).put("version", "2"));
        String query = MessageCrypto.buildQuery(params);
        // The serial is grouped as 12345-67897 and enc is URL-encoded, because Base64 text may
        // contain +, / and =.
        assertEquals("action=txn&sn=12345-67897&enc=" + java.net.URLEncoder.encode(enc, "UTF-8") + "&v=2", query);
        assertTrue(MessageCrypto.verifyMac(keys, query, OfflineLinksTest.mac("pw", enc, query)));
        // One extra character in the query changes the MAC, and the mismatch is thrown as
        // MacMismatchException rather than returned as false.
        assertThrows(MacMismatchException.class, () -> MessageCrypto.verifyMac(keys, query + "x", OfflineLinksTest.mac("pw", enc, query)));

        byte[] wrongKeys = MessageCrypto.decryptWithDerivedKeys("other".getBytes(StandardCharsets.UTF_8), enc);
        // Deriving with a wrong password does not fail; the error only appears when decrypting
        // with the resulting keys.
        assertThrows(IdentityGuardMobileException.class, () -> MessageCrypto.aesDecryptWithDerivedKey(wrongKeys, enc));
        // A single character is not valid Base64, and the call fails with
        // BadBase64EncodingException before any salt can be read from it.
        assertThrows(BadBase64EncodingException.class, () -> MessageCrypto.decryptWithDerivedKeys(new byte[1], "A"));
    }
}
