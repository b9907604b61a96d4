/*
 * Serves script calls on worker objects. execute compares the requested name against names built
 * at run time and routes the call to one of five actions: posting a message, adding or removing an
 * event listener, terminating, a canHandle check, or a fixed true reply. Each route that needs a
 * target gets it from resolveSession, which prefers a WorkerJsObject passed as the first argument
 * over the current WorkerThread; when neither applies, the route does nothing. Because a
 * WorkerJsObject occupies aobj[0], its real arguments start one slot later. Bad input raises
 * LuaError with code 3001 for missing arguments and 3002 for wrong types. createInstance builds a
 * WorkerJsObject when the first argument is a String.
 */
package melvoRix.ui;

import com.solvavo.api.worker.WorkerThread;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class KonyLibraryHandler extends JSLibrary {

    @Override
    public Object[] execute(String s, Object[] aobj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        String name = s.intern();
        // The first matching name routes to setTarget, which posts a message to the target.
        if(Objects.equals(name, KeyTable.decodeString("", (short)(KeySource.getKey() ^ 0x23be)))) {
            setTarget(aobj);
        } else {
            short key1 = (short)(KeyProviderA.getKey() ^ 0xffffe698);
            short key2 = (short)(KeyProviderA.getKey() ^ 0xffffcbb2);
            int[] codePoints = new int[16];
            CodePointIterator iterator = new CodePointIterator("");
            int j = 0;
            while(iterator.hasNext()) {
                int k = iterator.next();
                CharDecoder decoder = CharDecoder.of(k);
                // Each character's shift is offset by both keys plus its position j; the 16-slot
                // array limits this name to 16 code points.
                codePoints[j] = decoder.toCodePoint(key1 + j + decoder.shiftOf(k) + key2);
                j++;
            }
            if(Objects.equals(name, new String(codePoints, 0, j))) {
                registerHandler(aobj);
            } else if(Objects.equals(name, KeyTable.decodeName("", (short)(KeyProviderB.getKey() ^ 0xffffd0a4)))) {
                setHandler(aobj);
            } else if(!Objects.equals(name, KeyTable.decodeEndSuffix("", (short)(KeySource.getKey() ^ 0x4bfa)))
                    && !Objects.equals(name, ReflectUtil.decodeChecked("", (short)(KeySource.getKey() ^ 0x6af4)))) {
                short key3 = (short)(RandomSource.nextInt2() ^ 0x1399);
                int[] codePoints1 = new int[13];
                CodePointIterator iterator1 = new CodePointIterator("");
                int j1 = 0;
                while(iterator1.hasNext()) {
                    int k = iterator1.next();
                    CharDecoder decoder = CharDecoder.of(k);
                    // key3 ^ j1 is XOR with the position, and the result is subtracted from each
                    // character's shift.
                    codePoints1[j1] = decoder.toCodePoint(decoder.shiftOf(k) - (key3 ^ j1));
                    j1++;
                }
                if(Objects.equals(name, new String(codePoints1, 0, j1))) {
                    JsEventTarget jseventtarget = resolveSession(aobj);
                    if(jseventtarget != null) {
                        // canHandle receives the whole argument array, including a WorkerJsObject
                        // in slot 0 if one was passed.
                        jseventtarget.canHandle(aobj);
                    }
                } else {
                    short key4 = (short)(KeyProviderA.getKey() ^ 0xffffc628);
                    short key5 = (short)(KeyProviderA.getKey() ^ 0xffffc2e9);
                    int[] codePoints2 = new int[22];
                    CodePointIterator iterator2 = new CodePointIterator("");
                    int j2 = 0;
                    while(iterator2.hasNext()) {
                        int k = iterator2.next();
                        CharDecoder decoder = CharDecoder.of(k);
                        // Both the position-shifted key4 and key5 are subtracted from each shift;
                        // the array allows 22 code points.
                        codePoints2[j2] = decoder.toCodePoint(decoder.shiftOf(k) - (key4 + j2) - key5);
                        j2++;
                    }
                    if(Objects.equals(name, new String(codePoints2, 0, j2))) {
                        // This fixed reply needs no target; names that match nothing fall through
                        // to null.
                        return new Object[] {true};
                    }
                }
            } else {
                JsEventTarget jseventtarget = resolveSession(aobj);
                if(jseventtarget != null) {
                    jseventtarget.terminate();
                }
            }
        }
        // Also the result for every name handled above other than the true reply.
        return null;
    }

    @Override
    public String[] getMethods() {
        return null;
    }

    @Override
    public String getNameSpace() {
        return null;
    }

    /**
     * Removes a listener. The event name and Function come from slots 1 and 2 for a
     * WorkerJsObject, or from slots 0 and 1 on a WorkerThread: {worker, "x", fn} gives s = "x" and
     * obj = fn. An array that is too short leaves both null and raises 3001.
     */
    private void setHandler(Object aobj[])
    {
        JsEventTarget jseventtarget = resolveSession(aobj);
        if(jseventtarget != null)
        {
            String s = null;
            Object obj = null;
            if((jseventtarget instanceof WorkerJsObject) && aobj.length > 2)
            {
                s = aobj[1].toString();
                obj = aobj[2];
            } else
            if((jseventtarget instanceof WorkerThread) && aobj.length > 1)
            {
                s = aobj[0].toString();
                obj = aobj[1];
            }
            String domain = StringDecoder.decodeWithMask("", (short)(RandomSource.nextInt2() ^ 0x53d2), (short)(RandomSource.nextInt2() ^ 0x2e00));
            LuaError lua;
            if(s == null || obj == null)
            {
                lua = new LuaError(3001, domain, (new String(ReflectionUtil.decodeString("", (short)(PcgRandom.getSeedValue() ^ 0xffffa15d), (short)(PcgRandom.getSeedValue() ^ 0xffffa9a7)))));
                throw lua;
            }
            // Java binds && tighter than ||, so this rejects with 3002 unless obj is a Function
            // and s either ends with the suffix or equals the fixed name. s is always a String
            // here because it came from toString.
            if(!(obj instanceof Function) || !(s instanceof String) || !s.endsWith(((new String(KeyTable.decodeSuffix("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffdbd0)))))) && !Objects.equals(s, (new String(ReflectionUtil2.decodeString("", (short)(SeedProvider.getSeed() ^ 0x73d9))))))
            {
                short key1 = (short)(KeyVault.getCachedValue() ^ 0x1bc4);
                short key2 = (short)(KeyVault.getCachedValue() ^ 0x6f9f);
                int[] codePoints = new int[56];
                CodePointIterator iterator = new CodePointIterator("");
                int j = 0;
                while(iterator.hasNext())
                {
                    int k = iterator.next();
                    CharDecoder decoder = CharDecoder.of(k);
                    int shift = decoder.shiftOf(k);
                    // + binds tighter than ^, so each code is the cycled KeyTable.keys entry XOR
                    // (2*key1 + j*key2), plus the character shift. The 56-slot array caps the
                    // message length.
                    codePoints[j] = decoder.toCodePoint((KeyTable.keys[j % KeyTable.keys.length] ^ key1 + key1 + j * key2) + shift);
                    j++;
                }
                lua = new LuaError(3002, domain, new String(codePoints, 0, j));
                throw lua;
            }
            // Only a Function with an accepted name reaches removeListener.
            jseventtarget.removeListener(s, (Function)obj);
        }
    }

    /**
     * Posts one value to the target: slot 1 for a WorkerJsObject, slot 0 on a WorkerThread. A
     * missing value raises 3001, and anything other than a String or LuaTable raises 3002.
     */
    private void setTarget(Object aobj[]) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        JsEventTarget jseventtarget = resolveSession(aobj);
        if(jseventtarget != null)
        {
            Object obj = null;
            if((jseventtarget instanceof WorkerJsObject) && aobj.length > 1)
                obj = aobj[1];
            else
            if((jseventtarget instanceof WorkerThread) && aobj.length > 0)
                obj = aobj[0];
            short key1 = (short)(SeedProvider.getSeed() ^ 0x6fa3);
            short key2 = (short)(SeedProvider.getSeed() ^ 0x596c);
            int[] codePoints = new int[17];
            CodePointIterator iterator = new CodePointIterator("");
            int j = 0;
            while(iterator.hasNext())
            {
                int k = iterator.next();
                CharDecoder decoder = CharDecoder.of(k);
                // Each shift is reduced by key1 plus the position and then raised by key2.
                codePoints[j] = decoder.toCodePoint(decoder.shiftOf(k) - (key1 + j) + key2);
                j++;
            }
            String domain = new String(codePoints, 0, j);
            LuaError lua;
            if(obj == null)
            {
                lua = new LuaError(3001, domain, (new String(ReflectiveLauncher.decodeString("", (short)(SeedProvider.getSeed() ^ 0x18b6), (short)(SeedProvider.getSeed() ^ 0x1bbf)))));
                throw lua;
            }
            if(!(obj instanceof String) && !(obj instanceof LuaTable))
            {
                short key3 = (short)(RandomSource.nextInt2() ^ 0x4137);
                int[] codePoints1 = new int[46];
                CodePointIterator iterator1 = new CodePointIterator("");
                int j1 = 0;
                while(iterator1.hasNext())
                {
                    int k = iterator1.next();
                    CharDecoder decoder = CharDecoder.of(k);
                    codePoints1[j1] = decoder.toCodePoint(decoder.shiftOf(k) - (KeyTable.keys[j1 % KeyTable.keys.length] ^ key3 + j1));
                    j1++;
                }
                lua = new LuaError(3002, domain, new String(codePoints1, 0, j1));
                throw lua;
            }
            // Only Strings and LuaTables reach postMessage.
            jseventtarget.postMessage(obj);
        }
    }

    /**
     * Adds a listener, reading the name and Function from the same slots as setHandler. The name
     * must end with the suffix built here or equal a 5-code-point name; otherwise the call raises
     * 3002.
     */
    private void registerHandler(Object aobj[])
    {
        JsEventTarget jseventtarget = resolveSession(aobj);
        if(jseventtarget != null)
        {
            String s = null;
            Object obj = null;
            if((jseventtarget instanceof WorkerJsObject) && aobj.length > 2)
            {
                s = aobj[1].toString();
                obj = aobj[2];
            } else
            if((jseventtarget instanceof WorkerThread) && aobj.length > 1)
            {
                s = aobj[0].toString();
                obj = aobj[1];
            }
            String domain = KeyTable.decodeName("", (short)(KeyProviderA.getKey() ^ 0xffffa5ad));
            LuaError lua;
            if(s == null || obj == null)
            {
                lua = new LuaError(3001, domain, (new String(Reflector.decode("", (short)(KeySource.getKey() ^ 0x5878), (short)(KeySource.getKey() ^ 0x289f)))));
                throw lua;
            }
            if((obj instanceof Function) && (s instanceof String))
            {
                // A name ending with this suffix is registered at once; the 5-character name check
                // below runs only when it does not.
                if(s.endsWith((new String(KeyTable.decodeEndSuffix("", (short)(KeySource.getKey() ^ 0x4127))))))
                {
                    jseventtarget.addListener(s, (Function)obj);
                    return;
                }
                short key = (short)(PcgRandom.getSeedValue() ^ 0xffffc065);
                int[] codePoints = new int[5];
                CodePointIterator iterator = new CodePointIterator("");
                int j = 0;
                while(iterator.hasNext())
                {
                    int k = iterator.next();
                    CharDecoder decoder = CharDecoder.of(k);
                    codePoints[j] = decoder.toCodePoint(key + key + key + j + decoder.shiftOf(k));
                    j++;
                }
                if(Objects.equals(s, new String(codePoints, 0, j)))
                {
                    jseventtarget.addListener(s, (Function)obj);
                    return;
                }
            }
            // Reached for a value that is not a Function, or for a rejected name.
            lua = new LuaError(3002, domain, (new String(ReflectUtil.decodeString("", (short)(RandomSource.nextInt2() ^ 0x6b0e)))));
            throw lua;
        }
    }

    /**
     * Returns null when the first argument is not a WorkerJsObject and the current thread is not a
     * WorkerThread; every caller then skips its work without an error.
     */
    private JsEventTarget resolveSession(Object aobj[])
    {
        JsEventTarget jseventtarget = null;
        // The length test keeps an empty array from throwing before the thread check runs.
        if(aobj.length > 0 && (aobj[0] instanceof WorkerJsObject))
            jseventtarget = (WorkerJsObject)aobj[0];
        else
        if(Thread.currentThread() instanceof WorkerThread)
            jseventtarget = (WorkerThread)Thread.currentThread();
        return jseventtarget;
    }

    /**
     * A non-empty array whose first element is a String yields a WorkerJsObject built from the
     * whole array and l. Any other first element raises 3002, and an empty array raises 3001.
     */
    @Override
    public Object createInstance(Object aobj[], long l) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException
    {
        LuaError lua;
        int j = aobj.length;
        String domain = new String(KeyTable.decodeTarget("", (short)(SeedProvider.getSeed() ^ 0x276f)));
        if(j != 0)
        {
            if(aobj[0] instanceof String)
            {
                WorkerJsObject workerjsobject = new WorkerJsObject(aobj, l);
                return workerjsobject;
            }
            short key1 = (short)(KeyProviderB.getKey() ^ 0xffff99b5);
            short key2 = (short)(KeyProviderB.getKey() ^ 0xffff8d6d);
            int[] codePoints = new int[51];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while(iterator.hasNext())
            {
                int k = iterator.next();
                CharDecoder decoder = CharDecoder.of(k);
                // * binds tighter than ^, so each code is (i*key2) XOR key1, plus the character
                // shift.
                codePoints[i] = decoder.toCodePoint((i * key2 ^ key1) + decoder.shiftOf(k));
                i++;
            }
            lua = new LuaError(3002, domain, new String(codePoints, 0, i));
            throw lua;
        }
        short key = (short)(KeySource.getKey() ^ 0x142e);
        int[] codePoints = new int[73];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while(iterator.hasNext())
        {
            int k = iterator.next();
            CharDecoder decoder = CharDecoder.of(k);
            int shift = decoder.shiftOf(k);
            // As in setHandler, + binds before ^: the keys entry is XORed with (2*key + i).
            codePoints[i] = decoder.toCodePoint((KeyTable.keys[i % KeyTable.keys.length] ^ key + key + i) + shift);
            i++;
        }
        lua = new LuaError(3001, domain, new String(codePoints, 0, i));
        throw lua;
    }
}
