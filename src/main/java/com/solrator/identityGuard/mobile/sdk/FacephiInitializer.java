/*
 * Loads a face-matching engine once per process, and only after checking that at least one
 * identity holds a face recognition license. initialize gathers the identities' serial numbers and
 * asks TransactionProvider to poll licenses for them as one comma-joined string. It then copies
 * each returned flag onto the identity whose serial matches. If polling fails, or grants nothing,
 * it falls back to the flags the identities already carry. It then builds the matcher by
 * reflection and keeps it in the static MATCHER, which getMatcher hands out and which makes later
 * initialize calls return at once.
 */
package com.solrator.identityGuard.mobile.sdk;

import android.content.Context;
import android.text.TextUtils;

import com.solrator.identityGuard.mobile.sdk.exception.IdentityGuardMobileException;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class FacephiInitializer {

    /**
     * Null until loadMatcher succeeds, then set for the rest of the process; a non-null value
     * short-circuits both initialize and loadMatcher.
     */
    private static Object MATCHER = null;
    /**
     * Used as the tag for every log line this class writes.
     */
    private static String LOG = "";

    /**
     * Compares with dashes removed and case ignored, so "ab-12" matches "AB12"; returns the first
     * match in list order, or null if none matches.
     */
    private static Identity findIdentityBySerial(String serialNumber, List<Identity> identities) {
        for (Identity idt : identities) {
            String csnNoDashes = stripDashes(idt.getSerialNumber());
            String serialNoDashes = stripDashes(serialNumber);
            if (csnNoDashes.equalsIgnoreCase(serialNoDashes)) {
                return idt;
            }
        }
        return null;
    }

    protected static Object getMatcher() {
        return MATCHER;
    }

    private static String stripDashes(String serial) {
        // A null serial throws NullPointerException at contains.
        return serial.contains("-") ? serial.replace("-", "") : serial;
    }

    private static String joinSerials(List<String> serials) {
        // One serial is returned as is and several are comma-joined, so ["A","B"] becomes "A,B";
        // an empty list throws at get(0), which initialize's catch turns into the offline path.
        return serials.size() > 1 ? TextUtils.join(",", serials) : serials.get(0);
    }

    /**
     * Each int has the character '0' subtracted and is XORed with a character of the literal word,
     * cycling through its first six characters by i % 6.
     */
    private static String decodeKey(int[] encoded) {
        String decoded = "";
        for (int i = 0; i < encoded.length; i++) {
            decoded += (char) ((encoded[i] - '0') ^ "northwind".charAt(i % 6));
        }
        return decoded;
    }

    /**
     * On success the returned list is not the input list when polling worked: it holds only
     * identities that had an entry in the poll result, in the map's iteration order.
     */
    protected static List<Identity> initialize(String transportKey, List<Identity> identities, Context context) throws IdentityGuardMobileException {
        if (MATCHER != null) {
            SdkLogger.info(LOG, "Matcher already initialized");
            return identities;
        }
        TransactionProvider tp = new TransactionProvider(context, transportKey);
        try {
            List<String> serials = collectSerials(identities);
            Map<String, Boolean> pollChallengeResult =
                    tp.pollIdentitiesForFacephiLicense(PlatformDelegate.getCommCallback(),
                            joinSerials(serials));

            // Requires at least one true value; the exception thrown below is caught by this
            // method's own catch, so a result that grants nothing also goes to the offline check.
            if (pollChallengeResult == null ||
                    pollChallengeResult.isEmpty() ||
                    !pollChallengeResult.containsValue(true)) {

                throw new IdentityGuardMobileException("Failed to initialize facephi SDK because" +
                        " none of the provided tokens supplied a face recognition license");
            }
            identities = applyFaceLicenses(pollChallengeResult, identities);
        } catch (Exception e) {
            SdkLogger.error(LOG, "Failed to poll face recognition Licenses due to: {} Proceeding" +
                    " to offline validation", e.getMessage());
            // Offline check uses the face flags already on the identities; if none is set, the
            // original cause is wrapped and rethrown.
            if (anyFaceLicensed(identities)) {
                SdkLogger.info(LOG, "Face recognition turned on for at-least one identity");
            } else {
                SdkLogger.error(LOG, "Offline face recognition license validation Failed");
                throw new IdentityGuardMobileException("Error initializing SDK", e);
            }
        }
        try {
            // Runs only once the license check has passed; its own IdentityGuardMobileException is
            // wrapped again here.
            loadMatcher(context);
        } catch (Exception ex) {
            throw new IdentityGuardMobileException("Error initializing SDK", ex);
        }

        return identities;
    }

    /**
     * Map entries whose serial matches no identity are dropped, identities with no entry are left
     * out of the result, and a false value turns face recognition off.
     */
    private static List<Identity> applyFaceLicenses(Map<String, Boolean> licenses,
                                                    List<Identity> identities) {
        List<Identity> updatedIdentities = new ArrayList<>();
        if (licenses != null && !licenses.isEmpty()) {
            for (Map.Entry<String, Boolean> license : licenses.entrySet()) {
                Identity idtty = findIdentityBySerial(license.getKey(),
                        identities);
                if (idtty != null) {
                    idtty.setFaceRecognitionEnabled(license.getValue());
                    updatedIdentities.add(idtty);
                }
            }
        }
        if (!updatedIdentities.isEmpty()) {
            SdkLogger.info(LOG, "Successfully updated identities for face recognition offline " +
                    "validation");
        }
        return updatedIdentities;
    }

    /**
     * Needs the named class on the classpath with a public constructor taking (String, Context);
     * any failure, including a missing class or a throwing constructor, is reported as one
     * exception.
     */
    private static void loadMatcher(Context context) throws IdentityGuardMobileException {
        if (MATCHER != null) {
            return;
        }

        try {
            Class<?>[] arguments = new Class<?>[]{String.class, Context.class};
            Class<?> matcherClass = Class.forName("com.facephi.sdk.matcher.MatcherLicenseManager");
            Constructor<?> matcherLManagerConstructor = matcherClass.getConstructor(arguments);
            MATCHER = matcherLManagerConstructor.newInstance(decodeKey(new int[]{}), context);

        } catch (Exception ex) {
            throw new IdentityGuardMobileException("The Facephi module could not be initialized." +
                    " This may be because the AAR or JAR module was not included in your build," +
                    " or because the module classes were obfuscated by your build or the license" +
                    " expired. Please refer to the Northwind SC SDK Programmer's guide for" +
                    " tips on how to resolve this issue.", ex);
        }
    }

    /**
     * Returns true at the first identity with face recognition enabled; an empty list gives false.
     */
    private static boolean anyFaceLicensed(List<Identity> identities) {
        for (Identity identity : identities) {
            if (identity.isFaceRecognitionEnabled()) {
                return true;
            }
        }
        return false;
    }

    private static List<String> collectSerials(List<Identity> identities) {
        List<String> serials = new ArrayList<>();
        for (Identity idt : identities) {
            serials.add(idt.getSerialNumber());
        }
        return serials;
    }
}
