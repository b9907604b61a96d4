/*
 * Signals that a computed MAC differs from the given one; a caller may supply its own message.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class MacMismatchException extends IdentityGuardMobileException {

    public MacMismatchException() {
        super("Computed MAC does not match the provided MAC.");
    }

    public MacMismatchException(String message) {
        super(message);
    }
}
