/*
 * Sends JSON GET and POST requests through KNYNetworkUtility and turns each reply into a
 * ResponseCallback.onResult call carrying the body text and either a NetworkException or null.
 * post and get build a shared header set, with a fresh request id, reporting params and the
 * session auth token, and then wrap the caller's callback in an INetworkCallback adapter. On a
 * delivered reply the adapter checks, in order, for a response object, the HTTP integrity status
 * and the server opstatus, and gives each failure its own error code. checkOpStatus is a separate
 * helper for callers that already hold an opstatus code and message.
 */
package sync.kony.com.syncv2library.network;

import com.wellato.sdkcommons.Exceptions.NetworkException;
import com.wellato.sdkcommons.Network.KNYIntegrityCheckStatus;
import com.wellato.sdkcommons.Network.KNYNetworkUtility;
import com.wellato.sdkcommons.Network.KNYRequestContentType;
import com.wellato.sdkcommons.Network.NetworkCore.INetworkCallback;
import com.wellato.sdkcommons.Network.NetworkCore.KNYHttpResponse;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import sync.kony.com.syncv2library.core.callbacks.network.ResponseCallback;
import sync.kony.com.syncv2library.core.logging.SyncLogger;

public final class NetworkUtils {

    /**
     * Builds the adapter that each request uses, and each of its branches reports through a single
     * onResult call.
     */
    private static INetworkCallback createNetworkCallback(final ResponseCallback responseCallback){
        INetworkCallback networkCallback = new INetworkCallback()
        {
            @Override
            public void onNetworkResponseReceived(HashMap<String, Object> metaData, NetworkException failure) {
                NetworkException error = null;
                String responseBody = null;
                if(failure == null) {
                    if(metaData != null) {
                        KNYHttpResponse httpResponse = (KNYHttpResponse) metaData.get("httpResponse");
                        if(httpResponse != null) {
                            byte[] body = httpResponse.getBody();
                            if (body != null) {
                                responseBody = new String(body);
                                SyncLogger.getInstance().debug("SyncNetworkUtils", "Response body of network call : " + responseBody);
                            }
                            // The integrity status is read from the metadata under the
                            // IntegrityStatus key and normalised through its value before it is
                            // checked.
                            KNYIntegrityCheckStatus status = KNYIntegrityCheckStatus.valueOf(((KNYIntegrityCheckStatus) metaData.get("IntegrityStatus")).getKNYIntegrityCheckStatusValue());
                            // The opstatus is parsed only when integrity holds, so a failed check
                            // gives 2043 without the body being inspected.
                            if (isIntegrityValid(status)) {
                                try {
                                    // A false result means a parseable reply with a non-success
                                    // opstatus, which becomes 2038. A parse error, a missing key
                                    // or an upload already in progress arrives instead as a thrown
                                    // exception and is kept as it is.
                                    if (!isSuccessfulResponse(responseBody)) {
                                        error = new NetworkException(2038, "OfflineObjectsError", "Server responded with error opstatus");
                                    }
                                } catch (NetworkException ex) {
                                    error = ex;
                                }
                            } else {
                                SyncLogger.getInstance().error("SyncNetworkUtils", "HTTP message integrity check failed.");
                                error = new NetworkException(2043, "OfflineObjectsError", "HTTP message integrity check failed.");
                            }
                            // The body text is passed even when error is set, so the caller can
                            // still read the server reply.
                            responseCallback.onResult(responseBody, error);
                        }
                        else{
                            SyncLogger.getInstance().error(NetworkUtils.class.getName(), "No response object sent from server." );
                            responseCallback.onResult(null, new NetworkException(2037, "OfflineObjectsError", "Network response is either null or invalid JSON"));
                        }
                    }
                    else{
                        SyncLogger.getInstance().error(NetworkUtils.class.getName(), "No response dictionary sent from server." );
                        responseCallback.onResult(null, new NetworkException(2037, "OfflineObjectsError", "Network response is either null or invalid JSON"));
                    }

                } else{
                    // On a transport failure the original exception is kept unless the status is
                    // 504. The HTTP status and the body text are then attached as user info.
                    if(metaData != null) {
                        KNYHttpResponse httpResponse = (KNYHttpResponse) metaData.get("httpResponse");
                        if (httpResponse != null) {
                            if (httpResponse.getStatusCode() == 504) {
                                failure = new NetworkException(2031, "OfflineObjectsError", "Network call failed due to connection timeout");
                            }
                            HashMap<String, Object> userInfoMap = new HashMap<>();
                            userInfoMap.put("httpStatus", httpResponse.getStatusCode());
                            if (httpResponse.getBody() != null) {
                                userInfoMap.put("userInfo", new String(httpResponse.getBody()));
                            }
                            failure.setUserInfo(userInfoMap);
                        }
                    }

                    // A failed call never gets a body argument; the body is available only inside
                    // the exception's user info.
                    responseCallback.onResult(null, failure);
                }
            }
        };
        return networkCallback;
    }
	/**
	 * Caller headers are added last, so any entry in additionalHeaders replaces a default of the
	 * same name. The map must not be null, because HashMap.putAll rejects null.
	 */
	private static HashMap<String, String> buildHeaders(HashMap<String, String> additionalHeaders)
	{
		HashMap<String, String> headers = new HashMap<>();

		headers.put("X-Http-Method-Override", "GET");
		headers.put("Content-Type", "application/json");
		headers.put("X-Kony-RequestId", RequestHelper.generateRequestId());
		String reportingParams = SessionInfo.getReportingParams();
		// Reporting params are optional: when they are missing, the header is left out and a
		// warning is logged, and the request still goes ahead.
		if(!RequestHelper.isNullOrEmpty(reportingParams)) {
			headers.put("X-Kony-ReportingParams",reportingParams);
		}
		else {
			SyncLogger.getInstance().warn(NetworkUtils.class.getName(), "ReportingParams are either null or empty");
		}
		String token = SessionInfo.getAuthToken();
		SyncLogger.getInstance().debug("SyncNetworkUtils", "Setting token for RequestHeader");
		headers.put("X-Kony-Authorization", token);

		headers.putAll(additionalHeaders);
		return headers;
	}

	/**
	 * Throws when the code is nonzero or a non-empty message is present. For example, (0, null)
	 * and (0, "") pass, while (0, "denied") throws with code 0 and (12, null) throws with code 12.
	 */
	public static void checkOpStatus(int opStatusCode, String message) throws NetworkException
	{
		if (opStatusCode !=0 || (message!=null && message.length()>0)) {
			throw new NetworkException(opStatusCode, "OfflineObjectsError", message, null);
		}
	}
    /**
     * The body is sent as JSON, while url, requestParams and configFlags pass straight through to
     * KNYNetworkUtility together with the built headers.
     */
    public static void post(String url, HashMap<String, String> additionalHeaders, Map<String, String> requestParams, String body, final ResponseCallback responseCallback, Map<String, Object> configFlags){
        KNYNetworkUtility.POST(url, requestParams, buildHeaders(additionalHeaders), KNYRequestContentType.KNYRequestContentTypeJSON, body, createNetworkCallback(responseCallback), configFlags);
    }

    public static void get(String url, HashMap<String, String> additionalHeaders, Map<String, String> requestParams, final ResponseCallback responseCallback, Map<String, Object> configFlags){
        KNYNetworkUtility.GET(url, requestParams, buildHeaders(additionalHeaders), createNetworkCallback(responseCallback), configFlags);
    }

    /**
     * Only the failed status counts as invalid; any other status value is treated as valid.
     */
    private static Boolean isIntegrityValid(KNYIntegrityCheckStatus status) {
        if (status == KNYIntegrityCheckStatus.failed) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Returns whether the opstatus counts as success, and throws for replies that cannot be judged
     * or that report an upload already in progress.
     */
    private static boolean isSuccessfulResponse(String response)
            throws NetworkException
    {
        try
        {
            JSONObject responseJson = new JSONObject(response);
            if (!responseJson.has("opstatus"))
            {
                SyncLogger.getInstance().error(NetworkUtils.class.getName(),"Server response doesn't contain the key opstatus.");

                throw new NetworkException(2037, "OfflineObjectsError", String.format("%s: %s",new Object[] { "Network response is either null or invalid JSON", "opstatus key missing in response" }));
            }
            int opStatus = responseJson.getInt("opstatus");

            SyncLogger.getInstance().info(NetworkUtils.class.getName(), "Server responded with opstatus:  " + opStatus);
            // Success is opstatus 0 or any value from 500100 to 500200 inclusive. For example,
            // 500150 returns true, while 500201 and 7 return false.
            boolean success = (opStatus == 0) || ((opStatus >= 500100) && (opStatus <= 500200));
            // 500210 lies outside the success range and is raised as 2044 rather than returned as
            // a plain false, so the caller sees a distinct in-progress error.
            if ((!success) && (opStatus == 500210)) {
                throw new NetworkException(2044, "OfflineObjectsError", "The upload request is already in progress"  );
            }
            return success;
        }
        catch (NullPointerException|JSONException e)
        {
            SyncLogger.getInstance().error(NetworkUtils.class.getName(),"Error in converting response to JSON object.");
            throw new NetworkException(2037, "OfflineObjectsError", String.format("%s: %s", "Network response is either null or invalid JSON", "Error occurred while retrieving opstatus: " + e.toString()), e);
        }
    }
}
