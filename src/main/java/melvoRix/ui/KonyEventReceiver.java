/*
 * Receives system broadcasts and, for five recognized action names, fills one LuaTable with device
 * state and passes it to the script function set by setCallback. onReceive runs wholly under the
 * instance lock, which setCallback also takes, so the callback cannot change during one dispatch.
 * Each action name and table key is rebuilt at run time: code points are read from a string and
 * each is shifted through CharCodec by a value mixed from a provider seed and the character's
 * index. The action is compared against these names in order and the first match wins. Unmatched
 * actions, and branches whose callback is null, do nothing; failures inside a branch are logged
 * rather than thrown.
 */
package melvoRix.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.util.Log;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;
import com.solvavo.vm.LuaTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Objects;

public class KonyEventReceiver extends BroadcastReceiver {

	/**
	 * Script function that receives the table; while null, matching broadcasts are still decoded
	 * but nothing is delivered. Read and written only under this instance's lock.
	 */
	Function callback = null;

	public Object dispatch(int code, Object... args) {
		throw null;
	}

	public void setCallback(Function callback) {
		synchronized (this) {
			this.callback = callback;
		}
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		synchronized (this) {
			// A fresh table per broadcast; it becomes the single argument of callback.execute.
			LuaTable tb = new LuaTable();
			String action = intent.getAction();
			// Broadcasts without an action cannot match any name, so they are dropped before any
			// decoding.
			if(action == null) return;

			// The casts keep only the low 16 bits of each XOR, so seed and offset are signed
			// 16-bit values that widen back to int in the addition below.
			short firstSeed = (short) (KeyProviderB.getKey() ^ 0xffff82c6);
			short firstOffset = (short) (KeyProviderB.getKey() ^ 0xffff87fd);
			// Fixed capacity: the decoded name may hold at most 34 code points; one more throws
			// ArrayIndexOutOfBoundsException outside any try block here.
			int[] firstChars = new int[34];
			CodePointReader firstReader = new CodePointReader("");
			int firstLength = 0;
			while (firstReader.hasNext()) {
				int code = firstReader.next();
				CharCodec codec = CharCodec.forChar(code);
				// Each code point's codec value is shifted by seed + index + offset, so equal
				// characters at different positions decode differently; fromValue maps the sum
				// back to a code point.
				firstChars[firstLength] = codec.fromValue(firstSeed + firstLength + codec.toValue(code) + firstOffset);
				firstLength++;
			}

			// The comparison string is rebuilt on every broadcast rather than cached.
			if (Objects.equals(action, new String(firstChars, 0, firstLength))) {
				try {
					if (callback != null) {
						tb.list.clear();

						String serviceName = ReflectUtil.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffad26));
						short ownerSeed = (short) (MaskProvider.getMask() ^ 0xffffa746);
						int[] ownerChars = new int[23];
						CodePointReader ownerReader = new CodePointReader("");
						int ownerLength = 0;
						while (ownerReader.hasNext()) {
							int code = ownerReader.next();
							CharCodec codec = CharCodec.forChar(code);
							// Here the shift is subtracted rather than added: value - (2 *
							// ownerSeed + index).
							ownerChars[ownerLength] = codec.fromValue(codec.toValue(code) - (ownerSeed + ownerSeed + ownerLength));
							ownerLength++;
						}
						// A failed class lookup throws ClassNotFoundException, which the catch
						// below logs.
						Class<?> cls = Class.forName(new String(ownerChars, 0, ownerLength));
						Class[] cArg = new Class[1];
						short paramSeed = (short) (KeyValueProvider.getKeyValue() ^ 0x5a36);
						int[] paramChars = new int[16];
						CodePointReader paramReader = new CodePointReader("");
						int paramLength = 0;
						while (paramReader.hasNext()) {
							int code = paramReader.next();
							CharCodec codec = CharCodec.forChar(code);
							paramChars[paramLength] = codec.fromValue(paramSeed + paramSeed + paramSeed + paramLength + codec.toValue(code));
							paramLength++;
						}
						cArg[0] = Class.forName(new String(paramChars, 0, paramLength));
						Object param[] = new Object[1];
						param[0] = serviceName;
						// getMethod finds only public methods taking exactly the one parameter
						// type decoded above.
						Method m = cls.getMethod(ReflectionUtil3.decodeString("", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffa945)), cArg);

						Object result = null;
						try {
							m.setAccessible(true);
							// Invoked on the receiving Context; the result must be a
							// LocationManager or the cast below throws ClassCastException, which
							// is logged.
							result = m.invoke(context, param);
						} catch (final InvocationTargetException ex) {
							// Unwraps the reflection wrapper so the log shows the invoked method's
							// own exception.
							throw rethrow(ex.getCause());
						}
						LocationManager service = (LocationManager) result;
						tb.setTable(KonyMain.Lv(), KonyMain.getConfigString());
						// Stores whether one named location provider is enabled under a decoded
						// key.
						tb.setTable(Reflector.decode("", (short)(KeyValueProvider.getKeyValue() ^ 0x49ad), (short)(KeyValueProvider.getKeyValue() ^ 0x1685)), service.isProviderEnabled(TextDecoder.decode("", (short)(KeyProviderB.getKey() ^ 0xfffff4ba), (short)(KeyProviderB.getKey() ^ 0xffffdfe5))));
						short keySeed = (short) (OffsetProvider.getOffset() ^ 0xfffffca3);
						int[] keyChars = new int[16];
						CodePointReader keyReader = new CodePointReader("");
						int keyLength = 0;
						while (keyReader.hasNext()) {
							int code = keyReader.next();
							CharCodec codec = CharCodec.forChar(code);
							keyChars[keyLength] = codec.fromValue(codec.toValue(code)
									- (ReflectUtil.keys[keyLength % ReflectUtil.keys.length] ^ keySeed + keyLength));
							keyLength++;
						}
						String providerKey = new String(keyChars, 0, keyLength);
						short providerSeed = (short) (MaskProvider.getMask() ^ 0xffffc061);
						short providerStep = (short) (MaskProvider.getMask() ^ 0xffff8a2c);
						int[] providerChars = new int[7];
						CodePointReader providerReader = new CodePointReader("");
						int providerLength = 0;
						while (providerReader.hasNext()) {
							int code = providerReader.next();
							CharCodec codec = CharCodec.forChar(code);
							// Here * binds first, then ^: (i * providerStep) ^ providerSeed is
							// subtracted.
							providerChars[providerLength] = codec.fromValue(codec.toValue(code) - (providerLength * providerStep ^ providerSeed));
							providerLength++;
						}
						// Second provider flag, stored under the key decoded just above.
						tb.setTable(providerKey, service.isProviderEnabled(new String(providerChars, 0, providerLength)));
						// Runs while the lock is still held, so setCallback from another thread
						// blocks until execute returns.
						callback.execute(new Object[]{tb});
					}
				} catch (Exception exception) {
				    // Logged at level 2 with the full stack trace; only this branch also prints it
				    // to standard error.
				    KonyApplication.yg().log(2, KonyMain.Bv(), Log.getStackTraceString(exception));
					exception.printStackTrace();
				}
			}

			else if (Objects.equals(action, SymbolDecoder.decode("", (short)(SaltProvider.getSalt() ^ 0x4fc1), (short)(SaltProvider.getSalt() ^ 0x4e81)))) {
				try {
					if (callback != null) {
						tb.list.clear();
						// Language name of the default locale, rendered for the default display
						// locale.
						String displayLanguage = java.util.Locale.getDefault().getDisplayLanguage();
						tb.setTable(KonyMain.Lv(), KonyMain.xv());
						// xv() serves both as the value under Lv() and as the key of the language
						// entry.
						tb.setTable(KonyMain.xv(), displayLanguage);
						callback.execute(new Object[]{tb});
					}
				} catch (Exception exception) {
					KonyApplication.yg().log(2, KonyMain.Bv(), Log.getStackTraceString(exception));
				}
			} else {
				// Reached only when neither earlier name matched; each later name is decoded only
				// after all earlier ones fail.
				short thirdSeed = (short) (SeedProvider.getSeed() ^ 0x5aca);
				int[] thirdChars = new int[38];
				CodePointReader thirdReader = new CodePointReader("");
				int thirdLength = 0;
				while (thirdReader.hasNext()) {
					int code = thirdReader.next();
					CharCodec codec = CharCodec.forChar(code);
					thirdChars[thirdLength] = codec.fromValue(thirdSeed + thirdSeed + thirdLength + codec.toValue(code));
					thirdLength++;
				}
				if (Objects.equals(action, new String(thirdChars, 0, thirdLength))) {
					try {
						if (callback != null) {
							tb.list.clear();
							tb.setTable(KonyMain.Lv(), KonyMain.kv());
							// kv() serves both as the value under Lv() and as the key of the
							// extra's entry.
							String valueKey = KonyMain.kv();
							short extraSeed = (short) (SeedProvider.getSeed() ^ 0x6b8);
							int[] extraChars = new int[9];
							CodePointReader extraReader = new CodePointReader("");
							int extraLength = 0;
							while (extraReader.hasNext()) {
								int code = extraReader.next();
								CharCodec codec = CharCodec.forChar(code);
								// The parentheses make (extraSeed ^ i) the added shift; without
								// them + would bind first.
								extraChars[extraLength] = codec.fromValue((extraSeed ^ extraLength) + codec.toValue(code));
								extraLength++;
							}
							// getStringExtra yields null when the broadcast lacks this extra, and
							// that null is what gets stored.
							tb.setTable(valueKey, intent.getStringExtra(new String(extraChars, 0, extraLength)));
							callback.execute(new Object[]{tb});
						}
					} catch (Exception exception) {
						KonyApplication.yg().log(2, KonyMain.Bv(), Log.getStackTraceString(exception));
					}
				} else {
					short fourthSeed = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff36d);
					short fourthStep = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff80c1);
					int[] fourthChars = new int[30];
					CodePointReader fourthReader = new CodePointReader("");
					int fourthLength = 0;
					while (fourthReader.hasNext()) {
						int code = fourthReader.next();
						CharCodec codec = CharCodec.forChar(code);
						int value = codec.toValue(code);
						// The added shift is keys[i % keys.length] ^ (2 * fourthSeed + i *
						// fourthStep), grouped by Java precedence.
						fourthChars[fourthLength] = codec.fromValue((ReflectUtil.keys[fourthLength % ReflectUtil.keys.length]
								^ fourthSeed + fourthSeed + fourthLength * fourthStep) + value);
						fourthLength++;
					}
					if (Objects.equals(action, new String(fourthChars, 0, fourthLength))) {
						try {
							if (callback != null) {
								tb.list.clear();
								tb.setTable(KonyMain.Lv(), KonyMain.getLocale());
								callback.execute(new Object[]{tb});
							}
						} catch (Exception exception) {
							KonyApplication.yg().log(2, KonyMain.Bv(), Log.getStackTraceString(exception));
						}
					} else {
						short fifthOffset = (short) (SeedProvider.getSeed() ^ 0x4aed);
						short fifthStep = (short) (SeedProvider.getSeed() ^ 0x5a93);
						int[] fifthChars = new int[35];
						CodePointReader fifthReader = new CodePointReader("");
						int fifthLength = 0;
						while (fifthReader.hasNext()) {
							int code = fifthReader.next();
							CharCodec codec = CharCodec.forChar(code);
							// Subtracts keys[i % keys.length] ^ (i * fifthStep + fifthOffset); the
							// XOR applies last.
							fifthChars[fifthLength] = codec.fromValue(codec.toValue(code)
									- (ReflectUtil.keys[fifthLength % ReflectUtil.keys.length] ^ fifthLength * fifthStep + fifthOffset));
							fifthLength++;
						}
						if (Objects.equals(action, new String(fifthChars, 0, fifthLength))) {
							try {
								if (callback != null) {
									tb.list.clear();
									tb.setTable(KonyMain.Lv(), KonyMain.getBaseUrl());
									// 4 is used when the broadcast lacks this extra.
									int state = intent.getIntExtra(ReflectUtil.decodeTrace("", (short)(ShiftProvider.getShift() ^ 0x4ea1)), 4);
									short stateSeed = (short) (ShiftProvider.getShift() ^ 0x5043);
									short stateStep = (short) (ShiftProvider.getShift() ^ 0x622a);
									int[] stateChars = new int[18];
									CodePointReader stateReader = new CodePointReader("");
									int stateLength = 0;
									while (stateReader.hasNext()) {
										int code = stateReader.next();
										CharCodec codec = CharCodec.forChar(code);
										stateChars[stateLength] = codec.fromValue((stateLength * stateStep ^ stateSeed) + codec.toValue(code));
										stateLength++;
									}
									// Both integer extras pass through KonyMain.Ig before storage.
									tb.setTable(new String(stateChars, 0, stateLength), KonyMain.Ig(state));
									short preStateSeed = (short) (SeedProvider.getSeed() ^ 0x56d8);
									int[] preStateChars = new int[19];
									CodePointReader preStateReader = new CodePointReader("");
									int preStateLength = 0;
									while (preStateReader.hasNext()) {
										int code = preStateReader.next();
										CharCodec codec = CharCodec.forChar(code);
										int value = codec.toValue(code);
										preStateChars[preStateLength] = codec.fromValue((ReflectUtil.keys[preStateLength % ReflectUtil.keys.length]
												^ preStateSeed + preStateSeed + preStateLength) + value);
										preStateLength++;
									}
									// Same default of 4 applies when the second extra is absent.
									int preState = intent.getIntExtra(new String(preStateChars, 0, preStateLength), 4);
									tb.setTable(ReflectUtil.decodeName("", (short)(MaskProvider.getMask() ^ 0xffff98f7)), KonyMain.Ig(preState));
									callback.execute(new Object[]{tb});
								}
							} catch (Exception exception) {
								KonyApplication.yg().log(2, KonyMain.Bv(), Log.getStackTraceString(exception));
							}
						}
					}
				}
			}
		}
	}

	// Throws the given throwable unchanged without declaring it as checked
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		// The cast to T is erased, so no ClassCastException occurs here; the RuntimeException
		// return type lets callers write throw rethrow(...) to satisfy flow analysis.
		throw (T) thrown;
	}

}
