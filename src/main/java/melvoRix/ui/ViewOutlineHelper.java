/*
 * Sets the outline provider a view uses for its shadow and outline clipping.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewOutlineProvider;

public final class ViewOutlineHelper {
   public static void setOutlineProvider(View view, ViewOutlineProvider provider) {
      view.setOutlineProvider(provider);
   }
}
