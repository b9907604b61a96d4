/*
 * Interface extending ViewController that declares the operations one delegate performs on a view.
 * These cover position, size, margins and offsets, visibility, alpha and enabled state, titles and
 * labels, content and background views, skin styles, listeners and observers, and teardown calls.
 * It also declares shared mode and Boolean constants.
 */
package melvoRix.ui;

import android.view.View;

import java.util.LinkedHashMap;

public interface ViewDelegate extends ViewController {
   /**
    * Interface fields are implicitly public static final, so these mode values are compile-time
    * constants shared by all implementations.
    */
   int MODE_NONE = 0;
   int MODE_SINGLE = 1;
   int MODE_DEFAULT = 2;
   /**
    * Boxed Boolean constants, created by autoboxing the literals.
    */
   Boolean TRUE = true;
   Boolean FALSE = false;

   void scrollTo(int x, int y);

   View getView();

   void setRenderer(SegmentListener listener);

   void setAdapter(TouchListener listener);

   void setGravity3(int gravity);

   void measure();

   void setProperties(LinkedHashMap<Integer, Object> properties);

   void removeListener(SkinStyle style);

   void setSize(int width, int height);

   void addListener(SkinStyle style);

   void setAlpha(int alpha);

   void setHeight(int height);

   void destroy();

   void setLocation(int x, int y);

   void clearListeners();

   void cleanup();

   void setVisible(boolean visible);

   void setLabel(String label);

   void setMargins(int[] margins);

   void release();

   void registerObserver(SkinStyle style);

   void setOffsets(int[] offsets);

   void setEnabled(boolean enabled);

   void unregisterObserver(SkinStyle style);

   int getPosition();

   void setTitle(String title);

   void setBackgroundView(View view);

   void reset();

   View getContentView();

   void setContentView(View view);

   void applySkin(SkinStyle style);

   void removeSkin(SkinStyle style);

   int getIndex();

   int getCount();
}
