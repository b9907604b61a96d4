/*
 * Reports and obtains a third-party token manager's licence. It tells whether the manager may be
 * used, describes a failure with two int values, fetches a licence during activation and returns
 * the registration password to pass on, and applies a mobile security policy.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.CommCallback;
import com.solrator.identityGuard.mobile.sdk.MobileSecurityPolicy;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * The licence of a third-party token manager.
 */
public interface TokenLicenseProvider {

    boolean isLicensedForUse();

    int getLicenseFailure();

    int getLicenseFailureCode();

    /**
     * @return the registration password to send on
     */
    String fetchLicenseAsRequired(CommCallback callback, String url, String apiVersion, String regPassword, String serialNumber) throws IdentityGuardMobileException;

    void activate(MobileSecurityPolicy policy) throws IdentityGuardMobileException;
}
