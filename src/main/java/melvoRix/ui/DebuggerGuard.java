package melvoRix.ui;

import android.content.Context;

import dalvik.system.VMDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class DebuggerGuard {
	public static void initialize() throws Exception {
		int saved = DisplayDefaults.defaultValue;
		ReflectionUtil3.forwardValue(saved);
		if (ReflectionUtil.isBeyondLimit(ReflectUtil.zeroValue)
				&& StringDecoder.isInRange(saved)) {
			RiskContext.state = 0;
			CheckCounter.count = 0;
			DisplayDefaults.defaultValue = 0;
		}

		TaskRunner.runPending();
		if (NativeThreatScanner.isWellFormed(GlobalState.lastMessage)) {
			SharedValues.sharedText = "";
		}

		invokeHiddenEntry();
	}

	// Resolves an encoded class and method by reflection and calls it; the overload taking a Context
	// gets the context returned by an encoded static accessor.
	public static void invokeHiddenEntry() {
		try {
			if (Reflector.canUseFeature()) {
				return;
			}

			if (!ReflectionUtil.isClassPresent()
					&& !StringDecoder.runSecurityCheck()
					&& !ReflectionUtil3.checkFlag()) {
				int classSeed = KeyProviderA.key();
				short classKey = (short) (~classSeed & ~0xeb5 | 0xeb5 & classSeed);
				int[] cpBuf = new int[19];
				CodePointIterator iter = new CodePointIterator("");
				int idx = 0;
				while (iter.hasNext()) {
					int cp = iter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					cpBuf[idx] = decoder.charOf(decoder.codeOf(cp) - (~idx & classKey | ~classKey & idx));
					idx++;
				}
				String className = new String(cpBuf, 0, idx);

				int methodSeed = KeyProviderB.key();
				int methodMaskA = (~methodSeed | 0x362dc537) & (0xc9d23ac8 | methodSeed);
				int methodMaskB = SeedProvider.key() ^ 0xc5efa80;
				int xoredA = KeyProviderB.key();
				short methodKeyA = (short) (methodMaskA & ~xoredA | ~methodMaskA & xoredA);
				int xoredB = KeyProviderB.key();
				short methodKeyB = (short) (methodMaskB & ~xoredB | ~methodMaskB & xoredB);
				int[] nameBuf = new int[2];
				CodePointIterator nameIter = new CodePointIterator("");
				int nameIdx = 0;
				while (nameIter.hasNext()) {
					int cp = nameIter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					nameBuf[nameIdx] = decoder.charOf(decoder.codeOf(cp) - (methodKeyA + nameIdx) - methodKeyB);
					nameIdx++;
				}
				String methodName = new String(nameBuf, 0, nameIdx);

				Class<?> targetClass;
				Method m = null;
				try {
					targetClass = Class.forName(className);
					try {
						m = targetClass.getDeclaredMethod(methodName);
					} catch (NoSuchMethodException e) {
						// falls back to the overload with one parameter
					}
				} catch (Exception e) {
					return;
				}

				if (m != null) {
					try {
						m.invoke(null);
					} catch (InvocationTargetException e) {
						ErrorHandler.report(e.getTargetException());
					} catch (Exception e) {
					}
					return;
				}

				int paramSeedA = KeyProviderD.key();
				int paramSeedB = KeyProviderD.key();
				String methodParamType = ReflectionUtil3.decodeString("",
						(short) (~paramSeedA & 0x59de | ~0x59de & paramSeedA),
						(short) (~paramSeedB & 0x6e7b | ~0x6e7b & paramSeedB));
				try {
					m = targetClass.getDeclaredMethod(methodName, Class.forName(methodParamType));
				} catch (Exception e) {
					return;
				}

				Object[] args = new Object[1];
				int holderSeed = KeyProviderA.key();
				String holderClassName = SingleKeyDecoder.decode("", (short) (~holderSeed & ~0x58e9 | 0x58e9 & holderSeed));
				Class<?> holderClass;
				Class[] paramTypes;
				Object[] paramValues;
				try {
					holderClass = Class.forName(holderClassName);
					paramTypes = new Class[0];
					paramValues = new Object[0];
				} catch (Exception e) {
					return;
				}

				int accessorSeed = KeyProviderB.key();
				short accessorKeyA = (short) (~accessorSeed & ~0x3721 | 0x3721 & accessorSeed);
				short accessorKeyB = (short) (KeyProviderB.key() ^ 0xffff8d65);
				int[] accessorBuf = new int[2];
				CodePointIterator accessorIter = new CodePointIterator("");
				int accessorIdx = 0;
				while (accessorIter.hasNext()) {
					int cp = accessorIter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					accessorBuf[accessorIdx] = decoder.charOf(decoder.codeOf(cp) - (accessorIdx * accessorKeyB ^ accessorKeyA));
					accessorIdx++;
				}
				String accessorName = new String(accessorBuf, 0, accessorIdx);

				try {
					Method accessor = holderClass.getDeclaredMethod(accessorName, paramTypes);
					Object context;
					try {
						accessor.setAccessible(true);
						context = accessor.invoke(null, paramValues);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					args[0] = (Context) context;
					m.invoke(null, args);
				} catch (InvocationTargetException e) {
					ErrorHandler.report(e.getTargetException());
				} catch (Exception e) {
				}
			} else {
				int seedMask = PcgRandom.getSeedValue() ^ 0xcd699793;
				int vaultKey = KeyVault.key();
				short classKey = (short) ((~seedMask | ~vaultKey) & (vaultKey | seedMask));
				int[] cpBuf = new int[19];
				CodePointIterator iter = new CodePointIterator("");
				int idx = 0;
				while (iter.hasNext()) {
					int cp = iter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					cpBuf[idx] = decoder.charOf(decoder.codeOf(cp) - (classKey + idx));
					idx++;
				}
				String className = new String(cpBuf, 0, idx);

				int methodSeed = SeedProvider.key();
				int methodMaskA = ~methodSeed & 0xc5ea077 | 0xf3a15f88 & methodSeed;
				int methodMaskB = KeyProviderC.nextInt() ^ 0x256c670e;
				int xoredA = KeyProviderB.key();
				int xoredB = KeyProviderB.key();
				String methodName = DualKeyDecoder.decode("",
						(short) (methodMaskA & ~xoredA | ~methodMaskA & xoredA),
						(short) ((~methodMaskB | ~xoredB) & (xoredB | methodMaskB)));

				Class<?> targetClass;
				Method m = null;
				try {
					targetClass = Class.forName(className);
					try {
						m = targetClass.getDeclaredMethod(methodName);
					} catch (NoSuchMethodException e) {
						// falls back to the overload with one parameter
					}
				} catch (Exception e) {
					return;
				}

				if (m != null) {
					try {
						m.invoke(null);
					} catch (InvocationTargetException e) {
						ErrorHandler.report(e.getTargetException());
					} catch (Exception e) {
					}
					return;
				}

				int paramSeed = PcgRandom.getSeedValue();
				short paramKey = (short) ((~paramSeed | 0x69c5) & (paramSeed | 0xffff963a));
				int[] paramBuf = new int[23];
				CodePointIterator paramIter = new CodePointIterator("");
				int paramIdx = 0;
				while (paramIter.hasNext()) {
					int cp = paramIter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					paramBuf[paramIdx] = decoder.charOf(decoder.codeOf(cp) + (paramKey + paramIdx));
					paramIdx++;
				}
				String methodParamType = new String(paramBuf, 0, paramIdx);
				try {
					m = targetClass.getDeclaredMethod(methodName, Class.forName(methodParamType));
				} catch (Exception e) {
					return;
				}

				Object[] args = new Object[1];
				int holderSeed = SeedProvider.key();
				short holderKey = (short) (~holderSeed & 0x238b | ~0x238b & holderSeed);
				int[] holderBuf = new int[20];
				CodePointIterator holderIter = new CodePointIterator("");
				int holderIdx = 0;
				while (holderIter.hasNext()) {
					int cp = holderIter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					holderBuf[holderIdx] = decoder.charOf(decoder.codeOf(cp) - (holderKey + holderKey + holderIdx));
					holderIdx++;
				}
				String holderClassName = new String(holderBuf, 0, holderIdx);
				Class<?> holderClass;
				Class[] paramTypes;
				Object[] paramValues;
				try {
					holderClass = Class.forName(holderClassName);
					paramTypes = new Class[0];
					paramValues = new Object[0];
				} catch (Exception e) {
					return;
				}

				short accessorKey = (short) (KeyVault.key() ^ 0x4dba);
				int[] accessorBuf = new int[2];
				CodePointIterator accessorIter = new CodePointIterator("");
				int accessorIdx = 0;
				while (accessorIter.hasNext()) {
					int cp = accessorIter.next();
					CharDecoder decoder = CharDecoder.of(cp);
					int code = decoder.codeOf(cp);
					accessorBuf[accessorIdx] = decoder.charOf(accessorKey + accessorKey + accessorKey + accessorIdx + code);
					accessorIdx++;
				}
				String accessorName = new String(accessorBuf, 0, accessorIdx);

				try {
					Method accessor = holderClass.getDeclaredMethod(accessorName, paramTypes);
					Object context;
					try {
						accessor.setAccessible(true);
						context = accessor.invoke(null, paramValues);
					} catch (InvocationTargetException e) {
						throw e.getCause();
					}
					args[0] = (Context) context;
					m.invoke(null, args);
				} catch (InvocationTargetException e) {
					ErrorHandler.report(e.getTargetException());
				} catch (Exception e) {
				}
			}
		} catch (Throwable t) {
			throw rethrow(t);
		}
	}

	public static boolean isDebuggerAttached() {
		return VMDebug.isDebuggerConnected();
	}

	// Rethrows any throwable without declaring it.
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
