package melvoRix.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

/**
 * The drawer of a form whose drawer is permanent (drawer type 2): the drawer is always open and
 * cannot be swiped closed, and the content is not dimmed behind it.
 */
public class PermanentDrawerLayout extends DrawerLayout {
    final FormLayout owner;

    public PermanentDrawerLayout(FormLayout owner, Context context) {
        super(context);
        this.owner = owner;
        setScrimColor(0);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child.getLayoutParams() instanceof LayoutParams
                && ((LayoutParams) child.getLayoutParams()).gravity != Gravity.NO_GRAVITY) {
            setDrawerLockMode(LOCK_MODE_LOCKED_OPEN, child);
        }
    }
}
