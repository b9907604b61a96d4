package melvoRix.ui;

import java.net.URLConnection;

/** The type of a service response, read from its content type. */
public final class ResponseTypes {
    /** The media type of an error body (RFC 7807). */
    public static final String ERROR_RESPONSE = "application/problem+json";

    private ResponseTypes() {
    }

    public static String getResponseType(URLConnection connection) {
        String type = connection == null ? null : connection.getContentType();
        if (type == null) {
            return null;
        }
        int end = type.indexOf(';');
        return (end < 0 ? type : type.substring(0, end)).trim().toLowerCase(java.util.Locale.ROOT);
    }
}
