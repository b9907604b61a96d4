/*
 * Exposes canvas shape operations to a script runtime as a library. execute checks the requested
 * operation name against four names built at call time, then hands the arguments to a CanvasWidget
 * to append, update or remove shapes given as a LuaTable, or to clear them all. Arguments are
 * checked only after a name matches, and a bad call ends in a LuaError with code 11001. A LuaError
 * raised while appending is rethrown with code 6001. Names that match none of the four return
 * null, and getNameSpace supplies the library's namespace string.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class BridgeLibrary extends JSLibrary {
    /**
     * Set once by the static initializer below; nothing else in the class assigns it.
     */
    public static final String NAME;
    private Object[] cachedShapes = null;

    // Decodes the masked name when the class loads.
    static {
        int seed = PcgRandom.getSeedValue();
        int mask = (~seed | 0x329651ab) & (0xcd69ae54 | seed);
        int other = RandomSource.nextInt2();
        // (mask & ~other) | (~mask & other) is mask ^ other, cut down to 16 bits, so the key
        // depends on both runtime values.
        short key = (short) (mask & ~other | ~mask & other);
        int[] codes = new int[11];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        // Each code point is shifted by three times the key plus its position. index counts only
        // filled slots, and more than 11 code points would overflow the array with
        // ArrayIndexOutOfBoundsException.
        while (it.hasNext()) {
            int cp = it.next();
            CharDecoder dec = CharDecoder.of(cp);
            codes[index] = dec.wrap(key + key + key + index + dec.previous(cp));
            index++;
        }
        NAME = new String(codes, 0, index);
    }

    @Override // com.solvavo.libintf.JSLibrary
    public final Object[] execute(String op, Object[] p) {
        // intern throws NullPointerException on a null op, so op must be non-null. The matches
        // below use Objects.equals, which compares content.
        String interned = op.intern();
        short len4 = (short) (KeyProviderC.getValue() ^ 0x5204);
        int[] a4 = new int[9];
        CodePointIterator it4 = new CodePointIterator("");
        int i4 = 0;
        while (it4.hasNext()) {
            int idx = it4.next();
            CharDecoder s4 = CharDecoder.of(idx);
            // The key is XORed with each position, so equal input code points at different
            // positions decode differently.
            a4[i4] = s4.wrap(s4.previous(idx) - (len4 ^ i4));
            i4++;
        }
        // First operation: forwards the LuaTable to appendShapes.
        if (Objects.equals(interned, new String(a4, 0, i4))) {
            // Entries past the second are ignored.
            if (p != null && p.length >= 2) {
                Object canvas = p[0];
                if (canvas instanceof CanvasWidget) {
                    Object shape = p[1];
                    if (shape instanceof LuaTable) {
                        // Only a LuaError from appendShapes is caught. It is rethrown with code
                        // 6001, a built code string and the original message, so the caller keeps
                        // the cause text.
                        try {
                            ((CanvasWidget) canvas).appendShapes((LuaTable) shape);
                            return null;
                        } catch (LuaError ex4) {
                            short codeLen = (short) (PcgRandom.getSeedValue() ^ 0xffffb60a);
                            short codeKey = (short) (PcgRandom.getSeedValue() ^ 56086);
                            int[] code = new int[18];
                            CodePointIterator cit = new CodePointIterator("");
                            int ci = 0;
                            while (cit.hasNext()) {
                                int cp = cit.next();
                                CharDecoder dec = CharDecoder.of(cp);
                                int c1 = dec.previous(cp);
                                int c2 = ci + codeLen;
                                code[ci] = dec.wrap(c1 - c2 - codeKey);
                                ci++;
                            }
                            String errCode = new String(code, 0, ci);
                            String errMsg = ex4.getMessage();
                            throw new LuaError(6001, errCode, errMsg);
                        }
                    }
                }
                // Reached when there are at least two arguments but the first is not a
                // CanvasWidget or the second is not a LuaTable.
                short msgLen = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa779);
                short msgKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8b43);
                String error = ReflectionUtil3.decodeString("", msgLen, msgKey);
                throw new LuaError(error, 11001);
            }
            // Reached when p is null or has fewer than two entries. The message differs from the
            // type-mismatch case, but the code is the same 11001.
            short cLen = (short) (PcgRandom.getSeedValue() ^ 0xffffa249);
            int[] cBuf = new int[56];
            CodePointIterator cit = new CodePointIterator("");
            int ci = 0;
            while (cit.hasNext()) {
                int cp = cit.next();
                CharDecoder dec = CharDecoder.of(cp);
                // Key entries are taken from KeyTable.KEYS cycled by position (ci % length), so
                // the message can be longer than the table.
                cBuf[ci] = dec.wrap(dec.previous(cp) - (KeyTable.KEYS[ci % KeyTable.KEYS.length] ^ (cLen + ci)));
                ci++;
            }
            String error = new String(cBuf, 0, ci);
            throw new LuaError(error, 11001);
        }
        short me10002Len = (short) (KeyVault.getCachedValue() ^ 16455);
        short me10002Key = (short) (KeyVault.getCachedValue() ^ 20305);
        String me10002 = ReflectiveLauncher.decodeString("", me10002Len, me10002Key);
        // Second operation: forwards the LuaTable to updateShapes.
        if (Objects.equals(interned, me10002)) {
            if (p != null && p.length >= 2) {
                Object canvas = p[0];
                if (canvas instanceof CanvasWidget) {
                    Object shape = p[1];
                    if (shape instanceof LuaTable) {
                        ((CanvasWidget) canvas).updateShapes((LuaTable) shape);
                        return null;
                    }
                }
                // Type-mismatch error for update, as in the append case.
                short msgLen = (short) (RandomSource.nextInt2() ^ 0xdca);
                short msgKey = (short) (RandomSource.nextInt2() ^ 8628);
                int[] error = new int[57];
                CodePointIterator cit = new CodePointIterator("");
                int ci = 0;
                while (cit.hasNext()) {
                    int cp = cit.next();
                    CharDecoder dec = CharDecoder.of(cp);
                    int c1 = dec.previous(cp);
                    int c2 = msgLen + ci;
                    error[ci] = dec.wrap(c2 + c1 - msgKey);
                    ci++;
                }
                String errMsg = new String(error, 0, ci);
                throw new LuaError(errMsg, 11001);
            }
            // Too-few-arguments error for update.
            short bLen = (short) (KeyProviderA.getValue() ^ 54488);
            int[] bErr = new int[59];
            CodePointIterator bit = new CodePointIterator("");
            int bi = 0;
            while (bit.hasNext()) {
                int cp = bit.next();
                CharDecoder dec = CharDecoder.of(cp);
                bErr[bi] = dec.wrap((bLen + bLen + bi) + dec.previous(cp));
                bi++;
            }
            String errMsg = new String(bErr, 0, bi);
            throw new LuaError(errMsg, 11001);
        }
        short me10001Len = (short) (KeyProviderB.getValue() ^ 45593);
        int[] me10001 = new int[12];
        CodePointIterator mlit = new CodePointIterator("");
        int mi = 0;
        while (mlit.hasNext()) {
            int cp = mlit.next();
            CharDecoder dec = CharDecoder.of(cp);
            me10001[mi] = dec.wrap((me10001Len ^ mi) + dec.previous(cp));
            mi++;
        }
        // Third operation: forwards the LuaTable to removeShapes, with the same argument rules as
        // update.
        if (Objects.equals(interned, new String(me10001, 0, mi))) {
            if (p != null && p.length >= 2) {
                Object canvas = p[0];
                if (canvas instanceof CanvasWidget) {
                    Object shape = p[1];
                    if (shape instanceof LuaTable) {
                        ((CanvasWidget) canvas).removeShapes((LuaTable) shape);
                        return null;
                    }
                }
                short errLen = (short) (RandomSource.nextInt2() ^ 0x56fc);
                short errKey = (short) (RandomSource.nextInt2() ^ 0x409a);
                String errMsg = MessageDecoder.decodeString("", errLen, errKey);
                throw new LuaError(errMsg, 11001);
            }
            short eLen = (short) (KeyProviderA.getValue() ^ 0xffff87e2);
            short eKey = (short) (KeyProviderA.getValue() ^ 0xffff86c7);
            String errMsg = TextDecoder.decodeString("", eLen, eKey);
            throw new LuaError(errMsg, 11001);
        }
        short opKey = (short) (KeyProviderC.getValue() ^ 29141);
        String opName = KeyTable.decodeText("", opKey);
        // Fourth operation: clears the canvas and takes exactly one argument.
        if (Objects.equals(interned, opName)) {
            // A second argument, even a null one, fails this check and leads to the error at the
            // end of this branch.
            if (p != null && p.length == 1) {
                Object canvas = p[0];
                if (canvas instanceof CanvasWidget) {
                    ((CanvasWidget) canvas).clearShapes();
                    return null;
                }
                // Reached when the single argument is not a CanvasWidget.
                short brokenLen = (short) (PcgRandom.getSeedValue() ^ 34899);
                short brokenKey = (short) (PcgRandom.getSeedValue() ^ 63667);
                int[] brokenErr = new int[50];
                CodePointIterator brit = new CodePointIterator("");
                int bri = 0;
                while (brit.hasNext()) {
                    int cp = brit.next();
                    CharDecoder dec = CharDecoder.of(cp);
                    int idx = bri;
                    int c1 = (bri * brokenKey) ^ brokenLen;
                    brokenErr[bri] = dec.wrap(c1 + dec.previous(cp));
                    bri = idx + 1;
                }
                String brokenMsg = new String(brokenErr, 0, bri);
                throw new LuaError(brokenMsg, 11001);
            }
            // Reached when p is null, empty or has more than one entry.
            short errLen = (short) (KeyProviderD.getValue() ^ 0x5159);
            int[] opErr = new int[52];
            CodePointIterator oit = new CodePointIterator("");
            int oi2 = 0;
            while (oit.hasNext()) {
                int cp = oit.next();
                CharDecoder dec = CharDecoder.of(cp);
                int previous = dec.previous(cp);
                opErr[oi2] = dec.wrap((KeyTable.KEYS[oi2 % KeyTable.KEYS.length] ^ (errLen + errLen + oi2)) + previous);
                oi2++;
            }
            String errMsg = new String(opErr, 0, oi2);
            throw new LuaError(errMsg, 11001);
        }
        // An unrecognised operation name is not an error; the call just yields null.
        return null;
    }

    @Override // com.solvavo.libintf.JSLibrary
    public String getNameSpace() {
        // The namespace is rebuilt from a runtime key on every call; nothing is cached.
        short messageKey = (short) (PcgRandom.getSeedValue() ^ 0xffffc31f);
        String message = KeyTable.decodeKey("", messageKey);
        return message;
    }
}
