/*
 * Delivers a swipe event for one tracker slot of a gesture widget to its script callbacks. For
 * each helper stored under index, it checks that the listener has both a table and a Function. It
 * then packs a LuaTable with the listener table, the two leading values and the view's width and
 * height, posts a Message carrying the function and a Bundle through KonyMain.wg(), and reports a
 * UI event tagged with the index. All of this runs while holding WidgetDispatcher's lock, which is
 * notified afterwards so a waiting thread can proceed. Keys and messages are rebuilt at runtime
 * from code points.
 */
package melvoRix.ui;

import android.os.Bundle;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

class WidgetEventTask3 implements Runnable {
    final LuaWidget widget;
    /**
     * Must hold at least two elements; only values[0] and values[1] are read.
     */
    final Double[] values;
    /**
     * Selects the entry in the widget's swipe trackers and is appended to the reported event text.
     */
    final int index;

    WidgetEventTask3(LuaWidget luaWidget, int index, Double[] values) {
        this.widget = luaWidget;
        this.index = index;
        this.values = values;
    }

    /**
     * Does the work only when selector passes a modulus test against a runtime key; otherwise it
     * returns null without taking the lock. args is accepted but never read, and the method
     * returns null whenever it does not throw.
     */
    private Object handleEvent(int selector, Object... args) {
        if (selector % (KeyProviderC.nextInt() ^ 0xDA93F36F) != 4237)
            return null;
        // The notify below needs this monitor; calling it outside the synchronized block would
        // throw IllegalMonitorStateException.
        synchronized (WidgetDispatcher.getLock()) {
            // Widgets of any other type skip straight to the notify.
            if (this.widget instanceof GestureWidget) {
                View view = this.widget.getWidget();
                SparseArray<GestureHelper> gestureHelpers = (SparseArray) ((GestureWidget) this.widget).getSwipeTrackers().get(this.index);
                // A missing slot raises LuaError code 200; the throw leaves the block before
                // notify runs.
                if (null == gestureHelpers) {
                    String message = ReflectUtil.decodeString("", (short) (KeyProviderC.nextInt() ^ 0xFFFFEF2C));
                    String error = Reflector.decode("", (short) (KeyProviderD.nextInt2() ^ 0x729B), (short) (KeyProviderD.nextInt2() ^ 0x4E1C));
                    throw new LuaError(200, message, error);
                }
                // One Message and one UI report are issued per helper; a failure partway stops the
                // remaining helpers, while messages already sent stay sent.
                for (int i = 0; i < gestureHelpers.size(); i++) {
                    GestureListener gestureListener = gestureHelpers.get(i).gestureListener;
                    LuaTable luaTable = (LuaTable) gestureListener.tables.get(GestureListener.KEY);
                    if (null == luaTable) {
                        String errorMessage = KeyTable.decodeLabel("", (short) (KeyProviderA.getValue() ^ 0xFFFFAC40));
                        short detailKey = (short) (KeyProviderA.getValue() ^ 0xFFFF8CF5);
                        int[] detailChars = new int[54];
                        CodePointIterator detailIterator = new CodePointIterator("");
                        int detailLength = 0;
                        while (detailIterator.hasNext()) {
                            int codePoint = detailIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // char = 3 * detailKey + index + offset; for example key 1, index 2
                            // and offset 10 give 15.
                            detailChars[detailLength] = decoder.toChar(detailKey + detailKey + detailKey + detailLength + decoder.offsetOf(codePoint));
                            detailLength++;
                        }
                        String details = new String(detailChars, 0, detailLength);
                        throw new LuaError(200, errorMessage, details);
                    }
                    Function function = (Function) gestureListener.functions.get(GestureListener.KEY);
                    if (null == function) {
                        short messageBase = (short) (KeyProviderB.getValue() ^ 0xFFFF8FF7);
                        short messageOffset = (short) (KeyProviderB.getValue() ^ 0xFFFFFCF0);
                        int[] messageChars = new int[17];
                        CodePointIterator messageIterator = new CodePointIterator("");
                        int messageLength = 0;
                        while (messageIterator.hasNext()) {
                            int codePoint = messageIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            // Each char is messageBase + messageOffset + index + offset.
                            messageChars[messageLength] = decoder.toChar(messageBase + messageLength + decoder.offsetOf(codePoint) + messageOffset);
                            messageLength++;
                        }
                        String errorMessage = new String(messageChars, 0, messageLength);
                        String details = KeyTable.decodeName("", (short) (PcgRandom.getSeedValue() ^ 0xFFFFF268));
                        throw new LuaError(200, errorMessage, details);
                    }
                    LuaTable eventInfo = new LuaTable();
                    eventInfo.setTable(TextDecoder.decode("", (short) (KeyProviderB.getValue() ^ 0xFFFFBEE8)), 3.0);

                    short gestureKeyXor = (short) (KeyProviderC.nextInt() ^ 0xFFFFE7EB);
                    short gestureKeyStep = (short) (KeyProviderC.nextInt() ^ 0xFFFFB2EC);
                    int[] gestureKeyChars = new int[18];
                    CodePointIterator gestureKeyIterator = new CodePointIterator("");
                    int gestureKeyLength = 0;
                    while (gestureKeyIterator.hasNext()) {
                        int codePoint = gestureKeyIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Precedence makes this offset - ((index * step) ^ xor); with step 2, xor
                        // 1 and index 3 the subtracted amount is 7.
                        gestureKeyChars[gestureKeyLength] = decoder.toChar(decoder.offsetOf(codePoint) - (gestureKeyLength * gestureKeyStep ^ gestureKeyXor));
                        gestureKeyLength++;
                    }
                    eventInfo.setTable(new String(gestureKeyChars, 0, gestureKeyLength), luaTable);

                    short firstValueBase = (short) (KeyProviderB.getValue() ^ 0xFFFFB472);
                    short firstValueOffset = (short) (KeyProviderB.getValue() ^ 0xFFFFC492);
                    int[] firstValueChars = new int[8];
                    CodePointIterator firstValueIterator = new CodePointIterator("");
                    int firstValueLength = 0;
                    while (firstValueIterator.hasNext()) {
                        int codePoint = firstValueIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // char = firstValueBase + index + offset - firstValueOffset.
                        firstValueChars[firstValueLength] = decoder.toChar(firstValueBase + firstValueLength + decoder.offsetOf(codePoint) - firstValueOffset);
                        firstValueLength++;
                    }
                    eventInfo.setTable(new String(firstValueChars, 0, firstValueLength), this.values[0]);
                    eventInfo.setTable(KeyTable.decodeText("", (short) (KeyProviderB.getValue() ^ 0xFFFF96F6)), this.values[1]);

                    short widthKey = (short) (KeyProviderA.getValue() ^ 0xFFFF8257);
                    int[] widthChars = new int[11];
                    CodePointIterator widthIterator = new CodePointIterator("");
                    int widthLength = 0;
                    while (widthIterator.hasNext()) {
                        int codePoint = widthIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // Each char is (widthKey ^ index) + offset; the width and height are cast
                        // to double for the table.
                        widthChars[widthLength] = decoder.toChar((widthKey ^ widthLength) + decoder.offsetOf(codePoint));
                        widthLength++;
                    }
                    eventInfo.setTable(new String(widthChars, 0, widthLength), (double) view.getWidth());

                    short heightBase = (short) (PcgRandom.getSeedValue() ^ 0xFFFFA54F);
                    short heightStep = (short) (PcgRandom.getSeedValue() ^ 0xFFFFAB8C);
                    int[] heightChars = new int[12];
                    CodePointIterator heightIterator = new CodePointIterator("");
                    int heightLength = 0;
                    while (heightIterator.hasNext()) {
                        int codePoint = heightIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int offset = decoder.offsetOf(codePoint);
                        // Because + binds tighter than ^, the table key is XORed with 2 *
                        // heightBase + index * heightStep before offset is added.
                        heightChars[heightLength] = decoder.toChar((KeyTable.keys[heightLength % KeyTable.keys.length] ^ heightBase + heightBase + heightLength * heightStep) + offset);
                        heightLength++;
                    }
                    eventInfo.setTable(new String(heightChars, 0, heightLength), (double) view.getHeight());

                    // Message.obtain returns a pooled instance; what = 1 and obj = function are
                    // the fields the receiver reads.
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = function;
                    // The capacity 1 is only a sizing hint, since three entries are added.
                    Bundle bundle = new Bundle(1);
                    bundle.putSerializable(PairDecoder.decodeText("", (short) (KeyProviderE.getValue() ^ 0xB94), (short) (KeyProviderE.getValue() ^ 0x786A)),
                            this.widget);

                    short infoKey = (short) (SeedProvider.getValue() ^ 0x415E);
                    int[] infoChars = new int[4];
                    CodePointIterator infoIterator = new CodePointIterator("");
                    int infoLength = 0;
                    while (infoIterator.hasNext()) {
                        int codePoint = infoIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // char = offset - (3 * infoKey + index).
                        infoChars[infoLength] = decoder.toChar(decoder.offsetOf(codePoint) - (infoKey + infoKey + infoKey + infoLength));
                        infoLength++;
                    }
                    bundle.putSerializable(new String(infoChars, 0, infoLength), eventInfo);

                    short extraXor = (short) (KeyProviderA.getValue() ^ 0xFFFFBEC5);
                    short extraStep = (short) (KeyProviderA.getValue() ^ 0xFFFFE118);
                    int[] extraChars = new int[4];
                    CodePointIterator extraIterator = new CodePointIterator("");
                    int extraLength = 0;
                    while (extraIterator.hasNext()) {
                        int codePoint = extraIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // char = ((index * extraStep) ^ extraXor) + offset; the key built here is
                        // put with a null value.
                        extraChars[extraLength] = decoder.toChar((extraLength * extraStep ^ extraXor) + decoder.offsetOf(codePoint));
                        extraLength++;
                    }
                    bundle.putSerializable(new String(extraChars, 0, extraLength), null);
                    // The bundle is attached only after all three entries are in place.
                    msg.setData(bundle);

                    short eventKey = (short) (KeyProviderA.getValue() ^ 0xFFFFE2DB);
                    int[] eventChars = new int[7];
                    CodePointIterator eventIterator = new CodePointIterator("");
                    int eventLength = 0;
                    while (eventIterator.hasNext()) {
                        int codePoint = eventIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int offset = decoder.offsetOf(codePoint);
                        // Each char is the table key XOR (2 * eventKey + index), plus offset.
                        eventChars[eventLength] = decoder.toChar((KeyTable.keys[eventLength % KeyTable.keys.length] ^ eventKey + eventKey + eventLength) + offset);
                        eventLength++;
                    }
                    String eventName = new String(eventChars, 0, eventLength);

                    StringBuilder strBuilder = new StringBuilder();
                    short prefixKey = (short) (KeyProviderE.getValue() ^ 0x7694);
                    int[] prefixChars = new int[10];
                    CodePointIterator prefixIterator = new CodePointIterator("");
                    int prefixLength = 0;
                    while (prefixIterator.hasNext()) {
                        int codePoint = prefixIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        // char = offset - (prefixKey + index); this.index is appended after the
                        // prefix.
                        prefixChars[prefixLength] = decoder.toChar(decoder.offsetOf(codePoint) - (prefixKey + prefixLength));
                        prefixLength++;
                    }
                    // The UI report for a helper is made before that helper's message is queued.
                    this.widget.reportUIEvent(eventName, strBuilder.append(new String(prefixChars, 0, prefixLength)).append(this.index).toString());
                    KonyMain.wg().sendMessage(msg);
                }
            }
            // Wakes one thread waiting on the same lock object, either after all helpers are
            // handled or at once when the widget is not a gesture widget.
            WidgetDispatcher.getLock().notify();
            return null;
        }
    }

    @Override
    public void run() {
        // run passes a fixed selector, so work happens on this path only if that selector passes
        // the check in handleEvent.
        this.handleEvent(353417);
    }

    /**
     * Lets the caller choose the selector; args are forwarded, but handleEvent does not read them.
     */
    public Object invoke(int selector, Object... args) {
        return this.handleEvent(selector, args);
    }
}
