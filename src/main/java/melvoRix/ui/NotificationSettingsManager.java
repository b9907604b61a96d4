/*
 * Validates tables passed in from script for notification settings and hands the extracted values
 * to ActionDatabase or to ViewRouter.environmentChecker. createAction, createCategory,
 * setProperties and registerCategory each take one LuaTable and check its fields and types. They
 * may open a fresh ActionDatabase, pass values to one of its methods and close it. setShowBadge
 * and pickTitleAndDescriptionFromPushPayload store boolean flags under the public keys declared
 * here. Rejections throw LuaError with code 101 for a wrong argument count, 100 for a wrong
 * top-level type, 102 for bad nested input and 103 for an unknown notification type.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class NotificationSettingsManager {

    public static final String KEY_LOCAL_NOTIFICATION_SHOW_BADGE = "key_local_notification_show_badge";
    public static final String KEY_PUSH_NOTIFICATION_SHOW_BADGE = "key_push_notification_show_badge";

    private static final String EMPTY_KEY = "";
    private static final String LABEL_KEY = "label";
    private static final String IMAGE_KEY = "image";
    private static final String VISIBLE_ON_KEY = "visibleOn";
    private static final String PSP_CONFIG_KEY = "pspConfig";
    private static final String CATEGORY_ID_KEY = "categoryId";
    private static final String ACTIONS_KEY = "actions";
    private static final String PROPERTIES_KEY = "properties";

    private static final String PUSH_NOTIFICATION_TYPE = "pushNotification";
    private static final String LOCAL_NOTIFICATION_TYPE = "localNotification";
    private static final String CATEGORIES_KEY = "categories";

    public static final String RESPECT_DEFAULT_PUSH_KEY = "respect_default_push_title_and_description_keys";

    private static final String LOG_TAG = "KonyNotificationSettingsManager";

    public static final Boolean TRUE_VALUE = true;
    /**
     * Static, so the last value set by pickTitleAndDescriptionFromPushPayload is shared
     * process-wide; it starts as false.
     */
    public static Boolean respectDefaultTitle = false;


    /**
     * Requires args[0] to be a table with String values under EMPTY_KEY and label. pspConfig is
     * optional but must be a table when present. Returns a one-element array whose table holds the
     * action id under actionId. Example: pspConfig {image = r.png} with no visibleOn gives image
     * r.png and visibleOn 1.0.
     */
    public static Object[] createAction(Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (args == null || args.length < 1) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createAction  via invalid no of args");
            throw new LuaError(101, "Error", "Invalid number of arguments for kony.notificationsettings.createAction()");
        }
        Object param = args[0];
        if (!(param instanceof LuaTable)) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createAction  via invalid luatable");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.createAction()");
        }
        LuaTable inputTable = (LuaTable) param;
        Object actionId = inputTable.getTable(EMPTY_KEY);
        Object label = inputTable.getTable(LABEL_KEY);
        if (!(actionId instanceof String) || !(label instanceof String)) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createAction  via invalid notification id");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.createAction()");
        }
        Object image = null;
        // These defaults hold when pspConfig is nil or lacks the field: no image and visibleOn
        // 1.0.
        Double visibleOn = 1.0;
        Object pspConfig = inputTable.getTable(PSP_CONFIG_KEY);
        if(pspConfig instanceof LuaTable){
            LuaTable pspTable = (LuaTable) pspConfig;
            Object img = pspTable.getTable(IMAGE_KEY);
            // Any non-nil image value is kept whatever its type. visibleOn is only taken when it
            // is a Double, so a non-numeric value keeps 1.0 without error.
            if(img!=LuaNil.nil){
                image = img;
            }
            if(pspTable.getTable(VISIBLE_ON_KEY) instanceof Double){
                visibleOn = (Double) pspTable.getTable(VISIBLE_ON_KEY);
            }
        }
        else if (pspConfig != LuaNil.nil) {
            // A pspConfig that is neither a table nor nil, for example a string, fails with code
            // 102 before anything is written.
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createAction  via invalid pspConfig");
            throw new LuaError(102, "Error", "Invalid pspConfig input for kony.notificationsettings.createAction()");
        }
        // A new database object is created for this single onSelect write and closed right after
        // it.
        ActionDatabase actionDatabase = new ActionDatabase();
        actionDatabase.onSelect(actionId, label, image, visibleOn);
        actionDatabase.close();
        Object[] retArray = new Object[1];
        LuaTable actionTable = new LuaTable();
        retArray[0] = actionTable;
        actionTable.setTable("actionId", actionId);
        KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createAction  ");
        return retArray;
    }

    /**
     * Requires a String categoryId. actions may be nil, in which case nothing is written and only
     * the id is echoed back. Otherwise actions must be a table whose list holds at most three
     * tables, each with a String actionId.
     */
    public static Object[] createCategory(Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (args == null || args.length < 1) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createCategory  via invalid args");
            throw new LuaError(101, "Error", "Invalid number of arguments for kony.notificationsettings.createCategory()");
        }
        Object param = args[0];
        if (!(param instanceof LuaTable)) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createCategory  via invalid luatable");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.createCategory()");
        }
        LuaTable inputTable = (LuaTable) param;
        Object categoryId = inputTable.getTable(CATEGORY_ID_KEY);
        if (!(categoryId instanceof String)) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createCategory  via invalid category id");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.createCategory()");
        }
        Object actionIds = inputTable.getTable(ACTIONS_KEY);
        if (!(actionIds instanceof LuaTable)) {
            if (actionIds != LuaNil.nil) {
                KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createCategory  via invalid actions input");
                throw new LuaError(102, "Error", "Invalid actions input for kony.notificationsettings.createCategory()");
            }

        } else {
            LuaTable actionTable = (LuaTable) actionIds;
            // An actions table whose list part is null or empty is accepted and writes nothing.
            if (actionTable.list != null && actionTable.list.size() > 0) {
                // A fourth action is rejected before any entry is examined, so nothing reaches the
                // database.
                if (actionTable.list.size() > 3) {
                    throw new LuaError(102, "Error", "Invalid number of actions for kony.notificationsettings.createCategory()");
                }
                int v = 0;
                // Ids are joined as colon-terminated segments in list order with duplicates
                // dropped. For example, actions x, y, x give x:y: with the trailing colon kept.
                StringBuffer actionBuffer = new StringBuffer();
                while (v < actionTable.list.size()) {
                    Object res = actionTable.list.get(v);
                    if (!(res instanceof LuaTable)) {
                        throw new LuaError(102, "Error", "Invalid actions input for kony.notificationsettings.createCategory()");
                    } else {
                        Object actionResponse = ((LuaTable) res).getTable("actionId");
                        if (!(actionResponse instanceof String)) {
                            throw new LuaError(102, "Error", "Invalid actions input for kony.notificationsettings.createCategory()");
                        }
                        // A non-table entry or a non-String actionId aborts the whole call with
                        // 102; no partial buffer is written.
                        if (isNotInBuffer(actionBuffer, actionResponse.toString())) {
                            actionBuffer.append(actionResponse + ":");
                        }
                    }
                    v = v + 1;
                }
                // onError receives the joined string, not a list, together with the category id.
                ActionDatabase actionDatabase = new ActionDatabase();
                actionDatabase.onError(categoryId, actionBuffer.toString());
                actionDatabase.close();
            }


        }
        Object[] retArray = new Object[1];
        LuaTable categtoryTable = new LuaTable();
        retArray[0] = categtoryTable;
        categtoryTable.setTable(CATEGORY_ID_KEY, categoryId);
        KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.createCategory ");
        return retArray;

    }

    /**
     * Needs two arguments: a notification type String and a value that CommonUtil.wg turns into a
     * non-null Boolean. pushNotification or localNotification selects which badge key is written;
     * any other type fails with 103 and stores nothing.
     */
    public static void setShowBadge(Object[] args){
          if (args == null || args.length < 2) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setShowBadge  via invalid args");
            throw new LuaError(101, "Error", "Invalid number of arguments for kony.notificationsettings.setShowBadge()");
        }
        Object boolValue = CommonUtil.wg(args[1]);
        Object type = args[0];
        if(!(type instanceof String) || boolValue == null){
            throw new LuaError(102, "Error", "Invalid arguments input for kony.notificationsettings.setShowBadge()");
        }

        // The comparisons below use the value returned by CommonUtil.Hg, cast to String, not the
        // raw argument checked above.
        String typeValue = (String) CommonUtil.Hg(type, 2);
        Boolean showBadgeFlag = (Boolean)boolValue;

        if (Objects.equals(typeValue, NotificationSettingsManager.PUSH_NOTIFICATION_TYPE)) {
            ViewRouter.environmentChecker.putBoolean(KEY_PUSH_NOTIFICATION_SHOW_BADGE, showBadgeFlag);
        } else if (Objects.equals(typeValue, NotificationSettingsManager.LOCAL_NOTIFICATION_TYPE)) {
            ViewRouter.environmentChecker.putBoolean(KEY_LOCAL_NOTIFICATION_SHOW_BADGE, showBadgeFlag);
        }
        else{
             KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setShowBadge  invalid ");
             throw new LuaError(103, "Error", "Invalid Notificationtype for kony.notificationsettings.setShowBadge()");
        }
    }

    /**
     * Requires a String categoryId. properties may be nil, in which case nothing is written. When
     * properties is a table, its hash part is passed to onData together with the category id.
     */
    public static void setProperties(Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (args == null || args.length < 1) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setProperties  via invalid args");
            throw new LuaError(101, "Error", "Invalid number of arguments for kony.notificationsettings.setProperties()");
        }
        Object param = args[0];
        if (!(param instanceof LuaTable)){
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setProperties  via invalid LuaTable");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.setProperties()");
        }
        LuaTable inputTable = (LuaTable)param;
        Object categoryId = inputTable.getTable(CATEGORY_ID_KEY);
        if( !(categoryId instanceof String) ){
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setProperties  via categoryId");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.setProperties()");
        }
        Object properties = inputTable.getTable(PROPERTIES_KEY);
        if( !(properties instanceof LuaTable) ){
                // Any properties value other than a table or nil, such as a number, fails with
                // 102.
                if( properties!=LuaNil.nil){
                    KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setProperties  via invalid properties Values");
                    throw new LuaError(102, "Error", "Invalid properties input for kony.notificationsettings.setProperties()");
                }
        }else{
            LuaTable propertyTable = (LuaTable)properties;
            if(propertyTable.map != null && ((LuaTable)param).map.size()>0) {
                ActionDatabase actionDatabase = new ActionDatabase();
                actionDatabase.onData(propertyTable.map,categoryId);
                actionDatabase.close();
            }
        }
        KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.setProperties ");
    }

    /**
     * Requires categories to be a table with a non-empty list part. Each entry must be a table
     * with a String categoryId, and each id is passed to onClose on one shared ActionDatabase.
     */
    public static void registerCategory(Object[] args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        if (args == null || args.length < 1) {
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.registerCategory  via invalid args");
            throw new LuaError(101, "Error", "Invalid number of arguments for kony.notificationsettings.registerCategory()");
        }
        Object param = args[0];
        if (!(param instanceof LuaTable)){
            KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.registerCategory  via invalid LuaTable");
            throw new LuaError(100, "Error", "Invalid type of arguments for kony.notificationsettings.registerCategory()");
        }
        LuaTable categories = (LuaTable)param;
        Object categorieList = categories.getTable(CATEGORIES_KEY);
        if(!(categorieList instanceof LuaTable)){
                throw new LuaError(102, "Error", "Invalid categories input for kony.notificationsettings.registerCategory()");
        }else{
            LuaTable tab = (LuaTable)categorieList;
            // A categories table with no list entries fails with 102 before any database is
            // opened.
            if(tab.list == null || tab.list.size()<=0){
                 throw new LuaError(102, "Error", "Invalid categories input for kony.notificationsettings.registerCategory()");
            }
        }
        ActionDatabase actionDatabase = new ActionDatabase();

        // Entries are handled in order, so when entry n is bad, the ids before it have already
        // gone to onClose. Both failure branches close the database before throwing.
        for(int i=0 ; i < ((LuaTable)categorieList).list.size() ; i++){
                Object res = ((LuaTable)categorieList).list.get(i);
                if( !(res instanceof LuaTable) ){
                    actionDatabase.close();
                    throw new LuaError(102, "Error", "Invalid categories input for kony.notificationsettings.registerCategory()");
                }
                Object catId = ((LuaTable)res).getTable(CATEGORY_ID_KEY);
                if(!(catId instanceof String)){
                    actionDatabase.close();
                    throw new LuaError(102, "Error", "Invalid categories input for kony.notificationsettings.registerCategory()");
                }
                else{
                    actionDatabase.onClose(catId);
                }
        }
        actionDatabase.close();
        KonyApplication.yg().hmg(1, LOG_TAG, " EXIT kony.notificationSettings.registerCategory  ");
    }


    /**
     * Only the first argument is used. If CommonUtil.wg maps it to null, both the static flag and
     * the stored preference stay as they were.
     */
    public static void pickTitleAndDescriptionFromPushPayload(Object[] args){
        if (args == null || args.length < 1) {
            throw new LuaError(101, "Error", "Invalid number of arguments for kony.notificationsettings.pickTitleAndDescriptionFromPushPayload()");
        }
        Object boolValue = CommonUtil.wg(args[0]);
        if(boolValue!=null){
            respectDefaultTitle = (Boolean)boolValue;
            // The flag is kept in the static field and also stored under RESPECT_DEFAULT_PUSH_KEY.
            ViewRouter.environmentChecker.putBoolean(RESPECT_DEFAULT_PUSH_KEY, respectDefaultTitle);
        }
    }

    /**
     * Treats buff as colon-terminated ids and reports whether key is absent. A match needs key
     * framed by colons inside the buffer, or key followed by a colon at its start, so one id
     * inside another does not count. With buff a:b:, key b is found via :b: and key a via the
     * prefix a:, while c and ab are both reported absent.
     */
    static boolean isNotInBuffer(StringBuffer buff, String key) {
        String sLabel = ":";
        return buff.indexOf(sLabel + key + sLabel) == -1 && !buff.toString().startsWith(key + sLabel);
    }
}
