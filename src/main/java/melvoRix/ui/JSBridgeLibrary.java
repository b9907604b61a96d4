/*
 * Exposes a set of JavaScript-callable actions to the host runtime by routing execute and
 * getNameSpace through one private dispatch method. dispatch takes the id modulo a value derived
 * from SessionSeed and picks one of two cases: one builds the namespace string, the other creates
 * the shared JsActionBridge on first use, logs the action under a tag and forwards the parameters
 * to the matching bridge method. Log messages and strings are rebuilt at run time from seed values
 * and character codecs. Unknown actions and unknown ids give null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class JSBridgeLibrary extends JSLibrary {
	/**
	 * Shared by all instances and created on the first action call; it is never reset here, so the
	 * feature flag check runs once per process.
	 */
	private static JsActionBridge bridge;
	/**
	 * Computed once when the class loads, from the launch and build seeds.
	 */
	public static final String tag;

	static {
		int seed = LaunchSeed.value() ^ 0x40bc4ac3;
		int mask = BuildSeed.value();
		// seed & ~mask | ~seed & mask takes the bits of seed where mask is 0 and their inverse
		// where mask is 1, which equals seed XOR mask; its low 16 bits become the decode key.
		tag = ShiftDecoder.decode("", (short) (seed & ~mask | ~seed & mask));
	}

	/**
	 * Both public entry points funnel through here with a fixed id; the selector is that id modulo
	 * a seed-derived divisor, so which branch runs depends on the divisor at run time.
	 */
	private Object dispatch(int id, Object... args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		try {
			// If the divisor came out as 0 this would throw ArithmeticException, which the catch
			// below rethrows unchanged.
			int selector = id % (SessionSeed.value() ^ 0xda93f36f);
			Object result = null;
			// Selector 1343 handles an action call, 1983 builds the namespace, and any other value
			// returns null with no side effects.
			if (selector != 1343) {
				if (selector != 1983) {
					return null;
				}
				// Decodes the library namespace
				short key = (short) (SessionSeed.value() ^ 0xffffd269);
				short step = (short) (SessionSeed.value() ^ 0xffffc21a);
				// The decoded namespace must fit in 11 code points.
				int[] chars = new int[11];
				CodePointReader reader = new CodePointReader("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					// Each code point is shifted down by (index * step) XOR key, so the offset
					// changes with position; at index 0 it is just key.
					chars[length] = codec.encode(codec.decode(codePoint) - (length * step ^ key));
					length++;
				}
				result = new String(chars, 0, length);
			} else {
				// args must hold the action name and then the parameter array, the order in which
				// execute passes them.
				String action = (String) args[0];
				Object[] paramsMap = (Object[]) args[1];
				// Both guards run before every action, including one that is later ignored or
				// unknown.
				StartupGuard.ensure();
				EnvironmentGuard.ensure();
				// The bridge and its feature flag are set up only on the first call; later calls
				// reuse them.
				if (bridge == null) {
					bridge = new JsActionBridge(KonyMain.getAppContext());
					String configValue = KonyMain.Xv(MaskDecoder.decode("",
							(short) (SessionSeed.value() ^ 0xfffff4a3), (short) (SessionSeed.value() ^ 0xffffa1f3)));
					// The flag is turned on only when the trimmed config value equals the decoded
					// expected string; a null value leaves it off.
					if (configValue != null && Objects.equals(configValue.trim(),
							OffsetDecoder.decode("", (short) (BuildSeed.value() ^ 0x35f4), (short) (BuildSeed.value() ^ 0x713b)))) {
						JsActionBridge.featureEnabled = true;
					}
				}
				// Interning does not change the outcome here, since every comparison uses
				// Objects.equals.
				String actionName = action.intern();
				boolean isFormProperties = Objects.equals(actionName, JsActionBridge.GET_FORM_PROPERTIES);
				// Tag used for the log entry of every call
				short tagKey = (short) (SessionSeed.value() ^ 0xfffffffc);
				int[] chars = new int[11];
				CodePointReader reader = new CodePointReader("");
				int length = 0;
				while (reader.hasNext()) {
					int codePoint = reader.next();
					CharCodec codec = CharCodec.of(codePoint);
					// Each code point gets twice tagKey plus its index added, so index 3, for
					// example, adds tagKey * 2 + 3.
					chars[length] = codec.encode(tagKey + tagKey + length + codec.decode(codePoint));
					length++;
				}
				String logTag = new String(chars, 0, length);
				// Each known action is logged, then forwarded to the handler
				if (isFormProperties) {
					// Every branch logs at level 1 with the same tag before calling the bridge, so
					// the log line is written even if the bridge call throws.
					AppLogger logger = KonyApplication.yg();
					short messageKey = (short) (BuildSeed.value() ^ 0x1435);
					int[] messageChars = new int[25];
					CodePointReader messageReader = new CodePointReader("");
					int messageLength = 0;
					while (messageReader.hasNext()) {
						int codePoint = messageReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						// The offset here is messageKey XOR index; at index 0 it is messageKey
						// itself.
						messageChars[messageLength] = codec.encode((messageKey ^ messageLength) + codec.decode(codePoint));
						messageLength++;
					}
					logger.log(1, logTag, new String(messageChars, 0, messageLength));
					result = bridge.getFormProperties(paramsMap);
				} else if (Objects.equals(actionName, JsActionBridge.GET_WIDGET_PROPERTIES)) {
					KonyApplication.yg()
							.log(1, logTag,
							RotateDecoder.decode("",
							(short) (ModuleSeed.value() ^ 0xfffff701), (short) (ModuleSeed.value() ^ 0xffffcf09)));
					result = bridge.getWidgetProperties(paramsMap);
				} else if (Objects.equals(actionName, JsActionBridge.GET_APPLICATION_PROPERTIES)) {
					KonyApplication.yg()
							.log(1, logTag,
							SwapDecoder.decode("",
							(short) (LayoutSeed.value() ^ 0xffffb242), (short) (LayoutSeed.value() ^ 0xffff92d5)));
					result = bridge.getApplicationProperties(paramsMap);
				} else if (Objects.equals(actionName, JsActionBridge.SET_WIDGET_PROPERTIES)) {
					KonyApplication.yg()
							.log(1, logTag,
							TableDecoder.decode("",
							(short) (BuildSeed.value() ^ 0x482f)));
					result = bridge.setWidgetProperties(paramsMap);
				} else if (Objects.equals(actionName, JsActionBridge.GET_DEVICE_CAPABILITIES)) {
					AppLogger logger = KonyApplication.yg();
					short messageKey = (short) (BuildSeed.value() ^ 0x3e1d);
					short messageStep = (short) (BuildSeed.value() ^ 0x2a0b);
					int[] messageChars = new int[28];
					CodePointReader messageReader = new CodePointReader("");
					int messageLength = 0;
					while (messageReader.hasNext()) {
						int codePoint = messageReader.next();
						CharCodec codec = CharCodec.of(codePoint);
						// The offset (index * step) XOR key is added here, the opposite sign of
						// the namespace decoding.
						messageChars[messageLength] = codec.encode((messageLength * messageStep ^ messageKey) + codec.decode(codePoint));
						messageLength++;
					}
					logger.log(1, logTag, new String(messageChars, 0, messageLength));
					result = bridge.getDeviceCapabilities(paramsMap);
				} else if (Objects.equals(actionName, JsActionBridge.GET_FILE_SYSTEM)) {
					KonyApplication.yg()
							.log(1, logTag,
							OffsetDecoder.decode("", (short) (LayoutSeed.value() ^ 0xffffd66e)));
					result = bridge.getFileSystem(paramsMap);
				} else if (Objects.equals(actionName, JsActionBridge.LIST_FILES)) {
					KonyApplication.yg()
							.log(1, logTag,
							TableDecoder.decodeReverse("", (short) (ModuleSeed.value() ^ 0xffffbc52)));
					result = bridge.listFiles(paramsMap);
				} else if (!Objects.equals(actionName, JsActionBridge.IGNORED_ACTION)) {
					if (Objects.equals(actionName, JsActionBridge.READ_FILE)) {
						AppLogger logger = KonyApplication.yg();
						short messageKey = (short) (ThemeSeed.value() ^ 0x6190);
						short messageStep = (short) (ThemeSeed.value() ^ 0x5bb7);
						int[] messageChars = new int[26];
						CodePointReader messageReader = new CodePointReader("");
						int messageLength = 0;
						while (messageReader.hasNext()) {
							int codePoint = messageReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							// The offset grows by one per index: key + step + index.
							messageChars[messageLength] = codec.encode(messageKey + messageLength + codec.decode(codePoint) + messageStep);
							messageLength++;
						}
						logger.log(1, logTag, new String(messageChars, 0, messageLength));
						result = bridge.readFile(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.SCAN_APP_BARCODE)) {
						AppLogger logger = KonyApplication.yg();
						short messageKey = (short) (LaunchSeed.value() ^ 0x51d3);
						int[] messageChars = new int[33];
						CodePointReader messageReader = new CodePointReader("");
						int messageLength = 0;
						while (messageReader.hasNext()) {
							int codePoint = messageReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							// The offset is key + index, so index 0 adds only key.
							messageChars[messageLength] = codec.encode(messageKey + messageLength + codec.decode(codePoint));
							messageLength++;
						}
						logger.log(1, logTag, new String(messageChars, 0, messageLength));
						result = bridge.scanAppBarcode(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.GET_IOS_VERSION)) {
						KonyApplication.yg()
								.log(1, logTag,
								TableDecoder.decodeAlternate("",
								(short) (BuildSeed.value() ^ 0x6128)));
						result = bridge.getIosVersion(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.WRITE_TO_FILE)) {
						KonyApplication.yg()
								.log(1, logTag,
								PairDecoder.decode("",
								(short) (LocaleSeed.value() ^ 0x126b)));
						result = bridge.writeToFile(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.APPEND_TO_FILE)) {
						AppLogger logger = KonyApplication.yg();
						short messageKey = (short) (ThemeSeed.value() ^ 0x3340);
						int[] messageChars = new int[44];
						CodePointReader messageReader = new CodePointReader("");
						int messageLength = 0;
						while (messageReader.hasNext()) {
							int codePoint = messageReader.next();
							CharCodec codec = CharCodec.of(codePoint);
							// The offset key XOR index is subtracted here rather than added.
							messageChars[messageLength] = codec.encode(codec.decode(codePoint) - (messageKey ^ messageLength));
							messageLength++;
						}
						logger.log(1, logTag, new String(messageChars, 0, messageLength));
						result = bridge.appendToFile(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.ENCRYPT_AND_SAVE_TO_LOCAL_FILE)) {
						KonyApplication.yg()
								.log(1, logTag,
								StepDecoder.decode("",
								(short) (LaunchSeed.value() ^ 0x43ab), (short) (LaunchSeed.value() ^ 0x3a1)));
						result = bridge.encryptAndSaveToLocalFile(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.ENCRYPT_AND_APPEND_TO_LOCAL_FILE)) {
						KonyApplication.yg()
								.log(1, logTag,
								BlendDecoder.decode("",
								(short) (SessionSeed.value() ^ 0xffffeb8b), (short) (SessionSeed.value() ^ 0xffff91b2)));
						result = bridge.encryptAndAppendToLocalFile(paramsMap);
					} else if (Objects.equals(actionName, JsActionBridge.ENCRYPT_FROM_LOCAL_FILE_AND_APPEND_TO_FILE)) {
						KonyApplication.yg()
								.log(1, logTag,
								ShiftDecoder.decode("",
								(short) (LocaleSeed.value() ^ 0x5eb8)));
						result = bridge.encryptFromLocalFileAndAppendToFile(paramsMap);
					}
				}
			}
			// For an action this is the bridge method's return value, or null when no action
			// matched.
			return result;
		} catch (Throwable throwable) {
			// rethrow lets checked exceptions escape without being declared or wrapped, so callers
			// see the original throwable.
			throw rethrow(throwable);
		}
	}

	/**
	 * Lets callers pick the branch with their own id; args are passed through as given.
	 */
	public Object invoke(int id, Object... args) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		return this.dispatch(id, args);
	}

	@Override
	public Object[] execute(String action, Object[] paramsMap) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// The cast requires the bridge method to return an Object array or null.
		return (Object[]) this.dispatch(222148, action, paramsMap);
	}

	@Override
	public String getNameSpace() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException {
		// No args are passed; the namespace branch does not read them.
		return (String) this.dispatch(84143);
	}

	/**
	 * The cast to T is erased at run time, so any throwable, checked or not, is thrown as is; the
	 * RuntimeException return type only lets callers write throw rethrow(...).
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
