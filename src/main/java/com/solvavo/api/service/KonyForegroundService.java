package com.solvavo.api.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Objects;

import melvoRix.ui.CharDecoder;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.ForegroundServiceManager;
import melvoRix.ui.KeyProviderA;
import melvoRix.ui.KeyProviderB;
import melvoRix.ui.KeyProviderCore;
import melvoRix.ui.KeyTable;
import melvoRix.ui.KeyVault;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.NotificationChannelHelper;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.RandomSource;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionUtil2;
import melvoRix.ui.ReflectionUtil3;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.TextDecoder;

public class KonyForegroundService extends Service {
    public static final int ACTION_TYPE_START = 1;
    public static final int ACTION_TYPE_STOP = 2;
    public static final int ACTION_TYPE_BROADCAST = 4;
    public static final int ACTION_TYPE_LAUNCH_ACTIVITY = 5;
    public static final int ACTION_TYPE_OPEN_APP = 6;
    public static final int IMPORTANCE_LEVEL = 3;
    public static final int REQUEST_CODE_LAUNCH = 11001;
    public static final int REQUEST_CODE_ACTION = 11002;
    public static final String NOTIFICATION_ACTION_TITLE_KEY = "ForegroundServiceNotificationActionTitle";

    public static String Yg = "Launch Activity";
    public static String qg = "Notification OnClick";
    public static String CHANNEL_NAME = "KonyForegroundService";
    public static String EXTRA_FOREGROUND_SERVICE = "foregroundService";

    public static final String EXTRA_ACTION_TYPE = "ForegroundServiceActionType";
    private static final String CHANNEL_ID = "channel_01";
    private static final int NOTIFICATION_ID = 12345678;
    private boolean removeNotificationOnStop = true;
    private NotificationManager notificationManager;


    @Override
    public void onCreate() {
        try {
            NotificationChannel notificationChannel;
            Object[] invokeArgs;
            Class<?> invokeStaticClz;
            Method invokeMethod;

            short serviceKey = (short) (SeedProvider.getSeed() ^ 0x6a24);
            short serviceStep = (short) (SeedProvider.getSeed() ^ 0x3f5c);
            int[] serviceCodes = new int[12];
            CodePointIterator serviceIterator = new CodePointIterator("");
            int serviceLength = 0;
            while (serviceIterator.hasNext()) {
                int codePoint = serviceIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                serviceCodes[serviceLength] = decoder.fromCode((serviceLength * serviceStep ^ serviceKey) + decoder.toCode(codePoint));
                serviceLength++;
            }
            String serviceName = new String(serviceCodes, 0, serviceLength);

            short classKey = (short) (KeyVault.getCachedValue() ^ 0x4a13);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            int classLength = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int code = decoder.toCode(codePoint);
                classCodes[classLength] = decoder.fromCode((KeyTable.values[classLength % KeyTable.values.length] ^ classKey + classKey + classLength) + code);
                classLength++;
            }
            invokeStaticClz = Class.forName(new String(classCodes, 0, classLength));

            short typeKey = (short) (PcgRandom.nextInt() ^ 0xffffb047);
            int[] typeCodes = new int[16];
            CodePointIterator typeIterator = new CodePointIterator("");
            int typeLength = 0;
            while (typeIterator.hasNext()) {
                int codePoint = typeIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                typeCodes[typeLength] = decoder.fromCode(decoder.toCode(codePoint) - (typeKey + typeLength));
                typeLength++;
            }
            Class<?>[] parameterTypes = {Class.forName(new String(typeCodes, 0, typeLength))};
            invokeArgs = new Object[] {serviceName};
            invokeMethod = invokeStaticClz.getMethod(SystemUtil.decodeString("", (short) (KeyProviderB.getKey() ^ 0xffffceca), (short) (KeyProviderB.getKey() ^ 0xffff9aac)), parameterTypes);

            try {
                invokeMethod.setAccessible(true);
                Object rIdentifier = invokeMethod.invoke(this, invokeArgs);
                notificationManager = (NotificationManager) rIdentifier;
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            invokeStaticClz = Class.forName(KeyTable.decodeClassName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd51f)));
            invokeArgs = new Object[] {android.R.string.unknownName};
            short nameKey = (short) (PcgRandom.nextInt() ^ 0xffff957e);
            int[] nameCodes = new int[9];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                nameCodes[nameLength] = decoder.fromCode(decoder.toCode(codePoint) - (nameKey + nameKey + nameLength));
                nameLength++;
            }
            invokeMethod = invokeStaticClz.getMethod(new String(nameCodes, 0, nameLength),  new Class[] {int.class});

            String channelName;
            try {
                invokeMethod.setAccessible(true);
                Object rIdentifier = invokeMethod.invoke(this, invokeArgs);
                channelName = (String) rIdentifier;
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            short channelKey = (short) (SeedProvider.getSeed() ^ 0xb15);
            int[] channelCodes = new int[10];
            CodePointIterator channelIterator = new CodePointIterator("");
            int channelLength = 0;
            while (channelIterator.hasNext()) {
                int codePoint = channelIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                channelCodes[channelLength] = decoder.fromCode(channelKey + channelKey + channelKey + channelLength + decoder.toCode(codePoint));
                channelLength++;
            }
            String channelId = new String(channelCodes, 0, channelLength);
            notificationChannel = new NotificationChannel(channelId, channelName, IMPORTANCE_LEVEL);

            NotificationChannelHelper.createChannel(notificationManager, notificationChannel);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        int actionType;
        if (intent != null) {
            actionType = intent.getIntExtra(EXTRA_ACTION_TYPE, 0);
            switch (actionType) {
                case ACTION_TYPE_START: {
                    LuaTable fgConfig = (LuaTable) intent.getSerializableExtra("fgNotificationObject");
                    Boolean autoHide = (Boolean) CommonUtil.Hg(fgConfig.getTable(ForegroundServiceManager.AUTO_HIDE_KEY), 0);
                    if(autoHide != null) {
                        removeNotificationOnStop = autoHide;
                    }
                    if (intent.getBooleanExtra("isActivityInForeground", false) && removeNotificationOnStop) {
                        return START_NOT_STICKY;
                    }
                    if (!isServiceRunning(this)) {
                        startForeground(NOTIFICATION_ID, buildNotification(fgConfig));
                    } else {
                        notificationManager.notify(NOTIFICATION_ID, buildNotification(fgConfig));
                    }
                }
                break;

                case ACTION_TYPE_STOP:
                    if (removeNotificationOnStop) {
                        stopForeground(true);
                    }
                    break;

                // refresh the notification of an already running service
                case 3: {
                    LuaTable fgConfig = (LuaTable) intent.getSerializableExtra("fgNotificationObject");
                    Boolean autoHide = (Boolean) CommonUtil.Hg(fgConfig.getTable(ForegroundServiceManager.AUTO_HIDE_KEY), 0);
                    if(autoHide != null) {
                        removeNotificationOnStop = autoHide;
                    }
                    if (intent.getBooleanExtra("isActivityInForeground", false) && removeNotificationOnStop) {
                        return START_NOT_STICKY;
                    }
                    if (isServiceRunning(this)) {
                        notificationManager.notify(NOTIFICATION_ID, buildNotification(fgConfig));
                    }
                }
                break;
            }
        }
        return START_NOT_STICKY;
    }


    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    private Notification buildNotification(LuaTable fgConfig) {
        try {
            NotificationCompat.Builder builder;
            Class<?> invokeStaticClz;
            Method invokeMethod;

            Context context = KonyMain.getAppContext();

            short classKey = (short) (KeyProviderA.getKey() ^ 0xffffdb99);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            int classLength = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                classCodes[classLength] = decoder.fromCode(classKey + classKey + classKey + classLength + decoder.toCode(codePoint));
                classLength++;
            }
            invokeStaticClz = Class.forName(new String(classCodes, 0, classLength));
            short methodKey = (short) (KeyProviderCore.getKey() ^ 0x2b56);
            int[] methodCodes = new int[14];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodLength = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                methodCodes[methodLength] = decoder.fromCode(decoder.toCode(codePoint) - (methodKey ^ methodLength));
                methodLength++;
            }
            invokeMethod = invokeStaticClz.getMethod(new String(methodCodes, 0, methodLength));
            String packageName;
            try {
                invokeMethod.setAccessible(true);
                Object rIdentifier = invokeMethod.invoke(context);
                packageName = (String)rIdentifier;
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            invokeStaticClz = Class.forName(Reflector.decode("", (short) (RandomSource.nextValue() ^ 0x425d), (short) (RandomSource.nextValue() ^ 0x59e)));
            invokeMethod = invokeStaticClz.getMethod(ReflectionUtil3.decodeString("", (short) (KeyProviderCore.getKey() ^ 0x1ace), (short) (KeyProviderCore.getKey() ^ 0x4a85)));
            try {
                invokeMethod.setAccessible(true);
                Object rIdentifier = invokeMethod.invoke(context);
                Resources res = (Resources) rIdentifier;
                int id = res.getIdentifier(KonyMain.getNotificationIconName(), ReflectionUtil2.decodeWithKey("", (short) (KeyProviderA.getKey() ^ 0xffff87d9)), packageName);

                builder = new NotificationCompat.Builder(this, ReflectiveLauncher.decodeString("", (short) (RandomSource.nextValue() ^ 0x39), (short) (RandomSource.nextValue() ^ 0x1db4)));
                builder.setVisibility(Notification.VISIBILITY_PUBLIC)
                        .setSmallIcon(id)
                        .setContentTitle(fgConfig.getTable(ForegroundServiceManager.TITLE_KEY).toString())
                        .setContentText(fgConfig.getTable(ForegroundServiceManager.BODY_KEY).toString());

                Intent intent = new Intent();
                intent.setClassName(packageName,KonyMain.getMainActivityName());
                intent.putExtra(EXTRA_FOREGROUND_SERVICE, ACTION_TYPE_OPEN_APP);
                intent.setPackage(packageName);
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE);
                builder.setContentIntent(pendingIntent);

                Object o = fgConfig.getTable(ForegroundServiceManager.ACTIONS_KEY);
                if (o != null && o != LuaNil.nil && o instanceof LuaTable) {
                    LuaTable actions = (LuaTable) o;
                    int requestCode = 0;
                    for (Object action : actions.list) {
                        String title = action.toString();

                        if(Objects.equals(title, qg)) {
                            continue;
                        }

                        if (Objects.equals(Yg, title)) {
                            //native button click of launch activity
                            Intent servceLaunchIntent = new Intent();
                            servceLaunchIntent.setClassName(packageName,KonyMain.getMainActivityName());
                            servceLaunchIntent.putExtra(EXTRA_FOREGROUND_SERVICE, ACTION_TYPE_LAUNCH_ACTIVITY);
                            servceLaunchIntent.setPackage(packageName);
                            PendingIntent actionPendingIntent = PendingIntent.getActivity(this, 1, servceLaunchIntent, PendingIntent.FLAG_IMMUTABLE);
                            builder.addAction(0, title, actionPendingIntent);

                        } else {
                            Intent actionIntent = new Intent(this, ForegroundServiceManager.KonyForegroundServiceBroadcastReceiver.class);
                            actionIntent.putExtra(TextDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff115), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc526)), title);
                            short typeKey = (short) (KeyProviderA.getKey() ^ 0xffffab84);
                            int[] typeCodes = new int[27];
                            CodePointIterator typeIterator = new CodePointIterator("");
                            int typeLength = 0;
                            while (typeIterator.hasNext()) {
                                int codePoint = typeIterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                typeCodes[typeLength] = decoder.fromCode(typeKey + typeKey + typeLength + decoder.toCode(codePoint));
                                typeLength++;
                            }
                            actionIntent.putExtra(new String(typeCodes, 0, typeLength), ACTION_TYPE_BROADCAST);
                            actionIntent.setPackage(packageName);
                            builder.addAction(0, title, PendingIntent.getBroadcast(this, requestCode, actionIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                            requestCode = requestCode + 1;
                        }
                    }
                }
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }

            return builder.build();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private boolean isServiceRunning(Context context) {
        try {
            Object[] invokeArgs;
            Class<?> invokeStaticClz;
            Method invokeMethod;

            short nameKey = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff82c6);
            int[] nameCodes = new int[8];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameLength = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                nameCodes[nameLength] = decoder.fromCode((nameKey ^ nameLength) + decoder.toCode(codePoint));
                nameLength++;
            }
            String serviceName = new String(nameCodes, 0, nameLength);

            short classKey = (short) (KeyProviderB.getKey() ^ 0xffff9d76);
            short classStep = (short) (KeyProviderB.getKey() ^ 0xfffffd55);
            int[] classCodes = new int[23];
            CodePointIterator classIterator = new CodePointIterator("");
            int classLength = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int code = decoder.toCode(codePoint);
                classCodes[classLength] = decoder.fromCode((KeyTable.values[classLength % KeyTable.values.length] ^ classKey + classKey + classLength * classStep) + code);
                classLength++;
            }
            invokeStaticClz = Class.forName(new String(classCodes, 0, classLength));
            Class<?>[] parameterTypes = {Class.forName(StringDecoder.decode("", (short) (KeyProviderB.getKey() ^ 0xffffa83a), (short) (KeyProviderB.getKey() ^ 0xffff8260)))};
            invokeArgs = new Object[] {serviceName};
            short methodKey = (short) (PcgRandom.nextInt() ^ 0xffffc32a);
            int[] methodCodes = new int[16];
            CodePointIterator methodIterator = new CodePointIterator("");
            int methodLength = 0;
            while (methodIterator.hasNext()) {
                int codePoint = methodIterator.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                methodCodes[methodLength] = decoder.fromCode(decoder.toCode(codePoint) - (methodKey + methodKey + methodKey + methodLength));
                methodLength++;
            }
            invokeMethod = invokeStaticClz.getMethod(new String(methodCodes, 0, methodLength), parameterTypes);

            try {
                invokeMethod.setAccessible(true);
                Object rIdentifier = invokeMethod.invoke(context, invokeArgs);
                ActivityManager manager = (ActivityManager)rIdentifier;
                if (manager == null) {
                    return false;
                }
                for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                    if (Objects.equals(getClass().getName(), service.service.getClassName()) && service.foreground) {
                        return true;
                    }
                }
                return false;
            } catch (InvocationTargetException ite) {
                throw ite.getCause();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
