package com.solrator.identityGuard.mobile.sdk;

import java.util.Hashtable;

/**
 * A request to send: its URL, its form parameters and the largest response accepted (negative:
 * no limit).
 */
public class CommRequest {
    private String url;
    private Hashtable<String, String> parameters;
    private int maximumResponseSize = -1;

    public String getURL() {
        return url;
    }

    public void setURL(String url) {
        this.url = url;
    }

    public Hashtable<String, String> getParameters() {
        return parameters;
    }

    public void setParameters(Hashtable<String, String> parameters) {
        this.parameters = parameters;
    }

    public int getMaximumResponseSize() {
        return maximumResponseSize;
    }

    public void setMaximumResponseSize(int maximumResponseSize) {
        this.maximumResponseSize = maximumResponseSize;
    }
}
