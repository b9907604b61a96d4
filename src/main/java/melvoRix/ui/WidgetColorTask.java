/*
 * A Runnable that updates a widget's host and wakes a thread waiting on WidgetBridge2's shared
 * result object. The work happens in dispatch, which run reaches with a fixed selector and call
 * with any selector; it acts only when the selector passes a seed-derived check. Holding the
 * shared lock, it either casts the widget to CalendarWidget, passes the three values to its host's
 * setColorRgb and tells the host's change handler, or notifies the waiter and throws LuaError 208
 * for any other or null widget.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class WidgetColorTask implements Runnable {
   WidgetColorTask(LuaWidget widget, int first, int second, int third) {
      this.target = widget;
      this.firstArg = first;
      this.secondArg = second;
      this.thirdArg = third;
   }

   private Object dispatch(int selector, Object... args) {
      if (selector % (BuildInfo.seed() ^ 0xda93f36f) != 4237) {
         return null;
      }

      synchronized(WidgetBridge2.getResult()) {
         LuaWidget widget = this.target;
         if (widget != null && Objects.equals(widget.getType().intern(), KeyTable.decode("", (short) (ConstantSourceK.seed() ^ 0x757a)))) {
            WidgetHost host = ((CalendarWidget)this.target).getHost();
            // The second value is passed reduced by one, so 5 becomes 4.
            host.setColorRgb(this.firstArg, this.secondArg - 1, this.thirdArg);
            BooleanCallback3 handler;
            if (host instanceof CalendarView) {
               handler = ((CalendarView)host).getEventHandlerInstance();
               if (handler != null) {
                  handler.onValueChanged(true);
               }
            } else if (host instanceof CalendarGridView) {
               handler = ((CalendarGridView)host).getEventHandlerInstance();
               if (handler != null) {
                  handler.onValueChanged(true);
               }
            }

            WidgetBridge2.getResult().notify();
            return null;
         }

         // notify is issued on this path too, before the error is thrown, so the waiting thread is
         // released however dispatch ends.
         WidgetBridge2.getResult().notify();
         short key = (short) (ConstantSourceK.seed() ^ 0xb1b);
         int[] codes = new int[16];
         CodePointReader reader = new CodePointReader("");
         int length = 0;
         while (reader.hasNext()) {
            int codePoint = reader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            codes[length] = decoder.encodeChar(decoder.decodeChar(codePoint) - (key + key + length));
            length++;
         }
         String message = new String(codes, 0, length);
         String detail = StringDecoderB2.decode("", (short) (BuildInfo.seed() ^ 0xffffd10c));
         throw new LuaError(208, message, detail);
      }
   }

   public Object call(int selector, Object... args) {
      return this.dispatch(selector, args);
   }

   public void run() {
      this.dispatch(440712);
   }

   final LuaWidget target;
   final int firstArg;
   final int secondArg;
   final int thirdArg;
}
