/*
 * Signals that the connection to the server failed, with a fixed message.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class ConnectionFailedException extends IdentityGuardMobileException {

    public ConnectionFailedException() {
        super("The connection to the server failed.");
    }
}
