package melvoRix.ui;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;

/**
 * Stores UI action, category, registration and property records in an SQLite database and reads
 * them back. The constructor gets the database from a method call made by reflection on the
 * application context. The BridgeCallback methods do the writing: onSelect upserts an ACTIONS row,
 * onClose registers a category id in REGISTERS, onData upserts each property-bag entry into
 * PROPERTIES, and onError replaces a category's CATEGORIES row holding its action id list. The
 * getters read those tables, and any SQLException, such as one from a table its writer has not yet
 * created, is swallowed. When no database is held, the callbacks do nothing and the getters return
 * null.
 */
public class ActionDatabase implements BridgeCallback {
    /**
     * Null until the constructor's reflective call succeeds, and null again after close; every
     * method checks it before touching the database.
     */
    private SQLiteDatabase actionDb = null;

    /**
     * Looks up a class, a three-parameter method and its arguments at run time, invokes that
     * method on the application context, and keeps the result as the database. An SQLException
     * from getting the context, or from the lookup and call, leaves actionDb null, which turns
     * every other method into a no-op. Any other throwable is rethrown unchecked, including the
     * cause unwrapped from InvocationTargetException.
     */
    public ActionDatabase()
            throws ClassNotFoundException, IllegalAccessException,
            NoSuchMethodException {
        try {
            try {
                Context context = null;
                try {
                    context = KonyMain.getAppContext();
                } catch (SQLException e) {
                    return;
                }
                // Class, method and argument are resolved from encoded strings
                String firstArgument = StringDecoder.decode("",
                        (short) (SeedSource.get() ^ 0xb8c),
                        (short) (SeedSource.get() ^ 0x7c92));
                short classKey = (short) (GuardSeed.get() ^ 0xfffff649);
                int[] classChars = new int[23];
                StringCursor classCursor = new StringCursor("");
                int classLength = 0;
                // Each code point from the cursor is offset by twice classKey plus its position
                // and re-encoded with the same codec; the collected code points form the class
                // name.
                while (classCursor.hasNext()) {
                    int codePoint = classCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    classChars[classLength] = codec.encode(classKey + classKey + classLength
                            + codec.decode(codePoint));
                    classLength++;
                }
                Class targetClass = Class.forName(new String(classChars, 0, classLength));
                Class[] parameterTypes = new Class[3];
                parameterTypes[0] = Class.forName(
                        KeyedStringDecoder.decode("", (short) (TypeSeed.get() ^ 0x5ab0)));
                // The middle parameter is a primitive int; reflection unboxes the
                // Integer.valueOf(0) argument below to match it.
                parameterTypes[1] = int.class;
                short typeKey = (short) (LookupSeed.get() ^ 0xffffd081);
                short typeStep = (short) (LookupSeed.get() ^ 0xffffd19a);
                int[] typeChars = new int[52];
                StringCursor typeCursor = new StringCursor("");
                int typeLength = 0;
                while (typeCursor.hasNext()) {
                    int codePoint = typeCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int decoded = codec.decode(codePoint);
                    // The offset mixes a KeyTable entry, chosen by cycling the index over the
                    // table, with the key and a per-position step.
                    typeChars[typeLength] = codec.encode((KeyTable.values[typeLength % KeyTable.values.length]
                            ^ typeKey + typeKey + typeLength * typeStep) + decoded);
                    typeLength++;
                }
                parameterTypes[2] = Class.forName(new String(typeChars, 0, typeLength));
                // Positions line up with parameterTypes: the decoded string, zero, and null for
                // the third parameter.
                Object[] arguments = new Object[] { firstArgument, Integer.valueOf(0), null };
                short methodKey = (short) (LookupSeed.get() ^ 0xffffebcd);
                short methodStep = (short) (LookupSeed.get() ^ 0xffffdd81);
                int[] methodChars = new int[20];
                StringCursor methodCursor = new StringCursor("");
                int methodLength = 0;
                while (methodCursor.hasNext()) {
                    int codePoint = methodCursor.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    methodChars[methodLength] = codec.encode(codec.decode(codePoint)
                            - (KeyTable.values[methodLength % KeyTable.values.length]
                            ^ methodLength * methodStep + methodKey));
                    methodLength++;
                }
                // getMethod sees only public methods, inherited ones included; setAccessible then
                // allows the call even when the declaring class itself is not public.
                Method method = targetClass.getMethod(
                        new String(methodChars, 0, methodLength), parameterTypes);
                try {
                    method.setAccessible(true);
                    // The method is invoked on the context object, and its return value is cast to
                    // SQLiteDatabase; a ClassCastException here falls through to the outer
                    // rethrow.
                    actionDb = (SQLiteDatabase) method.invoke(context, arguments);
                } catch (InvocationTargetException e) {
                    // Unwrapping lets an SQLException raised inside the invoked method reach the
                    // catch below, leaving actionDb null instead of failing construction.
                    throw e.getCause();
                }
            } catch (SQLException e) {
                return;
            }
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }


    public void close() {
        // Nulling the field after closing makes later calls no-ops rather than uses of a closed
        // database, and makes a second close do nothing.
        if (actionDb != null) {
            actionDb.close();
            actionDb = null;
        }
    }

    /**
     * return String[] {label,image,String.valueOf(visibleOn)}
     */
    public String[] getAction(String actionId) {
        // The three slots stay null when no row matches or the query fails; null is returned only
        // when there is no database. Columns 1 to 3 are read by position and follow the ACTIONS
        // layout created in onSelect (LABEL, IMAGE, VISIBLEON).
        if (actionDb != null) {
            String[] action = new String[3];
            try {
                Cursor actionSelect = actionDb
                        .rawQuery(
                                "SELECT * FROM ACTIONS WHERE ACTIONID = ?;"
                                , new String[] { actionId });
                // ACTIONID is the primary key, so at most one row can match and only the first is
                // read.
                if (actionSelect.getCount() > 0) {
                    if (actionSelect.moveToNext()) {
                        action[0] = actionSelect.getString(1);
                        action[1] = actionSelect.getString(2);
                        // VISIBLEON is read back as an int, so a visibleOn of 1.0 stored by
                        // onSelect comes back as "1".
                        action[2] = String.valueOf(actionSelect.getInt(3));
                    }
                }
            } catch (SQLException e) {
            }
            return action;
        }
        return null;
    }

    /**
     * return the category's action ids, split at ':'
     */
    public String[] getCategoryActions(String categoryId) {
        // Needs both a REGISTERS row, added by onClose, and a CATEGORIES row, stored by onError;
        // if either is missing or a query fails, the result is null. Column 1 is ACTIONIDS, so
        // "a1:a2" yields {"a1", "a2"}.
        if (actionDb != null) {
            try {
                Cursor registers = actionDb
                        .rawQuery(
                                "SELECT * FROM REGISTERS WHERE CATEGORYID = ?;"
                                , new String[] { categoryId });
                if (registers.getCount() > 0) {
                    Cursor categories = actionDb
                            .rawQuery(
                                    "SELECT * FROM CATEGORIES WHERE CATEGORYID = ?;"
                                    , new String[] { categoryId });
                    if (categories.moveToNext()) {
                        return categories.getString(1).split(":");
                    }
                }
            } catch (SQLException e) {
            }
        }
        return null;
    }

    public HashMap<String, Object> getProperties(String categoryId) {
        if (actionDb != null) {
            // A fresh map per call: it is empty when nothing matches or the query fails, and null
            // only when there is no database.
            HashMap<String, Object> properties = new HashMap<String, Object>();
            try {

                Cursor propSelect = actionDb
                        .rawQuery(
                                "SELECT * FROM PROPERTIES WHERE CATEGORYID = ?;"
                                , new String[] { categoryId });
                if (propSelect.getCount() > 0) {
                    while (propSelect.moveToNext()) {
                        // Column 1 is KEY and column 2 is VALUE; keys cannot repeat because
                        // PROPERTIES is keyed on (CATEGORYID, KEY).
                        properties.put(propSelect.getString(1), propSelect
                                .getString(2));
                    }
                }
            } catch (SQLException e) {
            }
            return properties;
        }
        return null;
    }

    @Override
    public void onSelect(Object actionId, Object label, Object image,
            Double visibleOn) {
        // Upsert: the table is created on first use, any row with the same ACTIONID is deleted,
        // then a fresh row is inserted, so a repeated selection never hits the primary-key
        // constraint. actionId must be a String for the lookup's cast.
        if (actionDb != null) {
            try {
                actionDb
                        .execSQL(
                                "CREATE TABLE IF NOT EXISTS "
                                        +
                                        "ACTIONS(ACTIONID VARCHAR PRIMARY KEY, LABEL VARCHAR,IMAGE VARCHAR, VISIBLEON INTEGER);");
                Cursor actionSelect = actionDb
                        .rawQuery(
                                "SELECT * FROM ACTIONS WHERE ACTIONID = ?;"
                                , new String[] { (String) actionId });
                if (actionSelect != null && actionSelect.getCount() > 0) {
                    actionDb.execSQL(new StringBuilder()
                            .append(
                                    "DELETE FROM "
                                            +
                                            "ACTI"
                                            + "ONS WHERE ACTIONID = ?;")
                            .toString(), new Object[] { actionId });
                }
                actionDb.execSQL(new StringBuilder()
                        .append(
                                "INSERT INTO "
                                        +
                                        "ACTIONS(ACTIONID, LABEL, IMAGE, VISIBLEON) VALUES (?,?,?,?);")
                        .toString(), new Object[] { actionId, label, image,
                            visibleOn });
            } catch (SQLException e) {
            }
        }
    }
    
    @Override
    public void onClose(Object categoryId) {
        // Records the category id once: a repeated call finds the existing row and inserts
        // nothing, which the primary key on CATEGORYID requires. getCategoryActions checks this
        // registration before reading CATEGORIES.
        if (actionDb != null) {
            try {
                actionDb
                        .execSQL(
                                "CR"
                                        +
                                        "EATE TABLE IF NOT EXISTS " + "RE"
                                        +
                                        "GISTERS(CATEGORYID VARCHAR PRIMARY KEY);")
                        ;
                Cursor registerSelect = actionDb
                        .rawQuery(
                                "S"
                                        +
                                        "ELECT * FROM REGISTERS WHERE CATEG"
                                        + "ORYID = ?;", new String[] { (String) categoryId });
                // A null cursor is treated the same as no matching row.
                if (registerSelect == null || registerSelect.getCount() == 0) {
                    actionDb
                            .execSQL(
                                    "INSERT INTO " + "REGI"
                                            +
                                            "STERS (CATEGORYID) VALUES (?);", new Object[] { categoryId })
                            ;
                }
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void onData(Hashtable<String, Object> propertyBag, Object categoryId) {
        // Writes every property-bag entry under the category, replacing an existing (CATEGORYID,
        // KEY) row by deleting it and then inserting. An SQLException ends the loop, leaving the
        // entries already written in place and the rest unwritten.
        if (actionDb != null) {
            Iterator<String> actionIterator = propertyBag.keySet().iterator();
            String actionKey;
            Object actionValue;
            try {
                actionDb
                        .execSQL(
                                "CREATE TABLE IF NOT EXISTS "
                                        +
                                        "PROPERTIES(CATEGORYID VARCHAR, KEY VARCHAR, VALUE VARCHAR,PRIMARY KEY(CATEGORYID, KEY));")
                        ;
                while (actionIterator.hasNext()) {
                    actionKey = actionIterator.next();
                    actionValue = propertyBag.get(actionKey);
                    Cursor propSelect = actionDb
                            .rawQuery(
                                    "SE" + "LECT * FROM PROPERTIES WHERE CATEGOR"
                                            + "YID = ? AND KEY = ?;",
                                    new String[] { (String) categoryId, actionKey });
                    if (propSelect.getCount() > 0) {
                        actionDb
                                .execSQL(
                                        "DELETE FROM " + "P"
                                                +
                                                "ROPERTIES WHERE CATEGORYID = ? AND KEY = ?;",
                                        new Object[] { categoryId, actionKey });
                    }
                    actionDb
                            .execSQL(
                                    "INSERT" + " INTO PROPERTIES (" + "CATEGORYID"
                                            + ", KE" + "Y, VALU"
                                            + "E) VALUES" + " (?,?"
                                            + ",?);",
                                    new Object[] { categoryId, actionKey, actionValue });
                }
            } catch (SQLException e) {
            }
        }
    }

    @Override
    public void onError(Object categoryId, String actionIds) {
        // CATEGORIES has no primary key, so deleting any existing row before inserting is what
        // keeps one row per category. actionIds is the colon-separated list that
        // getCategoryActions later splits.
        if (actionDb != null) {
            try {
                actionDb
                        .execSQL(
                                "CREAT"
                                        +
                                        "E TABLE IF NOT EXISTS " + "CATEG"
                                        + "ORIES(CATE" + "GORYID VARCHA"
                                        + "R, ACTIONIDS V"
                                        + "ARCHAR);")
                        ;
                Cursor categorySelect = actionDb
                        .rawQuery(
                                "SELE"
                                        +
                                        "CT * FROM CATE" + "GORIES WHE"
                                        + "RE CATEGORYI" + "D = ?;", new String[] { (String) categoryId });
                if (categorySelect != null && categorySelect.getCount() > 0) {
                    actionDb
                            .execSQL(
                                    "DELETE F"
                                            +
                                            "ROM CA" + "TEGORIES WHERE CATE"
                                            + "GORYID = ?;", new Object[] { categoryId })
                            ;
                }
                actionDb
                        .execSQL(
                                "INS" + "ERT INTO CATEGOR"
                                        +
                                        "IES (CATEGORYID, A" + "CTIONIDS)"
                                        + " VALUES (?,?);",
                                new Object[] { categoryId, actionIds });
            } catch (SQLException e) {
            }
        }
    }

    // Throws a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so this unchecked cast lets the
        // original throwable, checked or not, propagate unchanged; the return type only lets
        // callers write throw rethrow(e).
        throw (T) thrown;
    }
}
