/*
 * The host app initializes the library, launches it as an Activity or in headless mode, and gets
 * results back through these static entry points. initialize registers the context and properties
 * with KonyApplication, validates the app id and listener, and then runs a LibraryInitTask either
 * directly or through a Handler, depending on which thread called it. invokeInHeadlessMode and
 * start both require that the static appId was stored earlier through xg and that mode is not one
 * of two ViewRouter states. Both store the result listener that deliverResult later reads. Results
 * and init outcomes reach the main thread through KonyMain.runOnMainThread, and every message,
 * property key and class name is rebuilt at runtime by CharDecoder loops or the decoder classes.
 */
package com.wellato.library;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Hashtable;
import java.util.Objects;
import java.util.Properties;

import melvoRix.ui.ViewRouter;
import melvoRix.ui.BaseKey;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.ClassNameDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.FinishActivityTask;
import melvoRix.ui.KeyTable;
import melvoRix.ui.LabelDecoder;
import melvoRix.ui.LibraryInitResultRunnable;
import melvoRix.ui.LibraryInitTask;
import melvoRix.ui.LibraryResultPoster;
import melvoRix.ui.MaskKey;
import melvoRix.ui.MessageDecoder;
import melvoRix.ui.MixKey;
import melvoRix.ui.NameDecoder;
import melvoRix.ui.NoticeDecoder;
import melvoRix.ui.OffsetKey;
import melvoRix.ui.PadKey;
import melvoRix.ui.PairDecoder;
import melvoRix.ui.SaltKey;
import melvoRix.ui.ShiftKey;
import melvoRix.ui.StepKey;
import melvoRix.ui.TextDecoder;
import melvoRix.ui.TypeDecoder;

public class KonyLibrary {
    /**
     * Read by tg and written by xg; invokeInHeadlessMode and start reject calls until it is
     * non-null and equal to the id they receive. initialize never sets it, because its parameter
     * of the same name shadows this field.
     */
    private static String appId;
    /**
     * Set by invokeInHeadlessMode and start once their checks pass, and read by yg();
     * deliverResult drops results while it is null. Each later successful call overwrites it.
     */
    private static OnLibraryResultListener resultListener;
    /**
     * Stored by Jg and read back by getInitializationListener; initialize passes its own listener
     * argument to LibraryInitTask instead of this field.
     */
    private static OnLibraryInitializationListener initListener;
    /**
     * Written by setPendingThrowable and read by Wg; nothing in this class clears it.
     */
    private static Throwable pendingThrowable;
    /**
     * Created lazily in initialize and then reused by every later call, so whichever branch runs
     * first decides which Looper it is bound to.
     */
    private static Handler mainHandler;

    /**
     * Key under which start stores the input both inside the Bundle and as the Intent extra;
     * filled by the second static block.
     */
    public static String yg = "";
    /**
     * Tag passed to every logger call in this class; filled by the first static block, which runs
     * before any method can use it.
     */
    public static String logTag = "";

    // Decodes logTag
    static {
        // The cast keeps only the low 16 bits of the XOR, so the key is always a 16-bit signed
        // value whatever BaseKey.value returns.
        short tagKey = (short) (BaseKey.value() ^ 0x49a9);
        // Capacity is fixed at 11 code points; an iterator yielding more would throw
        // ArrayIndexOutOfBoundsException during class initialization and leave the class unusable.
        int[] tagChars = new int[11];
        CodePointIterator tagIterator = new CodePointIterator("");
        int tagLength = 0;
        while (tagIterator.hasNext()) {
            int codePoint = tagIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Each output is the decoder's offset for the input code point plus three times the
            // key plus the position, so equal input characters at different positions map to
            // different outputs.
            tagChars[tagLength] = decoder.toChar(tagKey + tagKey + tagKey + tagLength + decoder.offsetOf(codePoint));
            tagLength++;
        }
        // Only the first tagLength entries are used; new String over code points throws
        // IllegalArgumentException if any computed value is not a valid code point.
        logTag = new String(tagChars, 0, tagLength);
    }

    // Decodes bundleKey
    static {
        // Runs after the logTag block because static initializers execute in textual order.
        short bundleKeySeed = (short) (ShiftKey.value() ^ 0x59d9);
        int[] bundleKeyChars = new int[11];
        CodePointIterator bundleKeyIterator = new CodePointIterator("");
        int bundleKeyLength = 0;
        while (bundleKeyIterator.hasNext()) {
            int codePoint = bundleKeyIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            // Unlike the logTag block, the position-dependent part is subtracted: offset minus (2
            // × seed + index).
            bundleKeyChars[bundleKeyLength] = decoder.toChar(decoder.offsetOf(codePoint) - (bundleKeySeed + bundleKeySeed + bundleKeyLength));
            bundleKeyLength++;
        }
        yg = new String(bundleKeyChars, 0, bundleKeyLength);
    }

    /**
     * Captured once at class initialization from ViewRouter.pendingCount; the field is public, and
     * invokeInHeadlessMode and start refuse to proceed when it equals ViewRouter.maxLevel or
     * ViewRouter.libraryErrorCode.
     */
    public static int mode = ViewRouter.pendingCount;

    // receives the result of a library invocation
    public static interface OnLibraryResultListener {

        /**
         * Called with the app id and the result table; deliverResult posts the call to the main
         * thread instead of calling it directly.
         */
        public void onLibraryResult(String appId, Hashtable<String, Object> result);
    }

    // receives the library initialization status
    public static interface OnLibraryInitializationListener {
        // invoked when library initialization failed
        public void onLibraryInitFailed(String appName, Throwable e);

        // invoked when library initialization succeeded
        public void onLibraryInitSuccess(String appName);
    }

    /**
     * Declares Exception, but every Throwable, including the Exceptions thrown here on purpose,
     * goes through rethrow, so callers see the original throwable unchanged.
     */
    public static void initialize(String appId, Context context, OnLibraryInitializationListener onLibraryInitializationListener) throws Exception {
        try {
            // A null context skips all setup and falls through to the exception after this block.
            if (context != null) {
                // Context, properties and app key are all stored before any validation, so they
                // stay set even when initialize later fails.
                KonyApplication.setContext(context);
                Properties appProps = CommonUtil.loadProperties(TextDecoder.reveal("", (short) (ShiftKey.value() ^ 0x16ad)));
                KonyApplication.setProperties(appProps);
                // The 0xffff prefix of these constants lies in the upper 16 bits, which the short
                // cast discards, so only their low halves affect the key.
                KonyApplication.setAppKey(appProps.getProperty(LabelDecoder.decode("", (short) (MixKey.value() ^ 0xffffb12d),
                        (short) (MixKey.value() ^ 0xffff9fe7))));
                short startKey = (short) (OffsetKey.value() ^ 0xffffe460);
                short startShift = (short) (OffsetKey.value() ^ 0xfffffc08);
                int[] startChars = new int[28];
                CodePointIterator startIterator = new CodePointIterator("");
                int startLength = 0;
                while (startIterator.hasNext()) {
                    int codePoint = startIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    // Code point equals offset minus (startKey + index) plus startShift.
                    startChars[startLength] = decoder.toChar(decoder.offsetOf(codePoint) - (startKey + startLength) + startShift);
                    startLength++;
                }
                // Log level 1 marks this progress message; the error paths below use level 2 and
                // trace messages use 0.
                KonyApplication.getLogger().log(1, logTag, new String(startChars, 0, startLength));
                String error;
                // The checks run in a fixed order: a null appId, then a property mismatch, then a
                // missing listener. The first one that fails sets error and the rest are skipped.
                if (appId == null) {
                    short missingKey = (short) (SaltKey.value() ^ 0x5600);
                    int[] missingChars = new int[27];
                    CodePointIterator missingIterator = new CodePointIterator("");
                    int missingLength = 0;
                    while (missingIterator.hasNext()) {
                        int codePoint = missingIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Because + binds tighter than ^, this subtracts keys[i mod length] XOR
                        // (missingKey + i) and cycles through KeyTable.keys; with a 4-entry table,
                        // position 5 uses keys[1].
                        missingChars[missingLength] = decoder.toChar(decoder.offsetOf(codePoint)
                                - (KeyTable.keys[missingLength % KeyTable.keys.length] ^ missingKey + missingLength));
                        missingLength++;
                    }
                    error = new String(missingChars, 0, missingLength);
                    KonyApplication.getLogger().log(2, logTag, error);
                } else {
                    short propertyKey = (short) (MaskKey.value() ^ 0xa16);
                    short propertyStep = (short) (MaskKey.value() ^ 0x32bb);
                    int[] propertyChars = new int[5];
                    CodePointIterator propertyIterator = new CodePointIterator("");
                    int propertyLength = 0;
                    while (propertyIterator.hasNext()) {
                        int codePoint = propertyIterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        // Precedence makes this (index × step) XOR key, so position 0 subtracts
                        // just propertyKey.
                        propertyChars[propertyLength] = decoder.toChar(decoder.offsetOf(codePoint) - (propertyLength * propertyStep ^ propertyKey));
                        propertyLength++;
                    }
                    // Objects.equals treats an absent property as null, so a missing property with
                    // a non-null appId counts as a mismatch.
                    if (!Objects.equals(appProps.getProperty(new String(propertyChars, 0, propertyLength)), appId)) {
                        // the library was built for another app id
                        short mismatchKey = (short) (ShiftKey.value() ^ 0x666a);
                        short mismatchShift = (short) (ShiftKey.value() ^ 0x7661);
                        int[] mismatchChars = new int[23];
                        CodePointIterator mismatchIterator = new CodePointIterator("");
                        int mismatchLength = 0;
                        while (mismatchIterator.hasNext()) {
                            int codePoint = mismatchIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            mismatchChars[mismatchLength] = decoder.toChar(mismatchKey + mismatchLength + decoder.offsetOf(codePoint) - mismatchShift);
                            mismatchLength++;
                        }
                        // The message is the supplied appId followed by the built suffix.
                        error = appId + new String(mismatchChars, 0, mismatchLength);
                        KonyApplication.getLogger().log(2, logTag, error);
                    } else if (onLibraryInitializationListener != null) {
                        // This is the only branch that leaves error null and lets the init task
                        // run.
                        error = null;
                    } else {
                        short listenerKey = (short) (ShiftKey.value() ^ 0x1745);
                        int[] listenerChars = new int[40];
                        CodePointIterator listenerIterator = new CodePointIterator("");
                        int listenerLength = 0;
                        while (listenerIterator.hasNext()) {
                            int codePoint = listenerIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            listenerChars[listenerLength] = decoder.toChar(listenerKey + listenerKey + listenerLength + decoder.offsetOf(codePoint));
                            listenerLength++;
                        }
                        error = new String(listenerChars, 0, listenerLength);
                        KonyApplication.getLogger().log(2, logTag, error);
                    }
                }
                if (error == null) {
                    // Receives the caller's listener, not the initListener field.
                    LibraryInitTask libTask = new LibraryInitTask(appId, onLibraryInitializationListener);
                    // The current thread is compared below with the thread of a Looper obtained by
                    // a reflective static no-argument call; the cast to Looper means that call
                    // must return one.
                    Thread currentThread = Thread.currentThread();
                    // looks up a looper through reflection to find out which thread may run the task
                    Class<?> looperOwner = Class.forName(ClassNameDecoder.decode("", (short) (MixKey.value() ^ 0xffff95b3)));
                    Class<?>[] noTypes = new Class<?>[0];
                    Object[] noArgs = new Object[0];
                    Method looperMethod = looperOwner.getDeclaredMethod(NameDecoder.decode("",
                            (short) (SaltKey.value() ^ 0x6f67), (short) (SaltKey.value() ^ 0x1fdb)), noTypes);
                    Object looperResult;
                    try {
                        looperMethod.setAccessible(true);
                        looperResult = looperMethod.invoke(null, noArgs);
                    } catch (InvocationTargetException e) {
                        // Unwraps the exception thrown by the invoked method so the caller sees it
                        // rather than the reflection wrapper; rethrow at the end passes it on.
                        throw e.getCause();
                    }
                    // On the looper's own thread the task runs synchronously, before initialize
                    // returns.
                    if (currentThread == ((Looper) looperResult).getThread()) {
                        if (mainHandler == null) {
                            // Looper.myLooper returns the looper of the current thread, which here
                            // is the thread just compared.
                            Looper looper = Looper.myLooper();
                            mainHandler = new Handler(looper);
                        }
                        // Any exception from run propagates out of initialize through rethrow.
                        libTask.run();
                    } else {
                        // On any other thread the task is handed off, and initialize can return
                        // before it runs.
                        if (mainHandler == null) {
                            // A second reflective static no-argument call whose result must be a
                            // Looper; it runs only while mainHandler has not been made.
                            Class<?> handlerLooperOwner = Class.forName(TypeDecoder.decode("",
                                    (short) (MaskKey.value() ^ 0x71b9), (short) (MaskKey.value() ^ 0x4199)));
                            Class<?>[] handlerNoTypes = new Class<?>[0];
                            Object[] handlerNoArgs = new Object[0];
                            Method handlerLooperMethod = handlerLooperOwner.getDeclaredMethod(KeyTable.decode("",
                                    (short) (StepKey.value() ^ 0xffffa843)), handlerNoTypes);
                            Object handlerLooperResult;
                            try {
                                handlerLooperMethod.setAccessible(true);
                                handlerLooperResult = handlerLooperMethod.invoke(null, handlerNoArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            Looper looper = (Looper) handlerLooperResult;
                            mainHandler = new Handler(looper);
                        }
                        // The existing handler is reused even if it was built on the synchronous
                        // path from a different looper.
                        Handler handler = mainHandler;
                        short handlerClassKey = (short) (OffsetKey.value() ^ 0xffffd778);
                        short handlerClassStep = (short) (OffsetKey.value() ^ 0xfffff116);
                        int[] handlerClassChars = new int[18];
                        CodePointIterator handlerClassIterator = new CodePointIterator("");
                        int handlerClassLength = 0;
                        while (handlerClassIterator.hasNext()) {
                            int codePoint = handlerClassIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // (index × step) XOR key, added to the offset.
                            handlerClassChars[handlerClassLength] = decoder.toChar((handlerClassLength * handlerClassStep ^ handlerClassKey) + decoder.offsetOf(codePoint));
                            handlerClassLength++;
                        }
                        // The method is looked up on this runtime-named class and invoked on
                        // mainHandler, so that class must be Handler or a supertype of it, or
                        // invoke throws IllegalArgumentException.
                        Class<?> handlerClass = Class.forName(new String(handlerClassChars, 0, handlerClassLength));
                        Class<?>[] paramTypes = new Class<?>[1];
                        short paramTypeKey = (short) (PadKey.value() ^ 0xffffc963);
                        int[] paramTypeChars = new int[18];
                        CodePointIterator paramTypeIterator = new CodePointIterator("");
                        int paramTypeLength = 0;
                        while (paramTypeIterator.hasNext()) {
                            int codePoint = paramTypeIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int offsetValue = decoder.offsetOf(codePoint);
                            // keys[i mod length] XOR (2 × key + i), added to the offset.
                            paramTypeChars[paramTypeLength] = decoder.toChar((KeyTable.keys[paramTypeLength % KeyTable.keys.length]
                                    ^ paramTypeKey + paramTypeKey + paramTypeLength) + offsetValue);
                            paramTypeLength++;
                        }
                        // The single parameter type of the method looked up below; libTask must be
                        // an instance of it.
                        paramTypes[0] = Class.forName(new String(paramTypeChars, 0, paramTypeLength));
                        Object[] args = {libTask};
                        short methodNameKey = (short) (BaseKey.value() ^ 0x7bdb);
                        int[] methodNameChars = new int[4];
                        CodePointIterator methodNameIterator = new CodePointIterator("");
                        int methodNameLength = 0;
                        while (methodNameIterator.hasNext()) {
                            int codePoint = methodNameIterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            methodNameChars[methodNameLength] = decoder.toChar(decoder.offsetOf(codePoint) - (methodNameKey + methodNameLength));
                            methodNameLength++;
                        }
                        // getMethod finds only public methods, inherited ones included, that match
                        // this name and parameter type.
                        Method handlerMethod = handlerClass.getMethod(new String(methodNameChars, 0, methodNameLength), paramTypes);
                        try {
                            handlerMethod.setAccessible(true);
                            // libTask is the sole argument; when it runs is decided by the handler
                            // method, not here.
                            handlerMethod.invoke(handler, args);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                    }
                    // Both thread paths return here, so the failure log and exception below are
                    // reached only when error is non-null.
                    return;
                }
                // Reached only when one of the three checks set error.
                short failKey = (short) (OffsetKey.value() ^ 0xffff96d6);
                short failShift = (short) (OffsetKey.value() ^ 0xffffa2ae);
                int[] failChars = new int[41];
                CodePointIterator failIterator = new CodePointIterator("");
                int failLength = 0;
                while (failIterator.hasNext()) {
                    int codePoint = failIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    failChars[failLength] = decoder.toChar(failKey + failLength + decoder.offsetOf(codePoint) + failShift);
                    failLength++;
                }
                KonyApplication.getLogger().log(1, logTag, new String(failChars, 0, failLength));
                // The exception message is the specific error chosen above, not the general
                // message just logged.
                throw new Exception(error);
            }
            // we cannot proceed without a valid context.
            short contextKey = (short) (StepKey.value() ^ 0xfffff687);
            // Reached only with a null context, in which case nothing has been stored in
            // KonyApplication.
            int[] contextChars = new int[36];
            CodePointIterator contextIterator = new CodePointIterator("");
            int contextLength = 0;
            while (contextIterator.hasNext()) {
                int codePoint = contextIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                contextChars[contextLength] = decoder.toChar(contextKey + contextLength + decoder.offsetOf(codePoint));
                contextLength++;
            }
            String contextError = new String(contextChars, 0, contextLength);
            throw new Exception(contextError);
        } catch (Throwable throwable) {
            // Also catches the Exceptions thrown inside this try, so they leave unchanged too.
            throw rethrow(throwable);
        }
    }

    public static void postInitTask() {
        // The activity context is appended even when null, since string concatenation prints
        // "null".
        KonyApplication.getLogger().log(0, logTag, TextDecoder.decode("", (short) (MaskKey.value() ^ 0x7b20)) + KonyMain.getActivityContext());
        // Without an activity context nothing is scheduled.
        if (KonyMain.getActivityContext() == null) {
            return;
        }
        // FinishActivityTask runs through KonyMain.runOnMainThread rather than on the calling
        // thread.
        KonyMain.runOnMainThread(new FinishActivityTask());
    }

    public static void Jg(OnLibraryInitializationListener initListener) {
        // Replaces any earlier listener; passing null clears it.
        KonyLibrary.initListener = initListener;
    }

    /**
     * Logs, then posts LibraryInitResultRunnable with type and e unchanged; what type means is
     * left to that runnable.
     */
    public static void Qg(final int type, final Throwable e) {
        KonyApplication.getLogger().log(0, logTag, PairDecoder.decode("",
                (short) (MaskKey.value() ^ 0x412e), (short) (MaskKey.value() ^ 0x147f)));
        // When e is null only the first trace line is logged.
        if (e != null) {
            KonyApplication.getLogger().log(0, logTag, MessageDecoder.decode("",
                    (short) (MaskKey.value() ^ 0x2af1), (short) (MaskKey.value() ^ 0x43ac)) + e.toString());
        }
        KonyMain.runOnMainThread(new LibraryInitResultRunnable(type, e));
    }

    /**
     * Overwrites any earlier value; read back by Wg.
     */
    public static void setPendingThrowable(Throwable thr) {
        pendingThrowable = thr;
    }

    public static void deliverResult(Hashtable<String, Object> result) {
        short resultKey = (short) (SaltKey.value() ^ 0x31a8);
        int[] resultChars = new int[51];
        CodePointIterator resultIterator = new CodePointIterator("");
        int resultLength = 0;
        while (resultIterator.hasNext()) {
            int codePoint = resultIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            resultChars[resultLength] = decoder.toChar(resultKey + resultKey + resultLength + decoder.offsetOf(codePoint));
            resultLength++;
        }
        // The appended appId is null if xg has not been called.
        KonyApplication.getLogger().log(0, logTag, new String(resultChars, 0, resultLength) + appId);
        // With no listener the result is logged as an error and discarded, not queued.
        if (resultListener == null) {
            short missingKey = (short) (PadKey.value() ^ 0xffffd6bf);
            int[] missingChars = new int[47];
            CodePointIterator missingIterator = new CodePointIterator("");
            int missingLength = 0;
            while (missingIterator.hasNext()) {
                int codePoint = missingIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // (missingKey XOR index) plus the offset.
                missingChars[missingLength] = decoder.toChar((missingKey ^ missingLength) + decoder.offsetOf(codePoint));
                missingLength++;
            }
            KonyApplication.getLogger().log(2, logTag, new String(missingChars, 0, missingLength) + appId);
            return;
        }
        // The result table is handed to LibraryResultPoster and delivered on the main thread.
        KonyMain.runOnMainThread(new LibraryResultPoster(result));
    }

    public static Throwable Wg() {
        return pendingThrowable;
    }

    /**
     * Validation errors are logged at level 2 and thrown as Exception; on success the call returns
     * after posting, without waiting for a result.
     */
    public static void invokeInHeadlessMode(String appId, final Hashtable<String, Object> input, OnLibraryResultListener callback) throws Exception {

        // Logged before any check, so every call leaves this trace.
        KonyApplication.getLogger().log(0, logTag, KeyTable.reveal("", (short) (PadKey.value() ^ 0xffffc675)));

        String st = null;
        // Checks in order: a null argument, a static appId never set via xg, differing ids, then
        // the two mode states; the first match picks the message.
        if (appId == null) {
            st = TextDecoder.decode("", (short) (MixKey.value() ^ 0xffff8ee8));
        } else if (KonyLibrary.appId == null) {
            short missingKey = (short) (PadKey.value() ^ 0xfffff292);
            int[] missingChars = new int[68];
            CodePointIterator missingIterator = new CodePointIterator("");
            int missingLength = 0;
            while (missingIterator.hasNext()) {
                int codePoint = missingIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // Subtracts (missingKey XOR index) from the offset.
                missingChars[missingLength] = decoder.toChar(decoder.offsetOf(codePoint) - (missingKey ^ missingLength));
                missingLength++;
            }
            st = new String(missingChars, 0, missingLength);
        } else if (!Objects.equals(appId, KonyLibrary.appId)) {
            st = LabelDecoder.decode("", (short) (MixKey.value() ^ 0xfffff496), (short) (MixKey.value() ^ 0xfffff127));
        } else if (mode == ViewRouter.maxLevel) {
            // Both mode messages end with the stored appId.
            st = NoticeDecoder.decode("", (short) (StepKey.value() ^ 0xfffffbaf), (short) (StepKey.value() ^ 0xfffff79c)) + KonyLibrary.appId;
        } else if (mode == ViewRouter.libraryErrorCode) {
            short errorKey = (short) (StepKey.value() ^ 0xffffa91d);
            int[] errorChars = new int[38];
            CodePointIterator errorIterator = new CodePointIterator("");
            int errorLength = 0;
            while (errorIterator.hasNext()) {
                int codePoint = errorIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // keys[i mod length] XOR (errorKey + i), subtracted from the offset.
                errorChars[errorLength] = decoder.toChar(decoder.offsetOf(codePoint)
                        - (KeyTable.keys[errorLength % KeyTable.keys.length] ^ errorKey + errorLength));
                errorLength++;
            }
            st = new String(errorChars, 0, errorLength) + KonyLibrary.appId;
        }

        // verify that the app id is the one the library was set up with
        if (st != null) {
            KonyApplication.getLogger().log(2, logTag, st);
            throw new Exception(st);
        } else {
            // The listener is replaced only after every check passes, so a rejected call keeps the
            // previous one.
            KonyLibrary.resultListener = callback;
            // Hands the input table to ViewRouter; results come back through deliverResult.
            ViewRouter.postCallback(input);
        }
    }

    /**
     * Runs the same checks as invokeInHeadlessMode, with a null caller check placed before the
     * mode checks.
     */
    public static void start(String appId, Activity caller, final Hashtable<String, Object> input, Hashtable<String, Object> params, OnLibraryResultListener callback) throws Exception {
        String st = null;
        if (appId == null) {
            st = NameDecoder.decode("", (short) (BaseKey.value() ^ 0x75b4), (short) (BaseKey.value() ^ 0xa10));
        } else if (KonyLibrary.appId == null) {
            short missingKey = (short) (SaltKey.value() ^ 0x218d);
            short missingStep = (short) (SaltKey.value() ^ 0x7d6a);
            int[] missingChars = new int[68];
            CodePointIterator missingIterator = new CodePointIterator("");
            int missingLength = 0;
            while (missingIterator.hasNext()) {
                int codePoint = missingIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                // keys[i mod length] XOR (i × missingStep + missingKey), subtracted from the
                // offset.
                missingChars[missingLength] = decoder.toChar(decoder.offsetOf(codePoint)
                        - (KeyTable.keys[missingLength % KeyTable.keys.length] ^ missingLength * missingStep + missingKey));
                missingLength++;
            }
            st = new String(missingChars, 0, missingLength);
        } else if (!Objects.equals(appId, KonyLibrary.appId)) {
            st = KeyTable.decode("", (short) (PadKey.value() ^ 0xffffe495));
            // Activity is null. library cannot proceed.
        } else if (caller == null) {
            st = MessageDecoder.reveal("", (short) (OffsetKey.value() ^ 0xffff80b8), (short) (OffsetKey.value() ^ 0xffff8379));
        } else if (mode == ViewRouter.maxLevel) {
            st = MessageDecoder.decode("", (short) (SaltKey.value() ^ 0x7f87)) + KonyLibrary.appId;
        } else if (mode == ViewRouter.libraryErrorCode) {
            short errorKey = (short) (ShiftKey.value() ^ 0x2f26);
            int[] errorChars = new int[38];
            CodePointIterator errorIterator = new CodePointIterator("");
            int errorLength = 0;
            while (errorIterator.hasNext()) {
                int codePoint = errorIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                errorChars[errorLength] = decoder.toChar(decoder.offsetOf(codePoint) - (errorKey + errorLength));
                errorLength++;
            }
            st = new String(errorChars, 0, errorLength) + KonyLibrary.appId;
        }

        // Any message means log at level 2 and throw; nothing has been changed before this point.
        if (st != null) {
            KonyApplication.getLogger().log(2, logTag, st);
            throw new Exception(st);
        }
        // Set before the properties are read, so the listener stays replaced even when the early
        // returns below start nothing.
        KonyLibrary.resultListener = callback;
        short fileKey = (short) (MaskKey.value() ^ 0x7a23);
        short fileShift = (short) (MaskKey.value() ^ 0x626f);
        int[] fileChars = new int[22];
        CodePointIterator fileIterator = new CodePointIterator("");
        int fileLength = 0;
        while (fileIterator.hasNext()) {
            int codePoint = fileIterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            fileChars[fileLength] = decoder.toChar(fileKey + fileLength + decoder.offsetOf(codePoint) + fileShift);
            fileLength++;
        }
        // If loadProperties returns null the method returns silently, with no activity started and
        // no error.
        Properties properties = CommonUtil.loadProperties(new String(fileChars, 0, fileLength));
        if (properties != null) {
            short propertyKey = (short) (MixKey.value() ^ 0xffffd7df);
            int[] propertyChars = new int[30];
            CodePointIterator propertyIterator = new CodePointIterator("");
            int propertyLength = 0;
            while (propertyIterator.hasNext()) {
                int codePoint = propertyIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                propertyChars[propertyLength] = decoder.toChar(propertyKey + propertyLength + decoder.offsetOf(codePoint));
                propertyLength++;
            }
            // The value is used as the fully qualified name of the activity class to launch.
            String value = properties.getProperty(new String(propertyChars, 0, propertyLength));

            // A missing entry is logged as an error, but the method returns normally, unlike the
            // checks above.
            if (value == null) {
                KonyApplication.getLogger().log(2, logTag, KeyTable.reveal("", (short) (MaskKey.value() ^ 0x333a)));
                return;
            }
            // launches the activity class named in the properties
            try {
                Class<?> targetKonyActivity = Class.forName(value);
                Intent targetIntent = new Intent(caller, targetKonyActivity);
                Bundle paramsBundle = new Bundle();
                // Hashtable implements Serializable, so the input can travel in the Bundle; the
                // same key yg names both the Bundle entry and the Intent extra, and the receiving
                // side needs it for both lookups.
                paramsBundle.putSerializable(yg, input);
                targetIntent.putExtra(yg, paramsBundle);
                // Exceptions other than ClassNotFoundException, such as a runtime failure from
                // startActivity, propagate unchanged.
                caller.startActivity(targetIntent);
            } catch (ClassNotFoundException e) {
                short notFoundKey = (short) (MixKey.value() ^ 0xffffb942);
                int[] notFoundChars = new int[23];
                CodePointIterator notFoundIterator = new CodePointIterator("");
                int notFoundLength = 0;
                while (notFoundIterator.hasNext()) {
                    int codePoint = notFoundIterator.nextCodePoint();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    notFoundChars[notFoundLength] = decoder.toChar(notFoundKey + notFoundKey + notFoundKey + notFoundLength + decoder.offsetOf(codePoint));
                    notFoundLength++;
                }
                // Logged at trace level with the class name, then replaced by a plain Exception
                // whose message starts with appId; the original cause is not attached.
                KonyApplication.getLogger().log(0, logTag, "" + value + new String(notFoundChars, 0, notFoundLength));
                throw new Exception(appId + TextDecoder.reveal("", (short) (MaskKey.value() ^ 0x759a)));
            }
        }
    }

    /**
     * Never returns normally; because T is inferred at the call site, callers need not declare it,
     * and the RuntimeException return type lets them write throw rethrow(t) to end a path.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        // type erasure trick to throw checked exceptions without declaring them.
        throw (T) throwable;
    }

    /**
     * Returns null until xg is called.
     */
    public static String tg() {
        return appId;
    }

    /**
     * Sets the id that invokeInHeadlessMode and start compare against; the value is not checked.
     */
    public static void xg(String newAppId) {
        appId = newAppId;
    }

    /**
     * Shares its name with the static field yg but returns the result listener, not that string.
     */
    public static OnLibraryResultListener yg() {
        return resultListener;
    }

    /**
     * Returns what Jg last stored, or null.
     */
    public static OnLibraryInitializationListener getInitializationListener() {
        return initListener;
    }
}
