package melvoRix.ui;

import android.content.pm.PackageManager;
import android.content.pm.verify.domain.DomainVerificationManager;
import android.content.pm.verify.domain.DomainVerificationUserState;

public final class DomainStateLookup {
    // The app-link verification state of a package, or null when the package is not found.
    public static DomainVerificationUserState stateFor(DomainVerificationManager manager, String packageName) {
        try {
            return manager.getDomainVerificationUserState(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
