// Stand-in for the SDK commons' KNYHttpResponse: the status code and body of one HTTP response.
package com.wellato.sdkcommons.Network.NetworkCore;

public class KNYHttpResponse {
    private final int statusCode;
    private final byte[] body;

    public KNYHttpResponse(int statusCode, byte[] body) {
        this.statusCode = statusCode;
        this.body = body;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public byte[] getBody() {
        return body;
    }
}
