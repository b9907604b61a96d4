// Stand-in for the wearable support library's RemoteIntent (starting an activity on a paired
// device, a host service, not rebuilt): no device is paired here, so the receiver gets
// RESULT_FAILED.
package com.google.android.wearable.intent;

import android.content.Context;
import android.content.Intent;
import android.os.ResultReceiver;

public final class RemoteIntent {
    public static final int RESULT_OK = 0;
    public static final int RESULT_FAILED = 1;

    private RemoteIntent() {
    }

    public static void startRemoteActivity(Context context, Intent intent, ResultReceiver receiver, String nodeId) {
        if (receiver != null) {
            receiver.send(RESULT_FAILED, null);
        }
    }
}
