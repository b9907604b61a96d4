/*
 * Answers one property query about a widget's automation view by writing the value into result[0],
 * then notifying a thread waiting on the KonyBridge lock. Property names are rebuilt from masked
 * code points and compared with key in a fixed order, so the first match sets the value type. A
 * match can yield a Boolean from isShown, isEnabled or an off-screen test, an Integer height,
 * width or id, a LuaTable of paddings, a Float alpha, or an Object[] of screen bounds. A key that
 * matches none leaves result[0] untouched but still wakes the waiter.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

class WidgetProperty implements Runnable {
  final LuaWidget widget;
  final String key;
  final Object[] result;

  WidgetProperty(LuaWidget widget, String key, Object[] result) {
    this.widget = widget;
    this.key = key;
    this.result = result;
  }

  // Reads the requested view property into result[0] and wakes the waiting caller.
  private Object handle(int selector, Object... args) {
    // If the selector's remainder against the derived divisor is not 4237, handle returns null
    // without locking, reading or notifying.
    if(selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
      return null;
    }

    // result[0] is written under the same monitor that the waiter reacquires after notify, so the
    // waiter sees the value once it is woken.
    synchronized(KonyBridge.lockObject()) {
      View view = widget.getViewForAutomation();
      // each property name is decoded before it is compared with the key
      short base1 = (short)(KeyVault.getCachedValue() ^ 0x397a);
      short step1 = (short)(KeyVault.getCachedValue() ^ 0x753f);
      int[] codePoints1 = new int[9];
      CodePointIterator iterator1 = new CodePointIterator("");
      int length1 = 0;
      while(iterator1.hasNext()) {
        int codePoint = iterator1.next();
        CharDecoder decoder = CharDecoder.of(codePoint);
        // Java precedence makes this value - (tableEntry ^ (index * step1 + base1)), for at most
        // nine code points.
        codePoints1[length1] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.table[length1 % KeyTable.table.length] ^ length1 * step1 + base1));
        length1++;
      }

      if(Objects.equals(key, new String(codePoints1, 0, length1))) {
        result[0] = Boolean.valueOf(view.isShown());
      } else if(Objects.equals(key, KeyTable.unmask("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffff8485)))) {
        result[0] = Boolean.valueOf(view.isEnabled());
      } else {
        short base3 = (short)(XorKeyProviderB.getSeedValue() ^ 0xffffc489);
        short step3 = (short)(XorKeyProviderB.getSeedValue() ^ 0xffff84c1);
        int[] codePoints3 = new int[11];
        CodePointIterator iterator3 = new CodePointIterator("");
        int length3 = 0;
        while(iterator3.hasNext()) {
          int codePoint = iterator3.next();
          CharDecoder decoder = CharDecoder.of(codePoint);
          // Adds (index * step3) ^ base3 to each value, for at most 11 code points.
          codePoints3[length3] = decoder.fromValue((length3 * step3 ^ base3) + decoder.toValue(codePoint));
          length3++;
        }

        if(Objects.equals(key, new String(codePoints3, 0, length3))) {
          int[] location = new int[2];
          view.getLocationOnScreen(location);
          int left = location[0];
          int top = location[1];
          int right = left + view.getMeasuredWidth();
          int bottom = top + view.getMeasuredHeight();
          boolean offScreen = false;
          // True only when the measured box lies wholly past a screen edge: left -300 with width
          // 200 gives right -100, so true. A box straddling an edge counts as on screen.
          if(right < 0 || bottom < 0 || left > NativeBridge.screenWidth || top > NativeBridge.screenHeight) {
            offScreen = true;
          }

          result[0] = Boolean.valueOf(offScreen);
        } else {
          short base4 = (short)(RandomSource.nextInt2() ^ 0x5d6b);
          int[] codePoints4 = new int[12];
          CodePointIterator iterator4 = new CodePointIterator("");
          int length4 = 0;
          while(iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int value = decoder.toValue(codePoint);
            // Adds tableEntry ^ (2 * base4 + index) to each value.
            codePoints4[length4] = decoder.fromValue((KeyTable.table[length4 % KeyTable.table.length] ^ base4 + base4 + length4) + value);
            length4++;
          }

          if(Objects.equals(key, new String(codePoints4, 0, length4))) {
            // Measured sizes come from the last measure pass, not from laid-out bounds.
            result[0] = Integer.valueOf(view.getMeasuredHeight());
          } else {
            short base5 = (short)(KeyMaskProvider.getMask() ^ 0x2bab);
            int[] codePoints5 = new int[11];
            CodePointIterator iterator5 = new CodePointIterator("");
            int length5 = 0;
            while(iterator5.hasNext()) {
              int codePoint = iterator5.next();
              CharDecoder decoder = CharDecoder.of(codePoint);
              // Subtracts base5 + index from each value.
              codePoints5[length5] = decoder.fromValue(decoder.toValue(codePoint) - (base5 + length5));
              length5++;
            }

            if(Objects.equals(key, new String(codePoints5, 0, length5))) {
              result[0] = Integer.valueOf(view.getMeasuredWidth());
            } else if(Objects.equals(key, TextDecoder.decode("", (short)(RandomSource.nextInt2() ^ 0xd8f), (short)(RandomSource.nextInt2() ^ 0x5ff3)))) {
              // Padding values are added in the order left, top, right, bottom.
              LuaTable padding = new LuaTable();
              padding.add(Integer.valueOf(view.getPaddingLeft()));
              padding.add(Integer.valueOf(view.getPaddingTop()));
              padding.add(Integer.valueOf(view.getPaddingRight()));
              padding.add(Integer.valueOf(view.getPaddingBottom()));
              result[0] = padding;
            } else {
              short base6 = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffdabb);
              int[] codePoints6 = new int[12];
              CodePointIterator iterator6 = new CodePointIterator("");
              int length6 = 0;
              while(iterator6.hasNext()) {
                int codePoint = iterator6.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Adds base6 + index to each value.
                codePoints6[length6] = decoder.fromValue(base6 + length6 + decoder.toValue(codePoint));
                length6++;
              }

              if(Objects.equals(key, new String(codePoints6, 0, length6))) {
                result[0] = Integer.valueOf(view.getId());
              } else {
                short base7 = (short)(XorKeyProviderB.getSeedValue() ^ 0xffffbf5d);
                int[] codePoints7 = new int[7];
                CodePointIterator iterator7 = new CodePointIterator("");
                int length7 = 0;
                while(iterator7.hasNext()) {
                  int codePoint = iterator7.next();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  // Subtracts 2 * base7 + index from each value.
                  codePoints7[length7] = decoder.fromValue(decoder.toValue(codePoint) - (base7 + base7 + length7));
                  length7++;
                }

                if(Objects.equals(key, new String(codePoints7, 0, length7))) {
                  result[0] = Float.valueOf(view.getAlpha());
                } else {
                  short base8 = (short)(ConstantKeys.getKey() ^ 0xffff8647);
                  int[] codePoints8 = new int[15];
                  CodePointIterator iterator8 = new CodePointIterator("");
                  int length8 = 0;
                  while(iterator8.hasNext()) {
                    int codePoint = iterator8.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    // Adds 3 * base8 + index to each value, for at most 15 code points.
                    codePoints8[length8] = decoder.fromValue(base8 + base8 + base8 + length8 + decoder.toValue(codePoint));
                    length8++;
                  }

                  if(Objects.equals(key, new String(codePoints8, 0, length8))) {
                    int[] bounds = new int[2];
                    view.getLocationOnScreen(bounds);
                    int boundsLeft = bounds[0];
                    int boundsTop = bounds[1];
                    int boundsRight = boundsLeft + view.getMeasuredWidth();
                    int boundsBottom = boundsTop + view.getMeasuredHeight();
                    // Gives screen-pixel left, top, right, bottom: a 100 by 50 view at (10, 20)
                    // yields {10, 20, 110, 70}.
                    result[0] = new Object[]{Integer.valueOf(boundsLeft), Integer.valueOf(boundsTop), Integer.valueOf(boundsRight), Integer.valueOf(boundsBottom)};
                  }
                }
              }
            }
          }
        }
      }

      // Runs after every branch, including an unmatched key, so the waiter is woken either way.
      KonyBridge.lockObject().notify();
      return null;
    }
  }

  public Object dispatch(int selector, Object... args) {
    return handle(selector, args);
  }

  public void run() {
    // Passes a fixed selector and ignores the returned value.
    handle(240447);
  }
}
