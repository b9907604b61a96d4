/*
 * Builds a display configuration from a JSON document: parseConfigFile decodes the raw response as
 * UTF-8, parses it, and passes it to the private constructor, which fills the transaction URL,
 * color, localized name and up to four logo images. Text values are trimmed, and blank ones are
 * stored as null. The label and logo are chosen with a LocaleIterator built from the device's
 * default locale and a "default" key. Each logo image is downloaded synchronously through the
 * supplied CommCallback during construction. The package-private no-argument constructor and the
 * setters allow an instance to be built without parsing.
 */
package com.solrator.identityGuard.mobile.sdk;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.io.UnsupportedEncodingException;
import java.util.Iterator;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigFile {
    String color;
    String configURL;
    byte[] largeGraphic;
    byte[] mediumGraphic;
    String name;
    byte[] smallGraphic;
    String transactionURL;
    byte[] xlargeGraphic;

    ConfigFile() {
    }

    private ConfigFile(String configURL, CommCallback mwc, JSONObject json) throws IdentityGuardMobileException {
        this.configURL = configURL;

        // optString returns an empty string for a missing key, and trimToNull turns that into
        // null.
        transactionURL = trimToNull(json.optString("transactionurl"));

        // prefix the color with a hash
        color = trimToNull(json.optString("color"));
        // A stored color such as "ff0000" becomes "#ff0000"; a blank or absent color stays null
        // with no hash.
        if (color != null)
            color = "#" + color;

        JSONObject label = json.optJSONObject("label");
        if (label != null)
            name = trimToNull(getLocalizedString(label));

        JSONObject logo = json.optJSONObject("logo");
        if (logo != null) {
            // Replaces the logo object with its entry for the first matching locale key; if no key
            // matches, no graphics are downloaded.
            logo = getLocalizedObject(logo);

            if (logo != null) {
                // Each download is a blocking network call. An IdentityGuardMobileException from
                // any of them aborts the constructor and propagates out of parseConfigFile, which
                // does not catch it.
                smallGraphic = downloadGraphic(logo, mwc, "small");
                mediumGraphic = downloadGraphic(logo, mwc, "medium");
                largeGraphic = downloadGraphic(logo, mwc, "large");
                xlargeGraphic = downloadGraphic(logo, mwc, "xlarge");
            }
        }
    }

    static ConfigFile parseConfigFile(CommCallback mwc, String configURL, CommResult data)
            throws IdentityGuardMobileException {
        // This default message covers the UTF-8 decoding failure; the JSON branch replaces it.
        String detailMessage = "There was a problem processing the config file";
        Exception e;

        try {
            return new ConfigFile(configURL, mwc,
                    new JSONObject(new String(data.getData(), "UTF-8")));
        } catch (UnsupportedEncodingException uee) {
            e = uee;
        } catch (JSONException je) {
            e = je;
            detailMessage = "There was a problem parsing the JSON objects in the config file";
        }

        SdkLogger.error(e, "ConfigFile", detailMessage);

        // Decoding and parse failures are logged and reported as null, so callers must check the
        // result.
        return null;
    }

    private static String trimToNull(String value) {
        if (value == null)
            return value;

        value = value.trim();
        if (value.length() == 0)
            return null;

        return value;
    }

    private static JSONObject getLocalizedObject(JSONObject json) {
        // Returns the first candidate value that is a JSON object; keys holding other types are
        // skipped.
        Iterator<String> li = new LocaleIterator(Locale.getDefault(), "default");
        while (li.hasNext()) {
            JSONObject value = json.optJSONObject(li.next());
            if (value != null)
                return value;
        }

        return null;
    }

    private byte[] downloadGraphic(JSONObject logo, CommCallback mwc, String name)
            throws IdentityGuardMobileException {
        String url = trimToNull(logo.optString(name));
        if (url != null) {
            CommRequest request = new CommRequest();
            request.setURL(url);
            // Each image is capped at 1,000,000 bytes, and the CommCallback enforces the cap;
            // DefaultCommCallback throws MaxSizeReachedException once the body grows past it.
            request.setMaximumResponseSize(1000000);

            return mwc.get(request).getData();
        }

        return null;
    }

    private static String getLocalizedString(JSONObject json) {
        Iterator<String> li = new LocaleIterator(Locale.getDefault(), "default");
        while (li.hasNext()) {
            // optString yields an empty string for absent keys, so the length check moves on to
            // the next candidate instead of returning it.
            String value = json.optString(li.next());
            if (value.length() > 0)
                return value;
        }

        return null;
    }

    public String getColor() {
        return color;
    }

    public String getConfigURL() {
        return configURL;
    }

    public byte[] getLargeGraphic() {
        return largeGraphic;
    }

    public byte[] getMediumGraphic() {
        return mediumGraphic;
    }

    public String getName() {
        return name;
    }

    public byte[] getSmallGraphic() {
        return smallGraphic;
    }

    public String getTransactionURL() {
        return transactionURL;
    }

    public byte[] getXLargeGraphic() {
        return xlargeGraphic;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setConfigURL(String configURL) {
        this.configURL = configURL;
    }

    public void setLargeGraphic(byte[] largeGraphic) {
        this.largeGraphic = largeGraphic;
    }

    public void setMediumGraphic(byte[] mediumGraphic) {
        this.mediumGraphic = mediumGraphic;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSmallGraphic(byte[] smallGraphic) {
        this.smallGraphic = smallGraphic;
    }

    public void setTransactionURL(String transactionURL) {
        this.transactionURL = transactionURL;
    }

    public void setXLargeGraphic(byte[] xlargeGraphic) {
        this.xlargeGraphic = xlargeGraphic;
    }
}
