/*
 * Runnable that simulates a tap at stored coordinates on a web widget's view. While holding the
 * lock on a shared result object, it notifies waiters on that object once the attempt ends. The
 * dispatcher acts only when the key passes a seed-based check; for any other key it returns null.
 * If the widget is null or its type differs from an expected decoded name, it throws LuaError 208.
 */
package melvoRix.ui;

import com.solvavo.api.ui.KonyWeb;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class WidgetTapTask implements Runnable {
   final LuaWidget widget;
   final float[] coordinates;

   WidgetTapTask(LuaWidget widget, float[] coordinates) {
      this.widget = widget;
      this.coordinates = coordinates;
   }

   private Object dispatchTouch(int key, Object... args) {
      // A key whose remainder against the seed-derived divisor is not 4237 returns null without
      // touching the widget or notifying anyone.
      if (key % (KotlinChecker.getSeed() ^ 0xda93f36f) != 4237) {
         return null;
      } else {
         synchronized(WidgetBridge2.getResult()) {
            if (this.widget == null || !Objects.equals(this.widget.getType().intern(), StringDecoder.decode("", (short)(RandomSource.nextInt2() ^ 0x6e98)))) {
               // Waiters are woken before the error is built and thrown, so they resume on failure
               // too; the lock is released when the throw leaves the synchronized block.
               WidgetBridge2.getResult().notify();
               // decode the error code and message
               short shift = (short)(SeedProvider.getSeed() ^ 0x5da1);
               int[] codes = new int[16];
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;

               while (iterator.hasNext()) {
                  int codePoint = iterator.nextCodePoint();
                  CharDecoder decoder = CharDecoder.forChar(codePoint);
                  // Each code point is shifted back by twice the shift value plus its position in
                  // the string.
                  codes[length] = decoder.fromOffset(decoder.toOffset(codePoint) - (shift + shift + length));
                  ++length;
               }

               String errorName = new String(codes, 0, length);
               shift = (short)(RandomSource.nextInt2() ^ 0xc95);
               codes = new int[82];
               iterator = new CodePointIterator("");
               length = 0;

               while (iterator.hasNext()) {
                  int codePoint = iterator.nextCodePoint();
                  CharDecoder decoder = CharDecoder.forChar(codePoint);
                  codes[length] = decoder.fromOffset(shift + shift + shift + length + decoder.toOffset(codePoint));
                  ++length;
               }

               String errorMessage = new String(codes, 0, length);
               throw new LuaError(208, errorName, errorMessage);
            } else {
               KonyWeb webView = (KonyWeb)this.widget.getViewForAutomation();
               // The first two coordinates are used as the x and y of the tap.
               UiTouchHelper.simulateTap(webView, this.coordinates[0], this.coordinates[1]);
               WidgetBridge2.getResult().notify();
               return null;
            }
         }
      }
   }

   public Object invoke(int key, Object... args) {
      return this.dispatchTouch(key, args);
   }

   @Override
   public void run() {
      // Passes no extra arguments, so the fixed key alone decides whether the tap happens.
      this.dispatchTouch(230177);
   }
}
