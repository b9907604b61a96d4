/*
 * Holds one soft token's state in plain fields that the rest of the SDK reads and writes; no
 * setter or getter here checks or copies a value. The registration code is sent in place of an OTP
 * until it is cleared. The registration flags record which transaction registrations hold. Policy
 * checks fall back to a default MobileSecurityPolicy when none is set. The token manager is looked
 * up by its class name on every request.
 */
package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory;

/**
 * A soft token: its ids, its seed (or the third-party tokens that stand for it), its OTP
 * settings, policy and registration state with the transaction server.
 */
public class Identity {
    private String identityId;
    private String deviceId;
    private String serialNumber;
    /**
     * The array itself is stored and returned, not a copy, so a caller that wipes the returned
     * array (for example with GeneralUtils.wipe) also clears the identity's seed.
     */
    private byte[] seed;
    private int otpLength;
    private boolean pinRequired;
    private String registrationCode;
    private boolean registeredForTransactions;
    private boolean registeredForNotifications;
    private boolean registeredForOnlineTransactions;
    private boolean registeredForOfflineTransactions;
    private boolean faceRecognitionEnabled;
    private MobileSecurityPolicy mobilePolicy;
    /**
     * Read only through getTokenManagerInstance.
     */
    private String tokenManagerClassName;
    /**
     * These ids are set here but have no getter in this class.
     */
    private String totpTokenId;
    private String ocraTokenId;

    public String getIdentityId() {
        return identityId;
    }

    public void setIdentityId(String identityId) {
        this.identityId = identityId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public byte[] getSeed() {
        return seed;
    }

    public void setSeed(byte[] seed) {
        this.seed = seed;
    }

    public int getOTPLength() {
        return otpLength;
    }

    public void setOTPLength(int otpLength) {
        this.otpLength = otpLength;
    }

    public boolean isPINRequired() {
        return pinRequired;
    }

    public void setPINRequired(boolean pinRequired) {
        this.pinRequired = pinRequired;
    }

    public String getRegistrationCode() {
        return registrationCode;
    }

    public void setRegistrationCode(String registrationCode) {
        this.registrationCode = registrationCode;
    }

    /**
     * The registration code is sent only until the first successful registration.
     */
    public void clearRegistrationCode() {
        registrationCode = null;
    }

    public String getRegistrationCodeOrOTP(String otp) {
        // With code "ABC" and otp "123456" the result is "ABC". After clearRegistrationCode the
        // same call gives "123456".
        return registrationCode != null ? registrationCode : otp;
    }

    public boolean isRegisteredForTransactions() {
        return registeredForTransactions;
    }

    public void setRegisteredForTransactions(boolean registeredForTransactions) {
        this.registeredForTransactions = registeredForTransactions;
    }

    public boolean isRegisteredForNotifications() {
        return registeredForNotifications;
    }

    public void setRegisteredForNotifications(boolean registeredForNotifications) {
        this.registeredForNotifications = registeredForNotifications;
    }

    public boolean isRegisteredForOnlineTransactions() {
        return registeredForOnlineTransactions;
    }

    public void setRegisteredForOnlineTransactions(boolean registeredForOnlineTransactions) {
        this.registeredForOnlineTransactions = registeredForOnlineTransactions;
    }

    public boolean isRegisteredForOfflineTransactions() {
        return registeredForOfflineTransactions;
    }

    public void setRegisteredForOfflineTransactions(boolean registeredForOfflineTransactions) {
        this.registeredForOfflineTransactions = registeredForOfflineTransactions;
    }

    public boolean isNotRegisteredForAnyTransactions() {
        // Notification registration is not counted, so an identity registered only for
        // notifications still gives true.
        return !registeredForTransactions && !registeredForOnlineTransactions && !registeredForOfflineTransactions;
    }

    public boolean isFaceRecognitionEnabled() {
        return faceRecognitionEnabled;
    }

    public void setFaceRecognitionEnabled(boolean faceRecognitionEnabled) {
        this.faceRecognitionEnabled = faceRecognitionEnabled;
    }

    public void setMobilePolicy(MobileSecurityPolicy mobilePolicy) {
        this.mobilePolicy = mobilePolicy;
    }

    /**
     * Without a policy the defaults hold: no use on a rooted device.
     */
    public boolean isActivationOrUsageAllowed() {
        // When no policy is set, a new default policy is built on each call; nothing is cached.
        return (mobilePolicy != null ? mobilePolicy : new MobileSecurityPolicy()).isActivationOrUsageAllowed();
    }

    public void setTokenManagerClassName(String tokenManagerClassName) {
        this.tokenManagerClassName = tokenManagerClassName;
    }

    /**
     * @return the third-party token manager that holds this identity's tokens, or null when the
     *         identity keeps its own seed
     */
    public ThirdPartyTokenManager getTokenManagerInstance() throws IdentityGuardMobileException {
        // Each call builds a new manager by reflection. A null name gives null, a class that is
        // not present logs a warning and gives null, and a class that cannot be built as a manager
        // throws.
        return ThirdPartyTokenManagerFactory.getProvider(tokenManagerClassName);
    }

    public void setTotpTokenId(String totpTokenId) {
        this.totpTokenId = totpTokenId;
    }

    public void setOcraTokenId(String ocraTokenId) {
        this.ocraTokenId = ocraTokenId;
    }
}
