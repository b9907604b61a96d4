package com.solrator.identityGuard.mobile.sdk.tokenproviders;

/**
 * A third-party token manager (e.g. one backed by a trusted execution environment) and the
 * providers it offers. None ships with the SDK; a manager is loaded by its class name.
 */
public interface ThirdPartyTokenManager {

    boolean isAvailable();

    boolean hasOTPProvider();

    OTPProvider getOTPProvider();

    boolean hasLicenseProvider();

    TokenLicenseProvider getLicenseProvider();

    boolean hasStorageProvider();

    TokenStorageProvider getStorageProvider();

    boolean hasExchangeProvider();

    TokenExchangeProvider getExchangeProvider();
}
