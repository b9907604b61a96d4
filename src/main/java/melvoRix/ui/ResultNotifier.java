/*
 * Selection listener that, while holding its owner's lock, either evaluates the stored name as
 * script or logs a decoded message, then wakes one thread waiting on that lock.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class ResultNotifier implements IntListener {

    final JsOwner owner;
    final String name;

    ResultNotifier(JsOwner owner, String name) {
        this.owner = owner;
        this.name = name;
    }

    private Object handleCode(int data, Object... obj) {
        // Work happens only when data modulo the BuildInfo-derived value equals 4985; onSelect
        // supplies its own constant for this check.
        if (data % (BuildInfo.value() ^ 0xda93f36f) != 4985) {
            return null;
        }
        int result = (int)obj[0];
        synchronized (JsOwner.accessLock(owner)) {
            // Only the selected value 50002 evaluates the name; every other value takes the
            // logging branch.
            if (result == 50002) {
                KonyApplication.zg().evaluate(name);
            } else {
                AppLogger logger = KonyApplication.yg();
                short s = (short) (ConstantSourceY.value() ^ 0xffffcdb8);
                short s2 = (short) (ConstantSourceY.value() ^ 0xffffdc17);
                int[] codePoints = new int[16];
                int index = 0;
                for (EncodedStringReader reader = new EncodedStringReader(""); reader.hasNext(); index++) {
                    int codePoint = reader.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Each code point is shifted up by s, s2 and its index; at most 16 code points
                    // fit the array.
                    codePoints[index] = decoder.fromOffset(s + index + decoder.toOffset(codePoint) + s2);
                }
                logger.log(1, new String(codePoints, 0, index), KeyTable.decodeMessage("", (short) (ConstantSourceY.value() ^ 0xffffaae3)));
            }
            // notify runs on both branches and inside the synchronized block, as Java requires, so
            // a waiter resumes whatever the result was.
            JsOwner.accessLock(owner).notify();
        }
        return null;
    }

    public Object dispatch(int data, Object... obj) {
        return handleCode(data, obj);
    }

    @Override
    public void onSelect(int i) {
        handleCode(230925, i);
    }
}
