/*
 * Reads named Android resources and returns them as typed settings: ints, longs, floats, a colour,
 * a typeface, a style code, flags and a string. Each getter follows the same chain. It gets the
 * application context, builds class and method names from encoded code points or decoder helpers,
 * and calls a no-argument method on the context to obtain a Resources object. It then resolves an
 * identifier with getIdentifier against the package name that the static initializer stores once.
 * Finally it calls a one-int-argument getter reflectively and parses or compares the String it
 * returns. Only lookupLongResource keeps results, in resourceIdCache.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;

/**
 * Reads configuration values from the app's resources through reflection.
 * Every getter falls back to a fixed default when a lookup step fails.
 */
public class ResourceSettings {

    /**
     * Returned by getFloatSetting when any step throws. A value that parses is returned unchanged,
     * even if it is zero, negative or NaN.
     */
    private static final float DEFAULT_FLOAT_12_5 = 12.5f;

	/**
	 * Fallback for getFallbackIntResource. It is used both when a step fails and when the parsed
	 * value is zero or negative, so a stored "0" also yields 20.
	 */
	private static final int DEFAULT_INT_20 = 20;

	/**
	 * Fallback for getPositiveIntSetting. It has the same value as DEFAULT_INT_10, but the two
	 * getters read separate constants, so changing one leaves the other getter's default at 10.
	 */
	private static final int DEFAULT_INT_10_ALT = 10;

	/**
	 * Fallback for getLongSetting, used on any failure and whenever the parsed long is zero or
	 * less. For example, "0" gives 1.
	 */
	private static final long DEFAULT_LONG_1 = 1L;
	
	/**
	 * Fallback for getLongResource, used on failure and when Long.parseLong yields zero or a
	 * negative number.
	 */
	private static final long DEFAULT_LONG_15 = 15L;

	/**
	 * Fallback for getTimeoutResource. A stored "-5" or "0" returns 60, just as a failed lookup
	 * does.
	 */
	private static final long DEFAULT_LONG_60 = 60L;

	/**
	 * Holds the same value as the private NOT_SET, so outside callers can compare the results of
	 * getIntResource and getSignedIntResource against it.
	 */
	public static final int NO_VALUE = -1;

	/**
	 * Returned by getIntResource and getSignedIntResource on failure. Those getters apply no range
	 * check, so a stored value of -1 gives exactly the same result as a failed lookup.
	 */
	private static final int NOT_SET = -1;

	/**
	 * Fallback for getPositiveIntResource, used on failure and when the parsed value is not
	 * greater than zero.
	 */
	private static final int DEFAULT_INT_10 = 10;

	/**
	 * Used as the third getIdentifier argument in every getter. It is assigned once, in the static
	 * initializer, from the String returned by a no-argument method invoked on the application
	 * context.
	 */
	private static final String resourcePackage;
	
	/**
	 * Maps a name passed to lookupLongResource to its parsed value. Only successful parses are
	 * stored and nothing removes entries, so a failing name repeats the full reflective chain on
	 * every call. Hashtable rejects a null key, so a null name throws NullPointerException, which
	 * leaves through rethrow.
	 */
	private static Hashtable<String, Long> resourceIdCache;
	
	
	static {
		// Resolves the package name before the cache exists. Any failure here escapes through
		// rethrow and aborts class initialization. The first use of the class then fails with that
		// error or an ExceptionInInitializerError, and later uses fail with NoClassDefFoundError.
		try {
            // The context must already be available when the class first loads, because every
            // later lookup depends on the package name read from it.
            android.content.Context ctx = com.solvavo.android.KonyMain.getAppContext();

            // The decoder key is the low 16 bits of KeyProviderB.key() XOR the mask, because the
            // (short) cast drops the upper bits. For example, if key() returned 0x1234, the XOR
            // gives 0xFFFFC0CD and the cast leaves 0xC0CD, that is -16179.
            Class<?> ctxClazz = Class.forName(KeyTable.decodeEntry("", (short)(KeyProviderB.key() ^ 0xFFFFD2F9)));

            // Empty type and argument arrays make getMethod select, and invoke call, the overload
            // that takes no parameters.
            Class<?>[] getPackageParamTypes = {};
            Object[] getPackageParamValues = {};

            java.lang.reflect.Method getPackageMethod = ctxClazz.getMethod(KeyTable.decodeName("", (short)(SeedProvider.key() ^ 0x49CD)), getPackageParamTypes);

            String packageName = null;
            try {
                getPackageMethod.setAccessible(true);
                // The result is cast to String. A method returning another type raises
                // ClassCastException, which the outer catch rethrows, so class initialization
                // fails.
                packageName = (String) getPackageMethod.invoke(ctx, getPackageParamValues);
            } catch (InvocationTargetException e) {
                // Throwing the cause surfaces the exception raised inside the invoked method
                // instead of the reflection wrapper, so the initialization error shows the real
                // failure.
                throw e.getCause();
            }

            resourcePackage = packageName;
        } catch (Throwable t) {
            throw rethrow(t);
        }
		
		// Runs only after the package name is set. If the lookup above throws, this assignment
		// never happens and the class is left uninitialized.
		resourceIdCache = new Hashtable<String, Long>();
	}
	
	/**
	 * Resolves a resource whose name the caller supplies and parses it with
	 * ViewDimensions.parseDimension. It checks resourceIdCache first and stores only successful
	 * parses. Every failing step returns ViewDimensions.defaultDimension. After one success, later
	 * calls with the same name skip all reflection and return the cached value, even if the
	 * underlying resource changes. Exceptions caught by the per-step handlers end in the default.
	 * Errors, and failures outside those handlers, leave through rethrow.
	 */
	public static long lookupLongResource(String integerResourceName) {
		try {
            // A cache hit returns at once and is unboxed to long. No reflective call or decoding
            // happens on this path.
            Long cachedValue = (Long) resourceIdCache.get(integerResourceName);
            if (cachedValue != null) return cachedValue;

            // This is the value every early return below hands back. It changes only once the
            // final getter and parse succeed.
            Long resolvedValue = ViewDimensions.defaultDimension;

            android.content.Context ctx = null;
            try {
                ctx = com.solvavo.android.KonyMain.getAppContext();
            } catch (Exception e) {
                return resolvedValue;
            }

            // Builds a class name one code point at a time. GlyphCodec.of picks a codec, toValue
            // maps the code point to a number, the term classKey ^ position is subtracted, and
            // fromValue maps the result back. With a key of 5, positions 0, 1 and 2 subtract 5, 4
            // and 7.
            short classKey = (short) (KeyVault.key() ^ 0xc6d);
            // The buffer holds at most 23 code points. A longer sequence would raise
            // ArrayIndexOutOfBoundsException outside the per-step handlers, and it would leave
            // through rethrow rather than yielding the default. The same limit applies to every
            // fixed-size buffer in this class.
            int[] classCodes = new int[23];
            EncodedReader classReader = new EncodedReader("");
            int classLength = 0;
            while (classReader.hasNext()) {
                int codePoint = classReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                classCodes[classLength] = codec.fromValue(codec.toValue(codePoint) - (classKey ^ classLength));
                classLength++;
            }
            String classNameAndroid = new String(classCodes, 0, classLength);
            Class<?> ctxClazz;
            Class<?>[] getResParamTypes;
            Object[] getResParamValues;
            try {
                // Class.forName turns a missing class into ClassNotFoundException. The catch
                // converts it to the default instead of letting it propagate.
                ctxClazz = Class.forName(classNameAndroid);
                getResParamTypes = new Class<?>[0];
                getResParamValues = new Object[0];
            } catch (Exception e) {
                return resolvedValue;
            }

            // This decoded name selects a no-argument method that is invoked on the context. Its
            // result is cast to Resources, so any other return type ends in the default through
            // ClassCastException.
            String nameAndroid0 = PairDecoder.decode("", (short) (PcgRandom.key() ^ 0xffff88aa), (short) (PcgRandom.key() ^ 0xffff94de));
            Resources res;
            try {
                Method getRes = ctxClazz.getMethod(nameAndroid0, getResParamTypes);
                Object result;
                try {
                    getRes.setAccessible(true);
                    result = getRes.invoke(ctx, getResParamValues);
                } catch (InvocationTargetException e) {
                    // Rethrowing the cause sends an Exception raised by the invoked method to the
                    // enclosing catch and the default. An Error skips that catch and reaches the
                    // outer rethrow.
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) {
                return resolvedValue;
            }

            // This decoded string becomes the resource type argument of getIdentifier, between the
            // caller's name and resourcePackage.
            String nameAndroid1 = ResourceDecoder.decode("", (short) (KeyProviderA.key() ^ 0xffffb096), (short) (KeyProviderA.key() ^ 0xffffb61a));
            int resId;
            try {
                // getIdentifier returns 0 when nothing matches; it does not throw. A missing name
                // therefore passes through here, and the zero identifier reaches the value getter,
                // whose failure then yields the default.
                resId = res.getIdentifier(integerResourceName, nameAndroid1, resourcePackage);
            } catch (Exception e) { return resolvedValue; }

            // The subtracted term is keys[i % keys.length] ^ (valueClassKey + i), because + binds
            // tighter than ^ in Java. If keys[0] were 9 and the key 4, position 0 would subtract 9
            // ^ 4 = 13. The short key widens to int before the addition.
            short valueClassKey = (short) (KeyVault.key() ^ 0x2279);
            int[] valueClassCodes = new int[23];
            EncodedReader valueClassReader = new EncodedReader("");
            int valueClassLength = 0;
            while (valueClassReader.hasNext()) {
                int codePoint = valueClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                valueClassCodes[valueClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[valueClassLength % KeyTable.keys.length] ^ valueClassKey + valueClassLength));
                valueClassLength++;
            }
            String classNameAndroid2 = new String(valueClassCodes, 0, valueClassLength);
            Class<?> resClazz;
            Class<?>[] getStringParamTypes;
            Object[] getStringParamValues;
            try {
                resClazz = Class.forName(classNameAndroid2);
                // The getter takes one primitive int. The identifier is boxed into the argument
                // array and unboxed again by invoke.
                getStringParamTypes = new Class<?>[]{ Integer.TYPE };
                getStringParamValues = new Object[]{ Integer.valueOf(resId) };
            } catch (Exception e) { return resolvedValue; }

            String methodNameGetString = ReflectionUtil.decodeWithOffset("", (short) (KeyProviderB.key() ^ 0xffff9058), (short) (KeyProviderB.key() ^ 0xffffe11e));
            try {
                Method getString = resClazz.getMethod(methodNameGetString, getStringParamTypes);
                Object intValue;
                try {
                    getString.setAccessible(true);
                    // The getter is invoked with the application context as receiver and the
                    // identifier as its only argument, and its result is treated as a String.
                    intValue = getString.invoke(ctx, getStringParamValues);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // If the cast or parseDimension throws, resolvedValue keeps the default, the put
                // is skipped and nothing is cached.
                resolvedValue = ViewDimensions.parseDimension((String) intValue);
                // The cache is written only here, after a successful parse, so every stored entry
                // comes from a real resource value.
                resourceIdCache.put(integerResourceName, resolvedValue);
            } catch (Exception e) {
                // default remains
            }

            return resolvedValue;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Derives a style code from two string values read under one identifier with different
     * getters. A match of the first value with a decoded word gives 3 when getTypeface returns
     * Typeface.DEFAULT_BOLD and 2 otherwise; these are the values of Typeface.BOLD_ITALIC and
     * Typeface.ITALIC. Otherwise, a match of the second value with another word gives -1, which is
     * no Typeface style. Everything else, including any failed step, gives Typeface.NORMAL (0).
     */
    public static int getFontStyle() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return Typeface.NORMAL; }

            // Unlike most getters, the context class name comes from NameDecoder rather than an
            // inline loop. The getResources-style method name comes from its decodeMethodName.
            String contextClassName = NameDecoder.decodeClassName("", (short) (PcgRandom.key() ^ 0xffff9471));
            Class<?> contextClass;
            Class<?>[] noParamTypes;
            Object[] noParams;
            try {
                contextClass = Class.forName(contextClassName);
                noParamTypes = new Class<?>[0];
                noParams = new Object[0];
            } catch (Exception e) { return Typeface.NORMAL; }

            String getResourcesName = NameDecoder.decodeMethodName("", (short) (PcgRandom.key() ^ 0xfffffb73));
            Resources res;
            try {
                Method getRes = contextClass.getMethod(getResourcesName, noParamTypes);
                Object result;
                try {
                    getRes.setAccessible(true);
                    result = getRes.invoke(ctx, noParams);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return Typeface.NORMAL; }

            // The resource name comes from PairDecoder with two keys. The type string is built by
            // the loop below.
            String resourceName = PairDecoder.decode("", (short) (RandomSource.key() ^ 0x1a53), (short) (RandomSource.key() ^ 0x2c74));
            // Each type code point becomes toValue - (typeKey + i) + typeOffset. With typeKey 10
            // and typeOffset 3, position 2 shifts by -12 + 3 = -9.
            short typeKey = (short) (KeyVault.key() ^ 0x2e05);
            short typeOffset = (short) (KeyVault.key() ^ 0x338b);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeLength) + typeOffset);
                typeLength++;
            }
            String resourceType = new String(typeCodes, 0, typeLength);
            int resId;
            // resId serves both string lookups below, so both values come from the same resource
            // identifier, read by different getters.
            try { resId = res.getIdentifier(resourceName, resourceType, resourcePackage); } catch (Exception e) { return Typeface.NORMAL; }

            short valueClassKey = (short) (MersenneTwisterRandom.key() ^ 0xffff8319);
            int[] valueClassCodes = new int[23];
            EncodedReader valueClassReader = new EncodedReader("");
            int valueClassLength = 0;
            while (valueClassReader.hasNext()) {
                int codePoint = valueClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The term keys[i % keys.length] ^ (valueClassKey + i) cycles through the key
                // table. With four entries, position 5 would use keys[1].
                valueClassCodes[valueClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[valueClassLength % KeyTable.keys.length] ^ valueClassKey + valueClassLength));
                valueClassLength++;
            }
            String valueClassName = new String(valueClassCodes, 0, valueClassLength);
            Class<?> valueClass;
            Class<?>[] intParamTypes;
            Object[] resIdParams;
            try {
                valueClass = Class.forName(valueClassName);
                intParamTypes = new Class<?>[]{ Integer.TYPE };
                resIdParams = new Object[]{ Integer.valueOf(resId) };
            } catch (Exception e) { return Typeface.NORMAL; }

            String getterName = ReflectionUtil.decodeWithOffset("", (short) (RandomSource.key() ^ 0x65e7), (short) (RandomSource.key() ^ 0x283e));
            // A null return reaches equalsIgnoreCase below, throws NullPointerException there, and
            // gives NORMAL through that catch.
            String style0;
            try {
                Method getter = valueClass.getMethod(getterName, intParamTypes);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(ctx, resIdParams);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                style0 = (String) result;
            } catch (Exception e) { return Typeface.NORMAL; }

            String bStr = StringDecoder.decodeMixed("", (short) (RandomSource.key() ^ 0x4410), (short) (RandomSource.key() ^ 0x165c));
            try {
                // The comparison ignores case. getTypeface runs a second complete reflective
                // lookup here. Any failure inside it returns Typeface.DEFAULT, which is not
                // DEFAULT_BOLD, so a match then yields 2.
                if (style0.equalsIgnoreCase(bStr)) {
                    return getTypeface() == Typeface.DEFAULT_BOLD ? 3 : 2;
                }
            } catch (Exception e) { return Typeface.NORMAL; }

            // This branch runs only when the first value does not match. Its getter may come from
            // a different class, but it still receives the same resId.
            String secondClassName = KeyTable.decodeLabel("", (short) (KeyProviderB.key() ^ 0xffff8952));
            Class<?> secondClass;
            Class<?>[] secondParamTypes;
            Object[] secondParams;
            try {
                secondClass = Class.forName(secondClassName);
                secondParamTypes = new Class<?>[]{ Integer.TYPE };
                secondParams = new Object[]{ Integer.valueOf(resId) };
            } catch (Exception e) { return Typeface.NORMAL; }

            short secondGetterKey = (short) (RandomSource.key() ^ 0x6607);
            int[] secondGetterCodes = new int[9];
            EncodedReader secondGetterReader = new EncodedReader("");
            int secondGetterLength = 0;
            while (secondGetterReader.hasNext()) {
                int codePoint = secondGetterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Here the position term is added, not subtracted: value + (secondGetterKey ^ i).
                // With a key of 6, positions 0 to 2 add 6, 7 and 4.
                secondGetterCodes[secondGetterLength] = codec.fromValue((secondGetterKey ^ secondGetterLength) + codec.toValue(codePoint));
                secondGetterLength++;
            }
            String secondGetterName = new String(secondGetterCodes, 0, secondGetterLength);
            String style1;
            try {
                Method getter = secondClass.getMethod(secondGetterName, secondParamTypes);
                Object result;
                try {
                    getter.setAccessible(true);
                    result = getter.invoke(ctx, secondParams);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                style1 = (String) result;
            } catch (Exception e) { return Typeface.NORMAL; }

            String aStr = TextDecoder.decode("", (short) (KeyProviderC.key() ^ 0x56c9), (short) (KeyProviderC.key() ^ 0x6c18));
            try {
                // A non-matching value gives NORMAL. A null one throws inside this try, and the
                // method still returns NORMAL after the catch.
                if (style1.equalsIgnoreCase(aStr)) return -1;
                return Typeface.NORMAL;
            } catch (Exception e) {
                // falls back to the default style
            }
            return Typeface.NORMAL;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Reads a string resource and parses it with Integer.parseInt, returning NOT_SET when any step
     * fails. No range check is applied: "42" gives 42, "-7" gives -7, and "4.5" throws
     * NumberFormatException and gives -1.
     */
    public static int getIntResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return NOT_SET; }

            short contextClassKey = (short) (SeedProvider.key() ^ 0x5714);
            short contextClassStep = (short) (SeedProvider.key() ^ 0x60bc);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The position term is ((i * step) ^ key), added to each value. Multiplication
                // binds first, so with step 3 and key 1, position 2 adds 6 ^ 1 = 7.
                contextClassCodes[contextClassLength] = codec.fromValue((contextClassLength * contextClassStep ^ contextClassKey) + codec.toValue(codePoint));
                contextClassLength++;
            }
            String contextClassName = new String(contextClassCodes, 0, contextClassLength);
            Class<?> contextClass;
            Class<?>[] noParamTypes;
            Object[] noParams;
            try {
                contextClass = Class.forName(contextClassName);
                noParamTypes = new Class<?>[0];
                noParams = new Object[0];
            } catch (Exception e) { return NOT_SET; }

            // StringDecoder supplies the name of the no-argument method whose result is cast to
            // Resources.
            String getResourcesName = StringDecoder.decode("", (short) (SeedProvider.key() ^ 0x51aa));
            Resources res;
            try {
                Method getRes = contextClass.getMethod(getResourcesName, noParamTypes);
                Object result;
                try {
                    getRes.setAccessible(true);
                    result = getRes.invoke(ctx, noParams);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return NOT_SET; }

            String resourceName = KeyTable.decodeToken("", (short) (MersenneTwisterRandom.key() ^ 0xffffac44));
            short typeKey = (short) (RandomSource.key() ^ 0x1211);
            short typeOffset = (short) (RandomSource.key() ^ 0x2be4);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds typeKey + i + typeOffset to each value. With typeKey 2 and typeOffset 5,
                // position 1 adds 8.
                typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(codePoint) + typeOffset);
                typeLength++;
            }
            String resourceType = new String(typeCodes, 0, typeLength);
            int id;
            // resourceName and resourceType fill the first two getIdentifier parameters. The
            // package is always the one fixed at class initialization.
            try { id = res.getIdentifier(resourceName, resourceType, resourcePackage); } catch (Exception e) { return NOT_SET; }

            String valueClassName = KeyTable.decodeEntry("", (short) (KeyProviderC.key() ^ 0x5294));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(valueClassName);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return NOT_SET; }

            short getterKey = (short) (KeyProviderC.key() ^ 0x1478);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts twice the key plus the position. With key 3, position 4 subtracts 10.
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterKey + getterKey + getterLength));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            try {
                Method getInt = valueClass.getMethod(m1, pt2);
                Object iv;
                try {
                    getInt.setAccessible(true);
                    iv = getInt.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A null result makes parseInt throw NumberFormatException, and a non-String gives
                // ClassCastException. Both are caught below and yield NOT_SET.
                return Integer.parseInt((String) iv);
            } catch (Exception e) {
                // falls back to NOT_SET
            }
            return NOT_SET;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses an int resource and keeps it only when it is positive. "25" gives 25, while "0", "-3"
     * or text that does not parse give DEFAULT_INT_10. Every failing step returns that same
     * default, so callers always get a positive number.
     */
    public static int getPositiveIntResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_INT_10; }

            String contextClassName = KeyTable.decodeName("", (short) (PcgRandom.key() ^ 0xfffffce9));
            Class<?> contextClass;
            Class<?>[] noParamTypes;
            Object[] noParams;
            try {
                contextClass = Class.forName(contextClassName);
                noParamTypes = new Class<?>[0];
                noParams = new Object[0];
            } catch (Exception e) { return DEFAULT_INT_10; }

            short getResourcesKey = (short) (SeedProvider.key() ^ 0x6a57);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds three times the key plus the position. The short key widens to int, so with
                // key 4, positions 0 and 1 add 12 and 13, and large keys are not cut back to 16
                // bits.
                getResourcesCodes[getResourcesLength] = codec.fromValue(getResourcesKey + getResourcesKey + getResourcesKey + getResourcesLength + codec.toValue(codePoint));
                getResourcesLength++;
            }
            String getResourcesName = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method getRes = contextClass.getMethod(getResourcesName, noParamTypes);
                Object result;
                try {
                    getRes.setAccessible(true);
                    result = getRes.invoke(ctx, noParams);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return DEFAULT_INT_10; }

            short resourceNameKey = (short) (KeyProviderC.key() ^ 0x1e7);
            int[] resourceNameCodes = new int[27];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The resource name can be up to 27 code points. Each is reduced by key ^
                // position.
                resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameKey ^ resourceNameLength));
                resourceNameLength++;
            }
            String resourceName = new String(resourceNameCodes, 0, resourceNameLength);
            // PairDecoder provides the resource type passed to getIdentifier.
            String resourceType = PairDecoder.decode("", (short) (KeyProviderB.key() ^ 0xffffaf39), (short) (KeyProviderB.key() ^ 0xffffbb99));
            int id;
            try { id = res.getIdentifier(resourceName, resourceType, resourcePackage); } catch (Exception e) { return DEFAULT_INT_10; }

            String valueClassName = ResourceDecoder.decode("", (short) (KeyProviderC.key() ^ 0x265), (short) (KeyProviderC.key() ^ 0x1ca4));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(valueClassName);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return DEFAULT_INT_10; }

            short getterKey = (short) (SeedProvider.key() ^ 0x4641);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // As in the other table-based loops, + binds before ^. The subtracted term is
                // keys[i % keys.length] ^ (getterKey + i).
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[getterLength % KeyTable.keys.length] ^ getterKey + getterLength));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            try {
                Method getInt = valueClass.getMethod(m1, pt2);
                Object iv;
                try {
                    getInt.setAccessible(true);
                    iv = getInt.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int val = Integer.parseInt((String) iv);
                // Zero counts as unset here, unlike getNonNegativeIntResource, which keeps it.
                return val > 0 ? val : DEFAULT_INT_10;
            } catch (Exception e) {
                // falls back to the default
            }
            return DEFAULT_INT_10;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Follows getPositiveIntResource with a default of 20, but has no outer Throwable handler. It
     * declares throws Throwable. An Error from a reflective call, or an index error from a decode
     * loop, reaches the caller unchanged, so callers must catch Throwable.
     */
    public static int getFallbackIntResource() throws Throwable {
        Context ctx;
        try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_INT_20; }

        short contextClassKey = (short) (KeyVault.key() ^ 0x3ad4);
        short contextClassStep = (short) (KeyVault.key() ^ 0x1d3d);
        int[] contextClassCodes = new int[23];
        EncodedReader contextClassReader = new EncodedReader("");
        int contextClassLength = 0;
        while (contextClassReader.hasNext()) {
            int codePoint = contextClassReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Adds ((i * step) ^ key) to each value. With step 2 and key 5, position 3 adds 6 ^ 5
            // = 3.
            contextClassCodes[contextClassLength] = codec.fromValue((contextClassLength * contextClassStep ^ contextClassKey) + codec.toValue(codePoint));
            contextClassLength++;
        }
        String contextClassName = new String(contextClassCodes, 0, contextClassLength);
        Class<?> contextClass;
        Class<?>[] noParamTypes;
        Object[] noParams;
        try {
            contextClass = Class.forName(contextClassName);
            noParamTypes = new Class<?>[0];
            noParams = new Object[0];
        } catch (Exception e) { return DEFAULT_INT_20; }

        short getResourcesKey = (short) (PcgRandom.key() ^ 0xffffbabc);
        int[] getResourcesCodes = new int[12];
        EncodedReader getResourcesReader = new EncodedReader("");
        int getResourcesLength = 0;
        while (getResourcesReader.hasNext()) {
            int codePoint = getResourcesReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            int decoded = codec.toValue(codePoint);
            // Adds keys[i % keys.length] ^ (2 * key + i) to the value already taken from toValue.
            getResourcesCodes[getResourcesLength] = codec.fromValue((KeyTable.keys[getResourcesLength % KeyTable.keys.length] ^ getResourcesKey + getResourcesKey + getResourcesLength) + decoded);
            getResourcesLength++;
        }
        String getResourcesName = new String(getResourcesCodes, 0, getResourcesLength);
        Resources res;
        try {
            Method getRes = contextClass.getMethod(getResourcesName, noParamTypes);
            Object result;
            try {
                getRes.setAccessible(true);
                result = getRes.invoke(ctx, noParams);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            res = (Resources) result;
        } catch (Exception e) { return DEFAULT_INT_20; }

        short resourceNameKey = (short) (KeyProviderB.key() ^ 0xffffea76);
        int[] resourceNameCodes = new int[10];
        EncodedReader resourceNameReader = new EncodedReader("");
        int resourceNameLength = 0;
        while (resourceNameReader.hasNext()) {
            int codePoint = resourceNameReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Up to ten code points, each reduced by key + position. With key 7, position 2
            // subtracts 9.
            resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameKey + resourceNameLength));
            resourceNameLength++;
        }
        String p0 = new String(resourceNameCodes, 0, resourceNameLength);
        // LabelDecoder yields the resource type for getIdentifier.
        String p1 = LabelDecoder.decode("", (short) (KeyProviderB.key() ^ 0xffffe5c3), (short) (KeyProviderB.key() ^ 0xffffd471));
        int id;
        // Without an outer handler, an Error thrown by getIdentifier propagates from this method.
        // Only Exceptions map to the default.
        try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return DEFAULT_INT_20; }

        String m0 = KeyTable.decodeEntry("", (short) (KeyProviderB.key() ^ 0xffffa4d8));
        Class<?> valueClass;
        Class<?>[] pt2;
        Object[] pv2;
        try {
            valueClass = Class.forName(m0);
            pt2 = new Class<?>[]{ Integer.TYPE };
            pv2 = new Object[]{ Integer.valueOf(id) };
        } catch (Exception e) { return DEFAULT_INT_20; }

        String m1 = KeyTable.decodeName("", (short) (RandomSource.key() ^ 0x2752));
        try {
            Method getInt = valueClass.getMethod(m1, pt2);
            Object iv;
            try {
                getInt.setAccessible(true);
                iv = getInt.invoke(ctx, pv2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int val = Integer.parseInt((String) iv);
            // "7" gives 7, while "0" and "-1" give DEFAULT_INT_20.
            return val > 0 ? val : DEFAULT_INT_20;
        } catch (Exception e) {
            // falls back to the default
        }
        return DEFAULT_INT_20;
    }

    /**
     * Parses a string resource with Long.parseLong and returns it only when it is positive,
     * otherwise DEFAULT_LONG_15. Values beyond int range, such as "5000000000", parse and return
     * normally.
     */
    public static long getLongResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_LONG_15; }

            String n0 = StringDecoder.decodeKeyed("", (short) (MersenneTwisterRandom.key() ^ 0xffffef52), (short) (MersenneTwisterRandom.key() ^ 0xffffadfd));
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return DEFAULT_LONG_15; }

            short getResourcesKey = (short) (PcgRandom.key() ^ 0xffff84f6);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int decoded = codec.toValue(codePoint);
                // Adds keys[i % keys.length] ^ (2 * key + i). Because it uses the same shape and
                // key source as getFallbackIntResource, only the mask differs.
                getResourcesCodes[getResourcesLength] = codec.fromValue((KeyTable.keys[getResourcesLength % KeyTable.keys.length] ^ getResourcesKey + getResourcesKey + getResourcesLength) + decoded);
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return DEFAULT_LONG_15; }

            short resourceNameKey = (short) (KeyProviderB.key() ^ 0xfffff605);
            int[] resourceNameCodes = new int[20];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The resource name fits in 20 code points. Each is reduced by key + position.
                resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameKey + resourceNameLength));
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            short typeKey = (short) (KeyProviderA.key() ^ 0xffffabdb);
            short typeOffset = (short) (KeyProviderA.key() ^ 0xffff8726);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds typeKey + i + typeOffset. The offset is applied at every position, not only
                // the first.
                typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(codePoint) + typeOffset);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return DEFAULT_LONG_15; }

            String m0 = KeyTable.decodeEntry("", (short) (KeyProviderA.key() ^ 0xffffa225));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return DEFAULT_LONG_15; }

            String m1 = KeyTable.decodeName("", (short) (KeyProviderC.key() ^ 0x4975));
            try {
                Method getLong = valueClass.getMethod(m1, pt2);
                Object lv;
                try {
                    getLong.setAccessible(true);
                    lv = getLong.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                long val = Long.parseLong((String) lv);
                // "30" gives 30, while "0", "-4" or "x" give 15.
                return val > 0 ? val : DEFAULT_LONG_15;
            } catch (Exception e) {
                // falls back to the default
            }
            return DEFAULT_LONG_15;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Turns a string resource into a colour int with ColorParser.parseColor and returns
     * Color.BLACK when any step throws, parseColor included. Like getFallbackIntResource, it has
     * no outer handler and declares throws Throwable, so Errors and decode-loop index errors reach
     * the caller.
     */
    public static int getColorResource() throws Throwable {
        Context ctx;
        try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return Color.BLACK; }

        short contextClassKey = (short) (KeyProviderC.key() ^ 0xa7e);
        short contextClassOffset = (short) (KeyProviderC.key() ^ 0x3361);
        int[] contextClassCodes = new int[23];
        EncodedReader contextClassReader = new EncodedReader("");
        int contextClassLength = 0;
        while (contextClassReader.hasNext()) {
            int codePoint = contextClassReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Each value is shifted by key + i - offset. With key 9 and offset 4, position 1 adds
            // 6.
            contextClassCodes[contextClassLength] = codec.fromValue(contextClassKey + contextClassLength + codec.toValue(codePoint) - contextClassOffset);
            contextClassLength++;
        }
        String n0 = new String(contextClassCodes, 0, contextClassLength);
        Class<?> c;
        Class<?>[] pt;
        Object[] pv;
        try {
            c = Class.forName(n0);
            pt = new Class<?>[0];
            pv = new Object[0];
        } catch (Exception e) { return Color.BLACK; }

        // KeyTable.decodeLabel supplies the no-argument method whose result is cast to Resources.
        String nGet = KeyTable.decodeLabel("", (short) (KeyVault.key() ^ 0x2f54));
        Resources res;
        try {
            Method mGet = c.getMethod(nGet, pt);
            Object result;
            try {
                mGet.setAccessible(true);
                result = mGet.invoke(ctx, pv);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            res = (Resources) result;
        } catch (Exception e) { return Color.BLACK; }

        short resourceNameKey = (short) (KeyProviderC.key() ^ 0x2c43);
        int[] resourceNameCodes = new int[10];
        EncodedReader resourceNameReader = new EncodedReader("");
        int resourceNameLength = 0;
        while (resourceNameReader.hasNext()) {
            int codePoint = resourceNameReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Adds key ^ position to each of up to ten code points.
            resourceNameCodes[resourceNameLength] = codec.fromValue((resourceNameKey ^ resourceNameLength) + codec.toValue(codePoint));
            resourceNameLength++;
        }
        String p0 = new String(resourceNameCodes, 0, resourceNameLength);
        String p1 = TextDecoder.decode("", (short) (KeyProviderB.key() ^ 0xffffaee0), (short) (KeyProviderB.key() ^ 0xffffe111));
        int id;
        try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return Color.BLACK; }

        short valueClassKey = (short) (KeyProviderB.key() ^ 0xffff96cb);
        short valueClassStep = (short) (KeyProviderB.key() ^ 0xffffbc62);
        int[] valueClassCodes = new int[23];
        EncodedReader valueClassReader = new EncodedReader("");
        int valueClassLength = 0;
        while (valueClassReader.hasNext()) {
            int codePoint = valueClassReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Subtracts keys[i % keys.length] ^ (i * step + key). With step 2, key 1 and keys[1] =
            // 3, position 1 subtracts 3 ^ 3 = 0.
            valueClassCodes[valueClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[valueClassLength % KeyTable.keys.length] ^ valueClassLength * valueClassStep + valueClassKey));
            valueClassLength++;
        }
        String m0 = new String(valueClassCodes, 0, valueClassLength);
        Class<?> valueClass;
        Class<?>[] pt2;
        Object[] pv2;
        try {
            valueClass = Class.forName(m0);
            pt2 = new Class<?>[]{ Integer.TYPE };
            pv2 = new Object[]{ Integer.valueOf(id) };
        } catch (Exception e) { return Color.BLACK; }

        short getterKey = (short) (KeyProviderB.key() ^ 0xfffff634);
        int[] getterCodes = new int[9];
        EncodedReader getterReader = new EncodedReader("");
        int getterLength = 0;
        while (getterReader.hasNext()) {
            int codePoint = getterReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Subtracts three times the key plus the position.
            getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterKey + getterKey + getterKey + getterLength));
            getterLength++;
        }
        String m1 = new String(getterCodes, 0, getterLength);
        try {
            Method getColor = valueClass.getMethod(m1, pt2);
            Object cv;
            try {
                getColor.setAccessible(true);
                cv = getColor.invoke(ctx, pv2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // A null or non-String result throws before or inside parseColor and lands in the
            // catch, giving Color.BLACK.
            return ColorParser.parseColor((String) cv);
        } catch (Exception e) {
            // falls back to black
        }
        return Color.BLACK;
    }

    /**
     * Returns Typeface.DEFAULT_BOLD when a string resource equals a decoded word, ignoring case,
     * and Typeface.DEFAULT otherwise, including after any failed step. getFontStyle calls this
     * method, so changing it changes whether getFontStyle returns 3 or 2.
     */
    public static Typeface getTypeface() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return Typeface.DEFAULT; }

            short contextClassKey = (short) (MersenneTwisterRandom.key() ^ 0xffffeabb);
            short contextClassStep = (short) (MersenneTwisterRandom.key() ^ 0xffffe2b4);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts keys[i % keys.length] ^ (i * step + key). The product and sum are
                // computed before the XOR.
                contextClassCodes[contextClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[contextClassLength % KeyTable.keys.length] ^ contextClassLength * contextClassStep + contextClassKey));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return Typeface.DEFAULT; }

            short getResourcesKey = (short) (PcgRandom.key() ^ 0xffffc1a9);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts three times the key plus the position. With key 2, position 0
                // subtracts 6.
                getResourcesCodes[getResourcesLength] = codec.fromValue(codec.toValue(codePoint) - (getResourcesKey + getResourcesKey + getResourcesKey + getResourcesLength));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return Typeface.DEFAULT; }

            short resourceNameKey = (short) (KeyProviderB.key() ^ 0xffffe18d);
            short resourceNameStep = (short) (KeyProviderB.key() ^ 0xfffff4e0);
            int[] resourceNameCodes = new int[11];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds ((i * step) ^ key) to each of up to eleven code points.
                resourceNameCodes[resourceNameLength] = codec.fromValue((resourceNameLength * resourceNameStep ^ resourceNameKey) + codec.toValue(codePoint));
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            short typeKey = (short) (RandomSource.key() ^ 0x619b);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int decoded = codec.toValue(codePoint);
                // Adds keys[i % keys.length] ^ (2 * typeKey + i) to the value from toValue.
                typeCodes[typeLength] = codec.fromValue((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength) + decoded);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return Typeface.DEFAULT; }

            String m0 = KeyTable.decodeToken("", (short) (RandomSource.key() ^ 0x3fd6));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return Typeface.DEFAULT; }

            String m1 = LabelDecoder.decode("", (short) (KeyProviderA.key() ^ 0xffffce99), (short) (KeyProviderA.key() ^ 0xffffa609));
            String sv;
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object result;
                try {
                    getString.setAccessible(true);
                    result = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                sv = (String) result;
            } catch (Exception e) { return Typeface.DEFAULT; }

            String bold = KeyTable.decodeEntry("", (short) (KeyProviderC.key() ^ 0x6bed));
            try {
                // A null value throws inside this try and falls through to Typeface.DEFAULT, as a
                // mismatch does.
                if (sv.equalsIgnoreCase(bold)) {
                    return Typeface.DEFAULT_BOLD;
                }
            } catch (Exception e) {
                // falls back to the default typeface
            }
            return Typeface.DEFAULT;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses a string resource with Float.valueOf and returns a boxed Float, or 14.0F on failure.
     * The default is a literal, not one of the constants. Float.valueOf accepts forms such as
     * "1e2", "NaN" and "Infinity", which return 100.0, NaN and positive infinity, and no range
     * check follows.
     */
    public static Float getFloatResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return 14.0F; }

            short contextClassKey = (short) (RandomSource.key() ^ 0x51ee);
            short contextClassStep = (short) (RandomSource.key() ^ 0x5c27);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds ((i * step) ^ key). With step 1 and key 4, positions 0 to 2 add 4, 5 and 6.
                contextClassCodes[contextClassLength] = codec.fromValue((contextClassLength * contextClassStep ^ contextClassKey) + codec.toValue(codePoint));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return 14.0F; }

            short getResourcesKey = (short) (SeedProvider.key() ^ 0x6e26);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int decoded = codec.toValue(codePoint);
                // Adds keys[i % keys.length] ^ (2 * key + i) to each decoded value.
                getResourcesCodes[getResourcesLength] = codec.fromValue((KeyTable.keys[getResourcesLength % KeyTable.keys.length] ^ getResourcesKey + getResourcesKey + getResourcesLength) + decoded);
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return 14.0F; }

            short resourceNameKey = (short) (SeedProvider.key() ^ 0x1ef7);
            int[] resourceNameCodes = new int[9];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // The resource name has at most nine code points. Each is reduced by key +
                // position.
                resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameKey + resourceNameLength));
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            short typeKey = (short) (SeedProvider.key() ^ 0x26fe);
            short typeOffset = (short) (SeedProvider.key() ^ 0x403c);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds typeKey + i + typeOffset to each value of the type string.
                typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(codePoint) + typeOffset);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return 14.0F; }

            String m0 = KeyTable.decodeEntry("", (short) (KeyVault.key() ^ 0x5b8a));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return 14.0F; }

            String m1 = KeyTable.decodeName("", (short) (KeyProviderA.key() ^ 0xffffd342));
            try {
                Method getFloat = valueClass.getMethod(m1, pt2);
                Object fv;
                try {
                    getFloat.setAccessible(true);
                    fv = getFloat.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A null value makes Float.valueOf throw NullPointerException, which is caught and
                // gives 14.0F.
                return Float.valueOf((String) fv);
            } catch (Exception e) {
                // falls back to the default
            }
            return 14.0F;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Returns true only when the fetched string equals a word built in a four-slot buffer,
     * ignoring case. A failed step, a null value or a mismatch gives false.
     */
    public static boolean isResourceMatch() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return false; }

            short contextClassKey = (short) (SeedProvider.key() ^ 0x22fd);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds twice the key plus the position. With key 3, position 2 adds 8.
                contextClassCodes[contextClassLength] = codec.fromValue(contextClassKey + contextClassKey + contextClassLength + codec.toValue(codePoint));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return false; }

            short getResourcesKey = (short) (RandomSource.key() ^ 0x4241);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds key ^ position to each of up to twelve code points.
                getResourcesCodes[getResourcesLength] = codec.fromValue((getResourcesKey ^ getResourcesLength) + codec.toValue(codePoint));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return false; }

            // TextDecoder supplies the resource name, and the loop below builds the type.
            String p0 = TextDecoder.decode("", (short) (MersenneTwisterRandom.key() ^ 0xffffa1fd), (short) (MersenneTwisterRandom.key() ^ 0xffffc872));
            short typeKey = (short) (MersenneTwisterRandom.key() ^ 0xffffbe66);
            short typeStep = (short) (MersenneTwisterRandom.key() ^ 0xffffe818);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts keys[i % keys.length] ^ (i * step + key).
                typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeLength * typeStep + typeKey));
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return false; }

            String m0 = KeyTable.decodeValue("", (short) (RandomSource.key() ^ 0x1622));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return false; }

            String m1 = StringDecoder.decodeKeyed("", (short) (SeedProvider.key() ^ 0x1b8d), (short) (SeedProvider.key() ^ 0x45b2));
            String sv;
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object result;
                try {
                    getString.setAccessible(true);
                    result = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                sv = (String) result;
            } catch (Exception e) { return false; }

            short mappingKey = (short) (KeyProviderC.key() ^ 0x78b1);
            int[] mappingCodes = new int[4];
            EncodedReader mappingReader = new EncodedReader("");
            int mappingLength = 0;
            while (mappingReader.hasNext()) {
                int codePoint = mappingReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int decoded = codec.toValue(codePoint);
                // Adds keys[i % keys.length] ^ (2 * key + i). At most four code points fit, so the
                // comparison word is at most four characters.
                mappingCodes[mappingLength] = codec.fromValue((KeyTable.keys[mappingLength % KeyTable.keys.length] ^ mappingKey + mappingKey + mappingLength) + decoded);
                mappingLength++;
            }
            String mapping = new String(mappingCodes, 0, mappingLength);
            try {
                // A null sv throws here and is caught, giving false.
                return sv.equalsIgnoreCase(mapping);
            } catch (Exception e) {
                // falls back to false
            }
            return false;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Same chain as isResourceMatch, but the class, getter and comparison word come from decoder
     * helpers. It is true only on a case-insensitive match.
     */
    public static boolean isFlagEnabled() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return false; }

            short contextClassKey = (short) (MersenneTwisterRandom.key() ^ 0xffffe6dc);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds three times the key plus the position.
                contextClassCodes[contextClassLength] = codec.fromValue(contextClassKey + contextClassKey + contextClassKey + contextClassLength + codec.toValue(codePoint));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return false; }

            String nGet = NameDecoder.decodeMethodName("", (short) (RandomSource.key() ^ 0x3181));
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return false; }

            // nameType fills getIdentifier's name parameter and pkg its type parameter. The
            // package argument is still resourcePackage.
            String nameType = PairDecoder.decode("", (short) (PcgRandom.key() ^ 0xffffa49c), (short) (PcgRandom.key() ^ 0xffff83d6));
            String pkg = ResourceDecoder.decode("", (short) (SeedProvider.key() ^ 0x7283), (short) (SeedProvider.key() ^ 0xf6));
            int id;
            try { id = res.getIdentifier(nameType, pkg, resourcePackage); } catch (Exception e) { return false; }

            String m0 = SymbolDecoder.decodeClassName("", (short) (KeyVault.key() ^ 0x75));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return false; }

            String m1 = ReflectionUtil.decodeWithOffset("", (short) (SeedProvider.key() ^ 0x6443), (short) (SeedProvider.key() ^ 0x78e9));
            String fv;
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object result;
                try {
                    getString.setAccessible(true);
                    result = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                fv = (String) result;
            } catch (Exception e) { return false; }

            String flag = StringDecoder.decodeMixed("", (short) (RandomSource.key() ^ 0x4da6), (short) (RandomSource.key() ^ 0x458f));
            try {
                // equalsIgnoreCase returns false when flag is null. A null fv throws and ends in
                // false below.
                return fv.equalsIgnoreCase(flag);
            } catch (Exception e) {
                // falls back to false
            }
            return false;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses a long and returns it when positive, otherwise DEFAULT_LONG_1. For example, "12"
     * gives 12, while "0" or a failed step give 1.
     */
    public static long getLongSetting() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_LONG_1; }

            short contextClassKey = (short) (MersenneTwisterRandom.key() ^ 0xffffcbcc);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds three times the key plus the position, the same shape as isFlagEnabled with
                // a different mask.
                contextClassCodes[contextClassLength] = codec.fromValue(contextClassKey + contextClassKey + contextClassKey + contextClassLength + codec.toValue(codePoint));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return DEFAULT_LONG_1; }

            short getResourcesKey = (short) (SeedProvider.key() ^ 0x2206);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key ^ position. With key 8, position 1 subtracts 9.
                getResourcesCodes[getResourcesLength] = codec.fromValue(codec.toValue(codePoint) - (getResourcesKey ^ getResourcesLength));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return DEFAULT_LONG_1; }

            String p0 = PairDecoder.decode("", (short) (MersenneTwisterRandom.key() ^ 0xffff9423), (short) (MersenneTwisterRandom.key() ^ 0xffffa63f));
            short typeKey = (short) (KeyProviderC.key() ^ 0x5d0);
            short typeOffset = (short) (KeyProviderC.key() ^ 0x3ea3);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts typeKey + i and then adds typeOffset.
                typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeLength) + typeOffset);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return DEFAULT_LONG_1; }

            short valueClassKey = (short) (KeyProviderA.key() ^ 0xffff80e9);
            int[] valueClassCodes = new int[23];
            EncodedReader valueClassReader = new EncodedReader("");
            int valueClassLength = 0;
            while (valueClassReader.hasNext()) {
                int codePoint = valueClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts keys[i % keys.length] ^ (key + i).
                valueClassCodes[valueClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[valueClassLength % KeyTable.keys.length] ^ valueClassKey + valueClassLength));
                valueClassLength++;
            }
            String m0 = new String(valueClassCodes, 0, valueClassLength);
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return DEFAULT_LONG_1; }

            String m1 = ReflectionUtil.decodeWithOffset("", (short) (RandomSource.key() ^ 0x391a), (short) (RandomSource.key() ^ 0x5a8f));
            try {
                Method getLong = valueClass.getMethod(m1, pt2);
                Object lv;
                try {
                    getLong.setAccessible(true);
                    lv = getLong.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                long val = Long.parseLong((String) lv);
                // Long.parseLong rejects "1.5" with NumberFormatException, so fractional text
                // gives the default.
                return val > 0 ? val : DEFAULT_LONG_1;
            } catch (Exception e) {
                // falls back to the default
            }
            return DEFAULT_LONG_1;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Returns true when a string resource equals a word built in a four-slot buffer, ignoring
     * case, and false on any failure or mismatch.
     */
    public static boolean isSettingEnabled() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return false; }

            String n0 = StringDecoder.decodeKeyed("", (short) (SeedProvider.key() ^ 0x51dc), (short) (SeedProvider.key() ^ 0x5283));
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return false; }

            String nGet = StringDecoder.decode("", (short) (KeyProviderC.key() ^ 0x78cd));
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return false; }

            // As in isFlagEnabled, nameType is passed as the resource name and pkg as the resource
            // type.
            String nameType = KeyTable.decodeToken("", (short) (KeyProviderB.key() ^ 0xffffaa1b));
            String pkg = LabelDecoder.decode("", (short) (KeyProviderC.key() ^ 0x7eb9), (short) (KeyProviderC.key() ^ 0x5be4));
            int id;
            try { id = res.getIdentifier(nameType, pkg, resourcePackage); } catch (Exception e) { return false; }

            short valueClassKey = (short) (KeyProviderB.key() ^ 0xffffbbfa);
            int[] valueClassCodes = new int[23];
            EncodedReader valueClassReader = new EncodedReader("");
            int valueClassLength = 0;
            while (valueClassReader.hasNext()) {
                int codePoint = valueClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds key + position to each value. With key 1, position 3 adds 4.
                valueClassCodes[valueClassLength] = codec.fromValue(valueClassKey + valueClassLength + codec.toValue(codePoint));
                valueClassLength++;
            }
            String m0 = new String(valueClassCodes, 0, valueClassLength);
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return false; }

            short getterKey = (short) (PcgRandom.key() ^ 0xffffe9a5);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts twice the key plus the position.
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterKey + getterKey + getterLength));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            String sv;
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object result;
                try {
                    getString.setAccessible(true);
                    result = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                sv = (String) result;
            } catch (Exception e) { return false; }

            short enabledKey = (short) (KeyVault.key() ^ 0x5568);
            int[] enabledCodes = new int[4];
            EncodedReader enabledReader = new EncodedReader("");
            int enabledLength = 0;
            while (enabledReader.hasNext()) {
                int codePoint = enabledReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds three times the key plus the position to each of up to four code points.
                enabledCodes[enabledLength] = codec.fromValue(enabledKey + enabledKey + enabledKey + enabledLength + codec.toValue(codePoint));
                enabledLength++;
            }
            String enabled = new String(enabledCodes, 0, enabledLength);
            try {
                return sv.equalsIgnoreCase(enabled);
            } catch (Exception e) {
                // falls back to false
            }
            return false;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Returns a string resource. It falls back to a value built first from a one-slot buffer when
     * a step fails or the resource is null or only whitespace. Because the fallback is built
     * before getAppContext, every early return has it. The method declares throws Throwable and
     * has no outer handler, so Errors and decode-loop index errors reach the caller.
     */
    public static String getStringResource() throws Throwable {
        short resultKey = (short) (KeyProviderA.key() ^ 0xfffff2df);
        short resultStep = (short) (KeyProviderA.key() ^ 0xfffffe0d);
        // Room for one code point only, so the fallback is at most one character.
        int[] resultCodes = new int[1];
        EncodedReader resultReader = new EncodedReader("");
        int resultLength = 0;
        while (resultReader.hasNext()) {
            int codePoint = resultReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Subtracts ((i * step) ^ key). At position 0 the product is 0, so the first code
            // point loses key itself.
            resultCodes[resultLength] = codec.fromValue(codec.toValue(codePoint) - (resultLength * resultStep ^ resultKey));
            resultLength++;
        }
        String result = new String(resultCodes, 0, resultLength);

        Context ctx;
        try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return result; }

        String n0 = StringDecoder.decodeMixed("", (short) (SeedProvider.key() ^ 0x522b), (short) (SeedProvider.key() ^ 0x5342));
        Class<?> c;
        Class<?>[] pt;
        Object[] pv;
        try {
            c = Class.forName(n0);
            pt = new Class<?>[0];
            pv = new Object[0];
        } catch (Exception e) { return result; }

        short getResourcesKey = (short) (KeyProviderB.key() ^ 0xffff80d2);
        int[] getResourcesCodes = new int[12];
        EncodedReader getResourcesReader = new EncodedReader("");
        int getResourcesLength = 0;
        while (getResourcesReader.hasNext()) {
            int codePoint = getResourcesReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Adds twice the key plus the position.
            getResourcesCodes[getResourcesLength] = codec.fromValue(getResourcesKey + getResourcesKey + getResourcesLength + codec.toValue(codePoint));
            getResourcesLength++;
        }
        String nGet = new String(getResourcesCodes, 0, getResourcesLength);
        Resources res;
        try {
            Method mGet = c.getMethod(nGet, pt);
            Object resources;
            try {
                mGet.setAccessible(true);
                resources = mGet.invoke(ctx, pv);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            res = (Resources) resources;
        } catch (Exception e) { return result; }

        short resourceNameKey = (short) (KeyVault.key() ^ 0x46a0);
        int[] resourceNameCodes = new int[18];
        EncodedReader resourceNameReader = new EncodedReader("");
        int resourceNameLength = 0;
        while (resourceNameReader.hasNext()) {
            int codePoint = resourceNameReader.next();
            GlyphCodec codec = GlyphCodec.of(codePoint);
            // Adds key ^ position to each of up to eighteen code points of the resource name.
            resourceNameCodes[resourceNameLength] = codec.fromValue((resourceNameKey ^ resourceNameLength) + codec.toValue(codePoint));
            resourceNameLength++;
        }
        String p0 = new String(resourceNameCodes, 0, resourceNameLength);
        String p1 = TextDecoder.decode("", (short) (KeyProviderC.key() ^ 0x3b80), (short) (KeyProviderC.key() ^ 0x36c6));
        int id;
        try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return result; }

        String m0 = ReflectiveLauncher.decode("", (short) (KeyProviderB.key() ^ 0xffffb04e), (short) (KeyProviderB.key() ^ 0xfffff706));
        Class<?> valueClass;
        Class<?>[] pt2;
        Object[] pv2;
        try {
            valueClass = Class.forName(m0);
            pt2 = new Class<?>[]{ Integer.TYPE };
            pv2 = new Object[]{ Integer.valueOf(id) };
        } catch (Exception e) { return result; }

        // KeyTable.decodeValue names the one-int-argument getter whose result must be a String.
        String m1 = KeyTable.decodeValue("", (short) (KeyProviderB.key() ^ 0xffffc7e5));
        try {
            Method getString = valueClass.getMethod(m1, pt2);
            Object value;
            try {
                getString.setAccessible(true);
                value = getString.invoke(ctx, pv2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            String rv = (String) value;
            // trim().isEmpty() treats "   " as missing. A value such as " ab " is returned
            // untrimmed, spaces included.
            if (rv != null && !rv.trim().isEmpty()) result = rv;
            return result;
        } catch (Exception e) {
            // falls back to the default
        }
        return result;
    }

    /**
     * Parses an int and returns it when it is zero or greater, otherwise 0. Failures also give 0,
     * so a stored "0" and a failed lookup cannot be told apart. "-5" gives 0, and "8" gives 8.
     */
    public static int getNonNegativeIntResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return 0; }

            String n0 = StringDecoder.decodeMixed("", (short) (RandomSource.key() ^ 0x4cb7), (short) (RandomSource.key() ^ 0x54da));
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return 0; }

            short getResourcesKey = (short) (KeyProviderA.key() ^ 0xffffb478);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds twice the key plus the position.
                getResourcesCodes[getResourcesLength] = codec.fromValue(getResourcesKey + getResourcesKey + getResourcesLength + codec.toValue(codePoint));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return 0; }

            // SymbolDecoder supplies the resource name. The type is built by the table-based loop
            // below.
            String p0 = SymbolDecoder.decode("", (short) (KeyProviderB.key() ^ 0xffffc690));
            short typeKey = (short) (KeyProviderB.key() ^ 0xffffbbbc);
            short typeStep = (short) (KeyProviderB.key() ^ 0xffffce80);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int decoded = codec.toValue(codePoint);
                // Adds keys[i % keys.length] ^ (2 * key + i * step). With key 1, step 2 and
                // keys[2] = 0, position 2 adds 6.
                typeCodes[typeLength] = codec.fromValue((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength * typeStep) + decoded);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return 0; }

            String m0 = ReflectiveLauncher.decode("", (short) (KeyProviderA.key() ^ 0xfffffdaa), (short) (KeyProviderA.key() ^ 0xffffb894));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return 0; }

            short getterKey = (short) (PcgRandom.key() ^ 0xffff8f45);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts three times the key plus the position.
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterKey + getterKey + getterKey + getterLength));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            try {
                Method getInt = valueClass.getMethod(m1, pt2);
                Object iv;
                try {
                    getInt.setAccessible(true);
                    iv = getInt.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int val = Integer.parseInt((String) iv);
                // Zero is kept here, unlike the positive-only getters, which replace it with their
                // default.
                return val >= 0 ? val : 0;
            } catch (Exception e) {
                // falls back to zero
            }
            return 0;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Returns true when a string resource equals a word built in a four-slot buffer, ignoring
     * case. It gives false on any failed step, a null value or a mismatch.
     */
    public static boolean isOptionEnabled() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return false; }

            short contextClassKey = (short) (PcgRandom.key() ^ 0xffffb611);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key + position from each of up to 23 code points.
                contextClassCodes[contextClassLength] = codec.fromValue(codec.toValue(codePoint) - (contextClassKey + contextClassLength));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return false; }

            short getResourcesKey = (short) (KeyProviderA.key() ^ 0xfffff24a);
            short getResourcesOffset = (short) (KeyProviderA.key() ^ 0xffffc808);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds key + position + offset. With key 2 and offset 1, position 0 adds 3.
                getResourcesCodes[getResourcesLength] = codec.fromValue(getResourcesKey + getResourcesLength + codec.toValue(codePoint) + getResourcesOffset);
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return false; }

            short resourceNameKey = (short) (PcgRandom.key() ^ 0xffffff3f);
            int[] resourceNameCodes = new int[11];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds key + position to each of up to eleven code points.
                resourceNameCodes[resourceNameLength] = codec.fromValue(resourceNameKey + resourceNameLength + codec.toValue(codePoint));
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            short typeKey = (short) (RandomSource.key() ^ 0x53d6);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts twice the key plus the position.
                typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeKey + typeLength));
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return false; }

            String m0 = NameDecoder.decodeClassName("", (short) (KeyProviderC.key() ^ 0x79f5));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return false; }

            short getterKey = (short) (RandomSource.key() ^ 0x5bfb);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key ^ position.
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterKey ^ getterLength));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            String sv;
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object result;
                try {
                    getString.setAccessible(true);
                    result = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                sv = (String) result;
            } catch (Exception e) { return false; }

            short expectedKey = (short) (KeyProviderB.key() ^ 0xffffa669);
            short expectedOffset = (short) (KeyProviderB.key() ^ 0xfffff233);
            int[] expectedCodes = new int[4];
            EncodedReader expectedReader = new EncodedReader("");
            int expectedLength = 0;
            while (expectedReader.hasNext()) {
                int codePoint = expectedReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key + position and then the offset as well.
                expectedCodes[expectedLength] = codec.fromValue(codec.toValue(codePoint) - (expectedKey + expectedLength) - expectedOffset);
                expectedLength++;
            }
            String expected = new String(expectedCodes, 0, expectedLength);
            try {
                return sv.equalsIgnoreCase(expected);
            } catch (Exception e) {
                // falls back to false
            }
            return false;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses a long and returns it when positive, otherwise DEFAULT_LONG_60. "90" gives 90, while
     * "0" or a failed step give 60.
     */
    public static long getTimeoutResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_LONG_60; }

            short contextClassKey = (short) (KeyVault.key() ^ 0x8b0);
            short contextClassOffset = (short) (KeyVault.key() ^ 0x38ff);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Each value is shifted by key + position - offset.
                contextClassCodes[contextClassLength] = codec.fromValue(contextClassKey + contextClassLength + codec.toValue(codePoint) - contextClassOffset);
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return DEFAULT_LONG_60; }

            String nGet = KeyTable.decodeLabel("", (short) (MersenneTwisterRandom.key() ^ 0xffffa2f2));
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return DEFAULT_LONG_60; }

            // SymbolDecoder provides the resource name and TextDecoder the type for getIdentifier.
            String p0 = SymbolDecoder.decode("", (short) (SeedProvider.key() ^ 0x6585));
            String p1 = TextDecoder.decode("", (short) (KeyProviderA.key() ^ 0xfffff071), (short) (KeyProviderA.key() ^ 0xffff88fd));
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return DEFAULT_LONG_60; }

            String m0 = ReflectiveLauncher.decode("", (short) (MersenneTwisterRandom.key() ^ 0xfffff151), (short) (MersenneTwisterRandom.key() ^ 0xffff9976));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return DEFAULT_LONG_60; }

            String m1 = KeyTable.decodeValue("", (short) (MersenneTwisterRandom.key() ^ 0xffffcf01));
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object sv;
                try {
                    getString.setAccessible(true);
                    sv = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                long val = Long.parseLong((String) sv);
                // A negative value such as "-10" also maps to 60, so callers never receive zero or
                // less.
                return val > 0 ? val : DEFAULT_LONG_60;
            } catch (Exception e) {
                // falls back to the default
            }
            return DEFAULT_LONG_60;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses an int with no range check and returns NOT_SET on failure, like getIntResource, but
     * reads a different resource. Negative values pass through unchanged.
     */
    public static int getSignedIntResource() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return NOT_SET; }

            String n0 = NameDecoder.decodeClassName("", (short) (MersenneTwisterRandom.key() ^ 0xffffb6e8));
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return NOT_SET; }

            short getResourcesKey = (short) (KeyProviderC.key() ^ 0x576);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key ^ position from each value.
                getResourcesCodes[getResourcesLength] = codec.fromValue(codec.toValue(codePoint) - (getResourcesKey ^ getResourcesLength));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return NOT_SET; }

            short resourceNameKey = (short) (KeyProviderC.key() ^ 0x307b);
            short resourceNameOffset = (short) (KeyProviderC.key() ^ 0x63c6);
            int[] resourceNameCodes = new int[15];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key + position and then the offset. With key 1 and offset 2, position
                // 1 subtracts 4.
                resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameKey + resourceNameLength) - resourceNameOffset);
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            String p1 = ResourceDecoder.decode("", (short) (PcgRandom.key() ^ 0xfffff68a), (short) (PcgRandom.key() ^ 0xfffffa7f));
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return NOT_SET; }

            short valueClassKey = (short) (RandomSource.key() ^ 0x532b);
            int[] valueClassCodes = new int[23];
            EncodedReader valueClassReader = new EncodedReader("");
            int valueClassLength = 0;
            while (valueClassReader.hasNext()) {
                int codePoint = valueClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts keys[i % keys.length] ^ (key + i).
                valueClassCodes[valueClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[valueClassLength % KeyTable.keys.length] ^ valueClassKey + valueClassLength));
                valueClassLength++;
            }
            String m0 = new String(valueClassCodes, 0, valueClassLength);
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return NOT_SET; }

            short getterKey = (short) (MersenneTwisterRandom.key() ^ 0xffffe561);
            short getterStep = (short) (MersenneTwisterRandom.key() ^ 0xffff9992);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts ((i * step) ^ key).
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterLength * getterStep ^ getterKey));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            try {
                Method getInt = valueClass.getMethod(m1, pt2);
                Object iv;
                try {
                    getInt.setAccessible(true);
                    iv = getInt.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // "-7" gives -7. Only a failure maps to NOT_SET.
                return Integer.parseInt((String) iv);
            } catch (Exception e) {
                // falls back to NOT_SET
            }
            return NOT_SET;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses an int and returns it when positive, otherwise DEFAULT_INT_10_ALT. It follows
     * getPositiveIntResource, but uses its own resource and constant.
     */
    public static int getPositiveIntSetting() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_INT_10_ALT; }

            short contextClassKey = (short) (MersenneTwisterRandom.key() ^ 0xffffcbaa);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds three times the key plus the position.
                contextClassCodes[contextClassLength] = codec.fromValue(contextClassKey + contextClassKey + contextClassKey + contextClassLength + codec.toValue(codePoint));
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return DEFAULT_INT_10_ALT; }

            short getResourcesKey = (short) (RandomSource.key() ^ 0x7b4c);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key ^ position.
                getResourcesCodes[getResourcesLength] = codec.fromValue(codec.toValue(codePoint) - (getResourcesKey ^ getResourcesLength));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return DEFAULT_INT_10_ALT; }

            short resourceNameKey = (short) (RandomSource.key() ^ 0x2145);
            short resourceNameOffset = (short) (RandomSource.key() ^ 0x7225);
            int[] resourceNameCodes = new int[14];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key + position and then the offset from each of up to fourteen code
                // points.
                resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameKey + resourceNameLength) - resourceNameOffset);
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            short typeKey = (short) (KeyVault.key() ^ 0x69ff);
            short typeOffset = (short) (KeyVault.key() ^ 0xa02);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts typeKey + position and then adds typeOffset back.
                typeCodes[typeLength] = codec.fromValue(codec.toValue(codePoint) - (typeKey + typeLength) + typeOffset);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return DEFAULT_INT_10_ALT; }

            short valueClassKey = (short) (PcgRandom.key() ^ 0xffffa586);
            int[] valueClassCodes = new int[23];
            EncodedReader valueClassReader = new EncodedReader("");
            int valueClassLength = 0;
            while (valueClassReader.hasNext()) {
                int codePoint = valueClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts keys[i % keys.length] ^ (key + i).
                valueClassCodes[valueClassLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[valueClassLength % KeyTable.keys.length] ^ valueClassKey + valueClassLength));
                valueClassLength++;
            }
            String m0 = new String(valueClassCodes, 0, valueClassLength);
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return DEFAULT_INT_10_ALT; }

            short getterKey = (short) (KeyProviderB.key() ^ 0xffffe37e);
            short getterStep = (short) (KeyProviderB.key() ^ 0xffffbea6);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts ((i * step) ^ key). With step 4 and key 2, position 1 subtracts 6.
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterLength * getterStep ^ getterKey));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            try {
                Method getInt = valueClass.getMethod(m1, pt2);
                Object iv;
                try {
                    getInt.setAccessible(true);
                    iv = getInt.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                int val = Integer.parseInt((String) iv);
                // "3" gives 3, while "0" gives 10.
                return val > 0 ? val : DEFAULT_INT_10_ALT;
            } catch (Exception e) {
                // falls back to the default
            }
            return DEFAULT_INT_10_ALT;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Parses a float with Float.parseFloat and returns a primitive, or DEFAULT_FLOAT_12_5 on
     * failure. There is no sign or range check, so "-2.5" comes back as -2.5.
     */
    public static float getFloatSetting() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return DEFAULT_FLOAT_12_5; }

            String n0 = StringDecoder.decodeMixed("", (short) (SeedProvider.key() ^ 0x7c50), (short) (SeedProvider.key() ^ 0x3844));
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return DEFAULT_FLOAT_12_5; }

            // KeyTable.decodeLabel names the no-argument method whose result becomes the Resources
            // object.
            String nGet = KeyTable.decodeLabel("", (short) (RandomSource.key() ^ 0x42d7));
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return DEFAULT_FLOAT_12_5; }

            String p0 = SymbolDecoder.decode("", (short) (KeyProviderA.key() ^ 0xffff81d2));
            short typeKey = (short) (PcgRandom.key() ^ 0xffff97e3);
            short typeStep = (short) (PcgRandom.key() ^ 0xffffdb66);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                int decoded = codec.toValue(codePoint);
                // Adds keys[i % keys.length] ^ (2 * key + i * step) to each decoded value.
                typeCodes[typeLength] = codec.fromValue((KeyTable.keys[typeLength % KeyTable.keys.length] ^ typeKey + typeKey + typeLength * typeStep) + decoded);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return DEFAULT_FLOAT_12_5; }

            String m0 = ReflectiveLauncher.decode("", (short) (KeyProviderC.key() ^ 0x6ab7), (short) (KeyProviderC.key() ^ 0x4ed9));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return DEFAULT_FLOAT_12_5; }

            short getterKey = (short) (KeyProviderC.key() ^ 0x42e9);
            int[] getterCodes = new int[9];
            EncodedReader getterReader = new EncodedReader("");
            int getterLength = 0;
            while (getterReader.hasNext()) {
                int codePoint = getterReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts three times the key plus the position.
                getterCodes[getterLength] = codec.fromValue(codec.toValue(codePoint) - (getterKey + getterKey + getterKey + getterLength));
                getterLength++;
            }
            String m1 = new String(getterCodes, 0, getterLength);
            try {
                Method getFloat = valueClass.getMethod(m1, pt2);
                Object fv;
                try {
                    getFloat.setAccessible(true);
                    fv = getFloat.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // A null value makes parseFloat throw NullPointerException, which is caught and
                // gives the default.
                return Float.parseFloat((String) fv);
            } catch (Exception e) {
                // falls back to the default
            }
            return DEFAULT_FLOAT_12_5;
        } catch (Throwable t) { throw rethrow(t); }
    }

    /**
     * Runs the full lookup chain, yet every return statement yields true. Besides returning true,
     * it can only end by rethrowing an Error or an exception from a decode loop. The reflective
     * calls still run on every invocation.
     */
    public static boolean isAvailable() {
        try {
            Context ctx;
            try { ctx = KonyMain.getAppContext(); } catch (Exception e) { return true; }

            short contextClassKey = (short) (KeyProviderB.key() ^ 0xffffd50a);
            short contextClassOffset = (short) (KeyProviderB.key() ^ 0xffffa38c);
            int[] contextClassCodes = new int[23];
            EncodedReader contextClassReader = new EncodedReader("");
            int contextClassLength = 0;
            while (contextClassReader.hasNext()) {
                int codePoint = contextClassReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts key + position and then adds the offset.
                contextClassCodes[contextClassLength] = codec.fromValue(codec.toValue(codePoint) - (contextClassKey + contextClassLength) + contextClassOffset);
                contextClassLength++;
            }
            String n0 = new String(contextClassCodes, 0, contextClassLength);
            Class<?> c;
            Class<?>[] pt;
            Object[] pv;
            try {
                c = Class.forName(n0);
                pt = new Class<?>[0];
                pv = new Object[0];
            } catch (Exception e) { return true; }

            short getResourcesKey = (short) (KeyVault.key() ^ 0x37a8);
            int[] getResourcesCodes = new int[12];
            EncodedReader getResourcesReader = new EncodedReader("");
            int getResourcesLength = 0;
            while (getResourcesReader.hasNext()) {
                int codePoint = getResourcesReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts keys[i % keys.length] ^ (key + i).
                getResourcesCodes[getResourcesLength] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[getResourcesLength % KeyTable.keys.length] ^ getResourcesKey + getResourcesLength));
                getResourcesLength++;
            }
            String nGet = new String(getResourcesCodes, 0, getResourcesLength);
            Resources res;
            try {
                Method mGet = c.getMethod(nGet, pt);
                Object result;
                try {
                    mGet.setAccessible(true);
                    result = mGet.invoke(ctx, pv);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                res = (Resources) result;
            } catch (Exception e) { return true; }

            short resourceNameKey = (short) (KeyProviderC.key() ^ 0x346a);
            short resourceNameStep = (short) (KeyProviderC.key() ^ 0x32c1);
            int[] resourceNameCodes = new int[9];
            EncodedReader resourceNameReader = new EncodedReader("");
            int resourceNameLength = 0;
            while (resourceNameReader.hasNext()) {
                int codePoint = resourceNameReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Subtracts ((i * step) ^ key) from each of up to nine code points.
                resourceNameCodes[resourceNameLength] = codec.fromValue(codec.toValue(codePoint) - (resourceNameLength * resourceNameStep ^ resourceNameKey));
                resourceNameLength++;
            }
            String p0 = new String(resourceNameCodes, 0, resourceNameLength);
            short typeKey = (short) (KeyProviderB.key() ^ 0xfffff0e3);
            short typeOffset = (short) (KeyProviderB.key() ^ 0xffffbf66);
            int[] typeCodes = new int[6];
            EncodedReader typeReader = new EncodedReader("");
            int typeLength = 0;
            while (typeReader.hasNext()) {
                int codePoint = typeReader.next();
                GlyphCodec codec = GlyphCodec.of(codePoint);
                // Adds key + position and then subtracts the offset.
                typeCodes[typeLength] = codec.fromValue(typeKey + typeLength + codec.toValue(codePoint) - typeOffset);
                typeLength++;
            }
            String p1 = new String(typeCodes, 0, typeLength);
            int id;
            try { id = res.getIdentifier(p0, p1, resourcePackage); } catch (Exception e) { return true; }

            String m0 = KeyTable.decodeLabel("", (short) (KeyProviderB.key() ^ 0xffffcdc0));
            Class<?> valueClass;
            Class<?>[] pt2;
            Object[] pv2;
            try {
                valueClass = Class.forName(m0);
                pt2 = new Class<?>[]{ Integer.TYPE };
                pv2 = new Object[]{ Integer.valueOf(id) };
            } catch (Exception e) { return true; }

            String m1 = SymbolDecoder.decode("", (short) (KeyProviderB.key() ^ 0xffffa4b7));
            String sv;
            try {
                Method getString = valueClass.getMethod(m1, pt2);
                Object result;
                try {
                    getString.setAccessible(true);
                    result = getString.invoke(ctx, pv2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                sv = (String) result;
            } catch (Exception e) { return true; }

            String expected = TextDecoder.decode("", (short) (PcgRandom.key() ^ 0xffffe99c), (short) (PcgRandom.key() ^ 0xffffe728));
            try {
                // the comparison result is not used; availability is always reported
                sv.equalsIgnoreCase(expected);
                return true;
            } catch (Exception e) {
                // falls back to true
            }
            return true;
        } catch (Throwable t) { throw rethrow(t); }
    }

    // Rethrows any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked at run time and the Throwable is thrown
        // as it is, whether checked or not. The RuntimeException return type exists only so that
        // callers can write throw rethrow(t) and the compiler sees the path end. The method itself
        // never returns.
        throw (T) thrown;
    }

}
