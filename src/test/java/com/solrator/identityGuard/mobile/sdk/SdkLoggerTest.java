/*
 * Checks that SdkLogger writes info lines to standard output and errors with their exception to
 * standard error, each as the tag, a colon, two spaces and the message. Both streams are swapped
 * for in-memory ones and restored in a finally block, so a failing log call cannot leave them
 * redirected for later tests.
 */
package com.solrator.identityGuard.mobile.sdk;

import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class SdkLoggerTest {

    @Test
    public void logsTagMessageAndExceptionThroughTinylog() {
        PrintStream out = System.out;
        PrintStream err = System.err;
        ByteArrayOutputStream outBytes = new ByteArrayOutputStream();
        ByteArrayOutputStream errBytes = new ByteArrayOutputStream();
        // Passing true turns on autoflush, so output written through println is pushed into the
        // byte buffer.
        System.setOut(new PrintStream(outBytes, true));
        System.setErr(new PrintStream(errBytes, true));
        try {
            // The {} placeholders are filled in order, giving Enrolled 1 of 2.
            SdkLogger.info("Provider", "Enrolled {} of {}", 1, 2);
            SdkLogger.error(new IllegalStateException("boom"), "Provider", "Enroll failed");
        } finally {
            System.setOut(out);
            System.setErr(err);
        }
        assertTrue(outBytes.toString().contains("Provider:  Enrolled 1 of 2"));
        assertTrue(errBytes.toString().contains("Provider:  Enroll failed"));
        assertTrue(errBytes.toString().contains("IllegalStateException: boom"));
    }
}
