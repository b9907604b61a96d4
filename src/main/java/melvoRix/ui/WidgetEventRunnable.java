/*
 * Runs a widget's scale-gesture callbacks under WidgetDispatcher's lock, then notifies one thread
 * waiting on that lock. For a GestureWidget it looks up the scale trackers registered for
 * widgetId. For each entry it calls WidgetDispatcher.dispatchValueEvent with that entry's
 * SCALE_TYPE callback and params, for up to three target groups. Missing trackers, params or
 * callback raise LuaError code 200. run and invoke both go through runInternal, which first checks
 * its selector argument.
 */
package melvoRix.ui;

import android.util.SparseArray;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Vector;

class WidgetEventRunnable implements Runnable {
   final LuaWidget widget;
   final int widgetId;
   final LuaTable sharedTables;
   final LuaTable sharedTable;
   final LuaTable fallbackTable;

   /**
    * The second argument is stored in the field sharedTables and the fourth in sharedTable; the
    * dispatch order below follows the fields.
    */
   WidgetEventRunnable(LuaWidget widget, int widgetId, LuaTable sharedTable, LuaTable sharedTables, LuaTable fallbackTable) {
      this.widget = widget;
      this.widgetId = widgetId;
      this.sharedTables = sharedTable;
      this.sharedTable = sharedTables;
      this.fallbackTable = fallbackTable;
   }

   private Object runInternal(int selector, Object... args) {
      // Proceeds only when the selector's remainder, modulo a value derived from
      // MersenneTwisterRandom.nextInt, is 4237; otherwise it returns null without taking the lock
      // or notifying.
      if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
         return null;
      }
      // Every path past that check holds this lock until it returns or throws.
      synchronized (WidgetDispatcher.getLock()) {
         // Other widget types skip straight to the notify.
         if (widget instanceof GestureWidget) {
            SparseArray<ScaleGestureWrapper> entries = (SparseArray) ((GestureWidget) widget).getScaleTrackers().get(widgetId);
            // Builds the error title and message, then throws; leaving the block by exception
            // releases the lock without the notify at the end.
            if (entries == null) {
               String title = KeyTable.decode("", (short) (ConstantSourceY.getValue() ^ 0xffff8d53));
               short key = (short) (ConstantSourceY.getValue() ^ 0xffffd348);
               int[] codePoints = new int[42];
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while (iterator.hasNext()) {
                  int codePoint = iterator.nextCodePoint();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  codePoints[length] = decoder.toCharValue((key ^ length) + decoder.shiftOf(codePoint));
                  length++;
               }
               String message = new String(codePoints, 0, length);
               throw new LuaError(200, title, message);
            }

            // Entries are processed in SparseArray order; any entry that lacks params or a
            // callback aborts the rest with a LuaError.
            int index = 0;
            while (index < entries.size()) {
               EventConstants listener = entries.get(index).listener;
               LuaTable table = (LuaTable) listener.params.get(EventConstants.SCALE_TYPE);
               if (table != null) {
                  short first = (short) (RandomSource.nextInt2() ^ 0x335f);
                  short second = (short) (RandomSource.nextInt2() ^ 0x5178);
                  int[] codePoints = new int[16];
                  CodePointIterator iterator = new CodePointIterator("");
                  int length = 0;
                  while (iterator.hasNext()) {
                     int codePoint = iterator.nextCodePoint();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     codePoints[length] = decoder.toCharValue(decoder.shiftOf(codePoint) - (first + length) - second);
                     length++;
                  }
                  // This flag controls the list fan-out below: only Boolean true keeps going,
                  // while null or false stops after the first item.
                  Boolean applyToAll = (Boolean) table.getTable(new String(codePoints, 0, length));
                  Function function = (Function) listener.callbacks.get(EventConstants.SCALE_TYPE);
                  if (function != null) {
                     // A new two-slot array is made for each entry and passed to all of that
                     // entry's dispatches.
                     Double[] values = new Double[2];
                     // The sharedTables dispatch uses mode 1; list items and fallbackTable use
                     // mode 2.
                     if (sharedTables != null) {
                        WidgetDispatcher.dispatchValueEvent(widget, function, table, widgetId, sharedTables, values, 1);
                     }

                     if (sharedTable != null) {
                        Vector list = sharedTable.list;

                        // Example: a list of three tables with the flag unset dispatches only item
                        // 0, and with the flag true it dispatches all three. An empty list
                        // dispatches nothing.
                        for (int i = 0; i < list.size(); ++i) {
                           LuaTable item = (LuaTable) list.get(i);
                           WidgetDispatcher.dispatchValueEvent(widget, function, table, widgetId, item, values, 2);
                           if (applyToAll == null || !applyToAll) {
                              break;
                           }
                        }
                     }

                     // Runs after the list regardless of the flag.
                     if (fallbackTable != null) {
                        WidgetDispatcher.dispatchValueEvent(widget, function, table, widgetId, fallbackTable, values, 2);
                     }
                     index++;
                     continue;
                  }

                  // There is no callback for SCALE_TYPE, so the code builds error text and throws.
                  short third = (short) (ConstantKeys.getValue() ^ 0xfffff559);
                  short fourth = (short) (ConstantKeys.getValue() ^ 0xfffff5a5);
                  int[] errorCodePoints = new int[16];
                  CodePointIterator errorIterator = new CodePointIterator("");
                  int errorLength = 0;
                  while (errorIterator.hasNext()) {
                     int codePoint = errorIterator.nextCodePoint();
                     CharDecoder decoder = CharDecoder.of(codePoint);
                     errorCodePoints[errorLength] = decoder.toCharValue(decoder.shiftOf(codePoint) - (third + errorLength) + fourth);
                     errorLength++;
                  }
                  String title = new String(errorCodePoints, 0, errorLength);
                  String message = ReflectionUtil2.decodeWithKey("", (short) (XorKeyProviderB.getSeedValue() ^ 0xffffc19e));
                  throw new LuaError(200, title, message);
               }

               // There is no params table for SCALE_TYPE, so the code builds error text and
               // throws.
               short first = (short) (ConstantSourceL.getValue() ^ 0x7267);
               short second = (short) (ConstantSourceL.getValue() ^ 0x27ac);
               int[] codePoints = new int[16];
               CodePointIterator iterator = new CodePointIterator("");
               int length = 0;
               while (iterator.hasNext()) {
                  int codePoint = iterator.nextCodePoint();
                  CharDecoder decoder = CharDecoder.of(codePoint);
                  codePoints[length] = decoder.toCharValue(decoder.shiftOf(codePoint) - (length * second ^ first));
                  length++;
               }
               String title = new String(codePoints, 0, length);
               String message = StringDecoder.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8b3a), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe74d));
               throw new LuaError(200, title, message);
            }
         }

         // Wakes one thread waiting on the lock; this is reached only when no error was thrown.
         WidgetDispatcher.getLock().notify();
         return null;
      }
   }

   /**
    * Passes the caller's selector to the check in runInternal; args is not read.
    */
   public Object invoke(int selector, Object... args) {
      return runInternal(selector, args);
   }

   /**
    * Uses a fixed selector, so whether the body runs depends on the random-derived divisor.
    */
   public void run() {
      this.runInternal(363687);
   }
}
