package melvoRix.ui;

import android.content.pm.verify.domain.DomainVerificationManager;

/** The class of the system service the app-link check asks for (API 31+). */
public final class ServiceClassHolder {
    public static Class<DomainVerificationManager> serviceClass() {
        return DomainVerificationManager.class;
    }
}
