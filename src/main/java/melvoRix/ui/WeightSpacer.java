/*
 * Keeps a BoxLayout's child weights summing to one by adding a zero-size spacer view that takes
 * the missing weight, and removes the spacer when no filling is needed.
 */
package melvoRix.ui;

import android.view.View;
import android.widget.LinearLayout;

public class WeightSpacer {

    private View spacer;
    private BoxLayout layout;

    public WeightSpacer(BoxLayout layout) {
        this.layout = layout;
    }


    public void updateSpacer() {
        int childCount = layout.getChildCount();
        float totalWeight = 0;
        for (int i = 0; i < childCount; i++) {
            // The spacer's own weight is skipped so earlier filling does not count toward the
            // total.
            if (spacer != layout.getChildAt(i)) {
                totalWeight += ((LinearLayout.LayoutParams) layout.getChildAt(i).getLayoutParams()).weight;
            }

        }

        // Fill the remaining weight with an empty view when the children don't add up to 1
        if (totalWeight > 0 && totalWeight < 1) {

            if (spacer == null) {
                spacer = new View(layout.getContext());
            }
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
            params.weight = 1 - totalWeight;
            if (spacer != null) {
                // Removed and re-added so it moves to the last position with its new weight;
                // children weighted 0.3 and 0.2 give the spacer 0.5.
                layout.removeView(spacer);
                layout.addView(spacer, params);
            }
        } else {
            // A total of 0, or of 1 or more, leaves nothing to fill, so any spacer is dropped.
            if (spacer != null) {
                layout.removeView(spacer);
            }

            spacer = null;
        }
    }
}
