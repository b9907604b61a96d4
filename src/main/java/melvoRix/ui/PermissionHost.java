/*
 * Library exposed to the JS VM whose execute method routes each call, by name, to a handler. Each
 * call is logged before and after it is routed. requestWithOptions, requestWithTimestamp and
 * handleWithPermission all go through requestPermissionThen, which picks permission-group flags
 * and passes a callback object to PermissionManager. Other handlers add or remove DebugRegistry
 * entries or pass work to GeofenceBase. Only requestWithTimestamp returns a value.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class PermissionHost extends JSLibrary {
    private static final String libraryName;

    static {
        int seed = RandomSource.nextInt();
        libraryName = TextDecoder.decode("", (short) (~seed & 0x606b | ~0x606b & seed), (short) (RandomSource.nextInt() ^ 0x3a04));
    }

    /**
     * z asks for the extended mode. Example: with zy = 30 and vy = 30, z true and the permission
     * listed, checkGroup gets 4160 and the request gets 64. If vy or zy is 29, both get 4160. If z
     * is false or zy is below 29, both get 64.
     */
    private void requestPermissionThen(boolean z, StatusListener listener) {
        int sdkVersion = KonyMain.zy;
        int i = 64;
        int i2;
        if (sdkVersion >= 29 && z) {
            // If the permission is missing from the requested list, the listener gets the
            // DebugRegistry error and no request is made.
            if (KonyMain.vy >= 29 && !PermissionManager.loadRequestedPermissions()
                    .contains(NameDecoder.decode("", (short) (SeedTable.get() ^ 0x6e71)))) {
                listener.onStatus(DebugRegistry.ERROR_CODE, DebugRegistry.ERROR_MESSAGE);
                return;
            }
            if (KonyMain.vy == 29 || KonyMain.zy == 29) {
                i = 4160;
            }
            i2 = i;
            i = 4160;
        } else {
            i2 = 64;
        }
        // A result of 50002 sends the listener to onReset, and no request is made.
        if (PermissionManager.checkGroup(i) == 50002) {
            listener.onReset();
        } else {
            dispatchWithFlags(z, listener, i2);
        }
    }

    /**
     * Static entry point that lets code outside the instance start the fixed-group request on a
     * given host.
     */
    static void startWithCallback(PermissionHost host, StatusListener listener) {
        host.dispatchDefault(listener);
    }

    private void dispatchDefault(StatusListener listener) {
        // Always asks for group 4096, unlike dispatchWithFlags, which takes the flags computed in
        // requestPermissionThen.
        PermissionManager.requestGroup(4096, new PermissionRequestHandler(this, listener));
    }

    private void dispatchWithFlags(Boolean bool, StatusListener listener, int i) {
        PermissionManager.requestGroup(i, new PermissionTask(this, bool, listener));
    }

    void removeRegistration(Object[] args) {
        // Null, nil or absent arguments are ignored without error.
        if (args != null && args.length > 0 && args[0] != null && args[0] != LuaNil.nil) {
            // Numbers from the VM arrive as Double, and longValue truncates, so 3.9 becomes
            // registration 3. A non-Double argument throws ClassCastException.
            long registration = ((Double) args[0]).longValue();
            // Ids the registry does not know are ignored, so the group check and the unregister
            // happen only for live registrations.
            if (DebugRegistry.getInstance().hasRegistration(registration)) {
                PermissionManager.checkGroupOrRequest(192,
                        MessageDecoder.decode("",
                        (short) (SeedTable.get() ^ 0x1f4c), (short) (SeedTable.get() ^ 0x24ec)));
                DebugRegistry.getInstance().unregister(registration);
            }
        }
    }

    public void forwardCommand(Object[] args) {
        GeofenceBase.getInstance().setGeoFenceCallbacks(args);
    }

    void requestWithOptions(Object[] args) {
        boolean z = false;

        // The first argument is required, and without it the call returns before any permission
        // work.
        if (args == null || args.length <= 0 || args[0] == null || args[0] == LuaNil.nil) {
            return;
        }
        Object key = args[0];
        Object obj2 = (args.length <= 1 || args[1] == null || args[1] == LuaNil.nil) ? null : args[1];
        // The optional third argument must be a LuaTable if present, or the cast throws
        // ClassCastException.
        LuaTable luaTable = (args.length <= 2 || args[2] == null || args[2] == LuaNil.nil) ? null : (LuaTable) args[2];
        if (luaTable != null) {
            short s = (short) (SaltTable.get() ^ 0xffffe144);
            short s1 = (short) (SaltTable.get() ^ 0xffff9023);
            int[] iArr = new int[23];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                iArr[i] = decoder.encode(decoder.decode(codePoint) - (s + i) + s1);
                i++;
            }
            // Only when an options table is given can z become true; otherwise the default false
            // stays.
            z = (Boolean) CommonUtil.Yg(luaTable.getTable(new String(iArr, 0, i)), 0, false);
        }
        // The key, the optional second argument and the table all go to the callback, so they
        // reach the result handler.
        requestPermissionThen(z, new DebugCallback(this, key, obj2, luaTable));
    }

    void registerHandler(Object[] args) {
        if (args != null && args.length > 0 && args[0] != null && args[0] != LuaNil.nil) {
            // The first argument must be a LuaTable, or the cast throws.
            LuaTable options = (LuaTable) args[0];
            short s = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9b17);
            short s1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffef0e);
            int[] iArr = new int[9];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Multiplication binds before the XOR here, so the offset is (i * s1) ^ s.
                iArr[i] = decoder.encode(decoder.decode(codePoint) - (i * s1 ^ s));
                i++;
            }
            Object id = options.getTable(new String(iArr, 0, i));
            short s2 = (short) (SeedTable.get() ^ 0x6f62);
            short s3 = (short) (SeedTable.get() ^ 0x3b8f);
            int[] iArr2 = new int[5];
            CodePointIterator it2 = new CodePointIterator("");
            int i1 = 0;
            while (it2.hasNext()) {
                int codePoint = it2.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                iArr2[i1] = decoder.encode(s2 + i1 + decoder.decode(codePoint) - s3);
                i1++;
            }
            String str = new String(iArr2, 0, i1);
            // The first looked-up entry must be a Function, or the call fails with LuaError code
            // 101.
            if (id == null || id == LuaNil.nil || !(id instanceof Function)) {
                short s5 = (short) (ShiftTable.get() ^ 0x1028);
                short s6 = (short) (ShiftTable.get() ^ 0x3b9e);
                int[] iArr3 = new int[83];
                CodePointIterator it3 = new CodePointIterator("");
                int i2 = 0;
                while (it3.hasNext()) {
                    int codePoint = it3.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    int value = decoder.decode(codePoint);
                    // Because + binds before ^, each key byte is XORed with (s5 + s5 + i2 * s6)
                    // and the result is added to the value.
                    iArr3[i2] = decoder.encode((KeyTable.keys[i2 % KeyTable.keys.length] ^ s5 + s5 + i2 * s6) + value);
                    i2++;
                }
                String str2 = new String(iArr3, 0, i2);
                throw new LuaError(101, str, str2);
            }
            Object success = options.getTable(KeyTable.decodeKey("", (short) (SaltTable.get() ^ 0xffffefe0)));
            // The second entry must also be a Function. Both checks use code 101 and the same str,
            // and differ only in the message.
            if (success == null || success == LuaNil.nil || !(success instanceof Function)) {
                short s5 = (short) (SeedTable.get() ^ 0x291a);
                int[] iArr3 = new int[83];
                CodePointIterator it3 = new CodePointIterator("");
                int i2 = 0;
                while (it3.hasNext()) {
                    int codePoint = it3.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    iArr3[i2] = decoder.encode((s5 ^ i2) + decoder.decode(codePoint));
                    i2++;
                }
                String str3 = new String(iArr3, 0, i2);
                throw new LuaError(101, str, str3);
            }
            // The registry is written only after both entries pass their checks.
            DebugRegistry.getInstance().register(id, success, options);
        }
    }

    Object[] requestWithTimestamp(Object[] args) {
        boolean z = false;

        // Returns null, not an empty array, when the first argument is missing.
        if (args == null || args.length <= 0 || args[0] == null || args[0] == LuaNil.nil) {
            return null;
        }
        Object key = args[0];
        Object obj2 = (args.length <= 1 || args[1] == null || args[1] == LuaNil.nil) ? null : args[1];
        LuaTable luaTable = (args.length <= 2 || args[2] == null || args[2] == LuaNil.nil) ? null : (LuaTable) args[2];
        if (luaTable != null) {
            z = ((Boolean) CommonUtil.Yg(luaTable.getTable(ReflectiveLauncher.decodeString("",
                    (short) (ShiftTable.get() ^ 0xfcb), (short) (ShiftTable.get() ^ 0x5270))), 0, Boolean.valueOf(false)))
                    .booleanValue();
        }
        // The id is taken before the request so that the callback task and the caller's return
        // value carry the same number.
        long registration = DebugRegistry.nextRegistrationId();
        requestPermissionThen(z, new TimestampTask(this, key, obj2, luaTable, registration));
        // Only positive ids are returned to the script, as a Double so the VM gets a number.
        // Otherwise the result is null.
        if (registration > 0) {
            return new Object[]{Double.valueOf(registration)};
        }
        return null;
    }

    @Override // com.solvavo.libintf.JSLibrary
    public Object[] execute(String str, Object[] objArr) {
        Object[] objArr2;
        // The interned name is used for every comparison and for both log lines.
        String intern = str.intern();
        KonyLogger logger = KonyApplication.yg();
        String message = KeyTable.decodeMessage("", (short) (SeedTable.get() ^ 0x477d)) + intern;
        String tag = TagDecoder.decode("", (short) (MaskTable.get() ^ 0xffff850a),
                (short) (MaskTable.get() ^ 0xffffb53a));
        logger.log(1, tag, message);
        if (Objects.equals(intern, TagDecoder.decodeName("", (short) (SeedTable.get() ^ 0x6840)))) {
            requestWithOptions(objArr);
            objArr2 = null;
        } else if (Objects.equals(intern, KeyTable.decodeText("", (short) (RandomSource.nextInt() ^ 0x7534)))) {
            objArr2 = requestWithTimestamp(objArr);
        } else {
            short s4 = (short) (KeyVault.getCachedValue() ^ 0x641);
            short s5 = (short) (KeyVault.getCachedValue() ^ 0x2bff);
            int[] iArr = new int[10];
            CodePointIterator it = new CodePointIterator("");
            int i = 0;
            while (it.hasNext()) {
                int codePoint = it.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                iArr[i] = decoder.encode(s4 + i + decoder.decode(codePoint) + s5);
                i++;
            }
            // Names matching no branch do nothing and return null.
            if (Objects.equals(intern, new String(iArr, 0, i))) {
                removeRegistration(objArr);
            } else if (Objects.equals(intern, KeyTable.decodeLabel("", (short) (RandomSource.nextInt() ^ 0x2b86)))) {
                handleWithPermission(objArr);
            } else {
                short s6 = (short) (MaskTable.get() ^ 0xffffcd8d);
                int[] iArr2 = new int[17];
                CodePointIterator it2 = new CodePointIterator("");
                int i1 = 0;
                while (it2.hasNext()) {
                    int codePoint = it2.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    iArr2[i1] = decoder.encode(decoder.decode(codePoint) - (s6 + s6 + i1));
                    i1++;
                }
                if (Objects.equals(intern, new String(iArr2, 0, i1))) {
                    resetState();
                } else {
                    short s7 = (short) (SaltTable.get() ^ 0xffffbfa5);
                    int[] iArr3 = new int[20];
                    CodePointIterator it3 = new CodePointIterator("");
                    int i2 = 0;
                    while (it3.hasNext()) {
                        int codePoint = it3.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        iArr3[i2] = decoder.encode(s7 + s7 + s7 + i2 + decoder.decode(codePoint));
                        i2++;
                    }
                    if (Objects.equals(intern, new String(iArr3, 0, i2))) {
                        forwardCommand(objArr);
                    } else if (Objects.equals(intern,
                            ResourceDecoder.decode("",
                            (short) (RandomSource.nextInt() ^ 0x728b)))) {
                        registerHandler(objArr);
                    }
                }
            }
            objArr2 = null;
        }
        // This second log line runs after the handler, so a LuaError thrown by registerHandler
        // skips it.
        KonyLogger logger2 = KonyApplication.yg();
        StringBuilder sb = new StringBuilder();
        short s8 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa35b);
        short s9 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe0b8);
        int[] iArr4 = new int[20];
        CodePointIterator it4 = new CodePointIterator("");
        int i3 = 0;
        while (it4.hasNext()) {
            int codePoint = it4.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            iArr4[i3] = decoder.encode(decoder.decode(codePoint) - (s8 + i3) - s9);
            i3++;
        }
        logger2.log(1, tag, sb.append(new String(iArr4, 0, i3)).append(intern).toString());
        return objArr2;
    }

    @Override // com.solvavo.libintf.JSLibrary
    public String getNameSpace() {
        // The namespace string is rebuilt on every call and not cached.
        return NameDecoder.decode("", (short) (RandomSource.nextInt() ^ 0x6981));
    }

    public void handleWithPermission(Object[] args) {
        // Always passes true, so whenever zy is 29 or higher the extended-mode check and flags
        // apply.
        requestPermissionThen(true, new GeoLocationCallback(this, args));
    }

    public void resetState() {
        // Passes null as the only argument to clearAllGeofences.
        GeofenceBase.getInstance().clearAllGeofences(null);
    }
}
