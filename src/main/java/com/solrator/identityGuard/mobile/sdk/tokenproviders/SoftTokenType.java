package com.solrator.identityGuard.mobile.sdk.tokenproviders;

/**
 * The kinds of soft token a third-party token manager keeps for an identity.
 */
public enum SoftTokenType {
    OATH_TOTP,
    OATH_OCRA
}
