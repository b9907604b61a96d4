package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

/**
 * Sends the SDK's requests to a server.
 */
public interface CommCallback {

    CommResult get(CommRequest request) throws IdentityGuardMobileException;

    CommResult post(CommRequest request) throws IdentityGuardMobileException;
}
