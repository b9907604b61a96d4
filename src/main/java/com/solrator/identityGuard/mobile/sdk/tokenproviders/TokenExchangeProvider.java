package com.solrator.identityGuard.mobile.sdk.tokenproviders;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;

/**
 * Activates tokens straight into a third-party token manager.
 */
public interface TokenExchangeProvider {

    /**
     * A token held by the manager, and the instructions the server sent with it.
     */
    class SecuredTokenInfo {
        public String tokenId;
        public JSONObject instructions;
    }

    void fillParamsForTokenActivation(Hashtable<String, String> params, String url, String regPassword, String serialNumber) throws IdentityGuardMobileException;

    boolean canActivateLocally(JSONObject data);

    Map<SoftTokenType, SecuredTokenInfo> activateLocally(JSONObject data, String serialNumber) throws IdentityGuardMobileException;
}
