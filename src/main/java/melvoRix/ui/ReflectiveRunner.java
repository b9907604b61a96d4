package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public final class ReflectiveRunner implements Runnable {
    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The target class and method names are decoded at runtime.
            int key = KeyProvider.getKey() ^ 0xc9afe55d;
            int seed = SeedProvider.getSeed();
            int mixedSeed = ~seed & 0x329675e0 | 0xcd698a1f & seed;
            int firstKey = KeyStream.nextKey();
            int secondKey = KeyStream.nextKey();
            Class<?> cls = Class.forName(CompilationContext.decodeString("", (short) (key & ~firstKey | ~key & firstKey), (short) ((~mixedSeed | ~secondKey) & (secondKey | mixedSeed))));
            Class<?>[] clsArr = new Class[0];
            Object[] objArr = new Object[0];
            int i = RandomSource.nextInt2();
            short s = (short) (((~i) & 6492) | (i & (-6493)));
            int[] codePoints = new int[2];
            int i2 = 0;
            CodePointIterator codePointIterator = new CodePointIterator(" \r");
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharDecoder charDecoder = CharDecoder.forCodePoint(codePoint);
                codePoints[i2] = charDecoder.decodeChar((s + i2) + charDecoder.charOffset(codePoint));
                i2++;
            }
            Method method2 = cls.getDeclaredMethod(new String(codePoints, 0, i2), clsArr);
            try {
                method2.setAccessible(true);
                method2.invoke(null, objArr);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
        } catch (Throwable th) {
            throw rethrow(th);
        }
    }
}
