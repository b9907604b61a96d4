/*
 * Script library for RawBytes objects whose public methods funnel into dispatch with a fixed id;
 * dispatch takes the id modulo a value derived from the build key and switches on the remainder.
 * One case builds a RawBytes, one runs a method by name on a RawBytes argument, one returns the
 * list of method names and one returns a decoded value. The static block decodes the log tag and
 * five method names once, each by its own per-character loop keyed from a seed provider and the
 * character's position.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.io.RawBytes;
import com.solvavo.libintf.JSLibrary;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

public class RawBytesLibrary extends JSLibrary {
    /**
     * Log tag for both log lines in the by-name call.
     */
    private static String tag = "";
    private static String primaryGetter = "";
    private static String secondaryGetter = "";
    private static String contentTypeGetter = "";
    private static String extraGetter = "";
    private static String clearMethod = "";
    /**
     * Holds only the primary and secondary getter names, so the listed methods are two of the five
     * names the by-name call accepts.
     */
    private static final String[] methods;

    // string constants are stored encoded and decoded at run time
    static {
        short k1 = (short)(BuildInfo.getBuildKey() ^ 0xffff8779);
        EncodedStringReader r1 = new EncodedStringReader("");
        // Each buffer bounds its string; this one allows at most 13 characters.
        int[] t1 = new int[13];
        int t1p = 0;
        while (r1.hasMore()) {
            int encoded1 = r1.nextChar();
            CharDecoder dec1 = CharDecoder.forCode(encoded1);
            int c1 = dec1.getOffset(encoded1);
            int mask1 = (k1 + k1 + t1p);
            t1[t1p++] = dec1.toChar(mask1 + c1);
        }
        tag = new String(t1, 0, t1p);

        primaryGetter = StringDecoder.decodeString("", (short)(KeyVault.getCachedValue() ^ 23950), (short)(KeyVault.getCachedValue() ^ 10286));

        short k2 = (short)(SeedProvider.getSeed() ^ 19965);
        short k3 = (short)(SeedProvider.getSeed() ^ 629);
        EncodedStringReader r2 = new EncodedStringReader("");
        int[] t2 = new int[15];
        int t2p = 0;
        while (r2.hasMore()) {
            int encoded2 = r2.nextChar();
            CharDecoder dec2 = CharDecoder.forCode(encoded2);
            int c2 = dec2.getOffset(encoded2);
            int mask2 = (t2p * k3) ^ k2;
            t2[t2p++] = dec2.toChar(c2 - mask2);
        }
        secondaryGetter = new String(t2, 0, t2p);

        short k4 = (short)(RandomSource.nextInt2() ^ 29645);
        EncodedStringReader r3 = new EncodedStringReader("");
        int[] t3 = new int[14];
        int t3p = 0;
        while (r3.hasMore()) {
            int encoded3 = r3.nextChar();
            CharDecoder dec3 = CharDecoder.forCode(encoded3);
            int c3 = dec3.getOffset(encoded3);
            int key = KeyTable.keys[t3p % KeyTable.keys.length];
            int mask3 = (k4 + t3p) ^ key;
            t3[t3p++] = dec3.toChar(c3 - mask3);
        }
        contentTypeGetter = new String(t3, 0, t3p);

        short k5 = (short)(PcgRandom.getSeedValue() ^ 0xfffff928);
        short k6 = (short)(PcgRandom.getSeedValue() ^ 38890);
        EncodedStringReader r4 = new EncodedStringReader("");
        int[] t4 = new int[5];
        int t4p = 0;
        while (r4.hasMore()) {
            int encoded4 = r4.nextChar();
            CharDecoder dec4 = CharDecoder.forCode(encoded4);
            int c4 = dec4.getOffset(encoded4);
            int mask4 = (k5 + t4p);
            t4[t4p++] = dec4.toChar(c4 - mask4 + k6);
        }
        extraGetter = new String(t4, 0, t4p);

        short k7 = (short)(KeyProviderA.nextKey() ^ 50975);
        short k8 = (short)(KeyProviderA.nextKey() ^ 39642);
        EncodedStringReader r5 = new EncodedStringReader("");
        int[] t5 = new int[5];
        int t5p = 0;
        while (r5.hasMore()) {
            int encoded5 = r5.nextChar();
            CharDecoder dec5 = CharDecoder.forCode(encoded5);
            int c5 = dec5.getOffset(encoded5);
            int mask5 = (k7 + t5p);
            t5[t5p++] = dec5.toChar((c5 - mask5) - k8);
        }
        clearMethod = new String(t5, 0, t5p);
        // Built after both names are set, since the array takes the references held at this point.
        methods = new String[]{primaryGetter, secondaryGetter};
    }

    private Object dispatch(int id, Object... args) {
        try {
            // The remainder picks the case; an id whose remainder matches no case returns null.
            int operation = id % (BuildInfo.getBuildKey() ^ 0xda93f36f);
            switch (operation) {
                case 10: {
                    // Expects args[0] to be the script's argument array and args[1] a boxed long,
                    // the same shape createInstance passes.
                    Object[] params = (Object[]) args[0];
                    long longValue = (Long) args[1];
                    if (params.length > 1) {
                        Object sizeArg = params[1];
                        // Scripts may pass numbers as Double, so 3.0 gives size 3; an Integer is
                        // also accepted, and any other type throws ClassCastException, which
                        // reaches the caller through sneakyThrow.
                        int size = sizeArg instanceof Double ? ((Double) sizeArg).intValue() : ((Integer) sizeArg).intValue();
                        return new RawBytes(params[0], size, longValue);
                    }
                    // With a single argument the two-argument constructor is used and no size is
                    // given.
                    return new RawBytes(params[0], longValue);
                }
                case 1343: {
                    String name = (String) args[0];
                    Object[] params = (Object[]) args[1];
                    short key = (short)(KeyProviderA.nextKey() ^ 0xffffc1fc);
                    EncodedStringReader reader = new EncodedStringReader("");
                    int[] chars = new int[20];
                    int count = 0;
                    while (reader.hasMore()) {
                        int encoded = reader.nextChar();
                        CharDecoder dec = CharDecoder.forCode(encoded);
                        int c = dec.getOffset(encoded);
                        int mask = KeyTable.keys[count % KeyTable.keys.length] ^ (key + key + count);
                        chars[count++] = dec.toChar(mask + c);
                    }
                    // invokes a static method looked up by name before every call
                    Class<?> targetClass = Class.forName(new String(chars, 0, count));
                    // Looks up a no-argument declared method by its decoded name; setAccessible
                    // lets a private one be called, and the null receiver means it must be static.
                    Method targetMethod = targetClass.getDeclaredMethod(KeyTable.decodeString("", (short)(KeyProviderA.nextKey() ^ 0xffffd84a)), new Class[0]);
                    try {
                        targetMethod.setAccessible(true);
                        targetMethod.invoke(null, new Object[0]);
                    } catch (InvocationTargetException e) {
                        // Unwraps the reflective wrapper so the caller sees the method's own
                        // exception.
                        throw e.getCause();
                    }
                    KonyApplication.yg().log(1, tag, TextDecoder.decodeString("", (short)(SeedProvider.getSeed() ^ 0x435c), (short)(SeedProvider.getSeed() ^ 0x1e8b)) + name);
                    // An empty argument array gives null, and a first argument that is not a
                    // RawBytes throws ClassCastException.
                    RawBytes bytes = (RawBytes)(params.length >= 1 ? params[0] : null);
                    if (bytes == null) {
                        return null;
                    }
                    // The names are compared by content, so each of the five decoded names selects
                    // one RawBytes call.
                    String method = name.intern();
                    String prefix = KeyTable.decodeText("", (short)(PcgRandom.getSeedValue() ^ 0xfffffe54));
                    Object value;
                    if (Objects.equals(method, primaryGetter)) {
                        value = bytes.fJg();
                    } else if (Objects.equals(method, secondaryGetter)) {
                        value = bytes.xJg();
                    } else if (Objects.equals(method, clearMethod)) {
                        bytes.clear();
                        // Clearing returns before the second log line and gives no values.
                        return null;
                    } else if (Objects.equals(method, contentTypeGetter)) {
                        value = bytes.getContentType();
                    } else if (Objects.equals(method, extraGetter)) {
                        value = bytes.DJg();
                    } else {
                        // An unknown name returns null without logging the second line.
                        return null;
                    }
                    KonyApplication.yg().log(1, tag, prefix + name);
                    // A null result gives no values instead of a one-element array holding null.
                    return value != null ? new Object[]{value} : null;
                }
                case 1967:
                    return methods;
                case 1983:
                    return KeyTable.decodeValue("", (short)(BuildInfo.getBuildKey() ^ 0xffffef2e));
                default:
                    return null;
            }
        } catch (Throwable thrown) {
            // Every throwable from the cases, checked or not, leaves unchanged.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Passes the id straight to dispatch for callers that know a case id.
     */
    public Object call(int id, Object... args) {
      return this.dispatch(id, args);
    }

    @Override
    public Object createInstance(Object[] args, long value) {
      // The long is appended after the argument array, so dispatch sees the pair as args[0] and
      // args[1].
      return this.dispatch(354325, args, value);
    }

    @Override
    public Object[] execute(String name, Object[] args) {
      // Name and arguments travel as the two varargs entries, and the result is cast back to an
      // array of values.
      return (Object[])((Object[])this.dispatch(181068, name, args));
    }

    @Override
    public String[] getMethods() {
      return (String[])((String[])this.dispatch(156017));
    }

    @Override
    public String getNameSpace() {
      return (String)this.dispatch(233058);
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so checked exceptions pass without a
        // throws clause; the declared return type lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}
