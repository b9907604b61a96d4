// Stand-in for the SDK commons' KNYNetworkUtility: sends the request it is given over
// HttpURLConnection on a background thread and hands the response to the callback. Query
// parameters go into the URL; a POST sends its body. No integrity check is made.
package com.wellato.sdkcommons.Network;

import com.wellato.sdkcommons.Exceptions.NetworkException;
import com.wellato.sdkcommons.Network.NetworkCore.INetworkCallback;
import com.wellato.sdkcommons.Network.NetworkCore.KNYHttpResponse;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public final class KNYNetworkUtility {
    /** Error code of a request that got no HTTP response. */
    static final int NO_RESPONSE = 1011;

    private KNYNetworkUtility() {
    }

    public static void GET(String url, Map<String, String> requestParams, HashMap<String, String> headers,
            INetworkCallback callback, Map<String, Object> configFlags) {
        send("GET", url, requestParams, headers, null, null, callback);
    }

    public static void POST(String url, Map<String, String> requestParams, HashMap<String, String> headers,
            KNYRequestContentType contentType, String body, INetworkCallback callback,
            Map<String, Object> configFlags) {
        send("POST", url, requestParams, headers, contentType, body, callback);
    }

    private static void send(final String method, final String url, final Map<String, String> requestParams,
            final Map<String, String> headers, final KNYRequestContentType contentType, final String body,
            final INetworkCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HashMap<String, Object> metaData = null;
                NetworkException failure = null;
                try {
                    KNYHttpResponse response = execute(method, withQuery(url, requestParams), headers, contentType, body);
                    metaData = new HashMap<>();
                    metaData.put("httpResponse", response);
                    metaData.put("IntegrityStatus", KNYIntegrityCheckStatus.notPerformed);
                    if (response.getStatusCode() >= 400) {
                        failure = new NetworkException(response.getStatusCode(), "NetworkError",
                                "Request failed with HTTP status " + response.getStatusCode());
                    }
                } catch (IOException | RuntimeException e) {
                    failure = new NetworkException(NO_RESPONSE, "NetworkError", "Request failed: " + e, e);
                }
                callback.onNetworkResponseReceived(metaData, failure);
            }
        }, "KNYNetworkUtility").start();
    }

    static String withQuery(String url, Map<String, String> params) throws UnsupportedEncodingException {
        if (params == null || params.isEmpty()) {
            return url;
        }
        StringBuilder query = new StringBuilder(url).append(url.contains("?") ? '&' : '?');
        boolean first = true;
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (!first) {
                query.append('&');
            }
            first = false;
            query.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue() == null ? "" : entry.getValue(), "UTF-8"));
        }
        return query.toString();
    }

    static KNYHttpResponse execute(String method, String url, Map<String, String> headers,
            KNYRequestContentType contentType, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (header.getValue() != null) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                if (contentType != null) {
                    connection.setRequestProperty("Content-Type", contentType.mimeType);
                }
                byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
                connection.setDoOutput(true);
                connection.setFixedLengthStreamingMode(bytes.length);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(bytes);
                }
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            return new KNYHttpResponse(status, in == null ? null : readAll(in));
        } finally {
            connection.disconnect();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream stream = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = stream.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }
    }
}
