package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MacMismatchException;

import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents an encrypted offline activation UrlParams containing activation code and registration URL parameters.
 *
 */
public class SecureOfflineActivationUrlParams extends LaunchUrlParams {

    private String encryptedMessage;
    private String mac;
    private String version;

    /**
     * Builds on LaunchUrlParams.fromJSON for scheme and action, then copies the three secure
     * fields. Any field that is absent from the JSON stays null.
     */
    public static SecureOfflineActivationUrlParams fromJSON(JSONObject json)
            throws Exception {
        LaunchUrlParams launchUrlParams = LaunchUrlParams.fromJSON(json);
        SecureOfflineActivationUrlParams secureOfflineActivationUrlParams = new SecureOfflineActivationUrlParams();
        secureOfflineActivationUrlParams.setScheme(launchUrlParams.getScheme());
        secureOfflineActivationUrlParams.setAction(launchUrlParams.getAction());
        if (json.has("encryptedMessage"))
            secureOfflineActivationUrlParams.setEncryptedMessage(json.getString("encryptedMessage"));
        if (json.has("mac"))
            secureOfflineActivationUrlParams.setMac(json.getString("mac"));
        if (json.has("version"))
            secureOfflineActivationUrlParams.setVersion(json.getString("version"));
        return secureOfflineActivationUrlParams;
    }

    /**
     * Sets the encrypted message from the param string of a url or qr code
     *
     * @param encryptedMessage to set
     */
    void setEncryptedMessage(String encryptedMessage) {
        this.encryptedMessage = encryptedMessage;
    }

    /**
     * Sets the mac property to represent mac from the param string of a url or
     * qr code
     *
     * @param mac to set
     */
    void setMac(String mac) {
        this.mac = mac;
    }

    /**
     * Decrypts the encrypted message stored in this object using the encryption password and generates a
     * new instance of {@link OfflineActivationUrlParams}.
     *
     * @param encryptionPassword the encryption password
     * @return An instance of OfflineActivationUrlParams
     * @throws IdentityGuardMobileException if the keys cannot be derived, the MAC does not match, the
     *         password is wrong or the decrypted message is invalid
     */
    public OfflineActivationUrlParams decryptUsingPassword(String encryptionPassword) throws IdentityGuardMobileException {
        // A null password throws NullPointerException here, before any key work is done.
        byte[] encryptionMessageDigest = encryptionPassword.getBytes(StandardCharsets.UTF_8);
        // derive the encryption and MAC secrets using the password
        byte[] key = Utils.tryDecryptPayload(encryptionMessageDigest, getEncryptedMessage());
        // A null key means no usable key could be obtained from this password and message. This is
        // reported before the MAC is checked.
        if (key == null) {
            throw new IdentityGuardMobileException("Failed to derive transaction encryption and MACing keys");
        }
        // The MAC is checked over the query rebuilt from this object before anything is decrypted.
        // A changed message or MAC therefore fails with MacMismatchException and no plaintext is
        // produced.
        String macMessage = Utils.buildSecureActivationQuery(this);
        if (!Utils.verifyMac(key, macMessage, getMac()))
            throw new MacMismatchException();
        else {
            // decrypt the message string using the derived key
            byte[] plaintextMsg = Utils.decryptPayload(key, getEncryptedMessage());
            // A null plaintext after a matching MAC is reported as a wrong password.
            if (plaintextMsg == null) {
                throw new IdentityGuardMobileException("The provided password is incorrect.");
            }
            String plaintextJSONString = new String(plaintextMsg, StandardCharsets.UTF_8);
            try {
                JSONObject plaintextJsonObj = new JSONObject(plaintextJSONString);
                // The activation code and serial number are required. regurl is optional and
                // becomes "" when absent.
                if (!plaintextJsonObj.has("ac") || !plaintextJsonObj.has("sn")) {
                    throw new IdentityGuardMobileException("Invalid offline activation link or QR code.");
                }
                String activationCode = plaintextJsonObj.getString("ac");
                String regurl = plaintextJsonObj.optString("regurl");
                String serialNumber = plaintextJsonObj.getString("sn");
                // Hyphens are only grouping, so they are dropped. For example, "1234-5678" becomes
                // "12345678".
                if (activationCode.contains("-"))
                    activationCode = activationCode.replaceAll("-", "");
                if (serialNumber.contains("-"))
                    serialNumber = serialNumber.replaceAll("-", "");
                OfflineActivationUrlParams offlineActivationUrlParams = new OfflineActivationUrlParams();
                offlineActivationUrlParams.setAction(getAction());
                offlineActivationUrlParams.setActivationCode(activationCode);
                offlineActivationUrlParams.setRegistrationUrl(regurl);
                offlineActivationUrlParams.setScheme(getScheme());
                offlineActivationUrlParams.setSerialNumber(serialNumber);
                try {
                    // The policy is read from the same decrypted JSON. If that fails, a default
                    // policy is attached and activation still succeeds.
                    MobileSecurityPolicy mobileSecurityPolicy = new MobileSecurityPolicy(plaintextJSONString);
                    offlineActivationUrlParams.setMobileSecurityPolicy(mobileSecurityPolicy);
                } catch (Exception ex) {
                    SdkLogger.error(ex, this.getClass().getSimpleName(), "Could not parse JSON string to obtain mobile security policy information for serial number {}", serialNumber);
                    MobileSecurityPolicy mobileSecurityPolicy = new MobileSecurityPolicy();
                    offlineActivationUrlParams.setMobileSecurityPolicy(mobileSecurityPolicy);
                }
                return offlineActivationUrlParams;
            } catch (JSONException e) {
                // JSON parse errors are wrapped so that callers only ever see
                // IdentityGuardMobileException.
                throw new IdentityGuardMobileException("Malformed JSON in transaction message.\n"
                        + e.getMessage());
            }
        }
    }

    /**
     * Sets the version property to represent version from the param string of a url or
     * qr code
     *
     * @param version to set
     */
    void setVersion(String version) {
        this.version = version;
    }

    /**
     * @return the encrypted message
     */
    public String getEncryptedMessage() {
        return encryptedMessage;
    }

    /**
     * @return the Message Authentication Code
     */
    public String getMac() {
        return mac;
    }

    /**
     * @return the version of the link structure
     */
    public String getVersion() {
        return version;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject parentJson = super.toJSON();
        // putOpt skips null values, so unset fields are omitted. fromJSON's has() checks then
        // leave them null when the JSON is read back.
        parentJson.putOpt("encryptedMessage", encryptedMessage);
        parentJson.putOpt("mac", mac);
        parentJson.putOpt("version", version);
        return parentJson;
    }

}
