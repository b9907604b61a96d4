/*
 * Bridges script calls, whose arguments arrive as LuaTable values, to the Android ShortcutManager
 * so the app can create, enable, disable, remove and list its launcher shortcuts. Every public
 * method except removeQuickActionItems first gets the application context from KonyApplication. If
 * there is none, it logs a message and returns early. Each method then resolves a system service
 * by calling a method, looked up by a name decoded at runtime, on that context, and a helper casts
 * the result to ShortcutManager. setQuickActionItems passes its item table through
 * getShortcutInfoList to build ShortcutInfo objects, then replaces the dynamic shortcuts with
 * them. Bad arguments raise LuaError with code 100 or 101, and every throwable, checked or not,
 * leaves unwrapped through rethrowUnchecked.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.drawable.Icon;
import android.text.TextUtils;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Hashtable;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * Holds no instance state, so each call fetches the context and the ShortcutManager again and
 * calls can come in any order.
 */
public class ShortcutBridge {
	public final static String blankIg = "";
	public final static String blankJg = "";
	public final static String blankQg = "";
	public final static String blankTg = "";
	public final static String blankWg = "";
	public final static String blankLowerTg = "";
	public final static String blankXg = "";
	public final static String blankYg = "";
	public final static String blankZg = "";

	/**
	 * Builds one ShortcutInfo for each LuaTable element in the array part of shortcutItems, in
	 * input order. Non-table elements are skipped, so the result can be shorter than the input.
	 * Each item needs an id and a short label. The long label falls back to the short label, while
	 * the icon, disabled message, rank and extras are optional. Reflection failures and LuaError
	 * are thrown out as-is to setQuickActionItems.
	 */
	private ArrayList<ShortcutInfo> getShortcutInfoList(LuaTable shortcutItems) throws Throwable {
		ArrayList<ShortcutInfo> shortcutInfoList = new ArrayList<>();
		Context context = KonyApplication.getAppContext();
		// The loop reads items from this vector by position.
		Vector table = shortcutItems.list;
		// Protected strings are decoded one code point at a time
		short shortLabelSeed = (short) (AnchorKey.value() ^ 0xffffc924);
		// The second key-derived offset, added to every code point together with the seed and the
		// position index.
		short shortLabelStep = (short) (AnchorKey.value() ^ 0xffff84fa);
		int[] shortLabelChars = new int[5];
		CodePointReader shortLabelReader = new CodePointReader("");
		int shortLabelLength = 0;
		while (shortLabelReader.hasNext()) {
			int codePoint = shortLabelReader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// Each decoded code point is the codec value of the input plus seed, index and step,
			// mapped back through the codec picked for that code point. The index term makes equal
			// input characters decode differently at different positions.
			shortLabelChars[shortLabelLength] = codec.fromValue(shortLabelSeed + shortLabelLength + codec.toValue(codePoint) + shortLabelStep);
			shortLabelLength++;
		}
		String shortLabelKey = new String(shortLabelChars, 0, shortLabelLength);
		// Name of the long-label field, decoded here once so every item is read with the same key.
		String longLabelKey = KeyedCipher.decodeShifted("", (short) (BeaconKey.value() ^ 0xffff8063));
		short idKeySeed = (short) (CompassKey.value() ^ 0x444f);
		int[] idKeyChars = new int[2];
		CodePointReader idKeyReader = new CodePointReader("");
		int idKeyLength = 0;
		while (idKeyReader.hasNext()) {
			int codePoint = idKeyReader.next();
			GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
			// This variant subtracts twice the seed plus the position, where the short-label key
			// above adds its offsets.
			idKeyChars[idKeyLength] = codec.fromValue(codec.toValue(codePoint) - (idKeySeed + idKeySeed + idKeyLength));
			idKeyLength++;
		}
		// The three required field names, in the order short label, long label, id. The list's
		// only use below is its size, which sets the minimum key count per item.
		String[] quickActionKeyNames = new String[3];
		quickActionKeyNames[0] = shortLabelKey;
		String idKey = new String(idKeyChars, 0, idKeyLength);
		quickActionKeyNames[1] = longLabelKey;
		quickActionKeyNames[2] = idKey;
		List<String> quickActionKeyList = Arrays.asList(quickActionKeyNames);
		ArrayList<String> quickActionKeys = new ArrayList<>(quickActionKeyList);
		for (int shortcutIndex = 0; shortcutIndex < shortcutItems.size(); shortcutIndex++) {
			Object cloneObject = table.get(shortcutIndex);
			// A non-table element is skipped without error rather than rejecting the whole list.
			if (cloneObject != null && cloneObject instanceof LuaTable) {
				LuaTable item = (LuaTable) cloneObject;
				Object[] keys = item.getKeys();
				// Error tag shared by every LuaError raised for this item.
				String errorTag = SingleKeyCipher.decode("", (short) (BeaconKey.value() ^ 0xfffff5de));
				// Rejects an item with fewer keys than the three required names. Only the count is
				// checked, so an item with three unrelated keys passes here and fails later on the
				// id or short-label check. Example: an item with two keys has 2 < 3 and raises
				// LuaError 101.
				if (keys == null || keys.length < quickActionKeys.size()) {
					short keysSeed = (short) (DialKey.value() ^ 0xfba);
					int[] keysChars = new int[29];
					CodePointReader keysReader = new CodePointReader("");
					int keysLength = 0;
					while (keysReader.hasNext()) {
						int codePoint = keysReader.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						keysChars[keysLength] = codec.fromValue(codec.toValue(codePoint) - (keysSeed + keysLength));
						keysLength++;
					}
					String keysMessage = new String(keysChars, 0, keysLength);
					// Code 101 is used for every per-item validation failure in this method.
					throw new LuaError(101, errorTag, keysMessage);
				}
				Intent shortcutIntent = new Intent();
				// The launched component's class name is whatever KonyMain.getVersionName()
				// returns, resolved within this application's package.
				shortcutIntent.setClassName(context, KonyMain.getVersionName());
				short iconKeySeed = (short) (EmberKey.value() ^ 0xffffbab3);
				int[] iconKeyChars = new int[4];
				CodePointReader iconKeyReader = new CodePointReader("");
				int iconKeyLength = 0;
				while (iconKeyReader.hasNext()) {
					int codePoint = iconKeyReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Subtracts seed XOR position. With an index of 0 the offset is the bare seed,
					// and later positions flip its low bits.
					iconKeyChars[iconKeyLength] = codec.fromValue(codec.toValue(codePoint) - (iconKeySeed ^ iconKeyLength));
					iconKeyLength++;
				}
				// The icon field may be absent, nil, a BitmapSource or a resource name; the
				// branches below handle each case.
				Object tappedIcon = item.getTable(new String(iconKeyChars, 0, iconKeyLength));
				short tagSeed = (short) (FlintKey.value() ^ 0x80e);
				short tagStep = (short) (FlintKey.value() ^ 0x443d);
				int[] tagChars = new int[12];
				CodePointReader tagReader = new CodePointReader("");
				int tagLength = 0;
				while (tagReader.hasNext()) {
					int codePoint = tagReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Subtracts seed plus position and then the step, so the step shifts every
					// code point by the same amount.
					tagChars[tagLength] = codec.fromValue(codec.toValue(codePoint) - (tagSeed + tagLength) - tagStep);
					tagLength++;
				}
				// Log tag for the warnings this method writes while building the item.
				String TAG = new String(tagChars, 0, tagLength);
				Icon icon;
				// Both Java null and LuaNil.nil mean the item has no icon.
				if (tappedIcon != null && tappedIcon != LuaNil.nil)
				{
					if (tappedIcon instanceof BitmapSource) {
						// A bitmap supplied by the script becomes the icon directly, with no
						// resource lookup.
						icon = BitmapIconFactory.createIcon(((BitmapSource) tappedIcon).getBitmap());
					}
					else
					{
						// Any other icon value must pass CommonUtil.Hg with type code 2, the same
						// code used below to read the string fields. A null result means the type
						// is wrong and raises LuaError 101.
						if (CommonUtil.Hg(tappedIcon, 2) == null) {
							String typeMessage = OffsetCipher.decode("", (short) (EmberKey.value() ^ 0xffffed5f));
							throw new LuaError(101, errorTag, typeMessage);
						}
						// Resolving a resource name needs the current activity. Without one, the
						// shortcut is built with no icon instead of failing.
						KonyMain currentActivity = KonyMain.getActContext();
						if (currentActivity != null)
						{
							// The cast assumes the Hg check above accepted a String.
							final int resId = currentActivity.getResourceId((String) tappedIcon);
							// A positive id means the name was found. Zero or a negative value is
							// logged and the icon is dropped.
							if (resId > 0) {
								icon = IconFactory.createIcon(context, resId);
							} else {
								KonyApplication.yg().log(0, TAG,
										PairKeyCipher.decode("", (short) (GaugeKey.value() ^ 0x3a6b), (short) (GaugeKey.value() ^ 0xd75)));
								icon = null;
							}
						}
						else
						{
							icon = null;
						}
					}
				}
				else
				{
					icon = null;
				}
				// Yg with type code 2 and default "" turns an absent or non-matching field into an
				// empty string, so the isEmpty checks below cover both cases.
				String shortLabel = (String) CommonUtil.Yg(item.getTable(shortLabelKey), 2, "");
				String longLabel = (String) CommonUtil.Yg(item.getTable(longLabelKey), 2, "");
				String shortcutId = (String) CommonUtil.Yg(item.getTable(idKey), 2, "");
				// The id is checked before the short label, so an item missing both reports the id
				// error.
				if (TextUtils.isEmpty(shortcutId)) {
					String idMessage = MixedCipher.decode("", (short) (HarborKey.value() ^ 0xffffb325));
					throw new LuaError(101, errorTag, idMessage);
				}
				// A short label is mandatory for every shortcut.
				if (TextUtils.isEmpty(shortLabel))
				{
					short labelSeed = (short) (CompassKey.value() ^ 0xc02);
					short labelStep = (short) (CompassKey.value() ^ 0x26b2);
					int[] labelChars = new int[32];
					CodePointReader labelReader = new CodePointReader("");
					int labelLength = 0;
					while (labelReader.hasNext()) {
						int codePoint = labelReader.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						// The offset is position times step, XOR the seed, added to each code
						// point.
						labelChars[labelLength] = codec.fromValue((labelLength * labelStep ^ labelSeed) + codec.toValue(codePoint));
						labelLength++;
					}
					String labelMessage = new String(labelChars, 0, labelLength);
					throw new LuaError(101, errorTag, labelMessage);
				}
				// A missing long label is only a warning. The short label is copied into it so the
				// builder always gets both labels.
				if (TextUtils.isEmpty(longLabel)) {
					AppLogger logger = KonyApplication.yg();
					short longLabelSeed = (short) (BeaconKey.value() ^ 0xffffae33);
					short longLabelStep = (short) (BeaconKey.value() ^ 0xffffa210);
					int[] longLabelChars = new int[35];
					CodePointReader longLabelReader = new CodePointReader("");
					int longLabelLength = 0;
					while (longLabelReader.hasNext()) {
						int codePoint = longLabelReader.next();
						GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
						// Same offset shape as the short-label message above, but subtracted.
						longLabelChars[longLabelLength] = codec.fromValue(codec.toValue(codePoint) - (longLabelLength * longLabelStep ^ longLabelSeed));
						longLabelLength++;
					}
					logger.log(0, TAG, new String(longLabelChars, 0, longLabelLength));
					longLabel = shortLabel;
				}
				// Optional disabled message; empty means none is set on the builder.
				String disabledMessage = (String) CommonUtil.Yg(item.getTable(MixedCipher.decodePair("",
						(short) (EmberKey.value() ^ 0xfffff4ab), (short) (EmberKey.value() ^ 0xfffff493))), 2, "");
				// Rank is read with type code 1 and default -1.0, so an absent rank comes out
				// negative and is skipped below.
				Double rank = (Double) CommonUtil.Yg(item.getTable(KeyedCipher.decodeOffset("", (short) (EmberKey.value() ^ 0xffffaa00))), 1,
						-1.0);
				StringBuilder actionBuilder = new StringBuilder();
				// Looks up a zero-argument method on a class named at runtime and invokes it on
				// the context. The returned value becomes the start of the intent action.
				Class<?> class2 = Class.forName(OffsetCipher.decodeShifted("",
						(short) (DialKey.value() ^ 0x3bfa)));
				Class[] parameterTypes = new Class[0];
				Object[] arguments = new Object[0];
				Method resourceId_method2 = class2.getMethod(StepCipher.decode("",
						(short) (GaugeKey.value() ^ 0x32c5), (short) (GaugeKey.value() ^ 0x32db)), parameterTypes);
				Object actionPrefix;
				try {
					resourceId_method2.setAccessible(true);
					actionPrefix = resourceId_method2.invoke(context, arguments);
				} catch (InvocationTargetException e) {
					// Unwraps the reflective wrapper so callers see the exception the invoked
					// method threw.
					throw e.getCause();
				}
				// The action is the prefix, a decoded separator and the shortcut id. Each id
				// therefore yields its own action string.
				shortcutIntent.setAction(actionBuilder.append((String) actionPrefix)
						.append(XorCipher.decode("", (short) (DialKey.value() ^ 0x5d26), (short) (DialKey.value() ^ 0x421e)))
						.append(shortcutId).toString());
				// The id is also stored as an extra under the same key name used to read it from
				// the item.
				shortcutIntent.putExtra(idKey, shortcutId);
				String extrasKey = KeyedCipher.decodeRolled("", (short) (BeaconKey.value() ^ 0xffffa218));
				// Optional extras table whose hash part is copied into the intent.
				Object extrasMap = item.getTable(extrasKey);
				if (extrasMap != null && extrasMap != LuaNil.nil && extrasMap instanceof LuaTable)
				{
					Hashtable valuesMap = ((LuaTable) item.getTable(extrasKey)).map;
					for (String key : (Set<String>) valuesMap.keySet()) {
						// Each extra value is cast to String, so a non-string value in the extras
						// table raises ClassCastException for the whole call.
						shortcutIntent.putExtra(key, (String) valuesMap.get(key));
					}
				}
				ShortcutInfo.Builder shortcutBuilder = new ShortcutInfo.Builder(context, shortcutId);
				ShortcutLabelUtil.withShortLabel(shortcutBuilder, shortLabel);
				ShortcutLabelHelper.withLongLabel(shortcutBuilder, longLabel);
				if (icon != null)
				{
					// The icon is set only when one of the branches above produced it.
					ShortcutBuilderHelper.setIcon(shortcutBuilder, icon);
				}
				ShortcutBuilderHelper2.setIntent(shortcutBuilder, shortcutIntent);
				if (!TextUtils.isEmpty(disabledMessage)) {
					ShortcutHelper.setDisabledMessage(shortcutBuilder, disabledMessage);
				}
				// A negative rank leaves the builder's rank unset. A fractional rank is truncated,
				// so 2.7 becomes 2.
				if (rank != null && rank >= 0.0) {
					RankSetter.setRank(shortcutBuilder, rank.intValue());
				}
				// Appended in input order, which setDynamicShortcuts later receives unchanged.
				shortcutInfoList.add(ShortcutBuilder.buildShortcut(shortcutBuilder));
			}
		}
		return shortcutInfoList;
	}

	/**
	 * Disables shortcuts named by the keys of the first argument's table. With a second argument,
	 * every key is disabled with that one message, or a decoded default message if it is not a
	 * string. Without one, each key's own string value is its message, and an empty value disables
	 * it with no message. A missing, empty or null first argument raises LuaError 101. A non-table
	 * first argument returns without doing anything.
	 */
	public void disableQuickActionItems(Object[] arrayArgs)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			short tagSeed = (short) (AnchorKey.value() ^ 0xffffe665);
			short tagStep = (short) (AnchorKey.value() ^ 0xffffa326);
			int[] tagChars = new int[12];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Adds seed, position and step to each code point of the log tag.
				tagChars[tagLength] = codec.fromValue(tagSeed + tagLength + codec.toValue(codePoint) + tagStep);
				tagLength++;
			}
			String TAG = new String(tagChars, 0, tagLength);
			Context context = KonyApplication.getAppContext();
			// Without an application context there is no service to ask, so it logs and returns.
			if (context == null) {
				AppLogger logger = KonyApplication.yg();
				short logSeed = (short) (GaugeKey.value() ^ 0x3067);
				int[] logChars = new int[36];
				CodePointReader logReader = new CodePointReader("");
				int logLength = 0;
				while (logReader.hasNext()) {
					int codePoint = logReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Subtracts twice the seed plus the position.
					logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logSeed + logSeed + logLength));
					logLength++;
				}
				logger.log(0, TAG, new String(logChars, 0, logLength));
				return;
			}
			if (arrayArgs != null && arrayArgs.length > 0) {
				Object firstArg = arrayArgs[0];
				if (firstArg != null) {
					int length = arrayArgs.length;
					// A non-null first argument that is not a table falls through to the plain
					// return below without raising an error.
					if (firstArg instanceof LuaTable) {
						LuaTable shortcutKeys = (LuaTable) firstArg;
						short serviceSeed = (short) (DialKey.value() ^ 0x275a);
						int[] serviceChars = new int[8];
						CodePointReader serviceReader = new CodePointReader("");
						int serviceLength = 0;
						while (serviceReader.hasNext()) {
							int codePoint = serviceReader.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							// Adds three times the seed plus the position to each code point of
							// the service name.
							serviceChars[serviceLength] = codec.fromValue(serviceSeed + serviceSeed + serviceSeed + serviceLength + codec.toValue(codePoint));
							serviceLength++;
						}
						String serviceName = new String(serviceChars, 0, serviceLength);
						short classSeed = (short) (FlintKey.value() ^ 0x3cb7);
						int[] classChars = new int[23];
						CodePointReader classReader = new CodePointReader("");
						int classLength = 0;
						while (classReader.hasNext()) {
							int codePoint = classReader.next();
							GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
							// Subtracts seed XOR position for the class name.
							classChars[classLength] = codec.fromValue(codec.toValue(codePoint) - (classSeed ^ classLength));
							classLength++;
						}
						// The class and its one-parameter method are both found by decoded name.
						// The method is invoked on the context with the service name, and its
						// result is cast to ShortcutManager.
						Class<?> class2 = Class.forName(new String(classChars, 0, classLength));
						Class[] parameterTypes = {Class.forName(RollCipher.decode("",
								(short) (DialKey.value() ^ 0x5f06), (short) (DialKey.value() ^ 0x38a2)))};
						Object[] arguments = {serviceName};
						Method resourceId_method2 = class2.getMethod(PairKeyCipher.decode("",
								(short) (HarborKey.value() ^ 0xffff9f02), (short) (HarborKey.value() ^ 0xffff8bb8)), parameterTypes);
						Object service;
						try {
							resourceId_method2.setAccessible(true);
							service = resourceId_method2.invoke(context, arguments);
						} catch (InvocationTargetException e) {
							// Rethrows the invoked method's own exception, not the reflective
							// wrapper.
							throw e.getCause();
						}
						ShortcutManager shortcutManager = ShortcutManagerCaster.asShortcutManager(service);
						Object[] keys = shortcutKeys.getKeys();
						// Copying into String[] requires every key of the table to be a string.
						// Any other key type makes the copy throw ArrayStoreException.
						List<String> quickActionKeys = Arrays.asList(Arrays.copyOf(keys, keys.length, String[].class));
						ArrayList<String> shortCutList = new ArrayList<>(quickActionKeys);
						// The second argument selects the single-message mode for all keys at
						// once.
						if (length > 1) {
							Object messageArg = arrayArgs[1];
							short messageSeed = (short) (BeaconKey.value() ^ 0xffff825a);
							int[] messageChars = new int[34];
							CodePointReader messageReader = new CodePointReader("");
							int messageLength = 0;
							while (messageReader.hasNext()) {
								int codePoint = messageReader.next();
								GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
								// Cycles through KeyedCipher.keyTable by position, XOR-ing each
								// entry with the seed plus the position before subtracting.
								messageChars[messageLength] = codec.fromValue(codec.toValue(codePoint) - (KeyedCipher.keyTable[messageLength % KeyedCipher.keyTable.length] ^ messageSeed + messageLength));
								messageLength++;
							}
							// Yg falls back to the decoded default when the message argument is
							// not a string of type code 2.
							ShortcutDisabler.disableShortcuts(shortcutManager, shortCutList, (String) CommonUtil.Yg(messageArg, 2, new String(messageChars, 0, messageLength)));
						}
						else {
							for (String key : shortCutList) {
								// In per-key mode the table value under each key is that
								// shortcut's disabled message.
								String text = (String) CommonUtil.Yg(shortcutKeys.getTable(key), 2, "");
								boolean empty = TextUtils.isEmpty(text);
								List<String> keyList = Collections.singletonList(key.toString());
								if (!empty) {
									// A non-empty message goes to the helper that takes a message.
									// Continue skips the message-less call below.
									ShortcutHelper5.disableShortcuts(shortcutManager, keyList, text);
									continue;
								}
								// An empty or absent value disables the shortcut with no message.
								ShortcutListDisabler.disableShortcuts(shortcutManager, keyList);
							}
						}
					}
					return;
				}
			}
			// Reached only when the arguments are null, empty, or start with null.
			short errorTagSeed = (short) (HarborKey.value() ^ 0xfffffac0);
			short errorTagStep = (short) (HarborKey.value() ^ 0xffffc3b6);
			int[] errorTagChars = new int[5];
			CodePointReader errorTagReader = new CodePointReader("");
			int errorTagLength = 0;
			while (errorTagReader.hasNext()) {
				int codePoint = errorTagReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// The offset is position times step, XOR the seed, subtracted from each code
				// point.
				errorTagChars[errorTagLength] = codec.fromValue(codec.toValue(codePoint) - (errorTagLength * errorTagStep ^ errorTagSeed));
				errorTagLength++;
			}
			String errorTag = new String(errorTagChars, 0, errorTagLength);
			String errMessage = MixedCipher.decodePair("", (short) (BeaconKey.value() ^ 0xfffff4d8), (short) (BeaconKey.value() ^ 0xffffb690));
			throw new LuaError(101, errorTag, errMessage);
		} catch (Throwable throwable) {
			// Sends every throwable, including LuaError and reflection failures, out without
			// wrapping.
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Enables the shortcut ids held in the array part of the first argument's table. A missing
	 * first argument raises LuaError 101, and a non-table first argument returns silently.
	 */
	public void enableQuickActionItems(Object[] arrayArgs)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			String TAG = KeyedCipher.decodeOffset("", (short) (HarborKey.value() ^ 0xffffe2d5));
			Context context = KonyApplication.getAppContext();
			// Logs and returns without enabling anything when there is no context.
			if (context == null) {
				KonyApplication.yg().log(0, TAG,
						StepCipher.decode("", (short) (HarborKey.value() ^ 0xfffffc8a), (short) (HarborKey.value() ^ 0xffffcc66)));
				return;
			}
			if (arrayArgs != null && arrayArgs.length > 0) {
				Object firstArg = arrayArgs[0];
				if (firstArg != null) {
					if (firstArg instanceof LuaTable) {
						// Only the array part of the table is used, so ids stored under named keys
						// are ignored.
						Vector shortcutKeys = ((LuaTable) firstArg).list;
						// Argument for the reflective service lookup, decoded with an XOR cipher
						// from two key-derived shorts.
						Object[] arguments = {XorCipher.decode("", (short) (CompassKey.value() ^ 0x2d80), (short) (CompassKey.value() ^ 0x529e))};
						Class<?> class2 = Class.forName(KeyedCipher.decodeRolled("",
								(short) (BeaconKey.value() ^ 0xffffec62)));
						Class[] parameterTypes = {Class.forName(MixedCipher.decodeStepped("",
								(short) (BeaconKey.value() ^ 0xffffdf33), (short) (BeaconKey.value() ^ 0xffffa146)))};
						Method resourceId_method2 = class2.getMethod(MixedCipher.decode("",
								(short) (FlintKey.value() ^ 0x7346)), parameterTypes);
						Object service;
						try {
							resourceId_method2.setAccessible(true);
							service = resourceId_method2.invoke(context, arguments);
						} catch (InvocationTargetException e) {
							// Exposes the real exception from the invoked method.
							throw e.getCause();
						}
						// The whole id vector is passed in one call. No per-id check is done here.
						ShortcutHelper4.enableShortcuts(ShortcutManagerHelper.asShortcutManager(service), shortcutKeys);
					}
					// A non-table first argument ends the call quietly, unlike a missing one.
					return;
				}
			}
			short errorTagSeed = (short) (CompassKey.value() ^ 0x23ad);
			int[] errorTagChars = new int[5];
			CodePointReader errorTagReader = new CodePointReader("");
			int errorTagLength = 0;
			while (errorTagReader.hasNext()) {
				int codePoint = errorTagReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Subtracts seed plus position for the error tag.
				errorTagChars[errorTagLength] = codec.fromValue(codec.toValue(codePoint) - (errorTagSeed + errorTagLength));
				errorTagLength++;
			}
			String errorTag = new String(errorTagChars, 0, errorTagLength);
			short errorSeed = (short) (BeaconKey.value() ^ 0xffff98a6);
			short errorStep = (short) (BeaconKey.value() ^ 0xffffefc9);
			int[] errorChars = new int[18];
			CodePointReader errorReader = new CodePointReader("");
			int errorLength = 0;
			while (errorReader.hasNext()) {
				int codePoint = errorReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Adds seed, position and step to each code point of the error message.
				errorChars[errorLength] = codec.fromValue(errorSeed + errorLength + codec.toValue(codePoint) + errorStep);
				errorLength++;
			}
			String errMessage = new String(errorChars, 0, errorLength);
			// Same code 101 as the disable path for a missing first argument.
			throw new LuaError(101, errorTag, errMessage);
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Returns the ids of all pinned shortcuts in the order the manager reports them. It returns
	 * null when there is no application context, so callers must handle null as well as an empty
	 * list.
	 */
	public ArrayList<String> getPinnedQuickActionItems()
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			String TAG = KeyedCipher.decodeShifted("", (short) (DialKey.value() ^ 0x2f3d));
			Context context = KonyApplication.getAppContext();
			if (context == null) {
				AppLogger logger = KonyApplication.yg();
				short logSeed = (short) (FlintKey.value() ^ 0x684c);
				int[] logChars = new int[36];
				CodePointReader logReader = new CodePointReader("");
				int logLength = 0;
				while (logReader.hasNext()) {
					int codePoint = logReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Adds three times the seed plus the position.
					logChars[logLength] = codec.fromValue(logSeed + logSeed + logSeed + logLength + codec.toValue(codePoint));
					logLength++;
				}
				logger.log(0, TAG, new String(logChars, 0, logLength));
				return null;
			}
			Object[] arguments = {SingleKeyCipher.decodeRolled("", (short) (AnchorKey.value() ^ 0xffffa919))};
			Class<?> class2 = Class.forName(RollCipher.decode("",
					(short) (HarborKey.value() ^ 0xffffaf93), (short) (HarborKey.value() ^ 0xffffe547)));
			Class[] parameterTypes = {Class.forName(PairKeyCipher.decode("",
					(short) (EmberKey.value() ^ 0xffffd61b), (short) (EmberKey.value() ^ 0xffff9c86)))};
			short methodSeed = (short) (DialKey.value() ^ 0x2aa0);
			int[] methodChars = new int[16];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Cycles through the key table, XOR-ing each entry with the seed plus the
				// position, and subtracts the result to get the method name.
				methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint) - (KeyedCipher.keyTable[methodLength % KeyedCipher.keyTable.length] ^ methodSeed + methodLength));
				methodLength++;
			}
			Method resourceId_method2 = class2.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
			Object service;
			try {
				resourceId_method2.setAccessible(true);
				service = resourceId_method2.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Each pinned ShortcutInfo is reduced to its id string.
			List pinnedShortcuts = ShortcutUtil.getPinnedShortcuts(ShortcutManagerHelper.asShortcutManager(service));
			ArrayList<String> pinnedQuickActionList = new ArrayList<>();
			for (Object shortcutInfo : pinnedShortcuts) {
				pinnedQuickActionList.add(ShortcutUtils.getShortcutId(ShortcutInfoHelper.asShortcutInfo(shortcutInfo)));
			}
			return pinnedQuickActionList;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Returns the ids of the current dynamic shortcuts, which setQuickActionItems replaces. It
	 * returns null when there is no application context.
	 */
	public ArrayList<String> getQuickActionItems()
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			String TAG = ShiftCipher.decode("", (short) (BeaconKey.value() ^ 0xffffc2d8),
					(short) (BeaconKey.value() ^ 0xfffff603));
			Context context = KonyApplication.getAppContext();
			if (context == null) {
				AppLogger logger = KonyApplication.yg();
				short logSeed = (short) (FlintKey.value() ^ 0x3b06);
				int[] logChars = new int[36];
				CodePointReader logReader = new CodePointReader("");
				int logLength = 0;
				while (logReader.hasNext()) {
					int codePoint = logReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Adds twice the seed plus the position.
					logChars[logLength] = codec.fromValue(logSeed + logSeed + logLength + codec.toValue(codePoint));
					logLength++;
				}
				logger.log(0, TAG, new String(logChars, 0, logLength));
				return null;
			}
			short serviceSeed = (short) (FlintKey.value() ^ 0x1a29);
			int[] serviceChars = new int[8];
			CodePointReader serviceReader = new CodePointReader("");
			int serviceLength = 0;
			while (serviceReader.hasNext()) {
				int codePoint = serviceReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Adds seed XOR position to each code point.
				serviceChars[serviceLength] = codec.fromValue((serviceSeed ^ serviceLength) + codec.toValue(codePoint));
				serviceLength++;
			}
			String serviceName = new String(serviceChars, 0, serviceLength);
			short classSeed = (short) (EmberKey.value() ^ 0xfffff867);
			short classStep = (short) (EmberKey.value() ^ 0xfffffad3);
			int[] classChars = new int[23];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				int value = codec.toValue(codePoint);
				// Key-table entry XOR the value of twice the seed plus position times step, added
				// to each code point. Operator precedence puts the additions before the XOR.
				classChars[classLength] = codec.fromValue((KeyedCipher.keyTable[classLength % KeyedCipher.keyTable.length] ^ classSeed + classSeed + classLength * classStep) + value);
				classLength++;
			}
			Class<?> class2 = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = new Class[1];
			short parameterSeed = (short) (HarborKey.value() ^ 0xffffde31);
			short parameterStep = (short) (HarborKey.value() ^ 0xffffc279);
			int[] parameterChars = new int[16];
			CodePointReader parameterReader = new CodePointReader("");
			int parameterLength = 0;
			while (parameterReader.hasNext()) {
				int codePoint = parameterReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Key-table entry XOR the value of position times step plus seed, subtracted from
				// each code point.
				parameterChars[parameterLength] = codec.fromValue(codec.toValue(codePoint) - (KeyedCipher.keyTable[parameterLength % KeyedCipher.keyTable.length] ^ parameterLength * parameterStep + parameterSeed));
				parameterLength++;
			}
			parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
			Object[] arguments = {serviceName};
			short methodSeed = (short) (HarborKey.value() ^ 0xffffa68f);
			int[] methodChars = new int[16];
			CodePointReader methodReader = new CodePointReader("");
			int methodLength = 0;
			while (methodReader.hasNext()) {
				int codePoint = methodReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Subtracts three times the seed plus the position for the method name.
				methodChars[methodLength] = codec.fromValue(codec.toValue(codePoint) - (methodSeed + methodSeed + methodSeed + methodLength));
				methodLength++;
			}
			Method resourceId_method2 = class2.getMethod(new String(methodChars, 0, methodLength), parameterTypes);
			Object service;
			try {
				resourceId_method2.setAccessible(true);
				service = resourceId_method2.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Ids are collected in the order the manager lists the dynamic shortcuts.
			List dynamicShortcuts = ShortcutUtil.getDynamicShortcuts(ShortcutManagerHelper.asShortcutManager(service));
			ArrayList<String> dynamicQuickActionList = new ArrayList<>();
			for (Object dynamicShortcut : dynamicShortcuts) {
				dynamicQuickActionList.add(ShortcutIds.getShortcutId(ShortcutInfoHelper.asShortcutInfo(dynamicShortcut)));
			}
			return dynamicQuickActionList;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Returns the ids of the shortcuts declared in the manifest, which the remove and set methods
	 * do not change. It returns null when there is no context.
	 */
	public ArrayList<String> getStaticQuickActionItems()
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			short tagSeed = (short) (GaugeKey.value() ^ 0x583c);
			short tagStep = (short) (GaugeKey.value() ^ 0x736d);
			int[] tagChars = new int[12];
			CodePointReader tagReader = new CodePointReader("");
			int tagLength = 0;
			while (tagReader.hasNext()) {
				int codePoint = tagReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Position times step, XOR the seed, added to each code point of the tag.
				tagChars[tagLength] = codec.fromValue((tagLength * tagStep ^ tagSeed) + codec.toValue(codePoint));
				tagLength++;
			}
			String TAG = new String(tagChars, 0, tagLength);
			Context context = KonyApplication.getAppContext();
			if (context == null) {
				AppLogger logger = KonyApplication.yg();
				short logSeed = (short) (FlintKey.value() ^ 0x4bee);
				int[] logChars = new int[36];
				CodePointReader logReader = new CodePointReader("");
				int logLength = 0;
				while (logReader.hasNext()) {
					int codePoint = logReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Subtracts seed plus position.
					logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (logSeed + logLength));
					logLength++;
				}
				logger.log(0, TAG, new String(logChars, 0, logLength));
				return null;
			}
			short serviceSeed = (short) (CompassKey.value() ^ 0xae9);
			short serviceStep = (short) (CompassKey.value() ^ 0x115e);
			int[] serviceChars = new int[8];
			CodePointReader serviceReader = new CodePointReader("");
			int serviceLength = 0;
			while (serviceReader.hasNext()) {
				int codePoint = serviceReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Adds seed, position and step to each code point.
				serviceChars[serviceLength] = codec.fromValue(serviceSeed + serviceLength + codec.toValue(codePoint) + serviceStep);
				serviceLength++;
			}
			String serviceName = new String(serviceChars, 0, serviceLength);
			short classSeed = (short) (CompassKey.value() ^ 0x6dba);
			int[] classChars = new int[23];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Adds seed plus position for the class name.
				classChars[classLength] = codec.fromValue(classSeed + classLength + codec.toValue(codePoint));
				classLength++;
			}
			Class<?> class2 = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = {Class.forName(KeyedCipher.decodeStepped("",
					(short) (BeaconKey.value() ^ 0xffffa317)))};
			Object[] arguments = {serviceName};
			Method resourceId_method2 = class2.getMethod(SingleKeyCipher.decode("", (short) (BeaconKey.value() ^ 0xffff96e4)), parameterTypes);
			Object service;
			try {
				resourceId_method2.setAccessible(true);
				service = resourceId_method2.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
			// Manifest shortcuts are read through a separate cast helper, and ids keep the
			// manager's order.
			List manifestShortcuts = ShortcutHelper.manifestShortcuts(ShortcutCast.asShortcutManager(service));
			ArrayList<String> staticQuickActionList = new ArrayList<>();
			for (Object manifestShortcut : manifestShortcuts) {
				staticQuickActionList.add(ShortcutIds.getShortcutId(ShortcutInfos.asShortcutInfo(manifestShortcut)));
			}
			return staticQuickActionList;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Removes dynamic shortcuts. With a table as the first argument, the ids in its array part are
	 * removed. With null or empty arguments, all dynamic shortcuts are removed. With a first
	 * argument that is not a table, nothing happens. Unlike the other methods it does not check
	 * for a missing context before using it.
	 */
	public void removeQuickActionItems(Object[] arrayArgs)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			Context context = KonyApplication.getAppContext();
			String serviceName = PairKeyCipher.decode("", (short) (HarborKey.value() ^ 0xffffd1a0),
					(short) (HarborKey.value() ^ 0xffffcf38));
			Class<?> class2 = Class.forName(OffsetCipher.decode("",
					(short) (EmberKey.value() ^ 0xffffdf77)));
			Class[] parameterTypes = new Class[1];
			short parameterSeed = (short) (DialKey.value() ^ 0x29c3);
			short parameterStep = (short) (DialKey.value() ^ 0x5710);
			int[] parameterChars = new int[16];
			CodePointReader parameterReader = new CodePointReader("");
			int parameterLength = 0;
			while (parameterReader.hasNext()) {
				int codePoint = parameterReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Position times step, XOR the seed, subtracted from each code point of the
				// parameter type name.
				parameterChars[parameterLength] = codec.fromValue(codec.toValue(codePoint) - (parameterLength * parameterStep ^ parameterSeed));
				parameterLength++;
			}
			parameterTypes[0] = Class.forName(new String(parameterChars, 0, parameterLength));
			Object[] arguments = {serviceName};
			Method resourceId_method2 = class2.getMethod(MixedCipher.decodePair("", (short) (BeaconKey.value() ^ 0xffff82f9),
					(short) (BeaconKey.value() ^ 0xffff8174)), parameterTypes);
			Object service;
			try {
				resourceId_method2.setAccessible(true);
				service = resourceId_method2.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				// Exposes the invoked method's own exception.
				throw e.getCause();
			}
			ShortcutManager shortcutManager = ShortcutManagerHelper.toShortcutManager(service);
			// Null and empty arguments both reach the remove-all branch below.
			if (arrayArgs != null && arrayArgs.length > 0) {
				Object firstArg = arrayArgs[0];
				if (firstArg instanceof LuaTable) {
					// Only the array part of the table is passed, so ids under named keys are
					// ignored.
					ShortcutHelper3.removeDynamicShortcuts(shortcutManager, ((LuaTable) firstArg).list);
				}
			} else {
				// Clears every dynamic shortcut. Pinned and manifest shortcuts are not part of the
				// dynamic set.
				ShortcutHelper.removeAllDynamicShortcuts(shortcutManager);
			}
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	/**
	 * Replaces the dynamic shortcuts with those built from the first argument's item table. It
	 * returns the manager's Boolean result, or false when there is no context or no item could be
	 * built. Missing arguments or a non-table first argument raise LuaError 100, and invalid items
	 * raise 101 from getShortcutInfoList.
	 */
	public Boolean setQuickActionItems(Object[] arrayArgs)
			throws ClassNotFoundException, IllegalAccessException,
			NoSuchMethodException {
		try {
			final String TAG = KeyedCipher.decodeOffset("", (short) (EmberKey.value() ^ 0xffffdc96));
			// Stays false unless setDynamicShortcuts runs and reports otherwise.
			Boolean val = false;
			String msg = StepCipher.decode("", (short) (DialKey.value() ^ 0x7096), (short) (DialKey.value() ^ 0x4c31));
			// Argument errors here use code 100, unlike the 101 used elsewhere.
			if (arrayArgs == null || arrayArgs.length <= 0) {
				throw new LuaError(100, msg, KeyedCipher.decodeShifted("", (short) (GaugeKey.value() ^ 0x1f56)));
			}
			Context context = KonyApplication.getAppContext();
			// A missing context logs and returns false instead of throwing.
			if (context == null) {
				AppLogger logger = KonyApplication.yg();
				short logSeed = (short) (DialKey.value() ^ 0x7f67);
				short logStep = (short) (DialKey.value() ^ 0x5ec3);
				int[] logChars = new int[28];
				CodePointReader logReader = new CodePointReader("");
				int logLength = 0;
				while (logReader.hasNext()) {
					int codePoint = logReader.next();
					GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
					// Key-table entry XOR the value of position times step plus seed, subtracted
					// from each code point.
					logChars[logLength] = codec.fromValue(codec.toValue(codePoint) - (KeyedCipher.keyTable[logLength % KeyedCipher.keyTable.length] ^ logLength * logStep + logSeed));
					logLength++;
				}
				logger.log(0, TAG, new String(logChars, 0, logLength));
				return val;
			}
			Object o = arrayArgs[0];
			// The first argument must be a table of items. Null and other types get the same code
			// 100 error.
			if (o == null || !(o instanceof LuaTable)) {
				throw new LuaError(100, msg, MaskCipher.decode("", (short) (CompassKey.value() ^ 0xc55), (short) (CompassKey.value() ^ 0x7db4)));
			}
			LuaTable shortcutItems = (LuaTable) o;
			short serviceSeed = (short) (GaugeKey.value() ^ 0x5a7d);
			int[] serviceChars = new int[8];
			CodePointReader serviceReader = new CodePointReader("");
			int serviceLength = 0;
			while (serviceReader.hasNext()) {
				int codePoint = serviceReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Subtracts three times the seed plus the position.
				serviceChars[serviceLength] = codec.fromValue(codec.toValue(codePoint) - (serviceSeed + serviceSeed + serviceSeed + serviceLength));
				serviceLength++;
			}
			String serviceName = new String(serviceChars, 0, serviceLength);
			short classSeed = (short) (BeaconKey.value() ^ 0xffffc1b3);
			short classStep = (short) (BeaconKey.value() ^ 0xffffdda9);
			int[] classChars = new int[23];
			CodePointReader classReader = new CodePointReader("");
			int classLength = 0;
			while (classReader.hasNext()) {
				int codePoint = classReader.next();
				GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
				// Position times step, XOR the seed, added to each code point of the class name.
				classChars[classLength] = codec.fromValue((classLength * classStep ^ classSeed) + codec.toValue(codePoint));
				classLength++;
			}
			Class<?> class2 = Class.forName(new String(classChars, 0, classLength));
			Class[] parameterTypes = {Class.forName(MixedCipher.decode("",
					(short) (EmberKey.value() ^ 0xffff9533)))};
			Object[] arguments = {serviceName};
			Method resourceId_method2 = class2.getMethod(KeyedCipher.decodeMasked("", (short) (GaugeKey.value() ^ 0x7b82)), parameterTypes);
			Object c;
			try {
				resourceId_method2.setAccessible(true);
				c = resourceId_method2.invoke(context, arguments);
			} catch (InvocationTargetException e) {
				// Exposes the invoked method's own exception.
				throw e.getCause();
			}
			ShortcutManager shortcutManager = ShortcutManagerHelper.asShortcutManager(c);
			// Any invalid item throws here, before anything is removed, so a bad list leaves the
			// existing shortcuts in place.
			ArrayList<ShortcutInfo> getInfoList = getShortcutInfoList(shortcutItems);
			// If no item was built, for example when no element is a table, the existing dynamic
			// shortcuts are kept and false is returned.
			if (getInfoList != null && getInfoList.size() > 0) {
				// Clearing first means the new list replaces the old one completely instead of
				// being merged with it.
				ShortcutHelper.removeAllDynamicShortcuts(shortcutManager);
				val = ShortcutUtil.setDynamicShortcuts(shortcutManager, getInfoList);
			}
			return val;
		} catch (Throwable throwable) {
			throw rethrowUnchecked(throwable);
		}
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
		// T is inferred as an unchecked type at each call site, so this unchecked cast lets
		// checked exceptions pass without wrapping. The RuntimeException return type exists only
		// so callers can write throw before the call. The method never actually returns.
		throw (T) thrown;
	}
}
