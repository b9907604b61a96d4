package melvoRix.ui;

import android.content.Context;
import android.widget.ScrollView;

/** The scrolling message of an alert: at most two thirds of the screen high, the rest scrolls. */
class MessageScrollView extends ScrollView {
    final AlertDialogBuilder builder;

    MessageScrollView(AlertDialogBuilder builder, Context context) {
        super(context);
        this.builder = builder;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels * 2 / 3;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
