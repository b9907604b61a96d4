package melvoRix.ui;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * ContentProvider used only for its {@link #onCreate()} hook, which performs
 * reflective initialization. The data operations do nothing.
 */
public class ReflectiveInitProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        try {
            int base = KeyBase.getValue();
            int baseMix = (~base | 0xcd69a1b6) & (0x32965e49 | base);
            int bias = KeyBias.getValue();
            short tokenKey = (short) (baseMix & ~bias | ~baseMix & bias);
            int[] tokenCodes = new int[4];
            EncodedStringReader tokenReader = new EncodedStringReader("");
            int tokenIndex = 0;
            while (tokenReader.hasNext()) {
                int code = tokenReader.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                int offset = (tokenKey & tokenKey) + (tokenKey | tokenKey);
                int carry = tokenKey;
                while (carry != 0) {
                    int sum = offset ^ carry;
                    carry = (offset & carry) << 1;
                    offset = sum;
                }
                int step = tokenIndex;
                while (step != 0) {
                    int sum = offset ^ step;
                    step = (offset & step) << 1;
                    offset = sum;
                }
                tokenCodes[tokenIndex] = codec.fromCode((offset & value) + (value | offset));
                tokenIndex++;
            }
            // Value written into the static fields set below.
            String sessionToken = new String(tokenCodes, 0, tokenIndex);

            String targetClassName = ClassNameDecoder.decode("",
                    (short) (KeyShift.getValue() ^ 0x1d6d));
            int stepMix = KeyStep.getValue() ^ 0xda939cbc;
            int seed = KeySeed.getValue();
            short fieldKey = (short) ((~stepMix | ~seed) & (seed | stepMix));
            short fieldShift = (short) (KeySeed.getValue() ^ 0x1c63);
            int[] fieldCodes = new int[2];
            EncodedStringReader fieldReader = new EncodedStringReader("");
            int fieldIndex = 0;
            while (fieldReader.hasNext()) {
                int code = fieldReader.next();
                CharCodec codec = CharCodec.of(code);
                fieldCodes[fieldIndex] = codec.fromCode(codec.toCode(code)
                        - ((fieldKey & fieldIndex) + (fieldKey | fieldIndex)) - fieldShift);
                fieldIndex++;
            }
            String obfField = new String(fieldCodes, 0, fieldIndex);
            try {
                Class<?> mbClass = Class.forName(targetClassName);
                Field appFloorField = mbClass.getDeclaredField(obfField);
                appFloorField.setAccessible(true);
                appFloorField.set(null, sessionToken);
            } catch (Throwable ignored) {
                // failures are ignored
            }

            int twist = KeyTwist.getValue();
            short hostKey = (short) (~twist & ~0x45c8 | 0x45c8 & twist);
            int twistAgain = KeyTwist.getValue();
            short hostShift = (short) (~twistAgain & ~0x3279 | 0x3279 & twistAgain);
            int[] hostCodes = new int[31];
            EncodedStringReader hostReader = new EncodedStringReader("");
            int hostIndex = 0;
            while (hostReader.hasNext()) {
                int code = hostReader.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code) - (hostKey + hostIndex);
                int carry = hostShift;
                while (carry != 0) {
                    int sum = value ^ carry;
                    carry = (value & carry) << 1;
                    value = sum;
                }
                hostCodes[hostIndex] = codec.fromCode(value);
                hostIndex++;
            }
            String konymbClsName = new String(hostCodes, 0, hostIndex);

            // Any reflective failure in this block skips the rest of it.
            preInit:
            {
                Class<?> mbCls;
                try {
                    mbCls = Class.forName(konymbClsName);
                } catch (Exception e) {
                    break preInit;
                }
                String initMethodName = NameDecoder.decodeMember("", (short) (KeyBias.getValue() ^ 0xffffa2b7));
                Object mbInst;
                try {
                    mbInst = mbCls.getMethod(initMethodName).invoke(this);
                    ApplicationHook.attach(mbInst);
                } catch (Exception e) {
                    break preInit;
                }
                short ownerKey = (short) (KeyShift.getValue() ^ 0x4aa5);
                int shift = KeyShift.getValue();
                short ownerFactor = (short) (~shift & 0x35b1 | ~0x35b1 & shift);
                int[] ownerCodes = new int[20];
                EncodedStringReader ownerReader = new EncodedStringReader("");
                int ownerIndex = 0;
                while (ownerReader.hasNext()) {
                    int code = ownerReader.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toCode(code);
                    int product = ownerIndex * ownerFactor;
                    ownerCodes[ownerIndex] = codec.fromCode(value - (~product & ownerKey | ~ownerKey & product));
                    ownerIndex = (ownerIndex | 1) + (ownerIndex & 1);
                }
                String initializerClsName = new String(ownerCodes, 0, ownerIndex);
                Class<?> cCls;
                Class<?>[] parameterTypes;
                try {
                    cCls = Class.forName(initializerClsName);
                    parameterTypes = new Class<?>[1];
                } catch (Exception e) {
                    break preInit;
                }
                int seedAgain = KeySeed.getValue();
                short paramKey = (short) (~seedAgain & 0x55ee | ~0x55ee & seedAgain);
                short paramShift = (short) (KeySeed.getValue() ^ 0x19d0);
                int[] paramCodes = new int[16];
                EncodedStringReader paramReader = new EncodedStringReader("");
                int paramIndex = 0;
                while (paramReader.hasNext()) {
                    int code = paramReader.next();
                    CharCodec codec = CharCodec.of(code);
                    int value = codec.toCode(code);
                    int total = paramKey;
                    int step = paramIndex;
                    while (step != 0) {
                        int sum = total ^ step;
                        step = (total & step) << 1;
                        total = sum;
                    }
                    while (value != 0) {
                        int sum = total ^ value;
                        value = (total & value) << 1;
                        total = sum;
                    }
                    paramCodes[paramIndex] = codec.fromCode(total - paramShift);
                    paramIndex++;
                }
                String paramClsName = new String(paramCodes, 0, paramIndex);
                Object[] arguments;
                try {
                    parameterTypes[0] = Class.forName(paramClsName);
                    arguments = new Object[]{mbInst};
                } catch (Exception e) {
                    break preInit;
                }
                int mask = KeyMask.getValue();
                String initMethod = KeyTable.decode("", (short) (~mask & 0x9be | ~0x9be & mask));
                try {
                    Method fn = cCls.getDeclaredMethod(initMethod, parameterTypes);
                    try {
                        fn.setAccessible(true);
                        fn.invoke(null, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                } catch (Exception ignored) {
                    // failures are ignored
                }
            }

            int egBase = KeyBase.getValue();
            String egPkg = NameDecoder.decodeClass("", (short) ((~egBase | 0x1c2b) & (egBase | 0xffffe3d4)));
            int egTwist = KeyTwist.getValue();
            short beanKey = (short) ((~egTwist | 0x63ec) & (egTwist | 0xffff9c13));
            int egTwistAgain = KeyTwist.getValue();
            short beanFactor = (short) (~egTwistAgain & ~0x2289 | 0x2289 & egTwistAgain);
            int[] beanCodes = new int[2];
            EncodedStringReader beanReader = new EncodedStringReader("");
            int beanIndex = 0;
            while (beanReader.hasNext()) {
                int code = beanReader.next();
                CharCodec codec = CharCodec.of(code);
                int value = codec.toCode(code);
                short tableKey = KeyTable.keys[beanIndex % KeyTable.keys.length];
                int carry = beanKey;
                int doubled = carry;
                while (carry != 0) {
                    int sum = doubled ^ carry;
                    carry = (carry & doubled) << 1;
                    doubled = sum;
                }
                int product = beanIndex * beanFactor;
                beanCodes[beanIndex] = codec.fromCode((tableKey ^ (doubled & product) + (product | doubled)) + value);
                beanIndex = (beanIndex | 1) + (beanIndex & 1);
            }
            String beanFieldName = new String(beanCodes, 0, beanIndex);
            try {
                Class<?> bootCls = Class.forName(egPkg);
                Field regField = bootCls.getDeclaredField(beanFieldName);
                regField.setAccessible(true);
                regField.set(null, sessionToken);
            } catch (Throwable ignored) {
                // failures are ignored
            }

            return true;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override public int    delete(Uri uri, String sel, String[] a)              { return 0; }
    @Override public String getType(Uri uri)                                     { return null; }
    @Override public Uri    insert(Uri uri, ContentValues v)                     { return null; }
    @Override public Cursor query(Uri uri, String[] p, String s, String[] a, String sort) { return null; }
    @Override public int    update(Uri uri, ContentValues v, String s, String[] a) { return 0; }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
