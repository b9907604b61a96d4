/*
 * Interface for mapping one view id to another and for finding a view by its id.
 */
package melvoRix.ui;

import android.view.View;

public interface ViewLookup {
   int resolveViewId(int id);

   View findView(int id);
}
