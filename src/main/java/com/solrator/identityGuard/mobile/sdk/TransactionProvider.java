package com.solrator.identityGuard.mobile.sdk;

import app.activation.OtpGenerator;
import app.activation.ocra.OcraHotp;
import app.activation.ocra.OcraSuite;

import android.content.Context;
import android.util.Base64;

import com.solrator.identityGuard.mobile.crypto.android.MessageCrypto;
import com.solrator.identityGuard.mobile.sdk.exception.ActivationCodeExpiredException;
import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;
import com.solrator.identityGuard.mobile.sdk.exception.TrustedEnvironmentNotSupportedException;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.OTPProvider;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.SoftTokenType;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManager;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.ThirdPartyTokenManagerFactory;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenExchangeProvider;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenLicenseProvider;
import com.solrator.identityGuard.mobile.sdk.tokenproviders.TokenStorageProvider;

import java.security.KeyPair;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TransactionProvider class. This provider consists of methods for creating
 * and managing identities, and for the remote interactions with the
 * transaction server.
 */

public class TransactionProvider extends IdentityProvider {
    //------------------------
    // Commands
    public static final String CMD_POLL = "poll";
    public static final String CMD_POLL_QUEUE = "pollqueue";
    public static final String CMD_FETCH = "fetch";
    public static final String CMD_FETCH_QUEUE = "fetchqueue";
    public static final String CMD_AUTHENTICATE = "authenticate";
    public static final String CMD_CHANGE_NOTIFY_BEGIN = "changenotifybegin";
    public static final String CMD_CHANGE_NOTIFY_END = "changenotifyend";
    public static final String CMD_ENROLL_BEGIN = "enrollbegin";
    public static final String CMD_ENROLL = "enroll";
    public static final String CMD_ROTATE_SEED = "rotateseed";
    public static final String CMD_RESET_CHALLENGE = "resetchallenge";
    public static final String CMD_RESET_CHALLENGE_TOKEN = "resetchallengetoken";
    public static final String CMD_GET_LICENSE_KEYS = "getlicensekeys";

    //------------------------
    // Protocol keywords (accessible to all sdk classes)
    public static final String PROTOCOL_PLATFORM = "platform";
    public static final String PROTOCOL_NUM_DETAILS = "numDetails";
    public static final String PROTOCOL_DATE = "date";
    public static final String PROTOCOL_OTP = "otp";
    public static final String PROTOCOL_VERSION = "version";
    public static final String PROTOCOL_TIME = "time";
    public static final String PROTOCOL_CMD = "cmd";
    public static final String PROTOCOL_SUPPORTS_ONLINE = "supportsonline";
    public static final String PROTOCOL_CHALLENGE = "challenge";
    public static final String PROTOCOL_SUPPORTS_OFFLINE = "supportsoffline";
    public static final String PROTOCOL_REGCODE = "regcode";
    public static final String PROTOCOL_STATUS = "status";
    public static final String PROTOCOL_TXNIDS = "txnids"; //V6 API
    public static final String PROTOCOL_TXNID = "txnid";
    public static final String PROTOCOL_AUTHTOKENS = "authtokens"; //V6 API
    public static final String PROTOCOL_AUTHTOKEN = "authtoken";
    public static final String PROTOCOL_APIVERSION = "apiversion";
    public static final String PROTOCOL_OCRA = "ocra";
    public static final String PROTOCOL_USERID = "userid";
    public static final String PROTOCOL_DEVICEID = "deviceid";
    public static final String PROTOCOL_SERIALNUMBER = "serialnumber";
    public static final String PROTOCOL_PRIORITY = "priority";
    public static final String PROTOCOL_SUMMARY = "summary";
    public static final String PROTOCOL_APPID = "appid";
    public static final String PROTOCOL_TYPE = "type";
    public static final String PROTOCOL_QUEUEFLAG = "queued";
    public static final String PROTOCOL_TRANSACTIONINFO = "transactioninfo";
    public static final String PROTOCOL_RESPONSE = "response";
    public static final String PROTOCOL_SUPPORTS_TRANSACTIONS = "supportstransactions";
    public static final String PROTOCOL_TRANSACTION_MODE = "transactionmode";
    public static final String PROTOCOL_NOTIFY_ENABLED = "notifyenabled";
    public static final String PROTOCOL_GET_TIME = "gettime";
    public static final String PROTOCOL_REGPWD = "regpw";
    public static final String PROTOCOL_PUBLIC_KEY = "publickey";
    public static final String PROTOCOL_IDENTITY_SEED = "tokenseed";
    public static final String PROTOCOL_HASH_ALG = "hashalg";
    public static final String PROTOCOL_DIGEST = "digest";
    public static final String PROTOCOL_DIGEST_HASH = "digestHash";
    public static final String PROTOCOL_LIFETIME = "lifetime";
    public static final String PROTOCOL_APP_SCHEME = "appscheme";
    public static final String PROTOCOL_APPNAME = "appname";
    public static final String PROTOCOL_TEE = "tee";
    public static final String PROTOCOL_TEE_LICENSED = "teelicensed";
    public static final String PROTOCOL_INSTANCEID = "instanceid";
    public static final String PROTOCOL_APIVERSIONS_SUPPORTED = "apiversions";
    public static final String PROTOCOL_TXNS = "txns"; //V6 API
    public static final String PROTOCOL_SESSION_TIMEOUT = "sessionTimeout";
    public static final String PROTOCOL_ACTIVATION_CODE = "activationcode";


    // Protocol status values
    public static final String PROTOCOL_STATUS_OK = "OK";
    public static final String PROTOCOL_STATUS_INVALID_COMMAND = "INVALID_COMMAND";
    public static final String PROTOCOL_STATUS_INVALID_TRANS = "INVALID_TRANSACTION";
    public static final String PROTOCOL_STATUS_REGPWD_INVALID = "REGPW_INVALID";
    public static final String PROTOCOL_STATUS_REGPWD_EXPIRED = "REGPW_EXPIRED";
    public static final String PROTOCOL_STATUS_ACTIVATION_CODE_EXPIRED = "ACTCODE_EXPIRED";
    public static final String PROTOCOL_STATUS_UNSUPPORTED_VERSION = "UNSUPPORTED_VERSION";
    public static final String PROTOCOL_STATUS_UNAUTHORIZED = "UNAUTHORIZED";
    public static final String PROTOCOL_STATUS_UNSECURED_DEVICE = "UnsecuredDevice";


    //------------------------
    // Constants
    public static final String PROTOCOL_TYPE_TOKEN = "TOKEN";

	public static final String JSON_FACE_RESULT = "result";
    public static final String JSON_RESPONSE_FACEPHI_LICENSED = "success";
    public static final String JSON_RESPONSE_SERIALNUMBER = "serialNumber";
    public static final String JSON_RESPONSE_lICENSE_ERROR = "error";
    /**
     * Static, so the last time check on any instance decides what getTimeSyncErrorMessage returns.
     */
    private static String timeSyncErrorMessage;

    /**
     * Base URL of the transaction component; also the key of the API version cache.
     **/
    private final String baseUrl;

    private Context context;

    private ThirdPartyTokenManager tokenManager = null;

    /**
     * Maps a base URL to its negotiated API version string. It is shared by all instances.
     */
    private static final HashMap<String, String> apiVersionCache = new HashMap<>();

    private static final String logTag = "TransactionProvider";

    /**
     * Creates a TransactionProvider with an Android context, which is needed
     * for TEE detection.
     *
     * @param context The context from an android activity.
     * @param baseUrl The base URL of the transaction component.
     */
    public TransactionProvider(final Context context, final String baseUrl) throws IdentityGuardMobileException {
        // baseUrl is set first because it is final and also keys the version cache. setContext
        // then loads the token manager used by the TEE paths.
        this.baseUrl = baseUrl;
        setContext(context);
    }

    /**
     * Creates a TransactionProvider without a context. TEE detection and
     * initialization is not possible without a context object.
     *
     * @param baseUrl The base URL of the transaction component.
     */
    public TransactionProvider(final String baseUrl) {
        this.baseUrl = baseUrl;
        // Without a context, the token manager stays null, so every TEE and license path is
        // skipped.
        this.context = null;
    }

    private CommResult sendPoll(final CommCallback callback, final Identity identity, final String apiVersion) throws IdentityGuardMobileException {

        final Hashtable<String, String> protocolMap;

        // From version 6 on, the queue command is used, and the response carries txnids instead of
        // txnid.
        if (getApiVersionNumber() >= 6) {
            protocolMap = SdkHelpers.createTransactionParams(CMD_POLL_QUEUE, new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()}, new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()}, new String[]{PROTOCOL_APIVERSION, apiVersion}, new String[]{PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN});
        } else {
            protocolMap = SdkHelpers.createTransactionParams(CMD_POLL, new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()}, new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()}, new String[]{PROTOCOL_APIVERSION, apiVersion}, new String[]{PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN});
        }
        return SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);
    }

	private CommResult sendFetch(final CommCallback callback, final Identity identity, final String txnId, final String apiVersion) throws IdentityGuardMobileException {
        if (SdkHelpers.isAnyNull(identity, callback, baseUrl)) {
            return null;
        }

        // Fetching requires transaction registration and a policy that allows use on this device.
        // Otherwise null is returned without a request.
        if (identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed()) {
            // sign the transaction ID
			final String authToken = buildAuthToken(txnId, identity);
            final Hashtable<String, String> protocolMap;

            if (getApiVersionNumber() >= 6) {
                protocolMap = SdkHelpers.createTransactionParams(CMD_FETCH_QUEUE, new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
                    new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
                    new String[]{PROTOCOL_TXNIDS, txnId},
                    new String[]{PROTOCOL_APIVERSION, apiVersion},
                    new String[]{PROTOCOL_TYPE, "token"},
					new String[]{PROTOCOL_AUTHTOKENS, authToken});
			} else {
				protocolMap = SdkHelpers.createTransactionParams(CMD_FETCH, new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
						new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
						new String[]{PROTOCOL_TXNID, txnId},
						new String[]{PROTOCOL_APIVERSION, apiVersion},
						new String[]{PROTOCOL_TYPE, "token"},
						new String[]{PROTOCOL_AUTHTOKEN, authToken});
			}
            return SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);
        } else {
            SdkLogger.debug(logTag, "Skip fetching transaction for identity {} since it cannot be used on an unsecured device", identity.getSerialNumber());
            return null;
        }
    }

	private CommResult sendChangeNotifyEnd(final CommCallback callback, final Identity identity, final String txnId, final boolean isNotificationEnabled, final boolean isTransactionSupported, final String apiVersion) throws IdentityGuardMobileException {
		// The confirmation code is the OCRA response over a transaction containing the dashed
		// serial number. It is computed with the identity's seed, or by the third-party OTP
		// provider.
		final Transaction confAuth = createConfirmationTransaction(txnId, identity);

        final Hashtable<String, String> params = SdkHelpers.createTransactionParams(CMD_CHANGE_NOTIFY_END,
				new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
				new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
				new String[]{PROTOCOL_SERIALNUMBER, identity.getSerialNumber()},
				new String[]{PROTOCOL_NOTIFY_ENABLED, SdkHelpers.toIntString(isNotificationEnabled)},
				new String[]{PROTOCOL_SUPPORTS_TRANSACTIONS, SdkHelpers.toIntString(isTransactionSupported)},
				new String[]{PROTOCOL_OCRA, getConfirmationCode(identity, confAuth)},
				new String[]{PROTOCOL_APIVERSION, apiVersion},
				new String[]{PROTOCOL_VERSION, PlatformDelegate.getApplicationVersion()},
				new String[]{PROTOCOL_APPID, PlatformDelegate.getApplicationId()},
				new String[]{PROTOCOL_SUPPORTS_ONLINE, "1"},
				new String[]{PROTOCOL_SUPPORTS_OFFLINE, "1"});
		SdkHelpers.addAppSchemeTransactionParam(params);
        return SdkHelpers.postRequest(callback, getPollUrl(), params);
    }

	private CommResult sendGetLicenseKeys(final CommCallback callback, String facePhiId, String apiVersion) throws IdentityGuardMobileException {

		Hashtable<String, String> protocolMap =
				SdkHelpers.createTransactionParams(CMD_GET_LICENSE_KEYS,
						new String[]{PROTOCOL_APIVERSION, apiVersion},
						new String[]{PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN},
						new String[]{"id", facePhiId},
						new String[]{"forwhom", "FacePhi"}
						);

		return SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);
	}

    private CommResult sendEnroll(final CommCallback callback, boolean isNotificationEnabled, final boolean isTransactionSupported, final boolean isOnlineSupported, final boolean isOfflineSupported, String apiVersion, final Identity identity) throws IdentityGuardMobileException {

        // The placeholder ID "0" is written to the identity itself, so it persists after this
        // call.
        if (identity.getDeviceId() == null) {
            identity.setDeviceId("0");
            // a placeholder device ID cannot receive notifications
            isNotificationEnabled = false;
        }

        String otp = OtpGenerator.generateOtp(context, identity);
        final Hashtable<String, String> protocolMap =
                SdkHelpers.createTransactionParams(CMD_ENROLL,
                        new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
                        new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
                        new String[]{PROTOCOL_SERIALNUMBER, identity.getSerialNumber()},
                        new String[]{PROTOCOL_APPID, PlatformDelegate.getApplicationId()},
                        new String[]{PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN},
                        new String[]{PROTOCOL_VERSION, PlatformDelegate.getApplicationVersion()},
                        new String[]{PROTOCOL_APIVERSION, apiVersion},
                        new String[]{PROTOCOL_SUPPORTS_ONLINE, SdkHelpers.toIntString(isOnlineSupported & isTransactionSupported)},
                        new String[]{PROTOCOL_SUPPORTS_OFFLINE, SdkHelpers.toIntString(isOfflineSupported & isTransactionSupported)},
                        new String[]{PROTOCOL_PLATFORM, PlatformDelegate.getPlatform()},
                        new String[]{PROTOCOL_OTP, otp},
                        new String[]{PROTOCOL_SUPPORTS_TRANSACTIONS, SdkHelpers.toIntString(isTransactionSupported)},
                        new String[]{PROTOCOL_NOTIFY_ENABLED, SdkHelpers.toIntString(isNotificationEnabled)}
                );
        // regcode is only added when the identity still has a registration code. After a
        // successful registration it is cleared.
        if (identity.getRegistrationCode() != null) {
            protocolMap.put(PROTOCOL_REGCODE, identity.getRegistrationCode());
        }
        SdkHelpers.addAppSchemeTransactionParam(protocolMap);
        return SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);
    }

	/**
	 * Sends the enroll request for an identity, storing its tokens in the TEE
	 * when the policy and the hardware allow it.
	 *
	 * @param callback          The callback
	 * @param isNotifyEnabled   1 if the device can do push/notifications
	 * @param isTxnSupported    1 if the device can do transactions
	 * @param isOnlineSupported 1 if the device can do transactions online
	 * @param isOfflineSupported 1 if the device can do transactions offline
	 * @param apiVersion        The API version to use.
	 * @param identity          The identity to use
	 * @param teePolicy         The TEE policy of the identity
	 * @param isTeeLicensed     true if the server licenses the TEE
	 * @param already_has_tee_tokens true if the tokens are already in the TEE
	 *
	 * @return the result of the enroll request
	 * @throws IdentityGuardMobileException
	 */
	private CommResult sendEnrollWithTee(final CommCallback callback, boolean isNotifyEnabled, final boolean isTxnSupported, final boolean isOnlineSupported, final boolean isOfflineSupported, String apiVersion, final Identity identity, final TeePolicy teePolicy, final boolean isTeeLicensed, final boolean already_has_tee_tokens) throws IdentityGuardMobileException {

		if (identity.getDeviceId() == null) {
			identity.setDeviceId("0");
			// a placeholder device ID cannot receive notifications
			isNotifyEnabled = false;
		}

		boolean registerForNotifications = isNotifyEnabled;

		SdkLogger.debug(logTag, "{} device supports notification? {}", "enrollUsingOTP: ", registerForNotifications);

		SdkLogger.debug(logTag, "{} create transaction parameters ...", "enrollUsingOTP: ");
		final Hashtable<String, String> protocolMap =
                SdkHelpers.createTransactionParams(CMD_ENROLL,
						new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
						new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
						new String[]{PROTOCOL_SERIALNUMBER, identity.getSerialNumber()},
						new String[]{PROTOCOL_APPID, PlatformDelegate.getApplicationId()},
						new String[]{PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN},
						new String[]{PROTOCOL_VERSION, PlatformDelegate.getApplicationVersion()},
						new String[]{PROTOCOL_APIVERSION, apiVersion},
						new String[]{PROTOCOL_SUPPORTS_OFFLINE, SdkHelpers.toIntString(isOfflineSupported & isTxnSupported)},
						new String[]{PROTOCOL_SUPPORTS_ONLINE, SdkHelpers.toIntString(isOnlineSupported & isTxnSupported)},
						new String[]{PROTOCOL_PLATFORM, PlatformDelegate.getPlatform()},
						new String[]{PROTOCOL_NOTIFY_ENABLED, SdkHelpers.toIntString(isNotifyEnabled)},
						new String[]{PROTOCOL_SUPPORTS_TRANSACTIONS, SdkHelpers.toIntString(isTxnSupported)}
				);

		SdkLogger.debug(logTag, "{} add app-scheme transaction parameters ...", "enrollUsingOTP: ");
		SdkHelpers.addAppSchemeTransactionParam(protocolMap);

		// essentially check if secure transports are possible
		boolean isTeeSupported =  (tokenManager != null && tokenManager.isAvailable() && (tokenManager.getLicenseProvider().isLicensedForUse()));
		final boolean isTeeRequired = teePolicy.isAtLeastRequired();
		final boolean isTeePossible = teePolicy.isAtLeastAllowed();

		SdkLogger.debug(logTag, "{} TEE related flags: [isTeeRequired={}] [isTeePossible={}]", "enrollUsingOTP: ", isTeeRequired, isTeePossible);

		// A required TEE needs both local support and the server's license. Missing either throws
		// before anything is stored.
		if (isTeeRequired && (!isTeeSupported || !isTeeLicensed)) {
			if (tokenManager != null) {
				switch (tokenManager.getLicenseProvider().getLicenseFailure()) {
					// Specific license failure codes from the license provider become
					// license-specific exceptions; any other code falls through to the generic
					// hardware exception below. The check runs only when a token manager exists.
					case -2147483646:
					case -2147483644:
						throw TrustedEnvironmentNotSupportedException.noLicense();
					case -2147483645:
						throw TrustedEnvironmentNotSupportedException.noAccept();
					default:
						break;
				}
			}
			SdkLogger.warn(logTag, "TEE hardware not available", "enrollUsingOTP: ");
			throw TrustedEnvironmentNotSupportedException.noHardware();
		}

		boolean store_tee_tokens = false;

		// the TEE needs room for two tokens
		if (isTeePossible && isTeeLicensed && isTeeSupported && !already_has_tee_tokens) {
			final int slots = tokenManager.getStorageProvider().getAvailableSpace();
			store_tee_tokens = slots >= 2;
			// A required TEE without room is fatal. An allowed-only TEE without room continues,
			// with store_tee_tokens false and the tokens left outside the TEE.
			if (isTeeRequired && !store_tee_tokens) {
				SdkLogger.error(logTag, "Storage space in TEE has been exhausted.");
				throw TrustedEnvironmentNotSupportedException.noStorage();
			}
		}

		SdkLogger.debug(logTag, "{} tokens already in TEE? {}, store tokens in the TEE? {}", "enrollUsingOTP: ", already_has_tee_tokens, store_tee_tokens);

		TokenStorageProvider ts = null;
		if (store_tee_tokens) {
			SdkLogger.debug(logTag, "{} storing tokens in TEE ...", "enrollUsingOTP: ");
			ts = tokenManager.getStorageProvider();
			// Tokens are stored before the OTP is generated, so the registration request is built
			// after the identity's tokens are in place. The tee flag sent below reports this
			// storage.
			ts.storeTokens(identity);
		}

		// Finalize regCode/OTP for final round
		String otp = OtpGenerator.generateOtp(context, identity);
		// Unlike sendEnroll, regcode is always sent here, falling back to the OTP when the
		// identity has no registration code.
		String regCode = identity.getRegistrationCodeOrOTP(otp);

		SdkHelpers.putTransactionParams(protocolMap, new String[]{PROTOCOL_OTP, otp},
				new String[]{PROTOCOL_REGCODE, regCode},
				new String[]{PROTOCOL_TEE, SdkHelpers.toIntString(store_tee_tokens || already_has_tee_tokens)});

		SdkLogger.debug(logTag, "{} sending final OTP registration request to server ...", "enrollUsingOTP: ");
		return SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);
	}

    private MobileSecurityPolicy parsePolicy(JSONObject data, String serialNumber) throws IdentityGuardMobileException {
        MobileSecurityPolicy policy = new MobileSecurityPolicy(data.toString());
        // The policy is checked before any identity is generated, so a rejected device creates
        // nothing locally.
        if (!policy.isActivationOrUsageAllowed()) {
			SdkLogger.info(logTag, "Policy does not allow for soft token with serial number {} to be activated on an unsecured device", serialNumber);
			throw new IdentityGuardMobileException(TransactionProvider.PROTOCOL_STATUS_UNSECURED_DEVICE);
		}
        // Without a context, the TEE cannot be detected. A policy requiring it fails before any
        // identity is created.
        if (context == null && policy.getTeePolicy().isAtLeastRequired()) {
			SdkLogger.info(logTag, "Context cannot be null if the TEE policy says REQUIRED.");
            throw TrustedEnvironmentNotSupportedException.unknown();
        }
        return policy;
	}

    /**
     * Builds the template transaction used to compute the confirmation code
     * for a transaction ID. Used by
     * {@link #sendChangeNotifyEnd(CommCallback, Identity, String, boolean, boolean, String)}
     * and {@link #getConfirmationCode(Identity, String)}.
     *
     * @param txnId The transaction ID provided by the server.
     * @param identity The identity the transaction belongs to.
     * @return The template transaction.
     */
    private static Transaction createConfirmationTransaction(String txnId, final Identity identity) {

        SdkLogger.debug(logTag, "createConfirmationCodeTransaction: txnId: {}", txnId);
        final Transaction confAuth = new Transaction();
        confAuth.setTransactionId(txnId);
        confAuth.setIdentityId(identity.getIdentityId());
        confAuth.setTransactionMode(TransactionMode.CLASSIC);
        final TransactionDetail txnDetail = new TransactionDetail();

        txnDetail.setDetail(PROTOCOL_SERIALNUMBER);

        final String sernum = identity.getSerialNumber();
        SdkLogger.debug(logTag, "SerNo: {}", sernum);
        // The serial number is reformatted with a dash after the fifth character, for example
        // "1234567890" becomes "12345-67890". The serial must have at least five characters, or
        // substring throws. The dashed form is part of the digest, so changing the format changes
        // every confirmation code built from it.
        txnDetail.setValue(sernum.substring(0, 5) + "-" + sernum.substring(5));
        final TransactionDetail[] details = {txnDetail};
        confAuth.setDetails(details);
        return confAuth;
    }

    private String getApiVersion() {
        // The cache is static, so every instance sharing a baseUrl shares one negotiated version.
        synchronized (apiVersionCache) {
            final String apiVersion = (baseUrl != null) ? apiVersionCache.get(baseUrl) : null;
            // Without a cached value, or with a null baseUrl, version 6 is assumed.
            return apiVersion != null ? apiVersion : Integer.toString(6);
        }
    }

    private String changeNotifyBegin(final CommCallback callback, final Identity identity) throws IdentityGuardMobileException {
        String txnId = null;

        SdkLogger.debug(logTag, "changeNotifyBegin: enter");
        CommResult result = sendChangeNotifyBegin(callback, identity, getApiVersion());

        try {
            JSONObject data = SdkHelpers.getJSONData(result, true);
            String status = data.getString(PROTOCOL_STATUS);
            if (SdkHelpers.isStatusOk(status)) {
                txnId = data.getString(PROTOCOL_TXNID);
            } else {
                if (PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
                    // try again
                    result = sendChangeNotifyBegin(callback, identity, negotiateApiVersion(data, 3));
                    data = SdkHelpers.getJSONData(result, true);
                    status = data.getString(PROTOCOL_STATUS);
                    if (SdkHelpers.isStatusOk(status)) {
                        txnId = data.getString(PROTOCOL_TXNID);
                    }
                } else {
                    SdkLogger.error(logTag, "Unable to begin changing notification status for soft token with serial #{}. Status returned by server: {}", identity.getSerialNumber(), status);
                }
            }
        } catch (Exception e) {
            // Any decoding or status failure is logged, not thrown, and the caller receives a null
            // transaction ID.
            SdkLogger.error(e, logTag, "Error decoding changeNotifyBegin message");
        }
        SdkLogger.debug(logTag, "changeNotifyBegin: txnId: {}", txnId);
        return txnId;
    }

    private String parseNewIdentityProvider(final CommResult result) {
        final Map<String, List<String>> headers = result.getHeaderFields();

        // new provider address was not provided in the header
        if (headers == null || headers.isEmpty() || !headers.containsKey("X-New-Identity-Provider")) {
            return null;
        }

        final List<String> headerValues = headers.get("X-New-Identity-Provider");

        if (headerValues == null) {
            return null;
        }

        // Only the first value of the header is used. An empty string counts as no address.
        final String newIdentityProvider = headerValues.get(0);

        if (newIdentityProvider != null && !newIdentityProvider.isEmpty()) {
            SdkLogger.info(logTag, "Found new Identity Provider address: {}", newIdentityProvider);
            return newIdentityProvider;
        }

        return null;
    }

    /**
     * Negotiate the API version to be used by comparing to max versions known
     * by the SDK and the capability of the "server". The result is cached for
     * this endpoint.
     *
     * @param data                The JSON object containing the server's API versions.
     * @param defaultVersionFound The default API version if none is found.
     * @return The API version to be used during the communications.
     */
    private String negotiateApiVersion(JSONObject data, int defaultVersionFound) {
        if (data == null) {
            return Integer.toString(defaultVersionFound);
        }
        // pick highest number from list, or use default
        int highestVersionFound = -1;
        try {
            // the server may return its versions under apiversion or apiversions
            final String numbers =
                    data.has(PROTOCOL_APIVERSION) ?
                            data.getString(PROTOCOL_APIVERSION) :
                                    (data.has(PROTOCOL_APIVERSIONS_SUPPORTED) ?
                                            data.getString(PROTOCOL_APIVERSIONS_SUPPORTED) :
                                            "" + defaultVersionFound);
            // Each comma-separated token is parsed on its own, and only values up to 6 count.
            // Example: "2,4,7" yields 4. "3, 5" yields 3, because " 5" with its leading space
            // fails to parse and is skipped. A list with no usable number falls back to
            // defaultVersionFound.
            for (String token : numbers.split(",")) {
                try {
                    final int versionFound = Integer.parseInt(token);
                    if ((versionFound > highestVersionFound) && (versionFound <= 6)) {
                        highestVersionFound = versionFound;
                    }
                } catch (NumberFormatException e2) {
                    // ignore non-numeric entries
                }
            }
        } catch (JSONException e) {
            // fall back on the default
        }

        if (highestVersionFound < 0) {
            highestVersionFound = defaultVersionFound;
        }
        SdkLogger.debug(logTag, "Highest common API version {}", highestVersionFound);

        final String result = String.valueOf(highestVersionFound);
        // cache allowed version in memory
        storeApiVersion(result);
        return result;
    }

    /**
     * This will rethrow IdentityGuardExceptions but log other ones; we don't
     * rethrow the other one because we don't know how to interpret it.
     *
     * @param e exception caught while creating an identity
     * @throws IdentityGuardMobileException The given exception, if it is one.
     */
    private void rethrowIfIdentityGuardException(Exception e) throws IdentityGuardMobileException {
        if (e instanceof IdentityGuardMobileException) {
            throw (IdentityGuardMobileException) e;
        }
        SdkLogger.error(e, logTag, "Unexpected exception type");
    }

    private synchronized void storeApiVersion(final String apiVersion) {
        if (baseUrl != null) {
            SdkLogger.info(this.getClass().getSimpleName(), "API version for Transaction Component {} set to {}", baseUrl, apiVersion);
            apiVersionCache.put(baseUrl, apiVersion);
        }
    }

    private boolean changeNotifyEnd(final CommCallback callback, final Identity identity, final String txnId, final boolean isNotificationEnabled, final boolean isTransactionSupported) throws IdentityGuardMobileException {

        SdkLogger.debug(logTag, "changeNotifyEnd: enter ...");
        final Object[] logArgs = new Object[1]; // for efficient debug logging

        CommResult result =
                sendChangeNotifyEnd(callback, identity, txnId, isNotificationEnabled, isTransactionSupported, getApiVersion());

        try {
            JSONObject data = SdkHelpers.getJSONData(result, true);
            String status = data.getString(PROTOCOL_STATUS);
            logArgs[0] = status;
            SdkLogger.debug(logTag, "changeNotifyEnd: initial request status: {}", logArgs);

            if (!SdkHelpers.isStatusOk(status)) {
                if (!PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
                    SdkLogger.error(logTag, "Unable to complete changing notification status via for soft token with serial #{}. Error is: {}", identity.getSerialNumber(), status);
                    return false;
                } else {
                    // A non-numeric cached version throws NumberFormatException. The catch below
                    // turns that into false.
                    final int apiVersion = Integer.parseInt(getApiVersion());

                    final String newApiVersion =  negotiateApiVersion(data, 3);

                    // try again unless the negotiated version is the one already used
                    if (newApiVersion != null && newApiVersion.equals("" + apiVersion)) {
                        SdkLogger.error(logTag, "Unable to complete changing notification status via for soft token with serial # {}. Error is: {}", identity.getSerialNumber(), status);
                        return false;
                    }
                    SdkLogger.debug(logTag, "Changing API level to: {}", newApiVersion);

                    result = sendChangeNotifyEnd(callback, identity, txnId, isNotificationEnabled, isTransactionSupported, newApiVersion);
                    data = SdkHelpers.getJSONData(result, true);
                    status = data.getString(PROTOCOL_STATUS);
                    if (!SdkHelpers.isStatusOk(status)) {
                        return false;
                    }
                }
            }
            // Both registration flags change only after the server accepts, with or without the
            // retry.
            identity.setRegisteredForNotifications(isNotificationEnabled);
            identity.setRegisteredForTransactions(isTransactionSupported);
            return true;
        } catch (Exception e) {
            SdkLogger.error(e, logTag, "Error decoding changeNotifyEnd message");
        }

        return false;
    }

    /**
     * Sends the enroll request and handles its result.
     *
     * @param callback            connection callback
     * @param isNotificationOn    The device can do push/notifications
     * @param isTransactionOn     The device can do transactions
     * @param isOnlineSupported   The device can do transactions online
     * @param isOfflineSupported  The device can do transactions offline
     * @param identity            The identity to register
     * @return if the registration was successful
     */
    private boolean sendRegister(final CommCallback callback, final boolean isNotificationOn, final boolean isTransactionOn, final boolean isOnlineSupported, final boolean isOfflineSupported, final Identity identity) throws IdentityGuardMobileException {
        final CommResult commResult = sendEnroll(callback, isNotificationOn, isTransactionOn, isOnlineSupported, isOfflineSupported, getApiVersion(), identity);
        return handleRegistrationResult(commResult, callback, isNotificationOn, isTransactionOn, isOnlineSupported, isOfflineSupported, identity);
    }

    /**
     * Sends the enroll request with TEE handling and handles its result.
     *
     * @param callback            connection callback
     * @param isNotificationOn    The device can do push/notifications
     * @param isTransactionOn     The device can do transactions
     * @param isOnlineSupported   The device can do transactions online
     * @param isOfflineSupported  The device can do transactions offline
     * @param identity            The identity to register
     * @param teePolicy     How to use trusted execution environment, dependent on hardware and software
     * @param isTeeLicensed If true, we are licensed to use the TEE
     * @param alreadyUsesTee If true, this device is using the TEE
     * @return if the registration was successful
     */
    private boolean sendRegisterWithTee(final CommCallback callback, final boolean isNotificationOn, final boolean isTransactionOn, final boolean isOnlineSupported, final boolean isOfflineSupported, final Identity identity, final TeePolicy teePolicy, final boolean isTeeLicensed, final boolean alreadyUsesTee) throws IdentityGuardMobileException {
        final CommResult commResult = sendEnrollWithTee(callback, isNotificationOn, isTransactionOn, isOnlineSupported, isOfflineSupported, getApiVersion(), identity, teePolicy, isTeeLicensed, alreadyUsesTee);
        return handleRegistrationResult(commResult, callback, isNotificationOn, isTransactionOn, isOnlineSupported, isOfflineSupported, identity);
    }

    /**
     * Checks the registration result, retrying with a negotiated API version
     * when fallback is enabled, and updates the identity's flags.
     *
     * @param commResult The result from the registration transaction
     * @param callback Connection callback
     * @param isNotificationOn    The device can do push/notifications
     * @param isTransactionOn     The device can do transactions
     * @param isOnlineSupported   The device can do transactions online
     * @param isOfflineSupported  The device can do transactions offline
     * @param identity            The identity to register
     * @return if the registration was successful
     */
    private boolean handleRegistrationResult(final CommResult commResult, final CommCallback callback, final boolean isNotificationOn, final boolean isTransactionOn, final boolean isOnlineSupported, final boolean isOfflineSupported, final Identity identity) throws IdentityGuardMobileException {
        SdkLogger.debug(logTag, "{} checking result status ...", "handleRegisterationCommResult: ");
        try {
            JSONObject data = SdkHelpers.getJSONData(commResult, true);
            String status = data.getString(PROTOCOL_STATUS);

            boolean result = SdkHelpers.isStatusOk(status);
            SdkLogger.debug(logTag, "{} status is: {}, is success? {}", "handleRegisterationCommResult: ", status, result);

        boolean usedFallback = false;
        if (!result && PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
            // negotiate api version
            final String newApiVersion = negotiateApiVersion(data, 2);

            // Versions below 4 cannot register online or offline transactions, so both flags are
            // cleared before retrying. Example: a server listing only "2,3" negotiates "3" and
            // clears both.
            if (Integer.parseInt(newApiVersion) < 4) {
                // This enables fallback version (3 and 2)
                identity.setRegisteredForOnlineTransactions(false);
                identity.setRegisteredForOfflineTransactions(false);
            }

            // The retry always goes through sendEnroll, even when the first attempt came from
            // sendEnrollWithTee, so the retry sends no TEE flag and stores no tokens.
            final CommResult secondCommResult = sendEnroll(callback, isNotificationOn, isTransactionOn, isOnlineSupported, isOfflineSupported, newApiVersion, identity);
            data = SdkHelpers.getJSONData(secondCommResult, true);

            result = SdkHelpers.isStatusOk(data.getString(PROTOCOL_STATUS));
            // usedFallback is true only when the retry succeeded. Online and offline registration
            // are then stored as false even if the caller asked for them.
            usedFallback = result;
        }

        if (result) {
            identity.clearRegistrationCode();

            identity.setRegisteredForTransactions(isTransactionOn);
            identity.setRegisteredForNotifications(isNotificationOn);
            identity.setRegisteredForOnlineTransactions(isOnlineSupported && !usedFallback);
            identity.setRegisteredForOfflineTransactions(isOfflineSupported && !usedFallback);
        } else {
            // the status of the first request decides the error
            if (status.equals(PROTOCOL_STATUS_ACTIVATION_CODE_EXPIRED)) {
                throw new ActivationCodeExpiredException();
            }

            if (status.equals(PROTOCOL_STATUS_UNAUTHORIZED)) {
                throw new IdentityGuardMobileException("Unauthorized.");
            }
        }

        return result;
        } catch (JSONException e) {
            SdkLogger.error(e, logTag, "Error decoding registration response");
            // A response missing the status key counts as a failed registration rather than an
            // error.
            return false;
        }
    }

    private int getApiVersionNumber() {
        try {
            // A non-numeric cached version is treated as 3 for the command choices, while the raw
            // string is still sent in requests.
            return Integer.parseInt(getApiVersion());
        } catch (NumberFormatException e) {
            return 3;
        }
    }

    private String requestResetChallengeToken(final CommCallback callback, final Identity identity) throws IdentityGuardMobileException {
		return requestResetChallenge(callback, identity, CMD_RESET_CHALLENGE_TOKEN);
	}

	private String requestResetChallenge(final CommCallback callback, final Identity identity, String resetCommand) throws IdentityGuardMobileException {
        String txnId = null;
        if (SdkHelpers.isAnyNull(identity, callback)) {
            return null;
        }

        if (identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed()) {
            Hashtable<String, String> params = SdkHelpers.createTransactionParams(resetCommand,
					new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
					new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
					new String[]{PROTOCOL_SERIALNUMBER, identity.getSerialNumber()}
            );
            SdkHelpers.addAppSchemeTransactionParam(params);
            try {
                JSONObject data = SdkHelpers.getJSONData(SdkHelpers.postRequest(callback, getPollUrl(), params), true);
                String status = data.getString(PROTOCOL_STATUS);
                // An OK status without txnid still yields null, which callers treat as no
                // challenge.
                if (SdkHelpers.isStatusOk(status) && data.has(PROTOCOL_TXNID)) {
                    txnId = data.getString(PROTOCOL_TXNID);
                } else {
                    SdkLogger.error(logTag, "Unable to get reset challenge for identity {}", identity.getSerialNumber());
                }
            } catch (JSONException e) {
                SdkLogger.error(e, logTag, "Error getting reset challenge");
            }
        } else {
            SdkLogger.debug(logTag, "Unable to get reset challenge for identity {} because it is not activated or it cannot be used on an unsecured device", identity.getSerialNumber());
        }

        return txnId;
    }

	/**
	 * Build the auth token, which is just a signed transaction ID.
	 *
	 * @param transactionIds identifies the transactionIds to sign, separated by "|".
	 * @param identity  select the key which is used to sign the transaction
	 * @return the HMACs of the transaction IDs, separated by "|"
	 */
	private String buildAuthToken(final String transactionIds, final Identity identity) throws IdentityGuardMobileException {
		StringBuilder authToken = new StringBuilder();

		ThirdPartyTokenManager thirdPartyTokenManager = identity.getTokenManagerInstance();

		// Several IDs joined by "|" produce one HMAC per ID in the same order, joined the same
		// way. Example: "a|b" gives "hmacA|hmacB". A single ID gives a single HMAC. transactionIds
		// must not be null.
		if (transactionIds.contains("|")) {
			String[] transactionList = transactionIds.split("\\|");
			for (int i = 0; i < transactionList.length; ++i) {
				String hmac;
				// The third-party OTP provider, when present, computes the HMAC instead of the
				// identity's seed. The provider is checked again for each ID in the list.
				if (thirdPartyTokenManager != null && thirdPartyTokenManager.hasOTPProvider()) {
					SdkLogger.debug(logTag, "Using token provider: {}", thirdPartyTokenManager.getOTPProvider().getClass().getName());
					hmac = thirdPartyTokenManager.getOTPProvider().getHmac(identity, transactionList[i]);
				} else {
					hmac = OtpGenerator.computeHmacCode(transactionList[i], identity.getSeed());
				}

				if (i == 0) {
					authToken = new StringBuilder(hmac);
				} else {
					authToken.append("|").append(hmac);
				}
			}
		} else {
			if (thirdPartyTokenManager != null && thirdPartyTokenManager.hasOTPProvider()) {
				SdkLogger.debug(logTag, "Using token provider: {}", thirdPartyTokenManager.getOTPProvider().getClass().getName());
				authToken = new StringBuilder(thirdPartyTokenManager.getOTPProvider().getHmac(identity, transactionIds));
			} else {
				authToken = new StringBuilder(OtpGenerator.computeHmacCode(transactionIds, identity.getSeed()));
			}
		}

		return authToken.toString();
	}

    private CommResult sendChangeNotifyBegin(final CommCallback callback, final Identity identity, final String apiVersion) throws IdentityGuardMobileException {
        Hashtable<String, String> params;
        SdkLogger.debug(logTag, "txnSendChangeNotifyBegin: enter ...");
        params = SdkHelpers.createTransactionParams(CMD_CHANGE_NOTIFY_BEGIN,
                new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
                new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
                new String[]{PROTOCOL_SERIALNUMBER, identity.getSerialNumber()},
                new String[]{PROTOCOL_APIVERSION, apiVersion}
        );
        return SdkHelpers.postRequest(callback, getPollUrl(), params);
    }

    /**
     * Gets the URL of the transaction endpoint.
     *
     * @return The URL to which the transaction commands are posted
     */
    private String getPollUrl() {
        return baseUrl + "/txnpoll";
    }

    private String pollTransactionId(final CommCallback callback, final Identity identity) throws IdentityGuardMobileException {

        CommResult commResult = sendPoll(callback, identity, getApiVersion());
        String txnId = null;
        try {
            JSONObject txnInfo = SdkHelpers.getJSONData(commResult, true);

            String status = txnInfo.getString(PROTOCOL_STATUS);
            // A response without apiversion throws here. The catch below then returns null, even
            // when the status was OK.
            String newApiVersion = txnInfo.getString(PROTOCOL_APIVERSION);

            // Only below version 6 is the server's own apiversion value taken directly. It is
            // stored before the retry so that getApiVersion() returns it for the second poll.
            if ((getApiVersionNumber() < 6) && (SdkHelpers.isStatusUnsupportedVersion(status) ||
                    SdkHelpers.isStatusInvalidCommand(status))) {
                // remember agreed upon version
                setApiVersion(newApiVersion);

                // try again with agreed upon version
                commResult = sendPoll(callback, identity, getApiVersion());
                txnInfo = SdkHelpers.getJSONData(commResult, true);

                status = txnInfo.getString(PROTOCOL_STATUS);
            }

            // if auto api version fallback is enabled
            if (!SdkHelpers.isStatusOk(status) && PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
                // negotiate api version
                newApiVersion = negotiateApiVersion(txnInfo, 3);

                commResult = sendPoll(callback, identity, newApiVersion);
                txnInfo = SdkHelpers.getJSONData(commResult, true);
            }

            // The version is read again here because the retries above may have changed the cached
            // value. Example: a server that negotiates "5" makes this read txnid rather than
            // txnids.
            if (getApiVersionNumber() >= 6) {
                if (txnInfo.has(PROTOCOL_TXNIDS)) {
                    txnId = txnInfo.getString(PROTOCOL_TXNIDS).trim();
                }
            } else {
                if (txnInfo.has(PROTOCOL_TXNID)) {
                    txnId = txnInfo.getString(PROTOCOL_TXNID).trim();
                }
            }
        } catch (Exception e) {
            SdkLogger.error(e, logTag, "Error polling transaction.");
            return null;
        }

        return txnId;
    }

    /**
     * Generates the response code for a transaction and identity. This is the
     * same code which will be sent to a server when completing a transaction.
     *
     * @param identity    The identity which is being used to complete the
     *                    transaction.
     * @param transaction The transaction which is to be completed.
     * @return The response code to be entered by the user
     */
    public static String getConfirmationCode(final Identity identity, final Transaction transaction) throws IdentityGuardMobileException {
        SdkLogger.debug(logTag, "getConfirmationCode: enter");
        SdkLogger.debug(logTag, "AppNAme: {}", transaction.getAppName());
        SdkLogger.debug(logTag, "Identity: {}", transaction.getIdentityId());

        byte[] digest = transaction.computeDigest();
        ThirdPartyTokenManager thirdPartyTokenManager = identity.getTokenManagerInstance();
        final OTPProvider otpProvider = (thirdPartyTokenManager != null) ? thirdPartyTokenManager.getOTPProvider() : null;

        // A third-party OTP provider, when present, computes the response instead of the
        // identity's seed.
        if (otpProvider != null) // third-party provider
        {
            return otpProvider.generateOcraResponse(identity, digest, null);
        } else { // standard provider
            final OcraSuite ocraSuite =
                    OcraSuite.parse(OcraSuite.suiteForDigits(identity.getOTPLength()));
            // The OCRA suite is chosen by the identity's OTP length, so the code has the length
            // the user is expected to enter.
            return OcraHotp.computeOcra(ocraSuite, identity.getSeed(), digest, null);
        }
    }

    /**
     * Generates the response code for a transaction ID and identity.
     *
     * @param identity      The identity which is being used to complete the transaction.
     * @param transactionId The transaction which is to be completed.
     * @return The response code to be entered by the user
     */
    public static String getConfirmationCode(final Identity identity, final String transactionId) throws IdentityGuardMobileException {

        SdkLogger.debug(logTag, "getConfirmationCode(): enter");

        Transaction txn = createConfirmationTransaction(transactionId, identity);

        SdkLogger.debug(logTag, "AppName: {}, Identity: {}", txn.getAppName(), txn.getIdentityId());
        byte[] digest = txn.computeDigest();
        ThirdPartyTokenManager thirdPartyTokenManager = identity.getTokenManagerInstance();
        final OTPProvider otp = (thirdPartyTokenManager != null) ? thirdPartyTokenManager.getOTPProvider() : null;
        if (otp != null) // third-party provider
        {
            return otp.generateOcraResponse(identity, digest, null);
        } else { // standard provider
            final OcraSuite ocraSuite =
                    OcraSuite.parse(OcraSuite.suiteForDigits(identity.getOTPLength()));
            return OcraHotp.computeOcra(ocraSuite, identity.getSeed(), digest, null);
        }
    }

    public static String getTimeSyncErrorMessage(){
        return timeSyncErrorMessage;
    }

    /**
     * This method handles transaction responses.
     *
     * @param callback       connection callback
     * @param identity       The identity to use to authenticate the transaction.
     * @param transaction    The transaction to authenticate.
     * @param responseString The code entered by the user.
     * @return Whether the transaction was authenticated.
     * @throws IdentityGuardMobileException
     */
    public boolean authenticateTransaction(final CommCallback callback, final Identity identity, final Transaction transaction, final String responseString) throws IdentityGuardMobileException {
        // Authentication needs at least version 4. Older cached versions fail before any request
        // is sent.
        SdkHelpers.checkMinApiVersion(getApiVersion(), 4);
        Hashtable<String, String> params = SdkHelpers.createTransactionParams(CMD_AUTHENTICATE,
                new String[]{PROTOCOL_APIVERSION, getApiVersion()},
                new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
                new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
                new String[]{PROTOCOL_TXNID, transaction.getTransactionId()},
                new String[]{PROTOCOL_TYPE, "token"},
                new String[]{PROTOCOL_STATUS, transaction.getTransactionResponse().toString()},
				new String[]{PROTOCOL_RESPONSE, responseString}
        );
        //  Send the code to the server.
        CommResult result = SdkHelpers.postRequest(callback, getPollUrl(), params);

        try {
            JSONObject data = SdkHelpers.getJSONData(result, true);

            String status = data.getString(PROTOCOL_STATUS);

            if (SdkHelpers.isStatusUnsupportedVersion(status)) {
                // API check failed.  Try again with a compatible API version.
                String[] apiVersionStringArray = data.getString(PROTOCOL_APIVERSIONS_SUPPORTED).split(",");
                int highestVersionSupported = 0;
                for (String version : apiVersionStringArray) {
                    try {
                        final int versionNum = Integer.parseInt(version);
                        if ((versionNum > highestVersionSupported) && (versionNum <= 6)) {
                            highestVersionSupported = versionNum;
                        }
                    } catch (NumberFormatException e) {
                        // ignore this api, it is not "numeric"
                    }
                }
                // With no numeric entry within the limit, the version stays 0 and is still cached
                // for this baseUrl. The retry is sent only once, with that value.
                setApiVersion("" + highestVersionSupported);
                params = SdkHelpers.createTransactionParams(CMD_AUTHENTICATE,
                        new String[]{PROTOCOL_APIVERSION, getApiVersion()},
                        new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
                        new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
                        new String[]{PROTOCOL_TXNID, transaction.getTransactionId()},
                        new String[]{PROTOCOL_TYPE, "token"},
						new String[]{PROTOCOL_STATUS, transaction.getTransactionResponse().toString()},
						new String[]{PROTOCOL_RESPONSE, responseString}
                );
                //try and send again
                result = SdkHelpers.postRequest(callback, getPollUrl(), params);
            }
        } catch (Exception e) {
            // Failures during the retry are only logged. The block below then decides success from
            // whichever response is current.
            SdkLogger.error(e, logTag, e.getMessage());
        }

        try {
            final String status = SdkHelpers.getJSONData(result, true).getString(PROTOCOL_STATUS);

            final boolean isSuccess = SdkHelpers.isStatusOk(status);
            if (!isSuccess) {
                SdkLogger.error(logTag, "Unable to complete transaction for soft token with serial #{}. Error is: {}", identity.getSerialNumber(), status);
            }

            return isSuccess;
        } catch (Exception e) {
            SdkLogger.error(e, logTag, "Error decoding authenticateTransaction message");
        }
        return false; // Return false on errors.
    }

    /**
     * Disable/enable notification (push registration)
     *
     * @param callback        connection callback
     * @param identity        The identity to use.
     * @param isNotificationOn   Enable notification
     * @param isTransactionOn true if transactions are to be enabled.
     * @param apiVersion      not used
     * @return true if successful
     */
    public boolean changeNotifyStatus(final CommCallback callback, final Identity identity, final boolean isNotificationOn, final boolean isTransactionOn, final String apiVersion) throws IdentityGuardMobileException {

        SdkLogger.debug(logTag, "changeNotifyStatus: enter");
        if (SdkHelpers.isAnyNull(baseUrl, identity)) {
            return false;
        }

        // Notifications can only be changed together with transaction registration, so an identity
        // without it returns false.
        if (!identity.isRegisteredForTransactions()) {
            // Can't turn on/off notifications without also being able to do transactions.
            return false;
        }

        // The begin step must return a transaction ID. The end step signs it, and without one
        // nothing is changed.
        String txnId = null;
        // No request is sent when the notification flag already matches, and false is returned
        // even though nothing failed.
        if (identity.isRegisteredForNotifications() != isNotificationOn) {
           txnId = changeNotifyBegin(callback, identity);
            if (txnId == null) {
                return false;
            }
        } else {
            return false;
        }
        // The notification flag is set again here, after changeNotifyEnd has already updated both
        // flags on success.
        if (changeNotifyEnd(callback, identity, txnId, isNotificationOn, isTransactionOn)) {
            identity.setRegisteredForNotifications(isNotificationOn);
            return true;
        }
        return false;
    }

    /**
     * createIdentityUsingRegPassword This function is used to create identity using
     * regpassword.
     *
     * @param callback       connection callback
     * @param regPWD         The regpassword used to get identity
     * @param serialNumber   The serial number associated with the new identity.
     * @param identityLabel  A label to attach to the identity.
     * @param isNotificationOn  Whether to register the phone for push notifications.
     * @param isTxnOn        Whether to register the phone for transactions.
     * @param isOnlineSupported true if online transactions are to be enabled.
     * @param isOfflineSupported true if offline transactions are to be enabled.
     * @return A new, registered identity, created using Registration password.
     * @throws IdentityGuardMobileException
     */

    public Identity createIdentityUsingRegPassword(final CommCallback callback, String regPWD, final String serialNumber, final String identityLabel, final boolean isNotificationOn, final boolean isTxnOn, final boolean isOnlineSupported, final boolean isOfflineSupported) throws IdentityGuardMobileException {
        String tokenReqType = PROTOCOL_TYPE_TOKEN;
        Object[] logArgs = new Object[2]; // for efficient debug logging
        Hashtable<String, String> protocolMap;

        logArgs[0] = "createIdentityUsingRegPassword: ";
        logArgs[1] = getApiVersion();
        SdkLogger.debug(logTag, "{} checking min api version: {} is at least 4",
                logArgs);

        // The check repeats the version logged above and throws before any license or enroll
        // request.
        SdkHelpers.checkMinApiVersion(getApiVersion(), 4);

        boolean tee = false;
        // The license provider is only available with a token manager, so context-less instances
        // skip licensing.
        TokenLicenseProvider licenseProvider = this.tokenManager != null && tokenManager.hasLicenseProvider() ? tokenManager.getLicenseProvider() : null;
        TokenExchangeProvider exchangeProvider = null;

        boolean isLicenseKeyFetched = false;

        logArgs[0] = "createIdentityUsingRegPassword: ";
        logArgs[1] = licenseProvider != null;
        SdkLogger.debug(logTag, "{} TokenLicenseProvider? {}", logArgs);

        // try and fetch the required license if required
        if ((licenseProvider != null) && !licenseProvider.isLicensedForUse()) {
            SdkLogger.debug(logTag, "{} trying to fetch license key if required ...", "createIdentityUsingRegPassword: ");
            // The license provider may return a different registration password, and the
            // enroll-begin request below sends that returned value, not the caller's original one.
            regPWD = licenseProvider.fetchLicenseAsRequired(callback, getPollUrl(), getApiVersion(), regPWD, serialNumber);

            SdkLogger.debug(logTag, "{} trying to activate the  license key if required ...", "createIdentityUsingRegPassword: ");
            licenseProvider.activate(null);
            // Any failure code other than Integer.MIN_VALUE counts as a fetched key. That skips
            // the later activate(policy) call in the classic activation branch, so activation is
            // not attempted twice.
            if(licenseProvider.getLicenseFailureCode() != Integer.MIN_VALUE){
                isLicenseKeyFetched = true;
            }
        }

        //If there is a license, determine if we can store using storage provider.
        if (licenseProvider != null && licenseProvider.isLicensedForUse()) {
            // With a license but no storage provider, tee stays true. With a storage provider, tee
            // also needs at least two free slots.
            tee = true;
            if (this.tokenManager.hasStorageProvider()) {
                // the storage needs room for two tokens
                final int slots = this.tokenManager.getStorageProvider().getAvailableSpace();
                tee = slots >= 2;
                SdkLogger.info(logTag, "{} number of tokens which can be stored: {}",
                        "createIdentityUsingRegPassword: ", slots);
            }
        }

        SdkLogger.debug(logTag, "{} create transaction parameters ...", "createIdentityUsingRegPassword: ");
        protocolMap = SdkHelpers.createTransactionParams(CMD_ENROLL_BEGIN,
                new String[]{PROTOCOL_APIVERSION, getApiVersion()},
                new String[]{PROTOCOL_REGPWD, regPWD},
                new String[]{PROTOCOL_SERIALNUMBER, serialNumber},
                new String[]{PROTOCOL_TYPE, tokenReqType});

        //add tokenprovider transaction parameters
        if (tee && tokenManager.hasExchangeProvider()) {
            SdkLogger.debug(logTag, "{} adding exchange provider transaction parameters ...", "createIdentityUsingRegPassword: ");
            exchangeProvider = tokenManager.getExchangeProvider();
            exchangeProvider.fillParamsForTokenActivation(protocolMap, getPollUrl(), regPWD, serialNumber);
        }

        SdkLogger.debug(logTag, "{} send request to provider url ...", "createIdentityUsingRegPassword: ");
        Identity i = null;
        boolean isRegistered = false;
        CommResult result = SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);
        // Starts empty so the cleanup below can run even when local activation never happened.
        Map<SoftTokenType, TokenExchangeProvider.SecuredTokenInfo> securedTokens = new TreeMap<>();

        try {
            SdkLogger.debug(logTag, "{} parse provider server response ...", "createIdentityUsingRegPassword: ");
            JSONObject data = null;
            data = SdkHelpers.getJSONData(result, true);
            String status = data.getString(PROTOCOL_STATUS);

            SdkLogger.debug(logTag, "{} provider server response status: {}",
                    "createIdentityUsingRegPassword: ", status);

            // Statuses that call for a fallback are retried once with a negotiated version,
            // defaulting to 4. When fallback is disabled, or the retry still fails, an exception
            // without a message is thrown.
            if (SdkHelpers.isStatusShouldTryFallback(status)) {
                if (!PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
                    throw new IdentityGuardMobileException();
                }

                SdkLogger.debug(logTag, "{} status not OK ... trying fallback version ...", "createIdentityUsingRegPassword: ");
                final String apiVersion = negotiateApiVersion(data, 4);
                SdkHelpers.putTransactionParams(protocolMap, new String[]{PROTOCOL_APIVERSION, apiVersion});

                SdkLogger.debug(logTag, "{} send FALLBACK request to provider url ...", "createIdentityUsingRegPassword: ");
                result = SdkHelpers.postRequest(callback, getPollUrl(), protocolMap);

                data = SdkHelpers.getJSONData(result, true);
                status = data.getString(PROTOCOL_STATUS);

                SdkLogger.debug(logTag, "{} provider server FALLBACK response status: {}",
                        "createIdentityUsingRegPassword: ", status);

                if(!SdkHelpers.isStatusOk(status)){
                    throw new IdentityGuardMobileException();
                }
            } else if (!SdkHelpers.isStatusOk(status)) {
                throw new IdentityGuardMobileException(status);
            }

            SdkLogger.debug(logTag, "{} check mobile security policy ...", "createIdentityUsingRegPassword: ");
            MobileSecurityPolicy policy = parsePolicy(data, serialNumber);
            if (policy.getTeePolicy().isOnlyStorageRequired() && !tee) {
                throw TrustedEnvironmentNotSupportedException.noStorage();
            }
            if (policy.getTeePolicy().isSecureTransferRequired() && exchangeProvider == null) {
                throw TrustedEnvironmentNotSupportedException.noHardware();
            }
            else {
                // Local activation through the exchange provider takes precedence. The classic
                // activationcode response is only considered when local activation is not
                // possible.
                if (exchangeProvider != null && exchangeProvider.canActivateLocally(data)) {
                    SdkLogger.debug(logTag, "{} TokenExchangeProvider: try to activate locally ...", "createIdentityUsingRegPassword: ");
                    securedTokens = exchangeProvider.activateLocally(data, serialNumber);
                    SdkLogger.debug(logTag, "{} TokenExchangeProvider: local activation suceeded; persist the tokens ...", "createIdentityUsingRegPassword: ");
                    i = IdentityProvider.generate(
                            tokenManager,
                            identityLabel,
                            serialNumber,
                            securedTokens.get(SoftTokenType.OATH_TOTP),
                            securedTokens.get(SoftTokenType.OATH_OCRA),
                            policy);
                }
                else {
                    // check classic token transfer response (activationcode)
                    if (data.has(PROTOCOL_ACTIVATION_CODE)) {
                        SdkLogger.debug(logTag, "{} classic token transfer response detected ...", "createIdentityUsingRegPassword: ");
                        if (licenseProvider != null && !isLicenseKeyFetched && !licenseProvider.isLicensedForUse()) {
                            licenseProvider.activate(policy);
                        }
                        String activationCode = data.getString(PROTOCOL_ACTIVATION_CODE).trim();
                        // An empty or whitespace-only activation code creates no identity.
                        // isRegistered then stays false and the method returns null.
                        if (!activationCode.isEmpty()) {
                            SdkLogger.debug(logTag, "{} classic token transfer; persist identity ...", "createIdentityUsingRegPassword: ");
                            i = IdentityProvider.generate(
                                    identityLabel,
                                    serialNumber,
                                    activationCode,
                                    policy);
                        }
                    }
                }

                // if the identity was created, use that...
                if (i != null) {

                   // A missing teelicensed key counts as not licensed. That is fatal only when the
                   // policy requires the TEE.
                   final boolean isTeeLicensed =  data.has(PROTOCOL_TEE_LICENSED) ?  SdkHelpers.toIntBoolean(data.getString(PROTOCOL_TEE_LICENSED)) : false;
                   if (!isTeeLicensed && policy.getTeePolicy().isAtLeastRequired()) {
                        throw TrustedEnvironmentNotSupportedException.noServerLicense();
                    }

                    // and register the identity ...
                    SdkLogger.debug(logTag, "{} token success so far; register the identity ...", "createIdentityUsingRegPassword: ");
                    // A non-empty securedTokens map means the tokens were already placed in the
                    // TEE by local activation. sendEnrollWithTee then does not store them again.
                    isRegistered = sendRegisterWithTee(callback, isNotificationOn, isTxnOn, isOnlineSupported, isOfflineSupported, i, policy.getTeePolicy(), isTeeLicensed, !securedTokens.isEmpty());
                }
            }
        } catch (Exception e) {
            // Only IdentityGuardMobileException propagates. Other exceptions are logged, and the
            // method continues to the cleanup and returns null.
            rethrowIfIdentityGuardException(e);
        }

        //one of the enroll steps has failed. deleting the provisioned secured token.
        if (!isRegistered){
            TokenExchangeProvider.SecuredTokenInfo securedTokenInfo = securedTokens.get(SoftTokenType.OATH_TOTP);
            if (securedTokenInfo != null){
                tokenManager.getStorageProvider().deleteToken(securedTokenInfo.tokenId);
            }
            securedTokenInfo = securedTokens.get(SoftTokenType.OATH_OCRA);
            if (securedTokenInfo != null){
                tokenManager.getStorageProvider().deleteToken(securedTokenInfo.tokenId);
            }
            return null;
        }

        return i;
    }

	/**
	 * Fetch a config file from the target URL
	 *
	 * @throws IdentityGuardMobileException
	 */
	public ConfigFile fetchConfigurationFile(CommCallback callback) throws IdentityGuardMobileException {
		final String url = baseUrl + "/config.json";
		// The configuration request is posted with no parameters.
		final CommResult commResult = SdkHelpers.postRequest(callback, url, null);

		return ConfigFile.parseConfigFile(callback, baseUrl.replaceFirst("https://", ""), commResult);
	}

    /* To get the Identity Provider location from the header
    *
    * @param callback connection callback
    * @return identity provider address
    */
    public String fetchNewIdentityProvider(final CommCallback callback) {
        try {


            // A fixed version 4 is sent here. The cache is neither read nor updated.
            final String apiVersion = "4";
            // The time command is reused here only to read the response header. Its time value is
            // ignored.
            Hashtable<String, String> params;

            params = SdkHelpers.createTransactionParams(PROTOCOL_GET_TIME,
                    new String[]{TransactionProvider.PROTOCOL_APIVERSION, apiVersion},
                    new String[]{TransactionProvider.PROTOCOL_TYPE, TransactionProvider.PROTOCOL_TYPE_TOKEN}
            );

            final CommResult result = SdkHelpers.postRequest(callback, getPollUrl(), params);
            try {
                final JSONObject data = SdkHelpers.getJSONData(result, true);
                final String status = data.getString(PROTOCOL_STATUS);

                if (SdkHelpers.isStatusOk(status)) {
                    //parse header
                    return parseNewIdentityProvider(result);
                } else {
                    SdkLogger.warn(logTag, "Error Status requesting identity provider address from header: {}", status);
                }
            } catch (Exception e) {
                SdkLogger.warn(logTag, "Exception requesting identity provider address from header");
            }
        } catch (Exception e) {
            SdkLogger.warn(logTag, "Exception requesting identity provider address from header");
        }

        // Any failure, including a non-OK status, yields null rather than an exception.
        return null;
    }

    /**
     * fetchQueueTransaction provider.
     *
     * @param callback connection callback
     * @param identity The {@link Identity} to use to fetch the transactions.
     * @param txnIds   string of transaction ID's.
     * @return The list of transactions fetched via the Transaction Provider.
     */

	public ArrayList<Transaction> fetchQueueTransaction(final CommCallback callback, final Identity identity, final String txnIds) throws IdentityGuardMobileException {

		if (identity == null) {
			return null;
		}

		final CommResult commResult = sendFetch(callback, identity, txnIds, getApiVersion());
		if (commResult == null) {
			return null;
		}

		try {
			final ArrayList<Transaction> transactionsList = new ArrayList<>();
			JSONObject data = SdkHelpers.getJSONData(commResult, true);
			String status = data.getString(PROTOCOL_STATUS);

			if (status.equals(PROTOCOL_STATUS_UNAUTHORIZED)) {
				throw new IdentityGuardMobileException("Unauthorized.");
			}

			if (SdkHelpers.isStatusOk(status)) {
				// An OK status without a txns array throws, and the catch below returns null.
				final JSONArray transactionsArray = data.getJSONArray(PROTOCOL_TXNS);
				final int transactionsArrayLength = transactionsArray.length();
				for (int j = 0; j < transactionsArrayLength; j++) {
					Transaction t = Transaction.fromJSON(transactionsArray.getJSONObject(j));
					// Each fetched transaction is tied to the identity that fetched it, since the
					// response does not carry the identity.
					t.setIdentityId(identity.getIdentityId());

					transactionsList.add(t);
				}
			} else { SdkLogger.error(logTag, "No transactions returned. Status from server: {}", status); }

			// A non-OK status other than unauthorized returns an empty list, not null.
			return transactionsList;

		} catch (Exception e) { SdkLogger.error(e, logTag, "Error fetching transaction queue"); }

		return null;
	}

    /**
     * fetchTransaction provider.
     *
     * @param callback connection callback
     * @param identity The {@link Identity} to use to fetch the transaction.
     * @param txnId    The transaction ID to fetch.
     * @return The transaction fetched via the Transaction Provider.
     */

    public Transaction fetchTransaction(final CommCallback callback, final Identity identity, final String txnId) throws IdentityGuardMobileException {

		if (identity == null) {
			return null;
		}

		final CommResult result = sendFetch(callback, identity, txnId, getApiVersion());
		if (result == null) {
			return null;
		}

		try {
			JSONObject jsonObject = SdkHelpers.getJSONData(result, true);

			String apiVersion = jsonObject.getString(PROTOCOL_APIVERSION);
			// The branch depends on the apiversion in this response, not on the cached version. A
			// response without apiversion, or with a non-numeric one, ends in the catch and
			// returns null.
			if (Integer.parseInt(apiVersion) < 6) {

				String status = jsonObject.getString(PROTOCOL_STATUS);
				Transaction transaction = Transaction.fromJSON(jsonObject);
				transaction.setTransactionId(txnId);
				transaction.setIdentityId(identity.getIdentityId());

				// if auto api version fallback is enabled
				if (!SdkHelpers.isStatusOk(status) && PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
					// negotiate api version
					String newApiVersion = negotiateApiVersion(jsonObject, 3);

					final CommResult secondCommResult = sendFetch(callback, identity, txnId, newApiVersion);
					// A skipped second fetch, caused by a failed identity check, returns null like
					// the first one.
					if (secondCommResult == null) {
						return null;
					}

					jsonObject = SdkHelpers.getJSONData(secondCommResult, true);

					transaction = Transaction.fromJSON(jsonObject);

					// The status of the retry replaces the first one and decides the outcome
					// below.
					status = jsonObject.getString(PROTOCOL_STATUS);
				}

				if (SdkHelpers.isStatusOk(status)) {
					final String receivedTxnId = jsonObject.getString(PROTOCOL_TXNID);
					if (txnId.equals(receivedTxnId)) {
						return transaction;
					} else { SdkLogger.error(logTag, "Got transaction, but received and requested IDs mismatch."); }

					// When the received ID differs from the requested one, the transaction is
					// still returned, but with its details cleared.
					transaction.setDetails(null);

					return transaction;
				} else { if (status.equalsIgnoreCase(PROTOCOL_STATUS_INVALID_TRANS)) {
					SdkLogger.error(logTag, "Invalid transaction requested.");
					// An invalid-transaction status still returns the object parsed from the error
					// response. That object has the requested ID set, so callers can identify it.
					return transaction;
				} else { SdkLogger.error(logTag, "No transaction returned. Status from server: {}", status); } }
			} else { // API level >= 6
				JSONArray transactionsArray = jsonObject.getJSONArray(PROTOCOL_TXNS);
				for (int i = 0; i < transactionsArray.length(); i++) {
					JSONObject txnInfoObject = transactionsArray.getJSONObject(i);
					Transaction t = Transaction.fromJSON(txnInfoObject);
					t.setTransactionId(txnInfoObject.getString(PROTOCOL_TXNID));
					t.setIdentityId(identity.getIdentityId());

					// From version 6 on, a response may carry several transactions. Only the one
					// whose txnid equals the requested ID is returned, so txnId must be a single
					// ID here.
					if (t.getTransactionId().equals(txnId)) {
						return t;
					}
				}

				SdkLogger.warn(logTag, "Requested transaction was not found.");
				return null;
			}
		} catch (Exception e) { SdkLogger.error(e, logTag, "Error fetching transaction"); }

        return null;
    }

    /**
     * forceRegister This function is used to force register the identity.
     *
     * @param callback          connection callback
     * @param temporaryIdentity not used
     * @param isNotificationOn     The device can do push/notifications
     * @param isTxnOn           The device can do transactions
     * @param isOnlineSupported The device can do transactions online
     * @param isOfflineSupported The device can do transactions offline
     * @param identity          The identity to register
     * @return if the registration was successful
     */
    public boolean forceRegister(final CommCallback callback, final String temporaryIdentity, final boolean isNotificationOn, final boolean isTxnOn, final boolean isOnlineSupported, final boolean isOfflineSupported, final Identity identity) throws IdentityGuardMobileException {
        SdkLogger.info(logTag, "forceRegister is called to register the identity forcibly register the identity");
        // A null identity returns false without contacting the server.
        if (identity == null) {
            return false;
        }
        return sendRegister(callback, isNotificationOn, isTxnOn, isOnlineSupported, isOfflineSupported, identity);
    }

    /**
     * Ask the server for a new token secret. An identity must already be
     * registered to do this.
     *
     * @param callback connection callback
     * @param identity The identity to acquire a new seed for.
     */
    public void getNewSeed(final CommCallback callback, final Identity identity) throws Exception {

        if (SdkHelpers.isAnyNull(identity, callback)) {
            // Both arguments are required here, unlike the fetch path, which returns null instead
            // of throwing.
            throw new IdentityGuardMobileException("CommCallback or identity can not be null.");
        }
        // Seed rotation needs the same registration and policy conditions as fetching. Failing
        // them throws instead of returning.
        if (!identity.isRegisteredForTransactions() || !identity.isActivationOrUsageAllowed()) {
            throw new IdentityGuardMobileException("Unable to rotate seed for identity " + identity.getSerialNumber() + " because it is not activated or it cannot be used on an unsecured device");
        }
        // Seed rotation always sends API version 7, regardless of the negotiated or cached version
        // and above the 6 this class otherwise caps at.
        final int APIVersion = 7;
        //request a reset challenge
		final String authToken = buildAuthToken(requestResetChallengeToken(callback, identity), identity);

        String[] authToken1 = {PROTOCOL_AUTHTOKEN, authToken};

        // Generate the key pair
        final KeyPair keyPair = MessageCrypto.generateRsaKeyPair();
        final PublicKey publicKey = keyPair.getPublic();
        final PrivateKey privateKey = keyPair.getPrivate();

        // getEncoded() yields the standard X.509 encoding of the public key. NO_WRAP keeps the
        // Base64 text on one line for the request parameter.
        String policy_encoded = Base64.encodeToString(publicKey.getEncoded(), Base64.NO_WRAP);

        Hashtable<String, String> protocolMap;

        protocolMap = SdkHelpers.createTransactionParams(CMD_ROTATE_SEED,
                new String[]{PROTOCOL_APIVERSION, APIVersion + ""},
                new String[]{PROTOCOL_DEVICEID, identity.getDeviceId()},
                new String[]{PROTOCOL_INSTANCEID, identity.getIdentityId()},
                new String[]{PROTOCOL_SERIALNUMBER, identity.getSerialNumber()},
                authToken1,
                new String[]{PROTOCOL_PUBLIC_KEY, policy_encoded}
        );
        SdkHelpers.addAppSchemeTransactionParam(protocolMap);

        try {

            JSONObject data = SdkHelpers.getJSONData(SdkHelpers.postRequest(callback, getPollUrl(), protocolMap), true);

            String status = data.getString(PROTOCOL_STATUS);

            if (SdkHelpers.isStatusOk(status) && data.has(PROTOCOL_IDENTITY_SEED)) {
                // the new seed comes encrypted with the public key
                identity.setSeed(MessageCrypto.rsaDecrypt(privateKey, data.getString(PROTOCOL_IDENTITY_SEED)));

            } else {
                SdkLogger.error(logTag, "Unable to get new token seed for identity {} and status is {}", identity.getSerialNumber(), status);
                throw new IdentityGuardMobileException("Unable to get new token seed for identity " + identity.getSerialNumber() + " and status is " + status);
            }

        } catch (JSONException e) {
            SdkLogger.error(e, logTag, "Error getting new token seed for identity {}", identity.getSerialNumber());
            // JSON errors are logged and rethrown unchanged. Non-OK statuses have already thrown
            // above.
            throw e;
        }
    }

	/**
	 * Gets the server time
	 *
	 * @param callback The callback used to communicate with the server
	 * @return The server Date object
	 * @throws IdentityGuardMobileException Thrown on error communicating with the server.
	 */
	public Date getServerTime(CommCallback callback) throws IdentityGuardMobileException {
		Hashtable<String, String> params;
		SdkHelpers.checkMinApiVersion(getApiVersion(), 4);
		params = SdkHelpers.createTransactionParams(PROTOCOL_GET_TIME,
				new String[]{PROTOCOL_APIVERSION, getApiVersion()},
				new String[]{PROTOCOL_TYPE, PROTOCOL_TYPE_TOKEN});

		final CommResult result = SdkHelpers.postRequest(callback, getPollUrl(), params);

		try {
			JSONObject data = SdkHelpers.getJSONData(result, true);

			String status = data.getString(PROTOCOL_STATUS);
			long time = 0;
			Date date = null;

			if (SdkHelpers.isStatusOk(status)) {
				time = data.getLong(PROTOCOL_TIME);
				// The server sends seconds and Date expects milliseconds. Example: 1000 becomes 1
				// 000 000 ms.
				date = new Date(time * 1000);
			} else if (PlatformDelegate.isAutoApiVersionFallbackEnabled()) {
				// negotiate api version
				String newApiVersion = negotiateApiVersion(data, 4);

				SdkHelpers.putTransactionParams(params, new String[]{PROTOCOL_APIVERSION, newApiVersion});

				final CommResult secondCommResult = SdkHelpers.postRequest(callback, getPollUrl(), params);

				data = SdkHelpers.getJSONData(secondCommResult, true);
				status = data.getString(PROTOCOL_STATUS);

				if (!SdkHelpers.isStatusOk(status)) {
					throw new IdentityGuardMobileException();
				}
				time = data.getLong(PROTOCOL_TIME);
				date = new Date(time * 1000);

			} else {
				SdkLogger.error(logTag, "Error requesting get-time: {}", status);
			}

			// Without fallback, a non-OK status returns null rather than throwing.
			// validateDeviceTimeAgainstServerWithWindow treats that null as a failure.
			return date;
		} catch (Exception e) {
			SdkLogger.error(e, logTag, "Error decoding response for gettime request");
			// Every exception is wrapped, including IdentityGuardMobileException thrown above, so
			// callers only see the wrapped message.
			throw new IdentityGuardMobileException("Error retrieving server time." + e.getMessage());
		}
	}

    /**
     * poll for a transaction and fetch it if one is waiting.
     *
     * @param callback connection callback
     * @return A fully detailed transaction if one is waiting, null otherwise.
     */
    public Transaction poll(final CommCallback callback, final Identity identity) throws IdentityGuardMobileException {

        if (SdkHelpers.isAnyNull(identity, baseUrl)) {
            return null;
        }

        // Polling is skipped entirely for identities not registered for transactions or not
        // allowed on this device.
        if (identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed()) {
            final String txnId = pollTransactionId(callback, identity);
            if (txnId != null) {
                // A transaction is fetched only when polling returned an ID. Otherwise null means
                // nothing is waiting.
                return fetchTransaction(callback, identity, txnId);
            }
        } else {
            SdkLogger.debug(logTag, "Skipping polling for identity {} since it cannot be used on an unsecured device", identity.getSerialNumber());
        }

        return null;
    }

    /**
     * Poll for incoming Face verification licenses offered with given Face ID.
     *
     * @param callback connection callback
     * @param facePhiID face capture ID
     * @return map of Face managed Identities with existence of Face verification offered
     */
    public Map<String, Boolean> pollIdentitiesForFacephiLicense(final CommCallback callback, final String facePhiID) throws IdentityGuardMobileException {

        try {
            final CommResult commResult = sendGetLicenseKeys(callback, facePhiID, getApiVersion());
            final JSONObject data = SdkHelpers.getJSONData(commResult, true);
            final String errorStatus = data.getString(PROTOCOL_STATUS);
            // Old servers that lack the command report this as an unsupported version or command,
            // and that is turned into an exception.
            if (SdkHelpers.isStatusUnsupportedVersion(errorStatus) || SdkHelpers.isStatusInvalidCommand(errorStatus)) {
                throw new IdentityGuardMobileException("getLicenseKeys API call: Unsupported fetchLicense API");

            }
            Map<String, Boolean> identitiesFacePhiLicenseList = new HashMap<>();
            if (data.has(TransactionProvider.JSON_FACE_RESULT)) {
                final String faceListString = data.getString(TransactionProvider.JSON_FACE_RESULT);
                // The result field holds a JSON array encoded as a string, so it is read as a
                // string and parsed again.
                JSONArray jsonArray = new JSONArray(faceListString);
                for (int i = 0; i < jsonArray.length(); ++i) {
                    final JSONObject licenses = jsonArray.getJSONObject(i);
                    final String serialNumber = licenses.getString(TransactionProvider.JSON_RESPONSE_SERIALNUMBER);
                    final boolean status = licenses.getBoolean(TransactionProvider.JSON_RESPONSE_FACEPHI_LICENSED);
                    SdkLogger.info(logTag, "is FacePhi licensed for a token {}? {}", serialNumber, status);
                    if (licenses.has(JSON_RESPONSE_lICENSE_ERROR)) {
                        SdkLogger.warn(logTag, "No FacePhi License for a token {}, Error: {}", serialNumber, licenses.getString(JSON_RESPONSE_lICENSE_ERROR));
                    }
                    // A serial number that appears twice keeps the value of its last entry.
                    identitiesFacePhiLicenseList.put(serialNumber, status);
                }
                return identitiesFacePhiLicenseList;
            } else if (!SdkHelpers.isStatusOk(errorStatus)) {
                SdkLogger.warn(logTag, "getLicenseKeys API call: Failed Server response: {}", errorStatus);
                // Without a result field, a non-OK status is an error, while an OK status falls
                // through to null.
                throw new IdentityGuardMobileException("getLicenseKeys API call: Failed Server response:" + errorStatus);
            }
        } catch (JSONException e) {
            SdkLogger.error(e, logTag, "getLicenseKeys API call: Problem getting or parsing JSON");
            throw new IdentityGuardMobileException("getLicenseKeys API call: Caught JSONException:" + e);
        } catch (Exception e) {
            SdkLogger.error(e, logTag, "getLicenseKeys API call: Problem getting or parsing JSON");
            throw new IdentityGuardMobileException("getLicenseKeys API call: Problem getting or parsing JSON:" + e);
        }
        // An OK response without a result field returns null rather than an empty map.
        return null;
    }

    /**
     * pollQueue for a transaction, this does the polling, then fetchQueueTransaction (API 6 and above) or fetchTransaction (older API) will use the txn ids parameter.
     *
     * @param callback connection callback
     * @return A list of fully detailed transactions if one is waiting, null otherwise.
     */
    public ArrayList<Transaction> pollQueue(final CommCallback callback, final Identity identity) throws IdentityGuardMobileException {

        if (SdkHelpers.isAnyNull(identity, baseUrl)) {
            return null;
        }

        if (identity.isRegisteredForTransactions() && identity.isActivationOrUsageAllowed()) {
           final String txnIds = pollTransactionId(callback, identity);
            // The version is checked after polling because pollTransactionId may have renegotiated
            // it. Before version 6, the returned value is a single ID. From 6 on, it can be a
            // "|"-separated list.
            if (getApiVersionNumber() >= 6) {
                return (txnIds != null) ?
                        this.fetchQueueTransaction(callback, identity, txnIds) :
                            null;
            } else { // Old type
                if (txnIds != null) {
                    ArrayList<Transaction> transactionsList = new ArrayList<>();
                    Transaction transaction = this.fetchTransaction(callback, identity, txnIds);
                    // The single-element list may hold null when fetchTransaction finds nothing.
                    transactionsList.add(transaction);
                    return transactionsList;
                } else {
                    return null;
                }
            }
        } else {
            SdkLogger.debug(logTag, "Skipping pollqueue for identity {} since it cannot be used on an unsecured device", identity.getSerialNumber());
        }

        return null;
    }

    /**
     * register The device can register for transactions. This function is called
     * in the following cases
     * <ul>
     * <li>The device needs to be registered for the first time.
     * <li>Any time the device ID changes.
     * <li>Any time the "register device" flag is updated.
     * </ul>
     *
     * @param callback          connection callback
     * @param temporaryIdentity The new device ID to set for this identity. With
     *                          null the identity is unregistered.
     * @param isNotificationOn     The device can do push/notifications
     * @param isTxnOn           The device can do transactions
     * @param isOnlineSupported The device can do transactions online
     * @param isOfflineSupported The device can do transactions offline
     * @param identity          The identity to register
     * @return if the registration state changed
     */
    public boolean register(final CommCallback callback, final String temporaryIdentity, final boolean isNotificationOn, final boolean isTxnOn, final boolean isOnlineSupported, final boolean isOfflineSupported, final Identity identity) throws IdentityGuardMobileException {
        if (identity == null) {
            return false;
        }

        // state if there has been a change, the default is false
        boolean change = false;

        // A null baseUrl, new device ID or stored device ID clears every registration flag locally
        // without contacting the server. change reports whether any flag was actually set before.
        if (SdkHelpers.isAnyNull(baseUrl, temporaryIdentity, identity.getDeviceId())) {
            // without a device ID the identity cannot stay registered
            if (identity.isRegisteredForNotifications()) {
                identity.setRegisteredForNotifications(false);
                change = true;
            }

            if (identity.isRegisteredForTransactions()) {
                identity.setRegisteredForTransactions(false);
                change = true;
            }

            if (identity.isRegisteredForOfflineTransactions()) {
                identity.setRegisteredForOfflineTransactions(false);
                change = true;
            }

            if (identity.isRegisteredForOnlineTransactions()) {
                identity.setRegisteredForOnlineTransactions(false);
                change = true;
            }

        } else {
            // check whether the requested notification flag differs from the identity's
            final boolean isNotificationToChange = (identity.isRegisteredForNotifications() != isNotificationOn);
            boolean needsRegistration = false;

            if (temporaryIdentity == null) {
                if (identity.isNotRegisteredForAnyTransactions() || isNotificationToChange) {
                    needsRegistration = true;
                }
            } else {
                // A new device ID is stored on the identity at once. It also sets change, which
                // forces a full registration below.
                if (!temporaryIdentity.equals(identity.getDeviceId())) {
                    SdkLogger.debug(logTag, " We have a new device id so the device is no longer registered for transactions");

                    identity.setDeviceId(temporaryIdentity);
                    change = true;
                }

                if (isNotificationToChange) {
                    // a change of the notification flag clears both registrations before registering again
                    if (identity.isRegisteredForTransactions()) {
                        identity.setRegisteredForTransactions(false);
                        identity.setRegisteredForNotifications(false);
                        change = true;
                    }
                }

                // Registration is sent when the identity has no registrations left or anything
                // changed above. The non-short-circuit | evaluates both sides.
                needsRegistration = identity.isNotRegisteredForAnyTransactions() | change;
            }

            if (needsRegistration) {
                // send the actual full registration for device ID, flags, etc.
                change |= sendRegister(callback, isNotificationOn, isTxnOn, isOnlineSupported, isOfflineSupported, identity);
            }
        }

        return change;
    }

    /**
     * Overrides the API version used between the client and the server. In
     * general, this is only called internally by this library.
     *
     * @param newApiVersion The version to be used between client and server. This
     *                      should really be called "set negotiated api version".
     */
    public void setApiVersion(final String newApiVersion) {
        try {
            // Parsing only validates the value. The original string, not the parsed number, is
            // stored.
            final int version = Integer.parseInt(newApiVersion);

            // Versions above 6 are still stored, with only a warning. Non-numeric values are never
            // stored.
            if (version > 6) {
                SdkLogger.warn(logTag, "API version provided for Transaction Component {} is {}, and greater than the supported version {}", baseUrl, version, 6);
            }
            storeApiVersion(newApiVersion);
        } catch (NumberFormatException e) {
            SdkLogger.warn(e, logTag, "Invalid API version number provided for Transaction Component {}", baseUrl);
        }
    }

    /**
     * Set context for this TransactionProvider and load the third-party token manager.
     */
    public void setContext(final Context context) throws IdentityGuardMobileException {
        this.context = context;
        // The token manager is reloaded on every call, replacing any earlier one.
        this.tokenManager = ThirdPartyTokenManagerFactory.getProvider(null);
    }


    public boolean validateDeviceTimeAgainstServerWithWindow(final CommCallback callback, final long thresholdAgainstServerInSeconds) throws IdentityGuardMobileException{
        // The message is static and shared across instances. It is reset on every call, so it only
        // describes the latest check.
        timeSyncErrorMessage = null;
        long thresholdInMilliseconds = 1000L * thresholdAgainstServerInSeconds;

        // the window starts before the server request and ends after it
        long thresholdStartRange = System.currentTimeMillis() - thresholdInMilliseconds;
        Date serverDate = getServerTime(callback);
        if(serverDate != null){
            long servertimeInMilliseconds = serverDate.getTime();
            long thresholdEndRange = System.currentTimeMillis() + thresholdInMilliseconds;

            if(servertimeInMilliseconds >=  thresholdStartRange && servertimeInMilliseconds <=  thresholdEndRange){
                return true;
            } else {
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                String convertedStartDate = sdf.format(new Date(thresholdStartRange));
                String convertedEndDate = sdf.format(new Date(thresholdEndRange));

                timeSyncErrorMessage = "Server time: " + sdf.format(serverDate) + ", window start: " + convertedStartDate + ", window end: " + convertedEndDate;
                // The message records the server time and both window ends in the device's clock,
                // formatted the same way.
                return false;
            }
        }else{
            timeSyncErrorMessage = "Unable to get time from server.";
            SdkLogger.error(logTag, "Unable to get time from server.");
            return false;
        }
    }

}
