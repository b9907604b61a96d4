package com.solvavo.api.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.solvavo.android.KonyMain;

/**
 * The background service the push receivers start (below API 26) so the application stays up
 * while it hands push messages to the script; the activity stops it when it is destroyed.
 */
public class KonyLocalService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        KonyMain.localServiceStarted = true;
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        KonyMain.localServiceStarted = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
