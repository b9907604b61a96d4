/*
 * Keeps a shared list of IKonyAPMProvider listeners and an enabled flag, and fills a set of static
 * string fields when the class loads. Every public method passes a fixed code to dispatch.
 * dispatch picks a case from the remainder of that code against a value taken from
 * MersenneTwisterRandom.nextInt(). The cases add a provider to the list, remove one, set or read
 * the flag, or report the list size. The list and flag are static, so all callers share them, and
 * the list is only created on the first add.
 */
package com.solvavo.apm;

import java.util.ArrayList;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderC;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.RandomSource;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.StringDecoder;

public final class KonyAPM {
    /**
     * Shared flag, false until written; one case unboxes args[0] into it and another returns it
     * boxed.
     */
    private static boolean enabled;
    public static String Qg = "";
    public static String Jg = "";
    public static String xg = "";
    public static String tg = "";
    public static String Wg = "";
    public static String Ig = "";
    public static String Tg = "";
    public static String Ug = "";
    public static String ig = "";
    public static String wg = "";
    public static String Hg = "";
    public static String yg = "";
    public static String zg = "";
    /**
     * Listener list shared by all callers; it stays null until a provider is first added, so
     * readers treat null as empty.
     */
    public static ArrayList<IKonyAPMProvider> Xg;

    // The operation is selected by the remainder of the code
    public static Object dispatch(int code, Object... args) {
        Object object = null;
        ArrayList<IKonyAPMProvider> list;
        // Only remainders 3 to 7 do any work; any other remainder leaves object null, and a
        // wrapper that casts and unboxes that result would throw NullPointerException.
        switch (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f)) {
            default: {
                object = null;
                break;
            }
            case 7: {
                IKonyAPMProvider provider = (IKonyAPMProvider)args[0];
                // A null provider or a list that was never created makes removal a no-op.
                // ArrayList.remove drops only the first equal entry, so a provider added twice
                // needs two removals.
                if (provider == null || (list = Xg) == null) break;
                list.remove(provider);
                break;
            }
            case 6: {
                // Unboxing means a null args[0] throws NullPointerException instead of setting the
                // flag, and a value that is not a Boolean throws ClassCastException.
                enabled = (Boolean)args[0];
                break;
            }
            case 5: {
                IKonyAPMProvider provider = (IKonyAPMProvider)args[0];
                if (provider == null) break;
                // The list is created only here, on the first add. add does not check for
                // duplicates, so adding the same provider twice stores it twice.
                if (Xg == null) {
                    Xg = new ArrayList<>();
                }
                Xg.add(provider);
                break;
            }
            case 4: {
                object = enabled;
                break;
            }
            case 3: {
                list = Xg;
                // Reports 0 both before any add and after every provider is removed; for example,
                // adding two different providers and removing one gives 1.
                object = list != null ? list.size() : 0;
            }
        }
        return object;
    }

    public static void registerListener(IKonyAPMProvider provider) {
        // Each wrapper passes a fixed code; which case runs depends only on the remainder computed
        // in dispatch.
        KonyAPM.dispatch(123245, provider);
    }

    public static boolean tg() {
        // The result is cast to Boolean and unboxed, so this relies on the chosen case returning
        // the flag rather than null.
        return (Boolean)KonyAPM.dispatch(400534);
    }

    public static void unregisterListener(IKonyAPMProvider provider) {
        KonyAPM.dispatch(56492, provider);
    }

    public static void yg(boolean value) {
        KonyAPM.dispatch(56491, value);
    }

    public static int zg() {
        // Cast to Integer and unboxed, so a null result from the default case would throw.
        return (Integer)KonyAPM.dispatch(457018);
    }

    // Decodes the protected string constants
    static {
        CodePointIterator iterator;
        // A base and a per-position step come from two calls to the same provider, each XORed with
        // a different mask; both stay fixed for every character of this field.
        short appKeyBase = (short)(KeyProviderB.getKey() ^ 0xffffa5c2);
        short appKeyStep = (short)(KeyProviderB.getKey() ^ 0xffffe40f);
        // Fixed capacity: the encoded input may hold at most five code points, since a sixth would
        // index past the array.
        int[] appKeyChars = new int[5];
        int length = 0;
        iterator = new CodePointIterator("");
        int codePoint;
        while (iterator.hasNext()) {
            codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // Each code point is mapped to a value by the CharDecoder chosen for it, shifted by
            // the base XOR (index times step), and mapped back, so the shift changes with
            // position; at index 0 the shift is the base alone.
            appKeyChars[length] = charDecoder.fromValue(charDecoder.toValue(codePoint) + (appKeyBase ^ length * appKeyStep));
            ++length;
        }
        // Only the first length slots are used, so a shorter input gives a shorter string and the
        // unused slots are ignored.
        Qg = new String(appKeyChars, 0, length);
        short appVersionKey = (short)(PcgRandom.getSeedValue() ^ 0xffffb2f9);
        int[] appVersionChars = new int[15];
        length = 0;
        iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // A single key is used here; each character is lowered by three times the key plus its
            // index, so the shift grows by one per position.
            appVersionChars[length] = charDecoder.fromValue(charDecoder.toValue(codePoint) - (appVersionKey + appVersionKey + appVersionKey + length));
            ++length;
        }
        Jg = new String(appVersionChars, 0, length);
        short appIdBase = (short)(SeedProvider.getSeed() ^ 0x1512);
        short appIdStep = (short)(SeedProvider.getSeed() ^ 0x10ad);
        int[] appIdChars = new int[14];
        length = 0;
        iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // Each position also takes an entry from KeyTable.keys, wrapping with the index modulo
            // the table size; base plus index times step is XORed with that entry before it is
            // subtracted.
            appIdChars[length] = charDecoder.fromValue(charDecoder.toValue(codePoint) - (appIdBase + length * appIdStep ^ KeyTable.keys[length % KeyTable.keys.length]));
            ++length;
        }
        xg = new String(appIdChars, 0, length);
        short appNameBase = (short)(KeyProviderC.getKey() ^ 0xdd6);
        short appNameStep = (short)(KeyProviderC.getKey() ^ 0x253b);
        int[] appNameChars = new int[11];
        length = 0;
        CodePointIterator appNameIterator = new CodePointIterator("");
        while (appNameIterator.hasNext()) {
            int nameCodePoint = appNameIterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(nameCodePoint);
            int value = charDecoder.toValue(nameCodePoint);
            // The table entry is XORed with twice the base plus index times step, and the result
            // is added rather than subtracted.
            appNameChars[length] = charDecoder.fromValue(value + (KeyTable.keys[length % KeyTable.keys.length] ^ appNameBase + appNameBase + length * appNameStep));
            ++length;
        }
        tg = new String(appNameChars, 0, length);
        // This field comes from ReflectionUtil2.decodeString, given the encoded text and one key,
        // not from an inline loop.
        Wg = ReflectionUtil2.decodeString("", (short)(KeyProviderB.getKey() ^ 0xfffff619));
        short buildIdKey = (short)(KeyProviderC.getKey() ^ 0x6ee9);
        int[] buildIdChars = new int[7];
        length = 0;
        iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // The shift is twice the key plus the index, added to the character value.
            buildIdChars[length] = charDecoder.fromValue(buildIdKey + buildIdKey + length + charDecoder.toValue(codePoint));
            ++length;
        }
        Ig = new String(buildIdChars, 0, length);
        Tg = StringDecoder.decodeWithKey("", (short)(KeyVault.getCachedValue() ^ 0x3a40), (short)(KeyVault.getCachedValue() ^ 0x3296));
        short sessionIdBase = (short)(KeyProviderC.getKey() ^ 0x1324);
        short sessionIdStep = (short)(KeyProviderC.getKey() ^ 0x20);
        int[] sessionIdChars = new int[9];
        length = 0;
        iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // The same base XOR (index times step) pattern as the first field, but subtracted.
            sessionIdChars[length] = charDecoder.fromValue(charDecoder.toValue(codePoint) - (sessionIdBase ^ length * sessionIdStep));
            ++length;
        }
        Ug = new String(sessionIdChars, 0, length);
        short userIdKey = (short)(RandomSource.nextInt2() ^ 0x59bd);
        int[] userIdChars = new int[5];
        length = 0;
        iterator = new CodePointIterator("");
        while (iterator.hasNext()) {
            codePoint = iterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            // The shift is (key plus index) XOR the wrapped KeyTable entry, subtracted from the
            // character value.
            userIdChars[length] = charDecoder.fromValue(charDecoder.toValue(codePoint) - (userIdKey + length ^ KeyTable.keys[length % KeyTable.keys.length]));
            ++length;
        }
        ig = new String(userIdChars, 0, length);
        // Both keys come from separate MersenneTwisterRandom.nextInt() calls, each XORed with its
        // own mask.
        wg = ReflectionUtil3.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe9ae), (short)(MersenneTwisterRandom.nextInt() ^ 0xfffffb35));
        Hg = Reflector.decode("", (short)(KeyProviderA.getKey() ^ 0xffffb23a), (short)(KeyProviderA.getKey() ^ 0xffffc126));
        short serverUrlKey = (short)(KeyProviderB.getKey() ^ 0xffffcfca);
        int[] serverUrlChars = new int[13];
        length = 0;
        CodePointIterator serverUrlIterator = new CodePointIterator("");
        while (serverUrlIterator.hasNext()) {
            int urlCodePoint = serverUrlIterator.nextCodePoint();
            CharDecoder charDecoder = CharDecoder.forCodePoint(urlCodePoint);
            // The shift is the key XOR the index, so it changes from one position to the next.
            serverUrlChars[length] = charDecoder.fromValue(charDecoder.toValue(urlCodePoint) - (serverUrlKey ^ length));
            ++length;
        }
        yg = new String(serverUrlChars, 0, length);
        // Last field set. Any exception thrown in this block fails class initialization, and later
        // uses of the class then throw NoClassDefFoundError.
        zg = ReflectUtil.decodeChecked("", (short)(RandomSource.nextInt2() ^ 0x1848));
    }
}
