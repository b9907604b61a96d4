package melvoRix.ui;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

/** Tells accessibility services that the rows of a selectable list are checkable, and which are checked. */
class ItemAccessibilityDelegate extends AccessibilityDelegateCompat {
    final RecyclerBaseAdapter adapter;

    ItemAccessibilityDelegate(RecyclerBaseAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
        super.onInitializeAccessibilityNodeInfo(host, info);
        info.setCheckable(true);
        info.setChecked(host.isSelected() || host.isActivated());
    }
}
