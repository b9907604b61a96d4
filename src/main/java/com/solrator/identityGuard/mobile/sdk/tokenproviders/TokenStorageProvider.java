/*
 * Stores an identity's tokens in a third-party manager and deletes them by token id.
 * getAvailableSpace reports how much room is left.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * Token storage of a third-party token manager.
 */
public interface TokenStorageProvider {

    int getAvailableSpace() throws IdentityGuardMobileException;

    void storeTokens(Identity identity) throws IdentityGuardMobileException;

    void deleteToken(String tokenId) throws IdentityGuardMobileException;
}
