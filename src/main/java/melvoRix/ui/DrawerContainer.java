/*
 * A DrawerLayout subclass that keeps a reference to its owning FormLayout, a touch flag and a
 * drawer content view. Touch dispatch defers entirely to DrawerLayout.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

public class DrawerContainer extends DrawerLayout {

    final FormLayout owner;

    boolean          touchHandled   = false;

    View             drawerContent  = null;

    public DrawerContainer(FormLayout owner, Context context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        return super.dispatchTouchEvent(event);
    }
}
