package melvoRix.ui;

import android.content.Intent;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

/**
 * The outcome of updating the security provider at start-up: a failure the user can fix (such
 * as outdated Play services) shows Google's dialog for it, any other is logged.
 */
class ProviderInstallListener implements ProviderInstaller.ProviderInstallListener {
    final ViewRouter owner;

    ProviderInstallListener(ViewRouter owner) {
        this.owner = owner;
    }

    @Override
    public void onProviderInstalled() {
        KonyApplication.yg().log(0, "ProviderInstaller", "security provider up to date");
    }

    @Override
    public void onProviderInstallFailed(int errorCode, Intent recoveryIntent) {
        KonyApplication.yg().log(2, "ProviderInstaller", "security provider update failed: " + errorCode);
        GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
        if (availability.isUserResolvableError(errorCode) && KonyMain.getActivityContext() != null) {
            availability.showErrorDialogFragment(KonyMain.getActContext(), errorCode, 0);
        }
    }
}
