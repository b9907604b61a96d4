/*
 * Both run and dispatch reach performTypeCheck, which returns null unless the selector passes a
 * modulo check and otherwise works while holding the monitor returned by
 * WidgetBridge2.getResult(). The widget's interned type is compared with a name decoded at run
 * time. On a match, a tap is simulated at (0, 0) on the widget's view before hmg is called on the
 * object returned by KonyApplication.yg().
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

/**
 * Checks the widget's type and, when it matches, activates the widget and reports it;
 * otherwise raises a LuaError.
 */
class WidgetTypeCheckTask implements Runnable {
   /** The widget whose type is checked. */
   final LuaWidget widget;

   WidgetTypeCheckTask(LuaWidget widget) {
      this.widget = widget;
   }

   private Object performTypeCheck(final int variantSelector, Object... callArgs) {
      // only the expected selector performs the check
      if ((variantSelector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) != 4237) {
         return null;
      }
      synchronized (WidgetBridge2.getResult()) {
         if (widget != null) {
            String type = this.widget.getType().intern();
            // decode the expected type name
            short first = (short) (PcgRandom.getSeedValue() ^ 0xffffacdc);
            short second = (short) (PcgRandom.getSeedValue() ^ 0xffffadbd);
            int[] codePoints = new int[6];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
               int codePoint = reader.next();
               CharTransform transform = CharTransform.forCodePoint(codePoint);
               // Each code point is shifted through its own CharTransform by the second key minus
               // the first key and its position; the buffer holds up to six.
               codePoints[length] = transform.fromIndex(transform.toIndex(codePoint) - (first + length) + second);
               length++;
            }
            if (Objects.equals(type, new String(codePoints, 0, length))) {
               UiTouchHelper.simulateTap(this.widget.getWidget(), 0.0F, 0.0F);
               // The waiter is woken before hmg is called, and the method then returns without
               // reaching the error path.
               WidgetBridge2.getResult().notify();
               KonyApplication.yg().hmg(
                   1,
                   ReflectionUtil2.decodeWithKey("", (short) (ConstantKeys.getMask() ^ 0xffffedbb)),
                   ReflectiveLauncher.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x3c00),
                       (short) (KeyVault.getCachedValue() ^ 0x3588)));
               return null;
            }
         }
         // Reached both for a null widget and for a type mismatch. Waiters are woken before the
         // LuaError with code 208 is thrown.
         WidgetBridge2.getResult().notify();
         String hint = StringDecoder.decodeWithKey("",
             (short) (MaskProvider.getMask() ^ 0x6420),
             (short) (MaskProvider.getMask() ^ 0x79b9));
         String detail = KeyTable.decodeName("",
             (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcc56));
         throw new LuaError(208, hint, detail);
      }
   }

   public Object dispatch(final int variantSelector, Object... callArgs) {
      return performTypeCheck(variantSelector, callArgs);
   }

   @Override
   public void run() {
      performTypeCheck(502332);
   }
}
