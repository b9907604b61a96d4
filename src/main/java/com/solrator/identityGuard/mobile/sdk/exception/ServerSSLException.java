/*
 * Signals an error in the SSL connection, with a fixed message.
 */
package com.solrator.identityGuard.mobile.sdk.exception;

public class ServerSSLException extends IdentityGuardMobileException {

    public ServerSSLException() {
        super("SSL connection error.");
    }
}
