/*
 * Supplies accessibility data for items of a recycler adapter: both events and node info report
 * the SegRecyclerView class name. When the view has an accessibility delegate, the checked state
 * comes from KonyRecyclerBaseAdapter.checkViewSelected on the held adapter. For events, the
 * package name is produced by decoding a class name and a method name at runtime, looking up that
 * no-argument method and invoking it reflectively on the application context. Any failure, checked
 * or not, is rethrown unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class CheckableItemAccessibilityDelegate extends AccessibilityDelegateCompat {
   /**
    * Adapter consulted for each view's selection state.
    */
   final KonyRecyclerBaseAdapter host;

   CheckableItemAccessibilityDelegate(KonyRecyclerBaseAdapter host) {
      super();
      this.host = host;
   }

   @Override
   public void onInitializeAccessibilityEvent(View view, AccessibilityEvent event) {
      try {
         super.onInitializeAccessibilityEvent(view, event);
         event.setClassName(SegRecyclerView.class.getName());
         Context context = KonyMain.getAppContext();
         // Each code point is offset by three times this shift plus its position, so the same
         // input decodes differently at each index.
         short shift = (short)(MersenneTwisterRandom.nextInt() ^ 25434);
         // Room for at most 23 code points; a longer name throws ArrayIndexOutOfBoundsException,
         // which leaves through the outer catch.
         int[] codePoints = new int[23];
         CodePointIterator iterator = new CodePointIterator("");

         // Decode the encoded class name one code point at a time.
         int index;
         for(index = 0; iterator.hasNext(); ++index) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCode(codePoint);
            codePoints[index] = decoder.decodeChar(decoder.codeOf(codePoint) - (shift + shift + shift + index));
         }

         // Only the first index entries were filled, so the name is built from exactly those.
         Class<?> clazz = Class.forName(new String(codePoints, 0, index));
         Class<?>[] argTypes = new Class<?>[0];
         Object[] args = new Object[0];
         // The empty argument-type array means only a public method taking no parameters is
         // matched.
         Method method = clazz.getMethod(StringDecoder.of("", (short)(SeedProvider.getSeed() ^ 12213), (short)(SeedProvider.getSeed() ^ 11023)), argTypes);

         Object paramPackage;
         try {
            method.setAccessible(true);
            paramPackage = method.invoke(context, args);
         } catch (InvocationTargetException e) {
            // Unwrapping makes callers see the invoked method's own exception instead of the
            // reflection wrapper.
            throw e.getCause();
         }

         // The result must be a String or the cast throws ClassCastException.
         event.setPackageName((String)paramPackage);
         if (ViewCompat.hasAccessibilityDelegate(view)) {
            event.setChecked(KonyRecyclerBaseAdapter.checkViewSelected(this.host, view));
         }
      } catch (Throwable thrown) {
         throw rethrowUnchecked(thrown);
      }

   }

   @Override
   public void onInitializeAccessibilityNodeInfo(View view, AccessibilityNodeInfoCompat info) {
      super.onInitializeAccessibilityNodeInfo(view, info);
      info.setClassName(SegRecyclerView.class.getName());
      // Nodes are marked checkable even when no checked state is set below.
      info.setCheckable(true);
      if (ViewCompat.hasAccessibilityDelegate(view)) {
         info.setChecked(KonyRecyclerBaseAdapter.checkViewSelected(this.host, view));
      }

   }

   // Rethrows any throwable, checked or not, without wrapping it.
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
      // Erasure makes the cast unchecked, so the original throwable propagates; the return type
      // lets callers write throw so the compiler treats that path as ending.
      throw (T) thrown;
   }
}
