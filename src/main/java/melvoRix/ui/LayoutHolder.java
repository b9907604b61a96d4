/*
 * Acts as a one-shot pre-draw hook that sets a wrap-content SegRecyclerView's height to the summed
 * measured heights of its attached children, then posts LayoutRequestTask5.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class LayoutHolder implements ViewTreeObserver.OnPreDrawListener {
    final SegRecyclerView recyclerView;

    LayoutHolder(SegRecyclerView segRecyclerView) {
        recyclerView = segRecyclerView;
    }

    @Override
    public boolean onPreDraw() {
        if (recyclerView.getAdapter() != null && SegRecyclerView.isWrapContent(recyclerView)) {
            int itemCount = recyclerView.getAdapter().getItemCount();
            int totalHeight = 0;
            // getChildAt returns null past the attached children, so those are skipped.
            for (int i = 0; i < itemCount; i++) {
                View childAt = recyclerView.getChildAt(i);
                if (childAt != null) {
                    totalHeight += childAt.getMeasuredHeight();
                }
            }
            ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
            layoutParams.height = totalHeight;
            recyclerView.setLayoutParams(layoutParams);
            recyclerView.post(new LayoutRequestTask5(this));
        }
        recyclerView.getViewTreeObserver().removeOnPreDrawListener(this);
        // Removing itself makes this run once, and returning false cancels this frame's draw.
        return false;
    }
}
