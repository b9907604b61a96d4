/*
 * Builds and posts gesture callback events for one widget while holding the WidgetDispatcher lock.
 * Both run and invoke go through sendWidgetEvent. That method first checks its selector against a
 * derived divisor. For a GestureWidget it then walks the swipe trackers stored under key. For each
 * listener that has an event table and a callback, it fills a LuaTable with a constant, the event
 * table, mode, two values and the view size. It then posts a message carrying the callback,
 * widget, table and provided value, and reports a UI event. The lock is notified at the end so
 * that a waiting thread can resume.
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

class WidgetEventTask2 implements Runnable {
    final LuaWidget widget;
    /**
     * Chooses which swipe-tracker group is read, and is appended in decimal to the reported event
     * details.
     */
    final int key;
    /**
     * Output slot: index 0 becomes true once a listener with an event table is found. It is never
     * reset here, so the caller sets its starting value.
     */
    final Boolean[] flags;
    /**
     * Selects how modeText is derived (1 to 4), and is also stored in the event table as a double.
     */
    final int mode;
    final Double[] values;

    WidgetEventTask2(LuaWidget widget, int key, Boolean[] flags, int mode, Double[] values) {
        this.widget = widget;
        this.key = key;
        this.flags = flags;
        this.mode = mode;
        this.values = values;
    }

    /**
     * Does all the work and always returns null; args is never read. The lock is held for the
     * whole walk, so the final notify is legal and waiters wake only after every message for this
     * pass is posted.
     */
    private Object sendWidgetEvent(int selector, Object... args) {
        // Proceeds only when selector modulo the derived divisor is exactly 4237; otherwise it
        // returns before taking the lock or notifying. For example, with a divisor of 10000,
        // 384227 % 10000 = 4227 returns early, while 384237 passes. A negative selector can never
        // pass, because Java's % keeps the dividend's sign. A zero divisor would throw
        // ArithmeticException.
        if (selector % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237)
            return null;
        synchronized (WidgetDispatcher.getLock()) {
            // Widgets that are not a GestureWidget go straight to the notify.
            if (widget instanceof GestureWidget) {
                GestureWidget gestureWidget = (GestureWidget) widget;
                SparseArray<GestureHelper> entries = gestureWidget.getSwipeTrackers().get(key);
                // With no trackers under key, nothing is posted, but the lock is still notified.
                if (entries != null) {
                    for (int index = 0; index < entries.size(); index++) {
                        GestureHelper entry = entries.get(index);
                        GestureListener listener = entry.gestureListener;
                        LuaTable eventTable = (LuaTable) listener.tables.get(GestureListener.EVENT_KEY);
                        if (eventTable != null) {
                            // This is set before the callback check, so flags[0] can be true even
                            // when no message is sent.
                            flags[0] = true;
                            Function callback = (Function) listener.functions.get(GestureListener.EVENT_KEY);
                            if (callback != null) {
                                // modeText ends the reported details; a mode outside 1 to 4 keeps
                                // this initial value.
                                String modeText = "";
                                if (mode == 1) {
                                    // The short cast keeps only the low 16 bits of each XOR, and
                                    // later int arithmetic sign-extends them; for example,
                                    // 0x00018000 becomes (short) 0x8000, which is -32768.
                                    short firstSeed = (short) (RandomSource.nextInt2() ^ 0x00006ebc);
                                    short secondSeed = (short) (RandomSource.nextInt2() ^ 0x00006713);
                                    modeText = Reflector.decode("", firstSeed, secondSeed);
                                } else if (mode == 2) {
                                    short firstSeed = (short) (KeyProviderB.getKey() ^ 0xffff9026);
                                    short secondSeed = (short) (KeyProviderB.getKey() ^ 0xffffde56);
                                    modeText = FieldNameBuilder.decodeString("", firstSeed, secondSeed);
                                } else if (mode == 3) {
                                    short seed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbcee);
                                    modeText = StringDecoder3.decodeWithKey("", seed);
                                } else if (mode == 4) {
                                    short base = (short) (PcgRandom.getSeedValue() ^ 0xffffe94b);
                                    short step = (short) (PcgRandom.getSeedValue() ^ 0xffff8709);
                                    int[] chars = new int[6];
                                    CodePointIterator iterator = new CodePointIterator("");
                                    int length = 0;
                                    while (iterator.hasNext()) {
                                        int codePoint = iterator.nextCodePoint();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        int offset = decoder.offsetOf(codePoint);
                                        // Each offset is reduced by base XOR (index * step),
                                        // because * binds tighter than ^. With base 3 and step 2,
                                        // index 1 subtracts 3 ^ 2 = 1 and index 2 subtracts 3 ^ 4
                                        // = 7. chars has six slots, so a seventh code point would
                                        // throw ArrayIndexOutOfBoundsException.
                                        chars[length] = decoder.decodeChar(offset - ((base) ^ length * step));
                                        length++;
                                    }
                                    modeText = new String(chars, 0, length);
                                }
                                int eventMode = mode;

                                // eventInfo collects the callback's arguments, and each key below
                                // is produced by a seeded decoder. If two keys decoded equal, the
                                // later setTable would take that slot.
                                LuaTable eventInfo = new LuaTable();
                                short firstBase = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcb6a);
                                short firstShift = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffed13);
                                int[] firstKeyChars = new int[11];
                                CodePointIterator firstKeyIterator = new CodePointIterator("");
                                int firstKeyLength = 0;
                                while (firstKeyIterator.hasNext()) {
                                    int codePoint = firstKeyIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int offset = decoder.offsetOf(codePoint);
                                    // Index i shifts the offset by firstBase + i - firstShift;
                                    // with firstBase 10 and firstShift 4, index 2 adds 8.
                                    int shifted = firstBase + firstKeyLength + offset;
                                    firstKeyChars[firstKeyLength] = decoder.decodeChar((shifted) - firstShift);
                                    firstKeyLength++;
                                }
                                // The first entry is always the constant 2.0, boxed as a Double.
                                Object firstValue = 2.0;
                                eventInfo.setTable(new String(firstKeyChars, 0, firstKeyLength), firstValue);

                                short secondBase = (short) (RandomSource.nextInt2() ^ 0x00001d85);
                                int[] secondKeyChars = new int[18];
                                CodePointIterator secondKeyIterator = new CodePointIterator("");
                                int secondKeyLength = 0;
                                while (secondKeyIterator.hasNext()) {
                                    int codePoint = secondKeyIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int offset = decoder.offsetOf(codePoint);
                                    // Index i adds 2 * secondBase + i to the offset; for example,
                                    // secondBase 5 at index 3 adds 13.
                                    int shift = secondBase + secondBase + secondKeyLength;
                                    secondKeyChars[secondKeyLength] = decoder.decodeChar(shift + offset);
                                    secondKeyLength++;
                                }
                                // The listener's own event table is stored as a single nested
                                // value.
                                Object secondValue = eventTable;
                                eventInfo.setTable(new String(secondKeyChars, 0, secondKeyLength), secondValue);

                                short thirdBase = (short) (KeyProviderA.getKey() ^ 0xffffc7af);
                                int[] thirdKeyChars = new int[14];
                                CodePointIterator thirdKeyIterator = new CodePointIterator("");
                                int thirdKeyLength = 0;
                                while (thirdKeyIterator.hasNext()) {
                                    int codePoint = thirdKeyIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int offset = decoder.offsetOf(codePoint);
                                    // Here the index is XORed into thirdBase rather than added:
                                    // thirdBase 6 at index 3 gives 6 ^ 3 = 5.
                                    int shift = thirdBase ^ thirdKeyLength;
                                    thirdKeyChars[thirdKeyLength] = decoder.decodeChar(shift + offset);
                                    thirdKeyLength++;
                                }
                                // mode is stored as a double, so 2 becomes 2.0.
                                Object modeValue = (double) eventMode;
                                eventInfo.setTable(new String(thirdKeyChars, 0, thirdKeyLength), modeValue);

                                short firstValueSeed = (short) (KeyProviderB.getKey() ^ 0xffff8a88);
                                short secondValueSeed = (short) (KeyProviderB.getKey() ^ 0xffffed19);
                                String firstValueKey = ReflectionHelper.decodeString("", firstValueSeed, secondValueSeed);
                                // Both values[0] and values[1] are read on every dispatch, so an
                                // array shorter than two throws ArrayIndexOutOfBoundsException.
                                Object firstNumber = values[0];
                                eventInfo.setTable(firstValueKey, firstNumber);

                                short thirdValueSeed = (short) (KeyVault.getCachedValue() ^ 0x00004dfa);
                                short fourthValueSeed = (short) (KeyVault.getCachedValue() ^ 0x000072a6);
                                String secondValueKey = ReflectionUtil.decodeString("", thirdValueSeed, fourthValueSeed);
                                Object secondNumber = values[1];
                                eventInfo.setTable(secondValueKey, secondNumber);
                                // Width and height are read at dispatch time and converted to
                                // double; a view that has not been laid out yet reports 0.
                                final View view = widget.getWidget();
                                short widthSeed = (short) (KeyProviderB.getKey() ^ 0xffff8f6e);
                                String widthKey = TextDecoder.decodeName("", widthSeed);
                                Object widthValue = (double) view.getWidth();
                                eventInfo.setTable(widthKey, widthValue);
                                short firstHeightSeed = (short) (SeedProvider.getSeed() ^ 0x0000519b);
                                short secondHeightSeed = (short) (SeedProvider.getSeed() ^ 0x000073fe);
                                String heightKey = StringDecoder.decodeWithOffset("", firstHeightSeed, secondHeightSeed);
                                Object heightValue = (double) view.getHeight();
                                eventInfo.setTable(heightKey, heightValue);

                                // With no provider, providedValue stays null, and that null is
                                // still put into the bundle below.
                                Serializable providedValue = null;
                                if (listener.getValueProvider() != null) {
                                    providedValue = listener.getValueProvider().getValue();
                                }
                                final Message message = Message.obtain();
                                message.what = 1;
                                message.obj = callback;
                                // The 1 only sets the Bundle's starting capacity; three entries
                                // are put into it.
                                Bundle data = new Bundle(1);
                                short widgetKeyBase = (short) (KeyProviderB.getKey() ^ 0xffffea3d);
                                int[] widgetKeyChars = new int[4];
                                CodePointIterator widgetKeyIterator = new CodePointIterator("");
                                int widgetKeyLength = 0;
                                while (widgetKeyIterator.hasNext()) {
                                    int codePoint = widgetKeyIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int offset = decoder.offsetOf(codePoint);
                                    int shift = (widgetKeyBase + widgetKeyBase) + widgetKeyLength;
                                    // This key also XORs in a TextDecoder.entries value picked by
                                    // index modulo its length, so the entries wrap around for
                                    // longer keys.
                                    int mixed = TextDecoder.entries[widgetKeyLength % TextDecoder.entries.length] ^ shift;
                                    widgetKeyChars[widgetKeyLength] = decoder.decodeChar(mixed + offset);
                                    widgetKeyLength++;
                                }
                                String widgetKey = new String(widgetKeyChars, 0, widgetKeyLength);
                                // The widget, eventInfo and providedValue each go under their own
                                // decoded key; putting a second value under an equal key would
                                // replace the first.
                                data.putSerializable(widgetKey, widget);

                                short tableKeySeed = (short) (KeyHolder.getKeyValue() ^ 0x00004f39);
                                String tableKey = TextDecoder.decodeKey("", tableKeySeed);
                                data.putSerializable(tableKey, eventInfo);

                                short firstProvidedSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff849c);
                                short secondProvidedSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb54f);
                                String providedKey = SystemUtil.decodeString("", firstProvidedSeed, secondProvidedSeed);
                                data.putSerializable(providedKey, providedValue);

                                message.setData(data);
                                // The message is posted before reportUIEvent, so within one locked
                                // pass each post comes before its report.
                                KonyMain.wg().sendMessage(message);

                                short eventNameSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff93c2);
                                String eventName = TextDecoder.decodeLabel("", (eventNameSeed));
                                StringBuilder details = new StringBuilder();
                                short prefixBase = (short) (SeedProvider.getSeed() ^ 0x00004171);
                                int[] prefixChars = new int[6];
                                CodePointIterator prefixIterator = new CodePointIterator("");
                                int prefixLength = 0;
                                while (prefixIterator.hasNext()) {
                                    int codePoint = prefixIterator.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int offset = decoder.offsetOf(codePoint);
                                    int shift = prefixBase + prefixBase + prefixLength;
                                    // The prefix subtracts 2 * prefixBase + i from each offset;
                                    // for example, prefixBase 4 at index 1 subtracts 9.
                                    prefixChars[prefixLength] = decoder.decodeChar(offset - (shift));
                                    prefixLength++;
                                }
                                // The details are the prefix, then key in decimal, then a decoded
                                // string, then modeText; for key 7 that reads prefix + "7" +
                                // decoded string + modeText.
                                String eventDetails = details.append(
                                        new String(prefixChars, 0, prefixLength)).append(key)
                                        .append(ReflectUtil.decodeChecked("", (short) (SeedProvider.getSeed() ^ 0x000017be))).append(modeText).toString();

                                widget.reportUIEvent(eventName, eventDetails);
                            }
                        }
                    }
                }
            }
            // Runs whether or not anything was dispatched, and wakes at most one thread waiting on
            // the lock.
            WidgetDispatcher.getLock().notify();
        }
        return null;
    }

    /**
     * Gives callers the same guarded dispatch with a selector they choose; the result is always
     * null.
     */
    public Object invoke(int selector, Object... args) {
        return sendWidgetEvent(selector, args);
    }

    @Override
    public void run() {
        // Uses the fixed selector 384227, so whether run posts anything depends on the divisor
        // check accepting it.
        sendWidgetEvent(384227);
    }
}
