package melvoRix.ui;

import android.view.View;

public interface PlatformViewCallbacks extends CallbackListener {
   View getNativeView();

   void attachView();

   void refreshView();

   void detachView();

   void cleanup();

   void updateOpacity(float opacity);

   void updateEnabledState(boolean enabled);

   void updateFocusState(boolean focused);

   void updateColor(int color);

   void invalidateLayout();

   void resetView();

   void updateMargins(int[] margins);

   void updatePadding(int[] padding);

   void updateText(String text);

   void updateBounds(int[] bounds);

   void updateFont(String font, int size);

   void setActionHandlers(ActionHandler first, ActionHandler second, ActionHandler third);

   int[] getLayoutBounds();

   void updateWidth(int width);

   void updateScrollEnabled(boolean enabled);

   void setHeight(int height);

   void setVisible(boolean visible);
}
