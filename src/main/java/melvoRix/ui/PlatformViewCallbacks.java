/*
 * Contract a platform-backed widget fulfils so that shared code can drive it. It covers margins,
 * padding, size and weight, visibility and enabling, and styling with normal, focus and other
 * skins. It also covers items addressed by index or id, selected indexes, focus, and cleanup.
 */
package melvoRix.ui;

import android.view.View;

public interface PlatformViewCallbacks extends CallbackListener {
   void addMargin(int[] margins);

   void applyVisibility(int visibility);

   void addPadding(int[] padding);

   void markForceWrap();

   View getView();

   void relayout();

   void applyStyle(SkinStyle normal, SkinStyle focus, SkinStyle other);

   void setLocked(boolean locked);

   void reset();

   void setAnimated(boolean animated);

   void removeItem(int index);

   int[] getSelectedIndexes();

   void takeFocus();

   void cleanup();

   boolean isWidgetEnabled();

   void removeItemById(String id);

   void setWidgetEnabled(boolean enabled);

   void setItemTitle(String title, int index);

   void setSelectedIndexes(int[] indexes);

   void setHeight(int height);

   void setVisible(boolean visible);

   void setWeight(float weight);

   void applyHeight();
}
