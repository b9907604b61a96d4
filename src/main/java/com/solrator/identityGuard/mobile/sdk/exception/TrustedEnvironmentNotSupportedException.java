/*
 * Callers cannot pass their own text, because each cause of failure gets its own static factory
 * and fixed message. Callers throw the result of a factory, for example "throw
 * TrustedEnvironmentNotSupportedException.noHardware()".
 */
package com.solrator.identityGuard.mobile.sdk.exception;

/**
 * The trusted execution environment (TEE) that a policy asks for cannot be used; the factory
 * methods name why.
 */
public class TrustedEnvironmentNotSupportedException extends IdentityGuardMobileException {

    /**
     * Private, so the factory methods below are the only way to build one.
     */
    private TrustedEnvironmentNotSupportedException(String message) {
        super(message);
    }

    public static TrustedEnvironmentNotSupportedException noHardware() {
        return new TrustedEnvironmentNotSupportedException("The trusted execution environment is not available on this device.");
    }

    /**
     * Covers a device without a licence; noServerLicense covers the server side, and noAccept
     * covers a licence that was offered but not accepted.
     */
    public static TrustedEnvironmentNotSupportedException noLicense() {
        return new TrustedEnvironmentNotSupportedException("The trusted execution environment is not licensed on this device.");
    }

    public static TrustedEnvironmentNotSupportedException noAccept() {
        return new TrustedEnvironmentNotSupportedException("The trusted execution environment license was not accepted.");
    }

    public static TrustedEnvironmentNotSupportedException noServerLicense() {
        return new TrustedEnvironmentNotSupportedException("The server is not licensed for the trusted execution environment.");
    }

    public static TrustedEnvironmentNotSupportedException noStorage() {
        return new TrustedEnvironmentNotSupportedException("The trusted execution environment has no storage left for the tokens.");
    }

    public static TrustedEnvironmentNotSupportedException unknown() {
        return new TrustedEnvironmentNotSupportedException("The trusted execution environment cannot be detected.");
    }
}
