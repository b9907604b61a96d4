/*
 * Static helpers for offline transactions: building URL query strings, gunzipping transaction
 * details, checking a truncated HMAC, deriving keys with PBKDF2, AES-CBC decryption, parsing
 * detail arrays from JSON, and a cached right-to-left check. The key material array is read by
 * position. Bytes 0–15 form the AES key, 16–47 the HMAC key, and 48–63 the IV, a 64-byte total
 * that matches what deriveKey returns. Ciphertext is Base64 text whose first 8 decoded bytes are a
 * salt. tryDecryptPayload feeds that salt to deriveKey, and decryptPayload skips it.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.util.Base64;

import com.solrator.identityGuard.mobile.client.crypto.Pbkdf2;
import com.solrator.identityGuard.mobile.sdk.exception.BadBase64EncodingException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Locale;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    /**
     * Null until the first isRTL(Locale) call, then fixed for the process even if the locale
     * changes or another locale is passed; volatile so other threads see the stored value.
     */
    private static volatile Boolean cachedRtl;

    /**
     * Builds "action=…&sn=…&enc=…&v=…" in that order; only enc is URL-encoded, so action and
     * version go in as given.
     */
    static String buildOfflineTransactionQuery(OfflineTransactionUrlParams params)
            throws IdentityGuardMobileException {
        String query = "";
        String action = params.getAction();
        String serialNumber = params.getSerialNumber();
        String encryptedMessage = params.getEncryptedMessage();
        String version = params.getVersion();

        try {
            query = query + "action=" + action + "&";
            query = query + "sn=" + formatSerialNumber(serialNumber) + "&";
            query = query + "enc="
                    + URLEncoder.encode(encryptedMessage, "UTF-8") + "&";
            query = query + "v=" + version;
        } catch (UnsupportedEncodingException ex) {
            throw new IdentityGuardMobileException(
                    "Encoding exception while trying to verify MAC.\n"
                            + ex.getMessage());
        }
        return query;
    }

    /**
     * Same layout as the offline query, without the serial number parameter.
     */
    static String buildSecureActivationQuery(SecureOfflineActivationUrlParams params)
            throws IdentityGuardMobileException {
        String query = "";
        String action = params.getAction();
        String encryptedMessage = params.getEncryptedMessage();
        String version = params.getVersion();

        try {
            query = query + "action=" + action + "&";
            query = query + "enc="
                    + URLEncoder.encode(encryptedMessage, "UTF-8") + "&";
            query = query + "v=" + version;
        } catch (UnsupportedEncodingException ex) {
            throw new IdentityGuardMobileException(
                    "Encoding exception while trying to verify MAC."
                            + ex.getMessage());
        }
        return query;
    }

    /**
     * @param serialNumber the string value of the serial number to format.
     * @return formatted serial number.
     */
    private static String formatSerialNumber(String serialNumber) {
        // Any dash at all counts as already formatted, so a partly dashed serial is passed through
        // unchanged.
        return serialNumber.contains("-") ? serialNumber : IdentityProvider.formatCode(
                serialNumber, 5, '-');
    }

    /**
     * Take the serialized, zipped transaction details JSON and unzips it.
     *
     * @param transDetails the serialized, zipped transaction details JSON
     * @return a string containing the transaction details (not checked for
     * validity).
     * @throws IdentityGuardMobileException if there is a problem unzipping the transaction
     *                                      details.
     */
    static String unzipTransactionDetails(byte[] transDetails)
            throws IdentityGuardMobileException {
        try {
            ByteArrayInputStream in = new ByteArrayInputStream(transDetails);
            GZIPInputStream gunzip = new GZIPInputStream(in);
            // Reads in 256-byte chunks until read returns -1; bytes that are not gzip data fail
            // with an IOException from the stream constructor or a read.
            byte[] buffer = new byte[256];
            int n;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            while ((n = gunzip.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            gunzip.close();
            // Turns the bytes into a String with the platform default charset.
            return out.toString();
        } catch (IOException e) {
            throw new IdentityGuardMobileException(
                    "Error unzipping transaction details.\n" + e.getMessage());
        }
    }

    /**
     * Never returns false: a mismatch or a null encodedMac throws MacMismatchException.
     * copyOfRange zero-pads an array shorter than 48 bytes and throws if it is under 16.
     */
    static boolean verifyMac(byte[] CAPAndIV, String unzippedTransDetails, String encodedMac) throws IdentityGuardMobileException {
        byte[] macKey;
        String encodedComputedMac;

        // Extract MAC Key and compute the MAC over the transaction details
        macKey = Arrays.copyOfRange(CAPAndIV, 16, 48);

        // Trimming drops the trailing newline that Base64.DEFAULT adds in computeHmac, so it can
        // match a MAC sent without one.
        encodedComputedMac = Utils.computeHmac(macKey, unzippedTransDetails).trim();
        encodedComputedMac.replaceAll("","");

        // MessageDigest.isEqual compares in time that does not depend on where the bytes first
        // differ.
        if (encodedMac != null && MessageDigest.isEqual(
                encodedComputedMac.getBytes(StandardCharsets.UTF_8),
                encodedMac.getBytes(StandardCharsets.UTF_8))) {
            return true;
        } else {
            throw new MacMismatchException(
                    "Computed MAC does not match the provided MAC.");
        }
    }

    /**
     * Uses bytes 0–15 as a 128-bit AES key and bytes 48–63 as the IV; a Base64 decoding error
     * surfaces as IllegalArgumentException and is rethrown as BadBase64EncodingException.
     */
    static byte[] decryptPayload(byte[] IVarray, String encodedEncryptedMessage) throws IdentityGuardMobileException {
        // Extract the encryption key and encryption IV from the CAP and IV array
        byte[] encryptionKey = Arrays.copyOfRange(IVarray, 0, 16);
        byte[] encryptionIV = Arrays.copyOfRange(IVarray, 48, 64);
        // Base64 decode the ciphertext

        try {
            byte[] rawCiphertext = Base64.decode(encodedEncryptedMessage.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

            // Decrypt the ciphertext, skipping the 8-byte salt
            return Utils.aesDecrypt(encryptionKey, encryptionIV, Arrays
                    .copyOfRange(rawCiphertext, 8, rawCiphertext.length));
        } catch (IllegalArgumentException ex) {
            throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + ex.getMessage());
        }
    }

    /**
     * Derive a 64-byte key.
     */
    static byte[] deriveKey(byte[] noncedPwd, byte[] salt) {
        // 1000 iterations with a 64-byte output, enough for the key, MAC key and IV slices read
        // elsewhere in this class.
        return new Pbkdf2().kdf(noncedPwd, salt, 1000, 64);
    }

    /**
     * Decrypt the cipher text.
     *
     * @param encKey     the encryption key
     * @param iv         the IV block
     * @param cipherText the cipher text
     * @return returns the raw data (clear text).
     * @throws IdentityGuardMobileException if decryption fails.
     */
    static byte[] aesDecrypt(byte[] encKey, byte[] iv, byte[] cipherText)
            throws IdentityGuardMobileException {
        // A wrong key or IV length, a bad padding block or a truncated ciphertext all end up as
        // one IdentityGuardMobileException with the cause's message.
        byte[] cleartext = null;
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(encKey, "AES");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            cleartext = cipher.doFinal(cipherText);
        } catch (Exception ex) {
            throw new IdentityGuardMobileException("Error decrypting message.\n"
                    + ex.getMessage());
        }
        return cleartext;
    }

    /**
     * Each element must be an object with string fields "detail" and "value", or JSONException is
     * thrown; output order follows the array, and an empty array gives an empty result.
     */
    static TransactionDetail[] parseTransactionDetails(JSONArray jsonArray) throws JSONException {
        TransactionDetail[] tDetArray;
        JSONObject jsonTD;
        TransactionDetail td;
        int jsonArraySize = jsonArray.length();
        int i;

        tDetArray = new TransactionDetail[jsonArraySize];

        for (i = 0; i < jsonArraySize; i++) {
            jsonTD = jsonArray.getJSONObject(i);

            td = new TransactionDetail();
            td.setDetail(jsonTD.getString("detail"));
            td.setValue(jsonTD.getString("value"));

            tDetArray[i] = td;
        }

        return tDetArray;
    }

    /**
     * Returns the 64-byte key derived from iv and the first 8 decoded bytes as salt, not
     * cleartext. Base64 errors become BadBase64EncodingException, and any other failure returns
     * null.
     */
    static byte[] tryDecryptPayload(byte[] iv, String encodedEncryptedMessage) throws IdentityGuardMobileException {
        byte[] salt, rawCiphertext, encryptionKey = null;

        try {
            // Base64 decode the ciphertext
            rawCiphertext = Base64.decode(encodedEncryptedMessage.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);

            // Extract the salt from the ciphertext
            salt = Arrays.copyOfRange(rawCiphertext, 0, 8);

            // Derive the encryption key (CAP + IV)
            encryptionKey = Utils.deriveKey(iv, salt);
        } catch (IllegalArgumentException ex) {
            throw new BadBase64EncodingException("Bad Base-64 encoding.\n" + ex.getMessage());
        } catch (Exception e) {
            return null;
        }
        return encryptionKey;
    }

    /**
     * Computes the HMAC (Hash-based MAC)
     *
     * @param macKey The HMAC key
     * @param data   The data to compute the HMAC over
     * @return The MAC; encoded.
     * @throws IdentityGuardMobileException Thrown if the HMAC key or algorithm
     *                                      is invalid.
     */
    static String computeHmac(byte[] macKey, String data)
            throws IdentityGuardMobileException {

        String encodedMac;

        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            SecretKeySpec signingKey = new SecretKeySpec(macKey,
                    "HmacSHA256");
            mac.init(signingKey);
            // Keeps only the first 12 of the 32 HMAC-SHA256 bytes; 12 bytes encode to exactly 16
            // Base64 characters with no padding, followed by a newline from Base64.DEFAULT.
            byte[] mBytes = Arrays.copyOfRange(
                    mac.doFinal(data.getBytes(StandardCharsets.UTF_8)), 0, 12);
            encodedMac = new String(Base64.encode(mBytes, Base64.DEFAULT));
        } catch (InvalidKeyException ex) {
            throw new IdentityGuardMobileException("Invalid HMAC key.\n"
                    + ex.getMessage());
        } catch (NoSuchAlgorithmException ex) {
            throw new IdentityGuardMobileException("Invalid algorithm.\n"
                    + ex.getMessage());
        }

        return encodedMac;
    }

    public static boolean hasNonNull(JSONObject json, String key){
        // True only when the key exists and its value is not JSON null.
        return json.has(key) && !json.isNull(key);
    }

    public static boolean isRTL() {
        // Falls back to the default locale only when nothing is cached yet.
        return cachedRtl != null ? cachedRtl : isRTL(Locale.getDefault());
    }

    public static boolean isRTL(Locale locale) {
        if (cachedRtl == null) {
            // Looks at the first character of the locale's display name; an empty display name
            // would throw at charAt(0).
            final int directionality = Character.getDirectionality(locale.getDisplayName().charAt(0));
            if(directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT ||
                    directionality == Character.DIRECTIONALITY_RIGHT_TO_LEFT_ARABIC) {
                cachedRtl = true;
            } else {
                cachedRtl = false;
            }
        }
        return cachedRtl;
    }

}
