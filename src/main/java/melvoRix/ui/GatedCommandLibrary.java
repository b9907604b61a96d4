/*
 * Exposes a script library whose execute routes on the method name to one of three widget calls on
 * WidgetBridge2: setText, addWidget or disableWidget, each given widget ids taken from a table in
 * the first argument. Command names, log tags and error text are all rebuilt at run time by decode
 * from stored strings and keys drawn from runtime sources. execute compares the method name
 * against each decoded name in turn and checks the argument shape. A mismatch throws LuaError code
 * 202; otherwise, and also for an unknown name, the cleanup and KonyMain.LR calls run before null
 * is returned.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.function.IntBinaryOperator;

public class GatedCommandLibrary extends JSLibrary {
    private static final String defaultPrefix;

    private static final String commandName;

    private static final String errorHeader;

    private static final String usageText;

    static {
        // Each key below is an int source XORed with a fixed mask and cast to short, which keeps
        // only the low 16 bits, sign-extended.
        defaultPrefix = KeyTable.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffc177));
        short commandKey = (short) (PrimeGenerator.generate() ^ 0xfffff67e);
        // The shift for each code point adds commandKey XORed with the index, so equal characters
        // at different positions get different offsets.
        commandName = decode("", 9, (value, index) -> value + (commandKey ^ index));
        short headerKey = (short) (KeySource.getKey() ^ 0x36506fed ^ KeyVault.getCachedValue());
        short headerStep = (short) (KeyVault.getCachedValue() ^ 0x7aa9);
        errorHeader = decode("", 9, (value, index) ->
                value + (KeyTable.keys[index % KeyTable.keys.length] ^ (headerKey + headerKey + index * headerStep)));
        short usageOffset = (short) (KeyVault.getCachedValue() ^ 0x26e1);
        short usageStep = (short) (KeyVault.getCachedValue() ^ 0x78d8);
        usageText = decode("", 10, (value, index) ->
                value - (KeyTable.keys[index % KeyTable.keys.length] ^ (index * usageStep + usageOffset)));
    }

    // Decodes a protected string: each mapped code point is shifted by an offset that depends on its index
    private static String decode(String encoded, int capacity, IntBinaryOperator shift) {
        // Input with more code points than capacity throws ArrayIndexOutOfBoundsException when
        // index passes the array end.
        int[] codePoints = new int[capacity];
        CodePointReader reader = new CodePointReader(encoded);
        int index = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            // The mapper is chosen per code point, so the shift is applied in that mapper's value
            // space and converted back with the same mapper.
            CharMapper mapper = CharMapper.forCodePoint(codePoint);
            codePoints[index] = mapper.fromValue(shift.applyAsInt(mapper.toValue(codePoint), index));
            index++;
        }
        // Only the first index slots are used, so shorter input yields a shorter string rather
        // than trailing zero code points.
        return new String(codePoints, 0, index);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // Runs before any argument check, so an empty args array throws here regardless of the
        // method name.
        String[] widgetIds = NativeBridge.toStringArray(args[0]);
        String name = methodName.intern();
        short setOffset = (short) (SeedProvider.getSeed() ^ 0xdec);
        boolean isSetCall = Objects.equals(name, decode("", 9, (value, index) -> value - (setOffset + setOffset + setOffset + index)));
        short messageOffset = (short) (SeedProvider.getSeed() ^ 0x7223);
        short messageStep = (short) (SeedProvider.getSeed() ^ 0x2505);
        // Decoded up front because every command raises the same LuaError when its arguments are
        // malformed.
        String errorMessage = decode("", 34, (value, index) -> (index * messageStep ^ messageOffset) + value);
        short codeOffset = (short) (KeyVault.getCachedValue() ^ 0x33a6);
        String errorName = decode("", 17, (value, index) ->
                (KeyTable.keys[index % KeyTable.keys.length] ^ codeOffset + codeOffset + index) + value);
        if (isSetCall) {
            KonyLogger logger = KonyApplication.yg();
            short startOffset = (short) (ConstantSourceY.getKey() ^ 0xffffebeb);
            String startMessage = decode("", 24, (value, index) -> value - (startOffset + index));
            short tagOffset = (short) (KeyVault.getCachedValue() ^ 0xccd);
            short tagShift = (short) (KeyVault.getCachedValue() ^ 0x2e72);
            String tag = decode("", 22, (value, index) -> tagOffset + index + value + tagShift);
            // Logs at level 1 before validation; the same tag is reused for the completion log
            // after setText.
            logger.log(1, tag, startMessage);
            Object text;
            // The set command needs exactly two arguments: a non-nil LuaTable first and a non-nil
            // String second. For example, args {table, 5} fails the String test, logs the usage
            // text and throws code 202; the assignment captures args[1] only when the earlier
            // tests pass.
            if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !((text = args[1]) instanceof String)) {
                KonyLogger errorLogger = KonyApplication.yg();
                short usageTagOffset = (short) (KeyVault.getCachedValue() ^ 0x4f0c);
                String usageTag = decode("", 16, (value, index) -> value - (usageTagOffset + usageTagOffset + index));
                short usageMessageOffset = (short) (KeySource.getKey() ^ 0x51c3);
                errorLogger.log(1, usageTag, decode("", 58, (value, index) ->
                        usageMessageOffset + usageMessageOffset + usageMessageOffset + index + value));
                throw new LuaError(202, errorName, errorMessage);
            } else {
                // Reached only after the instanceof String test, so the cast cannot fail.
                WidgetBridge2.setText(widgetIds, (String) text);
                KonyLogger doneLogger = KonyApplication.yg();
                short doneOffset = (short) (ConstantSourceY.getKey() ^ 0xffffeca8);
                doneLogger.log(1, tag, decode("", 23, (value, index) -> doneOffset + index + value));
            }
        } else {
            short addOffset = (short) (KeyProviderB.getKey() ^ 0xffff9d96);
            // Tested only when the name is not the set command; this command takes exactly one
            // non-nil LuaTable.
            if (Objects.equals(name, decode("", 9, (value, index) -> value - (addOffset ^ index)))) {
                if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
                    throw new LuaError(202, errorName, errorMessage);
                }

                WidgetBridge2.addWidget(widgetIds);
            } else {
                short disableOffset = (short) (PcgRandom.getSeedValue() ^ 0xffffb821);
                short disableShift = (short) (PcgRandom.getSeedValue() ^ 0xffffcb7a);
                // A name matching none of the three commands reaches no bridge call and falls
                // through to the cleanup without error.
                if (Objects.equals(name, decode("", 10, (value, index) -> value - (disableOffset + index) - disableShift))) {
                    if (args.length != 1 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable)) {
                        throw new LuaError(202, errorName, errorMessage);
                    }

                    WidgetBridge2.disableWidget(widgetIds);
                }
            }
        }

        // Skipped when any branch above throws, so these calls follow only completed or unmatched
        // commands.
        ResourceCleaner.clean(NativeBridge.getMask());
        KonyMain.LR();
        // Every path that returns gives null, so scripts receive no result values.
        return null;
    }

    @Override
    public String getNameSpace() {
        // The namespace is decoded again on each call, from two keys each derived from its own
        // RandomSource.nextInt2 call.
        return DualKeyDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x7bc9), (short) (RandomSource.nextInt2() ^ 0x62f8));
    }
}
