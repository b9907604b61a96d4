/*
 * Signals text that is not valid Base64; a caller may supply its own message.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class BadBase64EncodingException extends IdentityGuardMobileException {

    public BadBase64EncodingException() {
        super("Bad Base-64 encoding.");
    }

    public BadBase64EncodingException(String message) {
        super(message);
    }
}
