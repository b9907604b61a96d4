/*
 * Wraps a CMS client for the JS layer and tracks its lifecycle in state. The init path builds a
 * new client from two service strings and a LuaTable service document, moving state to READY on
 * success or to CLOSED on any exception. Later calls read the client, pass header params to it, or
 * lazily create a JS bridge object, and the last two act only while READY. Each public method
 * other than the constructor routes through dispatch, which reduces its code by a runtime value
 * and switches on the remainder; unmatched remainders go to the superclass.
 */
package melvoRix.ui;

import android.util.Log;

import com.wellato.cms.client.KonyCMSClient;
import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.apm.KonyAPM;
import com.solvavo.js.api.KonyJSObject;
import com.solvavo.vm.LuaTable;
import com.solvavo.vmintf.KonyJSVM;

import java.util.Hashtable;

import org.json.JSONObject;

public class CmsClientWrapper extends KonyJSObject {
    /**
     * Holds one of the STATE_ constants and starts at IDLE; only the init case changes it, to
     * READY or CLOSED.
     */
    private int state = 0;
    public static final int STATE_IDLE = 0;
    public static final int STATE_READY = 1;
    public static final int STATE_FAILED = 2;
    public static final int STATE_CLOSED = 3;

    /**
     * Created by the init case before initWithServiceDoc runs, so after a failed init it can be
     * non-null while state is CLOSED.
     */
    KonyCMSClient client = null;
    
    /**
     * Created lazily by case 2 and reused while its native handle is non-zero.
     */
    MetricsJsBridge jsObject = null;
    private static final String logTag;

    static {
        int seed = KeyProviderA.getSeed();
        int mixed = ~seed & 0x66e10dc7 | 0x991ef238 & seed;
        int seed1 = PcgRandom.getSeedValue();
        logTag = KeyTable.decode("",
                (short) ((~mixed | ~seed1) & (seed1 | mixed)));
    }

    /**
     * @param params Object[] unused parameters.
     */
    public CmsClientWrapper(Object[] params) {

    }

    private Object dispatch(final int MathOprCode, final Object... params) {
      // The remainder, not the raw code, selects the case; in Java its sign follows the incoming
      // code.
      int opCode = MathOprCode % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f);
      switch (opCode) {

         case 131:
            // Stores the native handle in the superclass first; a zero handle means the native
            // side is gone, so the persistent bridge reference is released too.
            long t = (Long) params[0];
            super.setJSObject(t);
            if (t == 0 && jsObject != null) {
                jsObject.releasePersistent();
            }
            return null;
         case 1:
            return client;

         case 2:
            Object[] args2 = (Object[]) params[0];
            // The bridge is handed out only after a successful init; in any other state callers
            // get null.
            if (state == STATE_READY) {
                // Recreates the bridge when none exists or its native handle has been cleared to
                // zero.
                if (jsObject == null || jsObject.getJSObject() == 0) {
                    jsObject = (MetricsJsBridge) KonyJSVM.createJSObject(
                            StringDecoder.decodeWithOffset(
                                    "",
                                    (short) (PcgRandom.getSeedValue() ^ 0xffffe6e1),
                                    (short) (PcgRandom.getSeedValue() ^ 0xfffff85c)), new Object[]{this});

                    if (jsObject != null) {
                        // The new bridge gets the current state, and the APM worker and
                        // KonyAPM.yg(true) run only when creation returned non-null.
                        jsObject.setState(this.state);
                        ApmEventThread.startWorker();
                        KonyAPM.yg(true);
                    }
                }
                return jsObject;
            } else {
                return null;
            }
         case 3:
            Object[] args = (Object[]) params[0];
            try {
                // args[1] and args[2] go through CommonUtil.Hg with 2 and are cast to String;
                // args[3] must be a LuaTable holding the service document.
                Object val = CommonUtil.Hg(args[1], 2);

                String serviceName = val != null ? (String) val : null;

                val = CommonUtil.Hg(args[2], 2);
                String serviceDescription = val != null ? (String) val : null;

                // Each init call replaces any earlier client.
                client = new KonyCMSClient();
                LuaTable luaTable = (LuaTable) args[3];
                JSONObject serviceDocument = JsonConverter.toJSONObject(luaTable
                            .map);
                client.initWithServiceDoc(KonyMain.getAppContext(),
                            serviceName, serviceDescription, serviceDocument);

                // Reached only if initWithServiceDoc returns without throwing.
                state = STATE_READY;
            } catch (Exception e) {
                // Any exception, including a bad cast of args, leaves state CLOSED and is logged
                // at level 2 with its stack trace.
                state = STATE_CLOSED;
                AppLogger logger = KonyApplication.yg();
                short seed = (short) (SeedStore.getSeed() ^ 0x2b1b);
                int[] codes = new int[21];
                CharIterator reader = new CharIterator("");
                int length = 0;
                // Builds the log label one code point at a time into codes, which holds at most 21
                // entries.
                while (reader.hasNext()) {
                    int ch = reader.next();
                    CharCodec codec = CharCodec.forChar(ch);
                    int code = codec.toCode(ch);
                    codes[length] = codec.fromCode((KeyTable.keyData[length % KeyTable.keyData.length] ^ seed + seed + length) + code);
                    length++;
                }
                logger.log(2, new String(codes, 0, length),
                        Log.getStackTraceString(e));
            }

            return null;
         case 4:
            Hashtable headers = (Hashtable) params[0];
            // Headers are dropped without notice unless init succeeded and a client exists.
            if (state == STATE_READY && client != null) {
                client.setClientParams(headers);
            }
            return null;
         default:
            // Codes whose remainder matches no case are handled by the KonyJSObject superclass.
            return super.NXR(opCode, params);

         }
    }

    public void setClientParams(Hashtable headers) {
        // Headers are passed directly as params[0].
        dispatch(56489, headers);
    }

    public void init(Object[] args2) {
        // Wraps args2 in a one-element array so the receiving case sees the whole argument array
        // as params[0].
        dispatch(498098, new Object[]{args2});
    }

    @Override
    public Object NXR(int MathOprCode, Object... params) {
        // Overrides the superclass entry point so JS-side calls also go through dispatch.
        return dispatch(MathOprCode, params);
    }

    public KonyJSObject getJsObject(Object[] params) {
        // The receiving case returns null when not READY, so callers must handle a null result.
        return (KonyJSObject) dispatch(405667, new Object[]{params});
    }

    public KonyCMSClient getClient() {
       // No params are passed, so the matching case must not read any.
       return (KonyCMSClient) dispatch(467286);
    }

    @Override
    public void setJSObject(long nativeObject) {
        // nativeObject is autoboxed to Long, which the handle case unboxes from params[0].
        dispatch(287691, nativeObject);
    }
}
