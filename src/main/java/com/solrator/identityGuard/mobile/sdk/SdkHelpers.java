/*
 * Static helpers shared by the transaction calls. Parameters go into a Hashtable under the command
 * name, postRequest wraps them in a CommRequest for the CommCallback, and getJSONData turns the
 * reply body into JSON. The status checks compare against the protocol constants without regard to
 * case.
 */
package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.BadServerResponseException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.nio.charset.StandardCharsets;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the transaction server's form parameters, sends them and reads its JSON replies.
 */
class SdkHelpers {

    /**
     * @param pairs each a parameter name and its value; a null value is left out
     */
    static Hashtable<String, String> createTransactionParams(String command, String[]... pairs) {
        Hashtable<String, String> params = new Hashtable<>();
        // The command is put in first, so a pair that reuses the command's name replaces it.
        params.put(TransactionProvider.PROTOCOL_CMD, command);
        putTransactionParams(params, pairs);
        return params;
    }

    static void putTransactionParams(Hashtable<String, String> params, String[]... pairs) {
        for (String[] pair : pairs) {
            // Null values are skipped because Hashtable throws NullPointerException on a null
            // value. Each pair needs at least two entries and a non-null name.
            if (pair[1] != null)
                params.put(pair[0], pair[1]);
        }
    }

    static void addAppSchemeTransactionParam(Hashtable<String, String> params) {
        // No app scheme parameter is added while PlatformDelegate has no scheme set.
        putTransactionParams(params, new String[]{TransactionProvider.PROTOCOL_APP_SCHEME, PlatformDelegate.getAppScheme()});
    }

    /**
     * @param params the form parameters; null sends none
     */
    static CommResult postRequest(CommCallback callback, String url, Hashtable<String, String> params) throws IdentityGuardMobileException {
        CommRequest request = new CommRequest();
        request.setURL(url);
        // The maximum response size stays at CommRequest's default of -1, so no limit applies.
        request.setParameters(params);
        return callback.post(request);
    }

    /**
     * @param required when true, a missing result or body is an error; else it gives null
     */
    static JSONObject getJSONData(CommResult result, boolean required) throws IdentityGuardMobileException, JSONException {
        if (result == null || result.getData() == null) {
            if (required)
                throw new BadServerResponseException("The server returned no data.");
            return null;
        }
        // The body is read as UTF-8. A body that is not a JSON object makes the constructor throw
        // JSONException.
        return new JSONObject(new String(result.getData(), StandardCharsets.UTF_8));
    }

    static boolean isAnyNull(Object... values) {
        for (Object value : values) {
            if (value == null)
                return true;
        }
        return false;
    }

    static boolean isStatusOk(String status) {
        return TransactionProvider.PROTOCOL_STATUS_OK.equalsIgnoreCase(status);
    }

    static boolean isStatusInvalidCommand(String status) {
        return TransactionProvider.PROTOCOL_STATUS_INVALID_COMMAND.equalsIgnoreCase(status);
    }

    static boolean isStatusUnsupportedVersion(String status) {
        return TransactionProvider.PROTOCOL_STATUS_UNSUPPORTED_VERSION.equalsIgnoreCase(status);
    }

    /**
     * An older server refuses a newer request with one of these statuses.
     */
    static boolean isStatusShouldTryFallback(String status) {
        return isStatusUnsupportedVersion(status) || isStatusInvalidCommand(status);
    }

    static void checkMinApiVersion(String apiVersion, int minVersion) throws IdentityGuardMobileException {
        int version;
        try {
            // A null or non-numeric value such as "2a" is reported as invalid. With "3" and
            // minVersion 4, the check below throws.
            version = Integer.parseInt(apiVersion);
        } catch (NumberFormatException e) {
            throw new IdentityGuardMobileException("Invalid API version " + apiVersion);
        }
        if (version < minVersion)
            throw new IdentityGuardMobileException("API version " + apiVersion + " is below the required version " + minVersion);
    }

    static String toIntString(boolean value) {
        return value ? "1" : "0";
    }

    static boolean toIntBoolean(String value) {
        // Only "1" after trimming gives true: " 1 " is true, while "true", "0" and null are false.
        return "1".equals(value != null ? value.trim() : null);
    }
}
