/*
 * Signals a response that reached the largest size its request accepts.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class MaxSizeReachedException extends IdentityGuardMobileException {

    public MaxSizeReachedException() {
        super("The maximum response size was reached.");
    }
}
