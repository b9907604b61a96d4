package com.solrator.identityGuard.mobile.sdk.exception;

/**
 * The SDK's own error; its subclasses name the failures callers may tell apart.
 */
public class IdentityGuardMobileException extends Exception {

    public IdentityGuardMobileException() {
        super();
    }

    public IdentityGuardMobileException(String message) {
        super(message);
    }

    public IdentityGuardMobileException(String message, Throwable cause) {
        super(message, cause);
    }
}
