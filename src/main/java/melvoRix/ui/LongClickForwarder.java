/*
 * Long-click listener that consumes the long click while the text box is not selectable, and lets
 * it through while it is.
 */
package melvoRix.ui;

import android.view.View;

class LongClickForwarder implements View.OnLongClickListener {
    final TextBoxLayout owner;

    LongClickForwarder(TextBoxLayout selectText) {
        this.owner = selectText;
    }

    @Override
    public boolean onLongClick(View v) {
        return !this.owner.selectable;
    }
}
