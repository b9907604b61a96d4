package melvoRix.ui;

import android.widget.LinearLayout;

/** The layout a list box's items are shown in. */
final class ListBoxContainer {
    static LinearLayout getContainer(ListBoxWidget listBox) {
        return ListBoxWidget.getContainerOf(listBox);
    }
}
