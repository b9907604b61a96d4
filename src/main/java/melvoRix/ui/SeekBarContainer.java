package melvoRix.ui;

import android.content.Context;
import android.widget.LinearLayout;

/** The layout that holds a slider and its labels. */
class SeekBarContainer extends LinearLayout {
    final SeekBarWidget owner;

    SeekBarContainer(SeekBarWidget owner, Context context) {
        super(context);
        this.owner = owner;
    }
}
