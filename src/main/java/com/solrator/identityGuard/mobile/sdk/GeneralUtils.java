package com.solrator.identityGuard.mobile.sdk;

import java.util.Arrays;

public class GeneralUtils {

    /**
     * Overwrites secret data with zeros; null is ignored.
     */
    public static void wipe(byte[] data) {
        if (data != null) {
            Arrays.fill(data, (byte) 0);
        }
    }
}
