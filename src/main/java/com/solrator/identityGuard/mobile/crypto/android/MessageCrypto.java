/*
 * Handles encrypted offline-transaction messages. Key material is derived by PBKDF2 or by an
 * OTPProvider, using the first 8 bytes of the Base64-decoded message as salt. Slices of that one
 * derived array key an HMAC-SHA256 check truncated to 12 bytes, and supply the AES-CBC key and IV
 * that decrypt the rest of the message. buildQuery builds the transaction query string.
 * generateRsaKeyPair and rsaDecrypt cover RSA-OAEP separately.
 */
package com.solrator.identityGuard.mobile.crypto.android;

import app.activation.BytePacker;

import android.util.Base64;

import com.solrator.identityGuard.mobile.client.crypto.Pbkdf2;
import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.IdentityProvider;
import com.solrator.identityGuard.mobile.sdk.OfflineTransactionUrlParams;
import com.solrator.identityGuard.mobile.sdk.SdkLogger;
import com.solrator.identityGuard.mobile.sdk.exception.BadBase64EncodingException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.OTPProvider;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.PrivateKey;
import java.security.spec.MGF1ParameterSpec;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.OAEPParameterSpec;
import javax.crypto.spec.PSource;
import javax.crypto.spec.SecretKeySpec;

public class MessageCrypto {
    private static String TAG = "a";

    public static String buildQuery(OfflineTransactionUrlParams offlineTransactionUrlParams) throws IdentityGuardMobileException {
        try {
            // Parameters come in the fixed order action, sn, enc, v. Only enc is URL-encoded; the
            // other values are inserted as they are.
            String query = "action=" + offlineTransactionUrlParams.getAction() + "&";
            query = query + "sn=" + formatSerialNumber(offlineTransactionUrlParams.getSerialNumber()) + "&";
            query = query + "enc=" + URLEncoder.encode(offlineTransactionUrlParams.getEncryptedMessage(), "UTF-8") + "&";
            query = query + "v=" + offlineTransactionUrlParams.getVersion();
            return query;
        } catch (UnsupportedEncodingException e) {
            throw new IdentityGuardMobileException("Encoding exception while trying to verify MAC");
        }
    }

    private static String formatSerialNumber(String serialNumber) {

        // Serials already containing '-' pass through unchanged. Only undashed ones go to
        // IdentityProvider.formatCode with 5 and '-'.
        if(!serialNumber.contains("-")) {
            serialNumber = IdentityProvider.formatCode(serialNumber,5, '-');
        }
        return serialNumber;
    }

    public static KeyPair generateRsaKeyPair() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(2048);
        return generator.generateKeyPair();
    }

    public static boolean verifyMac(byte[] derivedKeys, String message, String expectedMac) throws IdentityGuardMobileException {
        // Bytes 16 to 48 of the derived array (32 bytes) key the HMAC. copyOfRange zero-pads a
        // shorter array instead of failing.
        byte[] macKey = Arrays.copyOfRange(derivedKeys, 16, 48);
        message = computeHmac(macKey, message);
        if (message == null) {
            throw new IdentityGuardMobileException("Failed to compute MAC based from encrypted URL.");
        } else {
            // computeHmac's Base64 text ends in a newline, so it is trimmed before comparing. 12
            // MAC bytes encode to 16 characters.
            message = message.trim();
            message.replaceAll("\\p{C}", "");
            // A mismatch throws MacMismatchException instead of returning false, so a normal
            // return is always true.
            if (!message.equals(expectedMac)) {
                throw new MacMismatchException("Computed MAC does not match the provided MAC.");
            } else {
                return true;
            }
        }
    }

    public static byte[] deriveKey(Identity identity, OTPProvider otpProvider, String encodedMessage) throws IdentityGuardMobileException {
        // The salt is the first 8 bytes of the message decoded with flag 2 (Base64.NO_WRAP). The
        // encoded message itself, 1000 and 512 are passed to the provider unchanged.
        return otpProvider.deriveKey(identity, encodedMessage, Arrays.copyOfRange(Base64.decode(encodedMessage.getBytes(StandardCharsets.UTF_8), 2), 0, 8), 1000, 512);
    }

    public static byte[] rsaDecrypt(PrivateKey privateKey, String encoded) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/OAEPWithSHA-256AndMGF1Padding");
        // Mode 2 is DECRYPT_MODE. The explicit OAEP spec makes MGF1 use SHA-256 as well as the
        // OAEP digest.
        cipher.init(2, privateKey, new OAEPParameterSpec("SHA-256", "MGF1", MGF1ParameterSpec.SHA256, PSource.PSpecified.DEFAULT));
        return cipher.doFinal(BytePacker.decode(encoded));
    }

    // Derived key layout: bytes 0-16 AES key, 16-48 MAC key, 48-64 IV; the message is an 8-byte salt followed by the ciphertext.
    public static byte[] aesDecryptWithDerivedKey( byte[] derivedKeys, String encodedMessage) throws IdentityGuardMobileException {

        // A 16-byte key selects AES-128.
        byte[] encKeyBytes = Arrays.copyOfRange(derivedKeys, 0, 16);
        byte[] ivBytes = Arrays.copyOfRange(derivedKeys, 48, 64);

        try {
            byte[] decodedMessage = Base64.decode(encodedMessage.getBytes(StandardCharsets.UTF_8), 2);
            // A decoded message shorter than 8 bytes makes copyOfRange throw
            // IllegalArgumentException, which is then reported as BadBase64EncodingException, the
            // same as a real decoding error.
            byte[] cipherText = Arrays.copyOfRange(decodedMessage, 8, decodedMessage.length);
            return aesCbcDecrypt(encKeyBytes, ivBytes, cipherText);
        } catch (IllegalArgumentException e) {
            throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + e.getMessage());
        }
    }

    public static byte[] pbkdf2(byte[] password, byte[] salt) {
        // 1000 and 64 are passed to Pbkdf2.kdf. verifyMac and aesDecryptWithDerivedKey read slices
        // up to byte 64 of its result.
        return (new Pbkdf2()).kdf(password, salt, 1000, 64);
    }

    public static byte[] aesCbcDecrypt(byte[] encKey, byte[] iv, byte[] cipherText) throws IdentityGuardMobileException {
        try {
            SecretKeySpec encSecretKey = new SecretKeySpec(encKey, "AES");
            IvParameterSpec ivSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(2, encSecretKey, ivSpec);
            // Padding is checked during doFinal, so a wrong key or IV usually fails here. Every
            // such failure is wrapped in IdentityGuardMobileException.
            return cipher.doFinal(cipherText);
        } catch (Exception e) {
            throw new IdentityGuardMobileException("Error decrypting message.\n" + e.getMessage());
        }
    }

    // Derives the key material from the password, using the first 8 decoded bytes of the message as salt.
    public static byte[] decryptWithDerivedKeys(byte[] password, String encodedMessage) throws IdentityGuardMobileException {
        try {
            // Decodes with flag 0 (Base64.DEFAULT), unlike the NO_WRAP used elsewhere. A message
            // that decodes to fewer than 8 bytes gives a salt zero-padded to 8 bytes by
            // copyOfRange.
            return pbkdf2(password, Arrays.copyOfRange(Base64.decode(encodedMessage.getBytes(StandardCharsets.UTF_8), 0), 0, 8));
        } catch (IllegalArgumentException e) {
            throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + e.getMessage());
        } catch (Exception e) {
            // Any other failure is logged and returns null instead of throwing.
            SdkLogger.error(e, TAG, "Error while deriving keys");
            return null;
        }
    }

    public static String computeHmac(byte[] derivedKey, String message) throws IdentityGuardMobileException {
        String mac = null;

        try {
            Mac hmacSha256 = Mac.getInstance("HmacSHA256");
            SecretKeySpec secretKey = new SecretKeySpec(derivedKey, "HmacSHA256");
            hmacSha256.init(secretKey);
            byte[] macBytes = hmacSha256.doFinal(message.getBytes(StandardCharsets.UTF_8));
            // Only the first 12 of the 32 HMAC bytes are kept. Flag 0 (DEFAULT) encoding appends
            // the trailing newline that verifyMac trims.
            byte[] truncatedMac = Arrays.copyOfRange(macBytes, 0, 12);
            mac = new String(Base64.encode(truncatedMac, 0));
        } catch (InvalidKeyException e) {
            throw new IdentityGuardMobileException("Invlaid HMAC key.\n" + e.getMessage());
        } catch (NoSuchAlgorithmException e) {
            throw new IdentityGuardMobileException("Invlaid algorithm.\n" + e.getMessage());
        }
        return mac;
    }
}
