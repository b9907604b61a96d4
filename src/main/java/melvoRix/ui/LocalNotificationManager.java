/*
 * Manages local notifications for a script runtime. createNotification checks a script table,
 * saves the record in LocalNotificationStore, and has scheduleNotification set an AlarmManager
 * alarm whose broadcast PendingIntent carries the notification's fields as extras.
 * cancelNotifications finds records by id, deletes them and cancels the matching alarm, and
 * listNotifications returns the stored records. When a notification is opened, handleNotification
 * turns the intent's string extras into a LuaTable and sends it to the online callback, or to the
 * offline callback, parking it until setCallbacks supplies one. All state is static and shared
 * across calls: the callbacks, the parked table with its flag, and the request-code counter.
 */
package melvoRix.ui;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.Function;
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
import java.util.Vector;

/**
 * Every member is static, so the callbacks, the parked table and the request-code counter are
 * shared by all callers in the process.
 */
public class LocalNotificationManager {

	/**
	 * Keys read from the script's notification table in createNotification; the keys used for
	 * intent extras are built separately inside scheduleNotification and cancelNotifications.
	 */
	private static final String	TITLE_KEY				= "title";
	private static final String	DATE_TIME_KEY			= "dateTime";
	private static final String	MESSAGE_KEY				= "message";
	private static final String	EMPTY					= "";
	private static final String	OFFLINE_CALLBACK_KEY	= "offlinenotification";
	private static final String	ONLINE_CALLBACK_KEY		= "onlinenotification";
	private static final String	CATEGORY_ID_KEY			= "categoryId";
	/**
	 * Optional nested table whose priority, visibility, vibrate and backgroundColor entries are
	 * passed through to scheduleNotification.
	 */
	private static final String PSP_CONFIG_KEY          = "pspConfig";
	private static final String PRIORITY_KEY            = "priority";
	private static final String VISIBILITY_KEY          = "visibility";
	private static final String BACKGROUND_COLOR_KEY    = "backgroundColor";
	private static final String VIBRATE_KEY			    = "vibrate";
	/**
	 * Key checked in dispatchNotification to find which stored record a delivered table belongs
	 * to.
	 */
	private static final String NOTIFICATION_ID_KEY			= "notificationId";
	private static final String ALARM_ID_KEY			= "alarmid";
	/**
	 * setCallbacks assigns these from the script table before it checks their type, so they keep
	 * whatever the table held even when setCallbacks then returns 1401.
	 */
	private static Object		onlineCallback;
	private static Object		offlineCallback;
	/**
	 * Holds at most one offline table; a second call to registerOfflineTable before a callback
	 * exists replaces the first.
	 */
	private static LuaTable		pendingTable;
	/**
	 * Last request code handed out by nextSequence; it starts at 0, so the first code issued is 1.
	 */
	private static int			notificationCounter;
	private static final String TAG						= "KonyLocalNotificationManager";

	/**
	 * True while pendingTable holds a table that no offline callback has received yet.
	 */
	private static boolean hasPendingTable = false;
	/**
	 * Delivers an opened notification straight to the offline callback if one is registered,
	 * otherwise parks it for setCallbacks to flush later.
	 */
	public static void registerOfflineTable(LuaTable tab) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		
		if (offlineCallback != null) {
			dispatchNotification(tab, offlineCallback);
			hasPendingTable = false;
		}
		else {
			pendingTable = tab;
			hasPendingTable = true;
		}
	}

	/**
	 * Removes the stored record before delivering the table, so a delivered notification no longer
	 * appears in listNotifications. A notificationId that is not a String fails the cast with
	 * ClassCastException before anything is sent.
	 */
	public static void dispatchNotification(LuaTable tab, Object callback) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if(tab.getTable(NOTIFICATION_ID_KEY)!=LuaNil.nil){
			String notificationId=(String)tab.getTable(NOTIFICATION_ID_KEY);
			LocalNotificationStore store = new LocalNotificationStore();
			store.deleteNotification(notificationId);
			store.close();
		}
		if(callback != null){
			// The callback and table travel in a Message (what = 7, obj = callback, "key0" =
			// table, optional "key1" = actionId) passed to KonyMain.wg().sendMessage, so the
			// callback is not invoked on this call's stack.
			Message msg = Message.obtain();
			msg.what = 7;
			msg.obj = callback;
			Bundle bundle = new Bundle(1);
			bundle.putSerializable("key0", tab);
			// actionId is added only when the table has one; a non-string actionId fails the
			// String cast.
			if(tab.getTable("actionId") != LuaNil.nil) {
				bundle.putSerializable("key1", (String)tab.getTable("actionId"));
			}
			msg.setData(bundle);
			KonyMain.wg().sendMessage(msg);
		} else {
			KonyApplication.yg().log(0, TAG,
					"LocalNotification callback not set");
		}
	}

	/**
	 * Used when the app is running; if setCallbacks has not set onlineCallback,
	 * dispatchNotification only logs and the table is dropped.
	 */
	public static void dispatchPending(LuaTable tab) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		dispatchNotification(tab, onlineCallback);
	}

	/** The activity's state as the notifications see it (2 once it is paused). */
	private static int appState;

	public static void setAppState(int state) {
		appState = state;
	}

	/** The notification's extras as two arrays: [String[] keys, String[] values]. */
	public static java.util.ArrayList extractPayload(Intent intent) {
		// Only String-valued extras are kept; ints and booleans such as the priority, visibility
		// and vibrate extras put in scheduleNotification are dropped here.
		Bundle extras = intent.getExtras();
		java.util.ArrayList<String> keys = new java.util.ArrayList<>();
		java.util.ArrayList<String> values = new java.util.ArrayList<>();
		if (extras != null) {
			// keys and values are filled in step, so keys.get(i) always pairs with values.get(i)
			// and both arrays end up the same length.
			for (String key : extras.keySet()) {
				Object value = extras.get(key);
				if (value instanceof String) {
					keys.add(key);
					values.add((String) value);
				}
			}
		}
		// Returned as a raw two-element list so callers must cast: index 0 holds the key array and
		// index 1 the value array. A null extras bundle gives two empty arrays.
		java.util.ArrayList list = new java.util.ArrayList(2);
		list.add(keys.toArray(new String[0]));
		list.add(values.toArray(new String[0]));
		return list;
	}

	/**
	 * A notification the user opened: mode 1 (the app is up) hands its extras to the online
	 * callback at once; otherwise they go to the offline callback, or wait until it is set.
	 */
	public static void handleNotification(Intent intent, int mode) {
		java.util.ArrayList payload = extractPayload(intent);
		String[] keys = (String[]) payload.get(0);
		String[] values = (String[]) payload.get(1);
		// Each extra becomes a string-keyed entry, so the callbacks see the same keys the intent
		// carried.
		LuaTable table = new LuaTable();
		for (int i = 0; i < keys.length; i++) {
			table.setTable(keys[i], values[i]);
		}
		try {
			// Only mode 1 goes to the online callback; any other value, including 0 or negative,
			// takes the offline path.
			if (mode == 1) {
				dispatchPending(table);
			} else {
				registerOfflineTable(table);
			}
		} catch (ReflectiveOperationException e) {
			// rethrow throws e itself, so callers see the original checked exception even though
			// this method declares none; the outer throw is never reached.
			throw LocalNotificationManager.<RuntimeException>rethrow(e);
		}
	}

	/**
	 * Cancels stored notifications by id. arguments[0] must be a LuaTable whose list part holds
	 * String ids. Errors: missing arguments give LuaError 101, a non-table 100, an empty list 100,
	 * and a non-string element 102, raised only after earlier elements were already cancelled. Ids
	 * with no stored record are skipped without error.
	 */
	@SuppressWarnings("deprecation")
	public static void cancelNotifications(Object[] arguments) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// Every Throwable, including one unwrapped from a reflective call, is passed to rethrow
		// unchanged, so checked exceptions escape the declared list.
		try {
			// Each loop of this shape maps every code point read from CodePointReader to another
			// character of the same CharAlphabet, at an index shifted by a key, an optional step
			// and its position, then turns the filled prefix into a String. The int array's size
			// bounds the length.
			short msgKey = (short) (KeySeed.get() ^ 0x574e);
			short msgStep = (short) (KeySeed.get() ^ 0x7dd1);
			int[] msgChars = new int[64];
			CodePointReader msgReader = new CodePointReader("");
			int msgLength = 0;
			while (msgReader.hasNext()) {
				int codePoint = msgReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				msgChars[msgLength] = alphabet.charAt(msgKey + msgLength + alphabet.indexOf(codePoint) + msgStep);
				msgLength++;
			}
			// errMsgStr becomes the LuaError message for both the empty-list and the
			// missing-argument cases.
			String errMsgStr = new String(msgChars, 0, msgLength);
			// errorType is the second LuaError argument on every error path here, and methodName
			// is the tag for every log call.
			String errorType = StringCipher.decode("", (short) (MaskSeed.get() ^ 0x7ee2));
			String methodName = StringCipher.decrypt("", (short) (SaltSeed.get() ^ 0x7f08));
			// A null or empty arguments array goes to the final else branch (101); entries after
			// the first are ignored.
			if (arguments != null && arguments.length >= 1) {
				boolean isTable = arguments[0] instanceof LuaTable;
				// invalidTypeMsg is built before the type test because both the non-table path and
				// the non-string-element path log it.
				short typeKey = (short) (ShiftSeed.get() ^ 0x37a1);
				int[] typeChars = new int[53];
				CodePointReader typeReader = new CodePointReader("");
				int typeLength = 0;
				while (typeReader.hasNext()) {
					int codePoint = typeReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					typeChars[typeLength] = alphabet.charAt(typeKey + typeKey + typeKey + typeLength + alphabet.indexOf(codePoint));
					typeLength++;
				}
				String invalidTypeMsg = new String(typeChars, 0, typeLength);

				if (!isTable) {

					KonyApplication.yg().log(1, methodName, invalidTypeMsg);
					throw new LuaError(100, errorType, StringCipher.decrypt("", (short) (KeySeed.get() ^ 0x43b4)));
				}

				// When KonyMain.vy and Build.VERSION.SDK_INT are both at least 33 and the
				// permission check fails, the method returns without cancelling anything and
				// without an error.
				if (KonyMain.vy >= 33 && Build.VERSION.SDK_INT >= 33 && !checkNotificationPermission()) {
					return;
				}

				LuaTable notificationIds = (LuaTable) arguments[0];

				// Only notificationIds.list is read, so ids stored under non-numeric keys are not
				// seen.
				if (notificationIds.list.size() != 0) {
					for (int x = 0; x < notificationIds.list.size(); x++) {

						if (notificationIds.list.get(x) != null && notificationIds.list.get(x) instanceof String) {
							String notificationId = (String) notificationIds.list.get(x);
							// A new store is opened for each id in the list.
							LocalNotificationStore store = new LocalNotificationStore();
							String ar[] = store.getNotification(notificationId);

							// A found record supplies ar[0], ar[1] and ar[2] as extras and ar[5]
							// as the alarm's request code. The record is deleted before the alarm
							// lookup, so a later failure still leaves it removed.
							if (ar != null) {
								store.deleteNotification(notificationId);
								store.close();
								// The intent names the receiver class explicitly; component,
								// action, package and request code must all match those used when
								// the alarm was set, or the lookup below finds nothing.
								final Intent intent = new Intent(KonyMain.getAppContext(),
										com.solvavo.notification.KonyLocalNotificationBroadcastReceiver.class);
								StringBuilder action = new StringBuilder();
								Context appContext = KonyMain.getAppContext();
								// The action prefix is a String returned by a no-argument method
								// called reflectively on the app context.
								Class<?> contextClass = Class.forName(TextDecoder.decode("", (short) (XorSeed.get() ^ 0xfffff390)));
								Class[] noParams = new Class[0];
								Object[] noArgs = new Object[0];
								short getterKey = (short) (KeySeed.get() ^ 0x59cf);
								short getterStep = (short) (KeySeed.get() ^ 0x7270);
								int[] getterChars = new int[14];
								CodePointReader getterReader = new CodePointReader("");
								int getterLength = 0;
								while (getterReader.hasNext()) {
									int codePoint = getterReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									getterChars[getterLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (getterKey + getterLength) - getterStep);
									getterLength++;
								}
								Method getter = contextClass.getMethod(new String(getterChars, 0, getterLength), noParams);
								Object prefix;
								try {
									getter.setAccessible(true);
									prefix = getter.invoke(appContext, noArgs);
								} catch (InvocationTargetException e) {
									// Unwrapping InvocationTargetException makes the caller see
									// the target method's own exception instead of the reflection
									// wrapper.
									throw e.getCause();
								}
								StringBuilder actionPrefix = action.append((String) prefix);
								short suffixKey = (short) (MaskSeed.get() ^ 0x4174);
								short suffixStep = (short) (MaskSeed.get() ^ 0x7ee7);
								int[] suffixChars = new int[19];
								CodePointReader suffixReader = new CodePointReader("");
								int suffixLength = 0;
								while (suffixReader.hasNext()) {
									int codePoint = suffixReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									suffixChars[suffixLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (suffixKey + suffixLength) + suffixStep);
									suffixLength++;
								}
								// Action = prefix + built suffix; a different suffix here than at
								// scheduling time would make the PendingIntent lookup miss.
								intent.setAction(actionPrefix.append(new String(suffixChars, 0, suffixLength)).toString());
								// Extras are not part of PendingIntent matching, so these fields
								// do not affect which alarm is found.
								Bundle info = new Bundle();
								short idKey = (short) (SaltSeed.get() ^ 0x2ea8);
								int[] idChars = new int[14];
								CodePointReader idReader = new CodePointReader("");
								int idLength = 0;
								while (idReader.hasNext()) {
									int codePoint = idReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									idChars[idLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (StringCipher.keyTable[idLength % StringCipher.keyTable.length] ^ idKey + idLength));
									idLength++;
								}
								info.putString(new String(idChars, 0, idLength), notificationId);
								info.putString(StringScrambler.decode("", (short) (XorSeed.get() ^ 0xffffc759),
										(short) (XorSeed.get() ^ 0xffffa1e6)), ar[0]);
								short firstFieldKey = (short) (OffsetSeed.get() ^ 0xffffb4a8);
								short firstFieldStep = (short) (OffsetSeed.get() ^ 0xffff96b8);
								int[] firstFieldChars = new int[5];
								CodePointReader firstFieldReader = new CodePointReader("");
								int firstFieldLength = 0;
								while (firstFieldReader.hasNext()) {
									int codePoint = firstFieldReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									firstFieldChars[firstFieldLength] = alphabet.charAt(firstFieldKey + firstFieldLength + alphabet.indexOf(codePoint) - firstFieldStep);
									firstFieldLength++;
								}
								info.putString(new String(firstFieldChars, 0, firstFieldLength), ar[1]);
								String secondField = ar[2];
								short secondFieldKey = (short) (MixSeed.get() ^ 0xffffc08b);
								int[] secondFieldChars = new int[10];
								CodePointReader secondFieldReader = new CodePointReader("");
								int secondFieldLength = 0;
								while (secondFieldReader.hasNext()) {
									int codePoint = secondFieldReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									secondFieldChars[secondFieldLength] = alphabet.charAt(secondFieldKey + secondFieldKey + secondFieldLength + alphabet.indexOf(codePoint));
									secondFieldLength++;
								}
								info.putString(new String(secondFieldChars, 0, secondFieldLength), secondField);
								intent.putExtras(info);

								// Integer.parseInt throws NumberFormatException on a non-numeric
								// ar[5], after the record was already deleted.
								int alarmId = Integer.parseInt(ar[5]);
								Context packageContext = KonyMain.getAppContext();
								Class<?> packageOwner = Class.forName(TextMask.decode("", (short) (StepSeed.get() ^ 0xffffc277)));
								Class[] packageParams = new Class[0];
								Object[] packageArgs = new Object[0];
								short packageKey = (short) (XorSeed.get() ^ 0xffffee8b);
								short packageStep = (short) (XorSeed.get() ^ 0xffffa335);
								int[] packageChars = new int[14];
								CodePointReader packageReader = new CodePointReader("");
								int packageLength = 0;
								while (packageReader.hasNext()) {
									int codePoint = packageReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									int index = alphabet.indexOf(codePoint);
									packageChars[packageLength] = alphabet.charAt((StringCipher.keyTable[packageLength % StringCipher.keyTable.length] ^ packageKey + packageKey + packageLength * packageStep) + index);
									packageLength++;
								}
								Method packageGetter = packageOwner.getMethod(new String(packageChars, 0, packageLength), packageParams);
								Object packName;
								try {
									packageGetter.setAccessible(true);
									packName = packageGetter.invoke(packageContext, packageArgs);
								} catch (InvocationTargetException e) {
									throw e.getCause();
								}
								// The package is part of intent matching, so it must equal the one
								// set when the alarm was scheduled.
								intent.setPackage((String) packName);
								// FLAG_NO_CREATE returns null instead of creating a PendingIntent
								// when none matches, so cancelling never creates one.
								// FLAG_IMMUTABLE keeps the call valid on platforms that require a
								// mutability flag.
								PendingIntent pi = PendingIntent.getBroadcast(KonyMain.getAppContext(), alarmId,
										intent, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
								// With no matching PendingIntent no alarm is cancelled, but the
								// record is still gone and the completion message is still logged.
								if (pi != null) {
									Context serviceContext = KonyMain.getAppContext();
									short serviceKey = (short) (KeySeed.get() ^ 0x3be5);
									short serviceStep = (short) (KeySeed.get() ^ 0x3fba);
									int[] serviceChars = new int[5];
									CodePointReader serviceReader = new CodePointReader("");
									int serviceLength = 0;
									while (serviceReader.hasNext()) {
										int codePoint = serviceReader.next();
										CharAlphabet alphabet = CharAlphabet.of(codePoint);
										serviceChars[serviceLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (StringCipher.keyTable[serviceLength % StringCipher.keyTable.length] ^ serviceLength * serviceStep + serviceKey));
										serviceLength++;
									}
									String serviceName = new String(serviceChars, 0, serviceLength);
									// The system service is fetched reflectively through a
									// one-parameter method, with its parameter class and the
									// service name built at run time.
									Class<?> serviceOwner = Class.forName(StringCipher.unmask("", (short) (MaskSeed.get() ^ 0x605b)));
									Class[] serviceParams = new Class[1];
									short paramKey = (short) (KeySeed.get() ^ 0x3c83);
									short paramStep = (short) (KeySeed.get() ^ 0x50ff);
									int[] paramChars = new int[16];
									CodePointReader paramReader = new CodePointReader("");
									int paramLength = 0;
									while (paramReader.hasNext()) {
										int codePoint = paramReader.next();
										CharAlphabet alphabet = CharAlphabet.of(codePoint);
										paramChars[paramLength] = alphabet.charAt((paramLength * paramStep ^ paramKey) + alphabet.indexOf(codePoint));
										paramLength++;
									}
									serviceParams[0] = Class.forName(new String(paramChars, 0, paramLength));
									Object[] serviceArgs = {serviceName};
									short lookupKey = (short) (StepSeed.get() ^ 0xffff91b5);
									int[] lookupChars = new int[16];
									CodePointReader lookupReader = new CodePointReader("");
									int lookupLength = 0;
									while (lookupReader.hasNext()) {
										int codePoint = lookupReader.next();
										CharAlphabet alphabet = CharAlphabet.of(codePoint);
										int index = alphabet.indexOf(codePoint);
										lookupChars[lookupLength] = alphabet.charAt((StringCipher.keyTable[lookupLength % StringCipher.keyTable.length] ^ lookupKey + lookupKey + lookupLength) + index);
										lookupLength++;
									}
									Method serviceGetter = serviceOwner.getMethod(new String(lookupChars, 0, lookupLength), serviceParams);
									Object service;
									try {
										serviceGetter.setAccessible(true);
										service = serviceGetter.invoke(serviceContext, serviceArgs);
									} catch (InvocationTargetException e) {
										throw e.getCause();
									}
									// A different service object here fails the AlarmManager cast
									// with ClassCastException; cancel removes every alarm whose
									// intent matches pi.
									AlarmManager am = (AlarmManager) service;
									am.cancel(pi);
								}
								// One completion log line is written for each id that had a stored
								// record.
								KonyLogger logger = KonyApplication.yg();
								short doneKey = (short) (MaskSeed.get() ^ 0x8a4);
								int[] doneChars = new int[36];
								CodePointReader doneReader = new CodePointReader("");
								int doneLength = 0;
								while (doneReader.hasNext()) {
									int codePoint = doneReader.next();
									CharAlphabet alphabet = CharAlphabet.of(codePoint);
									doneChars[doneLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (doneKey + doneLength));
									doneLength++;
								}
								logger.log(1, methodName, new String(doneChars, 0, doneLength));
							}
						} else {
							KonyApplication.yg().log(1, methodName, invalidTypeMsg);
							throw new LuaError(102, errorType, StringMask.decode("",
									(short) (ShiftSeed.get() ^ 0x4575), (short) (ShiftSeed.get() ^ 0x4390)));
						}
					}
					// Returns only after every element has been processed; any invalid element
					// stops the loop with an exception instead.
					return;
				}
				// An empty id list is rejected
				KonyLogger logger = KonyApplication.yg();
				short emptyKey = (short) (XorSeed.get() ^ 0xffffe48e);
				int[] emptyChars = new int[64];
				CodePointReader emptyReader = new CodePointReader("");
				int emptyLength = 0;
				while (emptyReader.hasNext()) {
					int codePoint = emptyReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					emptyChars[emptyLength] = alphabet.charAt(emptyKey + emptyLength + alphabet.indexOf(codePoint));
					emptyLength++;
				}
				logger.log(1, methodName, new String(emptyChars, 0, emptyLength));
				throw new LuaError(100, errorType, errMsgStr);
			} else {
				// Covers a null arguments array and a zero-length one.
				KonyLogger logger = KonyApplication.yg();
				short argsKey = (short) (OffsetSeed.get() ^ 0xfffffa0b);
				int[] argsChars = new int[59];
				CodePointReader argsReader = new CodePointReader("");
				int argsLength = 0;
				while (argsReader.hasNext()) {
					int codePoint = argsReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					argsChars[argsLength] = alphabet.charAt(argsKey + argsKey + argsKey + argsLength + alphabet.indexOf(codePoint));
					argsLength++;
				}
				logger.log(1, methodName, new String(argsChars, 0, argsLength));
				throw new LuaError(101, errorType, errMsgStr);
			}
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}

	/**
	 * Creates and schedules a notification from arguments[0]. Checks run in order: argument count
	 * (101), table type (100), notification permission (silent return), then id, message and title
	 * must all be Strings (100). Duplicate ids give 101; a bad date or a non-string
	 * backgroundColor gives 102.
	 */
	public static void createNotification(Object[] arguments) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
                if (arguments == null || arguments.length < 1) {
			String invalidArgmnts = " EXIT kony.localnotifications.create invalid no args";
			KonyApplication.yg().log(1, TAG, invalidArgmnts);
			throw new LuaError(101, "Error", "Invalid number of arguments for kony.localnotifications.create()");
		}
		if (!(arguments[0] instanceof LuaTable)) {
			String invalidArgmnts = " EXIT kony.localnotifications.create invalid args";
			KonyApplication.yg().log(1, TAG, invalidArgmnts);
			throw new LuaError(100, "Error", "Invalid type of arguments for kony.localnotifications.create()");
		}
		if (KonyMain.vy >= 33 && Build.VERSION.SDK_INT >= 33 && !checkNotificationPermission()) {
			return;
		}
		LuaTable notification = (LuaTable) arguments[0];
		Object notificationId = notification.getTable("");
		Object dateTime = notification.getTable(DATE_TIME_KEY);
		Object message = notification.getTable(MESSAGE_KEY);
		Object title = notification.getTable(TITLE_KEY);
		Object categoryId = notification.getTable(CATEGORY_ID_KEY);
		Object pspConfig = notification.getTable(PSP_CONFIG_KEY);

		// timeInMillis stays 0 only if no branch below sets it; scheduleDate and scheduleFormat
		// stay null when no dateTime table is given, and the null format is what gets stored.
		long timeInMillis = 0;
		String scheduleDate = null;
		String scheduleFormat = null;
		if (notificationId instanceof String && message instanceof String && title instanceof String) {

			// dateTime has three cases: a table with String date and format is parsed; nil means
			// now; any other value is rejected with 102.
			if (dateTime instanceof LuaTable) {
				LuaTable datetab = (LuaTable) dateTime;
				Object d = datetab.getTable("date");
				Object f = datetab.getTable("format");
				
				if (d instanceof String && f instanceof String) {
					scheduleDate = (String) d;
					scheduleFormat = (String) f;
					// SimpleDateFormat uses the default time zone and locale, and an invalid
					// pattern throws IllegalArgumentException, which is not caught here. Example:
					// format "HH:mm" with date "10:30" in a UTC zone gives 37,800,000 ms, a time
					// near the epoch; AlarmManager fires alarms set in the past immediately.
					DateFormat formatter = new SimpleDateFormat(scheduleFormat);
					Date date = null;
					try {
						date = formatter.parse(scheduleDate);
						timeInMillis = date.getTime();
					} catch (ParseException e) {
						KonyApplication.yg().log(1, TAG, " EXIT kony.localnotifications.create via date input parse exception");
						throw new LuaError(102, "Error", "Invalid date input for kony.localnotifications.create()");
					}
				} else {
					String invalidDate = " EXIT kony.localnotifications.create invalid date  args";
					KonyApplication.yg().log(1, TAG, invalidDate);
					throw new LuaError(102, "Error", "Invalid date input for kony.localnotifications.create()");
				}
			} else if (dateTime != LuaNil.nil) {
				String invalidDate = " EXIT kony.localnotifications.create via invalid date input";
				KonyApplication.yg().log(1, TAG, invalidDate);
				throw new LuaError(102, "Error", "Invalid date input for kony.localnotifications.create()");
			} else {
				//Add notification for date now
				Calendar calendar = Calendar.getInstance();
				timeInMillis = calendar.getTimeInMillis();
			}
			
			// A missing or non-string category becomes null, so scheduleNotification adds no
			// category extra.
			if (categoryId == LuaNil.nil || !(categoryId instanceof String)) {
				categoryId = null;
			}

			LocalNotificationStore store = new LocalNotificationStore();
			String ar[] = store.getNotification((String) notificationId);
			// An existing record with the same id is rejected with 101 before anything is
			// overwritten or scheduled.
			if (ar != null) {
				String ge = " EXIT kony.localnotifications.create via exception notification id already exist";
				KonyApplication.yg().log(1, TAG, ge);
				throw new LuaError(101, "Error", "notification id already exist");
			}
			
			Object priority = null;
			Object visibility = null;
			Object backgroundColor = null;
			Object vibrate = null;
			// pspConfig is optional; each nil entry becomes null so scheduleNotification skips
			// that extra. Only backgroundColor is type-checked here; priority, visibility and
			// vibrate are converted later.
			if(pspConfig instanceof LuaTable){
				LuaTable psptab = (LuaTable)pspConfig;
				priority = psptab.getTable(PRIORITY_KEY);
				priority = (priority==LuaNil.nil)?null:priority;
				visibility = psptab.getTable(VISIBILITY_KEY);
				visibility = (visibility==LuaNil.nil)?null:visibility;
				vibrate = psptab.getTable(VIBRATE_KEY);
				vibrate = (vibrate==LuaNil.nil)?null:vibrate;
				backgroundColor = psptab.getTable(BACKGROUND_COLOR_KEY);
				backgroundColor = (backgroundColor==LuaNil.nil)?null:backgroundColor;
				if(backgroundColor != null && !(backgroundColor instanceof String)){
				    String invalidBackgroundColor = " EXIT kony.localnotifications.create via invalid args fro background colour";
					KonyApplication.yg().log(1, TAG, invalidBackgroundColor);
					throw new LuaError(102, "Error", "Invalid backgroundColor input for kony.localnotifications.create()");
				}
			}
			// The sequence number is both stored with the record and used as the PendingIntent
			// request code. With the default maximum of 1, every call gets code 1, so scheduling
			// replaces any alarm still pending under that code.
			int sequence = nextSequence(KonyMain.getAppContext());
			// The record is saved before the alarm is set, so an exception from
			// scheduleNotification leaves it stored with no alarm.
			store.saveNotification(notificationId, message, title, categoryId, timeInMillis, scheduleFormat, sequence, priority, visibility, backgroundColor, vibrate);
			store.close();
			scheduleNotification((String) notificationId, (String) message, (String) title, categoryId, timeInMillis, sequence, priority, visibility, backgroundColor, vibrate);
		} else {
			String invalidArgmnts = " EXIT kony.localnotifications.create invalid  type of notificationid arg";
			KonyApplication.yg().log(1, TAG, invalidArgmnts);
			throw new LuaError(100, "Error", "Invalid type of arguments for kony.localnotifications.create()");
		}
		// Logged only on the success path; every failure above throws or returns before reaching
		// it.
		KonyApplication.yg().log(1, TAG, " EXIT kony.localnotifications.create ");
	}

	/**
	 * True only when PermissionManager.checkGroupOrRequest for group 8192 returns 50002. A
	 * LuaError from that call is logged and counts as denied, which makes the calling methods
	 * return without doing their work.
	 */
	private static Boolean checkNotificationPermission() {
		try {
			Boolean isAllowed = PermissionManager.checkGroupOrRequest(8192, "Permission Denied for notifications") == 50002;
			return isAllowed;
		} catch (LuaError e) {
			KonyApplication.yg().log(0, TAG, e.getMessage());
			return false;
		}
	}

	/**
	 * Returns null when permission is denied on API 33 and above. Otherwise it returns a
	 * one-element array holding the store's table, or an empty Vector when the store gives null or
	 * an empty table.
	 */
	public static Object[] listNotifications()
			throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		Object[] res = null;
		if (KonyMain.vy >= 33 && Build.VERSION.SDK_INT >= 33 && !checkNotificationPermission()) {
			return null;
		}
		LocalNotificationStore store = new LocalNotificationStore();
		LuaTable notificationList = store.getNotifications();
		if (notificationList != null && notificationList.size() > 0) {
			res = new Object[] { notificationList };
			return res;
		} else {
		    res = new Object[] { new Vector() };
            return res;
		}
	}

	/**
	 * Registers the online and offline callbacks from arguments[0]. It returns 1400 when the
	 * argument count is not exactly 1, 1401 for a non-table or when either callback is not a
	 * Function, and 0 on success or when notification permission is denied on API 33 and above.
	 */
	@SuppressWarnings("deprecation")
	public static int setCallbacks(Object[] arguments) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		if (arguments == null || arguments.length != 1) {
			return 1400;
		}
		Object callbackTable = arguments[0];
		if (callbackTable == null || !(callbackTable instanceof LuaTable)) {
		    return 1401;
		}
		if (KonyMain.vy >= 33 && Build.VERSION.SDK_INT >= 33 && !checkNotificationPermission()) {
			return 0;
		}
		LuaTable tab = (LuaTable) arguments[0];
		onlineCallback = tab.getTable(ONLINE_CALLBACK_KEY);
		offlineCallback = tab.getTable(OFFLINE_CALLBACK_KEY);
		if(onlineCallback == null || !(onlineCallback instanceof Function) || offlineCallback == null
		        || !(offlineCallback instanceof Function)) {

			return 1401;
		}
	
		// Flushes a notification that was opened before the script registered callbacks, so it
		// reaches the offline callback exactly once and the flag is cleared.
		if(hasPendingTable && offlineCallback != null){
			dispatchNotification(pendingTable, offlineCallback);
			hasPendingTable = false;
		}
		return 0;
	}

	/**
	 * Builds a broadcast intent for the receiver with a run-time action and package and the
	 * notification fields as extras. It then sets a one-shot RTC_WAKEUP alarm at timeInMillis
	 * using request code sequenceNo. Any Throwable is rethrown unchanged by rethrow.
	 */
	public static void scheduleNotification(String notificationId, String message, String title, Object categoryId, long timeInMillis, int sequenceNo, Object priority, Object visibility, Object backgroundColor, Object vibrate) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException{
		try {
			final Intent intent = new Intent(KonyMain.getAppContext(), com.solvavo.notification.KonyLocalNotificationBroadcastReceiver.class);
			StringBuilder action = new StringBuilder();
			Context appContext = KonyMain.getAppContext();
			Class<?> contextClass = Class.forName(CharDecoder.decode("", (short) (MaskSeed.get() ^ 0x5327),
					(short) (MaskSeed.get() ^ 0x45d)));
			Class[] noParams = new Class[0];
			Object[] noArgs = new Object[0];
			short getterKey = (short) (MixSeed.get() ^ 0xffffe58b);
			short getterStep = (short) (MixSeed.get() ^ 0xfffff65d);
			int[] getterChars = new int[14];
			CodePointReader getterReader = new CodePointReader("");
			int getterLength = 0;
			while (getterReader.hasNext()) {
				int codePoint = getterReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				getterChars[getterLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (StringCipher.keyTable[getterLength % StringCipher.keyTable.length] ^ getterLength * getterStep + getterKey));
				getterLength++;
			}
			Method getter = contextClass.getMethod(new String(getterChars, 0, getterLength), noParams);
			Object prefix;
			try {
				getter.setAccessible(true);
				prefix = getter.invoke(appContext, noArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Action = context-derived prefix + built suffix; cancelNotifications must produce an
			// equal action to find this alarm again.
			StringBuilder actionPrefix = action.append((String) prefix);
			short suffixKey = (short) (StepSeed.get() ^ 0xffff9499);
			int[] suffixChars = new int[19];
			CodePointReader suffixReader = new CodePointReader("");
			int suffixLength = 0;
			while (suffixReader.hasNext()) {
				int codePoint = suffixReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				suffixChars[suffixLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (suffixKey + suffixKey + suffixKey + suffixLength));
				suffixLength++;
			}
			intent.setAction(actionPrefix.append(new String(suffixChars, 0, suffixLength)).toString());
			Bundle info = new Bundle();
			short idKey = (short) (XorSeed.get() ^ 0xffff9f39);
			short idStep = (short) (XorSeed.get() ^ 0xfffff0d5);
			int[] idChars = new int[14];
			CodePointReader idReader = new CodePointReader("");
			int idLength = 0;
			while (idReader.hasNext()) {
				int codePoint = idReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				idChars[idLength] = alphabet.charAt((idLength * idStep ^ idKey) + alphabet.indexOf(codePoint));
				idLength++;
			}
			// The id, message and title extras are always present; the remaining extras are added
			// only when their value is non-null.
			info.putString(new String(idChars, 0, idLength), notificationId);
			short messageKey = (short) (StepSeed.get() ^ 0xffff97cf);
			int[] messageChars = new int[7];
			CodePointReader messageReader = new CodePointReader("");
			int messageLength = 0;
			while (messageReader.hasNext()) {
				int codePoint = messageReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				int index = alphabet.indexOf(codePoint);
				messageChars[messageLength] = alphabet.charAt((StringCipher.keyTable[messageLength % StringCipher.keyTable.length] ^ messageKey + messageKey + messageLength) + index);
				messageLength++;
			}
			info.putString(new String(messageChars, 0, messageLength), message);
			info.putString(StringCipher.reveal("", (short) (MixSeed.get() ^ 0xffffe890)), title);
			// categoryId is non-null here only when createNotification found a String, so the cast
			// below holds for that caller.
			if(categoryId != null) {
				short categoryKey = (short) (MaskSeed.get() ^ 0x3b1f);
				short categoryStep = (short) (MaskSeed.get() ^ 0xd00);
				int[] categoryChars = new int[10];
				CodePointReader categoryReader = new CodePointReader("");
				int categoryLength = 0;
				while (categoryReader.hasNext()) {
					int codePoint = categoryReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					categoryChars[categoryLength] = alphabet.charAt(categoryKey + categoryLength + alphabet.indexOf(codePoint) + categoryStep);
					categoryLength++;
				}
			    info.putString(new String(categoryChars, 0, categoryLength), (String)categoryId);
			}

			// A non-null result from CommonUtil.Hg is cast to Double and truncated by intValue, so
			// 2.7 becomes 2; any other result type throws ClassCastException.
			Object priorityObj = CommonUtil.Hg(priority, 1);
			if(priorityObj != null){
			    int priorityValue = ((Double)priorityObj).intValue();
				short priorityKey = (short) (StepSeed.get() ^ 0xffffbc82);
				int[] priorityChars = new int[8];
				CodePointReader priorityReader = new CodePointReader("");
				int priorityLength = 0;
				while (priorityReader.hasNext()) {
					int codePoint = priorityReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					priorityChars[priorityLength] = alphabet.charAt(priorityKey + priorityLength + alphabet.indexOf(codePoint));
					priorityLength++;
				}
			    info.putInt(new String(priorityChars, 0, priorityLength), priorityValue);
			}
			Object visibilityObj = CommonUtil.Hg(visibility, 1);
	        if(visibilityObj != null){
	            int visibilityValue = ((Double)visibilityObj).intValue();
				short visibilityKey = (short) (MixSeed.get() ^ 0xffff934f);
				int[] visibilityChars = new int[10];
				CodePointReader visibilityReader = new CodePointReader("");
				int visibilityLength = 0;
				while (visibilityReader.hasNext()) {
					int codePoint = visibilityReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					visibilityChars[visibilityLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (visibilityKey + visibilityKey + visibilityLength));
					visibilityLength++;
				}
	            info.putInt(new String(visibilityChars, 0, visibilityLength), visibilityValue);
	        }
	        // The backgroundColor result is cast to String, so a non-string result throws
	        // ClassCastException.
	        Object backgroundColorObj = CommonUtil.Hg(backgroundColor, 2);
	        if(backgroundColorObj != null){
				short colorKey = (short) (KeySeed.get() ^ 0x6333);
				int[] colorChars = new int[15];
				CodePointReader colorReader = new CodePointReader("");
				int colorLength = 0;
				while (colorReader.hasNext()) {
					int codePoint = colorReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					colorChars[colorLength] = alphabet.charAt(colorKey + colorKey + colorKey + colorLength + alphabet.indexOf(codePoint));
					colorLength++;
				}
	            info.putString(new String(colorChars, 0, colorLength), (String)backgroundColorObj);
	        }
	        // Both null and LuaNil.nil skip the extra; otherwise the CommonUtil.wg result must be
	        // a Boolean or the cast fails.
	        if(vibrate != null && vibrate != LuaNil.nil){
	            boolean vibrateObj1 = (Boolean)CommonUtil.wg(vibrate);
				short vibrateKey = (short) (SaltSeed.get() ^ 0x7ac7);
				int[] vibrateChars = new int[7];
				CodePointReader vibrateReader = new CodePointReader("");
				int vibrateLength = 0;
				while (vibrateReader.hasNext()) {
					int codePoint = vibrateReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					vibrateChars[vibrateLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (vibrateKey ^ vibrateLength));
					vibrateLength++;
				}
	            info.putBoolean(new String(vibrateChars, 0, vibrateLength), vibrateObj1);
	        }
	        intent.putExtras(info);

			Context packageContext = KonyMain.getAppContext();
			Class<?> packageOwner = Class.forName(TextScrambler.decode("", (short) (XorSeed.get() ^ 0xffffc6c1),
					(short) (XorSeed.get() ^ 0xffffaca2)));
			Class[] packageParams = new Class[0];
			Object[] packageArgs = new Object[0];
			Method packageGetter = packageOwner.getMethod(StringUnmasker.decode("",
					(short) (MixSeed.get() ^ 0xfffff5fe), (short) (MixSeed.get() ^ 0xffff9aaa)), packageParams);
			Object packageName;
			try {
				packageGetter.setAccessible(true);
				packageName = packageGetter.invoke(packageContext, packageArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Setting the package is part of PendingIntent matching, so cancelNotifications must
			// set the same package.
			intent.setPackage((String) packageName);
			
	        // FLAG_UPDATE_CURRENT makes a matching existing PendingIntent take these new extras
	        // instead of keeping the old ones; FLAG_IMMUTABLE stops later senders from changing
	        // them.
	        PendingIntent alarmIntent = PendingIntent.getBroadcast(KonyMain.getAppContext(), sequenceNo, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);

			Context serviceContext = KonyMain.getAppContext();
			String serviceName = TextMask.unmask("", (short) (StepSeed.get() ^ 0xffff9ad3));
			Class<?> serviceOwner = Class.forName(StringScrambler.decode("",
					(short) (OffsetSeed.get() ^ 0xffffbd1c), (short) (OffsetSeed.get() ^ 0xffffaac5)));
			Class[] serviceParams = new Class[1];
			short paramKey = (short) (OffsetSeed.get() ^ 0xffffe07b);
			short paramStep = (short) (OffsetSeed.get() ^ 0xffffcba2);
			int[] paramChars = new int[16];
			CodePointReader paramReader = new CodePointReader("");
			int paramLength = 0;
			while (paramReader.hasNext()) {
				int codePoint = paramReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				paramChars[paramLength] = alphabet.charAt(paramKey + paramLength + alphabet.indexOf(codePoint) - paramStep);
				paramLength++;
			}
			serviceParams[0] = Class.forName(new String(paramChars, 0, paramLength));
			Object[] serviceArgs = {serviceName};
			Method serviceGetter = serviceOwner.getMethod(StringCipher.unscramble("", (short) (XorSeed.get() ^ 0xffffb8f2)),
					serviceParams);
			Object service;
			try {
				serviceGetter.setAccessible(true);
				service = serviceGetter.invoke(serviceContext, serviceArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Setting an alarm with a PendingIntent that matches a pending alarm first cancels
			// that alarm. RTC_WAKEUP uses wall-clock time and wakes the device, and set() may
			// deliver late on newer platforms.
			AlarmManager alarmManager = (AlarmManager) service;
			alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, alarmIntent);
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
	}
	
	// Reads the upper bound for alarm request codes from an app resource, capped at 50; defaults to 1.
    private static final int getMaxCount(Context ctx) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// There is no lower bound: a resource value of "0" or "-5" is returned as is, and
		// nextSequence then resets to 1 on every call. Example: "80" gives 50, "12" gives 12, and
		// "abc" leaves 1 because parseInt throws before the assignment.
		try {
			Class<?> contextClass = Class.forName(TextDecoder.decode("", (short) (MixSeed.get() ^ 0xffffab79)));
			Class[] noParams = new Class[0];
			Object[] noArgs = new Object[0];
			short nameKey = (short) (OffsetSeed.get() ^ 0xffff935c);
			short nameStep = (short) (OffsetSeed.get() ^ 0xffffc4fa);
			int[] nameChars = new int[14];
			CodePointReader nameReader = new CodePointReader("");
			int nameLength = 0;
			while (nameReader.hasNext()) {
				int codePoint = nameReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				nameChars[nameLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (nameKey + nameLength) - nameStep);
				nameLength++;
			}
			Method nameGetter = contextClass.getMethod(new String(nameChars, 0, nameLength), noParams);
			// 1 is the result when the resource is missing or unparsable.
			int maxValue = 1;
			Object name;
			try {
				nameGetter.setAccessible(true);
				name = nameGetter.invoke(ctx, noArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The package name is the third argument to getIdentifier, so the resource is looked
			// up in the app's own package.
			String packageName = (String) name;
			Class<?> resourcesOwner = Class.forName(StringUnmasker.decode("", (short) (KeySeed.get() ^ 0x7f99),
					(short) (KeySeed.get() ^ 0x19a2)));
			Class[] resourcesParams = new Class[0];
			Object[] resourcesArgs = new Object[0];
			short resourcesKey = (short) (StepSeed.get() ^ 0xffffdd6a);
			int[] resourcesChars = new int[12];
			CodePointReader resourcesReader = new CodePointReader("");
			int resourcesLength = 0;
			while (resourcesReader.hasNext()) {
				int codePoint = resourcesReader.next();
				CharAlphabet alphabet = CharAlphabet.of(codePoint);
				resourcesChars[resourcesLength] = alphabet.charAt(alphabet.indexOf(codePoint) - (StringCipher.keyTable[resourcesLength % StringCipher.keyTable.length] ^ resourcesKey + resourcesLength));
				resourcesLength++;
			}
			Method resourcesGetter = resourcesOwner.getMethod(new String(resourcesChars, 0, resourcesLength), resourcesParams);
			Object resourcesObj;
			try {
				resourcesGetter.setAccessible(true);
				resourcesObj = resourcesGetter.invoke(ctx, resourcesArgs);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			Resources resources = (Resources) resourcesObj;
			// getIdentifier returns 0 when no resource matches the name, type and package, which
			// skips the lookup and keeps maxValue at 1.
			int identifier = resources.getIdentifier(StringScrambler.decode("",
					(short) (KeySeed.get() ^ 0x22d7), (short) (KeySeed.get() ^ 0x1b89)),
					CharScrambler.decode(";;8.2*", (short) (MixSeed.get() ^ 0xffffa306), (short) (MixSeed.get() ^ 0xffff97a0)), packageName);
			if(identifier != 0)
			{
				short ownerKey = (short) (StepSeed.get() ^ 0xffffb2d3);
				int[] ownerChars = new int[23];
				CodePointReader ownerReader = new CodePointReader("");
				int ownerLength = 0;
				while (ownerReader.hasNext()) {
					int codePoint = ownerReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					ownerChars[ownerLength] = alphabet.charAt(ownerKey + ownerKey + ownerLength + alphabet.indexOf(codePoint));
					ownerLength++;
				}
				// The resource's text is fetched with a one-int-parameter method called
				// reflectively on the context, with the resource id as the argument.
				Class<?> stringOwner = Class.forName(new String(ownerChars, 0, ownerLength));
				Class[] stringParams = {int.class};
				Object[] stringArgs = {identifier};
				short stringKey = (short) (MaskSeed.get() ^ 0x292d);
				int[] stringChars = new int[9];
				CodePointReader stringReader = new CodePointReader("");
				int stringLength = 0;
				while (stringReader.hasNext()) {
					int codePoint = stringReader.next();
					CharAlphabet alphabet = CharAlphabet.of(codePoint);
					stringChars[stringLength] = alphabet.charAt((stringKey ^ stringLength) + alphabet.indexOf(codePoint));
					stringLength++;
				}
				Method stringGetter = stringOwner.getMethod(new String(stringChars, 0, stringLength), stringParams);
				Object stringObj;
				try {
					stringGetter.setAccessible(true);
					stringObj = stringGetter.invoke(ctx, stringArgs);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String resString = (String) stringObj;
				try
				{
					maxValue = Integer.parseInt(resString);
					// The cap applies only after a successful parse; values from 1 through 50 pass
					// unchanged.
					if(maxValue > 50) maxValue = 50; 
				}
				catch(Exception ignore)
				{
					
				}
			}
			return maxValue;
		} catch (Throwable undeclared) {
			throw rethrow(undeclared);
		}
    }

  // Cycles the alarm request code from 1 up to the configured maximum.
  private static final int nextSequence( Context ctx) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
      // The maximum is read again on every call, so a smaller resource value takes effect at once.
      // Example with maximum 3: calls return 1, 2, 3, then 4 > 3 resets to 1. If the maximum drops
      // below the counter, the next call returns 1.
      notificationCounter++;
      if(notificationCounter > getMaxCount(ctx)) {
          notificationCounter = 1;
      }
      return notificationCounter;
}

	// Throws the given throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so no check happens at run time and checked
		// throwables pass through as is. Returning RuntimeException lets callers write throw
		// rethrow(e) so the compiler sees that branch end.
		throw (T) thrown;
	}

}
