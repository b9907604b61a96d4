package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;

import com.solrator.identityGuard.mobile.client.crypto.RandomGeneratorIntf;
import com.solrator.identityGuard.mobile.client.crypto.SystemRandomGenerator;

import java.io.File;

/**
 * What the SDK takes from the platform and the hosting app: the app's id, version and launch
 * scheme, the transport, the random source and the device's state. The app calls initialize
 * once before using the server calls.
 */
public class PlatformDelegate {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/app/Superuser.apk"};

    private static Context context;
    private static String appScheme;
    private static RandomGeneratorIntf random;

    public static void initialize(Context context, String appScheme) {
        PlatformDelegate.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        PlatformDelegate.appScheme = appScheme;
    }

    public static String getApplicationId() {
        return context != null ? context.getPackageName() : null;
    }

    public static String getApplicationVersion() {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return null;
        }
    }

    public static String getAppScheme() {
        return appScheme;
    }

    public static String getPlatform() {
        return "Android";
    }

    public static String[] getAllowedSslProtocols() {
        return new String[]{"TLSv1.2", "TLSv1.3"};
    }

    public static CommCallback getCommCallback() {
        return DefaultCommCallback.getInstance(context);
    }

    public static synchronized RandomGeneratorIntf getRandom() {
        if (random == null)
            random = new SystemRandomGenerator();
        return random;
    }

    /**
     * Retrying with an older API version after a refused request is off.
     */
    public static boolean isAutoApiVersionFallbackEnabled() {
        return false;
    }

    public static boolean isDeviceRooted() {
        for (String path : SU_PATHS) {
            if (new File(path).exists())
                return true;
        }
        return false;
    }
}
