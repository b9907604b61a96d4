/*
 * Declares the code computations that a third-party token manager performs for an identity. Each
 * method is given the Identity, so the manager can find the tokens it holds for it. Failures are
 * reported through IdentityGuardMobileException.
 */
package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.Identity;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * Computes an identity's codes with keys that a third-party token manager holds.
 */
public interface OTPProvider {

    String getOtp(Identity identity) throws IdentityGuardMobileException;

    String getHmac(Identity identity, String data) throws IdentityGuardMobileException;

    String generateOcraResponse(Identity identity, byte[] question, byte[] pinHash) throws IdentityGuardMobileException;

    byte[] deriveKey(Identity identity, String data, byte[] salt, int iterations, int keyLength) throws IdentityGuardMobileException;
}
