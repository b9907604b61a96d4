/*
 * Collects name and value pairs and turns them into one browser-compatible multipart form entity,
 * with one plain-text part per pair in the order the pairs were added.
 */
package melvoRix.ui;

import org.apache.http.HttpEntity;
import org.apache.http.NameValuePair;
import org.apache.http.entity.ContentType;
import org.apache.http.entity.mime.HttpMultipartMode;
import org.apache.http.entity.mime.MultipartEntityBuilder;

import java.util.ArrayList;
import java.util.List;

/** The multipart form body of a request made of name and value pairs. */
public class MultipartHttpPost {
    private final List<NameValuePair> parts = new ArrayList<>();

    public void addParts(List<NameValuePair> pairs) {
        if (pairs != null) {
            // Pairs add up across calls, and a null list adds nothing.
            this.parts.addAll(pairs);
        }
    }

    public HttpEntity getMultiPartHttpPostEntity() {
        MultipartEntityBuilder builder = MultipartEntityBuilder.create();
        builder.setMode(HttpMultipartMode.BROWSER_COMPATIBLE);
        for (NameValuePair pair : this.parts) {
            // A null value goes out as an empty part and is not skipped, so every pair yields a
            // part.
            builder.addTextBody(pair.getName(), pair.getValue() != null ? pair.getValue() : "", ContentType.TEXT_PLAIN);
        }
        return builder.build();
    }
}
