/*
 * Serves device and display properties to scripts through one shared table. getTable first asks
 * the parent JSTable for a stored value. Only when that comes back as LuaNil.nil does it pick a
 * branch by comparing the key with the static key fields. Branches read android.os.Build,
 * KonyMain, DeviceLibrary or the app's Resources, often by building a class or method name at run
 * time from an encoded literal and calling it through reflection. Branches that reach setTable
 * store their result for later lookups, while branches that return early are recomputed on every
 * lookup, and every thrown exception leaves unchanged through sneakyThrow.
 */
package melvoRix.ui;

import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.js.api.JSTable;
import com.solvavo.vm.LuaNil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Script-visible table of device properties; each value is resolved on its first lookup and then cached.
 */
class ConfigStore extends JSTable {

    /**
     * Lookup keys that getTable compares with the script's key. They are static and assignable, so
     * any write to one, including the writes in the constructor, changes how every later lookup is
     * routed for all users of the table.
     */
    public static String keyUid = "uid";
    public static String keySettingsId = "";
    public static String keyDeviceIdentity = "";
    public static String keyDeviceId = "";
    public static String keyDebugMode = "";
    public static String keyWidthDp = "";
    public static String keyHeightDp = "";
    public static String keyPlatformInfo = "";
    public static String keyModel = "";
    public static String keyManufacturer = "";
    public static String keyBrand = "";
    public static String keyStringStack = "";
    public static String keyOsVersion = "";
    public static String keyScreenWidth = "";
    public static String keyScreenHeight = "";
    public static String keyDensity = "";
    public static String keySdkInt = "";
    public static String keyDismissed = "";
    public static String keyHasSecondary = "";
    public static String keyBottomWidget = "";

    /**
     * The single shared table, created lazily by getInstance and returned unchanged on each later
     * call.
     */
    private static ConfigStore instance = null;

    /**
     * Copies of the last Boolean computed by the keyDismissed, keyHasSecondary, keyBottomWidget
     * and keyStringStack branches. The initial values here hold until the matching key is first
     * looked up.
     */
    private static boolean offlineCached = true;
    private static boolean secondaryCached = true;
    private static boolean bottomWidgetCached = true;
    private static boolean stringStackCached = false;

    /**
     * Creates the table on the first call, which also runs the constructor's key assignments, and
     * returns that same instance on every later call.
     */
    public static ConfigStore getInstance() {
        if (instance == null) {
            instance = new ConfigStore();
        }
        return instance;
    }

    /**
     * Holds the identity string from the most recent keyDeviceIdentity lookup; that branch
     * overwrites it each time it runs, because its result is not stored in the table.
     */
    private static String lastDeviceType;

    /**
     * Assigns three of the shared static key fields. Because they are static, this overwrites
     * whatever values earlier code gave them, and getInstance runs it only once.
     */
    private ConfigStore(){
        keyScreenWidth = "";
        keyScreenHeight = "";
        keyPlatformInfo = "";
    }

    /**
     * Resolves a key in three stages: the parent table's stored value, then a branch chosen by
     * key, then setTable to store what the branch produced. Any Throwable, including those
     * unwrapped from reflective calls, is rethrown as is through sneakyThrow, so callers see the
     * original exception type.
     */
    @Override
    public Object getTable(Object key) {
        try {
            // LuaNil.nil from the parent marks a key with nothing stored yet; any other value,
            // including a stored result, is returned at once without recomputation.
            Object res = super.getTable(key);
            if (res == LuaNil.nil) {
                // The cast throws ClassCastException for a non-String key, which leaves through
                // the outer catch. The branch chain below compares with Objects.equals, so string
                // content, not identity, decides the match.
                String key2 = ((String) key).intern();
                // The first matching branch wins, so if two key fields ever hold equal strings,
                // the later branch can never be reached for that key.
                if (Objects.equals(key2, keyBrand)) {
                    // The seed XORed with the constant is cut to its low 16 bits by the short cast
                    // and sign-extended back to int in the arithmetic below. If bit 15 of the XOR
                    // result is set, the short is therefore negative.
                    short seed = (short) (PcgRandom.seed() ^ 0xffff84ae);
                    short offset = (short) (PcgRandom.seed() ^ 0xffffa777);
                    // The array's ten slots cap the decoded length. A longer encoded literal would
                    // throw ArrayIndexOutOfBoundsException, which propagates to the caller.
                    int[] codes = new int[10];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    // Each code point is mapped by its own CharDecoder to a code, lowered by seed
                    // plus index plus offset, and mapped back. For example, with seed 3 and offset
                    // 1, the code point at index 2 is lowered by 6.
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codes[length] = decoder.fromCode(decoder.toCode(codePoint) - (seed + length) - offset);
                        length++;
                    }
                    // The comparison ignores case. On a match the device's own Build.BRAND
                    // spelling is returned; otherwise a fixed name decoded by NameDecoder is
                    // stored instead, so this key yields one of those two values.
                    if (new String(codes, 0, length).equalsIgnoreCase(Build.BRAND)) {
                        res = Build.BRAND;
                    } else {
                        res = NameDecoder.decode("", (short) (MersenneTwisterRandom.seed() ^ 0xfffffa37),
                                (short) (MersenneTwisterRandom.seed() ^ 0xffffd6db));
                    }
                } else if (Objects.equals(key2, keyModel)) {
                    // Build fields are fixed for the life of the process, so storing them after
                    // the first lookup gives the same answer every later lookup would compute.
                    res = Build.MODEL;
                } else if (Objects.equals(key2, keyOsVersion)) {
                    res = Build.VERSION.RELEASE;
                } else if (Objects.equals(key2, keySdkInt)) {
                    int i = Build.VERSION.SDK_INT;
                    // The int is boxed as a Double, matching the pixel counts stored by the screen
                    // branches below.
                    res = new Double(i);
                } else if (Objects.equals(key2, keyDeviceIdentity)) {
                    String identity;
                    // The value of KonyMain.zy against 23 chooses which DeviceLibrary source is
                    // used. The result is returned directly without setTable, so each lookup calls
                    // DeviceLibrary again and rewrites lastDeviceType.
                    if (KonyMain.zy >= 23) {
                        identity = DeviceLibrary.deviceIdentity();
                    } else {
                        identity = DeviceLibrary.legacyDeviceIdentity();
                    }
                    lastDeviceType = identity;
                    return identity;
                } else if (Objects.equals(key2, keyDeviceId)) {
                    // At KonyMain.zy of 29 or more, null is returned and nothing is stored. At 8
                    // or less, res stays LuaNil.nil, and that nil is what setTable stores and
                    // getTable returns.
                    if (KonyMain.zy >= 29) {
                        return null;
                    }
                    if (KonyMain.zy > 8) {
                        res = DeviceLibrary.deviceId();
                    }
                } else if (Objects.equals(key2, keySettingsId)) {
                    // Obtains a ContentResolver by invoking a run-time-named, no-argument method
                    // of a run-time-named class on the app context. It then reads a
                    // Settings.Secure entry whose name is decoded from a literal.
                    Context appContext = KonyMain.getAppContext();
                    Class<?> contextClass = Class.forName(SymbolDecoder.decode("",
                            (short) (KeyVault.seed() ^ 0x681)));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method resolverMethod = contextClass.getMethod(ReflectiveLauncher.decode("",
                            (short) (MersenneTwisterRandom.seed() ^ 0xffffc336),
                            (short) (MersenneTwisterRandom.seed() ^ 0xffffed23)), parameterTypes);
                    Object resolverResult;
                    try {
                        // setAccessible precedes invoke so non-public methods can be called. An
                        // InvocationTargetException is unwrapped to its cause so the caller sees
                        // the invoked method's own exception; each reflective call below follows
                        // this pattern.
                        resolverMethod.setAccessible(true);
                        resolverResult = resolverMethod.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // If the reflected method returns anything other than a ContentResolver, this
                    // cast throws ClassCastException, which propagates to the caller.
                    ContentResolver resolver = (ContentResolver) resolverResult;
                    short seed = (short) (SeedProvider.seed() ^ 0x7878);
                    short offset = (short) (SeedProvider.seed() ^ 0xff9);
                    int[] codes = new int[10];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Unlike the brand decoding, the shift here is added: seed plus index
                        // minus offset. With seed 5 and offset 2, the code at index 1 is raised by
                        // 4.
                        codes[length] = decoder.fromCode(seed + length + decoder.toCode(codePoint) - offset);
                        length++;
                    }
                    // Settings.Secure.getString yields null when the named entry is absent, so
                    // this key can resolve to null.
                    res = Settings.Secure.getString(resolver, new String(codes, 0, length));
                } else if (Objects.equals(key2, keyHasSecondary)) {
                    // The result of KonyMain.isDebugBuild is both stored in the table and copied
                    // into secondaryCached. The Boolean cast requires that call to produce a
                    // boolean.
                    res = KonyMain.isDebugBuild(); secondaryCached =(Boolean) res;
                } else if (Objects.equals(key2, keyDebugMode)) {
                    // res starts false, so it stays false when KonyMain.zy is below 7. queryName
                    // is decoded once and passed as the single argument to whichever
                    // package-manager query runs below.
                    res = false;
                    int sdkVersion = KonyMain.zy;
                    short querySeed = (short) (KeyProvider.seed() ^ 0xffffb709);
                    int[] queryCodes = new int[23];
                    CodePointIterator queryIterator = new CodePointIterator("");
                    int queryLength = 0;
                    while (queryIterator.hasNext()) {
                        int codePoint = queryIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // The seed is added twice plus the index. With seed 4, the code at index 1
                        // is raised by 9.
                        queryCodes[queryLength] = decoder.fromCode(querySeed + querySeed + queryLength + decoder.toCode(codePoint));
                        queryLength++;
                    }
                    String queryName = new String(queryCodes, 0, queryLength);
                    // KonyMain.zy of 9 or more takes the query-with-fallback path, while 7 or 8
                    // takes the query-only path in the else branch.
                    if (sdkVersion >= 9) {
                        Context appContext = KonyMain.getAppContext();
                        short contextSeed = (short) (SaltProvider.seed() ^ 0x1c92);
                        int[] contextCodes = new int[23];
                        CodePointIterator contextIterator = new CodePointIterator("");
                        int contextLength = 0;
                        while (contextIterator.hasNext()) {
                            int codePoint = contextIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            contextCodes[contextLength] = decoder.fromCode((contextSeed ^ contextLength) + decoder.toCode(codePoint));
                            contextLength++;
                        }
                        Class<?> contextClass = Class.forName(new String(contextCodes, 0, contextLength));
                        Class[] contextParameters = new Class[0];
                        Object[] contextArguments = new Object[0];
                        Method getContextMethod = contextClass.getMethod(ReflectionHelper.decodeString("",
                                (short) (MersenneTwisterRandom.seed() ^ 0xffffa78c),
                                (short) (MersenneTwisterRandom.seed() ^ 0xffffa6b1)), contextParameters);
                        Object contextResult;
                        try {
                            getContextMethod.setAccessible(true);
                            // Invokes a run-time-named, no-argument method on the app context to
                            // get a second Context. That Context is then the receiver for the
                            // package-manager getter.
                            contextResult = getContextMethod.invoke(appContext, contextArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Context context = (Context) contextResult;
                        Class<?> managerOwnerClass = Class.forName(ReflectionUtil.decodeString("",
                                (short) (KeyVault.seed() ^ 0x50a5), (short) (KeyVault.seed() ^ 0x1d29)));
                        Class[] managerParameters = new Class[0];
                        Object[] managerArguments = new Object[0];
                        short managerSeed = (short) (MersenneTwisterRandom.seed() ^ 0xffffd06b);
                        int[] managerCodes = new int[17];
                        CodePointIterator managerIterator = new CodePointIterator("");
                        int managerLength = 0;
                        while (managerIterator.hasNext()) {
                            int codePoint = managerIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // The seed is subtracted three times plus the index. With seed 2, the
                            // code at index 3 is lowered by 9.
                            managerCodes[managerLength] = decoder.fromCode(decoder.toCode(codePoint) - (managerSeed + managerSeed + managerSeed + managerLength));
                            managerLength++;
                        }
                        Method getManagerMethod = managerOwnerClass.getMethod(new String(managerCodes, 0, managerLength), managerParameters);
                        Object managerResult;
                        try {
                            getManagerMethod.setAccessible(true);
                            // Invokes the decoded getter on the Context from the previous step;
                            // its result must be a PackageManager or the following cast throws.
                            managerResult = getManagerMethod.invoke(context, managerArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        PackageManager packageManager = (PackageManager) managerResult;
                        Class<?> packageManagerClass = Class.forName(StringDecoder.decodeWithKeys("",
                                (short) (KeyVault.seed() ^ 0xc8e), (short) (KeyVault.seed() ^ 0x300d)));
                        // The query method takes one parameter whose type is loaded by a decoded
                        // class name, and it is called with queryName.
                        Class[] queryParameters = {Class.forName(StringDecoder.decode("",
                                (short) (RandomSource.seed() ^ 0x3ec4)))};
                        Object[] queryArguments = {queryName};
                        short queryMethodSeed = (short) (RandomSource.seed() ^ 0x17ae);
                        int[] queryMethodCodes = new int[16];
                        CodePointIterator queryMethodIterator = new CodePointIterator("");
                        int queryMethodLength = 0;
                        while (queryMethodIterator.hasNext()) {
                            int codePoint = queryMethodIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each code is lowered by seed plus index. With seed 6, index 4 is
                            // lowered by 10.
                            queryMethodCodes[queryMethodLength] = decoder.fromCode(decoder.toCode(codePoint) - (queryMethodSeed + queryMethodLength));
                            queryMethodLength++;
                        }
                        Method queryMethod = packageManagerClass.getMethod(new String(queryMethodCodes, 0, queryMethodLength), queryParameters);
                        Object queryResult;
                        try {
                            queryMethod.setAccessible(true);
                            queryResult = queryMethod.invoke(packageManager, queryArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // A null or non-Boolean query result throws here. A false result runs the
                        // fallback, which obtains another Context and PackageManager the same way
                        // and calls a one-argument method with a decoded string on that manager.
                        // Its return value is discarded, so only its exceptions affect the
                        // outcome.
                        if (!(Boolean) queryResult) {
                            Context fallbackAppContext = KonyMain.getAppContext();
                            short fallbackSeed = (short) (KeyVault.seed() ^ 0x615c);
                            short fallbackOffset = (short) (KeyVault.seed() ^ 0xad9);
                            int[] fallbackCodes = new int[23];
                            CodePointIterator fallbackIterator = new CodePointIterator("");
                            int fallbackLength = 0;
                            while (fallbackIterator.hasNext()) {
                                int codePoint = fallbackIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // Here the seed, index and offset are all added. With seed 1 and
                                // offset 2, the code at index 3 is raised by 6.
                                fallbackCodes[fallbackLength] = decoder.fromCode(fallbackSeed + fallbackLength + decoder.toCode(codePoint) + fallbackOffset);
                                fallbackLength++;
                            }
                            Class<?> fallbackContextClass = Class.forName(new String(fallbackCodes, 0, fallbackLength));
                            Class[] fallbackContextParameters = new Class[0];
                            Object[] fallbackContextArguments = new Object[0];
                            short fallbackMethodSeed = (short) (RandomSource.seed() ^ 0x4c50);
                            int[] fallbackMethodCodes = new int[21];
                            CodePointIterator fallbackMethodIterator = new CodePointIterator("");
                            int fallbackMethodLength = 0;
                            while (fallbackMethodIterator.hasNext()) {
                                int codePoint = fallbackMethodIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                fallbackMethodCodes[fallbackMethodLength] = decoder.fromCode(fallbackMethodSeed + fallbackMethodLength + decoder.toCode(codePoint));
                                fallbackMethodLength++;
                            }
                            Method getFallbackContextMethod = fallbackContextClass.getMethod(new String(fallbackMethodCodes, 0, fallbackMethodLength), fallbackContextParameters);
                            Object fallbackContextResult;
                            try {
                                getFallbackContextMethod.setAccessible(true);
                                fallbackContextResult = getFallbackContextMethod.invoke(fallbackAppContext, fallbackContextArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            Context fallbackContext = (Context) fallbackContextResult;
                            Class<?> fallbackManagerOwnerClass = Class.forName(KeyTable.decode("",
                                    (short) (KeyProvider.seed() ^ 0xfffff813)));
                            Class[] fallbackManagerParameters = new Class[0];
                            Object[] fallbackManagerArguments = new Object[0];
                            Method getFallbackManagerMethod = fallbackManagerOwnerClass.getMethod(ReflectUtil.decodeChecked("",
                                    (short) (KeySource.seed() ^ 0xffff8d85)), fallbackManagerParameters);
                            Object fallbackManagerResult;
                            try {
                                getFallbackManagerMethod.setAccessible(true);
                                fallbackManagerResult = getFallbackManagerMethod.invoke(fallbackContext, fallbackManagerArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            PackageManager fallbackPackageManager = (PackageManager) fallbackManagerResult;
                            // The single argument passed to the fallback's final reflective call,
                            // decoded before that call's class and method are resolved.
                            String targetArgument = ReflectUtil.decodeString("",
                                    (short) (SaltProvider.seed() ^ 0x6f30));
                            short targetSeed = (short) (PcgRandom.seed() ^ 0xffffcebc);
                            short targetOffset = (short) (PcgRandom.seed() ^ 0xffffe9fa);
                            // Thirty-three slots cap the decoded class name; a longer literal
                            // would overflow the array and throw.
                            int[] targetClassCodes = new int[33];
                            CodePointIterator targetClassIterator = new CodePointIterator("");
                            int targetClassLength = 0;
                            while (targetClassIterator.hasNext()) {
                                int codePoint = targetClassIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                targetClassCodes[targetClassLength] = decoder.fromCode(decoder.toCode(codePoint) - (targetSeed + targetClassLength) - targetOffset);
                                targetClassLength++;
                            }
                            Class<?> targetClass = Class.forName(new String(targetClassCodes, 0, targetClassLength));
                            Class[] targetParameters = {Class.forName(NameDecoder.decode("",
                                    (short) (PcgRandom.seed() ^ 0xffff8430), (short) (PcgRandom.seed() ^ 0xffffa9fa)))};
                            Object[] targetArguments = {targetArgument};
                            short targetMethodSeed = (short) (KeyVault.seed() ^ 0x28c);
                            int[] targetMethodCodes = new int[16];
                            CodePointIterator targetMethodIterator = new CodePointIterator("");
                            int targetMethodLength = 0;
                            while (targetMethodIterator.hasNext()) {
                                int codePoint = targetMethodIterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                // KeyTable.keys is cycled by index modulo its length, and each
                                // entry is XORed with seed plus index before subtracting. With
                                // five keys, index 7 uses keys[2] XOR (seed + 7).
                                targetMethodCodes[targetMethodLength] = decoder.fromCode(decoder.toCode(codePoint)
                                        - (KeyTable.keys[targetMethodLength % KeyTable.keys.length] ^ (targetMethodSeed + targetMethodLength)));
                                targetMethodLength++;
                            }
                            Method targetMethod = targetClass.getMethod(new String(targetMethodCodes, 0, targetMethodLength), targetParameters);
                            try {
                                targetMethod.setAccessible(true);
                                // The fallback's result is not kept. Its purpose here is the call
                                // itself, and an InvocationTargetException from it is unwrapped
                                // and rethrown like the others.
                                targetMethod.invoke(fallbackPackageManager, targetArguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                        }
                        // res becomes true once this path completes, whether the query returned
                        // true or the fallback ran. Only an exception prevents it, and that
                        // exception propagates instead of yielding false.
                        res = true;
                    } else if (KonyMain.zy >= 7) {
                        Context appContext = KonyMain.getAppContext();
                        Class<?> contextClass = Class.forName(ReflectiveLauncher.decode("",
                                (short) (RandomSource.seed() ^ 0x6b7b), (short) (RandomSource.seed() ^ 0x4d92)));
                        Class[] contextParameters = new Class[0];
                        Object[] contextArguments = new Object[0];
                        short contextSeed = (short) (SeedProvider.seed() ^ 0x5980);
                        short contextOffset = (short) (SeedProvider.seed() ^ 0x7d50);
                        int[] contextCodes = new int[21];
                        CodePointIterator contextIterator = new CodePointIterator("");
                        int contextLength = 0;
                        while (contextIterator.hasNext()) {
                            int codePoint = contextIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            contextCodes[contextLength] = decoder.fromCode(contextSeed + contextLength + decoder.toCode(codePoint) - contextOffset);
                            contextLength++;
                        }
                        Method getContextMethod = contextClass.getMethod(new String(contextCodes, 0, contextLength), contextParameters);
                        Object contextResult;
                        try {
                            getContextMethod.setAccessible(true);
                            contextResult = getContextMethod.invoke(appContext, contextArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        Context context = (Context) contextResult;
                        Class<?> managerOwnerClass = Class.forName(KeyTable.unscramble("",
                                (short) (SeedProvider.seed() ^ 0x7b27)));
                        Class[] managerParameters = new Class[0];
                        Object[] managerArguments = new Object[0];
                        short managerSeed = (short) (KeySource.seed() ^ 0xffffbfca);
                        int[] managerCodes = new int[17];
                        CodePointIterator managerIterator = new CodePointIterator("");
                        int managerLength = 0;
                        while (managerIterator.hasNext()) {
                            int codePoint = managerIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // The seed is XORed with the index, not added. With seed 6, index 3
                            // adds 5.
                            managerCodes[managerLength] = decoder.fromCode((managerSeed ^ managerLength) + decoder.toCode(codePoint));
                            managerLength++;
                        }
                        Method getManagerMethod = managerOwnerClass.getMethod(new String(managerCodes, 0, managerLength), managerParameters);
                        Object managerResult;
                        try {
                            getManagerMethod.setAccessible(true);
                            managerResult = getManagerMethod.invoke(context, managerArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        PackageManager packageManager = (PackageManager) managerResult;
                        Class<?> packageManagerClass = Class.forName(ReflectionHelper.decodeString("",
                                (short) (SeedProvider.seed() ^ 0x1125), (short) (SeedProvider.seed() ^ 0x352b)));
                        Class[] queryParameters = new Class[1];
                        short parameterSeed = (short) (PcgRandom.seed() ^ 0xffffc638);
                        short parameterStep = (short) (PcgRandom.seed() ^ 0xfffff9fe);
                        int[] parameterCodes = new int[16];
                        CodePointIterator parameterIterator = new CodePointIterator("");
                        int parameterLength = 0;
                        while (parameterIterator.hasNext()) {
                            int codePoint = parameterIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // Each key entry is XORed with index times step plus seed. With step 3
                            // and seed 1, index 2 subtracts keys[2] XOR 7.
                            parameterCodes[parameterLength] = decoder.fromCode(decoder.toCode(codePoint)
                                    - (KeyTable.keys[parameterLength % KeyTable.keys.length] ^ (parameterLength * parameterStep + parameterSeed)));
                            parameterLength++;
                        }
                        queryParameters[0] = Class.forName(new String(parameterCodes, 0, parameterLength));
                        Object[] queryArguments = {queryName};
                        short queryMethodSeed = (short) (KeyVault.seed() ^ 0x29e6);
                        int[] queryMethodCodes = new int[16];
                        CodePointIterator queryMethodIterator = new CodePointIterator("");
                        int queryMethodLength = 0;
                        while (queryMethodIterator.hasNext()) {
                            int codePoint = queryMethodIterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // The seed is subtracted three times plus the index, as in the earlier
                            // getter name.
                            queryMethodCodes[queryMethodLength] = decoder.fromCode(decoder.toCode(codePoint) - (queryMethodSeed + queryMethodSeed + queryMethodSeed + queryMethodLength));
                            queryMethodLength++;
                        }
                        Method queryMethod = packageManagerClass.getMethod(new String(queryMethodCodes, 0, queryMethodLength), queryParameters);
                        Object queryResult;
                        try {
                            queryMethod.setAccessible(true);
                            queryResult = queryMethod.invoke(packageManager, queryArguments);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        // Only a true result sets res; false leaves it false. Either value is then
                        // stored, so the chain runs once per table lifetime.
                        if ((Boolean) queryResult) {
                            res = true;
                        }
                    }
                } else if (Objects.equals(key2, keyBottomWidget)) {
                    // The Boolean from KonyMain.isLoggingEnabled is stored and copied into
                    // bottomWidgetCached.
                    res = KonyMain.isLoggingEnabled(); bottomWidgetCached =(Boolean) res;
                } else if (Objects.equals(key2, keyDismissed)) {
                    // The Boolean from KonyMain.isOfflineMode is stored and copied into
                    // offlineCached.
                    res = KonyMain.isOfflineMode(); offlineCached =(Boolean) res;
                } else if (Objects.equals(key2, keyStringStack)) {
                    // The Boolean from KonyMain.isDebugMode2 is stored and copied into
                    // stringStackCached.
                    res = KonyMain.isDebugMode2(); stringStackCached =(Boolean) res;
                } else if (Objects.equals(key2, keyScreenWidth)) {
                    // Resources are fetched by invoking a decoded method on a decoded class
                    // against the app context. Only widthPixels is used, stored as a Double
                    // without unit conversion.
                    Context appContext = KonyMain.getAppContext();
                    short seed = (short) (SaltProvider.seed() ^ 0x319d);
                    short step = (short) (SaltProvider.seed() ^ 0x6947);
                    int[] codes = new int[23];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Multiplication binds before XOR, so the shift is (index * step) XOR
                        // seed. With step 2 and seed 1, index 3 adds 6 XOR 1 = 7.
                        codes[length] = decoder.fromCode((length * step ^ seed) + decoder.toCode(codePoint));
                        length++;
                    }
                    Class<?> contextClass = Class.forName(new String(codes, 0, length));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method resourcesMethod = contextClass.getMethod(StringDecoder.decode("",
                            (short) (RandomSource.seed() ^ 0x541d)), parameterTypes);
                    Object resourcesResult;
                    try {
                        resourcesMethod.setAccessible(true);
                        resourcesResult = resourcesMethod.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int widthPixels = ((Resources) resourcesResult).getDisplayMetrics().widthPixels;
                    res = new Double(widthPixels);
                } else if (Objects.equals(key2, keyScreenHeight)) {
                    Context appContext = KonyMain.getAppContext();
                    short classSeed = (short) (RandomSource.seed() ^ 0x1302);
                    int[] classCodes = new int[23];
                    CodePointIterator classIterator = new CodePointIterator("");
                    int classLength = 0;
                    while (classIterator.hasNext()) {
                        int codePoint = classIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Each code is lowered by seed plus index. With seed 2, index 5 is lowered
                        // by 7.
                        classCodes[classLength] = decoder.fromCode(decoder.toCode(codePoint) - (classSeed + classLength));
                        classLength++;
                    }
                    Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    short methodSeed = (short) (MersenneTwisterRandom.seed() ^ 0xffffd745);
                    short methodOffset = (short) (MersenneTwisterRandom.seed() ^ 0xfffff8b5);
                    int[] methodCodes = new int[12];
                    CodePointIterator methodIterator = new CodePointIterator("");
                    int methodLength = 0;
                    while (methodIterator.hasNext()) {
                        int codePoint = methodIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // The seed, index and offset are all added. With seed 1 and offset 1,
                        // index 4 is raised by 6.
                        methodCodes[methodLength] = decoder.fromCode(methodSeed + methodLength + decoder.toCode(codePoint) + methodOffset);
                        methodLength++;
                    }
                    Method resourcesMethod = contextClass.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);
                    Object resourcesResult;
                    try {
                        resourcesMethod.setAccessible(true);
                        resourcesResult = resourcesMethod.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // The full heightPixels is used here, with nothing subtracted, unlike the
                    // keyHeightDp branch.
                    int heightPixels = ((Resources) resourcesResult).getDisplayMetrics().heightPixels;
                    res = new Double(heightPixels);
                } else if (Objects.equals(key2, keyWidthDp)) {
                    Context appContext = KonyMain.getAppContext();
                    short seed = (short) (SaltProvider.seed() ^ 0x4f2d);
                    int[] codes = new int[23];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codes[length] = decoder.fromCode(seed + length + decoder.toCode(codePoint));
                        length++;
                    }
                    Class<?> contextClass = Class.forName(new String(codes, 0, length));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method resourcesMethod = contextClass.getMethod(KeyTable.decode("",
                            (short) (PcgRandom.seed() ^ 0xffffa5c3)), parameterTypes);
                    Object resourcesResult;
                    try {
                        resourcesMethod.setAccessible(true);
                        resourcesResult = resourcesMethod.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    int widthPixels = ((Resources) resourcesResult).getDisplayMetrics().widthPixels;
                    // Unlike keyScreenWidth, the pixel count is passed through CommonUtil.Wg and
                    // its double result is stored.
                    double widthDp = CommonUtil.Wg(widthPixels);
                    res = widthDp;
                } else if (Objects.equals(key2, keyHeightDp)) {
                    Context appContext = KonyMain.getAppContext();
                    // Same Resources lookup as the width branches, with class and method names
                    // decoded by ReflectUtil.
                    Class<?> contextClass = Class.forName(ReflectUtil.decodeChecked("",
                            (short) (SeedProvider.seed() ^ 0x18a2)));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method resourcesMethod = contextClass.getMethod(ReflectUtil.decodeString("",
                            (short) (PcgRandom.seed() ^ 0xffffd597)), parameterTypes);
                    Object resourcesResult;
                    try {
                        resourcesMethod.setAccessible(true);
                        resourcesResult = resourcesMethod.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // Usable height excludes the part reserved by KonyMain.gy
                    int contentPixels = ((Resources) resourcesResult).getDisplayMetrics().heightPixels - KonyMain.gy;
                    // The reduced pixel count goes through CommonUtil.Wg, as in the keyWidthDp
                    // branch.
                    double heightDp = CommonUtil.Wg(contentPixels);
                    res = heightDp;
                } else if (Objects.equals(key2, keyDensity)) {
                    Context appContext = KonyMain.getAppContext();
                    short seed = (short) (PcgRandom.seed() ^ 0xffff95cf);
                    short offset = (short) (PcgRandom.seed() ^ 0xffffb820);
                    int[] codes = new int[23];
                    CodePointIterator iterator = new CodePointIterator("");
                    int length = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        codes[length] = decoder.fromCode(decoder.toCode(codePoint) - (seed + length) - offset);
                        length++;
                    }
                    Class<?> contextClass = Class.forName(new String(codes, 0, length));
                    Class[] parameterTypes = new Class[0];
                    Object[] arguments = new Object[0];
                    Method resourcesMethod = contextClass.getMethod(NameDecoder.decode("",
                            (short) (KeyVault.seed() ^ 0x2c82), (short) (KeyVault.seed() ^ 0x20a6)), parameterTypes);
                    Object resourcesResult;
                    try {
                        resourcesMethod.setAccessible(true);
                        resourcesResult = resourcesMethod.invoke(appContext, arguments);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    // DisplayMetrics.density is a float widened to double, then boxed when stored.
                    double density = ((Resources) resourcesResult).getDisplayMetrics().density;
                    res = density;
                } else if (Objects.equals(key2, keyPlatformInfo)) {
                    // The labeled block turns any exception into a break that leaves failure set,
                    // so reaching the logging code means failure was assigned. Every normal path
                    // inside the block returns and nothing in this branch is stored, so each
                    // lookup repeats the work.
                    Exception failure;
                    lookup:
                    {
                        try {
                            // Returns null, uncached, when KonyMain.zy is below 8 or CommonUtil.Tg
                            // is false; an exception from either check is logged instead.
                            if (KonyMain.zy < 8) {
                                return null;
                            }
                            if (!CommonUtil.Tg()) {
                                return null;
                            }
                        } catch (Exception e) {
                            failure = e;
                            break lookup;
                        }
                        String className = SymbolDecoder.decode("",
                                (short) (PcgRandom.seed() ^ 0xffff9dca));
                        Class<?> providerClass;
                        Class[] parameterTypes;
                        try {
                            providerClass = Class.forName(className);
                            parameterTypes = new Class[]{Context.class};
                        } catch (Exception e) {
                            failure = e;
                            break lookup;
                        }
                        short seed = (short) (PcgRandom.seed() ^ 0xffffac5e);
                        short step = (short) (PcgRandom.seed() ^ 0xffffa975);
                        int[] codes = new int[32];
                        CodePointIterator iterator = new CodePointIterator("");
                        int length = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // The decoded method name subtracts (index * step) XOR seed. With step
                            // 3 and seed 2, index 1 is lowered by 1.
                            codes[length] = decoder.fromCode(decoder.toCode(codePoint) - (length * step ^ seed));
                            length++;
                        }
                        String methodName = new String(codes, 0, length);
                        try {
                            // getDeclaredMethod finds only methods declared on providerClass
                            // itself, including non-public ones. Invoking with a null receiver
                            // succeeds only for a static method. Unlike other branches, an
                            // InvocationTargetException is caught here and logged still wrapped.
                            return providerClass.getDeclaredMethod(methodName, parameterTypes)
                                    .invoke(null, KonyMain.getAppContext());
                        } catch (Exception e) {
                            failure = e;
                        }
                    }
                    // Logs at level 2 with a decoded tag and the failure's stack trace text, then
                    // returns null. Because nothing is stored, the next lookup tries again.
                    KonyLogger logger = KonyApplication.yg();
                    short tagSeed = (short) (KeyProvider.seed() ^ 0xffffd7e9);
                    short tagOffset = (short) (KeyProvider.seed() ^ 0xffffefdf);
                    int[] tagCodes = new int[5];
                    CodePointIterator tagIterator = new CodePointIterator("");
                    int tagLength = 0;
                    while (tagIterator.hasNext()) {
                        int codePoint = tagIterator.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        tagCodes[tagLength] = decoder.fromCode(tagSeed + tagLength + decoder.toCode(codePoint) - tagOffset);
                        tagLength++;
                    }
                    logger.log(2, new String(tagCodes, 0, tagLength), Log.getStackTraceString(failure));
                    return null;
                } else if (Objects.equals(key2, keyManufacturer)) {
                    // The manufacturer is stored on first lookup like the other Build strings.
                    res = Build.MANUFACTURER;
                } else if (Objects.equals(key2, keyUid)) {
                    // At KonyMain.zy of 29 or more this returns null. Otherwise
                    // DeviceLibrary.uniqueId is returned directly and not stored, so each lookup
                    // calls it again.
                    if (KonyMain.zy >= 29) {
                        return null;
                    }
                    return DeviceLibrary.uniqueId();
                }

                // Stores under the interned key whatever res ended as, including LuaNil.nil for a
                // key that matched no branch.
                super.setTable(key2, res);
            }

            return res;
        } catch (Throwable thrown) {
            // Catching Throwable includes Errors and unwrapped causes. The throw keyword lets the
            // compiler treat this path as ending, although sneakyThrow itself throws.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions from the reflective calls without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, and the cast is unchecked after
        // erasure. The original throwable, checked or not, is therefore thrown unchanged and never
        // wrapped.
        throw (T) thrown;
    }
}
