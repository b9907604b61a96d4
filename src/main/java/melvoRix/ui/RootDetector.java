/*
 * Reports true when readFlagFromFile finds a keyed line whose value differs, or else when a
 * no-argument static method found by reflection returns true. Every name and string involved is
 * produced at run time, by helper decoders and per-character arithmetic keyed with fresh random
 * draws. isCompromised holds the monitor of a static field, read by reflection, for the whole
 * check. Any Throwable inside that block yields false.
 */
package melvoRix.ui;

import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class RootDetector extends ReflectionFieldInjector {
    // Scans the file for a "key<separator>value" line; true when its value differs from the expected one.
    private static boolean readFlagFromFile() {
        String path = ResourceDecoder.decode("", (short) (ShiftTable.get() ^ 0x4e1a));
        int seed = MersenneTwisterRandom.nextInt();
        int seed2 = MersenneTwisterRandom.nextInt();
        String mode = Reflector.decode("", (short) ((~seed | 0x7989) & (seed | 0xffff8676)), (short) (~seed2 & ~0x3ca3 | 0x3ca3 & seed2));
        // Opening sits inside the try, so a missing file or a rejected mode yields false.
        try (RandomAccessFile randomAccessFile = new RandomAccessFile(path, mode)) {
            while (true) {
                String line = randomAccessFile.readLine();
                if (line == null) {
                    return false;
                }
                short s3 = (short) (OffsetTable.get() ^ 0xffff93cc);
                int seed3 = OffsetTable.get();
                String prefix = TextDecoder.decode("", s3, (short) ((~seed3 | 0x270e) & (seed3 | 0xffffd8f1)));
                if (line.startsWith(prefix)) {
                    int seed4 = SaltTable.get();
                    String separator = NameDecoder.decode("", (short) (~seed4 & ~0x51b7 | 0x51b7 & seed4));
                    // split takes a regex. For example, "a=b" split on "=" gives two parts, but
                    // "a=b=c" gives three and ends the scan with false.
                    String[] split = line.split(separator);
                    if (split.length != 2) {
                        return false;
                    }
                    int seed5 = SeedTable.get();
                    int seed6 = SeedTable.get();
                    String expected = ReflectiveLauncher.decodeString("", (short) (~seed5 & 0x4042 | ~0x4042 & seed5),
                            (short) ((~seed6 | 0xffffff47) & (seed6 | 0xb8)));
                    // A match does not stop the scan; later prefixed lines are still checked.
                    if (!split[1].equals(expected)) {
                        return true;
                    }
                }
            }
        } catch (Throwable th) {
            return false;
        }
    }

    public static boolean isCompromised() {
        int seed = MersenneTwisterRandom.nextInt();
        short s = (short) ((~seed | 0x320f) & (seed | 0xffffcdf0));
        short s1 = (short) (MersenneTwisterRandom.nextInt() ^ 0xfffff732);
        int[] iArr = new int[20];
        CodePointIterator it = new CodePointIterator("");
        boolean z = false;
        int i = 0;
        // Builds the class name one code point at a time: decode it, add s plus the index, add s1,
        // then encode. At most 20 code points fit.
        while (it.hasNext()) {
            int codePoint = it.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.decode(codePoint);
            int i1 = s + i;
            // Addition by carry loop: XOR adds without carry and the shifted AND is the carry. For
            // 5 + 3 the pairs run (6, 2), (4, 4), (0, 8), (8, 0), giving 8.
            while (value != 0) {
                int i2 = i1 ^ value;
                value = (value & i1) << 1;
                i1 = i2;
            }
            // (a & b) + (a | b) equals a + b; 6 and 3 give 2 + 7 = 9.
            iArr[i] = decoder.encode((i1 & s1) + (i1 | s1));
            // (i | 1) + (i & 1) equals i + 1; 2 gives 3 + 0 = 3, and 3 gives 3 + 1 = 4.
            i = (i | 1) + (i & 1);
        }
        String str = new String(iArr, 0, i);
        int seed2 = RandomSource.nextInt();
        short s3 = (short) ((~seed2 & 0x36503a1e | 0xc9afc5e1 & seed2) ^ RandomSource.nextInt());
        int[] iArr2 = new int[2];
        CodePointIterator it2 = new CodePointIterator("");
        int i6 = 0;
        // Builds the field name, at most 2 code points. Each gets s3 plus its index, summed by the
        // carry loop, added before encoding.
        while (it2.hasNext()) {
            int codePoint = it2.next();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int value = decoder.decode(codePoint);
            int i7 = s3;
            int i8 = i6;
            while (i8 != 0) {
                int i9 = i7 ^ i8;
                i8 = (i8 & i7) << 1;
                i7 = i9;
            }
            iArr2[i6] = decoder.encode(i7 + value);
            i6 = (i6 | 1) + (i6 & 1);
        }
        String str2 = new String(iArr2, 0, i6);
        Object obj = null;
        try {
            Field declaredField = Class.forName(str).getDeclaredField(str2);
            declaredField.setAccessible(true);
            obj = declaredField.get(null);
        } catch (Throwable th) {
        }
        // The file scan and the reflective call both run under this monitor, so callers sharing
        // the object go one at a time.
        synchronized (obj) {
            try {
                if (!readFlagFromFile()) {
                    int seed3 = KeyVault.getCachedValue();
                    Class<?> cls = Class.forName(KeyTable.decodeClassName("",
                            (short) ((~seed3 | 0xfffff24f) & (seed3 | 0xdb0))));
                    Class[] clsArr = new Class[0];
                    Object[] objArr = new Object[0];
                    short s5 = (short) (SeedTable.get() ^ 0x7d9e);
                    int[] iArr3 = new int[2];
                    CodePointIterator it3 = new CodePointIterator("");
                    int i2 = 0;
                    while (it3.hasNext()) {
                        int codePoint = it3.next();
                        CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                        int value = decoder.decode(codePoint);
                        // i3 is 2·s5, and i4 is 3·s5 plus the index. For example, s5 = 2, index 0
                        // and value 10 give 4, then 6, then 16 before encoding.
                        int i3 = (s5 & s5) + (s5 | s5);
                        int i4 = (i3 & s5) + (i3 | s5) + i2;
                        iArr3[i2] = decoder.encode((i4 & value) + (value | i4));
                        int i5 = 1;
                        while (i5 != 0) {
                            int i10 = i2 ^ i5;
                            i5 = (i2 & i5) << 1;
                            i2 = i10;
                        }
                    }
                    Method method = cls.getDeclaredMethod(new String(iArr3, 0, i2), clsArr);
                    Object result;
                    try {
                        method.setAccessible(true);
                        result = method.invoke(null, objArr);
                    } catch (InvocationTargetException e) {
                        // The method's own exception is unwrapped and rethrown, and a null result
                        // fails the Boolean unboxing. The outer catch turns either one into false.
                        throw e.getCause();
                    }
                    if (!(Boolean) result) {
                        return z;
                    }
                }
                z = true;
            } catch (Throwable th2) {
            }
            return z;
        }
    }
}
