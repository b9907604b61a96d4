/*
 * Carries the values read from an offline activation link or QR code. The setters are
 * package-private, so only code in this package fills the values in. A getter returns null for any
 * value that was never set.
 */
package com.solrator.identityGuard.mobile.sdk;

/**
 * The activation code, serial number, registration URL and policy of a decrypted offline
 * activation link or QR code.
 */
public class OfflineActivationUrlParams extends LaunchUrlParams {
    private String activationCode;
    private String registrationUrl;
    private String serialNumber;
    private MobileSecurityPolicy mobileSecurityPolicy;

    void setActivationCode(String activationCode) {
        this.activationCode = activationCode;
    }

    void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    void setMobileSecurityPolicy(MobileSecurityPolicy mobileSecurityPolicy) {
        this.mobileSecurityPolicy = mobileSecurityPolicy;
    }

    public String getActivationCode() {
        return activationCode;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public MobileSecurityPolicy getMobileSecurityPolicy() {
        return mobileSecurityPolicy;
    }
}
