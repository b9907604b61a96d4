/*
 * Raised with a fixed message when an activation code has expired.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class ActivationCodeExpiredException extends IdentityGuardMobileException {

    public ActivationCodeExpiredException() {
        super("The activation code has expired.");
    }
}
