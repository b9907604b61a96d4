package sync.kony.com.syncv2library.network;

import java.util.UUID;

/** Helpers for building the sync library's network requests. */
final class RequestHelper {

    private RequestHelper() {
    }

    /** A new id for the X-Kony-RequestId header, different for every request. */
    static String generateRequestId() {
        return UUID.randomUUID().toString();
    }

    static boolean isNullOrEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
