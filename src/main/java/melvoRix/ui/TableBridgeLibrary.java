/*
 * Routes execute calls by comparing the interned method id with several computed name strings.
 * Matches go to KonyBridge async or widget-array calls, to UiTouchHelper, or to TouchSimulator
 * touch operations. For every call, params[0] is first converted to a segment array. Bad argument
 * shapes throw LuaError 202, mostly after an hmg report. When no exception is thrown,
 * ResourceCleaner.clean runs, and the touch branches and unmatched ids then call KonyMain.LR. The
 * static initializer computes five key strings.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

public class TableBridgeLibrary extends JSLibrary {

	private static final String keyOne;

	private static final String keyTwo;

	private static final String keyThree;

	private static final String keyFour;

	private static final String keyFive;

	@Override
	public Object[] execute(String methodId, Object[] params) {
		// Set by the touch branches and by unmatched ids. It makes KonyMain.LR run after cleanup.
		boolean restartFlag = false;
		// Runs before any argument check, so params must hold at least one element or indexing
		// throws ArrayIndexOutOfBoundsException.
		String[] segments = NativeBridge.toStringArray((Object) params[0]);
		String andMethodname = methodId.intern();
		short jsOffset = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8cef);
		short jsStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8daa);
		int[] jsCodes = new int[11];
		CharCursor jsCursor = new CharCursor("");
		int jsLength = 0;
		// Builds the name for the async branch from KeyTable keys cycled by position, mixed with
		// position times step plus offset.
		while (jsCursor.hasMore()) {
			int ch = jsCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			jsCodes[jsLength] = codec.fromIndex(codec.toIndex(ch) - (KeyTable.keys[jsLength % KeyTable.keys.length] ^ jsLength * jsStep + jsOffset));
			jsLength++;
		}
		boolean isJsBranch = Objects.equals(andMethodname, new String(jsCodes, 0, jsLength));
		// The error title, action, message and code are computed on every call, even when no error
		// follows.
		String errAction = KeyTable.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffc231));
		String errTitle = StringDecoder.decodeWithOffset("", (short) (PcgRandom.getSeedValue() ^ 0xffffafd5), (short) (PcgRandom.getSeedValue() ^ 0xffff91f7));
		short psmOffset = (short) (PcgRandom.getSeedValue() ^ 0xfffffbea);
		int[] psmCodes = new int[34];
		CharCursor psmCursor = new CharCursor("");
		int psmLength = 0;
		while (psmCursor.hasMore()) {
			int ch = psmCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			int index = codec.toIndex(ch);
			psmCodes[psmLength] = codec.fromIndex((KeyTable.keys[psmLength % KeyTable.keys.length] ^ psmOffset + psmOffset + psmLength) + index);
			psmLength++;
		}
		String psm = new String(psmCodes, 0, psmLength);
		short codeOffset = (short) (KeyVault.getCachedValue() ^ 0x6127);
		int[] codeCodes = new int[17];
		CharCursor codeCursor = new CharCursor("");
		int codeLength = 0;
		while (codeCursor.hasMore()) {
			int ch = codeCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			codeCodes[codeLength] = codec.fromIndex(codec.toIndex(ch) - (codeOffset + codeLength));
			codeLength++;
		}
		String errorCode = new String(codeCodes, 0, codeLength);
		Object[] toReturn = null;
		if (isJsBranch) {
			// Needs exactly two arguments: a non-nil LuaTable followed by a non-nil String.
			if ((params.length == 2) && (params[0] != LuaNil.nil) && (params[0] instanceof LuaTable) && (params[1] != LuaNil.nil) && params[1] instanceof String) {
				// The table is converted again here, separately from segments.
				toReturn = KonyBridge.invokeAsync(NativeBridge.toStringArray((Object) ((LuaTable) params[0])), (String) params[1]);
			} else {
				KonyApplication.yg().hmg(1, errTitle, errAction);
				throw new LuaError(202, errorCode, psm);
			}
		} else {
			short widgetOffset = (short) (KeyVault.getCachedValue() ^ 0x644d);
			short widgetShift = (short) (KeyVault.getCachedValue() ^ 0x5d73);
			int[] widgetCodes = new int[17];
			CharCursor widgetCursor = new CharCursor("");
			int widgetLength = 0;
			// Builds the widget-array method name by adding offset, shift and position to each
			// character index.
			while (widgetCursor.hasMore()) {
				int ch = widgetCursor.nextChar();
				CharCodec codec = CharCodec.of(ch);
				widgetCodes[widgetLength] = codec.fromIndex(widgetOffset + widgetLength + codec.toIndex(ch) + widgetShift);
				widgetLength++;
			}
			if (Objects.equals(andMethodname, new String(widgetCodes, 0, widgetLength))) {
				if ((params.length == 2) && (params[0] != LuaNil.nil) && (params[0] instanceof LuaTable) && (params[1] != LuaNil.nil) && params[1] instanceof String) {
					toReturn = KonyBridge.invokeWidgetArray(NativeBridge.toStringArray((Object) ((LuaTable) params[0])), (String) params[1]);
				} else {
					KonyApplication.yg().hmg(1, errTitle, errAction);
					throw new LuaError(202, errorCode, psm);
				}
			} else if (Objects.equals(andMethodname, KeyTable.decodeAlt("", (short) (ConstantKeys.getConstant() ^ 0xffffeffd)))) {
				// Four-argument form. params[1] and params[3] are optional numeric pairs, and
				// params[2] is passed as a raw Vector; any of them may be non-tables and then
				// become null.
				if ((params.length == 4) && (params[0] != LuaNil.nil) && (params[0] instanceof LuaTable)) {
					Object param = params[1];
					float[] vector = null;
					if ((param != null) && param instanceof LuaTable) {
						Vector rawVector = ((LuaTable) param).list;
						vector = new float[2];
						// Reads only the first two list entries, and each must be a Double. For
						// example, {10, 20} becomes {10.0f, 20.0f}. A shorter list makes
						// Vector.get throw.
						for (int i = 0; i < 2; i++) {
							vector[i] = ((Double) rawVector.get(i)).floatValue();
						}
					}
					param = params[2];
					Vector vecF = null;
					if ((param != null) && param instanceof LuaTable) {
						vecF = ((LuaTable) param).list;
					}
					param = params[3];
					float[] arr = null;
					if ((param != null) && param instanceof LuaTable) {
						Vector other = ((LuaTable) param).list;
						arr = new float[2];
						for (int i = 0; i < 2; i++) {
							arr[i] = ((Double) other.get(i)).floatValue();
						}
					}
					UiTouchHelper.runOnUiAndWait(segments, vector, vecF, arr);
					restartFlag = true;
				} else {
					// The usage text for the hmg report is built by shifting each character index
					// back by the offset doubled plus position.
					short usageOffset = (short) (KeyProviderA.getKey() ^ 0xffffb875);
					int[] usageCodes = new int[54];
					CharCursor usageCursor = new CharCursor("");
					int usageLength = 0;
					while (usageCursor.hasMore()) {
						int ch = usageCursor.nextChar();
						CharCodec codec = CharCodec.of(ch);
						usageCodes[usageLength] = codec.fromIndex(codec.toIndex(ch) - (usageOffset + usageOffset + usageLength));
						usageLength++;
					}
					KonyApplication.yg().hmg(1, errTitle, new String(usageCodes, 0, usageLength));
					throw new LuaError(202, errorCode, psm);
				}
			} else if (Objects.equals(andMethodname, ReflectUtil.decodeChecked("", (short) (ConstantKeys.getConstant() ^ 0xffffe129)))) {
				// Four-table form. params[1] and params[3] give the two numeric pairs, and
				// params[2] is passed through as a raw Vector.
				if ((params.length == 4) && (params[0] != LuaNil.nil) && (params[0] instanceof LuaTable) && (params[1] != LuaNil.nil) && (params[1] instanceof LuaTable) && (params[2] != LuaNil.nil) && (params[2] instanceof LuaTable) && (params[3] != LuaNil.nil) && (params[3] instanceof LuaTable)) {
					Vector points = ((LuaTable) params[1]).list;
					Vector vecA = ((LuaTable) params[2]).list;
					Vector vecB = ((LuaTable) params[3]).list;
					float[] min = new float[2];
					float[] max = new float[2];
					// Each of points and vecB must hold at least two Double entries.
					for (int i = 0; i < 2; i++) {
						min[i] = ((Double) points.get(i)).floatValue();
						max[i] = ((Double) vecB.get(i)).floatValue();
					}
					TouchSimulator.animateWithBounds(segments, min, vecA, max);
					restartFlag = true;
				} else if ((params.length == 2) && (params[0] != LuaNil.nil) && (params[0] instanceof LuaTable) && (params[1] != LuaNil.nil) && params[1] instanceof Double) {
					TouchSimulator.postIndexedTask(segments, ((Double) params[1]).intValue());
					restartFlag = true;
				} else {
					// This branch throws without an hmg report, unlike the other argument errors.
					throw new LuaError(202, errorCode, psm);
				}
			} else if (Objects.equals(andMethodname, ReflectUtil.decodeString("", (short) (KeyProviderB.getKey() ^ 0x6408)))) {
				if ((params.length == 2) && (params[0] != LuaNil.nil) && (params[0] instanceof LuaTable) && (params[1] != LuaNil.nil) && params[1] instanceof Double) {
					// The only touch branch that returns a result and leaves restartFlag false.
					toReturn = TouchSimulator.callAndReturn(segments, ((Double) params[1]).intValue());
				} else {
					KonyApplication.yg().hmg(1, errTitle, Reflector.decode("", (short) (KeyProviderA.getKey() ^ 0xfffffc53), (short) (KeyProviderA.getKey() ^ 0xffffe4c0)));
					throw new LuaError(202, errorCode, psm);
				}
			} else {
				// An unmatched method id does no work but still leads to cleanup and KonyMain.LR.
				restartFlag = true;
			}
		}
		// Runs on every path that does not throw, before the optional KonyMain.LR call.
		ResourceCleaner.clean(NativeBridge.getMask());
		if (restartFlag) {
			KonyMain.LR();
		}
		return toReturn;
	}

	@Override
	public String getNameSpace() {
		return FieldNameBuilder.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffc24b), (short) (PcgRandom.getSeedValue() ^ 0xffffaca2));
	}

	// Decodes the library's string constants.
	static {
		int firstSeed = KeyVault.getCachedValue();
		// Equals firstSeed ^ 0x47b42ff7, because 0xb84bd008 is the bitwise complement of
		// 0x47b42ff7.
		int firstMask = ~firstSeed & 0x47b42ff7 | 0xb84bd008 & firstSeed;
		int secondSeed = KeyVault.getCachedValue();
		// (~s | ~k) & (s | k) is s ^ k, so this is (short)(secondSeed ^ 0x562a).
		short firstOffset = (short) ((~secondSeed | 0xffffa9d5) & (secondSeed | 0x562a));
		int thirdSeed = KeyVault.getCachedValue();
		// Also an XOR: firstMask ^ thirdSeed, truncated to a short.
		short firstStep = (short) ((~firstMask | ~thirdSeed) & (thirdSeed | firstMask));
		int[] firstCodes = new int[5];
		CharCursor firstCursor = new CharCursor("");
		int firstLength = 0;
		while (firstCursor.hasMore()) {
			int ch = firstCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			int index = codec.toIndex(ch);
			int scaled = firstLength * firstStep;
			// Subtracts scaled ^ firstOffset from each character index.
			firstCodes[firstLength] = codec.fromIndex(index - ((~scaled | ~firstOffset) & (scaled | firstOffset)));
			firstLength++;
		}
		keyOne = new String(firstCodes, 0, firstLength);

		int providerSeed = KeyProviderB.getKey();
		int secondMask = PcgRandom.getSeedValue() ^ 0x329626f7;
		// 0x365052d7 complements 0xc9afad28, so this is providerSeed ^ 0xc9afad28 ^
		// KeyProviderA.getKey().
		short secondOffset = (short) ((~providerSeed & 0xc9afad28 | 0x365052d7 & providerSeed) ^ KeyProviderA.getKey());
		int shiftSeed = KeyProviderA.getKey();
		// Equals secondMask ^ shiftSeed.
		short secondShift = (short) (secondMask & ~shiftSeed | ~secondMask & shiftSeed);
		int[] secondCodes = new int[6];
		CharCursor secondCursor = new CharCursor("");
		int secondLength = 0;
		while (secondCursor.hasMore()) {
			int ch = secondCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			int index = codec.toIndex(ch);
			secondCodes[secondLength] = codec.fromIndex(secondOffset + secondLength + index - secondShift);
			secondLength++;
		}
		keyTwo = new String(secondCodes, 0, secondLength);

		int thirdProviderSeed = KeyProviderB.getKey();
		// The two masks are complements, so this is thirdProviderSeed ^ 0x36500f80 ^
		// SeedProvider.getSeed().
		short thirdOffset = (short) ((~thirdProviderSeed & 0x36500f80 | 0xc9aff07f & thirdProviderSeed) ^ SeedProvider.getSeed());
		int[] thirdCodes = new int[17];
		CharCursor thirdCursor = new CharCursor("");
		int thirdLength = 0;
		while (thirdCursor.hasMore()) {
			int ch = thirdCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			int index = codec.toIndex(ch);
			thirdCodes[thirdLength] = codec.fromIndex(thirdOffset + thirdOffset + thirdLength + index);
			thirdLength++;
		}
		keyThree = new String(thirdCodes, 0, thirdLength);

		int fourthSeed = SeedProvider.getSeed();
		// 0x0c5e95f2 complements 0xf3a16a0d, so this is fourthSeed ^ 0x0c5e95f2. The next line
		// XORs it with fourthNoise.
		int fourthMask = (~fourthSeed | 0xf3a16a0d) & (0xc5e95f2 | fourthSeed);
		int fourthNoise = PcgRandom.getSeedValue();
		keyFour = TextDecoder.decode("", (short) (fourthMask & ~fourthNoise | ~fourthMask & fourthNoise));

		short fifthOffset = (short) (PcgRandom.getSeedValue() ^ 0xfffffbc4);
		int fifthSeed = PcgRandom.getSeedValue();
		// Equals fifthSeed ^ 0xffffb9b9, since 0x4646 is that constant's complement.
		short fifthStep = (short) ((~fifthSeed | 0x4646) & (fifthSeed | 0xffffb9b9));
		int[] fifthCodes = new int[9];
		CharCursor fifthCursor = new CharCursor("");
		int fifthLength = 0;
		while (fifthCursor.hasMore()) {
			int ch = fifthCursor.nextChar();
			CharCodec codec = CharCodec.of(ch);
			int index = codec.toIndex(ch);
			short key = KeyTable.keys[fifthLength % KeyTable.keys.length];
			int mixed = fifthOffset + fifthOffset + fifthLength * fifthStep;
			// Adds key ^ mixed to each character index.
			fifthCodes[fifthLength] = codec.fromIndex((~key & mixed | ~mixed & key) + index);
			fifthLength++;
		}
		keyFive = new String(fifthCodes, 0, fifthLength);
	}
}
