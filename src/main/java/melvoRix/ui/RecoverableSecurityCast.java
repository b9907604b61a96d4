package melvoRix.ui;

import android.app.RecoverableSecurityException;

public final class RecoverableSecurityCast {
    public static RecoverableSecurityException cast(Object object) {
        return (RecoverableSecurityException) object;
    }
}
