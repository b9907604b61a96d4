/*
 * Applies a four-value inset either as view padding or as layout margins, chosen by the shared
 * static usePadding flag. It reduces a size by the vertical inset only when margins are in use.
 * Values follow Android's left, top, right, bottom order.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;

public class MarginHelper {
    public static boolean usePadding = false;

    public MarginHelper() {
    }

    public static void applyPaddingOrMargins(int[] values, View view, ViewGroup.MarginLayoutParams params) {
        if (usePadding) {
            if (view != null) {
                view.setPadding(values[0], values[1], values[2], values[3]);
            }
        } else if (params != null) {
            params.setMargins(values[0], values[1], values[2], values[3]);
        }

    }

    public static int subtractPadding(int size, int[] values) {
        if (!usePadding && values != null) {
            // Removes the top and bottom entries; size 100 with top 8 and bottom 12 becomes 80.
            size -= values[1] + values[3];
        }

        return size;
    }
}
