/*
 * Turns a swipe on a gesture widget into script callbacks. run hands handleEvent a fixed key. Once
 * past the gate, handleEvent holds the WidgetDispatcher lock and walks every GestureHelper
 * registered for widgetId. For each listener with a config for the chosen event, it fills a
 * LuaTable with the event key, the config, the two supplied values and the view's size. It posts
 * that table, with the widget and the listener source, to the KonyMain.wg() handler and reports a
 * UI event. At the end it notifies the lock.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;

class WidgetEventTask4 implements Runnable {
   final LuaWidget widget;
   final int widgetId;
   final int eventType;
   /**
    * Acts as an out parameter: flags[0] is set true once any helper has a config for the event,
    * and nothing here sets it back to false.
    */
   final Boolean[] flags;
   /**
    * Needs at least two entries, because values[0] and values[1] go into each event table
    * unchanged.
    */
   final Double[] values;

   WidgetEventTask4(LuaWidget widget, int widgetId, int eventType, Boolean[] flags, Double[] values) {
      this.widget = widget;
      this.widgetId = widgetId;
      this.eventType = eventType;
      this.flags = flags;
      this.values = values;
   }

   private Object handleEvent(int key, Object... args) {
      // Proceeds only when key modulo the masked MersenneTwisterRandom.nextInt() value leaves
      // 4237; otherwise it returns null without taking or notifying the lock.
      if (key % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
         return null;
      }
      synchronized (WidgetDispatcher.getLock()) {
         LuaWidget widget = this.widget;
         // Only GestureWidget carries swipe trackers; any other widget goes straight to the notify
         // below.
         if (widget instanceof GestureWidget) {
            View view = widget.getWidget();
            // Swipe trackers are keyed by widgetId; a missing entry skips all callbacks but still
            // reaches the notify.
            SparseArray<GestureHelper> helpers = (SparseArray) ((GestureWidget) this.widget).getSwipeTrackers().get(this.widgetId);
            if (helpers != null) {
               // Declared outside the loop, so every pass shares it. Each pass that reaches the
               // width loop also resets it to 0 in one of the branches further down. That keeps
               // the next pass's width key starting at index 0 inside the 11-slot buffer.
               int widthKeyLength = 0;
               for (int index = 0; index < helpers.size(); index++) {
                  GestureListener listener = helpers.get(index).gestureListener;
                  // eventType 1 selects FIRST_EVENT; any other value, such as 0 or 2, selects
                  // SECOND_EVENT.
                  int eventKey = this.eventType == 1 ? GestureListener.FIRST_EVENT : GestureListener.SECOND_EVENT;
                  LuaTable config = (LuaTable) listener.eventConfigs.get(eventKey);
                  // Listeners without a config for this event are skipped and leave flags
                  // untouched.
                  if (config != null) {
                     this.flags[0] = true;
                     Function callback = (Function) listener.eventCallbacks.get(eventKey);
                     // A config without a callback still sets flags[0] but posts no message and
                     // reports nothing.
                     if (callback != null) {
                        // The event key and the view sizes are stored as doubles, matching the
                        // Double entries taken from values.
                        LuaTable eventInfo = new LuaTable();
                        eventInfo.setTable(KeyTable.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffb3ac)),
                              (double) eventKey);
                        eventInfo.setTable(StringDecoder.decodeWithOffset("",
                              (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8d82), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffacbe)), config);
                        eventInfo.setTable(StringDecoder.decodeWithShift("", (short) (KeyProviderB.value() ^ 0xffffdfa1)),
                              this.values[0]);

                        // Decoded keys below are built from the obfuscated code point streams
                        short firstShift = (short) (KeyProviderB.value() ^ 0xfffff96b);
                        // Each key loop maps every code point through CharDecoder, shifts it by an
                        // amount that depends on the index and re-encodes it. The array size caps
                        // the key length, here at 8.
                        int[] firstKeyChars = new int[8];
                        CodePointIterator firstIterator = new CodePointIterator("");
                        int firstKeyLength = 0;
                        while (firstIterator.hasNext()) {
                           int codePoint = firstIterator.next();
                           CharDecoder decoder = CharDecoder.of(codePoint);
                           // With shift s, the code point at index 2 becomes decode(cp) minus (s +
                           // 2).
                           firstKeyChars[firstKeyLength] = decoder.encode(decoder.decode(codePoint) - (firstShift + firstKeyLength));
                           firstKeyLength++;
                        }
                        eventInfo.setTable(new String(firstKeyChars, 0, firstKeyLength), this.values[1]);

                        short widthShift = (short) (KeyProviderB.value() ^ 0xffffbba6);
                        short widthOffset = (short) (KeyProviderB.value() ^ 0xffffddc9);
                        int[] widthKeyChars = new int[11];
                        CodePointIterator widthIterator = new CodePointIterator("");
                        while (widthIterator.hasNext()) {
                           int codePoint = widthIterator.next();
                           CharDecoder decoder = CharDecoder.of(codePoint);
                           // Both widthShift and widthOffset are added, plus the index, so index 3
                           // gives decode(cp) + widthShift + widthOffset + 3.
                           widthKeyChars[widthKeyLength] = decoder.encode(widthShift + widthKeyLength + decoder.decode(codePoint) + widthOffset);
                           widthKeyLength++;
                        }
                        eventInfo.setTable(new String(widthKeyChars, 0, widthKeyLength), (double) view.getWidth());

                        short heightShift = (short) (KeyProviderC.value() ^ 0x776);
                        int[] heightKeyChars = new int[12];
                        CodePointIterator heightIterator = new CodePointIterator("");
                        int heightKeyLength = 0;
                        while (heightIterator.hasNext()) {
                           int codePoint = heightIterator.next();
                           CharDecoder decoder = CharDecoder.of(codePoint);
                           // Adds heightShift plus the index to each decoded point, capped at 12
                           // characters.
                           heightKeyChars[heightKeyLength] = decoder.encode(heightShift + heightKeyLength + decoder.decode(codePoint));
                           heightKeyLength++;
                        }
                        eventInfo.setTable(new String(heightKeyChars, 0, heightKeyLength), (double) view.getHeight());

                        // A listener with no source puts null under the source key.
                        Serializable sourceData = listener.getSource() != null ? listener.getSource().getSerializableValue() : null;
                        Message message = Message.obtain();
                        message.what = 1;
                        message.obj = callback;
                        // Capacity 1 is only the starting size; the bundle grows to hold the three
                        // entries put below.
                        Bundle bundle = new Bundle(1);

                        short widgetKeyShift = (short) (KeyProviderD.value() ^ 0x7515);
                        int[] widgetKeyChars = new int[4];
                        CodePointIterator widgetKeyIterator = new CodePointIterator("");
                        int widgetKeyLength = 0;
                        while (widgetKeyIterator.hasNext()) {
                           int codePoint = widgetKeyIterator.next();
                           CharDecoder decoder = CharDecoder.of(codePoint);
                           // Subtracts twice widgetKeyShift plus the index, so at index 1 the
                           // value is decode(cp) - (2 * shift + 1).
                           widgetKeyChars[widgetKeyLength] = decoder.encode(decoder.decode(codePoint) - (widgetKeyShift + widgetKeyShift + widgetKeyLength));
                           widgetKeyLength++;
                        }
                        bundle.putSerializable(new String(widgetKeyChars, 0, widgetKeyLength), this.widget);
                        bundle.putSerializable(ReflectUtil.decodeChecked("", (short) (KeyProviderA.value() ^ 0xfffffc83)), eventInfo);

                        short sourceKeyShift = (short) (KeyVault.getCachedValue() ^ 0x1de2);
                        int[] sourceKeyChars = new int[4];
                        CodePointIterator sourceKeyIterator = new CodePointIterator("");
                        int sourceKeyLength = 0;
                        while (sourceKeyIterator.hasNext()) {
                           int codePoint = sourceKeyIterator.next();
                           CharDecoder decoder = CharDecoder.of(codePoint);
                           // This loop subtracts shift XOR index, so index 1 flips the low bit of
                           // the shift instead of adding 1 as the other loops do.
                           sourceKeyChars[sourceKeyLength] = decoder.encode(decoder.decode(codePoint) - (sourceKeyShift ^ sourceKeyLength));
                           sourceKeyLength++;
                        }
                        bundle.putSerializable(new String(sourceKeyChars, 0, sourceKeyLength), sourceData);
                        message.setData(bundle);
                        // what 1 with the callback as obj is the same message shape
                        // CapabilityChangeListener posts to KonyMain.wg().
                        KonyMain.wg().sendMessage(message);

                        LuaWidget target;
                        String eventName;
                        String eventDetail;
                        // eventKey is an int, so intValue makes this a comparison by value with
                        // the boxed constant.
                        if (eventKey == GestureListener.FIRST_EVENT.intValue()) {
                           target = this.widget;
                           eventName = TextDecoder.decode("", (short) (KeyProviderA.value() ^ 0xffff905a),
                                 (short) (KeyProviderA.value() ^ 0xffffce10));
                           StringBuilder builder = new StringBuilder();
                           short prefixShift = (short) (KeyProviderA.value() ^ 0xffff8a33);
                           short prefixOffset = (short) (KeyProviderA.value() ^ 0xffffe8dd);
                           int[] prefixChars = new int[4];
                           CodePointIterator prefixIterator = new CodePointIterator("");
                           int prefixLength = 0;
                           while (prefixIterator.hasNext()) {
                              int codePoint = prefixIterator.next();
                              CharDecoder decoder = CharDecoder.of(codePoint);
                              prefixChars[prefixLength] = decoder.encode(decoder.decode(codePoint) - (prefixShift + prefixLength) + prefixOffset);
                              prefixLength++;
                           }
                           // Resets the shared width index before the next helper; see its
                           // declaration.
                           widthKeyLength = 0;
                           // The detail is the prefix key followed by the widget id, so widgetId 7
                           // appends "7".
                           eventDetail = builder.append(new String(prefixChars, 0, prefixLength)).append(this.widgetId).toString();
                        } else {
                           widthKeyLength = 0;
                           if (eventKey != GestureListener.SECOND_EVENT.intValue()) {
                              // When the key matches neither constant, reporting is skipped for
                              // this helper, but the message has already been posted.
                              continue;
                           }
                           target = this.widget;
                           eventName = ReflectionUtil2.decodeWithKey("", (short) (KeyProviderD.value() ^ 0x268f));
                           eventDetail = ReflectiveLauncher.decodeString("", (short) (KeyProviderB.value() ^ 0xffffd667),
                                 (short) (KeyProviderB.value() ^ 0xffff9c53)) + this.widgetId;
                        }
                        // The report runs after the message is posted and while the lock is still
                        // held.
                        target.reportUIEvent(eventName, eventDetail);
                     }
                  }
               }
            }
         }
         // Reached for every widget type once the gate passes, so a waiting thread is woken on
         // normal completion.
         WidgetDispatcher.getLock().notify();
         return null;
      }
   }

   /**
    * Lets callers pass their own key through the same gate.
    */
   public Object dispatch(int key, Object... args) {
      return this.handleEvent(key, args);
   }

   @Override
   public void run() {
      // 70992 is the fixed key that the gate in handleEvent checks.
      this.handleEvent(70992);
   }
}
