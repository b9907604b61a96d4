package com.solrator.identityGuard.mobile.sdk;

import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * A server's response: status code, headers and body.
 */
public class CommResult {
    private int responseCode;
    private Map<String, List<String>> headerFields;
    private byte[] data;

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public Map<String, List<String>> getHeaderFields() {
        return headerFields;
    }

    /**
     * Header names are kept without case, as HTTP defines them; the status line (null name) is
     * left out.
     */
    public void setHeaderFields(Map<String, List<String>> headerFields) {
        this.headerFields = null;
        if (headerFields != null) {
            this.headerFields = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : headerFields.entrySet()) {
                if (header.getKey() != null)
                    this.headerFields.put(header.getKey(), header.getValue());
            }
        }
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
