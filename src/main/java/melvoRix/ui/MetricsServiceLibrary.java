package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class MetricsServiceLibrary extends JSLibrary {

    private static final String label;
    public static final String[] METHOD_NAMES;
    private static String release = "";
    private static String setText = "";
    private static String setValue = "";
    private static String setAttributes = "";
    private static String setFont = "";
    private static String setSize = "";
    private static String registerEvent = "";
    private static String setFrame = "";
    private static String setRect = "";
    private static String setPosition = "";
    private static String getValue = "";
    private static String getState = "";
    private static String clear = "";
    private static String init = "";

    // Method names exposed to JS are decoded when the class is loaded.
    static {
        {
            short bitIndex = (short) (KeySeed.value() ^ 0xffffeff2);
            int[] codePoints = new int[9];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(encoded - (KeyTable.keys[charIndex % KeyTable.keys.length] ^ bitIndex + charIndex));
                charIndex++;
            }
            setText = new String(codePoints, 0, charIndex);
        }
        init = StringDecoder.decode("", (short) (MaskSeed.value() ^ 0xfffff26a), (short) (MaskSeed.value() ^ 0xffffd879));
        setValue = TextDecoder.decode("", (short) (ShiftSeed.value() ^ 0xffff9c3a), (short) (ShiftSeed.value() ^ 0xffff84ca));
        {
            short bitIndex = (short) (OffsetSeed.value() ^ 0x38fa);
            int[] codePoints = new int[16];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(encoded - (bitIndex ^ charIndex));
                charIndex++;
            }
            setAttributes = new String(codePoints, 0, charIndex);
        }
        setFont = LabelDecoder.decodeName("", (short) (OffsetSeed.value() ^ 0x71af));
        {
            short bitIndex = (short) (SaltSeed.value() ^ 0x7c5e);
            int[] codePoints = new int[12];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(encoded - (bitIndex + bitIndex + charIndex));
                charIndex++;
            }
            setSize = new String(codePoints, 0, charIndex);
        }
        registerEvent = KeyTable.decode("", (short) (ShiftSeed.value() ^ 0xfffff34e));
        setFrame = NameDecoder.decode("", (short) (MaskSeed.value() ^ 0xffffa58b), (short) (MaskSeed.value() ^ 0xffffa8a1));
        setRect = KeyTable.decodeName("", (short) (MaskSeed.value() ^ 0xffffb050));
        {
            short bitIndex = (short) (OffsetSeed.value() ^ 0x3287);
            int[] codePoints = new int[11];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode((KeyTable.keys[charIndex % KeyTable.keys.length] ^ bitIndex + bitIndex + charIndex) + encoded);
                charIndex++;
            }
            setPosition = new String(codePoints, 0, charIndex);
        }
        {
            short bitIndex = (short) (StepSeed.value() ^ 0x4df6);
            short step = (short) (StepSeed.value() ^ 0x5be);
            int[] codePoints = new int[10];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode((charIndex * step ^ bitIndex) + encoded);
                charIndex++;
            }
            getValue = new String(codePoints, 0, charIndex);
        }
        {
            short bitIndex = (short) (OffsetSeed.value() ^ 0x2f79);
            int[] codePoints = new int[16];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(encoded - (bitIndex + bitIndex + bitIndex + charIndex));
                charIndex++;
            }
            getState = new String(codePoints, 0, charIndex);
        }
        {
            short bitIndex = (short) (BaseSeed.value() ^ 0x5c15);
            short step = (short) (BaseSeed.value() ^ 0x3669);
            int[] codePoints = new int[11];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(encoded - (KeyTable.keys[charIndex % KeyTable.keys.length] ^ charIndex * step + bitIndex));
                charIndex++;
            }
            clear = new String(codePoints, 0, charIndex);
        }
        {
            short bitIndex = (short) (OffsetSeed.value() ^ 0x6e95);
            short step = (short) (OffsetSeed.value() ^ 0x520a);
            int[] codePoints = new int[12];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode((KeyTable.keys[charIndex % KeyTable.keys.length] ^ bitIndex + bitIndex + charIndex * step) + encoded);
                charIndex++;
            }
            release = new String(codePoints, 0, charIndex);
        }
        {
            short bitIndex = (short) (TagSeed.value() ^ 0xffffd121);
            int[] codePoints = new int[15];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(bitIndex + charIndex + encoded);
                charIndex++;
            }
            label = new String(codePoints, 0, charIndex);
        }
        METHOD_NAMES = new String[]{init, setText, setFont, registerEvent, setValue, release, getValue, setPosition, setRect, setAttributes, getState, clear, setFrame, setSize};
    }

    @Override
    public Object createInstance(Object[] args, long JSObjectId) {
        KonyJSObject inst;
        try {
            inst = MetricsJsBridge.getInstance(args);
            inst.setJSObject(JSObjectId);
        } catch (Exception e) {
            AppLogger logger = KonyApplication.yg();
            String message = KeyTable.decodeMessage("", (short) (TagSeed.value() ^ 0xffffa404)) + e.getMessage();
            short bitIndex = (short) (OffsetSeed.value() ^ 0x2f6d);
            int[] codePoints = new int[15];
            int charIndex = 0;
            CodePointIterator cpi = new CodePointIterator("");
            while (cpi.hasNext()) {
                int cp = cpi.next();
                CharDecoder decoder = CharDecoder.forCodePoint(cp);
                int encoded = decoder.decode(cp);
                codePoints[charIndex] = decoder.encode(bitIndex + bitIndex + bitIndex + charIndex + encoded);
                charIndex++;
            }
            logger.log(0, new String(codePoints, 0, charIndex), message);
            throw new LuaError(103, LabelDecoder.decodeMessage("", (short) (MaskSeed.value() ^ 0xffff8561)), e.getMessage());
        }
        return inst;
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        methodName = methodName.intern();
        Object retValue = null;
        int opCode = -1;
        String errorTitle = TextDecoder.decode("", (short) (BaseSeed.value() ^ 0x4e8f), (short) (BaseSeed.value() ^ 0x254e));
        if (Objects.equals(methodName, init)) {
            opCode = 0;
        } else if (Objects.equals(methodName, setText)) {
            opCode = 1;
            if (args.length < 2) {
                short bitIndex = (short) (StepSeed.value() ^ 0x2825);
                int[] codePoints = new int[42];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(encoded - (KeyTable.keys[charIndex % KeyTable.keys.length] ^ bitIndex + charIndex));
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(100, errorTitle, message);
            } else if (!(args[1] instanceof String)) {
                throw new LuaError(101, errorTitle, StringDecoder.decode("",
                        (short) (KeySeed.value() ^ 0xffffa109), (short) (KeySeed.value() ^ 0xfffff560)));
            }
        } else if (Objects.equals(methodName, setFont)) {
            opCode = 2;
            if (args.length < 2) {
                throw new LuaError(100, errorTitle, MessageDecoder.decode("",
                        (short) (OffsetSeed.value() ^ 0x6a09), (short) (OffsetSeed.value() ^ 0x3347)));
            } else {
                String errorMsg = PhraseDecoder.decode("",
                        (short) (ShiftSeed.value() ^ 0xffff9100), (short) (ShiftSeed.value() ^ 0xffff8afe));
                if (!(args[1] instanceof String)) {
                    throw new LuaError(101, errorTitle, errorMsg);
                }
                String font = (String) args[1];
                short bitIndex = (short) (ShiftSeed.value() ^ 0xffffd7cb);
                short step = (short) (ShiftSeed.value() ^ 0xffffb811);
                int[] codePoints = new int[6];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(bitIndex + charIndex + encoded - step);
                    charIndex++;
                }
                String allowedFont = new String(codePoints, 0, charIndex);
                if (!font.equalsIgnoreCase(allowedFont) && !((String) args[1]).equalsIgnoreCase(
                        KeyTable.decodeValue("", (short) (MaskSeed.value() ^ 0xffff9328)))) {
                    throw new LuaError(101, errorTitle, WordDecoder.decode("",
                            (short) (StepSeed.value() ^ 0x1eb0)));
                }
                if (args.length > 2 && !(args[2] instanceof Double)) {
                    throw new LuaError(101, errorTitle, errorMsg);
                } else if (args.length > 3 && !(args[3] instanceof Double)) {
                    throw new LuaError(101, errorTitle, errorMsg);
                }
            }
        } else if (Objects.equals(methodName, registerEvent)) {
            opCode = 3;
            if (args.length < 2) {
                short bitIndex = (short) (ShiftSeed.value() ^ 0xfffffb0e);
                int[] codePoints = new int[42];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(encoded - (bitIndex + bitIndex + bitIndex + charIndex));
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(100, errorTitle, message);
            } else if (args[1] == LuaNil.nil || !((MetricsJsBridge) args[0]).eventExists(args[1].toString())) {
                throw new LuaError(101, errorTitle, TokenDecoder.decode("",
                        (short) (OffsetSeed.value() ^ 0x5c6e), (short) (OffsetSeed.value() ^ 0x5d23)));
            }
        } else if (Objects.equals(methodName, setValue)) {
            if (args.length < 2) {
                short bitIndex = (short) (ShiftSeed.value() ^ 0xffffbc24);
                int[] codePoints = new int[43];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode((KeyTable.keys[charIndex % KeyTable.keys.length] ^ bitIndex + bitIndex + charIndex) + encoded);
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(100, errorTitle, message);
            } else if (!(args[1] instanceof String)) {
                short bitIndex = (short) (TagSeed.value() ^ 0xffffce51);
                short step = (short) (TagSeed.value() ^ 0xffffa5c8);
                int[] codePoints = new int[42];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode((charIndex * step ^ bitIndex) + encoded);
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(101, errorTitle, message);
            }
            opCode = 4;
        } else if (Objects.equals(methodName, release)) {
            opCode = 6;
        } else if (Objects.equals(methodName, getValue)) {
            opCode = 5;
            retValue = MetricsServiceActions.perform(opCode, args);
            return new Object[]{retValue};
        } else if (Objects.equals(methodName, setPosition)) {
            opCode = 7;
            if (args.length < 5) {
                short bitIndex = (short) (MaskSeed.value() ^ 0xffffc8c9);
                int[] codePoints = new int[44];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(encoded - (bitIndex + charIndex));
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(100, errorTitle, message);
            }
        } else if (Objects.equals(methodName, setRect)) {
            opCode = 8;
            if (args.length < 5) {
                short bitIndex = (short) (SaltSeed.value() ^ 0x3059);
                short step = (short) (SaltSeed.value() ^ 0x810);
                int[] codePoints = new int[55];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(bitIndex + charIndex + encoded + step);
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(100, errorTitle, message);
            }
        } else if (Objects.equals(methodName, setAttributes)) {
            opCode = 9;
            if (args.length < 2) {
                throw new LuaError(100, errorTitle, KeyTable.decodeMessage("",
                        (short) (SaltSeed.value() ^ 0x485b)));
            } else if (!(args[1] == LuaNil.nil || args[1] instanceof LuaTable)) {
                throw new LuaError(101, errorTitle, KeyTable.decode("",
                        (short) (ShiftSeed.value() ^ 0xfffff862)));
            }
        } else if (Objects.equals(methodName, getState)) {
            opCode = 10;
            retValue = MetricsServiceActions.perform(opCode, args);
            return new Object[]{retValue};
        } else if (Objects.equals(methodName, clear)) {
            opCode = 11;
        } else if (Objects.equals(methodName, setFrame)) {
            opCode = 12;
            if (args.length < 3) {
                throw new LuaError(100, errorTitle, LabelDecoder.decodeMessage("",
                        (short) (ShiftSeed.value() ^ 0xfffff01e)));
            } else if (!(args[1] instanceof String) || !(args[2] instanceof LuaTable)) {
                short bitIndex = (short) (BaseSeed.value() ^ 0x6f33);
                int[] codePoints = new int[49];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(bitIndex + bitIndex + bitIndex + charIndex + encoded);
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(101, errorTitle, message);
            }
        } else if (Objects.equals(methodName, setSize)) {
            opCode = 16;
            if (args.length < 2) {
                short bitIndex = (short) (MaskSeed.value() ^ 0xffffdf1c);
                short step = (short) (MaskSeed.value() ^ 0xffff84f2);
                int[] codePoints = new int[45];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(encoded - (bitIndex + charIndex) + step);
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(100, errorTitle, message);
            } else if (!(args[1] instanceof Double)) {
                short bitIndex = (short) (StepSeed.value() ^ 0x68e8);
                short step = (short) (StepSeed.value() ^ 0x2f89);
                int[] codePoints = new int[44];
                int charIndex = 0;
                CodePointIterator cpi = new CodePointIterator("");
                while (cpi.hasNext()) {
                    int cp = cpi.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(cp);
                    int encoded = decoder.decode(cp);
                    codePoints[charIndex] = decoder.encode(encoded - (bitIndex + charIndex) - step);
                    charIndex++;
                }
                String message = new String(codePoints, 0, charIndex);
                throw new LuaError(101, errorTitle, message);
            }
        } else {
            return null;
        }
        MetricsServiceActions.perform(opCode, args);
        return null;
    }

    @Override
    public String[] getMethods() {
        return METHOD_NAMES;
    }
}
