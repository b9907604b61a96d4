package com.solrator.identityGuard.mobile.sdk;

/**
 * How an identity may use the trusted execution environment (TEE), from the mobile security
 * policy's "trustedExecution" value: not at all, where it is there, for token storage at least,
 * or for storage and the secure transfer of the tokens.
 */
public enum TeePolicy {
    NOT_ALLOWED,
    ALLOWED,
    STORAGE_REQUIRED,
    REQUIRED;

    public boolean isAtLeastAllowed() {
        return compareTo(ALLOWED) >= 0;
    }

    public boolean isAtLeastRequired() {
        return compareTo(STORAGE_REQUIRED) >= 0;
    }

    public boolean isOnlyStorageRequired() {
        return this == STORAGE_REQUIRED;
    }

    public boolean isSecureTransferRequired() {
        return this == REQUIRED;
    }
}
