package melvoRix.ui;

import android.content.Context;
import android.widget.RelativeLayout;

/** The content of a list box row, its icon and title: pressing the row shows on both. */
class ItemContainer extends RelativeLayout {
    final ListItemWidget item;

    ItemContainer(ListItemWidget item, Context context) {
        super(context);
        this.item = item;
        setAddStatesFromChildren(false);
    }

    @Override
    protected void dispatchSetPressed(boolean pressed) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setPressed(pressed);
        }
    }
}
