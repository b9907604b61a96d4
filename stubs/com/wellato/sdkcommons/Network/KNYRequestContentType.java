// Stand-in for the SDK commons' KNYRequestContentType: the content type of a request body.
package com.wellato.sdkcommons.Network;

public enum KNYRequestContentType {
    KNYRequestContentTypeJSON("application/json");

    final String mimeType;

    KNYRequestContentType(String mimeType) {
        this.mimeType = mimeType;
    }
}
