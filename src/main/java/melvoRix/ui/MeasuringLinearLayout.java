/*
 * LinearLayout owned by a ListItemWidget. After the normal measure pass, it fixes the accessory's
 * FlexLayoutView width from a difference of measured heights and then re-measures the accessory
 * with the same specs.
 */
package melvoRix.ui;

import android.content.Context;
import android.widget.LinearLayout;

import com.solvavo.android.KonyMain;

class MeasuringLinearLayout extends LinearLayout {
    final ListItemWidget owner;

    MeasuringLinearLayout(ListItemWidget listItemWidget, Context context) {
        super(context);
        this.owner = listItemWidget;
    }

    @Override
    protected void onMeasure(int i, int i2) {
        super.onMeasure(i, i2);
        // If KonyMain.uo is below 8400 and forceWrap is off, the width is the host's measured
        // height minus the container's. Otherwise it is the collapsible container's height minus
        // the container's, and the vl flag is copied too. For example, heights 120 and 80 give a
        // fixed width of 40.
        if (KonyMain.uo < 8400 && !this.owner.host.forceWrap) {
            if ((this.owner.host.getParent() instanceof FlexLayoutView) && ListItemWidget.accessoryOf(this.owner) != null && (ListItemWidget.accessoryOf(this.owner).getView() instanceof FlexLayoutView)) {
                ((FlexLayoutView) ListItemWidget.accessoryOf(this.owner).getView()).setFixedWidth(this.owner.host.getMeasuredHeight() - ListItemWidget.getContainer(this.owner).getMeasuredHeight());

            }
        } else if ((CollapsibleWidget.containerOf(this.owner.host).getParent() instanceof FlexLayoutView) && ListItemWidget.accessoryOf(this.owner) != null && (ListItemWidget.accessoryOf(this.owner).getView() instanceof FlexLayoutView)) {
            ((FlexLayoutView) ListItemWidget.accessoryOf(this.owner).getView()).setFixedWidth(CollapsibleWidget.containerOf(this.owner.host).getMeasuredHeight() - ListItemWidget.getContainer(this.owner).getMeasuredHeight());
            ((FlexLayoutView) ListItemWidget.accessoryOf(this.owner).getView()).setVlFlag(CollapsibleWidget.isVlFlag(this.owner.host));

        }
        // Runs after either branch. accessoryOf must return non-null here or this call throws.
        ListItemWidget.accessoryOf(this.owner).getView().measure(i, i2);
    }
}
