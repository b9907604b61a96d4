/*
 * Lets script code run SQL against an IKonySQLDatabase. It opens or creates the database file,
 * runs single statements, turns cursor rows into LuaTable rows inside a LuaTableList result, sorts
 * SQL text into keyword groups, and queues transactions on a shared worker holder. The small
 * wrapper methods pass a fixed integer id to dispatch or dispatchStatic. Those two methods reduce
 * the id modulo a runtime key value and pick a switch case from the remainder. Instance state is
 * the database name, the optional key and the handle. The static fields (callbacks,
 * callbackThread, columnAliases, databaseDir, logTag) are shared by every instance.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.db.IKonySQLCursor;
import com.solvavo.api.db.IKonySQLDatabase;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.api.db.IKonySQLStatement;
import com.solvavo.vm.JSNull;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.LinkedHashMap;

/**
 * Each instance is tied to one database name and holds at most one open handle at a time. The
 * static fields are set up once in the static block and are read and replaced by instance code, so
 * all bridges in the process see the same worker holder, callback table, column type map and
 * directory.
 */
public class DatabaseBridge implements Serializable {
    /**
     * Filled once by the static block and then passed as the tag to every log call in this class,
     * at level 0 for messages and level 2 for stack traces.
     */
    private static String logTag = "";
    /**
     * Taken from params[0] of the constructor. The open and create cases join it to databaseDir
     * with a separator to form the file path, so it is a file name relative to that directory.
     */
    private String databaseName = null;
    /**
     * Stays null until an open case creates a handle through createDatabase. The open-existing
     * case reuses a non-null handle. The create case always replaces it. The closing case closes
     * it and sets it back to null.
     */
    IKonySQLDatabase database = null;
    /**
     * Maps the Double value of a SqlTransaction's hashCode to that transaction. Two transactions
     * with the same hash share one key, so the later one replaces the earlier entry. The same
     * object also serves as the lock that guards replacement of callbackThread.
     */
    public static Hashtable<Double, SqlTransaction> callbacks;

    /**
     * Set lazily from LocaleSource.getDirectory() the first time an open or create case finds it
     * null. Because it is static, the first bridge to open fixes the directory for all later ones.
     */
    public static String databaseDir = null;
    /**
     * Created, but not started, by the static block. The queuing case replaces it with a fresh
     * holder whenever it is not alive, so the first queued transaction always gets a new holder.
     */
    public static ComponentHolder callbackThread = null;
    /**
     * When true, a query returns its rows even if the caller left params[3] out or set it to nil.
     */
    public boolean returnRows = false;
    /**
     * Maps a column name to the type text returned by convertString for the table named in the
     * last schema lookup. The map is cleared before each lookup and shared across instances, so a
     * lookup for one table replaces the types gathered for another.
     */
    private static LinkedHashMap<String, String> columnAliases = null;
    /**
     * Set only when the constructor gets a fifth parameter that is neither nil nor null. A
     * non-null value makes the implementation choice try the reflective class first, and it is
     * passed to both open calls.
     */
    private String encryptionKey = null;

    // Decodes the log tag and creates the shared state.
    static {
        // Both values come from ConstantKeys.value() XORed with a constant and then cast to short,
        // which keeps only the low 16 bits. The decoded text therefore depends on that runtime
        // value.
        short mask = (short) (ConstantKeys.value() ^ 0xffffb2c7);
        short offset = (short) (ConstantKeys.value() ^ 0xffffcccc);
        int[] chars = new int[18];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int code = reader.next();
            CharCodec codec = CharCodec.of(code);
            // Java precedence makes this key[i] ^ ((count * offset) + mask), because * and + bind
            // tighter than ^. For count 2 the shift is key[2] ^ (2*offset + mask). The modulo
            // keeps the index inside KeyTable.key however long the input is.
            chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ count * offset + mask));
            count++;
        }
        // Only the first count slots are used, so any unused tail of the fixed-size array is
        // dropped.
        logTag = new String(chars, 0, count);
        // The shared collections and the worker holder are made here, before any instance exists,
        // so instance code never finds them null.
        callbacks = new Hashtable<>();
        columnAliases = new LinkedHashMap<>();
        callbackThread = new ComponentHolder();
    }

    /**
     * params[0] must be a String, or the cast throws. params[4] is optional and read through
     * toString. Slots 1 to 3 are not read here. initialize runs last, so the case it selects
     * already sees databaseName and encryptionKey set.
     */
    public DatabaseBridge(Object[] params) {
        databaseName = (String) params[0];
        // The length check allows arrays with four or fewer slots. Both LuaNil.nil and Java null
        // count as no key, which leaves encryptionKey null.
        if (params.length > 4) {
            if (params[4] != LuaNil.nil && params[4] != null) {
                encryptionKey = params[4].toString();
            }
        }
        initialize();
    }

    static int initCount = 0;
    static int closeCount = 0;

    /**
     * Runs during construction through a fixed id, so any exception thrown by the selected case
     * propagates out of the constructor.
     */
    private void initialize() {
        dispatch(462164);
    }

    /**
     * Called by the garbage collector, and it forwards a fixed id to dispatch like the other
     * wrappers. An exception thrown there is not seen by any caller.
     */
    @Override
    protected void finalize() throws Throwable {
        dispatch(15);
    }

    /**
     * Passes two separate varargs elements, an Object[] and a boolean. That is the same shape the
     * queuing case casts from pMethodParams[0] and pMethodParams[1].
     */
    public void scheduleQuery(final Object[] args, final boolean batchUpdate) {
        dispatch(92434, args, batchUpdate);
    }

    /**
     * qry has the static type Object, so Java wraps it as the single varargs element even when it
     * is an array at runtime.
     */
    public Object processQuery(Object qry) {
        return dispatch(344048, qry);
    }

    /**
     * Here pMethodParams is already an Object[], so it becomes dispatch's varargs array as is. The
     * caller's elements arrive unwrapped at indices 0, 1 and so on.
     */
    public Object dispatchCall(int pMethodId, Object... pMethodParams) {
        return dispatch(pMethodId, pMethodParams);
    }

    // The method id is reduced by a runtime key to select the operation.
    private Object dispatch(int pMethodId, Object... pMethodParams) {
        // Java's % keeps the sign of the dividend, so a negative id gives a negative remainder
        // that matches no case and returns null from default. Cases that break instead of
        // returning fall through to the final return null.
        switch (pMethodId % (BuildInfo.value() ^ 0xda93f36f)) {
            case 1: {
                final Object[] args = (Object[]) pMethodParams[0];
                break;
            }
            // Runs one statement. params[1] is the SQL text, params[2] an optional LuaTable of
            // bind values, and params[3] an optional flag asking for rows. kss is used only for
            // the update, delete and insert paths. The returned LuaTableList always carries the
            // three preset keys.
            case 2: {
                final IKonySQLDatabase database = (IKonySQLDatabase) pMethodParams[0];
                final Object[] params = (Object[]) pMethodParams[1];
                IKonySQLStatement kss = (IKonySQLStatement) pMethodParams[2];
                String updateLogPrefix;
                {
                    short mask = (short) (XorKeyProviderA.value() ^ 0x3d10);
                    short offset = (short) (XorKeyProviderA.value() ^ 0x1de);
                    int[] chars = new int[11];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        // This form uses no key table: each position shifts the code point by mask
                        // + count - offset, so the shift grows by one per position.
                        chars[count] = codec.fromValue(mask + count + codec.toValue(code) - offset);
                        count++;
                    }
                    updateLogPrefix = new String(chars, 0, count);
                }
                String queryLogPrefix;
                {
                    short mask = (short) (XorKeyProviderA.value() ^ 0x4a84);
                    int[] chars = new int[19];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        // The shift here is 2*mask + count, added to each code point's value.
                        chars[count] = codec.fromValue(mask + mask + count + codec.toValue(code));
                        count++;
                    }
                    queryLogPrefix = new String(chars, 0, count);
                }
                // The raw SQL is logged before any prefix tests or bind handling, so it appears in
                // the log even when execution later fails.
                KonyApplication.yg().hmg(0, logTag, queryLogPrefix + params[1].toString());
                // The lower-case copy is used only for prefix tests. Execution always uses the
                // original params[1], so the case of string literals is kept.
                String sqlIgnoreCase = ((String) params[1]).toLowerCase();
                Object[] paramValues;
                // Bind values are used only when a third slot exists and holds something other
                // than null or nil. Otherwise paramValues stays null, and the later branches use
                // their no-argument forms.
                if (params.length > 2 && (params[2] != null && params[2] != LuaNil.nil)) {
                    LuaTable valuesTBl = (LuaTable) params[2];
                    // Only the list part of the LuaTable is read, in order. A table with keyed
                    // entries but an empty list gives a zero-length array, not null.
                    int size = valuesTBl.list.size();
                    paramValues = new Object[size];
                    for (int i = 0; i < size; i++) {
                        Object value1 = valuesTBl.list.elementAt(i);
                        // A list [1.0, nil, "a"] becomes {1.0, null, "a"}, so nil reaches the
                        // database as a SQL null.
                        value1 = value1 == LuaNil.nil ? null : value1;
                        paramValues[i] = value1;
                    }
                    KonyApplication.yg().hmg(0, logTag, StringDecoder3.decode("", (short) (BuildInfo.value() ^ 0xffffbc16)) + (LuaTable) params[2]);
                } else {
                    String noParamsMessage;
                    {
                        short mask = (short) (ConstantKeys.value() ^ 0xffffa7ad);
                        short offset = (short) (ConstantKeys.value() ^ 0xffffb83c);
                        int[] chars = new int[15];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            int value = codec.toValue(code);
                            // Precedence gives key[i] ^ (2*mask + count*offset), and that result
                            // is then added to the code point's value.
                            chars[count] = codec.fromValue((KeyTable.key[count % KeyTable.key.length] ^ mask + mask + count * offset) + value);
                            count++;
                        }
                        noParamsMessage = new String(chars, 0, count);
                    }
                    KonyApplication.yg().hmg(0, logTag, noParamsMessage);
                    // A null here, and not an empty array, is what makes the query path pass null
                    // args, the exec path call the single-argument execSQL, and the insert path
                    // bind nothing.
                    paramValues = null;
                }
                // Holds the row count under countKey. It starts at 0.0 because Lua numbers are
                // doubles, and it stays 0.0 unless rows are requested.
                LuaTable resultTBl = new LuaTable();
                String countKey;
                {
                    short mask = (short) (ConstantKeys.value() ^ 0xffff9e19);
                    short offset = (short) (ConstantKeys.value() ^ 0xfffff472);
                    int[] chars = new int[6];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ count * offset + mask));
                        count++;
                    }
                    countKey = new String(chars, 0, count);
                }
                resultTBl.setTable(countKey, new Double(0.0));
                // All three result keys are set before any branch runs. Every early return
                // therefore carries insertIdKey (nil), changeCountKey (0.0) and resultTableKey,
                // even on failure.
                LuaTableList result = new LuaTableList(this);
                String insertIdKey = KeyTable.unmask("", (short) (ConstantSourceY.value() ^ 0xffffa91f));
                result.setTable(insertIdKey, LuaNil.nil);
                String changeCountKey = StringDecoderB.decode("", (short) (XorKeyProviderA.value() ^ 0x2797), (short) (XorKeyProviderA.value() ^ 0x670));
                result.setTable(changeCountKey, new Double(0.0));
                String resultTableKey = StringDecoderB.reveal("", (short) (XorKeyProviderA.value() ^ 0x4053));
                result.setTable(resultTableKey, resultTBl);
                // Text that does not start with this prefix goes through the query, exec and
                // update branches below. Text that does start with it skips them all and reaches
                // the bind-and-executeInsert block at the end.
                if (!sqlIgnoreCase.startsWith(KeyTable.unshift("", (short) (XorKeyProviderA.value() ^ 0x6a68)))) {
                    String queryPrefix;
                    {
                        short mask = (short) (XorKeyProviderD.value() ^ 0x6675);
                        short offset = (short) (XorKeyProviderD.value() ^ 0x8d9);
                        int[] chars = new int[6];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[count] = codec.fromValue(mask + count + codec.toValue(code) + offset);
                            count++;
                        }
                        queryPrefix = new String(chars, 0, count);
                    }
                    // Only text starting with queryPrefix reaches rawQuery and the cursor
                    // handling. Everything else continues to the later prefix tests.
                    if (sqlIgnoreCase.startsWith(queryPrefix)) {
                        String[] paramValues1 = null;
                        // rawQuery takes string arguments, so each bind value goes through
                        // toString. An entry that was nil, and is now null, makes toString throw
                        // here, so query bind lists must not contain nil.
                        if (paramValues != null) {
                            paramValues1 = new String[paramValues.length];
                            for (int i = 0; i < paramValues.length; i++) {
                                paramValues1[i] = paramValues[i].toString();
                            }
                        }
                        IKonySQLCursor c = database.rawQuery((String) params[1], paramValues1);
                        // && binds tighter than ||, so this reads (length > 3 && params[3] != nil)
                        // || returnRows. A Java null in params[3] still passes the check, because
                        // only LuaNil.nil is excluded.
                        if (params.length > 3 && params[3] != LuaNil.nil || this.returnRows) {
                            // The count comes from the cursor before iteration and is stored as a
                            // Double, for example 3 rows becomes 3.0.
                            resultTBl.setTable(countKey, new Double(c.getCount()));
                            result.setTable(resultTableKey, resultTBl);
                            LuaTable tmpReturnTBL = new LuaTable();
                            // For an empty result moveToFirst is false and no rows are added, but
                            // setRows still runs below with an empty table.
                            if (c.moveToFirst()) {

                                int columnCount = c.getColumnCount();

                                Boolean loadColumnAlias = false;
                                // Without a windowed cursor the column types are read from the table schema.
                                if (!(c.isInstanceOfAbstractWindowedCursor())) {
                                    // loadColumnAliases parses the table name out of the SQL and
                                    // refills the shared columnAliases map. The branches below
                                    // take each column's type from that map instead of from the
                                    // cursor.
                                    loadColumnAliases(database, (String) params[1]);
                                    loadColumnAlias = true;
                                }

                                // do-while is used because moveToFirst has already moved to the
                                // first row, and a plain while on moveToNext would skip it.
                                do {
                                    LuaTable r = new LuaTable();
                                    String colName = null;
                                    Object colValue = null;
                                    for (int i = 0; i < columnCount; i++) {
                                        try {
                                            if (loadColumnAlias) {
                                                // The lookup is by result column name. A column that
                                                // is not in the table schema, such as an expression,
                                                // gives a null alias, so equalsIgnoreCase throws and
                                                // the catch below stores the string value instead.
                                                String alias = columnAliases.get(c.getColumnName(i));
                                                String stringType;
                                                {
                                                    short mask = (short) (ConstantSourceK.value() ^ 0xafd);
                                                    int[] chars = new int[4];
                                                    CodePointReader reader = new CodePointReader("");
                                                    int count = 0;
                                                    while (reader.hasNext()) {
                                                        int code = reader.next();
                                                        CharCodec codec = CharCodec.of(code);
                                                        chars[count] = codec.fromValue(mask + count + codec.toValue(code));
                                                        count++;
                                                    }
                                                    stringType = new String(chars, 0, count);
                                                }
                                                // Type comparisons ignore case, and the stored types
                                                // have already been passed through convertString.
                                                if (alias.equalsIgnoreCase(stringType)) {
                                                    colName = c.getColumnName(i);
                                                    colValue = c.getString(i);
                                                } else {
                                                    String doubleType;
                                                    {
                                                        short mask = (short) (ConstantSourceL.value() ^ 0x755);
                                                        int[] chars = new int[7];
                                                        CodePointReader reader = new CodePointReader("");
                                                        int count = 0;
                                                        while (reader.hasNext()) {
                                                            int code = reader.next();
                                                            CharCodec codec = CharCodec.of(code);
                                                            chars[count] = codec.fromValue(codec.toValue(code) - (mask + mask + count));
                                                            count++;
                                                        }
                                                        doubleType = new String(chars, 0, count);
                                                    }
                                                    // Two separate type texts both lead to Double
                                                    // handling. The second comparison runs only when the
                                                    // first one fails.
                                                    boolean isDouble = alias.equalsIgnoreCase(doubleType);
                                                    if (!isDouble) {
                                                        String secondDoubleType;
                                                        {
                                                            short mask = (short) (XorKeyProviderB.value() ^ 0xffff9620);
                                                            int[] chars = new int[4];
                                                            CodePointReader reader = new CodePointReader("");
                                                            int count = 0;
                                                            while (reader.hasNext()) {
                                                                int code = reader.next();
                                                                CharCodec codec = CharCodec.of(code);
                                                                chars[count] = codec.fromValue(mask + mask + mask + count + codec.toValue(code));
                                                                count++;
                                                            }
                                                            secondDoubleType = new String(chars, 0, count);
                                                        }
                                                        isDouble = alias.equalsIgnoreCase(secondDoubleType);
                                                    }
                                                    if (isDouble) {
                                                        // parseDouble throws on a SQL null or on text that
                                                        // is not numeric. Either failure lands in the catch
                                                        // below, which stores getString for that column.
                                                        colValue = Double.parseDouble(c.getString(i));
                                                        colName = c.getColumnName(i);
                                                    } else {
                                                        String blobType = StringDecoderB2.decode("", (short) (ConstantKeys.value() ^ 0xffffc78f));
                                                        if (alias.equalsIgnoreCase(blobType)) {
                                                            colName = c.getColumnName(i);
                                                            colValue = c.getBlob(i);
                                                        } else {
                                                            String nullType;
                                                            {
                                                                short mask = (short) (ConstantSourceY.value() ^ 0xffffe220);
                                                                short offset = (short) (ConstantSourceY.value() ^ 0xffffa64e);
                                                                int[] chars = new int[4];
                                                                CodePointReader reader = new CodePointReader("");
                                                                int count = 0;
                                                                while (reader.hasNext()) {
                                                                    int code = reader.next();
                                                                    CharCodec codec = CharCodec.of(code);
                                                                    chars[count] = codec.fromValue(codec.toValue(code) - (mask + count) - offset);
                                                                    count++;
                                                                }
                                                                nullType = new String(chars, 0, count);
                                                            }
                                                            if (alias.equalsIgnoreCase(nullType)) {
                                                                colName = c.getColumnName(i);
                                                                // JSNull.jsNull is stored as a distinct marker, not
                                                                // Java null, so script code can tell this column
                                                                // apart from a missing one.
                                                                colValue = JSNull.jsNull;
                                                            } else {
                                                                // Any type not matched above is read as a string, so
                                                                // unknown schema types still produce a value.
                                                                colName = c.getColumnName(i);
                                                                colValue = c.getString(i);
                                                            }
                                                        }
                                                    }
                                                }
                                            } else {
                                                // The cursor's own type checks are tried in order:
                                                // long, float, blob, null, then string. The first
                                                // match wins. Float columns are read with getFloat,
                                                // which returns float precision rather than double.
                                                if (c.isLong(i)) {
                                                    colName = c.getColumnName(i);
                                                    colValue = c.getLong(i);
                                                } else if (c.isFloat(i)) {
                                                    colName = c.getColumnName(i);
                                                    colValue = c.getFloat(i);
                                                } else if (c.isBlob(i)) {
                                                    colName = c.getColumnName(i);
                                                    colValue = c.getBlob(i);
                                                } else if (c.isNull(i)) {
                                                    colName = c.getColumnName(i);
                                                    colValue = JSNull.jsNull;
                                                } else {
                                                    colName = c.getColumnName(i);
                                                    colValue = c.getString(i);
                                                }
                                            }
                                            r.setTable(colName, colValue);
                                        } catch (Exception e) {
                                            // Any failure while converting one column stores that
                                            // column's getString value instead. The row still gets
                                            // a value for every column, and one bad column does
                                            // not stop the query.
                                            r.setTable(c.getColumnName(i), c.getString(i));
                                        }
                                    }
                                    // Rows are appended in cursor order, so tmpReturnTBL keeps the
                                    // order the SQL produced.
                                    tmpReturnTBL.add(r);
                                } while (c.moveToNext());
                            }
                            // Rows are attached only inside the rows-requested branch. When rows
                            // are not asked for, the result carries just the preset keys.
                            result.setRows(tmpReturnTBL);
                        }

                        // The cursor is closed on both the rows and no-rows paths before the
                        // result is returned.
                        c.close();
                        return result;
                    }
                    // Text starting with either the FieldNameBuilder prefix or otherPrefix skips
                    // execSQL and goes to executeUpdateDelete below. All other text runs through
                    // execSQL.
                    if (!sqlIgnoreCase.startsWith(FieldNameBuilder.decode("", (short) (XorKeyProviderB.value() ^ 0xfffffd52), (short) (XorKeyProviderB.value() ^ 0xffffe6b4)))) {
                        String otherPrefix;
                        {
                            short mask = (short) (XorKeyProviderA.value() ^ 0x93e);
                            int[] chars = new int[6];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int code = reader.next();
                                CharCodec codec = CharCodec.of(code);
                                // Precedence gives key[i] ^ (mask + count), and that is subtracted
                                // from each code point's value.
                                chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ mask + count));
                                count++;
                            }
                            otherPrefix = new String(chars, 0, count);
                        }
                        if (!sqlIgnoreCase.startsWith(otherPrefix)) {
                            // With bind values the Object[] overload is used. Without them the
                            // single-argument form runs the text as is.
                            if (paramValues != null) {
                                database.execSQL((String) params[1], paramValues);
                            } else {
                                database.execSQL((String) params[1]);
                            }
                            // The change count is read from getLastChangeCount only when
                            // KonyMain.zy is below 11. Otherwise changeCountKey keeps its preset
                            // 0.0.
                            if (KonyMain.zy < 11) {
                                result.setTable(changeCountKey, (double) database.getLastChangeCount());
                            }
                            return result;
                        }
                    }
                    try {
                        // executeUpdateDelete returns the number of affected rows, which is stored
                        // as a Double, so 4 becomes 4.0.
                        int changeCount = kss.executeUpdateDelete(database, (String) params[1], paramValues);
                        result.setTable(changeCountKey, (double) changeCount);
                        KonyApplication.yg().hmg(0, logTag, updateLogPrefix + KonyMain.zy + TagBuilder.decode("", (short) (BuildInfo.value() ^ 0xffffa91d), (short) (BuildInfo.value() ^ 0xffff9957)) + changeCount);
                        return result;
                    } catch (Exception e) {
                        // On failure the message goes out at level 0 and the stack trace at level
                        // 2. The preset result, with a change count of 0.0, is then returned
                        // instead of throwing, so callers see no exception.
                        String failureMessage;
                        {
                            short mask = (short) (BuildInfo.value() ^ 0xffff8c19);
                            short offset = (short) (BuildInfo.value() ^ 0xffffb488);
                            int[] chars = new int[43];
                            CodePointReader reader = new CodePointReader("");
                            int count = 0;
                            while (reader.hasNext()) {
                                int code = reader.next();
                                CharCodec codec = CharCodec.of(code);
                                chars[count] = codec.fromValue(mask + count + codec.toValue(code) - offset);
                                count++;
                            }
                            failureMessage = new String(chars, 0, count);
                        }
                        KonyApplication.yg().hmg(0, logTag, updateLogPrefix + KonyMain.zy + failureMessage);
                        KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(e));
                        return result;
                    }
                }
                // Bind positions start at 1, so paramValues[0] goes to position 1 and
                // paramValues[2] to position 3. A null array binds nothing.
                if (paramValues != null) {
                    for (int i = 0, len = paramValues.length; i < len; i++) {
                        kss.bindObjectToProgram(i + 1, paramValues[i]);
                    }
                }
                // The row id returned by executeInsert is stored as a Double. The change count is
                // then set to exactly 1.0, whatever executeInsert returned.
                long insertedRowId = kss.executeInsert();
                result.setTable(insertIdKey, new Double(insertedRowId));
                result.setTable(changeCountKey, new Double(1.0));
                return result;
            }

            // Returns the open database's version as a String when the type text ends with
            // versionSuffix, and null for any other type. It requires this.database to be
            // non-null.
            case 3: {
                String type = (String) pMethodParams[0];
                String versionSuffix;
                {
                    short mask = (short) (ConstantSourceY.value() ^ 0xffffa0c0);
                    int[] chars = new int[7];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(mask + mask + count + codec.toValue(code));
                        count++;
                    }
                    versionSuffix = new String(chars, 0, count);
                }
                if (type.endsWith(versionSuffix)) {
                    // Concatenating with an empty string turns the version number into text, for
                    // example 3 becomes "3".
                    return "" + this.database.getVersion();
                }
                return null;
            }
            // queryTBLs[1] is passed through untouched. Slots 2 and 3 are optional, and a short
            // array, null or nil in either slot becomes Java null before SqlTransaction is built.
            case 4: {
                final Object[] queryTBLs = (Object[]) pMethodParams[0];
                boolean transaction = (boolean) pMethodParams[1];
                Object paramValuesTBL = (queryTBLs.length > 2 && (queryTBLs[2] != null && queryTBLs[2] != LuaNil.nil)) ? queryTBLs[2] : null;
                Object calback = (queryTBLs.length > 3 && (queryTBLs[3] != null && queryTBLs[3] != LuaNil.nil)) ? queryTBLs[3] : null;
                SqlTransaction sqlTrans = new SqlTransaction(DatabaseBridge.this, DatabaseBridge.this, queryTBLs[1], paramValuesTBL, calback, transaction);
                // The put runs outside the synchronized block and relies on Hashtable's own
                // per-call locking. Keys come from hashCode, so they are not guaranteed to be
                // unique.
                DatabaseBridge.callbacks.put(new Double(sqlTrans.hashCode()), sqlTrans);
                // Holding the callbacks lock means two callers cannot both see a dead holder and
                // each start a new one.
                synchronized (DatabaseBridge.callbacks) {
                    // A holder that is no longer alive is replaced and started rather than
                    // restarted. A live holder only gets the new transaction added to its queue.
                    if (!callbackThread.isAlive()) {
                        callbackThread = new ComponentHolder();
                        callbackThread.enqueue(sqlTrans);
                        callbackThread.start();
                    } else {
                        callbackThread.enqueue(sqlTrans);
                    }
                }
                break;
            }

            // Chooses the database implementation. With a key set, it tries to load a class by
            // name through reflection, which needs a public no-argument constructor. Any failure
            // there is logged, and it falls back to SqliteDatabaseWrapper, which is also the only
            // choice when no key is set.
            case 9: {
                IKonySQLDatabase db = null;
                if (this.encryptionKey != null) {
                    String className = StringDecoderB2.decode("", (short) (XorKeyProviderA.value() ^ 0x60be));
                    try {
                        db = (IKonySQLDatabase) Class.forName(className).newInstance();
                    } catch (Exception ex) {
                        // The reflective failure is logged but not rethrown, so a missing class
                        // silently leads to the plain wrapper.
                        KonyApplication.yg().hmg(0, logTag, MessageDecoder.decode("", (short) (ConstantSourceK.value() ^ 0xb7), (short) (ConstantSourceK.value() ^ 0x2fe2)));
                        KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(ex));
                    }
                }
                if (db == null) {
                    db = new SqliteDatabaseWrapper();
                }
                return db;
            }

            case 10: {
                // Classifies SQL text. It upper-cases the text and tests whether it contains
                // keywords from three groups, in the order ddl, select, insert. The first group
                // with a hit decides the return value, and text with no hit comes back
                // upper-cased.
                final String sql = ((String) pMethodParams[0]).toUpperCase();
                String ddlKeyword9;
                {
                    short mask = (short) (XorKeyProviderA.value() ^ 0x4469);
                    short offset = (short) (XorKeyProviderA.value() ^ 0x2753);
                    int[] chars = new int[7];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        // This form subtracts mask + count and adds offset back, so the shift
                        // changes by one per position.
                        chars[count] = codec.fromValue(codec.toValue(code) - (mask + count) + offset);
                        count++;
                    }
                    ddlKeyword9 = new String(chars, 0, count);
                }
                String ddlKeyword10;
                {
                    short mask = (short) (ConstantSourceL.value() ^ 0x5cd);
                    int[] chars = new int[7];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ mask + count));
                        count++;
                    }
                    ddlKeyword10 = new String(chars, 0, count);
                }
                String ddlKeyword0 = TagBuilder.decode("", (short) (ConstantKeys.value() ^ 0xffffbb5f), (short) (ConstantKeys.value() ^ 0xffff9fa5));
                String ddlKeyword1;
                {
                    short mask = (short) (ConstantSourceK.value() ^ 0x617a);
                    short offset = (short) (ConstantSourceK.value() ^ 0x71fb);
                    int[] chars = new int[7];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(mask + count + codec.toValue(code) - offset);
                        count++;
                    }
                    ddlKeyword1 = new String(chars, 0, count);
                }
                String ddlKeyword2 = KeyTable.unscramble("", (short) (XorKeyProviderB.value() ^ 0xffffb095));
                String ddlKeyword3;
                {
                    short mask = (short) (ConstantSourceK.value() ^ 0x3e54);
                    int[] chars = new int[8];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        // The shift here is mask XOR the position, added to the code point's
                        // value, so it does not grow steadily.
                        chars[count] = codec.fromValue((mask ^ count) + codec.toValue(code));
                        count++;
                    }
                    ddlKeyword3 = new String(chars, 0, count);
                }
                String ddlKeyword4;
                {
                    short mask = (short) (XorKeyProviderB.value() ^ 0xffff9ac8);
                    short offset = (short) (XorKeyProviderB.value() ^ 0xffffa8c5);
                    int[] chars = new int[9];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        int value = codec.toValue(code);
                        // Precedence gives key[i] ^ (2*mask + count*offset), and that result is
                        // added to each value.
                        chars[count] = codec.fromValue((KeyTable.key[count % KeyTable.key.length] ^ mask + mask + count * offset) + value);
                        count++;
                    }
                    ddlKeyword4 = new String(chars, 0, count);
                }
                String ddlKeyword5;
                {
                    short mask = (short) (XorKeyProviderA.value() ^ 0x6540);
                    short offset = (short) (XorKeyProviderA.value() ^ 0x3247);
                    int[] chars = new int[6];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ count * offset + mask));
                        count++;
                    }
                    ddlKeyword5 = new String(chars, 0, count);
                }
                String ddlKeyword6;
                {
                    short mask = (short) (XorKeyProviderB.value() ^ 0xffff8966);
                    int[] chars = new int[16];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (mask + mask + mask + count));
                        count++;
                    }
                    ddlKeyword6 = new String(chars, 0, count);
                }
                String ddlKeyword7;
                {
                    short mask = (short) (XorKeyProviderA.value() ^ 0x3b9b);
                    short offset = (short) (XorKeyProviderA.value() ^ 0x4c4b);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        // Precedence gives (count*offset) ^ mask, so the position is scaled before
                        // the XOR.
                        chars[count] = codec.fromValue((count * offset ^ mask) + codec.toValue(code));
                        count++;
                    }
                    ddlKeyword7 = new String(chars, 0, count);
                }
                String ddlKeyword8;
                {
                    short mask = (short) (XorKeyProviderB.value() ^ 0xffffe91b);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        int value = codec.toValue(code);
                        chars[count] = codec.fromValue((KeyTable.key[count % KeyTable.key.length] ^ mask + mask + count) + value);
                        count++;
                    }
                    ddlKeyword8 = new String(chars, 0, count);
                }
                // Every hit in this group returns the same label, so the order of entries affects
                // only how many comparisons run, not the result.
                String[] ddl = new String[]{ddlKeyword0, ddlKeyword1, ddlKeyword2, ddlKeyword3, ddlKeyword4, ddlKeyword5, ddlKeyword6, ddlKeyword7, ddlKeyword8, ddlKeyword9, ddlKeyword10};

                String selectKeyword8;
                {
                    short mask = (short) (XorKeyProviderD.value() ^ 0x1570);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (mask + count));
                        count++;
                    }
                    selectKeyword8 = new String(chars, 0, count);
                }
                String selectKeyword9 = StringDecoder.decode("", (short) (XorKeyProviderD.value() ^ 0xfbe), (short) (XorKeyProviderD.value() ^ 0x1b4a));
                String selectKeyword0;
                {
                    short mask = (short) (ConstantSourceY.value() ^ 0xffffda43);
                    int[] chars = new int[9];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(mask + count + codec.toValue(code));
                        count++;
                    }
                    selectKeyword0 = new String(chars, 0, count);
                }
                String selectKeyword1 = KeyTable.unpack("", (short) (XorKeyProviderB.value() ^ 0xffffea4e));
                String selectKeyword2 = StringDecoderB2.reveal("", (short) (XorKeyProviderB.value() ^ 0xfffff671));
                String selectKeyword3;
                {
                    short mask = (short) (ConstantSourceK.value() ^ 0x211e);
                    int[] chars = new int[5];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (mask ^ count));
                        count++;
                    }
                    selectKeyword3 = new String(chars, 0, count);
                }
                String selectKeyword4;
                {
                    short mask = (short) (ConstantKeys.value() ^ 0xffffcabd);
                    short offset = (short) (ConstantKeys.value() ^ 0xffffd11b);
                    int[] chars = new int[16];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (mask + count) - offset);
                        count++;
                    }
                    selectKeyword4 = new String(chars, 0, count);
                }
                String selectKeyword5 = FieldNameBuilder.decode("", (short) (ConstantSourceY.value() ^ 0xffff9da5), (short) (ConstantSourceY.value() ^ 0xffffb08c));
                String selectKeyword6;
                {
                    short mask = (short) (XorKeyProviderB.value() ^ 0xfffff536);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ mask + count));
                        count++;
                    }
                    selectKeyword6 = new String(chars, 0, count);
                }
                String selectKeyword7;
                {
                    short mask = (short) (ConstantKeys.value() ^ 0xffffae70);
                    short offset = (short) (ConstantKeys.value() ^ 0xffffb4ca);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (count * offset ^ mask));
                        count++;
                    }
                    selectKeyword7 = new String(chars, 0, count);
                }
                String[] select = new String[]{selectKeyword0, selectKeyword1, selectKeyword2, selectKeyword3, selectKeyword4, selectKeyword5, selectKeyword6, selectKeyword7, selectKeyword8, selectKeyword9};

                String insertKeyword3;
                {
                    short mask = (short) (ConstantSourceK.value() ^ 0x5625);
                    short offset = (short) (ConstantSourceK.value() ^ 0xec7);
                    int[] chars = new int[5];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(mask + count + codec.toValue(code) - offset);
                        count++;
                    }
                    insertKeyword3 = new String(chars, 0, count);
                }
                String insertKeyword4;
                {
                    short mask = (short) (BuildInfo.value() ^ 0xfffffd02);
                    int[] chars = new int[7];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(mask + mask + count + codec.toValue(code));
                        count++;
                    }
                    insertKeyword4 = new String(chars, 0, count);
                }
                String insertKeyword0;
                {
                    short mask = (short) (XorKeyProviderD.value() ^ 0x59f3);
                    int[] chars = new int[4];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue((mask ^ count) + codec.toValue(code));
                        count++;
                    }
                    insertKeyword0 = new String(chars, 0, count);
                }
                String insertKeyword1 = StringDecoderE.decode("", (short) (ConstantKeys.value() ^ 0xffffc010), (short) (ConstantKeys.value() ^ 0xfffffadb));
                String insertKeyword2;
                {
                    short mask = (short) (XorKeyProviderB.value() ^ 0xffffc6a8);
                    short offset = (short) (XorKeyProviderB.value() ^ 0xffff8d8a);
                    int[] chars = new int[16];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ count * offset + mask));
                        count++;
                    }
                    insertKeyword2 = new String(chars, 0, count);
                }
                String[] insert = new String[]{insertKeyword0, insertKeyword1, insertKeyword2, insertKeyword3, insertKeyword4};

                // contains is used rather than startsWith, so a keyword anywhere in the text
                // matches, including inside a literal or a name. Text matching both a ddl and a
                // select keyword returns the ddl label.
                for (int i = 0; i < ddl.length; i++) {
                    if (sql.contains(ddl[i])) {
                        return KeyTable.unmask("", (short) (XorKeyProviderB.value() ^ 0xffffa8c6));
                    }
                }

                for (int i = 0; i < select.length; i++) {
                    if (sql.contains(select[i])) {
                        return StringDecoderB.decode("", (short) (ConstantKeys.value() ^ 0xffff90d2), (short) (ConstantKeys.value() ^ 0xffffb8a5));
                    }
                }

                for (int i = 0; i < insert.length; i++) {
                    if (sql.contains(insert[i])) {
                        // The insert group returns its first keyword itself, not a separate label,
                        // whichever insert keyword matched.
                        return insertKeyword0;
                    }
                }

                // With no match the upper-cased text is returned, so the caller gets a normalized
                // copy, not null.
                return sql;
            }
            case 11: {
                // The Boolean is unboxed, so a null argument throws instead of meaning not
                // encrypted.
                final boolean IsEncrypted = (Boolean) pMethodParams[0];
                // An existing handle is reused and opened again, so repeated calls act on the same
                // object rather than making new ones.
                if (this.database == null) {
                    this.database = createDatabase();
                }
                if (DatabaseBridge.databaseDir == null) {
                    DatabaseBridge.databaseDir = LocaleSource.getDirectory();
                }
                IKonySQLDatabase db = this.database;
                String separator;
                {
                    short mask = (short) (XorKeyProviderA.value() ^ 0x3654);
                    int[] chars = new int[1];
                    CodePointReader reader = new CodePointReader("");
                    int count = 0;
                    while (reader.hasNext()) {
                        int code = reader.next();
                        CharCodec codec = CharCodec.of(code);
                        int value = codec.toValue(code);
                        chars[count] = codec.fromValue((KeyTable.key[count % KeyTable.key.length] ^ mask + mask + count) + value);
                        count++;
                    }
                    separator = new String(chars, 0, count);
                }
                // The path is databaseDir, then separator, then databaseName. The encryptionKey
                // field and the IsEncrypted flag are passed on together, and the key may be null.
                db.openDatabase(DatabaseBridge.databaseDir + separator + this.databaseName, this.encryptionKey, IsEncrypted);
                return this.database;
            }
            case 12: {
                final IKonySQLDatabase database = (IKonySQLDatabase) pMethodParams[0];
                // Loads the column types for the table named in the SQL into columnAliases. The
                // SQL is lower-cased first, so the marker search ignores case.
                final String sql = ((String) pMethodParams[1]).toLowerCase();
                String strTableName = KeyTable.unshift("", (short) (ConstantSourceY.value() ^ 0xffff906d));
                // If the marker is missing, indexOf gives -1, and pos becomes the marker length
                // minus one. With a marker length of 6, substring starts at index 5 of the SQL.
                int tableIndex = sql.indexOf(strTableName);
                int pos = tableIndex + strTableName.length();
                String tabName = sql.substring(pos).trim();
                int bopi = tabName.indexOf(StringDecoder.decode("", (short) (ConstantSourceL.value() ^ 0x50b7), (short) (ConstantSourceL.value() ^ 0x3094)));
                // The test is > 0, not >= 0, so a cut marker at index 0 or a missing one leaves
                // tabName whole.
                if (bopi > 0) {
                    tabName = tabName.substring(0, bopi).trim();
                }
                // The map is cleared before the query runs. On failure it holds only the entries
                // added before the exception, possibly none.
                columnAliases.clear();
                IKonySQLCursor cursor = null;
                try {
                    String strSql = KeyTable.reveal("", (short) (ConstantKeys.value() ^ 0xffff822a)) + tabName;
                    String sqlSuffix;
                    {
                        short mask = (short) (ConstantSourceY.value() ^ 0xfffff250);
                        int[] chars = new int[1];
                        CodePointReader reader = new CodePointReader("\n");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[count] = codec.fromValue(codec.toValue(code) - (mask + mask + count));
                            count++;
                        }
                        sqlSuffix = new String(chars, 0, count);
                    }
                    // The suffix is appended to the built statement before rawQuery runs with no
                    // arguments.
                    cursor = database.rawQuery(strSql + sqlSuffix, null);
                    int colNameIndex = cursor.getColumnIndex(StringDecoderB2.reveal("", (short) (ConstantSourceL.value() ^ 0x916)));
                    String typeColumn;
                    {
                        short mask = (short) (ConstantSourceY.value() ^ 0xffffec3d);
                        int[] chars = new int[4];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[count] = codec.fromValue(codec.toValue(code) - (mask ^ count));
                            count++;
                        }
                        typeColumn = new String(chars, 0, count);
                    }
                    int colAliasIndex = cursor.getColumnIndex(typeColumn);
                    // Starting from the position before the first row, moveToNext visits every row
                    // of the schema result once.
                    while (cursor.moveToNext()) {
                        String columnName = cursor.getString(colNameIndex);
                        String columnType = cursor.getString(colAliasIndex);
                        // Types go through convertString before storing, so the comparisons in the
                        // row loop match against that form.
                        columnType = convertString(columnType);
                        columnAliases.put(columnName, columnType);
                    }
                    // The cursor is closed on the success path here. The failure path closes it in
                    // the catch only when it was opened.
                    cursor.close();
                } catch (Exception ex) {
                    // Failure is logged with the parsed table name and not rethrown. The row loop
                    // then continues with whatever the map holds, and columns without an entry
                    // fall back to strings.
                    String failureMessage;
                    {
                        short mask = (short) (XorKeyProviderD.value() ^ 0x4816);
                        short offset = (short) (XorKeyProviderD.value() ^ 0x2940);
                        int[] chars = new int[50];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[count] = codec.fromValue(codec.toValue(code) - (mask + count) - offset);
                            count++;
                        }
                        failureMessage = new String(chars, 0, count);
                    }
                    KonyApplication.yg().hmg(0, logTag, failureMessage + tabName);
                    KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(ex));
                    if (cursor != null) {
                        cursor.close();
                    }
                }
                break;
            }
            case 14: {
                // Creates or opens the database file once and closes it straight away. The caller
                // gets no handle back, and an ignorable failure returns null after logging.
                try {
                    if (DatabaseBridge.databaseDir == null) {
                        DatabaseBridge.databaseDir = LocaleSource.getDirectory();
                    }
                    // A new handle replaces this.database on every call, and close below leaves
                    // the field pointing at the closed handle. A later open-existing call reuses
                    // that object because the field is not null.
                    IKonySQLDatabase db = this.database = createDatabase();
                    String separator = FieldNameBuilder.decode("", (short) (BuildInfo.value() ^ 0xfffff70c), (short) (BuildInfo.value() ^ 0xffffb879));
                    db.openOrCreateDatabase(DatabaseBridge.databaseDir + separator + this.databaseName, this.encryptionKey);
                    this.database.close();
                    return null;
                } catch (IKonySQLException e) {
                    // The first catch clause handles IKonySQLException. The throw below comes out
                    // of a catch clause, so the sibling catch (Exception e) never sees it and the
                    // exception reaches the caller unchanged.
                    String message = e.getMessage();
                    String ignoredMarker;
                    {
                        short mask = (short) (ConstantSourceY.value() ^ 0xffffd671);
                        int[] chars = new int[4];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[count] = codec.fromValue(codec.toValue(code) - (KeyTable.key[count % KeyTable.key.length] ^ mask + count));
                            count++;
                        }
                        ignoredMarker = new String(chars, 0, count);
                    }
                    // Only exceptions whose message contains the marker text are logged and
                    // swallowed. Any other IKonySQLException is rethrown as is.
                    if (!message.contains(ignoredMarker)) {
                        throw e;
                    }
                    String notice;
                    {
                        short mask = (short) (XorKeyProviderA.value() ^ 0x68d6);
                        short offset = (short) (XorKeyProviderA.value() ^ 0x4997);
                        int[] chars = new int[52];
                        CodePointReader reader = new CodePointReader("");
                        int count = 0;
                        while (reader.hasNext()) {
                            int code = reader.next();
                            CharCodec codec = CharCodec.of(code);
                            chars[count] = codec.fromValue(codec.toValue(code) - (count * offset ^ mask));
                            count++;
                        }
                        notice = new String(chars, 0, count);
                    }
                    KonyApplication.yg().hmg(0, logTag, notice + e.getMessage());
                } catch (Exception e) {
                    // Any other failure logs its stack first and is then rethrown as
                    // DatabaseOpenException carrying only the original exception's toString text.
                    KonyApplication.yg().hmg(2, logTag, Log.getStackTraceString(e));
                    throw new DatabaseOpenException(e.toString());
                }
                break;
            }
            case 15: {
                // The null check and the reset make repeated calls harmless, so a second call does
                // nothing.
                if (database != null) {
                    database.close();
                    database = null;
                }
                break;
            }
            // A remainder with no matching case returns null, the same value that breaking cases
            // reach below.
            default:
                return null;
        }
        return null;
    }

    /**
     * The Boolean is boxed into the varargs array and passed on to dispatch.
     */
    private IKonySQLDatabase getConnection(boolean IsEncrypted) {
        return (IKonySQLDatabase) dispatch(292706, IsEncrypted);
    }

    /**
     * The cast expects the selected case to return an IKonySQLDatabase or null.
     */
    private IKonySQLDatabase createDatabase() {
        return (IKonySQLDatabase) dispatch(20549);
    }

    /**
     * Goes through the static dispatcher, so this works without an instance.
     */
    static String getLogTag() {
        return (String) dispatchStatic(292701);
    }

    /**
     * Uses the same modulus as dispatch, but only holds cases that need no instance of their own.
     * Instance work is reached by casting pMethodParams[0]. Unmatched remainders return null.
     */
    public static Object dispatchStatic(int pMethodId, Object... pMethodParams) {
        switch (pMethodId % (BuildInfo.value() ^ 0xda93f36f)) {

            case 5: {
                // pMethodParams[0] must be a DatabaseBridge. Calling its private getConnection
                // runs the instance's own dispatch, so static callers can reach instance open
                // logic.
                return ((DatabaseBridge) pMethodParams[0]).getConnection((Boolean) pMethodParams[1]);
            }

            case 6: {
                return logTag;
            }

            // pMethodParams[0] is an Object[] whose slot 1 is a LuaTableList and slot 2 a Double
            // index. intValue truncates the index, so 2.7 becomes 2. The value is wrapped in a
            // one-element array.
            case 13: {
                Object[] result = new Object[1];
                Object[] params = (Object[]) pMethodParams[0];
                LuaTableList tbl = (LuaTableList) params[1];
                Double index = (Double) params[2];
                Object obj = (Object) tbl.getTableAt(index.intValue());
                result[0] = obj;
                return result;
            }

        }
        return null;
    }

    /**
     * args is wrapped in a new Object[] so it arrives as pMethodParams[0]. Passed bare, Java would
     * use it as the varargs array itself and spread its elements.
     */
    public void runScript(final Object[] args) {
        dispatch(138646, new Object[]{args});
    }

    public static Object[] convertResults(Object[] args) {
        // The wrapping keeps args as one element, which the static case unwraps from
        // pMethodParams[0]. The cast expects an Object[] or null back.
        return (Object[]) dispatchStatic(143793, new Object[]{args});

    }

    /**
     * bridge and the boxed boolean become two varargs elements, matching the instance and flag
     * that the static case casts.
     */
    static IKonySQLDatabase getConnectionFor(DatabaseBridge bridge, boolean isEncrypted) {
        return (IKonySQLDatabase) dispatchStatic(143785, bridge, isEncrypted);
    }

    /**
     * The cast expects the selected case to return a String or null.
     */
    private String convertString(String arg) {
        return (String) dispatch(400540, arg);
    }

    /**
     * Passes the handle and the raw SQL as two elements, for the case that parses the table name
     * and refills columnAliases.
     */
    private void loadColumnAliases(IKonySQLDatabase database, String sql) {
        dispatch(15417, database, sql);
    }

    /**
     * Passes the handle, the parameter array and the statement as three separate elements. The
     * cast expects a LuaTableList or null back.
     */
    public LuaTableList executeStatement(IKonySQLDatabase database, Object[] params, IKonySQLStatement kss) {
        return (LuaTableList) dispatch(359452, database, params, kss);
    }
}
