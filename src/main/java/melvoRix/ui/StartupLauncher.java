package melvoRix.ui;

import android.content.Context;

import dalvik.system.VMDebug;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class StartupLauncher {

	public static void run() throws Exception {
		StringHolder.value = "";
		TaskRunner.runPending();

		// Never true: Math.random() scaled by 100.0 is never negative
		if (Math.random() * Double.longBitsToDouble(4636737291354636288L) < 0.0) {
			DisplayObject.useCompact = MemoryManager.showWriteSignature
					- ((DisplayObject.useCompact * 2) - ArenaSettings.arenaChunkSize);
		}

		invokeStartup();
	}

	public static void invokeStartup() {
		try {
			if (Reflector.canUseFeature()) {
				return;
			} else
			if (!NativeThreatScanner.checkHookFramework()
					&& !StringDecoderD.invokeBooleanCheck() && !NativeThreatScanner.isDeviceFlagged()) {
				short classKey = (short) (StartKeySource.getKey() ^ 0x66e109d3 ^ BuildInfo.getBuildValue());
				short classStep = (short) (BuildInfo.getBuildValue() ^ 0xffffb696);
				int[] classChars = new int[20];
				CodePointReader classReader = new CodePointReader("");
				int classLength = 0;
				while (classReader.hasNext()) {
					int c = classReader.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.toCode(c);
					short key = KeyTable.keys[classLength % KeyTable.keys.length];
					classChars[classLength] = codec.fromCode((key ^ (classKey + classKey + classLength * classStep)) + code);
					classLength++;
				}
				String className = new String(classChars, 0, classLength);

				int methodMask = XorKeySource.getKey() ^ 0x32960bbc;
				short methodOffset = (short) (BuildInfo.getBuildValue() ^ 0xffff999a);
				short methodStep = (short) (methodMask ^ BuildInfo.getBuildValue());
				int[] methodChars = new int[2];
				CodePointReader methodReader = new CodePointReader("");
				int methodLength = 0;
				while (methodReader.hasNext()) {
					int c = methodReader.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.toCode(c);
					short key = KeyTable.keys[methodLength % KeyTable.keys.length];
					methodChars[methodLength] = codec.fromCode(code - (key ^ (methodLength * methodStep + methodOffset)));
					methodLength++;
				}
				String methodName = new String(methodChars, 0, methodLength);

				Class<?> target = Class.forName(className);
				Method method;
				boolean takesContext;
				try {
					method = target.getDeclaredMethod(methodName);
					takesContext = false;
				} catch (NoSuchMethodException e) {
					// Fall back to the variant that takes a single parameter
					method = target.getDeclaredMethod(methodName,
							Class.forName(KeyTable.decode("", (short) (SeedProvider.getSeed() ^ 0x6efa))));
					takesContext = true;
				}
				if (!takesContext) {
					method.invoke(null);
					return;
				}
				Object[] args = new Object[1];

				short contextKey = (short) (BuildInfo.getBuildValue() ^ 0xffffae44);
				short contextStep = (short) (BuildInfo.getBuildValue() ^ 0xfffff616);
				int[] contextChars = new int[20];
				CodePointReader contextReader = new CodePointReader("");
				int contextLength = 0;
				while (contextReader.hasNext()) {
					int c = contextReader.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.toCode(c);
					contextChars[contextLength] = codec.fromCode(((contextLength * contextStep) ^ contextKey) + code);
					contextLength++;
				}
				Class<?> contextClass = Class.forName(new String(contextChars, 0, contextLength));

				short getterKey = (short) (SeedSource.getSeed() ^ 0x6980);
				int[] getterChars = new int[2];
				CodePointReader getterReader = new CodePointReader("");
				int getterLength = 0;
				while (getterReader.hasNext()) {
					int c = getterReader.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.toCode(c);
					short key = KeyTable.keys[getterLength % KeyTable.keys.length];
					getterChars[getterLength] = codec.fromCode(code + (key ^ (getterKey + getterKey + getterLength)));
					getterLength++;
				}
				String getterName = new String(getterChars, 0, getterLength);

				Method getter = contextClass.getDeclaredMethod(getterName);
				Object context;
				try {
					getter.setAccessible(true);
					context = getter.invoke(null);
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
				args[0] = (Context) context;
				method.invoke(null, args);
			} else {
				int classMask = XorKeySource.getKey() ^ 0x32967cc7;
				String className = KeyedDecoder.decodeWithKey("", (short) (classMask ^ XorKeyProvider.getKey()));
				int methodMask = MaskSource.getMask() ^ 0xc9afa59a;
				int firstKey = XorKeyProvider.getKey();
				int secondKey = XorKeyProvider.getKey();
				String methodName = StringDecoderD.decodeString("", (short) (firstKey ^ 0xfffff611),
						(short) (methodMask ^ secondKey));

				Class<?> target = Class.forName(className);
				Method method;
				boolean takesContext;
				try {
					method = target.getDeclaredMethod(methodName);
					takesContext = false;
				} catch (NoSuchMethodException e) {
					// Fall back to the variant that takes a single parameter
					short paramOffset = (short) (SeedProvider.getSeed() ^ 0x82f);
					short paramShift = (short) (SeedProvider.getSeed() ^ 0x5dbf);
					int[] paramChars = new int[23];
					CodePointReader paramReader = new CodePointReader("");
					int paramLength = 0;
					while (paramReader.hasNext()) {
						int c = paramReader.next();
						CharCodec codec = CharCodec.of(c);
						int code = codec.toCode(c);
						paramChars[paramLength] = codec.fromCode(paramOffset + paramLength + code - paramShift);
						paramLength++;
					}
					String paramClassName = new String(paramChars, 0, paramLength);
					method = target.getDeclaredMethod(methodName, Class.forName(paramClassName));
					takesContext = true;
				}
				if (!takesContext) {
					method.invoke(null);
					return;
				}
				Object[] args = new Object[1];

				short contextKey = (short) (OffsetSource.getOffset() ^ 0x351c);
				int[] contextChars = new int[20];
				CodePointReader contextReader = new CodePointReader("");
				int contextLength = 0;
				while (contextReader.hasNext()) {
					int c = contextReader.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.toCode(c);
					contextChars[contextLength] = codec.fromCode(contextKey + contextKey + contextLength + code);
					contextLength++;
				}
				Class<?> contextClass = Class.forName(new String(contextChars, 0, contextLength));

				short getterKey = (short) (StartKeySource.getKey() ^ ~0x5e8f);
				int[] getterChars = new int[2];
				CodePointReader getterReader = new CodePointReader("");
				int getterLength = 0;
				while (getterReader.hasNext()) {
					int c = getterReader.next();
					CharCodec codec = CharCodec.of(c);
					int code = codec.toCode(c);
					getterChars[getterLength] = codec.fromCode((getterLength ^ getterKey) + code);
					getterLength++;
				}
				String getterName = new String(getterChars, 0, getterLength);

				Method getter = contextClass.getDeclaredMethod(getterName);
				Object context;
				try {
					getter.setAccessible(true);
					context = getter.invoke(null);
				} catch (InvocationTargetException ite) {
					throw ite.getCause();
				}
				args[0] = (Context) context;
				method.invoke(null, args);
			}
		} catch (InvocationTargetException ite) {
			ErrorReporter.report(ite.getTargetException());
		} catch (Exception ex) {
			// Any other failure is ignored
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public static boolean isDebuggerAttached() {
		return VMDebug.isDebuggerConnected();
	}

	// Rethrows any throwable without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
