/*
 * Exposes HTTP connection operations to scripts under a namespace and a set of method names. The
 * static block builds eight names and NAME_SPACE by shifting code points with seed-derived keys,
 * then assembles methods. Every public entry and each private dispatchX helper goes through
 * dispatch with a numeric key, whose remainder modulo a seed-derived divisor picks a case.
 * Name-based calls first run pending tasks and a static hook, then match the name and forward the
 * argument array to a helper. An unknown name raises LuaError. Throwables are rethrown unwrapped,
 * so checked exceptions can escape methods that declare none.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class WidgetBridge extends JSLibrary {
    public static final String NAME_SPACE;
    /**
     * The reference is final, but the entries can change. Order: primary, senary, secondary,
     * quinary, string, table, quaternary, tertiary.
     */
    public static final String[] methods;
    /**
     * These are matched in the name-based case. Reassigning one after class load changes matching,
     * but not the methods array, which keeps the references captured at load.
     */
    public static String primaryName;
    public static String tertiaryName;
    public static String senaryName;
    public static String secondaryName;
    public static String stringName;
    public static String tableName;
    public static String quaternaryName;
    public static String quinaryName;

    static {
        WidgetBridge.stringName = "";
        WidgetBridge.tertiaryName = "";
        WidgetBridge.primaryName = "";
        WidgetBridge.senaryName = "";
        WidgetBridge.tableName = "";
        WidgetBridge.quaternaryName = "";
        WidgetBridge.secondaryName = "";
        WidgetBridge.quinaryName = "";
        // The short cast keeps the low 16 bits of seed XOR constant. Each slot subtracts key + i,
        // so with key 0x100 at i = 2 it subtracts 0x102.
        final short key = (short)(KeyProvider.seed() ^ 0xAE9);
        final int[] array = new int[19];
        final CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.nextCodePoint();
            final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
            final int decoded = charDecoder.decode(codePoint);
            array[i] = charDecoder.encode(decoded - (key + i));
            ++i;
        }
        WidgetBridge.tertiaryName = new String(array, 0, i);
        WidgetBridge.quaternaryName = StringDecoder.decodeWithShift("", (short)(RandomSource.seed() ^ 0x1B7));
        final short n = (short)(ConstantKeys.seed() ^ 0xFFFFDDB0);
        final short n2 = (short)(ConstantKeys.seed() ^ 0xFFFFD11D);
        final int[] array2 = new int[16];
        final CodePointIterator iterator2 = new CodePointIterator("");
        int j = 0;
        while (iterator2.hasNext()) {
            final int codePoint2 = iterator2.nextCodePoint();
            final CharDecoder charDecoder2 = CharDecoder.forCodePoint(codePoint2);
            // (j * n2) ^ n is added, since multiplication binds before ^.
            array2[j] = charDecoder2.encode((j * n2 ^ n) + charDecoder2.decode(codePoint2));
            ++j;
        }
        WidgetBridge.senaryName = new String(array2, 0, j);
        final short n3 = (short)(MersenneTwisterRandom.seed() ^ 0xFFFFD927);
        final int[] array3 = new int[4];
        final CodePointIterator iterator3 = new CodePointIterator("");
        int k = 0;
        while (iterator3.hasNext()) {
            final int codePoint3 = iterator3.nextCodePoint();
            final CharDecoder charDecoder3 = CharDecoder.forCodePoint(codePoint3);
            final int decoded2 = charDecoder3.decode(codePoint3);
            // The key is counted three times. With n3 = 5 and k = 1, each code point drops by 16.
            array3[k] = charDecoder3.encode(decoded2 - (n3 + n3 + n3 + k));
            ++k;
        }
        WidgetBridge.secondaryName = new String(array3, 0, k);
        WidgetBridge.primaryName = ReflectionUtil.decodeString("", (short)(ConstantKeys.seed() ^ 0xFFFFACF5), (short)(ConstantKeys.seed() ^ 0xFFFFEE42));
        final short key2 = (short)(KeyVault.seed() ^ 0x7FEB);
        final short key3 = (short)(KeyVault.seed() ^ 0x54BE);
        final int[] array4 = new int[17];
        final CodePointIterator iterator4 = new CodePointIterator("");
        int l = 0;
        while (iterator4.hasNext()) {
            final int codePoint4 = iterator4.nextCodePoint();
            final CharDecoder charDecoder4 = CharDecoder.forCodePoint(codePoint4);
            final int decoded3 = charDecoder4.decode(codePoint4);
            // The modulo cycles the index through KeyTable.keys and keeps it in range. The added
            // value is keys[...] ^ (2 * key2 + l * key3). An empty key table would throw
            // ArithmeticException.
            array4[l] = charDecoder4.encode((KeyTable.keys[l % KeyTable.keys.length] ^ key2 + key2 + l * key3) + decoded3);
            ++l;
        }
        WidgetBridge.stringName = new String(array4, 0, l);
        final short key4 = (short)(KeyProvider.seed() ^ 0x4F62);
        final int[] array5 = new int[21];
        final CodePointIterator iterator5 = new CodePointIterator("");
        int n4 = 0;
        while (iterator5.hasNext()) {
            final int codePoint5 = iterator5.nextCodePoint();
            final CharDecoder charDecoder5 = CharDecoder.forCodePoint(codePoint5);
            final int decoded4 = charDecoder5.decode(codePoint5);
            // Each slot adds key4 ^ n4, so the offset differs per position.
            array5[n4] = charDecoder5.encode((key4 ^ n4) + decoded4);
            ++n4;
        }
        WidgetBridge.tableName = new String(array5, 0, n4);
        WidgetBridge.quinaryName = KeyTable.decodeIndexed("", (short)(KeyProvider.seed() ^ 0x4D09));
        final short n5 = (short)(MersenneTwisterRandom.seed() ^ 0xFFFF8441);
        final int[] array6 = new int[16];
        final CodePointIterator iterator6 = new CodePointIterator("");
        int n6 = 0;
        while (iterator6.hasNext()) {
            final int codePoint6 = iterator6.nextCodePoint();
            final CharDecoder charDecoder6 = CharDecoder.forCodePoint(codePoint6);
            final int decoded5 = charDecoder6.decode(codePoint6);
            array6[n6] = charDecoder6.encode(decoded5 - (n5 + n6));
            ++n6;
        }
        NAME_SPACE = new String(array6, 0, n6);
        // Built last, once every name has its decoded value.
        methods = new String[] { WidgetBridge.primaryName, WidgetBridge.senaryName, WidgetBridge.secondaryName, WidgetBridge.quinaryName, WidgetBridge.stringName, WidgetBridge.tableName, WidgetBridge.quaternaryName, WidgetBridge.tertiaryName };
    }

    /**
     * Each helper wraps the script argument array as the single element of a new array, so
     * dispatch finds it at array[0] and casts it back.
     */
    private void dispatchPrimary(final Object[] array) {
        this.dispatch(359457, new Object[] { array });
    }

    private void dispatchSecondary(final Object[] array) {
        this.dispatch(498109, new Object[] { array });
    }

    private void dispatchTertiary(final Object[] array) {
        this.dispatch(25688, new Object[] { array });
    }

    private void dispatchQuaternary(final Object[] array) {
        this.dispatch(184864, new Object[] { array });
    }

    /**
     * Returns a value or null, depending on the case. Any Throwable, including ClassCastException
     * from a bad argument type or ArithmeticException from a zero divisor, is rethrown through
     * sneakyThrow.
     */
    private Object dispatch(final int n, final Object... array) {
        try {
            // The remainder takes the key's sign, and every key passed here is positive, so the
            // remainder is never negative whatever the divisor's sign.
            switch (n % (MersenneTwisterRandom.seed() ^ 0xDA93F36F)) {
                case 3: {
                    final Object[] args = (Object[])array[0];
                    // null and LuaNil.nil both count as absent, and the call is skipped without
                    // error.
                    if (args[0] != null && args[0] != LuaNil.nil) {
                        ((HttpConnection)args[0]).cancelRequest();
                    }
                    break;
                }
                case 4: {
                    final Object[] args = (Object[])array[0];
                    // All three arguments must be present. The header name must be a String.
                    if (args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
                        ((HttpConnection)args[0]).setRequestField((String)args[1], args[2]);
                    }
                    break;
                }
                case 5: {
                    final Object[] args = (Object[])array[0];
                    if (args[0] != null && args[0] != LuaNil.nil) {
                        // A missing connection yields null.
                        return ((HttpConnection)args[0]).getAllResponseHeaders();
                    }
                    return null;
                }
                case 6: {
                    final Object[] args = (Object[])array[0];
                    // A missing connection or header name yields null instead of a lookup.
                    if (args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil) {
                        return ((HttpConnection)args[0]).getResponseHeader((String)args[1]);
                    }
                    return null;
                }
                case 7: {
                    final Object[] args = (Object[])array[0];
                    if (args[0] != null && args[0] != LuaNil.nil) {
                        // Defaults are the connection's defaultMethod, a null URL, async true, and
                        // null user and password. args[1] and args[2] are read unconditionally, so
                        // at least three elements are required. For example, {conn, nil, "u"}
                        // opens with defaultMethod, "u", true, null, null.
                        String method = HttpConnection.defaultMethod;
                        if (args[1] != null && args[1] != LuaNil.nil) {
                            method = (String)args[1];
                        }
                        final String url = args[2] != null && args[2] != LuaNil.nil ? (String)args[2] : null;
                        Boolean async = true;
                        // The length checks let callers omit trailing arguments. A present
                        // non-Boolean value throws ClassCastException.
                        if (args.length > 3 && args[3] != null && args[3] != LuaNil.nil) {
                            async = (Boolean)args[3];
                        }
                        final String user;
                        if (args.length > 4 && args[4] != null && args[4] != LuaNil.nil) {
                            user = (String)args[4];
                        } else {
                            user = null;
                        }
                        final String password;
                        if (args.length > 5 && args[5] != null && args[5] != LuaNil.nil) {
                            password = (String)args[5];
                        } else {
                            password = null;
                        }
                        ((HttpConnection)args[0]).open(method, url, async, user, password);
                    }
                    break;
                }
                case 10: {
                    // Here array holds two values: createInstance passes its argument array and
                    // its long unwrapped, and the long is autoboxed to Long.
                    return new HttpConnection((Object[])array[0], (Long)array[1]);
                }
                case 15: {
                    final Object[] args = (Object[])array[0];
                    // Event type and listener must both be present, or registration is skipped.
                    if (args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
                        ((HttpConnection)args[0]).addEventListener((String)args[1], args[2]);
                    }
                    break;
                }
                case 13: {
                    final Object[] args = (Object[])array[0];
                    // The same presence rule applies when removing a listener.
                    if (args[0] != null && args[0] != LuaNil.nil && args[1] != null && args[1] != LuaNil.nil && args[2] != null && args[2] != LuaNil.nil) {
                        ((HttpConnection)args[0]).removeEventListener((String)args[1], args[2]);
                    }
                    break;
                }
                case 14: {
                    final Object[] args = (Object[])array[0];
                    if (args[0] != null && args[0] != LuaNil.nil) {
                        // The body is passed as given, even LuaNil.nil. Without a second element,
                        // null is passed.
                        if (args.length > 1) {
                            ((HttpConnection)args[0]).handleBody(args[1]);
                            break;
                        }
                        ((HttpConnection)args[0]).handleBody(null);
                        break;
                    }
                    else {
                        break;
                    }
                }
                case 1967: {
                    // Returns the shared methods array, not a copy.
                    return WidgetBridge.methods;
                }
                // This remainder does nothing and returns null.
                case 1983: {
                    break;
                }
                // Here array[0] is the name and array[1] the script arguments, as execute passes
                // them unwrapped.
                case 1343: {
                    final String name = (String)array[0];
                    final Object[] inner = (Object[])array[1];
                    // Both calls run before matching, so they happen even when the name turns out
                    // to be unknown.
                    TaskRunner.runPending();
                    ModuleBootstrap.invokeStaticHook();
                    final String interned = name.intern();
                    // The first matching name wins. Only the string and table calls return a
                    // result, wrapped in a one-element array. The others return null.
                    if (Objects.equals(interned, WidgetBridge.primaryName)) {
                        this.dispatchPrimary(inner);
                        return null;
                    }
                    if (Objects.equals(interned, WidgetBridge.senaryName)) {
                        this.dispatchSenary(inner);
                        return null;
                    }
                    if (Objects.equals(interned, WidgetBridge.secondaryName)) {
                        this.dispatchSecondary(inner);
                        return null;
                    }
                    if (Objects.equals(interned, WidgetBridge.quinaryName)) {
                        this.dispatchQuinary(inner);
                        return null;
                    }
                    if (Objects.equals(interned, WidgetBridge.stringName)) {
                        return new Object[] { this.dispatchString(inner) };
                    }
                    if (Objects.equals(interned, WidgetBridge.tableName)) {
                        return new Object[] { this.dispatchTable(inner) };
                    }
                    if (Objects.equals(interned, WidgetBridge.quaternaryName)) {
                        this.dispatchQuaternary(inner);
                        return null;
                    }
                    if (Objects.equals(interned, WidgetBridge.tertiaryName)) {
                        this.dispatchTertiary(inner);
                        return null;
                    }
                    // Reached only when no stored name matches. The error message is built like
                    // the names above, with both keys and the index added.
                    final short n3 = (short)(RandomSource.seed() ^ 0x5318);
                    final short n4 = (short)(RandomSource.seed() ^ 0xD9);
                    final int[] array3 = new int[21];
                    final CodePointIterator iterator = new CodePointIterator("");
                    int n5 = 0;
                    while (iterator.hasNext()) {
                        final int codePoint = iterator.nextCodePoint();
                        final CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
                        final int decoded = charDecoder.decode(codePoint);
                        array3[n5] = charDecoder.encode(n3 + n5 + decoded + n4);
                        ++n5;
                    }
                    throw new LuaError(new String(array3, 0, n5), 108);
                }
                default:
                    // Any unrecognized remainder yields null without error.
                    return null;
            }
            return null;
        } catch (Throwable thrown) {
            // sneakyThrow always throws, so this statement never completes. The throw form
            // satisfies the compiler.
            throw sneakyThrow(thrown);
        }
    }

    private void dispatchQuinary(final Object[] array) {
        this.dispatch(395398, new Object[] { array });
    }

    private void dispatchSenary(final Object[] array) {
        this.dispatch(184875, new Object[] { array });
    }

    private String dispatchString(final Object[] array) {
        return (String)this.dispatch(349186, new Object[] { array });
    }

    private LuaTable dispatchTable(final Object[] array) {
        return (LuaTable)this.dispatch(441615, new Object[] { array });
    }

    /**
     * Exposes dispatch with a raw key, so subclass or framework calls reach the same switch.
     */
    public Object NXR(final int n, final Object... array) {
        return this.dispatch(n, array);
    }

    @Override
    public Object createInstance(final Object[] array, final long n) {
        return this.dispatch(118115, array, n);
    }

    @Override
    public Object[] execute(final String s, final Object[] array) {
        return (Object[])this.dispatch(104043, s, array);
    }

    @Override
    public String[] getMethods() {
        return (String[])this.dispatch(17372, new Object[0]);
    }

    @Override
    public String getNameSpace() {
        return (String)this.dispatch(145763, new Object[0]);
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(final Throwable thrown) throws T {
        // The unchecked cast is erased at runtime, so the original throwable is rethrown
        // unchanged. The declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
