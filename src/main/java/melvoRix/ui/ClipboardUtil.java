package melvoRix.ui;

import android.content.ClipboardManager;

public final class ClipboardUtil {

    public static void clear(ClipboardManager clipboardManager) {
        clipboardManager.clearPrimaryClip();
    }
}
