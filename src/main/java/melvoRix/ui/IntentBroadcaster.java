/*
 * Registers or deregisters remote notifications by sending a request to the current activity. Each
 * path logs a message and returns early when no activity context exists. Otherwise it records the
 * state and builds an Intent carrying an immutable PendingIntent extra, plus the status extra on
 * the register path. It also sets the Intent's package when both KonyMain.vy and KonyMain.zy are
 * at least 21. Finally it resolves a class and a one-argument method by name and invokes that
 * method on the activity with the Intent. Failures are rethrown unchecked.
 */
package melvoRix.ui;

import android.app.PendingIntent;
import android.content.Intent;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class IntentBroadcaster extends BroadcastSender {

    public static final int STATE_ONE = 1;
    private static final String TAG = "";
    /**
     * Set to 1 by registerForRemoteNotifications and to 2 by deregisterRemoteNotifications, and
     * only after an activity context is found. The value matches STATE_ONE and STATE_TWO, and it
     * is a static shared by all instances.
     */
    public static int currentState;
    public static final int STATE_TWO = 2;

    @Override
    public void registerForRemoteNotifications(final String status) {
        try {
            KonyLogger logger = KonyApplication.yg();
            String tag = StringCodec.decode("", (short) (RandomSource.seed() ^ 0x4a76),
                    (short) (RandomSource.seed() ^ 0x6b3f));
            // Each string below is built the same way: every code point is decoded by its
            // CharCodec, offset by a shift that depends on its index, and re-encoded. Here the
            // offset is shift plus index; for example, with shift 3 the decoded value at index 2
            // grows by 5.
            short messageShift = (short) (KeySource.seed() ^ 0xffffb4cc);
            // The array size caps the result length, and longer input would throw
            // ArrayIndexOutOfBoundsException. The String constructor then takes only the filled
            // prefix.
            int[] messageChars = new int[54];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                messageChars[messageLength] = codec.encode(messageShift + messageLength + codec.decode(codePoint));
                messageLength++;
            }
            logger.log(0, tag, new String(messageChars, 0, messageLength));
            KonyMain context = KonyMain.getActContext();
            // Without an activity there is nothing to invoke, so the method returns after logging
            // and leaves currentState unchanged.
            if (context == null) {
                return;
            }
            currentState = 1;
            short actionShift = (short) (KeySource.seed() ^ 0xffffc1a0);
            int[] actionChars = new int[39];
            CodePointReader actionReader = new CodePointReader("");
            int actionLength = 0;
            while (actionReader.hasNext()) {
                int codePoint = actionReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts twice the shift plus the index; for example, shift 2 at index 1 lowers
                // the value by 5.
                actionChars[actionLength] = codec.encode(codec.decode(codePoint) - (actionShift + actionShift + actionLength));
                actionLength++;
            }
            String action = new String(actionChars, 0, actionLength);
            Intent intent = new Intent(action);
            // 67108864 is PendingIntent.FLAG_IMMUTABLE, so receivers cannot fill in the empty
            // Intent. The request code is 0.
            PendingIntent piDummy = PendingIntent.getBroadcast(context, 0, new Intent(), 67108864);
            short callbackKeyShift = (short) (MaskSource.seed() ^ 0xffffc410);
            int[] callbackKeyChars = new int[3];
            CodePointReader callbackKeyReader = new CodePointReader("");
            int callbackKeyLength = 0;
            while (callbackKeyReader.hasNext()) {
                int codePoint = callbackKeyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds three times the shift plus the index; for example, shift 1 at index 4
                // raises the value by 7.
                callbackKeyChars[callbackKeyLength] = codec.encode(callbackKeyShift + callbackKeyShift + callbackKeyShift
                        + callbackKeyLength + codec.decode(codePoint));
                callbackKeyLength++;
            }
            intent.putExtra(new String(callbackKeyChars, 0, callbackKeyLength), piDummy);
            short statusKeyShift = (short) (MaskSource.seed() ^ 0xffffec3d);
            int[] statusKeyChars = new int[6];
            CodePointReader statusKeyReader = new CodePointReader("");
            int statusKeyLength = 0;
            while (statusKeyReader.hasNext()) {
                int codePoint = statusKeyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts shift XOR index; for example, shift 6 at index 3 subtracts 5.
                statusKeyChars[statusKeyLength] = codec.encode(codec.decode(codePoint) - (statusKeyShift ^ statusKeyLength));
                statusKeyLength++;
            }
            intent.putExtra(new String(statusKeyChars, 0, statusKeyLength), status);
            // The explicit package is set only when both values are at least 21. Otherwise the
            // Intent keeps no package.
            if (KonyMain.vy >= 21 && KonyMain.zy >= 21) {
                intent.setPackage(TextCodec.decode("", (short) (KeyProvider.seed() ^ 0x3165),
                        (short) (KeyProvider.seed() ^ 0x287)));
            }
            short targetShift = (short) (SaltSource.seed() ^ 0x3071);
            short targetOffset = (short) (SaltSource.seed() ^ 0x15dd);
            int[] targetChars = new int[23];
            CodePointReader targetReader = new CodePointReader("");
            int targetLength = 0;
            while (targetReader.hasNext()) {
                int codePoint = targetReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Subtracts shift plus index, then adds the separate offset.
                targetChars[targetLength] = codec.encode(codec.decode(codePoint) - (targetShift + targetLength) + targetOffset);
                targetLength++;
            }
            // A name that resolves to no class throws ClassNotFoundException, which the outer
            // catch rethrows unchecked.
            Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
            Class[] parameterTypes = new Class[1];
            short parameterShift = (short) (MersenneTwisterRandom.seed() ^ 0xffff855e);
            int[] parameterChars = new int[22];
            CodePointReader parameterReader = new CodePointReader("");
            int parameterLength = 0;
            while (parameterReader.hasNext()) {
                int codePoint = parameterReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                parameterChars[parameterLength] = codec.encode(codec.decode(codePoint)
                        - (KeyTable.keys[parameterLength % KeyTable.keys.length] ^ parameterShift + parameterLength));
                parameterLength++;
            }
            parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
            Object[] args = {intent};
            // getMethod finds only public methods, inherited ones included, and throws
            // NoSuchMethodException when none matches the name and the single parameter type.
            Method method = targetClass.getMethod(LiteralCodec.decode("", (short) (SeedProvider.seed() ^ 0x187c),
                    (short) (SeedProvider.seed() ^ 0x7118)), parameterTypes);
            // Hand the intent to the reflectively resolved method of the activity.
            try {
                method.setAccessible(true);
                method.invoke(context, args);
                return;
            } catch (InvocationTargetException e) {
                // Unwrapping gives the caller the invoked method's own exception instead of the
                // reflection wrapper.
                throw e.getCause();
            }
        } catch (Throwable t) {
            // sneakyThrow lets checked throwables leave a method that declares none; the throw
            // keyword only satisfies the compiler.
            throw sneakyThrow(t);
        }
    }

    @Override
    public void deregisterRemoteNotifications() {
        try {
            KonyLogger logger = KonyApplication.yg();
            String tag = KeyTable.decodeWithSeed("", (short) (SaltSource.seed() ^ 0x1e84));
            short messageShift = (short) (NoiseSource.seed() ^ 0xffffaaf0);
            int[] messageChars = new int[53];
            CodePointReader messageReader = new CodePointReader("");
            int messageLength = 0;
            while (messageReader.hasNext()) {
                int codePoint = messageReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds shift XOR index; for example, shift 4 at index 1 adds 5.
                messageChars[messageLength] = codec.encode((messageShift ^ messageLength) + codec.decode(codePoint));
                messageLength++;
            }
            logger.log(0, tag, new String(messageChars, 0, messageLength));
            KonyMain context = KonyMain.getActContext();
            if (context == null) {
                return;
            }
            // From here on the flow mirrors registration but sends no status extra.
            currentState = 2;
            PendingIntent piDummy = PendingIntent.getBroadcast(context, 0, new Intent(), 67108864);
            Intent intent = new Intent(SymbolCodec.decode("",
                    (short) (RandomSource.seed() ^ 0xd65), (short) (RandomSource.seed() ^ 0x4bdb)));
            short callbackKeyOffset = (short) (MaskSource.seed() ^ 0xffffa552);
            short callbackKeyFactor = (short) (MaskSource.seed() ^ 0xffffae83);
            int[] callbackKeyChars = new int[3];
            CodePointReader callbackKeyReader = new CodePointReader("");
            int callbackKeyLength = 0;
            while (callbackKeyReader.hasNext()) {
                int codePoint = callbackKeyReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Multiplication and addition bind before ^, so the table key is XORed with index
                // * factor + offset. For example, index 2, factor 3 and offset 1 give key ^ 7.
                callbackKeyChars[callbackKeyLength] = codec.encode(codec.decode(codePoint)
                        - (KeyTable.keys[callbackKeyLength % KeyTable.keys.length] ^ callbackKeyLength * callbackKeyFactor + callbackKeyOffset));
                callbackKeyLength++;
            }
            intent.putExtra(new String(callbackKeyChars, 0, callbackKeyLength), piDummy);
            if (KonyMain.vy >= 21 && KonyMain.zy >= 21) {
                short packageShift = (short) (SeedProvider.seed() ^ 0x4d5);
                int[] packageChars = new int[22];
                CodePointReader packageReader = new CodePointReader("");
                int packageLength = 0;
                while (packageReader.hasNext()) {
                    int codePoint = packageReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    // Subtracts three times the shift plus the index.
                    packageChars[packageLength] = codec.encode(codec.decode(codePoint) - (packageShift + packageShift + packageShift + packageLength));
                    packageLength++;
                }
                intent.setPackage(new String(packageChars, 0, packageLength));
            }
            short targetMask = (short) (SaltSource.seed() ^ 0x313c);
            short targetFactor = (short) (SaltSource.seed() ^ 0x3e0e);
            int[] targetChars = new int[23];
            CodePointReader targetReader = new CodePointReader("");
            int targetLength = 0;
            while (targetReader.hasNext()) {
                int codePoint = targetReader.next();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Adds (index * factor) XOR mask; for example, index 1, factor 4 and mask 2 add 6.
                targetChars[targetLength] = codec.encode((targetLength * targetFactor ^ targetMask) + codec.decode(codePoint));
                targetLength++;
            }
            Class<?> targetClass = Class.forName(new String(targetChars, 0, targetLength));
            Class[] parameterTypes = {Class.forName(ConstantCodec.decode("",
                    (short) (SeedProvider.seed() ^ 0x1e0e)))};
            Object[] args = {intent};
            Method method = targetClass.getMethod(KeyTable.decodeWithKey("", (short) (NoiseSource.seed() ^ 0xffff8c3c)), parameterTypes);
            // Hand the intent to the reflectively resolved method of the activity.
            try {
                method.setAccessible(true);
                method.invoke(context, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * T is inferred as an unchecked type at each call site, so a checked throwable passes through
     * undeclared. The method never returns normally, and its return type only lets callers write
     * throw.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
