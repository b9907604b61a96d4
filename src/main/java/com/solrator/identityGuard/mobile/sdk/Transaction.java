package com.solrator.identityGuard.mobile.sdk;

import app.activation.BytePacker;

import java.io.Serializable;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
* Representation of a generic transaction whose data is later signed.
* <p>TransactionDetail values are part of the signed data when the
* TransactionMode is <b>CLASSIC</b> or <b>OFFLINE</b>, or when the
* TransactionResponse is <b>CONFIRM</b>.</p>
*
* @see TransactionMode
* @see TransactionResponse
*/
public class Transaction implements Serializable {

    /**
     * Data to sign that is longer than this many bytes is replaced by its 32-byte SHA-256 hash.
     */
    public static final int OCRA_MAX_DATA_SIZE = 128;

    private static final String logTag = "Transaction";
    /**
     * One digest is shared by all instances. MessageDigest is not thread-safe, so computeDigest
     * uses it under a lock.
     */
    private static final MessageDigest sha256Digest;
    static {
        try {
            sha256Digest = MessageDigest.getInstance("SHA-256");
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256. If it were missing, class initialization
            // would fail here.
            throw new RuntimeException(e);
        }
    }

    private String transactionId; // transaction identifier from server
    private String summary;
    private TransactionResponse transactionResponse;
    private TransactionMode transactionMode;
    private String userId;
    private String appName;
    private String identityId;
    private TransactionDetail[] details;

    private Date date = new Date();
    private int priority = 9;
    private int lifetime = 0; // no mobile transaction state expiration
    private boolean queueFlag = false;

    public Transaction() {
        transactionMode = TransactionMode.CLASSIC;
    }

    /**
     * Backslashes are escaped before colons, so the backslashes added for colons are not doubled.
     * For example, a:b\c is appended as a\:b\\c: .
     */
    private static void appendEscaped(String str, StringBuffer buf) {
        buf.append(str.replace("\\", "\\\\").replace(":", "\\:")).append(':');
    }

    /**
     * A null array gives an empty array, not null. Each element needs "detail" and "value" keys,
     * or JSONException is thrown.
     */
    static TransactionDetail[] parseDetails(JSONArray array)
            throws JSONException {
        if (array == null) {
            return new TransactionDetail[0];
        }
        TransactionDetail[] details = new TransactionDetail[array.length()];
        for (int i = 0; i < array.length(); i++) {
            JSONObject detailJson = array.getJSONObject(i);
            TransactionDetail tranDetail = new TransactionDetail();
            tranDetail.setDetail(detailJson.getString("detail"));
            tranDetail.setValue(detailJson.getString("value"));
            details[i] = tranDetail;
        }
        return details;
    }

    /**
    * Create a instance of this class using a JSONObject
    *
    * @param json the JSONObject that contains all the fields set
    * @return the instance of this class
    * @throws JSONException if any string fails the conversion
    */
    public static Transaction fromJSON(JSONObject json) throws JSONException {
        // Most fields accept a camel-case key first and a lower-case alternative second. Absent or
        // null keys leave the defaults in place.
        Transaction transaction = new Transaction();
        if (Utils.hasNonNull(json, "identityId"))
            transaction.setIdentityId(json.getString("identityId"));
        if (Utils.hasNonNull(json, "transactionId"))
            transaction.setTransactionId(json
                    .getString("transactionId"));
        else if (Utils.hasNonNull(json, "txnid"))
            transaction.setTransactionId(json
                    .getString("txnid"));
        if (Utils.hasNonNull(json, "date")) {
            long dateLong = json.getLong("date");
            String dateStr = Long.toString(dateLong);
            // A 13-digit value is taken as milliseconds and anything else as seconds. For example,
            // 1600000000 (10 digits) becomes 1600000000000 ms.
            if(dateStr.length() == 13){
                transaction.setDate(new Date(dateLong));
            }
            else {
                transaction.setDate(new Date(dateLong * 1000L));
            }
        }
        if (Utils.hasNonNull(json, "queued"))
            transaction.setQueueFlag(json.optBoolean("queued"));
        // optInt yields 0 when the lifetime is not numeric.
        if (Utils.hasNonNull(json, "lifetime"))
            transaction.setLifetime(json.optInt("lifetime"));
        // A non-numeric priority falls back to the default of 9.
        if (Utils.hasNonNull(json, "priority"))
            transaction.setPriority(json.optInt("priority", 9));
        // valueOf is case-sensitive, so "online" or any unknown label is logged and becomes
        // CLASSIC.
        try {
            String mode;
            if (Utils.hasNonNull(json, "mode")) {
                mode = json.optString("mode", "CLASSIC");
                transaction.setTransactionMode(TransactionMode.valueOf(mode));
            } else if (Utils.hasNonNull(json, "transactionmode")) {
                mode = json.optString("transactionmode", "CLASSIC");
                transaction.setTransactionMode(TransactionMode.valueOf(mode));
            }
        } catch (IllegalArgumentException e) {
            SdkLogger.warn(logTag, "Error converting TransactionMode from JSON: {}. Defaulting to {}", e.getMessage(), TransactionMode.CLASSIC);
            transaction.setTransactionMode(TransactionMode.CLASSIC);
        }
        if (Utils.hasNonNull(json, "summary"))
            transaction.setSummary(json.getString("summary"));
        if (Utils.hasNonNull(json, "appName"))
            transaction.setAppName(json.getString("appName"));
        else if (Utils.hasNonNull(json, "appname"))
            transaction.setAppName(json.getString("appname"));
        // isNull is also true for an absent key, so response is only read when it is present and
        // non-null. An unknown label leaves the response null.
        if (!json.isNull("response")) {
            try {
                String response = json.getString("response");
                transaction.setTransactionResponse(TransactionResponse
                        .valueOf(response));
            } catch (IllegalArgumentException e) {
                SdkLogger.warn(logTag, "Error converting TransactionResponse from JSON: {}. Defaulting to {}", e.getMessage(), null);
                transaction.setTransactionResponse(null);
            }
        }
        if (Utils.hasNonNull(json, "userId"))
            transaction.setUserId(json.getString("userId"));
        else if (Utils.hasNonNull(json, "userid"))
            transaction.setUserId(json.getString("userid"));

        JSONArray detailsJson = null;
        // "details" wins over "transactioninfo" when both are present.
        if (Utils.hasNonNull(json, "details") || Utils.hasNonNull(json, "transactioninfo")) {
            if (!json.isNull("details"))
                detailsJson = json.getJSONArray("details");
            else if (!json.isNull("transactioninfo"))
                detailsJson = json.getJSONArray("transactioninfo");
            if (detailsJson != null)
                transaction.setDetails(parseDetails(detailsJson));
        }
        return transaction;
    }

    /**
    * <p>Builds the data to sign by concatenating the following items, each
    * followed by a colon ':'. If the encoded result is longer than
    * {@link #OCRA_MAX_DATA_SIZE} bytes, its SHA-256 hash is returned instead.
    * The DataToSign consists of:<ul>
    * <li> the transaction ID</li>
    * <li> the transaction response, if mode is ONLINE and the response is not null</li>
    * <li> the details and values from the {@link #getDetails() detailed transaction
    * attributes}, if not null and mode is CLASSIC or OFFLINE or the response is CONFIRM</li>
    * </ul><p>Backslashes and colons in each item are escaped with a backslash.
    */
    byte[] computeDigest() {
        // Requires a non-null transaction ID and non-null detail names and values, since
        // appendEscaped dereferences each one.
        StringBuffer buf = new StringBuffer();
        appendEscaped(transactionId, buf);

        TransactionResponse tranResponse = getTransactionResponse();
        TransactionMode tranMode = getTransactionMode();
        String response = null, mode = tranMode.toString();
        if (tranResponse != null)
            response = tranResponse.toString();
        // The response is part of the signed data only in ONLINE mode.
        if (TransactionMode.ONLINE.test(mode) && response != null) {
            appendEscaped(response, buf);
        }

        // Details are used for CLASSIC and OFFLINE modes, or when the response is CONFIRM.
        TransactionDetail[] tranDetails = getDetails();
        if (tranDetails != null) {
            // In ONLINE mode, details are added only when the response is CONFIRM, and the same
            // holds for any other mode such as UNKNOWN. Labels compare case-insensitively.
            if (TransactionMode.CLASSIC.test(mode)
                    || TransactionMode.OFFLINE.test(mode)
                    || TransactionResponse.CONFIRM.test(response)) {
                for (TransactionDetail detail : tranDetails) {
                    appendEscaped(detail.getDetail(), buf);
                    appendEscaped(detail.getValue(), buf);
                }
            }
        }

        byte[] data = BytePacker.toBytes(buf.toString());
        // Exactly 128 bytes are returned unchanged. 129 bytes or more are hashed down to 32.
        if (data.length > OCRA_MAX_DATA_SIZE) {
            // digest() hashes and then resets the shared instance. The lock keeps concurrent
            // callers from mixing their input.
            synchronized (sha256Digest) {
                return sha256Digest.digest(data);
            }
        }
        return data;
    }

    /**
     * @return the app name
     */
    public String getAppName() {
        return appName;
    }

    /**
     * @return the date of creation
     */
    public Date getDate() {
        return date;
    }

    /**
     * @return the detailed transaction attributes
     */
    public TransactionDetail[] getDetails() {
        return details;
    }

    /**
     * @return the identity ID
     */
    public String getIdentityId() {
        return identityId;
    }

    /**
     * Get the transaction lifetime.
     * <p>
     * Zero by default.
     *
     * @return the lifetime of this transaction
     */
    public int getLifetime() {
        return lifetime;
    }

    /**
     * Default priority value is 9
     *
     * @return the priority of this transaction
     */
    public int getPriority() {
        return priority;
    }

    /**
     * Gets the transaction summary string text
     *
     * @return the summary
     */
    public String getSummary() {
        return summary;
    }

    /**
     * Gets the transaction ID.
     *
     * @return the transaction ID
     */
    public String getTransactionId() {
        return transactionId;
    }

    /**
     * @return transaction mode
     * @see TransactionMode
     */
    public TransactionMode getTransactionMode() {
        return transactionMode;
    }

    /**
     * @return the transaction response status
     * @see TransactionResponse
     */
    public TransactionResponse getTransactionResponse() {
        return transactionResponse;
    }

    /**
     * @return the user ID associated with this transaction
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @return the queue flag
     */
    public boolean isQueueFlag() {
        return queueFlag;
    }

    /**
     * @param name sets the app name for the transaction
     */
    public void setAppName(String name) {
        this.appName = name == null? (String)null: name.trim();
    }

    /**
     * @param date sets the transaction date
     */
    public void setDate(Date date) {
        this.date = date;
    }

    /**
     * Sets the detailed transaction attributes, each a detail and value pair.
     *
     * @param details the detailed transaction attributes
     */
    public void setDetails(TransactionDetail[] details) {
        this.details = details;
    }

    /**
     * Sets the identity ID
     *
     * @param id the identity ID
     */
    public void setIdentityId(String id) {
        this.identityId = id;
    }

    /**
     * Set the Transaction lifetime.
     *
     * @param lifetime the lifetime (it will be zero by default)
     */
    public void setLifetime(int lifetime) {
        this.lifetime = lifetime;
    }

    /**
     * Priority level, default level is 9
     *
     * @param priority the priority of this transaction
     */
    public void setPriority(int priority) {
        this.priority = priority;
    }

    /**
     * @param queue the queue flag
     */
    public void setQueueFlag(boolean queue) {
        this.queueFlag = queue;
    }

    /**
     * Assigns the transaction explanatory summary text
     *
     * @param summary the text
     */
    public void setSummary(String summary) {
        // Surrounding whitespace is stripped, as for appName and userId. A null value is kept as
        // null.
        this.summary = summary == null? (String)null: summary.trim();
    }

    /**
     * Assigns the transaction's ID
     *
     * @param id the transaction ID
     */
    public void setTransactionId(String id) {
        this.transactionId = id;
    }

    /**
     * Sets the transaction mode
     *
     * @param mode THe transaction mode
     * @see TransactionMode
     */
    public void setTransactionMode(TransactionMode mode) {
        this.transactionMode = mode;
    }

    /**
     * Sets the transaction response
     *
     * @param response the transaction response
     * @see TransactionResponse
     */
    public void setTransactionResponse(TransactionResponse response) {
        this.transactionResponse = response;
    }

    /**
     * Assigns the user ID to be associated with this transaction for processing
     * at the server. The value is trimmed.
     *
     * @param userId the user ID associated with this transaction
     */
    public void setUserId(String userId) {
        this.userId = userId == null? (String)null: userId.trim();
    }

    /**
     * Return all the fields contained with this class as a JSONObject
     *
     * @return a JSONObject
     * @throws Exception if a value cannot be added
     */
    public JSONObject toJSON() throws Exception {
        // Writes the camel-case keys that fromJSON checks first. queued, lifetime and priority are
        // always written.
        JSONObject json = new JSONObject();
        if (getIdentityId() != null)
            json.put("identityId", getIdentityId());
        if (getTransactionId() != null)
            json.put("transactionId", getTransactionId());
        // The date is written in milliseconds. Current-era values have 13 digits, so fromJSON
        // reads them back without scaling.
        if (getDate() != null)
            json.put("date", getDate().getTime());
        json.put("queued", isQueueFlag());
        json.put("lifetime", getLifetime());
        json.put("priority", getPriority());
        if (getTransactionMode() != null)
            json.put("mode", getTransactionMode().toString());
        if (getSummary() != null)
            json.put("summary", getSummary());
        if (getAppName() != null)
            json.put("appName", getAppName());
        if (getTransactionResponse() != null)
            json.put("response", getTransactionResponse().toString());
        if (getUserId() != null)
            json.put("userId", getUserId());
        if (getDetails() != null) {
            JSONArray detailJson = new JSONArray();
            for (TransactionDetail detail : getDetails()) {
                JSONObject detailObj = new JSONObject();
                detailObj.put("detail", detail.getDetail());
                detailObj.put("value", detail.getValue());
                detailJson.put(detailObj);
            }
            json.put("details", detailJson);
        }
        return json;
    }

    /**
     * @return A string version of this transaction
     */
    @Override
    public String toString() {
        try {
            return toJSON().toString();
        } catch (Exception e) {
            SdkLogger.error(e, logTag, "Error serializing transaction to string");
        }
        // Serialization failures are logged and yield an empty string instead of an exception.
        return "";
    }
}
