/*
 * Provides a script-callable library whose one recognised command extracts an archive into a
 * target directory. execute logs on entry, compares the requested function name with copyCommand
 * and on a match runs copyFile, then logs on exit. copyFile checks its two string arguments and
 * reports problems to the script as LuaError. The command name, namespace, log texts and error
 * messages are rebuilt at run time by shifting each code point of a stored string by seed-derived
 * keys.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;

import java.io.File;
import java.util.Objects;

public class FileCopyLibrary extends JSLibrary {
    /**
     * Built once in the static block.
     */
    private static final String staticLabel;

    /**
     * Reassigned in the static block before any call to execute can compare against it.
     */
    private static String copyCommand = "";

    static {
        copyCommand = StringCipher.decode("", (short) (RuntimeSeed.value() ^ 0xffffd318), (short) (RuntimeSeed.value() ^ 0xffffacfd));
        // Each code point is shifted back by key plus its index, so one character decodes
        // differently at each position; with key 10, position 2 subtracts 12 from the offset.
        short key = (short) (NamespaceSeed.value() ^ 0x7855);
        // Capacity 7 caps the decoded length; a source of more than 7 code points would throw
        // ArrayIndexOutOfBoundsException.
        int[] codePoints = new int[7];
        int n = 0;
        // decode the obfuscated string code point by code point
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext(); n++) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            codePoints[n] = dec.fromOffset(dec.toOffset(cp) - (key + n));
        }
        staticLabel = new String(codePoints, 0, n);
    }

    private void copyFile(Object[] args) {
        int argc = args.length;
        // fnName, the function name given in every LuaError below, is decoded by adding s, s1 and
        // the index to each offset.
        short s = (short) (FunctionSeed.value() ^ 0x7148);
        short s1 = (short) (FunctionSeed.value() ^ 0x37be);
        int c = 5;
        int j = 0;
        int[] b = new int[c];
        for (CodePointIterator o = new CodePointIterator(""); o.hasNext(); j++) {
            int k = o.next();
            CharDecoder g = CharDecoder.forCodePoint(k);
            int i = j;
            int v = g.fromOffset(s + i + g.toOffset(k) + s1);
            b[i] = v;
        }
        String fnName = new String(b, 0, j);
        // Fewer than two arguments raise LuaError code 100, as with a call that passes only the
        // archive path.
        if (argc < 2) {
            String err = TextCipher.decode("", (short) (MessageSeed.value() ^ 0x31ae));
            throw new LuaError(100, fnName, err);
        }
        String targetZip = null;
        String targetPath = null;
        // A non-string value leaves its target null and sends control to the code-101 branch;
        // {"a.zip", 5} has two arguments yet fails with 101.
        if (args.length > 0 && args[0] instanceof String)
            targetZip = (String) args[0];
        if (args.length > 1 && args[1] instanceof String)
            targetPath = (String) args[1];
        if (targetZip != null && targetPath != null) {
            File zip = new File(targetZip);
            // A missing archive file raises code 100 before any extraction starts.
            if (!zip.exists()) {
                String err = MessageCipher.decode("", (short) (MessageSeed.value() ^ 0x6160));
                throw new LuaError(100, fnName, err);
            }
            File targetDir = new File(targetPath);
            if (!zip.exists()) {
                String err = MessageCipher.decodeAlternate("", (short) (PathSeed.value() ^ 0xffffd874));
                throw new LuaError(100, fnName, err);
            }
            // Extraction is handed over with the destination as a path string; on success nothing
            // is returned to the script.
            AppResources.unzipFile(zip, targetPath);
            return;
        } else {
            // Type errors use code 101, apart from the 100 used for argument count and
            // missing-file errors.
            s = (short) (UsageSeed.value() ^ 0x44d8);
            c = 45;
            j = 0;
            b = new int[c];
            for (CodePointIterator o = new CodePointIterator(""); o.hasNext(); j++) {
                int k = o.next();
                CharDecoder g = CharDecoder.forCodePoint(k);
                int i = j;
                int v = g.fromOffset(s + s + s + i + g.toOffset(k));
                b[i] = v;
            }
            String err = new String(b, 0, j);
            throw new LuaError(101, fnName, err);
        }
    }

    @Override
    public Object[] execute(String s, Object[] args) {
        KonyLogger logger = KonyApplication.yg();
        String logTag = TagCipher.decode("", (short) (MessageSeed.value() ^ 0x6489), (short) (MessageSeed.value() ^ 0x2383));
        // Each log-category code point is moved back by shift plus its index and then forward by
        // offset.
        short shift = (short) (RuntimeSeed.value() ^ 0xffff871c);
        short offset = (short) (RuntimeSeed.value() ^ 0xffffcb23);
        int[] carr = new int[7];
        int idx = 0;
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext(); idx++) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            carr[idx] = dec.fromOffset(dec.toOffset(cp) - (shift + idx) + offset);
        }
        String logCategory = new String(carr, 0, idx);
        logger.log(1, logCategory, logTag);
        // Any other function name goes straight to the exit log; a LuaError thrown by copyFile
        // propagates and skips the exit log.
        if (Objects.equals(s.intern(), copyCommand)) {
            copyFile(args);
        }

        KonyLogger endLogger = KonyApplication.yg();
        // In the loop below + binds tighter than ^, so each step subtracts keys[n mod length] XOR
        // (key + n), cycling through MessageCipher.keys.
        short key = (short) (UsageSeed.value() ^ 0x3d48);
        int[] tail = new int[20];
        int n = 0;
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext(); n++) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            tail[n] = dec.fromOffset(dec.toOffset(cp) - (MessageCipher.keys[n % MessageCipher.keys.length] ^ key + n));
        }
        endLogger.log(1, logCategory, new String(tail, 0, n));
        // Returns null on every normal exit, so the script receives no return values.
        return null;
    }

    @Override
    public String getNameSpace() {
        // Recomputed on every call; n * s1 ^ s parses as (n * s1) ^ s, so position 0 subtracts s
        // alone.
        short s = (short) (NamespaceSeed.value() ^ 0x254d);
        short s1 = (short) (NamespaceSeed.value() ^ 0x687e);
        int[] codePoints = new int[7];
        int n = 0;
        for (CodePointIterator it = new CodePointIterator(""); it.hasNext(); n++) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.forCodePoint(cp);
            codePoints[n] = dec.fromOffset(dec.toOffset(cp) - (n * s1 ^ s));
        }
        return new String(codePoints, 0, n);
    }

}
