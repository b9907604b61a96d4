/*
 * LinearLayout that, after the normal measure pass, re-measures its FlexLayoutView children when
 * the owner's source view sits inside a FlexLayoutView.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

class ChildResizingLayout extends LinearLayout {
    final ChildLayoutOwner owner;

    ChildResizingLayout(ChildLayoutOwner layoutOwner, Context context) {
        super(context);
        this.owner = layoutOwner;
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // When hosted inside a flex layout, re-measure flex children against this layout's height
        if (ChildViewUtils.getView(this.owner.source).getParent() instanceof FlexLayoutView) {
            for (int i3 = 0; i3 < getChildCount(); i3++) {
                View childAt = getChildAt(i3);
                if (childAt instanceof FlexLayoutView) {
                    ((FlexLayoutView) childAt).setFixedWidth(getMeasuredHeight());
                    childAt.measure(i, i2);
                }
            }
        }
    }
}
