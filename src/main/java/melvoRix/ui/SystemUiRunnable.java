/*
 * Shows or hides the status bar for immersive mode, choosing the API by platform level. From API
 * 30 it uses the window's WindowInsetsController; below that it sets legacy system UI flags on the
 * decor view.
 */
package melvoRix.ui;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

class SystemUiRunnable implements Runnable {
    final boolean immersive;

    SystemUiRunnable(boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    public void run() {
        if (Build.VERSION.SDK_INT >= 30) {
            Window window = WindowInsetsManager.getWindow();
            // A missing window or controller makes the call a silent no-op.
            if (window != null) {
                WindowInsetsController insetsController = WindowInsetsHelper7.getInsetsController(window);
                if (insetsController != null) {
                    if (this.immersive) {
                        WindowInsetsHider.hideInsets(insetsController, StatusBarInsetsHelper.statusBarsTypeValue());
                        // Behaviour 2 lets a swipe reveal the bars only temporarily; leaving
                        // immersive mode sets it back to 0.
                        WindowInsetsHelper3.setBarsBehavior(insetsController, 2);
                    } else {
                        WindowInsetsHelper.showInsets(insetsController, StatusBarInsets2.statusBarsType());
                        WindowInsetsHelper3.setBarsBehavior(insetsController, 0);
                    }
                }
            }

        } else {
            // Non-immersive passes 0, which clears every flag previously set on the decor view.
            int systemUiVisibility = immersive ? View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN : 0;
            View decorView = WindowInsetsManager.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(systemUiVisibility);
            }
        }
    }
}
