/*
 * Handles messages on the looper thread that feeds the script VM. Message 0 starts the VM while
 * ViewRouter is not ready, optionally first loading asset files whose names end in a
 * run-time-built suffix into the preference cache. Messages 1 and 7 pass work to the script VM,
 * and a message 1 can queue a message 6, which removes pending message-1 entries for the same
 * callback object. Around each message it calls hooks on the current KonyMain activity when one
 * exists. Bundle keys, reflected names and log text are all built at run time from seeds and
 * code-point mapping.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class LooperHandler extends Handler {

    final LooperThread looperThread;

    LooperHandler(LooperThread thread, Looper looper) {
        super(looper);
        this.looperThread = thread;
    }

    public Object dispatch(int mode, Object... args) {
        // Never returns a value: throwing null raises a NullPointerException on every call.
        throw null;
    }

    @Override
    public void handleMessage(Message msg) {
        // Each string here is built the same way. Every code point from the reader is mapped to an
        // ordinal, shifted by an amount built from the seed and its position, and mapped back. The
        // five-slot array caps this result at five code points.
        try {
            // suffix of the asset files that are reloaded into the locale cache
            short suffixSeed = (short) (SuffixKeyProvider.value() ^ 0xffff81fa);
            int[] suffixChars = new int[5];
            CodePointReader suffixReader = new CodePointReader("");
            int suffixLength = 0;
            while (suffixReader.hasNext()) {
                int codePoint = suffixReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                suffixChars[suffixLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (suffixSeed + suffixSeed + suffixLength));
                suffixLength++;
            }
            String fileSuffix = new String(suffixChars, 0, suffixLength);
            KonyMain main = KonyMain.getActContext();
            // bundle key that marks messages which must not trigger zo() / Wl()
            short skipSeed = (short) (KeyProvider.value() ^ 0x53f8);
            int[] skipChars = new int[12];
            CodePointReader skipReader = new CodePointReader("");
            int skipLength = 0;
            while (skipReader.hasNext()) {
                int codePoint = skipReader.next();
                CharMapper mapper = CharMapper.of(codePoint);
                // Here the shift is added rather than subtracted (three times the seed plus the
                // position), with room for twelve code points.
                skipChars[skipLength] = mapper.fromOrdinal(skipSeed + skipSeed + skipSeed + skipLength + mapper.toOrdinal(codePoint));
                skipLength++;
            }
            String skipKey = new String(skipChars, 0, skipLength);
            if (main != null) {
                Bundle data = msg.getData();
                // zo() is skipped only when the bundle holds skipKey set to true, or when there is
                // no bundle at all; a missing key or a false value runs it.
                if (data != null && (!data.containsKey(skipKey) || !(Boolean) data.get(skipKey))) {
                    main.zo();
                }
            }
            // Message 0 acts only while ViewRouter reports not ready, and marks it ready before
            // doing anything else.
            if (msg.what == 0 && !ViewRouter.isReady()) {
                ViewRouter.setLuaReady(true);
                // The asset reload runs only when either environment flag is set, and both flags
                // are cleared afterwards even when the reload stops on an IOException.
                if (ViewRouter.environmentChecker.getBooleanValue() || ViewRouter.environmentChecker.getBooleanFlag()) {
                    AppLogger logger = KonyApplication.yg();
                    logger.log(0, ViewRouter.getLogTag(),
                            ReflectUtil.decodeString("", (short) (KeyProvider.value() ^ 0x65db)));
                    try {
                        Context context = KonyApplication.getAppContext();
                        short ownerSeed = (short) (KeyProvider.value() ^ 0x73a2);
                        short ownerOffset = (short) (KeyProvider.value() ^ 0x2f7f);
                        int[] ownerChars = new int[23];
                        CodePointReader ownerReader = new CodePointReader("");
                        int ownerLength = 0;
                        while (ownerReader.hasNext()) {
                            int codePoint = ownerReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            ownerChars[ownerLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (ownerSeed + ownerLength) - ownerOffset);
                            ownerLength++;
                        }
                        String assetOwnerName = new String(ownerChars, 0, ownerLength);
                        // The class and its no-argument method are both looked up by
                        // run-time-built name and invoked on the application context; the result
                        // is cast to AssetManager and listed at its root.
                        Class<?> assetOwnerClass = Class.forName(assetOwnerName);
                        Class<?>[] assetParamTypes = new Class[0];
                        Object[] assetArgs = new Object[0];
                        String assetGetterName = MethodNameDecoder.decode("", (short) (SeedProvider.value() ^ 0x3c51),
                                (short) (SeedProvider.value() ^ 0x1771));
                        Method assetGetter = assetOwnerClass.getMethod(assetGetterName, assetParamTypes);
                        Object assets;
                        try {
                            assetGetter.setAccessible(true);
                            assets = assetGetter.invoke(context, assetArgs);
                        } catch (InvocationTargetException e) {
                            // Unwrapping hands the invoked method's own exception to the
                            // surrounding catch blocks, so an IOException is logged below and
                            // anything else reaches the outer catch.
                            throw e.getCause();
                        }
                        String[] ls = ((AssetManager) assets).list("");
                        PreferenceAccessor cache = PreferenceAccessor.getInstance(context);
                        int len = ls.length;
                        for (int i = 0; i < len; i++) {
                            String filename = ls[i];
                            // Names are matched on their ending, but the cache key is cut at the
                            // first occurrence of the suffix: with suffix S, a file named aSbS is
                            // loaded under key a, not aSb.
                            if (filename.endsWith(fileSuffix)) {
                                String logTag = ViewRouter.getLogTag();
                                StringBuilder builder = new StringBuilder();
                                short prefixSeed = (short) (AuxKeyProvider.value() ^ 0xffffea5d);
                                int[] prefixChars = new int[19];
                                CodePointReader prefixReader = new CodePointReader("");
                                int prefixLength = 0;
                                while (prefixReader.hasNext()) {
                                    int codePoint = prefixReader.next();
                                    CharMapper mapper = CharMapper.of(codePoint);
                                    // Because ^ binds more loosely than +, each key taken
                                    // cyclically from CipherTable.keys by position is XORed with
                                    // the seed plus the position before the subtraction.
                                    prefixChars[prefixLength] = mapper.fromOrdinal(mapper.toOrdinal(codePoint) - (CipherTable.keys[prefixLength % CipherTable.keys.length] ^ prefixSeed + prefixLength));
                                    prefixLength++;
                                }
                                String prefix = new String(prefixChars, 0, prefixLength);
                                logger.log(0, logTag, builder.append(prefix).append(filename).toString());
                                // The asset manager is fetched again by reflection for each
                                // matching file, in the same way as above.
                                String streamOwnerName = ReflectiveLauncher.decodeClassName("",
                                        (short) (ClassKeyProvider.value() ^ 0xffff993f), (short) (ClassKeyProvider.value() ^ 0xffff8682));
                                Class<?> streamOwnerClass = Class.forName(streamOwnerName);
                                Class<?>[] streamParamTypes = new Class[0];
                                Object[] streamArgs = new Object[0];
                                short getterSeed = (short) (AuxKeyProvider.value() ^ 0xfffff9b2);
                                short getterOffset = (short) (AuxKeyProvider.value() ^ 0xfffff5ca);
                                int[] getterChars = new int[9];
                                CodePointReader getterReader = new CodePointReader("");
                                int getterLength = 0;
                                while (getterReader.hasNext()) {
                                    int codePoint = getterReader.next();
                                    CharMapper mapper = CharMapper.of(codePoint);
                                    getterChars[getterLength] = mapper.fromOrdinal(getterSeed + getterLength + mapper.toOrdinal(codePoint) - getterOffset);
                                    getterLength++;
                                }
                                String streamGetterName = new String(getterChars, 0, getterLength);
                                Method streamGetter = streamOwnerClass.getMethod(streamGetterName, streamParamTypes);
                                Object manager;
                                try {
                                    streamGetter.setAccessible(true);
                                    manager = streamGetter.invoke(context, streamArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                InputStream istr = ((AssetManager) manager).open(filename);
                                cache.loadStream(istr,
                                        filename.substring(0, filename.indexOf(fileSuffix)));
                                CommonUtil.kv(istr);
                            }
                        }
                    } catch (IOException e) {
                        // A single IOException ends the whole loop, so files after the failing one
                        // are not loaded; only the exception message is logged.
                        logger.log(0, ViewRouter.getLogTag(), "" + e.getMessage());
                    }
                    ViewRouter.environmentChecker.setFlag(false);
                    ViewRouter.environmentChecker.setBooleanValue(false);
                }
                // The script VM starts unless an activity exists and its showPreview() returns
                // true.
                if (KonyMain.getActContext() == null || !KonyMain.getActContext().showPreview())
                    ViewRouter.getScriptVm().start();
                if (KonyMain.YI)
                    ViewRouter.getMainHandler().sendEmptyMessage(99990);
            } else if (msg.what == 6) {
                // drops the queued engine messages for the same callback
                this.looperThread.handler.removeMessages(1, msg.obj);
            } else if (msg.what == 1 || msg.what == 7) {
                // Set only for a message 1 whose bundle holds the decoded key; a message 6 is then
                // queued after the VM has handled this message.
                boolean rerouteMessage = false;
                if (main != null) {
                    Bundle data = msg.getData();
                    if (data != null) {
                        if (msg.obj instanceof Function) {
                            Function function = (Function) msg.obj;
                            if (function != null) KonyApplication.yg().log(0, ViewRouter.getLogTag(),
                                    CipherTable.decode("", (short) (KeyVault.getCachedValue() ^ 0x48b1)) + function.jscallbackName);
                        }
                        short keepSeed = (short) (AuxKeyProvider.value() ^ 0xffffec97);
                        int[] keepChars = new int[11];
                        CodePointReader keepReader = new CodePointReader("");
                        int keepLength = 0;
                        while (keepReader.hasNext()) {
                            int codePoint = keepReader.next();
                            CharMapper mapper = CharMapper.of(codePoint);
                            keepChars[keepLength] = mapper.fromOrdinal((keepSeed ^ keepLength) + mapper.toOrdinal(codePoint));
                            keepLength++;
                        }
                        // Ql() runs unless the bundle holds this separately built key.
                        if (!data.containsKey(new String(keepChars, 0, keepLength))) {
                            main.Ql();
                        }
                        if (data.containsKey(ReflectionHelper.decodeString("",
                                (short) (KeyProvider.value() ^ 0x3aa1), (short) (KeyProvider.value() ^ 0xe46))) && msg.what == 1) {
                            rerouteMessage = true;
                        }
                    }
                    // The wake lock is released for every message 1, and for a message 7 unless
                    // its bundle carries skipKey.
                    if (msg.what != 7 || data == null || !data.containsKey(skipKey))
                        main.releaseWakeLock();
                }
                ViewRouter.getScriptVm().onMessage(msg);
                if (rerouteMessage) {
                    Message m = Message.obtain();
                    m.what = 6;
                    m.obj = msg.obj;
                    // Placing it at the front of the queue lets the removal run before any pending
                    // message-1 entries for the same callback reach the VM.
                    this.looperThread.handler.sendMessageAtFrontOfQueue(m);
                }
            }

            // Kl() runs after every handled message, including 0 and 6, whenever an activity
            // exists.
            if (main != null)
                main.Kl();
        } catch (Throwable t) {
            // Any Throwable, checked ones included, leaves handleMessage as it is, without being
            // wrapped.
            throw sneakyThrow(t);
        }
    }

    // rethrows checked exceptions unchanged without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw in front of the call.
        throw (T) thrown;
    }

}
