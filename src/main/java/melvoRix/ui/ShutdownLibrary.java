/*
 * Exposes a one-method script library. The static initializer builds the method name and publishes
 * it through methods, and execute calls shutdown on args[0] only when the incoming name matches.
 * Other names do nothing, and execute always returns null.
 */
package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;

import java.util.Objects;

public class ShutdownLibrary extends JSLibrary {

	private static String methodName = "";
	public static String[] methods;

	// Decodes the single method name this library exposes.
	static {
		short key = (short) (RandomSource.nextValue() ^ 0x46dc);
		int[] codePoints = new int[4];
		CodePointIterator iterator = new CodePointIterator("");
		int count = 0;
		while (iterator.hasNext()) {
			int codePoint = iterator.next();
			CharDecoder decoder = CharDecoder.of(codePoint);
			codePoints[count] = decoder.encode(key + key + key + count + decoder.decode(codePoint));
			count++;
		}
		methods = new String[]{methodName = new String(codePoints, 0, count)};
	}

	@Override
	public Object[] execute(String name, Object[] args) {
		// args[0] must be a ShutdownTarget; a missing argument or one of another type throws.
		if (Objects.equals(name.intern(), methodName)) {
			((ShutdownTarget) args[0]).shutdown();
		}
		return null;
	}

	@Override
	public String[] getMethods() {
		return methods;
	}

	@Override
	public String getNameSpace() {
		return ShiftDecoder.decodeWithKey("", (short) (KeyVault.getCachedValue() ^ 0x3131));
	}
}
