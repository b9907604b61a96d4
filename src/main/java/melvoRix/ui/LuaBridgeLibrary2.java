/*
 * Exposes a set of widget calls to the script runtime. execute takes a method name and an argument
 * array. For two names it runs dispatch directly; every other call is wrapped with this instance
 * in a DeferredCall5 and handed to KonyMain.Eo. dispatch decodes candidate names on each call from
 * literals, using keys derived from the provider classes, and compares the requested name against
 * them. On a match it logs a decoded message under a shared tag, checks the argument count and
 * types, and forwards to a LuaWidget2 method on args[0]. Only the getState branch returns a value;
 * bad arguments raise LuaError with code 11001.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.api.util.CommonUtil;
import com.solvavo.libintf.JSLibrary;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaNil;
import com.solvavo.vm.LuaTable;

import java.util.Objects;

/**
 * Subclass of JSLibrary that overrides execute and getNameSpace; the instance itself is handed to
 * DeferredCall5 together with the name and arguments.
 */
public class LuaBridgeLibrary2 extends JSLibrary {
	/**
	 * Assigned exactly once, by the static block during class initialization, from a literal
	 * decoded with keys from KeyProviderB, SeedProvider and KeyTable.
	 */
	public static final String libraryName;
	
	static {
		final int nameMask = KeyProviderB.value();
		// 0x362DAC1C and 0xC9D253E3 are bitwise complements (each byte pair sums to 0xFF). Each
		// bit comes from the first constant where nameMask is 0 and from its complement where
		// nameMask is 1, so the result equals 0x362DAC1C ^ nameMask.
		final int maskedName = (~nameMask & 0x362DAC1C) | (0xC9D253E3 & nameMask);
		final int nameMaskLow = SeedProvider.seed();
		// (a & ~b) | (~a & b) is a ^ b, so nameKey is maskedName ^ nameMaskLow cut to its low 16
		// bits by the short cast; for example 0x0001FFFF would become (short)0xFFFF, which is -1.
		final short nameKey = (short)((maskedName & ~nameMaskLow) | (~maskedName & nameMaskLow));

		// The decoded name must fit in 8 code points; a longer literal would throw
		// ArrayIndexOutOfBoundsException while the class initializes.
		final int[] buf = new int[8];
		final CodePointIterator it = new CodePointIterator("");
		int idx = 0;

		// Each code point is mapped to an index by the CharDecoder chosen for it, shifted back by
		// a key, and mapped back to a code point by that same decoder.
		while(it.hasNext()) {
			final int cp = it.nextCodePoint();
			final CharDecoder decoder = CharDecoder.forCodePoint(cp);
			final int encoded = decoder.toIndex(cp);
			// Key table entries repeat cyclically through idx % length; with a 4-entry table, idx
			// 5 would read entry 1.
			final short keyByte = KeyTable.keys[idx % (KeyTable.keys.length)];
			final int keyValue = nameKey + idx;
			// (k & ~v) | (v & ~k) equals k ^ v, so the amount subtracted is the table entry XOR
			// (nameKey + idx). nameKey is widened to int, so nameKey + idx can pass the short
			// range without wrapping.
			final int decrypted = encoded - ((keyByte & ~keyValue) | (keyValue & ~keyByte));
			buf[idx] = decoder.fromIndex(decrypted);
			++idx;
		}

		// Only the first idx slots were written, so the String is built from exactly those code
		// points.
		libraryName = new String(buf, 0, idx);
	}

	/**
	 * Static route into the private dispatch of the given instance; it bypasses the choice between
	 * running directly and deferring that execute makes.
	 */
	static Object[] forwardCall(final LuaBridgeLibrary2 lib, final String method, final Object[] args) {
		return lib.dispatch(method, args);
	}

	// Decodes the protected call names and forwards each call to the widget passed as first argument.
	private Object[] dispatch(final String method, final Object[] args) {
		// Both keys are recomputed on every call. The per-character subtraction is key1 ^ (idx *
		// key2): with key1 = 7 and key2 = 3, positions 0, 1 and 2 subtract 7, 4 and 1.
		final short key1 = (short)(PcgRandom.getSeedValue() ^ -11621);
		final short key2 = (short)(PcgRandom.getSeedValue() ^ -10756);

		// Room for 10 code points; the decoded name must not be longer.
		final int[] verifyBuf = new int[10];
		final CodePointIterator verifyIt = new CodePointIterator("");
		int verifyIdx = 0;

		while(verifyIt.hasNext()) {
			final int cp = verifyIt.nextCodePoint();
			final CharDecoder decoder = CharDecoder.forCodePoint(cp);
			final int encoded = decoder.toIndex(cp);
			final int key = key1 ^ (verifyIdx * key2);
			verifyBuf[verifyIdx] = decoder.fromIndex(encoded - key);
			++verifyIdx;
		}

		final String verifyString = new String(verifyBuf, 0, verifyIdx);
		// Objects.equals yields false instead of throwing when method is null, so a null name
		// reaching here through forwardCall simply falls through the chain.
		final boolean matches = Objects.equals(method, verifyString);
		// Decoded before any branch and reused as the tag argument of every log call in this
		// method.
		final String tag = StringDecoder.decodeWithKey("", (short)(KeySource.key() ^ 15355), (short)(KeySource.key() ^ 18085));

		// Names are tried in order, and a later candidate is decoded only after every earlier
		// comparison has failed, so the work done grows with how far down the chain the requested
		// name sits.
		if (matches) {
			KonyApplication.yg().log(0, tag, KeyTable.decode("", (short)(SaltProvider.salt() ^ 2479)));

			// Exactly three arguments are accepted; any other count or a null array throws
			// LuaError 11001. args[0] is cast to LuaWidget2 without a check, so a wrong type there
			// throws ClassCastException.
			if(args != null && args.length == 3) {
				// The result of CommonUtil.Hg for args[1] is cast to Double, so anything else
				// throws ClassCastException. intValue truncates toward zero, so 2.9 becomes 2 and
				// -2.9 becomes -2.
				final int gDelta = ((Double)CommonUtil.Hg(args[1], 1)).intValue();
				// The result is unboxed to boolean, so a null result throws NullPointerException.
				final boolean enable = (Boolean)CommonUtil.Hg(args[2], 0);

				((LuaWidget2) args[0]).setValue(gDelta, enable);
			} else {
				final String errorMsg1 = MessageDecoder.decode("", (short)(SeedProvider.seed() ^ 26398));
				throw new LuaError(errorMsg1, 11001);
			}
		} else if (Objects.equals(method, ReflectionHelper.decodeString("", (short)(KeyVault.getCachedValue() ^ 4266), (short)(KeyVault.getCachedValue() ^ 23904)))) {
			final AppLogger logger2 = KonyApplication.yg();
			final short logKey2a = (short)(KeyProviderB.value() ^ -6578);
			final short logKey2b = (short)(KeyProviderB.value() ^ -31038);

			// Up to 45 code points. Each position subtracts keys[idx % length] ^ (idx * logKey2b +
			// logKey2a), so at idx 0 only logKey2a mixes with the first table entry.
			final int[] logBuf2 = new int[45];
			final CodePointIterator logIt2 = new CodePointIterator("");
			int logIdx2 = 0;

			while(logIt2.hasNext()) {
				final int cp = logIt2.nextCodePoint();
				final CharDecoder decoder = CharDecoder.forCodePoint(cp);
				final int encoded = decoder.toIndex(cp);
				final short keyByte = KeyTable.keys[logIdx2 % (KeyTable.keys.length)];
				final int keyValue = logIdx2 * logKey2b + logKey2a;
				final int decrypted = encoded - (keyByte ^ keyValue);
				logBuf2[logIdx2] = decoder.fromIndex(decrypted);
				++logIdx2;
			}

			logger2.log(0, tag, new String(logBuf2, 0, logIdx2));

			// Four arguments are required. args[1] is cast to LuaTable without a type check, and
			// the two flags at indices 2 and 3 pass through CommonUtil.Hg and are unboxed.
			if(args != null && args.length == 4) {
				final boolean anim = (Boolean) CommonUtil.Hg(args[2], 0);
				final boolean immediate = (Boolean) CommonUtil.Hg(args[3], 0);
				((LuaWidget2) args[0]).applyConfig((LuaTable) args[1], anim, immediate);
			} else {
				// Thrown for any count other than four, including a null array.
				final String errorMsg2 = KeyTable.decodeMessage("", (short)(MersenneTwisterRandom.nextInt() ^ -7096));
				throw new LuaError(errorMsg2, 11001);
			}
		} else if (Objects.equals(method, StringDecoder.decodeWithOffset("", (short)(KeyProviderA.value() ^ -10594), (short)(KeyProviderA.value() ^ -2668)))) {
			KonyApplication.yg().log(0, tag, StringDecoder.decodeWithShift("", (short)(KeyVault.getCachedValue() ^ 4561)));

			// Exactly two arguments; on this path updateConfig always receives true as its second
			// parameter.
			if(args != null && args.length == 2) {
				((LuaWidget2) args[0]).updateConfig((LuaTable) args[1], true);
			} else {
				final short errorKey3 = (short)(KeySource.key() ^ 3890);

				final int[] errorBuf3 = new int[91];
				final CodePointIterator errorIt3 = new CodePointIterator("");
				int errorIdx3 = 0;

				while(errorIt3.hasNext()) {
					final int cp = errorIt3.nextCodePoint();
					final CharDecoder decoder = CharDecoder.forCodePoint(cp);
					final int encoded = decoder.toIndex(cp);
					// The shift grows by one per position (errorKey3, errorKey3 + 1, and so on),
					// applied to at most 91 code points.
					final int decrypted = encoded - (errorKey3 + errorIdx3);
					errorBuf3[errorIdx3] = decoder.fromIndex(decrypted);
					++errorIdx3;
				}

				final String errorMsg3 = new String(errorBuf3, 0, errorIdx3);
				throw new LuaError(errorMsg3, 11001);
			}
		} else if (Objects.equals(method, SystemUtil.decodeString("", (short)(SaltProvider.salt() ^ 12703), (short)(SaltProvider.salt() ^ 10823)))) {
			KonyApplication.yg().log(0, tag, KeyTable.decodeText("", (short)(KeySource.key() ^ 31389)));

			// args[1] is cast straight to String: a Java null passes through as null, while a
			// number or table throws ClassCastException.
			if(args != null && args.length == 2) {
				((LuaWidget2) args[0]).setText((String) args[1]);
			} else {
				final String errorMsg4 = KeyTable.decodeName("", (short)(MersenneTwisterRandom.nextInt() ^ -10524));
				throw new LuaError(errorMsg4, 11001);
			}
		} else {
			final short verify2Key = (short)(MersenneTwisterRandom.nextInt() ^ -4568);

			// Up to 14 code points for the next candidate name.
			final int[] verify2Buf = new int[14];
			final CodePointIterator verify2It = new CodePointIterator("");
			int verify2Idx = 0;

			while(verify2It.hasNext()) {
				final int cp = verify2It.nextCodePoint();
				final CharDecoder decoder = CharDecoder.forCodePoint(cp);
				final int encoded = decoder.toIndex(cp);
				// This loop adds rather than subtracts. The decoder receives 3 * verify2Key + idx
				// + encoded, computed in int; with verify2Key = 5, idx 2 and encoded 10 it
				// receives 27.
				verify2Buf[verify2Idx] = decoder.fromIndex(verify2Key + verify2Key + verify2Key + verify2Idx + encoded);
				++verify2Idx;
			}

			final String verify2String = new String(verify2Buf, 0, verify2Idx);

			if (Objects.equals(method, verify2String)) {
				KonyApplication.yg().log(0, tag, ReflectUtil.decodeString("", (short)(KeyProviderA.value() ^ -17780)));

				if (args != null && args.length >= 1) {
					// One or more arguments are accepted, but the second is used only when there
					// are exactly two; with one or three arguments open receives null. args[1] is
					// cast to LuaTable unchecked.
					final LuaTable metaTable = args.length == 2 ? (LuaTable)args[1] : null;
					((LuaWidget2) args[0]).open(metaTable);
				} else {
					final short errorKey5 = (short)(KeySource.key() ^ 946);
					final short errorKey6 = (short)(KeySource.key() ^ 12667);

					final int[] errorBuf5 = new int[102];
					final CodePointIterator errorIt5 = new CodePointIterator("");
					int errorIdx5 = 0;

					while(errorIt5.hasNext()) {
						final int cp = errorIt5.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						// Subtracts the running key errorKey5 + idx and then the constant
						// errorKey6.
						final int decrypted = encoded - (errorKey5 + errorIdx5) - errorKey6;
						errorBuf5[errorIdx5] = decoder.fromIndex(decrypted);
						++errorIdx5;
					}

					final String errorMsg5 = new String(errorBuf5, 0, errorIdx5);
					throw new LuaError(errorMsg5, 11001);
				}
			} else {
				final short verify3Key1 = (short)(SaltProvider.salt() ^ 29456);
				final short verify3Key2 = (short)(SaltProvider.salt() ^ 21942);

				// Up to 9 code points for the next candidate name.
				final int[] verify3Buf = new int[9];
				final CodePointIterator verify3It = new CodePointIterator("");
				int verify3Idx = 0;

				while(verify3It.hasNext()) {
					final int cp = verify3It.nextCodePoint();
					final CharDecoder decoder = CharDecoder.forCodePoint(cp);
					final int encoded = decoder.toIndex(cp);
					final int key = verify3Key1 + verify3Idx;
					// Despite its name, this is just verify3Key2, so the decoder receives encoded
					// - (verify3Key1 + idx) + verify3Key2.
					final int decrypted = verify3Key2;
					verify3Buf[verify3Idx] = decoder.fromIndex(encoded - key + decrypted);
					++verify3Idx;
				}

				final String verify3String = new String(verify3Buf, 0, verify3Idx);

				if(Objects.equals(method, verify3String)) {
					final AppLogger logger3 = KonyApplication.yg();
					final short logKey3 = (short)(MersenneTwisterRandom.nextInt() ^ -21859);

					final int[] logBuf3 = new int[28];
					final CodePointIterator logIt3 = new CodePointIterator("");
					int logIdx3 = 0;

					while(logIt3.hasNext()) {
						final int cp = logIt3.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						final short keyByte = KeyTable.keys[logIdx3 % (KeyTable.keys.length)];
						final int decrypted = encoded - (keyByte ^ (logKey3 + logIdx3));
						logBuf3[logIdx3] = decoder.fromIndex(decrypted);
						++logIdx3;
					}

					logger3.log(0, tag, new String(logBuf3, 0, logIdx3));

					// Only a null or empty array is rejected; arguments beyond the first are
					// ignored.
					if(args == null || args.length < 1) {
						final short errorKey7 = (short)(SeedProvider.seed() ^ 15070);
						final short errorKey8 = (short)(SeedProvider.seed() ^ 17028);

						final int[] errorBuf6 = new int[89];
						final CodePointIterator errorIt6 = new CodePointIterator("");
						int errorIdx6 = 0;

						while(errorIt6.hasNext()) {
							final int cp = errorIt6.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// (idx * errorKey8) ^ errorKey7, so position 0 subtracts errorKey7
							// alone and later positions mix in multiples of errorKey8.
							final int key = (errorIdx6 * errorKey8) ^ errorKey7;
							final int decrypted = encoded - key;
							errorBuf6[errorIdx6] = decoder.fromIndex(decrypted);
							++errorIdx6;
						}

						final String errorMsg6 = new String(errorBuf6, 0, errorIdx6);
						throw new LuaError(errorMsg6, 11001);
					}

					// The only branch returning a value: a one-element array holding whatever
					// getState returns.
					return new Object[]{((LuaWidget2) args[0]).getState()};
				} else if (Objects.equals(method, StringDecoder.decodeWithKey("", (short)(SaltProvider.salt() ^ 12794), (short)(SaltProvider.salt() ^ 16753)))) {
					KonyApplication.yg().log(0, tag, KeyTable.decode("", (short)(KeySource.key() ^ 31730)));

					// Exactly one argument, the widget itself; any other count or null throws.
					if(args == null || args.length != 1) {
						final String errorMsg7 = MessageDecoder.decode("", (short)(SaltProvider.salt() ^ 6249));
						throw new LuaError(errorMsg7, 11001);
					}

					((LuaWidget2) args[0]).reset();
				} else {
					final short verify4Key1 = (short)(KeyProviderB.value() ^ -9556);
					final short verify4Key2 = (short)(KeyProviderB.value() ^ -31131);

					// Up to 10 code points for the next candidate name.
					final int[] verify4Buf = new int[10];
					final CodePointIterator verify4It = new CodePointIterator("");
					int verify4Idx = 0;

					while(verify4It.hasNext()) {
						final int cp = verify4It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						final short keyByte = KeyTable.keys[verify4Idx % (KeyTable.keys.length)];
						// The added amount is keys[idx % length] ^ (2 * verify4Key1 + idx *
						// verify4Key2); the XOR is applied to the whole sum, not to each term.
						final int keyValue = keyByte ^ (verify4Key1 + verify4Key1 + verify4Idx * verify4Key2);
						verify4Buf[verify4Idx] = decoder.fromIndex(keyValue + encoded);
						++verify4Idx;
					}

					// From here down, each matched branch either returns null or throws LuaError,
					// so the chain of plain if blocks acts as an else-if chain.
					if (Objects.equals(method, new String(verify4Buf, 0, verify4Idx))) {
						final AppLogger logger4 = KonyApplication.yg();
						final short logKey4a = (short)(KeyVault.getCachedValue() ^ 32678);
						final short logKey4b = (short)(KeyVault.getCachedValue() ^ 11345);

						final int[] logBuf4 = new int[29];
						final CodePointIterator logIt4 = new CodePointIterator("");
						int logIdx4 = 0;

						while(logIt4.hasNext()) {
							final int cp = logIt4.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							final short keyByte = KeyTable.keys[logIdx4 % (KeyTable.keys.length)];
							final int decrypted = encoded - (keyByte ^ (logIdx4 * logKey4b + logKey4a));
							logBuf4[logIdx4] = decoder.fromIndex(decrypted);
							++logIdx4;
						}

						logger4.log(0, tag, new String(logBuf4, 0, logIdx4));

						// args[1] must be a LuaTable instance; instanceof is false for null, so a
						// missing table falls through to the error. setData always receives true
						// as its second parameter.
						if(args != null && args.length > 1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setData((LuaTable)args[1], true);
							return null;
						}

						final String errorMsg8 = KeyTable.decodeMessage("", (short)(KeyVault.getCachedValue() ^ 16825));
						throw new LuaError(errorMsg8, 11001);
					}

					final short verify5Key1 = (short)(KeySource.key() ^ 18334);
					final short verify5Key2 = (short)(KeySource.key() ^ 30246);

					final int[] verify5Buf = new int[13];
					final CodePointIterator verify5It = new CodePointIterator("");
					int verify5Idx = 0;

					while(verify5It.hasNext()) {
						final int cp = verify5It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						// Adds (idx * verify5Key2) ^ verify5Key1, so position 0 uses verify5Key1
						// alone.
						verify5Buf[verify5Idx] = decoder.fromIndex(((verify5Idx * verify5Key2) ^ verify5Key1) + encoded);
						++verify5Idx;
					}

					if (Objects.equals(method, new String(verify5Buf, 0, verify5Idx))) {
						KonyApplication.yg().log(0, tag, StringDecoder.decodeWithShift("", (short)(PcgRandom.getSeedValue() ^ -32480)));

						// Both Java null and LuaNil.nil are refused. Any other object is converted
						// with toString, so a Double 3.0 would arrive as "3.0".
						if(args != null && args.length > 1 &&
								args[1] != null && args[1] != LuaNil.nil) {
							((LuaWidget2)args[0]).setLabel(args[1].toString());
							return null;
						}

						final short errorKey9 = (short)(KeyProviderA.value() ^ -13565);

						final int[] errorBuf9 = new int[93];
						final CodePointIterator errorIt9 = new CodePointIterator("");
						int errorIdx9 = 0;

						while(errorIt9.hasNext()) {
							final int cp = errorIt9.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Running key errorKey9 + idx subtracted from each of up to 93 code
							// points.
							final int decrypted = encoded - (errorKey9 + errorIdx9);
							errorBuf9[errorIdx9] = decoder.fromIndex(decrypted);
							++errorIdx9;
						}

						final String errorMsg9 = new String(errorBuf9, 0, errorIdx9);
						throw new LuaError(errorMsg9, 11001);
					}

					if (Objects.equals(method, SystemUtil.decodeString("", (short)(PcgRandom.getSeedValue() ^ -4582), (short)(PcgRandom.getSeedValue() ^ -28367)))) {
						final AppLogger logger5 = KonyApplication.yg();
						final short logKey5 = (short)(KeyProviderA.value() ^ -13863);

						final int[] logBuf5 = new int[28];
						final CodePointIterator logIt5 = new CodePointIterator("");
						int logIdx5 = 0;

						while(logIt5.hasNext()) {
							final int cp = logIt5.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Adds logKey5 + idx, which mirrors the loops that subtract an
							// incrementing key.
							logBuf5[logIdx5] = decoder.fromIndex(logKey5 + logIdx5 + encoded);
							++logIdx5;
						}

						logger5.log(0, tag, new String(logBuf5, 0, logIdx5));

						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).addData((LuaTable)args[1], true);
							return null;
						}

						final String errorMsg10 = KeyTable.decodeName("", (short)(PcgRandom.getSeedValue() ^ -10187));
						throw new LuaError(errorMsg10, 11001);
					}

					if (Objects.equals(method, ReflectUtil.decodeName("", (short)(KeyProviderB.value() ^ -29296)))) {
						final AppLogger logger6 = KonyApplication.yg();
						final short logKey6 = (short)(KeyProviderB.value() ^ -28027);

						final int[] logBuf6 = new int[31];
						final CodePointIterator logIt6 = new CodePointIterator("");
						int logIdx6 = 0;

						while(logIt6.hasNext()) {
							final int cp = logIt6.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Subtracts logKey6 ^ idx; for logKey6 = 8, positions 0 to 3 subtract
							// 8, 9, 10 and 11.
							logBuf6[logIdx6] = decoder.fromIndex(encoded - (logKey6 ^ logIdx6));
							++logIdx6;
						}

						logger6.log(0, tag, new String(logBuf6, 0, logIdx6));

						// The same null and LuaNil.nil refusal as the setLabel branch, with the
						// value passed on through toString.
						if(args != null && args.length > 1 &&
								args[1] != null && args[1] != LuaNil.nil) {
							((LuaWidget2)args[0]).setKey(args[1].toString());
							return null;
						}

						final short errorKey11 = (short)(SaltProvider.salt() ^ 9526);
						final short errorKey12 = (short)(SaltProvider.salt() ^ 8328);

						final int[] errorBuf11 = new int[92];
						final CodePointIterator errorIt11 = new CodePointIterator("");
						int errorIdx11 = 0;

						while(errorIt11.hasNext()) {
							final int cp = errorIt11.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Running key errorKey11 + idx, then a second constant errorKey12,
							// subtracted from each code point.
							final int decrypted = encoded - (errorKey11 + errorIdx11) - errorKey12;
							errorBuf11[errorIdx11] = decoder.fromIndex(decrypted);
							++errorIdx11;
						}

						final String errorMsg11 = new String(errorBuf11, 0, errorIdx11);
						throw new LuaError(errorMsg11, 11001);
					}

					final short verify6Key1 = (short)(SeedProvider.seed() ^ 10071);
					final short verify6Key2 = (short)(SeedProvider.seed() ^ 28382);

					final int[] verify6Buf = new int[6];
					final CodePointIterator verify6It = new CodePointIterator("");
					int verify6Idx = 0;

					while(verify6It.hasNext()) {
						final int cp = verify6It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						// The decoder receives encoded - (verify6Key1 + idx) + verify6Key2; with 6
						// slots, the name is at most six code points long.
						verify6Buf[verify6Idx] = decoder.fromIndex(encoded - (verify6Key1 + verify6Idx) + verify6Key2);
						++verify6Idx;
					}

					if (Objects.equals(method, new String(verify6Buf, 0, verify6Idx))) {
						final AppLogger logger7 = KonyApplication.yg();
						final short logKey7 = (short)(SaltProvider.salt() ^ 25565);

						final int[] logBuf7 = new int[25];
						final CodePointIterator logIt7 = new CodePointIterator("");
						int logIdx7 = 0;

						while(logIt7.hasNext()) {
							final int cp = logIt7.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							final short keyByte = KeyTable.keys[logIdx7 % (KeyTable.keys.length)];
							logBuf7[logIdx7] = decoder.fromIndex(encoded - (keyByte ^ (logKey7 + logIdx7)));
							++logIdx7;
						}

						logger7.log(0, tag, new String(logBuf7, 0, logIdx7));

						// Only the type of args[1] is checked; args[0] is cast to LuaWidget2
						// unchecked.
						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setStyle((LuaTable)args[1]);
							return null;
						}

						final short errorKey13 = (short)(SeedProvider.seed() ^ 27186);
						final short errorKey14 = (short)(SeedProvider.seed() ^ 5145);

						final int[] errorBuf13 = new int[86];
						final CodePointIterator errorIt13 = new CodePointIterator("");
						int errorIdx13 = 0;

						while(errorIt13.hasNext()) {
							final int cp = errorIt13.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Subtracts (idx * errorKey14) ^ errorKey13; with errorKey13 = 9 and
							// errorKey14 = 2, positions 0, 1 and 2 subtract 9, 11 and 13.
							final int decrypted = encoded - ((errorIdx13 * errorKey14) ^ errorKey13);
							errorBuf13[errorIdx13] = decoder.fromIndex(decrypted);
							++errorIdx13;
						}

						final String errorMsg13 = new String(errorBuf13, 0, errorIdx13);
						throw new LuaError(errorMsg13, 11001);
					}

					if (Objects.equals(method, StringDecoder.decodeWithKey("", (short)(KeyProviderA.value() ^ -4254), (short)(KeyProviderA.value() ^ -18670)))) {
						KonyApplication.yg().log(0, tag, KeyTable.decode("", (short)(PcgRandom.getSeedValue() ^ -26919)));

						// At least two arguments, with a LuaTable second; extra arguments are
						// ignored.
						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setLayout((LuaTable)args[1]);
							return null;
						}

						final String errorMsg14 = MessageDecoder.decode("", (short)(KeyProviderB.value() ^ -22540));
						throw new LuaError(errorMsg14, 11001);
					}

					final short verify7Key1 = (short)(MersenneTwisterRandom.nextInt() ^ -22667);
					final short verify7Key2 = (short)(MersenneTwisterRandom.nextInt() ^ -11302);

					final int[] verify7Buf = new int[9];
					final CodePointIterator verify7It = new CodePointIterator("");
					int verify7Idx = 0;

					while(verify7It.hasNext()) {
						final int cp = verify7It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						final short keyByte = KeyTable.keys[verify7Idx % (KeyTable.keys.length)];
						// Same formula as the verify4 loop, with keys taken from
						// MersenneTwisterRandom.nextInt().
						final int keyValue = keyByte ^ (verify7Key1 + verify7Key1 + verify7Idx * verify7Key2);
						verify7Buf[verify7Idx] = decoder.fromIndex(keyValue + encoded);
						++verify7Idx;
					}

					if (Objects.equals(method, new String(verify7Buf, 0, verify7Idx))) {
						final AppLogger logger8 = KonyApplication.yg();
						final short logKey8a = (short)(PcgRandom.getSeedValue() ^ -18049);
						final short logKey8b = (short)(PcgRandom.getSeedValue() ^ -22426);

						final int[] logBuf8 = new int[28];
						final CodePointIterator logIt8 = new CodePointIterator("");
						int logIdx8 = 0;

						while(logIt8.hasNext()) {
							final int cp = logIt8.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							final short keyByte = KeyTable.keys[logIdx8 % (KeyTable.keys.length)];
							logBuf8[logIdx8] = decoder.fromIndex(encoded - (keyByte ^ (logIdx8 * logKey8b + logKey8a)));
							++logIdx8;
						}

						logger8.log(0, tag, new String(logBuf8, 0, logIdx8));

						// setItems receives the table itself; further arguments are ignored.
						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setItems((LuaTable)args[1]);
							return null;
						}

						final String errorMsg15 = KeyTable.decodeMessage("", (short)(KeyProviderA.value() ^ -5280));
						throw new LuaError(errorMsg15, 11001);
					}

					final short verify8Key1 = (short)(SeedProvider.seed() ^ 27290);
					final short verify8Key2 = (short)(SeedProvider.seed() ^ 30325);

					final int[] verify8Buf = new int[10];
					final CodePointIterator verify8It = new CodePointIterator("");
					int verify8Idx = 0;

					while(verify8It.hasNext()) {
						final int cp = verify8It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						// Same formula as the verify5 loop: (idx * verify8Key2) ^ verify8Key1 is
						// added per position.
						verify8Buf[verify8Idx] = decoder.fromIndex(((verify8Idx * verify8Key2) ^ verify8Key1) + encoded);
						++verify8Idx;
					}

					if (Objects.equals(method, new String(verify8Buf, 0, verify8Idx))) {
						KonyApplication.yg().log(0, tag, StringDecoder.decodeWithShift("", (short)(KeyProviderB.value() ^ -20946)));

						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setOptions((LuaTable)args[1]);
							return null;
						}

						final String errorMsg16 = KeyTable.decodeValue("", (short)(MersenneTwisterRandom.nextInt() ^ -24276));
						throw new LuaError(errorMsg16, 11001);
					}

					final short verify9Key1 = (short)(SeedProvider.seed() ^ 13135);
					final short verify9Key2 = (short)(SeedProvider.seed() ^ 27902);

					final int[] verify9Buf = new int[9];
					final CodePointIterator verify9It = new CodePointIterator("");
					int verify9Idx = 0;

					while(verify9It.hasNext()) {
						final int cp = verify9It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						// Shift per position is verify9Key1 + verify9Key2 + idx, added to the
						// encoded index.
						verify9Buf[verify9Idx] = decoder.fromIndex(verify9Key1 + verify9Idx + encoded + verify9Key2);
						++verify9Idx;
					}

					if (Objects.equals(method, new String(verify9Buf, 0, verify9Idx))) {
						final AppLogger logger9 = KonyApplication.yg();
						final short logKey9 = (short)(KeyProviderB.value() ^ -17292);

						final int[] logBuf9 = new int[28];
						final CodePointIterator logIt9 = new CodePointIterator("");
						int logIdx9 = 0;

						while(logIt9.hasNext()) {
							final int cp = logIt9.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							logBuf9[logIdx9] = decoder.fromIndex(logKey9 + logIdx9 + encoded);
							++logIdx9;
						}

						logger9.log(0, tag, new String(logBuf9, 0, logIdx9));

						// Same LuaTable check as the neighbouring table-taking branches.
						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setProperties((LuaTable)args[1]);
							return null;
						}

						final String errorMsg17 = KeyTable.decodeName("", (short)(KeyVault.getCachedValue() ^ 11845));
						throw new LuaError(errorMsg17, 11001);
					}

					if (Objects.equals(method, ReflectUtil.decodeName("", (short)(PcgRandom.getSeedValue() ^ -27755)))) {
						KonyApplication.yg().log(0, tag, ReflectUtil.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^ -18195)));

						// Only the type of the second argument is checked before setEvents.
						if(args != null && args.length >1 &&
								args[1] instanceof LuaTable) {
							((LuaWidget2)args[0]).setEvents((LuaTable)args[1]);
							return null;
						}

						final short errorKey18 = (short)(KeyVault.getCachedValue() ^ 30143);
						final short errorKey19 = (short)(KeyVault.getCachedValue() ^ 27949);

						final int[] errorBuf18 = new int[90];
						final CodePointIterator errorIt18 = new CodePointIterator("");
						int errorIdx18 = 0;

						while(errorIt18.hasNext()) {
							final int cp = errorIt18.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Running key errorKey18 + idx, offset by errorKey19, over up to 90
							// code points.
							final int decrypted = encoded - (errorKey18 + errorIdx18) - errorKey19;
							errorBuf18[errorIdx18] = decoder.fromIndex(decrypted);
							++errorIdx18;
						}

						final String errorMsg18 = new String(errorBuf18, 0, errorIdx18);
						throw new LuaError(errorMsg18, 11001);
					}

					if (Objects.equals(method, ReflectionUtil3.decodeString("", (short)(KeyProviderB.value() ^ -28708), (short)(KeyProviderB.value() ^ -31211)))) {
						final AppLogger logger10 = KonyApplication.yg();
						final short logKey10 = (short)(KeySource.key() ^ 9205);

						final int[] logBuf10 = new int[39];
						final CodePointIterator logIt10 = new CodePointIterator("");
						int logIdx10 = 0;

						while(logIt10.hasNext()) {
							final int cp = logIt10.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							final short keyByte = KeyTable.keys[logIdx10 % (KeyTable.keys.length)];
							logBuf10[logIdx10] = decoder.fromIndex(encoded - (keyByte ^ (logKey10 + logIdx10)));
							++logIdx10;
						}

						logger10.log(0, tag, new String(logBuf10, 0, logIdx10));

						// At least three arguments, with a Boolean at index 1 and a LuaTable at
						// index 2. The Boolean is unboxed for toggle, and the instanceof test
						// rules out null first.
						if(args != null && args.length >2 && args[1] instanceof Boolean
								&& args[2] instanceof LuaTable) {
							((LuaWidget2) args[0]).toggle((boolean)((Boolean) args[1]),(LuaTable)args[2]);
							return null;
						}

						final String errorMsg20 = TextDecoder.decode("", (short)(KeyProviderB.value() ^ -17787), (short)(KeyProviderB.value() ^ -7999));
						throw new LuaError(errorMsg20, 11001);
					}

					if (Objects.equals(method, StringDecoder.decodeWithKey("", (short)(PcgRandom.getSeedValue() ^ -23408), (short)(PcgRandom.getSeedValue() ^ -14920)))) {
						// This branch passes 1 as the first log argument throughout, where the
						// others pass 0.
						KonyApplication.yg().log(1, tag, KeyTable.decode("", (short)(KeySource.key() ^ 18952)));

						// The second argument must be a string or nil; an optional third argument must be a function.
						if (args != null && args.length > 1
								&& (args[1] instanceof String || args[1] == null || args[1] == LuaNil.nil)) {
							// A third argument equal to LuaNil.nil counts as absent and leads to
							// setCallback with null. A Java null in that slot is not LuaNil.nil,
							// so it fails the Function check and throws.
							if (args.length > 2 && args[2] != LuaNil.nil) {
								final Object callback = args[2];
								// A non-Function callback is logged and rejected before the widget
								// is touched.
								if (!(callback instanceof Function)) {
									final AppLogger logger11 = KonyApplication.yg();
									final short logKey11 = (short)(SaltProvider.salt() ^ 26276);

									final int[] logBuf11 = new int[66];
									final CodePointIterator logIt11 = new CodePointIterator("");
									int logIdx11 = 0;

									while(logIt11.hasNext()) {
										final int cp = logIt11.nextCodePoint();
										final CharDecoder decoder = CharDecoder.forCodePoint(cp);
										final int encoded = decoder.toIndex(cp);
										// Adds logKey11 ^ idx to each of up to 66 code points.
										logBuf11[logIdx11] = decoder.fromIndex((logKey11 ^ logIdx11) + encoded);
										++logIdx11;
									}

									logger11.log(1, tag, new String(logBuf11, 0, logIdx11));

									final short errorKey21 = (short)(MersenneTwisterRandom.nextInt() ^ -12268);
									final short errorKey22 = (short)(MersenneTwisterRandom.nextInt() ^ -23451);

									final int[] errorBuf21 = new int[71];
									final CodePointIterator errorIt21 = new CodePointIterator("");
									int errorIdx21 = 0;

									while(errorIt21.hasNext()) {
										final int cp = errorIt21.nextCodePoint();
										final CharDecoder decoder = CharDecoder.forCodePoint(cp);
										final int encoded = decoder.toIndex(cp);
										final short keyByte = KeyTable.keys[errorIdx21 % (KeyTable.keys.length)];
										// Same keyed formula as the verify4 loop, with keys from
										// MersenneTwisterRandom.nextInt(), over up to 71 code
										// points.
										final int keyValue = keyByte ^ (errorKey21 + errorKey21 + errorIdx21 * errorKey22);
										errorBuf21[errorIdx21] = decoder.fromIndex(keyValue + encoded);
										++errorIdx21;
									}

									final String errorMsg21 = new String(errorBuf21, 0, errorIdx21);
									throw new LuaError(errorMsg21, 11001);
								}
								((LuaWidget2) args[0]).setCallback(args[1], callback);
							} else {
								((LuaWidget2) args[0]).setCallback(args[1], null);
							}

							// Logged only after setCallback returns normally; an exception thrown
							// inside setCallback skips this message.
							final AppLogger logger12 = KonyApplication.yg();
							final short logKey12a = (short)(SaltProvider.salt() ^ 17658);
							final short logKey12b = (short)(SaltProvider.salt() ^ 10880);

							final int[] logBuf12 = new int[38];
							final CodePointIterator logIt12 = new CodePointIterator("");
							int logIdx12 = 0;

							while(logIt12.hasNext()) {
								final int cp = logIt12.nextCodePoint();
								final CharDecoder decoder = CharDecoder.forCodePoint(cp);
								final int encoded = decoder.toIndex(cp);
								final short keyByte = KeyTable.keys[logIdx12 % (KeyTable.keys.length)];
								logBuf12[logIdx12] = decoder.fromIndex(encoded - (keyByte ^ (logIdx12 * logKey12b + logKey12a)));
								++logIdx12;
							}

							logger12.log(1, tag, new String(logBuf12, 0, logIdx12));
							return null;
						}

						// Reached when args is null, has fewer than two entries, or args[1] is
						// neither a String, null nor LuaNil.nil; a message is logged before the
						// LuaError is thrown.
						final AppLogger logger13 = KonyApplication.yg();
						final short logKey13 = (short)(MersenneTwisterRandom.nextInt() ^ -32394);

						final int[] logBuf13 = new int[75];
						final CodePointIterator logIt13 = new CodePointIterator("");
						int logIdx13 = 0;

						while(logIt13.hasNext()) {
							final int cp = logIt13.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Subtracts 3 * logKey13 + idx per position.
							logBuf13[logIdx13] = decoder.fromIndex(encoded - (logKey13 + logKey13 + logKey13 + logIdx13));
							++logIdx13;
						}

						logger13.log(1, tag, new String(logBuf13, 0, logIdx13));

						final short errorKey23 = (short)(KeyProviderB.value() ^ -25915);
						final short errorKey24 = (short)(KeyProviderB.value() ^ -17684);

						final int[] errorBuf23 = new int[100];
						final CodePointIterator errorIt23 = new CodePointIterator("");
						int errorIdx23 = 0;

						while(errorIt23.hasNext()) {
							final int cp = errorIt23.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// Adds (idx * errorKey24) ^ errorKey23 per position, over up to 100
							// code points.
							errorBuf23[errorIdx23] = decoder.fromIndex(((errorIdx23 * errorKey24) ^ errorKey23) + encoded);
							++errorIdx23;
						}

						final String errorMsg23 = new String(errorBuf23, 0, errorIdx23);
						throw new LuaError(errorMsg23, 11001);
					}

					final short verify10Key = (short)(PcgRandom.getSeedValue() ^ -23598);

					final int[] verify10Buf = new int[9];
					final CodePointIterator verify10It = new CodePointIterator("");
					int verify10Idx = 0;

					while(verify10It.hasNext()) {
						final int cp = verify10It.nextCodePoint();
						final CharDecoder decoder = CharDecoder.forCodePoint(cp);
						final int encoded = decoder.toIndex(cp);
						final short keyByte = KeyTable.keys[verify10Idx % (KeyTable.keys.length)];
						// Adds keys[idx % length] ^ (2 * verify10Key + idx).
						final int keyValue = keyByte ^ (verify10Key + verify10Key + verify10Idx);
						verify10Buf[verify10Idx] = decoder.fromIndex(keyValue + encoded);
						++verify10Idx;
					}

					if (Objects.equals(method, new String(verify10Buf, 0, verify10Idx))) {
						// This branch and the removeProperties branch below log nothing before
						// checking their arguments.
						if(args != null && args.length > 1 && args[1] instanceof LuaTable) {
							((LuaWidget2) args[0]).mergeProperties((LuaTable) args[1]);
							return null;
						}

						final short errorKey25 = (short)(SeedProvider.seed() ^ 32423);

						final int[] errorBuf25 = new int[89];
						final CodePointIterator errorIt25 = new CodePointIterator("");
						int errorIdx25 = 0;

						while(errorIt25.hasNext()) {
							final int cp = errorIt25.nextCodePoint();
							final CharDecoder decoder = CharDecoder.forCodePoint(cp);
							final int encoded = decoder.toIndex(cp);
							// The subtracted key rises by one each position, starting at
							// errorKey25.
							final int key = errorKey25 + errorIdx25;
							final int decrypted = encoded - key;
							errorBuf25[errorIdx25] = decoder.fromIndex(decrypted);
							++errorIdx25;
						}

						final String errorMsg25 = new String(errorBuf25, 0, errorIdx25);
						throw new LuaError(errorMsg25, 11001);
					}

					if (Objects.equals(method, SystemUtil.decodeString("", (short) (KeyVault.getCachedValue() ^ 15347), (short) (KeyVault.getCachedValue() ^ 31986)))) {
						// Same LuaTable check; failure throws a message decoded by
						// KeyTable.decodeText.
						if (args != null && args.length > 1 && args[1] instanceof LuaTable) {
							((LuaWidget2) args[0]).removeProperties((LuaTable) args[1]);
							return null;
						}

						throw new LuaError(KeyTable.decodeText("", (short) (PcgRandom.getSeedValue() ^ -23539)), 11001);
					}

					// A name that matched no candidate ends here with null and no error.
					return null;
				}
			}
		}

		// Reached after the widget call in each of the first four branches, so those calls return
		// null.
		return null;
	}

	@Override
	public final Object[] execute(String method, Object[] args) {
		// intern needs a non-null name, so a null method throws NullPointerException before any
		// comparison. The interned value is what both paths receive.
		String m = method.intern();
		// Two calls run directly; every other call is deferred through KonyMain.
		if (!Objects.equals(m, KeyTable.decodeName("", (short) (SeedProvider.seed() ^ 15092)))) {
			// The shift is 3 * guardKey + idx + encoded, the same shape as the verify2 loop in
			// dispatch; the name holds at most 20 code points.
			final short guardKey = (short)(SeedProvider.seed() ^ 15533);

			final int[] guardBuf = new int[20];
			final CodePointIterator guardIt = new CodePointIterator("");
			int guardIdx = 0;

			while(guardIt.hasNext()) {
				final int cp = guardIt.nextCodePoint();
				final CharDecoder decoder = CharDecoder.forCodePoint(cp);
				final int encoded = decoder.toIndex(cp);
				guardBuf[guardIdx] = decoder.fromIndex(guardKey + guardKey + guardKey + guardIdx + encoded);
				++guardIdx;
			}

			if (!Objects.equals(m, new String(guardBuf, 0, guardIdx))) {
				// Packs this instance, the interned name and the original args into a
				// DeferredCall5 and passes it to KonyMain.Eo; execute then returns null, so no
				// dispatch result reaches the caller on this path.
				KonyMain.Eo(new DeferredCall5(this, m, args));
				return null;
			}
		}
		// Reached only for the two names tested above; dispatch's result is returned as is.
		return dispatch(m, args);
	}
	
	@Override
	public String getNameSpace() {
		// Decoded afresh on every call rather than cached. Each position subtracts nameSpaceKey ^
		// idx, and the result holds at most 11 code points.
		final short nameSpaceKey = (short)(PcgRandom.getSeedValue() ^ -10484);

		final int[] nameSpaceBuf = new int[11];
		final CodePointIterator nameSpaceIt = new CodePointIterator("");
		int nameSpaceIdx = 0;

		while(nameSpaceIt.hasNext()) {
			final int cp = nameSpaceIt.nextCodePoint();
			final CharDecoder decoder = CharDecoder.forCodePoint(cp);
			final int encoded = decoder.toIndex(cp);
			nameSpaceBuf[nameSpaceIdx] = decoder.fromIndex(encoded - (nameSpaceKey ^ nameSpaceIdx));
			++nameSpaceIdx;
		}

		return new String(nameSpaceBuf, 0, nameSpaceIdx);
	}
}
