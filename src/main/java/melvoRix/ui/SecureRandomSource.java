/*
 * Creates one SecureRandom in the static initializer by loading a class whose name comes from a
 * code-point loop and calling its no-argument constructor reflectively; any failure escapes as the
 * original throwable. Instances run handle from runTask, and handleStatic dispatches numbered
 * static operations, both choosing a branch from the remainder of the code modulo a key-derived
 * divisor. The branches read and write shared static fields of other classes, consult
 * ApplicationHook and NativeThreatScanner, and can start further workers through start2 with
 * primaryValue and secondaryValue. readText and readAlias are handleStatic calls with fixed codes.
 */
package melvoRix.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.Random;

public class SecureRandomSource extends BackgroundWorker {
    /**
     * Chooses between the two paths of selector 2 in handle and of selector 11 in handleStatic.
     */
    public static boolean enabledFlag;
    /**
     * Compared with a draw from 0 to 99 in handle: with a counter of 30 the test passes for draws
     * 0 to 29, a counter of 100 or more always passes, and 0 or less never does.
     */
    public static int counter;
    /**
     * Passed as the second argument to start2 on the workers created in handleStatic.
     */
    public static int secondaryValue;
    /**
     * Passed as the first argument to start2 on the workers created in handleStatic.
     */
    public static int primaryValue;
    /**
     * Assigned once, in the static block; if that block throws, class initialisation fails and
     * later uses of the class throw NoClassDefFoundError.
     */
    public static final SecureRandom random;

    static {
        try {
            // Java's remainder keeps the dividend's sign, so a negative VersionHolder.value skips
            // reset; if CounterSource.value is 10, the random draw is an integer from 1 to 10,
            // compared against twice sharedValue.
            if (VersionHolder.value % 32 > 0 && (int) (Math.random() * Math.abs(CounterSource.value)
                    + 1.0D) >= SharedValueHolder.sharedValue * 2) {
                ReflectionUtil2.reset(0);
            }
            // decode the name of the SecureRandom implementation and instantiate it reflectively
            short key = (short) (SeedSource.getKey() ^ 0x0c5ecee5 ^ SeedTable.getKey());
            int[] codes = new int[26];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.decode(codePoint);
                codes[length] = codec.encode(key + key + length + value);
                length++;
            }
            // An unknown class name raises ClassNotFoundException, which the outer catch rethrows.
            Class<?> implClass = Class.forName(new String(codes, 0, length));
            // getConstructor finds only a public no-argument constructor; otherwise
            // NoSuchMethodException propagates.
            Constructor<?> ctor = implClass.getConstructor(new Class[0]);
            Object instance;
            try {
                ctor.setAccessible(true);
                instance = ctor.newInstance(new Object[0]);
            } catch (InvocationTargetException ite) {
                // Unwraps the reflection wrapper, so the constructor's own exception is the one
                // that escapes initialisation.
                throw ite.getCause();
            }
            // Throws ClassCastException if the loaded class is not a SecureRandom.
            random = (SecureRandom) instance;
        } catch (Throwable thrown) {
            // rethrow is declared to return RuntimeException, so the compiler accepts throw here
            // and treats the final field as definitely assigned on every normal path.
            throw rethrow(thrown);
        }
    }

    public SecureRandomSource() {
        super();
        FloatWrap.wrapPositive(0.0F);
    }

    /**
     * Remainder 12 clears GlobalFlags.value and returns ApplicationHook.isEnabled(); remainder 2
     * only performs side effects and returns null; every other remainder, including a negative one
     * from a negative code, returns null at once.
     */
    private Object handle(int code, Object... args) {
        int selector = code % (ConstantKeys.getKey() ^ 0xda93f36f);
        Boolean result = null;
        if (selector != 2) {
            if (selector != 12) {
                return null;
            }
            GlobalFlags.value = 0;
            result = ApplicationHook.isEnabled();
        } else {
            boolean enabled = enabledFlag;
            int remainder = SharedCounters.count % 4;
            if (enabled) {
                if (Defaults.emptyText == null) {
                    SharedState.state = 0;
                }
                // When ConfigHolder.name passes the check, SharedValues2.stringValue becomes
                // defaultLabel followed by a string from ReflectionUtil.decodeString.
                if (NativeThreatScanner.isWellFormed(ConfigHolder.name)) {
                    String base = DefaultValues.defaultLabel;
                    int constKey = ConstantKeys.getKey();
                    int tableKey = KeyTable.getKey() ^ 0x66e108bd;
                    short first = (short) (constKey ^ 0x256c28a5 ^ ConstantKeys.getKey());
                    short second = (short) (tableKey ^ ConstantKeys.getKey());
                    SharedValues2.stringValue = base + ReflectionUtil.decodeString("", first, second);
                }
                refresh();
                // Builds up to three code points, each lowered by twice maskKey plus its position.
                short maskKey = (short) (MaskSource.getKey() ^ 0x2e76);
                int[] codes = new int[3];
                CodePointReader reader = new CodePointReader("");
                int length = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.decode(codePoint);
                    codes[length] = codec.encode(value - (maskKey + maskKey + length));
                    length++;
                }
                String decoded = new String(codes, 0, length);
                int total = 0;
                // sharedValue is zeroed just before it is added, so total stays 0; a second pass
                // runs only when decoded has length 0, and each pass first returns if lastMessage
                // fails validation.
                do {
                    if (!TextValidator.isValid(GlobalState.lastMessage)) {
                        return result;
                    }
                    SharedValues2.stringValue = decoded;
                    SharedValueHolder.sharedValue = 0;
                    SettingsHolder.scale = 0.0F;
                    total += SharedValueHolder.sharedValue;
                } while (total == decoded.length());
                // Passes the loop total, which by then is 0.
                ReflectionUtil.setSharedLevel(total);
                return result;
            }
            // Path for a cleared enabledFlag: a one-slot string built with a position-dependent
            // xor and offset feeds the count update below.
            short xorKey = (short) (MaskTable.getKey() ^ 0xffffe9c5);
            short stepKey = (short) (MaskTable.getKey() ^ 0xffffe088);
            int[] codes = new int[1];
            CodePointReader reader = new CodePointReader("");
            int length = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int value = codec.decode(codePoint);
                codes[length] = codec.encode(((length * stepKey) ^ xorKey) + value);
                length++;
            }
            String decoded = new String(codes, 0, length);
            // For a decoded length under 25, Flags.count becomes ConfigHolder.count plus the
            // length minus 4; a length of 1 gives ConfigHolder.count minus 3.
            if (decoded.length() < 25) {
                Flags.count = ConfigHolder.count + (decoded.length() - 4);
            }
            GlobalFlags.value = 0;
            // Read once here; the random-driven block below runs only when this is false.
            boolean hooked = ApplicationHook.isEnabled();
            if (SharedValues.sharedText == null) {
                String name = ConfigHolder.name;
                short seedKey = (short) (SeedSource.getKey() ^ 0x0c5ec2f3 ^ ConstantKeys.getKey());
                int[] pattern = new int[7];
                CodePointReader patternReader = new CodePointReader("");
                int patternLength = 0;
                while (patternReader.hasNext()) {
                    int codePoint = patternReader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int value = codec.decode(codePoint);
                    // Masks cycle through DecodeTable.mask by position: with three masks, position
                    // 4 uses mask[1].
                    short mask = DecodeTable.mask[patternLength % DecodeTable.mask.length];
                    pattern[patternLength] = codec.encode((mask ^ (seedKey + seedKey + patternLength)) + value);
                    patternLength++;
                }
                // replaceAll treats the built pattern as a regular expression, so a malformed
                // pattern throws PatternSyntaxException out of handle.
                name.replaceAll(new String(pattern, 0, patternLength),
                        DecodeTable.decode("", (short) (MaskTable.getKey() ^ 0xc9d208ca ^ SeedTable.getKey())));
            }
            if (!hooked) {
                // Snapshots counter and the shared SecureRandom before the draws below.
                int threshold = counter;
                Random source = random;
                // When defaultLabel passes the check, lastMessage becomes Defaults2.text followed
                // by an eight-slot suffix built from two KeyTable offsets.
                if (NativeThreatScanner.isWellFormed(DefaultValues.defaultLabel)) {
                    StringBuilder builder = new StringBuilder().append(Defaults2.text);
                    short offset = (short) (KeyTable.getKey() ^ 0xffffc28f);
                    short shift = (short) (KeyTable.getKey() ^ 0xffff9b18);
                    int[] suffix = new int[8];
                    CodePointReader suffixReader = new CodePointReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int value = codec.decode(codePoint);
                        suffix[suffixLength] = codec.encode(offset + suffixLength + value + shift);
                        suffixLength++;
                    }
                    GlobalState.lastMessage = builder.append(new String(suffix, 0, suffixLength)).toString();
                }
                // nextInt(100) yields 0 to 99 inclusive, the range compared against counter below.
                int nextInt = source.nextInt(100);
                // The multiplier is the double whose IEEE 754 bits are the long key xored with a
                // constant; since Math.random is never negative, the product can be below zero
                // only if that double is negative.
                if (Math.random() * Double.longBitsToDouble(BitsSource.getLongKey() ^ 0xc8ca65b440bc6401L) < 0.0) {
                    FloatWrap.wrapPositive(ScaleFactor.value * SettingsHolder.scale);
                }
                if (threshold > nextInt && NativeThreatScanner.isWellFormed(Defaults2.text)) {
                    TextHolder.text = "";
                }
            }
        }
        return result;
    }

    /**
     * Remainders 6 and 7 yield an empty string; 8 to 11 run side effects and yield null; all
     * others return null at once.
     */
    public static Object handleStatic(int code, Object... args) throws Exception {
        int selector = code % (ConstantKeys.getKey() ^ 0xda93f36f);
        String result = null;
        switch (selector) {
            case 6:
            case 7:
                result = "";
                break;

            case 8: {
                float scale = SettingsHolder.scale;
                if (Math.random() == Math.ceil(scale)) {
                    SharedState.state = (int) (DisplayDefaults.defaultValue - (2.0F * scale - VersionHolder.value));
                }
                // Runs whether or not the random comparison above matched.
                TaskRunner.runPending();
                break;
            }

            case 9:
                break;

            case 10: {
                FloatWrap.clearIfNegative(SettingsHolder.scale);
                TaskRunner.runPending();
                // Calls wrapPositive with 4 and then 2 before the loop ends.
                for (int m = 4; m > 0; m -= 2) {
                    FloatWrap.wrapPositive(m);
                }
                // The new worker's constructor also calls wrapPositive(0.0F).
                BackgroundWorker secureSource = new SecureRandomSource();
                int first = primaryValue;
                int second = secondaryValue;
                // scale minus itself is 0, or NaN when scale is NaN or infinite.
                if (ReflectiveLauncher.isAboveThreshold(SettingsHolder.scale - SettingsHolder.scale)) {
                    // The cast binds before %, so a scale of 27.9 gives 27 % 13 = 1.
                    ReflectionUtil.setSharedLevel((int) SettingsHolder.scale % 13);
                }
                secureSource.start2(first, second);
                break;
            }

            case 11: {
                boolean enabled = enabledFlag;
                // Throws NullPointerException when GlobalState.lastMessage is null.
                int sample = SharedValueHolder.sharedValue + GlobalState.lastMessage.length();
                if (ReflectUtil.exceedsThreshold(sample) && sample > Math.tan(SettingsHolder.scale)) {
                    ReflectionUtil2.runRepeated(sample);
                }
                if (enabled) {
                    int count = ConfigHolder.count;
                    ReflectionUtil3.forwardValue(count);
                    if (ReflectionUtil.isBeyondLimit(SharedState.state) && StringDecoder.isInRange(count)) {
                        SharedValueHolder.sharedValue = 0;
                        SharedCounters.count = 0;
                        SharedValueHolder.sharedValue = 0;
                    }
                    FloatWrap.clearIfNegative(SettingsHolder.scale);
                    TaskRunner.runPending();
                    // Same worker start as selector 10, except that the loop bound comes from
                    // SeedTable's key instead of 4.
                    for (int m = SeedTable.getKey() ^ 0xcd69a250; m > 0; m -= 2) {
                        FloatWrap.wrapPositive(m);
                    }
                    BackgroundWorker secureSource = new SecureRandomSource();
                    int first = primaryValue;
                    int second = secondaryValue;
                    if (ReflectiveLauncher.isAboveThreshold(SettingsHolder.scale - SettingsHolder.scale)) {
                        ReflectionUtil.setSharedLevel((int) SettingsHolder.scale % 13);
                    }
                    secureSource.start2(first, second);
                    ReflectionUtil.updateAngle(SettingsHolder.scale);
                    ReflectionUtil3.forwardValue(GlobalFlags.value);
                    break;
                }
                if (ReflectionUtil.isBeyondLimit(DisplayDefaults.defaultValue)) {
                    FloatWrap.clearIfNegative(0.01F);
                }
                // Re-enters handleStatic: the alias is read before StringHolder.emptyString and
                // the sink are updated, and the text is read after.
                String alias = readAlias();
                StringSink.put(StringHolder.emptyString = ReflectionUtil2.decode("",
                        (short) (SeedTable.getKey() ^ 0xffffda61)));
                String text = readText();
                // Keeps the remainder's sign: 1234 gives "4" and -1234 gives "-4".
                SharedValues2.stringValue = String.valueOf(CounterSource.value % 10);
                TaskRunner.start(alias, text);
                break;
            }

            default:
                return null;
        }
        return result;
    }

    /**
     * Gets an empty string when the fixed code lands on remainder 6 or 7, and null otherwise.
     */
    public static String readText() throws Exception {
        return (String) handleStatic(333782);
    }

    /**
     * Same as readText with its own fixed code; it also yields an empty string or null.
     */
    public static String readAlias() throws Exception {
        return (String) handleStatic(349186);
    }

    /**
     * Passes a caller-chosen code to handle, which applies the same remainder dispatch that
     * runTask uses.
     */
    public Object invoke(int i, Object... objArr) {
        return handle(i, objArr);
    }

    @Override
    public void runTask() {
        handle(164322);
    }

    // lets the static initializer pass on checked throwables unchanged
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Generic erasure removes the cast at run time, and the call site infers T as
        // RuntimeException, so any throwable passes through without a throws clause.
        throw (T) thrown;
    }
}
