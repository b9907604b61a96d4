/*
 * Exposes one native API call to the script runtime. execute compares the requested API name with
 * a decoded key. On a match it checks that it received exactly a LuaTable and a String, passes
 * them to WidgetBridge2.setTitle, and logs before and after. Every string it uses, including both
 * static fields and the namespace, is rebuilt at run time by shifting each code point's index
 * within its CharCodec by key-derived amounts. Whether or not the name matches, execute ends by
 * calling ResourceCleaner.release and KonyMain.LR and returns null.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

public class ExecLibrary extends JSLibrary {

	private static final String lookupName;

	private static final String lookupKey;

	static {
		// offset and step keep only the low 16 bits. (~a | ~b) & (a | b) equals a ^ b, so offset
		// is mask ^ key. The masks 0x734e and 0xffff8cb1 are complements, so step reduces to
		// stepKey ^ 0xffff8cb1.
		int mask = KeyProviderD.getKey() ^ 0x256c1819;
		int key = KeyProviderB.getKey();
		short offset = (short) ((~mask | ~key) & (key | mask));
		int stepKey = KeyProviderB.getKey();
		short step = (short) ((~stepKey | 0x734e) & (stepKey | 0xffff8cb1));
		// The array has room for 22 code points. length ends as the number actually read, and the
		// String is built from that many only.
		int[] codes = new int[22];
		CharCursor cursor = new CharCursor("");
		int length = 0;
		while (cursor.hasNext()) {
			int codePoint = cursor.nextCodePoint();
			CharCodec codec = CharCodec.forCodePoint(codePoint);
			int index = codec.toIndex(codePoint);
			int product = length * step;
			// The index is lowered by (length * step) ^ offset, so the shift changes with
			// position. For example, with step 5 and offset 1, position 2 is shifted by 10 ^ 1 =
			// 11.
			codes[length] = codec.fromIndex(index - ((~product | ~offset) & (product | offset)));
			// adds one to length through carry propagation
			int carry = 1;
			while (carry != 0) {
				int sum = length ^ carry;
				carry = (length & carry) << 1;
				length = sum;
			}
		}
		lookupName = new String(codes, 0, length);
		int nameKey = KeyProviderD.getKey();
		// The two masks are bitwise complements, so mixed equals nameKey ^ 0xda93e5b3. The short
		// arguments below likewise reduce to firstKey ^ 0xffffb542 and mixed ^ secondKey.
		int mixed = ~nameKey & 0xda93e5b3 | 0x256c1a4c & nameKey;
		int firstKey = KeyProviderC.getKey();
		int secondKey = KeyProviderC.getKey();
		lookupKey = StringDecoder.decodeString("",
				(short) ((~firstKey | 0xffffb542) & (firstKey | 0x4abd)),
				(short) (mixed & ~secondKey | ~mixed & secondKey));
	}

	public Object[] execute(String apiName, Object[] parameters) {
		// intern is called on apiName, so a null name throws NullPointerException. Any other
		// non-matching name skips to the cleanup at the end.
		if (Objects.equals(apiName.intern(), KeyTable.decodeKey("", (short)(KeyProviderB.getKey() ^ 0xffffd6fd)))) {
			AppLogger logger = KonyApplication.yg();
			String message = ReflectionUtil2.decodeString("", (short)(KeyProviderB.getKey() ^ 0xfffffb99));
			String tag = ReflectionHelper.decodeString("", (short)(SeedProvider.getKey() ^ 0x49ef),
					(short)(SeedProvider.getKey() ^ 0x5c2));
			logger.log(1, tag, message);
			// Rejects every call that does not have exactly two arguments, a LuaTable followed by
			// a String. Rejected calls log an error and throw, so setTitle is never reached for
			// them.
			if (parameters.length != 2 || parameters[0] == LuaNil.nil
					|| !(parameters[0] instanceof LuaTable)
					|| parameters[1] == LuaNil.nil
					|| !(parameters[1] instanceof String)) {
				AppLogger errorLogger = KonyApplication.yg();
				// decodes the tag of the error log entry
				short tagShift = (short)(RandomSource.getKey() ^ 0x78d3);
				int[] tagCodes = new int[16];
				CharCursor tagCursor = new CharCursor("");
				int tagLength = 0;
				while (tagCursor.hasNext()) {
					int codePoint = tagCursor.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Each index is lowered by three times tagShift plus its position.
					tagCodes[tagLength] = codec.fromIndex(codec.toIndex(codePoint) - (tagShift + tagShift + tagShift + tagLength));
					tagLength++;
				}
				String errorTag = new String(tagCodes, 0, tagLength);
				// decodes the text of the error log entry
				short messageBase = (short)(PcgRandom.getSeedValue() ^ 0xffff954b);
				short messageStep = (short)(PcgRandom.getSeedValue() ^ 0xffff9234);
				int[] messageCodes = new int[54];
				CharCursor messageCursor = new CharCursor("");
				int messageLength = 0;
				while (messageCursor.hasNext()) {
					int codePoint = messageCursor.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Here the amount is added rather than subtracted: (position * messageStep) ^
					// messageBase.
					messageCodes[messageLength] = codec.fromIndex((messageLength * messageStep ^ messageBase) + codec.toIndex(codePoint));
					messageLength++;
				}
				errorLogger.log(1, errorTag, new String(messageCodes, 0, messageLength));
				// decodes the name of the thrown error
				short nameShift = (short)(KeyProviderA.getKey() ^ 0xffffe4e1);
				int[] nameCodes = new int[17];
				CharCursor nameCursor = new CharCursor("");
				int nameLength = 0;
				while (nameCursor.hasNext()) {
					int codePoint = nameCursor.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					int index = codec.toIndex(codePoint);
					// Because + binds tighter than ^, this is the KeyTable value for the position,
					// cycling through the table by modulo, XORed with 2 * nameShift + position,
					// then added to the index.
					nameCodes[nameLength] = codec.fromIndex((KeyTable.values[nameLength % KeyTable.values.length] ^ nameShift + nameShift + nameLength) + index);
					nameLength++;
				}
				String errorName = new String(nameCodes, 0, nameLength);
				// decodes the message of the thrown error
				short detailShift = (short)(KeyVault.getCachedValue() ^ 0x1bdb);
				int[] detailCodes = new int[34];
				CharCursor detailCursor = new CharCursor("");
				int detailLength = 0;
				while (detailCursor.hasNext()) {
					int codePoint = detailCursor.nextCodePoint();
					CharCodec codec = CharCodec.forCodePoint(codePoint);
					// Each index is lowered by detailShift plus its position.
					detailCodes[detailLength] = codec.fromIndex(codec.toIndex(codePoint) - (detailShift + detailLength));
					detailLength++;
				}
				String errorDetail = new String(detailCodes, 0, detailLength);
				// Error code 202 carries the decoded name and message back to the script caller.
				throw new LuaError(202, errorName, errorDetail);
			}
			// The table is converted to a String array; the String parameter is passed unchanged.
			WidgetBridge2.setTitle(NativeBridge.toStringArray(parameters[0]),
					(String) parameters[1]);
			AppLogger doneLogger = KonyApplication.yg();
			short doneBase = (short)(KeyVault.getCachedValue() ^ 0x3897);
			short doneStep = (short)(KeyVault.getCachedValue() ^ 0x7a6d);
			int[] doneCodes = new int[20];
			CharCursor doneCursor = new CharCursor("");
			int doneLength = 0;
			while (doneCursor.hasNext()) {
				int codePoint = doneCursor.nextCodePoint();
				CharCodec codec = CharCodec.forCodePoint(codePoint);
				// Subtracts the cycling KeyTable value XORed with position * doneStep + doneBase.
				// The result is logged under the same tag as the opening message.
				doneCodes[doneLength] = codec.fromIndex(codec.toIndex(codePoint) - (KeyTable.values[doneLength % KeyTable.values.length] ^ doneLength * doneStep + doneBase));
				doneLength++;
			}
			doneLogger.log(1, tag, new String(doneCodes, 0, doneLength));
		}
		// Runs after every call, matched or not, before null is returned.
		ResourceCleaner.release(LuaTableUtils.getMask());
		KonyMain.LR();
		return null;
	}

	public String getNameSpace() {
		// The namespace is decoded again on each call rather than cached.
		return TextDecoder.decodeString("",
				(short)(KeyProviderC.getKey() ^ 0x2873),(short)(KeyProviderC.getKey() ^ 0x7ea0));
	}
}
