/*
 * Holds the activation values (registration URL, registration password and serial number) on top
 * of the scheme and action that LaunchUrlParams carries, and converts them to and from JSON. The
 * three activation fields use the keys "regUrl", "regPwd" and "serialNumber" in both directions.
 */
package com.solrator.identityGuard.mobile.sdk;

import org.json.JSONObject;

public class ActivationLaunchUrlParams extends LaunchUrlParams {
    private String registrationPassword;
    private String registrationUrl;
    private String serialNumber;

    public static ActivationLaunchUrlParams fromJSON(JSONObject json) throws Exception {
        // The base parse supplies scheme and action. They are copied onto a new subclass instance
        // because the base method returns a plain LaunchUrlParams.
        LaunchUrlParams params = LaunchUrlParams.fromJSON(json);
        ActivationLaunchUrlParams ulp = new ActivationLaunchUrlParams();
        ulp.setScheme(params.getScheme());
        ulp.setAction(params.getAction());

        // Each key is optional, and a missing key leaves its field null.
        if (json.has("regUrl"))
            ulp.setRegistrationUrl(json.getString("regUrl"));
        if (json.has("regPwd"))
            ulp.setRegistrationPassword(json.getString("regPwd"));
        if (json.has("serialNumber"))
            ulp.setSerialNumber(json.getString("serialNumber"));
        return ulp;
    }

    void setRegistrationPassword(String registrationPassword) {
        this.registrationPassword = registrationPassword;
    }

    void setRegistrationUrl(String registrationUrl) {
        this.registrationUrl = registrationUrl;
    }

    void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getRegistrationPassword() {
        return registrationPassword;
    }

    public String getRegistrationUrl() {
        return registrationUrl;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    @Override
    public JSONObject toJSON() throws Exception {
        JSONObject result = super.toJSON();
        // putOpt skips null values, so fields that were never set are left out of the JSON rather
        // than written as null.
        result.putOpt("regUrl", registrationUrl);
        result.putOpt("regPwd", registrationPassword);
        result.putOpt("serialNumber", serialNumber);
        return result;
    }

}
