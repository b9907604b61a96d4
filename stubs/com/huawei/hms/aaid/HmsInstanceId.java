// Stand-in for Huawei's HmsInstanceId (push identity, a host service, not rebuilt): no push
// service gives a token here; the app's anonymous id is kept in its preferences, and deleteAAID
// removes it.
package com.huawei.hms.aaid;

import android.content.Context;
import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private static final String PREFS = "hms_instance_id";

    private final Context context;

    private HmsInstanceId(Context context) {
        this.context = context;
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /** No push service runs here: asking for a token fails. */
    public String getToken(String appId, String scope) throws ApiException {
        throw new ApiException(907122030, "No push service to give a token for " + appId + " (" + scope + ")");
    }

    public void deleteAAID() throws ApiException {
        if (!context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().clear().commit()) {
            throw new ApiException(907135000, "The anonymous id could not be deleted");
        }
    }
}
