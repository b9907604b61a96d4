/*
 * Casts an untyped object to DomainVerificationManager. A wrong type throws ClassCastException,
 * while null passes through as null.
 */
package melvoRix.ui;

import android.content.pm.verify.domain.DomainVerificationManager;

public final class DomainVerificationCast {
    public static DomainVerificationManager asDomainVerificationManager(Object domainVerificationManager) {
        return (DomainVerificationManager)domainVerificationManager;
    }
}
