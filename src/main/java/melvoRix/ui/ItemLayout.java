package melvoRix.ui;

import android.content.Context;
import android.widget.LinearLayout;

/** The outer layout of a list box row: the row's content and, below or beside it, its accessory. */
class ItemLayout extends LinearLayout {
    final ListItemWidget item;

    ItemLayout(ListItemWidget item, Context context) {
        super(context);
        this.item = item;
    }
}
