package melvoRix.ui;

import android.view.View;

public interface ChildContainer {
    long getBaseId();

    int getBottomEdge();

    View getChildAt(int index);

    int getChildCount();

    int getLeftEdge();

    int getRightEdge();

    int getTopEdge();

    boolean hasPendingLayout();

    int[] measureChild(View child, WidgetLayoutParams layoutParams);

    void removeChildView(View view);

    int getParentWidth();

    int getParentHeight();

    // Lays the child out at the bounds computed for it.
    void requestChildLayout(View view);
}
