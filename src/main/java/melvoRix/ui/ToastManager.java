/*
 * Holds at most one Toast at a time. setText and setView each cancel the current toast before
 * making a new one, so setGravity, show and cancel act on the latest. Before either is called,
 * those three do nothing.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

/** Holds the one toast a ToastWidget shows: a text toast or one with the widget's view. */
public class ToastManager {
    private final Context context;
    private Toast toast;

    public ToastManager(Context context) {
        this.context = context;
    }

    public void setText(String text, int duration) {
        // Cancelling first hides a toast already on screen before its reference is replaced and
        // lost.
        cancel();
        this.toast = Toast.makeText(this.context, text, duration);
    }

    @SuppressWarnings("deprecation")
    public void setView(View view, int duration) {
        cancel();
        // This is the custom-view form; setView is deprecated, hence the suppression.
        this.toast = new Toast(this.context);
        this.toast.setView(view);
        this.toast.setDuration(duration);
    }

    public void setGravity(int gravity, int offsetX, int offsetY) {
        if (this.toast != null) {
            this.toast.setGravity(gravity, offsetX, offsetY);
        }
    }

    public void show() {
        if (this.toast != null) {
            this.toast.show();
        }
    }

    public void cancel() {
        // The reference is kept after cancelling, not cleared.
        if (this.toast != null) {
            this.toast.cancel();
        }
    }
}
