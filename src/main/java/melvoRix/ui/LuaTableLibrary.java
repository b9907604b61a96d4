/*
 * Script-facing library that maps three method names, decoded once at class load, to three route
 * operations: two on SessionManager and one on RouteProvider. execute compares the requested name
 * with each decoded name and calls a handler that checks the arguments. The handler then forwards
 * the first argument as a String and an optional second argument as a LuaTable. Unknown names, and
 * a missing, null or Lua nil first argument, all give null.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class LuaTableLibrary extends JSLibrary {
    public static final String namespace;

    /**
     * Each route name starts empty and is replaced in the static block below, before any execute
     * call can run.
     */
    private static String fetchRouteName = "";
    private static String readRouteName = "";
    private static String writeRouteName = "";

    static {
        // Decrypt 'fetchRouteName'
        short fKey = (short)(PcgRandom.getSeedValue() ^ 0xffffae1f);
        // The fetch name uses a one-key helper decoder, while the other two are decoded inline.
        fetchRouteName = StringDecoder.decode("", fKey);

        // Decrypt 'readRouteName'
        short rKey1 = (short)(KeyProviderA.getKey() ^ 0xffff9c20);
        short rKey2 = (short)(KeyProviderA.getKey() ^ 0xffff8a26);
        // The buffer sizes here and below (27, 30, 11) cap how many characters each name can have.
        int[] rChars = new int[27];
        String rCipher = "";
        EncodedStringReader rReader = new EncodedStringReader(rCipher);
        int rIdx = 0;
        while (rReader.hasNext()) {
            int c = rReader.nextCode();
            CharDecoder dec = CharDecoder.forCode(c);
            int rawVal = dec.decodeValue(c);
            // Java applies the multiply before the XOR, so the character is raw + ((index * rKey2)
            // XOR rKey1); at index 0 this is raw + rKey1.
            int modIdxXorKey = rIdx * rKey2 ^ rKey1;
            int decoded = rawVal + modIdxXorKey;
            int finalChar = dec.mapCode(decoded);
            rChars[rIdx++] = finalChar;
        }
        readRouteName = new String(rChars, 0, rIdx);

        // Decrypt 'writeRouteName'
        int rand = RandomSource.getKey();
        short base = (short)(rand ^ 0x6234);
        int[] wChars = new int[30];
        String wCipher = "";
        EncodedStringReader wReader = new EncodedStringReader(wCipher);
        int wIdx = 0;
        while (wReader.hasNext()) {
            int c = wReader.nextCode();
            CharDecoder dec = CharDecoder.forCode(c);
            int rawVal = dec.decodeValue(c);
            int base3 = base + base + base;
            // The character is raw - (3 * base + index); for example, base 10, index 2 and raw 100
            // give 68 before mapCode.
            int decoded = rawVal - (base3 + wIdx);
            int finalChar = dec.mapCode(decoded);
            wChars[wIdx++] = finalChar;
        }
        writeRouteName = new String(wChars, 0, wIdx);

        // Decrypt 'namespace'
        short key1 = (short)(PcgRandom.getSeedValue() ^ 0xffff831c);
        int[] nsChars = new int[11];
        String nsCipher = "";
        EncodedStringReader nsReader = new EncodedStringReader(nsCipher);
        int nsIdx = 0;
        while (nsReader.hasNext()) {
            int c = nsReader.nextCode();
            CharDecoder dec = CharDecoder.forCode(c);
            int rawVal = dec.decodeValue(c);
            int idxXorKey = nsIdx ^ key1;
            // The character is (index XOR key1) + raw, so the offset changes with every position.
            int decoded = idxXorKey + rawVal;
            int finalChar = dec.mapCode(decoded);
            nsChars[nsIdx++] = finalChar;
        }
        namespace = new String(nsChars, 0, nsIdx);
    }

    private Object[] runFetchRoute(Object[] args) {
        // The second argument counts only when it is present and neither null nor nil; otherwise
        // null is passed in place of the table.
        if (args == null || args.length == 0) return null;
        Object arg0 = args[0];
        if (arg0 == null) return null;
        if (arg0 == LuaNil.nil) return null;
        if (args.length > 1) {
            Object arg1 = args[1];
            if (arg1 != null && arg1 != LuaNil.nil) {
                // A non-String first argument or non-LuaTable second argument throws
                // ClassCastException.
                return SessionManager.fetchRoute((String) args[0], (LuaTable) args[1]);
            }
        }
        return SessionManager.fetchRoute((String) args[0], null);
    }

    private Object[] runReadRoute(Object[] args) {
        // Same argument checks as runFetchRoute, forwarding to SessionManager.readRoute.
        if (args == null || args.length == 0) return null;
        Object arg0 = args[0];
        if (arg0 == null) return null;
        if (arg0 == LuaNil.nil) return null;
        if (args.length > 1) {
            Object arg1 = args[1];
            if (arg1 != null && arg1 != LuaNil.nil) {
                return SessionManager.readRoute((String) args[0], (LuaTable) args[1]);
            }
        }
        return SessionManager.readRoute((String) args[0], null);
    }

    private Object[] runRoute(Object[] args) {
        // Same argument checks as the other handlers, but this one forwards to
        // RouteProvider.route.
        if (args == null || args.length == 0) return null;
        Object arg0 = args[0];
        if (arg0 == null) return null;
        if (arg0 == LuaNil.nil) return null;
        if (args.length > 1) {
            Object arg1 = args[1];
            if (arg1 != null && arg1 != LuaNil.nil) {
                return RouteProvider.route((String) args[0], (LuaTable) args[1]);
            }
        }
        return RouteProvider.route((String) args[0], null);
    }

    @Override
    public String getNameSpace() {
        String nsStr = "";
        short seed = (short)(KeySource.getKey() ^ 0x10d2);
        short xorVal = (short)(KeySource.getKey() ^ 0x7417);
        return ReflectionHelper.decodeString(nsStr, seed, xorVal);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        String internedName = methodName.intern();
        // Checks run in the order read, fetch, write, and the first equal name wins.
        if (Objects.equals(internedName, readRouteName)) {
            return runReadRoute(args);
        } else if (Objects.equals(internedName, fetchRouteName)) {
            return runFetchRoute(args);
        } else if (Objects.equals(internedName, writeRouteName)) {
            return runRoute(args);
        }
        return null;
    }
}
