/*
 * Stores and reads app settings in SharedPreferences, reaching each store through methods found by
 * reflection and invoked on the held Context. Every public method funnels into one private
 * dispatcher with an integer code. The dispatcher reduces that code by a divisor known only at
 * runtime, then switches on the remainder to one of these: a typed read, a committed write, a
 * helper that uses a fixed computed key, or a check that compares the installed package's version
 * value with a stored one. Store names, class names, method names and some keys are computed at
 * runtime from key-provider values and position-dependent arithmetic; the static ones are computed
 * once in the class initializer. Except for the one exception the version check catches, any
 * failure leaves the dispatcher as the original throwable through a generic rethrow.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.solvavo.android.KonyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Apart from the six static names, the only state is the Context given to the constructor, so
 * instances sharing a Context reach the same stores.
 */
public class PreferenceStore {
    public static final int VALUE_ZERO = 0;
    public static final int VALUE_TWO = 2;
    public static final int VALUE_ONE = 1;
    /**
     * Each of the six lookupName fields is assigned exactly once, in the static initializer, and
     * stays fixed for the life of the class; A, C, E and F are public, B and D private.
     */
    public static final String lookupNameA;
    private static final String lookupNameB;
    public static final String lookupNameC;
    private static final String lookupNameD;
    public static final String lookupNameE;
    public static final String lookupNameF;
    /**
     * Every reflective store lookup and package query is invoked on this Context, so it must be
     * non-null before any accessor is called.
     */
    Context context;

    // Decodes the obfuscated string constants.
    static {
        // Each block below follows one pattern. It derives a short key, and sometimes a step, from
        // provider values, then walks the source code points, shifting each by an amount that
        // depends on its position. Each code point goes through the CharDecoder chosen for it, and
        // the adjusted value is passed back to encode.
        int providerValue = KeyProviderA.value();
        // The cast to short keeps only the low 16 bits, and the two masks are bitwise complements
        // in those bits. The expression is therefore the complement of providerValue XOR 0x77eb.
        short key1 = (short) ((~providerValue | 0x77eb) & (providerValue | 0xffff8814));
        int providerValue1 = KeyProviderA.value();
        // Same complement-of-XOR shape as key1, written as (~a & ~b) | (a & b).
        short step1 = (short) (~providerValue1 & ~0x76d0 | 0x76d0 & providerValue1);
        // The array length caps the result: a source with more than 11 code points would overflow
        // it and abort class initialization with ExceptionInInitializerError.
        int[] codePoints1 = new int[11];
        CodePointIterator iterator1 = new CodePointIterator("");
        int index1 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decoded = decoder.decode(codePoint);
            // Precedence matters here because + and * bind tighter than ^. The table entry is
            // XORed with (2*key1 + index1*step1), and only then is the decoded value added. The
            // modulo cycles through the table; with a 4-entry table, for example, position 5 uses
            // entry 1.
            codePoints1[index1] = decoder.encode((KeyTable.keys[index1 % KeyTable.keys.length] ^ key1 + key1 + index1 * step1) + decoded);
            index1++;
        }
        // Only the first index1 slots are copied, so unfilled slots at the end of the array never
        // reach the string.
        lookupNameA = new String(codePoints1, 0, index1);
        int providerValue2 = KeyProviderA.value();
        int vaultValue = KeyVault.getCachedValue();
        // The two constants are complements of each other, so mask1 is the complement of
        // vaultValue XOR 0x47b46aa3.
        int mask1 = (~vaultValue | 0x47b46aa3) & (0xb84b955c | vaultValue);
        // Because & binds tighter than ^, the complement-of-XOR mix of providerValue2 is formed
        // first, and the random value is XORed in afterwards.
        short key2 = (short) ((~providerValue2 | 0x991eb74b) & (0x66e148b4 | providerValue2) ^ MersenneTwisterRandom.nextInt());
        int randomValue = MersenneTwisterRandom.nextInt();
        // step2 is mask1 XOR randomValue, written as (~a | ~b) & (a | b).
        short step2 = (short) ((~mask1 | ~randomValue) & (randomValue | mask1));
        int[] codePoints2 = new int[9];
        CodePointIterator iterator2 = new CodePointIterator("");
        int index2 = 0;
        while (iterator2.hasNext()) {
            int codePoint = iterator2.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decoded = decoder.decode(codePoint);
            // The table entry is a short and is sign-extended to int before the mix on the next
            // lines.
            short tableKey = KeyTable.keys[index2 % KeyTable.keys.length];
            int offset = index2 * step2 + key2;
            // The subtracted amount is tableKey XOR offset, written with & and | instead of ^.
            codePoints2[index2] = decoder.encode(decoded - (~tableKey & offset | ~offset & tableKey));
            // This always equals index2 + 1. At an even index, 4 gives 5 + 0 = 5; at an odd one, 5
            // gives 5 + 1 = 6.
            index2 = (index2 | 1) + (index2 & 1);
        }
        lookupNameB = new String(codePoints2, 0, index2);
        int randomValue1 = MersenneTwisterRandom.nextInt();
        // lookupNameC uses a helper that takes the key directly. The masks 0xfcb and 0xfffff034
        // are complements, so the key is the complement of randomValue1 XOR 0xfcb, cut to 16 bits.
        lookupNameC = KeyTable.decode("", (short) ((~randomValue1 | 0xfcb) & (randomValue1 | 0xfffff034)));
        int vaultValue1 = KeyVault.getCachedValue();
        // 0x47b42fdf and 0xb84bd020 are complements, so mask2 is simply vaultValue1 XOR
        // 0x47b42fdf.
        int mask2 = ~vaultValue1 & 0x47b42fdf | 0xb84bd020 & vaultValue1;
        int sourceValue = RandomSource.nextInt2();
        // key4 is mask2 XOR sourceValue, written with & and |.
        short key4 = (short) (mask2 & ~sourceValue | ~mask2 & sourceValue);
        short step4 = (short) (RandomSource.nextInt2() ^ 0x609f);
        int[] codePoints4 = new int[15];
        CodePointIterator iterator4 = new CodePointIterator("");
        int index4 = 0;
        while (iterator4.hasNext()) {
            int codePoint = iterator4.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Multiplication binds before ^, so the parentheses only make the XOR happen before
            // the decoded value is added.
            codePoints4[index4] = decoder.encode((index4 * step4 ^ key4) + decoder.decode(codePoint));
            index4 = (index4 | 1) + (index4 & 1);
        }
        lookupNameD = new String(codePoints4, 0, index4);
        // A single XOR gives the key, and no step is used. The position enters only through the
        // table lookup and the index added below.
        short key5 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd4df);
        int[] codePoints5 = new int[11];
        CodePointIterator iterator5 = new CodePointIterator("");
        int index5 = 0;
        while (iterator5.hasNext()) {
            int codePoint = iterator5.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int decoded = decoder.decode(codePoint);
            short tableKey = KeyTable.keys[index5 % KeyTable.keys.length];
            int addend = key5;
            int sum = addend;
            // bitwise addition: sum = key5 + key5
            while (addend != 0) {
                // Each pass adds without carry via XOR and moves the carries left until none
                // remain. For 3 + 3: partial 0, carry 6; then partial 6, carry 0, giving 6.
                int partial = sum ^ addend;
                addend = (addend & sum) << 1;
                sum = partial;
            }
            int shifted = sum + index5;
            // mixed is tableKey XOR shifted, written as (~a | ~b) & (a | b).
            int mixed = (~tableKey | ~shifted) & (tableKey | shifted);
            // The same carry loop adds decoded into mixed and consumes decoded down to zero. It
            // ends for negative values too, since carries shift out of the 32 bits within 32
            // passes.
            while (decoded != 0) {
                int partial = mixed ^ decoded;
                decoded = (decoded & mixed) << 1;
                mixed = partial;
            }
            codePoints5[index5] = decoder.encode(mixed);
            index5 = (index5 | 1) + (index5 & 1);
        }
        lookupNameE = new String(codePoints5, 0, index5);
        // key6 is built from two runtime values with an XOR, written in & and | form on the next
        // line.
        int mask3 = RandomSource.nextInt2() ^ 0x40bc4307;
        int seedValue = SeedProvider.value();
        short key6 = (short) (mask3 & ~seedValue | ~mask3 & seedValue);
        int[] codePoints6 = new int[17];
        CodePointIterator iterator6 = new CodePointIterator("");
        int index6 = 0;
        while (iterator6.hasNext()) {
            int codePoint = iterator6.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // (key6 & index6) + (key6 | index6) equals key6 + index6 for any ints; 6 and 3, for
            // example, give 2 + 7 = 9.
            codePoints6[index6] = decoder.encode(decoder.decode(codePoint) - ((key6 & index6) + (key6 | index6)));
            // This carry loop increments index6 by one. From 3: 3^1 = 2 with carry 2, then 2^2 = 0
            // with carry 4, then 0^4 = 4 with carry 0, leaving index6 = 4.
            int carry = 1;
            while (carry != 0) {
                int partial = index6 ^ carry;
                carry = (index6 & carry) << 1;
                index6 = partial;
            }
        }
        lookupNameF = new String(codePoints6, 0, index6);
    }

    /**
     * The context is stored without a check. Method.invoke on a null receiver for an instance
     * method throws NullPointerException, and the dispatcher would rethrow it.
     */
    public PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * For reads, the result is the boxed value; for writes and unknown codes it is null. Each
     * public caller casts the result to the type it expects, so a case that returns another type
     * fails with ClassCastException at that caller.
     */
    private Object handleOperation(int operationCode, Object... args) {
        try {
            // operation codes are reduced modulo a runtime key
            int operation = operationCode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
            int nameIndex = 0;
            // mode is the int 0. It is passed as the second argument to every reflective store
            // lookup, and to the package-info lookup. It is boxed as Integer so it can go straight
            // into the Object[] argument arrays.
            Integer mode = 0;
            // Only cases 1 and 3 assign intResult; they are the two that break out of the switch
            // instead of returning, so the return after the switch boxes it.
            int intResult;
            boolean booleanResult;
            SharedPreferences.Editor editor;
            switch (operation) {
                case 1: {
                    // Takes no arguments. It builds a fixed key and reads an int under it with
                    // default 0 through getInt2, which re-enters this dispatcher.
                    short key = (short) (KeyVault.getCachedValue() ^ 0x654a);
                    short step = (short) (KeyVault.getCachedValue() ^ 0x761f);
                    int[] codePoints = new int[15];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[index] = decoder.encode(key + index + decoder.decode(codePoint) + step);
                        index++;
                    }
                    intResult = getInt2(new String(codePoints, 0, index), 0);
                    break;
                }
                case 2: {
                    // args must hold a String key and a Boolean default. A missing or wrongly
                    // typed argument fails at this index or cast, and the outer catch rethrows the
                    // error.
                    String key = (String) args[0];
                    boolean defaultValue = (Boolean) args[1];
                    Context context = this.context;
                    // The argument array, target class and parameter types are resolved before the
                    // method name is assembled. The parameters are a resolved class plus int,
                    // matching the {store name, mode} arguments.
                    Object[] invokeArgs = {KeyTable.decodeText("", (short) (RandomSource.nextInt2() ^ 0x698b)), mode};
                    Class<?> targetClass = Class.forName(KeyTable.decodeName("",
                            (short) (KeyProviderA.value() ^ 0xffff865e)));
                    Class[] paramTypes = {Class.forName(ReflectUtil.decode("", (short) (KeyVault.getCachedValue() ^ 0x7c61))),
                            int.class};
                    short nameKey = (short) (SeedProvider.value() ^ 0x47db);
                    int[] codePoints = new int[20];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[index] = decoder.encode(decoder.decode(codePoint) - (nameKey ^ index));
                        index++;
                    }
                    // getMethod sees only public methods, inherited ones included; a name or
                    // parameter list that does not match throws NoSuchMethodException.
                    Method method = targetClass.getMethod(new String(codePoints, 0, index), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the caller sees the exception the
                        // invoked method itself threw, not InvocationTargetException.
                        throw e.getCause();
                    }
                    // The reflective result is cast to SharedPreferences, and the given default
                    // comes back when the key is absent.
                    booleanResult = ((SharedPreferences) result).getBoolean(key, defaultValue);
                    return booleanResult;
                }
                case 3: {
                    // Uses the same lookup pattern as case 2, but the store name, class name and
                    // method name come from other helpers and keys. The int read is left in
                    // intResult and returned after the switch.
                    String key = (String) args[0];
                    int defaultValue = (Integer) args[1];
                    Context context = this.context;
                    String storeName = Reflector.decode("", (short) (MaskProvider.value() ^ 0x255f),
                            (short) (MaskProvider.value() ^ 0x2d06));
                    short classKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff94c2);
                    short classStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9a55);
                    int[] codePoints = new int[23];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Subtracts (classKey + index) and then adds classStep, so the shift moves
                        // by one with each position.
                        codePoints[index] = decoder.encode(decoder.decode(codePoint) - (classKey + index) + classStep);
                        index++;
                    }
                    Class<?> targetClass = Class.forName(new String(codePoints, 0, index));
                    Class[] paramTypes = {Class.forName(StringDecoder.decodeWithKey("",
                            (short) (SeedProvider.value() ^ 0x34cc))), int.class};
                    Object[] invokeArgs = {storeName, mode};
                    Method method = targetClass.getMethod(TextDecoder.decode("",
                            (short) (MaskProvider.value() ^ 0x6d25), (short) (MaskProvider.value() ^ 0x1187)), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    intResult = ((SharedPreferences) result).getInt(key, defaultValue);
                    break;
                }
                case 4: {
                    String key = (String) args[0];
                    // The default must arrive boxed as Long; an Integer here fails the cast with
                    // ClassCastException.
                    long defaultValue = (Long) args[1];
                    Context context = this.context;
                    String storeName = KeyDecoder.decode("", (short) (MaskProvider.value() ^ 0x76ad),
                            (short) (MaskProvider.value() ^ 0x7f9a));
                    Class<?> targetClass = Class.forName(KeyTable.decodeEntry("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffad13)));
                    Class[] paramTypes = new Class[2];
                    short typeKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff0b2);
                    int[] codePoints = new int[16];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[index] = decoder.encode((typeKey ^ index) + decoder.decode(codePoint));
                        index++;
                    }
                    paramTypes[0] = Class.forName(new String(codePoints, 0, index));
                    paramTypes[1] = int.class;
                    Object[] invokeArgs = {storeName, mode};
                    short methodKey = (short) (RandomSource.nextInt2() ^ 0x44c0);
                    short methodStep = (short) (RandomSource.nextInt2() ^ 0x44b5);
                    int[] methodCodePoints = new int[20];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    // This loop counts with nameIndex, declared at the top of the method, not with
                    // a local index. It starts at 0 because nothing earlier in this case changes
                    // it.
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int decoded = decoder.decode(codePoint);
                        // Precedence again: the table entry is XORed with (2*methodKey +
                        // nameIndex*methodStep) before the decoded value is added.
                        methodCodePoints[nameIndex] = decoder.encode((KeyTable.keys[nameIndex % KeyTable.keys.length] ^ methodKey + methodKey + nameIndex * methodStep) + decoded);
                        nameIndex++;
                    }
                    Method method = targetClass.getMethod(new String(methodCodePoints, 0, nameIndex), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // getLong yields a primitive, which is autoboxed to Long as the Object result;
                    // getLong2 then unboxes it.
                    return ((SharedPreferences) result).getLong(key, defaultValue);
                }
                case 5: {
                    String key = (String) args[0];
                    // This case reads a String, and unlike the other reads it builds its store
                    // name locally with a table-keyed loop.
                    String defaultValue = (String) args[1];
                    Context context = this.context;
                    short nameKey = (short) (KeyProviderB.value() ^ 0xfffff06c);
                    short nameStep = (short) (KeyProviderB.value() ^ 0xffff82e6);
                    int[] nameCodePoints = new int[9];
                    CodePointIterator nameIterator = new CodePointIterator("");
                    int index = 0;
                    while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // index*nameStep + nameKey is computed first, XORed with the table entry,
                        // and that result is subtracted.
                        nameCodePoints[index] = decoder.encode(decoder.decode(codePoint) - (KeyTable.keys[index % KeyTable.keys.length] ^ index * nameStep + nameKey));
                        index++;
                    }
                    String storeName = new String(nameCodePoints, 0, index);
                    short classKey = (short) (KeyProviderA.value() ^ 0xffff9ca6);
                    int[] classCodePoints = new int[23];
                    CodePointIterator classIterator = new CodePointIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // classKey is added three times, plus the position, before the
                        // subtraction; key 2 at position 4, for example, subtracts 10.
                        classCodePoints[classIndex] = decoder.encode(decoder.decode(codePoint) - (classKey + classKey + classKey + classIndex));
                        classIndex++;
                    }
                    Class<?> targetClass = Class.forName(new String(classCodePoints, 0, classIndex));
                    Class[] paramTypes = new Class[2];
                    short typeKey = (short) (KeyProviderB.value() ^ 0xffffdab8);
                    short typeStep = (short) (KeyProviderB.value() ^ 0xfffff584);
                    int[] typeCodePoints = new int[16];
                    CodePointIterator typeIterator = new CodePointIterator("");
                    int typeIndex = 0;
                    while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Multiplication binds before ^, so the position times the step is XORed
                        // with the key before the addition.
                        typeCodePoints[typeIndex] = decoder.encode((typeIndex * typeStep ^ typeKey) + decoder.decode(codePoint));
                        typeIndex++;
                    }
                    paramTypes[0] = Class.forName(new String(typeCodePoints, 0, typeIndex));
                    paramTypes[1] = int.class;
                    Object[] invokeArgs = {storeName, mode};
                    short methodKey = (short) (KeyVault.getCachedValue() ^ 0x6e68);
                    int[] methodCodePoints = new int[20];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    int methodIndex = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int decoded = decoder.decode(codePoint);
                        // The table entry is XORed with (2*methodKey + methodIndex); this case
                        // uses no step.
                        methodCodePoints[methodIndex] = decoder.encode((KeyTable.keys[methodIndex % KeyTable.keys.length] ^ methodKey + methodKey + methodIndex) + decoded);
                        methodIndex++;
                    }
                    Method method = targetClass.getMethod(new String(methodCodePoints, 0, methodIndex), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Returns the stored string, or the given default, which may itself be null,
                    // when the key is absent.
                    return ((SharedPreferences) result).getString(key, defaultValue);
                }
                case 6: {
                    // Reads a flag under a computed key with default true. If the flag is set, the
                    // version value below is written without comparing.
                    short flagKey = (short) (MaskProvider.value() ^ 0xb51);
                    int[] flagCodePoints = new int[11];
                    CodePointIterator flagIterator = new CodePointIterator("");
                    int flagIndex = 0;
                    while (flagIterator.hasNext()) {
                        int codePoint = flagIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        flagCodePoints[flagIndex] = decoder.encode(decoder.decode(codePoint) - (flagKey + flagIndex));
                        flagIndex++;
                    }
                    boolean updated = getBoolean2(new String(flagCodePoints, 0, flagIndex), true);
                    PackageInfo info;
                    // Only NameNotFoundException is handled here; any other failure in this block
                    // goes to the outer catch.
                    try {
                        Context context = this.context;
                        String contextClassName = NameDecoder.decode("", (short) (OffsetProvider.value() ^ 0xffffc399),
                                (short) (OffsetProvider.value() ^ 0xffffbc18));
                        Class<?> contextClass = Class.forName(contextClassName);
                        Class[] noParams = new Class[0];
                        Object[] noArgs = new Object[0];
                        String managerGetterName = KeyTable.decodeText("",
                                (short) (KeyProviderB.value() ^ 0xfffffd18));
                        // A no-argument method on the context yields the PackageManager that the
                        // info lookup is later invoked on.
                        Method managerGetter = contextClass.getMethod(managerGetterName, noParams);
                        Object managerResult;
                        try {
                            managerGetter.setAccessible(true);
                            managerResult = managerGetter.invoke(context, noArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        PackageManager manager = (PackageManager) managerResult;
                        // A second no-argument method, on a separately resolved class but invoked
                        // on the same context, yields the package name string.
                        Context packageContext = this.context;
                        short classKey = (short) (OffsetProvider.value() ^ 0xffff9460);
                        int[] classCodePoints = new int[23];
                        CodePointIterator classIterator = new CodePointIterator("");
                        int classIndex = 0;
                        while (classIterator.hasNext()) {
                            int codePoint = classIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // classKey is doubled and the position added before the subtraction;
                            // key 3 at position 1, for example, subtracts 7.
                            classCodePoints[classIndex] = decoder.encode(decoder.decode(codePoint) - (classKey + classKey + classIndex));
                            classIndex++;
                        }
                        String packageClassName = new String(classCodePoints, 0, classIndex);
                        Class<?> packageClass = Class.forName(packageClassName);
                        Class[] nameParams = new Class[0];
                        Object[] nameArgs = new Object[0];
                        short nameKey = (short) (MaskProvider.value() ^ 0x2da9);
                        int[] nameCodePoints = new int[14];
                        CodePointIterator nameIterator = new CodePointIterator("");
                        int index = 0;
                        while (nameIterator.hasNext()) {
                            int codePoint = nameIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Adds three times nameKey plus the position; key 1 at position 2, for
                            // example, adds 5.
                            nameCodePoints[index] = decoder.encode(nameKey + nameKey + nameKey + index + decoder.decode(codePoint));
                            index++;
                        }
                        String nameGetterName = new String(nameCodePoints, 0, index);
                        Method nameGetter = packageClass.getMethod(nameGetterName, nameParams);
                        Object nameResult;
                        try {
                            nameGetter.setAccessible(true);
                            nameResult = nameGetter.invoke(packageContext, nameArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        String packageName = (String) nameResult;
                        String managerClassName = ReflectUtil.decodeName("",
                                (short) (KeyProviderA.value() ^ 0xffffb94d));
                        Class<?> managerClass = Class.forName(managerClassName);
                        Class[] infoParams = new Class[2];
                        short typeKey = (short) (KeyProviderB.value() ^ 0xffffd09f);
                        short typeStep = (short) (KeyProviderB.value() ^ 0xffffcb33);
                        int[] typeCodePoints = new int[16];
                        CodePointIterator typeIterator = new CodePointIterator("");
                        int typeIndex = 0;
                        while (typeIterator.hasNext()) {
                            int codePoint = typeIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Subtracts (typeKey + typeIndex) and then typeStep, so both keys move
                            // the value the same way.
                            typeCodePoints[typeIndex] = decoder.encode(decoder.decode(codePoint) - (typeKey + typeIndex) - typeStep);
                            typeIndex++;
                        }
                        String typeName = new String(typeCodePoints, 0, typeIndex);
                        infoParams[0] = Class.forName(typeName);
                        infoParams[1] = int.class;
                        // The info lookup receives the package name and the flags value 0 held in
                        // mode.
                        Object[] infoArgs = new Object[]{packageName, mode};
                        short methodKey = (short) (RandomSource.nextInt2() ^ 0x1cec);
                        short methodStep = (short) (RandomSource.nextInt2() ^ 0x2dba);
                        int[] methodCodePoints = new int[14];
                        CodePointIterator methodIterator = new CodePointIterator("");
                        int methodIndex = 0;
                        while (methodIterator.hasNext()) {
                            int codePoint = methodIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            methodCodePoints[methodIndex] = decoder.encode(decoder.decode(codePoint) - (methodKey + methodIndex) + methodStep);
                            methodIndex++;
                        }
                        String infoGetterName = new String(methodCodePoints, 0, methodIndex);
                        Method infoGetter = managerClass.getMethod(infoGetterName, infoParams);
                        Object infoResult;
                        try {
                            infoGetter.setAccessible(true);
                            // This lookup is invoked on the manager, not on the context like the
                            // others.
                            infoResult = infoGetter.invoke(manager, infoArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        info = (PackageInfo) infoResult;
                    } catch (PackageManager.NameNotFoundException e) {
                        // When the package is not found, the exception text is logged at level 2
                        // through the application's logger, and info is set to null. The flag read
                        // above is then returned as it is.
                        KonyLogger logger = KonyApplication.yg();
                        String message = "" + e;
                        logger.log(2, StringDecoder.decodeWithKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8096)), message);
                        info = null;
                    }
                    if (info != null) {
                        // PackageInfoReader turns the package info into the long value that is
                        // compared and stored.
                        long versionCode = PackageInfoReader.read(info);
                        short versionKey = (short) (MaskProvider.value() ^ 0x1805);
                        short versionStep = (short) (MaskProvider.value() ^ 0x4796);
                        int[] versionCodePoints = new int[14];
                        CodePointIterator versionIterator = new CodePointIterator("");
                        int versionIndex = 0;
                        while (versionIterator.hasNext()) {
                            int codePoint = versionIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            versionCodePoints[versionIndex] = decoder.encode(decoder.decode(codePoint) - (versionIndex * versionStep ^ versionKey));
                            versionIndex++;
                        }
                        String versionName = new String(versionCodePoints, 0, versionIndex);
                        // With the flag set, the current value is stored and true is returned.
                        // Otherwise it is compared with the stored value, whose default is 0. If
                        // stored 41 and current 42, 42 is stored and true returned. If stored 42,
                        // nothing is written and false is returned.
                        if (updated) {
                            putLong(versionName, versionCode);
                        } else if (versionCode != getLong2(versionName, 0L)) {
                            putLong(versionName, versionCode);
                            updated = true;
                        }
                    }
                    return updated;
                }
                case 7: {
                    // Takes no arguments. It reads a boolean under a computed key with default
                    // false through getBoolean2.
                    short key = (short) (KeyVault.getCachedValue() ^ 0x1e7c);
                    short step = (short) (KeyVault.getCachedValue() ^ 0x721d);
                    int[] codePoints = new int[17];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Adds the key and the position, then subtracts the step.
                        codePoints[index] = decoder.encode(key + index + decoder.decode(codePoint) - step);
                        index++;
                    }
                    booleanResult = getBoolean2(new String(codePoints, 0, index), false);
                    return booleanResult;
                }
                case 8: {
                    // Takes a single Boolean and stores it under a computed key through
                    // putBoolean, which re-enters the dispatcher.
                    boolean value = (Boolean) args[0];
                    short key = (short) (KeyVault.getCachedValue() ^ 0xc8a);
                    int[] codePoints = new int[11];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codePoints[index] = decoder.encode(key + key + index + decoder.decode(codePoint));
                        index++;
                    }
                    putBoolean(new String(codePoints, 0, index), value);
                    return null;
                }
                case 9: {
                    // Takes a single Integer; a Boolean or Long here would fail this cast.
                    int value = (Integer) args[0];
                    short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbcc6);
                    int[] codePoints = new int[15];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // The XOR of key and position is added to the decoded value.
                        codePoints[index] = decoder.encode((key ^ index) + decoder.decode(codePoint));
                        index++;
                    }
                    putInt(new String(codePoints, 0, index), value);
                    return null;
                }
                case 10: {
                    boolean value = (Boolean) args[0];
                    // Takes a single Boolean like case 8, but uses a different computed key, built
                    // with the key table and a step.
                    short key = (short) (KeyProviderA.value() ^ 0xffffb36e);
                    short step = (short) (KeyProviderA.value() ^ 0xffffd2d8);
                    int[] codePoints = new int[17];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int decoded = decoder.decode(codePoint);
                        codePoints[index] = decoder.encode((KeyTable.keys[index % KeyTable.keys.length] ^ key + key + index * step) + decoded);
                        index++;
                    }
                    putBoolean(new String(codePoints, 0, index), value);
                    return null;
                }
                case 11: {
                    // Write path: the store lookup is the same as for the reads, followed by edit,
                    // put and commit on the resulting preferences.
                    String key = (String) args[0];
                    boolean value = (Boolean) args[1];
                    Context context = this.context;
                    String storeName = ReflectionUtil.decodeString("", (short) (MaskProvider.value() ^ 0x1f25),
                            (short) (MaskProvider.value() ^ 0x74bc));
                    Class<?> targetClass = Class.forName(KeyTable.decode("", (short) (RandomSource.nextInt2() ^ 0x7348)));
                    Class[] paramTypes = new Class[2];
                    short typeKey = (short) (KeyProviderA.value() ^ 0xffffcf70);
                    short typeStep = (short) (KeyProviderA.value() ^ 0xffffc62f);
                    int[] typeCodePoints = new int[16];
                    CodePointIterator typeIterator = new CodePointIterator("");
                    int typeIndex = 0;
                    while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        typeCodePoints[typeIndex] = decoder.encode((typeIndex * typeStep ^ typeKey) + decoder.decode(codePoint));
                        typeIndex++;
                    }
                    paramTypes[0] = Class.forName(new String(typeCodePoints, 0, typeIndex));
                    paramTypes[1] = int.class;
                    Object[] invokeArgs = {storeName, mode};
                    short methodKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff90fd);
                    int[] methodCodePoints = new int[20];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    int methodIndex = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int decoded = decoder.decode(codePoint);
                        methodCodePoints[methodIndex] = decoder.encode((KeyTable.keys[methodIndex % KeyTable.keys.length] ^ methodKey + methodKey + methodIndex) + decoded);
                        methodIndex++;
                    }
                    Method method = targetClass.getMethod(new String(methodCodePoints, 0, methodIndex), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    editor = ((SharedPreferences) result).edit();
                    editor.putBoolean(key, value);
                    // commit writes synchronously before returning; its boolean result is not read
                    // here.
                    editor.commit();
                    return null;
                }
                case 12: {
                    String key = (String) args[0];
                    // The value must be boxed as Integer; the key comes from args, not from a
                    // computed name.
                    int value = (Integer) args[1];
                    Context context = this.context;
                    Object[] invokeArgs = {KeyTable.decodeValue("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd05c)),
                            mode};
                    Class<?> targetClass = Class.forName(NameDecoder.decode("",
                            (short) (KeyProviderA.value() ^ 0xffffd4ed), (short) (KeyProviderA.value() ^ 0xffff82aa)));
                    Class[] paramTypes = {Class.forName(KeyTable.decodeText("",
                            (short) (KeyProviderB.value() ^ 0xffffece4))), int.class};
                    short methodKey = (short) (KeyVault.getCachedValue() ^ 0xf2e);
                    int[] codePoints = new int[20];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Subtracts twice methodKey plus the position; key 4 at position 2, for
                        // example, subtracts 10.
                        codePoints[index] = decoder.encode(decoder.decode(codePoint) - (methodKey + methodKey + index));
                        index++;
                    }
                    Method method = targetClass.getMethod(new String(codePoints, 0, index), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    editor = ((SharedPreferences) result).edit();
                    editor.putInt(key, value);
                    editor.commit();
                    return null;
                }
                case 13: {
                    String key = (String) args[0];
                    // The value must be boxed as Long, matching putLong's autoboxed long.
                    long value = (Long) args[1];
                    Context context = this.context;
                    short nameKey = (short) (MaskProvider.value() ^ 0x72f5);
                    int[] nameCodePoints = new int[9];
                    CodePointIterator nameIterator = new CodePointIterator("");
                    int index = 0;
                    while (nameIterator.hasNext()) {
                        int codePoint = nameIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        nameCodePoints[index] = decoder.encode(nameKey + nameKey + nameKey + index + decoder.decode(codePoint));
                        index++;
                    }
                    String storeName = new String(nameCodePoints, 0, index);
                    short classKey = (short) (KeyVault.getCachedValue() ^ 0x1d42);
                    int[] classCodePoints = new int[23];
                    CodePointIterator classIterator = new CodePointIterator("");
                    int classIndex = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Subtracts the key XORed with the position, so each position shifts by a
                        // different amount.
                        classCodePoints[classIndex] = decoder.encode(decoder.decode(codePoint) - (classKey ^ classIndex));
                        classIndex++;
                    }
                    Class<?> targetClass = Class.forName(new String(classCodePoints, 0, classIndex));
                    Class[] paramTypes = new Class[2];
                    short typeKey = (short) (KeyProviderB.value() ^ 0xffffe440);
                    short typeStep = (short) (KeyProviderB.value() ^ 0xfffff3e0);
                    int[] typeCodePoints = new int[16];
                    CodePointIterator typeIterator = new CodePointIterator("");
                    int typeIndex = 0;
                    while (typeIterator.hasNext()) {
                        int codePoint = typeIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        typeCodePoints[typeIndex] = decoder.encode(decoder.decode(codePoint) - (typeKey + typeIndex) - typeStep);
                        typeIndex++;
                    }
                    paramTypes[0] = Class.forName(new String(typeCodePoints, 0, typeIndex));
                    paramTypes[1] = int.class;
                    Object[] invokeArgs = {storeName, mode};
                    short methodKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd8a7);
                    short methodStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9cf5);
                    int[] methodCodePoints = new int[20];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    int methodIndex = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Subtracts (methodKey + position) and adds methodStep, like the
                        // class-name loop in case 3.
                        methodCodePoints[methodIndex] = decoder.encode(decoder.decode(codePoint) - (methodKey + methodIndex) + methodStep);
                        methodIndex++;
                    }
                    Method method = targetClass.getMethod(new String(methodCodePoints, 0, methodIndex), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    editor = ((SharedPreferences) result).edit();
                    editor.putLong(key, value);
                    editor.commit();
                    return null;
                }
                case 14: {
                    String key = (String) args[0];
                    // The value may be any String, including null, which putString accepts for a
                    // key.
                    String value = (String) args[1];
                    Context context = this.context;
                    String storeName = StringDecoder.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x5e8e));
                    short classKey = (short) (OffsetProvider.value() ^ 0xfffff121);
                    short classStep = (short) (OffsetProvider.value() ^ 0xfffffb6d);
                    int[] codePoints = new int[23];
                    CodePointIterator iterator = new CodePointIterator("");
                    int index = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Multiplication binds before ^, so the position times the step is XORed
                        // with the key before the subtraction.
                        codePoints[index] = decoder.encode(decoder.decode(codePoint) - (index * classStep ^ classKey));
                        index++;
                    }
                    Class<?> targetClass = Class.forName(new String(codePoints, 0, index));
                    Class[] paramTypes = {Class.forName(KeyDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x6884),
                            (short) (KeyVault.getCachedValue() ^ 0x79fb))), int.class};
                    Object[] invokeArgs = {storeName, mode};
                    Method method = targetClass.getMethod(KeyTable.decodeEntry("",
                            (short) (KeyVault.getCachedValue() ^ 0x5226)), paramTypes);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(context, invokeArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    editor = ((SharedPreferences) result).edit();
                    editor.putString(key, value);
                    editor.commit();
                    return null;
                }
                default:
                    // Any remainder not listed returns null. A caller that unboxes the result,
                    // such as getLong2 or getInt2, then throws NullPointerException.
                    return null;
            }
            // Reached only by cases 1 and 3; the int is autoboxed to Integer for callers that cast
            // to Integer.
            return intResult;
        } catch (Throwable e) {
            // sneakyThrow always throws, so this throw statement only satisfies the compiler. The
            // original throwable propagates, checked or not.
            throw sneakyThrow(e);
        }
    }

    /**
     * The default is boxed as Long for the long-read case. The returned Long is unboxed, so a null
     * result throws NullPointerException.
     */
    public long getLong2(String key, long defaultValue) {
        return (Long) handleOperation(143784, key, defaultValue);
    }

    /**
     * The long is autoboxed to Long, so only a case that casts args[1] to Long accepts it.
     */
    public void putLong(String name, long value) {
        handleOperation(169468, name, value);
    }

    /**
     * Passes one Boolean; cases 8 and 10 are the ones that take a single Boolean.
     */
    public void setFlag(boolean flag) {
        handleOperation(5143, flag);
    }

    /**
     * The key and value are both passed as Strings, matching the two String casts of the
     * string-write case.
     */
    public void putString(String key, String value) {
        handleOperation(107849, key, value);
    }

    /**
     * The int is autoboxed to Integer for the int-write case, which casts args[1] to Integer.
     */
    public void putInt(String name, int value) {
        handleOperation(148927, name, value);
    }

    /**
     * Unboxes the returned Integer, so a null result from the default branch throws
     * NullPointerException.
     */
    public int getInt2(String key, int defaultValue) {
        return (Integer) handleOperation(415938, key, defaultValue);
    }

    /**
     * An Object[] passed as args becomes the varargs array itself; it is not wrapped as a single
     * element. Arguments therefore reach the cases unchanged.
     */
    public Object invokeOperation(int operationCode, Object... args) {
        return handleOperation(operationCode, args);
    }

    /**
     * Passes no arguments; among the cases, only 1, 6, 7 and the default read none.
     */
    public int getIntValue() {
        return (Integer) handleOperation(20541);
    }

    /**
     * Passes no arguments; of the no-argument cases, 6 and 7 return a Boolean.
     */
    public boolean getBooleanValue() {
        return (Boolean) handleOperation(133516);
    }

    /**
     * Passes one Boolean; the case reached decides which computed key receives it.
     */
    public void setBooleanValue(boolean value) {
        handleOperation(395405, value);
    }

    /**
     * Passes no arguments and casts the result to Boolean, like getBooleanValue, but with a
     * different code.
     */
    public boolean getBooleanFlag() {
        return (Boolean) handleOperation(231082);
    }

    /**
     * The cast to String also accepts null, so a missing key with a null default returns null.
     */
    public String getString2(String key, String defaultValue) {
        return (String) handleOperation(431345, key, defaultValue);
    }

    /**
     * Cases 6 and 7 call back into this method with their computed keys.
     */
    public boolean getBoolean2(String key, boolean defaultValue) {
        return (Boolean) handleOperation(415937, key, defaultValue);
    }

    /**
     * Cases 6, 8 and 10 call back into this method with their computed keys.
     */
    public void putBoolean(String name, boolean value) {
        handleOperation(169466, name, value);
    }

    /**
     * Passes one Integer; case 9 is the one that takes a single Integer.
     */
    public void setIntValue(int value) {
        handleOperation(246489, value);
    }

    /**
     * The unchecked cast to the type variable T lets a checked throwable leave without a throws
     * clause at the call site. The declared RuntimeException return value is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
