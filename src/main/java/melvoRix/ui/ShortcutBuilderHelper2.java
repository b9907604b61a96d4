package melvoRix.ui;

import android.content.Intent;
import android.content.pm.ShortcutInfo;

public final class ShortcutBuilderHelper2 {
    public static ShortcutInfo.Builder setIntent(ShortcutInfo.Builder x0, Intent x1) {
        return x0.setIntent(x1);
    }
}
