/*
 * Exposes a script library whose one exported method returns a file from a FileArrayObject. The
 * static initializer builds the exported method name and a namespace string from code points. Each
 * public entry point (createInstance, execute, getMethods, getNameSpace) forwards a fixed flag to
 * invokeFileCache. There the flag is reduced modulo a value derived from
 * MersenneTwisterRandom.nextInt(), and the remainder selects a branch. Each branch reads arguments
 * in the shape that one of those entry points passes.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.io.File;
import java.util.Objects;

public class FileCacheLibrary extends JSLibrary {
    
    /**
     * Holds the single exported method name: execute compares the requested name against it, and
     * it is the only entry in methodNames.
     */
    private static String       executeMethodName;

    private static final String nameSpace;

    private static String[]     methodNames;

    static {
        executeMethodName = "";
        // decode the exported method name
        short key = (short) (PcgRandom.getSeedValue() ^ 0xffffd6da);
        // Each code point is shifted in its codec's ordinal space by twice the key plus its
        // position. The buffer is sized for four code points.
        int[] codePoints = new int[4];
        CodePointCursor cursor = new CodePointCursor("");
        int length = 0;
        while (cursor.hasNext()) {
            int codePoint = cursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            codePoints[length] = codec.fromOrdinal(key + key + length + codec.toOrdinal(codePoint));
            length++;
        }
        executeMethodName = new String(codePoints, 0, length);
        // decode the namespace
        short offset = (short) (PcgRandom.getSeedValue() ^ 0xffff8223);
        short shift = (short) (PcgRandom.getSeedValue() ^ 0xfffff80c);
        int[] nameCodePoints = new int[13];
        CodePointCursor nameCursor = new CodePointCursor("");
        int nameLength = 0;
        while (nameCursor.hasNext()) {
            int codePoint = nameCursor.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            nameCodePoints[nameLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (offset + nameLength) + shift);
            nameLength++;
        }
        nameSpace = new String(nameCodePoints, 0, nameLength);
        methodNames = new String[] { executeMethodName };
    }

    /**
     * Any remainder other than 10, 1343, 1967 or 1983 returns null. Every Throwable, including
     * LuaError and cast failures, is rethrown unchecked through rethrow rather than wrapped.
     */
    private Object invokeFileCache(int xgFlag, Object... args) {
        try {
            int action = xgFlag % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
            Object result = null;
            // This branch expects args[0] to be a params array whose first element is a File[],
            // and args[1] a boxed long, matching what createInstance passes.
            if (action == 10) {
                Object[] params = (Object[]) args[0];
                long timeStamp = (Long) args[1];
                result = new FileArrayObject((File[]) params[0], timeStamp);
            } else if (action == 1343) {
                String methodName = (String) args[0];
                Object[] params = (Object[]) args[1];
                // Pending tasks and the static hook run before any argument is checked, so they
                // run even when the call later fails.
                TaskRunner.runPending();
                ModuleBootstrap.invokeStaticHook();
                AppLogger logger = KonyApplication.yg();
                String callMessage = ReflectionUtil2.decodeText("",
                        (short) (KeySeed.getKey() ^ 0x3126)) + methodName;
                // decode the log tag
                short base = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffaf56);
                short step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8bdf);
                int[] tagCodePoints = new int[13];
                CodePointCursor cursor = new CodePointCursor("");
                int tagLength = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    tagCodePoints[tagLength] = codec.fromOrdinal(codec.toOrdinal(codePoint) - (tagLength * step ^ base));
                    tagLength++;
                }
                String tag = new String(tagCodePoints, 0, tagLength);
                logger.hmg(1, tag, callMessage);
                int argCount = params.length;
                // A missing first argument is treated the same as a null file array and takes the
                // error path below.
                FileArrayObject files = (FileArrayObject) (argCount >= 1 ? params[0] : null);
                String prefix = DualKeyDecoder.decode("",
                        (short) (PcgRandom.getSeedValue() ^ 0xffffe304),
                        (short) (PcgRandom.getSeedValue() ^ 0xffffdb7f));
                // A null file array is logged together with the method name, then raised to the
                // script as a LuaError with code 100.
                if (files == null) {
                    KonyApplication.yg().hmg(1, tag,
                            prefix + methodName
                                    + KeyedStringDecoder.decode("",
                                            (short) (KeyProviderB.getKey() ^ 0xffff91b7)));
                    throw new LuaError(ReflectionUtil2.decodeString("",
                            (short) (KeyProviderA.getKey() ^ 0xffff8bb2)), 100);
                }
                KonyFile f;
                // Only the exported method name resolves a file; any other name leaves f null, so
                // the call returns null instead of an array.
                if (Objects.equals(methodName.intern(), executeMethodName)) {
                    // The optional index arrives as a Double and is truncated, so 2.7 becomes 2;
                    // without a second argument, -1 is passed.
                    f = files.getFile(argCount >= 2 ? ((Double) params[1]).intValue() : -1);
                    KonyApplication.yg().hmg(1, tag, prefix + methodName);
                } else {
                    f = null;
                }
                if (f != null) {
                    result = new Object[] { f };
                }
            } else if (action == 1967) {
                // Returns the static methodNames array itself, so a caller that writes into it
                // changes what later calls see.
                result = methodNames;
            } else if (action == 1983) {
                // In the expression below, + binds tighter than ^, so each key byte is XORed with
                // the whole sum base + base + length * step before the ordinal is added; for
                // example, at position 0 the key byte is XORed with 2 * base.
                short base = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe4b3);
                short step = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff92e1);
                int[] codePoints = new int[7];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    int ordinal = codec.toOrdinal(codePoint);
                    codePoints[length] = codec.fromOrdinal(
                            (KeyedStringDecoder.key[length % KeyedStringDecoder.key.length] ^ base + base + length * step)
                                    + ordinal);
                    length++;
                }
                result = new String(codePoints, 0, length);
            } else {
                return null;
            }
            return result;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Passes a caller-chosen flag and arguments straight to the selector.
     */
    public Object dispatch(int xgFlag, Object... args) {
        return invokeFileCache(xgFlag, args);
    }

    @Override
    public Object createInstance(Object[] params, long flags) {
        // The params array becomes args[0] and the long flags is boxed into args[1].
        return invokeFileCache(35955, params, flags);
    }

    @Override
    public Object[] execute(String methodName, Object[] args) {
        // Returns null when the method name is unknown or no file is found.
        return (Object[]) invokeFileCache(73233, methodName, args);
    }

    @Override
    public String[] getMethods() {
        // The empty array passed here is not read by the method-list branch.
        return (String[]) invokeFileCache(387092, new Object[0]);
    }

    @Override
    public String getNameSpace() {
        return (String) invokeFileCache(32793, new Object[0]);
    }

    /**
     * The unchecked type parameter lets a checked Throwable escape without a throws clause or
     * wrapping; this method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
