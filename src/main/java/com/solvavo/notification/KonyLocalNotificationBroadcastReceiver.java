/*
 * Handles three kinds of broadcast, told apart by comparing the intent action with strings
 * assembled at run time: two are built from the package string a reflective call on the Context
 * returns plus a suffix, and one is used as is. The first kind either hands an id and value to
 * LocalNotificationManager.dispatchPending or builds and posts a notification. The second removes
 * one entry from LocalNotificationStore, and the third reads every stored entry back and passes it
 * to LocalNotificationManager.scheduleNotification. Posting reads a chain of app string resources
 * through reflective calls on the Context, merges them with intent extras and an action set from
 * ActionDatabase, and may pass a NotificationChannel to
 * NotificationChannelRegistrar.createChannel. The static counter and sequence, shared by every
 * instance in the process, supply notification ids from 1 to the configured maximum and action
 * request codes above that maximum.
 */
package com.solvavo.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import melvoRix.ui.ColorParser;
import melvoRix.ui.PreferenceStore;
import melvoRix.ui.ColorValidator;
import melvoRix.ui.MersenneTwisterRandom;
import melvoRix.ui.Reflector;
import melvoRix.ui.ReflectionHelper;
import melvoRix.ui.ChannelFlagSetter;
import melvoRix.ui.CharDecoder;
import melvoRix.ui.KeyProvider;
import melvoRix.ui.KeyVault;
import melvoRix.ui.SystemUtil;
import melvoRix.ui.ActionDatabase;
import melvoRix.ui.CodePointIterator;
import melvoRix.ui.RandomSource;
import melvoRix.ui.SeedProvider;
import melvoRix.ui.ReflectionUtil;
import melvoRix.ui.KeyTable;
import melvoRix.ui.StringDecoder;
import melvoRix.ui.ReflectUtil;
import melvoRix.ui.BroadcastSender;
import melvoRix.ui.NotificationChannelRegistrar;
import melvoRix.ui.NotificationSettingsManager;
import melvoRix.ui.ChannelVibration;
import melvoRix.ui.ChannelLights;
import melvoRix.ui.ReflectiveLauncher;
import melvoRix.ui.ReflectionNames;
import melvoRix.ui.ReflectionStrings;
import melvoRix.ui.ViewRouter;
import melvoRix.ui.PcgRandom;
import melvoRix.ui.KeyOrigin;
import melvoRix.ui.KeySupplier;
import melvoRix.ui.LocalNotificationStore;
import melvoRix.ui.ChannelDescription;
import melvoRix.ui.LocalNotificationManager;

public class KonyLocalNotificationBroadcastReceiver extends BroadcastReceiver {

	/**
	 * Last request code handed out by nextSequence. It starts at 0, which is never above a maximum
	 * of 1 or more, so the first call jumps straight to the start of its range. It is static so
	 * the value carries across receiver instances within one process, and it starts again from 0
	 * when the process restarts.
	 */
	private static int sequence = 0;
	/**
	 * Last notification id handed out by nextCounter. It is static for the same reason as
	 * sequence, so ids keep cycling across broadcasts in one process; after a restart the first id
	 * is 1 again.
	 */
	private static int counter = 0;
	private static final String EMPTY = "";
	/**
	 * Used below as the hidden marker for action flags: an action whose flag is 0 is left out of
	 * the visible action list and kept only for the wearable extender.
	 */
	public final static Integer ZERO = 0;
	public final static Integer ONE = 1;

	// Reads the configured maximum notification count; defaults to 1 and is capped at 50.
	private final int getMaxCount(Context context) throws Throwable {
		// The two shorts combine fixed constants with KeyProvider.key(), so the class name the
		// loop below builds depends on that key at run time. Each code point of the literal is
		// mapped to an index by CharDecoder, shifted by an amount that depends on its position and
		// both shorts, and mapped back. The int array caps the result at 23 characters, so a
		// longer literal would throw ArrayIndexOutOfBoundsException. The same loop shape, with
		// other keys, shift formulas and array sizes, recurs throughout this class.
		short classKey = (short)(KeyProvider.key() ^ 0x3a0d);
		short classStep = (short)(KeyProvider.key() ^ 0x2e7f);
		int[] classChars = new int[23];
		CodePointIterator classIterator = new CodePointIterator("");
		int classLength = 0;
		while (classIterator.hasNext()) {
			int codePoint = classIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			classChars[classLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (classLength * classStep ^ classKey));
			classLength++;
		}
		// The built name goes through Class.forName, and a public method with no parameters is
		// then found on that class by a second run-time name. A missing class or method throws
		// ClassNotFoundException or NoSuchMethodException, which reach the caller because the
		// method declares Throwable.
		Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
		Class[] parameterTypes = new Class[0];
		Object[] arguments = new Object[0];
		Method packageNameMethod = contextClass.getMethod(StringDecoder.decode("",
				(short)(SeedProvider.key() ^ 0x786e), (short)(SeedProvider.key() ^ 0x4b0c)), parameterTypes);
		int maxCount = 1;
		Object packageNameResult;
		// setAccessible(true) runs before every reflective invoke in this class. When the invoked
		// method itself throws, Method.invoke wraps that exception in InvocationTargetException;
		// the catch rethrows its cause so callers see the underlying exception rather than the
		// reflection wrapper.
		try {
			packageNameMethod.setAccessible(true);
			packageNameResult = packageNameMethod.invoke(context, arguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// This String is passed as the package argument of Resources.getIdentifier below, so the
		// resource is looked up in that package.
		String packageName = (String)packageNameResult;
		Class<?> resourcesOwnerClass = Class.forName(KeyTable.decode("",
				(short)(KeyOrigin.key() ^ 0xffffc252)));
		Class[] resourcesParameterTypes = new Class[0];
		Object[] resourcesArguments = new Object[0];
		Method resourcesMethod = resourcesOwnerClass.getMethod(ReflectionNames.decode("", (short)(SeedProvider.key() ^ 0xfb6)), resourcesParameterTypes);
		Object resourcesResult;
		try {
			resourcesMethod.setAccessible(true);
			resourcesResult = resourcesMethod.invoke(context, resourcesArguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// A second reflective no-argument call on the context yields the Resources object used for
		// the identifier lookup.
		Resources resources = (Resources)resourcesResult;
		short nameKey = (short)(PcgRandom.key() ^ 0xffffb777);
		short nameStep = (short)(PcgRandom.key() ^ 0xfffff60e);
		int[] nameChars = new int[36];
		CodePointIterator nameIterator = new CodePointIterator("");
		int nameLength = 0;
		while (nameIterator.hasNext()) {
			int codePoint = nameIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int index = decoder.toIndex(codePoint);
			nameChars[nameLength] = decoder.fromIndex((KeyTable.table[nameLength % KeyTable.table.length] ^ nameKey + nameKey + nameLength * nameStep) + index);
			nameLength++;
		}
		// getIdentifier takes a name, a resource type and a package, and here both the name and
		// the type are built at run time. It returns 0 when no such resource exists, and in that
		// case the method returns the default of 1 without reading anything more.
		int identifier = resources.getIdentifier(new String(nameChars, 0, nameLength),
				ReflectionUtil.decode("", (short)(KeySupplier.key() ^ 0xffffadd9), (short)(KeySupplier.key() ^ 0xffffcc1c)), packageName);
		if (identifier != 0) {
			short stringClassKey = (short)(RandomSource.key() ^ 0x24c8);
			int[] stringClassChars = new int[23];
			CodePointIterator stringClassIterator = new CodePointIterator("");
			int stringClassLength = 0;
			while (stringClassIterator.hasNext()) {
				int codePoint = stringClassIterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				stringClassChars[stringClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (stringClassKey + stringClassKey + stringClassKey + stringClassLength));
				stringClassLength++;
			}
			// Only when the resource exists: a method taking one int is found on another run-time
			// class and invoked on the context with the identifier, and its String result is the
			// configured maximum as text.
			Class<?> stringOwnerClass = Class.forName(new String(stringClassChars, 0, stringClassLength));
			Class[] stringParameterTypes = {int.class};
			Object[] stringArguments = {identifier};
			short stringMethodKey = (short)(KeyVault.key() ^ 0x59bc);
			short stringMethodStep = (short)(KeyVault.key() ^ 0x2b54);
			int[] stringMethodChars = new int[9];
			CodePointIterator stringMethodIterator = new CodePointIterator("");
			int stringMethodLength = 0;
			while (stringMethodIterator.hasNext()) {
				int codePoint = stringMethodIterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				stringMethodChars[stringMethodLength] = decoder.fromIndex((stringMethodLength * stringMethodStep ^ stringMethodKey) + decoder.toIndex(codePoint));
				stringMethodLength++;
			}
			Method stringMethod = stringOwnerClass.getMethod(new String(stringMethodChars, 0, stringMethodLength), stringParameterTypes);
			Object stringResult;
			try {
				stringMethod.setAccessible(true);
				stringResult = stringMethod.invoke(context, stringArguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			String maxCountText = (String)stringResult;
			// Parsing examples: "80" becomes 50, "12" stays 12, and text that is not a number, or
			// a null result, throws inside the try and leaves the default 1. Values are only
			// clamped from above, so "0" or "-3" is returned as parsed. Every call repeats the
			// whole reflective lookup, because nothing is cached.
			try {
				maxCount = Integer.parseInt(maxCountText);
				if (maxCount > 50) {
					maxCount = 50;
				}
			} catch (Exception e) {
			}
		}
		return maxCount;
	}

	/**
	 * Advances the shared counter and wraps it to 1 once it passes the current maximum, so ids
	 * cycle through 1..max. With a maximum of 3 the ids run 1, 2, 3; the fourth call sees 4 > 3
	 * and returns 1 again. The result becomes the notification id and the content intent's request
	 * code, so the (max+1)-th notification reuses id 1 and replaces that notification if it is
	 * still shown.
	 */
	private final int nextCounter(Context context) throws Throwable {
		if (++counter > this.getMaxCount(context)) {
			counter = 1;
		}
		return counter;
	}

	/**
	 * Hands out request codes for action buttons from max+1 up to 3*max+1. While the maximum stays
	 * the same, this range never overlaps the 1..max ids from nextCounter. With a maximum of 5,
	 * first is 6 and last is 16: a sequence of 0 is not above 5 and becomes 6, and later calls
	 * give 7, 8 and so on. After 16, the next value 17 exceeds last and resets to 6. Each call
	 * reads the maximum three times.
	 */
	private final int nextSequence(Context context) throws Throwable {
		int first = this.getMaxCount(context) + 1;
		int last = this.getMaxCount(context) * 3 + 1;
		if (sequence > this.getMaxCount(context)) {
			++sequence;
		} else {
			sequence = first;
		}

		if (sequence > last) {
			sequence = first;
		}

		return sequence;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Every step runs inside one try so that any Throwable from the reflective lookups,
		// checked ones included, leaves through rethrowUnchecked, because onReceive cannot declare
		// checked exceptions.
		try {
			// The received action may be null. Objects.equals then fails both comparisons against
			// the package-prefixed strings built below, since StringBuilder.toString never returns
			// null.
			String action = intent.getAction();
			StringBuilder builder = new StringBuilder();
			Class<?> contextClass = Class.forName(ReflectUtil.decodeText("", (short)(KeyOrigin.key() ^ 0xffff956c)));
			Class[] parameterTypes = new Class[0];
			Object[] arguments = new Object[0];
			short nameKey = (short)(KeyProvider.key() ^ 0x6f2b);
			short nameOffset = (short)(KeyProvider.key() ^ 0x3640);
			int[] nameChars = new int[14];
			CodePointIterator nameIterator = new CodePointIterator("");
			int nameLength = 0;
			while (nameIterator.hasNext()) {
				int codePoint = nameIterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				nameChars[nameLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (nameKey + nameLength) - nameOffset);
				nameLength++;
			}
			Method packageNameMethod = contextClass.getMethod(new String(nameChars, 0, nameLength), parameterTypes);
			Object packageName;
			try {
				packageNameMethod.setAccessible(true);
				packageName = packageNameMethod.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// The show action is the package string followed by a run-time suffix. The builder is
			// used only once, so the comparison string is built afresh on every broadcast.
			boolean isShowAction = Objects.equals(action,
					builder.append((String)packageName)
					.append(ReflectionStrings.decodeString("", (short)(MersenneTwisterRandom.key() ^ 0xffff883e),
					(short)(MersenneTwisterRandom.key() ^ 0xffff86f7))).toString());
			// The key for the id extra is built before branching because both the show path and
			// the delete path read the same extra under it, and the show path also reuses it as a
			// LuaTable key.
			short idKeyKey = (short)(KeyProvider.key() ^ 0x7121);
			int[] idKeyChars = new int[14];
			CodePointIterator idKeyIterator = new CodePointIterator("");
			int idKeyLength = 0;
			while (idKeyIterator.hasNext()) {
				int codePoint = idKeyIterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				idKeyChars[idKeyLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.table[idKeyLength % KeyTable.table.length] ^ idKeyKey + idKeyLength));
				idKeyLength++;
			}
			String idExtraKey = new String(idKeyChars, 0, idKeyLength);
			if (isShowAction) {
				// On every show broadcast, before either branch below, appModeActive is set to
				// whether appMode equals 1, so it follows the value seen at the last such
				// broadcast.
				if (KonyMain.appMode == 1) {
					KonyMain.appModeActive = true;
				} else {
					KonyMain.appModeActive = false;
				}

				// When BroadcastSender reports mode 1, the notification is not posted here; its id
				// and value are handed to LocalNotificationManager instead. Any other mode builds
				// and posts the notification.
				if (BroadcastSender.getMode() == 1) {
					// This path expects the intent to carry extras, because a null Bundle would
					// make getString throw NullPointerException out of onReceive. A key that is
					// absent from the Bundle simply yields null for that entry.
					Bundle extras = intent.getExtras();
					String id = extras.getString(idExtraKey);
					short valueKeyKey = (short)(SeedProvider.key() ^ 0x26ba);
					short valueKeyStep = (short)(SeedProvider.key() ^ 0x5e32);
					int[] valueKeyChars = new int[10];
					CodePointIterator valueKeyIterator = new CodePointIterator("");
					int valueKeyLength = 0;
					while (valueKeyIterator.hasNext()) {
						int codePoint = valueKeyIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						valueKeyChars[valueKeyLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (valueKeyLength * valueKeyStep ^ valueKeyKey));
						valueKeyLength++;
					}
					String valueExtraKey = new String(valueKeyChars, 0, valueKeyLength);
					String value = extras.getString(valueExtraKey);
					// The table uses the same two keys as the intent extras, so whatever reads it
					// sees the id and the value under the names they were sent with.
					LuaTable table = new LuaTable();
					table.setTable(idExtraKey, id);
					table.setTable(valueExtraKey, value);
					LocalNotificationManager.dispatchPending(table);
				} else {
					this.showLocalMessageNotification(context, intent);
				}
			} else {
				// Not a show action: the action is compared first against a second
				// package-prefixed string and then against a string used without a prefix.
				String otherAction = intent.getAction();
				StringBuilder deleteActionBuilder = new StringBuilder();
				short classKey = (short)(RandomSource.key() ^ 0x3fc7);
				short classOffset = (short)(RandomSource.key() ^ 0x10b0);
				int[] classChars = new int[23];
				CodePointIterator classIterator = new CodePointIterator("");
				int classLength = 0;
				while (classIterator.hasNext()) {
					int codePoint = classIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					classChars[classLength] = decoder.fromIndex(classKey + classLength + decoder.toIndex(codePoint) - classOffset);
					classLength++;
				}
				// The package string for this second action comes from its own reflective lookup
				// on the same context instead of reusing the one built for the show comparison.
				Class<?> ownerClass = Class.forName(new String(classChars, 0, classLength));
				Class[] ownerParameterTypes = new Class[0];
				Object[] ownerArguments = new Object[0];
				Method ownerPackageMethod = ownerClass.getMethod(KeyTable.decode("",
						(short)(KeyOrigin.key() ^ 0xfffff834)), ownerParameterTypes);
				Object ownerPackage;
				try {
					ownerPackageMethod.setAccessible(true);
					ownerPackage = ownerPackageMethod.invoke(context, ownerArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				StringBuilder actionPrefix = deleteActionBuilder.append((String)ownerPackage);
				short suffixKey = (short)(KeyOrigin.key() ^ 0xffffe9a4);
				int[] suffixChars = new int[23];
				CodePointIterator suffixIterator = new CodePointIterator("");
				int suffixLength = 0;
				while (suffixIterator.hasNext()) {
					int codePoint = suffixIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					suffixChars[suffixLength] = decoder.fromIndex((suffixKey ^ suffixLength) + decoder.toIndex(codePoint));
					suffixLength++;
				}
				// Delete action: the stored entry whose id comes from the intent extras is
				// removed. The store is opened for this one broadcast and closed right after.
				if (Objects.equals(otherAction, actionPrefix.append(new String(suffixChars, 0, suffixLength)).toString())) {
					String id = intent.getExtras().getString(idExtraKey);
					LocalNotificationStore store = new LocalNotificationStore();
					store.deleteNotification(id);
					store.close();
				} else if (Objects.equals(intent.getAction(), ReflectionHelper.decodeString("",
						(short)(KeyVault.key() ^ 0x65bb), (short)(KeyVault.key() ^ 0x278f)))) {
					LocalNotificationStore store = new LocalNotificationStore();
					// A null id array means nothing is scheduled. Any id for which getNotification
					// returns null is skipped.
					String[] ids = store.getNotificationIds();
					if (ids != null) {
						for (String id : ids) {
							// Stored entries are string arrays. The first three values and the id
							// pass through unchanged, index 3 holds the date text, index 4 holds
							// the SimpleDateFormat pattern that text is written in, and index 5
							// holds an integer.
							String[] fields = store.getNotification(id);
							if (fields != null) {
								String firstField = fields[0];
								String secondField = fields[1];
								String thirdField = fields[2];
								String dateText = fields[3];
								String datePattern = fields[4];
								// The pattern comes from the entry itself, so each entry is parsed
								// with its own format. SimpleDateFormat uses the device's default
								// locale and time zone.
								DateFormat format = new SimpleDateFormat(datePattern);
								Date date;
								try {
									date = format.parse(dateText);
								} catch (ParseException e) {
									// An entry whose date text does not parse with its pattern is
									// skipped, and the loop moves on to the next id.
									continue;
								}
								long time = date.getTime();
								// Unlike a date that fails to parse, a value at index 5 that is
								// not an integer is not caught here. The NumberFormatException
								// ends the loop and leaves onReceive through rethrowUnchecked.
								int numericField = Integer.parseInt(fields[5]);
								String seventhField;
								String eighthField;
								String ninthField;
								String tenthField;
								// Entries hold either exactly six values or at least ten. With
								// more than six, indexes 6 to 9 are read, so an entry of seven to
								// nine values throws ArrayIndexOutOfBoundsException. With six, all
								// four optional values are passed as null.
								if (fields.length > 6) {
									seventhField = fields[6];
									eighthField = fields[7];
									ninthField = fields[8];
									tenthField = fields[9];
								} else {
									ninthField = null;
									tenthField = null;
									seventhField = null;
									eighthField = null;
								}
								// The parsed date is passed as epoch milliseconds from
								// Date.getTime, together with the integer from index 5.
								LocalNotificationManager.scheduleNotification(id, firstField, secondField, thirdField, time, numericField,
										seventhField, eighthField, ninthField, tenthField);
							}
						}
					}
					store.close();
				}
			}
		} catch (Throwable throwable) {
			// Any Throwable caught above is rethrown as the same object, checked or not, so
			// failures reach the framework with their own type.
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Builds the PendingIntent fired by one notification action button. The activity intent
	 * carries the received extras plus the action id and the notification id, and it is addressed
	 * to the app's own package. The launched activity can therefore tell which button on which
	 * notification was pressed.
	 */
	protected final PendingIntent createActionIntent(Context context, Intent intent, String actionId, int notificationId) throws Throwable {
		Intent actionIntent = new Intent();
		// The received extras are copied first, so each extra put below is added on top and
		// replaces any copied value under the same key.
		actionIntent.putExtras(intent.getExtras());
		short classKey = (short)(SeedProvider.key() ^ 0x4192);
		int[] classChars = new int[23];
		CodePointIterator classIterator = new CodePointIterator("");
		int classLength = 0;
		while (classIterator.hasNext()) {
			int codePoint = classIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int index = decoder.toIndex(codePoint);
			classChars[classLength] = decoder.fromIndex((KeyTable.table[classLength % KeyTable.table.length] ^ classKey + classKey + classLength) + index);
			classLength++;
		}
		Class<?> contextClass = Class.forName(new String(classChars, 0, classLength));
		Class[] parameterTypes = new Class[0];
		Object[] arguments = new Object[0];
		short methodKey = (short)(KeyProvider.key() ^ 0x6810);
		int[] methodChars = new int[14];
		CodePointIterator methodIterator = new CodePointIterator("");
		int methodLength = 0;
		while (methodIterator.hasNext()) {
			int codePoint = methodIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			methodChars[methodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (methodKey + methodLength));
			methodLength++;
		}
		Method packageNameMethod = contextClass.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
		Object packageNameResult;
		try {
			packageNameMethod.setAccessible(true);
			packageNameResult = packageNameMethod.invoke(context, arguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		// The same package string is used for the action prefix and for setPackage, which limits
		// resolution of the intent to components in this package.
		String packageName = (String)packageNameResult;
		actionIntent.setAction(packageName
				+ SystemUtil.decodeString("", (short)(PcgRandom.key() ^ 0xffffc5c1), (short)(PcgRandom.key() ^ 0xffffe3b8)));
		short extraKey = (short)(KeyOrigin.key() ^ 0xffffa1ef);
		int[] extraChars = new int[8];
		CodePointIterator extraIterator = new CodePointIterator("");
		int extraLength = 0;
		while (extraIterator.hasNext()) {
			int codePoint = extraIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			extraChars[extraLength] = decoder.fromIndex(extraKey + extraLength + decoder.toIndex(codePoint));
			extraLength++;
		}
		// The action id goes under a key built at run time, which the size of its array limits to
		// eight characters.
		actionIntent.putExtra(new String(extraChars, 0, extraLength), actionId);
		actionIntent.addCategory(KeyTable.decodeValue("", (short)(MersenneTwisterRandom.key() ^ 0xffffb592)));
		// The request code comes from nextSequence, which stays above the maximum notification id,
		// so this PendingIntent never shares a request code with a content PendingIntent created
		// with a notification id. Each call uses up one sequence value, so a notification with
		// three actions advances the sequence by three.
		int requestCode = this.nextSequence(context);
		// The notification id is stored as an int extra so the target can relate the button press
		// to the posted notification.
		actionIntent.putExtra(ReflectUtil.decode("", (short)(KeyVault.key() ^ 0x560e)), notificationId);
		actionIntent.setPackage(packageName);
		// The flag value is the same one used for the content and delete PendingIntents in
		// showLocalMessageNotification.
		return PendingIntent.getActivity(context, requestCode, actionIntent, 201326592);
	}

	/**
	 * Builds and posts one notification from the received intent. It reads the text extras and
	 * then a chain of app string resources through reflective calls on the context. If the first
	 * of these resources does not match the run-time flag value, it returns without posting
	 * anything. Otherwise it resolves an icon, flag strings, priority, visibility and color,
	 * attaches content, delete and action PendingIntents, may set up a channel, and posts under
	 * the id from nextCounter.
	 */
	public void showLocalMessageNotification(Context context, Intent intent) throws Throwable {
		Class<?> contextClass = Class.forName(ReflectionUtil.decode("", (short)(RandomSource.key() ^ 0x9c7),
				(short)(RandomSource.key() ^ 0x74d2)));
		Class[] parameterTypes = new Class[0];
		Object[] arguments = new Object[0];
		Method packageNameMethod = contextClass.getMethod(KeyTable.decodeText("", (short)(PcgRandom.key() ^ 0xffffd9f5)), parameterTypes);
		Object packageNameResult;
		try {
			packageNameMethod.setAccessible(true);
			packageNameResult = packageNameMethod.invoke(context, arguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		String packageName = (String)packageNameResult;
		// The text, title, action set id and color are read from these extras, and any absent key
		// yields null. The method expects getExtras to return a Bundle.
		Bundle extras = intent.getExtras();
		String contentText = extras.getString(StringDecoder.decodeText("", (short)(KeyProvider.key() ^ 0x48fb),
				(short)(KeyProvider.key() ^ 0x6404)));
		short titleKey = (short)(SeedProvider.key() ^ 0x1c9);
		int[] titleChars = new int[5];
		CodePointIterator titleIterator = new CodePointIterator("");
		int titleLength = 0;
		while (titleIterator.hasNext()) {
			int codePoint = titleIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			int index = decoder.toIndex(codePoint);
			titleChars[titleLength] = decoder.fromIndex((KeyTable.table[titleLength % KeyTable.table.length] ^ titleKey + titleKey + titleLength) + index);
			titleLength++;
		}
		String contentTitle = extras.getString(new String(titleChars, 0, titleLength));
		String actionSetId = extras.getString(KeyTable.decodeKey("", (short)(KeyProvider.key() ^ 0x5304)));
		short colorKey = (short)(MersenneTwisterRandom.key() ^ 0xffffd765);
		short colorOffset = (short)(MersenneTwisterRandom.key() ^ 0xffffcd9f);
		int[] colorChars = new int[15];
		CodePointIterator colorIterator = new CodePointIterator("");
		int colorLength = 0;
		while (colorIterator.hasNext()) {
			int codePoint = colorIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			colorChars[colorLength] = decoder.fromIndex(colorKey + colorLength + decoder.toIndex(codePoint) + colorOffset);
			colorLength++;
		}
		// Later, colorExtra replaces the color resource, but only when it is neither null nor
		// empty.
		String colorExtra = extras.getString(new String(colorChars, 0, colorLength));
		short resourcesClassKey = (short)(RandomSource.key() ^ 0x8ca);
		int[] resourcesClassChars = new int[23];
		CodePointIterator resourcesClassIterator = new CodePointIterator("");
		int resourcesClassLength = 0;
		while (resourcesClassIterator.hasNext()) {
			int codePoint = resourcesClassIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			resourcesClassChars[resourcesClassLength] = decoder.fromIndex(resourcesClassKey + resourcesClassLength + decoder.toIndex(codePoint));
			resourcesClassLength++;
		}
		Class<?> resourcesOwnerClass = Class.forName(new String(resourcesClassChars, 0, resourcesClassLength));
		Class[] resourcesParameterTypes = new Class[0];
		Object[] resourcesArguments = new Object[0];
		short resourcesMethodKey = (short)(SeedProvider.key() ^ 0xf3b);
		int[] resourcesMethodChars = new int[12];
		CodePointIterator resourcesMethodIterator = new CodePointIterator("");
		int resourcesMethodLength = 0;
		while (resourcesMethodIterator.hasNext()) {
			int codePoint = resourcesMethodIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			resourcesMethodChars[resourcesMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (resourcesMethodKey + resourcesMethodKey + resourcesMethodLength));
			resourcesMethodLength++;
		}
		Method resourcesMethod = resourcesOwnerClass.getMethod(new String(resourcesMethodChars, 0, resourcesMethodLength), resourcesParameterTypes);
		Object resourcesResult;
		try {
			resourcesMethod.setAccessible(true);
			resourcesResult = resourcesMethod.invoke(context, resourcesArguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		Resources resources = (Resources)resourcesResult;
		short showFlagNameKey = (short)(PcgRandom.key() ^ 0xffffbbdf);
		int[] showFlagNameChars = new int[16];
		CodePointIterator showFlagNameIterator = new CodePointIterator("");
		int showFlagNameLength = 0;
		while (showFlagNameIterator.hasNext()) {
			int codePoint = showFlagNameIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			showFlagNameChars[showFlagNameLength] = decoder.fromIndex(showFlagNameKey + showFlagNameKey + showFlagNameKey + showFlagNameLength + decoder.toIndex(codePoint));
			showFlagNameLength++;
		}
		String showFlagName = new String(showFlagNameChars, 0, showFlagNameLength);
		// valueType is the resource type passed to every string-resource lookup in this method, so
		// all the configuration values come from resources of one type.
		String valueType = ReflectUtil.decodeText("", (short)(RandomSource.key() ^ 0x4d29));
		// showFlagId is passed on below without a check for 0, unlike the identifier in
		// getMaxCount.
		int showFlagId = resources.getIdentifier(showFlagName, valueType, packageName);
		short stringClassKey = (short)(RandomSource.key() ^ 0x2d63);
		short stringClassOffset = (short)(RandomSource.key() ^ 0x637c);
		int[] stringClassChars = new int[23];
		CodePointIterator stringClassIterator = new CodePointIterator("");
		int stringClassLength = 0;
		while (stringClassIterator.hasNext()) {
			int codePoint = stringClassIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			stringClassChars[stringClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (stringClassKey + stringClassLength) - stringClassOffset);
			stringClassLength++;
		}
		Class<?> stringOwnerClass = Class.forName(new String(stringClassChars, 0, stringClassLength));
		Class[] stringParameterTypes = {int.class};
		Object[] stringArguments = {showFlagId};
		short stringMethodKey = (short)(MersenneTwisterRandom.key() ^ 0xffff8a82);
		short stringMethodOffset = (short)(MersenneTwisterRandom.key() ^ 0xffffb2f5);
		int[] stringMethodChars = new int[9];
		CodePointIterator stringMethodIterator = new CodePointIterator("");
		int stringMethodLength = 0;
		while (stringMethodIterator.hasNext()) {
			int codePoint = stringMethodIterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
			stringMethodChars[stringMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (stringMethodKey + stringMethodLength) + stringMethodOffset);
			stringMethodLength++;
		}
		Method stringMethod = stringOwnerClass.getMethod(new String(stringMethodChars, 0, stringMethodLength), stringParameterTypes);
		Object stringResult;
		try {
			stringMethod.setAccessible(true);
			stringResult = stringMethod.invoke(context, stringArguments);
		} catch (InvocationTargetException e) {
			throw e.getCause();
		}
		String showFlag = (String)stringResult;
		// The method continues only when this resource string is non-null and equals flagValue
		// ignoring case. Otherwise it returns and nothing is posted. flagValue is reused later as
		// the "on" value for the other flag resources and for the channel choice.
		if (showFlag != null) {
			short flagKey = (short)(KeyProvider.key() ^ 0x66eb);
			int[] flagChars = new int[4];
			CodePointIterator flagIterator = new CodePointIterator("");
			int flagLength = 0;
			while (flagIterator.hasNext()) {
				int codePoint = flagIterator.next();
				CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
				flagChars[flagLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.table[flagLength % KeyTable.table.length] ^ flagKey + flagLength));
				flagLength++;
			}
			String flagValue = new String(flagChars, 0, flagLength);
			if (showFlag.equalsIgnoreCase(flagValue)) {
				short iconClassKey = (short)(SeedProvider.key() ^ 0x61c0);
				short iconClassStep = (short)(SeedProvider.key() ^ 0x653c);
				int[] iconClassChars = new int[23];
				CodePointIterator iconClassIterator = new CodePointIterator("");
				int iconClassLength = 0;
				while (iconClassIterator.hasNext()) {
					int codePoint = iconClassIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					iconClassChars[iconClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (iconClassLength * iconClassStep ^ iconClassKey));
					iconClassLength++;
				}
				Class<?> iconResourcesClass = Class.forName(new String(iconClassChars, 0, iconClassLength));
				Class[] iconResourcesParameterTypes = new Class[0];
				Object[] iconResourcesArguments = new Object[0];
				short iconMethodKey = (short)(KeySupplier.key() ^ 0xffff9188);
				short iconMethodOffset = (short)(KeySupplier.key() ^ 0xffffc8c9);
				int[] iconMethodChars = new int[12];
				CodePointIterator iconMethodIterator = new CodePointIterator("");
				int iconMethodLength = 0;
				while (iconMethodIterator.hasNext()) {
					int codePoint = iconMethodIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					iconMethodChars[iconMethodLength] = decoder.fromIndex(iconMethodKey + iconMethodLength + decoder.toIndex(codePoint) - iconMethodOffset);
					iconMethodLength++;
				}
				Method iconResourcesMethod = iconResourcesClass.getMethod(new String(iconMethodChars, 0, iconMethodLength), iconResourcesParameterTypes);
				Object iconResourcesResult;
				try {
					iconResourcesMethod.setAccessible(true);
					iconResourcesResult = iconResourcesMethod.invoke(context, iconResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources iconResources = (Resources)iconResourcesResult;
				short iconNameKey = (short)(RandomSource.key() ^ 0x3e07);
				int[] iconNameChars = new int[21];
				CodePointIterator iconNameIterator = new CodePointIterator("");
				int iconNameLength = 0;
				while (iconNameIterator.hasNext()) {
					int codePoint = iconNameIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					iconNameChars[iconNameLength] = decoder.fromIndex(iconNameKey + iconNameKey + iconNameLength + decoder.toIndex(codePoint));
					iconNameLength++;
				}
				// iconName stays null when no resource with that name exists, and the block below
				// then reads the default icon name.
				int iconNameId = iconResources.getIdentifier(new String(iconNameChars, 0, iconNameLength), valueType, packageName);
				String iconName;
				if (iconNameId != 0) {
					short iconStringClassKey = (short)(PcgRandom.key() ^ 0xfffffe80);
					int[] iconStringClassChars = new int[23];
					CodePointIterator iconStringClassIterator = new CodePointIterator("");
					int iconStringClassLength = 0;
					while (iconStringClassIterator.hasNext()) {
						int codePoint = iconStringClassIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						iconStringClassChars[iconStringClassLength] = decoder.fromIndex((iconStringClassKey ^ iconStringClassLength) + decoder.toIndex(codePoint));
						iconStringClassLength++;
					}
					Class<?> iconStringClass = Class.forName(new String(iconStringClassChars, 0, iconStringClassLength));
					Class[] iconStringParameterTypes = {int.class};
					Object[] iconStringArguments = {iconNameId};
					Method iconStringMethod = iconStringClass.getMethod(ReflectionHelper.decodeString("", (short)(MersenneTwisterRandom.key() ^ 0xffffb694),
							(short)(MersenneTwisterRandom.key() ^ 0xffff8eea)), iconStringParameterTypes);
					Object iconStringResult;
					try {
						iconStringMethod.setAccessible(true);
						iconStringResult = iconStringMethod.invoke(context, iconStringArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					iconName = (String)iconStringResult;
				} else {
					iconName = null;
				}
				// Falls back to the default icon name when none is configured or the marker value is set.
				resolveIcon: {
					if (iconName != null) {
						short markerKey = (short)(RandomSource.key() ^ 0x521f);
						short markerStep = (short)(RandomSource.key() ^ 0x3a57);
						int[] markerChars = new int[4];
						CodePointIterator markerIterator = new CodePointIterator("");
						int markerLength = 0;
						while (markerIterator.hasNext()) {
							int codePoint = markerIterator.next();
							CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
							markerChars[markerLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.table[markerLength % KeyTable.table.length] ^ markerLength * markerStep + markerKey));
							markerLength++;
						}
						// The break skips the default lookup, so only a non-null name that differs
						// from the marker string is kept as it is.
						if (!Objects.equals(iconName, new String(markerChars, 0, markerLength))) {
							break resolveIcon;
						}
					}
					short defaultIconClassKey = (short)(RandomSource.key() ^ 0x56d0);
					int[] defaultIconClassChars = new int[23];
					CodePointIterator defaultIconClassIterator = new CodePointIterator("");
					int defaultIconClassLength = 0;
					while (defaultIconClassIterator.hasNext()) {
						int codePoint = defaultIconClassIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						defaultIconClassChars[defaultIconClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (defaultIconClassKey + defaultIconClassKey + defaultIconClassKey + defaultIconClassLength));
						defaultIconClassLength++;
					}
					Class<?> defaultIconClass = Class.forName(new String(defaultIconClassChars, 0, defaultIconClassLength));
					Class[] defaultIconParameterTypes = new Class[0];
					Object[] defaultIconArguments = new Object[0];
					short defaultIconMethodKey = (short)(KeyVault.key() ^ 0x4e41);
					short defaultIconMethodStep = (short)(KeyVault.key() ^ 0x42c0);
					int[] defaultIconMethodChars = new int[12];
					CodePointIterator defaultIconMethodIterator = new CodePointIterator("");
					int defaultIconMethodLength = 0;
					while (defaultIconMethodIterator.hasNext()) {
						int codePoint = defaultIconMethodIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						defaultIconMethodChars[defaultIconMethodLength] = decoder.fromIndex((defaultIconMethodLength * defaultIconMethodStep ^ defaultIconMethodKey) + decoder.toIndex(codePoint));
						defaultIconMethodLength++;
					}
					Method defaultIconMethod = defaultIconClass.getMethod(new String(defaultIconMethodChars, 0, defaultIconMethodLength), defaultIconParameterTypes);
					Object defaultIconResult;
					try {
						defaultIconMethod.setAccessible(true);
						defaultIconResult = defaultIconMethod.invoke(context, defaultIconArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					// The default name is read from another string resource, again through a
					// reflective Resources call and a method taking the resource id. Its
					// identifier is not checked for 0 before that call.
					int defaultIconNameId = ((Resources)defaultIconResult)
							.getIdentifier(StringDecoder.decodeName("", (short)(KeyProvider.key() ^ 0x7021)), valueType, packageName);
					short defaultIconStringClassKey = (short)(KeyOrigin.key() ^ 0xffffbc90);
					int[] defaultIconStringClassChars = new int[23];
					CodePointIterator defaultIconStringClassIterator = new CodePointIterator("");
					int defaultIconStringClassLength = 0;
					while (defaultIconStringClassIterator.hasNext()) {
						int codePoint = defaultIconStringClassIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						defaultIconStringClassChars[defaultIconStringClassLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (defaultIconStringClassKey + defaultIconStringClassLength));
						defaultIconStringClassLength++;
					}
					Class<?> defaultIconStringClass = Class.forName(new String(defaultIconStringClassChars, 0, defaultIconStringClassLength));
					Class[] defaultIconStringParameterTypes = {int.class};
					Object[] defaultIconStringArguments = {defaultIconNameId};
					short defaultIconStringMethodKey = (short)(KeyOrigin.key() ^ 0xffffff44);
					short defaultIconStringMethodOffset = (short)(KeyOrigin.key() ^ 0xffffac41);
					int[] defaultIconStringMethodChars = new int[9];
					CodePointIterator defaultIconStringMethodIterator = new CodePointIterator("");
					int defaultIconStringMethodLength = 0;
					while (defaultIconStringMethodIterator.hasNext()) {
						int codePoint = defaultIconStringMethodIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						defaultIconStringMethodChars[defaultIconStringMethodLength] = decoder.fromIndex(defaultIconStringMethodKey + defaultIconStringMethodLength + decoder.toIndex(codePoint) + defaultIconStringMethodOffset);
						defaultIconStringMethodLength++;
					}
					Method defaultIconStringMethod = defaultIconStringClass.getMethod(new String(defaultIconStringMethodChars, 0, defaultIconStringMethodLength), defaultIconStringParameterTypes);
					Object defaultIconStringResult;
					try {
						defaultIconStringMethod.setAccessible(true);
						defaultIconStringResult = defaultIconStringMethod.invoke(context, defaultIconStringArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					iconName = (String)defaultIconStringResult;
				}
				Class<?> drawableResourcesClass = Class.forName(KeyTable.decodeName("",
						(short)(KeyOrigin.key() ^ 0xfffff02e)));
				Class[] drawableResourcesParameterTypes = new Class[0];
				Object[] drawableResourcesArguments = new Object[0];
				short drawableMethodKey = (short)(RandomSource.key() ^ 0x2508);
				int[] drawableMethodChars = new int[12];
				CodePointIterator drawableMethodIterator = new CodePointIterator("");
				int drawableMethodLength = 0;
				while (drawableMethodIterator.hasNext()) {
					int codePoint = drawableMethodIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					drawableMethodChars[drawableMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (drawableMethodKey + drawableMethodKey + drawableMethodLength));
					drawableMethodLength++;
				}
				Method drawableResourcesMethod = drawableResourcesClass.getMethod(new String(drawableMethodChars, 0, drawableMethodLength), drawableResourcesParameterTypes);
				Object drawableResourcesResult;
				try {
					drawableResourcesMethod.setAccessible(true);
					drawableResourcesResult = drawableResourcesMethod.invoke(context, drawableResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources drawableResources = (Resources)drawableResourcesResult;
				short iconTypeKey = (short)(SeedProvider.key() ^ 0x3e13);
				int[] iconTypeChars = new int[8];
				CodePointIterator iconTypeIterator = new CodePointIterator("");
				int iconTypeLength = 0;
				while (iconTypeIterator.hasNext()) {
					int codePoint = iconTypeIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					iconTypeChars[iconTypeLength] = decoder.fromIndex(iconTypeKey + iconTypeKey + iconTypeKey + iconTypeLength + decoder.toIndex(codePoint));
					iconTypeLength++;
				}
				String iconType = new String(iconTypeChars, 0, iconTypeLength);
				// The icon name is resolved as a resource of type iconType in the package.
				// iconType is reused later for each action button's icon.
				int smallIconId = drawableResources.getIdentifier(iconName, iconType, packageName);
				// When no resource of that name and type exists, the app icon name from KonyMain
				// is tried instead. If that also yields 0, smallIconId stays 0.
				if (smallIconId == 0) {
					Class<?> fallbackResourcesClass = Class.forName(ReflectUtil.decodeText("",
							(short)(PcgRandom.key() ^ 0xffff8518)));
					Class[] fallbackResourcesParameterTypes = new Class[0];
					Object[] fallbackResourcesArguments = new Object[0];
					Method fallbackResourcesMethod = fallbackResourcesClass.getMethod(Reflector.decode("", (short)(RandomSource.key() ^ 0x2ba8),
							(short)(RandomSource.key() ^ 0x258b)), fallbackResourcesParameterTypes);
					Object fallbackResourcesResult;
					try {
						fallbackResourcesMethod.setAccessible(true);
						fallbackResourcesResult = fallbackResourcesMethod.invoke(context, fallbackResourcesArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					smallIconId = ((Resources)fallbackResourcesResult).getIdentifier(KonyMain.getAppIconName(), iconType, packageName);
				}
				Class<?> soundResourcesClass = Class.forName(ReflectionStrings.decodeString("", (short)(SeedProvider.key() ^ 0x3c3a),
						(short)(SeedProvider.key() ^ 0x7556)));
				Class[] soundResourcesParameterTypes = new Class[0];
				Object[] soundResourcesArguments = new Object[0];
				short soundMethodKey = (short)(KeyOrigin.key() ^ 0xffffecd6);
				int[] soundMethodChars = new int[12];
				CodePointIterator soundMethodIterator = new CodePointIterator("");
				int soundMethodLength = 0;
				while (soundMethodIterator.hasNext()) {
					int codePoint = soundMethodIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					soundMethodChars[soundMethodLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (KeyTable.table[soundMethodLength % KeyTable.table.length] ^ soundMethodKey + soundMethodLength));
					soundMethodLength++;
				}
				Method soundResourcesMethod = soundResourcesClass.getMethod(new String(soundMethodChars, 0, soundMethodLength), soundResourcesParameterTypes);
				Object soundResourcesResult;
				try {
					soundResourcesMethod.setAccessible(true);
					soundResourcesResult = soundResourcesMethod.invoke(context, soundResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				Resources soundResources = (Resources)soundResourcesResult;
				short soundNameKey = (short)(SeedProvider.key() ^ 0x1c40);
				short soundNameStep = (short)(SeedProvider.key() ^ 0xa69);
				int[] soundNameChars = new int[22];
				CodePointIterator soundNameIterator = new CodePointIterator("");
				int soundNameLength = 0;
				while (soundNameIterator.hasNext()) {
					int codePoint = soundNameIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					soundNameChars[soundNameLength] = decoder.fromIndex(decoder.toIndex(codePoint) - (soundNameLength * soundNameStep ^ soundNameKey));
					soundNameLength++;
				}
				Object[] soundStringArguments = new Object[1];
				// As with showFlag, the identifiers behind soundFlag, vibrateFlag, lightsFlag and
				// extraFlag are passed on without a check for 0, so those resources are expected
				// to exist. Each of those strings is compared with flagValue when the defaults
				// bits are worked out.
				int soundNameId = soundResources.getIdentifier(new String(soundNameChars, 0, soundNameLength), valueType, packageName);
				Class<?> soundStringClass = Class.forName(StringDecoder.decode("", (short)(KeyProvider.key() ^ 0x410),
						(short)(KeyProvider.key() ^ 0x1c72)));
				Class[] soundStringParameterTypes = {int.class};
				soundStringArguments[0] = soundNameId;
				Object[] soundStringCallArguments = soundStringArguments;
				Method soundStringMethod = soundStringClass.getMethod(KeyTable.decode("", (short)(KeyOrigin.key() ^ 0xffffe9b2)), soundStringParameterTypes);
				Object soundStringResult;
				try {
					soundStringMethod.setAccessible(true);
					soundStringResult = soundStringMethod.invoke(context, soundStringCallArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String soundFlag = (String)soundStringResult;
				short vibrateClassKey = (short)(MersenneTwisterRandom.key() ^ 0xffffb28c);
				int[] vibrateClassChars = new int[23];
				CodePointIterator vibrateClassIterator = new CodePointIterator("");
				int vibrateClassLength = 0;
				while (vibrateClassIterator.hasNext()) {
					int codePoint = vibrateClassIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					vibrateClassChars[vibrateClassLength] = decoder.fromIndex((vibrateClassKey ^ vibrateClassLength) + decoder.toIndex(codePoint));
					vibrateClassLength++;
				}
				Class<?> vibrateResourcesClass = Class.forName(new String(vibrateClassChars, 0, vibrateClassLength));
				Class[] vibrateResourcesParameterTypes = new Class[0];
				Object[] vibrateResourcesArguments = new Object[0];
				short vibrateMethodKey = (short)(SeedProvider.key() ^ 0x2b25);
				short vibrateMethodStep = (short)(SeedProvider.key() ^ 0x6ea6);
				int[] vibrateMethodChars = new int[12];
				CodePointIterator vibrateMethodIterator = new CodePointIterator("");
				int vibrateMethodLength = 0;
				while (vibrateMethodIterator.hasNext()) {
					int codePoint = vibrateMethodIterator.next();
					CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
					int index = decoder.toIndex(codePoint);
					vibrateMethodChars[vibrateMethodLength] = decoder.fromIndex((KeyTable.table[vibrateMethodLength % KeyTable.table.length] ^ vibrateMethodKey + vibrateMethodKey + vibrateMethodLength * vibrateMethodStep) + index);
					vibrateMethodLength++;
				}
				Object[] vibrateStringArguments = new Object[1];
				Method vibrateResourcesMethod = vibrateResourcesClass.getMethod(new String(vibrateMethodChars, 0, vibrateMethodLength), vibrateResourcesParameterTypes);
				Object vibrateResourcesResult;
				try {
					vibrateResourcesMethod.setAccessible(true);
					vibrateResourcesResult = vibrateResourcesMethod.invoke(context, vibrateResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int vibrateNameId = ((Resources)vibrateResourcesResult)
						.getIdentifier(ReflectionUtil.decode("",
						(short)(KeySupplier.key() ^ 0xffff9087), (short)(KeySupplier.key() ^ 0xffffc161)), valueType, packageName);
				Class<?> vibrateStringClass = Class.forName(KeyTable.decodeText("",
						(short)(SeedProvider.key() ^ 0x2125)));
				Class[] vibrateStringParameterTypes = {int.class};
				vibrateStringArguments[0] = vibrateNameId;
				Object[] vibrateStringCallArguments = vibrateStringArguments;
				Method vibrateStringMethod = vibrateStringClass.getMethod(StringDecoder.decodeText("", (short)(MersenneTwisterRandom.key() ^ 0xffffdb90),
						(short)(MersenneTwisterRandom.key() ^ 0xffffc375)), vibrateStringParameterTypes);
				Object vibrateStringResult;
				try {
					vibrateStringMethod.setAccessible(true);
					vibrateStringResult = vibrateStringMethod.invoke(context, vibrateStringCallArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String vibrateFlag = (String)vibrateStringResult;
				Class<?> priorityResourcesClass = Class.forName(StringDecoder.decodeName("",
						(short)(PcgRandom.key() ^ 0xffff8f12)));
				Class[] priorityResourcesParameterTypes = new Class[0];
				Object[] priorityResourcesArguments = new Object[0];
				Method priorityResourcesMethod = priorityResourcesClass.getMethod(KeyTable.decodeKey("", (short)(RandomSource.key() ^ 0x1424)),
						priorityResourcesParameterTypes);
				Object priorityResourcesResult;
				try {
					priorityResourcesMethod.setAccessible(true);
					priorityResourcesResult = priorityResourcesMethod.invoke(context, priorityResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int priorityNameId = ((Resources)priorityResourcesResult)
						.getIdentifier(SystemUtil.decodeString("",
						(short)(PcgRandom.key() ^ 0xffffc5e7), (short)(PcgRandom.key() ^ 0xfffff75b)), valueType, packageName);
				// Priority, visibility and color are optional. When the identifier is 0, the text
				// becomes the empty string, which the parsing below treats as unset.
				String priorityText;
				if (priorityNameId != 0) {
					Class<?> priorityStringClass = Class.forName(KeyTable.decodeName("", (short)(SeedProvider.key() ^ 0x29c2)));
					Class[] priorityStringParameterTypes = {int.class};
					Object[] priorityStringArguments = {priorityNameId};
					Method priorityStringMethod = priorityStringClass.getMethod(KeyTable.decodeValue("", (short)(MersenneTwisterRandom.key() ^ 0xffff9886)), priorityStringParameterTypes);
					Object priorityStringResult;
					try {
						priorityStringMethod.setAccessible(true);
						priorityStringResult = priorityStringMethod.invoke(context, priorityStringArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					priorityText = (String)priorityStringResult;
				} else {
					priorityText = "";
				}
				Class<?> visibilityResourcesClass = Class.forName(ReflectUtil.decode("", (short)(KeyProvider.key() ^ 0xa7f)));
				Class[] visibilityResourcesParameterTypes = new Class[0];
				Object[] visibilityResourcesArguments = new Object[0];
				Method visibilityResourcesMethod = visibilityResourcesClass.getMethod(ReflectUtil.decodeText("",
						(short)(PcgRandom.key() ^ 0xfffffa3c)), visibilityResourcesParameterTypes);
				Object visibilityResourcesResult;
				try {
					visibilityResourcesMethod.setAccessible(true);
					visibilityResourcesResult = visibilityResourcesMethod.invoke(context, visibilityResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int visibilityNameId = ((Resources)visibilityResourcesResult)
						.getIdentifier(Reflector.decode("", (short)(KeySupplier.key() ^ 0xffffa5dc),
						(short)(KeySupplier.key() ^ 0xffff9765)), valueType, packageName);
				String visibilityText;
				if (visibilityNameId != 0) {
					Class<?> visibilityStringClass = Class.forName(ReflectionStrings.decodeString("",
							(short)(KeySupplier.key() ^ 0xffffa756), (short)(KeySupplier.key() ^ 0xffff8812)));
					Class[] visibilityStringParameterTypes = {int.class};
					Object[] visibilityStringArguments = {visibilityNameId};
					Method visibilityStringMethod = visibilityStringClass.getMethod(ReflectionNames.decodeText("", (short)(KeyVault.key() ^ 0x4694)), visibilityStringParameterTypes);
					Object visibilityStringResult;
					try {
						visibilityStringMethod.setAccessible(true);
						visibilityStringResult = visibilityStringMethod.invoke(context, visibilityStringArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					visibilityText = (String)visibilityStringResult;
				} else {
					visibilityText = "";
				}
				Class<?> colorResourcesClass = Class.forName(ReflectiveLauncher.decode("",
						(short)(KeyOrigin.key() ^ 0xffffa2d0), (short)(KeyOrigin.key() ^ 0xffffb5b7)));
				Class[] colorResourcesParameterTypes = new Class[0];
				Object[] colorResourcesArguments = new Object[0];
				Method colorResourcesMethod = colorResourcesClass.getMethod(StringDecoder.decode("", (short)(KeyProvider.key() ^ 0x586d),
						(short)(KeyProvider.key() ^ 0x723d)), colorResourcesParameterTypes);
				Object colorResourcesResult;
				try {
					colorResourcesMethod.setAccessible(true);
					colorResourcesResult = colorResourcesMethod.invoke(context, colorResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int colorNameId = ((Resources)colorResourcesResult)
						.getIdentifier(KeyTable.decode("", (short)(KeyOrigin.key() ^ 0xfffff969)), valueType,
						packageName);
				// The color text comes from resources, or is empty when the resource is absent; a
				// non-empty colorExtra replaces it before it is applied.
				String color;
				if (colorNameId != 0) {
					short colorClassKey = (short)(KeyOrigin.key() ^ 0xffff8882);
					int[] colorClassChars = new int[23];
					CodePointIterator colorClassIterator = new CodePointIterator("");
					int colorClassLength = 0;
					while (colorClassIterator.hasNext()) {
						int codePoint = colorClassIterator.next();
						CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
						colorClassChars[colorClassLength] = decoder.fromIndex((colorClassKey ^ colorClassLength) + decoder.toIndex(codePoint));
						colorClassLength++;
					}
					Class<?> colorStringClass = Class.forName(new String(colorClassChars, 0, colorClassLength));
					Class[] colorStringParameterTypes = {int.class};
					Object[] colorStringArguments = {colorNameId};
					Method colorStringMethod = colorStringClass.getMethod(ReflectionHelper.decodeString("", (short)(MersenneTwisterRandom.key() ^ 0xffffc261),
							(short)(MersenneTwisterRandom.key() ^ 0xffffc3a3)), colorStringParameterTypes);
					Object colorStringResult;
					try {
						colorStringMethod.setAccessible(true);
						colorStringResult = colorStringMethod.invoke(context, colorStringArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					color = (String)colorStringResult;
				} else {
					color = "";
				}
				Object[] lightsStringArguments = new Object[1];
				Class<?> lightsResourcesClass = Class.forName(ReflectionUtil.decode("",
						(short)(KeyVault.key() ^ 0x3a83), (short)(KeyVault.key() ^ 0x4ea3)));
				Class[] lightsResourcesParameterTypes = new Class[0];
				Object[] lightsResourcesArguments = new Object[0];
				Method lightsResourcesMethod = lightsResourcesClass.getMethod(KeyTable.decodeText("", (short)(MersenneTwisterRandom.key() ^ 0xfffffa7f)),
						lightsResourcesParameterTypes);
				Object lightsResourcesResult;
				try {
					lightsResourcesMethod.setAccessible(true);
					lightsResourcesResult = lightsResourcesMethod.invoke(context, lightsResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int lightsNameId = ((Resources)lightsResourcesResult)
						.getIdentifier(StringDecoder.decodeText("",
						(short)(SeedProvider.key() ^ 0x4404), (short)(SeedProvider.key() ^ 0xfec)), valueType, packageName);
				Class<?> lightsStringClass = Class.forName(StringDecoder.decodeName("",
						(short)(PcgRandom.key() ^ 0xffffe257)));
				Class[] lightsStringParameterTypes = {int.class};
				lightsStringArguments[0] = lightsNameId;
				Object[] lightsStringCallArguments = lightsStringArguments;
				Method lightsStringMethod = lightsStringClass.getMethod(KeyTable.decodeKey("", (short)(SeedProvider.key() ^ 0x71e0)), lightsStringParameterTypes);
				Object lightsStringResult;
				try {
					lightsStringMethod.setAccessible(true);
					lightsStringResult = lightsStringMethod.invoke(context, lightsStringCallArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String lightsFlag = (String)lightsStringResult;
				Object[] extraStringArguments = new Object[1];
				Class<?> extraResourcesClass = Class.forName(SystemUtil.decodeString("", (short)(PcgRandom.key() ^ 0xffffab85),
						(short)(PcgRandom.key() ^ 0xffffb1cd)));
				Class[] extraResourcesParameterTypes = new Class[0];
				Object[] extraResourcesArguments = new Object[0];
				Method extraResourcesMethod = extraResourcesClass.getMethod(KeyTable.decodeName("", (short)(KeyVault.key() ^ 0x58c4)),
						extraResourcesParameterTypes);
				Object extraResourcesResult;
				try {
					extraResourcesMethod.setAccessible(true);
					extraResourcesResult = extraResourcesMethod.invoke(context, extraResourcesArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				int extraNameId = ((Resources)extraResourcesResult)
						.getIdentifier(KeyTable.decodeValue("", (short)(RandomSource.key() ^ 0x64df)), valueType, packageName);
				Class<?> extraStringClass = Class.forName(ReflectUtil.decode("", (short)(RandomSource.key() ^ 0x277d)));
				Class[] extraStringParameterTypes = {int.class};
				extraStringArguments[0] = extraNameId;
				Object[] extraStringCallArguments = extraStringArguments;
				Method extraStringMethod = extraStringClass.getMethod(ReflectUtil.decodeText("", (short)(PcgRandom.key() ^ 0xffff8825)), extraStringParameterTypes);
				Object extraStringResult;
				try {
					extraStringMethod.setAccessible(true);
					extraStringResult = extraStringMethod.invoke(context, extraStringCallArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				String extraFlag = (String)extraStringResult;
				// The id is taken once here and used for the content request code, the delete
				// request code, the notification id extras and the final notify call.
				int notificationId = this.nextCounter(context);
				// The launch intent copies all received extras and adds the notification id. It
				// then gets a package-prefixed action, a category and setPackage, so it resolves
				// only to activities in this package.
				Intent launchIntent = new Intent();
				launchIntent.putExtras(intent.getExtras());
				launchIntent.putExtra(Reflector.decode("", (short)(PcgRandom.key() ^ 0xffffd53a),
						(short)(PcgRandom.key() ^ 0xffff9ffa)), notificationId);
				StringBuilder launchActionBuilder = new StringBuilder();
				launchActionBuilder.append(packageName);
				launchIntent.setAction(launchActionBuilder.append(ReflectionStrings.decodeString("", (short)(SeedProvider.key() ^ 0x3e06),
						(short)(SeedProvider.key() ^ 0x605f))).toString());
				launchIntent.addCategory(ReflectionNames.decodeText("",
						(short)(KeyOrigin.key() ^ 0xffffd62f)));
				launchIntent.setPackage(packageName);
				// Using the notification id as the request code gives one PendingIntent per id, so
				// notifications shown under different ids keep their own extras.
				PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launchIntent, 201326592);
				StringBuilder deleteActionBuilder = new StringBuilder();
				// The package part of the delete action comes from the application context
				// returned by KonyMain.getAppContext, not from the receiver's context.
				Context appContext = KonyMain.getAppContext();
				Class<?> appContextClass = Class.forName(ReflectiveLauncher.decode("",
						(short)(KeyOrigin.key() ^ 0xffff9ef4), (short)(KeyOrigin.key() ^ 0xffff89a7)));
				Class[] appContextParameterTypes = new Class[0];
				Object[] appContextArguments = new Object[0];
				Method appPackageMethod = appContextClass.getMethod(StringDecoder.decode("",
						(short)(SeedProvider.key() ^ 0x2d6c), (short)(SeedProvider.key() ^ 0xf6c)), appContextParameterTypes);
				Object appPackageResult;
				try {
					appPackageMethod.setAccessible(true);
					appPackageResult = appPackageMethod.invoke(appContext, appContextArguments);
				} catch (InvocationTargetException e) {
					throw e.getCause();
				}
				// The received intent itself is changed here: its action and package are
				// overwritten, and it becomes the delete broadcast. Afterwards only its extras are
				// read, in createActionIntent, so the change does not affect the action buttons.
				intent.setAction(deleteActionBuilder.append((String)appPackageResult)
						.append(KeyTable.decode("",
						(short)(RandomSource.key() ^ 0x4a16))).toString());
				intent.setPackage(packageName);
				// The delete PendingIntent shares its request code with the content PendingIntent,
				// but one is a broadcast and the other an activity PendingIntent, and the platform
				// keeps PendingIntents of different kinds apart. A receiver of it sees all the
				// extras this broadcast arrived with.
				PendingIntent deleteIntent = PendingIntent.getBroadcast(KonyMain.getAppContext(), notificationId, intent, 201326592);
				// The builder starts with the icon, title, text, the current time and both
				// PendingIntents. setAutoCancel removes the notification when its content is
				// tapped.
				NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(context).setSmallIcon(smallIconId)
						.setContentTitle(contentTitle).setAutoCancel(true).setContentText(contentText)
						.setWhen(System.currentTimeMillis()).setContentIntent(contentIntent).setDeleteIntent(deleteIntent);
				// wearableActions collects every action built from the action set, while
				// visibleActions collects only those whose flag is not 0.
				ArrayList<NotificationCompat.Action> wearableActions = new ArrayList<>();
				ArrayList<NotificationCompat.Action> visibleActions = new ArrayList<>();
				ActionDatabase actionDatabase = new ActionDatabase();
				String logTag = ReflectionNames.decode("",
						(short)(MersenneTwisterRandom.key() ^ 0xffff8284));
				int priority;
				// parsePriority always leaves priority assigned. Empty or null text gives 0, text
				// that is not a number gives 0 plus a log line, and a number is applied with
				// setPriority and kept. For example, "1" sets priority 1, while "high" logs and
				// leaves 0 without calling setPriority.
				parsePriority: {
					if (priorityText != null && !priorityText.equalsIgnoreCase("")) {
						invalidPriority: {
							try {
								priority = Integer.parseInt(priorityText);
							} catch (NumberFormatException e) {
								priority = 0;
								break invalidPriority;
							}
							try {
								notificationBuilder.setPriority(priority);
								break parsePriority;
							} catch (NumberFormatException e) {
							}
						}
						// This line is reached only through the invalidPriority break, after the
						// parse has failed.
						KonyApplication.getLogger()
								.log(0, logTag,
								ReflectionHelper.decodeString("",
								(short)(MersenneTwisterRandom.key() ^ 0xffffe556), (short)(MersenneTwisterRandom.key() ^ 0xffffdcf3)));
					} else {
						priority = 0;
					}
				}
				// Visibility text from resources is applied when it parses, and a failure only
				// logs. An int extra under visibilityKey later replaces it.
				if (visibilityText != null && !visibilityText.equalsIgnoreCase("")) {
					try {
						notificationBuilder.setVisibility(Integer.parseInt(visibilityText));
					} catch (NumberFormatException e) {
						KonyApplication.getLogger()
								.log(0, logTag,
								ReflectionUtil.decode("",
								(short)(KeySupplier.key() ^ 0xffffade3), (short)(KeySupplier.key() ^ 0xffffd5ce)));
					}
				}
				if (colorExtra != null && !colorExtra.equalsIgnoreCase("")) {
					color = colorExtra;
				}
				// priorityKey names both the action-set property and the intent extra that can
				// replace the priority. The order is resource, then property, then extra, and each
				// later step calls setPriority again.
				String priorityKey = KeyTable.decodeText("", (short)(KeyProvider.key() ^ 0x6954));
				// Action buttons and the property override apply only when the intent carries a
				// non-empty action set id.
				if (actionSetId != null && actionSetId.length() > 0) {
					String[] actionIds = actionDatabase.getCategoryActions(actionSetId);
					if (actionIds != null) {
						for (String actionId : actionIds) {
							// Empty ids are skipped, as are ids for which no stored action is
							// found.
							if (actionId.length() > 0) {
								String[] actionFields = actionDatabase.getAction(actionId);
								if (actionFields != null) {
									// Stored actions are arrays with the title at index 0, an icon
									// field at index 1 and a numeric flag at index 2. A flag that
									// is not an integer throws NumberFormatException out of the
									// method.
									Integer actionFlag = Integer.valueOf(actionFields[2]);
									PendingIntent actionIntent = this.createActionIntent(context, intent, actionId, notificationId);
									String contextClassName = StringDecoder.decodeText("",
											(short)(KeySupplier.key() ^ 0xfffff301), (short)(KeySupplier.key() ^ 0xffffc8cf));
									int actionIconId;
									// Any failure while resolving the action icon leaves it at 0.
									iconResolved: {
										// Each failing step in finding the icon jumps to the end
										// of iconFailed, where the id is set to 0. Only the final
										// getIdentifier call breaks out of iconResolved past that
										// assignment. Exceptions are caught as Exception, so the
										// action is still built either way.
										iconFailed: {
											Class actionContextClass;
											Class[] actionResourcesParameterTypes;
											Object[] actionResourcesArguments;
											try {
												actionContextClass = Class.forName(contextClassName);
												actionResourcesParameterTypes = new Class[0];
												actionResourcesArguments = new Object[0];
											} catch (Exception e) {
												break iconFailed;
											}
											String resourcesMethodName = StringDecoder.decodeName("", (short)(RandomSource.key() ^ 0x389d));
											Resources actionResources;
											String iconField;
											try {
												Method actionResourcesMethod = actionContextClass.getMethod(resourcesMethodName, actionResourcesParameterTypes);
												Object actionResourcesResult;
												try {
													actionResourcesMethod.setAccessible(true);
													actionResourcesResult = actionResourcesMethod.invoke(context, actionResourcesArguments);
												} catch (InvocationTargetException e) {
													throw e.getCause();
												}
												actionResources = (Resources)actionResourcesResult;
												iconField = actionFields[1];
											} catch (Exception e) {
												break iconFailed;
											}
											// The icon name is the part of the icon field before
											// the first occurrence of a run-time separator. If the
											// separator is missing, indexOf returns -1 and
											// substring throws, which ends with icon 0.
											String separator = KeyTable.decodeKey("", (short)(PcgRandom.key() ^ 0xffffff71));
											String actionIconName;
											try {
												actionIconName = iconField.substring(0, iconField.indexOf(separator));
											} catch (Exception e) {
												break iconFailed;
											}
											String packageClassName = SystemUtil.decodeString("",
													(short)(SeedProvider.key() ^ 0x7b72), (short)(SeedProvider.key() ^ 0x6fe6));
											Class packageClass;
											Class[] packageParameterTypes;
											Object[] packageArguments;
											try {
												packageClass = Class.forName(packageClassName);
												packageParameterTypes = new Class[0];
												packageArguments = new Object[0];
											} catch (Exception e) {
												break iconFailed;
											}
											String packageMethodName = KeyTable.decodeName("", (short)(MersenneTwisterRandom.key() ^ 0xffffa907));
											try {
												Method packageMethod = packageClass.getMethod(packageMethodName, packageParameterTypes);
												Object packageResult;
												try {
													packageMethod.setAccessible(true);
													packageResult = packageMethod.invoke(context, packageArguments);
												} catch (InvocationTargetException e) {
													throw e.getCause();
												}
												// The icon is looked up with the same iconType as
												// the small icon, in the package this reflective
												// call returns. A name with no resource gives 0 from
												// getIdentifier.
												actionIconId = actionResources.getIdentifier(actionIconName, iconType, (String)packageResult);
												break iconResolved;
											} catch (Exception e) {
											}
										}
										actionIconId = 0;
									}
									// The button shows actionFields[0] as its title and fires the
									// PendingIntent built by createActionIntent.
									NotificationCompat.Action action = new NotificationCompat.Action.Builder(actionIconId,
											actionFields[0], actionIntent).build();
									Integer hiddenFlag = ZERO;
									wearableActions.add(action);
									// A flag of 0 keeps the action only in the wearable list; any
									// other flag value also puts it in the visible list.
									if (actionFlag != hiddenFlag) {
										visibleActions.add(action);
									}
								}
							}
						}
						// The wearable extender receives every action, and the visible ones are
						// then added to the builder in stored order. This runs only when the
						// action set returned an id array.
						notificationBuilder.extend(new NotificationCompat.WearableExtender().addActions(wearableActions));
						for (NotificationCompat.Action visibleAction : visibleActions) {
							notificationBuilder.addAction(visibleAction);
						}
					}
					// The action database is closed right after the properties are read. A
					// property whose name equals priorityKey ignoring case replaces the priority.
					HashMap<String, Object> properties = actionDatabase.getProperties(actionSetId);
					actionDatabase.close();
					if (properties != null && properties.size() > 0) {
						for (String propertyName : properties.keySet()) {
							Object propertyValue = properties.get(propertyName);
							if (propertyName.equalsIgnoreCase(priorityKey)) {
								// The property value is parsed as a double and truncated toward
								// zero by the int cast, so "2.9" gives 2 and "-1.5" gives -1. The
								// value is cast to String, so it is expected to hold text.
								priority = (int)Double.parseDouble((String)propertyValue);
								notificationBuilder.setPriority(priority);
							}
						}
					}
				}
				// An int extra under priorityKey has the final say. The resulting priority also
				// sets the channel importance below.
				if (intent.hasExtra(priorityKey)) {
					priority = extras.getInt(priorityKey);
					notificationBuilder.setPriority(priority);
				}
				// defaults starts at 32 when extraFlag equals flagValue and at 0 otherwise. Bits
				// 1, 2 and 4 are then added for soundFlag, vibrateFlag and lightsFlag, and bit 2
				// stays in step with the vibrate boolean that later goes to the channel.
				int defaults;
				if (extraFlag != null && extraFlag.equalsIgnoreCase(flagValue)) {
					defaults = 32;
				} else {
					defaults = 0;
				}
				if (soundFlag != null && soundFlag.equalsIgnoreCase(flagValue)) {
					defaults |= 1;
				}
				boolean vibrate;
				if (vibrateFlag != null && vibrateFlag.equalsIgnoreCase(flagValue)) {
					defaults |= 2;
					vibrate = true;
				} else {
					vibrate = false;
				}
				if (lightsFlag != null && lightsFlag.equalsIgnoreCase(flagValue)) {
					defaults |= 4;
				}
				// A boolean extra under vibrateKey overrides the resource: true sets bit 2 and
				// false clears it. For example, with soundFlag and lightsFlag on and vibrateFlag
				// off, defaults is 1 | 4 = 5, and an extra of true makes it 5 | 2 = 7.
				String vibrateKey = KeyTable.decodeValue("", (short)(SeedProvider.key() ^ 0x424a));
				if (intent.hasExtra(vibrateKey)) {
					vibrate = extras.getBoolean(vibrateKey);
					if (vibrate) {
						defaults |= 2;
					} else {
						defaults &= ~2;
					}
				}
				// setDefaults is skipped when no bit is set, so the builder keeps its own default.
				if (defaults > 0) {
					notificationBuilder.setDefaults(defaults);
				}
				// The channel block runs only when KonyMain.zy is at least 26.
				if (KonyMain.zy >= 26) {
					// The NotificationManager comes from a reflective call on the context that
					// takes one argument, a run-time string, with its parameter type also resolved
					// by name.
					Object[] serviceArguments = {ReflectUtil.decode("", (short)(MersenneTwisterRandom.key() ^ 0xffffc951))};
					Class<?> serviceContextClass = Class.forName(ReflectUtil.decodeText("",
							(short)(KeyOrigin.key() ^ 0xffffdec4)));
					Class[] serviceParameterTypes = {Class.forName(Reflector.decode("", (short)(RandomSource.key() ^ 0xac6),
							(short)(RandomSource.key() ^ 0x107)))};
					Object[] serviceCallArguments = serviceArguments;
					Method serviceMethod = serviceContextClass.getMethod(ReflectionStrings.decodeString("", (short)(MersenneTwisterRandom.key() ^ 0xffffaaed),
							(short)(MersenneTwisterRandom.key() ^ 0xffffe25c)), serviceParameterTypes);
					Object serviceResult;
					try {
						serviceMethod.setAccessible(true);
						serviceResult = serviceMethod.invoke(context, serviceCallArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					NotificationManager manager = (NotificationManager)serviceResult;
					Class<?> channelFlagResourcesClass = Class.forName(ReflectionNames.decodeText("",
							(short)(KeyVault.key() ^ 0x7b70)));
					Class[] channelFlagResourcesParameterTypes = new Class[0];
					Object[] channelFlagResourcesArguments = new Object[0];
					Method channelFlagResourcesMethod = channelFlagResourcesClass.getMethod(ReflectiveLauncher.decode("",
							(short)(MersenneTwisterRandom.key() ^ 0xfffff26e), (short)(MersenneTwisterRandom.key() ^ 0xfffff0bd)), channelFlagResourcesParameterTypes);
					Object channelFlagResourcesResult;
					try {
						channelFlagResourcesMethod.setAccessible(true);
						channelFlagResourcesResult = channelFlagResourcesMethod.invoke(context, channelFlagResourcesArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					int channelFlagId = ((Resources)channelFlagResourcesResult)
							.getIdentifier(StringDecoder.decode("",
							(short)(RandomSource.key() ^ 0x1e69), (short)(RandomSource.key() ^ 0x1835)), valueType, packageName);
					// channelFlag comes from resources when present, and otherwise from a run-time
					// default string.
					String channelFlag;
					if (channelFlagId != 0) {
						Class<?> channelFlagStringClass = Class.forName(KeyTable.decode("",
								(short)(PcgRandom.key() ^ 0xffffae3a)));
						Class[] channelFlagStringParameterTypes = {int.class};
						Object[] channelFlagStringArguments = {channelFlagId};
						Method channelFlagStringMethod = channelFlagStringClass.getMethod(ReflectionNames.decode("",
								(short)(RandomSource.key() ^ 0x264c)), channelFlagStringParameterTypes);
						Object channelFlagStringResult;
						try {
							channelFlagStringMethod.setAccessible(true);
							channelFlagStringResult = channelFlagStringMethod.invoke(context, channelFlagStringArguments);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						channelFlag = (String)channelFlagStringResult;
					} else {
						channelFlag = ReflectionHelper.decodeString("", (short)(KeyOrigin.key() ^ 0xffffad04), (short)(KeyOrigin.key() ^ 0xffffa009));
					}
					Boolean defaultEnabled = NotificationSettingsManager.TRUE_VALUE;
					Boolean channelSetting;
					String channelSuffix;
					// The channel flag picks one of two setups. Each has its own preference key
					// for channelSetting and its own suffix for the channel id and resource names,
					// and both read ViewRouter.environmentChecker with TRUE_VALUE as the fallback.
					if (channelFlag != null && channelFlag.equalsIgnoreCase(flagValue)) {
						PreferenceStore preferences = ViewRouter.environmentChecker;
						boolean fallback = NotificationSettingsManager.TRUE_VALUE;
						channelSetting = preferences.getBoolean2(ReflectionUtil.decode("",
								(short)(SeedProvider.key() ^ 0x414f), (short)(SeedProvider.key() ^ 0x570)), fallback);
						channelSuffix = KeyTable.decodeText("", (short)(KeyProvider.key() ^ 0x51a0));
					} else {
						PreferenceStore preferences = ViewRouter.environmentChecker;
						boolean fallback = NotificationSettingsManager.TRUE_VALUE;
						channelSetting = preferences.getBoolean2(StringDecoder.decodeText("",
								(short)(KeyVault.key() ^ 0x53e8), (short)(KeyVault.key() ^ 0x2aff)), fallback);
						channelSuffix = StringDecoder.decodeName("", (short)(RandomSource.key() ^ 0x58c0));
					}
					// The channel id is the suffix, then a run-time separator, then the package
					// string, so this code yields at most two channel ids per package, one for
					// each suffix.
					StringBuilder channelIdBuilder = new StringBuilder().append(channelSuffix)
							.append(KeyTable.decodeKey("", (short)(RandomSource.key() ^ 0x5660)));
					Class<?> channelPackageClass = Class.forName(SystemUtil.decodeString("", (short)(KeyOrigin.key() ^ 0xffffb5eb),
							(short)(KeyOrigin.key() ^ 0xffff930d)));
					Class[] channelPackageParameterTypes = new Class[0];
					Object[] channelPackageArguments = new Object[0];
					Method channelPackageMethod = channelPackageClass.getMethod(KeyTable.decodeName("", (short)(KeyVault.key() ^ 0x73c2)), channelPackageParameterTypes);
					Object channelPackageResult;
					try {
						channelPackageMethod.setAccessible(true);
						channelPackageResult = channelPackageMethod.invoke(context, channelPackageArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					String channelId = channelIdBuilder.append((String)channelPackageResult).toString();
					Class<?> channelNameResourcesClass = Class.forName(KeyTable.decodeValue("",
							(short)(KeyVault.key() ^ 0x865)));
					Class[] channelNameResourcesParameterTypes = new Class[0];
					Object[] channelNameResourcesArguments = new Object[0];
					Method channelNameResourcesMethod = channelNameResourcesClass.getMethod(ReflectUtil.decode("",
							(short)(PcgRandom.key() ^ 0xffff86a1)), channelNameResourcesParameterTypes);
					Object channelNameResourcesResult;
					try {
						channelNameResourcesMethod.setAccessible(true);
						channelNameResourcesResult = channelNameResourcesMethod.invoke(context, channelNameResourcesArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					Resources channelResources = (Resources)channelNameResourcesResult;
					String channelPrefix = ReflectUtil.decodeText("", (short)(RandomSource.key() ^ 0x7320));
					// Channel name and description resources are named prefix plus suffix plus an
					// ending, so each setup can have its own. A missing resource falls back to a
					// run-time string.
					int channelNameId = channelResources.getIdentifier(channelPrefix + channelSuffix + Reflector.decode("",
							(short)(KeyVault.key() ^ 0x4147), (short)(KeyVault.key() ^ 0x64a5)), valueType, packageName);
					String channelName;
					if (channelNameId != 0) {
						Class<?> channelNameStringClass = Class.forName(ReflectionStrings.decodeString("",
								(short)(KeyVault.key() ^ 0x7e48), (short)(KeyVault.key() ^ 0x1a19)));
						Class[] channelNameStringParameterTypes = {int.class};
						Object[] channelNameStringArguments = {channelNameId};
						Method channelNameStringMethod = channelNameStringClass.getMethod(ReflectionNames.decodeText("", (short)(MersenneTwisterRandom.key() ^ 0xffffe1f7)),
								channelNameStringParameterTypes);
						Object channelNameStringResult;
						try {
							channelNameStringMethod.setAccessible(true);
							channelNameStringResult = channelNameStringMethod.invoke(context, channelNameStringArguments);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						channelName = (String)channelNameStringResult;
					} else {
						channelName = ReflectiveLauncher.decode("",
								(short)(MersenneTwisterRandom.key() ^ 0xffff801b), (short)(MersenneTwisterRandom.key() ^ 0xffffa093));
					}
					Class<?> descriptionResourcesClass = Class.forName(StringDecoder.decode("",
							(short)(SeedProvider.key() ^ 0x7487), (short)(SeedProvider.key() ^ 0x7dd6)));
					Class[] descriptionResourcesParameterTypes = new Class[0];
					Object[] descriptionResourcesArguments = new Object[0];
					Method descriptionResourcesMethod = descriptionResourcesClass.getMethod(KeyTable.decode("",
							(short)(MersenneTwisterRandom.key() ^ 0xffffbe0e)), descriptionResourcesParameterTypes);
					Object descriptionResourcesResult;
					try {
						descriptionResourcesMethod.setAccessible(true);
						descriptionResourcesResult = descriptionResourcesMethod.invoke(context, descriptionResourcesArguments);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					int descriptionId = ((Resources)descriptionResourcesResult)
							.getIdentifier(channelPrefix + channelSuffix + ReflectionNames.decode("", (short)(KeyOrigin.key() ^ 0xffffed31)), valueType,
							packageName);
					String channelDescription;
					if (descriptionId != 0) {
						Class<?> descriptionStringClass = Class.forName(ReflectionHelper.decodeString("",
								(short)(PcgRandom.key() ^ 0xffffac53), (short)(PcgRandom.key() ^ 0xffffdacf)));
						Class[] descriptionStringParameterTypes = {int.class};
						Object[] descriptionStringArguments = {descriptionId};
						Method descriptionStringMethod = descriptionStringClass.getMethod(ReflectionUtil.decode("",
								(short)(KeyOrigin.key() ^ 0xffff86c1), (short)(KeyOrigin.key() ^ 0xffffe751)), descriptionStringParameterTypes);
						Object descriptionStringResult;
						try {
							descriptionStringMethod.setAccessible(true);
							descriptionStringResult = descriptionStringMethod.invoke(context, descriptionStringArguments);
						} catch (InvocationTargetException e) {
							throw e.getCause();
						}
						channelDescription = (String)descriptionStringResult;
					} else {
						channelDescription = KeyTable.decodeText("",
								(short)(KeyProvider.key() ^ 0x51af));
					}
					// Channel importance is derived from the final priority by
					// BroadcastSender.toImportance, after every override above has been applied.
					NotificationChannel channel = new NotificationChannel(channelId, channelName, BroadcastSender.toImportance(priority));
					ChannelDescription.apply(channel, channelDescription);
					ChannelFlagSetter.apply(channel, true);
					ChannelVibration.apply(channel, vibrate);
					// ChannelVibration receives the final vibrate value, and ChannelLights
					// receives the preference read for the chosen setup.
					ChannelLights.apply(channel, channelSetting);
					NotificationChannelRegistrar.createChannel(manager, channel);
					// setChannelId ties the notification to the channel just passed to
					// createChannel.
					notificationBuilder.setChannelId(channelId);
				}
				String visibilityKey = StringDecoder.decodeText("", (short)(SeedProvider.key() ^ 0x556a), (short)(SeedProvider.key() ^ 0xd7c));
				// An int extra under visibilityKey replaces any visibility set from resources.
				if (intent.hasExtra(visibilityKey)) {
					notificationBuilder.setVisibility(extras.getInt(visibilityKey));
				}
				// The color is the resource text or the color extra. It is applied only when
				// ColorValidator accepts it, and a parse failure leaves the notification without a
				// color.
				if (color != null && ColorValidator.isValid(color)) {
					try {
						notificationBuilder.setColor(ColorParser.parseColor(color));
					} catch (Exception e) {
					}
				}
				// The notification is posted under notificationId, so a later notification that
				// gets the same id from the cycling counter replaces it.
				Notification notification = notificationBuilder.build();
				NotificationManagerCompat.from(context).notify(notificationId, notification);
			}
		}
	}

	// Throws any throwable without declaring it.
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// The cast to T is unchecked and erased, so the throwable is thrown as the same object
		// without wrapping. The RuntimeException return type lets callers write throw
		// rethrowUnchecked(...), so the compiler treats the branch as ended; nothing is ever
		// returned.
		throw (T)thrown;
	}
}
