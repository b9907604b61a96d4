/*
 * Manages localization for an Android app. Translation rows for each locale live in an SQLite
 * database, which is opened by a reflective call on the stored context. The rows for the active
 * locale are cached in memory, the class tracks a current, a pending and a default locale, and
 * outcomes reach script callbacks as handler messages. Most methods pass a fixed integer key to
 * dispatch, which reduces it modulo a shared divisor and routes the remainder through
 * dispatchPrimary, dispatchExtended and dispatchRest; each of these handles its own case numbers
 * and passes the rest on. Shared state is the open database, the translations map, the locale
 * names, localeTables and the static flags. Database cases mostly open the database on demand and
 * call closeTransaction in a finally block.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteClosable;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;
import com.solvavo.vm.TableEnumeration;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.Collator;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Objects;
import java.util.Properties;

/**
 * Holds one shared instance in _this. The constructor is private, so instances come only from
 * createInstance, normally reached through getInstance. Most members are thin wrappers that pass a
 * fixed key to dispatch. The real work sits in the case branches of dispatchPrimary,
 * dispatchExtended and dispatchRest.
 */
public class PreferenceAccessor {
    /**
     * Set by the first createInstance call whose key has remainder 27 and never replaced
     * afterwards, so the context passed on later calls is ignored.
     */
    private static PreferenceAccessor _this = null;
    /**
     * These three static flags are overwritten from Boolean entries of a locale's table in the
     * case-38 branch of dispatch, and case 37 of dispatchExtended resets all of them to false.
     * Because they are public, other classes can read them directly.
     */
    public static boolean cacheReady = false;
    /**
     * Static fallback locale name. Case 5 returns it when neither the device locale nor its
     * language is available. Cases 14 and 15 replace it with a trimmed value, and case 12 clears
     * it.
     */
    private static String defaultLocale = null;
    public static boolean debugLogging = false;
    public static boolean verboseLogging = false;
    private static final String CONSTANT_ALPHA;
    private static final String CONSTANT_BRAVO;
    private static final String CONSTANT_CHARLIE;
    private static final String CONSTANT_DELTA;
    private static final String CONSTANT_ECHO;
    private static final String CONSTANT_FOXTROT;
    private static final String CONSTANT_GOLF;
    private static final String CONSTANT_HOTEL;
    private static final String CONSTANT_INDIA;
    private static final String CONSTANT_JULIETT;
    private static final String CONSTANT_KILO;
    private static final String CONSTANT_LIMA;
    private static final String CONSTANT_MIKE;
    private static final String CONSTANT_NOVEMBER;
    private static final String CONSTANT_OSCAR;
    private static final String CONSTANT_PAPA;
    /**
     * Stays null until case 31 opens it. Most database cases reopen it when it is null or closed.
     * Case 1 closes it but keeps the reference, and case 12 sets it back to null.
     */
    private SQLiteDatabase database = null;
    private final int SUCCESS = 100;
    private final int ERROR = 101;
    /**
     * Name of the locale whose rows were last loaded into translations. During case 22 it can
     * briefly hold only the language part, for example en for en_US, when a table for that
     * language exists, before the full locale's rows are read.
     */
    private String currentLocale = null;
    /**
     * Locale requested through cases 16 and 17. Case 5 returns it ahead of any device-based
     * choice, so a later load picks it up.
     */
    private String pendingLocale = null;
    /**
     * Maps locale names to script tables. Case 18 replaces its whole content, and the case-38
     * branch of dispatch reads the logging and cache flags from the entry for one locale.
     */
    public Hashtable<String, LuaTable> localeTables = new Hashtable<>();
    /**
     * In-memory map from key to text for the loaded locale. Null means nothing is loaded, which
     * makes case 7 call switchLocale before looking a key up.
     */
    private Hashtable<String, String> translations = null;
    /**
     * Receiver of the reflective call that opens the database in case 31, in both of its branches.
     */
    private Context context;

    static {
        short alphaKey = (short) (SaltSource.value() ^ 0x70ba);
        int[] alphaCodes = new int[7];
        EncodedStringReader alphaReader = new EncodedStringReader("");
        int alphaLength = 0;
        while (alphaReader.hasNext()) {
            int codePoint = alphaReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            alphaCodes[alphaLength] = decoder.fromOffset(alphaKey + alphaKey + alphaKey + alphaLength + decoder.toOffset(codePoint));
            alphaLength++;
        }
        CONSTANT_ALPHA = new String(alphaCodes, 0, alphaLength);
        CONSTANT_BRAVO = ShortDecoder.decode("", (short) (SeedProvider.value() ^ 0x3aa9));
        CONSTANT_CHARLIE = PairDecoder.decode("",
                (short) (MaskProvider.value() ^ 0xffffa40d), (short) (MaskProvider.value() ^ 0xffffe435));
        short deltaKey = (short) (OffsetProvider.value() ^ 0xffffa7a4);
        short deltaShift = (short) (OffsetProvider.value() ^ 0xffffe2f7);
        int[] deltaCodes = new int[32];
        EncodedStringReader deltaReader = new EncodedStringReader("");
        int deltaLength = 0;
        while (deltaReader.hasNext()) {
            int codePoint = deltaReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            deltaCodes[deltaLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (deltaKey + deltaLength) + deltaShift);
            deltaLength++;
        }
        CONSTANT_DELTA = new String(deltaCodes, 0, deltaLength);
        short echoKey = (short) (OffsetProvider.value() ^ 0xfffff6c1);
        int[] echoCodes = new int[16];
        EncodedStringReader echoReader = new EncodedStringReader("");
        int echoLength = 0;
        while (echoReader.hasNext()) {
            int codePoint = echoReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            echoCodes[echoLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                    - (KeyTable.KEYS[echoLength % KeyTable.KEYS.length] ^ echoKey + echoLength));
            echoLength++;
        }
        CONSTANT_ECHO = new String(echoCodes, 0, echoLength);
        CONSTANT_FOXTROT = SumDecoder.decode("", (short) (OffsetProvider.value() ^ 0xfffff8e1),
                (short) (OffsetProvider.value() ^ 0xffffb7de));
        CONSTANT_GOLF = MixDecoder.decode("", (short) (OffsetProvider.value() ^ 0xffff95eb),
                (short) (OffsetProvider.value() ^ 0xffffe5f4));
        CONSTANT_HOTEL = KeyTable.unmask("", (short) (SaltSource.value() ^ 0x7991));
        CONSTANT_INDIA = XorDecoder.decode("", (short) (MaskProvider.value() ^ 0xfffffb70));
        CONSTANT_JULIETT = OffsetDecoder.decode("", (short) (MaskProvider.value() ^ 0xffff811d),
                (short) (MaskProvider.value() ^ 0xffff87d6));
        CONSTANT_KILO = StepDecoder.decode("", (short) (ShiftProvider.value() ^ 0x7e33),
                (short) (ShiftProvider.value() ^ 0x33df));
        short limaKey = (short) (SeedProvider.value() ^ 0x601b);
        int[] limaCodes = new int[21];
        EncodedStringReader limaReader = new EncodedStringReader("");
        int limaLength = 0;
        while (limaReader.hasNext()) {
            int codePoint = limaReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            limaCodes[limaLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (limaKey + limaKey + limaKey + limaLength));
            limaLength++;
        }
        CONSTANT_LIMA = new String(limaCodes, 0, limaLength);
        short mikeKey = (short) (SeedProvider.value() ^ 0x30c1);
        short mikeFactor = (short) (SeedProvider.value() ^ 0x6e0);
        int[] mikeCodes = new int[12];
        EncodedStringReader mikeReader = new EncodedStringReader("");
        int mikeLength = 0;
        while (mikeReader.hasNext()) {
            int codePoint = mikeReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            mikeCodes[mikeLength] = decoder.fromOffset((mikeLength * mikeFactor ^ mikeKey) + decoder.toOffset(codePoint));
            mikeLength++;
        }
        CONSTANT_MIKE = new String(mikeCodes, 0, mikeLength);
        CONSTANT_NOVEMBER = MixDecoder.unmask("", (short) (RouteKeyProvider.value() ^ 0xffffa0cd));
        CONSTANT_OSCAR = KeyTable.decode("", (short) (SaltSource.value() ^ 0x342e));
        short papaKey = (short) (NonceProvider.value() ^ 0xffffbb48);
        short papaShift = (short) (NonceProvider.value() ^ 0xffffb6ba);
        int[] papaCodes = new int[17];
        EncodedStringReader papaReader = new EncodedStringReader("");
        int papaLength = 0;
        while (papaReader.hasNext()) {
            int codePoint = papaReader.next();
            CharDecoder decoder = CharDecoder.of(codePoint);
            papaCodes[papaLength] = decoder.fromOffset(papaKey + papaLength + decoder.toOffset(codePoint) + papaShift);
            papaLength++;
        }
        CONSTANT_PAPA = new String(papaCodes, 0, papaLength);
    }

    /**
     * Only createInstance calls this constructor.
     */
    private PreferenceAccessor(Context context) {
        this.context = context;
    }

    /**
     * Runs the branch chosen by its fixed key with no arguments. The case-38 branch of dispatch
     * calls it before reading localeTables.
     */
    private void loadCurrent() {
        dispatch(133547);
    }

    /**
     * Packs the callback, the locale before, the locale after and the table, in that order, behind
     * a fixed key. Callers use it to report a finished or unchanged locale switch.
     */
    private void notifyChange(Object callback, String previousLocale, String newLocale, LuaTable table) {
        dispatch(446774, callback, previousLocale, newLocale, table);
    }

    /**
     * Receives a case number that dispatch has already reduced and handles cases 22 to 24 and 28
     * to 30 itself. Any other number goes to dispatchExtended and from there to dispatchRest. Any
     * Throwable, including checked ones from reflection, is rethrown unchanged through rethrow
     * rather than wrapped.
     */
    private Object dispatchPrimary(int dispatchKey, Object... args) {
        try {
            // Reducing again does not change a number that dispatch already reduced. A
            // non-negative remainder smaller than the divisor's size is its own remainder: if the
            // divisor were 50, 22 % 50 would still be 22.
            int caseId = dispatchKey % (RouteKeyProvider.value() ^ 0xda93f36f);
            // These four locals are filled only by cases 28 and 29, which leave the switch with
            // break and reach the shared send after it. Every other case returns first.
            LuaTable messageTable;
            Message message;
            Bundle bundle;
            String tableKey;
            switch (caseId) {
                // Loads the rows for the locale from getCurrentLocale into translations and
                // reports the outcome. The arguments are the success callback, the error callback
                // and a table that is handed back to both.
                case 22:
                    {
                        Object successCallback = args[0];
                        Object errorCallback = args[1];
                        LuaTable callbackTable = (LuaTable) args[2];
                        // Reading the locale, the old currentLocale and the cache, and then
                        // changing them, all happen under the instance lock. Java locks are
                        // re-entrant, so callers that are already synchronized can enter this
                        // block again.
                        synchronized (this) {
                            String locale = getCurrentLocale();
                            String previousLocale = currentLocale;
                            // With no locale loaded yet, a fresh empty cache is made. When a
                            // locale is loaded and equals the requested one, the case returns
                            // without touching the database, so a repeated request for the same
                            // locale fires no callback.
                            if (previousLocale == null) {
                                translations = new Hashtable<>();
                            } else if (locale != null && Objects.equals(locale, previousLocale)) {
                                return null;
                            }
                            // A null locale skips all database work and falls through to the
                            // warning logged at the end of this case.
                            if (locale != null) {
                                // Unlike the other cases, this check calls isOpen without a null
                                // test, so the database must already have been assigned by an
                                // earlier open.
                                if (!this.database.isOpen()) {
                                    openDatabase();
                                }
                                Cursor cursor = null;
                                try {
                                    // the language part of the locale is loaded first, the full locale afterwards
                                    int separator = locale.indexOf(95);
                                    // Code point 95 is the underscore in Unicode, and only a
                                    // separator after at least one character starts the language
                                    // pass. en_US gives 2 and the language en; en gives -1 and
                                    // goes straight to the full-locale pass.
                                    if (separator > 0) {
                                        String language = locale.substring(0, separator);
                                        // Text is rebuilt here one code point at a time. Each
                                        // point from the reader is turned into an offset by its
                                        // CharDecoder, shifted by an amount made from the local
                                        // keys and the position, and turned back into a code
                                        // point. The int array's fixed size caps the text length.
                                        // The result is joined with the language to form the name
                                        // given to isTableCreated. The same pattern recurs
                                        // throughout the class.
                                        StringBuilder checkBuilder = new StringBuilder();
                                        short checkKey = (short) (ShiftProvider.value() ^ 0x461c);
                                        short checkFactor = (short) (ShiftProvider.value() ^ 0xb3c);
                                        int[] checkCodes = new int[9];
                                        EncodedStringReader checkReader = new EncodedStringReader("");
                                        int checkLength = 0;
                                        while (checkReader.hasNext()) {
                                            int codePoint = checkReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            checkCodes[checkLength] = decoder.fromOffset((checkLength * checkFactor ^ checkKey)
                                                    + decoder.toOffset(codePoint));
                                            checkLength++;
                                        }
                                        if (isTableCreated(checkBuilder.append(new String(checkCodes, 0, checkLength))
                                                .append(language).toString())) {
                                            // The table name is appended to the query text because
                                            // SQL cannot bind table names as parameters. The
                                            // zero-length argument array means no placeholders are
                                            // bound.
                                            SQLiteDatabase db = this.database;
                                            StringBuilder queryBuilder = new StringBuilder();
                                            short queryKey = (short) (PadProvider.value() ^ 0x1697);
                                            int[] queryCodes = new int[32];
                                            EncodedStringReader queryReader = new EncodedStringReader("");
                                            int queryLength = 0;
                                            while (queryReader.hasNext()) {
                                                int codePoint = queryReader.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                int offset = decoder.toOffset(codePoint);
                                                queryCodes[queryLength] = decoder.fromOffset((KeyTable.KEYS[queryLength % KeyTable.KEYS.length]
                                                        ^ queryKey + queryKey + queryLength) + offset);
                                                queryLength++;
                                            }
                                            cursor = db.rawQuery(queryBuilder.append(new String(queryCodes,
                                                    0, queryLength)).append(language).toString(),
                                                    new String[0]);
                                            // Logs at level 0 how many rows the language table
                                            // returned, together with the language.
                                            KonyApplication.yg()
                                                    .log(0,
                                                    KeyTable.decode("",
                                                    (short) (PadProvider.value() ^ 0x14b5)),
                                                    RotateDecoder.decode("",
                                                    (short) (PadProvider.value() ^ 0x5851),
                                                    (short) (PadProvider.value() ^ 0x5d5f))
                                                    + cursor.getCount()
                                                    + KeyTable.unshift("",
                                                    (short) (PadProvider.value() ^ 0x3ca)) + language
                                                    + KeyTable.unscramble("",
                                                    (short) (ShiftProvider.value() ^ 0x10d5)));
                                            // Column 0 is taken as the key and column 1 as the
                                            // text, and each pair goes through recordEntry.
                                            while (cursor.moveToNext()) {
                                                recordEntry(cursor.getString(0), cursor.getString(1));
                                            }
                                            // currentLocale becomes the language before the full
                                            // locale is tried. If the full-locale table is
                                            // missing, it stays at the language, for example en
                                            // after asking for en_US, while the error callback
                                            // still fires.
                                            currentLocale = language;
                                            markLoaded(language);
                                        }
                                    }
                                    // Second pass: the same kind of name is built, this time from
                                    // the whole locale. Its rows are recorded after the language
                                    // rows, so they come last for any key that both tables hold.
                                    StringBuilder checkBuilder = new StringBuilder();
                                    short checkKey = (short) (MaskProvider.value() ^ 0xffffe3d9);
                                    int[] checkCodes = new int[9];
                                    EncodedStringReader checkReader = new EncodedStringReader("");
                                    int checkLength = 0;
                                    while (checkReader.hasNext()) {
                                        int codePoint = checkReader.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        checkCodes[checkLength] = decoder.fromOffset(checkKey + checkKey + checkKey + checkLength
                                                + decoder.toOffset(codePoint));
                                        checkLength++;
                                    }
                                    // Only when the full-locale table exists is the load treated
                                    // as a success and the success callback told.
                                    if (isTableCreated(checkBuilder.append(new String(checkCodes, 0, checkLength)).append(locale)
                                            .toString())) {
                                        SQLiteDatabase db = this.database;
                                        StringBuilder queryBuilder = new StringBuilder();
                                        short queryKey = (short) (ShiftProvider.value() ^ 0x301a);
                                        int[] queryCodes = new int[32];
                                        EncodedStringReader queryReader = new EncodedStringReader("");
                                        int queryLength = 0;
                                        while (queryReader.hasNext()) {
                                            int codePoint = queryReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            queryCodes[queryLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (queryKey ^ queryLength));
                                            queryLength++;
                                        }
                                        cursor = db.rawQuery(queryBuilder.append(new String(queryCodes,
                                                0, queryLength)).append(locale).toString(),
                                                new String[0]);
                                        // The log tag and the row-count message are built with the
                                        // code-point pattern and written at level 0.
                                        KonyLogger logger = KonyApplication.yg();
                                        short tagKey = (short) (RouteKeyProvider.value() ^ 0xffffca38);
                                        short tagShift = (short) (RouteKeyProvider.value() ^ 0xfffff0dc);
                                        int[] tagCodes = new int[7];
                                        EncodedStringReader tagReader = new EncodedStringReader("");
                                        int tagLength = 0;
                                        while (tagReader.hasNext()) {
                                            int codePoint = tagReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            tagCodes[tagLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (tagKey + tagLength) - tagShift);
                                            tagLength++;
                                        }
                                        logger.log(0, new String(tagCodes, 0, tagLength),
                                                BlendDecoder.decode("",
                                                (short) (ShiftProvider.value() ^ 0xa99),
                                                (short) (ShiftProvider.value() ^ 0x5cfb))
                                                + cursor.getCount()
                                                + XorDecoder.unmask("",
                                                (short) (SaltSource.value() ^ 0xf35)) + locale
                                                + SumDecoder.decode("",
                                                (short) (RouteKeyProvider.value() ^ 0xffffc83f),
                                                (short) (RouteKeyProvider.value() ^ 0xffff8476)));
                                        while (cursor.moveToNext()) {
                                            recordEntry(cursor.getString(0), cursor.getString(1));
                                        }
                                        // currentLocale and the loaded mark now name the full
                                        // locale rather than its language part.
                                        currentLocale = locale;
                                        markLoaded(locale);
                                        // previousLocale is the value read before this case
                                        // changed anything. A switch from de to en_US therefore
                                        // reports de and en_US, even though currentLocale was
                                        // briefly en.
                                        if (successCallback != null) {
                                            notifyChange(successCallback, previousLocale, locale, callbackTable);
                                        }
                                        // The fully loaded locale is also handed to
                                        // setDefaultLocale.
                                        setDefaultLocale(locale);
                                    } else {
                                        // No table for the full locale: a level-3 message naming
                                        // the locale is logged, and the error callback, if given,
                                        // gets a code and a message. Any language rows read above
                                        // stay cached.
                                        KonyLogger logger = KonyApplication.yg();
                                        String tag = MixDecoder.decode("",
                                                (short) (PadProvider.value() ^ 0x76df),
                                                (short) (PadProvider.value() ^ 0x42f4));
                                        StringBuilder messageBuilder = new StringBuilder();
                                        short messageKey = (short) (OffsetProvider.value() ^ 0xfffff2cb);
                                        int[] messageCodes = new int[71];
                                        EncodedStringReader messageReader = new EncodedStringReader("");
                                        int messageLength = 0;
                                        while (messageReader.hasNext()) {
                                            int codePoint = messageReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            messageCodes[messageLength] = decoder.fromOffset(messageKey + messageKey + messageLength
                                                    + decoder.toOffset(codePoint));
                                            messageLength++;
                                        }
                                        StringBuilder detailBuilder = messageBuilder.append(new String(messageCodes,
                                                0, messageLength)).append(locale);
                                        short suffixKey = (short) (ShiftProvider.value() ^ 0x7d7a);
                                        int[] suffixCodes = new int[52];
                                        EncodedStringReader suffixReader = new EncodedStringReader("");
                                        int suffixLength = 0;
                                        while (suffixReader.hasNext()) {
                                            int codePoint = suffixReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            suffixCodes[suffixLength] = decoder.fromOffset((suffixKey ^ suffixLength) + decoder.toOffset(codePoint));
                                            suffixLength++;
                                        }
                                        logger.log(3, tag,
                                                detailBuilder.append(new String(suffixCodes, 0, suffixLength))
                                                .toString());
                                        // The error code and message are assembled with the
                                        // code-point pattern, then handed to notifyUpdate together
                                        // with the caller's table.
                                        if (errorCallback != null) {
                                            short codeKey = (short) (SaltSource.value() ^ 0x792c);
                                            short codeFactor = (short) (SaltSource.value() ^ 0x6e88);
                                            int[] codeCodes = new int[4];
                                            EncodedStringReader codeReader = new EncodedStringReader("");
                                            int codeLength = 0;
                                            while (codeReader.hasNext()) {
                                                int codePoint = codeReader.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                int offset = decoder.toOffset(codePoint);
                                                codeCodes[codeLength] = decoder.fromOffset((KeyTable.KEYS[codeLength % KeyTable.KEYS.length]
                                                        ^ codeKey + codeKey + codeLength * codeFactor) + offset);
                                                codeLength++;
                                            }
                                            String errorCode = new String(codeCodes, 0, codeLength);
                                            short errorKey = (short) (SaltSource.value() ^ 0x34a8);
                                            short errorFactor = (short) (SaltSource.value() ^ 0x6891);
                                            int[] errorCodes = new int[23];
                                            EncodedStringReader errorReader = new EncodedStringReader("");
                                            int errorLength = 0;
                                            while (errorReader.hasNext()) {
                                                int codePoint = errorReader.next();
                                                CharDecoder decoder = CharDecoder.of(codePoint);
                                                errorCodes[errorLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (KeyTable.KEYS[errorLength
                                                        % KeyTable.KEYS.length] ^ errorLength * errorFactor + errorKey));
                                                errorLength++;
                                            }
                                            notifyUpdate(errorCallback, errorCode, new String(errorCodes, 0, errorLength), callbackTable);
                                        }
                                    }
                                } catch (SQLException sqlError) {
                                    // The exception message is compared against a fixed prefix to
                                    // choose between two outcomes for a database failure.
                                    String errorMessage = sqlError.getMessage();
                                    short detectKey = (short) (PadProvider.value() ^ 0x4f3);
                                    int[] detectCodes = new int[13];
                                    EncodedStringReader detectReader = new EncodedStringReader("");
                                    int detectLength = 0;
                                    while (detectReader.hasNext()) {
                                        int codePoint = detectReader.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        detectCodes[detectLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                                - (detectKey + detectKey + detectKey + detectLength));
                                        detectLength++;
                                    }
                                    if (errorMessage.startsWith(new String(detectCodes, 0, detectLength))) {
                                        // For messages with that prefix, the cache and
                                        // currentLocale are cleared, so a later lookup through
                                        // case 7 starts a new switchLocale. The failure is logged
                                        // at level 4.
                                        translations = null;
                                        currentLocale = null;
                                        KonyLogger logger = KonyApplication.yg();
                                        String tag = MixDecoder.unshift("",
                                                (short) (MaskProvider.value() ^ 0xffff9a40),
                                                (short) (MaskProvider.value() ^ 0xffff95a3));
                                        StringBuilder messageBuilder = new StringBuilder()
                                                .append(MixDecoder.unmask("",
                                                (short) (PadProvider.value() ^ 0x4708))).append(locale);
                                        short suffixKey = (short) (MaskProvider.value() ^ 0xffffb6aa);
                                        int[] suffixCodes = new int[52];
                                        EncodedStringReader suffixReader = new EncodedStringReader("");
                                        int suffixLength = 0;
                                        while (suffixReader.hasNext()) {
                                            int codePoint = suffixReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            suffixCodes[suffixLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (suffixKey + suffixLength));
                                            suffixLength++;
                                        }
                                        logger.log(4, tag,
                                                messageBuilder.append(new String(suffixCodes, 0, suffixLength)).toString());
                                    } else {
                                        // Any other database failure keeps the cache as it was and
                                        // logs the exception at level 3.
                                        KonyLogger logger = KonyApplication.yg();
                                        short tagKey = (short) (PadProvider.value() ^ 0x4081);
                                        short tagShift = (short) (PadProvider.value() ^ 0x3921);
                                        int[] tagCodes = new int[7];
                                        EncodedStringReader tagReader = new EncodedStringReader("");
                                        int tagLength = 0;
                                        while (tagReader.hasNext()) {
                                            int codePoint = tagReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            tagCodes[tagLength] = decoder.fromOffset(tagKey + tagLength + decoder.toOffset(codePoint) + tagShift);
                                            tagLength++;
                                        }
                                        String tag = new String(tagCodes, 0, tagLength);
                                        StringBuilder messageBuilder = new StringBuilder();
                                        short messageKey = (short) (SaltSource.value() ^ 0x207f);
                                        int[] messageCodes = new int[22];
                                        EncodedStringReader messageReader = new EncodedStringReader("");
                                        int messageLength = 0;
                                        while (messageReader.hasNext()) {
                                            int codePoint = messageReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            messageCodes[messageLength] = decoder.fromOffset(messageKey + messageLength + decoder.toOffset(codePoint));
                                            messageLength++;
                                        }
                                        logger.log(3, tag,
                                                messageBuilder.append(new String(messageCodes, 0, messageLength)).append(sqlError)
                                                .toString());
                                    }
                                    // Both kinds of database failure notify the error callback,
                                    // with a code and a message of their own.
                                    if (errorCallback != null) {
                                        short codeKey = (short) (NonceProvider.value() ^ 0xffffaf99);
                                        int[] codeCodes = new int[4];
                                        EncodedStringReader codeReader = new EncodedStringReader("");
                                        int codeLength = 0;
                                        while (codeReader.hasNext()) {
                                            int codePoint = codeReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            codeCodes[codeLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (codeKey + codeKey + codeLength));
                                            codeLength++;
                                        }
                                        String errorCode = new String(codeCodes, 0, codeLength);
                                        short errorKey = (short) (RouteKeyProvider.value() ^ 0xffffa462);
                                        int[] errorCodes = new int[23];
                                        EncodedStringReader errorReader = new EncodedStringReader("");
                                        int errorLength = 0;
                                        while (errorReader.hasNext()) {
                                            int codePoint = errorReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            errorCodes[errorLength] = decoder.fromOffset(errorKey + errorKey + errorKey + errorLength
                                                    + decoder.toOffset(codePoint));
                                            errorLength++;
                                        }
                                        notifyUpdate(errorCallback, errorCode, new String(errorCodes, 0, errorLength), callbackTable);
                                    }
                                } finally {
                                    // The cursor is closed and closeTransaction runs on every path
                                    // through the try, including failures, before the case returns
                                    // null.
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                    closeTransaction();
                                }
                                return null;
                            }
                            // Reached only when getCurrentLocale gave null: a level-3 message is
                            // logged and nothing is loaded.
                            KonyLogger logger = KonyApplication.yg();
                            short tagKey = (short) (SaltSource.value() ^ 0x256a);
                            short tagFactor = (short) (SaltSource.value() ^ 0x492d);
                            int[] tagCodes = new int[7];
                            EncodedStringReader tagReader = new EncodedStringReader("");
                            int tagLength = 0;
                            while (tagReader.hasNext()) {
                                int codePoint = tagReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                tagCodes[tagLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                        - (KeyTable.KEYS[tagLength % KeyTable.KEYS.length] ^ tagLength * tagFactor + tagKey));
                                tagLength++;
                            }
                            String tag = new String(tagCodes, 0, tagLength);
                            short messageKey = (short) (NonceProvider.value() ^ 0xffff88da);
                            int[] messageCodes = new int[71];
                            EncodedStringReader messageReader = new EncodedStringReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                        - (messageKey + messageKey + messageKey + messageLength));
                                messageLength++;
                            }
                            logger.log(3, tag, new String(messageCodes, 0, messageLength));
                            return null;
                        }
                    }
                // Applies the current locale to the application's Resources configuration. The
                // name is split by a separator: with two or more parts, the first two become
                // language and country, so [pt, BR] gives pt_BR. With one part, only the language
                // is set.
                case 23:
                    {
                        String[] parts = getCurrentLocale().split(ShortDecoder.decode("", (short) (NonceProvider.value() ^ 0xffff8a46)));
                        Locale locale = parts.length > 1 ? new Locale(parts[0], parts[1]) : new Locale(parts[0]);
                        Context appContext = KonyMain.getAppContext();
                        short classKey = (short) (ShiftProvider.value() ^ 0x3bfe);
                        short classShift = (short) (ShiftProvider.value() ^ 0x4dc0);
                        int[] classCodes = new int[23];
                        EncodedStringReader classReader = new EncodedStringReader("");
                        int classLength = 0;
                        while (classReader.hasNext()) {
                            int codePoint = classReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            classCodes[classLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (classKey + classLength) - classShift);
                            classLength++;
                        }
                        // The class and a method taking no parameters are looked up by name at run
                        // time. The method must return a Resources object, since its result is
                        // cast to one below.
                        Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
                        Class[] parameterTypes = new Class[0];
                        Object[] arguments = new Object[0];
                        Method method = contextClass.getMethod(BlendDecoder.decode("", (short) (SaltSource.value() ^ 0x1f4a),
                                (short) (SaltSource.value() ^ 0x2835)), parameterTypes);
                        Object resourcesObject;
                        try {
                            // Failures thrown inside the invoked method arrive wrapped in
                            // InvocationTargetException. Throwing the cause instead lets callers
                            // see the original exception.
                            method.setAccessible(true);
                            resourcesObject = method.invoke(appContext, arguments);
                        } catch (InvocationTargetException exception) {
                            throw exception.getCause();
                        }
                        // The Configuration is taken from the Resources and changed in place with
                        // setLocale. It is then passed to updateConfiguration on a second
                        // Resources object obtained the same reflective way.
                        Configuration configuration = ((Resources) resourcesObject).getConfiguration();
                        configuration.setLocale(locale);
                        Context updateContext = KonyMain.getAppContext();
                        short updateClassKey = (short) (NonceProvider.value() ^ 0xffff8114);
                        int[] updateClassCodes = new int[23];
                        EncodedStringReader updateClassReader = new EncodedStringReader("");
                        int updateClassLength = 0;
                        while (updateClassReader.hasNext()) {
                            int codePoint = updateClassReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            updateClassCodes[updateClassLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                    - (KeyTable.KEYS[updateClassLength % KeyTable.KEYS.length] ^ updateClassKey + updateClassLength));
                            updateClassLength++;
                        }
                        Class<?> updateClass = Class.forName(new String(updateClassCodes, 0, updateClassLength));
                        Class[] updateParameterTypes = new Class[0];
                        Object[] updateArguments = new Object[0];
                        Method resourcesMethod = updateClass.getMethod(SumDecoder.decode("", (short) (ShiftProvider.value() ^ 0x220d),
                                (short) (ShiftProvider.value() ^ 0x5fcb)), updateParameterTypes);
                        Object updateResources;
                        try {
                            resourcesMethod.setAccessible(true);
                            updateResources = resourcesMethod.invoke(updateContext, updateArguments);
                        } catch (InvocationTargetException exception) {
                            throw exception.getCause();
                        }
                        Resources resources = (Resources) updateResources;
                        // The second argument of updateConfiguration is the display metrics,
                        // passed here as null.
                        resources.updateConfiguration(configuration, null);
                        return null;
                    }
                // Writes the entries of a script table into the database table for one locale, and
                // also into the cache when that locale is the loaded one. arguments[0] must be the
                // table, and arguments[1] the locale name, which must pass isLocaleAvailable.
                case 24:
                    {
                        Object[] arguments = (Object[]) args[0];
                        synchronized (this) {
                            if (arguments != null && arguments.length >= 2 && arguments[0] instanceof LuaTable) {
                                // A locale that fails isLocaleAvailable is skipped without any log
                                // or write.
                                if (isLocaleAvailable(new Object[]{arguments[1]})) {
                                    LuaTable values = (LuaTable) arguments[0];
                                    KonyLogger logger = KonyApplication.yg();
                                    String tag = MixDecoder.decode("", (short) (ShiftProvider.value() ^ 0x7c93),
                                            (short) (ShiftProvider.value() ^ 0x670e));
                                    StringBuilder messageBuilder = new StringBuilder();
                                    short messageKey = (short) (OffsetProvider.value() ^ 0xffffe67d);
                                    int[] messageCodes = new int[45];
                                    EncodedStringReader messageReader = new EncodedStringReader("");
                                    int messageLength = 0;
                                    while (messageReader.hasNext()) {
                                        int codePoint = messageReader.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        messageCodes[messageLength] = decoder.fromOffset(messageKey + messageKey + messageLength
                                                + decoder.toOffset(codePoint));
                                        messageLength++;
                                    }
                                    logger.log(0, tag, messageBuilder.append(new String(messageCodes, 0, messageLength)).append(arguments[1]).toString());
                                    // Entries are cached in memory only when the target locale
                                    // equals, ignoring case, the one getCurrentLocale reports, and
                                    // a cache exists. This keeps translations matching the stored
                                    // table of the active locale.
                                    boolean cacheValues = getCurrentLocale().equalsIgnoreCase((String) arguments[1]) && translations != null;
                                    SQLiteDatabase openDb = this.database;
                                    // The database is opened on demand, with a null test, before
                                    // any statement runs.
                                    if (openDb == null || !openDb.isOpen()) {
                                        openDatabase();
                                    }
                                    SQLiteStatement statement = null;
                                    try {
                                        // The table's enumeration is a shared field, so it is
                                        // reset to start from the first entry, whatever position
                                        // an earlier walk left it at.
                                        TableEnumeration enumeration = values.enumeration;
                                        enumeration.reset();
                                        SQLiteDatabase createDb = this.database;
                                        StringBuilder createBuilder = new StringBuilder();
                                        short createKey = (short) (RouteKeyProvider.value() ^ 0xffffc7fa);
                                        int[] createCodes = new int[36];
                                        EncodedStringReader createReader = new EncodedStringReader("");
                                        int createLength = 0;
                                        while (createReader.hasNext()) {
                                            int codePoint = createReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            createCodes[createLength] = decoder.fromOffset((createKey ^ createLength) + decoder.toOffset(codePoint));
                                            createLength++;
                                        }
                                        StringBuilder createStatement = createBuilder.append(new String(createCodes, 0,
                                                createLength)).append(arguments[1]);
                                        short columnsKey = (short) (NonceProvider.value() ^ 0xffffc6f8);
                                        short columnsFactor = (short) (NonceProvider.value() ^ 0xffffcc1d);
                                        int[] columnsCodes = new int[57];
                                        EncodedStringReader columnsReader = new EncodedStringReader("");
                                        int columnsLength = 0;
                                        while (columnsReader.hasNext()) {
                                            int codePoint = columnsReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            int offset = decoder.toOffset(codePoint);
                                            columnsCodes[columnsLength] = decoder.fromOffset((KeyTable.KEYS[columnsLength % KeyTable.KEYS.length]
                                                    ^ columnsKey + columnsKey + columnsLength * columnsFactor) + offset);
                                            columnsLength++;
                                        }
                                        // This statement runs before beginTransaction, so a
                                        // rollback of the rows below does not undo it.
                                        createDb.execSQL(createStatement.append(new String(columnsCodes, 0, columnsLength))
                                                .toString());
                                        SQLiteDatabase insertDb = this.database;
                                        StringBuilder insertBuilder = new StringBuilder();
                                        short insertKey = (short) (SaltSource.value() ^ 0x6363);
                                        short insertFactor = (short) (SaltSource.value() ^ 0x63a3);
                                        int[] insertCodes = new int[21];
                                        EncodedStringReader insertReader = new EncodedStringReader("");
                                        int insertLength = 0;
                                        while (insertReader.hasNext()) {
                                            int codePoint = insertReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            insertCodes[insertLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                                    - (KeyTable.KEYS[insertLength % KeyTable.KEYS.length] ^ insertLength * insertFactor + insertKey));
                                            insertLength++;
                                        }
                                        // The insert text ends with the locale name and a fixed
                                        // tail. It is compiled once and rebound for each row at
                                        // positions 1 and 2.
                                        statement = insertDb.compileStatement(insertBuilder.append(new String(insertCodes,
                                                0, insertLength)).append(arguments[1])
                                                .append(KeyTable.unpack("",
                                                (short) (OffsetProvider.value() ^ 0xffff879e))).toString());
                                        // All rows of this call share one transaction, so they are
                                        // written together or not at all.
                                        this.database.beginTransaction();
                                        while (enumeration.hasMoreElements()) {
                                            Object entryKey = enumeration.nextElement();
                                            Object entryValue = values.getTable(entryKey);
                                            // A nil value from the script table is stored as
                                            // zero-length text, so every key gets a row.
                                            if (entryValue == LuaNil.nil) {
                                                entryValue = new String("");
                                            }
                                            statement.bindString(1, entryKey.toString());
                                            statement.bindString(2, entryValue.toString());
                                            statement.execute();
                                            // When cacheValues holds, each written pair is also
                                            // passed to recordEntry, keeping the loaded cache in
                                            // step with the table.
                                            if (cacheValues) {
                                                recordEntry(entryKey.toString(), entryValue.toString());
                                            }
                                        }
                                        // Marked successful only after every row has executed. An
                                        // SQLException skips this line, and endTransaction in the
                                        // finally block then rolls the rows back.
                                        this.database.setTransactionSuccessful();
                                    } catch (SQLException sqlError) {
                                        KonyApplication.yg()
                                                .log(3,
                                                MixDecoder.unshift("",
                                                (short) (SeedProvider.value() ^ 0xb51), (short) (SeedProvider.value() ^ 0x39f6)),
                                                MixDecoder.unmask("",
                                                (short) (MaskProvider.value() ^ 0xffffec21)) + sqlError);
                                    } finally {
                                        // endTransaction is called only when a transaction is
                                        // open, which may not be the case if the failure came
                                        // before beginTransaction ran.
                                        if (this.database.inTransaction()) {
                                            this.database.endTransaction();
                                        }
                                        if (statement != null) {
                                            // Bindings are cleared and the statement is closed
                                            // whether or not the writes succeeded.
                                            statement.clearBindings();
                                            statement.close();
                                        }
                                        closeTransaction();
                                    }
                                }
                            } else {
                                // Arguments with fewer than two entries, or without a table first,
                                // are logged at level 3 and ignored.
                                KonyLogger logger = KonyApplication.yg();
                                String tag = KeyTable.decode("", (short) (OffsetProvider.value() ^ 0xfffff13a));
                                short messageKey = (short) (OffsetProvider.value() ^ 0xffffd5f7);
                                short messageShift = (short) (OffsetProvider.value() ^ 0xffff9ab1);
                                int[] messageCodes = new int[62];
                                EncodedStringReader messageReader = new EncodedStringReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    messageCodes[messageLength] = decoder.fromOffset(messageKey + messageLength + decoder.toOffset(codePoint) + messageShift);
                                    messageLength++;
                                }
                                logger.log(3, tag, new String(messageCodes, 0, messageLength));
                            }
                            return null;
                        }
                    }
                // Posts a message carrying a code and a detail to the callback. The message's what
                // is 1 and its obj is the callback. The bundle gets the code and the detail here,
                // and the table at the shared send, under the key chosen in this case.
                case 28:
                    {
                        Object callback = args[0];
                        String code = (String) args[1];
                        String detail = (String) args[2];
                        messageTable = (LuaTable) args[3];
                        // A null or nil callback means there is nobody to tell, so nothing is
                        // posted and the case returns null.
                        if (callback != null && callback != LuaNil.nil) {
                            message = Message.obtain();
                            message.what = 1;
                            message.obj = callback;
                            bundle = new Bundle();
                            bundle.putSerializable(KeyTable.unshift("", (short) (SaltSource.value() ^ 0x63ef)), code);
                            short detailKey = (short) (NonceProvider.value() ^ 0xffff89fa);
                            int[] detailCodes = new int[4];
                            EncodedStringReader detailReader = new EncodedStringReader("");
                            int detailLength = 0;
                            while (detailReader.hasNext()) {
                                int codePoint = detailReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                detailCodes[detailLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (detailKey + detailKey + detailLength));
                                detailLength++;
                            }
                            bundle.putSerializable(new String(detailCodes, 0, detailLength), detail);
                            short tableKeyMask = (short) (SeedProvider.value() ^ 0x5d5);
                            int[] tableKeyCodes = new int[4];
                            EncodedStringReader tableKeyReader = new EncodedStringReader("");
                            int tableKeyLength = 0;
                            while (tableKeyReader.hasNext()) {
                                int codePoint = tableKeyReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                tableKeyCodes[tableKeyLength] = decoder.fromOffset(tableKeyMask + tableKeyMask + tableKeyMask + tableKeyLength
                                        + decoder.toOffset(codePoint));
                                tableKeyLength++;
                            }
                            tableKey = new String(tableKeyCodes, 0, tableKeyLength);
                            // break leaves the switch and continues at the shared send below
                            // instead of returning.
                            break;
                        }
                        return null;
                    }
                // Same as case 28, but the bundle carries the locale before and the locale after
                // the change instead of a code and a detail.
                case 29:
                    {
                        Object callback = args[0];
                        String previousLocale = (String) args[1];
                        String newLocale = (String) args[2];
                        messageTable = (LuaTable) args[3];
                        if (callback != null && callback != LuaNil.nil) {
                            message = Message.obtain();
                            message.what = 1;
                            message.obj = callback;
                            bundle = new Bundle();
                            bundle.putSerializable(ShortDecoder.decode("", (short) (SeedProvider.value() ^ 0x57a9)), previousLocale);
                            bundle.putSerializable(PairDecoder.decode("", (short) (SaltSource.value() ^ 0x3491),
                                    (short) (SaltSource.value() ^ 0x5f8e)), newLocale);
                            tableKey = BlendDecoder.decode("", (short) (PadProvider.value() ^ 0x247c), (short) (PadProvider.value() ^ 0x7941));
                            break;
                        }
                        return null;
                    }
                // Returns one of two fixed names, chosen by whether KonyMain.getAppType() equals
                // 3.
                case 30:
                    {
                        if (KonyMain.getAppType() == 3) {
                            short nameKey = (short) (MaskProvider.value() ^ 0xfffffcf2);
                            int[] nameCodes = new int[17];
                            EncodedStringReader nameReader = new EncodedStringReader("");
                            int nameLength = 0;
                            while (nameReader.hasNext()) {
                                int codePoint = nameReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                nameCodes[nameLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                        - (KeyTable.KEYS[nameLength % KeyTable.KEYS.length] ^ nameKey + nameLength));
                                nameLength++;
                            }
                            return new String(nameCodes, 0, nameLength);
                        }
                        short nameKey = (short) (SaltSource.value() ^ 0x3e72);
                        short nameFactor = (short) (SaltSource.value() ^ 0x3bf9);
                        int[] nameCodes = new int[12];
                        EncodedStringReader nameReader = new EncodedStringReader("");
                        int nameLength = 0;
                        while (nameReader.hasNext()) {
                            int codePoint = nameReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            nameCodes[nameLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (nameLength * nameFactor ^ nameKey));
                            nameLength++;
                        }
                        return new String(nameCodes, 0, nameLength);
                    }
                // Numbers outside this method's cases go on to dispatchExtended and, from there,
                // to dispatchRest.
                default:
                    return dispatchExtended(caseId, args);
            }
            // Shared tail for cases 28 and 29. The table is added under the key each case chose
            // and the bundle is attached. The message is then handed to the handler from
            // KonyMain.wg(); sendMessage queues it, so the callback runs when that handler
            // processes it, not inside this call.
            bundle.putSerializable(tableKey, messageTable);
            message.setData(bundle);
            KonyMain.wg().sendMessage(message);
            return null;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Packs callback, code, detail and table, in that order, behind a fixed key for reporting a
     * failure.
     */
    private void notifyUpdate(Object callback, String code, String detail, LuaTable table) {
        dispatch(338938, callback, code, detail, table);
    }

    /**
     * Forwards one key and its text behind a fixed key; the database cases call it for each row
     * they read or write while caching.
     */
    private void recordEntry(String key, String value) {
        dispatch(333811, key, value);
    }

    /**
     * Synchronized on the instance, so writing a Properties set does not interleave with other
     * synchronized table work. It forwards the set and the table name behind a fixed key.
     */
    private synchronized void loadProperties(Properties properties, String tableName) {
        dispatch(328674, properties, tableName);
    }

    /**
     * Forwards a fixed key with no arguments. Callers invoke it when database is null or closed.
     */
    private void openDatabase() {
        dispatch(508396);
    }

    /**
     * Static entry that creates or returns the shared instance, but only for a key whose remainder
     * modulo the shared divisor is 27; any other key returns null. args[0] must be a Context, and
     * it is used only on the first successful call.
     */
    public static Object createInstance(int dispatchKey, Object... args) {
        if (dispatchKey % (RouteKeyProvider.value() ^ 0xda93f36f) != 27) {
            return null;
        }
        Context context = (Context) args[0];
        // Creation is lazy and takes no lock; the first caller's context is kept for the life of
        // the instance.
        if (_this == null) {
            _this = new PreferenceAccessor(context);
        }
        return _this;
    }

    /**
     * Handles cases 31 to 37 and passes any other number to dispatchRest. It may throw any
     * Throwable, which dispatchPrimary rethrows unchanged. The labelled block lets case 31 turn a
     * failed open into the LuaError at the end.
     */
    private Object dispatchExtended(int dispatchKey, Object... args) throws Throwable {
        int caseId = dispatchKey % (RouteKeyProvider.value() ^ 0xda93f36f);
        // Leaving this block with break openFailed skips the return null below and reaches the
        // LuaError with code 1800. Only case 31 does that, and only on an SQLException.
        openFailed: {
            switch (caseId) {
                // Opens the database file named by readLocaleName through a reflective
                // three-parameter call on the stored context, and keeps the result in database.
                case 31:
                    {
                        // Boxed so that it can go into the Object argument array, where it fills
                        // the int second parameter of the call.
                        Integer mode = 0;
                        SQLiteDatabase openedDatabase;
                        try {
                            String name = readLocaleName();
                            // When KonyMain.Hy is set, the file name is placed after the prefix
                            // from DatabasePathProvider with a separator between them. Otherwise
                            // the bare name is passed.
                            if (KonyMain.Hy) {
                                String prefix = DatabasePathProvider.getPrefix();
                                // Without a prefix, the plain break leaves the switch, not the
                                // labelled block. The case then returns null and database keeps
                                // its old value, which may be null.
                                if (prefix == null) {
                                    break;
                                }
                                Context prefixedContext = this.context;
                                StringBuilder pathBuilder = new StringBuilder().append(prefix);
                                String separator = MixDecoder.decode("", (short) (OffsetProvider.value() ^ 0xffffae02),
                                        (short) (OffsetProvider.value() ^ 0xffff8d5c));
                                String path = pathBuilder.append(separator).append(name).toString();
                                short classKey = (short) (MaskProvider.value() ^ 0xffffcc59);
                                int[] classCodes = new int[23];
                                EncodedStringReader classReader = new EncodedStringReader("");
                                int classLength = 0;
                                while (classReader.hasNext()) {
                                    int codePoint = classReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    classCodes[classLength] = decoder.fromOffset(classKey + classKey + classLength + decoder.toOffset(codePoint));
                                    classLength++;
                                }
                                String className = new String(classCodes, 0, classLength);
                                Class contextClass = Class.forName(className);
                                // The three parameter types must match the target method exactly:
                                // a class loaded by name, int, and another class loaded by name.
                                // Otherwise getMethod throws NoSuchMethodException, which is not
                                // an SQLException and so propagates to the caller.
                                Class[] parameterTypes = new Class[3];
                                String nameTypeName = XorDecoder.decode("",
                                        (short) (SeedProvider.value() ^ 0x75fb));
                                parameterTypes[0] = Class.forName(nameTypeName);
                                parameterTypes[1] = int.class;
                                String factoryTypeName = OffsetDecoder.decode("",
                                        (short) (SeedProvider.value() ^ 0x659e), (short) (SeedProvider.value() ^ 0x786b));
                                parameterTypes[2] = Class.forName(factoryTypeName);
                                // The path, mode 0 and a null third argument fill the three
                                // parameters in order.
                                Object[] arguments = new Object[]{path, mode, null};
                                short methodKey = (short) (ShiftProvider.value() ^ 0x69b7);
                                short methodFactor = (short) (ShiftProvider.value() ^ 0x3cb8);
                                int[] methodCodes = new int[20];
                                EncodedStringReader methodReader = new EncodedStringReader("");
                                int methodLength = 0;
                                while (methodReader.hasNext()) {
                                    int codePoint = methodReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    methodCodes[methodLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                            - (KeyTable.KEYS[methodLength % KeyTable.KEYS.length] ^ methodLength * methodFactor + methodKey));
                                    methodLength++;
                                }
                                String methodName = new String(methodCodes, 0, methodLength);
                                Method method = contextClass.getMethod(methodName, parameterTypes);
                                Object opened;
                                try {
                                    method.setAccessible(true);
                                    opened = method.invoke(prefixedContext, arguments);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getCause();
                                }
                                openedDatabase = (SQLiteDatabase) opened;
                            } else {
                                Context hostContext = this.context;
                                String className = KeyTable.unpack("",
                                        (short) (MaskProvider.value() ^ 0xffff9b15));
                                Class contextClass = Class.forName(className);
                                Class[] parameterTypes = new Class[3];
                                String nameTypeName = MixDecoder.unshift("",
                                        (short) (PadProvider.value() ^ 0x3d67), (short) (PadProvider.value() ^ 0x4871));
                                parameterTypes[0] = Class.forName(nameTypeName);
                                parameterTypes[1] = int.class;
                                String factoryTypeName = MixDecoder.unmask("",
                                        (short) (SaltSource.value() ^ 0x278c));
                                parameterTypes[2] = Class.forName(factoryTypeName);
                                Object[] arguments = new Object[3];
                                arguments[0] = name;
                                arguments[1] = mode;
                                arguments[2] = null;
                                short methodKey = (short) (ShiftProvider.value() ^ 0x19fa);
                                int[] methodCodes = new int[20];
                                EncodedStringReader methodReader = new EncodedStringReader("");
                                int methodLength = 0;
                                while (methodReader.hasNext()) {
                                    int codePoint = methodReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    methodCodes[methodLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (methodKey + methodLength));
                                    methodLength++;
                                }
                                String methodName = new String(methodCodes, 0, methodLength);
                                Method method = contextClass.getMethod(methodName, parameterTypes);
                                Object opened;
                                try {
                                    method.setAccessible(true);
                                    opened = method.invoke(hostContext, arguments);
                                } catch (InvocationTargetException exception) {
                                    throw exception.getCause();
                                }
                                openedDatabase = (SQLiteDatabase) opened;
                            }
                        } catch (SQLException exception) {
                            break openFailed;
                        }
                        // database is replaced only after the open succeeded.
                        this.database = openedDatabase;
                        return null;
                    }
                // Compares the given locale with currentLocale, ignoring case, and returns the
                // result as a Boolean. On a match, the cache is replaced by an empty map so rows
                // can be recorded again. For example, currentLocale en_US and argument EN_us give
                // true; a null currentLocale always gives false.
                case 32:
                    {
                        boolean matches = true;
                        String locale = (String) args[0];
                        String current = currentLocale;
                        if (current != null && current.equalsIgnoreCase(locale)) {
                            translations = new Hashtable<>();
                        } else {
                            matches = false;
                        }
                        KonyLogger logger = KonyApplication.yg();
                        // The outcome is logged at level 0 whether or not it matched.
                        StringBuilder messageBuilder = new StringBuilder();
                        short messageKey = (short) (PadProvider.value() ^ 0x4116);
                        int[] messageCodes = new int[54];
                        EncodedStringReader messageReader = new EncodedStringReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            messageCodes[messageLength] = decoder.fromOffset(messageKey + messageLength + decoder.toOffset(codePoint));
                            messageLength++;
                        }
                        String logMessage = messageBuilder.append(new String(messageCodes, 0, messageLength)).append(matches).toString();
                        logger.log(0, KeyTable.unscramble("", (short) (MaskProvider.value() ^ 0xffffb133)), logMessage);
                        return matches;
                    }
                // Looks a table name up in a listing query and returns a Boolean. The comparison
                // with column 0 is exact and case-sensitive.
                case 33:
                    {
                        String tableName = (String) args[0];
                        String tag = ShortDecoder.unmask("", (short) (MaskProvider.value() ^ 0xffff8686));
                        boolean found = false;
                        Cursor cursor = null;
                        try {
                            SQLiteDatabase db = this.database;
                            String query = ShortDecoder.decode("",
                                    (short) (SaltSource.value() ^ 0x2f9e));
                            // The listing query takes one bound argument, built with the
                            // code-point pattern.
                            String[] selectionArgs = new String[1];
                            short typeKey = (short) (NonceProvider.value() ^ 0xfffff77e);
                            short typeShift = (short) (NonceProvider.value() ^ 0xffffeaae);
                            int[] typeCodes = new int[5];
                            EncodedStringReader typeReader = new EncodedStringReader("");
                            int typeLength = 0;
                            while (typeReader.hasNext()) {
                                int codePoint = typeReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                typeCodes[typeLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (typeKey + typeLength) - typeShift);
                                typeLength++;
                            }
                            selectionArgs[0] = new String(typeCodes, 0, typeLength);
                            cursor = db.rawQuery(query, selectionArgs);
                            if (cursor != null) {
                                // Every row is read even after a match; a duplicate name just sets
                                // found to true again.
                                while (cursor.moveToNext()) {
                                    if (Objects.equals(cursor.getString(0), tableName)) {
                                        found = true;
                                    }
                                }
                            }
                        } catch (SQLException queryError) {
                            KonyLogger logger = KonyApplication.yg();
                            StringBuilder messageBuilder = new StringBuilder();
                            String prefix = BlendDecoder.decode("",
                                    (short) (RouteKeyProvider.value() ^ 0xfffff1cf), (short) (RouteKeyProvider.value() ^ 0xffffad12));
                            logger.log(4, tag, messageBuilder.append(prefix).append(tableName).toString());
                            KonyLogger errorLogger = KonyApplication.yg();
                            StringBuilder errorBuilder = new StringBuilder();
                            String errorPrefix = XorDecoder.unmask("",
                                    (short) (NonceProvider.value() ^ 0xffffcf85));
                            errorLogger.log(3, tag, errorBuilder.append(errorPrefix).append(queryError).toString());
                        } finally {
                            if (cursor != null) {
                                cursor.close();
                            }
                        }
                        // The final answer is logged at level 4 together with the table name
                        // before it is returned.
                        KonyLogger logger = KonyApplication.yg();
                        StringBuilder resultBuilder = new StringBuilder()
                                .append(SumDecoder.decode("",
                                (short) (NonceProvider.value() ^ 0xffffb403), (short) (NonceProvider.value() ^ 0xffffd831))).append(tableName)
                                .append(MixDecoder.decode("", (short) (PadProvider.value() ^ 0x7c36),
                                (short) (PadProvider.value() ^ 0x34e1))).append(found);
                        short suffixKey = (short) (RouteKeyProvider.value() ^ 0xffffe3d1);
                        int[] suffixCodes = new int[1];
                        EncodedStringReader suffixReader = new EncodedStringReader("");
                        int suffixLength = 0;
                        while (suffixReader.hasNext()) {
                            int codePoint = suffixReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            suffixCodes[suffixLength] = decoder.fromOffset(suffixKey + suffixKey + suffixLength + decoder.toOffset(codePoint));
                            suffixLength++;
                        }
                        logger.log(4, tag, resultBuilder.append(new String(suffixCodes, 0, suffixLength)).toString());
                        return found;
                    }
                // Writes every pair of a Properties set into the named table under the instance
                // lock. The pairs are also cached when tableExists said yes.
                case 34:
                    {
                        Properties properties = (Properties) args[0];
                        String tableName = (String) args[1];
                        synchronized (this) {
                            KonyLogger logger = KonyApplication.yg();
                            String tag = XorDecoder.decode("", (short) (SaltSource.value() ^ 0x4596));
                            StringBuilder messageBuilder = new StringBuilder();
                            short messageKey = (short) (ShiftProvider.value() ^ 0x7cc8);
                            short messageFactor = (short) (ShiftProvider.value() ^ 0x45d6);
                            int[] messageCodes = new int[38];
                            EncodedStringReader messageReader = new EncodedStringReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int offset = decoder.toOffset(codePoint);
                                messageCodes[messageLength] = decoder.fromOffset((KeyTable.KEYS[messageLength % KeyTable.KEYS.length]
                                        ^ messageKey + messageKey + messageLength * messageFactor) + offset);
                                messageLength++;
                            }
                            logger.log(0, tag, messageBuilder.append(new String(messageCodes, 0, messageLength)).append(tableName).toString());
                            SQLiteDatabase openDb = this.database;
                            if (openDb == null || !openDb.isOpen()) {
                                openDatabase();
                            }
                            // cacheValues is taken from tableExists before the two setup
                            // statements below run.
                            boolean cacheValues = tableExists(tableName);
                            SQLiteStatement statement = null;
                            try {
                                // Two statements built around the table name run before the
                                // transaction, so a later rollback of the pairs leaves their
                                // effect in place.
                                this.database.execSQL(StepDecoder.decode("",
                                        (short) (SaltSource.value() ^ 0x6d20), (short) (SaltSource.value() ^ 0x94c)) + tableName
                                        + KeyTable.unpack("", (short) (PadProvider.value() ^ 0x132b)));
                                SQLiteDatabase createDb = this.database;
                                StringBuilder createBuilder = new StringBuilder();
                                short createKey = (short) (PadProvider.value() ^ 0x1cd0);
                                short createFactor = (short) (PadProvider.value() ^ 0x6641);
                                int[] createCodes = new int[36];
                                EncodedStringReader createReader = new EncodedStringReader("");
                                int createLength = 0;
                                while (createReader.hasNext()) {
                                    int codePoint = createReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    createCodes[createLength] = decoder.fromOffset((createLength * createFactor ^ createKey) + decoder.toOffset(codePoint));
                                    createLength++;
                                }
                                createDb.execSQL(createBuilder.append(new String(createCodes, 0, createLength)).append(tableName)
                                        .append(MixDecoder.unmask("",
                                        (short) (SeedProvider.value() ^ 0x28e3))).toString());
                                // Keys come from the Properties enumeration, whose order is not
                                // defined.
                                Enumeration<Object> keys = properties.keys();
                                SQLiteDatabase insertDb = this.database;
                                StringBuilder insertBuilder = new StringBuilder()
                                        .append(KeyTable.decode("",
                                        (short) (NonceProvider.value() ^ 0xffffd2ce))).append(tableName);
                                short insertKey = (short) (ShiftProvider.value() ^ 0x57b3);
                                short insertShift = (short) (ShiftProvider.value() ^ 0x460d);
                                int[] insertCodes = new int[26];
                                EncodedStringReader insertReader = new EncodedStringReader("");
                                int insertLength = 0;
                                while (insertReader.hasNext()) {
                                    int codePoint = insertReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    insertCodes[insertLength] = decoder.fromOffset(insertKey + insertLength + decoder.toOffset(codePoint) + insertShift);
                                    insertLength++;
                                }
                                statement = insertDb.compileStatement(insertBuilder.append(new String(insertCodes, 0, insertLength))
                                        .toString());
                                this.database.beginTransaction();
                                // Properties is a Hashtable, which holds no null keys or values,
                                // so both toString calls below always have an object.
                                while (keys.hasMoreElements()) {
                                    Object key = keys.nextElement();
                                    Object value = properties.get(key);
                                    statement.bindString(1, key.toString());
                                    statement.bindString(2, value.toString());
                                    statement.execute();
                                    if (cacheValues) {
                                        recordEntry(key.toString(), value.toString());
                                    }
                                }
                                // Committed only after all pairs have executed. On failure, the
                                // finally block ends the transaction without that mark, which
                                // rolls the pairs back.
                                this.database.setTransactionSuccessful();
                            } catch (SQLException sqlError) {
                                KonyLogger errorLogger = KonyApplication.yg();
                                short tagKey = (short) (SeedProvider.value() ^ 0x6655);
                                int[] tagCodes = new int[7];
                                EncodedStringReader tagReader = new EncodedStringReader("");
                                int tagLength = 0;
                                while (tagReader.hasNext()) {
                                    int codePoint = tagReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    tagCodes[tagLength] = decoder.fromOffset(tagKey + tagLength + decoder.toOffset(codePoint));
                                    tagLength++;
                                }
                                String errorTag = new String(tagCodes, 0, tagLength);
                                StringBuilder errorBuilder = new StringBuilder();
                                short errorKey = (short) (ShiftProvider.value() ^ 0x22f6);
                                int[] errorCodes = new int[29];
                                EncodedStringReader errorReader = new EncodedStringReader("");
                                int errorLength = 0;
                                while (errorReader.hasNext()) {
                                    int codePoint = errorReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    errorCodes[errorLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (errorKey + errorKey + errorLength));
                                    errorLength++;
                                }
                                errorLogger.log(3, errorTag, errorBuilder.append(new String(errorCodes, 0, errorLength)).append(sqlError).toString());
                                throw new LuaError(ShortDecoder.unmask("",
                                        (short) (ShiftProvider.value() ^ 0x6d5d)), 1811);
                            } finally {
                                if (this.database.inTransaction()) {
                                    this.database.endTransaction();
                                }
                                if (statement != null) {
                                    statement.clearBindings();
                                    statement.close();
                                }
                                closeTransaction();
                            }
                            // break leaves the switch, so the case returns null.
                            break;
                        }
                    }
                // Reads a Properties set from the file and returns it. An IOException is logged at
                // level 3 twice, once with the exception and once with the file. The set is still
                // returned, holding whatever was read before the failure, so the result is never
                // null.
                case 35:
                    {
                        File file = (File) args[0];
                        short pathKey = (short) (ShiftProvider.value() ^ 0x6254);
                        int[] pathCodes = new int[60];
                        EncodedStringReader pathReader = new EncodedStringReader("");
                        int pathLength = 0;
                        while (pathReader.hasNext()) {
                            int codePoint = pathReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            pathCodes[pathLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (pathKey ^ pathLength));
                            pathLength++;
                        }
                        String pathMessage = new String(pathCodes, 0, pathLength);
                        String errorPrefix = PairDecoder.decode("",
                                (short) (RouteKeyProvider.value() ^ 0xffffe479), (short) (RouteKeyProvider.value() ^ 0xffffe300));
                        short tagKey = (short) (SaltSource.value() ^ 0x42cb);
                        short tagShift = (short) (SaltSource.value() ^ 0x4637);
                        int[] tagCodes = new int[7];
                        EncodedStringReader tagReader = new EncodedStringReader("");
                        int tagLength = 0;
                        while (tagReader.hasNext()) {
                            int codePoint = tagReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            tagCodes[tagLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (tagKey + tagLength) + tagShift);
                            tagLength++;
                        }
                        String tag = new String(tagCodes, 0, tagLength);
                        Properties properties = new Properties();
                        FileInputStream stream = null;
                        try {
                            stream = new FileInputStream(file);
                            properties.load(stream);
                        } catch (IOException exception) {
                            KonyApplication.yg().log(3, tag, errorPrefix + exception);
                            KonyApplication.yg().log(3, tag, pathMessage + file);
                        } finally {
                            if (stream != null) {
                                try {
                                    stream.close();
                                } catch (IOException ignored) {
                                    // a failure while closing does not affect the loaded properties
                                }
                            }
                        }
                        return properties;
                    }
                // Adds one pair to translations after replacing every literal occurrence of one
                // fixed text in the value with another; String.replace works on plain text, not
                // patterns. translations must already exist, and a repeated key overwrites the
                // earlier value.
                case 36:
                    {
                        String key = (String) args[0];
                        String value = (String) args[1];
                        translations.put(key,
                                value.replace(XorDecoder.unmask("", (short) (SeedProvider.value() ^ 0x7b13)),
                                SumDecoder.decode("", (short) (SaltSource.value() ^ 0x431d), (short) (SaltSource.value() ^ 0x3cbe))));
                        break;
                    }
                // Turns all three static flags off.
                case 37:
                    verboseLogging = false;
                    debugLogging = false;
                    cacheReady = false;
                    break;
                // Any number outside 31 to 37 goes on to dispatchRest.
                default:
                    return dispatchRest(caseId, args);
            }
            return null;
        }
        // Reached only through break openFailed in case 31.
        throw new LuaError(RotateDecoder.decode("",
                (short) (RouteKeyProvider.value() ^ 0xffffe76a), (short) (RouteKeyProvider.value() ^ 0xffffe7b9)), 1800);
    }

    /**
     * Unboxes the returned Boolean, so a branch that returned null would end in a
     * NullPointerException here.
     */
    private boolean tableExists(String locale) {
        return (Boolean) dispatch(272187, locale);
    }

    /**
     * Central router: the fixed key is reduced modulo the shared divisor, and every result except
     * 38 is handed to dispatchPrimary. Remainder 38 is handled here: it reads flags for one locale
     * from localeTables.
     */
    private Object dispatch(int dispatchKey, Object... args) {
        int caseId = dispatchKey % (RouteKeyProvider.value() ^ 0xda93f36f);
        if (caseId != 38) {
            return dispatchPrimary(caseId, args);
        }
        // args[0] is the locale whose entry in localeTables is read.
        String locale = (String) args[0];
        // loadCurrent runs before the table is looked up.
        loadCurrent();
        LuaTable table = localeTables.get(locale);
        // With no entry for the locale, all three flags keep their previous values.
        if (table != null) {
            short verboseKey = (short) (SeedProvider.value() ^ 0x429d);
            short verboseShift = (short) (SeedProvider.value() ^ 0x3358);
            int[] verboseCodes = new int[28];
            EncodedStringReader verboseReader = new EncodedStringReader("");
            int verboseLength = 0;
            while (verboseReader.hasNext()) {
                int codePoint = verboseReader.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                verboseCodes[verboseLength] = decoder.fromOffset(verboseKey + verboseLength + decoder.toOffset(codePoint) - verboseShift);
                verboseLength++;
            }
            // The key is rebuilt with the code-point pattern. Only a real Boolean value changes
            // verboseLogging, so a missing key, a nil or a value of another type leaves it as it
            // was.
            Object verboseValue = table.getTable(new String(verboseCodes, 0, verboseLength));
            if (verboseValue != LuaNil.nil && verboseValue instanceof Boolean) {
                verboseLogging = (Boolean) verboseValue;
            }
            short debugKey = (short) (ShiftProvider.value() ^ 0xa8c);
            int[] debugCodes = new int[22];
            EncodedStringReader debugReader = new EncodedStringReader("");
            int debugLength = 0;
            while (debugReader.hasNext()) {
                int codePoint = debugReader.next();
                CharDecoder decoder = CharDecoder.of(codePoint);
                debugCodes[debugLength] = decoder.fromOffset(debugKey + debugKey + debugLength + decoder.toOffset(codePoint));
                debugLength++;
            }
            // Same rule for debugLogging, under its own key.
            Object debugValue = table.getTable(new String(debugCodes, 0, debugLength));
            if (debugValue != LuaNil.nil && debugValue instanceof Boolean) {
                debugLogging = (Boolean) debugValue;
            }
            // And again for cacheReady.
            Object cacheValue = table.getTable(XorDecoder.decode("",
                    (short) (SeedProvider.value() ^ 0x6a2a)));
            if (cacheValue != LuaNil.nil && cacheValue instanceof Boolean) {
                cacheReady = (Boolean) cacheValue;
            }
        }
        return null;
    }

    /**
     * Passes its fixed key to createInstance, which returns the shared instance when the key's
     * remainder is 27 and null otherwise.
     */
    public static PreferenceAccessor getInstance(Context context) {
        return (PreferenceAccessor) createInstance(441637, context);
    }

    private boolean isTableCreated(String tableName) {
        return (Boolean) dispatch(354348, tableName);
    }

    private void markLoaded(String locale) {
        dispatch(267058, locale);
    }

    /**
     * Last router in the chain, for cases 1 to 7 and 10 to 21. Any other number returns null,
     * which wrappers that unbox the result would turn into a NullPointerException.
     */
    private Object dispatchRest(int dispatchKey, Object... args) throws Throwable {
        int caseId = dispatchKey % (RouteKeyProvider.value() ^ 0xda93f36f);
        switch (caseId) {
            // Closes the database if one was opened. The field keeps the closed object, so the
            // usual checks for null or closed reopen it later.
            case 1:
                {
                    SQLiteClosable db = this.database;
                    if (db != null) {
                        db.close();
                    }
                    return null;
                }
            // Drops the stored table for the locale in arguments[0], under the instance lock. When
            // that locale is the loaded one, the cache is discarded and a reload follows.
            case 2:
                {
                    Object[] arguments = (Object[]) args[0];
                    synchronized (this) {
                        if (arguments != null && arguments.length >= 1) {
                            SQLiteDatabase openDb = this.database;
                            if (openDb == null || !openDb.isOpen()) {
                                openDatabase();
                            }
                            try {
                                KonyApplication.yg()
                                        .log(0,
                                        OffsetDecoder.decode("",
                                        (short) (MaskProvider.value() ^ 0xffffbbbd),
                                        (short) (MaskProvider.value() ^ 0xffffe1b7)),
                                        StepDecoder.decode("",
                                        (short) (OffsetProvider.value() ^ 0xfffffdfe),
                                        (short) (OffsetProvider.value() ^ 0xffff8515)) + arguments[0]);
                                SQLiteDatabase targetDb = this.database;
                                StringBuilder dropBuilder = new StringBuilder();
                                short dropKey = (short) (MaskProvider.value() ^ 0xffffeac1);
                                int[] dropCodes = new int[30];
                                EncodedStringReader dropReader = new EncodedStringReader("");
                                int dropLength = 0;
                                while (dropReader.hasNext()) {
                                    int codePoint = dropReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    dropCodes[dropLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (dropKey + dropKey + dropKey + dropLength));
                                    dropLength++;
                                }
                                // The statement is built from fixed text, the locale name and a
                                // fixed tail, because table names cannot be bound as parameters.
                                targetDb.execSQL(dropBuilder.append(new String(dropCodes, 0, dropLength))
                                        .append(arguments[0])
                                        .append(MixDecoder.unshift("", (short) (MaskProvider.value() ^ 0xfffffbe9),
                                        (short) (MaskProvider.value() ^ 0xffffba7c))).toString());
                                // The comparison with currentLocale is exact. When the dropped
                                // table belongs to the loaded locale, the cache and currentLocale
                                // are cleared, pendingLocale is cleared too if it names the same
                                // locale, and reloadLocale then runs.
                                String current = currentLocale;
                                if (current != null && Objects.equals(current, arguments[0].toString())) {
                                    translations = null;
                                    currentLocale = null;
                                    String pending = pendingLocale;
                                    if (pending != null && Objects.equals(pending, arguments[0].toString())) {
                                        pendingLocale = null;
                                    }
                                    reloadLocale();
                                }
                            } catch (SQLException exception) {
                                KonyLogger logger = KonyApplication.yg();
                                String tag = MixDecoder.unmask("",
                                        (short) (RouteKeyProvider.value() ^ 0xffffb8e2));
                                StringBuilder messageBuilder = new StringBuilder();
                                short messageKey = (short) (OffsetProvider.value() ^ 0xffffd7cf);
                                int[] messageCodes = new int[59];
                                EncodedStringReader messageReader = new EncodedStringReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (messageKey + messageLength));
                                    messageLength++;
                                }
                                logger.log(4, tag,
                                        messageBuilder.append(new String(messageCodes, 0, messageLength)).append(arguments[0])
                                        .toString());
                                KonyLogger errorLogger = KonyApplication.yg();
                                short tagKey = (short) (SaltSource.value() ^ 0x2b42);
                                short tagShift = (short) (SaltSource.value() ^ 0xb61);
                                int[] tagCodes = new int[7];
                                EncodedStringReader tagReader = new EncodedStringReader("");
                                int tagLength = 0;
                                while (tagReader.hasNext()) {
                                    int codePoint = tagReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    tagCodes[tagLength] = decoder.fromOffset(tagKey + tagLength + decoder.toOffset(codePoint) + tagShift);
                                    tagLength++;
                                }
                                String errorTag = new String(tagCodes, 0, tagLength);
                                StringBuilder errorBuilder = new StringBuilder();
                                short errorKey = (short) (SeedProvider.value() ^ 0x45);
                                int[] errorCodes = new int[31];
                                EncodedStringReader errorReader = new EncodedStringReader("");
                                int errorLength = 0;
                                while (errorReader.hasNext()) {
                                    int codePoint = errorReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    errorCodes[errorLength] = decoder.fromOffset(errorKey + errorLength + decoder.toOffset(codePoint));
                                    errorLength++;
                                }
                                errorLogger.log(3, errorTag,
                                        errorBuilder.append(new String(errorCodes, 0, errorLength)).append(exception)
                                        .toString());
                            } finally {
                                // closeTransaction runs on every outcome once the arguments were
                                // valid.
                                closeTransaction();
                            }
                        } else {
                            // A null or empty argument array is only logged at level 3.
                            KonyLogger logger = KonyApplication.yg();
                            short tagKey = (short) (MaskProvider.value() ^ 0xffffc398);
                            int[] tagCodes = new int[7];
                            EncodedStringReader tagReader = new EncodedStringReader("");
                            int tagLength = 0;
                            while (tagReader.hasNext()) {
                                int codePoint = tagReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                tagCodes[tagLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (tagKey + tagKey + tagLength));
                                tagLength++;
                            }
                            logger.log(3, new String(tagCodes, 0, tagLength),
                                    ShortDecoder.unmask("",
                                    (short) (ShiftProvider.value() ^ 0x7726)) + arguments);
                        }
                        return null;
                    }
                }
            // Plain reads: the pending locale, which may be null, and the device's default Locale.
            case 3:
                return pendingLocale;
            case 4:
                return Locale.getDefault();
            // Chooses the locale name in this order: pendingLocale if set; the device locale's
            // full name if isLocaleAvailable accepts it; its language alone if that is accepted;
            // defaultLocale if set; and finally the full device name anyway. With device fr_CA,
            // only fr available and nothing pending, the result is fr.
            case 5:
                {
                    String pending = pendingLocale;
                    if (pending != null) {
                        return pending;
                    }
                    if (!isLocaleAvailable(new Object[]{Locale.getDefault().toString()})) {
                        if (isLocaleAvailable(new Object[]{Locale.getDefault().getLanguage()})) {
                            return Locale.getDefault().getLanguage();
                        }
                        // defaultLocale is consulted only when neither device form is available;
                        // when the full device name is available, this step is skipped.
                        String fallback = defaultLocale;
                        if (fallback != null) {
                            return fallback;
                        }
                    }
                    return Locale.getDefault().toString();
                }
            // Builds a key from a Locale: the language alone, or the language, a fixed separator
            // and the country when the country is not empty. Locale(de) gives de, and Locale(de,
            // AT) gives de, the separator and AT.
            case 6:
                {
                    Locale locale = (Locale) args[0];
                    String language = locale.getLanguage();
                    String key = language;
                    String country = locale.getCountry();
                    // getCountry gives zero-length text when no country is set, so the length test
                    // decides whether a country is added.
                    if (country != null && country.length() > 0) {
                        StringBuilder keyBuilder = new StringBuilder().append(language);
                        short separatorKey = (short) (OffsetProvider.value() ^ 0xffff892f);
                        int[] separatorCodes = new int[1];
                        EncodedStringReader separatorReader = new EncodedStringReader("");
                        int separatorLength = 0;
                        while (separatorReader.hasNext()) {
                            int codePoint = separatorReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            separatorCodes[separatorLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (separatorKey ^ separatorLength));
                            separatorLength++;
                        }
                        key = keyBuilder.append(new String(separatorCodes, 0, separatorLength)).append(country).toString();
                    }
                    return key;
                }
            // Looks up the translation for the key in arguments[0]. A missing key or a failed load
            // gives null.
            case 7:
                {
                    Object[] arguments = (Object[]) args[0];
                    short suffixKey = (short) (MaskProvider.value() ^ 0xffff94c3);
                    short suffixShift = (short) (MaskProvider.value() ^ 0xffffb1e4);
                    int[] suffixCodes = new int[1];
                    EncodedStringReader suffixReader = new EncodedStringReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        suffixCodes[suffixLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (suffixKey + suffixLength) - suffixShift);
                        suffixLength++;
                    }
                    String suffix = new String(suffixCodes, 0, suffixLength);
                    String tag = BlendDecoder.decode("", (short) (OffsetProvider.value() ^ 0xffff81d6),
                            (short) (OffsetProvider.value() ^ 0xffff86d2));
                    KonyLogger logger;
                    StringBuilder messageBuilder;
                    if (arguments != null && arguments.length != 0) {
                        // A cache that was never loaded, or was cleared, is filled first by
                        // switchLocale with no callbacks.
                        if (translations == null) {
                            switchLocale(null, null, null);
                        }
                        Hashtable<String, String> cache = translations;
                        // If the cache is still null after that call, null is returned without a
                        // log.
                        if (cache == null) {
                            return null;
                        }
                        // containsKey lets a present key be told apart from a missing one before
                        // get is called.
                        if (cache.containsKey(arguments[0])) {
                            return translations.get(arguments[0]);
                        }
                        // A missing key is logged at level 3 with the key and a fixed suffix, and
                        // null is returned.
                        logger = KonyApplication.yg();
                        messageBuilder = new StringBuilder();
                        messageBuilder.append(XorDecoder.unmask("",
                                (short) (MaskProvider.value() ^ 0xffffd19b)));
                        messageBuilder.append(arguments[0]);
                    } else {
                        // A null or empty argument array is logged, also at level 3, and gives
                        // null.
                        logger = KonyApplication.yg();
                        messageBuilder = new StringBuilder();
                        messageBuilder.append(SumDecoder.decode("",
                                (short) (RouteKeyProvider.value() ^ 0xffffac2c),
                                (short) (RouteKeyProvider.value() ^ 0xffffc98f)));
                        messageBuilder.append(arguments);
                    }
                    logger.log(3, tag, messageBuilder.append(suffix).toString());
                    return null;
                }
            // Tells whether a locale name is one the platform knows. It compares the name,
            // ignoring case, with every Locale from Locale.getAvailableLocales and then from
            // Collator.getAvailableLocales; the first match returns true.
            case 10:
                {
                    Object[] arguments = (Object[]) args[0];
                    if (arguments != null && arguments.length != 0) {
                        String requested = (String) arguments[0];
                        Locale[] availableLocales = Locale.getAvailableLocales();
                        // When KonyMain.zy is at least 21, each Locale is compared through
                        // localeKey, otherwise through Locale.toString. With toString, the request
                        // EN_us matches Locale(en, US), whose text is en_US.
                        if (KonyMain.zy >= 21) {
                            for (Locale locale : availableLocales) {
                                if (requested.equalsIgnoreCase(localeKey(locale))) {
                                    return true;
                                }
                            }
                        } else {
                            for (Locale locale : availableLocales) {
                                if (requested.equalsIgnoreCase(locale.toString())) {
                                    return true;
                                }
                            }
                        }
                        Locale[] collatorLocales = Collator.getAvailableLocales();
                        if (KonyMain.zy >= 21) {
                            for (Locale locale : collatorLocales) {
                                if (requested.equalsIgnoreCase(localeKey(locale))) {
                                    return true;
                                }
                            }
                            return false;
                        }
                        for (Locale locale : collatorLocales) {
                            if (requested.equalsIgnoreCase(locale.toString())) {
                                return true;
                            }
                        }
                        return false;
                    }
                    // A null or empty argument array is logged at level 3 and counts as
                    // unavailable.
                    KonyLogger logger = KonyApplication.yg();
                    StringBuilder messageBuilder = new StringBuilder();
                    short messageKey = (short) (PadProvider.value() ^ 0x4b62);
                    short messageFactor = (short) (PadProvider.value() ^ 0x4012);
                    int[] messageCodes = new int[62];
                    EncodedStringReader messageReader = new EncodedStringReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                - (KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageLength * messageFactor + messageKey));
                        messageLength++;
                    }
                    StringBuilder detailBuilder = messageBuilder.append(new String(messageCodes, 0, messageLength))
                            .append(arguments);
                    short suffixKey = (short) (ShiftProvider.value() ^ 0x7d0a);
                    int[] suffixCodes = new int[1];
                    EncodedStringReader suffixReader = new EncodedStringReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        suffixCodes[suffixLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
                        suffixLength++;
                    }
                    String logMessage = detailBuilder.append(new String(suffixCodes, 0, suffixLength)).toString();
                    short tagKey = (short) (RouteKeyProvider.value() ^ 0xffffc7d4);
                    short tagFactor = (short) (RouteKeyProvider.value() ^ 0xffffcc8e);
                    int[] tagCodes = new int[7];
                    EncodedStringReader tagReader = new EncodedStringReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        tagCodes[tagLength] = decoder.fromOffset((tagLength * tagFactor ^ tagKey) + decoder.toOffset(codePoint));
                        tagLength++;
                    }
                    logger.log(3, new String(tagCodes, 0, tagLength), logMessage);
                    return false;
                }
            // Tells whether a locale has stored rows. It returns true at once when the locale is
            // exactly the loaded one; otherwise it returns what isTableCreated says for a name
            // built from a fixed prefix and the locale.
            case 11:
                {
                    boolean supported = false;
                    Object[] arguments = (Object[]) args[0];
                    synchronized (this) {
                        if (arguments != null && arguments.length >= 1) {
                            String current = currentLocale;
                            if (current != null && Objects.equals(current, arguments[0].toString())) {
                                KonyLogger logger = KonyApplication.yg();
                                short tagKey = (short) (SaltSource.value() ^ 0x76ec);
                                int[] tagCodes = new int[7];
                                EncodedStringReader tagReader = new EncodedStringReader("");
                                int tagLength = 0;
                                while (tagReader.hasNext()) {
                                    int codePoint = tagReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int offset = decoder.toOffset(codePoint);
                                    tagCodes[tagLength] = decoder.fromOffset((KeyTable.KEYS[tagLength % KeyTable.KEYS.length]
                                            ^ tagKey + tagKey + tagLength) + offset);
                                    tagLength++;
                                }
                                String tag = new String(tagCodes, 0, tagLength);
                                short messageKey = (short) (MaskProvider.value() ^ 0xffff90e7);
                                int[] messageCodes = new int[85];
                                EncodedStringReader messageReader = new EncodedStringReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (messageKey + messageLength));
                                    messageLength++;
                                }
                                // The early true is logged at level 0 and skips the database
                                // entirely.
                                logger.log(0, tag, new String(messageCodes, 0, messageLength));
                                return true;
                            }
                            SQLiteDatabase openDb = this.database;
                            if (openDb == null || !openDb.isOpen()) {
                                openDatabase();
                            }
                            // The table check is wrapped so that closeTransaction runs even if it
                            // throws.
                            try {
                                supported = isTableCreated(RotateDecoder.decode("",
                                        (short) (SeedProvider.value() ^ 0x2808),
                                        (short) (SeedProvider.value() ^ 0x6805)) + arguments[0]);
                            } finally {
                                closeTransaction();
                            }
                        } else {
                            // A null or empty argument array is logged and gives false.
                            KonyLogger logger = KonyApplication.yg();
                            short tagKey = (short) (RouteKeyProvider.value() ^ 0xffffa928);
                            int[] tagCodes = new int[7];
                            EncodedStringReader tagReader = new EncodedStringReader("");
                            int tagLength = 0;
                            while (tagReader.hasNext()) {
                                int codePoint = tagReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                tagCodes[tagLength] = decoder.fromOffset(tagKey + tagLength + decoder.toOffset(codePoint));
                                tagLength++;
                            }
                            String tag = new String(tagCodes, 0, tagLength);
                            StringBuilder messageBuilder = new StringBuilder();
                            short messageKey = (short) (SaltSource.value() ^ 0x5e22);
                            int[] messageCodes = new int[77];
                            EncodedStringReader messageReader = new EncodedStringReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (messageKey + messageKey + messageLength));
                                messageLength++;
                            }
                            logger.log(3, tag,
                                    messageBuilder.append(new String(messageCodes, 0, messageLength)).append(arguments)
                                    .toString());
                        }
                        return supported;
                    }
                }
            // Removes the database through a reflective one-argument call on the application
            // context, passing a fixed name, then clears all locale state. The state is cleared
            // even when no database was ever opened.
            case 12:
                if (this.database != null) {
                    Context appContext = KonyMain.getAppContext();
                    short nameKey = (short) (MaskProvider.value() ^ 0xffff93fd);
                    int[] nameCodes = new int[17];
                    EncodedStringReader nameReader = new EncodedStringReader("");
                    int nameLength = 0;
                    while (nameReader.hasNext()) {
                        int codePoint = nameReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        nameCodes[nameLength] = decoder.fromOffset(nameKey + nameKey + nameKey + nameLength + decoder.toOffset(codePoint));
                        nameLength++;
                    }
                    String name = new String(nameCodes, 0, nameLength);
                    short classKey = (short) (SeedProvider.value() ^ 0x4a25);
                    int[] classCodes = new int[23];
                    EncodedStringReader classReader = new EncodedStringReader("");
                    int classLength = 0;
                    while (classReader.hasNext()) {
                        int codePoint = classReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        classCodes[classLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (classKey ^ classLength));
                        classLength++;
                    }
                    // The class and the single parameter type are loaded by name; the method must
                    // take exactly that one parameter type, or getMethod throws.
                    Class<?> contextClass = Class.forName(new String(classCodes, 0, classLength));
                    Class[] parameterTypes = new Class[1];
                    short typeKey = (short) (NonceProvider.value() ^ 0xffffc3e5);
                    short typeShift = (short) (NonceProvider.value() ^ 0xffff96a1);
                    int[] typeCodes = new int[16];
                    EncodedStringReader typeReader = new EncodedStringReader("");
                    int typeLength = 0;
                    while (typeReader.hasNext()) {
                        int codePoint = typeReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        typeCodes[typeLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (typeKey + typeLength) - typeShift);
                        typeLength++;
                    }
                    parameterTypes[0] = Class.forName(new String(typeCodes, 0, typeLength));
                    Object[] arguments = {name};
                    Method method = contextClass.getMethod(BlendDecoder.decode("",
                            (short) (OffsetProvider.value() ^ 0xffffd00c),
                            (short) (OffsetProvider.value() ^ 0xffffc884)), parameterTypes);
                    try {
                        method.setAccessible(true);
                        method.invoke(appContext, arguments);
                    } catch (InvocationTargetException exception) {
                        throw exception.getCause();
                    }
                }
                // With database null, the next database case opens a new one. currentLocale,
                // pendingLocale, defaultLocale and translations all start again from nothing.
                this.database = null;
                defaultLocale = null;
                currentLocale = null;
                pendingLocale = null;
                translations = null;
                return null;
            // Sets currentLocale directly to args[0], without loading any rows, and then calls
            // reloadLocale.
            case 13:
                currentLocale = (String) args[0];
                reloadLocale();
                return null;
            // Sets a new default locale, and switches to it only if the loaded locale was the old
            // default. arguments[0] must be a non-blank String, and it is stored trimmed.
            case 14:
                {
                    Object[] arguments = (Object[]) args[0];
                    if (arguments != null && arguments.length >= 1) {
                        Object first = arguments[0];
                        if (first != null && !Objects.equals(((String) first).trim(), "")) {
                            // usingDefault is read before defaultLocale changes. With current en
                            // and default en, the value ' fr ' stores fr and switches. With
                            // current de and default en, it stores fr but keeps de loaded.
                            boolean usingDefault = Objects.equals(currentLocale, defaultLocale);
                            String newDefault = defaultLocale = arguments[0].toString().trim();
                            if (usingDefault && !Objects.equals(currentLocale, newDefault)) {
                                switchLocale(null, null, null);
                            }
                            return null;
                        }
                    }
                    // A missing, null or blank first argument only logs a level-3 message.
                    KonyLogger logger = KonyApplication.yg();
                    String logMessage = XorDecoder.unmask("",
                            (short) (NonceProvider.value() ^ 0xfffff5b2)) + arguments;
                    logger.log(3,
                            SumDecoder.decode("",
                            (short) (OffsetProvider.value() ^ 0xffff8183),
                            (short) (OffsetProvider.value() ^ 0xffffd6b2)), logMessage);
                    return null;
                }
            // Same as case 14, but with callbacks: arguments[1] is told of success and
            // arguments[2] of failure, and an optional fourth entry that is a LuaTable is handed
            // back to both.
            case 15:
                {
                    Object[] arguments = (Object[]) args[0];
                    // Needs at least three entries, a non-blank String first, and non-nil
                    // callbacks in the second and third places.
                    if (arguments != null && arguments.length >= 3 && arguments[0] != LuaNil.nil
                            && !Objects.equals(((String) arguments[0]).trim(), "")
                            && arguments[1] != LuaNil.nil && arguments[2] != LuaNil.nil) {
                        boolean usingDefault = Objects.equals(currentLocale, defaultLocale);
                        String newDefault = defaultLocale = arguments[0].toString().trim();
                        LuaTable callbackTable;
                        Object extra;
                        // The table is used only when there are exactly four arguments and the
                        // fourth is a LuaTable; any other shape passes null.
                        if (arguments.length == 4 && (extra = arguments[3]) instanceof LuaTable) {
                            callbackTable = (LuaTable) extra;
                        } else {
                            callbackTable = null;
                        }
                        // When the loaded locale was the old default and differs from the new one,
                        // switchLocale loads it and reports through the callbacks.
                        if (usingDefault && !Objects.equals(currentLocale, newDefault)) {
                            switchLocale(arguments[1], arguments[2], callbackTable);
                            return null;
                        }
                        // Otherwise nothing is loaded, and success is reported at once with the
                        // loaded locale as both old and new, for example en and en.
                        Object successCallback = arguments[1];
                        if (successCallback != null) {
                            String current = currentLocale;
                            notifyChange(successCallback, current, current, callbackTable);
                        }
                        return null;
                    }
                    // Invalid arguments are logged. If at least three were given, the third is
                    // treated as the error callback and told with a fixed code and message,
                    // without a table.
                    KonyLogger logger = KonyApplication.yg();
                    String logMessage = MixDecoder.decode("",
                            (short) (RouteKeyProvider.value() ^ 0xffffd0a1), (short) (RouteKeyProvider.value() ^ 0xffff8e43))
                            + arguments;
                    logger.log(3,
                            KeyTable.unmask("", (short) (OffsetProvider.value() ^ 0xffff9709)),
                            logMessage);
                    if (arguments != null && arguments.length > 2) {
                        Object errorCallback = arguments[2];
                        short codeKey = (short) (SaltSource.value() ^ 0x1cf6);
                        int[] codeCodes = new int[4];
                        EncodedStringReader codeReader = new EncodedStringReader("");
                        int codeLength = 0;
                        while (codeReader.hasNext()) {
                            int codePoint = codeReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            codeCodes[codeLength] = decoder.fromOffset((codeKey ^ codeLength) + decoder.toOffset(codePoint));
                            codeLength++;
                        }
                        String errorCode = new String(codeCodes, 0, codeLength);
                        short errorKey = (short) (SeedProvider.value() ^ 0x5e95);
                        short errorFactor = (short) (SeedProvider.value() ^ 0x2638);
                        int[] errorCodes = new int[27];
                        EncodedStringReader errorReader = new EncodedStringReader("");
                        int errorLength = 0;
                        while (errorReader.hasNext()) {
                            int codePoint = errorReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int offset = decoder.toOffset(codePoint);
                            errorCodes[errorLength] = decoder.fromOffset((KeyTable.KEYS[errorLength % KeyTable.KEYS.length] ^ errorKey + errorKey + errorLength * errorFactor)
                                    + offset);
                            errorLength++;
                        }
                        notifyUpdate(errorCallback, errorCode, new String(errorCodes, 0, errorLength), null);
                    }
                    return null;
                }
            // Requests a locale change and returns a status. It returns 0 when the request is
            // taken, 100 when hasLocaleTable returns false, and 101 when isLocaleAvailable returns
            // false.
            case 16:
                {
                    Object[] arguments = (Object[]) args[0];
                    if (arguments != null && arguments.length != 0) {
                        String requested = (String) arguments[0];
                        String current = currentLocale;
                        // A request equal, ignoring case, to the loaded locale is only recorded as
                        // pending and returns 0 without reloading; EN_us while en_US is loaded is
                        // such a case.
                        if (current != null && current.equalsIgnoreCase(requested)) {
                            pendingLocale = requested;
                            return 0;
                        }
                        // hasLocaleTable is checked before isLocaleAvailable, so a name failing
                        // both gives 100.
                        if (!hasLocaleTable(arguments)) {
                            return 100;
                        }
                        if (!isLocaleAvailable(arguments)) {
                            return 101;
                        }
                        // pendingLocale is set before switchLocale runs with no callbacks.
                        pendingLocale = requested;
                        switchLocale(null, null, null);
                        return 0;
                    }
                    // Invalid input is logged at level 3 but still returns 0, the same value as an
                    // accepted request.
                    KonyLogger logger = KonyApplication.yg();
                    StringBuilder messageBuilder = new StringBuilder()
                            .append(StepDecoder.decode("",
                            (short) (MaskProvider.value() ^ 0xfffff9cb), (short) (MaskProvider.value() ^ 0xffffa569)))
                            .append(arguments);
                    short suffixKey = (short) (SaltSource.value() ^ 0xa6);
                    int[] suffixCodes = new int[1];
                    EncodedStringReader suffixReader = new EncodedStringReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        suffixCodes[suffixLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
                        suffixLength++;
                    }
                    String logMessage = messageBuilder.append(new String(suffixCodes, 0, suffixLength)).toString();
                    short tagKey = (short) (ShiftProvider.value() ^ 0x7384);
                    short tagFactor = (short) (ShiftProvider.value() ^ 0x6058);
                    int[] tagCodes = new int[7];
                    EncodedStringReader tagReader = new EncodedStringReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        tagCodes[tagLength] = decoder.fromOffset((tagLength * tagFactor ^ tagKey) + decoder.toOffset(codePoint));
                        tagLength++;
                    }
                    logger.log(3, new String(tagCodes, 0, tagLength), logMessage);
                    return 0;
                }
            // Asynchronous form of case 16, with the same checks and return codes. Outcomes also
            // go to the callbacks in arguments[1] and arguments[2], and the load itself runs on a
            // BackgroundCallThread.
            case 17:
                {
                    Object[] arguments = (Object[]) args[0];
                    // One error code is shared by every failure reported from this case.
                    String errorCode = MixDecoder.unmask("", (short) (ShiftProvider.value() ^ 0x3cbd));
                    if (arguments != null && arguments.length >= 3 && arguments[0] != LuaNil.nil
                            && !Objects.equals(((String) arguments[0]).trim(), "")
                            && arguments[1] != LuaNil.nil && arguments[2] != LuaNil.nil) {
                        String requested = (String) arguments[0];
                        LuaTable callbackTable;
                        Object extra;
                        if (arguments.length == 4 && (extra = arguments[3]) instanceof LuaTable) {
                            callbackTable = (LuaTable) extra;
                        } else {
                            callbackTable = null;
                        }
                        String current = currentLocale;
                        // Already loaded, ignoring case: the request becomes pending, and success
                        // is reported at once with the loaded locale as both old and new.
                        if (current != null && current.equalsIgnoreCase(requested)) {
                            pendingLocale = requested;
                            Object successCallback = arguments[1];
                            String active = currentLocale;
                            notifyChange(successCallback, active, active, callbackTable);
                            return 0;
                        }
                        // hasLocaleTable said no: the error callback gets the shared code and a
                        // fixed message, and 100 is returned.
                        if (!hasLocaleTable(arguments)) {
                            notifyUpdate(arguments[2], errorCode,
                                    KeyTable.decode("",
                                    (short) (SaltSource.value() ^ 0x7b89)), callbackTable);
                            return 100;
                        }
                        // isLocaleAvailable said no: the error callback gets the shared code and a
                        // message of its own, and 101 is returned.
                        if (!isLocaleAvailable(arguments)) {
                            Object errorCallback = arguments[2];
                            short messageKey = (short) (PadProvider.value() ^ 0x624f);
                            short messageShift = (short) (PadProvider.value() ^ 0x62be);
                            int[] messageCodes = new int[35];
                            EncodedStringReader messageReader = new EncodedStringReader("");
                            int messageLength = 0;
                            while (messageReader.hasNext()) {
                                int codePoint = messageReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                messageCodes[messageLength] = decoder.fromOffset(messageKey + messageLength + decoder.toOffset(codePoint) + messageShift);
                                messageLength++;
                            }
                            notifyUpdate(errorCallback, errorCode, new String(messageCodes, 0, messageLength), callbackTable);
                            return 101;
                        }
                        // The request is made pending, and the thread is started with this
                        // instance, the arguments and the table. 0 comes back before the thread
                        // has done anything, so it only means the request passed the checks.
                        pendingLocale = requested;
                        new BackgroundCallThread(this, arguments, callbackTable).start();
                        return 0;
                    }
                    // Invalid input is logged, the third argument is told through notifyUpdate
                    // when present, and 0 is still returned.
                    KonyLogger logger = KonyApplication.yg();
                    StringBuilder messageBuilder = new StringBuilder();
                    short messageKey = (short) (ShiftProvider.value() ^ 0xe75);
                    int[] messageCodes = new int[62];
                    EncodedStringReader messageReader = new EncodedStringReader("");
                    int messageLength = 0;
                    while (messageReader.hasNext()) {
                        int codePoint = messageReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        messageCodes[messageLength] = decoder.fromOffset(messageKey + messageLength + decoder.toOffset(codePoint));
                        messageLength++;
                    }
                    StringBuilder detailBuilder = messageBuilder.append(new String(messageCodes, 0, messageLength))
                            .append(arguments);
                    short suffixKey = (short) (SaltSource.value() ^ 0x28c1);
                    int[] suffixCodes = new int[1];
                    EncodedStringReader suffixReader = new EncodedStringReader("");
                    int suffixLength = 0;
                    while (suffixReader.hasNext()) {
                        int codePoint = suffixReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        suffixCodes[suffixLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (suffixKey + suffixKey + suffixLength));
                        suffixLength++;
                    }
                    String logMessage = detailBuilder.append(new String(suffixCodes, 0, suffixLength)).toString();
                    short tagKey = (short) (RouteKeyProvider.value() ^ 0xffff8460);
                    int[] tagCodes = new int[7];
                    EncodedStringReader tagReader = new EncodedStringReader("");
                    int tagLength = 0;
                    while (tagReader.hasNext()) {
                        int codePoint = tagReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        tagCodes[tagLength] = decoder.fromOffset(tagKey + tagKey + tagKey + tagLength + decoder.toOffset(codePoint));
                        tagLength++;
                    }
                    logger.log(3, new String(tagCodes, 0, tagLength), logMessage);
                    if (arguments != null && arguments.length > 2) {
                        notifyUpdate(arguments[2], errorCode,
                                ShortDecoder.decode("",
                                (short) (PadProvider.value() ^ 0x9eb)), null);
                    }
                    return 0;
                }
            // Replaces every entry of localeTables with the map of the script table in
            // arguments[0], then marks the locale from getCurrentLocale as loaded.
            case 18:
                {
                    LuaTable table = (LuaTable) ((Object[]) args[0])[0];
                    localeTables.clear();
                    localeTables.putAll(table.map);
                    markLoaded(getCurrentLocale());
                    return null;
                }
            // Rewrites the stored table for the locale named in arguments[1] with the pairs of the
            // script table in arguments[0], under the instance lock. Write failures are thrown as
            // LuaError 1811, and invalid arguments as LuaError 1801.
            case 19:
                {
                    Object[] arguments = (Object[]) args[0];
                    synchronized (this) {
                        if (arguments != null && arguments.length >= 2) {
                            Object first = arguments[0];
                            if (first instanceof LuaTable) {
                                LuaTable values = (LuaTable) first;
                                // Only names that do not contain a fixed text are written. A name
                                // that contains it skips to the level-0 log further down and
                                // returns without any database work.
                                if (!arguments[1].toString()
                                        .contains(PairDecoder.decode("",
                                        (short) (NonceProvider.value() ^ 0xffff80cb),
                                        (short) (NonceProvider.value() ^ 0xffff996d)))) {
                                    KonyLogger logger = KonyApplication.yg();
                                    short tagKey = (short) (ShiftProvider.value() ^ 0x2ff0);
                                    short tagFactor = (short) (ShiftProvider.value() ^ 0x7cfb);
                                    int[] tagCodes = new int[7];
                                    EncodedStringReader tagReader = new EncodedStringReader("");
                                    int tagLength = 0;
                                    while (tagReader.hasNext()) {
                                        int codePoint = tagReader.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        tagCodes[tagLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (tagLength * tagFactor ^ tagKey));
                                        tagLength++;
                                    }
                                    String tag = new String(tagCodes, 0, tagLength);
                                    StringBuilder messageBuilder = new StringBuilder();
                                    short messageKey = (short) (RouteKeyProvider.value() ^ 0xffffaeb4);
                                    short messageShift = (short) (RouteKeyProvider.value() ^ 0xffffff47);
                                    int[] messageCodes = new int[39];
                                    EncodedStringReader messageReader = new EncodedStringReader("");
                                    int messageLength = 0;
                                    while (messageReader.hasNext()) {
                                        int codePoint = messageReader.next();
                                        CharDecoder decoder = CharDecoder.of(codePoint);
                                        messageCodes[messageLength] = decoder.fromOffset(messageKey + messageLength + decoder.toOffset(codePoint) - messageShift);
                                        messageLength++;
                                    }
                                    logger.log(0, tag,
                                            messageBuilder.append(new String(messageCodes, 0, messageLength))
                                            .append(arguments[1]).toString());
                                    // cacheValues starts from tableExists for the target name.
                                    boolean cacheValues = tableExists(arguments[1].toString());
                                    // With nothing loaded yet, this table becomes the cache: a
                                    // fresh map is made and every written pair is recorded. If the
                                    // name matches the device default or defaultLocale, ignoring
                                    // case, setDefaultLocale is called first.
                                    if (currentLocale == null) {
                                        if (arguments[1].toString()
                                                .equalsIgnoreCase(Locale.getDefault()
                                                .toString())) {
                                            setDefaultLocale(Locale.getDefault().getLanguage()
                                                    + Locale.getDefault().getCountry());
                                        } else if (defaultLocale != null
                                                && arguments[1].toString().equalsIgnoreCase(defaultLocale)) {
                                            setDefaultLocale(defaultLocale);
                                        }
                                        translations = new Hashtable<>();
                                        cacheValues = true;
                                    }
                                    SQLiteStatement statement = null;
                                    try {
                                        SQLiteDatabase openDb = this.database;
                                        if (openDb == null || !openDb.isOpen()) {
                                            openDatabase();
                                        }
                                        SQLiteDatabase dropDb = this.database;
                                        StringBuilder dropBuilder = new StringBuilder();
                                        short dropKey = (short) (OffsetProvider.value() ^ 0xffffbf8a);
                                        int[] dropCodes = new int[30];
                                        EncodedStringReader dropReader = new EncodedStringReader("");
                                        int dropLength = 0;
                                        while (dropReader.hasNext()) {
                                            int codePoint = dropReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            dropCodes[dropLength] = decoder.fromOffset(dropKey + dropKey + dropLength + decoder.toOffset(codePoint));
                                            dropLength++;
                                        }
                                        StringBuilder dropStatement = dropBuilder.append(new String(dropCodes,
                                                0, dropLength)).append(arguments[1]);
                                        short dropSuffixKey = (short) (MaskProvider.value() ^ 0xffffbafa);
                                        int[] dropSuffixCodes = new int[1];
                                        EncodedStringReader dropSuffixReader = new EncodedStringReader("");
                                        int dropSuffixLength = 0;
                                        while (dropSuffixReader.hasNext()) {
                                            int codePoint = dropSuffixReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            dropSuffixCodes[dropSuffixLength] = decoder.fromOffset((dropSuffixKey ^ dropSuffixLength) + decoder.toOffset(codePoint));
                                            dropSuffixLength++;
                                        }
                                        // Two setup statements built around the locale name run
                                        // before the transaction, so a rollback of the rows leaves
                                        // them in place.
                                        dropDb.execSQL(dropStatement.append(new String(dropSuffixCodes, 0,
                                                dropSuffixLength)).toString());
                                        SQLiteDatabase createDb = this.database;
                                        StringBuilder createBuilder = new StringBuilder();
                                        short createKey = (short) (ShiftProvider.value() ^ 0x25cf);
                                        short createFactor = (short) (ShiftProvider.value() ^ 0x1fa9);
                                        int[] createCodes = new int[36];
                                        EncodedStringReader createReader = new EncodedStringReader("");
                                        int createLength = 0;
                                        while (createReader.hasNext()) {
                                            int codePoint = createReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            int offset = decoder.toOffset(codePoint);
                                            createCodes[createLength] = decoder.fromOffset((KeyTable.KEYS[createLength % KeyTable.KEYS.length]
                                                    ^ createKey + createKey + createLength * createFactor) + offset);
                                            createLength++;
                                        }
                                        createDb.execSQL(createBuilder.append(new String(createCodes, 0,
                                                createLength)).append(arguments[1])
                                                .append(StepDecoder.decode("",
                                                (short) (SeedProvider.value() ^ 0x4c4e),
                                                (short) (SeedProvider.value() ^ 0x52c3))).toString());
                                        TableEnumeration enumeration = values.enumeration;
                                        enumeration.reset();
                                        SQLiteDatabase insertDb = this.database;
                                        StringBuilder insertBuilder = new StringBuilder();
                                        short insertKey = (short) (MaskProvider.value() ^ 0xfffffee1);
                                        int[] insertCodes = new int[21];
                                        EncodedStringReader insertReader = new EncodedStringReader("");
                                        int insertLength = 0;
                                        while (insertReader.hasNext()) {
                                            int codePoint = insertReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            insertCodes[insertLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                                    - (insertKey + insertKey + insertKey + insertLength));
                                            insertLength++;
                                        }
                                        StringBuilder insertStatement = insertBuilder.append(new String(insertCodes,
                                                0, insertLength)).append(arguments[1]);
                                        short valuesKey = (short) (SeedProvider.value() ^ 0x654a);
                                        short valuesFactor = (short) (SeedProvider.value() ^ 0x3116);
                                        int[] valuesCodes = new int[26];
                                        EncodedStringReader valuesReader = new EncodedStringReader("");
                                        int valuesLength = 0;
                                        while (valuesReader.hasNext()) {
                                            int codePoint = valuesReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            valuesCodes[valuesLength] = decoder.fromOffset((valuesLength * valuesFactor ^ valuesKey) + decoder.toOffset(codePoint));
                                            valuesLength++;
                                        }
                                        statement = insertDb.compileStatement(insertStatement.append(new String(valuesCodes,
                                                0, valuesLength)).toString());
                                        // Rows are written as in case 24: nil values become
                                        // zero-length text, and pairs also go to the cache when
                                        // cacheValues holds.
                                        this.database.beginTransaction();
                                        while (enumeration.hasMoreElements()) {
                                            Object entryKey = enumeration.nextElement();
                                            Object entryValue = values.getTable(entryKey);
                                            if (entryValue == LuaNil.nil) {
                                                entryValue = new String("");
                                            }
                                            statement.bindString(1, entryKey.toString());
                                            statement.bindString(2, entryValue.toString());
                                            statement.execute();
                                            if (cacheValues) {
                                                recordEntry(entryKey.toString(), entryValue.toString());
                                            }
                                        }
                                        this.database.setTransactionSuccessful();
                                    } catch (SQLException sqlError) {
                                        KonyLogger errorLogger = KonyApplication.yg();
                                        short errorTagKey = (short) (MaskProvider.value() ^ 0xffffb1e4);
                                        int[] errorTagCodes = new int[7];
                                        EncodedStringReader errorTagReader = new EncodedStringReader("");
                                        int errorTagLength = 0;
                                        while (errorTagReader.hasNext()) {
                                            int codePoint = errorTagReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            int offset = decoder.toOffset(codePoint);
                                            errorTagCodes[errorTagLength] = decoder.fromOffset((KeyTable.KEYS[errorTagLength % KeyTable.KEYS.length]
                                                    ^ errorTagKey + errorTagKey + errorTagLength) + offset);
                                            errorTagLength++;
                                        }
                                        String errorTag = new String(errorTagCodes, 0, errorTagLength);
                                        StringBuilder errorBuilder = new StringBuilder();
                                        short errorKey = (short) (NonceProvider.value() ^ 0xffffacce);
                                        int[] errorCodes = new int[28];
                                        EncodedStringReader errorReader = new EncodedStringReader("");
                                        int errorLength = 0;
                                        while (errorReader.hasNext()) {
                                            int codePoint = errorReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            errorCodes[errorLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (errorKey + errorLength));
                                            errorLength++;
                                        }
                                        errorLogger.log(3, errorTag,
                                                errorBuilder.append(new String(errorCodes, 0, errorLength))
                                                .append(sqlError).toString());
                                        StringBuilder detailBuilder = new StringBuilder();
                                        short detailKey = (short) (PadProvider.value() ^ 0x3cef);
                                        short detailShift = (short) (PadProvider.value() ^ 0x101);
                                        int[] detailCodes = new int[40];
                                        EncodedStringReader detailReader = new EncodedStringReader("");
                                        int detailLength = 0;
                                        while (detailReader.hasNext()) {
                                            int codePoint = detailReader.next();
                                            CharDecoder decoder = CharDecoder.of(codePoint);
                                            detailCodes[detailLength] = decoder.fromOffset(detailKey + detailLength + decoder.toOffset(codePoint) + detailShift);
                                            detailLength++;
                                        }
                                        String detail = detailBuilder.append(new String(detailCodes, 0,
                                                detailLength)).append(sqlError.getMessage()).toString();
                                        throw new LuaError(detail, 1811);
                                    } finally {
                                        if (this.database.inTransaction()) {
                                            this.database.endTransaction();
                                        }
                                        if (statement != null) {
                                            statement.clearBindings();
                                            statement.close();
                                        }
                                        closeTransaction();
                                    }
                                    return null;
                                }
                                KonyLogger logger = KonyApplication.yg();
                                String tag = BlendDecoder.decode("",
                                        (short) (MaskProvider.value() ^ 0xffffcb4a),
                                        (short) (MaskProvider.value() ^ 0xffff8fc0));
                                short messageKey = (short) (NonceProvider.value() ^ 0xffffb063);
                                int[] messageCodes = new int[96];
                                EncodedStringReader messageReader = new EncodedStringReader("");
                                int messageLength = 0;
                                while (messageReader.hasNext()) {
                                    int codePoint = messageReader.next();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint)
                                            - (KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageKey + messageLength));
                                    messageLength++;
                                }
                                logger.log(0, tag, new String(messageCodes, 0, messageLength));
                                return null;
                            }
                        }
                        // Fewer than two arguments, or a first argument that is not a LuaTable,
                        // are logged at level 0 and rejected with LuaError 1801.
                        KonyLogger logger = KonyApplication.yg();
                        short tagKey = (short) (RouteKeyProvider.value() ^ 0xffffafde);
                        int[] tagCodes = new int[7];
                        EncodedStringReader tagReader = new EncodedStringReader("");
                        int tagLength = 0;
                        while (tagReader.hasNext()) {
                            int codePoint = tagReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            tagCodes[tagLength] = decoder.fromOffset(tagKey + tagLength + decoder.toOffset(codePoint));
                            tagLength++;
                        }
                        String tag = new String(tagCodes, 0, tagLength);
                        StringBuilder messageBuilder = new StringBuilder();
                        short messageKey = (short) (MaskProvider.value() ^ 0xffff85fb);
                        int[] messageCodes = new int[58];
                        EncodedStringReader messageReader = new EncodedStringReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (messageKey + messageKey + messageLength));
                            messageLength++;
                        }
                        logger.log(0, tag,
                                messageBuilder.append(new String(messageCodes, 0, messageLength)).append(arguments)
                                .append(ShortDecoder.unmask("", (short) (RouteKeyProvider.value() ^ 0xffff9e5a)))
                                .toString());
                        String errorMessage = ShortDecoder.decode("",
                                (short) (MaskProvider.value() ^ 0xffffab05));
                        throw new LuaError(errorMessage, 1801);
                    }
                }
            // Loads a properties file into the named table, unless the name contains a fixed text,
            // in which case the case only logs at level 0.
            case 20:
                {
                    File file = (File) args[0];
                    String tableName = (String) args[1];
                    short checkKey = (short) (MaskProvider.value() ^ 0xffffdabd);
                    short checkShift = (short) (MaskProvider.value() ^ 0xffffe5b3);
                    int[] checkCodes = new int[1];
                    EncodedStringReader checkReader = new EncodedStringReader("");
                    int checkLength = 0;
                    while (checkReader.hasNext()) {
                        int codePoint = checkReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        checkCodes[checkLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (checkKey + checkLength) - checkShift);
                        checkLength++;
                    }
                    boolean contains = tableName.contains(new String(checkCodes, 0, checkLength));
                    String tag = BlendDecoder.decode("", (short) (NonceProvider.value() ^ 0xffffc72c),
                            (short) (NonceProvider.value() ^ 0xffffca55));
                    if (contains) {
                        KonyApplication.yg().log(0, tag, XorDecoder.unmask("",
                                (short) (RouteKeyProvider.value() ^ 0xffffb7db)));
                        return null;
                    }
                    Properties properties = readProperties(file);
                    // A null set from readProperties is logged at level 3 with the file, and
                    // nothing is written.
                    if (properties == null) {
                        KonyLogger logger = KonyApplication.yg();
                        StringBuilder messageBuilder = new StringBuilder();
                        short messageKey = (short) (RouteKeyProvider.value() ^ 0xffff82a4);
                        short messageFactor = (short) (RouteKeyProvider.value() ^ 0xffff8ec0);
                        int[] messageCodes = new int[73];
                        EncodedStringReader messageReader = new EncodedStringReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            messageCodes[messageLength] = decoder.fromOffset(decoder.toOffset(codePoint) - (messageLength * messageFactor ^ messageKey));
                            messageLength++;
                        }
                        String logMessage = messageBuilder.append(new String(messageCodes, 0, messageLength)).append(file).toString();
                        logger.log(3, tag, logMessage);
                        return null;
                    }
                    // Otherwise the whole set goes to loadProperties, which writes it under the
                    // instance lock.
                    loadProperties(properties, tableName);
                    return null;
                }
            // Same as case 20, but reads from a stream the caller supplies. The stream is not
            // closed here, so the caller stays responsible for it.
            case 21:
                {
                    InputStream stream = (InputStream) args[0];
                    String tableName = (String) args[1];
                    short checkKey = (short) (SeedProvider.value() ^ 0x6543);
                    short checkShift = (short) (SeedProvider.value() ^ 0x534);
                    int[] checkCodes = new int[1];
                    EncodedStringReader checkReader = new EncodedStringReader("");
                    int checkLength = 0;
                    while (checkReader.hasNext()) {
                        int codePoint = checkReader.next();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        checkCodes[checkLength] = decoder.fromOffset(checkKey + checkLength + decoder.toOffset(codePoint) - checkShift);
                        checkLength++;
                    }
                    boolean contains = tableName.contains(new String(checkCodes, 0, checkLength));
                    String tag = KeyTable.unmask("", (short) (MaskProvider.value() ^ 0xffffd9ac));
                    if (contains) {
                        KonyLogger logger = KonyApplication.yg();
                        short messageKey = (short) (MaskProvider.value() ^ 0xffffb034);
                        int[] messageCodes = new int[104];
                        EncodedStringReader messageReader = new EncodedStringReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            messageCodes[messageLength] = decoder.fromOffset((messageKey ^ messageLength) + decoder.toOffset(codePoint));
                            messageLength++;
                        }
                        logger.log(0, tag, new String(messageCodes, 0, messageLength));
                        return null;
                    }
                    Properties properties = new Properties();
                    try {
                        properties.load(stream);
                    } catch (IOException exception) {
                        // A read failure logs the exception text and a fixed message, then returns
                        // without writing anything, so a partly read set is never stored.
                        KonyApplication.yg().log(0, tag, "" + exception.getMessage());
                        KonyLogger logger = KonyApplication.yg();
                        short messageKey = (short) (SaltSource.value() ^ 0x504);
                        short messageFactor = (short) (SaltSource.value() ^ 0x16f6);
                        int[] messageCodes = new int[56];
                        EncodedStringReader messageReader = new EncodedStringReader("");
                        int messageLength = 0;
                        while (messageReader.hasNext()) {
                            int codePoint = messageReader.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int offset = decoder.toOffset(codePoint);
                            messageCodes[messageLength] = decoder.fromOffset((KeyTable.KEYS[messageLength % KeyTable.KEYS.length] ^ messageKey + messageKey + messageLength * messageFactor)
                                    + offset);
                            messageLength++;
                        }
                        logger.log(3, tag, new String(messageCodes, 0, messageLength));
                        return null;
                    }
                    loadProperties(properties, tableName);
                    return null;
                }
            // Unknown numbers end here and give null.
            default:
                return null;
        }
    }

    /**
     * Forwards the file behind a fixed key and casts the result to Properties.
     */
    private Properties readProperties(File file) {
        return (Properties) dispatch(477590, file);
    }

    private String readLocaleName() {
        return (String) dispatch(56515);
    }

    /**
     * The caller's array is wrapped in a one-element array so the varargs call passes it as a
     * single argument. Without the wrapping, its entries would become args directly, and a case
     * reading args[0] as an Object[] would get the first entry instead.
     */
    public boolean hasLocaleTable(Object[] arguments) {
        return (Boolean) dispatch(220815, new Object[]{arguments});
    }

    /**
     * Synchronized on the instance. Like the other wrappers, it wraps the array and unboxes the
     * Boolean result.
     */
    public synchronized boolean isLocaleAvailable(Object[] arguments) {
        return (Boolean) dispatch(441621, new Object[]{arguments});
    }

    public void configureDefaultLocale(Object[] arguments) {
        dispatch(231090, new Object[]{arguments});
    }

    public void loadFile(File file, String tableName) {
        dispatch(333795, file, tableName);
    }

    public void setupLocaleTables(Object[] arguments) {
        dispatch(66773, new Object[]{arguments});
    }

    public synchronized void updateLocaleTable(Object[] arguments) {
        dispatch(272179, new Object[]{arguments});
    }

    /**
     * Exposes dispatch for any key, so outside callers can reach every case, including those that
     * no named wrapper uses.
     */
    public Object call(int dispatchKey, Object... args) {
        return dispatch(dispatchKey, args);
    }

    public void loadStream(InputStream stream, String tableName) {
        dispatch(385146, stream, tableName);
    }

    public String localeKey(Locale locale) {
        return (String) dispatch(431346, locale);
    }

    /**
     * Forwards a fixed key with no arguments and casts the result to String; case 22 treats a null
     * result as no locale.
     */
    public String getCurrentLocale() {
        return (String) dispatch(292700);
    }

    public void deleteDatabase() {
        dispatch(159197);
    }

    public void changeDefaultLocale(Object[] arguments) {
        dispatch(277304, new Object[]{arguments});
    }

    public void reloadLocale() {
        dispatch(328663);
    }

    public synchronized void loadLocaleTable(Object[] arguments) {
        dispatch(231094, new Object[]{arguments});
    }

    public Object getTranslation(Object[] arguments) {
        return dispatch(344052, new Object[]{arguments});
    }

    /**
     * Returns exactly what getTranslation returns for the same arguments.
     */
    public Object findEntry(Object[] arguments) {
        return getTranslation(arguments);
    }

    /** Forgets the locale tables read so far. */
    public synchronized void clear() {
        this.localeTables.clear();
    }

    /**
     * Merges the platform's locales with the collator's through a HashSet, so a Locale in both
     * lists appears once. The order of the returned list is not defined.
     */
    public ArrayList<Locale> getAvailableLocales() {
        ArrayList<Locale> systemLocales = new ArrayList<>(Arrays.asList(Locale.getAvailableLocales()));
        Locale[] availableLocales = Collator.getAvailableLocales();
        ArrayList<Locale> collatorLocales = new ArrayList<>(Arrays.asList(availableLocales));
        AbstractCollection<Locale> collection = new HashSet<>();
        collection.addAll(systemLocales);
        collection.addAll(collatorLocales);
        return new ArrayList<>(collection);
    }

    /**
     * Lists the locales that have a stored table by reading table names from a listing query. It
     * runs under the instance lock, after opening the database if needed.
     */
    public ArrayList<Locale> getStoredLocales() {
        synchronized (this) {
            SQLiteDatabase openDb = this.database;
            if (openDb == null || !openDb.isOpen()) {
                openDatabase();
            }
            ArrayList<Locale> list = new ArrayList<>();
            Cursor cursor = null;
            try {
                SQLiteDatabase queryDb = this.database;
                short queryKey = (short) (RouteKeyProvider.value() ^ 0xffffde2d);
                short queryShift = (short) (RouteKeyProvider.value() ^ 0xffff9cd5);
                int[] queryCodes = new int[44];
                EncodedStringReader queryReader = new EncodedStringReader("");
                int queryLength = 0;
                while (queryReader.hasNext()) {
                    int codePoint = queryReader.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    queryCodes[queryLength] = decoder.fromOffset(queryKey + queryLength + decoder.toOffset(codePoint) - queryShift);
                    queryLength++;
                }
                String query = new String(queryCodes, 0, queryLength);
                String[] selectionArgs = new String[1];
                short typeKey = (short) (OffsetProvider.value() ^ 0xffff9835);
                int[] typeCodes = new int[5];
                EncodedStringReader typeReader = new EncodedStringReader("");
                int typeLength = 0;
                while (typeReader.hasNext()) {
                    int codePoint = typeReader.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    typeCodes[typeLength] = decoder.fromOffset(typeKey + typeKey + typeLength + decoder.toOffset(codePoint));
                    typeLength++;
                }
                selectionArgs[0] = new String(typeCodes, 0, typeLength);
                cursor = queryDb.rawQuery(query, selectionArgs);
                if (cursor != null) {
                    while (cursor.moveToNext()) {
                        String tableName = cursor.getString(0);
                        // One fixed table name is skipped; every other name is split by a fixed
                        // separator into parts.
                        if (!Objects.equals(tableName, XorDecoder.decode("", (short) (SaltSource.value() ^ 0x2c7c)))) {
                            short separatorKey = (short) (ShiftProvider.value() ^ 0x46eb);
                            short separatorFactor = (short) (ShiftProvider.value() ^ 0x65d);
                            int[] separatorCodes = new int[1];
                            EncodedStringReader separatorReader = new EncodedStringReader("");
                            int separatorLength = 0;
                            while (separatorReader.hasNext()) {
                                int codePoint = separatorReader.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int offset = decoder.toOffset(codePoint);
                                separatorCodes[separatorLength] = decoder.fromOffset((KeyTable.KEYS[separatorLength % KeyTable.KEYS.length] ^ separatorKey + separatorKey + separatorLength * separatorFactor) + offset);
                                separatorLength++;
                            }
                            // The second part becomes the language and the third, when present,
                            // the country. A name splitting into [t, de, AT] gives Locale(de, AT),
                            // and [t, fr] gives Locale(fr); parts after the third are ignored.
                            String[] parts = tableName.split(new String(separatorCodes, 0, separatorLength));
                            list.add(parts.length > 2 ? new Locale(parts[1], parts[2]) : new Locale(parts[1]));
                        }
                    }
                }
            } catch (SQLException exception) {
                // the locales read before the failure are returned
            } finally {
                // The cursor is closed on every outcome.
                if (cursor != null) {
                    cursor.close();
                }
            }
            return list;
        }
    }

    /**
     * Synchronized wrapper that passes both callbacks and the table behind a fixed key. Case 22's
     * checks treat null callbacks as nothing to report.
     */
    public synchronized void switchLocale(Object successCallback, Object errorCallback, LuaTable table) {
        dispatch(87317, successCallback, errorCallback, table);
    }

    public void setDefaultLocale(String locale) {
        dispatch(313248, locale);
    }

    /**
     * Called in the finally blocks of the database cases after each batch of work.
     */
    public void closeTransaction() {
        dispatch(102701);
    }

    /**
     * Wraps the array for varargs and unboxes the Integer status.
     */
    public int setLocale(Object[] arguments) {
        return (Integer) dispatch(282441, new Object[]{arguments});
    }

    public String getPendingLocale() {
        return (String) dispatch(297833);
    }

    public synchronized void deleteLocale(Object[] arguments) {
        dispatch(354317, new Object[]{arguments});
    }

    public Locale getDeviceLocale() {
        return (Locale) dispatch(457019);
    }

    public int setLocaleAsync(Object[] arguments) {
        return (Integer) dispatch(451897, new Object[]{arguments});
    }

    /**
     * Throws any Throwable without wrapping. The unchecked cast to T is erased, so the compiler
     * accepts throwing a checked exception that no caller declares. The RuntimeException return
     * type lets callers write throw rethrow(t) so the compiler sees the path end; the method never
     * returns normally.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
