/*
 * Signals a server reply the SDK cannot use; getJSONData raises it when no body arrives.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class BadServerResponseException extends IdentityGuardMobileException {

    public BadServerResponseException() {
        super("The server returned an unexpected response.");
    }

    public BadServerResponseException(String message) {
        super(message);
    }
}
