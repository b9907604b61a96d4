package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.SdkLogger;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * Loads a third-party token manager by its class name.
 */
public class ThirdPartyTokenManagerFactory {

    /**
     * @param className the manager's class name; null when no manager is named
     * @return the manager, or null when none is named or its class is not present
     * @throws IdentityGuardMobileException if the named class is present but is no usable manager
     */
    public static ThirdPartyTokenManager getProvider(String className) throws IdentityGuardMobileException {
        if (className == null) {
            return null;
        }
        try {
            return (ThirdPartyTokenManager) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ClassNotFoundException e) {
            SdkLogger.warn("ThirdPartyTokenManagerFactory", "Token manager {} is not present", className);
            return null;
        } catch (Exception e) {
            throw new IdentityGuardMobileException("Unable to load token manager " + className, e);
        }
    }
}
