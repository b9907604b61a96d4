/*
 * Signals that the device has no network access, with a fixed message.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class NoNetworkAvailableException extends IdentityGuardMobileException {

    public NoNetworkAvailableException() {
        super("This device does not have network access.");
    }
}
