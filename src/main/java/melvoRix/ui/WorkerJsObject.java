/*
 * Wraps a script-side worker object. The constructor binds a Handler to the creating thread's
 * looper. When the source passes isUrl, it starts a WorkerThread and records the parent worker if
 * created from inside another worker; otherwise it passes a JsHandlerProxy to the handler.
 * sendObject, sendTable and notifyClosed each wrap their input in a task object and hand it to the
 * handler by a reflective method call, and sendTable also repeats the table on the parent worker.
 * postMessage and terminate act only while a worker thread exists.
 */
package melvoRix.ui;

import android.os.Handler;
import android.os.Looper;

import com.solvavo.api.worker.WorkerThread;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.Vector;

public class WorkerJsObject extends KonyJSObject implements JsEventTarget {
    /**
     * Vector's synchronized methods let listeners be added and removed from different threads.
     */
    Vector<Function> errorListeners;
    Vector<Function> eventListeners;
    private Handler handler;
    /**
     * Set only when this object is created on a WorkerThread; sendTable forwards each table to it
     * as well.
     */
    WorkerJsObject parentWorker;
    public String sourceUrl;
    /**
     * Null when the source fails isUrl, or after terminate; postMessage and terminate then do
     * nothing.
     */
    WorkerThread worker;

    public WorkerJsObject(Object[] args, long cPtr) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        this.worker = null;
        this.parentWorker = null;
        this.sourceUrl = null;
        this.eventListeners = new Vector<>();
        this.errorListeners = new Vector<>();
        // Looper.myLooper() returns null on a thread without a looper, so the handler is bound to
        // whatever the constructing thread has.
        this.handler = new MessageHandler2(this, Looper.myLooper());
        try {
            this.tg = KonyJSVM.createPersistent(cPtr);
            // args[0] must be a String; a wrong type or an empty array fails, and the exception is
            // rethrown through sneakyThrow.
            this.sourceUrl = (String) args[0];
            Thread currentThread = Thread.currentThread();
            boolean isWorker = currentThread instanceof WorkerThread;
            if (isWorker) {
                // The value returned by qwg() on the current WorkerThread becomes this object's
                // parent.
                this.parentWorker = ((WorkerThread) currentThread).qwg();
            }
            // A source that passes isUrl starts its own WorkerThread, registered with the creating
            // worker through Pwg when there is one. The constructor then returns before the
            // handler step below.
            if (isUrl(this.sourceUrl)) {
                this.worker = new WorkerThread(this);
                if (isWorker) {
                    ((WorkerThread) currentThread).Pwg(this.worker);
                }
                this.worker.start();
                return;
            }
            // Hands a JsHandlerProxy to the handler through reflection
            Handler handler = this.handler;
            JsHandlerProxy proxy = new JsHandlerProxy(this);
            // Class and method names are rebuilt from code-point loops keyed by values from helper
            // classes. The arrays hold 18 and 4 code points, so a longer result throws
            // ArrayIndexOutOfBoundsException.
            Class<?> handlerClass = Class.forName(KeyTable.decodeClassName("",
                    (short) (KeyProviderB.getKey() ^ 0xfffff4b6)));
            Class[] paramTypes = new Class[1];
            short key = (short) (KeyVault.getCachedValue() ^ 0x2e82);
            int[] codePoints = new int[18];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key + key + count));
                count++;
            }
            paramTypes[0] = Class.forName(new String(codePoints, 0, count));
            Object[] invokeArgs = {proxy};
            short nameKey = (short) (SaltProvider.getSalt() ^ 0xffffbacb);
            int[] nameCodePoints = new int[4];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameCount = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                nameCodePoints[nameCount] = codec.fromValue(nameKey + nameKey + nameKey + nameCount + codec.toValue(codePoint));
                nameCount++;
            }
            Method m = handlerClass.getMethod(new String(nameCodePoints, 0, nameCount), paramTypes);
            try {
                m.setAccessible(true);
                m.invoke(handler, invokeArgs);
            } catch (InvocationTargetException e) {
                // The invoked method's own exception is unwrapped and rethrown, and every
                // throwable leaves the constructor unchanged through sneakyThrow.
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private boolean isUrl(String sourceUrl) {
        // Null or blank sources are rejected before the suffix test; otherwise, a name registered
        // with ModuleLoader also counts.
        if (sourceUrl == null || sourceUrl.trim().length() == 0) {
            return false;
        }
        if (sourceUrl.endsWith("")) {
            return true;
        }
        return ModuleLoader.isRegistered(sourceUrl);
    }

    /**
     * Static accessor that gives same-package code the private handler.
     */
    static Handler getHandler(WorkerJsObject t) {
        return t.handler;
    }

    public void sendObject(Object obj) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // A null object is ignored. Otherwise, an EventDispatchTask wrapping it is passed
            // reflectively to the handler, as in the constructor.
            if (obj == null) {
                return;
            }
            Handler handler = this.handler;
            Object[] invokeArgs = {new EventDispatchTask(this, obj)};
            Class<?> handlerClass = Class.forName(KeyTable.decodeTypeName("", (short) (KeyVault.getCachedValue() ^ 0x19c2)));
            Class[] paramTypes = {Class.forName(StringDecoder3.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xfffffc0f)))};
            Method m = handlerClass.getMethod(PairDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffff9727),
                    (short) (PcgRandom.getSeedValue() ^ 0xffffe070)), paramTypes);
            try {
                m.setAccessible(true);
                m.invoke(handler, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void sendTable(LuaTable lt) {
        try {
            // Hands the table to the handler wrapped in a CallbackDispatcher2, then repeats the
            // call on the parent worker. A table therefore climbs the whole chain of nested
            // workers, and each handler receives it in turn.
            Handler handler = this.handler;
            CallbackDispatcher2 dispatcher = new CallbackDispatcher2(this, lt);
            short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc135);
            int[] codePoints = new int[18];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                // Each code point is shifted by a value that combines a KeyTable entry, chosen by
                // position modulo the table length, with the key and the position.
                codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (KeyTable.keys[count % KeyTable.keys.length] ^ key + count));
                count++;
            }
            Class<?> handlerClass = Class.forName(new String(codePoints, 0, count));
            Class[] paramTypes = new Class[1];
            short typeKey = (short) (BillingRequestTask.getRotWrapperKey() ^ 0x127f);
            short typeStep = (short) (BillingRequestTask.getRotWrapperKey() ^ 0x4bc2);
            int[] typeCodePoints = new int[18];
            CodePointIterator typeIterator = new CodePointIterator("");
            int typeCount = 0;
            while (typeIterator.hasNext()) {
                int codePoint = typeIterator.nextCodePoint();
                CharCodec codec = CharCodec.forCodePoint(codePoint);
                typeCodePoints[typeCount] = codec.fromValue(codec.toValue(codePoint) - (typeCount * typeStep ^ typeKey));
                typeCount++;
            }
            paramTypes[0] = Class.forName(new String(typeCodePoints, 0, typeCount));
            Object[] invokeArgs = {dispatcher};
            Method m = handlerClass.getMethod(DualKeyDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x704d),
                    (short) (SeedProvider.getSeed() ^ 0x5a89)), paramTypes);
            try {
                m.setAccessible(true);
                m.invoke(handler, invokeArgs);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The parent call comes after the local one, so this worker's handler gets the table
            // first.
            if (this.parentWorker != null) {
                this.parentWorker.sendTable(lt);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void notifyClosed() {
        try {
            Handler handler = this.handler;
            // Does nothing when setHandler has cleared the handler; otherwise a CloseEventProxy is
            // passed to it reflectively.
            if (handler != null) {
                CloseEventProxy proxy = new CloseEventProxy(this);
                short key = (short) (SeedProvider.getSeed() ^ 0x2862);
                int[] codePoints = new int[18];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    codePoints[count] = codec.fromValue(codec.toValue(codePoint) - (key ^ count));
                    count++;
                }
                Class<?> handlerClass = Class.forName(new String(codePoints, 0, count));
                Class[] paramTypes = {Class.forName(Reflector.decode("",
                        (short) (KeyVault.getCachedValue() ^ 0x3434), (short) (KeyVault.getCachedValue() ^ 0x7bc7)))};
                Object[] invokeArgs = {proxy};
                short nameKey = (short) (SaltProvider.getSalt() ^ 0xffff9260);
                short nameOffset = (short) (SaltProvider.getSalt() ^ 0xffffa176);
                int[] nameCodePoints = new int[4];
                CodePointIterator nameIterator = new CodePointIterator("");
                int nameCount = 0;
                while (nameIterator.hasNext()) {
                    int codePoint = nameIterator.nextCodePoint();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    nameCodePoints[nameCount] = codec.fromValue(codec.toValue(codePoint) - (nameKey + nameCount) + nameOffset);
                    nameCount++;
                }
                Method m = handlerClass.getMethod(new String(nameCodePoints, 0, nameCount), paramTypes);
                try {
                    m.setAccessible(true);
                    m.invoke(handler, invokeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public void setHandler(Handler handler) {
        // Replacing the handler redirects later sendObject, sendTable and notifyClosed calls;
        // passing null turns notifyClosed into a no-op.
        this.handler = handler;
    }

    @Override
    public void close() {
    }

    @Override
    public void terminate() {
        // A second terminate, or a call on an object that never started a worker, returns here.
        if (this.worker == null) {
            return;
        }
        // The worker is dropped after flv() so that later postMessage calls are ignored.
        this.worker.flv();
        this.worker = null;
    }

    @Override
    public boolean canHandle(Object[] events) {
        // Always reports false, whatever events are passed.
        return false;
    }

    @Override
    public void addListener(String eventName, Function listener) {
        Vector listeners;
        if (Objects.equals(eventName, "")) {
            listeners = this.eventListeners;
        } else if (!Objects.equals(eventName, "")) {
            return;
        } else {
            listeners = this.errorListeners;
        }
        // There is no duplicate check, so adding the same function twice stores it twice.
        listeners.add(listener);
    }

    @Override
    public void removeListener(String eventName, Function listener) {
        Vector listeners = null;
        if (Objects.equals(eventName, "")) {
            listeners = this.eventListeners;
        } else if (Objects.equals(eventName, "")) {
            listeners = this.errorListeners;
        }
        // Only the first equal entry is removed, so a function added twice stays registered once.
        // equals is called on listener, so it must not be null when a list is chosen.
        if (listeners != null && listeners.size() > 0) {
            int size = listeners.size();
            for (int i = 0; i < size; i++) {
                if (listener.equals(listeners.get(i))) {
                    listeners.remove(i);
                    return;
                }
            }
        }
    }

    @Override
    public void setTable(Object key, Object val) {
        super.setTable(key, val);
    }

    @Override
    public void postMessage(Object result) {
        if (this.worker == null) {
            // Without a running worker, the result is silently dropped.
            return;
        }
        this.worker.awg(result);
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Erasure makes the cast to T a no-op, so checked exceptions propagate without being
        // declared. The method never returns; its return type only lets callers write throw.
        throw (T) thrown;
    }
}
