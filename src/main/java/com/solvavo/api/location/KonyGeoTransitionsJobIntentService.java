package com.solvavo.api.location;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.JobIntentService;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.GeofenceBase;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.KeyProviderCore;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.SystemUtil;

public class KonyGeoTransitionsJobIntentService extends JobIntentService {

    private static int jobId = -1;

    protected static final String EMPTY_KEY = "";

    public static void startJob(Context context, Intent intent) {
        try {
            if (jobId == -1) {
                Class<?> invokeStaticClz;
                Method invokeMethod;
                StringBuilder  id = new StringBuilder();
                Context resolvedContext;

                invokeStaticClz = Class
                        .forName(SystemUtil.decodeString("", (short) (KeyProviderCore.getKey() ^ 0x4ef0), (short) (KeyProviderCore.getKey() ^ 0x69f5)));
                // decode the method name character by character
                short methodKey = (short) (KeyProviderA.getKey() ^ 0xfffffb2b);
                int[] methodCodes = new int[21];
                CodePointIterator methodIterator = new CodePointIterator("");
                int methodLength = 0;
                while (methodIterator.hasNext()) {
                    int codePoint = methodIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    methodCodes[methodLength] = decoder.fromCode(methodKey + methodLength + decoder.toCode(codePoint));
                    methodLength++;
                }
                invokeMethod = invokeStaticClz.getMethod(new String(methodCodes, 0, methodLength));
                try {
                    invokeMethod.setAccessible(true);
                    Object rIdentifier = invokeMethod.invoke(context);
                    resolvedContext = (Context)rIdentifier;
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                short classKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd046);
                int[] classCodes = new int[23];
                CodePointIterator classIterator = new CodePointIterator("");
                int classLength = 0;
                while (classIterator.hasNext()) {
                    int codePoint = classIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    classCodes[classLength] = decoder.fromCode(decoder.toCode(codePoint) - (classKey + classKey + classLength));
                    classLength++;
                }
                invokeStaticClz = Class.forName(new String(classCodes, 0, classLength));
                invokeMethod = invokeStaticClz.getMethod(ReflectUtil.decodeChecked("", (short) (KeyProviderA.getKey() ^ 0xffffbfb2)));
                try {
                    invokeMethod.setAccessible(true);
                    Object rIdentifier = invokeMethod.invoke(resolvedContext);
                    id.append((String)rIdentifier);
                } catch (InvocationTargetException ite) {
                    throw ite.getCause();
                }
                short suffixKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8ab1);
                int[] suffixCodes = new int[22];
                CodePointIterator suffixIterator = new CodePointIterator("");
                int suffixLength = 0;
                while (suffixIterator.hasNext()) {
                    int codePoint = suffixIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    suffixCodes[suffixLength] = decoder.fromCode(decoder.toCode(codePoint) - (suffixKey ^ suffixLength));
                    suffixLength++;
                }
                id.append(new String(suffixCodes, 0, suffixLength));
                jobId =id.toString().hashCode();
            }

            JobIntentService.enqueueWork(context, KonyGeoTransitionsJobIntentService.class, jobId, intent);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    protected void onHandleWork(Intent intent) {
        if (intent != null) {
            // Hand the received geofence transition to the geofence handler.
            GeofenceBase.getInstance().onGeofenceIntent(intent);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
