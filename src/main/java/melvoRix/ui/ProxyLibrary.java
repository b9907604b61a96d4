package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * Gives scripts a library whose execute method dispatches by function name to ResourceCleaner
 * operations. These set a limit, track a converted table with an optional number, release or
 * clear, untrack, collect or purge. Every candidate name is decoded at call time from encoded
 * text, using values from the key and random providers. The names are compared in a fixed order
 * and the first match wins. Lua argument types then decide between running the operation and
 * throwing LuaError 202. The static initializer decodes seven more names the same way, and
 * getNameSpace decodes the namespace on each call.
 */
public class ProxyLibrary extends JSLibrary {

    private static final String lookupNameA;
    private static final String lookupNameB;
    private static final String lookupNameC;
    private static final String lookupNameD;
    private static final String lookupNameE;
    private static final String lookupNameF;
    private static final String lookupNameG;

    static {
        // The key is cut to 16 bits, and each decoded code has key XOR index subtracted. The
        // 16-slot buffer limits this name to 16 code points.
        short key = (short)(MersenneTwisterRandom.nextInt() ^ 0xFFFF9E0B);
        int length = 0;
        int[] buffer = new int[16];
        EncodedStringReader reader = new EncodedStringReader("");
        while (reader.hasNext()) {
            int encoded = reader.next();
            CharDecoder decoder = CharDecoder.forCode(encoded);
            int code = decoder.decode(encoded);
            buffer[length] = decoder.encode(code - (key ^ length));
            // (length & 1) + (length | 1) equals length + 1, because (a & b) + (a | b) is a + b.
            // For example, 4 gives 0 + 5 = 5.
            length = (length & 1) + (length | 1);
        }
        lookupNameA = new String(buffer, 0, length);

        int xorKey = KeyVault.getCachedValue();
        short mixKey = (short) (PcgRandom.getSeedValue() ^ 0xFFFFE1EE);
        lookupNameB = Reflector.decode("", mixKey, (short) (xorKey ^ 0xB84BAFEA ^ PcgRandom.getSeedValue()));

        int k1 = KeyProviderMask.getKey();
        // The two masks are bitwise complements, so k4 works out to k1 ^ 0x36503AF8.
        int k2 = ~k1 & 0x36503AF8;
        int k3 = 0xC9AFC507 & k1;
        int k4 = k2 | k3;
        int k5 = KeyProviderMask.getKey();
        // 0xFFFFFCD7 is the complement of 0x328, so this is k5 ^ 0x328 truncated to a short. The
        // expression for k8 is likewise k4 ^ k7.
        short k6 = (short) ((~k5 | 0xFFFFFCD7) & (k5 | 0x328));
        int k7 = KeyProviderMask.getKey();
        short k8 = (short) ((~k4 | ~k7) & (k7 | k4));

        length = 0;
        buffer = new int[26];
        reader = new EncodedStringReader("");
        while (reader.hasNext()) {
            int encoded = reader.next();
            CharDecoder decoder = CharDecoder.forCode(encoded);
            int code = decoder.decode(encoded);
            // Each char is the decoded code minus (k6 + index), plus k8.
            buffer[length] = decoder.encode((code - (k6 + length)) + k8);
            length++;
        }
        lookupNameC = new String(buffer, 0, length);

        int k1b = KeyProviderB.getKey();
        int k2b = 0xC9D22EB8;
        // 0x362DD147 is the complement of k2b, so k3b is ~(k1b ^ k2b). k5b on the next lines is
        // k3b ^ k4b.
        int k3b = (~k1b | k2b) & (0x362DD147 | k1b);
        int k4b = RandomSource.nextInt2();
        short k5b = (short) ((~k4b & k3b) | (~k3b & k4b));
        buffer = new int[12];
        reader = new EncodedStringReader("");
        length = 0;
        while (reader.hasNext()) {
            int encoded = reader.next();
            CharDecoder decoder = CharDecoder.forCode(encoded);
            int code = decoder.decode(encoded);
            // The key table is reused cyclically through index modulo its length.
            short kval = KeyTable.keys[length % KeyTable.keys.length];
            // adds the index to the key without using '+'
            int u = k5b;
            int i = length;
            // The loop stops once no carry is left. For example, u=5 and i=3 step through (6,2),
            // (4,4), (0,8) and end with u=8.
            while (i != 0) {
                int xorVal = u ^ i;
                i = (u & i) << 1;
                u = xorVal;
            }
            buffer[length] = decoder.encode((int)(code - (kval ^ u)));
            length = (length & 1) + (length | 1);
        }
        lookupNameD = new String(buffer, 0, length);

        int k1c = 0x40BC379B;
        int k2c = RandomSource.nextInt2() ^ k1c;
        lookupNameE = ReflectiveLauncher.decodeString("", (short) (RandomSource.nextInt2() ^ 0x1ED6), (short) (RandomSource.nextInt2() ^ k2c));

        int k1d = MersenneTwisterRandom.nextInt();
        // The two masks are complements, so s1d is the cached value ^ k1d ^ 0xDA93C3D2. The second
        // key below is s2d ^ 0x4893.
        short s1d = (short) (KeyVault.getCachedValue() ^ (~k1d & 0xDA93C3D2 | k1d & 0x256C3C2D));
        int s2d = KeyVault.getCachedValue();
        lookupNameF = StringDecoder.decodeWithKey("", s1d, (short) ((~s2d | 0xFFFFB76C) & (s2d | 0x4893)));

        int k1e = KeyProviderB.getKey();
        int k2e = MersenneTwisterRandom.nextInt();
        short k3e = (short) (0xC9D2364A ^ k1e ^ k2e);
        lookupNameG = KeyTable.decode("", k3e);
    }

    @Override
    public Object[] execute(String functionName, Object[] args) {
        // Operations that return nothing leave the single slot null.
        Object[] result = new Object[1];
        functionName = functionName.intern();

        short k0 = (short) (0xFFFFE9CD ^ MersenneTwisterRandom.nextInt());
        int i = 0;
        int[] dataNative = new int[4];
        EncodedStringReader reader = new EncodedStringReader("");
        while (reader.hasNext()) {
            int encoded = reader.next();
            CharDecoder decoder = CharDecoder.forCode(encoded);
            int code = decoder.decode(encoded);
            // Each char of the first name is the decoded code plus k0 XOR index.
            int decoded = decoder.encode(code + (k0 ^ i));
            dataNative[i] = decoded;
            i++;
        }
        String dataJava = new String(dataNative, 0, i);
        boolean matchesFirst = Objects.equals(functionName, dataJava);

        short k1 = (short) (RandomSource.nextInt2() ^ 0x5D44);
        short k2 = (short) (RandomSource.nextInt2() ^ 0x4EF4);
        // The error name and message are decoded on every call before dispatch, and every LuaError
        // thrown below uses them.
        String errorMessage = ReflectionHelper.decodeString("", k1, k2);
        short k1b = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFFDD67);
        short k2b = (short) (MersenneTwisterRandom.nextInt() ^ 0xFFFFF7CD);
        String errorName = ReflectionUtil.decodeString("", k1b, k2b);
        LuaError error;
        // args[0] must be a Double. intValue truncates it, so 3.9 sets a limit of 3; anything else
        // throws.
        if (matchesFirst) {
            if (args[0] != LuaNil.nil) {
                Object arg = args[0];
                if (arg instanceof Double) {
                    ResourceCleaner.setLimit(((Double) arg).intValue());
                    return result;
                }
            }
            throw new LuaError(202, errorName, errorMessage);
        } else if (Objects.equals(functionName, KeyTable.decodeName("", (short) (0xFFFFE8F8 ^ KeyProviderB.getKey())))) {
            // One table argument is tracked with 0. A table plus a number passes the number
            // through longValue, so 2.7 becomes 2.
            if (args.length == 1 && args[0] != LuaNil.nil && args[0] instanceof LuaTable) {
                result[0] = ResourceCleaner.track(NativeBridge.convertTable(args[0]), 0L);
                return result;
            }

            if (args.length == 2 && args[0] != LuaNil.nil && args[0] instanceof LuaTable && args[1] != LuaNil.nil && args[1] instanceof Double) {
                result[0] = ResourceCleaner.track(NativeBridge.convertTable(args[0]), ((Double) args[1]).longValue());
                return result;
            }
            error = new LuaError(202, errorName, errorMessage);
            throw error;
        } else {
            k1 = (short) (RandomSource.nextInt2() ^ 0x7312);
            k2 = (short) (RandomSource.nextInt2() ^ 0x6EB5);
            i = 0;
            int[] dataNative2 = new int[12];
            EncodedStringReader reader2 = new EncodedStringReader("");
            while (reader2.hasNext()) {
                int encoded = reader2.next();
                CharDecoder decoder = CharDecoder.forCode(encoded);
                int code = decoder.decode(encoded);
                // This name's key changes per char: k1 XOR (index * k2).
                int weird = i * k2;
                int decoded = decoder.encode(code + (k1 ^ weird));
                dataNative2[i] = decoded;
                i++;
            }
            String dataJava2 = new String(dataNative2, 0, i);
            if (Objects.equals(functionName, dataJava2)) {
                // Null args clear everything and one number releases that id. Any other shape
                // returns the empty result without an error.
                if (args == null) {
                    ResourceCleaner.clearAll();
                } else if (args.length == 1 && args[0] != LuaNil.nil && args[0] instanceof Double) {
                    result[0] = ResourceCleaner.release(((Double) args[0]).longValue());
                }
                return result;
            } else if (Objects.equals(functionName, StringDecoder.decodeWithShift("", (short) (0x3AC4 ^ SeedProvider.getSeed())))) {
                // Only a table argument is untracked; any other value throws LuaError 202.
                if (args[0] != LuaNil.nil) {
                    Object arg = args[0];
                    if (arg instanceof LuaTable) {
                        ResourceCleaner.untrack(NativeBridge.convertTable(args[0]));
                        return result;
                    }
                }
                error = new LuaError(202, errorName, errorMessage);
                throw error;
            } else if (Objects.equals(functionName, KeyTable.decodeText("", (short) (0xFFFFB5B4 ^ PcgRandom.getSeedValue())))) {
                return result;
            } else {
                k1 = (short) (0x3D53 ^ KeyVault.getCachedValue());
                k2 = (short) (0x294 ^ KeyVault.getCachedValue());
                i = 0;
                int[] dataNative3 = new int[22];
                EncodedStringReader reader3 = new EncodedStringReader("");
                while (reader3.hasNext()) {
                    int encoded = reader3.next();
                    CharDecoder decoder = CharDecoder.forCode(encoded);
                    int code = decoder.decode(encoded);
                    // Each char is code + index + k1 + k2.
                    int decoded = decoder.encode(i + k1 + code + k2);
                    dataNative3[i] = decoded;
                    i++;
                }
                String dataJava3 = new String(dataNative3, 0, i);
                if (Objects.equals(functionName, dataJava3)) {
                    result[0] = ResourceCleaner.collect();
                    return result;
                } else {
                    k1 = (short) (0x5303 ^ KeyProviderMask.getKey());
                    i = 0;
                    int[] dataNative4 = new int[29];
                    EncodedStringReader reader4 = new EncodedStringReader("");
                    while (reader4.hasNext()) {
                        int encoded = reader4.next();
                        CharDecoder decoder = CharDecoder.forCode(encoded);
                        int code = decoder.decode(encoded);
                        int decoded = decoder.encode(i + k1 + code);
                        dataNative4[i] = decoded;
                        i++;
                    }
                    String dataJava4 = new String(dataNative4, 0, i);
                    if (Objects.equals(functionName, dataJava4)) {
                        // Null or empty args purge with 0 and a single number purges with its long
                        // value. Other shapes, and names matching none of the branches, return the
                        // empty result.
                        if (args != null && args.length != 0) {
                            if (args.length == 1 && args[0] != LuaNil.nil && args[0] instanceof Double) {
                                result[0] = ResourceCleaner.purge(((Double) args[0]).longValue());
                            }
                        } else {
                            result[0] = ResourceCleaner.purge(0L);
                        }
                    }

                    return result;
                }
            }
        }
    }

    @Override
    public String getNameSpace() {
        // The namespace is decoded again on every call, with the key taken from SeedProvider.
        short k1 = (short) (0x6A49 ^ SeedProvider.getSeed());
        return KeyTable.decodeNamespace("", k1);
    }
}
