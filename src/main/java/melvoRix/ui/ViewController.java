/*
 * Declares the operations the runtime calls on a widget's native view: sizing, placement and
 * offsets, visibility and alpha, SkinStyle listener and observer registration, adapter and
 * renderer hookup, selection and scrolling, and teardown. Implementations supply all behaviour;
 * the interface fixes only the signatures.
 */
package melvoRix.ui;

import android.view.View;

import java.util.LinkedHashMap;

/** The calls a widget's native view answers; ViewDelegate is the same interface under its other name. */
public interface ViewController {
   void reset();

   void setMargins(int[] margins);

   void setGravity3(int gravity);

   void attachView(View view);

   int getPagerHeight();

   void setOffsets(int[] offsets);

   void addListener(SkinStyle style);

   View getContentView();

   void setSize(int width, int height);

   void setSelectionEnabled(boolean enabled);

   void removeListener(SkinStyle style);

   void removeCallback(SkinStyle style);

   void setVisible(boolean visible);

   void setAlpha(int alpha);

   void release();

   void setAdapter(TouchListener listener);

   void setTitle(String title);

   void setRenderer(StateListener3 listener);

   void addCallback(SkinStyle style);

   void clearListeners();

   void cleanup();

   void registerObserver(SkinStyle style);

   int getSelectedPosition();

   View getView();

   /**
    * Because the parameter is a LinkedHashMap, an implementation iterates the properties in the
    * order the caller inserted them.
    */
   void setProperties(LinkedHashMap<Integer, Object> properties);

   void unregisterObserver(SkinStyle style);

   void setBackgroundView(View view);

   void measure();

   int getPosition();

   void setHeight(int height);

   void setLabel(String label);

   void setLocation(int x, int y);

   void destroy();

   void scrollToItem(int index, int page);
}
