/*
 * Reports JavaScript errors to the app logger. onError always calls logError with selector 150109,
 * and dispatch passes through any selector. logError acts only when the selector modulo a value
 * derived from MersenneTwisterRandom.seed() equals 1194; otherwise it returns null without
 * logging. When it acts, it joins decoded labels with the error source, line number and exception,
 * and logs the result at level 0.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.KonyJSException;

class JsErrorLogger implements ErrorListener {
    final JsOwner owner;

    JsErrorLogger(JsOwner owner) {
        this.owner = owner;
    }

    @Override
    public void onError(String errorMsg, int lineNumber, KonyJSException exception) {
        logError(150109, errorMsg, lineNumber, exception);
    }

    private Object logError(int dc, Object... params) {
        // Java's % keeps the sign of the dividend, and a zero divisor throws ArithmeticException.
        // For example, a divisor of 148915 gives 150109 % 148915 = 1194, so the message would be
        // logged.
        int key = dc % (0xda93f36f ^ MersenneTwisterRandom.seed());
        if (key != 1194) {
            return null;
        }
        // params must be the error text, a boxed line number and the exception, in that order. A
        // wrong type throws ClassCastException, and a null line fails when it is unboxed.
        String errorSource = (String) params[0];
        int line = (Integer) params[1];
        KonyJSException exception = (KonyJSException) params[2];
        KonyLogger logger = KonyApplication.yg();
        StringBuilder sb = new StringBuilder()
                .append(KeyTable.decodeWithKey("",
                (short) (KeySource.seed() ^ 0xfffff2e3))).append(errorSource);
        short lineShift = (short) (KeySource.seed() ^ 0xffffda28);
        short lineOffset = (short) (KeySource.seed() ^ 0xffffae48);
        int[] lineChars = new int[14];
        CodePointReader lineReader = new CodePointReader("");
        int lineLength = 0;
        while (lineReader.hasNext()) {
            int codePoint = lineReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Each character is offset by the shift plus its index plus a second fixed offset.
            lineChars[lineLength] = codec.encode(lineShift + lineLength + codec.decode(codePoint) + lineOffset);
            lineLength++;
        }
        StringBuilder sb2 = sb.append(new String(lineChars, 0, lineLength)).append(line);
        short causeShift = (short) (KeyProvider.seed() ^ 0x688d);
        int[] causeChars = new int[10];
        CodePointReader causeReader = new CodePointReader("");
        int causeLength = 0;
        while (causeReader.hasNext()) {
            int codePoint = causeReader.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            // Offsets each character by shift plus index.
            causeChars[causeLength] = codec.encode(causeShift + causeLength + codec.decode(codePoint));
            causeLength++;
        }
        String message = sb2.append(new String(causeChars, 0, causeLength)).append(exception)
                .append(KeyTable.decodeWithMask("", (short) (SeedProvider.seed() ^ 0x1aa2))).toString();
        // The log tag is decoded separately from the message pieces.
        logger.log(0, ReflectUtil.decodeChecked("", (short) (RandomSource.seed() ^ 0x310)), message);
        return null;
    }

    public Object dispatch(int dc, Object... params) {
        return logError(dc, params);
    }
}
