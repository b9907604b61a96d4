/*
 * A JSLibrary whose execute checks the called name against one computed value. For that name it
 * logs, requires exactly two LuaTable arguments, passes them to WidgetBridge2.setChildren and logs
 * again; otherwise-valid calls with wrong arguments throw LuaError 202. Whatever the name, execute
 * then calls ResourceCleaner.clean with NativeBridge.getMask() and KonyMain.LR(), and returns
 * null. The namespace string and the two static fields are built code point by code point from key
 * values, the namespace on each call and the fields once at class load.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class ExitLibrary2 extends JSLibrary {
    private static final String defaultValue;
    private static final String libraryName;

    public ExitLibrary2() {
    }

    @Override // com.solvavo.libintf.Library
    public Object[] execute(String name, Object[] args) {
        // Only the matching name takes the validated setChildren path below; any other name skips
        // straight to the cleanup after this block.
        if (Objects.equals(name.intern(), StringDecoder.unscramble("", (short) (KeyProvider.value() ^ 0x2670), (short) (KeyProvider.value() ^ 0x751e)))) {
            AppLogger logger = KonyApplication.yg();
            String message = StringDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x20a));
            String tag = KeyTable.decode("", (short) (SeedProvider.value() ^ 0x3616));
            logger.log(1, tag, message);
            // LuaNil.nil is rejected before the type test. For example, two tables pass, while a
            // table followed by nil, or three tables, take the error path.
            if (args.length != 2 || args[0] == LuaNil.nil || !(args[0] instanceof LuaTable) || args[1] == LuaNil.nil || !(args[1] instanceof LuaTable)) {
                AppLogger errorLogger = KonyApplication.yg();
                short key = (short) (OffsetProvider.value() ^ 0xffffee21);
                // Each loop of this shape reads a code point, maps it through the CharDecoder
                // chosen for it, shifts it by a key and its position, and stores the result; count
                // ends as the string length.
                int[] decoded = new int[16];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    decoded[count] = decoder.encode(key + count + decoder.decode(codePoint));
                    count++;
                }
                String errorTag = new String(decoded, 0, count);
                short key2 = (short) (ShiftProvider.value() ^ 0xffff9aa3);
                int[] decoded2 = new int[62];
                CodePointIterator iterator2 = new CodePointIterator("");
                int count2 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // In this loop the shift is subtracted: the value minus twice the key plus the
                    // position.
                    decoded2[count2] = decoder.encode(decoder.decode(codePoint) - (key2 + key2 + count2));
                    count2++;
                }
                errorLogger.log(1, errorTag, new String(decoded2, 0, count2));
                // The error is raised only after the log entry is written, with code 202 and two
                // computed strings.
                throw new LuaError(202, ReflectUtil.decodeChecked("", (short) (PcgRandom.getSeedValue() ^ 0xffffbaaf)), ReflectUtil.decodeString("", (short) (OffsetProvider.value() ^ 0xffff9806)));
            }
            // The first table is converted with NativeBridge.toStringArray, and the second table's
            // list field is passed as the children.
            WidgetBridge2.setChildren(NativeBridge.toStringArray(args[0]), ((LuaTable) args[1]).list);
            AppLogger doneLogger = KonyApplication.yg();
            short key3 = (short) (PcgRandom.getSeedValue() ^ 0xffffb0d1);
            short key4 = (short) (PcgRandom.getSeedValue() ^ 0xffffc715);
            int[] decoded3 = new int[28];
            CodePointIterator iterator3 = new CodePointIterator("");
            int count3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                decoded3[count3] = decoder.encode(key3 + count3 + decoder.decode(codePoint) + key4);
                count3++;
            }
            // The completion entry reuses the tag computed before validation.
            doneLogger.log(1, tag, new String(decoded3, 0, count3));
        }

        // This runs for every name, matching or not, and is reached only when no LuaError was
        // thrown above.
        ResourceCleaner.clean(NativeBridge.getMask());
        KonyMain.LR();
        return null;
    }

    @Override // com.solvavo.libintf.Library
    public String getNameSpace() {
        // Rebuilt on each call: every code point is reduced by base plus its position plus offset.
        short base = (short) (MaskProvider.value() ^ 0xffff9910);
        short offset = (short) (MaskProvider.value() ^ 0xffffdef4);
        int[] decoded = new int[15];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            decoded[count] = decoder.encode(decoder.decode(codePoint) - (base + count) - offset);
            count++;
        }
        return new String(decoded, 0, count);
    }

    static {
        // Runs once at class load. key mixes KeyProvider.value() with one RandomSource value, and
        // step comes from a second, separate RandomSource call.
        int keySeed = KeyProvider.value();
        int mixed = keySeed ^ 0x3650123f;
        short key = (short) (mixed ^ RandomSource.nextInt2());
        short step = (short) (RandomSource.nextInt2() ^ 0x41f4);
        int[] decoded = new int[25];
        CodePointIterator iterator = new CodePointIterator("");
        int count = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int index = decoder.decode(codePoint);
            // The modulo wraps the key table, e.g. with four entries, position 5 uses entry 1.
            short tableKey = KeyTable.keys[count % KeyTable.keys.length];
            int scaled = count * step;
            // Because + binds tighter than ^, the shift is tableKey ^ (count * step + key).
            decoded[count] = decoder.encode(index - (tableKey ^ scaled + key));
            count++;
        }
        libraryName = new String(decoded, 0, count);
        defaultValue = KeyTable.unpack("", (short) (MaskProvider.value() ^ 0xffff93a2));
    }
}
