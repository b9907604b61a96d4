/*
 * run() appends each parameter to serviceUrl as an encoded key=value pair and sends one GET. A 200
 * hands the whole body, read as UTF-8, to onEvent; any other status goes to onFinish with its code
 * and message. Any exception, including one thrown from onEvent, ends in onFinish(-1, message).
 */
package melvoRix.ui;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/** Sends a directions request with a plain GET on its own thread and hands the answer back. */
class RequestTask implements Runnable {
    final DirectionsRequest request;

    RequestTask(DirectionsRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            StringBuilder url = new StringBuilder(this.request.serviceUrl);
            // Starts with '?' unless the URL already has a query, then uses '&' between pairs. For
            // example, base x?a=1 with {b: "c d"} gives x?a=1&b=c+d.
            char separator = this.request.serviceUrl.indexOf('?') < 0 ? '?' : '&';
            for (Object item : this.request.parameters.entrySet()) {
                Map.Entry entry = (Map.Entry) item;
                url.append(separator).append(URLEncoder.encode(String.valueOf(entry.getKey()), "UTF-8"))
                        .append('=').append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
                separator = '&';
            }
            connection = (HttpURLConnection) new URL(url.toString()).openConnection();
            connection.setRequestMethod("GET");
            int status = connection.getResponseCode();
            // Only 200 counts as success, so a 204 also goes to onFinish.
            if (status != HttpURLConnection.HTTP_OK) {
                this.request.onFinish(status, connection.getResponseMessage(), null);
                return;
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
            }
            this.request.onEvent(body.toString("UTF-8"), null);
        } catch (Exception e) {
            this.request.onFinish(-1, e.getMessage(), null);
        } finally {
            // Disconnect runs on every path, after whichever callback was made.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
