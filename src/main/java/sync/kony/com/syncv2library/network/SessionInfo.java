package sync.kony.com.syncv2library.network;

/** The current sync session's values that every request carries in its headers. */
final class SessionInfo {

    static String authToken;
    static String reportingParams;

    private SessionInfo() {
    }

    static String getAuthToken() {
        return authToken;
    }

    static String getReportingParams() {
        return reportingParams;
    }
}
