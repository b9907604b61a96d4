/*
 * Exposes widget methods and properties to the scripting layer as a JSLibrary and registers named
 * widget instance types. At class load the static block builds libraryId, ten method names and
 * twenty-nine property names by decoding string literals one code point at a time. getMethods and
 * getProperties hand out those arrays only on instances built with exposed set, such as the ones
 * getClasses returns. registerInstance checks a LuaTable that describes a type and records its
 * name in the list getRegistry picks; createInstance later wraps a widget built for that
 * instanceType in a WidgetWrapper. execute sends a method index either straight to handleCall or
 * into a MethodCallRunnable passed to KonyMain.Eo, and handleCall switches on that index to act on
 * the WidgetWrapper in args[0].
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.HashMap;
import java.util.Vector;

/**
 * Each instance carries one registered type (nameSpace, className, instanceType). The name arrays
 * and the registry are static, so every instance shares them.
 */
public class WidgetLibrary3 extends JSLibrary {
    /**
     * Built once in the static block from its own loop and kept for the life of the class.
     */
    public static final String libraryId;
    /**
     * Ten entries. handleCall has case labels for indices 0 through 9 and returns null for any
     * other index.
     */
    public static final String[] methodNames;
    /**
     * Twenty-nine entries, filled slot by slot from propertyName0 through propertyName28 at the
     * end of the static block.
     */
    public static final String[] propertyNames;
    /**
     * Holds the instance type names added by registerInstance. getRegistry uses it unless the app
     * type is 3.
     */
    private static final Vector registry;
    /**
     * Decides whether getMethods and getProperties return the shared arrays or null. The
     * no-argument constructor leaves it false; getClasses builds instances with it true.
     */
    private boolean exposed;
    /**
     * Set by the four-argument constructor, or overwritten from the table given to
     * registerInstance.
     */
    private String nameSpace;
    private String className;
    /**
     * Used as the key for registry entries and passed to initializeMasterController when
     * createInstance builds a widget.
     */
    private String instanceType;

    // Every name below is decoded at class load from an obfuscated literal.
    static {
        // The (short) cast keeps only the low 16 bits of the XOR, so the key is whatever 16-bit
        // value results once the constant is mixed into nextKey()'s result.
        short idKey = (short) (SeedProvider.nextKey() ^ 0x77ef);
        short idMask = (short) (SeedProvider.nextKey() ^ 0x25d9);
        // Each decode loop in this file follows the same pattern. It walks the literal's code
        // points and picks a CharDecoder for each one. It removes an offset built from the key and
        // the position, and stores the result in a fixed-size int array. The array size caps the
        // length: a literal with more than 15 code points would throw
        // ArrayIndexOutOfBoundsException here.
        int[] idCodes = new int[15];
        CodePointIterator idChars = new CodePointIterator("");
        int idLength = 0;
        while (idChars.hasNext()) {
            int codePoint = idChars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The offset removed is idKey + position + idMask, so it grows by one per character.
            // At position 0 it is idKey + idMask, and at position 3 it is idKey + idMask + 3.
            idCodes[idLength] = decoder.toChar(decoder.shiftOf(codePoint) - (idKey + idLength) - idMask);
            idLength++;
        }
        // Only the filled prefix, from 0 to idLength, becomes the string; unused array slots are
        // ignored.
        libraryId = new String(idCodes, 0, idLength);
        // These two names are decoded ahead of the others but go into the last two slots, 8 and 9,
        // of methodNames.
        String methodName8 = PairDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x972), (short) (KeyVault.getCachedValue() ^ 0xb5a));
        String methodName9 = ShortDecoder.decodeForward("", (short) (KeyVault.getCachedValue() ^ 0xdd2));
        // Because the cast drops the upper 16 bits, XOR with 0xffffcf81 yields the same short as
        // XOR with 0xcf81.
        short method0Key = (short) (KeyProviderB.nextKey() ^ 0xffffcf81);
        short method0Mask = (short) (KeyProviderB.nextKey() ^ 0xffffbce8);
        int[] method0Codes = new int[13];
        CodePointIterator method0Chars = new CodePointIterator("");
        int method0Length = 0;
        while (method0Chars.hasNext()) {
            int codePoint = method0Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Multiplication binds tighter than XOR, so the offset is (position * mask) ^ key. For
            // example, at position 2 it is (2 * method0Mask) ^ method0Key.
            method0Codes[method0Length] = decoder.toChar(decoder.shiftOf(codePoint) - (method0Length * method0Mask ^ method0Key));
            method0Length++;
        }
        String methodName0 = new String(method0Codes, 0, method0Length);
        short method1Key = (short) (KeyProviderB.nextKey() ^ 0xffffd5ca);
        short method1Mask = (short) (KeyProviderB.nextKey() ^ 0xffffd82b);
        int[] method1Codes = new int[8];
        CodePointIterator method1Chars = new CodePointIterator("");
        int method1Length = 0;
        while (method1Chars.hasNext()) {
            int codePoint = method1Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Here the mask is subtracted after adding key and position: at position 4 the offset
            // added to the shift is method1Key + 4 - method1Mask.
            method1Codes[method1Length] = decoder.toChar(method1Key + method1Length + decoder.shiftOf(codePoint) - method1Mask);
            method1Length++;
        }
        // Java evaluates the array initializer left to right, so entries 2 through 7 are decoded
        // here in slot order after names 0 and 1.
        methodNames = new String[]{methodName0, new String(method1Codes, 0, method1Length),
                KeyTable.decodeTable("", (short) (SeedProvider.nextKey() ^ 0x4f6)),
                ShortDecoder.decodeReverse("", (short) (KeyVault.getCachedValue() ^ 0x2b0e)),
                MixDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffa12b),
                        (short) (PcgRandom.getSeedValue() ^ 0xffffc16d)),
                XorDecoder.decode("", (short) (KeyRotor.nextKey() ^ 0xffffd31f),
                        (short) (KeyRotor.nextKey() ^ 0xffffb8e5)),
                KeyTable.decodeRolling("", (short) (KeyMask.nextKey() ^ 0x12bb)),
                StringDecoder.decodeInterleaved("", (short) (KeyVault.getCachedValue() ^ 0x2efd),
                        (short) (KeyVault.getCachedValue() ^ 0x3be2)), methodName8, methodName9};
        // Property names 27 and 28 are decoded first but still land in slots 27 and 28 of the
        // property array.
        short property27Key = (short) (KeyShift.nextKey() ^ 0xffffb693);
        int[] property27Codes = new int[19];
        CodePointIterator property27Chars = new CodePointIterator("");
        int property27Length = 0;
        while (property27Chars.hasNext()) {
            int codePoint = property27Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int shift = decoder.shiftOf(codePoint);
            // + binds tighter than ^, so the value added to the shift is keys[i % keys.length] ^
            // (2 * key + i). With a four-entry table, position 5 reuses keys[1].
            property27Codes[property27Length] = decoder.toChar((KeyTable.keys[property27Length % KeyTable.keys.length] ^ property27Key + property27Key + property27Length) + shift);
            property27Length++;
        }
        String propertyName27 = new String(property27Codes, 0, property27Length);
        short property28Key = (short) (KeyVault.getCachedValue() ^ 0x2db8);
        int[] property28Codes = new int[7];
        CodePointIterator property28Chars = new CodePointIterator("");
        int property28Length = 0;
        while (property28Chars.hasNext()) {
            int codePoint = property28Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // A plain running offset: position 0 subtracts property28Key, position 6 subtracts
            // property28Key + 6.
            property28Codes[property28Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property28Key + property28Length));
            property28Length++;
        }
        String propertyName28 = new String(property28Codes, 0, property28Length);
        String propertyName0 = RangeDecoder.decode("", (short) (KeyTumbler.nextKey() ^ 0x4796), (short) (KeyTumbler.nextKey() ^ 0x68c6));
        short property1Key = (short) (KeyProviderB.nextKey() ^ 0xffffe918);
        int[] property1Codes = new int[10];
        CodePointIterator property1Chars = new CodePointIterator("");
        int property1Length = 0;
        while (property1Chars.hasNext()) {
            int codePoint = property1Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Unlike most loops, this one adds the key and position to the shift rather than
            // subtracting them.
            property1Codes[property1Length] = decoder.toChar(property1Key + property1Length + decoder.shiftOf(codePoint));
            property1Length++;
        }
        String propertyName1 = new String(property1Codes, 0, property1Length);
        short property2Key = (short) (PcgRandom.getSeedValue() ^ 0xffff97f5);
        int[] property2Codes = new int[11];
        CodePointIterator property2Chars = new CodePointIterator("");
        int property2Length = 0;
        while (property2Chars.hasNext()) {
            int codePoint = property2Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is counted twice: at position 3 the offset removed is 2 * property2Key + 3.
            property2Codes[property2Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property2Key + property2Key + property2Length));
            property2Length++;
        }
        String propertyName2 = new String(property2Codes, 0, property2Length);
        String propertyName3 = KeyNameDecoder.decodeName("", (short) (KeyVault.getCachedValue() ^ 0xf4d));
        short property4Key = (short) (KeyProviderB.nextKey() ^ 0xfffff2b1);
        int[] property4Codes = new int[11];
        CodePointIterator property4Chars = new CodePointIterator("");
        int property4Length = 0;
        while (property4Chars.hasNext()) {
            int codePoint = property4Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // XOR with the position rather than addition: at position 1 the offset is property4Key
            // ^ 1, which flips only the lowest bit of the key.
            property4Codes[property4Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property4Key ^ property4Length));
            property4Length++;
        }
        String propertyName4 = new String(property4Codes, 0, property4Length);
        // Names 5 through 9 come from helper decoders that take the literal and one or two derived
        // keys instead of an inline loop.
        String propertyName5 = SplitDecoder.decode("", (short) (KeyTumbler.nextKey() ^ 0x216d), (short) (KeyTumbler.nextKey() ^ 0x309));
        String propertyName6 = PairDecoder.decode("", (short) (KeyShift.nextKey() ^ 0xffffba1b),
                (short) (KeyShift.nextKey() ^ 0xffffd4dc));
        String propertyName7 = ShortDecoder.decodeForward("", (short) (KeyVault.getCachedValue() ^ 0x62a));
        String propertyName8 = StepDecoder.decode("", (short) (SeedProvider.nextKey() ^ 0xf32), (short) (SeedProvider.nextKey() ^ 0x420e));
        String propertyName9 = StringDecoder.decodeWithKey("", (short) (KeyRotor.nextKey() ^ 0xffffbbe9), (short) (KeyRotor.nextKey() ^ 0xffffc4de));
        short property10Key = (short) (SeedProvider.nextKey() ^ 0x225f);
        int[] property10Codes = new int[5];
        CodePointIterator property10Chars = new CodePointIterator("");
        int property10Length = 0;
        while (property10Chars.hasNext()) {
            int codePoint = property10Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Twice the key plus the position is added to the shift. The array has room for only
            // five code points.
            property10Codes[property10Length] = decoder.toChar(property10Key + property10Key + property10Length + decoder.shiftOf(codePoint));
            property10Length++;
        }
        String propertyName10 = new String(property10Codes, 0, property10Length);
        String propertyName11 = ShortDecoder.decodeReverse("", (short) (KeyShift.nextKey() ^ 0xffff8acd));
        String propertyName12 = MixDecoder.decode("", (short) (KeyTumbler.nextKey() ^ 0x2b8f), (short) (KeyTumbler.nextKey() ^ 0x2390));
        short property13Key = (short) (KeyMask.nextKey() ^ 0x7f33);
        short property13Mask = (short) (KeyMask.nextKey() ^ 0x7bef);
        int[] property13Codes = new int[5];
        CodePointIterator property13Chars = new CodePointIterator("");
        int property13Length = 0;
        while (property13Chars.hasNext()) {
            int codePoint = property13Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The table entry is XORed with (position * mask + key), because * and + bind tighter
            // than ^.
            property13Codes[property13Length] = decoder.toChar(decoder.shiftOf(codePoint) - (KeyTable.keys[property13Length % KeyTable.keys.length] ^ property13Length * property13Mask + property13Key));
            property13Length++;
        }
        String propertyName13 = new String(property13Codes, 0, property13Length);
        short property14Key = (short) (PcgRandom.getSeedValue() ^ 0xffffa094);
        int[] property14Codes = new int[6];
        CodePointIterator property14Chars = new CodePointIterator("");
        int property14Length = 0;
        while (property14Chars.hasNext()) {
            int codePoint = property14Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is counted three times: position 2 subtracts 3 * property14Key + 2.
            property14Codes[property14Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property14Key + property14Key + property14Key + property14Length));
            property14Length++;
        }
        String propertyName14 = new String(property14Codes, 0, property14Length);
        short property15Key = (short) (KeyShift.nextKey() ^ 0xffffcf5e);
        short property15Mask = (short) (KeyShift.nextKey() ^ 0xffff87f8);
        int[] property15Codes = new int[6];
        CodePointIterator property15Chars = new CodePointIterator("");
        int property15Length = 0;
        while (property15Chars.hasNext()) {
            int codePoint = property15Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Parenthesised so the XOR of (position * mask) with the key is taken before adding
            // the shift.
            property15Codes[property15Length] = decoder.toChar((property15Length * property15Mask ^ property15Key) + decoder.shiftOf(codePoint));
            property15Length++;
        }
        String propertyName15 = new String(property15Codes, 0, property15Length);
        String propertyName16 = StringDecoder.decodeWithShift("", (short) (PcgRandom.getSeedValue() ^ 0xffffbcea));
        String propertyName17 = KeyTable.decodeSum("", (short) (SeedProvider.nextKey() ^ 0x5afc));
        String propertyName18 = RangeDecoder.decode("", (short) (KeyProviderB.nextKey() ^ 0xffffc057),
                (short) (KeyProviderB.nextKey() ^ 0xffffc1db));
        short property19Key = (short) (KeyRotor.nextKey() ^ 0xffffa326);
        int[] property19Codes = new int[4];
        CodePointIterator property19Chars = new CodePointIterator("");
        int property19Length = 0;
        while (property19Chars.hasNext()) {
            int codePoint = property19Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Same additive form as name 1, with a four-slot array.
            property19Codes[property19Length] = decoder.toChar(property19Key + property19Length + decoder.shiftOf(codePoint));
            property19Length++;
        }
        String propertyName19 = new String(property19Codes, 0, property19Length);
        short property20Key = (short) (KeyVault.getCachedValue() ^ 0x3b21);
        int[] property20Codes = new int[9];
        CodePointIterator property20Chars = new CodePointIterator("");
        int property20Length = 0;
        while (property20Chars.hasNext()) {
            int codePoint = property20Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Same doubled-key offset as name 2, over a nine-slot array.
            property20Codes[property20Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property20Key + property20Key + property20Length));
            property20Length++;
        }
        String propertyName20 = new String(property20Codes, 0, property20Length);
        String propertyName21 = KeyNameDecoder.decodeName("", (short) (KeyMask.nextKey() ^ 0x6cb8));
        short property22Key = (short) (KeyShift.nextKey() ^ 0xffffc0c9);
        int[] property22Codes = new int[9];
        CodePointIterator property22Chars = new CodePointIterator("");
        int property22Length = 0;
        while (property22Chars.hasNext()) {
            int codePoint = property22Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Same XOR-with-position offset as name 4.
            property22Codes[property22Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property22Key ^ property22Length));
            property22Length++;
        }
        String propertyName22 = new String(property22Codes, 0, property22Length);
        short property23Key = (short) (KeyProviderB.nextKey() ^ 0xffff83aa);
        short property23Mask = (short) (KeyProviderB.nextKey() ^ 0xffffc7eb);
        int[] property23Codes = new int[8];
        CodePointIterator property23Chars = new CodePointIterator("");
        int property23Length = 0;
        while (property23Chars.hasNext()) {
            int codePoint = property23Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Key plus position and the mask are both subtracted from the shift.
            property23Codes[property23Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property23Key + property23Length) - property23Mask);
            property23Length++;
        }
        String propertyName23 = new String(property23Codes, 0, property23Length);
        short property24Key = (short) (KeyShift.nextKey() ^ 0xffffd23a);
        short property24Mask = (short) (KeyShift.nextKey() ^ 0xffff98d6);
        int[] property24Codes = new int[6];
        CodePointIterator property24Chars = new CodePointIterator("");
        int property24Length = 0;
        while (property24Chars.hasNext()) {
            int codePoint = property24Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Same as name 23 except that the mask is added back rather than subtracted.
            property24Codes[property24Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property24Key + property24Length) + property24Mask);
            property24Length++;
        }
        String propertyName24 = new String(property24Codes, 0, property24Length);
        short property25Key = (short) (SeedProvider.nextKey() ^ 0x4add);
        int[] property25Codes = new int[2];
        CodePointIterator property25Chars = new CodePointIterator("");
        int property25Length = 0;
        while (property25Chars.hasNext()) {
            int codePoint = property25Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The table entry is XORed with (key + position). Only two code points fit in the
            // array.
            property25Codes[property25Length] = decoder.toChar(decoder.shiftOf(codePoint) - (KeyTable.keys[property25Length % KeyTable.keys.length] ^ property25Key + property25Length));
            property25Length++;
        }
        String propertyName25 = new String(property25Codes, 0, property25Length);
        short property26Key = (short) (KeyProviderB.nextKey() ^ 0xffff860e);
        short property26Mask = (short) (KeyProviderB.nextKey() ^ 0xffff9c1b);
        int[] property26Codes = new int[9];
        CodePointIterator property26Chars = new CodePointIterator("");
        int property26Length = 0;
        while (property26Chars.hasNext()) {
            int codePoint = property26Chars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Same (position * mask) ^ key offset as method name 0, over nine slots.
            property26Codes[property26Length] = decoder.toChar(decoder.shiftOf(codePoint) - (property26Length * property26Mask ^ property26Key));
            property26Length++;
        }
        // The slot index matches the number in each propertyNameN variable, so property 0 lands in
        // slot 0 and property 28 in slot 28.
        String[] properties = new String[29];
        properties[0] = propertyName0;
        // Built here, between slot assignments; it only has to exist before slot 26 is filled two
        // dozen lines later.
        String propertyName26 = new String(property26Codes, 0, property26Length);
        properties[1] = propertyName1;
        properties[2] = propertyName2;
        properties[3] = propertyName3;
        properties[4] = propertyName4;
        properties[5] = propertyName5;
        properties[6] = propertyName6;
        properties[7] = propertyName7;
        properties[8] = propertyName8;
        properties[9] = propertyName9;
        properties[10] = propertyName10;
        properties[11] = propertyName11;
        properties[12] = propertyName12;
        properties[13] = propertyName13;
        properties[14] = propertyName14;
        properties[15] = propertyName15;
        properties[16] = propertyName16;
        properties[17] = propertyName17;
        properties[18] = propertyName18;
        properties[19] = propertyName19;
        properties[20] = propertyName20;
        properties[21] = propertyName21;
        properties[22] = propertyName22;
        properties[23] = propertyName23;
        properties[24] = propertyName24;
        properties[25] = propertyName25;
        properties[26] = propertyName26;
        properties[27] = propertyName27;
        properties[28] = propertyName28;
        // Published only after all 29 slots are set.
        propertyNames = properties;
        // Starts empty; instances add to it through registerInstance, and clearRegistry empties
        // it.
        registry = new Vector<>();
    }

    /**
     * Leaves nameSpace, className and instanceType null until registerInstance fills them, and
     * keeps exposed false so getMethods and getProperties return null.
     */
    public WidgetLibrary3() {
        this.exposed = false;
    }

    /**
     * Used by getClasses to build an exposed instance that reports the shared method and property
     * arrays.
     */
    public WidgetLibrary3(final String nameSpace, final String className, final String instanceType, final boolean exposed) {
        this.nameSpace = nameSpace;
        this.className = className;
        this.instanceType = instanceType;
        this.exposed = exposed;
    }

    /**
     * Static entry point that reaches the private handleCall of a given instance, so code outside
     * the instance can run an indexed call.
     */
    static Object[] dispatch(WidgetLibrary3 library, int index, Object[] args) {
        return library.handleCall(index, args);
    }

    /**
     * Decodes a log tag on every call, then switches on index. Cases that set result and break
     * return a one-element array holding it. The others return null or throw a LuaError built from
     * a decoded message.
     */
    private Object[] handleCall(final int index, final Object[] args) {
        short tagKey = (short) (KeyProviderB.nextKey() ^ 0xffffeefb);
        short tagMask = (short) (KeyProviderB.nextKey() ^ 0xffff956e);
        int[] tagCodes = new int[15];
        CodePointIterator tagChars = new CodePointIterator("");
        int tagLength = 0;
        while (tagChars.hasNext()) {
            int codePoint = tagChars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            tagCodes[tagLength] = decoder.toChar(tagKey + tagLength + decoder.shiftOf(codePoint) - tagMask);
            tagLength++;
        }
        // Shared as the log tag by every case that logs, all at level 0.
        String logTag = new String(tagCodes, 0, tagLength);
        Object result;
        // Every case except 3, 4 and 5 writes a decoded log line before checking its arguments.
        // Cases 3, 4 and 5 only check arguments and act.
        switch (index) {
            case 0: {
                AppLogger logger = KonyApplication.yg();
                short messageKey = (short) (PcgRandom.getSeedValue() ^ 0xffff816f);
                int[] messageCodes = new int[29];
                CodePointIterator messageChars = new CodePointIterator("");
                int messageLength = 0;
                while (messageChars.hasNext()) {
                    int codePoint = messageChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    messageCodes[messageLength] = decoder.toChar(decoder.shiftOf(codePoint) - (KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageKey + messageLength));
                    messageLength++;
                }
                logger.log(0, logTag, new String(messageCodes, 0, messageLength));
                // An empty args array gives a null target, so both empty and null-first-argument
                // calls throw with code 900.
                Object target = args.length == 0 ? null : args[0];
                if (target == null || args.length == 0) {
                    String error = StepDecoder.decode("",
                            (short) (KeyMask.nextKey() ^ 0x1822), (short) (KeyMask.nextKey() ^ 0x1acc));
                    throw new LuaError(error, 900);
                }
                int length = args.length;
                WidgetWrapper widget = (WidgetWrapper) target;
                // With three or more arguments, args[2] goes to the two-argument setVisibility.
                // With exactly two, only the Boolean in args[1] is passed.
                if (length > 2) {
                    widget.setVisibility(((Boolean) args[1]).booleanValue(), args[2]);
                    return null;
                }
                widget.setVisibility(((Boolean) args[1]).booleanValue());
                return null;
            }
            case 1: {
                KonyApplication.yg().log(0, logTag,
                        SplitDecoder.decode("", (short) (KeyProviderB.nextKey() ^ 0xffffecaf), (short) (KeyProviderB.nextKey() ^ 0xffffedf3)));
                Object target = args.length == 0 ? null : args[0];
                // Focus is set only when a non-null target is present; otherwise a decoded message
                // is thrown with code 900.
                if (target != null && args.length != 0) {
                    ((WidgetWrapper) target).setFocus();
                    return null;
                }
                short errorKey = (short) (KeyRotor.nextKey() ^ 0xffff8d80);
                short errorMask = (short) (KeyRotor.nextKey() ^ 0xffff91c6);
                int[] errorCodes = new int[48];
                CodePointIterator errorChars = new CodePointIterator("");
                int errorLength = 0;
                while (errorChars.hasNext()) {
                    int codePoint = errorChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorCodes[errorLength] = decoder.toChar(decoder.shiftOf(codePoint) - (errorKey + errorLength) + errorMask);
                    errorLength++;
                }
                String error = new String(errorCodes, 0, errorLength);
                throw new LuaError(error, 900);
            }
            case 2: {
                AppLogger logger = KonyApplication.yg();
                short messageKey = (short) (PcgRandom.getSeedValue() ^ 0xffffd267);
                int[] messageCodes = new int[25];
                CodePointIterator messageChars = new CodePointIterator("");
                int messageLength = 0;
                while (messageChars.hasNext()) {
                    int codePoint = messageChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    messageCodes[messageLength] = decoder.toChar(decoder.shiftOf(codePoint) - (messageKey + messageKey + messageLength));
                    messageLength++;
                }
                logger.log(0, logTag, new String(messageCodes, 0, messageLength));
                Object target = args.length == 0 ? null : args[0];
                if (target == null || args.length == 0) {
                    String error = KeyNameDecoder.decodeMessage("", (short) (KeyTumbler.nextKey() ^ 0x613f));
                    throw new LuaError(error, 900);
                }
                // Exactly two arguments enable or disable the widget through setEnabled and
                // return.
                if (args.length == 2) {
                    ((WidgetWrapper) target).setEnabled((Boolean) args[1]);
                    return null;
                }
                // With more than two arguments the widget is not touched. False in args[1] reads a
                // message from the LuaTable in args[2] and dismisses the shared DialogHolder; true
                // shows it.
                if (!(Boolean) args[1]) {
                    DialogHolder dialog = DialogHolder.getInstance();
                    Object message = ((LuaTable) args[2])
                            .getTable(KeyNameDecoder.decodeName("", (short) (KeyMask.nextKey() ^ 0x7373)));
                    // LuaNil.nil is compared by identity. When the key is absent the dialog keeps
                    // whatever message it already had.
                    if (message != LuaNil.nil) {
                        dialog.setMessage(message.toString());
                    }
                    dialog.dismiss();
                    return null;
                }
                DialogHolder.getInstance().show();
                return null;
            }
            case 3:
            case 4: {
                // Cases 3 and 4 share this body and need at least four arguments with a non-null
                // target; otherwise they throw with code 900.
                if (args.length < 4 || args[0] == null) {
                    String error = KeyTable.decodeOffset("", (short) (PcgRandom.getSeedValue() ^ 0xffffdeca));
                    throw new LuaError(error, 900);
                }
                // The index arrives as any value whose text parses as a double. For example, "2.0"
                // gives 2, and "2.7" is truncated toward zero to 2.
                int delegateIndex = (int) Double.parseDouble(args[1].toString());
                Object target = args[0];
                // Only a WidgetWrapper target produces a result, wrapped as a one-element array.
                // Any other target type falls through to return null without an error.
                if (target instanceof WidgetWrapper) {
                    result = ((WidgetWrapper) target).invokeDelegate(delegateIndex, args[2], args[3]);
                    break;
                }
                return null;
            }
            case 5: {
                Object target = args.length == 0 ? null : args[0];
                // Needs a target plus at least one data argument; one argument or a null first
                // argument throws with code 900.
                if (target == null || args.length < 2) {
                    String error = RangeDecoder.decode("",
                            (short) (KeyVault.getCachedValue() ^ 0x75c2), (short) (KeyVault.getCachedValue() ^ 0x776d));
                    throw new LuaError(error, 900);
                }
                // A target of any other type is ignored, and the call still returns null.
                if (target instanceof WidgetWrapper) {
                    ((WidgetWrapper) target).applyData(args[1]);
                }
                return null;
            }
            case 6: {
                AppLogger logger = KonyApplication.yg();
                short messageKey = (short) (KeyMask.nextKey() ^ 0x15df);
                int[] messageCodes = new int[23];
                CodePointIterator messageChars = new CodePointIterator("");
                int messageLength = 0;
                while (messageChars.hasNext()) {
                    int codePoint = messageChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int shift = decoder.shiftOf(codePoint);
                    messageCodes[messageLength] = decoder.toChar((KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageKey + messageKey + messageLength) + shift);
                    messageLength++;
                }
                logger.log(0, logTag, new String(messageCodes, 0, messageLength));
                // With two arguments both extra values default to LuaNil.nil. With three, args[2]
                // is passed along with nil. With four or more, args[2] and args[3] are passed.
                if (args.length > 1 && args[0] != null) {
                    Object thirdArg = args.length >= 3 ? args[2] : LuaNil.nil;
                    Object fourthArg = args.length >= 4 ? args[3] : LuaNil.nil;
                    ((WidgetWrapper) args[0]).setAnimation(args[1], thirdArg, fourthArg);
                    return null;
                }
                short errorKey = (short) (KeyProviderB.nextKey() ^ 0xfffff9bb);
                int[] errorCodes = new int[49];
                CodePointIterator errorChars = new CodePointIterator("");
                int errorLength = 0;
                while (errorChars.hasNext()) {
                    int codePoint = errorChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorCodes[errorLength] = decoder.toChar(decoder.shiftOf(codePoint) - (errorKey + errorLength));
                    errorLength++;
                }
                String error = new String(errorCodes, 0, errorLength);
                throw new LuaError(error, 900);
            }
            case 7: {
                KonyApplication.yg().log(0, logTag,
                        KeyTable.decodeRolling("", (short) (KeyRotor.nextKey() ^ 0xffffe01d)));
                // The value returned by removeFromParent is handed back wrapped in a one-element
                // array. A null target throws with code 900.
                Object target = args[0];
                if (target != null) {
                    result = ((WidgetWrapper) target).removeFromParent();
                    break;
                }
                short errorKey = (short) (KeyShift.nextKey() ^ 0xffffb7bc);
                short errorMask = (short) (KeyShift.nextKey() ^ 0xffffd3f8);
                int[] errorCodes = new int[58];
                CodePointIterator errorChars = new CodePointIterator("");
                int errorLength = 0;
                while (errorChars.hasNext()) {
                    int codePoint = errorChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorCodes[errorLength] = decoder.toChar((errorLength * errorMask ^ errorKey) + decoder.shiftOf(codePoint));
                    errorLength++;
                }
                String error = new String(errorCodes, 0, errorLength);
                throw new LuaError(error, 900);
            }
            case 8: {
                AppLogger logger = KonyApplication.yg();
                short messageKey = (short) (KeyRotor.nextKey() ^ 0xffffdbed);
                short messageMask = (short) (KeyRotor.nextKey() ^ 0xffffa584);
                int[] messageCodes = new int[35];
                CodePointIterator messageChars = new CodePointIterator("");
                int messageLength = 0;
                while (messageChars.hasNext()) {
                    int codePoint = messageChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int shift = decoder.shiftOf(codePoint);
                    messageCodes[messageLength] = decoder.toChar((KeyTable.keys[messageLength % KeyTable.keys.length] ^ messageKey + messageKey + messageLength * messageMask) + shift);
                    messageLength++;
                }
                logger.log(0, logTag, new String(messageCodes, 0, messageLength));
                // Requires exactly three arguments. Any other count, or a null args array, throws
                // with code 11001, unlike the 900 used by cases 0 through 7.
                if (args != null && args.length == 3) {
                    result = ((WidgetWrapper) args[0]).convertPointToWidget(args[1], args[2]);
                    break;
                }
                short errorKey = (short) (KeyMask.nextKey() ^ 0xc72);
                short errorMask = (short) (KeyMask.nextKey() ^ 0x64a5);
                int[] errorCodes = new int[60];
                CodePointIterator errorChars = new CodePointIterator("");
                int errorLength = 0;
                while (errorChars.hasNext()) {
                    int codePoint = errorChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorCodes[errorLength] = decoder.toChar(decoder.shiftOf(codePoint) - (KeyTable.keys[errorLength % KeyTable.keys.length] ^ errorLength * errorMask + errorKey));
                    errorLength++;
                }
                String error = new String(errorCodes, 0, errorLength);
                throw new LuaError(error, 11001);
            }
            case 9: {
                KonyApplication.yg().log(0, logTag,
                        KeyTable.decodeTable("", (short) (KeyShift.nextKey() ^ 0xffff98bc)));
                // Mirrors case 8 with convertPointFromWidget: three arguments exactly, otherwise
                // code 11001.
                if (args != null && args.length == 3) {
                    result = ((WidgetWrapper) args[0]).convertPointFromWidget(args[1], args[2]);
                    break;
                }
                short errorKey = (short) (KeyVault.getCachedValue() ^ 0x1683);
                int[] errorCodes = new int[62];
                CodePointIterator errorChars = new CodePointIterator("");
                int errorLength = 0;
                while (errorChars.hasNext()) {
                    int codePoint = errorChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    errorCodes[errorLength] = decoder.toChar((errorKey ^ errorLength) + decoder.shiftOf(codePoint));
                    errorLength++;
                }
                String error = new String(errorCodes, 0, errorLength);
                throw new LuaError(error, 11001);
            }
            // Indices above 9 or below 0 do nothing and return null.
            default:
                return null;
        }
        // Reached only from cases 3, 4, 7, 8 and 9 after they store result.
        return new Object[]{result};
    }

    /**
     * Clears both lists that getRegistry can return, so after this call no instance type counts as
     * a duplicate under either app type.
     */
    public static void clearRegistry() {
        AppResources.pending.clear();
        registry.clear();
    }

    /**
     * App type 3 selects AppResources.pending and any other type selects the static registry. Both
     * are static, so every instance sees the same list for a given app type.
     */
    public Vector getRegistry() {
        if (KonyMain.getAppType() == 3) {
            return AppResources.pending;
        }
        return registry;
    }

    /**
     * Accepts a LuaTable in args[0] with at least three hash entries and string values for the
     * namespace, class name and name keys. It rejects an empty args array with code 100, a missing
     * key with 102, a non-string or empty value with 101, and an already registered name with 103.
     * On success the name is added to getRegistry's list and a message is logged at level 1.
     */
    public void registerInstance(final Object[] args) {
        String source = KeyTable.decodeRolling("", (short) (SeedProvider.nextKey() ^ 0x271f));
        // A null or empty args array skips straight to the code 100 error at the end.
        if (args != null && args.length != 0) {
            Object first = args[0];
            // A LuaTable with fewer than three hash entries also ends in the code 100 error. For
            // example, a table holding only two of the keys never reaches the key check.
            if (!(first instanceof LuaTable) || ((LuaTable) first).hashSize() >= 3) {
                LuaTable table = (LuaTable) args[0];
                // All three keys must be present. If any is absent, the code 102 error below is
                // thrown.
                if (table.map.containsKey(WidgetWrapper.NAMESPACE_KEY) && table.map.containsKey(WidgetWrapper.CLASSNAME_KEY) && table.map.containsKey(WidgetWrapper.NAME_KEY)) {
                    Object nameSpaceValue = table.getTable(WidgetWrapper.NAMESPACE_KEY);
                    Object classNameValue = table.getTable(WidgetWrapper.CLASSNAME_KEY);
                    Object nameValue = table.getTable(WidgetWrapper.NAME_KEY);
                    boolean nameSpaceIsString = nameSpaceValue instanceof String;
                    short invalidKey = (short) (KeyTumbler.nextKey() ^ 0x5537);
                    short invalidMask = (short) (KeyTumbler.nextKey() ^ 0x3c6c);
                    int[] invalidCodes = new int[60];
                    CodePointIterator invalidChars = new CodePointIterator("");
                    int invalidLength = 0;
                    while (invalidChars.hasNext()) {
                        int codePoint = invalidChars.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        invalidCodes[invalidLength] = decoder.toChar((invalidLength * invalidMask ^ invalidKey) + decoder.shiftOf(codePoint));
                        invalidLength++;
                    }
                    String invalidMessage = new String(invalidCodes, 0, invalidLength);
                    // The invalid-value message is decoded before this check so that both code 101
                    // throws can share it.
                    if (!nameSpaceIsString || !(classNameValue instanceof String) || !(nameValue instanceof String)) {
                        throw new LuaError(101, source, invalidMessage);
                    }
                    this.instanceType = (String) nameValue;
                    this.nameSpace = (String) nameSpaceValue;
                    this.className = (String) classNameValue;
                    // The three fields are assigned before this check, so a rejected table still
                    // leaves its values in them. An empty string such as className "" throws 101.
                    if (this.nameSpace.isEmpty() || this.className.isEmpty() || this.instanceType.isEmpty()) {
                        throw new LuaError(101, source, invalidMessage);
                    }
                    // Duplicates are detected by instance name alone. Two tables with different
                    // namespaces but the same name give 103 for the second.
                    if (getRegistry().contains(this.instanceType)) {
                        String duplicateMessage = this.instanceType + RangeDecoder.decode("", (short) (KeyProviderB.nextKey() ^ 0xffff8347),
                                (short) (KeyProviderB.nextKey() ^ 0xffffcb13));
                        throw new LuaError(103, source, duplicateMessage);
                    }
                    // Called before the name is recorded, so if this call throws, the registry
                    // does not gain the name.
                    KonyMain.Ov().onLibraryState(this, 2, false);
                    getRegistry().add(this.instanceType);
                    AppLogger logger = KonyApplication.yg();
                    short tagKey = (short) (KeyTumbler.nextKey() ^ 0x3f48);
                    int[] tagCodes = new int[15];
                    CodePointIterator tagChars = new CodePointIterator("");
                    int tagLength = 0;
                    while (tagChars.hasNext()) {
                        int codePoint = tagChars.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int shift = decoder.shiftOf(codePoint);
                        tagCodes[tagLength] = decoder.toChar((KeyTable.keys[tagLength % KeyTable.keys.length] ^ tagKey + tagKey + tagLength) + shift);
                        tagLength++;
                    }
                    String tag = new String(tagCodes, 0, tagLength);
                    short messageKey = (short) (KeyTumbler.nextKey() ^ 0x228c);
                    int[] messageCodes = new int[19];
                    CodePointIterator messageChars = new CodePointIterator("");
                    int messageLength = 0;
                    while (messageChars.hasNext()) {
                        int codePoint = messageChars.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        messageCodes[messageLength] = decoder.toChar(decoder.shiftOf(codePoint) - (messageKey + messageLength));
                        messageLength++;
                    }
                    // Level 1, unlike the level 0 used by handleCall, with a tag decoded here
                    // rather than handleCall's tag.
                    logger.log(1, tag, new String(messageCodes, 0, messageLength));
                    return;
                }
                short missingKey = (short) (KeyShift.nextKey() ^ 0xffffc179);
                int[] missingCodes = new int[66];
                CodePointIterator missingChars = new CodePointIterator("");
                int missingLength = 0;
                while (missingChars.hasNext()) {
                    int codePoint = missingChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    missingCodes[missingLength] = decoder.toChar(missingKey + missingLength + decoder.shiftOf(codePoint));
                    missingLength++;
                }
                String missingMessage = new String(missingCodes, 0, missingLength);
                // Reached when the table has enough entries but lacks one of the three required
                // keys.
                throw new LuaError(102, source, missingMessage);
            }
        }
        String emptyMessage = KeyTable.decodeXor("",
                (short) (KeyRotor.nextKey() ^ 0xffffada8));
        // Reached for null, empty or too-small input, all sharing code 100.
        throw new LuaError(100, source, emptyMessage);
    }

    @Override
    public void configureInstance(final Object o) {
        // Passes the object straight to MvcUtils.destroyController without checking it.
        MvcUtils.destroyController(o);
    }

    /**
     * Reads one decoded key from the LuaTable in array[0] and converts its value with Hg using 2.
     * The widget for instanceType is built through initializeMasterController and wrapped in a
     * WidgetWrapper tied to jsObject. If the key is nil or the conversion gives null, it returns
     * null.
     */
    @Override
    public Object createInstance(final Object[] array, final long jsObject) {
        Object table = ((LuaTable) array[0])
                .getTable(StringDecoder.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x2fb7), (short) (KeyVault.getCachedValue() ^ 0x449f)));
        if (table != LuaNil.nil) {
            Object converted = CommonUtil.Hg(table, 2);
            if (converted != null) {
                // instanceType must already be set, by registerInstance or the four-argument
                // constructor, since it selects what initializeMasterController builds.
                LuaWidget object = new WidgetWrapper((AppWidget) MvcUtils.initializeMasterController(this.instanceType, converted, array), array);
                object.setJSObject(jsObject);
                return object;
            }
        }
        return null;
    }

    @Override
    public Object[] execute(int index, final Object[] array) {
        // The name-to-index map is rebuilt on every call, and each of the four names is decoded
        // afresh before its lookup.
        HashMap<String, Integer> methodIndices = CommonUtil.mapMethodIndices(this);
        short firstKey = (short) (SeedProvider.nextKey() ^ 0x767a);
        int[] firstCodes = new int[16];
        CodePointIterator firstChars = new CodePointIterator("");
        int firstLength = 0;
        while (firstChars.hasNext()) {
            int codePoint = firstChars.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // The key is counted twice and added to the position and shift: position 1 adds 2 *
            // firstKey + 1.
            firstCodes[firstLength] = decoder.toChar(firstKey + firstKey + firstLength + decoder.shiftOf(codePoint));
            firstLength++;
        }
        // The four looked-up methods run at once; every other call is posted through KonyMain.
        if (index != methodIndices.get(new String(firstCodes, 0, firstLength)).intValue()) {
            short secondKey = (short) (KeyVault.getCachedValue() ^ 0x7104);
            int[] secondCodes = new int[20];
            CodePointIterator secondChars = new CodePointIterator("");
            int secondLength = 0;
            while (secondChars.hasNext()) {
                int codePoint = secondChars.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                secondCodes[secondLength] = decoder.toChar((secondKey ^ secondLength) + decoder.shiftOf(codePoint));
                secondLength++;
            }
            // && short-circuits, so the third lookup runs only when the index differs from the
            // second name's index.
            if (index != methodIndices.get(new String(secondCodes, 0, secondLength)).intValue() && index
                    != methodIndices.get(MixDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x460a),
                    (short) (KeyVault.getCachedValue() ^ 0x345c))).intValue()) {
                short fourthKey = (short) (KeyVault.getCachedValue() ^ 0x54f7);
                short fourthMask = (short) (KeyVault.getCachedValue() ^ 0x6bf8);
                int[] fourthCodes = new int[22];
                CodePointIterator fourthChars = new CodePointIterator("");
                int fourthLength = 0;
                while (fourthChars.hasNext()) {
                    int codePoint = fourthChars.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    fourthCodes[fourthLength] = decoder.toChar(decoder.shiftOf(codePoint) - (KeyTable.keys[fourthLength % KeyTable.keys.length] ^ fourthLength * fourthMask + fourthKey));
                    fourthLength++;
                }
                if (index != methodIndices.get(new String(fourthCodes, 0, fourthLength)).intValue()) {
                    // For index 0 with at least two arguments and a non-null target, the
                    // visibility property is set at once from the Boolean in array[1], before the
                    // full call is posted.
                    if (index == 0 && array.length > 1) {
                        Object target = array[0];
                        if (target != null) {
                            ((WidgetWrapper) target).setWidgetProperty(LuaWidget.ATTR_WIDGET_ISVISIBLE, ((Boolean) array[1]).booleanValue());
                        }
                    }
                    // Returns null immediately; whatever the posted MethodCallRunnable produces is
                    // not returned to this caller.
                    KonyMain.Eo(new MethodCallRunnable(this, index, array));
                    return null;
                }
            }
        }
        // An index matching any of the four looked-up names runs handleCall synchronously, and its
        // array, or null, is returned directly.
        return this.handleCall(index, array);
    }

    @Override
    public Library[] getClasses() {
        // The one class reported reuses className as both namespace and class name. For example, a
        // className of Foo yields a library whose nameSpace and className are both Foo, with
        // exposed set to true.
        final String className = this.className;
        return new Library[]{new WidgetLibrary3(className, className, this.instanceType, true)};
    }

    @Override
    public String[] getMethods() {
        // Instances made by the no-argument constructor, or with exposed false, report no methods.
        if (this.exposed) {
            return methodNames;
        }
        return null;
    }

    @Override
    public String getNameSpace() {
        return this.nameSpace;
    }

    @Override
    public String[] getProperties() {
        // Same rule as getMethods: the shared property array is returned only on exposed
        // instances.
        if (this.exposed) {
            return propertyNames;
        }
        return null;
    }
}
