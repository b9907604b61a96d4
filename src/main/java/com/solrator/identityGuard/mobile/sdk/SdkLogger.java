/*
 * Static front over one tinylog TaggedLogger that prefixes each message with a caller-supplied tag
 * and a colon. Overloads without arguments pass tag and message as "{}" placeholder values.
 * Varargs overloads concatenate the tag into the format string, so placeholders in the message are
 * filled from the arguments. The Throwable overloads fall back to the plain form when the
 * exception is null.
 */
package com.solrator.identityGuard.mobile.sdk;

import org.tinylog.Logger;
import org.tinylog.TaggedLogger;

public class SdkLogger {

    /**
     * Shared by all calls, so every entry carries the same logger tag before the per-call tag.
     */
    private static TaggedLogger logger = Logger.tag("Northwind ST SDK");

    public static void debug(String tag, String message) {
        logger.debug("{}:  {}", tag, message);
    }

    public static void debug(String tag, String message, Object... arguments) {
        // The tag becomes part of the format text, so any braces in it would also be read as
        // placeholders.
        logger.debug(tag + ":  " + message, arguments);
    }

    public static void error(Throwable exception, String tag, String message) {
        // A null exception is logged without a stack trace rather than passed on to tinylog.
        if (exception == null) {
            logger.error("{}:  {}", tag, message);
        } else {
            logger.error(exception, "{}:  {}", tag, message);
        }
    }

    public static void error(Throwable exception, String tag, String message, Object... arguments) {
        if (exception == null) {
            logger.error(tag + ":  " + message, arguments);
        } else {
            logger.error(exception, tag + ":  " + message, arguments);
        }
    }

    public static void error(String tag, String message) {
        logger.error("{}:  {}", tag, message);
    }

    public static void error(String tag, String message, Object... arguments) {
        logger.error(tag + ":  " + message, arguments);
    }

    public static void warn(Throwable exception, String tag, String message, Object... arguments) {
        if (exception == null) {
            logger.warn(tag + ":  " + message, arguments);
        } else {
            logger.warn(exception, tag + ":  " + message, arguments);
        }
    }

    public static void info(String tag, String message) {
        logger.info("{}:  {}", tag, message);
    }

    public static void info(String tag, String message, Object... arguments) {
        logger.info(tag + ":  " + message, arguments);
    }

    public static void warn(String tag, String message) {
        logger.warn("{}:  {}", tag, message);
    }

    public static void warn(String tag, String message, Object... arguments) {
        logger.warn(tag + ":  " + message, arguments);
    }
}
