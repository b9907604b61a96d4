/*
 * Runs NetworkUtils against a loopback HTTP server started before each test, which records the
 * request body and four headers and answers with the preset status and text. Each call blocks on a
 * Result latch, so assertions follow the callback. SessionInfo.authToken is static, so it is
 * cleared after each test.
 */
package sync.kony.com.syncv2library.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.wellato.sdkcommons.Exceptions.NetworkException;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private HttpServer server;
    private String base;
    private final AtomicReference<String> lastBody = new AtomicReference<>();
    /**
     * Written by the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile int replyStatus;
    private volatile String replyText;
    private final HashMap<String, String> lastHeaders = new HashMap<>();

    /** Records each request and answers with replyStatus and replyText. */
    @Before
    public void startServer() throws Exception {
        // Port 0 lets the system choose a free port, which is read back when building base.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/reply", exchange -> {
            lastBody.set(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            // Only these four headers are recorded; one absent from the request is stored as null,
            // overwriting the previous request's value.
            for (String name : new String[] {"X-Http-Method-Override", "X-Kony-RequestId", "X-Kony-Authorization", "X-Custom"}) {
                lastHeaders.put(name, exchange.getRequestHeaders().getFirst(name));
            }
            byte[] reply = replyText.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(replyStatus, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort() + "/reply";
    }

    @After
    public void stopServer() {
        server.stop(0);
        SessionInfo.authToken = null;
    }

    /**
     * Counts down once when called, so await returns after the first callback; a later call would
     * overwrite response and error.
     */
    private static class Result implements sync.kony.com.syncv2library.core.callbacks.network.ResponseCallback {
        final CountDownLatch done = new CountDownLatch(1);
        String response;
        NetworkException error;

        @Override
        public void onResult(String response, NetworkException error) {
            this.response = response;
            this.error = error;
            done.countDown();
        }

        Result await() throws InterruptedException {
            // Fails the test if no callback arrives within ten seconds instead of hanging.
            assertTrue(done.await(10, TimeUnit.SECONDS));
            return this;
        }
    }

    /**
     * reply is "status/body", split at the first slash: "200/{"opstatus":0}" gives status 200 and
     * body {"opstatus":0}, so the body may itself contain slashes.
     */
    private Result post(String reply, HashMap<String, String> headers) throws InterruptedException {
        int slash = reply.indexOf('/');
        replyStatus = Integer.parseInt(reply.substring(0, slash));
        replyText = reply.substring(slash + 1);
        Result result = new Result();
        NetworkUtils.post(base, headers, null, "{\"q\":1}", result, null);
        return result.await();
    }

    @Test
    public void postSendsBodyAndHeadersAndHandsBackTheBody() throws Exception {
        SessionInfo.authToken = "session-token";
        HashMap<String, String> headers = new HashMap<>();
        headers.put("X-Custom", "yes");
        Result result = post("200/{\"opstatus\":0,\"v\":7}", headers);
        assertNull(result.error);
        assertEquals("{\"opstatus\":0,\"v\":7}", result.response);
        assertEquals("{\"q\":1}", lastBody.get());
        assertEquals("GET", lastHeaders.get("X-Http-Method-Override"));
        assertEquals("session-token", lastHeaders.get("X-Kony-Authorization"));
        assertEquals("yes", lastHeaders.get("X-Custom"));
        // Only presence is checked, since the test does not fix the request id value.
        assertNotNull(lastHeaders.get("X-Kony-RequestId"));

        // A caller-supplied authorization header wins over SessionInfo.authToken, which is still
        // set from the start of this test.
        HashMap<String, String> override = new HashMap<>();
        override.put("X-Kony-Authorization", "caller-token");
        post("200/{\"opstatus\":0}", override);
        assertEquals("caller-token", lastHeaders.get("X-Kony-Authorization"));
    }

    @Test
    public void getHandsBackTheBody() throws Exception {
        // Set directly because get takes no request body; 500150 comes back without an error,
        // unlike 500201 below.
        replyStatus = 200;
        replyText = "{\"opstatus\":500150}";
        Result result = new Result();
        NetworkUtils.get(base, new HashMap<>(), null, result, null);
        result.await();
        assertNull(result.error);
        assertEquals("{\"opstatus\":500150}", result.response);
    }

    @Test
    public void opstatusOutsideTheSuccessRangesIsAnErrorWithTheBody() throws Exception {
        Result failed = post("200/{\"opstatus\":500201}", new HashMap<>());
        assertEquals("Server responded with error opstatus", failed.error.getMessage());
        assertEquals("{\"opstatus\":500201}", failed.response);

        assertEquals("The upload request is already in progress",
                post("200/{\"opstatus\":500210}", new HashMap<>()).error.getMessage());
        assertTrue(post("200/{\"result\":1}", new HashMap<>()).error.getMessage().contains("opstatus key missing"));
        assertTrue(post("200/not json", new HashMap<>()).error.getMessage().contains("invalid JSON"));
    }

    @Test
    public void httpFailuresAndADownServerReachTheCallback() throws Exception {
        // HTTP 504 is reported as a connection timeout with a null response, even though the
        // server sent a body.
        Result timeout = post("504/late", new HashMap<>());
        assertNull(timeout.response);
        assertEquals("Network call failed due to connection timeout", timeout.error.getMessage());

        // Stopping the server makes the connection fail; the callback must still fire, with only
        // an error.
        server.stop(0);
        Result down = post("200/{\"opstatus\":0}", new HashMap<>());
        assertNull(down.response);
        assertNotNull(down.error);
    }

    @Test
    public void checkOpStatusPassesOnlyZeroWithoutMessage() throws Exception {
        // Status 0 with an empty message passes; status 1 with null and status 0 with "failed"
        // each throw a NetworkException whose message is the given string.
        NetworkUtils.checkOpStatus(0, "");
        for (Object[] bad : new Object[][] {{1, null}, {0, "failed"}}) {
            try {
                NetworkUtils.checkOpStatus((Integer) bad[0], (String) bad[1]);
                // An AssertionError is not a NetworkException, so it escapes the catch and fails
                // the test.
                throw new AssertionError("no exception for " + bad[0]);
            } catch (NetworkException expected) {
                assertEquals(bad[1], expected.getMessage());
            }
        }
    }
}
