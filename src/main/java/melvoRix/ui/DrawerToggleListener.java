/*
 * On click, toggles the drawer open or closed by its current state, but only when both the drawer
 * and its indicator are enabled. Separately, when a drawer exists but is disabled, it asks the
 * drawer to notify its lifecycle.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.android.KonyMain;

public class DrawerToggleListener implements View.OnClickListener {

    final KonyMain main;

    public DrawerToggleListener(KonyMain mainActivity) {
        this.main = mainActivity;
    }

    @Override
    public void onClick(View view) {
        if (KonyMain.qv(main).isDrawerEnabled() && main.pv().isDrawerIndicatorEnabled()) {
            if (KonyMain.qv(main).isDrawerOpen()) {
                KonyMain.qv(main).closeDrawerByAlign();
            } else {
                KonyMain.qv(main).openDrawerByAlign();
            }
        }

        // The first block needs the drawer enabled and this one needs it disabled, so at most one
        // of them acts per click.
        if (KonyMain.qv(main) != null && !KonyMain.qv(main).isDrawerEnabled()) {
            KonyMain.qv(main).notifyLifecycle();
        }

    }

    public Object dispatch(int code, Object... args) {
        throw null;
    }
}
