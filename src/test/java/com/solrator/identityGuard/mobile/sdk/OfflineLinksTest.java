/*
 * Builds offline links the way a server would, using the JVM's PBKDF2, AES-CBC and HMAC, and
 * checks that the SDK's link classes decrypt them, verify them and round-trip them through JSON.
 * The 64 password-derived bytes are split by offset: 0 to 15 form the AES key, 16 to 47 the HMAC
 * key and 48 to 63 the IV, and the salt travels as the first 8 bytes of the encoded message, so
 * the password and the message together rebuild all three. The helpers are public because
 * MessageCryptoTest reuses them. Further tests cover Transaction parsing, its digest rules and
 * MobileSecurityPolicy parsing.
 */
package com.solrator.identityGuard.mobile.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OfflineLinksTest {

    /** 64 bytes from the password: AES key, MAC key, IV. */
    public static byte[] keys(String password, byte[] salt) throws Exception {
        // 512 bits gives the 64 bytes split below; the iteration count of 1000 has to match the
        // SDK's, or every MAC and decryption in these tests would fail.
        PBEKeySpec spec = new PBEKeySpec(password.toCharArray(), salt, 1000, 512);
        return SecretKeyFactory.getInstance("PBKDF2WithHmacSHA256").generateSecret(spec).getEncoded();
    }

    /** Base64 of salt followed by the AES-CBC ciphertext, as an offline link carries it. */
    public static String encrypt(String password, String plaintext) throws Exception {
        byte[] salt = {1, 2, 3, 4, 5, 6, 7, 8};
        byte[] keys = keys(password, salt);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The key is taken from offset 0 with length 16 and the IV from offset 48 with length 16.
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keys, 0, 16, "AES"), new IvParameterSpec(keys, 48, 16));
        byte[] ct = cipher.doFinal(plaintext.getBytes(StandardCharsets.UTF_8));
        // copyOf pads the 8-byte salt with zeros to the full length, and the ciphertext then
        // overwrites everything from offset 8.
        byte[] all = Arrays.copyOf(salt, 8 + ct.length);
        System.arraycopy(ct, 0, all, 8, ct.length);
        return Base64.getEncoder().encodeToString(all);
    }

    public static String mac(String password, String encrypted, String query) throws Exception {
        // The salt is taken back from the first 8 decoded bytes, so the MAC key matches the keys
        // used to encrypt.
        byte[] keys = keys(password, Arrays.copyOf(Base64.getDecoder().decode(encrypted), 8));
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(keys, 16, 32, "HmacSHA256"));
        // Only the first 12 bytes of the HMAC-SHA256 output are kept, which Base64 turns into 16
        // characters.
        return Base64.getEncoder().encodeToString(Arrays.copyOf(mac.doFinal(query.getBytes(StandardCharsets.UTF_8)), 12));
    }

    private static JSONObject secureLink(String password, String plaintext, String macPassword) throws Exception {
        String enc = encrypt(password, plaintext);
        // The MAC covers this exact text with enc URL-encoded; the SDK must rebuild the same field
        // order and encoding for the MAC to match.
        String query = "action=activate&enc=" + URLEncoder.encode(enc, "UTF-8") + "&v=1";
        // macPassword lets a test sign the link with a different password from the one used to
        // encrypt it.
        return new JSONObject().put("scheme", "igmobile").put("action", "activate")
                .put("encryptedMessage", enc).put("mac", mac(macPassword, enc, query)).put("version", "1");
    }

    @Test
    public void secureOfflineActivationDecryptsWithThePassword() throws Exception {
        // The codes arrive dashed and the policy as an escaped JSON string; the assertions expect
        // the dashes removed and the policy parsed.
        String plaintext = "{\"ac\":\"2836-8695-2306-1822\",\"sn\":\"12345-67897\",\"regurl\":\"https://reg.example/st\","
                + "\"policy\":\"{\\\"allowUnsecured\\\":true}\"}";
        OfflineActivationUrlParams params = SecureOfflineActivationUrlParams
                .fromJSON(secureLink("pass-1", plaintext, "pass-1")).decryptUsingPassword("pass-1");
        assertEquals("2836869523061822", params.getActivationCode());
        assertEquals("1234567897", params.getSerialNumber());
        assertEquals("https://reg.example/st", params.getRegistrationUrl());
        assertEquals("igmobile", params.getScheme());
        assertEquals("activate", params.getAction());
        assertTrue(params.getMobileSecurityPolicy().isUnsecuredAllowed());
    }

    @Test
    public void secureOfflineActivationRefusesWrongPasswordMacOrContent() throws Exception {
        String plaintext = "{\"ac\":\"2836869523061822\",\"sn\":\"1234567897\"}";
        SecureOfflineActivationUrlParams link = SecureOfflineActivationUrlParams.fromJSON(secureLink("pass-1", plaintext, "pass-1"));
        // A wrong password is reported as MacMismatchException rather than as a decryption error,
        // so the MAC is checked first.
        assertThrows(MacMismatchException.class, () -> link.decryptUsingPassword("pass-2"));
        SecureOfflineActivationUrlParams forged = SecureOfflineActivationUrlParams.fromJSON(secureLink("pass-1", plaintext, "other"));
        // Correct encryption with a MAC made from another password is also refused.
        assertThrows(MacMismatchException.class, () -> forged.decryptUsingPassword("pass-1"));
        SecureOfflineActivationUrlParams noCode = SecureOfflineActivationUrlParams.fromJSON(secureLink("pass-1", "{\"sn\":\"1234567897\"}", "pass-1"));
        // A message that verifies and decrypts but has no activation code fails with the general
        // exception, not the MAC one.
        IdentityGuardMobileException e = assertThrows(IdentityGuardMobileException.class, () -> noCode.decryptUsingPassword("pass-1"));
        assertFalse(e instanceof MacMismatchException);
    }

    @Test
    public void launchUrlParamsRoundTripThroughJson() throws Exception {
        JSONObject json = new JSONObject().put("scheme", "igmobile").put("action", "offlinetxn")
                .put("serialNumber", "1234567897").put("encryptedMessage", "abc").put("mac", "m").put("version", "2");
        OfflineTransactionUrlParams txn = OfflineTransactionUrlParams.fromJSON(json);
        assertEquals("abc", txn.getEncryptedMessage());
        // Parsing the toJSON output again and comparing the results shows no field is lost or
        // renamed in either direction.
        assertEquals(json.toString(), OfflineTransactionUrlParams.fromJSON(txn.toJSON()).toJSON().toString());
        // The query leaves out scheme and mac, writes serialNumber as sn in grouped form and
        // encryptedMessage as enc.
        assertEquals("action=offlinetxn&sn=12345-67897&enc=abc&v=2", Utils.buildOfflineTransactionQuery(txn));

        ActivationLaunchUrlParams activation = ActivationLaunchUrlParams.fromJSON(new JSONObject()
                .put("action", "activate").put("regUrl", "https://reg.example").put("regPwd", "pw").put("serialNumber", "1234567897"));
        assertEquals("pw", activation.getRegistrationPassword());
        assertEquals("https://reg.example", activation.getRegistrationUrl());
        // A missing scheme stays null and is left out of toJSON rather than written as null.
        assertNull(activation.getScheme());
        assertFalse(activation.toJSON().has("scheme"));
        assertEquals("1234567897", ActivationLaunchUrlParams.fromJSON(activation.toJSON()).getSerialNumber());
    }

    @Test
    public void transactionFromJsonReadsServerKeysAndRoundTrips() throws Exception {
        // Server keys are lower-case, such as txnid, transactionmode and userid, and date is given
        // in seconds.
        Transaction t = Transaction.fromJSON(new JSONObject().put("txnid", "t-1").put("date", 1600000000L)
                .put("transactionmode", "ONLINE").put("response", "CONFIRM").put("userid", " bob ")
                .put("appname", "Bank").put("summary", " Pay ").put("priority", "high").put("queued", true)
                .put("transactioninfo", new org.json.JSONArray().put(new JSONObject().put("detail", "amount").put("value", "10"))));
        assertEquals("t-1", t.getTransactionId());
        // 1600000000 seconds becomes 1600000000000 milliseconds.
        assertEquals(1600000000000L, t.getDate().getTime());
        assertEquals(TransactionMode.ONLINE, t.getTransactionMode());
        assertEquals(TransactionResponse.CONFIRM, t.getTransactionResponse());
        // User id and summary are trimmed.
        assertEquals("bob", t.getUserId());
        assertEquals("Pay", t.getSummary());
        // The priority string high becomes 9.
        assertEquals(9, t.getPriority());
        assertTrue(t.isQueueFlag());
        assertEquals("10", t.getDetails()[0].getValue());
        assertEquals(t.toString(), Transaction.fromJSON(t.toJSON()).toString());

        // Here the mode is not read as ONLINE, so it falls back to CLASSIC, and the unrecognised
        // response maybe becomes null instead of throwing.
        Transaction odd = Transaction.fromJSON(new JSONObject().put("transactionId", "t-2").put("mode", "online").put("response", "maybe"));
        assertEquals(TransactionMode.CLASSIC, odd.getTransactionMode());
        assertNull(odd.getTransactionResponse());
    }

    @Test
    public void transactionDigestFollowsModeAndResponse() {
        Transaction t = new Transaction();
        // The id contains a colon and a backslash so the escaping shows: each gets a backslash in
        // front, turning id:1\x into id\:1\\x.
        t.setTransactionId("id:1\\x");
        TransactionDetail detail = new TransactionDetail();
        detail.setDetail("amount");
        detail.setValue("10");
        t.setDetails(new TransactionDetail[]{detail});
        // A CLASSIC transaction is digested as the id followed by each detail's name and value,
        // every field ending in a colon.
        assertEquals("id\\:1\\\\x:amount:10:", new String(t.computeDigest(), StandardCharsets.UTF_8));
        t.setTransactionMode(TransactionMode.ONLINE);
        t.setTransactionResponse(TransactionResponse.CANCEL);
        // ONLINE with CANCEL drops the details; with CONFIRM the response goes after the id and
        // the details follow it.
        assertEquals("id\\:1\\\\x:CANCEL:", new String(t.computeDigest(), StandardCharsets.UTF_8));
        t.setTransactionResponse(TransactionResponse.CONFIRM);
        assertEquals("id\\:1\\\\x:CONFIRM:amount:10:", new String(t.computeDigest(), StandardCharsets.UTF_8));
        // A 200-character value makes the text far longer than 32 bytes, and computeDigest then
        // returns 32 bytes, the size of a SHA-256 hash, instead of the text.
        detail.setValue(new String(new char[200]).replace('\0', 'v'));
        assertEquals(32, t.computeDigest().length);
    }

    @Test
    public void mobileSecurityPolicyReadsBothFormsAndFallsBackToDefaults() {
        // Here the policy value is a JSON string holding JSON; the second form below gives it as a
        // nested object.
        MobileSecurityPolicy fromString = new MobileSecurityPolicy(
                "{\"policy\":\"{\\\"allowUnsecured\\\":true,\\\"allowFaceRecognition\\\":false,\\\"trustedExecution\\\":\\\"ALLOWED\\\"}\"}");
        assertTrue(fromString.isUnsecuredAllowed());
        assertFalse(fromString.isFaceRecognitionAllowed());
        assertEquals(TeePolicy.ALLOWED, fromString.getTeePolicy());
        assertTrue(fromString.isActivationOrUsageAllowed());
        Bundle bundle = fromString.getBundle();
        // Converting to a Bundle and back keeps the same policy text.
        assertEquals(fromString.getSecurityPolicy(), new MobileSecurityPolicy(bundle).getSecurityPolicy());

        MobileSecurityPolicy fromObject = new MobileSecurityPolicy("{\"policy\":{\"allowUnsecured\":true,\"trustedExecution\":\"REQUIRED\"}}");
        assertTrue(fromObject.isUnsecuredAllowed());
        // trustedExecution REQUIRED is read as TeePolicy.NOT_ALLOWED.
        assertEquals(TeePolicy.NOT_ALLOWED, fromObject.getTeePolicy());

        // Unparseable input does not throw: unsecured use is off, face recognition is on and
        // getSecurityPolicy returns null.
        MobileSecurityPolicy broken = new MobileSecurityPolicy("not json");
        assertFalse(broken.isUnsecuredAllowed());
        assertTrue(broken.isFaceRecognitionAllowed());
        assertNull(broken.getSecurityPolicy());
    }
}
