/*
 * Stores scheduled local notifications in an SQLite table named LOCALNOTIFICATIONS, keyed by
 * notification id, and reads them back as string arrays or Lua tables. The constructor opens the
 * database once through a method found by reflection and invoked on the application context. Every
 * other method first checks database and does nothing, or returns null, while it is null, which is
 * also the case after close. saveNotification, getNotificationIds and getNotifications each create
 * the table if it is absent, with different column lists, so the first of them to run on a new
 * database sets the schema; saveNotification adds the four newer columns when PRIORITY is missing.
 */
package melvoRix.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LocalNotificationStore {
    /**
     * Used only as the log tag in getNotifications.
     */
    private static String DATABASE_NAME = "KonyLocalNotificationDB";

    private SQLiteDatabase database = null;

    public LocalNotificationStore() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
        try {
            // An SQLException while opening is swallowed and leaves database null; any other
            // Throwable, including a failed reflective lookup, leaves unchecked through rethrow.
            try {
                Context ctx = KonyMain.getAppContext();
                // The database name becomes the first argument of the reflective call below.
                String databaseName = ReflectUtil.decodeChecked("", (short) (PcgRandom.getSeedValue() ^ 0xffff8fb6));
                String ownerClassName = ReflectUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 0x1f69));
                // The method is looked up on this class and invoked on ctx, so ctx must be an
                // instance of it.
                Class<?> ownerClass = Class.forName(ownerClassName);
                Class<?>[] paramTypes = new Class<?>[3];
                short offset = (short) (RandomSource.nextInt2() ^ 0x2e06);
                short shift = (short) (RandomSource.nextInt2() ^ 0x1218);
                int[] codes = new int[16];
                CodePointReader reader = new CodePointReader("");
                int i = 0;
                // Builds the first parameter type's class name from the reader's code points,
                // shifting each one back by offset plus its index plus shift.
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    codes[i] = codec.fromCode(codec.toCode(codePoint) - (offset + i) - shift);
                    i++;
                }
                String firstParamName = new String(codes, 0, i);
                paramTypes[0] = Class.forName(firstParamName);
                paramTypes[1] = int.class;
                String thirdParamName = ReflectionUtil3.decodeString("", (short) (KeyVault.getCachedValue() ^ 0x7fc5), (short) (KeyVault.getCachedValue() ^ 0x17c3));
                paramTypes[2] = Class.forName(thirdParamName);
                // The arguments match paramTypes in order: the name, the int 0, and null for the
                // third parameter.
                Object[] args = new Object[]{databaseName, 0, null};
                short key = (short) (KeyProviderB.getKey() ^ 0xffffbec7);
                int[] methodCodes = new int[20];
                CodePointReader methodReader = new CodePointReader("");
                int j = 0;
                while (methodReader.hasNext()) {
                    int codePoint = methodReader.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    // Each character of the method name is shifted back by a KeyTable key, cycled
                    // by index and XORed with key plus j.
                    methodCodes[j] = codec.fromCode(codec.toCode(codePoint) - (KeyTable.KEYS[j % KeyTable.KEYS.length] ^ key + j));
                    j++;
                }
                String methodName = new String(methodCodes, 0, j);
                // resolves the database factory method reflectively and invokes it on the app context
                Method method = ownerClass.getMethod(methodName, paramTypes);
                Object result;
                try {
                    method.setAccessible(true);
                    result = method.invoke(ctx, args);
                } catch (InvocationTargetException e) {
                    // Rethrows the invoked method's own exception rather than the reflective
                    // wrapper.
                    throw e.getCause();
                }
                database = (SQLiteDatabase) result;
            } catch (SQLException sQLException) {
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public void saveNotification(Object NotificationId, Object message, Object title, Object category, long alarmTime, Object format, int alarmid, Object priority, Object visibility, Object backgroundColor, Object vibrate) {
        if (database != null)
            try {
                // This schema has all eleven columns, so a table created here needs no upgrade
                // below.
                database.execSQL("CREATE TABLE IF NOT EXISTS LOCALNOTIFICATIONS(NOTIFICATIONID VARCHAR PRIMARY KEY, MESSAGE VARCHAR, TITLE VARCHAR, CATEGORYID VARCHAR, ALARMTIME INTEGER, FORMAT VARCHAR, ALARMID INTEGER, PRIORITY VARCHAR, VISIBILITY VARCHAR, BACKGROUND_COLOR VARCHAR, VIBRATE VARCHAR);");
                Cursor cframe = database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS", null);
                // Only the column layout of this query is used; getColumnIndex returns -1 for a
                // missing column, and the four newer columns are added together, so PRIORITY alone
                // shows whether all four exist.
                int checkPriorityExistance = cframe.getColumnIndex("PRIORITY");

                // older tables lack the columns added later
                if (checkPriorityExistance < 0) {
                    database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN PRIORITY VARCHAR null");
                    database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN VISIBILITY VARCHAR null");
                    database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN BACKGROUND_COLOR VARCHAR null");
                    database.execSQL("ALTER TABLE LOCALNOTIFICATIONS ADD COLUMN VIBRATE VARCHAR null");
                }
                // NotificationId is cast to String for the lookup, so an id of another type throws
                // ClassCastException, which the SQLException handler does not catch.
                cframe = database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new String[]{(String) NotificationId});
                // Deleting an existing row first lets a save with a known id replace the record
                // instead of failing on the primary key.
                if (cframe.getCount() > 0)
                    database.execSQL("DELETE FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new Object[]{NotificationId});
                // Binds all eleven values by position to the placeholders, with alarmTime and
                // alarmid boxed.
                database.execSQL("INSERT INTO LOCALNOTIFICATIONS(NOTIFICATIONID, MESSAGE, TITLE, CATEGORYID, ALARMTIME, FORMAT, ALARMID , PRIORITY , VISIBILITY , BACKGROUND_COLOR , VIBRATE) VALUES (?,?,?,?,?,?,?,?,?,?,?);", new Object[]{NotificationId, message, title, category, Long.valueOf(alarmTime), format, Integer.valueOf(alarmid), priority, visibility, backgroundColor, vibrate});
            } catch (SQLException sQLException) {
            }
    }

    public String[] getNotification(String proxyId) {
        if (database != null)
            try {
                Cursor cframe = database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new String[]{proxyId});
                // Only the first matching row is read; an unknown id falls through and the method
                // returns null.
                if (cframe.getCount() > 0 && cframe.moveToNext()) {
                    int checkPriorityExistence = cframe.getColumnIndex("PRIORITY");
                    String[] str;

                    // PRIORITY is column 7 in the full schema, so a positive index means the newer
                    // columns exist and the array has 10 elements; otherwise it has 6.
                    if (checkPriorityExistence > 0)
                        str = new String[10];
                    else
                        str = new String[6];
                    // Array layout: 0 message, 1 title, 2 category, 3 formatted alarm time, 4
                    // format pattern, 5 alarm id as text (e.g. 7 becomes "7"), and when present 6
                    // priority, 7 visibility, 8 background color, 9 vibrate.
                    str[0] = cframe.getString(1);
                    str[1] = cframe.getString(2);
                    str[2] = cframe.getString(3);
                    long alarmtime = cframe.getLong(4);
                    str[4] = cframe.getString(5);
                    str[5] = String.valueOf(cframe.getInt(6));
                    if (checkPriorityExistence > 0) {
                        str[6] = cframe.getString(7);
                        str[7] = cframe.getString(8);
                        str[8] = cframe.getString(9);
                        str[9] = cframe.getString(10);
                    }
                    Date date = new Date(alarmtime);
                    // The stored FORMAT value is used as the SimpleDateFormat pattern, so an
                    // invalid pattern throws IllegalArgumentException, which is not caught; the
                    // alarm time is taken as epoch milliseconds and formatted in the default time
                    // zone.
                    SimpleDateFormat simpledateformat = new SimpleDateFormat(str[4]);
                    str[3] = simpledateformat.format(date);
                    return str;
                }
            } catch (SQLException sQLException) {
            }
        return null;
    }

    public String[] getNotificationIds() {
        if (database != null)
            try {
                // Creates the older seven-column schema if no table exists yet.
                database.execSQL("CREATE TABLE IF NOT EXISTS LOCALNOTIFICATIONS(NOTIFICATIONID VARCHAR PRIMARY KEY, MESSAGE VARCHAR, TITLE VARCHAR, CATEGORYID VARCHAR, ALARMTIME INTEGER, FORMAT VARCHAR, ALARMID INTEGER);");
                Cursor cframe = database.rawQuery("SELECT NOTIFICATIONID FROM LOCALNOTIFICATIONS", null);
                // An empty table returns null rather than an empty array.
                if (cframe.getCount() > 0) {
                    // The array holds one id per row, in cursor order; e.g. three stored rows give
                    // three elements.
                    String[] arrayOfString = new String[cframe.getCount()];
                    int i = 0;
                    while (cframe.moveToNext()) {
                        arrayOfString[i] = cframe.getString(0);
                        i++;
                    }
                    return arrayOfString;
                }
            } catch (SQLException sQLException) {
            }
        return null;
    }

    public void deleteNotification(String proxyId) {
        if (database != null)
            try {
                // Deleting an id that is not stored changes nothing and raises no error.
                database.execSQL("DELETE FROM LOCALNOTIFICATIONS WHERE NOTIFICATIONID = ?;", new String[]{proxyId});
            } catch (SQLException sQLException) {
            }
    }

    public LuaTable getNotifications() {
        LuaTable databaseData = null;
        Cursor cframe = null;
        if (database != null) {
            try {
                // If no table exists, this creates a schema that has REPEATINTERVALDURATION but
                // not the four newer columns.
                database.execSQL("CREATE TABLE IF NOT EXISTS LOCALNOTIFICATIONS(NOTIFICATIONID VARCHAR PRIMARY KEY, MESSAGE VARCHAR, TITLE VARCHAR, CATEGORYID VARCHAR, ALARMTIME INTEGER, FORMAT VARCHAR, ALARMID INTEGER, REPEATINTERVALDURATION INTEGER);");
                cframe = database.rawQuery("SELECT * FROM LOCALNOTIFICATIONS", null);
                // With no rows, databaseData stays null, so callers get null rather than an empty
                // table.
                if (cframe.getCount() > 0) {
                    databaseData = new LuaTable();
                    while (cframe.moveToNext()) {
                        LuaTable lt = new LuaTable();
                        // The id goes under the key passed here; the alarm time goes into a nested
                        // dateTime table, as the formatted date together with its pattern.
                        lt.setTable("", cframe.getString(0));
                        LuaTable dateTimeLt = new LuaTable();
                        long alarmtime = cframe.getLong(4);
                        Date date = new Date(alarmtime);
                        SimpleDateFormat simpledateformat = new SimpleDateFormat(cframe.getString(5));
                        String s3 = simpledateformat.format(date);
                        dateTimeLt.setTable("date", s3);
                        dateTimeLt.setTable("format", cframe.getString(5));
                        lt.setTable("dateTime", dateTimeLt);
                        lt.setTable("message", cframe.getString(1));
                        lt.setTable("title", cframe.getString(2));
                        lt.setTable("categoryId", cframe.getString(3));
                        databaseData.add(lt);
                    }
                }
            } catch (SQLException sQLException) {
                // Unlike the other methods, this one logs its failures, at level 0 under
                // DATABASE_NAME.
                KonyApplication.yg().hmg(0, DATABASE_NAME, "Exception while reading Notifications from DB : " + sQLException.toString());
            } finally {
                // Closing the cursor in finally releases it whether reading succeeded or failed.
                if (cframe != null)
                    cframe.close();
            }
        }
        return databaseData;
    }

    public void close() {
        if (database != null) {
            database.close();
            // Clearing the field turns later calls into no-ops, so a second close does nothing.
            database = null;
        }
    }

    /**
     * The cast to the erased type T lets checked throwables from the constructor leave without
     * being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
