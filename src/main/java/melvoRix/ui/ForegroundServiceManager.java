/*
 * Starts, updates and stops a foreground service for script callers, and routes notification
 * clicks and action buttons back to script callbacks. startForegroundService and
 * updateForegroundNotification validate their arguments. They then let parseConfig rebuild the
 * shared config table and the title-to-callback map, and send an intent to KonyForegroundService
 * through sendServiceIntent. stopForegroundService sends an intent with no extras. After a direct
 * start the manager registers itself as an activity lifecycle listener, so onStart and onStop
 * resend the intent with types 2 and 1; stopping removes it again. Incoming broadcasts and
 * notification events call dispatchAction, which looks up a callback by title and posts it to a
 * handler.
 */
package melvoRix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.service.KonyForegroundService;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.ffi.KonyActivityLifeCycleListener;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.LinkedHashMap;
import java.util.Vector;

public class ForegroundServiceManager extends KonyActivityLifeCycleListener {
    private static ForegroundServiceManager instance;
    /**
     * Equals the literal 1001 that every public entry point checks in its first argument; the
     * checks compare against the literal, not this field.
     */
    private static final int SERVICE_TYPE = 1001;
    /**
     * Keys read from the script's config table; parseConfig writes the title, body, auto-hide flag
     * and action titles back into config under the same keys.
     */
    public static String TITLE_KEY = "title";
    public static String BODY_KEY = "body";
    public static String ACTIONS_KEY = "actions";
    public static String AUTO_HIDE_KEY = "autoHideNotificationInForeground";
    /**
     * Per-action and click-callback keys, read only from the script table; clickCallbackKey is
     * also written into config, with the click dispatch title as its value.
     */
    private String actionTypeKey = "actionType";
    private String actionTextKey = "actionText";
    private String actionCallbackKey = "actionCallback";
    private String clickCallbackKey = "onNotificationClick";
    private static final String TAG = "KonyForegroundService";
    /**
     * Rebuilt by each successful parseConfig and sent with action types 1 and 3; onStop reuses
     * whatever the last parse left here.
     */
    LuaTable config;
    /**
     * Maps the title a notification action dispatches under to the script callback object; entries
     * keep parse order, and a repeated title keeps only the last callback.
     */
    LinkedHashMap<String, Object> actionCallbacks;

    /**
     * Handles notification action broadcasts; only an action type extra of 4 triggers work, and a
     * missing type extra defaults to 0 and is ignored.
     */
    public static class KonyForegroundServiceBroadcastReceiver extends BroadcastReceiver {
        public KonyForegroundServiceBroadcastReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                int actionType = intent.getIntExtra("ForegroundServiceActionType", 0);
                if (actionType == 4) {
                    String actionTitle = intent.getStringExtra("ForegroundServiceNotificationActionTitle");
                    // The title extra is the map key; a null or unknown title finds no callback,
                    // so nothing is dispatched.
                    ForegroundServiceManager.dispatchAction(actionTitle);
                }

            }
        }
    }

    /**
     * Package-private, so instances are expected to come from getInstance.
     */
    ForegroundServiceManager() {
    }

    /**
     * Returns what ForegroundHolder.getInstance() holds; dispatchAction relies on this being the
     * same object whose parseConfig filled actionCallbacks.
     */
    public static ForegroundServiceManager getInstance() {
        return ForegroundHolder.getInstance();
    }

    /**
     * Builds one intent for KonyForegroundService and hands it to the application context through
     * a method found by reflection. A null actionType sends a bare intent, which is the stop path.
     * Otherwise the type goes in as an int extra. Types 1 (start and activity stop) and 3 (update)
     * also carry the config table and KonyMain.appInForeground. The start flag only selects which
     * class and method are looked up.
     */
    private void sendServiceIntent(boolean start, Integer actionType) {
        try {
            Intent intent = new Intent(KonyMain.getAppContext(), KonyForegroundService.class);
            if (actionType != null) {
                // Each extra name is built at run time: every code point from the cursor is
                // shifted within its CharTable by a key derived from a seed value and the
                // position.
                short typeKey = (short) (MaskSeed.value() ^ 0x67f4);
                int[] typeCodePoints = new int[27];
                CharCursor typeCursor = new CharCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int current = typeCursor.next();
                    CharTable charTable = CharTable.of(current);
                    typeCodePoints[typeLength] = charTable.fromIndex(charTable.toIndex(current) - (typeKey + typeKey + typeLength));
                    typeLength++;
                }
                intent.putExtra(new String(typeCodePoints, 0, typeLength), actionType.intValue());
                // Type 2, sent from onStart, carries only the type extra and no config.
                if (actionType.intValue() == 1 || actionType.intValue() == 3) {
                    short configKey = (short) (OffsetSeed.value() ^ 0xffff9cb9);
                    int[] configCodePoints = new int[20];
                    CharCursor configCursor = new CharCursor("");
                    int configLength = 0;
                    while (configCursor.hasNext()) {
                        int current = configCursor.next();
                        CharTable charTable = CharTable.of(current);
                        configCodePoints[configLength] = charTable.fromIndex(configKey + configKey + configKey + configLength + charTable.toIndex(current));
                        configLength++;
                    }
                    intent.putExtra(new String(configCodePoints, 0, configLength), this.config);
                    intent.putExtra(ExtraNameDecoder.decode("",
                            (short) (BaseSeed.value() ^ 0xffffccf1)), KonyMain.appInForeground);
                }
            }

            // Both branches invoke the found method on the application context, with the intent as
            // its only argument.
            Context appContext = KonyMain.getAppContext();
            if (start) {
                // On the start path, the class, the parameter type and the method name are all
                // computed from seed values rather than referenced directly.
                Class<?> contextClass = Class.forName(PairKeyDecoder.decode("", (short) (StepSeed.value() ^ 0x630e),
                        (short) (StepSeed.value() ^ 0x7655)));
                Class[] parameterTypes = new Class[1];
                short parameterKey = (short) (StepSeed.value() ^ 0x84c);
                short parameterOffset = (short) (StepSeed.value() ^ 0x4f8d);
                int[] parameterCodePoints = new int[22];
                CharCursor parameterCursor = new CharCursor("");
                int parameterLength = 0;
                while (parameterCursor.hasNext()) {
                    int current = parameterCursor.next();
                    CharTable charTable = CharTable.of(current);
                    parameterCodePoints[parameterLength] = charTable.fromIndex(charTable.toIndex(current) - (parameterKey + parameterLength) + parameterOffset);
                    parameterLength++;
                }
                parameterTypes[0] = Class.forName(new String(parameterCodePoints, 0, parameterLength));
                Object[] arguments = {intent};
                Method method = contextClass.getMethod(SingleKeyDecoder.decode("", (short) (BaseSeed.value() ^ 0xffffae67)), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(appContext, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping the InvocationTargetException lets the caller see the exception
                    // the invoked method threw, not the reflection wrapper.
                    throw e.getCause();
                }
            } else {
                // The stop path uses the same reflective pattern with its own computed class,
                // parameter type and method name.
                Class<?> contextClass = Class.forName(ClassNameDecoder.decode("",
                        (short) (BaseSeed.value() ^ 0xffffa02d), (short) (BaseSeed.value() ^ 0xffff9713)));
                Class[] parameterTypes = {Class.forName(ReflectionDecoder.decodeTypeName("", (short) (ShiftSeed.value() ^ 0x1196),
                        (short) (ShiftSeed.value() ^ 0x7fb6)))};
                Object[] arguments = {intent};
                short methodKey = (short) (OffsetSeed.value() ^ 0xffffb8ff);
                int[] methodCodePoints = new int[11];
                CharCursor methodCursor = new CharCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int current = methodCursor.next();
                    CharTable charTable = CharTable.of(current);
                    methodCodePoints[methodLength] = charTable.fromIndex(methodKey + methodKey + methodLength + charTable.toIndex(current));
                    methodLength++;
                }
                Method method = contextClass.getMethod(new String(methodCodePoints, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    method.invoke(appContext, arguments);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from reflection, or the unwrapped cause, escape unchanged without
            // a throws clause, so script-facing callers see the original error.
            throw rethrowUnchecked(thrown);
        }
    }

    /**
     * Static bridges let other classes in the package reach the private sendServiceIntent and
     * parseConfig of a given instance.
     */
    static void sendServiceIntentOn(ForegroundServiceManager me, boolean start, Integer actionType) {
        me.sendServiceIntent(start, actionType);
    }

    static void parseConfigOn(ForegroundServiceManager me, LuaTable table) {
        me.parseConfig(table);
    }

    /**
     * Does nothing when no config has been parsed yet or the title has no callback. Otherwise the
     * callback goes out as a Message with what set to 1 and the callback as obj. It is posted to
     * the handler from KonyMain.wg(), and if that handler is null the event is dropped.
     */
    public static void dispatchAction(String actionTitle) {
        if (getInstance().actionCallbacks != null) {
            Object callback = getInstance().actionCallbacks.get(actionTitle);
            if (callback != null) {
                Message message = Message.obtain();
                message.what = 1;
                message.obj = callback;
                KonyMain.getActContext();
                Handler handler = KonyMain.wg();
                if (handler != null) {
                    handler.sendMessage(message);
                }

            }
        }
    }

    /**
     * Event type 5 dispatches under KonyForegroundService.Yg, the title parseConfig gives to an
     * action of type 11001; any other value dispatches under KonyForegroundService.qg, where the
     * onNotificationClick callback is stored.
     */
    public static void dispatchNotificationEvent(int eventType) {
        dispatchAction(eventType == 5 ? KonyForegroundService.Yg : KonyForegroundService.qg);
    }

    /**
     * Does nothing on a null table. Otherwise it replaces both config and actionCallbacks, so an
     * update drops callbacks from earlier calls. Each text value is first looked up through
     * PreferenceAccessor.findEntry and falls back to the raw value when that returns null.
     */
    private void parseConfig(LuaTable table) {
        if (table != null) {
            Object title = CommonUtil.Hg(table.getTable(TITLE_KEY), 2);
            // The title is mandatory: a null from CommonUtil.Hg throws LuaError 100 before config
            // or the callback map is touched.
            if (title == null) {
                throw new LuaError(100, "Error", "Mandatory property notification title is missing or Invalid for to start Foreground Service");
            } else {
                this.config = new LuaTable();
                String localizedTitle = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[]{title});
                String resolvedTitle = localizedTitle == null ? (String) title : localizedTitle;
                this.config.setTable(TITLE_KEY, resolvedTitle);
                Object body = CommonUtil.Hg(table.getTable(BODY_KEY), 2);
                String resolvedBody;
                if (body != null) {
                    resolvedBody = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[]{body});
                    if (resolvedBody == null) {
                        resolvedBody = (String) body;
                    }
                } else {
                    // A missing body becomes the empty string, so config always has a body entry.
                    resolvedBody = "";
                }
                this.config.setTable(BODY_KEY, resolvedBody);
                Object autoHide = CommonUtil.Hg(table.getTable(AUTO_HIDE_KEY), 0);
                // Auto-hide defaults to true when absent; a non-null value is cast to Boolean.
                boolean autoHideValue = autoHide != null ? ((Boolean) autoHide).booleanValue() : true;
                this.config.setTable(AUTO_HIDE_KEY, autoHideValue);
                // A new map is created on each parse, so action titles from an earlier config
                // cannot dispatch after an update.
                this.actionCallbacks = new LinkedHashMap<>();
                Object clickCallback = table.getTable(this.clickCallbackKey);
                if (clickCallback != null) {
                    // The click callback is stored under the fixed title qg, and config carries
                    // that same title under clickCallbackKey.
                    this.actionCallbacks.put(KonyForegroundService.qg, clickCallback);
                    this.config.setTable(this.clickCallbackKey, KonyForegroundService.qg);
                }

                Object actions = table.getTable(ACTIONS_KEY);
                // An actions value that is neither LuaNil.nil nor a LuaTable is logged and parsing
                // stops here. Config then has no actions entry but keeps the title, body,
                // auto-hide flag and any click callback already set.
                if (actions != LuaNil.nil) {
                    if (!(actions instanceof LuaTable)) {
                        KonyApplication.yg().hmg(1, "KonyForegroundService", "Invalid notification actions provided for Foreground Service");
                        return;
                    }

                    LuaTable actionTable = (LuaTable) actions;
                    if (actionTable != null) {
                        // Only the array part (list) of the actions table is read, and each
                        // element is cast to LuaTable.
                        Vector actionList = actionTable.list;
                        LuaTable actionTitles = new LuaTable();
                        this.config.setTable(ACTIONS_KEY, actionTitles);
                        for (LuaTable action : (Vector<LuaTable>) actionList) {
                            Object actionText = CommonUtil.Hg(action.getTable(this.actionTextKey), 2);
                            // An action without valid text is logged and skipped; the remaining
                            // actions are still parsed.
                            if (actionText == null) {
                                KonyApplication.yg().hmg(1, "KonyForegroundService", "Mandatory property notification action text is missing or Invalid for to start Foreground Service");
                            } else {
                                String actionTitle = (String) PreferenceAccessor.getInstance(KonyMain.getAppContext()).findEntry(new Object[]{actionText});
                                if (actionTitle == null) {
                                    actionTitle = (String) actionText;
                                }
                                Object actionTypeValue = CommonUtil.Hg(action.getTable(this.actionTypeKey), 1);
                                // A missing type defaults to 11002. A present number arrives as a
                                // Double and is truncated to int; for example, 11001.0 becomes
                                // 11001 and takes the branch below.
                                int actionType = actionTypeValue != null ? ((Double) actionTypeValue).intValue() : 11002;
                                Object actionCallback = action.getTable(this.actionCallbackKey);
                                // Type 11001 discards the text and uses the fixed title Yg, the
                                // one dispatchNotificationEvent(5) looks up; two such actions
                                // share that key, and the later callback wins.
                                if (actionType == 11001) {
                                    actionTitle = KonyForegroundService.Yg;
                                }

                                // actionTitles lists every kept action in order, duplicates
                                // included, while the map keeps one callback per title.
                                actionTitles.add(actionTitle);
                                this.actionCallbacks.put(actionTitle, actionCallback);
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Needs at least two arguments: a service type that CommonUtil.Hg turns into a number equal to
     * 1001, and a LuaTable config; each failure throws LuaError 100. When KonyMain.vy and the
     * device SDK are both at least 33 and PermissionGate.isGranted() is false, the call returns
     * without starting anything.
     */
    public void startForegroundService(final Object[] args) {
        synchronized (this) {
            if (args != null && args.length >= 2) {
                Object serviceType = CommonUtil.Hg(args[0], 1);
                if (serviceType != null && ((Double) serviceType).intValue() == 1001) {
                    if (!(args[1] instanceof LuaTable)) {
                        throw new LuaError(100, "Error", "Invalid type of notification config passed to kony.application.startForegroundService()");
                    } else if (KonyMain.vy < 33 || Build.VERSION.SDK_INT < 33 || PermissionGate.isGranted()) {
                        // When both values are at least 34, the start is always handed to
                        // PermissionGate.request with a PendingForegroundStart holding these
                        // arguments, even if permission is already granted; only below that does
                        // the start happen here.
                        if (KonyMain.vy >= 34 && Build.VERSION.SDK_INT >= 34) {
                            PermissionGate.request(new PendingForegroundStart(this, args));
                        } else {
                            this.parseConfig((LuaTable) args[1]);
                            this.sendServiceIntent(true, 1);
                            // Registering after the start intent means onStart and onStop resend
                            // intents only once config has been parsed.
                            KonyMain.addActivityLifeCycleListener(this);
                        }
                    }
                } else {
                    throw new LuaError(100, "Error", "Invalid type of foregroundServiceType passed to kony.application.startForegroundService()");
                }
            } else {
                throw new LuaError(100, "Error", "Insufficient number of parameters passed to kony.application.startForegroundService()");
            }
        }
    }

    /**
     * Needs one argument with service type 1001. The permission check comes before the type check,
     * so with permission missing on SDK 33 or later, even a wrong type returns silently instead of
     * throwing.
     */
    public void stopForegroundService(Object[] args) {
        synchronized (this) {
            if (args != null && args.length >= 1) {
                if (KonyMain.vy < 33 || Build.VERSION.SDK_INT < 33 || PermissionGate.isGranted()) {
                    Object serviceType = CommonUtil.Hg(args[0], 1);
                    if (serviceType != null && ((Double) serviceType).intValue() == 1001) {
                        // A null type sends the intent with no extras; removing the listener then
                        // stops later activity changes from resending intents.
                        this.sendServiceIntent(false, (Integer) null);
                        KonyMain.removeActivityLifeCycleListener(this);
                    } else {
                        throw new LuaError(100, "Error", "Invalid type of foregroundServiceType passed to kony.application.stopForegroundService()");
                    }
                }
            } else {
                throw new LuaError(100, "Error", "Insufficient number of parameters passed to kony.application.stopForegroundService()");
            }
        }
    }

    /**
     * Runs the same argument checks as startForegroundService, but tests for a LuaTable before
     * checking permission, and the intent carries type 3. No PermissionGate request is made, and
     * the lifecycle listener is left as it is.
     */
    public void updateForegroundNotification(Object[] args) {
        synchronized (this) {
            if (args != null && args.length >= 2) {
                Object serviceType = CommonUtil.Hg(args[0], 1);
                if (serviceType != null && ((Double) serviceType).intValue() == 1001) {
                    if (!(args[1] instanceof LuaTable)) {
                        throw new LuaError(100, "Error", "Invalid type of foregroundService notificationCofig passed to kony.application.updateForegroundNotification()");
                    }

                    if (KonyMain.vy < 33 || Build.VERSION.SDK_INT < 33 || PermissionGate.isGranted()) {
                        this.parseConfig((LuaTable) args[1]);
                        this.sendServiceIntent(true, 3);
                    }
                } else {
                    throw new LuaError(100, "Error", "Invalid type of foregroundServiceType passed to kony.application.updateForegroundNotification()");
                }
            } else {
                throw new LuaError(100, "Error", "Insufficient number of parameters passed to kony.application.updateForegroundNotification()");
            }
        }
    }

    @Override
    public void onStart() {
        // Runs only while registered after a start; type 2 carries no config.
        this.sendServiceIntent(true, 2);
    }

    @Override
    public void onStop() {
        // Type 1 resends the last parsed config together with the current KonyMain.appInForeground
        // value.
        this.sendServiceIntent(true, 1);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is inferred as RuntimeException at each call site and the cast is erased, so the
        // original throwable propagates unchanged and the method never returns; the return type
        // only lets callers write throw.
        throw (T) thrown;
    }
}
