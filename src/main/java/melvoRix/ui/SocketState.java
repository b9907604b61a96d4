/*
 * Holds static state for a single WebSocket connection, driven from Lua-side callers through
 * static methods. connect finds a stored server value with readStoredValue (a JSON file under the
 * storage path, then a launch parameter, then defaultValue). It builds a URI from that value,
 * creates a WebSocketBridge and starts connecting, keeping the client in a shared field. sendTable
 * copies chosen entries of a LuaTable, plus deviceId, into a JSON object and sends it as text over
 * that client. updateSession records a pending message and blocks on lock until it is woken or
 * times out, then returns sessionTable or a fresh table. sendTable and waitFor depend on connect
 * having assigned client first.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.Hashtable;
import java.util.Objects;

import org.java_websocket.client.WebSocketClient;
import org.json.JSONObject;

public class SocketState {

	/**
	 * Shared result table that updateSession returns; this class only reads it or sets it to null,
	 * and it is public so other classes can assign it.
	 */
	public static LuaTable sessionTable = null;
	public static boolean ready = false;
	/**
	 * Null until connect parses a valid URI; each later successful connect replaces it with a new
	 * client.
	 */
	private static WebSocketClient client;
	/**
	 * Set by updateSession only when its table has the pending key, so an earlier value survives
	 * calls that omit the key; read through getPendingMessage.
	 */
	private static String pendingMessage = null;
	/**
	 * Prefix that connect puts in front of the trimmed stored value when fullUrl is true.
	 */
	public static String baseUrl = "";
	/**
	 * Last fallback returned by readStoredValue when neither the file nor the launch parameter
	 * supplies a value.
	 */
	public static String defaultValue = "";
	private static final String decodedTag;
	private static final String decodedEmpty;
	/**
	 * Monitor that waitFor blocks on; any code that wakes waiting callers must synchronize on this
	 * same object.
	 */
	public static final Object lock;
	/**
	 * Captured once at class load and added to every JSON object sendTable sends.
	 */
	private static String deviceId;

	static {
		// The static initializer runs once at class load, so baseUrl and defaultValue are fixed
		// before connect or readStoredValue can read them.
		baseUrl = FieldNameBuilder.decodeString("", (short) (ConstantSourceY.seed() ^ 0xffffb036), (short) (ConstantSourceY.seed() ^ 0xffffb15f));

		short offset = (short) (ConstantKeys.seed() ^ 0xffff9cca);

		short stride = (short) (ConstantKeys.seed() ^ 0xffffe33a);

		// Sized to the four code points of the input; new String uses only the index entries
		// actually filled.
		int[] decoded = new int[4];

		EncodedStringReader reader = new EncodedStringReader("<=?@");

		int index = 0;

		while (reader.hasNext()) {
			int raw = reader.next();
			CharDecoder decoder = CharDecoder.of(raw);

			// Each code point is shifted down by offset plus its position plus stride, so the
			// shift grows by one per character: position 2 subtracts offset + 2 + stride.
			decoded[index] = decoder.fromValue(decoder.toValue(raw) - (offset + index) - stride);
			index++;
		}

		defaultValue = new String(decoded, 0, index);
		short tagKey = (short) (KeyProviderKQ.seed() ^ 0x6aa3);

		int[] codes = new int[10];

		EncodedStringReader reader2 = new EncodedStringReader("");

		int pos = 0;

		while (reader2.hasNext()) {
			int rawCp = reader2.next();
			CharDecoder dec = CharDecoder.of(rawCp);

			// The shift here is tagKey twice plus the position, added rather than subtracted.
			codes[pos] = dec.fromValue(tagKey + tagKey + pos + dec.toValue(rawCp));
			pos++;
		}

		decodedTag = new String(codes, 0, pos);
		decodedEmpty = ReflectionUtil2.decodeString("", (short) (KeyProviderKQ.seed() ^ 0x438f));
		// Created in the initializer so the monitor exists before any call to waitFor can
		// synchronize on it.
		lock = new Object();
		deviceId = KonyMain.getN();
	}

	/**
	 * Returns the same field as getSocket, with package visibility.
	 */
	static WebSocketClient getClient() {
		return client;
	}

	/**
	 * Sends one JSON text frame built from the table, and throws LuaError 203 with errorTag when
	 * the table is null, lacks the event key, or building or sending fails. The object always
	 * holds the message key, the event key and the device key with deviceId, and holds the session
	 * key only when the table has it. Every outcome is logged under logTag.
	 */
	public static void sendTable(LuaTable table) {
		String session = KeyTable.decode("", (short) (KeySeed.seed() ^ 0xffffa748));

		short messageShift = (short) (ConstantSourceL.seed() ^ 0x4606);
		int[] messageChars = new int[2];
		EncodedStringReader messageReader = new EncodedStringReader("");
		int m = 0;
		while (messageReader.hasNext()) {
			int point = messageReader.next();
			CharDecoder dec = CharDecoder.of(point);
			messageChars[m] = dec.fromValue((messageShift ^ m) + dec.toValue(point));
			m++;
		}
		String message = new String(messageChars, 0, m);

		// The tag and message are decoded on every call, before any input check, so even failing
		// calls log the start entry.
		KonyLogger logger = KonyApplication.yg();
		short shift1 = (short) (ConstantSourceL.seed() ^ 0x3f74);
		short shift2 = (short) (ConstantSourceL.seed() ^ 0xc1a);
		int[] chars = new int[24];
		EncodedStringReader reader = new EncodedStringReader("");
		int k = 0;
		while (reader.hasNext()) {
			int point = reader.next();
			CharDecoder dec = CharDecoder.of(point);
			int val = dec.toValue(point);
			chars[k] = dec.fromValue((KeyTable.keys[k % KeyTable.keys.length] ^ shift1 + shift1 + k * shift2) + val);
			k++;
		}

		String logMessage = new String(chars, 0, k);
		String logTag = CharUnscrambler.unscramble("", (short) (ConstantSourceY.seed() ^ 0xffffa482), (short) (ConstantSourceY.seed() ^ 0xffffae30));

		logger.log(1, logTag, logMessage);

		short errorShift = (short) (MersenneTwisterRandom.seed() ^ 0xffff9d63);
		int[] errorChars = new int[17];
		EncodedStringReader errorReader = new EncodedStringReader("");
		int e = 0;
		while (errorReader.hasNext()) {
			int point = errorReader.next();
			CharDecoder dec = CharDecoder.of(point);
			errorChars[e] = dec.fromValue(dec.toValue(point) - (errorShift + errorShift + errorShift + e));
			e++;
		}
		String errorTag = new String(errorChars, 0, e);

		// Three exits: null table, table without the event key, or an attempted send; only the
		// last returns normally.
		if (table != null) {
			Hashtable map = table.map;
			String eventKey = StringDecoder.decodeTwoKey("", (short) (ConstantKeys.seed() ^ 0xffffe03f), (short) (ConstantKeys.seed() ^ 0xffffbf55));
			if (map.containsKey(eventKey)) {

				JSONObject object = new JSONObject();

				try {

					// The session entry is optional; when absent the sent object simply has no
					// such field.
					if (map.containsKey(session)) {

						Object value = table.getTable(session);

						// Nested Lua tables are sent as JSON objects
						if (value instanceof LuaTable) {

							// Nested tables are serialized and re-parsed so JSONObject nests them
							// as objects; if conversion returns null, the original LuaTable is
							// stored as is.
							String json = HybridJSONUtils.toJsonString((LuaTable) value, 0);

							if (json != null) {
								value = new JSONObject(json);
							}
						}

						object.put(session, value);
					}

					Object messageValue;

					// A missing message entry is replaced by a decoded fallback string, so the
					// message field is always present.
					if (map.containsKey(message)) {
						messageValue = map.get(message);
					} else {
						short fallbackShift = (short) (ConstantKeys.seed() ^ 0xffffda18);
						int[] fallbackChars = new int[10];
						EncodedStringReader fallbackReader = new EncodedStringReader("");
						int f = 0;
						while (fallbackReader.hasNext()) {
							int point = fallbackReader.next();
							CharDecoder dec = CharDecoder.of(point);
							int val = dec.toValue(point);
							fallbackChars[f] = dec.fromValue((KeyTable.keys[f % KeyTable.keys.length] ^ fallbackShift + fallbackShift + f) + val);
							f++;
						}
						messageValue = new String(fallbackChars, 0, f);
					}

					object.put(message, messageValue);
					object.put(eventKey, map.get(eventKey));

					String deviceKey = KeyTable.decodeAlternate("", (short) (ConstantSourceL.seed() ^ 0x2788));

					object.put(deviceKey, deviceId);
					// This is inside the try, so a null client (connect not yet called or its URI
					// invalid) raises an exception that the catch below turns into a LuaError.
					client.send(object.toString());

				} catch (Exception ex) {
					KonyLogger errorLogger = KonyApplication.yg();
					short failShift = (short) (KeySeed.seed() ^ 0xffffd798);
					int[] failChars = new int[40];
					EncodedStringReader failReader = new EncodedStringReader("");
					int f = 0;
					while (failReader.hasNext()) {
						int point = failReader.next();
						CharDecoder dec = CharDecoder.of(point);
						failChars[f] = dec.fromValue(failShift + f + dec.toValue(point));
						f++;
					}
					errorLogger.log(2, logTag, new String(failChars, 0, f));
					ex.printStackTrace();

					StringBuilder builder = new StringBuilder();
					short causeShift = (short) (ConstantSourceY.seed() ^ 0xffff8eb1);
					int[] causeChars = new int[41];
					EncodedStringReader causeReader = new EncodedStringReader("");
					int c = 0;
					while (causeReader.hasNext()) {
						int point = causeReader.next();
						CharDecoder dec = CharDecoder.of(point);
						causeChars[c] = dec.fromValue(dec.toValue(point) - (causeShift + causeShift + c));
						c++;
					}
					String errorMessage = builder.append(new String(causeChars, 0, c)).append(ex.getMessage()).toString();
					throw new LuaError(203, errorTag, errorMessage);
				}

				// Logged only after client.send returned without throwing.
				KonyApplication.yg().log(1, logTag, TextDecoder.decode("", (short) (ConstantSourceL.seed() ^ 0x2eff), (short) (ConstantSourceL.seed() ^ 0x2ea1)));

				return;

			} else {
				KonyLogger errorLogger = KonyApplication.yg();
				short missingShift = (short) (KeySeed.seed() ^ 0xffffce89);
				int[] missingChars = new int[42];
				EncodedStringReader missingReader = new EncodedStringReader("");
				int j = 0;
				while (missingReader.hasNext()) {
					int point = missingReader.next();
					CharDecoder dec = CharDecoder.of(point);
					missingChars[j] = dec.fromValue(missingShift + missingShift + missingShift + j + dec.toValue(point));
					j++;
				}
				String secondPart = new String(missingChars, 0, j);

				errorLogger.log(2, logTag, secondPart);
				// The same text is both logged and used as the LuaError message, so the caller
				// sees exactly what the log shows.
				throw new LuaError(203, errorTag, secondPart);
			}

		} else {
			KonyLogger errorLogger = KonyApplication.yg();
			short nullShift = (short) (KeyProviderKQ.seed() ^ 0x6dbf);
			int[] nullChars = new int[45];
			EncodedStringReader nullReader = new EncodedStringReader("");
			int j = 0;
			while (nullReader.hasNext()) {
				int point = nullReader.next();
				CharDecoder dec = CharDecoder.of(point);
				nullChars[j] = dec.fromValue(dec.toValue(point) - (nullShift ^ j));
				j++;
			}
			String nullMessage = new String(nullChars, 0, j);

			// A null table is logged at level 0, unlike the level 2 used for the other failures in
			// this method.
			errorLogger.log(0, logTag, nullMessage);
			throw new LuaError(203, errorTag, nullMessage);
		}
	}

	/**
	 * Blocks the calling thread on lock until notified, timed out or interrupted, and returns at
	 * once when client is null. A timeout of -1 waits with no limit, and 0 also waits with no
	 * limit under Object.wait. Any other negative value makes Object.wait throw
	 * IllegalArgumentException, which the outer catch prints before returning. The method returns
	 * after the first wake-up of any kind and has no return value.
	 */
	public static void waitFor(long timeoutMs) {
		if (client != null) {
			try {
				synchronized (lock) {
					try {
						// -1 waits without a timeout
						if (timeoutMs != -1L) {
							lock.wait(timeoutMs);
						} else {
							lock.wait();
						}
					} catch (InterruptedException ex) {
						// An interrupt is printed and the method returns normally, as if it had
						// been woken.
						ex.printStackTrace();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Waits for session progress and returns a one-element array holding a LuaTable. It throws
	 * LuaError 203 when the table is null, or when sessionTable exists but its
	 * shouldStartHandshake entry is false. Otherwise it returns the shared sessionTable, or a new
	 * table whose flag is false when none exists yet.
	 */
	public static Object[] updateSession(LuaTable table) {
		KonyLogger logger = KonyApplication.yg();

		short offset = (short) (KeyProviderKQ.seed() ^ 0x4c75);
		short stride = (short) (KeyProviderKQ.seed() ^ 0x524e);
		int[] messageChars = new int[27];
		EncodedStringReader messageReader = new EncodedStringReader("");
		int m = 0;
		while (messageReader.hasNext()) {
			int point = messageReader.next();
			CharDecoder dec = CharDecoder.of(point);
			messageChars[m] = dec.fromValue(dec.toValue(point) - (offset + m) - stride);
			m++;
		}
		String logMessage = new String(messageChars, 0, m);

		short tagOffset = (short) (KeySeed.seed() ^ 0xffff9888);
		short tagStride = (short) (KeySeed.seed() ^ 0xffff81d4);
		int[] tagChars = new int[20];
		EncodedStringReader tagReader = new EncodedStringReader("");
		int t = 0;
		while (tagReader.hasNext()) {
			int point = tagReader.next();
			CharDecoder dec = CharDecoder.of(point);
			tagChars[t] = dec.fromValue(dec.toValue(point) - (tagOffset + t) + tagStride);
			t++;
		}
		String logTag = new String(tagChars, 0, t);

		logger.log(1, logTag, logMessage);

		short errorShift = (short) (ConstantKeys.seed() ^ 0xffffde80);
		int[] errorChars = new int[17];
		EncodedStringReader errorReader = new EncodedStringReader("");
		int e = 0;
		while (errorReader.hasNext()) {
			int point = errorReader.next();
			CharDecoder dec = CharDecoder.of(point);
			errorChars[e] = dec.fromValue(dec.toValue(point) - (KeyTable.keys[e % KeyTable.keys.length] ^ errorShift + e));
			e++;
		}
		String errorTag = new String(errorChars, 0, e);

		// Checked before any field is touched, so a null argument leaves pendingMessage unchanged.
		if (table == null) {
			KonyLogger errorLogger = KonyApplication.yg();
			String nullMessage = CharUnscrambler.unscramble("", (short) (KeyProviderKQ.seed() ^ 0x2187), (short) (KeyProviderKQ.seed() ^ 0x7b65));
			errorLogger.log(0, logTag, nullMessage);
			throw new LuaError(203, errorTag, nullMessage);
		}

		Hashtable map = table.map;
		String pendingKey = StringUnmasker.unmask("", (short) (ConstantKeys.seed() ^ 0xfffff1dd), (short) (ConstantKeys.seed() ^ 0xffff842b));
		if (map.containsKey(pendingKey)) {
			// The value is cast to String, so a non-string entry throws ClassCastException, which
			// this method does not catch.
			pendingMessage = (String) map.get(pendingKey);
		}

		String timeoutKey = StringDecoder.decodeOffset("", (short) (ConstantSourceL.seed() ^ 0x2a42), (short) (ConstantSourceL.seed() ^ 0x64cb));
		// A present timeout entry is converted, cast to Double and truncated to whole
		// milliseconds: 1500.9 becomes 1500. An absent entry passes -1, so the call waits with no
		// limit once a client exists.
		waitFor(map.containsKey(timeoutKey) ? ((Double) CommonUtil.Yg(map.get(timeoutKey), 1, Integer.valueOf(0))).intValue()
				: -1L);

		// Read after waitFor returns, so it sees any table assigned while this thread was blocked.
		LuaTable current = sessionTable;
		short handshakeShift = (short) (ConstantKeys.seed() ^ 0xffffedad);
		int[] handshakeChars = new int[13];
		EncodedStringReader handshakeReader = new EncodedStringReader("");
		int h = 0;
		while (handshakeReader.hasNext()) {
			int point = handshakeReader.next();
			CharDecoder dec = CharDecoder.of(point);
			handshakeChars[h] = dec.fromValue(handshakeShift + handshakeShift + h + dec.toValue(point));
			h++;
		}
		String shouldStartHandshake = new String(handshakeChars, 0, h);

		LuaTable result;
		if (current != null) {
			// The flag is unboxed from Boolean, so an absent or non-Boolean entry throws instead
			// of reaching this branch's LuaError.
			if (!(Boolean) sessionTable.getTable(shouldStartHandshake)) {
				LuaTable session = sessionTable;
				short reasonShift = (short) (ConstantKeys.seed() ^ 0xfffff47f);
				int[] reasonChars = new int[16];
				EncodedStringReader reasonReader = new EncodedStringReader("");
				int r = 0;
				while (reasonReader.hasNext()) {
					int point = reasonReader.next();
					CharDecoder dec = CharDecoder.of(point);
					reasonChars[r] = dec.fromValue((reasonShift ^ r) + dec.toValue(point));
					r++;
				}
				// The error message comes from another entry of the shared table rather than from
				// a fixed string.
				String reason = (String) session.getTable(new String(reasonChars, 0, r));
				throw new LuaError(203, errorTag, reason);
			}
			// The shared table itself is returned, not a copy, so the caller sees later changes
			// made to it.
			result = sessionTable;
		} else {
			// Reached only when sessionTable is already null; the caller gets a fresh table with
			// the flag set to false.
			sessionTable = null;
			result = new LuaTable();
			result.setTable(shouldStartHandshake, false);
			KonyApplication.yg().log(1, logTag,
					ReflectionHelper.decodeString("", (short) (MersenneTwisterRandom.seed() ^ 0xffffe996), (short) (MersenneTwisterRandom.seed() ^ 0xffffe03e)));
		}

		return new Object[] { result };
	}

	/**
	 * Public accessor; null until connect has parsed a valid URI.
	 */
	public static WebSocketClient getSocket() {
		return client;
	}

	/**
	 * Returns the last value updateSession stored, or null if none has been stored.
	 */
	static String getPendingMessage() {
		return pendingMessage;
	}

	/**
	 * Needs a non-empty stored value from readStoredValue; without it, it logs at level 2 and
	 * returns without connecting. With fullUrl true the URI is baseUrl plus the trimmed value, and
	 * requestData is ignored. Otherwise requestData is required, and the URI is a decoded prefix,
	 * requestData, a decoded separator and the trimmed value. For example, requestData "host:8080"
	 * and stored "path" give prefix + "host:8080" + separator + "path".
	 */
	public static void connect(String requestData, boolean fullUrl) {
		KonyLogger startLogger = KonyApplication.yg();
		String logMsg1 = ReflectionHelper.decodeString("", (short) (CipherSeed.seed() ^ 0x16b4), (short) (CipherSeed.seed() ^ 0x2f8a));

		short tagOffset = (short) (KeySeed.seed() ^ 0xffff8b7e);
		short tagStride = (short) (KeySeed.seed() ^ 0xffffd66b);
		int[] tagChars = new int[20];
		EncodedStringReader tagReader = new EncodedStringReader("");
		int t = 0;
		while (tagReader.hasNext()) {
			int point = tagReader.next();
			CharDecoder dec = CharDecoder.of(point);
			tagChars[t] = dec.fromValue(dec.toValue(point) - (KeyTable.keys[t % KeyTable.keys.length] ^ t * tagStride + tagOffset));
			t++;
		}
		String k = new String(tagChars, 0, t);

		startLogger.log(1, k, logMsg1);

		// Load the stored server path from the device
		String storedUrl = readStoredValue();

		// Only null and the exact empty string fail this test; a whitespace-only value passes and
		// is trimmed to empty below.
		if (storedUrl != null && !Objects.equals(storedUrl, "")) {
			String trimmed = storedUrl.trim();
			String shouldConnectValue;

			if (fullUrl) {
				shouldConnectValue = baseUrl + trimmed;
			} else {
				// Without requestData there is nothing to place between prefix and path, so this
				// logs and returns with client unchanged.
				if (requestData == null) {
					KonyLogger errorLogger = KonyApplication.yg();
					short hostShift = (short) (KeySeed.seed() ^ 0xffff85fd);
					int[] hostChars = new int[43];
					EncodedStringReader hostReader = new EncodedStringReader("");
					int j = 0;
					while (hostReader.hasNext()) {
						int point = hostReader.next();
						CharDecoder dec = CharDecoder.of(point);
						hostChars[j] = dec.fromValue(dec.toValue(point) - (hostShift + hostShift + hostShift + j));
						j++;
					}
					errorLogger.log(2, k, new String(hostChars, 0, j));
					return;
				}

				StringBuilder builder = new StringBuilder();
				short schemeKey = (short) (KeySeed.seed() ^ 0xfffffb7d);
				short schemeStride = (short) (KeySeed.seed() ^ 0xffff8937);
				int[] schemeChars = new int[7];
				EncodedStringReader schemeReader = new EncodedStringReader("");
				int j = 0;
				while (schemeReader.hasNext()) {
					int point = schemeReader.next();
					CharDecoder dec = CharDecoder.of(point);
					schemeChars[j] = dec.fromValue((j * schemeStride ^ schemeKey) + dec.toValue(point));
					j++;
				}
				shouldConnectValue = builder.append(new String(schemeChars, 0, j)).append(requestData)
						.append(StringDecoder.decode("", (short) (ConstantSourceL.seed() ^ 0x7a48))).append(trimmed).toString();
			}

			try {
				// Trimmed again because baseUrl or requestData may add surrounding whitespace to
				// the joined string.
				URI uri = new URI(shouldConnectValue.trim());

				(client = new WebSocketBridge(uri)).connect();
				KonyLogger logger = KonyApplication.yg();

				short doneShift = (short) (KeySeed.seed() ^ 0xffffc7ac);
				int[] doneChars = new int[25];
				EncodedStringReader doneReader = new EncodedStringReader("");
				int j = 0;
				while (doneReader.hasNext()) {
					int point = doneReader.next();
					CharDecoder dec = CharDecoder.of(point);
					doneChars[j] = dec.fromValue(dec.toValue(point) - (doneShift + j));
					j++;
				}
				logger.log(1, k, new String(doneChars, 0, j));

			} catch (URISyntaxException e) {
				// A malformed URI is logged at level 2 and client keeps its previous value.
				KonyApplication.yg().log(2, k,
						TextDecoder.decode("", (short) (ConstantKeys.seed() ^ 0xffffab76), (short) (ConstantKeys.seed() ^ 0xfffff089)));
				e.printStackTrace();
			}
			return;
		}

		// Reached only when the stored value is null or empty.
		KonyLogger errorLogger = KonyApplication.yg();
		short missingShift = (short) (ConstantSourceY.seed() ^ 0xffff8aaa);
		int[] missingChars = new int[54];
		EncodedStringReader missingReader = new EncodedStringReader("");
		int j = 0;
		while (missingReader.hasNext()) {
			int point = missingReader.next();
			CharDecoder dec = CharDecoder.of(point);
			missingChars[j] = dec.fromValue(missingShift + j + dec.toValue(point));
			j++;
		}
		errorLogger.log(2, k, new String(missingChars, 0, j));
	}

	/**
	 * Set once at class load and never reassigned in this class.
	 */
	static String getDeviceId() {
		return deviceId;
	}

	/**
	 * Returns the connection value, trying three sources in order. First it reads a JSON file at
	 * AppConstants.storagePath plus a decoded name and takes the string under the decoded key.
	 * Next it uses the launch parameter under the same key, and last it uses defaultValue. File
	 * and parse failures are logged and never thrown.
	 */
	private static String readStoredValue() {
		KonyLogger startLogger = KonyApplication.yg();

		short messageShift = (short) (KeySeed.seed() ^ 0xffff9acb);
		int[] messageChars = new int[26];
		EncodedStringReader messageReader = new EncodedStringReader("");
		int m = 0;
		while (messageReader.hasNext()) {
			int point = messageReader.next();
			CharDecoder dec = CharDecoder.of(point);
			messageChars[m] = dec.fromValue(dec.toValue(point) - (messageShift + messageShift + m));
			m++;
		}
		String logMessage = new String(messageChars, 0, m);

		short tagShift = (short) (SaltProvider.seed() ^ 0x1867);
		int[] tagChars = new int[20];
		EncodedStringReader tagReader = new EncodedStringReader("");
		int t = 0;
		while (tagReader.hasNext()) {
			int point = tagReader.next();
			CharDecoder dec = CharDecoder.of(point);
			tagChars[t] = dec.fromValue(tagShift + tagShift + tagShift + t + dec.toValue(point));
			t++;
		}
		String logTag = new String(tagChars, 0, t);

		startLogger.log(1, logTag, logMessage);

		StringBuilder pathBuilder = new StringBuilder().append(AppConstants.storagePath);
		short nameShift = (short) (CipherSeed.seed() ^ 0x6d59);
		int[] nameChars = new int[32];
		EncodedStringReader nameReader = new EncodedStringReader("");
		int n = 0;
		while (nameReader.hasNext()) {
			int point = nameReader.next();
			CharDecoder dec = CharDecoder.of(point);
			nameChars[n] = dec.fromValue(dec.toValue(point) - (nameShift ^ n));
			n++;
		}
		// The decoded name is appended directly to storagePath, so any separator between them must
		// come from one of the two parts.
		String path = pathBuilder.append(new String(nameChars, 0, n)).toString();

		File file = new File(path);
		boolean fileExists = file.exists();
		String key = Reflector.decode("", (short) (CipherSeed.seed() ^ 0x2b38), (short) (CipherSeed.seed() ^ 0x1d67));
		String value = null;

		// A missing or unreadable file is not an error; value stays null and the launch parameter
		// is tried.
		if (fileExists && file.canRead()) {
			try {
				FileReader fileReader = new FileReader(file);
				BufferedReader reader = new BufferedReader(fileReader);
				StringBuilder builder = new StringBuilder();

				while (true) {
					String line = reader.readLine();
					if (line == null) {
						break;
					}
					// readLine strips line terminators, so a decoded tail is appended after every
					// line before the whole text is parsed.
					builder.append(line);

					short tailShift = (short) (KeySeed.seed() ^ 0xfffffbac);
					short tailStride = (short) (KeySeed.seed() ^ 0xfffffa66);
					int[] tailChars = new int[1];
					EncodedStringReader tailReader = new EncodedStringReader("");
					int i = 0;
					while (tailReader.hasNext()) {
						int point = tailReader.next();
						CharDecoder dec = CharDecoder.of(point);
						tailChars[i] = dec.fromValue(dec.toValue(point) - (tailShift + i) + tailStride);
						i++;
					}
					String tail = new String(tailChars, 0, i);

					builder.append(tail);
				}

				reader.close();
				String jsonData = builder.toString();
				JSONObject jsonObject = new JSONObject(jsonData);

				if (jsonObject.has(key)) {
					// The value is cast to String; a non-string value throws ClassCastException,
					// which the catch below logs, leaving value null.
					value = (String) jsonObject.get(key);
				}
			} catch (Exception e) {
				KonyLogger errorLogger = KonyApplication.yg();
				StringBuilder errorBuilder = new StringBuilder();
				short errorShift = (short) (KeyProviderKQ.seed() ^ 0x3b8c);
				int[] errorChars = new int[18];
				EncodedStringReader errorReader = new EncodedStringReader("");
				int i = 0;
				while (errorReader.hasNext()) {
					int point = errorReader.next();
					CharDecoder dec = CharDecoder.of(point);
					errorChars[i] = dec.fromValue(dec.toValue(point) - (KeyTable.keys[i % KeyTable.keys.length] ^ errorShift + i));
					i++;
				}
				errorLogger.log(2, logTag, errorBuilder.append(new String(errorChars, 0, i)).append(e.getMessage()).toString());
			}

		} else {
			KonyApplication.yg().log(0, logTag,
					StringUnmasker.unmask("", (short) (ConstantSourceL.seed() ^ 0xd28), (short) (ConstantSourceL.seed() ^ 0x39ad)));
		}

		KonyApplication.yg().log(1, logTag,
				StringDecoder.decodeOffset("", (short) (SaltProvider.seed() ^ 0x717e), (short) (SaltProvider.seed() ^ 0x4a90)));

		if (value != null) {
			return value;
		}

		// Fall back to the launch parameter, then to the built-in default
		if (KonyMain.Xv(key) != null) {
			return (String) KonyMain.Xv(key);
		}

		// Reached when neither source has the key, so the return is never null: defaultValue is
		// set in the static initializer.
		return defaultValue;
	}

}
