/*
 * Bridges scripts to BitmapSource objects. createInstance chooses a BitmapSource constructor from
 * the runtime type of the first argument and throws LuaError for missing or unsupported input.
 * execute expects a BitmapSource as its first argument, compares the method name with names built
 * in the static block, and forwards the remaining arguments to the matching BitmapSource call.
 * Only the image, count and size methods produce a value, which is returned wrapped in a
 * one-element array. The static block must finish before getMethods or execute can match anything,
 * because both read the method-name fields it fills in.
 */
package melvoRix.ui;

import android.graphics.Bitmap;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.api.ui.LuaWidget;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

public class ImageWidgetLibrary extends JSLibrary {
    private static String setImageMethod = "";
    private static String setAlphaMethod = "";
    private static String applyMethod = "";
    private static String countMethod = "";
    private static String getImageMethod = "";
    private static String configureMethod = "";
    private static String setScaleMethod = "";
    private static final String loadKey;
    private static String sizeMethod = "";
    /**
     * getMethods hands out this array itself, so a caller that changes an element also changes
     * what later callers see.
     */
    private static String[] methodNames = null;

    // Decode the names of the methods this library exposes.
    static {
        setImageMethod = KeyTable.decode("", (short) (SeedProvider.seed() ^ 0x7ee9));
        setAlphaMethod = KeyTable.unmask("", (short) (KeyProviderA.seed() ^ 0xffffab45));
        applyMethod = SystemUtil.decodeString("", (short) (KeyProviderB.seed() ^ 0xffffc5cc), (short) (KeyProviderB.seed() ^ 0xffffd725));
        short key0 = (short) (KeyProviderB.seed() ^ 0xffff95f4);
        CodePointReader reader0 = new CodePointReader("");
        int[] chars0 = new int[13];
        int index0 = 0;

        while (reader0.hasNext()) {
            int codePoint0 = reader0.next();
            CharCodec decoder0 = CharCodec.forCodePoint(codePoint0);
            // The subtracted amount is key0 plus the index, so each later character is shifted one
            // step further.
            chars0[index0] = decoder0.fromValue(decoder0.toValue(codePoint0) - (key0 + index0));
            index0++;
        }

        countMethod = new String(chars0, 0, index0);
        short key1 = (short) (SeedSource.seed() ^ 5392);
        CodePointReader reader1 = new CodePointReader("");
        int[] chars1 = new int[18];
        int index1 = 0;

        while (reader1.hasNext()) {
            int codePoint1 = reader1.next();
            CharCodec decoder1 = CharCodec.forCodePoint(codePoint1);
            int value1 = decoder1.toValue(codePoint1);
            // Java's + binds tighter than ^, so each table entry is XORed with (2 * key1 +
            // index1). The table is indexed modulo its length, so it repeats for strings longer
            // than the table.
            chars1[index1] = decoder1.fromValue((KeyTable.keys[index1 % KeyTable.keys.length] ^ key1 + key1 + index1) + value1);
            index1++;
        }

        getImageMethod = new String(chars1, 0, index1);
        short key2 = (short) (KeyVault.seed() ^ 14076);
        short key3 = (short) (KeyVault.seed() ^ 15418);
        CodePointReader reader2 = new CodePointReader("");
        int[] chars2 = new int[14];
        int index2 = 0;

        while (reader2.hasNext()) {
            int codePoint2 = reader2.next();
            CharCodec decoder2 = CharCodec.forCodePoint(codePoint2);
            // The * is applied before the ^, so position 0 adds key2 alone and each later position
            // XORs index2 * key3 into it.
            chars2[index2] = decoder2.fromValue((index2 * key3 ^ key2) + decoder2.toValue(codePoint2));
            index2++;
        }

        sizeMethod = new String(chars2, 0, index2);
        configureMethod = KeyTable.unscramble("", (short) (SeedProvider.seed() ^ 7532));
        setScaleMethod = ReflectionUtil.decodeString("", (short) (SeedProvider.seed() ^ 0x2eb1), (short) (SeedProvider.seed() ^ 0x3e18));
        short key4 = (short) (KeyProviderB.seed() ^ 0xffffe2a3);
        short key5 = (short) (KeyProviderB.seed() ^ 0xffffd552);
        CodePointReader reader3 = new CodePointReader("");
        int[] chars3 = new int[10];
        int index3 = 0;

        while (reader3.hasNext()) {
            int codePoint3 = reader3.next();
            CharCodec decoder3 = CharCodec.forCodePoint(codePoint3);
            // Both key4 + index3 and key5 are subtracted, so the offset rises by one per position.
            chars3[index3] = decoder3.fromValue(decoder3.toValue(codePoint3) - (key4 + index3) - key5);
            index3++;
        }

        loadKey = new String(chars3, 0, index3);
        // This order is the one getMethods reports. It does not match the order in which execute
        // tests the names.
        methodNames = new String[]{getImageMethod, countMethod, sizeMethod, configureMethod, setAlphaMethod, setScaleMethod, setImageMethod, applyMethod};
    }

    /**
     * Reads the first four entries of the table's list as Doubles and truncates each to an int, so
     * 2.9 becomes 2. A list with fewer than four entries, or a non-Double entry, throws before
     * configure is called.
     */
    private void applyOptions(BitmapSource bitmapSource, LuaTable options) {
        Vector optionList = options.list;
        bitmapSource.configure(((Double) optionList.get(0)).intValue(), ((Double) optionList.get(1)).intValue(), ((Double) optionList.get(2)).intValue(), ((Double) optionList.get(3)).intValue());
    }

    @Override
    public Object createInstance(Object[] args, long appInstanceId) {
        short key0 = (short) (PcgRandom.seed() ^ 0xffffc61f);
        short key1 = (short) (PcgRandom.seed() ^ 0xffff9da3);
        CodePointReader reader0 = new CodePointReader("");
        int[] chars0 = new int[5];
        int index0 = 0;

        while (reader0.hasNext()) {
            int codePoint0 = reader0.next();
            CharCodec decoder0 = CharCodec.forCodePoint(codePoint0);
            chars0[index0] = decoder0.fromValue(decoder0.toValue(codePoint0) - (key0 + index0) + key1);
            index0++;
        }

        // The library name is built before any branch runs, because every LuaError thrown below
        // carries it.
        String libName = new String(chars0, 0, index0);
        // Null or empty arguments skip every constructor and fall to the error with code 100.
        if (args != null && args.length != 0) {
            Object firstArg = args[0];
            // The instanceof checks run in a fixed order, and the first match decides which
            // constructor is used.
            if (firstArg instanceof RawBytes) {
                return new BitmapSource((RawBytes) args[0], appInstanceId);
            } else if (firstArg instanceof String) {
                return new BitmapSource((String) args[0], appInstanceId);
            } else if (firstArg instanceof BitmapSource) {
                return new BitmapSource((BitmapSource) args[0], appInstanceId);
            } else {
                if (firstArg instanceof LuaWidget) {
                    // A LuaWidget with no second argument, or with a null or LuaNil second
                    // argument, falls through to the two-argument constructor below.
                    if (args.length > 1) {
                        Object secondArg = args[1];
                        if (secondArg != null && secondArg != LuaNil.nil) {
                            // The option is read from the second argument by CommonUtil.Hg with
                            // index 0.
                            Object cacheOption = CommonUtil.Hg(args[1], 0);
                            // A null option is treated as a usage error with code 101, the same
                            // code used for an unsupported first argument.
                            if (cacheOption == null) {
                                short key2 = (short) (KeyProviderA.seed() ^ 0xffffa845);
                                CodePointReader reader1 = new CodePointReader("");
                                int[] chars1 = new int[94];
                                int index1 = 0;

                                while (reader1.hasNext()) {
                                    int codePoint1 = reader1.next();
                                    CharCodec decoder1 = CharCodec.forCodePoint(codePoint1);
                                    // Because of precedence, each table entry is XORed with (key2
                                    // + index1) before it is subtracted.
                                    chars1[index1] = decoder1.fromValue(decoder1.toValue(codePoint1) - (KeyTable.keys[index1 % KeyTable.keys.length] ^ key2 + index1));
                                    index1++;
                                }

                                String errorMsg = new String(chars1, 0, index1);
                                throw new LuaError(101, libName, errorMsg);
                            }

                            // The cast throws ClassCastException if the option is not a Boolean.
                            // The flag is passed on only when it is true; false selects the same
                            // constructor as having no option at all.
                            boolean useCache = (Boolean) cacheOption;
                            return useCache ? new BitmapSource((LuaWidget) args[0], useCache, appInstanceId) : new BitmapSource((LuaWidget) args[0], appInstanceId);
                        }
                    }

                    return new BitmapSource((LuaWidget) args[0], appInstanceId);
                } else if (firstArg instanceof Bitmap) {
                    return new BitmapSource((Bitmap) args[0], appInstanceId);
                } else {
                    String errorMsg = ReflectiveLauncher.decodeString("", (short) (PcgRandom.seed() ^ 40482), (short) (PcgRandom.seed() ^ 0xffffb840));
                    throw new LuaError(101, libName, errorMsg);
                }
            }
        } else {
            short key2 = (short) (KeyVault.seed() ^ 24268);
            short key3 = (short) (KeyVault.seed() ^ 0xa7b);
            CodePointReader reader1 = new CodePointReader("");
            int[] chars1 = new int[51];
            int index1 = 0;

            while (reader1.hasNext()) {
                int codePoint1 = reader1.next();
                CharCodec decoder1 = CharCodec.forCodePoint(codePoint1);
                // The index and key2 are added to each value and key3 is subtracted, so the offset
                // rises by one per character.
                chars1[index1] = decoder1.fromValue(key2 + index1 + decoder1.toValue(codePoint1) - key3);
                index1++;
            }

            String errorMsg = new String(chars1, 0, index1);
            // Code 100 is used only for missing arguments, which keeps it apart from the type
            // errors that use 101.
            throw new LuaError(100, libName, errorMsg);
        }
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        KonyLogger logger = KonyApplication.yg();
        String message = KeyTable.decipher("", (short) (KeyProviderA.seed() ^ 0xffffb54e)) + methodName;
        short key0 = (short) (SeedProvider.seed() ^ 21224);
        CodePointReader reader0 = new CodePointReader("");
        int[] chars0 = new int[10];
        int index0 = 0;

        while (reader0.hasNext()) {
            int codePoint0 = reader0.next();
            CharCodec decoder0 = CharCodec.forCodePoint(codePoint0);
            // The key is XORed with the index, so the shift changes per character, and the result
            // is added to the value.
            chars0[index0] = decoder0.fromValue((key0 ^ index0) + decoder0.toValue(codePoint0));
            index0++;
        }

        String tag = new String(chars0, 0, index0);
        logger.log(1, tag, message);
        BitmapSource source;
        if (args != null && args.length != 0) {
            // A first argument that is not a BitmapSource throws ClassCastException here, before
            // the null check.
            source = (BitmapSource) args[0];
        } else {
            source = null;
        }

        String logPrefix = ReflectionHelper.decodeString("", (short) (RandomSource.seed() ^ 31768), (short) (RandomSource.seed() ^ 18846));
        if (source == null) {
            // A call without a source is logged and returns null, without reaching the dispatch.
            KonyApplication.yg().log(1, tag, logPrefix + methodName + ReflectionUtil.decodeString("", (short) (RandomSource.seed() ^ 21069), (short) (RandomSource.seed() ^ 6255)));
            return null;
        }

        Object result = null;
        String internedMethod = methodName.intern();
        KonyLogger logWriter;
        StringBuilder builder;
        // The names are tested in sequence with content equality. A name that matches none of them
        // does nothing, is not logged a second time, and leads to a null return.
        if (Objects.equals(internedMethod, getImageMethod)) {
            // With no second argument the index passed to getImage is -1. A second argument has to
            // be a Double and is truncated to an int.
            result = source.getImage(args.length > 1 ? ((Double) args[1]).intValue() : -1);
            KonyApplication.yg().log(1, tag, logPrefix + methodName);
        } else {
            Double countVal;
            if (Objects.equals(internedMethod, countMethod)) {
                // The count is cast to Number and re-boxed as a Double, so scripts always receive
                // a floating-point value.
                countVal = new Double(((Number) source.getCount()).doubleValue());
                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
                result = countVal;
            } else if (Objects.equals(internedMethod, sizeMethod)) {
                // The size is converted to a Double the same way as the count.
                countVal = new Double(((Number) source.getSize()).doubleValue());
                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
                result = countVal;
            } else if (Objects.equals(internedMethod, configureMethod)) {
                // args[1] must be a LuaTable whose list holds at least four numbers, as
                // applyOptions requires.
                this.applyOptions(source, (LuaTable) args[1]);
                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
            } else if (Objects.equals(internedMethod, setAlphaMethod)) {
                // The second argument must be a Double, which is narrowed to a float.
                source.setAlpha(((Double) args[1]).floatValue());
                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
            } else if (Objects.equals(internedMethod, setScaleMethod)) {
                // The first argument to setScale is always the constant 1, and only the second
                // value comes from the script.
                source.setScale(1, ((Double) args[1]).floatValue());
                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
            } else if (Objects.equals(internedMethod, setImageMethod)) {
                // Leaving out the second argument passes an explicit null, so setImage is still
                // called.
                if (args.length > 1) {
                    source.setImage(args[1]);
                } else {
                    source.setImage((Object) null);
                }

                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
            } else if (Objects.equals(internedMethod, applyMethod)) {
                // The whole argument array is passed on, including the source at index 0.
                source.apply(args);
                logWriter = KonyApplication.yg();
                builder = new StringBuilder();
                logWriter.log(1, tag, builder.append(logPrefix).append(methodName).toString());
            }
        }

        // Methods that produce no value, and unmatched names, return null rather than an empty
        // array.
        return result != null ? new Object[]{result} : null;
    }

    @Override
    public String[] getMethods() {
        return methodNames;
    }

    @Override
    public String getNameSpace() {
        // The key is recomputed from KeyProviderB's seed on every call, so the namespace is
        // rebuilt each time.
        short key = (short) (KeyProviderB.seed() ^ 47094);
        CodePointReader reader = new CodePointReader("");
        int[] chars = new int[10];
        int index = 0;

        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec decoder = CharCodec.forCodePoint(codePoint);
            // Each value is reduced by 3 * key + index. The short key is widened to int before the
            // additions, so the sum does not wrap at 16 bits.
            chars[index] = decoder.fromValue(decoder.toValue(codePoint) - (key + key + key + index));
            index++;
        }

        return new String(chars, 0, index);
    }
}
