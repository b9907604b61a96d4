/*
 * Walks the decor view tree of KonyMain's current activity depth-first, telling skin-aware views
 * to reapply their skins and invalidating every view so it redraws. It touches views, so Android
 * requires it to run on the UI thread.
 */
package melvoRix.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.solvavo.android.KonyMain;

/** After skin properties changed, has every view of the current screen take its skins anew. */
class SkinUpdateTask implements Runnable {
    @Override
    public void run() {
        Activity activity = KonyMain.getActContext();
        // With no activity or no window there is no tree to walk, so the task does nothing.
        if (activity != null && activity.getWindow() != null) {
            refresh(activity.getWindow().getDecorView());
        }
    }

    private static void refresh(View view) {
        // The checks are exclusive: a view gets at most one of these calls, tested in this order.
        if (view instanceof FlexLayoutView) {
            ((FlexLayoutView) view).refreshSkins();
        } else if (view instanceof TextBoxLayout) {
            ((TextBoxLayout) view).refreshSkins();
        } else if (view instanceof TabContainer) {
            ((TabContainer) view).reset();
        }
        // The parent is refreshed before its children, recursing through every nested group.
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                refresh(group.getChildAt(i));
            }
        }
        // Invalidation runs after the subtree is refreshed, so the redraw uses the new skins.
        view.invalidate();
    }
}
