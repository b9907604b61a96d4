/*
 * Performs HTTP and HTTPS GET and POST requests for the SDK and wraps the response code, headers
 * and body in a CommResult. get and post both go through performRequest. It checks connectivity,
 * validates the URL, opens the connection (HTTPS with a SecureSocketFactory), sends form-encoded
 * parameters for a POST, accepts only 200 and 400 responses, and reads the body through readStream
 * under the request's size limit. readStream depends on lastResponseCode and maxResponseSize,
 * which performRequest sets earlier in the same call, and it writes its result into responseData.
 * These fields are therefore shared by every request made through the single instance that
 * getInstance returns. Failures are logged and thrown as IdentityGuardMobileException or its
 * subclasses.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Patterns;

import com.solrator.identityGuard.mobile.sdk.exception.BadServerResponseException;
import com.solrator.identityGuard.mobile.sdk.exception.ConnectionFailedException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.MaxSizeReachedException;
import com.solrator.identityGuard.mobile.sdk.exception.NoNetworkAvailableException;
import com.solrator.identityGuard.mobile.sdk.exception.ServerSSLException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Enumeration;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

public class DefaultCommCallback implements CommCallback {
    public static final String LOG_COMPONENT;
    /**
     * Created by the first getInstance call and reused afterwards.
     */
    private static DefaultCommCallback instance;

    private Context context;
    /**
     * Status of the most recent request; readStream compares it with 200 to produce its return
     * value.
     */
    private int lastResponseCode;
    /**
     * Copied from the request on each call; a negative value disables the size check in
     * readStream.
     */
    private int maxResponseSize;
    private byte[] responseData;

    static {
        LOG_COMPONENT = "DefaultCommCallback";
    }

    private DefaultCommCallback(Context context) {
        this.context = context;
    }

    private CommResult performRequest(CommRequest request, boolean isPost)
            throws IdentityGuardMobileException {
        CommResult result = new CommResult();

        if (!isNetworkAvailable(context)) {
            SdkLogger.error(LOG_COMPONENT,
                    "This device does not have network access.");
            throw new NoNetworkAvailableException();
        }

        // The URL must be non-null and match Android's Patterns.WEB_URL before any connection is
        // opened.
        if (request == null
                || request.getURL() == null
                || !Patterns.WEB_URL.matcher(request.getURL()).matches()) {
            SdkLogger.error(LOG_COMPONENT, "The URL provided is invalid: {}",
                    request == null ? null : request.getURL());
            throw new IdentityGuardMobileException("The provided URL is invalid");
        }

        maxResponseSize = request.getMaximumResponseSize();
        HttpURLConnection conn = null;
        try {
            URL url = new URL(request.getURL());
            // Only URLs starting with "https" get the SecureSocketFactory; all others use a plain
            // HttpURLConnection.
            if (request.getURL().startsWith("https")) {
                HttpsURLConnection sUrlConn = (HttpsURLConnection) url
                        .openConnection();
                conn = sUrlConn;

                sUrlConn.setSSLSocketFactory(new SecureSocketFactory(context));
            } else {
                conn = (HttpURLConnection) url.openConnection();
            }

            // Connecting and each read wait at most 10 seconds, and expiry surfaces as the
            // SocketTimeoutException handled below.
            conn.setConnectTimeout(10 * 1000);
            conn.setReadTimeout(10 * 1000);
            conn.setDoInput(true);
            conn.setDoOutput(isPost); // Set to let user write to the HTTP body

            if (isPost) {
                // For POSTs, Set method to POST and any parameters that may
                // exist
                conn.setRequestMethod("POST");
                // A POST with no parameters sends an empty body.
                if (request.getParameters() != null
                        && request.getParameters().size() > 0) {
                    PrintWriter pw = new PrintWriter(conn.getOutputStream());
                    Enumeration<String> keys = request.getParameters().keys();

                    String parameters = "";
                    boolean isFirst = true;
                    while (keys.hasMoreElements()) {
                        if (!isFirst) {
                            parameters += "&";
                        } else {
                            isFirst = false;
                        }
                        String key = keys.nextElement();
                        // Keys are written as they are, and values are URL-encoded as UTF-8 and
                        // joined with "&" in the order keys() yields them. For example, a="x y"
                        // and b="1" give "a=x+y&b=1" or "b=1&a=x+y".
                        parameters += key
                                + "="
                                + URLEncoder.encode(
                                request.getParameters().get(key), "UTF-8");
                    }

                    // write out the formatted parameters to the output stream
                    pw.print(parameters);
                    // Closing flushes the PrintWriter's buffer into the request body; without it,
                    // the parameters might not be sent.
                    pw.close();
                }
            } else { // GET case
                conn.setRequestMethod("GET");
            }

            // Has no effect when getOutputStream has already connected for a POST; getResponseCode
            // then sends the request and reads the status.
            conn.connect();
            lastResponseCode = conn.getResponseCode();

            // Only 200 and 400 get through, and a 400 reaches the caller as a normal result
            // carrying its code and body.
            if (lastResponseCode != HttpURLConnection.HTTP_OK
                    && lastResponseCode != HttpURLConnection.HTTP_BAD_REQUEST) {
                SdkLogger
                        .error(LOG_COMPONENT,
                                "HTTP response code from {} had an unsupported value of {}.",
                                request.getURL(), lastResponseCode);
                throw new BadServerResponseException(
                        "The remote server returned an unexpected HTTP "
                                + lastResponseCode + " response code.");
            }

            result.setResponseCode(lastResponseCode);
            result.setHeaderFields(conn.getHeaderFields());

            InputStream istream;
            // Given the check above, only a 400 response reads from the error stream.
            if (lastResponseCode >= 400)
                istream = conn.getErrorStream();
            else
                istream = conn.getInputStream();

            readStream(istream);

            result.setData(responseData);
            istream.close();

        } catch (SSLException e) {
            // SSLException, MalformedURLException and SocketTimeoutException all extend
            // IOException, so they must be caught before the general IOException handler to keep
            // their specific messages.
            SdkLogger.error(e, LOG_COMPONENT, "SSL connection error");
            throw new ServerSSLException();
        } catch (MalformedURLException e) {
            SdkLogger.error(e, LOG_COMPONENT, "The provided URL is invalid.");
            throw new IdentityGuardMobileException(
                    "The provided URL is invalid.");
        } catch (MaxSizeReachedException e) {
            SdkLogger.error(e, LOG_COMPONENT, "Maximum response size reached.");
            // Rethrown unchanged so that callers can tell the size limit apart from other
            // failures.
            throw e;
        } catch (SocketTimeoutException e) {
            SdkLogger
                    .error(e,
                            LOG_COMPONENT,
                            "Timeout occurred while waiting for data to be returned from the server.");
            throw new IdentityGuardMobileException(
                    "SocketTimeout waiting for data from the server.");
        } catch (IOException e) {
            SdkLogger.error(e, LOG_COMPONENT, "Error retrieving response.");
            throw new ConnectionFailedException();
        } finally {
            if (conn != null) {
                // Runs on success and on every failure path, releasing the connection.
                conn.disconnect();
            }
        }

        return result;
    }

    private boolean isNetworkAvailable(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo[] networkInfo = connectivityManager.getAllNetworkInfo();
        for (int i = 0; i < networkInfo.length; i++) {
            // Any single network that is both available and connected counts.
            if (networkInfo[i].isAvailable() && networkInfo[i].isConnected()) {
                return true;
            }
        }
        return false;
    }

    private boolean readStream(InputStream in)
            throws MaxSizeReachedException, IOException {
        if (in == null)
            return false;

        ByteArrayOutputStream bos = new ByteArrayOutputStream();

        int bytesRead;
        byte[] buff = new byte[1024];

        while ((bytesRead = in.read(buff)) != -1) {
            bos.write(buff, 0, bytesRead);
            // The limit is checked after each chunk of up to 1024 bytes is appended. With a limit
            // of 1000, a first full chunk already exceeds it and throws; a negative limit never
            // throws.
            if (maxResponseSize >= 0 && bos.size() > maxResponseSize) {
                throw new MaxSizeReachedException();
            }
        }

        responseData = bos.toByteArray();

        // The return value only reports whether the last status was 200, and performRequest
        // ignores it.
        if (lastResponseCode == 200)
            return true;

        return false;
    }

    public static DefaultCommCallback getInstance(Context context) {
        // Only the first caller's Context is kept; the argument of every later call is ignored.
        if (instance == null)
            instance = new DefaultCommCallback(context);

        return instance;
    }

    @Override
    public CommResult get(CommRequest request)
            throws IdentityGuardMobileException {
        // GET sends no body; post differs only in the isPost flag.
        return performRequest(request, false);
    }

    @Override
    public CommResult post(CommRequest request)
            throws IdentityGuardMobileException {
        return performRequest(request, true);
    }
}
