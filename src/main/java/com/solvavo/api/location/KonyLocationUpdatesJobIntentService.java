package com.solvavo.api.location;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import melvoRix.ui.DebugRegistry;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderCore;
import melvoRix.ui.KeyTable;
import melvoRix.ui.RandomSource;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.Reflector;
import melvoRix.ui.SeedProvider;

public class KonyLocationUpdatesJobIntentService extends JobIntentService {

    private static int jobId = -1;
    private static final String TAG = "KonyLocationUpdatesIntentService";
    public static final String ACTION_PROCESS_UPDATES =
            "com.solvavo.api.location.konylocationupdatespendingintent.action" +
                    ".PROCESS_UPDATES";
    public final static String EXTRA_WATCH_ID = "WatchID";

    public static void startJob(Context context, Intent intent) {
        try {
            if (jobId == -1) {
                Class<?> invokeStaticClz;
                Method invokeMethod;
                StringBuilder  id = new StringBuilder();
                Context resolvedContext;

                invokeStaticClz = Class
                        .forName(KeyTable.decodeClassName("", (short) (KeyProviderB.getKey() ^ 0xffffb86e)));
                invokeMethod = invokeStaticClz.getMethod(KeyTable.decodeMethodName("", (short) (RandomSource.nextValue() ^ 0x503)));
                try {
                    invokeMethod.setAccessible(true);
                    Object rIdentifier = invokeMethod.invoke(context);
                    resolvedContext = (Context)rIdentifier;
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                invokeStaticClz = Class.forName(ReflectUtil.decodeChecked("", (short) (SeedProvider.getSeed() ^ 0x26f6)));
                invokeMethod = invokeStaticClz.getMethod(ReflectUtil.decodeString("", (short) (KeyProviderCore.getKey() ^ 0x4757)));
                try {
                    invokeMethod.setAccessible(true);
                    Object rIdentifier = invokeMethod.invoke(resolvedContext);
                    id.append((String)rIdentifier);
                    id.append(Reflector.decode("", (short) (SeedProvider.getSeed() ^ 0x5a59), (short) (SeedProvider.getSeed() ^ 0x130c)));
                    jobId =id.toString().hashCode();
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }

            }

            JobIntentService.enqueueWork(context, KonyLocationUpdatesJobIntentService.class, jobId, intent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent != null) {
            DebugRegistry.getInstance().processIntent(intent,ACTION_PROCESS_UPDATES);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
