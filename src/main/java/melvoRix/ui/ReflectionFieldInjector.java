/*
 * When the class loads, it builds a class name and a field name from encoded text and keys taken
 * from several seed providers. It then sets that static field to a new Object through reflection.
 * Any failure to find or set the field is swallowed. The protected placeholder stays null.
 */
package melvoRix.ui;

import java.lang.reflect.Field;

public abstract class ReflectionFieldInjector {

	protected static final Object placeholder;

	static {
		placeholder = null;

		Object init = new Object();

		short key6 = (short) (KeyProvider.seed() ^ 0x3caa);
		String cls = "";

		int codepoints = 0;
		// Room for at most 20 code points in the class name.
		int[] charPoints = new int[20];
		CodePointIterator iterator = new CodePointIterator(cls);
		while (iterator.hasNext()) {
			final int cp = iterator.next();
			CharDecoder decoder = CharDecoder.forCodePoint(cp);

			int encodedCp = decoder.getValue(cp);
			// Each code point is shifted back by key6 XOR its position.
			int original = encodedCp - (key6 ^ codepoints);
			charPoints[codepoints] = decoder.toCodePoint(original);
			codepoints = codepoints + 1;
		}
		String fqcn = new String(charPoints, 0, codepoints);

		short key5 = (short) ((RandomSource.seed() ^ 0x991eaf29) ^ XorKeyProvider.seed());
		String fieldName = TextCodec.decode("", key5, (short) (XorKeyProvider.seed() ^ 0x2173));

		try {
			Class<?> cl = Class.forName(fqcn);
			Field f = cl.getDeclaredField(fieldName);
			f.setAccessible(true);
			f.set(null, init);
		} catch (Throwable t) {
			// a missing class or field is ignored
		}
	}
}
