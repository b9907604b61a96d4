/*
 * Connects script code, which passes Lua tables, to the Android calendar provider. addEvent
 * inserts an event, with an optional recurrence rule and reminder, into a calendar held by the
 * app. updateEvent deletes an event or limits a recurring series, checkEvents looks up one event,
 * and listEvents returns the event instances in a time range as Lua tables. Every public method
 * requires KonyMain.zy to be at least 14 and calls checkPermission before it reads its LuaTable
 * argument. Each call gets the ContentResolver through reflection on the application context, and
 * finds the app's calendar with queryCalendarId, using the package name as account name.
 * getOrCreateCalendar creates that calendar on first use, and cleanupCalendar, run at the end of
 * updateEvent, deletes it when its events query returns no rows.
 */
package melvoRix.ui;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.text.format.Time;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * Holds only static members. The public methods take the raw Object[] argument array from script
 * code and read fields from a LuaTable in its first slot, so callers never construct this class.
 */
public class CalendarSync {
    public static final String KEY_ACCESS = "";
    /**
     * Matches the level 2 passed to log for failures, such as the caught getOrCreateCalendar
     * exception and the failed until-date reformat in addEvent.
     */
    private static final int LOG_LEVEL_ERROR = 2;
    private static final int FREQUENCY_WEEKLY = 3;
    /**
     * Matches the level 0 passed to log for the trace messages that record inputs, parsed dates,
     * inserted ids and query counts.
     */
    private static final int LOG_LEVEL_DEBUG = 0;
    /**
     * The frequency constants (2 daily, 3 weekly, 4 monthly, 5 yearly) have the same numbers as
     * the switch cases in addEvent that pick the rule's frequency token; a script value of 1 or
     * outside 2 to 5 writes no rule.
     */
    private static final int FREQUENCY_DAILY = 2;
    public static final String KEY_ALARM = "";
    private static final int FREQUENCY_YEARLY = 5;
    /**
     * Not final, and every log call reads it when the call runs, so assigning a new value changes
     * the tag of all later messages from this class.
     */
    static String LOG_TAG = "";
    /**
     * AVAILABILITY_TENTATIVE (2) and AVAILABILITY_FREE (1) have the numbers that addEvent writes
     * to the availability column and that listEvents maps back to text; addEvent writes 3 when the
     * script gives no value or an unmatched one.
     */
    private static final int AVAILABILITY_TENTATIVE = 2;
    public static final String KEY_CALENDAR_ID = "";
    private static final String CALENDAR_ACCOUNT_TYPE = "";
    public static final String KEY_DESCRIPTION = "";
    public static final String KEY_END_DATE = "";
    public static final String KEY_EVENT_ID = "";
    public static final String KEY_EXPIRY = "";
    public static final String KEY_UID = "UID";
    public static final String KEY_FREQUENCY = "";
    public static final String KEY_INTERVAL = "";
    public static final String KEY_LOCATION = "";
    private static final String CALENDAR_NAME = "";
    /**
     * Has the same number as the flag addEvent writes when an alarm is given, and as the hasAlarm
     * value listEvents compares to before it queries the reminders table.
     */
    private static final int HAS_ALARM = 1;
    private static final String DATE_PATTERN = "";
    public static final String KEY_RECURRENCE = "";
    public static final String KEY_START_DATE = "";
    private static final int FREQUENCY_MONTHLY = 4;
    /**
     * Equal to the reminderMethod that addEvent stores with each reminder; in
     * CalendarContract.Reminders the value 1 is METHOD_ALERT.
     */
    private static final int REMINDER_METHOD_ALERT = 1;
    public static final String KEY_SUMMARY = "";
    private static final int AVAILABILITY_FREE = 1;
    public static final String KEY_TITLE = "";

    /**
     * Creates one calendar event from args[0]: it validates the start, end and optional fields,
     * builds a ContentValues row, adds a recurrence rule and duration if asked, inserts the row,
     * then inserts a reminder when an alarm offset was given. It throws LuaError 101 when the
     * argument is missing or not a table, and 100 when a value is invalid.
     */
    public static void addEvent(Object[] args) {
        try {
            // The value of KonyMain.zy decides the whole path: below 14 only the message at the
            // end of the method is logged and nothing reaches the provider.
            int sdkVersion = KonyMain.zy;
            // count starts at zero and only the character loop that builds the alarm key uses it.
            int count = 0;
            // endOfDay stays false and is passed when the start and until dates are parsed, so a
            // date-only value keeps the time of day the fallback parse gives it; the end date is
            // parsed with true instead.
            Boolean endOfDay = false;
            if (sdkVersion >= 14) {
                // Permission is checked or requested before any provider access, so later queries
                // and inserts do not run without it being asked for first.
                checkPermission();
                int length = args.length;
                // errorName is the second argument of every LuaError thrown in this method, so all
                // validation failures share it and differ only in code and message.
                String errorName = KeyTable.decode("", (short) (KeyProvider.getKey() ^ 0xffff8b88));
                // With no arguments, or a first argument that is not a LuaTable, control skips to
                // the code-101 LuaError further down.
                if (length > 0) {
                    Object argument = args[0];
                    if (argument instanceof LuaTable) {
                        LuaTable eventTable = (LuaTable) argument;
                        String calendarId;
                        try {
                            // A failure to find or create the calendar is caught, so the event
                            // build goes on with a null id instead of aborting at this step.
                            calendarId = getOrCreateCalendar();
                        } catch (Exception e) {
                            AppLogger logger1 = KonyApplication.yg();
                            String tag2 = LOG_TAG;
                            short key3 = (short) (SeedProvider.getSeed() ^ 0x6486);
                            int[] chars = new int[35];
                            CodePointIterator iterator = new CodePointIterator("");
                            int count1 = 0;
                            while (iterator.hasNext()) {
                                int codePoint = iterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[count1] = decoder.fromValue(decoder.toValue(codePoint) - (key3 + key3 + count1));
                                count1++;
                            }
                            // Logs at level 2 (LOG_LEVEL_ERROR), then logs the full stack trace in
                            // a second message under the same tag.
                            logger1.log(2, tag2, new String(chars, 0, count1));
                            KonyApplication.yg().log(2, LOG_TAG, Log.getStackTraceString(e));
                            calendarId = null;
                        }
                        // A null id is only logged at level 0; the method does not stop here, so
                        // the null is still put into values and the provider insert decides the
                        // outcome.
                        if (calendarId == null) {
                            AppLogger logger1 = KonyApplication.yg();
                            String tag2 = LOG_TAG;
                            short key3 = (short) (PcgRandom.getSeedValue() ^ 0xffffc5df);
                            int[] chars = new int[28];
                            CodePointIterator iterator = new CodePointIterator("");
                            int count1 = 0;
                            while (iterator.hasNext()) {
                                int codePoint = iterator.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars[count1] = decoder.fromValue(key3 + key3 + key3 + count1 + decoder.toValue(codePoint));
                                count1++;
                            }
                            logger1.log(0, tag2, new String(chars, 0, count1));
                        }
                        // The device's default zone ID goes into the row beside the start and end
                        // millis, so the event records the zone in which its times were entered.
                        String timeZoneId = TimeZone.getDefault().getID();
                        // values gathers every column of the new event row; later steps add
                        // columns only when the script supplied them, and the recurring branch
                        // replaces the end column with a null.
                        ContentValues values = new ContentValues();
                        short key2 = (short) (KeyRegistry.getKey() ^ 0x4fe);
                        int[] chars = new int[11];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count1 = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[count1] = decoder.fromValue(decoder.toValue(codePoint) - (key2 ^ count1));
                            count1++;
                        }
                        // The calendar id, possibly null, is stored under the column name built in
                        // the loop above.
                        values.put(new String(chars, 0, count1), calendarId);
                        values.put(Reflector.decode("",
                                (short) (KeyVault.getCachedValue() ^ 0x2ea0), (short) (KeyVault.getCachedValue() ^ 0x30f0)), timeZoneId);
                        // startKey is kept in a variable because parseCalendar puts it into its
                        // error message, so a bad start value is reported under the script's own
                        // key.
                        String startKey = TextDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffea8e),
                                (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8abe));
                        // getTable returns the raw Lua value; the type check for the start happens
                        // only after the whole table has been logged.
                        Object startValue = eventTable.getTable(startKey);
                        short key4 = (short) (KeyRegistry.getKey() ^ 0x136b);
                        int[] chars1 = new int[6];
                        CodePointIterator iterator1 = new CodePointIterator("");
                        int count2 = 0;
                        while (iterator1.hasNext()) {
                            int codePoint = iterator1.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars1[count2] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count2 % KeyTable.TABLE.length] ^ key4 + count2));
                            count2++;
                        }
                        // endKey is kept for the same reason as startKey: parseCalendar names it
                        // in the error it throws for an unparseable end.
                        String endKey = new String(chars1, 0, count2);
                        Object endValue = eventTable.getTable(endKey);
                        short key6 = (short) (ConstantKeys.getKey() ^ 0xffffc12c);
                        short key7 = (short) (ConstantKeys.getKey() ^ 0xffff8524);
                        int[] chars2 = new int[7];
                        CodePointIterator iterator2 = new CodePointIterator("");
                        int count3 = 0;
                        while (iterator2.hasNext()) {
                            int codePoint = iterator2.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars2[count3] = decoder.fromValue(decoder.toValue(codePoint) - (count3 * key7 ^ key6));
                            count3++;
                        }
                        // Location, alarm, description and availability are optional; each of them
                        // may come back as Java null or LuaNil.nil, and later checks treat both as
                        // absent.
                        Object locationValue = eventTable.getTable(new String(chars2, 0, count3));
                        short key8 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe023);
                        short key9 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffaa8c);
                        int[] chars3 = new int[5];
                        CodePointIterator iterator3 = new CodePointIterator("");
                        while (iterator3.hasNext()) {
                            int codePoint = iterator3.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            // This loop writes through the method-level count rather than a fresh
                            // index, so the value of count after it is the length of the alarm key
                            // used in the next line.
                            chars3[count] = decoder.fromValue(key8 + count + decoder.toValue(codePoint) - key9);
                            count++;
                        }
                        // The alarm value, when present, is read as a number of seconds before the
                        // event and is turned into reminder minutes after the insert.
                        Object alarmValue = eventTable.getTable(new String(chars3, 0, count));
                        short key10 = (short) (KeyRegistry.getKey() ^ 0xa67);
                        int[] chars4 = new int[4];
                        CodePointIterator iterator4 = new CodePointIterator("");
                        int count4 = 0;
                        while (iterator4.hasNext()) {
                            int codePoint = iterator4.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars4[count4] = decoder.fromValue(key10 + key10 + count4 + decoder.toValue(codePoint));
                            count4++;
                        }
                        Object descriptionValue = eventTable.getTable(new String(chars4, 0, count4));
                        // Availability is compared case-insensitively against two strings further
                        // down; any other text, or no value, ends up as 3.
                        Object availabilityValue = eventTable.getTable(NameDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x176b)));
                        AppLogger logger1 = KonyApplication.yg();
                        String tag11 = LOG_TAG;
                        StringBuilder builder = new StringBuilder();
                        short key12 = (short) (ConstantKeys.getKey() ^ 0xffff93b7);
                        short key13 = (short) (ConstantKeys.getKey() ^ 0xffff85ce);
                        int[] chars5 = new int[36];
                        CodePointIterator iterator5 = new CodePointIterator("");
                        int count5 = 0;
                        while (iterator5.hasNext()) {
                            int codePoint = iterator5.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.toValue(codePoint);
                            chars5[count5] = decoder.fromValue((KeyTable.TABLE[count5 % KeyTable.TABLE.length] ^ key12 + key12 + count5 * key13) + value);
                            count5++;
                        }
                        // The whole input table is logged at level 0 before any validation, so
                        // even rejected input leaves a trace in the log.
                        logger1.log(0, tag11, builder.append(new String(chars5, 0, count5)).append(eventTable).toString());
                        // The start must be a Lua string; a number or a table is rejected with
                        // code 100 before any parsing is tried.
                        if (!(startValue instanceof String)) {
                            String text14 = ValueDecoder.decode("", (short) (ConstantKeys.getKey() ^ 0xffffd0e9));
                            throw new LuaError(100, errorName, text14);
                        }
                        // Parsed with endOfDay false, so a date-only start taken by the fallback
                        // parse is not moved to 23:59:59.
                        Calendar startCalendar = parseCalendar(startValue.toString(), startKey, endOfDay);
                        Calendar now = Calendar.getInstance();
                        // Logs the current time and then the parsed start, both through
                        // formatCalendar, so a rejection by the next check can be traced from the
                        // log.
                        KonyApplication.yg().log(0, LOG_TAG,
                                TokenDecoder.decode("", (short) (KeyRegistry.getKey() ^ 0x4969),
                                        (short) (KeyRegistry.getKey() ^ 0x5ac0)) + formatCalendar(now));
                        KonyApplication.yg().log(0, LOG_TAG,
                                KeyTable.decodeLabel("", (short) (KeyVault.getCachedValue() ^ 0x4979)) + formatCalendar(startCalendar));
                        // A start strictly earlier than now is rejected; an equal instant passes.
                        // For example, a start at 10:00 checked when the clock reads 10:05 gives
                        // compareTo below zero and throws code 100.
                        if (startCalendar.compareTo(now) < 0) {
                            String text14 = ValueDecoder.decodeValue("", (short) (KeyProvider.getKey() ^ 0xffff97d0));
                            throw new LuaError(100, errorName, text14);
                        }
                        // Epoch milliseconds of the parsed start, computed in the default zone
                        // that the Calendar was built with.
                        Long startMillis = startCalendar.getTimeInMillis();
                        values.put(KeyDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffe61b),
                                (short) (KeyProvider.getKey() ^ 0xffffb7d4)), startMillis);
                        // The end must also be a Lua string; anything else raises code 100 before
                        // the end is parsed.
                        if (!(endValue instanceof String)) {
                            String text14 = KeyTable.decodeMessage("", (short) (ConstantKeys.getKey() ^ 0xffffae20));
                            throw new LuaError(100, errorName, text14);
                        }
                        // Parsed with endOfDay true: a date-only end that goes through the
                        // fallback is set to 23:59:59, so a start and an end on the same date
                        // still pass the ordering check below.
                        Calendar endCalendar = parseCalendar((String) endValue, endKey, true);
                        KonyApplication.yg().log(0, LOG_TAG,
                                KeyDecoder.decodeKey("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd213)) + formatCalendar(endCalendar));
                        // An end equal to the start is accepted; an end before the start skips
                        // this whole block and reaches the code-100 LuaError at the bottom of the
                        // table branch.
                        if (endCalendar.compareTo(startCalendar) >= 0) {
                            Long endMillis = endCalendar.getTimeInMillis();
                            // endColumn is kept in a variable because the recurring branch later
                            // puts null under the same name.
                            String endColumn = KeyTable.decodeName("", (short) (RandomSource.nextInt2() ^ 0x68fe));
                            values.put(endColumn, endMillis);
                            // The location is stored as its string form, or as the empty literal
                            // when absent, so the location column is always written.
                            values.put(MessageDecoder.decode("", (short) (ConstantKeys.getKey() ^ 0xffffc172),
                                    (short) (ConstantKeys.getKey() ^ 0xffff8526)),
                                    locationValue != null && locationValue != LuaNil.nil ? locationValue.toString() : "");
                            int alarmOffset;
                            // Only a present alarm value is parsed; absence leads to alarmOffset
                            // -1, which later suppresses the reminder insert.
                            if (alarmValue != null && alarmValue != LuaNil.nil) {
                                try {
                                    // Parsed as a double and cut to an int, so "90.9" gives 90 and
                                    // "abc" throws NumberFormatException, which the catch below
                                    // turns into a code-100 LuaError.
                                    alarmOffset = (int) Double.parseDouble(alarmValue.toString());
                                    // A negative offset is rejected. The LuaError thrown here is
                                    // not a NumberFormatException, so it passes through the catch
                                    // below unchanged.
                                    if (alarmOffset < 0) {
                                        short key15 = (short) (PcgRandom.getSeedValue() ^ 0xffffdb26);
                                        int[] chars6 = new int[55];
                                        CodePointIterator iterator6 = new CodePointIterator("");
                                        int count7 = 0;
                                        while (iterator6.hasNext()) {
                                            int codePoint = iterator6.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars6[count7] = decoder.fromValue(decoder.toValue(codePoint) - (key15 + key15 + count7));
                                            count7++;
                                        }
                                        String text16 = new String(chars6, 0, count7);
                                        throw new LuaError(100, errorName, text16);
                                    }
                                    short key15 = (short) (RandomSource.nextInt2() ^ 0x64d9);
                                    int[] chars6 = new int[8];
                                    CodePointIterator iterator6 = new CodePointIterator("");
                                    int count7 = 0;
                                    while (iterator6.hasNext()) {
                                        int codePoint = iterator6.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars6[count7] = decoder.fromValue(key15 + count7 + decoder.toValue(codePoint));
                                        count7++;
                                    }
                                    String text16 = new String(chars6, 0, count7);
                                    // Puts 1 under the flag column whenever a valid alarm is
                                    // given; listEvents later compares this flag with 1 before it
                                    // looks up reminders.
                                    values.put(text16, Integer.valueOf(1));
                                } catch (NumberFormatException e) {
                                    // Non-numeric alarm text ends up here, and the LuaError
                                    // replaces the parse exception, so the script sees code 100,
                                    // not a Java exception.
                                    String text15 = ValueDecoder.decodeValue("", (short) (ConstantKeys.getKey() ^ 0xffff95d1));
                                    throw new LuaError(100, errorName, text15);
                                }
                            } else {
                                // -1 is the "no reminder" marker; the reminder step runs only for
                                // offsets of 0 or more.
                                alarmOffset = -1;
                            }
                            // The description is written only when present, and as toString of the
                            // Lua value, so a number is stored as its text form.
                            if (descriptionValue != null && descriptionValue != LuaNil.nil) {
                                short key15 = (short) (KeyRegistry.getKey() ^ 0x242b);
                                int[] chars6 = new int[11];
                                CodePointIterator iterator6 = new CodePointIterator("");
                                int count7 = 0;
                                while (iterator6.hasNext()) {
                                    int codePoint = iterator6.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars6[count7] = decoder.fromValue(decoder.toValue(codePoint) - (key15 ^ count7));
                                    count7++;
                                }
                                values.put(new String(chars6, 0, count7), descriptionValue.toString());
                            }
                            // The availability column name is built once here and used by all
                            // three branches below, so exactly one availability value is written
                            // in each case.
                            String availabilityColumn = Reflector.decode("", (short) (KeyProvider.getKey() ^ 0xffffea63),
                                    (short) (KeyProvider.getKey() ^ 0xffff8b51));
                            int availability;
                            if (availabilityValue != null && availabilityValue != LuaNil.nil) {
                                // A case-insensitive match against the first string writes 2, the
                                // value of AVAILABILITY_TENTATIVE.
                                if (TextDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x18a1),
                                        (short) (KeyVault.getCachedValue() ^ 0x29a9)).equalsIgnoreCase(availabilityValue.toString())) {
                                    values.put(availabilityColumn, Integer.valueOf(2));
                                } else {
                                    short key16 = (short) (KeyProvider.getKey() ^ 0xffffebe1);
                                    int[] chars6 = new int[12];
                                    CodePointIterator iterator6 = new CodePointIterator("");
                                    int count8 = 0;
                                    while (iterator6.hasNext()) {
                                        int codePoint = iterator6.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars6[count8] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count8 % KeyTable.TABLE.length] ^ key16 + count8));
                                        count8++;
                                    }
                                    // A match against the second string gives 1
                                    // (AVAILABILITY_FREE); any other text gives 3.
                                    if (new String(chars6, 0, count8).equalsIgnoreCase(availabilityValue.toString())) {
                                        availability = 1;
                                    } else {
                                        availability = 3;
                                    }
                                    values.put(availabilityColumn, Integer.valueOf(availability));
                                }
                            } else {
                                // With no availability given, 3 is written too, so every inserted
                                // event carries an availability value.
                                availability = 3;
                                values.put(availabilityColumn, Integer.valueOf(availability));
                            }
                            String recurrenceKey = LiteralDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb763),
                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdd63));
                            // Only a LuaTable value under the recurrence key starts the rule
                            // build; a string or number there is ignored without any error.
                            Object recurrenceObject = eventTable.getTable(recurrenceKey);
                            if (recurrenceObject != null && recurrenceObject instanceof LuaTable) {
                                LuaTable recurrenceTable = (LuaTable) eventTable.getTable(recurrenceKey);
                                StringBuilder ruleBuilder = new StringBuilder();
                                // The frequency is read through CommonUtil.Yg and cast to Double
                                // before it is cut to an int, so a non-Double result would fail
                                // this cast.
                                int frequency = ((Double) CommonUtil.Yg(recurrenceTable.getTable(KeyDecoder.decodeMixed("",
                                        (short) (SeedProvider.getSeed() ^ 0x7846), (short) (SeedProvider.getSeed() ^ 0x5f3c))), 1, 1)).intValue();
                                // Only frequencies 2 to 5 produce a rule. For any other value the
                                // whole block is skipped, so no rule or duration is written and
                                // the fixed end time stays in the row.
                                if (frequency > 1 && frequency <= 5) {
                                    String frequencyText;
                                    // Each case appends exactly one frequency token, which is
                                    // always the first part of the rule text; the interval and
                                    // until parts are appended after it.
                                    switch (frequency) {
                                        case 2: {
                                            short key18 = (short) (KeyRegistry.getKey() ^ 0x30b1);
                                            short key19 = (short) (KeyRegistry.getKey() ^ 0x330d);
                                            int[] chars6 = new int[10];
                                            CodePointIterator iterator6 = new CodePointIterator("");
                                            int count8 = 0;
                                            while (iterator6.hasNext()) {
                                                int codePoint = iterator6.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars6[count8] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count8 % KeyTable.TABLE.length] ^ count8 * key19 + key18));
                                                count8++;
                                            }
                                            frequencyText = new String(chars6, 0, count8);
                                            ruleBuilder.append(frequencyText);
                                            break;
                                        }
                                        case 3: {
                                            frequencyText = PhraseDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x1157),
                                                    (short) (RandomSource.nextInt2() ^ 0x4ffc));
                                            ruleBuilder.append(frequencyText);
                                            break;
                                        }
                                        case 4: {
                                            frequencyText = NameDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x1e73));
                                            ruleBuilder.append(frequencyText);
                                            break;
                                        }
                                        case 5: {
                                            short key18 = (short) (ConstantKeys.getKey() ^ 0xffff94e1);
                                            int[] chars6 = new int[11];
                                            CodePointIterator iterator6 = new CodePointIterator("");
                                            int count8 = 0;
                                            while (iterator6.hasNext()) {
                                                int codePoint = iterator6.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars6[count8] = decoder.fromValue(key18 + key18 + count8 + decoder.toValue(codePoint));
                                                count8++;
                                            }
                                            frequencyText = new String(chars6, 0, count8);
                                            ruleBuilder.append(frequencyText);
                                            break;
                                        }
                                    }
                                    // The interval is optional, and only values above 1 are
                                    // appended: 2 adds the prefix and "2", while 1, 0 or a
                                    // negative number adds nothing.
                                    Object intervalObject = CommonUtil.Hg(recurrenceTable.getTable(KeyTable.decodeLabel("",
                                            (short) (KeyVault.getCachedValue() ^ 0x6f3e))), 1);
                                    if (intervalObject != null) {
                                        // intValue cuts off any fraction, so an interval of 2.7
                                        // becomes 2.
                                        int interval = ((Double) intervalObject).intValue();
                                        if (interval > 1) {
                                            ruleBuilder.append(KeyDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x623e),
                                                    (short) (SeedProvider.getSeed() ^ 0x5109)) + interval);
                                        }
                                    }
                                    short key18 = (short) (ConstantKeys.getKey() ^ 0xffffe9b0);
                                    int[] chars6 = new int[13];
                                    CodePointIterator iterator6 = new CodePointIterator("");
                                    int count8 = 0;
                                    while (iterator6.hasNext()) {
                                        int codePoint = iterator6.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        chars6[count8] = decoder.fromValue((KeyTable.TABLE[count8 % KeyTable.TABLE.length] ^ key18 + key18 + count8) + value);
                                        count8++;
                                    }
                                    // untilKey is kept because parseCalendar names it in its error
                                    // when the until value cannot be parsed.
                                    String untilKey = new String(chars6, 0, count8);
                                    // The until value comes back from CommonUtil.Hg and is cast to
                                    // String; it is null when the script gave none, and then no
                                    // until part is added.
                                    String untilValue = (String) CommonUtil.Hg(recurrenceTable.getTable(untilKey), 2);
                                    if (untilValue != null) {
                                        // The until date is parsed with endOfDay false and must be
                                        // strictly after the start; an until on or before the
                                        // start raises code 100.
                                        if (parseCalendar(untilValue, untilKey, endOfDay).compareTo(startCalendar) <= 0) {
                                            short key21 = (short) (PcgRandom.getSeedValue() ^ 0xfffffa98);
                                            int[] chars7 = new int[90];
                                            CodePointIterator iterator7 = new CodePointIterator("");
                                            int count9 = 0;
                                            while (iterator7.hasNext()) {
                                                int codePoint = iterator7.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars7[count9] = decoder.fromValue(key21 + key21 + key21 + count9 + decoder.toValue(codePoint));
                                                count9++;
                                            }
                                            String text22 = new String(chars7, 0, count9);
                                            throw new LuaError(100, errorName, text22);
                                        }
                                        short key21 = (short) (KeyVault.getCachedValue() ^ 0x228c);
                                        int[] chars7 = new int[19];
                                        CodePointIterator iterator7 = new CodePointIterator("");
                                        int count9 = 0;
                                        while (iterator7.hasNext()) {
                                            int codePoint = iterator7.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars7[count9] = decoder.fromValue(decoder.toValue(codePoint) - (key21 + count9));
                                            count9++;
                                        }
                                        // inputPattern parses the script's until text and
                                        // outputPattern writes it into the rule; both use
                                        // Locale.US, so month and day names do not depend on the
                                        // device locale.
                                        String inputPattern = new String(chars7, 0, count9);
                                        try {
                                            // This SimpleDateFormat keeps its default leniency,
                                            // unlike the strict parse in parseDate, so odd field
                                            // values may be rolled over here rather than rejected.
                                            Date date = new SimpleDateFormat(inputPattern, Locale.US).parse(untilValue);
                                            short key23 = (short) (KeyProvider.getKey() ^ 0xfffff49b);
                                            short key24 = (short) (KeyProvider.getKey() ^ 0xffffc91f);
                                            int[] chars8 = new int[20];
                                            CodePointIterator iterator8 = new CodePointIterator("");
                                            int count10 = 0;
                                            while (iterator8.hasNext()) {
                                                int codePoint = iterator8.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars8[count10] = decoder.fromValue(key23 + count10 + decoder.toValue(codePoint) + key24);
                                                count10++;
                                            }
                                            String outputPattern = new String(chars8, 0, count10);
                                            String formattedUntil = new SimpleDateFormat(outputPattern, Locale.US).format(date);
                                            StringBuilder untilBuilder = new StringBuilder();
                                            String prefix = KeyTable.decode("", (short) (KeyProvider.getKey() ^ 0xffffc9d1));
                                            // The prefix and the reformatted date are appended
                                            // after the frequency and interval parts, so the order
                                            // of the rule parts is frequency, interval, until.
                                            ruleBuilder.append(untilBuilder.append(prefix).append(formattedUntil).toString());
                                        } catch (Exception e) {
                                            AppLogger logger5 = KonyApplication.yg();
                                            String tag23 = LOG_TAG;
                                            StringBuilder errorBuilder = new StringBuilder();
                                            short key24 = (short) (RandomSource.nextInt2() ^ 0x32c5);
                                            int[] chars8 = new int[47];
                                            CodePointIterator iterator8 = new CodePointIterator("");
                                            int count10 = 0;
                                            while (iterator8.hasNext()) {
                                                int codePoint = iterator8.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars8[count10] = decoder.fromValue(decoder.toValue(codePoint) - (key24 + key24 + count10));
                                                count10++;
                                            }
                                            logger5.log(2, tag23,
                                                    errorBuilder.append(new String(chars8, 0, count10)).append(e.getMessage()).toString());
                                        }
                                    }
                                    // The rule text is stored even when it holds only the
                                    // frequency token.
                                    values.put(ValueDecoder.decode("", (short) (KeyRegistry.getKey() ^ 0x582a)), ruleBuilder.toString());
                                    // The duration is whole seconds between the parsed start and
                                    // end; for example, 09:00 to 10:30 is 5,400,000 ms, and
                                    // dividing by 1000 gives 5400.
                                    long durationSeconds = (endCalendar.getTimeInMillis() - startCalendar.getTimeInMillis()) / 1000L;
                                    StringBuilder durationBuilder = new StringBuilder();
                                    short key21 = (short) (ConstantKeys.getKey() ^ 0xffff8e2c);
                                    short key22 = (short) (ConstantKeys.getKey() ^ 0xfffff942);
                                    int[] chars7 = new int[1];
                                    CodePointIterator iterator7 = new CodePointIterator("");
                                    int count9 = 0;
                                    while (iterator7.hasNext()) {
                                        int codePoint = iterator7.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars7[count9] = decoder.fromValue(decoder.toValue(codePoint) - (key21 + count9) - key22);
                                        count9++;
                                    }
                                    // The second count is placed between two one-character pieces
                                    // built in the surrounding loops to form the duration value.
                                    StringBuilder builder3 = durationBuilder.append(new String(chars7, 0, count9)).append(durationSeconds);
                                    short key23 = (short) (PcgRandom.getSeedValue() ^ 0xffffdf5c);
                                    short key24 = (short) (PcgRandom.getSeedValue() ^ 0xffff9119);
                                    int[] chars8 = new int[1];
                                    CodePointIterator iterator8 = new CodePointIterator("");
                                    int count10 = 0;
                                    while (iterator8.hasNext()) {
                                        int codePoint = iterator8.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars8[count10] = decoder.fromValue(decoder.toValue(codePoint) - (key23 + count10) + key24);
                                        count10++;
                                    }
                                    String duration = builder3.append(new String(chars8, 0, count10)).toString();
                                    values.put(NameDecoder.decodeName("", (short) (RandomSource.nextInt2() ^ 0x4818)), duration);
                                    // The end column is set to null once a duration is written, so
                                    // the recurring row carries its length as a duration rather
                                    // than a fixed end time.
                                    values.put(endColumn, (Long) null);
                                    AppLogger logger2 = KonyApplication.yg();
                                    String tag26 = LOG_TAG;
                                    StringBuilder builder4 = new StringBuilder();
                                    short key27 = (short) (KeyRegistry.getKey() ^ 0x51aa);
                                    short key28 = (short) (KeyRegistry.getKey() ^ 0x246);
                                    int[] chars9 = new int[16];
                                    CodePointIterator iterator9 = new CodePointIterator("");
                                    int count11 = 0;
                                    while (iterator9.hasNext()) {
                                        int codePoint = iterator9.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars9[count11] = decoder.fromValue(decoder.toValue(codePoint) - (count11 * key28 ^ key27));
                                        count11++;
                                    }
                                    // Logs the finished rule at level 0; only rows with a valid
                                    // frequency reach this line.
                                    logger2.log(0, tag26,
                                            builder4.append(new String(chars9, 0, count11)).append((Object) ruleBuilder).toString());
                                }
                            }
                            // The ContentResolver is obtained by loading a class named at run time
                            // and calling its no-argument method on the app context, the same
                            // pattern every provider call in this class uses.
                            Context appContext = KonyMain.getAppContext();
                            Class<?> contextClass = Class.forName(KeyDecoder.decodeMixed("",
                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa01f), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd477)));
                            Class[] parameterTypes = new Class[0];
                            Object[] arguments = new Object[0];
                            short key17 = (short) (PcgRandom.getSeedValue() ^ 0xffffc688);
                            int[] chars6 = new int[18];
                            CodePointIterator iterator6 = new CodePointIterator("");
                            int count8 = 0;
                            while (iterator6.hasNext()) {
                                int codePoint = iterator6.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars6[count8] = decoder.fromValue(key17 + key17 + count8 + decoder.toValue(codePoint));
                                count8++;
                            }
                            Method method = contextClass.getMethod(new String(chars6, 0, count8), parameterTypes);
                            Object resolverObject;
                            try {
                                // setAccessible(true) is set before invoke, so the call is made
                                // even if the looked-up method is not public.
                                method.setAccessible(true);
                                resolverObject = method.invoke(appContext, arguments);
                            } catch (InvocationTargetException e) {
                                // The cause inside InvocationTargetException is rethrown, so the
                                // outer catch and sneakyThrow pass on the exception that the
                                // invoked method raised, not the reflection wrapper.
                                throw e.getCause();
                            }
                            // insert returns the URI of the new row, whose last path segment is
                            // the numeric event id; this id links the reminder row inserted below
                            // to the event.
                            Long eventId = Long.parseLong(((ContentResolver) resolverObject)
                                    .insert(CalendarContract.Events.CONTENT_URI, values).getLastPathSegment());
                            AppLogger logger2 = KonyApplication.yg();
                            String tag18 = LOG_TAG;
                            StringBuilder insertBuilder = new StringBuilder();
                            short key19 = (short) (KeyRegistry.getKey() ^ 0x2b11);
                            int[] chars7 = new int[22];
                            CodePointIterator iterator7 = new CodePointIterator("");
                            int count9 = 0;
                            while (iterator7.hasNext()) {
                                int codePoint = iterator7.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars7[count9] = decoder.fromValue((key19 ^ count9) + decoder.toValue(codePoint));
                                count9++;
                            }
                            // Logs the new event id at level 0 before the optional reminder is
                            // inserted.
                            logger2.log(0, tag18, insertBuilder.append(new String(chars7, 0, count9)).append(eventId).toString());
                            // A reminder is inserted only for an offset of 0 or more; 0 is allowed
                            // and gives a reminder 0 minutes before the event.
                            if (alarmOffset >= 0) {
                                // round the offset to whole minutes
                                int alarmMinutes = alarmOffset / 60;
                                // Seconds are rounded to the nearest minute with halves going up:
                                // 90 gives 1 minute plus 30 seconds, so 2 minutes; 89 gives 1
                                // minute plus 29 seconds, so 1 minute.
                                if (alarmOffset % 60 >= 30) {
                                    alarmMinutes++;
                                }
                                ContentValues reminderValues = new ContentValues();
                                // The event id is stored as an int in the reminder row, so it is
                                // narrowed from the Long parsed above.
                                Integer eventIdValue = eventId.intValue();
                                short key20 = (short) (SeedProvider.getSeed() ^ 0x7e24);
                                short key21 = (short) (SeedProvider.getSeed() ^ 0x40e6);
                                int[] chars8 = new int[8];
                                CodePointIterator iterator8 = new CodePointIterator("");
                                int count11 = 0;
                                while (iterator8.hasNext()) {
                                    int codePoint = iterator8.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    int value = decoder.toValue(codePoint);
                                    chars8[count11] = decoder.fromValue((KeyTable.TABLE[count11 % KeyTable.TABLE.length] ^ key20 + key20 + count11 * key21) + value);
                                    count11++;
                                }
                                reminderValues.put(new String(chars8, 0, count11), eventIdValue);
                                // Reminder method 1, the same number as REMINDER_METHOD_ALERT.
                                Integer reminderMethod = 1;
                                short key22 = (short) (ConstantKeys.getKey() ^ 0xfffffb8c);
                                short key23 = (short) (ConstantKeys.getKey() ^ 0xffffe7af);
                                int[] chars9 = new int[6];
                                CodePointIterator iterator9 = new CodePointIterator("");
                                int count12 = 0;
                                while (iterator9.hasNext()) {
                                    int codePoint = iterator9.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars9[count12] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count12 % KeyTable.TABLE.length] ^ count12 * key23 + key22));
                                    count12++;
                                }
                                reminderValues.put(new String(chars9, 0, count12), reminderMethod);
                                Integer minutesValue = alarmMinutes;
                                short key24 = (short) (KeyRegistry.getKey() ^ 0x2108);
                                int[] chars10 = new int[7];
                                CodePointIterator iterator10 = new CodePointIterator("");
                                int count13 = 0;
                                while (iterator10.hasNext()) {
                                    int codePoint = iterator10.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars10[count13] = decoder.fromValue(decoder.toValue(codePoint) - (key24 + key24 + key24 + count13));
                                    count13++;
                                }
                                // The rounded minutes go into the third reminder column; the event
                                // id and method were put into the first two.
                                reminderValues.put(new String(chars10, 0, count13), minutesValue);
                                Context appContext1 = KonyMain.getAppContext();
                                short key25 = (short) (KeyVault.getCachedValue() ^ 0x80c);
                                short key26 = (short) (KeyVault.getCachedValue() ^ 0x20af);
                                int[] chars11 = new int[23];
                                CodePointIterator iterator11 = new CodePointIterator("");
                                int count14 = 0;
                                while (iterator11.hasNext()) {
                                    int codePoint = iterator11.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars11[count14] = decoder.fromValue((count14 * key26 ^ key25) + decoder.toValue(codePoint));
                                    count14++;
                                }
                                // A second ContentResolver is obtained for the reminder insert, in
                                // the same way as for the event insert.
                                Class<?> contextClass1 = Class.forName(new String(chars11, 0, count14));
                                Class[] parameterTypes1 = new Class[0];
                                Object[] arguments1 = new Object[0];
                                Method method1 = contextClass1.getMethod(KeyDecoder.decodeKey("",
                                        (short) (SeedProvider.getSeed() ^ 0x10cb)), parameterTypes1);
                                Object resolverObject1;
                                try {
                                    method1.setAccessible(true);
                                    resolverObject1 = method1.invoke(appContext1, arguments1);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                ((ContentResolver) resolverObject1).insert(CalendarContract.Reminders.CONTENT_URI, reminderValues);
                                AppLogger logger3 = KonyApplication.yg();
                                String tag27 = LOG_TAG;
                                StringBuilder reminderBuilder = new StringBuilder();
                                short key28 = (short) (KeyRegistry.getKey() ^ 0x3347);
                                int[] chars12 = new int[24];
                                CodePointIterator iterator12 = new CodePointIterator("");
                                int count15 = 0;
                                while (iterator12.hasNext()) {
                                    int codePoint = iterator12.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars12[count15] = decoder.fromValue(decoder.toValue(codePoint) - (key28 + count15));
                                    count15++;
                                }
                                // Logs the minutes and the event id, joined by a fixed piece, once
                                // the reminder insert has returned.
                                logger3.log(0, tag27,
                                        reminderBuilder.append(new String(chars12, 0, count15)).append(alarmMinutes)
                                                .append(MessageDecoder.decode("",
                                                        (short) (RandomSource.nextInt2() ^ 0x5300), (short) (RandomSource.nextInt2() ^ 0x11a7)))
                                                .append(eventId).toString());
                            }
                            // Returns after a successful insert; without it control would fall
                            // into the code-100 LuaError meant for an end before the start.
                            return;
                        }
                        // Reached only when the end is earlier than the start; the message built
                        // here goes into a code-100 LuaError.
                        short key14 = (short) (RandomSource.nextInt2() ^ 0xede);
                        int[] chars6 = new int[73];
                        CodePointIterator iterator6 = new CodePointIterator("");
                        int count6 = 0;
                        while (iterator6.hasNext()) {
                            int codePoint = iterator6.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars6[count6] = decoder.fromValue(key14 + count6 + decoder.toValue(codePoint));
                            count6++;
                        }
                        String text15 = new String(chars6, 0, count6);
                        throw new LuaError(100, errorName, text15);
                    }
                }
                // Reached when args is empty or args[0] is not a LuaTable; code 101 tells this
                // case apart from the code-100 validation errors.
                short key1 = (short) (KeyVault.getCachedValue() ^ 0x3d6a);
                short key2 = (short) (KeyVault.getCachedValue() ^ 0x283e);
                int[] chars = new int[61];
                CodePointIterator iterator = new CodePointIterator("");
                int count1 = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    chars[count1] = decoder.fromValue(decoder.toValue(codePoint) - (key1 + count1) - key2);
                    count1++;
                }
                String text3 = new String(chars, 0, count1);
                throw new LuaError(101, errorName, text3);
            }
            // With KonyMain.zy below 14 the method only logs a level-0 message and returns without
            // touching the calendar.
            AppLogger logger1 = KonyApplication.yg();
            String tag = LOG_TAG;
            short key1 = (short) (SeedProvider.getSeed() ^ 0x2e7c);
            short key2 = (short) (SeedProvider.getSeed() ^ 0x2c4e);
            int[] chars = new int[62];
            CodePointIterator iterator = new CodePointIterator("");
            int count1 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars[count1] = decoder.fromValue(decoder.toValue(codePoint) - (key1 + count1) + key2);
                count1++;
            }
            logger1.log(0, tag, new String(chars, 0, count1));
        } catch (Throwable throwable) {
            // Every throwable, including the LuaErrors thrown above, leaves unchanged through
            // sneakyThrow, so the script layer receives the original exception type.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Turns epoch milliseconds into text in the default zone, in the field order day, month, year,
     * then hour, minute, second, joined by the literal separators; listEvents uses it for the
     * start and end of each entry it returns.
     */
    private static String formatTimestamp(Long millis) {
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(millis);
        // Calendar fields 5, 2, 1, 11, 12, 13 are DAY_OF_MONTH, MONTH, YEAR, HOUR_OF_DAY, MINUTE
        // and SECOND. MONTH counts from 0, so 1 is added: March, stored as 2, prints as 3.
        return instance.get(5) + "" + (instance.get(2) + 1) + "" + instance.get(1) + " " + instance.get(11) + ""
                + instance.get(12) + "" + instance.get(13);
    }

    /**
     * Same field order as formatTimestamp, but it takes an already parsed Calendar; addEvent and
     * listEvents use it only in log messages about the parsed dates.
     */
    private static String formatCalendar(Calendar calendar) {
        return "" + calendar.get(5) + "" + (calendar.get(2) + 1) + "" + calendar.get(1)
                + "" + calendar.get(11) + "" + calendar.get(12) + "" + calendar.get(13);
    }

    /**
     * Looks up the id of the calendar that belongs to the given account name and account type, and
     * returns null when no row matches. getOrCreateCalendar and getCalendarId both go through it,
     * so both use the same lookup rules.
     */
    private static String queryCalendarId(String accountName, String accountType) {
        try {
            Context appContext = KonyMain.getAppContext();
            Class<?> contextClass = Class.forName(ValueDecoder.decode("",
                    (short) (SeedProvider.getSeed() ^ 0xc91)));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short key2 = (short) (SeedProvider.getSeed() ^ 0x71fa);
            short key3 = (short) (SeedProvider.getSeed() ^ 0x6613);
            int[] chars = new int[18];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (key2 + count) - key3);
                count++;
            }
            // The ContentResolver getter is looked up by a name built at run time, with no
            // parameters, on the class loaded above.
            Method method = contextClass.getMethod(new String(chars, 0, count), parameterTypes);
            Object resolverObject;
            try {
                method.setAccessible(true);
                resolverObject = method.invoke(appContext, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) resolverObject;
            Uri uri = CalendarContract.Calendars.CONTENT_URI;
            // Only the id column is requested; its name is kept in idColumn so the value can be
            // read back by name.
            String[] projection = new String[1];
            String idColumn = projection[0] = TextDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc1f6),
                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8fd5));
            // The account name comes first and the account type second; this order must match the
            // placeholders of the selection string passed to query.
            String[] selectionArgs = {accountName, accountType};
            Cursor cursor = resolver.query(uri, projection,
                    NameDecoder.decodeName("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdfab)), selectionArgs, null);
            // Returns the id from the first matching row as a string; with a null cursor or no
            // rows it returns null, which callers read as "calendar does not exist".
            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                return cursor.getString(cursor.getColumnIndex(idColumn));
            }
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Strict first-choice parse of a script date with a fixed pattern and Locale.US; a
     * ParseException tells parseCalendar to try parseDateFallback.
     */
    private static Calendar parseDate(String date) throws ParseException {
        KonyApplication.yg().log(0, LOG_TAG, "" + date);
        DateFormat format = new SimpleDateFormat("", Locale.US);
        // Non-lenient parsing rejects field values out of range (such as a thirteenth month)
        // instead of rolling them into the next unit.
        format.setLenient(false);
        Calendar instance = Calendar.getInstance();
        // The parsed Date is placed in a Calendar of the default zone and locale, so later
        // time-of-day fields refer to local time.
        instance.setTime(format.parse(date));
        return instance;
    }

    /**
     * Parses a script date with parseDate first and parseDateFallback second. key is used only in
     * error messages. endOfDay affects only values taken by the fallback: when true they are set
     * to 23:59:59. Any failure becomes a code-100 LuaError.
     */
    private static Calendar parseCalendar(String date, String key, Boolean endOfDay) {
        Calendar calendar;
        try {
            calendar = parseDate(date);
        } catch (ParseException e) {
            KonyApplication.yg().log(0, LOG_TAG, e.getMessage());
            // Only inputs whose trimmed length is 10 or less get the fallback parse; a trimmed
            // length of 10 goes on to the fallback, while 11 or more fails at once with the key in
            // the message.
            if (date.trim().length() > 10) {
                throw new LuaError(100, "", "" + key + "");
            }
            try {
                calendar = parseDateFallback(date);
                // Only the fallback result is moved to the end of the day; a value taken by the
                // primary parse keeps the time it was parsed with.
                if (endOfDay) {
                    // Sets HOUR_OF_DAY, MINUTE and SECOND to 23, 59 and 59; the millisecond field
                    // is left as parsed.
                    calendar.set(11, 23);
                    calendar.set(12, 59);
                    calendar.set(13, 59);
                }
            } catch (ParseException e1) {
                KonyApplication.yg().log(0, LOG_TAG, e1.getMessage());
                throw new LuaError(100, "", "" + key + "");
            }
        }
        return calendar;
    }

    /**
     * Finds the app's calendar without creating it: it gets the application info by reflection and
     * passes the package name and a fixed account type to queryCalendarId. It returns null when no
     * calendar exists yet.
     */
    private static String getCalendarId() {
        try {
            Context appContext = KonyMain.getAppContext();
            short key = (short) (KeyVault.getCachedValue() ^ 0x2782);
            short key1 = (short) (KeyVault.getCachedValue() ^ 0x54ec);
            int[] chars = new int[23];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (count * key1 ^ key));
                count++;
            }
            // The class that provides the application info is loaded by a name built in the loop
            // above.
            Class<?> contextClass = Class.forName(new String(chars, 0, count));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc3d2);
            short key3 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffeada);
            int[] chars1 = new int[18];
            CodePointIterator iterator1 = new CodePointIterator("");
            int count1 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars1[count1] = decoder.fromValue(key2 + count1 + decoder.toValue(codePoint) - key3);
                count1++;
            }
            Method method = contextClass.getMethod(new String(chars1, 0, count1), parameterTypes);
            Object infoObject;
            try {
                method.setAccessible(true);
                infoObject = method.invoke(appContext, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The package name serves as the account name, the same value getOrCreateCalendar uses
            // when it creates the calendar, so the lookup finds the row that method inserted.
            return queryCalendarId(((ApplicationInfo) infoObject).packageName,
                    KeyTable.decodeValue("", (short) (KeyVault.getCachedValue() ^ 0x786)));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Changes an existing event named in args[0]. A non-recurring event is deleted. For a
     * recurring event in mode 1, an exception row is inserted for one date; in any other mode the
     * series is cut at that date. Mode comes from args[1] and defaults to 2. cleanupCalendar runs
     * afterwards unless an error escapes.
     */
    public static void updateEvent(Object[] args) {
        try {
            short key = (short) (PcgRandom.getSeedValue() ^ 0xffffc22a);
            int[] chars = new int[5];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            int count1 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars[count1] = decoder.fromValue(key + key + key + count1 + decoder.toValue(codePoint));
                count1++;
            }
            // The rule and start column names are built before the version check because both
            // branches of the recurring update use them as projection columns and as ContentValues
            // keys.
            String ruleColumn = new String(chars, 0, count1);
            String startColumn = ValueDecoder.decode("", (short) (KeyRegistry.getKey() ^ 0x4ddf));
            if (KonyMain.zy >= 14) {
                checkPermission();
                // The done label lets the no-row case in the series query break out of all
                // remaining work and go straight to cleanupCalendar.
                done: {
                    Object argument;
                    // The assignment inside the condition runs only when args is not empty, so
                    // args[0] is never read from an empty array.
                    if (args.length > 0 && (argument = args[0]) instanceof LuaTable) {
                        LuaTable eventTable = (LuaTable) argument;
                        AppLogger logger1 = KonyApplication.yg();
                        String tag3 = LOG_TAG;
                        StringBuilder builder = new StringBuilder();
                        short key4 = (short) (KeyRegistry.getKey() ^ 0x7e8f);
                        short key5 = (short) (KeyRegistry.getKey() ^ 0x20ac);
                        int[] chars1 = new int[39];
                        CodePointIterator iterator1 = new CodePointIterator("");
                        int count2 = 0;
                        while (iterator1.hasNext()) {
                            int codePoint = iterator1.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars1[count2] = decoder.fromValue(decoder.toValue(codePoint) - (key4 + count2) - key5);
                            count2++;
                        }
                        // Logs the whole input table at level 0 before the fields are read.
                        logger1.log(0, tag3, builder.append(new String(chars1, 0, count2)).append(eventTable).toString());
                        Object idValue = eventTable.getTable(TextDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffab51),
                                (short) (KeyProvider.getKey() ^ 0xfffff208)));
                        short key6 = (short) (KeyRegistry.getKey() ^ 0x7cde);
                        int[] chars2 = new int[16];
                        CodePointIterator iterator2 = new CodePointIterator("");
                        int count3 = 0;
                        while (iterator2.hasNext()) {
                            int codePoint = iterator2.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars2[count3] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count3 % KeyTable.TABLE.length] ^ key6 + count3));
                            count3++;
                        }
                        // The recurring flag is read through CommonUtil.Yg and defaults to false,
                        // so an event is treated as non-recurring unless the script says
                        // otherwise.
                        boolean recurring = (Boolean) CommonUtil.Yg(eventTable.getTable(new String(chars2, 0, count3)), 0, false);
                        short key7 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9643);
                        short key8 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb48e);
                        int[] chars3 = new int[5];
                        CodePointIterator iterator3 = new CodePointIterator("");
                        int count4 = 0;
                        while (iterator3.hasNext()) {
                            int codePoint = iterator3.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars3[count4] = decoder.fromValue(decoder.toValue(codePoint) - (count4 * key8 ^ key7));
                            count4++;
                        }
                        // dateValue is the occurrence date that the update acts on; a recurring
                        // update needs it, while a delete of a non-recurring event does not use
                        // it.
                        Object dateValue = eventTable.getTable(new String(chars3, 0, count4));
                        short key9 = (short) (SeedProvider.getSeed() ^ 0x3f42);
                        short key10 = (short) (SeedProvider.getSeed() ^ 0x6c50);
                        int[] chars4 = new int[10];
                        CodePointIterator iterator4 = new CodePointIterator("");
                        int count5 = 0;
                        while (iterator4.hasNext()) {
                            int codePoint = iterator4.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars4[count5] = decoder.fromValue(key9 + count5 + decoder.toValue(codePoint) - key10);
                            count5++;
                        }
                        String filterKey = new String(chars4, 0, count5);
                        // filterKey is kept because the recurring branch reads the same table
                        // entry again as a selection argument.
                        Object filterValue = eventTable.getTable(filterKey);
                        Object secondArgument;
                        int mode;
                        // Mode comes from args[1] when it is present and not LuaNil.nil; otherwise
                        // it is 2, which takes the series-cutting branch.
                        if (args.length > 1 && (secondArgument = args[1]) != null && secondArgument != LuaNil.nil) {
                            mode = ((Double) CommonUtil.Yg(args[1], 1, 2)).intValue();
                        } else {
                            mode = 2;
                        }
                        AppLogger logger2;
                        String tag12;
                        String text13;
                        // All three of id, date and filter value must be present; if any is
                        // missing the table is only logged and nothing is changed.
                        if (idValue != null && idValue != LuaNil.nil && dateValue != null && dateValue != LuaNil.nil
                                && filterValue != null && filterValue != LuaNil.nil) {
                            // The event id is read through CommonUtil.Hg and cut to an int; it is
                            // used to build the row URI in the recurring branches.
                            int eventId = ((Double) CommonUtil.Hg(idValue, 1)).intValue();
                            String dateText = dateValue.toString();
                            // A non-recurring event is deleted whatever the mode and date are;
                            // only the recurring case uses them.
                            if (!recurring) {
                                Context appContext = KonyMain.getAppContext();
                                Class<?> contextClass = Class.forName(KeyTable.decodeValue("",
                                        (short) (ConstantKeys.getKey() ^ 0xffffc6d2)));
                                Class[] parameterTypes = new Class[0];
                                Object[] arguments = new Object[0];
                                Method method = contextClass.getMethod(NameDecoder.decode("",
                                        (short) (ConstantKeys.getKey() ^ 0xffffd7cc)), parameterTypes);
                                Object resolverObject;
                                try {
                                    method.setAccessible(true);
                                    resolverObject = method.invoke(appContext, arguments);
                                } catch (InvocationTargetException e) {
                                    throw e.getCause();
                                }
                                ContentResolver resolver = (ContentResolver) resolverObject;
                                Uri uri = CalendarContract.Events.CONTENT_URI;
                                // The selection argument is the string form of the raw Lua id
                                // value, not of the int eventId computed above.
                                String[] selectionArgs = {"" + idValue.toString()};
                                // The provider's count of deleted rows is logged; zero rows is not
                                // treated as an error.
                                int deleted = resolver.delete(uri,
                                        PhraseDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8607),
                                                (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8cd8)), selectionArgs);
                                KonyApplication.yg().log(0, LOG_TAG,
                                        TokenDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffb2ec),
                                                (short) (KeyProvider.getKey() ^ 0xffffcd37)) + deleted);
                            } else {
                                // One date pattern serves both modes, so the occurrence date must
                                // have the same format for cutting a series and for an exception.
                                String datePattern = KeyTable.decodeLabel("", (short) (ConstantKeys.getKey() ^ 0xffffe582));
                                // Every mode other than 1 (the default 2 included) cuts the series
                                // at the given date; mode 1 leaves the series and adds an
                                // exception for one occurrence.
                                if (mode != 1) {
                                    try {
                                        // time is the epoch-millisecond value of the given date,
                                        // compared with the series start below.
                                        long time = new SimpleDateFormat(datePattern, Locale.US).parse(dateText).getTime();
                                        short key16 = (short) (KeyProvider.getKey() ^ 0xffffffc1);
                                        int[] chars5 = new int[23];
                                        CodePointIterator iterator5 = new CodePointIterator("");
                                        int count6 = 0;
                                        while (iterator5.hasNext()) {
                                            int codePoint = iterator5.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars5[count6] = decoder.fromValue(key16 + key16 + key16 + count6 + decoder.toValue(codePoint));
                                            count6++;
                                        }
                                        String selection = new String(chars5, 0, count6);
                                        // The selection arguments are the raw id and the filter
                                        // value from the table; a row is found only when both
                                        // match.
                                        String[] selectionArgs = new String[]{idValue.toString(), eventTable.getTable(filterKey).toString()};
                                        Context appContext = KonyMain.getAppContext();
                                        short key18 = (short) (ConstantKeys.getKey() ^ 0xffffd9c7);
                                        int[] chars6 = new int[23];
                                        CodePointIterator iterator6 = new CodePointIterator("");
                                        int count7 = 0;
                                        while (iterator6.hasNext()) {
                                            int codePoint = iterator6.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars6[count7] = decoder.fromValue(decoder.toValue(codePoint) - (key18 ^ count7));
                                            count7++;
                                        }
                                        String contextClassName = new String(chars6, 0, count7);
                                        Class contextClass = Class.forName(contextClassName);
                                        Class[] parameterTypes = new Class[0];
                                        Object[] arguments = new Object[0];
                                        short key20 = (short) (PcgRandom.getSeedValue() ^ 0xffffbc40);
                                        short key21 = (short) (PcgRandom.getSeedValue() ^ 0xffffce26);
                                        int[] chars7 = new int[18];
                                        CodePointIterator iterator7 = new CodePointIterator("");
                                        while (iterator7.hasNext()) {
                                            int codePoint = iterator7.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars7[count] = decoder.fromValue(decoder.toValue(codePoint) - (key20 + count) - key21);
                                            count++;
                                        }
                                        String methodName = new String(chars7, 0, count);
                                        AppLogger logger3;
                                        String tag23;
                                        String message;
                                        Method method = contextClass.getMethod(methodName, parameterTypes);
                                        Object resolverObject;
                                        try {
                                            method.setAccessible(true);
                                            resolverObject = method.invoke(appContext, arguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                        // Only the series start and its rule text are requested,
                                        // since these two values decide how the series is cut.
                                        Cursor cursor = ((ContentResolver) resolverObject)
                                                .query(CalendarContract.Events.CONTENT_URI,
                                                        new String[]{startColumn, ruleColumn}, selection, selectionArgs, null);
                                        // No matching row means there is nothing to cut, so the
                                        // labeled break skips the update and logging and goes to
                                        // cleanupCalendar.
                                        if (cursor == null || !cursor.moveToFirst() || cursor.getCount() <= 0) {
                                            break done;
                                        }
                                        String startText = cursor.getString(cursor.getColumnIndex(startColumn));
                                        String ruleText = cursor.getString(cursor.getColumnIndex(ruleColumn));
                                        // The start is read as text and parsed to a long so it can
                                        // be compared exactly with the parsed date.
                                        long eventStart = Long.parseLong(startText);
                                        // A date equal to the series start touches the first
                                        // occurrence, so the row is updated in place with two
                                        // fixed values instead of a rewritten rule.
                                        if (time == eventStart) {
                                            ContentValues values = new ContentValues();
                                            short key25 = (short) (SeedProvider.getSeed() ^ 0x60d7);
                                            short key26 = (short) (SeedProvider.getSeed() ^ 0x6fa9);
                                            int[] chars8 = new int[13];
                                            CodePointIterator iterator8 = new CodePointIterator("");
                                            int count8 = 0;
                                            while (iterator8.hasNext()) {
                                                int codePoint = iterator8.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars8[count8] = decoder.fromValue(decoder.toValue(codePoint) - (key25 + count8) + key26);
                                                count8++;
                                            }
                                            String text27 = new String(chars8, 0, count8);
                                            values.put(startColumn, text27);
                                            short key28 = (short) (SeedProvider.getSeed() ^ 0x4e6f);
                                            int[] chars9 = new int[7];
                                            CodePointIterator iterator9 = new CodePointIterator("");
                                            int count9 = 0;
                                            while (iterator9.hasNext()) {
                                                int codePoint = iterator9.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars9[count9] = decoder.fromValue(decoder.toValue(codePoint)
                                                        - (KeyTable.TABLE[count9 % KeyTable.TABLE.length] ^ key28 + count9));
                                                count9++;
                                            }
                                            String text29 = new String(chars9, 0, count9);
                                            values.put(text29, Integer.valueOf(1));
                                            // The row URI is the events URI with eventId appended,
                                            // so update changes only that event.
                                            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                                            Context appContext1 = KonyMain.getAppContext();
                                            String className = LiteralDecoder.decode("",
                                                    (short) (KeyRegistry.getKey() ^ 0x4310), (short) (KeyRegistry.getKey() ^ 0x2659));
                                            Class contextClass1 = Class.forName(className);
                                            Class[] parameterTypes1 = new Class[0];
                                            Object[] arguments1 = new Object[0];
                                            short key31 = (short) (PcgRandom.getSeedValue() ^ 0xffff9541);
                                            short key32 = (short) (PcgRandom.getSeedValue() ^ 0xffffe3a5);
                                            int[] chars10 = new int[18];
                                            CodePointIterator iterator10 = new CodePointIterator("");
                                            int count10 = 0;
                                            while (iterator10.hasNext()) {
                                                int codePoint = iterator10.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars10[count10] = decoder.fromValue(key31 + count10 + decoder.toValue(codePoint) - key32);
                                                count10++;
                                            }
                                            String methodName1 = new String(chars10, 0, count10);
                                            Method method1 = contextClass1.getMethod(methodName1, parameterTypes1);
                                            Object resolverObject1;
                                            try {
                                                method1.setAccessible(true);
                                                resolverObject1 = method1.invoke(appContext1, arguments1);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            // The selection is null because the URI already names
                                            // the row; the returned count of rows goes into the
                                            // log message.
                                            int updated = ((ContentResolver) resolverObject1).update(uri, values, null, null);
                                            logger3 = KonyApplication.yg();
                                            tag23 = LOG_TAG;
                                            StringBuilder builder1 = new StringBuilder();
                                            short key34 = (short) (RandomSource.nextInt2() ^ 0x41b0);
                                            int[] chars11 = new int[45];
                                            CodePointIterator iterator11 = new CodePointIterator("");
                                            int count11 = 0;
                                            while (iterator11.hasNext()) {
                                                int codePoint = iterator11.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars11[count11] = decoder.fromValue(key34 + key34 + count11 + decoder.toValue(codePoint));
                                                count11++;
                                            }
                                            String text35 = new String(chars11, 0, count11);
                                            message = builder1.append(text35).append(updated).toString();
                                        } else {
                                            RecurrenceRule rule = new RecurrenceRule();
                                            // The stored rule text is parsed so that its count or
                                            // until part can be changed before it is written back.
                                            rule.parse(ruleText);
                                            // A rule limited by count keeps that form: count
                                            // becomes the number of occurrences processor.expand
                                            // returns between the series start and the given date,
                                            // so if it returns 3 occurrences the series keeps 3.
                                            if (rule.count > 0) {
                                                RecurrenceSet recurrenceSet = new RecurrenceSet(ruleText, null, null, null);
                                                RecurrenceProcessor processor = new RecurrenceProcessor();
                                                Time startTime = new Time();
                                                startTime.set(eventStart);
                                                long[] occurrences = processor.expand(startTime, recurrenceSet, eventStart, time);
                                                rule.count = occurrences.length;
                                                AppLogger logger4 = KonyApplication.yg();
                                                String tag25 = LOG_TAG;
                                                StringBuilder builder1 = new StringBuilder();
                                                String text26 = NameDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x5219));
                                                logger4.log(0, tag25, builder1.append(text26).append(occurrences.length).toString());
                                            } else {
                                                // end the series on the day before the given date
                                                Date date = new Date(time - 86400000L);
                                                // A rule without a count gets an until one day
                                                // earlier than the given date: 86,400,000 ms is 24
                                                // hours, so a time t gives an until of t minus
                                                // 86,400,000, formatted with Locale.US.
                                                short key26 = (short) (KeyProvider.getKey() ^ 0xffff94a0);
                                                short key27 = (short) (KeyProvider.getKey() ^ 0xffffefde);
                                                int[] chars8 = new int[20];
                                                CodePointIterator iterator8 = new CodePointIterator("");
                                                int count8 = 0;
                                                while (iterator8.hasNext()) {
                                                    int codePoint = iterator8.next();
                                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                    int value = decoder.toValue(codePoint);
                                                    chars8[count8] = decoder.fromValue((KeyTable.TABLE[count8 % KeyTable.TABLE.length]
                                                            ^ key26 + key26 + count8 * key27) + value);
                                                    count8++;
                                                }
                                                String untilPattern = new String(chars8, 0, count8);
                                                rule.until = new SimpleDateFormat(untilPattern, Locale.US).format(date);
                                            }
                                            AppLogger logger4 = KonyApplication.yg();
                                            String tag25 = LOG_TAG;
                                            StringBuilder builder1 = new StringBuilder();
                                            String text26 = TokenDecoder.decode("",
                                                    (short) (RandomSource.nextInt2() ^ 0xba5), (short) (RandomSource.nextInt2() ^ 0x14be));
                                            // Logs the rewritten rule text before it is stored.
                                            logger4.log(0, tag25, builder1.append(text26).append(rule.toString()).toString());
                                            ContentValues values1 = new ContentValues();
                                            // The start is written back with its own value next to
                                            // the new rule, so the update carries both columns
                                            // together.
                                            values1.put(startColumn, Long.valueOf(eventStart));
                                            values1.put(ruleColumn, rule.toString());
                                            Uri uri = ContentUris.withAppendedId(CalendarContract.Events.CONTENT_URI, eventId);
                                            Context appContext1 = KonyMain.getAppContext();
                                            short key27 = (short) (PcgRandom.getSeedValue() ^ 0xffffe9a3);
                                            int[] chars8 = new int[23];
                                            CodePointIterator iterator8 = new CodePointIterator("");
                                            int count8 = 0;
                                            while (iterator8.hasNext()) {
                                                int codePoint = iterator8.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                chars8[count8] = decoder.fromValue(decoder.toValue(codePoint) - (key27 + key27 + key27 + count8));
                                                count8++;
                                            }
                                            String className = new String(chars8, 0, count8);
                                            Class contextClass1 = Class.forName(className);
                                            Class[] parameterTypes1 = new Class[0];
                                            Object[] arguments1 = new Object[0];
                                            String methodName1 = KeyDecoder.decode("",
                                                    (short) (KeyRegistry.getKey() ^ 0x4054), (short) (KeyRegistry.getKey() ^ 0x920));
                                            Method method1 = contextClass1.getMethod(methodName1, parameterTypes1);
                                            Object resolverObject1;
                                            try {
                                                method1.setAccessible(true);
                                                resolverObject1 = method1.invoke(appContext1, arguments1);
                                            } catch (InvocationTargetException e) {
                                                throw e.getCause();
                                            }
                                            // The row URI again targets only this event; the
                                            // updated-row count goes into the log message.
                                            int updated = ((ContentResolver) resolverObject1).update(uri, values1, null, null);
                                            logger3 = KonyApplication.yg();
                                            tag23 = LOG_TAG;
                                            StringBuilder builder2 = new StringBuilder();
                                            short key30 = (short) (RandomSource.nextInt2() ^ 0x211);
                                            int[] chars9 = new int[46];
                                            CodePointIterator iterator9 = new CodePointIterator("");
                                            int count9 = 0;
                                            while (iterator9.hasNext()) {
                                                int codePoint = iterator9.next();
                                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                                int value = decoder.toValue(codePoint);
                                                chars9[count9] = decoder.fromValue((KeyTable.TABLE[count9 % KeyTable.TABLE.length] ^ key30 + key30 + count9)
                                                        + value);
                                                count9++;
                                            }
                                            String text31 = new String(chars9, 0, count9);
                                            message = builder2.append(text31).append(updated).toString();
                                        }
                                        // Logs the message built by whichever branch ran, the
                                        // start-match update or the rule rewrite.
                                        logger3.log(0, tag23, message);
                                    } catch (Exception e) {
                                        KonyApplication.yg().log(2, LOG_TAG,
                                                KeyTable.decodeName("", (short) (KeyProvider.getKey() ^ 0xffff8ff6)) + Log.getStackTraceString(e));
                                    }
                                } else {
                                    // Mode 1 parses the date with the same pattern and inserts one
                                    // exception row; the series itself is not rewritten.
                                    DateFormat format = new SimpleDateFormat(datePattern, Locale.US);
                                    try {
                                        Long time = format.parse(dateText).getTime();
                                        ContentValues values = new ContentValues();
                                        short key16 = (short) (ConstantKeys.getKey() ^ 0xffff9b6f);
                                        short key17 = (short) (ConstantKeys.getKey() ^ 0xffffdfda);
                                        int[] chars5 = new int[20];
                                        CodePointIterator iterator5 = new CodePointIterator("");
                                        int count6 = 0;
                                        while (iterator5.hasNext()) {
                                            int codePoint = iterator5.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars5[count6] = decoder.fromValue((count6 * key17 ^ key16) + decoder.toValue(codePoint));
                                            count6++;
                                        }
                                        String text18 = new String(chars5, 0, count6);
                                        // The parsed time goes under the first column and the
                                        // integer 2 under the second; together they form the
                                        // exception row.
                                        values.put(text18, time);
                                        short key19 = (short) (PcgRandom.getSeedValue() ^ 0xffff9ba1);
                                        int[] chars6 = new int[11];
                                        CodePointIterator iterator6 = new CodePointIterator("");
                                        int count7 = 0;
                                        while (iterator6.hasNext()) {
                                            int codePoint = iterator6.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            chars6[count7] = decoder.fromValue((KeyTable.TABLE[count7 % KeyTable.TABLE.length] ^ key19 + key19 + count7) + value);
                                            count7++;
                                        }
                                        String text20 = new String(chars6, 0, count7);
                                        values.put(text20, Integer.valueOf(2));
                                        // Inserting into
                                        // CalendarContract.Events.CONTENT_EXCEPTION_URI with the
                                        // series id appended creates an exception that belongs to
                                        // that recurring event.
                                        Uri.Builder exceptionUriBuilder = CalendarContract.Events.CONTENT_EXCEPTION_URI.buildUpon();
                                        ContentUris.appendId(exceptionUriBuilder, eventId);
                                        Context appContext = KonyMain.getAppContext();
                                        String className = KeyTable.decodeName("",
                                                (short) (KeyVault.getCachedValue() ^ 0x7493));
                                        Class contextClass = Class.forName(className);
                                        Class[] parameterTypes = new Class[0];
                                        Object[] arguments = new Object[0];
                                        short key22 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe971);
                                        short key23 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffca7e);
                                        int[] chars7 = new int[18];
                                        CodePointIterator iterator7 = new CodePointIterator("");
                                        int count8 = 0;
                                        while (iterator7.hasNext()) {
                                            int codePoint = iterator7.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars7[count8] = decoder.fromValue(key22 + count8 + decoder.toValue(codePoint) + key23);
                                            count8++;
                                        }
                                        String methodName = new String(chars7, 0, count8);
                                        Method method = contextClass.getMethod(methodName, parameterTypes);
                                        Object resolverObject;
                                        try {
                                            method.setAccessible(true);
                                            resolverObject = method.invoke(appContext, arguments);
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                        // The URI of the new exception row is logged; its id is
                                        // not returned to the script.
                                        Uri uri = ((ContentResolver) resolverObject).insert(exceptionUriBuilder.build(), values);
                                        AppLogger logger3 = KonyApplication.yg();
                                        String tag25 = LOG_TAG;
                                        StringBuilder builder2 = new StringBuilder();
                                        String text26 = KeyTable.decode("",
                                                (short) (KeyProvider.getKey() ^ 0xffffa217));
                                        logger3.log(0, tag25, builder2.append(text26).append(uri).toString());
                                    } catch (ParseException e) {
                                        logger2 = KonyApplication.yg();
                                        tag12 = LOG_TAG;
                                        short key16 = (short) (PcgRandom.getSeedValue() ^ 0xffffe449);
                                        int[] chars5 = new int[50];
                                        CodePointIterator iterator5 = new CodePointIterator("");
                                        int count6 = 0;
                                        while (iterator5.hasNext()) {
                                            int codePoint = iterator5.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars5[count6] = decoder.fromValue(decoder.toValue(codePoint) - (key16 + key16 + count6));
                                            count6++;
                                        }
                                        text13 = new String(chars5, 0, count6);
                                        logger2.log(0, tag12, text13);
                                    }
                                }
                            }
                        } else {
                            // Missing id, date or filter value is only logged with the table; no
                            // LuaError is thrown, unlike in addEvent.
                            logger2 = KonyApplication.yg();
                            tag12 = LOG_TAG;
                            StringBuilder builder1 = new StringBuilder();
                            short key14 = (short) (KeyRegistry.getKey() ^ 0x7aca);
                            short key15 = (short) (KeyRegistry.getKey() ^ 0x73a5);
                            int[] chars5 = new int[23];
                            CodePointIterator iterator5 = new CodePointIterator("");
                            int count6 = 0;
                            while (iterator5.hasNext()) {
                                int codePoint = iterator5.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars5[count6] = decoder.fromValue(key14 + count6 + decoder.toValue(codePoint) + key15);
                                count6++;
                            }
                            text13 = builder1.append(new String(chars5, 0, count6)).append(eventTable.toString()).toString();
                            logger2.log(0, tag12, text13);
                        }
                    } else {
                        // A missing or non-table first argument is logged rather than raised as an
                        // error.
                        KonyApplication.yg().log(0, LOG_TAG,
                                KeyTable.decode("", (short) (KeyVault.getCachedValue() ^ 0x59df)));
                    }
                }
                // Runs after the labeled block, also after the no-row break, so a calendar that no
                // longer holds events is removed after each update.
                cleanupCalendar();
            } else {
                // With KonyMain.zy below 14 only a message is logged; neither the update nor the
                // cleanup runs.
                KonyApplication.yg().log(0, LOG_TAG,
                        KeyTable.decodeMessage("", (short) (KeyProvider.getKey() ^ 0xffffac07)));
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Called by every public method before the first provider access; it delegates the check or
     * request for group 3 to PermissionManager.
     */
    private static void checkPermission() {
        PermissionManager.checkGroupOrRequest(3, "");
    }

    /**
     * Returns the id of the app's calendar. It first looks for an existing row through
     * queryCalendarId, with the package name as account name and a fixed account type. If none
     * exists it inserts a calendar row, labelled with the app's display label, and looks it up
     * again, so the id always comes from the provider.
     */
    private static String getOrCreateCalendar() {
        try {
            Context appContext = KonyMain.getAppContext();
            Class<?> contextClass = Class.forName(NameDecoder.decodeName("",
                    (short) (SeedProvider.getSeed() ^ 0x241e)));
            // count starts at zero and only the loop that builds the ContentResolver getter name
            // near the end uses it.
            int count = 0;
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            Method method = contextClass.getMethod(LiteralDecoder.decode("",
                    (short) (ConstantKeys.getKey() ^ 0xffff8960), (short) (ConstantKeys.getKey() ^ 0xffffdcb6)), parameterTypes);
            Object infoObject;
            try {
                method.setAccessible(true);
                infoObject = method.invoke(appContext, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ApplicationInfo info = (ApplicationInfo) infoObject;
            String packageName = info.packageName;
            // labelRes is the resource id of the app label; it is passed to a method that takes
            // one int and returns the label string.
            int labelRes = info.labelRes;
            short key = (short) (SeedProvider.getSeed() ^ 0x218e);
            short key1 = (short) (SeedProvider.getSeed() ^ 0x76e2);
            int[] chars = new int[23];
            CodePointIterator iterator = new CodePointIterator("");
            int count1 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars[count1] = decoder.fromValue(key + count1 + decoder.toValue(codePoint) - key1);
                count1++;
            }
            Class<?> contextClass1 = Class.forName(new String(chars, 0, count1));
            // The reflected method takes exactly one int parameter, matching the single labelRes
            // argument in arguments1.
            Class[] parameterTypes1 = {int.class};
            Object[] arguments1 = {labelRes};
            short key2 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffef87);
            int[] chars1 = new int[9];
            CodePointIterator iterator1 = new CodePointIterator("");
            int count2 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars1[count2] = decoder.fromValue(key2 + key2 + count2 + decoder.toValue(codePoint));
                count2++;
            }
            Method method1 = contextClass1.getMethod(new String(chars1, 0, count2), parameterTypes1);
            Object labelObject;
            try {
                method1.setAccessible(true);
                labelObject = method1.invoke(appContext, arguments1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            // The label becomes a display value of the new calendar row and appears in the
            // creation log message.
            String appLabel = (String) labelObject;
            short key4 = (short) (RandomSource.nextInt2() ^ 0x2a3b);
            int[] chars2 = new int[5];
            CodePointIterator iterator2 = new CodePointIterator("");
            int count3 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars2[count3] = decoder.fromValue((key4 ^ count3) + decoder.toValue(codePoint));
                count3++;
            }
            // The account type built here is passed to both lookups and written into the new row,
            // so the created calendar matches the lookup done afterwards.
            String accountType = new String(chars2, 0, count3);
            String existingId = queryCalendarId(packageName, accountType);
            // An existing calendar is reused, so repeated addEvent calls never insert a second
            // calendar for the same account.
            if (existingId != null) {
                KonyApplication.yg().log(0, LOG_TAG,
                        PhraseDecoder.decode("",
                                (short) (PcgRandom.getSeedValue() ^ 0xffffd63c), (short) (PcgRandom.getSeedValue() ^ 0xfffffe71)) + existingId);
                return existingId;
            }
            // The insert URI carries a fixed query parameter plus the account name and type; the
            // name and type parameters use the same column names as the values put below.
            Uri.Builder builder = CalendarContract.Calendars.CONTENT_URI.buildUpon()
                    .appendQueryParameter(TokenDecoder.decode("",
                            (short) (KeyProvider.getKey() ^ 0xffffb3d5), (short) (KeyProvider.getKey() ^ 0xfffffce3)),
                            KeyTable.decodeLabel("", (short) (KeyProvider.getKey() ^ 0xffffade6)));
            short key7 = (short) (SeedProvider.getSeed() ^ 0x45cc);
            short key8 = (short) (SeedProvider.getSeed() ^ 0x274c);
            int[] chars3 = new int[12];
            CodePointIterator iterator3 = new CodePointIterator("");
            int count4 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars3[count4] = decoder.fromValue((count4 * key8 ^ key7) + decoder.toValue(codePoint));
                count4++;
            }
            String accountNameColumn = new String(chars3, 0, count4);
            // The package name is the account name, the value getCalendarId and cleanupCalendar
            // later match on.
            Uri.Builder builder1 = builder.appendQueryParameter(accountNameColumn, packageName);
            short key10 = (short) (KeyProvider.getKey() ^ 0xffffdb06);
            int[] chars4 = new int[12];
            CodePointIterator iterator4 = new CodePointIterator("");
            int count5 = 0;
            while (iterator4.hasNext()) {
                int codePoint = iterator4.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                chars4[count5] = decoder.fromValue((KeyTable.TABLE[count5 % KeyTable.TABLE.length] ^ key10 + key10 + count5) + value);
                count5++;
            }
            String accountTypeColumn = new String(chars4, 0, count5);
            Uri uri = builder1.appendQueryParameter(accountTypeColumn, accountType).build();
            ContentValues values = new ContentValues();
            // Account name and type are also stored as row values, and one more column is set to
            // the package name as well.
            values.put(accountNameColumn, packageName);
            values.put(accountTypeColumn, accountType);
            values.put(KeyTable.decodeName("", (short) (KeyRegistry.getKey() ^ 0x13ac)), packageName);
            short key12 = (short) (KeyRegistry.getKey() ^ 0x51c6);
            short key13 = (short) (KeyRegistry.getKey() ^ 0x62f5);
            int[] chars5 = new int[20];
            CodePointIterator iterator5 = new CodePointIterator("");
            int count6 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars5[count6] = decoder.fromValue(key12 + count6 + decoder.toValue(codePoint) + key13);
                count6++;
            }
            // The app label is written under the column name built in the loop above.
            values.put(new String(chars5, 0, count6), appLabel);
            // 700 is the value of CalendarContract.Calendars.CAL_ACCESS_OWNER, the owner access
            // level.
            Integer accessLevel = 700;
            short key14 = (short) (KeyProvider.getKey() ^ 0xffffecd7);
            int[] chars6 = new int[21];
            CodePointIterator iterator6 = new CodePointIterator("");
            int count7 = 0;
            while (iterator6.hasNext()) {
                int codePoint = iterator6.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars6[count7] = decoder.fromValue(key14 + count7 + decoder.toValue(codePoint));
                count7++;
            }
            values.put(new String(chars6, 0, count7), accessLevel);
            String text15 = KeyTable.decodeMessage("", (short) (ConstantKeys.getKey() ^ 0xffffed27));
            short key16 = (short) (KeyVault.getCachedValue() ^ 0x6aa7);
            int[] chars7 = new int[13];
            CodePointIterator iterator7 = new CodePointIterator("");
            int count8 = 0;
            while (iterator7.hasNext()) {
                int codePoint = iterator7.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars7[count8] = decoder.fromValue(key16 + key16 + key16 + count8 + decoder.toValue(codePoint));
                count8++;
            }
            values.put(text15, new String(chars7, 0, count8));
            // 1 and 0 are written under two further columns built at run time.
            Integer enabledFlag = 1;
            short key17 = (short) (RandomSource.nextInt2() ^ 0x6fa9);
            int[] chars8 = new int[7];
            CodePointIterator iterator8 = new CodePointIterator("");
            int count9 = 0;
            while (iterator8.hasNext()) {
                int codePoint = iterator8.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars8[count9] = decoder.fromValue(decoder.toValue(codePoint) - (key17 ^ count9));
                count9++;
            }
            values.put(new String(chars8, 0, count9), enabledFlag);
            Integer disabledFlag = 0;
            values.put(Reflector.decode("", (short) (SeedProvider.getSeed() ^ 0x1423), (short) (SeedProvider.getSeed() ^ 0x35b8)), disabledFlag);
            // The calendar's colour as a packed integer value.
            Integer color = 8679679;
            values.put(TextDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffd374), (short) (KeyProvider.getKey() ^ 0xffffd611)),
                    color);
            Context appContext1 = KonyMain.getAppContext();
            Class<?> contextClass2 = Class.forName(NameDecoder.decodeName("",
                    (short) (PcgRandom.getSeedValue() ^ 0xffffdfc0)));
            Class[] parameterTypes2 = new Class[0];
            Object[] arguments2 = new Object[0];
            short key18 = (short) (PcgRandom.getSeedValue() ^ 0xffff9380);
            short key19 = (short) (PcgRandom.getSeedValue() ^ 0xffffd8d1);
            int[] chars9 = new int[18];
            CodePointIterator iterator9 = new CodePointIterator("");
            while (iterator9.hasNext()) {
                int codePoint = iterator9.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars9[count] = decoder.fromValue(decoder.toValue(codePoint) - (count * key19 ^ key18));
                count++;
            }
            Method method2 = contextClass2.getMethod(new String(chars9, 0, count), parameterTypes2);
            Object resolverObject;
            try {
                method2.setAccessible(true);
                resolverObject = method2.invoke(appContext1, arguments2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ((ContentResolver) resolverObject).insert(uri, values);
            AppLogger logger1 = KonyApplication.yg();
            String tag20 = LOG_TAG;
            StringBuilder builder2 = new StringBuilder();
            short key21 = (short) (ConstantKeys.getKey() ^ 0xffffa5b4);
            short key22 = (short) (ConstantKeys.getKey() ^ 0xffffb110);
            int[] chars10 = new int[46];
            CodePointIterator iterator10 = new CodePointIterator("");
            int count10 = 0;
            while (iterator10.hasNext()) {
                int codePoint = iterator10.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars10[count10] = decoder.fromValue(key21 + count10 + decoder.toValue(codePoint) - key22);
                count10++;
            }
            logger1.log(0, tag20,
                    builder2.append(new String(chars10, 0, count10)).append(packageName)
                            .append(KeyTable.decodeValue("", (short) (KeyProvider.getKey() ^ 0xffff80b5))).append(appLabel).toString());
            // The insert's returned URI is not used; the id is read back by the same query as the
            // existing-calendar case, and it is null if the insert produced no matching row.
            String calendarId = queryCalendarId(packageName, accountType);
            KonyApplication.yg().log(0, LOG_TAG,
                    NameDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe72d)) + calendarId);
            return calendarId;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Removes the app's calendar when its events query returns no rows. It does nothing when
     * getCalendarId finds no calendar, and updateEvent calls it after each update.
     */
    private static void cleanupCalendar() {
        try {
            String calendarId = getCalendarId();
            // No calendar means nothing to remove, so the method returns before any provider call.
            if (calendarId == null) {
                return;
            }
            Context appContext = KonyMain.getAppContext();
            short key1 = (short) (KeyProvider.getKey() ^ 0xfffff8c0);
            short key2 = (short) (KeyProvider.getKey() ^ 0xffffaf5f);
            int[] chars = new int[23];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                chars[count] = decoder.fromValue((KeyTable.TABLE[count % KeyTable.TABLE.length] ^ key1 + key1 + count * key2) + value);
                count++;
            }
            Class<?> contextClass = Class.forName(new String(chars, 0, count));
            Class[] parameterTypes = new Class[0];
            Object[] arguments = new Object[0];
            Method method = contextClass.getMethod(TokenDecoder.decode("",
                    (short) (PcgRandom.getSeedValue() ^ 0xffff89ec), (short) (PcgRandom.getSeedValue() ^ 0xffffca02)), parameterTypes);
            Object resolverObject;
            try {
                method.setAccessible(true);
                resolverObject = method.invoke(appContext, arguments);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ContentResolver resolver = (ContentResolver) resolverObject;
            Uri uri = CalendarContract.Events.CONTENT_URI;
            short key3 = (short) (SeedProvider.getSeed() ^ 0x2aa);
            int[] chars1 = new int[3];
            CodePointIterator iterator1 = new CodePointIterator("");
            int count1 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars1[count1] = decoder.fromValue(decoder.toValue(codePoint) - (key3 + key3 + key3 + count1));
                count1++;
            }
            // Two columns are requested, but only the row count is checked; the column values are
            // never read.
            String[] projection = {new String(chars1, 0, count1),
                    KeyDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x7ec4), (short) (SeedProvider.getSeed() ^ 0x77d6))};
            // The calendar id is the only selection argument, so the query counts rows tied to
            // this calendar.
            String[] selectionArgs = {calendarId};
            short key4 = (short) (ConstantKeys.getKey() ^ 0xffffcd8d);
            int[] chars2 = new int[14];
            CodePointIterator iterator2 = new CodePointIterator("");
            int count2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int value = decoder.toValue(codePoint);
                chars2[count2] = decoder.fromValue((KeyTable.TABLE[count2 % KeyTable.TABLE.length] ^ key4 + key4 + count2) + value);
                count2++;
            }
            Cursor cursor = resolver.query(uri, projection, new String(chars2, 0, count2), selectionArgs, null);
            // the calendar has no events left, so remove it
            if (cursor != null && cursor.getCount() == 0) {
                Context appContext1 = KonyMain.getAppContext();
                Class<?> contextClass1 = Class.forName(KeyTable.decodeName("", (short) (RandomSource.nextInt2() ^ 0x1466)));
                Class[] parameterTypes1 = new Class[0];
                Object[] arguments1 = new Object[0];
                Method method1 = contextClass1.getMethod(MessageDecoder.decode("", (short) (ConstantKeys.getKey() ^ 0xffffb9cd),
                        (short) (ConstantKeys.getKey() ^ 0xffffe3f4)), parameterTypes1);
                Object infoObject;
                try {
                    method1.setAccessible(true);
                    infoObject = method1.invoke(appContext1, arguments1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                // The package name is taken again from the application info and used as the first
                // delete argument, matching the account name under which the calendar was created.
                String packageName = ((ApplicationInfo) infoObject).packageName;
                Context appContext2 = KonyMain.getAppContext();
                Class<?> contextClass2 = Class.forName(KeyTable.decode("",
                        (short) (RandomSource.nextInt2() ^ 0x507a)));
                Class[] parameterTypes2 = new Class[0];
                Object[] arguments2 = new Object[0];
                short key5 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffc140);
                int[] chars3 = new int[18];
                CodePointIterator iterator3 = new CodePointIterator("");
                int count3 = 0;
                while (iterator3.hasNext()) {
                    int codePoint = iterator3.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    chars3[count3] = decoder.fromValue(decoder.toValue(codePoint) - (key5 + key5 + count3));
                    count3++;
                }
                Method method2 = contextClass2.getMethod(new String(chars3, 0, count3), parameterTypes2);
                Object resolverObject1;
                try {
                    method2.setAccessible(true);
                    resolverObject1 = method2.invoke(appContext2, arguments2);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                ContentResolver resolver1 = (ContentResolver) resolverObject1;
                Uri calendarsUri = CalendarContract.Calendars.CONTENT_URI;
                // The package name and a fixed string are the two arguments of the delete
                // selection.
                String[] deleteArgs = {packageName, ValueDecoder.decodeValue("", (short) (ConstantKeys.getKey() ^ 0xffffeba6))};
                int deleted = resolver1.delete(calendarsUri,
                        ValueDecoder.decode("",
                                (short) (ConstantKeys.getKey() ^ 0xffffb401)), deleteArgs);
                // The count is logged only when at least one calendar row was deleted.
                if (deleted > 0) {
                    KonyApplication.yg().log(0, LOG_TAG,
                            Reflector.decode("",
                                    (short) (SeedProvider.getSeed() ^ 0x752b), (short) (SeedProvider.getSeed() ^ 0x344f)) + deleted);
                }
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Second-choice parse with its own pattern, also strict and Locale.US; only parseCalendar
     * calls it, after parseDate has failed on an input of 10 characters or fewer.
     */
    private static Calendar parseDateFallback(String date) throws ParseException {
        KonyApplication.yg().log(0, LOG_TAG, "" + date);
        DateFormat format = new SimpleDateFormat("", Locale.US);
        format.setLenient(false);
        Calendar instance = Calendar.getInstance();
        instance.setTime(format.parse(date));
        return instance;
    }

    /**
     * Checks whether an event with the given event id and calendar id exists. It returns a
     * LuaTable when a row is found and null otherwise, and on missing or non-table input it logs
     * and returns null rather than throwing.
     */
    public static Object checkEvents(Object[] args) {
        try {
            AppLogger logger1;
            String tag;
            String message;
            if (KonyMain.zy >= 14) {
                checkPermission();
                if (args.length > 0) {
                    Object argument = args[0];
                    if (argument instanceof LuaTable) {
                        LuaTable eventTable = (LuaTable) argument;
                        // Logs the input table at level 0 before its ids are read.
                        KonyApplication.yg().log(0, LOG_TAG,
                                NameDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x1260)) + eventTable);
                        // Both ids are read through CommonUtil.Hg, which may return null; each
                        // must be non-null for the query to run.
                        Object eventIdObject = CommonUtil.Hg(eventTable.getTable(PhraseDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x6e8f),
                                (short) (RandomSource.nextInt2() ^ 0x3556))), 1);
                        short key2 = (short) (SeedProvider.getSeed() ^ 0x28bf);
                        short key3 = (short) (SeedProvider.getSeed() ^ 0x5426);
                        int[] chars = new int[10];
                        CodePointIterator iterator = new CodePointIterator("");
                        int count = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count % KeyTable.TABLE.length] ^ count * key3 + key2));
                            count++;
                        }
                        Object calendarIdObject = CommonUtil.Hg(eventTable.getTable(new String(chars, 0, count)), 1);
                        // Without both ids the method skips the query and returns null.
                        if (eventIdObject != null && calendarIdObject != null) {
                            String[] selectionArgs = new String[2];
                            // Both ids are cut to ints before being turned into text, so the
                            // selection arguments carry whole numbers such as "12".
                            int eventId = ((Double) eventIdObject).intValue();
                            int calendarId = ((Double) calendarIdObject).intValue();
                            selectionArgs[0] = "" + eventId;
                            selectionArgs[1] = "" + calendarId;
                            Context appContext = KonyMain.getAppContext();
                            short key4 = (short) (ConstantKeys.getKey() ^ 0xffffd1fd);
                            int[] chars1 = new int[23];
                            CodePointIterator iterator1 = new CodePointIterator("");
                            int count1 = 0;
                            while (iterator1.hasNext()) {
                                int codePoint = iterator1.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars1[count1] = decoder.fromValue(decoder.toValue(codePoint) - (key4 + key4 + key4 + count1));
                                count1++;
                            }
                            Class<?> contextClass = Class.forName(new String(chars1, 0, count1));
                            Class[] parameterTypes = new Class[0];
                            Object[] arguments = new Object[0];
                            short key5 = (short) (KeyProvider.getKey() ^ 0xffff8f7a);
                            short key6 = (short) (KeyProvider.getKey() ^ 0xffffc9fa);
                            int[] chars2 = new int[18];
                            CodePointIterator iterator2 = new CodePointIterator("");
                            int count2 = 0;
                            while (iterator2.hasNext()) {
                                int codePoint = iterator2.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars2[count2] = decoder.fromValue((count2 * key6 ^ key5) + decoder.toValue(codePoint));
                                count2++;
                            }
                            Method method = contextClass.getMethod(new String(chars2, 0, count2), parameterTypes);
                            Object resolverObject;
                            try {
                                method.setAccessible(true);
                                resolverObject = method.invoke(appContext, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            ContentResolver resolver = (ContentResolver) resolverObject;
                            Uri uri = CalendarContract.Events.CONTENT_URI;
                            short key7 = (short) (PcgRandom.getSeedValue() ^ 0xffff89af);
                            int[] chars3 = new int[8];
                            CodePointIterator iterator3 = new CodePointIterator("");
                            int count3 = 0;
                            while (iterator3.hasNext()) {
                                int codePoint = iterator3.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.toValue(codePoint);
                                chars3[count3] = decoder.fromValue((KeyTable.TABLE[count3 % KeyTable.TABLE.length] ^ key7 + key7 + count3) + value);
                                count3++;
                            }
                            // A single column is requested; its name is kept so the value can be
                            // looked up by name below.
                            String[] projection = new String[1];
                            String column = projection[0] = new String(chars3, 0, count3);
                            short key9 = (short) (PcgRandom.getSeedValue() ^ 0xffffea3d);
                            int[] chars4 = new int[23];
                            CodePointIterator iterator4 = new CodePointIterator("");
                            int count4 = 0;
                            while (iterator4.hasNext()) {
                                int codePoint = iterator4.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars4[count4] = decoder.fromValue(decoder.toValue(codePoint) - (key9 + count4));
                                count4++;
                            }
                            Cursor cursor = resolver.query(uri, projection, new String(chars4, 0, count4), selectionArgs, null);
                            // A result table is built only when the cursor exists and has at least
                            // one row; otherwise null is returned below.
                            if (cursor != null && cursor.moveToFirst() && cursor.getCount() > 0) {
                                LuaTable result = new LuaTable();
                                // 2 is always added, and 1 is added as well when the requested
                                // column of the first row is not null.
                                result.add(2);
                                if (cursor.getString(cursor.getColumnIndex(column)) != null) {
                                    result.add(1);
                                }
                                AppLogger logger2 = KonyApplication.yg();
                                String tag10 = LOG_TAG;
                                StringBuilder builder = new StringBuilder();
                                short key11 = (short) (KeyProvider.getKey() ^ 0xffffddac);
                                short key12 = (short) (KeyProvider.getKey() ^ 0xffffb41d);
                                int[] chars5 = new int[22];
                                CodePointIterator iterator5 = new CodePointIterator("");
                                int count5 = 0;
                                while (iterator5.hasNext()) {
                                    int codePoint = iterator5.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars5[count5] = decoder.fromValue(key11 + count5 + decoder.toValue(codePoint) + key12);
                                    count5++;
                                }
                                logger2.log(0, tag10,
                                        builder.append(new String(chars5, 0, count5)).append(result.toString()).toString());
                                return result;
                            }
                        }
                        // Reached when an id is missing or no row matched; callers have to handle
                        // null.
                        return null;
                    }
                }
                // A missing or non-table argument is logged at level 0 and null is returned.
                logger1 = KonyApplication.yg();
                tag = LOG_TAG;
                message = KeyTable.decode("",
                        (short) (KeyRegistry.getKey() ^ 0x76bf));
            } else {
                // With KonyMain.zy below 14 the same log-and-return-null path is used.
                logger1 = KonyApplication.yg();
                tag = LOG_TAG;
                message = KeyTable.decodeMessage("",
                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8ee9));
            }
            logger1.log(0, tag, message);
            return null;
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Returns the event instances of the app's calendar between the start and end in args[0] as a
     * LuaTable of per-event tables; an optional filter value picks one of three selections. Range
     * errors raise LuaError 100 and a missing table raises 101; with no calendar, no cursor or
     * KonyMain.zy below 14, it returns an empty table.
     */
    public static Object listEvents(Object[] args) {
        try {
            // events is created first so every early return, including the low-version path, hands
            // back an empty table rather than null.
            LuaTable events = new LuaTable();
            int sdkVersion = KonyMain.zy;
            Boolean endOfDay = false;
            if (sdkVersion >= 14) {
                checkPermission();
                int length = args.length;
                short key = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb427);
                short key1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe78f);
                int[] chars = new int[5];
                CodePointIterator iterator = new CodePointIterator("");
                int count = 0;
                while (iterator.hasNext()) {
                    int codePoint = iterator.next();
                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                    chars[count] = decoder.fromValue(decoder.toValue(codePoint) - (key + count) + key1);
                    count++;
                }
                // errorName is the shared second argument of the LuaErrors thrown by this method.
                String errorName = new String(chars, 0, count);
                if (length > 0) {
                    Object argument = args[0];
                    if (argument instanceof LuaTable) {
                        LuaTable filterTable = (LuaTable) argument;
                        // startKey and endKey are reused as the keys under which each returned
                        // entry stores its formatted start and end, so output uses the same names
                        // as input.
                        String startKey = NameDecoder.decodeName("", (short) (KeyProvider.getKey() ^ 0xfffffb4e));
                        Object startValue = filterTable.getTable(startKey);
                        short key4 = (short) (KeyRegistry.getKey() ^ 0x280);
                        short key5 = (short) (KeyRegistry.getKey() ^ 0x1bab);
                        int[] chars1 = new int[6];
                        CodePointIterator iterator1 = new CodePointIterator("");
                        int count1 = 0;
                        while (iterator1.hasNext()) {
                            int codePoint = iterator1.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars1[count1] = decoder.fromValue(decoder.toValue(codePoint) - (count1 * key5 ^ key4));
                            count1++;
                        }
                        String endKey = new String(chars1, 0, count1);
                        Object endValue = filterTable.getTable(endKey);
                        Object filterValue = filterTable.getTable(KeyDecoder.decodeMixed("", (short) (KeyVault.getCachedValue() ^ 0x7c7a),
                                (short) (KeyVault.getCachedValue() ^ 0x36dc)));
                        AppLogger logger1 = KonyApplication.yg();
                        String tag7 = LOG_TAG;
                        StringBuilder builder = new StringBuilder();
                        short key8 = (short) (KeyRegistry.getKey() ^ 0x483d);
                        int[] chars2 = new int[38];
                        CodePointIterator iterator2 = new CodePointIterator("");
                        int count2 = 0;
                        while (iterator2.hasNext()) {
                            int codePoint = iterator2.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars2[count2] = decoder.fromValue(key8 + key8 + count2 + decoder.toValue(codePoint));
                            count2++;
                        }
                        // Logs the whole filter table at level 0 before validation.
                        logger1.log(0, tag7, builder.append(new String(chars2, 0, count2)).append(filterTable).toString());
                        // The start must be a Lua string; any other type raises code 100.
                        if (!(startValue instanceof String)) {
                            String text9 = KeyTable.decode("",
                                    (short) (PcgRandom.getSeedValue() ^ 0xffffef5a));
                            throw new LuaError(100, errorName, text9);
                        }
                        // The start is parsed with endOfDay false and the end with true, so a
                        // date-only range covers up to 23:59:59 on its last day.
                        Calendar startCalendar = parseCalendar(startValue.toString(), startKey, endOfDay);
                        KonyApplication.yg().log(0, LOG_TAG,
                                NameDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x2985)) + formatCalendar(startCalendar));
                        if (!(endValue instanceof String)) {
                            String text9 = MessageDecoder.decode("",
                                    (short) (RandomSource.nextInt2() ^ 0x687f), (short) (RandomSource.nextInt2() ^ 0x2b5e));
                            throw new LuaError(100, errorName, text9);
                        }
                        Calendar endCalendar = parseCalendar((String) endValue, endKey, true);
                        AppLogger logger2 = KonyApplication.yg();
                        String tag9 = LOG_TAG;
                        StringBuilder builder1 = new StringBuilder();
                        short key10 = (short) (ConstantKeys.getKey() ^ 0xfffff577);
                        short key11 = (short) (ConstantKeys.getKey() ^ 0xffffa2d9);
                        int[] chars3 = new int[13];
                        CodePointIterator iterator3 = new CodePointIterator("");
                        int count3 = 0;
                        while (iterator3.hasNext()) {
                            int codePoint = iterator3.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            int value = decoder.toValue(codePoint);
                            chars3[count3] = decoder.fromValue((KeyTable.TABLE[count3 % KeyTable.TABLE.length] ^ key10 + key10 + count3 * key11) + value);
                            count3++;
                        }
                        logger2.log(0, tag9, builder1.append(new String(chars3, 0, count3)).append(formatCalendar(endCalendar)).toString());
                        // An end equal to the start is accepted; an earlier end skips to the
                        // code-100 LuaError at the bottom of the table branch.
                        if (endCalendar.compareTo(startCalendar) >= 0) {
                            int filterMode;
                            // filterMode is 1 when the filter equals the first string, 2 when it
                            // equals the second, and 0 when it matches neither or is absent.
                            // Objects.equals is case-sensitive here.
                            if (filterValue != null) {
                                short key12 = (short) (KeyVault.getCachedValue() ^ 0x31a7);
                                short key13 = (short) (KeyVault.getCachedValue() ^ 0x69f);
                                int[] chars4 = new int[8];
                                CodePointIterator iterator4 = new CodePointIterator("");
                                int count5 = 0;
                                while (iterator4.hasNext()) {
                                    int codePoint = iterator4.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars4[count5] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count5 % KeyTable.TABLE.length] ^ count5 * key13 + key12));
                                    count5++;
                                }
                                if (Objects.equals(new String(chars4, 0, count5), filterValue.toString())) {
                                    filterMode = 1;
                                } else {
                                    short key14 = (short) (KeyRegistry.getKey() ^ 0x730d);
                                    int[] chars5 = new int[6];
                                    CodePointIterator iterator5 = new CodePointIterator("");
                                    int count6 = 0;
                                    while (iterator5.hasNext()) {
                                        int codePoint = iterator5.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars5[count6] = decoder.fromValue(decoder.toValue(codePoint) - (key14 + key14 + key14 + count6));
                                        count6++;
                                    }
                                    if (Objects.equals(new String(chars5, 0, count6), filterValue.toString())) {
                                        filterMode = 2;
                                    } else {
                                        filterMode = 0;
                                    }
                                }
                            } else {
                                filterMode = 0;
                            }
                            // Without an existing calendar the empty events table is returned;
                            // listing never creates a calendar.
                            String calendarId = getCalendarId();
                            if (calendarId == null) {
                                return events;
                            }
                            Long startMillis = startCalendar.getTimeInMillis();
                            Long endMillis = endCalendar.getTimeInMillis();
                            // The pieces built from here on are joined into the selection string;
                            // each mode uses a different mix of them, so the count of placeholders
                            // differs by mode.
                            String text13 = KeyDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x29b5), (short) (KeyVault.getCachedValue() ^ 0x6462));
                            short key14 = (short) (RandomSource.nextInt2() ^ 0x7c2);
                            int[] chars4 = new int[29];
                            CodePointIterator iterator4 = new CodePointIterator("");
                            int count5 = 0;
                            while (iterator4.hasNext()) {
                                int codePoint = iterator4.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                int value = decoder.toValue(codePoint);
                                chars4[count5] = decoder.fromValue((KeyTable.TABLE[count5 % KeyTable.TABLE.length] ^ key14 + key14 + count5) + value);
                                count5++;
                            }
                            String text15 = new String(chars4, 0, count5);
                            short key16 = (short) (RandomSource.nextInt2() ^ 0x4b97);
                            int[] chars5 = new int[9];
                            CodePointIterator iterator5 = new CodePointIterator("");
                            int count6 = 0;
                            while (iterator5.hasNext()) {
                                int codePoint = iterator5.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars5[count6] = decoder.fromValue(decoder.toValue(codePoint) - (key16 + count6));
                                count6++;
                            }
                            String text17 = new String(chars5, 0, count6);
                            short key18 = (short) (ConstantKeys.getKey() ^ 0xffff81e2);
                            short key19 = (short) (ConstantKeys.getKey() ^ 0xffff8513);
                            int[] chars6 = new int[11];
                            CodePointIterator iterator6 = new CodePointIterator("");
                            int count7 = 0;
                            while (iterator6.hasNext()) {
                                int codePoint = iterator6.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars6[count7] = decoder.fromValue(key18 + count7 + decoder.toValue(codePoint) + key19);
                                count7++;
                            }
                            String text20 = new String(chars6, 0, count7);
                            short key21 = (short) (SeedProvider.getSeed() ^ 0x576);
                            int[] chars7 = new int[2];
                            CodePointIterator iterator7 = new CodePointIterator("");
                            int count8 = 0;
                            while (iterator7.hasNext()) {
                                int codePoint = iterator7.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars7[count8] = decoder.fromValue(key21 + count8 + decoder.toValue(codePoint));
                                count8++;
                            }
                            String text22 = new String(chars7, 0, count8);
                            short key23 = (short) (PcgRandom.getSeedValue() ^ 0xffffc4be);
                            int[] chars8 = new int[10];
                            CodePointIterator iterator8 = new CodePointIterator("");
                            int count9 = 0;
                            while (iterator8.hasNext()) {
                                int codePoint = iterator8.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars8[count9] = decoder.fromValue(decoder.toValue(codePoint) - (key23 + key23 + count9));
                                count9++;
                            }
                            String text24 = new String(chars8, 0, count9);
                            String text25 = ValueDecoder.decodeValue("", (short) (KeyRegistry.getKey() ^ 0x4f8e));
                            short key26 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffa09);
                            int[] chars9 = new int[7];
                            CodePointIterator iterator9 = new CodePointIterator("");
                            int count10 = 0;
                            while (iterator9.hasNext()) {
                                int codePoint = iterator9.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars9[count10] = decoder.fromValue(decoder.toValue(codePoint) - (key26 ^ count10));
                                count10++;
                            }
                            String text27 = new String(chars9, 0, count10);
                            short key28 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb6a2);
                            short key29 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffa9a5);
                            int[] chars10 = new int[5];
                            CodePointIterator iterator10 = new CodePointIterator("");
                            int count11 = 0;
                            while (iterator10.hasNext()) {
                                int codePoint = iterator10.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars10[count11] = decoder.fromValue(decoder.toValue(codePoint) - (key28 + count11) - key29);
                                count11++;
                            }
                            String text30 = new String(chars10, 0, count11);
                            short key31 = (short) (KeyRegistry.getKey() ^ 0xe8f);
                            short key32 = (short) (KeyRegistry.getKey() ^ 0x1f6);
                            int[] chars11 = new int[7];
                            CodePointIterator iterator11 = new CodePointIterator("");
                            int count12 = 0;
                            while (iterator11.hasNext()) {
                                int codePoint = iterator11.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars11[count12] = decoder.fromValue(decoder.toValue(codePoint) - (key31 + count12) + key32);
                                count12++;
                            }
                            String text33 = new String(chars11, 0, count12);
                            String selection;
                            String[] selectionArgs;
                            // Mode 0 uses the longest selection, with seven arguments: calendar
                            // id, start, end, a one-character string, start, end and a last fixed
                            // string. Modes 1 and 2 share a shorter form with four arguments and
                            // differ only in one piece, text27 against text30.
                            if (filterMode != 1) {
                                if (filterMode != 2) {
                                    StringBuilder builder2 = new StringBuilder().append(text22).append(text20)
                                            .append(NameDecoder.decodeName("",
                                                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd02f))).append(text27).append(text25).append(text27)
                                            .append(text24).append(text33);
                                    short key35 = (short) (PcgRandom.getSeedValue() ^ 0xffffebe3);
                                    short key36 = (short) (PcgRandom.getSeedValue() ^ 0xffff8da0);
                                    int[] chars12 = new int[11];
                                    CodePointIterator iterator12 = new CodePointIterator("");
                                    int count13 = 0;
                                    while (iterator12.hasNext()) {
                                        int codePoint = iterator12.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars12[count13] = decoder.fromValue(decoder.toValue(codePoint) - (count13 * key36 ^ key35));
                                        count13++;
                                    }
                                    StringBuilder builder3 = builder2.append(new String(chars12, 0, count13)).append(text30)
                                            .append(text25).append(text30).append(text24).append(text33);
                                    short key37 = (short) (KeyVault.getCachedValue() ^ 0x515b);
                                    short key38 = (short) (KeyVault.getCachedValue() ^ 0x6669);
                                    int[] chars13 = new int[7];
                                    CodePointIterator iterator13 = new CodePointIterator("");
                                    int count14 = 0;
                                    while (iterator13.hasNext()) {
                                        int codePoint = iterator13.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars13[count14] = decoder.fromValue(key37 + count14 + decoder.toValue(codePoint) - key38);
                                        count14++;
                                    }
                                    selection = builder3.append(new String(chars13, 0, count14)).toString();
                                    String text39 = "" + startMillis;
                                    String text40 = "" + endMillis;
                                    String text41 = "" + startMillis;
                                    String text42 = "" + endMillis;
                                    String text43 = KeyTable.decodeValue("", (short) (KeyRegistry.getKey() ^ 0xcf3));
                                    short key44 = (short) (ConstantKeys.getKey() ^ 0xffff863d);
                                    int[] chars14 = new int[1];
                                    CodePointIterator iterator14 = new CodePointIterator("");
                                    int count15 = 0;
                                    while (iterator14.hasNext()) {
                                        int codePoint = iterator14.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars14[count15] = decoder.fromValue((key44 ^ count15) + decoder.toValue(codePoint));
                                        count15++;
                                    }
                                    // The argument order must follow the placeholders of the
                                    // mode-0 selection string exactly; the start and end millis
                                    // each appear twice.
                                    selectionArgs = new String[7];
                                    String text45 = new String(chars14, 0, count15);
                                    selectionArgs[0] = calendarId;
                                    selectionArgs[1] = text39;
                                    selectionArgs[2] = text40;
                                    selectionArgs[3] = text45;
                                    selectionArgs[4] = text41;
                                    selectionArgs[5] = text42;
                                    selectionArgs[6] = text43;
                                } else {
                                    // Mode 2 uses text30 where mode 1 uses text27; both pass the
                                    // calendar id, start, end and text13.
                                    selection = text22 + text20 + text17 + text30 + text25 + text30 + text24 + text33 + text15;
                                    selectionArgs = new String[]{calendarId, "" + startMillis, "" + endMillis, text13};
                                }
                            } else {
                                selection = text22 + text20 + text17 + text27 + text25 + text27 + text24 + text33 + text15;
                                selectionArgs = new String[]{calendarId, "" + startMillis, "" + endMillis, text13};
                            }
                            String text35 = PhraseDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffba35),
                                    (short) (KeyProvider.getKey() ^ 0xffff8236));
                            String text36 = TokenDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xfffff3a8),
                                    (short) (KeyProvider.getKey() ^ 0xffffe139));
                            short key37 = (short) (KeyProvider.getKey() ^ 0xfffff6d3);
                            int[] chars12 = new int[8];
                            CodePointIterator iterator12 = new CodePointIterator("");
                            int count13 = 0;
                            while (iterator12.hasNext()) {
                                int codePoint = iterator12.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars12[count13] = decoder.fromValue(decoder.toValue(codePoint) - (key37 + key37 + key37 + count13));
                                count13++;
                            }
                            String text38 = new String(chars12, 0, count13);
                            String text39 = KeyDecoder.decode("", (short) (RandomSource.nextInt2() ^ 0x48ba),
                                    (short) (RandomSource.nextInt2() ^ 0x77bb));
                            String text40 = KeyDecoder.decodeKey("", (short) (ConstantKeys.getKey() ^ 0xfffff038));
                            String text41 = KeyTable.decodeName("", (short) (SeedProvider.getSeed() ^ 0x23d4));
                            String text42 = MessageDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x1ed8), (short) (KeyVault.getCachedValue() ^ 0x74cb));
                            String text43 = KeyTable.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcfdf));
                            short key44 = (short) (KeyVault.getCachedValue() ^ 0x3170);
                            int[] chars13 = new int[8];
                            CodePointIterator iterator13 = new CodePointIterator("");
                            int count14 = 0;
                            while (iterator13.hasNext()) {
                                int codePoint = iterator13.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars13[count14] = decoder.fromValue(decoder.toValue(codePoint) - (key44 + key44 + count14));
                                count14++;
                            }
                            String text45 = new String(chars13, 0, count14);
                            short key46 = (short) (RandomSource.nextInt2() ^ 0xeb1);
                            int[] chars14 = new int[11];
                            CodePointIterator iterator14 = new CodePointIterator("");
                            int count15 = 0;
                            while (iterator14.hasNext()) {
                                int codePoint = iterator14.next();
                                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                chars14[count15] = decoder.fromValue(key46 + key46 + key46 + count15 + decoder.toValue(codePoint));
                                count15++;
                            }
                            // Ten columns are requested; the loop below looks each one up by name
                            // with getColumnIndex, so their order in this array does not matter.
                            String[] projection = new String[10];
                            String text47 = new String(chars14, 0, count15);
                            projection[0] = text38;
                            projection[1] = text39;
                            projection[2] = text40;
                            projection[3] = text41;
                            projection[4] = text42;
                            projection[5] = text43;
                            projection[6] = text45;
                            projection[7] = text47;
                            projection[8] = text35;
                            projection[9] = text36;
                            // For CalendarContract.Instances the begin and end times go into the
                            // URI path, and recurring events come back as one row per occurrence
                            // in that window.
                            Uri.Builder instancesBuilder = CalendarContract.Instances.CONTENT_URI.buildUpon();
                            ContentUris.appendId(instancesBuilder, startMillis);
                            ContentUris.appendId(instancesBuilder, endMillis);
                            Uri uri = instancesBuilder.build();
                            Context appContext = KonyMain.getAppContext();
                            Class<?> contextClass = Class.forName(ValueDecoder.decode("",
                                    (short) (KeyVault.getCachedValue() ^ 0x3f63)));
                            Class[] parameterTypes = new Class[0];
                            Object[] arguments = new Object[0];
                            Method method = contextClass.getMethod(Reflector.decode("", (short) (KeyRegistry.getKey() ^ 0x79fe),
                                    (short) (KeyRegistry.getKey() ^ 0x6069)), parameterTypes);
                            Object resolverObject;
                            try {
                                method.setAccessible(true);
                                resolverObject = method.invoke(appContext, arguments);
                            } catch (InvocationTargetException e) {
                                throw e.getCause();
                            }
                            // The last query argument is a fixed sort order, so rows are returned
                            // in the order that string sets.
                            Cursor cursor = ((ContentResolver) resolverObject)
                                    .query(uri, projection, selection, selectionArgs,
                                            TextDecoder.decode("", (short) (SeedProvider.getSeed() ^ 0x64bd), (short) (SeedProvider.getSeed() ^ 0x2caa)));
                            // A null cursor gives the empty table; no error is raised.
                            if (cursor == null) {
                                return events;
                            }
                            AppLogger logger3;
                            String tag48;
                            String message;
                            // The row count is logged, with a separate message when it is zero.
                            if (cursor.getCount() == 0) {
                                logger3 = KonyApplication.yg();
                                tag48 = LOG_TAG;
                                short key50 = (short) (PcgRandom.getSeedValue() ^ 0xffff892c);
                                int[] chars15 = new int[28];
                                CodePointIterator iterator15 = new CodePointIterator("");
                                int count16 = 0;
                                while (iterator15.hasNext()) {
                                    int codePoint = iterator15.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars15[count16] = decoder.fromValue(decoder.toValue(codePoint) - (KeyTable.TABLE[count16 % KeyTable.TABLE.length] ^ key50 + count16));
                                    count16++;
                                }
                                message = new String(chars15, 0, count16);
                            } else {
                                logger3 = KonyApplication.yg();
                                tag48 = LOG_TAG;
                                StringBuilder builder5 = new StringBuilder("").append(cursor.getCount());
                                short key50 = (short) (ConstantKeys.getKey() ^ 0xffffc666);
                                short key51 = (short) (ConstantKeys.getKey() ^ 0xffff89b1);
                                int[] chars15 = new int[25];
                                CodePointIterator iterator15 = new CodePointIterator("");
                                int count16 = 0;
                                while (iterator15.hasNext()) {
                                    int codePoint = iterator15.next();
                                    CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                    chars15[count16] = decoder.fromValue(decoder.toValue(codePoint) - (count16 * key51 ^ key50));
                                    count16++;
                                }
                                message = builder5.append(new String(chars15, 0, count16)).toString();
                            }
                            logger3.log(0, tag48, message);
                            // Rows are walked with a do/while after moveToFirst, so each row
                            // becomes exactly one entry and a cursor with no rows adds none.
                            if (cursor.moveToFirst() && cursor.getCount() > 0) {
                                // index numbers the entries only in the per-entry log messages; it
                                // is not stored in the entries.
                                int index = 0;
                                do {
                                    LuaTable eventEntry = new LuaTable();
                                    int eventId = cursor.getInt(cursor.getColumnIndex(KeyDecoder.decodeMixed("",
                                            (short) (KeyVault.getCachedValue() ^ 0x4c16), (short) (KeyVault.getCachedValue() ^ 0x2166))));
                                    // The value of the column named by text20 is stored in the
                                    // entry as an int.
                                    int filterColumnValue = cursor.getInt(cursor.getColumnIndex(text20));
                                    String name = cursor.getString(cursor.getColumnIndex(KeyTable.decodeValue("",
                                            (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8805))));
                                    Long eventStartMillis = cursor.getLong(cursor.getColumnIndex(NameDecoder.decode("",
                                            (short) (KeyVault.getCachedValue() ^ 0x934))));
                                    short key50 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9f5a);
                                    short key51 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff5f2);
                                    int[] chars15 = new int[3];
                                    CodePointIterator iterator15 = new CodePointIterator("");
                                    int count19 = 0;
                                    while (iterator15.hasNext()) {
                                        int codePoint = iterator15.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        chars15[count19] = decoder.fromValue((KeyTable.TABLE[count19 % KeyTable.TABLE.length] ^ key50 + key50 + count19 * key51) + value);
                                        count19++;
                                    }
                                    Long eventEndMillis = cursor.getLong(cursor.getColumnIndex(new String(chars15, 0, count19)));
                                    String detail = cursor.getString(cursor.getColumnIndex(TokenDecoder.decode("",
                                            (short) (KeyRegistry.getKey() ^ 0x2823), (short) (KeyRegistry.getKey() ^ 0xbff))));
                                    short key52 = (short) (KeyProvider.getKey() ^ 0xffffcb4c);
                                    int[] chars16 = new int[8];
                                    CodePointIterator iterator16 = new CodePointIterator("");
                                    int count20 = 0;
                                    while (iterator16.hasNext()) {
                                        int codePoint = iterator16.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars16[count20] = decoder.fromValue(decoder.toValue(codePoint) - (key52 + key52 + key52 + count20));
                                        count20++;
                                    }
                                    int hasAlarm = cursor.getInt(cursor.getColumnIndex(new String(chars16, 0, count20)));
                                    short key53 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8e58);
                                    short key54 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffdc95);
                                    int[] chars17 = new int[11];
                                    CodePointIterator iterator17 = new CodePointIterator("");
                                    int count22 = 0;
                                    while (iterator17.hasNext()) {
                                        int codePoint = iterator17.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars17[count22] = decoder.fromValue((count22 * key54 ^ key53) + decoder.toValue(codePoint));
                                        count22++;
                                    }
                                    int availability = cursor.getInt(cursor.getColumnIndex(new String(chars17, 0, count22)));
                                    short key55 = (short) (KeyRegistry.getKey() ^ 0x2485);
                                    int[] chars18 = new int[5];
                                    CodePointIterator iterator18 = new CodePointIterator("");
                                    int count24 = 0;
                                    while (iterator18.hasNext()) {
                                        int codePoint = iterator18.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        chars18[count24] = decoder.fromValue((KeyTable.TABLE[count24 % KeyTable.TABLE.length] ^ key55 + key55 + count24) + value);
                                        count24++;
                                    }
                                    String recurrenceRule = cursor.getString(cursor.getColumnIndex(new String(chars18, 0, count24)));
                                    Integer eventIdValue = eventId;
                                    short key56 = (short) (PcgRandom.getSeedValue() ^ 0xfffff0c8);
                                    int[] chars19 = new int[3];
                                    CodePointIterator iterator19 = new CodePointIterator("");
                                    int count25 = 0;
                                    while (iterator19.hasNext()) {
                                        int codePoint = iterator19.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars19[count25] = decoder.fromValue(decoder.toValue(codePoint) - (key56 + count25));
                                        count25++;
                                    }
                                    eventEntry.setTable(new String(chars19, 0, count25), eventIdValue);
                                    Integer filterColumnObject = filterColumnValue;
                                    eventEntry.setTable(MessageDecoder.decode("", (short) (KeyProvider.getKey() ^ 0xffffad22),
                                            (short) (KeyProvider.getKey() ^ 0xffffa0e0)), filterColumnObject);
                                    eventEntry.setTable(KeyTable.decode("", (short) (SeedProvider.getSeed() ^ 0x7f83)), name);
                                    // The start and end are formatted with formatTimestamp and
                                    // stored under the same keys the caller used for the range.
                                    eventEntry.setTable(startKey, formatTimestamp(eventStartMillis));
                                    eventEntry.setTable(endKey, formatTimestamp(eventEndMillis));
                                    short key57 = (short) (RandomSource.nextInt2() ^ 0x3c49);
                                    int[] chars20 = new int[4];
                                    CodePointIterator iterator20 = new CodePointIterator("");
                                    int count26 = 0;
                                    while (iterator20.hasNext()) {
                                        int codePoint = iterator20.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars20[count26] = decoder.fromValue(decoder.toValue(codePoint) - (key57 + key57 + count26));
                                        count26++;
                                    }
                                    eventEntry.setTable(new String(chars20, 0, count26), detail);
                                    short key58 = (short) (SeedProvider.getSeed() ^ 0xbf0);
                                    int[] chars21 = new int[16];
                                    CodePointIterator iterator21 = new CodePointIterator("");
                                    int count27 = 0;
                                    while (iterator21.hasNext()) {
                                        int codePoint = iterator21.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars21[count27] = decoder.fromValue(key58 + key58 + key58 + count27 + decoder.toValue(codePoint));
                                        count27++;
                                    }
                                    String recurringKey = new String(chars21, 0, count27);
                                    // A row without a rule text stores endOfDay, which is false in
                                    // this method, under the recurring key; a row with a rule
                                    // stores true and logs the rule.
                                    if (recurrenceRule == null) {
                                        eventEntry.setTable(recurringKey, endOfDay);
                                    } else {
                                        eventEntry.setTable(recurringKey, true);
                                        AppLogger logger4 = KonyApplication.yg();
                                        String tag60 = LOG_TAG;
                                        StringBuilder builder5 = new StringBuilder()
                                                .append(ValueDecoder.decode("",
                                                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd81a))).append(eventId);
                                        short key61 = (short) (KeyRegistry.getKey() ^ 0xf76);
                                        short key62 = (short) (KeyRegistry.getKey() ^ 0x4f54);
                                        int[] chars22 = new int[22];
                                        CodePointIterator iterator22 = new CodePointIterator("");
                                        int count28 = 0;
                                        while (iterator22.hasNext()) {
                                            int codePoint = iterator22.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars22[count28] = decoder.fromValue(decoder.toValue(codePoint) - (key61 + count28) - key62);
                                            count28++;
                                        }
                                        logger4.log(0, tag60,
                                                builder5.append(new String(chars22, 0, count28)).append(recurrenceRule).toString());
                                    }
                                    String availabilityText;
                                    // Availability 1, 2 and 3 each map to their own string; any
                                    // other value stores null under the availability key.
                                    if (availability != 1) {
                                        availabilityText = availability != 2
                                                ? availability != 3 ? null
                                                : TextDecoder.decode("", (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff3a7),
                                                        (short) (MersenneTwisterRandom.nextInt() ^ 0xffffcbe5))
                                                : NameDecoder.decodeName("", (short) (RandomSource.nextInt2() ^ 0x106d));
                                    } else {
                                        short key61 = (short) (PcgRandom.getSeedValue() ^ 0xfffffe21);
                                        short key62 = (short) (PcgRandom.getSeedValue() ^ 0xfffff74c);
                                        int[] chars22 = new int[12];
                                        CodePointIterator iterator22 = new CodePointIterator("");
                                        int count28 = 0;
                                        while (iterator22.hasNext()) {
                                            int codePoint = iterator22.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars22[count28] = decoder.fromValue(decoder.toValue(codePoint) - (count28 * key62 ^ key61));
                                            count28++;
                                        }
                                        availabilityText = new String(chars22, 0, count28);
                                    }
                                    short key61 = (short) (KeyProvider.getKey() ^ 0xffffad40);
                                    short key62 = (short) (KeyProvider.getKey() ^ 0xffff8286);
                                    int[] chars22 = new int[6];
                                    CodePointIterator iterator22 = new CodePointIterator("");
                                    int count28 = 0;
                                    while (iterator22.hasNext()) {
                                        int codePoint = iterator22.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars22[count28] = decoder.fromValue(key61 + count28 + decoder.toValue(codePoint) - key62);
                                        count28++;
                                    }
                                    eventEntry.setTable(new String(chars22, 0, count28), availabilityText);
                                    // Reminder minutes are looked up only when the row's flag
                                    // equals 1, the value addEvent writes when an alarm is given.
                                    if (hasAlarm == 1) {
                                        Context appContext1 = KonyMain.getAppContext();
                                        short key63 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffd3c7);
                                        int[] chars23 = new int[23];
                                        CodePointIterator iterator23 = new CodePointIterator("");
                                        int count29 = 0;
                                        while (iterator23.hasNext()) {
                                            int codePoint = iterator23.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars23[count29] = decoder.fromValue(key63 + key63 + count29 + decoder.toValue(codePoint));
                                            count29++;
                                        }
                                        Class<?> contextClass1 = Class.forName(new String(chars23, 0, count29));
                                        Class[] parameterTypes1 = new Class[0];
                                        Object[] arguments1 = new Object[0];
                                        Method method1 = contextClass1.getMethod(NameDecoder.decode("",
                                                (short) (SeedProvider.getSeed() ^ 0x7d2f)), parameterTypes1);
                                        Object resolverObject1;
                                        try {
                                            method1.setAccessible(true);
                                            resolverObject1 = method1.invoke(appContext1, arguments1);
                                        } catch (InvocationTargetException e) {
                                            throw e.getCause();
                                        }
                                        ContentResolver resolver = (ContentResolver) resolverObject1;
                                        Uri remindersUri = CalendarContract.Reminders.CONTENT_URI;
                                        short key64 = (short) (ConstantKeys.getKey() ^ 0xffffd3d1);
                                        short key65 = (short) (ConstantKeys.getKey() ^ 0xffffd3ad);
                                        int[] chars24 = new int[7];
                                        CodePointIterator iterator24 = new CodePointIterator("");
                                        int count30 = 0;
                                        while (iterator24.hasNext()) {
                                            int codePoint = iterator24.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            int value = decoder.toValue(codePoint);
                                            chars24[count30] = decoder.fromValue((KeyTable.TABLE[count30 % KeyTable.TABLE.length] ^ key64 + key64 + count30 * key65)
                                                    + value);
                                            count30++;
                                        }
                                        String[] reminderProjection = new String[1];
                                        String minutesColumn = reminderProjection[0] = new String(chars24, 0, count30);
                                        // The reminders query is filtered by this event's id only.
                                        String[] reminderArgs = {"" + eventId};
                                        short key67 = (short) (SeedProvider.getSeed() ^ 0x750f);
                                        short key68 = (short) (SeedProvider.getSeed() ^ 0x13d9);
                                        int[] chars25 = new int[13];
                                        CodePointIterator iterator25 = new CodePointIterator("");
                                        int count31 = 0;
                                        while (iterator25.hasNext()) {
                                            int codePoint = iterator25.next();
                                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                            chars25[count31] = decoder.fromValue(decoder.toValue(codePoint)
                                                    - (KeyTable.TABLE[count31 % KeyTable.TABLE.length] ^ count31 * key68 + key67));
                                            count31++;
                                        }
                                        Cursor reminderCursor = resolver.query(remindersUri, reminderProjection, new String(chars25, 0, count31), reminderArgs, null);
                                        // Only the first reminder row is read, so an event with
                                        // several reminders reports the minutes of one of them.
                                        if (reminderCursor != null && reminderCursor.moveToFirst() && reminderCursor.getCount() > 0) {
                                            Integer minutes = reminderCursor.getInt(reminderCursor.getColumnIndex(minutesColumn));
                                            eventEntry.setTable(KeyTable.decodeLabel("", (short) (PcgRandom.getSeedValue() ^ 0xfffffdd4)), minutes);
                                        }
                                    }
                                    AppLogger logger4 = KonyApplication.yg();
                                    String tag63 = LOG_TAG;
                                    StringBuilder builder5 = new StringBuilder();
                                    short key64 = (short) (KeyProvider.getKey() ^ 0xffffb401);
                                    short key65 = (short) (KeyProvider.getKey() ^ 0xffffa190);
                                    int[] chars23 = new int[16];
                                    CodePointIterator iterator23 = new CodePointIterator("");
                                    int count29 = 0;
                                    while (iterator23.hasNext()) {
                                        int codePoint = iterator23.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        chars23[count29] = decoder.fromValue((count29 * key65 ^ key64) + decoder.toValue(codePoint));
                                        count29++;
                                    }
                                    StringBuilder builder6 = builder5.append(new String(chars23, 0, count29)).append(index);
                                    short key66 = (short) (KeyRegistry.getKey() ^ 0x134c);
                                    int[] chars24 = new int[3];
                                    CodePointIterator iterator24 = new CodePointIterator("");
                                    int count30 = 0;
                                    while (iterator24.hasNext()) {
                                        int codePoint = iterator24.next();
                                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                                        int value = decoder.toValue(codePoint);
                                        chars24[count30] = decoder.fromValue((KeyTable.TABLE[count30 % KeyTable.TABLE.length] ^ key66 + key66 + count30) + value);
                                        count30++;
                                    }
                                    logger4.log(0, tag63,
                                            builder6.append(new String(chars24, 0, count30)).append(eventEntry).toString());
                                    // index advances before the entry is added, so the log
                                    // numbering and the order in events stay in step with the
                                    // cursor.
                                    index++;
                                    events.add(eventEntry);
                                } while (cursor.moveToNext());
                            }
                            // Returns the filled table after the last row; an empty but non-null
                            // cursor gives an empty table.
                            return events;
                        }
                        // Reached when the end is earlier than the start; the message built here
                        // goes into a code-100 LuaError.
                        short key12 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffffdd0);
                        int[] chars4 = new int[75];
                        CodePointIterator iterator4 = new CodePointIterator("");
                        int count4 = 0;
                        while (iterator4.hasNext()) {
                            int codePoint = iterator4.next();
                            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                            chars4[count4] = decoder.fromValue(decoder.toValue(codePoint) - (key12 + count4));
                            count4++;
                        }
                        String text13 = new String(chars4, 0, count4);
                        throw new LuaError(100, errorName, text13);
                    }
                }
                // Reached when args is empty or args[0] is not a LuaTable; code 101 marks a
                // missing or wrong argument.
                String text3 = KeyTable.decodeMessage("",
                        (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff7e4));
                throw new LuaError(101, errorName, text3);
            }
            // With KonyMain.zy below 14 a message is logged and the empty table is returned.
            AppLogger logger1 = KonyApplication.yg();
            String tag = LOG_TAG;
            short key1 = (short) (SeedProvider.getSeed() ^ 0x4ee9);
            int[] chars = new int[64];
            CodePointIterator iterator = new CodePointIterator("");
            int count = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.next();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                chars[count] = decoder.fromValue(key1 + key1 + key1 + count + decoder.toValue(codePoint));
                count++;
            }
            logger1.log(0, tag, new String(chars, 0, count));
            return events;
        } catch (Throwable throwable) {
            // Any throwable, LuaError included, is passed on unchanged through sneakyThrow.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable, checked or not, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and T is erased, so no check happens at run time and the
        // original throwable leaves the method as it is; callers write "throw sneakyThrow(t)" so
        // the compiler sees every path end in a throw.
        throw (T) thrown;
    }
}
