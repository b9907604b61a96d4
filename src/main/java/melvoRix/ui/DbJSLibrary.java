/*
 * Exposes database operations to a script runtime as a JSLibrary. execute routes a called function
 * name to one of several handlers, and every handler and wrapper goes through the private
 * dispatch, which chooses a branch from its integer id reduced modulo a seed-derived value. Open
 * databases live in the static handles table, keyed by a double taken from a string hash. The
 * branch that creates a DatabaseBridge returns that key, and later calls pass it back as args[0]
 * to find the bridge. Most branches reject null or LuaNil arguments by logging at level 1 and
 * throwing a LuaError with code 201, while staticDispatch and reset empty the table.
 */
package melvoRix.ui;

import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.api.db.IKonySQLException;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;

import java.util.Hashtable;
import java.util.Objects;

/**
 * Instances hold no fields of their own, so every instance shares the same static handles table
 * and function names.
 */
public class DbJSLibrary extends JSLibrary {
    private static final String LABEL;
    /**
     * Maps a boxed double key to its bridge. The key is an int hashCode widened to double, so the
     * script must pass back exactly that number as args[0]. An unknown key makes get return null,
     * and the call that follows throws a NullPointerException, which dispatch rethrows unchanged.
     */
    public static Hashtable<Double, DatabaseBridge> handles;
    /**
     * The seven names below are compared with the called function name in the execute branch. Each
     * is set only once, by the static initializer.
     */
    private static String beginTxName;
    private static String scheduleQueryName;
    private static String scheduleUpdateName;
    private static String commitTxName;
    private static String queryRowsName;
    private static String updateRowsName;
    private static String rollbackTxName;

    // The function names are kept encoded and decoded once at class load.
    static {
        // The key mixes a seed with a constant. Each code point is then shifted down by a table
        // entry XORed with key plus index. Because + binds tighter than ^, at index 2 the
        // subtraction is table[2] ^ (labelKey + 2), not (table[2] ^ labelKey) + 2.
        short labelKey = (short) (DispatchSeed.value() ^ 0xffffdf66);
        // The array has 13 slots, so a source longer than 13 code points would throw
        // ArrayIndexOutOfBoundsException during class loading.
        int[] labelCodes = new int[13];
        CodePointReader labelReader = new CodePointReader("");
        int labelLength = 0;
        while (labelReader.hasNext()) {
            int codePoint = labelReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            labelCodes[labelLength] = codec.fromCode(codec.toCode(codePoint) - (StringCipher.table[labelLength % StringCipher.table.length] ^ labelKey + labelLength));
            labelLength++;
        }
        LABEL = new String(labelCodes, 0, labelLength);
        // The table is created here, in class loading, before any dispatch can run. reset only
        // clears it and never replaces the instance.
        handles = new Hashtable<>();
        beginTxName = TextDecoder.decode("", (short) (NameSeed.value() ^ 0xffff800d), (short) (NameSeed.value() ^ 0xfffff149));
        scheduleQueryName = LabelDecoder.decode("", (short) (MessageSeed.value() ^ 0x55a4), (short) (MessageSeed.value() ^ 0x6f33));
        short updateKey = (short) (LabelSeed.value() ^ 0xffffc67b);
        int[] updateCodes = new int[15];
        CodePointReader updateReader = new CodePointReader("");
        int updateLength = 0;
        while (updateReader.hasNext()) {
            int codePoint = updateReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Each code point is shifted up by twice the key plus its index. For example, with a
            // key of 3 at index 4, the shift is 3 + 3 + 4 = 10.
            updateCodes[updateLength] = codec.fromCode(updateKey + updateKey + updateLength + codec.toCode(codePoint));
            updateLength++;
        }
        scheduleUpdateName = new String(updateCodes, 0, updateLength);
        commitTxName = GlyphDecoder.decode("", (short) (TagSeed.value() ^ 0x118e));
        short queryBase = (short) (TagSeed.value() ^ 0xa92);
        short queryStep = (short) (TagSeed.value() ^ 0x15fb);
        int[] queryCodes = new int[19];
        CodePointReader queryReader = new CodePointReader("");
        int queryLength = 0;
        while (queryReader.hasNext()) {
            int codePoint = queryReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            int code = codec.toCode(codePoint);
            // Precedence groups this as (table[i] ^ (base + base + i * step)) + code. The
            // multiplication happens first and the XOR last, before the code point is added.
            queryCodes[queryLength] = codec.fromCode((StringCipher.table[queryLength % StringCipher.table.length] ^ queryBase + queryBase + queryLength * queryStep) + code);
            queryLength++;
        }
        queryRowsName = new String(queryCodes, 0, queryLength);
        short rowsBase = (short) (KeySeed.value() ^ 0x7ce);
        short rowsStep = (short) (KeySeed.value() ^ 0x5675);
        int[] rowsCodes = new int[13];
        CodePointReader rowsReader = new CodePointReader("");
        int rowsLength = 0;
        while (rowsReader.hasNext()) {
            int codePoint = rowsReader.next();
            CharCodec codec = CharCodec.forChar(codePoint);
            // Here the value subtracted is table[i] ^ (i * rowsStep + rowsBase). The XOR operand
            // grows by rowsStep per position.
            rowsCodes[rowsLength] = codec.fromCode(codec.toCode(codePoint) - (StringCipher.table[rowsLength % StringCipher.table.length] ^ rowsLength * rowsStep + rowsBase));
            rowsLength++;
        }
        updateRowsName = new String(rowsCodes, 0, rowsLength);
        rollbackTxName = StringCipher.decode("", (short) (NameSeed.value() ^ 0xffffdc34));
    }

    /**
     * params means different things in each branch: the args array alone, a function name plus
     * args, or args plus a Boolean flag. A branch either returns directly or breaks out of the
     * switch to the shared log call at the end. Every path that reaches that call has assigned
     * tag, logger and message.
     */
    private Object dispatch(int id, Object... params) {
        try {
            // Java's % takes the sign of the dividend. Every id passed by the wrappers is
            // positive, so op is never negative for them.
            int op = id % (DispatchSeed.value() ^ 0xda93f36f);
            Object result = null;
            String tag;
            AppLogger logger;
            String message;
            // This branch reads params[0] as the script's argument array. It needs two entries
            // that are neither null nor LuaNil, with the bridge key first.
            if (op == 13) {
                Object[] args = (Object[]) params[0];
                tag = LabelDecoder.unmask("", (short) (ErrorSeed.value() ^ 0x5c31), (short) (ErrorSeed.value() ^ 0x4b55));
                Object first;
                Object second;
                // The length check comes first, so indexing args[0] and args[1] cannot go out of
                // bounds. The assignments inside the condition only run when the earlier tests
                // pass.
                if (args == null || args.length < 2 || (first = args[0]) == null || first == LuaNil.nil || (second = args[1]) == null
                        || second == LuaNil.nil) {
                    KonyApplication.yg()
                            .log(1, tag,
                            StringCipher.unmask("",
                            (short) (NameSeed.value() ^ 0xffffdb91)));
                    short errorBase = (short) (DispatchSeed.value() ^ 0xffffa7a2);
                    short errorOffset = (short) (DispatchSeed.value() ^ 0xffffc227);
                    int[] errorCodes = new int[43];
                    CodePointReader errorReader = new CodePointReader("");
                    int errorLength = 0;
                    while (errorReader.hasNext()) {
                        int codePoint = errorReader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        errorCodes[errorLength] = codec.fromCode(errorBase + errorLength + codec.toCode(codePoint) + errorOffset);
                        errorLength++;
                    }
                    String error = new String(errorCodes, 0, errorLength);
                    // Every argument-check failure in this class uses error code 201, so the
                    // script side sees one code for all of them.
                    throw new LuaError(error, 201);
                }
                // The bridge is looked up by key and scheduled with false. Another branch calls
                // the same method with true.
                handles.get((Double) args[0]).schedule(args, false);
                logger = KonyApplication.yg();
                // Only the message is set here. Logging happens once, after the if/else, using
                // tag, logger and message.
                message = LabelDecoder.unwrap("", (short) (DispatchSeed.value() ^ 0xffff81c9));
            } else {
                // execute(): route the called function name to its handler
                if (op == 1343) {
                    // A null function name throws a NullPointerException at intern. That exception
                    // passes through the catch below unchanged.
                    String functionName = (String) params[0];
                    Object[] args = (Object[]) params[1];
                    // Both guards run on every execute call, before any name is compared. This
                    // means they also run for names that match nothing.
                    SessionGuard.check();
                    StartupGuard.check();
                    String name = functionName.intern();
                    // Objects.equals compares string contents, so a match does not depend on
                    // interning. The checks below run in a fixed order and the first equal name
                    // wins.
                    boolean isBeginTx = Objects.equals(name, beginTxName);
                    short tagKey = (short) (KeySeed.value() ^ 0x5495);
                    int[] tagCodes = new int[13];
                    CodePointReader tagReader = new CodePointReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        tagCodes[tagLength] = codec.fromCode(tagKey + tagLength + codec.toCode(codePoint));
                        tagLength++;
                    }
                    // One tag is built per execute call and shared by whichever handler matches.
                    // It is rebuilt on every call, not cached.
                    String executeTag = new String(tagCodes, 0, tagLength);
                    if (isBeginTx) {
                        AppLogger callLogger = KonyApplication.yg();
                        short callKey = (short) (LabelSeed.value() ^ 0xffffd49d);
                        int[] callCodes = new int[27];
                        CodePointReader callReader = new CodePointReader("");
                        int callLength = 0;
                        while (callReader.hasNext()) {
                            int codePoint = callReader.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            callCodes[callLength] = codec.fromCode(codec.toCode(codePoint) - (callKey + callKey + callLength));
                            callLength++;
                        }
                        callLogger.log(1, executeTag, new String(callCodes, 0, callLength));
                        // This handler returns the array produced by beginTx. The other void
                        // handlers return the still-null result instead.
                        return beginTx(args);
                    }
                    if (Objects.equals(name, scheduleQueryName)) {
                        KonyApplication.yg()
                                .log(1, executeTag,
                                SymbolDecoder.decode("",
                                (short) (NameSeed.value() ^ 0xffffadd5)));
                        scheduleQuery(args);
                        // scheduleQuery returns nothing, so the script gets null from execute for
                        // this name.
                        return result;
                    }
                    if (Objects.equals(name, scheduleUpdateName)) {
                        KonyApplication.yg()
                                .log(1, executeTag,
                                SymbolDecoder.unmask("",
                                (short) (LabelSeed.value() ^ 0xffffd2c3)));
                        scheduleUpdate(args);
                        // This path returns null as well, because scheduleUpdate is void.
                        return result;
                    }
                    if (Objects.equals(name, commitTxName)) {
                        KonyApplication.yg()
                                .log(1, executeTag,
                                PhraseDecoder.decode("",
                                (short) (MessageSeed.value() ^ 0x7f58), (short) (MessageSeed.value() ^ 0x622e)));
                        return commitTx(args);
                    }
                    if (Objects.equals(name, queryRowsName)) {
                        AppLogger callLogger = KonyApplication.yg();
                        short callBase = (short) (MessageSeed.value() ^ 0x737a);
                        short callOffset = (short) (MessageSeed.value() ^ 0x7f59);
                        int[] callCodes = new int[34];
                        CodePointReader callReader = new CodePointReader("");
                        int callLength = 0;
                        while (callReader.hasNext()) {
                            int codePoint = callReader.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            callCodes[callLength] = codec.fromCode(codec.toCode(codePoint) - (callBase + callLength) + callOffset);
                            callLength++;
                        }
                        callLogger.log(1, executeTag, new String(callCodes, 0, callLength));
                        // The queryRows result goes straight back to the script as execute's
                        // array.
                        return queryRows(args);
                    }
                    if (Objects.equals(name, updateRowsName)) {
                        AppLogger callLogger = KonyApplication.yg();
                        short callKey = (short) (DispatchSeed.value() ^ 0xffffd069);
                        int[] callCodes = new int[28];
                        CodePointReader callReader = new CodePointReader("");
                        int callLength = 0;
                        while (callReader.hasNext()) {
                            int codePoint = callReader.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            callCodes[callLength] = codec.fromCode(codec.toCode(codePoint) - (StringCipher.table[callLength % StringCipher.table.length] ^ callKey + callLength));
                            callLength++;
                        }
                        callLogger.log(1, executeTag, new String(callCodes, 0, callLength));
                        updateRows(args);
                        // updateRows is void, so execute returns null here.
                        return result;
                    }
                    if (Objects.equals(name, rollbackTxName)) {
                        AppLogger callLogger = KonyApplication.yg();
                        short callBase = (short) (KeySeed.value() ^ 0x7a21);
                        short callStep = (short) (KeySeed.value() ^ 0x5918);
                        int[] callCodes = new int[31];
                        CodePointReader callReader = new CodePointReader("");
                        int callLength = 0;
                        while (callReader.hasNext()) {
                            int codePoint = callReader.next();
                            CharCodec codec = CharCodec.forChar(codePoint);
                            callCodes[callLength] = codec.fromCode(codec.toCode(codePoint) - (callLength * callStep ^ callBase));
                            callLength++;
                        }
                        callLogger.log(1, executeTag, new String(callCodes, 0, callLength));
                        // Only the rollback handler assigns result before returning. A name that
                        // matches none of the seven falls through with result still null.
                        result = rollbackTx(args);
                    }
                    return result;
                }
                // getNameSpace()
                if (op == 1983) {
                    short nameBase = (short) (DispatchSeed.value() ^ 0xffffc98d);
                    short nameStep = (short) (DispatchSeed.value() ^ 0xffff8019);
                    int[] nameCodes = new int[7];
                    CodePointReader nameReader = new CodePointReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        CharCodec codec = CharCodec.forChar(codePoint);
                        nameCodes[nameLength] = codec.fromCode((nameLength * nameStep ^ nameBase) + codec.toCode(codePoint));
                        nameLength++;
                    }
                    return new String(nameCodes, 0, nameLength);
                }
                switch (op) {
                    // Needs three entries that are neither null nor LuaNil. The first is the
                    // bridge key, and the whole array goes to onServerReply. On success, break
                    // leads to the shared log call. Any failed check logs and throws instead.
                    case 1:
                        {
                            Object[] args = (Object[]) params[0];
                            tag = LabelDecoder.unmask("", (short) (MessageSeed.value() ^ 0x1fbc),
                                    (short) (MessageSeed.value() ^ 0xb6f));
                            if (args != null && args.length >= 3) {
                                Object first = args[0];
                                if (first != null && first != LuaNil.nil) {
                                    Object second = args[1];
                                    if (second != null && second != LuaNil.nil) {
                                        Object third = args[2];
                                        if (third != null && third != LuaNil.nil) {
                                            handles.get((Double) args[0]).onServerReply(args);
                                            logger = KonyApplication.yg();
                                            message = LabelDecoder.unwrap("", (short) (TextSeed.value() ^ 0xffffc8d2));
                                            break;
                                        }
                                    }
                                }
                            }
                            AppLogger errorLogger = KonyApplication.yg();
                            short logKey = (short) (ErrorSeed.value() ^ 0x7220);
                            int[] logCodes = new int[44];
                            CodePointReader logReader = new CodePointReader("");
                            int logLength = 0;
                            while (logReader.hasNext()) {
                                int codePoint = logReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                // Each code point is shifted down by the key plus its index. For
                                // example, with a key of 5 at index 3, the shift is 8.
                                logCodes[logLength] = codec.fromCode(codec.toCode(codePoint) - (logKey + logLength));
                                logLength++;
                            }
                            errorLogger.log(1, tag, new String(logCodes, 0, logLength));
                            short errorBase = (short) (LabelSeed.value() ^ 0xffff9214);
                            short errorOffset = (short) (LabelSeed.value() ^ 0xffffb9d0);
                            int[] errorCodes = new int[45];
                            CodePointReader errorReader = new CodePointReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int codePoint = errorReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                errorCodes[errorLength] = codec.fromCode(errorBase + errorLength + codec.toCode(codePoint) + errorOffset);
                                errorLength++;
                            }
                            String error = new String(errorCodes, 0, errorLength);
                            throw new LuaError(error, 201);
                        }
                    // Takes its callback from DatabaseBridge.callbacks using args[0] as given,
                    // without the Double cast other branches use. Valid arguments always return
                    // from inside this block and never reach the shared log call.
                    case 2:
                        {
                            Object[] args = (Object[]) params[0];
                            short tagBase = (short) (NameSeed.value() ^ 0xffff852d);
                            short tagOffset = (short) (NameSeed.value() ^ 0xffffdfd5);
                            int[] tagCodes = new int[13];
                            CodePointReader tagReader = new CodePointReader("");
                            int tagLength = 0;
                            while (tagReader.hasNext()) {
                                int codePoint = tagReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                tagCodes[tagLength] = codec.fromCode(tagBase + tagLength + codec.toCode(codePoint) - tagOffset);
                                tagLength++;
                            }
                            String commitTag = new String(tagCodes, 0, tagLength);
                            if (args != null && args.length >= 2) {
                                Object first = args[0];
                                if (first != null && first != LuaNil.nil) {
                                    Object second = args[1];
                                    if (second != null && second != LuaNil.nil) {
                                        Object callback = DatabaseBridge.callbacks.get(args[0]);
                                        // A missing callback, or one that is not a SqlTransaction,
                                        // skips both the work and the log line and returns null.
                                        if (callback instanceof SqlTransaction) {
                                            SqlTransaction transaction = (SqlTransaction) callback;
                                            boolean inTransaction = transaction.isInTransaction();
                                            short doneKey = (short) (NameSeed.value() ^ 0xffff9b2e);
                                            int[] doneCodes = new int[25];
                                            CodePointReader doneReader = new CodePointReader("");
                                            int doneLength = 0;
                                            while (doneReader.hasNext()) {
                                                int codePoint = doneReader.next();
                                                CharCodec codec = CharCodec.forChar(codePoint);
                                                doneCodes[doneLength] = codec.fromCode(doneKey + doneKey + doneLength + codec.toCode(codePoint));
                                                doneLength++;
                                            }
                                            String doneMessage = new String(doneCodes, 0, doneLength);
                                            // Inside an active transaction, the queued statement
                                            // runs now and its result is wrapped in a one-element
                                            // array. Otherwise it is only queued and the script
                                            // gets null.
                                            if (inTransaction) {
                                                result = new Object[]{transaction.runQueued(args)};
                                            } else {
                                                transaction.enqueue(args);
                                            }
                                            KonyApplication.yg().log(1, commitTag, doneMessage);
                                        }
                                        return result;
                                    }
                                }
                            }
                            AppLogger errorLogger = KonyApplication.yg();
                            short logKey = (short) (MessageSeed.value() ^ 0x6ebd);
                            int[] logCodes = new int[45];
                            CodePointReader logReader = new CodePointReader("");
                            int logLength = 0;
                            while (logReader.hasNext()) {
                                int codePoint = logReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                // The key is XORed with the index before the code point is added.
                                // For example, a key of 6 at index 3 gives a shift of 6 ^ 3 = 5.
                                logCodes[logLength] = codec.fromCode((logKey ^ logLength) + codec.toCode(codePoint));
                                logLength++;
                            }
                            errorLogger.log(1, commitTag, new String(logCodes, 0, logLength));
                            String error = WordDecoder.decode("",
                                    (short) (LabelSeed.value() ^ 0xffffc54e), (short) (LabelSeed.value() ^ 0xffffa877));
                            throw new LuaError(error, 201);
                        }
                    // Derives the handle for a database and creates its bridge on first use.
                    // params[0] is the args array and params[1] a Boolean, which is unboxed and so
                    // must not be null. args[0] is read without a length check, so an empty array
                    // throws, and a non-String first entry fails the cast.
                    case 3:
                        {
                            Object[] args = (Object[]) params[0];
                            boolean enabled = (Boolean) params[1];
                            String name = (String) args[0];
                            // An optional fifth argument is folded into the name through its
                            // toString hashCode. For example, "db" with args[4] equal to "x"
                            // becomes "db120", because "x".hashCode() is 120.
                            if (args.length > 4 && args[4] != LuaNil.nil && args[4] != null) {
                                name = name + args[4].toString().hashCode();
                            }
                            StringBuilder builder;
                            String suffix;
                            // The two suffixes keep the enabled and disabled variants of one name
                            // under different keys.
                            if (enabled) {
                                builder = new StringBuilder();
                                builder.append(name);
                                suffix = TokenDecoder.decode("", (short) (DispatchSeed.value() ^ 0xffff836e),
                                        (short) (DispatchSeed.value() ^ 0xfffff854));
                            } else {
                                builder = new StringBuilder();
                                builder.append(name);
                                suffix = StringCipher.decode("", (short) (NameSeed.value() ^ 0xffffe7aa));
                            }
                            // The int hashCode is widened exactly to double and boxed for the
                            // table. Two different strings with equal hashCode therefore share one
                            // entry and one bridge.
                            double handle = builder.append(suffix).toString().hashCode();
                            // An existing bridge is reused as it is. The args of a repeated call
                            // are ignored, and enabled is only set when a bridge is created.
                            if (handles.get(handle) == null) {
                                DatabaseBridge bridge = new DatabaseBridge(args);
                                if (enabled) {
                                    bridge.enabled = true;
                                }
                                handles.put(handle, bridge);
                            }
                            return handle;
                        }
                    // Unlike the other checked branches, invalid arguments here do not throw. The
                    // error text becomes the message, and break logs it and returns null.
                    case 4:
                        {
                            Object[] args = (Object[]) params[0];
                            tag = LabelDecoder.unwrap("", (short) (MessageSeed.value() ^ 0x26e2));
                            if (args != null && args.length >= 3) {
                                Object first = args[0];
                                if (first != null && first != LuaNil.nil) {
                                    Object second = args[1];
                                    if (second != null && second != LuaNil.nil) {
                                        Object third = args[2];
                                        if (third != null && third != LuaNil.nil) {
                                            // convertResults is static and needs no bridge lookup,
                                            // so args[0] is never cast or looked up here.
                                            result = DatabaseBridge.convertResults(args);
                                            logger = KonyApplication.yg();
                                            message = StringCipher.unmask("",
                                                    (short) (MessageSeed.value() ^ 0x5fae));
                                            break;
                                        }
                                    }
                                }
                            }
                            logger = KonyApplication.yg();
                            short errorBase = (short) (TextSeed.value() ^ 0xffffa944);
                            short errorOffset = (short) (TextSeed.value() ^ 0xffff814c);
                            int[] errorCodes = new int[53];
                            CodePointReader errorReader = new CodePointReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int codePoint = errorReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                errorCodes[errorLength] = codec.fromCode(errorBase + errorLength + codec.toCode(codePoint) + errorOffset);
                                errorLength++;
                            }
                            message = new String(errorCodes, 0, errorLength);
                            break;
                        }
                    // Needs three entries that are neither null nor LuaNil. It runs runSql with
                    // false and returns its Double wrapped in a one-element array.
                    case 5:
                        {
                            Object[] args = (Object[]) params[0];
                            String beginTag = StringCipher.unshift("",
                                    (short) (DispatchSeed.value() ^ 0xffffe255));
                            if (args != null && args.length >= 3) {
                                Object first = args[0];
                                if (first != null && first != LuaNil.nil) {
                                    Object second = args[1];
                                    if (second != null && second != LuaNil.nil) {
                                        Object third = args[2];
                                        if (third != null && third != LuaNil.nil) {
                                            try {
                                                Object[] rows = new Object[]{runSql(args, false)};
                                                AppLogger beginLogger = KonyApplication.yg();
                                                String doneMessage = StringCipher.unscramble("",
                                                        (short) (ErrorSeed.value() ^ 0x7054));
                                                beginLogger.log(1, beginTag, doneMessage);
                                                return rows;
                                            } catch (IKonySQLException e) {
                                                AppLogger failLogger = KonyApplication.yg();
                                                short failKey = (short) (ErrorSeed.value() ^ 0x4d0d);
                                                int[] failCodes = new int[47];
                                                CodePointReader failReader = new CodePointReader("");
                                                int failLength = 0;
                                                while (failReader.hasNext()) {
                                                    int codePoint = failReader.next();
                                                    CharCodec codec = CharCodec.forChar(codePoint);
                                                    // The shift is three times the key plus the index.
                                                    // For example, a key of 2 at index 1 gives 7.
                                                    failCodes[failLength] = codec.fromCode(failKey + failKey + failKey + failLength + codec.toCode(codePoint));
                                                    failLength++;
                                                }
                                                failLogger.log(1, beginTag, new String(failCodes, 0, failLength));
                                                KonyApplication.yg().log(2, beginTag, Log.getStackTraceString(e));
                                                return result;
                                            }
                                        }
                                    }
                                }
                            }
                            KonyApplication.yg()
                                    .log(1, beginTag,
                                    SymbolDecoder.unmask("",
                                    (short) (TextSeed.value() ^ 0xffff87e9)));
                            short errorBase = (short) (DispatchSeed.value() ^ 0xffffb8bf);
                            short errorOffset = (short) (DispatchSeed.value() ^ 0xffffc63d);
                            int[] errorCodes = new int[48];
                            CodePointReader errorReader = new CodePointReader("");
                            int errorLength = 0;
                            while (errorReader.hasNext()) {
                                int codePoint = errorReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                // Each code point is lowered by base plus index, then by the
                                // offset. For example, a base of 4, index 2 and offset 1 give a
                                // total of 7.
                                errorCodes[errorLength] = codec.fromCode(codec.toCode(codePoint) - (errorBase + errorLength) - errorOffset);
                                errorLength++;
                            }
                            String error = new String(errorCodes, 0, errorLength);
                            throw new LuaError(error, 201);
                        }
                    // This mirrors the branch above but passes true to runSql. On failure it logs
                    // the stack trace first, then a level 1 line, and returns null.
                    case 6:
                        {
                            Object[] args = (Object[]) params[0];
                            short tagBase = (short) (ErrorSeed.value() ^ 0x2e1a);
                            short tagOffset = (short) (ErrorSeed.value() ^ 0xed7);
                            int[] tagCodes = new int[13];
                            CodePointReader tagReader = new CodePointReader("");
                            int tagLength = 0;
                            while (tagReader.hasNext()) {
                                int codePoint = tagReader.next();
                                CharCodec codec = CharCodec.forChar(codePoint);
                                // Each code point is lowered by base plus index and raised by the
                                // offset. For example, a base of 9, index 1 and offset 4 give a
                                // net shift of -6.
                                tagCodes[tagLength] = codec.fromCode(codec.toCode(codePoint) - (tagBase + tagLength) + tagOffset);
                                tagLength++;
                            }
                            String rollbackTag = new String(tagCodes, 0, tagLength);
                            if (args != null && args.length >= 3) {
                                Object first = args[0];
                                if (first != null && first != LuaNil.nil) {
                                    Object second = args[1];
                                    if (second != null && second != LuaNil.nil) {
                                        Object third = args[2];
                                        if (third != null && third != LuaNil.nil) {
                                            try {
                                                Object[] rows = new Object[]{runSql(args, true)};
                                                AppLogger rollbackLogger = KonyApplication.yg();
                                                short doneKey = (short) (DispatchSeed.value() ^ 0xffff9a7c);
                                                int[] doneCodes = new int[28];
                                                CodePointReader doneReader = new CodePointReader("");
                                                int doneLength = 0;
                                                while (doneReader.hasNext()) {
                                                    int codePoint = doneReader.next();
                                                    CharCodec codec = CharCodec.forChar(codePoint);
                                                    doneCodes[doneLength] = codec.fromCode(codec.toCode(codePoint) - (StringCipher.table[doneLength % StringCipher.table.length] ^ doneKey + doneLength));
                                                    doneLength++;
                                                }
                                                String doneMessage = new String(doneCodes, 0, doneLength);
                                                rollbackLogger.log(1, rollbackTag, doneMessage);
                                                return rows;
                                            } catch (IKonySQLException e) {
                                                KonyApplication.yg().log(2, rollbackTag, Log.getStackTraceString(e));
                                                KonyApplication.yg()
                                                        .log(1, rollbackTag,
                                                        TextDecoder.decode("",
                                                        (short) (TextSeed.value() ^ 0xffffebf6), (short) (TextSeed.value() ^ 0xffffec2f)));
                                                return result;
                                            }
                                        }
                                    }
                                }
                            }
                            KonyApplication.yg()
                                    .log(1, rollbackTag,
                                    LabelDecoder.decode("",
                                    (short) (TagSeed.value() ^ 0x115e), (short) (TagSeed.value() ^ 0x7d54)));
                            String error = StringCipher.unwrap("",
                                    (short) (LabelSeed.value() ^ 0xffff9471));
                            throw new LuaError(error, 201);
                        }
                    // Needs two entries that are neither null nor LuaNil and schedules with true.
                    // Apart from tag and text, this mirrors the branch with id 13 that passes
                    // false.
                    case 7:
                        {
                            Object[] args = (Object[]) params[0];
                            tag = GlyphDecoder.decode("", (short) (KeySeed.value() ^ 0x6716));
                            if (args != null && args.length >= 2) {
                                Object first = args[0];
                                if (first != null && first != LuaNil.nil) {
                                    Object second = args[1];
                                    if (second != null && second != LuaNil.nil) {
                                        handles.get((Double) args[0]).schedule(args, true);
                                        logger = KonyApplication.yg();
                                        message = WordDecoder.decode("",
                                                (short) (NameSeed.value() ^ 0xfffff6e1), (short) (NameSeed.value() ^ 0xffffcc59));
                                        break;
                                    }
                                }
                            }
                            KonyApplication.yg()
                                    .log(1, tag,
                                    TokenDecoder.decode("",
                                    (short) (ErrorSeed.value() ^ 0x36c6), (short) (ErrorSeed.value() ^ 0xec)));
                            String error = StringCipher.decode("",
                                    (short) (NameSeed.value() ^ 0xffffcf9f));
                            throw new LuaError(error, 201);
                        }
                    default:
                        // Ids that reduce to no known op return null without logging.
                        return null;
                }
            }
            // This shared log call is reached only by break or by the id 13 branch. Each of those
            // paths has just set tag, logger and message.
            logger.log(1, tag, message);
            return result;
        } catch (Throwable thrown) {
            // Every Throwable, including the LuaError thrown above, leaves dispatch as the same
            // object without being wrapped.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only an id that reduces to 16 has an effect. It drops every bridge from handles and clears
     * the stored database directory. Any other id returns null and changes nothing.
     */
    public static Object staticDispatch(int id, Object... params) {
        if (id % (DispatchSeed.value() ^ 0xda93f36f) != 16) {
            return null;
        }
        handles.clear();
        DatabaseBridge.databaseDir = null;
        return null;
    }

    /**
     * The fixed id is expected to reduce to 16 under the same modulus. Otherwise the call does
     * nothing.
     */
    public static void reset() {
        staticDispatch(369736);
    }

    /**
     * This public entry point passes its arguments straight to dispatch with no wrapping.
     */
    public Object invoke(int id, Object... params) {
        return dispatch(id, params);
    }

    /**
     * Wrapping params in a one-element array keeps it intact as params[0]. Without the wrap,
     * varargs would spread its entries, so {1.0, "q"} would arrive as two separate params.
     */
    void updateRows(Object[] params) {
        dispatch(508366, new Object[]{params});
    }

    /**
     * The result is cast to Object[], so the chosen branch must return an array or null.
     */
    Object[] commitTx(Object[] params) {
        return (Object[]) dispatch(369722, new Object[]{params});
    }

    Object[] queryRows(Object[] params) {
        return (Object[]) dispatch(46219, new Object[]{params});
    }

    Object[] beginTx(Object[] params) {
        return (Object[]) dispatch(97570, new Object[]{params});
    }

    /**
     * funcName and parameters arrive in dispatch as params[0] and params[1]. The execute branch
     * reads them in that order.
     */
    @Override
    public Object[] execute(String funcName, Object[] parameters) {
        return (Object[]) dispatch(129718, funcName, parameters);
    }

    /**
     * Passes no params, so dispatch gets an empty varargs array. The branch it selects reads none
     * of them.
     */
    @Override
    public String getNameSpace() {
        return (String) dispatch(130358);
    }

    Object[] rollbackTx(Object[] params) {
        return (Object[]) dispatch(154056, new Object[]{params});
    }

    /**
     * The array and flag become params[0] and params[1] of dispatch. Unboxing the result means a
     * null or non-Double return throws here.
     */
    public double runSql(Object[] params, boolean isUpdate) {
        return (Double) dispatch(272158, params, isUpdate);
    }

    /**
     * Wraps params like the other void handlers, so the branch sees the args array as params[0].
     */
    void scheduleQuery(Object[] params) {
        dispatch(302978, new Object[]{params});
    }

    void scheduleUpdate(Object[] params) {
        dispatch(169462, new Object[]{params});
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased to Throwable, so the original object is thrown with no
        // ClassCastException. The RuntimeException return type only lets callers write throw
        // sneakyThrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
