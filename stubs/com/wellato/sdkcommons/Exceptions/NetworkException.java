// Stand-in for the SDK commons' NetworkException: an error code, its domain, a message, and the
// extra information (HTTP status, body) that callers attach.
package com.wellato.sdkcommons.Exceptions;

import java.util.HashMap;

public class NetworkException extends Exception {
    private final int errorCode;
    private final String domain;
    private HashMap<String, Object> userInfo;

    public NetworkException(int errorCode, String domain, String message) {
        this(errorCode, domain, message, null);
    }

    public NetworkException(int errorCode, String domain, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
        this.domain = domain;
    }

    public void setUserInfo(HashMap<String, Object> userInfo) {
        this.userInfo = userInfo;
    }
}
