/*
 * Runs numbered guard actions: each public or private wrapper passes a fixed id, plus at most one
 * argument, to dispatch, which takes the remainder of that id against a value computed at call
 * time and switches on it. Twelve of the fourteen cases print a decoded message when debugMode is
 * true; otherwise they do the real work. Cases 3, 4, 7, 15 and 16 can finish the current activity,
 * resolve a class, a parameter type and a method name from decoded strings, invoke that static
 * method with the application context, then call System.exit with a case-specific status (11, 12,
 * 13, 20, 20). Case 4 only reaches that shutdown when the package's ApplicationInfo flags have bit
 * 2 set, case 6 finishes every app task on API 21 and later, and cases 13 and 16 hand a
 * KonyApplication callback field to a reflected static method when it holds a Function. Each
 * InvocationTargetException is unwrapped, so callers see the invoked method's own exception.
 */
package melvoRix.ui;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Holds no instance state; every member is static and all behaviour runs through dispatch, so the
 * wrappers differ only in the id and argument they forward.
 */
public class TamperGuard {

    /**
     * Boxed Boolean read by each debug branch; while it is false those branches are skipped and
     * the real action below them runs instead, so setting it true swaps shutdowns and reflective
     * calls for console output.
     */
    static final Boolean debugMode = false;

    /**
     * Wraps the context as data[0]; only cases 5, 6 and 8 read data, and case 6 is the one that
     * casts data[0] to Context.
     */
    private static void finishAppTasks(Context context) throws Throwable {
        dispatch(5141, context);
    }

    /**
     * Forwards a fixed id with no data, so a case that reads data[0] would fail with
     * ArrayIndexOutOfBoundsException if it were selected.
     */
    public static void printNotice() throws Throwable {
        dispatch(107845);
    }

    public static void printWarning() throws Throwable {
        dispatch(282437);
    }

    // Names of classes and members are decoded at runtime; the id selects the action.
    public static Object dispatch(int id, Object... data) throws Throwable {
        // Java's remainder takes the sign of the dividend, so each positive id gives a value from
        // 0 up to one less than the divisor's magnitude, e.g. id 17 with a divisor of 7 gives 3; a
        // divisor of 0 throws ArithmeticException, and a value with no case falls to default and
        // returns null.
        switch (id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            // Case 3 finishes the current activity, resolves a static method taking one parameter,
            // invokes it with the application context and exits with status 11.
            case 3: {
                // With debugMode true the case only prints a decoded message and returns, never
                // touching the activity or the process.
                if (debugMode) {
                    int key1 = KeyProvider.getKey() ^ 0x36507985;
                    int key2 = SeedProvider.getSeed() ^ 0xf3a1470c;
                    int seed = SeedProvider.getSeed();
                    // The expression (~a | ~b) & (b | a) equals a ^ b, so offset is the low 16
                    // bits of key1 ^ seed; e.g. key1 0x0F and seed 0x05 give 0x0A.
                    short offset = (short) ((~key1 | ~seed) & (seed | key1));
                    // Again an XOR; the short cast keeps only the low 16 bits, so 0x12345678 ^ 0
                    // becomes 0x5678.
                    short mask = (short) (key2 ^ SeedProvider.getSeed());
                    int[] codes = new int[17];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Each code point is shifted down by offset plus its position, so the
                        // shift grows by one per character; with offset 10 the third character
                        // (index 2) loses 12 before mask is added back.
                        int value = mapper.toInt(codePoint) - (offset + index);
                        // codes holds 17 entries, so a source longer than 17 code points would
                        // overflow it with ArrayIndexOutOfBoundsException.
                        codes[index] = mapper.fromInt(value + mask);
                        index++;
                    }
                    // Only the filled prefix of codes is used, so unused slots never appear in the
                    // printed text.
                    System.out.println(new String(codes, 0, index));
                    return null;
                }
                // Finishing the activity first means its UI is being closed before the reflective
                // call and the process exit; a null activity is skipped rather than failing.
                Activity activityContext = KonyMain.getActivityContext();
                if (activityContext != null) {
                    activityContext.finish();
                }
                // Captured before the decoding steps and passed later as the single argument of
                // the reflected method.
                Context appContext = KonyApplication.getAppContext();
                // The seed is XORed with a constant here and again with the provider key below, so
                // offset depends on both values returned at this moment.
                int key = SeedProvider.getSeed() ^ 0xf3a115b2;
                int provider = KeyProvider.getKey();
                // XOR written as (~a | ~b) & (b | a); the short cast truncates it to 16 bits.
                short offset = (short) ((~key | ~provider) & (provider | key));
                int[] classCodes = new int[19];
                CodePointIterator classReader = new CodePointIterator("");
                int classIndex = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    // The key table is indexed cyclically, so with a table of 4 keys index 5
                    // reuses keys[1].
                    short tableKey = KeyTable.keys[classIndex % KeyTable.keys.length];
                    int shift = offset + classIndex;
                    // (~t & s | ~s & t) is t ^ s; the character is lowered by the table key XORed
                    // with offset plus its index.
                    classCodes[classIndex] = mapper.fromInt(value - (~tableKey & shift | ~shift & tableKey));
                    classIndex++;
                }
                // Class.forName throws ClassNotFoundException if the decoded name is not a
                // loadable class; nothing in this case catches it, so it reaches the caller.
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));
                // One slot only, filled below once the parameter type name is decoded, because
                // getDeclaredMethod needs the exact parameter list.
                Class[] parameterTypes = new Class[1];
                int vault = KeyVault.getCachedValue();
                // 0x47b421be is the bitwise complement of 0xb84bde41, so this is ~(vault ^
                // 0xb84bde41); e.g. vault equal to 0xb84bde41 gives -1.
                int key1 = (~vault | 0xb84bde41) & (0x47b421be | vault);
                int keyB = KeyProviderB.getKey();
                // Same pattern with complementary constants 0xc9d24524 and 0x362dbadb, giving
                // ~(keyB ^ 0xc9d24524).
                int key2 = (~keyB | 0xc9d24524) & (0x362dbadb | keyB);
                int provider1 = KeyProvider.getKey();
                // (a & ~b | ~a & b) is a ^ b; typeOffset and typeStep each combine a fixed-key
                // value with a fresh KeyProvider.getKey() result.
                short typeOffset = (short) (key1 & ~provider1 | ~key1 & provider1);
                int provider2 = KeyProvider.getKey();
                short typeStep = (short) (key2 & ~provider2 | ~key2 & provider2);
                int[] typeCodes = new int[23];
                CodePointIterator typeReader = new CodePointIterator("");
                int typeIndex = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    // The step scales with position, so the subtracted amount changes per
                    // character; with typeStep 3, index 4 contributes 12 before the XOR with
                    // typeOffset.
                    int scaled = typeIndex * typeStep;
                    // The subtracted value is scaled ^ typeOffset, e.g. scaled 12 and typeOffset 5
                    // subtract 9.
                    typeCodes[typeIndex] = mapper.fromInt(value - ((~scaled | ~typeOffset) & (scaled | typeOffset)));
                    typeIndex++;
                }
                // Completes the parameter list; an unknown type name throws ClassNotFoundException
                // before any method lookup.
                parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeIndex));
                // The application context becomes the only argument, matching the one-element
                // parameterTypes array.
                Object[] arguments = {appContext};
                int random1 = MersenneTwisterRandom.nextInt();
                // 0x256c284b is the complement of 0xda93d7b4, so key3 is random1 ^ 0xda93d7b4.
                int key3 = ~random1 & 0xda93d7b4 | 0x256c284b & random1;
                int random2 = MersenneTwisterRandom.nextInt();
                // Likewise key4 is random2 ^ 0xda939750, because 0x256c68af is that constant's
                // complement.
                int key4 = ~random2 & 0xda939750 | 0x256c68af & random2;
                int vault1 = KeyVault.getCachedValue();
                int vault2 = KeyVault.getCachedValue();
                // Both short arguments are XORs of a key with a KeyVault value, truncated to 16
                // bits; getDeclaredMethod only finds methods declared on targetClass itself, not
                // inherited ones.
                Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder.decodeWithMask("",
                        (short) ((~key3 | ~vault1) & (vault1 | key3)), (short) (key4 & ~vault2 | ~key4 & vault2)), parameterTypes);
                try {
                    // setAccessible lets a private or package-private static method be called;
                    // without it invoke would throw IllegalAccessException for such a method.
                    declaredMethod.setAccessible(true);
                    // The null receiver works only because the method is static; an instance
                    // method would make invoke throw NullPointerException.
                    declaredMethod.invoke(null, arguments);
                } catch (InvocationTargetException invocationTargetException) {
                    // Rethrowing the cause means the caller sees the invoked method's own
                    // exception, and System.exit below is never reached in that case.
                    throw invocationTargetException.getCause();
                }
                // Status 11 marks this case's exit; if the reflective call already ended the
                // process this line does not run.
                System.exit(11);
                return null;
            }
            // Case 4 checks whether the installed package is marked debuggable and, only if so,
            // finishes the activity, calls a reflected static method and exits with status 12.
            case 4: {
                // Unlike case 3, this debug branch does not return, so with debugMode true the
                // check below still runs after the message is printed.
                if (debugMode) {
                    int provider = KeyProvider.getKey();
                    // 0xc9afa879 is the complement of 0x36505786, so key is ~(provider ^
                    // 0x36505786) before the XOR with keyB.
                    int key = (~provider | 0x36505786) & (0xc9afa879 | provider);
                    int keyB = KeyProviderB.getKey();
                    System.out.println(KeyTable.decodeFirst("", (short) ((~key | ~keyB) & (keyB | key))));
                }
                // A null context skips the whole check and the case returns null, so nothing is
                // finished or exited.
                Context appContext = KonyApplication.getAppContext();
                // Starts false so that a missing ApplicationInfo leaves the case at the
                // !debuggable return below.
                Boolean debuggable = false;
                // Every failing lookup step below returns null instead of throwing, so a failed
                // check lets the app continue.
                if (appContext != null) {
                    int keyA = KeyProviderA.getKey();
                    // 0xffffb59a is the complement of 0x4a65, so offset is the low 16 bits of
                    // ~(keyA ^ 0x4a65); e.g. keyA 0x4a65 gives -1.
                    short offset = (short) ((~keyA | 0x4a65) & (keyA | 0xffffb59a));
                    int[] codes = new int[23];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        // This is index ^ offset, so each position adds a different amount; offset
                        // 6 at index 3 adds 5.
                        int shift = (~index | ~offset) & (offset | index);
                        // Addition here, where other loops subtract; each loop's formula is paired
                        // with its own encoded text and cannot be swapped for another.
                        codes[index] = mapper.fromInt(shift + value);
                        index++;
                    }
                    // The decoded name is the class that supplies the no-argument getter used
                    // next, invoked on appContext.
                    String contextClassName = new String(codes, 0, index);
                    Class contextClass;
                    Class[] noTypes;
                    Object[] noArguments;
                    // ClassNotFoundException is caught and turned into a null return, so this case
                    // fails silently rather than throwing.
                    try {
                        contextClass = Class.forName(contextClassName);
                        noTypes = new Class[0];
                        noArguments = new Object[0];
                    } catch (Exception e) {
                        return null;
                    }
                    // Two XORs with the same seed call pattern; the shift below is 2 * base +
                    // index * step, e.g. base 1, step 2 at index 3 gives 8.
                    short base = (short) (SeedProvider.getSeed() ^ 0x2468);
                    short step = (short) (SeedProvider.getSeed() ^ 0x6e);
                    int[] managerCodes = new int[17];
                    CodePointIterator managerReader = new CodePointIterator("");
                    int managerIndex = 0;
                    while (managerReader.hasNext()) {
                        int codePoint = managerReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        short tableKey = KeyTable.keys[managerIndex % KeyTable.keys.length];
                        // The int sum can exceed the short range; only the later addition to value
                        // and fromInt decide the final code.
                        int shift = base + base + managerIndex * step;
                        // (t | s) & (~t | ~s) is t ^ s, mixing the cyclic table key into the
                        // shift.
                        int mixed = (tableKey | shift) & (~tableKey | ~shift);
                        managerCodes[managerIndex] = mapper.fromInt(mixed + value);
                        managerIndex++;
                    }
                    // The decoded text is the name of a no-argument method looked up with
                    // getMethod, so it must be public on the class or one of its supertypes.
                    String packageManagerGetterName = new String(managerCodes, 0, managerIndex);
                    PackageManager packageManager;
                    try {
                        // getMethod throws NoSuchMethodException when the name does not match; the
                        // outer catch turns that into a null return.
                        Method method = contextClass.getMethod(packageManagerGetterName, noTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            // The result is cast to PackageManager below; a different return type
                            // would throw ClassCastException, which the outer catch also absorbs.
                            result = method.invoke(appContext, noArguments);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getCause();
                        }
                        // Once cast, packageManager is the receiver for the package-info lookup
                        // further down.
                        packageManager = (PackageManager) result;
                    } catch (Exception e) {
                        // Exceptions rethrown from the inner catch land here when they are
                        // Exceptions and end the check; an Error would still propagate.
                        return null;
                    }
                    int seed1 = SeedProvider.getSeed();
                    // ~s & 0x8c | ~0x8c & s is s ^ 0x8c, so nameBase is the low 16 bits of seed1 ^
                    // 0x8c.
                    short nameBase = (short) (~seed1 & 0x8c | ~0x8c & seed1);
                    int seed2 = SeedProvider.getSeed();
                    // nameStep is seed2 ^ 0x47aa, and it scales with the position in the loop
                    // below.
                    short nameStep = (short) (~seed2 & 0x47aa | ~0x47aa & seed2);
                    int[] contextCodes = new int[23];
                    CodePointIterator contextReader = new CodePointIterator("");
                    int contextIndex = 0;
                    while (contextReader.hasNext()) {
                        int codePoint = contextReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Operator precedence groups this as keys[...] ^ (contextIndex * nameStep
                        // + nameBase): multiplication, then addition, then XOR, then the
                        // subtraction from the code point.
                        contextCodes[contextIndex] = mapper.fromInt(mapper.toInt(codePoint)
                                - (KeyTable.keys[contextIndex % KeyTable.keys.length] ^ contextIndex * nameStep + nameBase));
                        contextIndex++;
                    }
                    // A second class name is decoded for the getter that returns the package name,
                    // again invoked on appContext.
                    String secondContextClassName = new String(contextCodes, 0, contextIndex);
                    Class secondContextClass;
                    Class[] secondNoTypes;
                    Object[] secondNoArguments;
                    try {
                        // A failed lookup returns null, exactly as for the first context class.
                        secondContextClass = Class.forName(secondContextClassName);
                        secondNoTypes = new Class[0];
                        secondNoArguments = new Object[0];
                    } catch (Exception e) {
                        return null;
                    }
                    int keyA2 = KeyProviderA.getKey();
                    // ~k & ~0x25 | 0x25 & k keeps the bits where k and 0x25 agree, i.e. ~(k ^
                    // 0x25); e.g. k 0x25 gives -1.
                    String packageNameGetterName = KeyTable.decodeSecond("", (short) (~keyA2 & ~0x25 | 0x25 & keyA2));
                    String packageName;
                    try {
                        Method method = secondContextClass.getMethod(packageNameGetterName, secondNoTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            // The return value is cast to String below; a null name would reach
                            // the package-info call as a null argument.
                            result = method.invoke(appContext, secondNoArguments);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getCause();
                        }
                        // packageName is the first argument of the two-argument lookup built next.
                        packageName = (String) result;
                    } catch (Exception e) {
                        return null;
                    }
                    // managerKey and the second key both come from separate nextInt2 calls, so
                    // their values depend on the order in which the two calls run.
                    short managerKey = (short) (CheckedSequentialSource.nextInt2() ^ 0x1a52);
                    int source = CheckedSequentialSource.nextInt2();
                    // The second argument is source ^ 0x2158, written as ~s & c | ~c & s.
                    String packageManagerClassName = StringDecoder.decodeWithOffset("",
                            managerKey, (short) (~source & 0x2158 | ~0x2158 & source));
                    Class packageManagerClass;
                    Class[] infoTypes;
                    try {
                        // infoTypes gets two slots because the package-info method takes a name
                        // type and an int.
                        packageManagerClass = Class.forName(packageManagerClassName);
                        infoTypes = new Class[2];
                    } catch (Exception e) {
                        return null;
                    }
                    int source2 = CheckedSequentialSource.nextInt2();
                    // 0xffffe016 is the complement of 0x1fe9, so typeBase is source2 ^ 0x1fe9
                    // truncated to 16 bits.
                    short typeBase = (short) ((~source2 | 0xffffe016) & (source2 | 0x1fe9));
                    int[] typeCodes = new int[16];
                    CodePointIterator typeReader = new CodePointIterator("");
                    int typeIndex = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        short tableKey = KeyTable.keys[typeIndex % KeyTable.keys.length];
                        int shift = typeBase + typeBase;
                        // Precedence makes this tableKey ^ (2 * typeBase + typeIndex), and the
                        // result is added to the code point.
                        typeCodes[typeIndex] = mapper.fromInt((tableKey ^ shift + typeIndex) + value);
                        typeIndex++;
                    }
                    String nameTypeClassName = new String(typeCodes, 0, typeIndex);
                    Object[] infoArguments;
                    try {
                        // The decoded class is the type of the first parameter; the next slot is
                        // the primitive int type, not Integer, so getMethod matches an (X, int)
                        // signature.
                        infoTypes[0] = Class.forName(nameTypeClassName);
                        infoTypes[1] = int.class;
                        // The flags argument 0 is boxed here and unboxed by invoke for the int
                        // parameter.
                        infoArguments = new Object[]{packageName, 0};
                    } catch (Exception e) {
                        return null;
                    }
                    int keyA3 = KeyProviderA.getKey();
                    String packageInfoGetterName = KeyTable.decodeThird("",
                            (short) ((~keyA3 | 0x37f5) & (keyA3 | 0xffffc80a)));
                    ApplicationInfo applicationInfo;
                    try {
                        // Looked up on the decoded class but invoked on packageManager, so that
                        // object must be an instance of the class for invoke to succeed.
                        Method method = packageManagerClass.getMethod(packageInfoGetterName, infoTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            // The package name and flags 0 are passed; a missing package leads to
                            // an exception that the outer catch turns into a null return.
                            result = method.invoke(packageManager, infoArguments);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getCause();
                        }
                        // The result is cast to PackageInfo and only its applicationInfo field is
                        // kept; a null result throws NullPointerException, also caught below.
                        applicationInfo = ((PackageInfo) result).applicationInfo;
                    } catch (Exception e) {
                        return null;
                    }
                    // When applicationInfo is null the flags read is skipped and debuggable stays
                    // false.
                    if (applicationInfo != null) {
                        int provider1 = KeyProvider.getKey();
                        // infoBase is provider1 ^ 0x962 and infoOffset is provider2 ^ 0x27c1; both
                        // are added to every code point along with the index.
                        short infoBase = (short) (~provider1 & 0x962 | ~0x962 & provider1);
                        int provider2 = KeyProvider.getKey();
                        short infoOffset = (short) (~provider2 & 0x27c1 | ~0x27c1 & provider2);
                        int[] infoCodes = new int[34];
                        CodePointIterator infoReader = new CodePointIterator("");
                        int infoIndex = 0;
                        while (infoReader.hasNext()) {
                            int codePoint = infoReader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            int value = mapper.toInt(codePoint);
                            // The same total infoBase + infoOffset is added at every position,
                            // plus the index, e.g. 100 + 5 + 3 at index 3 adds 108.
                            infoCodes[infoIndex] = mapper.fromInt(infoBase + infoIndex + value + infoOffset);
                            infoIndex++;
                        }
                        String applicationInfoClassName = new String(infoCodes, 0, infoIndex);
                        int random = MersenneTwisterRandom.nextInt();
                        // ~r & ~0x1097 | 0x1097 & r is ~(r ^ 0x1097), truncated to short.
                        String flagsFieldName = KeyTable.decodeFourth("", (short) (~random & ~0x1097 | 0x1097 & random));
                        Object flags;
                        try {
                            // getField only finds public fields; any failure here, including an
                            // Error, leaves flags null.
                            Field field = Class.forName(applicationInfoClassName).getField(flagsFieldName);
                            field.setAccessible(true);
                            flags = field.get(applicationInfo);
                        } catch (Throwable e) {
                            // A null flags value is not treated as "not debuggable" here; it makes
                            // the unboxing below throw, which returns null.
                            flags = null;
                        }
                        try {
                            // Bit 2 is ApplicationInfo.FLAG_DEBUGGABLE; e.g. flags 0x3 has it set
                            // and makes debuggable true, flags 0x1 does not.
                            debuggable = (((Integer) flags).intValue() & 2) != 0;
                        } catch (Exception e) {
                            // Catches the NullPointerException from unboxing a null flags value or
                            // a ClassCastException if the field is not an Integer.
                            return null;
                        }
                    }
                    // A package without the debuggable bit ends the case here with no side
                    // effects.
                    if (!debuggable) {
                        return null;
                    }
                    // With debugMode true the case only prints a message for a debuggable package
                    // and returns before finishing anything.
                    if (debugMode) {
                        int source3 = CheckedSequentialSource.nextInt2();
                        short messageBase = (short) ((~source3 | 0xffffcb02) & (source3 | 0x34fd));
                        int[] messageCodes = new int[25];
                        CodePointIterator messageReader = new CodePointIterator("");
                        int messageIndex = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            int value = mapper.toInt(codePoint);
                            int shift = messageBase + messageBase + messageIndex;
                            messageCodes[messageIndex] = mapper.fromInt(value - shift);
                            messageIndex++;
                        }
                        System.out.println(new String(messageCodes, 0, messageIndex));
                        return null;
                    }
                    try {
                        // The activity is finished before the reflective exit call so it is
                        // closing while the process shuts down.
                        Activity activityContext = KonyMain.getActivityContext();
                        if (activityContext != null) {
                            activityContext.finish();
                        }
                    } catch (Exception e) {
                        // A failure here abandons the shutdown and returns null rather than
                        // propagating.
                        return null;
                    }
                    int keyA4 = KeyProviderA.getKey();
                    // 0xffffe390 is the complement of 0x1c6f, so exitBase is ~(keyA4 ^ 0x1c6f) as
                    // a short.
                    short exitBase = (short) ((~keyA4 | 0x1c6f) & (keyA4 | 0xffffe390));
                    int[] exitCodes = new int[19];
                    CodePointIterator exitReader = new CodePointIterator("");
                    int exitIndex = 0;
                    while (exitReader.hasNext()) {
                        int codePoint = exitReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Adds three times exitBase plus the index, e.g. exitBase 2 at index 1
                        // adds 7 to the code point.
                        exitCodes[exitIndex] = mapper.fromInt(exitBase + exitBase + exitBase + exitIndex + mapper.toInt(codePoint));
                        exitIndex++;
                    }
                    String exitClassName = new String(exitCodes, 0, exitIndex);
                    Class exitClass;
                    Class[] exitTypes;
                    try {
                        // The decoded class declares the static method that receives the
                        // application context.
                        exitClass = Class.forName(exitClassName);
                        exitTypes = new Class[1];
                    } catch (Exception e) {
                        return null;
                    }
                    String exitTypeName = ShortKeyDecoder.decode("",
                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc1e9));
                    Object[] exitArguments;
                    try {
                        // The decoded type forms the single-parameter signature; appContext is the
                        // argument that fills it.
                        exitTypes[0] = Class.forName(exitTypeName);
                        exitArguments = new Object[]{appContext};
                    } catch (Exception e) {
                        return null;
                    }
                    int seed3 = SeedProvider.getSeed();
                    int seed4 = SeedProvider.getSeed();
                    // The two keys are seed3 ^ 0x5d94 and seed4 ^ 0x4cc4, because 0xffffb33b is
                    // the complement of 0x4cc4.
                    String exitMethodName = PairKeyDecoder.decode("", (short) (~seed3 & 0x5d94 | ~0x5d94 & seed3),
                            (short) ((~seed4 | 0xffffb33b) & (seed4 | 0x4cc4)));
                    try {
                        // getDeclaredMethod with the one-type array finds only a method declared
                        // on exitClass with exactly that parameter.
                        Method declaredMethod = exitClass.getDeclaredMethod(exitMethodName, exitTypes);
                        try {
                            declaredMethod.setAccessible(true);
                            declaredMethod.invoke(null, exitArguments);
                        } catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getCause();
                        }
                        // Status 12 marks a debuggable-package exit, distinct from the 11 and 13
                        // used by cases 3 and 7.
                        System.exit(12);
                        return null;
                    } catch (Exception e) {
                        // An Exception from any step of the lookup or call, including the
                        // unwrapped cause, ends the case with null instead of exiting.
                        return null;
                    }
                }
                // Reached when appContext is null, so a missing application context bypasses the
                // check entirely.
                return null;
            }
            // Case 5 posts the caller's object to a handler as a message and returns at once,
            // without waiting for it to be handled.
            case 5: {
                // Reads data[0] without a length check; a call with no data throws
                // ArrayIndexOutOfBoundsException here.
                Object dataObj = data[0];
                // Message.obtain reuses a pooled Message where one is available instead of
                // allocating a new one.
                Message message = Message.obtain();
                message.what = 1;
                message.obj = dataObj;
                // An empty Bundle with capacity 1 is attached, so the receiver gets non-null data
                // even though nothing is stored in it.
                message.setData(new Bundle(1));
                // The message is queued through sendMessage on the object KonyMain.wg() returns;
                // the handling happens later on that object's looper thread.
                KonyMain.wg().sendMessage(message);
                return null;
            }
            // Case 6 finishes every app task of the process through the ActivityManager on API 21
            // and later.
            case 6: {
                // The cast throws ClassCastException if data[0] is not a Context, before the level
                // check is reached.
                Context ctx = (Context) data[0];
                // Build.VERSION.SDK is the string form of the API level; Integer.parseInt throws
                // NumberFormatException on a non-numeric value, and ActivityManager.getAppTasks
                // only exists from level 21.
                if (Integer.parseInt(Build.VERSION.SDK) >= 21 && ctx != null) {
                    int key1 = SeedProvider.getSeed() ^ 0xc5ea5a5;
                    int key2 = PcgRandom.getSeedValue() ^ 0x329615d9;
                    int keyB = KeyProviderB.getKey();
                    // Both offset and mask are XORs with separate KeyProviderB calls, written as a
                    // & ~b | ~a & b.
                    short offset = (short) (key1 & ~keyB | ~key1 & keyB);
                    int keyB2 = KeyProviderB.getKey();
                    short mask = (short) (key2 & ~keyB2 | ~key2 & keyB2);
                    int[] codes = new int[23];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // As in case 3, each character is shifted by offset plus its index, then
                        // mask is added back.
                        int value = mapper.toInt(codePoint) - (offset + index);
                        codes[index] = mapper.fromInt(value + mask);
                        index++;
                    }
                    Class<?> contextClass = Class.forName(new String(codes, 0, index));
                    Class[] noTypes = new Class[0];
                    Object[] noArguments = new Object[0];
                    // base is the low 16 bits of the vault value ^ 0xb84bb5db ^ keyB.
                    short base = (short) (KeyVault.getCachedValue() ^ 0xb84bb5db ^ KeyProviderB.getKey());
                    int[] methodCodes = new int[17];
                    CodePointIterator methodReader = new CodePointIterator("");
                    int methodIndex = 0;
                    while (methodReader.hasNext()) {
                        int codePoint = methodReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        short tableKey = KeyTable.keys[methodIndex % KeyTable.keys.length];
                        int shift = base + methodIndex;
                        // (t | s) & (~t | ~s) is t ^ s, so the cyclic table key is XORed with base
                        // + index before being subtracted.
                        methodCodes[methodIndex] = mapper.fromInt(value - ((tableKey | shift) & (~tableKey | ~shift)));
                        methodIndex++;
                    }
                    // A no-argument public method is looked up and invoked on ctx for its side
                    // effect; its return value is discarded.
                    Method method = contextClass.getMethod(new String(methodCodes, 0, methodIndex), noTypes);
                    try {
                        method.setAccessible(true);
                        // Runs before the service lookup, so if it throws, the unwrapped cause
                        // stops the case before any task is finished.
                        method.invoke(ctx, noArguments);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getCause();
                    }
                    int source1 = CheckedSequentialSource.nextInt2();
                    int source2 = CheckedSequentialSource.nextInt2();
                    // Both keys are XORs with constants whose complements appear beside them:
                    // source1 ^ 0x2034 and source2 ^ 0x36bf.
                    String serviceName = StringDecoder4.decodeString("",
                            (short) ((~source1 | 0xffffdfcb) & (source1 | 0x2034)),
                            (short) ((~source2 | 0xffffc940) & (source2 | 0x36bf)));
                    short serviceBase = (short) (SeedProvider.getSeed() ^ 0x2896);
                    int seed = SeedProvider.getSeed();
                    // serviceOffset is seed ^ 0x1e8d, and the loop adds serviceBase plus the
                    // index, then subtracts this offset.
                    short serviceOffset = (short) (~seed & 0x1e8d | ~0x1e8d & seed);
                    int[] serviceCodes = new int[23];
                    CodePointIterator serviceReader = new CodePointIterator("");
                    int serviceIndex = 0;
                    while (serviceReader.hasNext()) {
                        int codePoint = serviceReader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        // shift already includes the code point itself, so the stored code is
                        // value + serviceBase + index - serviceOffset.
                        int shift = serviceBase + serviceIndex + value;
                        // e.g. value 100, serviceBase 5, index 2, serviceOffset 3 gives 104.
                        serviceCodes[serviceIndex] = mapper.fromInt(shift - serviceOffset);
                        serviceIndex++;
                    }
                    // The decoded class supplies the one-argument method that returns the service
                    // object for serviceName.
                    Class<?> serviceContextClass = Class.forName(new String(serviceCodes, 0, serviceIndex));
                    int source3 = CheckedSequentialSource.nextInt2();
                    // The parameter type is decoded separately from the method name; both must
                    // match for getMethod to succeed.
                    Class[] serviceTypes = {Class.forName(KeyTable.decodeFirst("",
                            (short) (~source3 & 0x1464 | ~0x1464 & source3)))};
                    Object[] serviceArguments = {serviceName};
                    int seedValue = PcgRandom.getSeedValue();
                    // ~(seedValue ^ 0x30d1) is the key, as 0xffffcf2e is the complement of 0x30d1.
                    Method serviceMethod = serviceContextClass.getMethod(StringDecoder3.decodeMemberName("",
                            (short) ((~seedValue | 0x30d1) & (seedValue | 0xffffcf2e))), serviceTypes);
                    Object service;
                    try {
                        serviceMethod.setAccessible(true);
                        service = serviceMethod.invoke(ctx, serviceArguments);
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getCause();
                    }
                    // The service object is cast to ActivityManager, which throws
                    // ClassCastException if the reflected call returned anything else.
                    for (Object task : AppTaskHelper3.getAppTasks((ActivityManager) service)) {
                        // Each task is converted and finished one by one; an exception from one
                        // stops the loop and leaves the later tasks running.
                        TaskRemover.finishTask(AppTaskHelper2.asAppTask(task));
                    }
                }
                return null;
            }
            // Case 7 finishes the activity, invokes a reflected static method with the application
            // context and exits with status 13.
            case 7: {
                if (debugMode) {
                    int keyA = KeyProviderA.getKey();
                    short base = (short) (~keyA & ~0x2a39 | 0x2a39 & keyA);
                    int keyA2 = KeyProviderA.getKey();
                    short step = (short) ((~keyA2 | 0x73a6) & (keyA2 | 0xffff8c59));
                    int[] codes = new int[13];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        short tableKey = KeyTable.keys[index % KeyTable.keys.length];
                        int shift = base + base + index * step;
                        // (~t | ~s) & (t | s) is t ^ s, where s is 2 * base + index * step.
                        codes[index] = mapper.fromInt(((~tableKey | ~shift) & (tableKey | shift)) + value);
                        index++;
                    }
                    System.out.println(new String(codes, 0, index));
                    return null;
                }
                // A null activity is skipped; the reflective call and exit still run.
                Activity activityContext = KonyMain.getActivityContext();
                if (activityContext != null) {
                    activityContext.finish();
                }
                // The argument array is built before decoding, so the context is read before any
                // of the reflective lookups.
                Object[] arguments = {KonyApplication.getAppContext()};
                // classKey is keyA ^ 0x66e14267 ^ a random value, truncated to 16 bits.
                short classKey = (short) (KeyProviderA.getKey() ^ 0x66e14267 ^ MersenneTwisterRandom.nextInt());
                int random = MersenneTwisterRandom.nextInt();
                Class<?> targetClass = Class.forName(Reflector.decode("", classKey,
                        (short) (~random & ~0x6660 | 0x6660 & random)));
                int keyB = KeyProviderB.getKey();
                // 0xc9d222c9 is the complement of 0x362ddd36, so typeKey is ~(keyB ^ 0x362ddd36).
                int typeKey = (~keyB | 0x362ddd36) & (0xc9d222c9 | keyB);
                int random2 = MersenneTwisterRandom.nextInt();
                Class[] parameterTypes = {Class.forName(KeyTable.decodeSecond("",
                        (short) ((~typeKey | ~random2) & (random2 | typeKey))))};
                int vault = KeyVault.getCachedValue();
                // 0x47b42792 complements 0xb84bd86d, so methodKey is vault ^ 0xb84bd86d.
                int methodKey = ~vault & 0xb84bd86d | 0x47b42792 & vault;
                int seedValue = PcgRandom.getSeedValue();
                // methodBase is ~(seedValue ^ 0x440c) because 0xffffbbf3 is the complement of
                // 0x440c.
                short methodBase = (short) ((~seedValue | 0x440c) & (seedValue | 0xffffbbf3));
                int seedValue2 = PcgRandom.getSeedValue();
                // methodStep is methodKey ^ seedValue2, written as (~a | ~b) & (b | a).
                short methodStep = (short) ((~methodKey | ~seedValue2) & (seedValue2 | methodKey));
                int[] methodCodes = new int[2];
                CodePointIterator methodReader = new CodePointIterator("");
                int methodIndex = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    // Multiplication binds tighter than XOR, so this is (index * step) ^ base,
                    // e.g. index 1, step 4, base 1 gives 5.
                    int shift = methodIndex * methodStep ^ methodBase;
                    methodCodes[methodIndex] = mapper.fromInt(shift + value);
                    methodIndex++;
                }
                // methodCodes has two slots, so the decoded name holds at most two code points
                // before the array would overflow.
                Method declaredMethod = targetClass.getDeclaredMethod(new String(methodCodes, 0, methodIndex), parameterTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(null, arguments);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getCause();
                }
                // Status 13 distinguishes this exit from those of cases 3, 4, 15 and 16.
                System.exit(13);
                return null;
            }
            // Case 8 only reads its integer argument; outside debug mode it has no effect.
            case 8: {
                // The cast and unboxing run before the debugMode test, so a missing, null or
                // non-Integer data[0] throws even when nothing would be printed.
                int action = (Integer) data[0];
                if (debugMode) {
                    // String concatenation appends the integer in decimal, e.g. action 42 adds
                    // "42" after the decoded text.
                    System.out.println(StringDecoder.decodeWithKey("",
                            (short) (PcgRandom.getSeedValue() ^ 0xffffabdb)) + action);
                }
                return null;
            }
            // Case 9 prints a decoded message in debug mode and otherwise just returns null.
            case 9: {
                if (debugMode) {
                    short base = (short) (CheckedSequentialSource.nextInt2() ^ 0x464f);
                    int[] codes = new int[20];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Each code point is lowered by base plus its index, so the shift rises by
                        // one per character.
                        codes[index] = mapper.fromInt(mapper.toInt(codePoint) - (base + index));
                        index++;
                    }
                    System.out.println(new String(codes, 0, index));
                }
                return null;
            }
            // Case 10 prints a message decoded with two 16-bit keys in debug mode and otherwise
            // does nothing.
            case 10: {
                if (debugMode) {
                    int provider = KeyProvider.getKey();
                    int key = CheckedSequentialSource.nextInt2() ^ 0x40bc3ee2;
                    // The masked expression is provider ^ 0x365013ee, which is then XORed with a
                    // second KeyProvider value.
                    short first = (short) ((~provider & 0x365013ee | 0xc9afec11 & provider) ^ KeyProvider.getKey());
                    int provider2 = KeyProvider.getKey();
                    // The second key is key ^ provider2, written as (~a | ~b) & (b | a).
                    System.out.println(SystemUtil.decodeString("", first, (short) ((~key | ~provider2) & (provider2 | key))));
                }
                return null;
            }
            // Case 11 adds base plus the index to each code point in debug mode and otherwise does
            // nothing.
            case 11: {
                if (debugMode) {
                    int key = CheckedSequentialSource.nextInt2() ^ 0x40bc19f4;
                    int provider = KeyProvider.getKey();
                    // base is key ^ provider, written as a & ~b | ~a & b.
                    short base = (short) (key & ~provider | ~key & provider);
                    int[] codes = new int[39];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        // e.g. base 4 at index 2 adds 6 to the code point.
                        codes[index] = mapper.fromInt(base + index + value);
                        index++;
                    }
                    System.out.println(new String(codes, 0, index));
                }
                return null;
            }
            // Case 12 subtracts twice base plus the index in debug mode and otherwise does
            // nothing.
            case 12: {
                if (debugMode) {
                    int provider = KeyProvider.getKey();
                    // 0x36502898 complements 0xc9afd767, so key is ~(provider ^ 0xc9afd767).
                    int key = (~provider | 0xc9afd767) & (0x36502898 | provider);
                    int seed = SeedProvider.getSeed();
                    // base is key ^ seed truncated to 16 bits.
                    short base = (short) ((~key | ~seed) & (seed | key));
                    int[] codes = new int[26];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        int shift = base + base;
                        // e.g. base 3 at index 1 subtracts 7.
                        codes[index] = mapper.fromInt(value - (shift + index));
                        index++;
                    }
                    System.out.println(new String(codes, 0, index));
                }
                return null;
            }
            // Case 13 hands KonyApplication.fridaUndetectedCallback to a reflected static method
            // when that field holds a Function, after an optional debug print.
            case 13: {
                if (debugMode) {
                    short base = (short) (KeyProviderA.getKey() ^ 0xffffdfca);
                    int[] codes = new int[26];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        // Adds three times base plus the index, the same shape as the exit-class
                        // loop in case 4 but with its own key.
                        codes[index] = mapper.fromInt(base + base + base + index + value);
                        index++;
                    }
                    System.out.println(new String(codes, 0, index));
                }
                // The instanceof test is false for null, so the callback is only passed on when it
                // is a non-null Function.
                if (KonyApplication.fridaUndetectedCallback != null
                        && KonyApplication.fridaUndetectedCallback instanceof Function) {
                    int keyB = KeyProviderB.getKey();
                    // base is ~(keyB ^ 0x582b), written as ~k & ~c | c & k.
                    short base = (short) (~keyB & ~0x582b | 0x582b & keyB);
                    int[] codes = new int[19];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Here the subtraction uses base ^ index rather than a sum, e.g. base 6 at
                        // index 3 subtracts 5.
                        codes[index] = mapper.fromInt(mapper.toInt(codePoint) - (base ^ index));
                        index++;
                    }
                    Class<?> functionClass = Class.forName(new String(codes, 0, index));
                    // Both keys are seed values XORed with constants; the two getSeed calls are
                    // made in argument order, first then second.
                    Class[] parameterTypes = {Class.forName(PairKeyDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x328d),
                            (short) (SeedProvider.getSeed() ^ 0x39c9)))};
                    Object[] arguments = {KonyApplication.fridaUndetectedCallback};
                    int provider1 = KeyProvider.getKey();
                    int provider2 = KeyProvider.getKey();
                    Method declaredMethod = functionClass.getDeclaredMethod(ReflectionUtil3.decodeString("",
                            (short) ((~provider1 | 0xffffb8fe) & (provider1 | 0x4701)),
                            (short) ((~provider2 | 0xffffb37c) & (provider2 | 0x4c83))), parameterTypes);
                    try {
                        declaredMethod.setAccessible(true);
                        // The callback object is the single argument, so the invoked method
                        // decides what happens with it.
                        declaredMethod.invoke(null, arguments);
                        // Returns right after a successful call; this case never finishes the
                        // activity or exits.
                        return null;
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getCause();
                    }
                }
                return null;
            }
            // Case 14 calls KonyApplication.update() unless debugMode is true, in which case it
            // only prints.
            case 14: {
                if (debugMode) {
                    System.out.println(StringDecoder3.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x683c)));
                    return null;
                }
                // Any exception from update propagates unchanged to the dispatch caller.
                KonyApplication.update();
                return null;
            }
            // Case 15 finishes the activity, invokes a reflected static method with the
            // application context and exits with status 20.
            case 15: {
                if (debugMode) {
                    short base = (short) (PcgRandom.getSeedValue() ^ 0xffffd4d1);
                    int seedValue = PcgRandom.getSeedValue();
                    // step is ~(seedValue ^ 0x6d75), since 0xffff928a is the complement of 0x6d75.
                    short step = (short) ((~seedValue | 0x6d75) & (seedValue | 0xffff928a));
                    int[] codes = new int[22];
                    CodePointIterator reader = new CodePointIterator("");
                    int index = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        int value = mapper.toInt(codePoint);
                        int scaled = index * step;
                        // ~scaled & base | ~base & scaled is scaled ^ base, so the subtracted
                        // amount is (index * step) ^ base.
                        codes[index] = mapper.fromInt(value - (~scaled & base | ~base & scaled));
                        index++;
                    }
                    System.out.println(new String(codes, 0, index));
                    return null;
                }
                // The activity is finished before the context is read and before any reflective
                // lookup.
                Activity activityContext = KonyMain.getActivityContext();
                if (activityContext != null) {
                    activityContext.finish();
                }
                Object[] arguments = {KonyApplication.getAppContext()};
                int provider = KeyProvider.getKey();
                // 0xc9afaf63 complements 0x3650509c, so classKey1 is provider ^ 0x3650509c.
                int classKey1 = ~provider & 0x3650509c | 0xc9afaf63 & provider;
                int classKey2 = KeyProviderA.getKey() ^ 0x991eb074;
                int seed = SeedProvider.getSeed();
                // Both keys are further XORed with separate SeedProvider values, so their results
                // depend on the order of these calls.
                Class<?> targetClass = Class.forName(StringDecoder.decodeWithMask("",
                        (short) (classKey1 & ~seed | ~classKey1 & seed), (short) (classKey2 ^ SeedProvider.getSeed())));
                Class[] parameterTypes = {Class.forName(KeyTable.decodeFirst("",
                        (short) (KeyProviderA.getKey() ^ 0xffffa5d4)))};
                // The method-name key is keyB ^ 0x362dc3e8 ^ a seed value, truncated to 16 bits.
                Method declaredMethod = targetClass.getDeclaredMethod(StringDecoder3.decodeMemberName("",
                        (short) (KeyProviderB.getKey() ^ 0x362dc3e8 ^ SeedProvider.getSeed())), parameterTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(null, arguments);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getCause();
                }
                // Uses status 20, the same status as the fallback path of case 16.
                System.exit(20);
                return null;
            }
            // Case 16 passes KonyApplication.fridaDetectedCallback to a reflected static method
            // when it holds a Function; otherwise it finishes the activity, calls a reflected
            // static method and exits with status 20.
            case 16: {
                if (debugMode) {
                    int source = CheckedSequentialSource.nextInt2();
                    // 0x40bc2f31 complements 0xbf43d0ce, so key1 is ~(source ^ 0xbf43d0ce).
                    int key1 = (~source | 0xbf43d0ce) & (0x40bc2f31 | source);
                    int vault = KeyVault.getCachedValue();
                    // 0xb84bc22a complements 0x47b43dd5, so key2 is vault ^ 0x47b43dd5.
                    int key2 = ~vault & 0x47b43dd5 | 0xb84bc22a & vault;
                    int vault2 = KeyVault.getCachedValue();
                    int vault3 = KeyVault.getCachedValue();
                    // Each short argument is a key XORed with its own fresh KeyVault value.
                    System.out.println(ReflectionHelper.decodeString("",
                            (short) (key1 & ~vault2 | ~key1 & vault2), (short) (key2 & ~vault3 | ~key2 & vault3)));
                }
                // When the callback is a Function the case returns after invoking it and never
                // reaches the shutdown below; a null or non-Function value goes straight to the
                // shutdown.
                if (KonyApplication.fridaDetectedCallback != null
                        && KonyApplication.fridaDetectedCallback instanceof Function) {
                    int key1 = KeyProvider.getKey() ^ 0x3650354b;
                    int key2 = KeyProvider.getKey() ^ 0x36500fdd;
                    int seed1 = SeedProvider.getSeed();
                    int seed2 = SeedProvider.getSeed();
                    Class<?> functionClass = Class.forName(Reflector.decode("",
                            (short) (key1 & ~seed1 | ~key1 & seed1), (short) ((~key2 | ~seed2) & (seed2 | key2))));
                    Class[] parameterTypes = {Class.forName(KeyTable.decodeSecond("",
                            (short) (SeedProvider.getSeed() ^ 0x14d7)))};
                    // The callback itself is the only argument, matching the single decoded
                    // parameter type.
                    Object[] arguments = {KonyApplication.fridaDetectedCallback};
                    int random = MersenneTwisterRandom.nextInt();
                    int vault = KeyVault.getCachedValue();
                    // The first key is vault ^ 0x64b7; the second is random ^ 0xda93d09c, because
                    // 0x256c2f63 is its complement, then XORed with another vault value.
                    Method declaredMethod = functionClass.getDeclaredMethod(StringDecoder.decodeWithOffset("",
                            (short) (~vault & 0x64b7 | ~0x64b7 & vault),
                            (short) ((~random & 0xda93d09c | 0x256c2f63 & random) ^ KeyVault.getCachedValue())), parameterTypes);
                    try {
                        declaredMethod.setAccessible(true);
                        declaredMethod.invoke(null, arguments);
                        // A successful callback hand-off ends the case without finishing the
                        // activity or exiting.
                        return null;
                    } catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getCause();
                    }
                }
                // Reached only when no Function callback is set; the activity is finished before
                // the reflective shutdown call.
                Activity activityContext = KonyMain.getActivityContext();
                if (activityContext != null) {
                    activityContext.finish();
                }
                Context appContext = KonyApplication.getAppContext();
                // base is vault ^ 0x66b4 as a short, and the loop adds the table key XORed with 2
                // * base + index.
                short base = (short) (KeyVault.getCachedValue() ^ 0x66b4);
                int[] classCodes = new int[19];
                CodePointIterator classReader = new CodePointIterator("");
                int classIndex = 0;
                while (classReader.hasNext()) {
                    int codePoint = classReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    short tableKey = KeyTable.keys[classIndex % KeyTable.keys.length];
                    int shift = base + base + classIndex;
                    // ~t & s | ~s & t is t ^ s, the amount added to each code point.
                    classCodes[classIndex] = mapper.fromInt((~tableKey & shift | ~shift & tableKey) + value);
                    classIndex++;
                }
                Class<?> targetClass = Class.forName(new String(classCodes, 0, classIndex));
                Class[] parameterTypes = new Class[1];
                int vault = KeyVault.getCachedValue();
                // 0xb84ba656 complements 0x47b459a9, so typeBase is vault ^ 0x47b459a9 ^ provider.
                short typeBase = (short) ((~vault & 0x47b459a9 | 0xb84ba656 & vault) ^ KeyProvider.getKey());
                int[] typeCodes = new int[23];
                CodePointIterator typeReader = new CodePointIterator("");
                int typeIndex = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharMapper mapper = CharMapper.forCodePoint(codePoint);
                    int value = mapper.toInt(codePoint);
                    // Subtracts typeBase plus the index, the same shape as the type decoding in
                    // case 3 but with a different key.
                    typeCodes[typeIndex] = mapper.fromInt(value - (typeBase + typeIndex));
                    typeIndex++;
                }
                parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeIndex));
                Object[] arguments = {appContext};
                int random = MersenneTwisterRandom.nextInt();
                int provider = KeyProvider.getKey();
                // 0xc9afeb19 complements 0x365014e6, so methodKey is ~(provider ^ 0x365014e6).
                int methodKey = (~provider | 0x365014e6) & (0xc9afeb19 | provider);
                // first is random ^ 0x256c1da1, since 0xda93e25e is its complement, then XORed
                // with keyB.
                short first = (short) ((~random & 0x256c1da1 | 0xda93e25e & random) ^ KeyProviderB.getKey());
                int keyB = KeyProviderB.getKey();
                Method declaredMethod = targetClass.getDeclaredMethod(SystemUtil.decodeString("", first,
                        (short) (methodKey & ~keyB | ~methodKey & keyB)), parameterTypes);
                try {
                    declaredMethod.setAccessible(true);
                    declaredMethod.invoke(null, arguments);
                } catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getCause();
                }
                // Exit status 20 is reached only after the reflected call returns normally.
                System.exit(20);
                return null;
            }
            // Any remainder without a case, including 0 through 2, is a no-op that returns null.
            default:
                return null;
        }
    }

    /**
     * Like the other argument-less wrappers, its effect depends on which case the remainder
     * selects at call time.
     */
    public static void printStatus() throws Throwable {
        dispatch(323516);
    }

    /**
     * Forwards id 410814 with no data; exceptions from the selected case reach the caller
     * unchanged.
     */
    public static void update() throws Throwable {
        dispatch(410814);
    }

    /**
     * The id differs from forceExit's 236217 by 8, so the two remainders differ by 8 unless the
     * divisor brings them back into range.
     */
    public static void shutdownApp() throws Throwable {
        dispatch(236225);
    }

    public static void printAlert() throws Throwable {
        dispatch(123249);
    }

    /**
     * The event becomes data[0]; case 5 is the one that posts data[0] as a message's obj without
     * inspecting it.
     */
    public static void sendEvent(Object event) throws Throwable {
        dispatch(210540, event);
    }

    /**
     * Any Throwable unwrapped from a reflected call in the selected case propagates out of this
     * wrapper.
     */
    public static void notifyFridaDetected() throws Throwable {
        dispatch(92446);
    }

    public static void forceExit() throws Throwable {
        dispatch(236217);
    }

    /**
     * The int is autoboxed to Integer, which case 8 unboxes again.
     */
    public static void logCode(int code) throws Throwable {
        dispatch(174598, code);
    }

    public static void notifyFridaUndetected() throws Throwable {
        dispatch(287573);
    }

    /**
     * Forwards id 374859; if the selected case exits the process, this call never returns.
     */
    public static void checkDebuggable() throws Throwable {
        dispatch(374859);
    }

    /**
     * Like the other wrappers it returns nothing, discarding the null dispatch returns.
     */
    public static void exitApp() throws Throwable {
        dispatch(71893);
    }
}
