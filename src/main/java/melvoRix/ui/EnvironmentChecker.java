package melvoRix.ui;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.Reader;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class EnvironmentChecker extends FieldInjector {
    public static Set<ByteKey> blockedHashes;
    public static byte[] payload;
    public static Set<ByteKey> suspiciousHashes;
    public static ByteKey[] checksums;
    private static List<Class<?>> hookClasses;
    public static Set<ByteKey> trustedHashes;
    public static final String[] patterns = null;
    public static int resultCode;
    private static final Object lock = null;
    public static int[] codePoints;
    public static int counter;

    // Fills static fields by reflection from the values of other static methods.
    static {
        try {
            int seed = SeedProvider.getSeedValue();
            Class<?> c = Class.forName(ReflectionUtil2.decodeWithKey("",
                    (short) (~seed & 0x59ed | ~0x59ed & seed)));
            Class[] params = new Class[0];
            Object[] args = new Object[0];
            int i = PcgRandom.getSeedValue() ^ 0x329659c9;
            int i1 = KeyProviderB.getSeedValue() ^ 0xc9d27e97;
            short s = (short) (i ^ RandomSource.getSeedValue());
            int seed1 = RandomSource.getSeedValue();
            Method declaredMethod = c.getDeclaredMethod(TextDecoder.decode("", s, (short) ((~i1 | ~seed1) & (seed1 | i1))), params);
            Object o;
            try {
                declaredMethod.setAccessible(true);
                o = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            HashSet set = (HashSet) o;
            String s1 = StringDecoder.decodeWithKey("",
                    (short) (PcgRandom.getSeedValue() ^ 0xffffa9b2), (short) (PcgRandom.getSeedValue() ^ 0xfffff0af));
            int seed2 = PcgRandom.getSeedValue();
            String s2 = KeyTable.decodeWithKey("", (short) (~seed2 & ~0x3e19 | 0x3e19 & seed2));
            try {
                Field declaredField = Class.forName(s1).getDeclaredField(s2);
                declaredField.setAccessible(true);
                declaredField.set(null, set);
            } catch (Throwable e) {}
            int seed3 = KeyProviderB.getSeedValue();
            short s3 = (short) (~seed3 & ~0x2e69 | 0x2e69 & seed3);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int i2 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars[i2] = codec.encode((~i2 & s3 | ~s3 & i2) + codec.decode(codePoint));
                int i3 = 1;
                while (i3 != 0) {
                    int i4 = i2 ^ i3;
                    i3 = (i2 & i3) << 1;
                    i2 = i4;
                }
            }
            Class<?> c1 = Class.forName(new String(chars, 0, i2));
            Class[] params1 = new Class[0];
            Object[] args1 = new Object[0];
            int seed4 = KeyVault.getSeedValue();
            int seed5 = KeyVault.getSeedValue();
            Method declaredMethod1 = c1.getDeclaredMethod(ReflectionHelper.decodeString("",
                    (short) ((~seed4 | 0xffff9cdc) & (seed4 | 0x6323)), (short) (~seed5 & 0x524c | ~0x524c & seed5)), params1);
            Object o1;
            try {
                declaredMethod1.setAccessible(true);
                o1 = declaredMethod1.invoke(null, args1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] bs = (byte[]) o1;
            short s4 = (short) (KeyVault.getSeedValue() ^ 0x317e);
            int seed6 = KeyVault.getSeedValue();
            short s5 = (short) ((~seed6 | 0xffffe73b) & (seed6 | 0x18c4));
            int[] chars1 = new int[20];
            CodePointReader reader1 = new CodePointReader("");
            int i3 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s6 = KeyTable.keys[i3 % KeyTable.keys.length];
                int i4 = i3 * s5 + s4;
                chars1[i3] = codec.encode(code - ((~s6 | ~i4) & (s6 | i4)));
                i3++;
            }
            String s6 = new String(chars1, 0, i3);
            int seed7 = SeedProvider.getSeedValue();
            short s7 = (short) ((~seed7 | 0xffffb02c) & (seed7 | 0x4fd3));
            int[] chars2 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int i4 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i5 = s7 + s7;
                int i6 = (i5 & s7) + (i5 | s7);
                int i7 = i4;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i7 & i6) << 1;
                    i6 = i8;
                }
                chars2[i4] = codec.encode(code - i6);
                i4 = (i4 | 1) + (i4 & 1);
            }
            String s8 = new String(chars2, 0, i4);
            try {
                Field declaredField = Class.forName(s6).getDeclaredField(s8);
                declaredField.setAccessible(true);
                declaredField.set(null, bs);
            } catch (Throwable e) {}
            int seed8 = SeedProvider.getSeedValue();
            int seed9 = SeedProvider.getSeedValue();
            Class<?> c2 = Class.forName(StringDecoder.decodeWithShift("",
                    (short) (~seed8 & 0x1f78 | ~0x1f78 & seed8), (short) ((~seed9 | 0xffffc6a5) & (seed9 | 0x395a))));
            Class[] params2 = new Class[0];
            Object[] args2 = new Object[0];
            Method declaredMethod2 = c2.getDeclaredMethod(StringDecoder.decodeWithOffset("", (short) (PcgRandom.getSeedValue() ^ 0xffffbacf)), params2);
            Object o2;
            try {
                declaredMethod2.setAccessible(true);
                o2 = declaredMethod2.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ByteKey[] hashes = (ByteKey[]) o2;
            int seed10 = KeyProviderA.getSeedValue();
            short s9 = (short) (~seed10 & ~0x241d | 0x241d & seed10);
            int[] chars3 = new int[20];
            CodePointReader reader3 = new CodePointReader("");
            int i5 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i6 = s9;
                int i7 = i5;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i7 & i6) << 1;
                    i6 = i8;
                }
                chars3[i5] = codec.encode(code - i6);
                int i8 = 1;
                while (i8 != 0) {
                    int i9 = i5 ^ i8;
                    i8 = (i5 & i8) << 1;
                    i5 = i9;
                }
            }
            String s10 = new String(chars3, 0, i5);
            int seed11 = KeyProviderA.getSeedValue();
            int seed12 = KeyProviderA.getSeedValue();
            String s11 = PatternMatrix.decodeString("", (short) ((~seed11 | 0x32ed) & (seed11 | 0xffffcd12)),
                    (short) (~seed12 & ~0x198 | 0x198 & seed12));
            try {
                Field declaredField = Class.forName(s10).getDeclaredField(s11);
                declaredField.setAccessible(true);
                declaredField.set(null, hashes);
            } catch (Throwable e) {}
            int seed13 = KeyProviderB.getSeedValue();
            short s12 = (short) ((~seed13 | 0x155c) & (seed13 | 0xffffeaa3));
            int[] chars4 = new int[20];
            CodePointReader reader4 = new CodePointReader("");
            int i6 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i7 = s12;
                int i8 = i6;
                while (i8 != 0) {
                    int i9 = i7 ^ i8;
                    i8 = (i8 & i7) << 1;
                    i7 = i9;
                }
                while (code != 0) {
                    int i9 = i7 ^ code;
                    code = (code & i7) << 1;
                    i7 = i9;
                }
                chars4[i6] = codec.encode(i7);
                i6++;
            }
            Class<?> c3 = Class.forName(new String(chars4, 0, i6));
            Class[] params3 = new Class[0];
            Object[] args3 = new Object[0];
            int seed14 = KeyProviderB.getSeedValue();
            Method declaredMethod3 = c3.getDeclaredMethod(KeyTable.decodeWithIndex("",
                    (short) ((~seed14 | 0x7828) & (seed14 | 0xffff87d7))), params3);
            Object o3;
            try {
                declaredMethod3.setAccessible(true);
                o3 = declaredMethod3.invoke(null, args3);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            HashSet set1 = (HashSet) o3;
            int seed15 = KeyProviderC.getSeedValue();
            String s13 = ReflectUtil.decodeString("", (short) ((~seed15 | 0xffffcbb7) & (seed15 | 0x3448)));
            int seed16 = KeyProviderB.getSeedValue();
            String s14 = ReflectUtil.decodeWithKey("", (short) (~seed16 & ~0x105c | 0x105c & seed16));
            try {
                Field declaredField = Class.forName(s13).getDeclaredField(s14);
                declaredField.setAccessible(true);
                declaredField.set(null, set1);
            } catch (Throwable e) {}
            int seed17 = PcgRandom.getSeedValue();
            short s15 = (short) ((~seed17 | 0x5309) & (seed17 | 0xffffacf6));
            short s16 = (short) (PcgRandom.getSeedValue() ^ 0xffffe77e);
            int[] chars5 = new int[20];
            CodePointReader reader5 = new CodePointReader("");
            int i7 = 0;
            while (reader5.hasNext()) {
                int codePoint = reader5.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars5[i7] = codec.encode(codec.decode(codePoint) - (s15 + i7) - s16);
                int i8 = 1;
                while (i8 != 0) {
                    int i9 = i7 ^ i8;
                    i8 = (i7 & i8) << 1;
                    i7 = i9;
                }
            }
            Class<?> c4 = Class.forName(new String(chars5, 0, i7));
            Class[] params4 = new Class[0];
            Object[] args4 = new Object[0];
            short s17 = (short) (KeyProviderB.getSeedValue() ^ 0xffffa73b);
            int seed18 = KeyProviderB.getSeedValue();
            Method declaredMethod4 = c4.getDeclaredMethod(ReflectionUtil3.decodeString("", s17,
                    (short) ((~seed18 | 0x5eda) & (seed18 | 0xffffa125))), params4);
            Object o4;
            try {
                declaredMethod4.setAccessible(true);
                o4 = declaredMethod4.invoke(null, args4);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            HashSet set2 = (HashSet) o4;
            short s18 = (short) (RandomSource.getSeedValue() ^ 0xffffcbc6);
            int[] chars6 = new int[20];
            CodePointReader reader6 = new CodePointReader("");
            int i8 = 0;
            while (reader6.hasNext()) {
                int codePoint = reader6.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s19 = KeyTable.keys[i8 % KeyTable.keys.length];
                int i9 = s18 + i8;
                chars6[i8] = codec.encode(code - (~s19 & i9 | ~i9 & s19));
                i8 = (i8 | 1) + (i8 & 1);
            }
            String s19 = new String(chars6, 0, i8);
            int seed19 = KeyProviderA.getSeedValue();
            short s20 = (short) (~seed19 & ~0xb97 | 0xb97 & seed19);
            int seed20 = KeyProviderA.getSeedValue();
            short s21 = (short) ((~seed20 | 0x6b63) & (seed20 | 0xffff949c));
            int[] chars7 = new int[2];
            CodePointReader reader7 = new CodePointReader("");
            int i9 = 0;
            while (reader7.hasNext()) {
                int codePoint = reader7.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i10 = i9 * s21;
                chars7[i9] = codec.encode(code - ((~s20 | ~i10) & (i10 | s20)));
                int i11 = 1;
                while (i11 != 0) {
                    int i12 = i9 ^ i11;
                    i11 = (i11 & i9) << 1;
                    i9 = i12;
                }
            }
            String s22 = new String(chars7, 0, i9);
            try {
                Field declaredField = Class.forName(s19).getDeclaredField(s22);
                declaredField.setAccessible(true);
                declaredField.set(null, set2);
            } catch (Throwable e) {}
            int seed21 = RandomSource.getSeedValue();
            int seed22 = RandomSource.getSeedValue();
            Class<?> c5 = Class.forName(StringDecoder.decodeWithKey("",
                    (short) ((~seed21 | 0x505) & (seed21 | 0xfffffafa)), (short) (~seed22 & ~0x50d9 | 0x50d9 & seed22)));
            Class[] params5 = new Class[0];
            Object[] args5 = new Object[0];
            Method declaredMethod5 = c5.getDeclaredMethod(KeyTable.decodeWithKey("", (short) (PcgRandom.getSeedValue() ^ 0xffffef02)), params5);
            Object o5;
            try {
                declaredMethod5.setAccessible(true);
                o5 = declaredMethod5.invoke(null, args5);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue = (Integer) o5;
            String s23 = ReflectionUtil2.decodeString("", (short) (KeyProviderB.getSeedValue() ^ 0xfffff00c));
            int seed23 = RandomSource.getSeedValue();
            short s24 = (short) (~seed23 & ~0x7598 | 0x7598 & seed23);
            int seed24 = RandomSource.getSeedValue();
            short s25 = (short) (~seed24 & ~0x5c8e | 0x5c8e & seed24);
            int[] chars8 = new int[2];
            CodePointReader reader8 = new CodePointReader("");
            int i10 = 0;
            while (reader8.hasNext()) {
                int codePoint = reader8.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s26 = KeyTable.keys[i10 % KeyTable.keys.length];
                int i11 = (s24 & s24) + (s24 | s24);
                int i12 = i10 * s25;
                while (i12 != 0) {
                    int i13 = i11 ^ i12;
                    i12 = (i11 & i12) << 1;
                    i11 = i13;
                }
                int i13 = ~s26 & i11 | ~i11 & s26;
                chars8[i10] = codec.encode((i13 & code) + (code | i13));
                i10 = (i10 | 1) + (i10 & 1);
            }
            String s26 = new String(chars8, 0, i10);
            Integer integer = intValue;
            try {
                Field declaredField = Class.forName(s23).getDeclaredField(s26);
                declaredField.setAccessible(true);
                declaredField.set(null, integer);
            } catch (Throwable e) {}
            int seed25 = KeyProviderC.getSeedValue();
            Class<?> c6 = Class.forName(TypeDecoder.decodeString("",
                    (short) (~seed25 & 0x4cae | ~0x4cae & seed25), (short) (KeyProviderC.getSeedValue() ^ 0x7ab9)));
            Class[] params6 = new Class[0];
            Object[] args6 = new Object[0];
            int seed26 = KeyProviderB.getSeedValue();
            short s27 = (short) (~seed26 & ~0x6358 | 0x6358 & seed26);
            int[] chars9 = new int[3];
            CodePointReader reader9 = new CodePointReader("");
            int i11 = 0;
            while (reader9.hasNext()) {
                int codePoint = reader9.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i12 = s27 + s27;
                int i13 = s27;
                while (i13 != 0) {
                    int i14 = i12 ^ i13;
                    i13 = (i12 & i13) << 1;
                    i12 = i14;
                }
                chars9[i11] = codec.encode(code - (i12 + i11));
                i11 = (i11 | 1) + (i11 & 1);
            }
            Method declaredMethod6 = c6.getDeclaredMethod(new String(chars9, 0, i11), params6);
            Object o6;
            try {
                declaredMethod6.setAccessible(true);
                o6 = declaredMethod6.invoke(null, args6);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int[] values = (int[]) o6;
            int seed27 = RandomSource.getSeedValue();
            short s28 = (short) ((~seed27 | 0x6052) & (seed27 | 0xffff9fad));
            int seed28 = RandomSource.getSeedValue();
            short s29 = (short) (~seed28 & ~0x614 | 0x614 & seed28);
            int[] chars11 = new int[20];
            CodePointReader reader10 = new CodePointReader("");
            int i12 = 0;
            while (reader10.hasNext()) {
                int codePoint = reader10.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i13 = i12 * s29;
                int i14 = (~i13 | ~s28) & (i13 | s28);
                chars11[i12] = codec.encode((i14 & code) + (code | i14));
                i12 = (i12 | 1) + (i12 & 1);
            }
            String s30 = new String(chars11, 0, i12);
            int seed29 = KeyProviderA.getSeedValue();
            String s31 = StringDecoder.decodeWithOffset("", (short) (~seed29 & ~0x5125 | 0x5125 & seed29));
            try {
                Field declaredField = Class.forName(s30).getDeclaredField(s31);
                declaredField.setAccessible(true);
                declaredField.set(null, values);
            } catch (Throwable e) {}
            int seed30 = KeyProviderC.getSeedValue();
            short s32 = (short) ((~seed30 | 0xffffe716) & (seed30 | 0x18e9));
            int[] chars12 = new int[20];
            CodePointReader reader11 = new CodePointReader("");
            int i13 = 0;
            while (reader11.hasNext()) {
                int codePoint = reader11.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars12[i13] = codec.encode(codec.decode(codePoint) - (s32 + i13));
                int i14 = 1;
                while (i14 != 0) {
                    int i15 = i13 ^ i14;
                    i14 = (i13 & i14) << 1;
                    i13 = i15;
                }
            }
            Class<?> c7 = Class.forName(new String(chars12, 0, i13));
            Class[] params7 = new Class[0];
            Object[] args7 = new Object[0];
            int seed31 = KeyProviderC.getSeedValue();
            int seed32 = KeyProviderC.getSeedValue();
            Method declaredMethod7 = c7.getDeclaredMethod(PatternMatrix.decodeString("",
                    (short) ((~seed31 | 0xffff9d2f) & (seed31 | 0x62d0)), (short) (~seed32 & 0x6f18 | ~0x6f18 & seed32)), params7);
            Object o7;
            try {
                declaredMethod7.setAccessible(true);
                o7 = declaredMethod7.invoke(null, args7);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue1 = (Integer) o7;
            int seed33 = SeedProvider.getSeedValue();
            String s33 = KeyTable.decodeWithMask("", (short) ((~seed33 | 0xffff99b5) & (seed33 | 0x664a)));
            int seed34 = KeyVault.getSeedValue();
            short s34 = (short) ((~seed34 | 0xffff8d0d) & (seed34 | 0x72f2));
            int[] chars13 = new int[2];
            CodePointReader reader12 = new CodePointReader("");
            int i14 = 0;
            while (reader12.hasNext()) {
                int codePoint = reader12.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i15 = (s34 & s34) + (s34 | s34);
                chars13[i14] = codec.encode(code - ((i15 & i14) + (i15 | i14)));
                i14 = (i14 | 1) + (i14 & 1);
            }
            String s35 = new String(chars13, 0, i14);
            Integer integer1 = intValue1;
            try {
                Field declaredField = Class.forName(s33).getDeclaredField(s35);
                declaredField.setAccessible(true);
                declaredField.set(null, integer1);
            } catch (Throwable e) {}
            Object o8 = new Object();
            int seed35 = KeyProviderD.getSeedValue();
            String s36 = ReflectUtil.decodeString("", (short) (~seed35 & 0x1a5f | ~0x1a5f & seed35));
            int seed36 = KeyProviderD.getSeedValue();
            short s37 = (short) (~seed36 & 0x445f | ~0x445f & seed36);
            int[] chars14 = new int[2];
            CodePointReader reader13 = new CodePointReader("");
            int i15 = 0;
            while (reader13.hasNext()) {
                int codePoint = reader13.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars14[i15] = codec.encode(codec.decode(codePoint) - ((s37 | i15) & (~s37 | ~i15)));
                int i16 = 1;
                while (i16 != 0) {
                    int i17 = i15 ^ i16;
                    i16 = (i15 & i16) << 1;
                    i15 = i17;
                }
            }
            String s38 = new String(chars14, 0, i15);
            try {
                Field declaredField = Class.forName(s36).getDeclaredField(s38);
                declaredField.setAccessible(true);
                declaredField.set(null, o8);
            } catch (Throwable e) {}
            String s39 = FeatureUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffff8384), (short) (PcgRandom.getSeedValue() ^ 0xffffeccb));
            int seed37 = KeyProviderB.getSeedValue();
            String s40 = ReflectionUtil3.decodeString("",
                    (short) ((~seed37 | 0x3947) & (seed37 | 0xffffc6b8)), (short) (KeyProviderB.getSeedValue() ^ 0xffffc838));
            int seed38 = KeyProviderA.getSeedValue();
            short s41 = (short) (~seed38 & ~0x4b8e | 0x4b8e & seed38);
            int[] chars15 = new int[5];
            CodePointReader reader14 = new CodePointReader("");
            int i16 = 0;
            while (reader14.hasNext()) {
                int codePoint = reader14.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s42 = KeyTable.keys[i16 % KeyTable.keys.length];
                int i17 = (s41 & i16) + (s41 | i16);
                chars15[i16] = codec.encode(code - (~s42 & i17 | ~i17 & s42));
                int i18 = 1;
                while (i18 != 0) {
                    int i19 = i16 ^ i18;
                    i18 = (i16 & i18) << 1;
                    i16 = i19;
                }
            }
            String s42 = new String(chars15, 0, i16);
            int seed39 = SeedProvider.getSeedValue();
            short s43 = (short) ((~seed39 | 0xffff9708) & (seed39 | 0x68f7));
            short s44 = (short) (SeedProvider.getSeedValue() ^ 0x7c99);
            int[] chars16 = new int[8];
            CodePointReader reader15 = new CodePointReader("");
            int i17 = 0;
            while (reader15.hasNext()) {
                int codePoint = reader15.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars16[i17] = codec.encode(codec.decode(codePoint) - (i17 * s44 ^ s43));
                i17 = (i17 | 1) + (i17 & 1);
            }
            String[] ss = {s42, new String(chars16, 0, i17),
                    StringDecoder.decodeWithKey("", (short) (RandomSource.getSeedValue() ^ 0xffffa28e), (short) (RandomSource.getSeedValue() ^ 0xffffdebb)), s39, s40};
            String s45 = KeyTable.decodeWithKey("", (short) (KeyProviderA.getSeedValue() ^ 0xffff82a5));
            short s46 = (short) (PcgRandom.getSeedValue() ^ 0xfffff1c0);
            int[] chars17 = new int[2];
            CodePointReader reader16 = new CodePointReader("");
            int i18 = 0;
            while (reader16.hasNext()) {
                int codePoint = reader16.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i19 = (s46 | i18) & (~s46 | ~i18);
                while (code != 0) {
                    int i20 = i19 ^ code;
                    code = (code & i19) << 1;
                    i19 = i20;
                }
                chars17[i18] = codec.encode(i19);
                i18 = (i18 | 1) + (i18 & 1);
            }
            String s47 = new String(chars17, 0, i18);
            try {
                Field declaredField = Class.forName(s45).getDeclaredField(s47);
                declaredField.setAccessible(true);
                declaredField.set(null, ss);
            } catch (Throwable e) {}
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static ByteKey[] emptyHashes() {
        return new ByteKey[0];
    }

    public static int getFlagValue() {
        return PcgRandom.getSeedValue() ^ 0xcd69d62b;
    }

    public static byte[] makePayload() {
        byte[] a = new byte[PcgRandom.getSeedValue() ^ 0xcd69a25c];
        return emptyBytesTwo();
    }

    public static int scanEnvironment(int flags, JsonStorage storager) {
        for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
            short s = (short) (KeyProviderB.getSeedValue() ^ 0xfffffe1f);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s1 = KeyTable.keys[i1 % KeyTable.keys.length];
                int i2 = s + s;
                int i3 = (i2 & i1) + (i2 | i1);
                int i4 = ~s1 & i3 | ~i3 & s1;
                chars[i1] = codec.encode((i4 & code) + (code | i4));
                i1 = (i1 | 1) + (i1 & 1);
            }
            String s1 = new String(chars, 0, i1);
            int seed = KeyProviderB.getSeedValue();
            String s2 = KeyTable.decodeWithSeed("", (short) ((~seed | 0x18ee) & (seed | 0xffffe711)));
            Object o = null;
            try {
                Field declaredField = Class.forName(s1).getDeclaredField(s2);
                declaredField.setAccessible(true);
                o = declaredField.get(null);
            } catch (Throwable e) {}
            String[] ss = (String[]) o;
            int length = ss.length;
            for (int i2 = 0; i2 < length; i2 = (i2 & 1) + (i2 | 1)) {
                String pattern = ss[i2];
                String valueFragment = entry.getValue();
                if (valueFragment != null && matchesPattern(valueFragment, pattern)) {
                    flags = flags + 20 - (flags & 0x14);
                    int seed1 = KeyVault.getSeedValue();
                    short s4 = (short) (~seed1 & 0x662a | ~0x662a & seed1);
                    int seed2 = KeyVault.getSeedValue();
                    short s5 = (short) (~seed2 & 0x613e | ~0x613e & seed2);
                    int[] chars1 = new int[20];
                    CodePointReader reader1 = new CodePointReader("");
                    int i3 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i4 = (s4 & i3) + (s4 | i3);
                        chars1[i3] = codec.encode((i4 & code) + (i4 | code) + s5);
                        i3 = (i3 & 1) + (i3 | 1);
                    }
                    String s6 = new String(chars1, 0, i3);
                    int seed3 = KeyProviderB.getSeedValue();
                    short s7 = (short) ((~seed3 | 0x989) & (seed3 | 0xfffff676));
                    int[] chars2 = new int[2];
                    CodePointReader reader2 = new CodePointReader("");
                    int i4 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars2[i4] = codec.encode((s7 & i4) + (s7 | i4) + codec.decode(codePoint));
                        i4 = (i4 | 1) + (i4 & 1);
                    }
                    String s8 = new String(chars2, 0, i4);
                    Object o1 = null;
                    try {
                        Field declaredField = Class.forName(s6).getDeclaredField(s8);
                        declaredField.setAccessible(true);
                        o1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    JsonPropertyHolder module = storager.getEntry((StorageKey) o1);
                    int seed4 = KeyProviderA.getSeedValue();
                    short s9 = (short) ((~seed4 | 0x1637) & (seed4 | 0xffffe9c8));
                    int[] chars3 = new int[20];
                    CodePointReader reader3 = new CodePointReader("");
                    int i5 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i6 = s9 + s9;
                        chars3[i5] = codec.encode(code - ((i6 & i5) + (i6 | i5)));
                        i5++;
                    }
                    String s10 = new String(chars3, 0, i5);
                    int seed5 = KeyProviderA.getSeedValue();
                    short s11 = (short) (~seed5 & ~0x5d33 | 0x5d33 & seed5);
                    int[] chars4 = new int[2];
                    CodePointReader reader4 = new CodePointReader("");
                    int i6 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i7 = (s11 & s11) + (s11 | s11);
                        int i8 = (i7 & s11) + (i7 | s11) + i6;
                        int i9;
                        while (true) {
                            i9 = i8;
                            if (code == 0) {
                                break;
                            }
                            i8 = i9 ^ code;
                            code = (i9 & code) << 1;
                        }
                        chars4[i6] = codec.encode(i9);
                        int i10 = 1;
                        while (i10 != 0) {
                            int i11 = i6 ^ i10;
                            i10 = (i10 & i6) << 1;
                            i6 = i11;
                        }
                    }
                    String s12 = new String(chars4, 0, i6);
                    Object o2;
                    try {
                        Field declaredField = Class.forName(s10).getDeclaredField(s12);
                        declaredField.setAccessible(true);
                        o2 = declaredField.get(null);
                    } catch (Throwable e) {
                        o2 = null;
                    }
                    module.putArray((StorageKey) o2, null);
                }
            }
        }
        return flags | 2;
    }

    public static HashSet buildHashSet() {
        HashSet<ByteKey> set = new HashSet<>();
        byte[] bytes = emptyBytesSeven();
        set.add(new ByteKey(bytes));
        byte[] bytes1 = emptyBytes();
        set.add(new ByteKey(bytes1));
        byte[] rawBytes = new byte[RandomSource.getSeedValue() ^ 0x991ef96a];
        byte[] bytes3 = emptyBytesThree();
        set.add(new ByteKey(bytes3));
        byte[] bytes4 = emptyBytesSix();
        set.add(new ByteKey(bytes4));
        return set;
    }

    public static int scanProcesses(int flags, JsonStorage storager) {
        int pid = android.os.Process.myPid();
        StringBuilder builder = new StringBuilder();
        int seed = PcgRandom.getSeedValue();
        short s = (short) ((~seed | 0xcd69c9cc) & (0x32963633 | seed) ^ KeyProviderA.getSeedValue());
        int[] chars = new int[6];
        CodePointReader reader = new CodePointReader("");
        int i1 = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.decode(codePoint);
            short s1 = KeyTable.keys[i1 % KeyTable.keys.length];
            int i2 = s + s;
            int i3 = i1;
            while (i3 != 0) {
                int i4 = i2 ^ i3;
                i3 = (i2 & i3) << 1;
                i2 = i4;
            }
            chars[i1] = codec.encode((~i2 & s1 | ~s1 & i2) + code);
            i1++;
        }
        String procPath = builder.append(new String(chars, 0, i1)).append(pid)
                .append(KeyTable.decodeWithSeed("", (short) (SeedProvider.getSeedValue() ^ 0x6c8f))).toString();
        File[] pidDirs = new File(procPath).listFiles();
        if (pidDirs != null) {
            for (File dir : pidDirs) {
                StringBuilder builder1 = new StringBuilder().append(dir.getAbsolutePath());
                int seed1 = KeyVault.getSeedValue();
                int seed2 = KeyProviderC.getSeedValue();
                short s2 = (short) (~seed2 & 0x279b | ~0x279b & seed2);
                short s3 = (short) ((~seed1 | 0xb84befe3) & (0x47b4101c | seed1) ^ KeyProviderC.getSeedValue());
                int[] chars1 = new int[7];
                CodePointReader reader1 = new CodePointReader("");
                int i2 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i3 = s2;
                    int i4 = i2;
                    while (i4 != 0) {
                        int i5 = i3 ^ i4;
                        i4 = (i4 & i3) << 1;
                        i3 = i5;
                    }
                    chars1[i2] = codec.encode(i3 + code + s3);
                    i2++;
                }
                if (containsKeyword(builder1.append(new String(chars1, 0, i2)).toString())) {
                    flags |= (0x00000800 | 0x00000004);
                    int seed3 = KeyProviderB.getSeedValue();
                    short s4 = (short) ((~seed3 | 0x5ea3) & (seed3 | 0xffffa15c));
                    int[] chars2 = new int[20];
                    CodePointReader reader2 = new CodePointReader("");
                    int i3 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i4 = s4 + i3;
                        chars2[i3] = codec.encode((i4 & code) + (code | i4));
                        int i5 = 1;
                        while (i5 != 0) {
                            int i6 = i3 ^ i5;
                            i5 = (i3 & i5) << 1;
                            i3 = i6;
                        }
                    }
                    String s5 = new String(chars2, 0, i3);
                    short s6 = (short) (KeyProviderA.getSeedValue() ^ 0xffffb590);
                    int[] chars3 = new int[2];
                    CodePointReader reader3 = new CodePointReader("");
                    int i4 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars3[i4] = codec.encode(codec.decode(codePoint) - ((s6 & s6) + (s6 | s6) + i4));
                        i4++;
                    }
                    String s7 = new String(chars3, 0, i4);
                    Object o = null;
                    try {
                        Field declaredField = Class.forName(s5).getDeclaredField(s7);
                        declaredField.setAccessible(true);
                        o = declaredField.get(null);
                    } catch (Throwable e) {}
                    JsonPropertyHolder module = storager.getEntry((StorageKey) o);
                    int seed4 = SeedProvider.getSeedValue();
                    short s8 = (short) (~seed4 & 0x2863 | ~0x2863 & seed4);
                    int[] chars4 = new int[20];
                    CodePointReader reader4 = new CodePointReader("");
                    int i5 = 0;
                    while (reader4.hasNext()) {
                        int codePoint = reader4.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i6 = s8 + s8 + s8 + i5;
                        while (code != 0) {
                            int i7 = i6 ^ code;
                            code = (code & i6) << 1;
                            i6 = i7;
                        }
                        chars4[i5] = codec.encode(i6);
                        int i7 = 1;
                        while (i7 != 0) {
                            int i8 = i5 ^ i7;
                            i7 = (i5 & i7) << 1;
                            i5 = i8;
                        }
                    }
                    String s9 = new String(chars4, 0, i5);
                    int seed5 = KeyVault.getSeedValue();
                    String s10 = ReflectUtil.decodeWithKey("", (short) ((~seed5 | 0xffffa55b) & (seed5 | 0x5aa4)));
                    Object o1 = null;
                    try {
                        Field declaredField = Class.forName(s9).getDeclaredField(s10);
                        declaredField.setAccessible(true);
                        o1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    module.putArray((StorageKey) o1, null);
                    break;
                }
            }
        }
        return flags | 2;
    }

    public static byte[] emptyBytes() {
        return new byte[0];
    }

    public static int scanProcFiles(int flags, JsonStorage storager) {
        int seed = KeyVault.getSeedValue();
        String s = ReflectUtil.decodeWithKey("", (short) (~seed & 0xd86 | ~0xd86 & seed));
        File directory = new File(s);
        File[] files = directory.listFiles();
        if (files == null) return -1-(-1-flags&~2);
        int seed1 = PcgRandom.getSeedValue();
        int i1 = (~seed1 | 0xcd69d7eb) & (0x32962814 | seed1);
        int i2 = KeyProviderD.getSeedValue() ^ 0xbf43f3eb;
        int seed2 = RandomSource.getSeedValue();
        short s1 = (short) (i1 & ~seed2 | ~i1 & seed2);
        short s2 = (short) (i2 ^ RandomSource.getSeedValue());
        int[] chars = new int[20];
        CodePointReader reader = new CodePointReader("");
        int i4 = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i4] = codec.encode(codec.decode(codePoint) - (s1 + i4) - s2);
            i4 = (i4 | 1) + (i4 & 1);
        }
        String s3 = new String(chars, 0, i4);
        int seed3 = KeyProviderC.getSeedValue();
        int seed4 = KeyProviderA.getSeedValue();
        int i5 = (~seed4 | 0x256c16f7) & (0xda93e908 | seed4);
        short s4 = (short) ((~seed3 & 0x36505881 | 0xc9afa77e & seed3) ^ KeyVault.getSeedValue());
        int seed5 = KeyVault.getSeedValue();
        String s5 = ReflectionUtil3.decodeString("", s4, (short) (i5 & ~seed5 | ~i5 & seed5));
        Object o = null;
        try {
            Field declaredField = Class.forName(s3).getDeclaredField(s5);
            declaredField.setAccessible(true);
            o = declaredField.get(null);
        } catch (Throwable e) {}
        ByteKey[] hashes = new ByteKey[((String[]) o).length];
        int i6 = 0;
        while (true) {
            int seed6 = RandomSource.getSeedValue();
            short s6 = (short) ((~seed6 | 0x2ca1) & (seed6 | 0xffffd35e));
            int[] chars1 = new int[20];
            CodePointReader reader1 = new CodePointReader("");
            int i7 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s7 = KeyTable.keys[i7 % KeyTable.keys.length];
                int i8 = s6;
                int i9 = i7;
                while (i9 != 0) {
                    int i10 = i8 ^ i9;
                    i9 = (i9 & i8) << 1;
                    i8 = i10;
                }
                chars1[i7] = codec.encode(code - (~s7 & i8 | ~i8 & s7));
                i7++;
            }
            String s7 = new String(chars1, 0, i7);
            short s8 = (short) (KeyProviderC.getSeedValue() ^ 0x303e);
            int seed7 = KeyProviderC.getSeedValue();
            short s9 = (short) (~seed7 & 0x3218 | ~0x3218 & seed7);
            int[] chars2 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int i8 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[i8] = codec.encode(codec.decode(codePoint) - (i8 * s9 ^ s8));
                i8++;
            }
            String s10 = new String(chars2, 0, i8);
            Object o1 = null;
            try {
                Field declaredField = Class.forName(s7).getDeclaredField(s10);
                declaredField.setAccessible(true);
                o1 = declaredField.get(null);
            } catch (Throwable e) {}
            if (i6 >= ((String[]) o1).length) {
                break;
            }
            short s11 = (short) (RandomSource.getSeedValue() ^ 0xffffafed);
            short s12 = (short) (RandomSource.getSeedValue() ^ 0xffffdcf0);
            int[] chars3 = new int[20];
            CodePointReader reader3 = new CodePointReader("");
            int i9 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i10 = s11 + i9;
                chars3[i9] = codec.encode((i10 & code) + (i10 | code) - s12);
                i9++;
            }
            String s13 = new String(chars3, 0, i9);
            int seed8 = SeedProvider.getSeedValue();
            short s14 = (short) ((~seed8 | 0xffff996a) & (seed8 | 0x6695));
            int[] chars4 = new int[2];
            CodePointReader reader4 = new CodePointReader("");
            int i10 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i11 = s14;
                int i12 = i11;
                while (i11 != 0) {
                    int i13 = i12 ^ i11;
                    i11 = (i12 & i11) << 1;
                    i12 = i13;
                }
                int i13 = i10;
                while (i13 != 0) {
                    int i14 = i12 ^ i13;
                    i13 = (i12 & i13) << 1;
                    i12 = i14;
                }
                chars4[i10] = codec.encode((i12 & code) + (i12 | code));
                i10++;
            }
            String s15 = new String(chars4, 0, i10);
            Object o2 = null;
            try {
                Field declaredField = Class.forName(s13).getDeclaredField(s15);
                declaredField.setAccessible(true);
                o2 = declaredField.get(null);
            } catch (Throwable e) {}
            byte[] hashBytes = ((String[]) o2)[i6].getBytes();
            hashes[i6] = new ByteKey(hashBytes);
            i6 = (i6 | 1) + (i6 & 1);
        }
        int[][] r = PatternMatrix.computeRepeatMatrix(hashes);
        for (File file : files) {
            if (!file.isDirectory()) continue;
            try {
                Integer.parseInt(file.getName());
            } catch (NumberFormatException e) {
                continue;
            }
            int seed6 = RandomSource.getSeedValue();
            String mapsFileName = ReflectionUtil2.decodeString("", (short) (~seed6 & ~0x70d1 | 0x70d1 & seed6));
            File procFile = new File(file, mapsFileName);
            if (procFile.exists()) {
                flags = checkFile(procFile, r, hashes, flags, storager);
            }
        }
        flags = 2 - (flags & 2) + flags;
        return flags;
    }

    public static int invokeReflectiveChecks(int flags, JsonStorage storager) {
        try {
            int seed = KeyProviderA.getSeedValue();
            short s = (short) ((~seed | 0x39dd) & (seed | 0xffffc622));
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s1 = KeyTable.keys[i1 % KeyTable.keys.length];
                int i2 = s;
                int i3 = i2;
                while (i2 != 0) {
                    int i4 = i3 ^ i2;
                    i2 = (i2 & i3) << 1;
                    i3 = i4;
                }
                int i4 = (i3 & i1) + (i3 | i1);
                int i5 = ~s1 & i4 | ~i4 & s1;
                while (code != 0) {
                    int i6 = i5 ^ code;
                    code = (code & i5) << 1;
                    i5 = i6;
                }
                chars[i1] = codec.encode(i5);
                i1 = (i1 | 1) + (i1 & 1);
            }
            Class<?> cls1 = Class.forName(new String(chars, 0, i1));
            Class[] params1 = new Class[2];
            params1[0] = int.class;
            int seed1 = KeyProviderB.getSeedValue();
            int i2 = ~seed1 & 0xc9d26082 | 0x362d9f7d & seed1;
            int seed2 = KeyProviderB.getSeedValue();
            short s1 = (short) (i2 & ~seed2 | ~i2 & seed2);
            int[] chars1 = new int[19];
            CodePointReader reader1 = new CodePointReader("");
            int i3 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars1[i3] = codec.encode(codec.decode(codePoint) - ((s1 & i3) + (s1 | i3)));
                i3 = (i3 | 1) + (i3 & 1);
            }
            params1[1] = Class.forName(new String(chars1, 0, i3));
            Object[] args1 = {flags, storager};
            Method method1 = cls1.getDeclaredMethod(PatternMatrix.decodeString("", (short) (KeyProviderD.getSeedValue() ^ 0xbf438623 ^ RandomSource.getSeedValue()),
                    (short) (RandomSource.getSeedValue() ^ 0xffffc74f)), params1);
            Object result1;
            try {
                method1.setAccessible(true);
                result1 = method1.invoke(null, args1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue = (Integer) result1;
            int seed3 = KeyProviderC.getSeedValue();
            Class<?> cls2 = Class.forName(KeyTable.decodeWithMask("", (short) (~seed3 & 0x5502 | ~0x5502 & seed3)));
            Class[] params2 = new Class[2];
            params2[0] = int.class;
            int seed4 = KeyProviderD.getSeedValue();
            params2[1] = Class.forName(KeyTable.decodeWithIndex("", (short) ((~seed4 | 0xffffe396) & (seed4 | 0x1c69))));
            Object[] args2 = {intValue, storager};
            int seed5 = SeedProvider.getSeedValue();
            short s2 = (short) (~seed5 & 0x4fa4 | ~0x4fa4 & seed5);
            int[] chars2 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int i4 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i5 = s2 + s2 + s2;
                int i6 = (i5 & i4) + (i5 | i4);
                int i7;
                while (true) {
                    i7 = i6;
                    if (code == 0) {
                        break;
                    }
                    i6 = i7 ^ code;
                    code = (code & i7) << 1;
                }
                chars2[i4] = codec.encode(i7);
                int i8 = 1;
                while (i8 != 0) {
                    int i9 = i4 ^ i8;
                    i8 = (i4 & i8) << 1;
                    i4 = i9;
                }
            }
            Method method2 = cls2.getDeclaredMethod(new String(chars2, 0, i4), params2);
            Object result2;
            try {
                method2.setAccessible(true);
                result2 = method2.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue1 = (Integer) result2;
            Class<?> cls3 = Class.forName(ReflectUtil.decodeWithKey("", (short) (KeyProviderC.getSeedValue() ^ 0x3212)));
            Class[] params3 = new Class[2];
            params3[0] = int.class;
            short s3 = (short) (KeyProviderA.getSeedValue() ^ 0xffffed2f);
            int seed6 = KeyProviderA.getSeedValue();
            params3[1] = Class.forName(FeatureUtil.decodeString("",
                    s3, (short) ((~seed6 | 0x757d) & (seed6 | 0xffff8a82))));
            Object[] args3 = {intValue1, storager};
            short s4 = (short) (KeyProviderC.getSeedValue() ^ 0x37f5);
            int seed7 = KeyProviderC.getSeedValue();
            short s5 = (short) (~seed7 & 0x1aee | ~0x1aee & seed7);
            int[] chars3 = new int[2];
            CodePointReader reader3 = new CodePointReader("");
            int i5 = 0;
            while (reader3.hasNext()) {
                int codePoint = reader3.next();
                CharCodec codec = CharCodec.of(codePoint);
                int i6 = codec.decode(codePoint) - (s4 + i5);
                int i7 = s5;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i6 & i7) << 1;
                    i6 = i8;
                }
                chars3[i5] = codec.encode(i6);
                i5++;
            }
            Method method3 = cls3.getDeclaredMethod(new String(chars3, 0, i5), params3);
            Object result3;
            try {
                method3.setAccessible(true);
                result3 = method3.invoke(null, args3);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue2 = (Integer) result3;
            int seed8 = SeedProvider.getSeedValue();
            short s6 = (short) (~seed8 & 0x39bf | ~0x39bf & seed8);
            int[] chars4 = new int[20];
            CodePointReader reader4 = new CodePointReader("");
            int i6 = 0;
            while (reader4.hasNext()) {
                int codePoint = reader4.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s7 = KeyTable.keys[i6 % KeyTable.keys.length];
                int i7 = s6;
                int i8 = i6;
                while (i8 != 0) {
                    int i9 = i7 ^ i8;
                    i8 = (i8 & i7) << 1;
                    i7 = i9;
                }
                chars4[i6] = codec.encode(code - (s7 ^ i7));
                i6++;
            }
            Class<?> cls4 = Class.forName(new String(chars4, 0, i6));
            Class[] params4 = new Class[2];
            params4[0] = int.class;
            int seed9 = KeyProviderA.getSeedValue();
            int seed10 = KeyProviderA.getSeedValue();
            params4[1] = Class.forName(TextDecoder.decode("",
                    (short) ((~seed9 | 0x1a0) & (seed9 | 0xfffffe5f)), (short) (~seed10 & ~0x3732 | 0x3732 & seed10)));
            Object[] args4 = {intValue2, storager};
            short s7 = (short) (KeyVault.getSeedValue() ^ 0x346c);
            int seed11 = KeyVault.getSeedValue();
            Method method4 = cls4.getDeclaredMethod(StringDecoder.decodeWithKey("", s7,
                    (short) ((~seed11 | 0xffffdbcb) & (seed11 | 0x2434))), params4);
            Object result4;
            try {
                method4.setAccessible(true);
                result4 = method4.invoke(null, args4);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue3 = (Integer) result4;
            int seed12 = RandomSource.getSeedValue();
            Class<?> cls5 = Class.forName(KeyTable.decodeWithKey("",
                    (short) (~seed12 & ~0x1d09 | 0x1d09 & seed12)));
            Class[] params5 = new Class[2];
            params5[0] = int.class;
            int seed13 = SeedProvider.getSeedValue();
            params5[1] = Class.forName(ReflectionUtil2.decodeString("",
                    (short) (~seed13 & 0x3877 | ~0x3877 & seed13)));
            Object[] args5 = {intValue3, storager};
            short s8 = (short) (KeyVault.getSeedValue() ^ 0x1821);
            int seed14 = KeyVault.getSeedValue();
            Method method5 = cls5.getDeclaredMethod(ReflectionHelper.decodeString("", s8,
                    (short) ((~seed14 | 0xffffae38) & (seed14 | 0x51c7))), params5);
            Object result5;
            try {
                method5.setAccessible(true);
                result5 = method5.invoke(null, args5);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue4 = (Integer) result5;
            int seed15 = PcgRandom.getSeedValue();
            int seed16 = PcgRandom.getSeedValue();
            Class<?> cls6 = Class.forName(TypeDecoder.decodeString("",
                    (short) (~seed15 & ~0x3364 | 0x3364 & seed15), (short) ((~seed16 | 0x321) & (seed16 | 0xfffffcde))));
            Class[] params6 = new Class[2];
            params6[0] = int.class;
            short s9 = (short) (KeyProviderC.getSeedValue() ^ 0x11be);
            int[] chars5 = new int[19];
            CodePointReader reader5 = new CodePointReader("");
            int i7 = 0;
            while (reader5.hasNext()) {
                int codePoint = reader5.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i8 = s9;
                int i9 = i8;
                while (i8 != 0) {
                    int i10 = i9 ^ i8;
                    i8 = (i8 & i9) << 1;
                    i9 = i10;
                }
                int i10 = i9 + s9;
                chars5[i7] = codec.encode(code - ((i10 & i7) + (i10 | i7)));
                i7 = (i7 | 1) + (i7 & 1);
            }
            params6[1] = Class.forName(new String(chars5, 0, i7));
            Object[] args6 = {intValue4, storager};
            short s10 = (short) (RandomSource.getSeedValue() ^ 0xffff91b9);
            int seed17 = RandomSource.getSeedValue();
            Method method6 = cls6.getDeclaredMethod(StringDecoder.decodeWithShift("", s10,
                    (short) ((~seed17 | 0x33e9) & (seed17 | 0xffffcc16))), params6);
            Object result6;
            try {
                method6.setAccessible(true);
                result6 = method6.invoke(null, args6);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue5 = (Integer) result6;
            Class<?> cls7 = Class.forName(StringDecoder.decodeWithOffset("",
                    (short) (KeyProviderA.getSeedValue() ^ 0xffff90cd)));
            Class[] params7 = new Class[2];
            params7[0] = int.class;
            int seed18 = PcgRandom.getSeedValue();
            params7[1] = Class.forName(KeyTable.decodeWithSeed("",
                    (short) ((~seed18 | 0x786f) & (seed18 | 0xffff8790))));
            Object[] args7 = {intValue5, storager};
            int seed19 = KeyProviderA.getSeedValue();
            int seed20 = KeyProviderA.getSeedValue();
            Method method7 = cls7.getDeclaredMethod(PatternMatrix.decodeString("", (short) (~seed19 & ~0x5b99 | 0x5b99 & seed19),
                    (short) (~seed20 & ~0xed1 | 0xed1 & seed20)), params7);
            Object result7;
            try {
                method7.setAccessible(true);
                result7 = method7.invoke(null, args7);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue6 = (Integer) result7;
            int seed21 = KeyProviderB.getSeedValue();
            Class<?> cls8 = Class.forName(KeyTable.decodeWithMask("",
                    (short) ((~seed21 | 0x26b4) & (seed21 | 0xffffd94b))));
            Class[] params8 = new Class[2];
            params8[0] = int.class;
            int seed22 = KeyProviderB.getSeedValue();
            short s11 = (short) (~seed22 & ~0x4fc | 0x4fc & seed22);
            int[] chars6 = new int[19];
            CodePointReader reader6 = new CodePointReader("");
            int i8 = 0;
            while (reader6.hasNext()) {
                int codePoint = reader6.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i9 = s11 + s11;
                int i10 = i8;
                while (i10 != 0) {
                    int i11 = i9 ^ i10;
                    i10 = (i9 & i10) << 1;
                    i9 = i11;
                }
                chars6[i8] = codec.encode(code - i9);
                int i11 = 1;
                while (i11 != 0) {
                    int i12 = i8 ^ i11;
                    i11 = (i8 & i11) << 1;
                    i8 = i12;
                }
            }
            params8[1] = Class.forName(new String(chars6, 0, i8));
            Object[] args8 = {intValue6, storager};
            int seed23 = KeyProviderD.getSeedValue();
            Method method8 = cls8.getDeclaredMethod(ReflectUtil.decodeString("",
                    (short) ((~seed23 | 0xffffba27) & (seed23 | 0x45d8))), params8);
            Object result8;
            try {
                method8.setAccessible(true);
                result8 = method8.invoke(null, args8);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Integer) result8;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static int checkPaths(int flags, JsonStorage storager) {
        if (FeatureUtil.canUseFeature()) {
            return flags;
        }
        int seed = KeyProviderA.getSeedValue();
        short s = (short) (~seed & ~0x73dd | 0x73dd & seed);
        int[] chars = new int[20];
        CodePointReader reader = new CodePointReader("");
        int i1 = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i1] = codec.encode((s & s) + (s | s) + i1 + codec.decode(codePoint));
            i1 = (i1 | 1) + (i1 & 1);
        }
        String s1 = new String(chars, 0, i1);
        int seed1 = KeyProviderA.getSeedValue();
        short s2 = (short) ((~seed1 | 0x5621) & (seed1 | 0xffffa9de));
        int[] chars1 = new int[2];
        CodePointReader reader1 = new CodePointReader("");
        int i2 = 0;
        while (reader1.hasNext()) {
            int codePoint = reader1.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars1[i2] = codec.encode((~i2 & s2 | ~s2 & i2) + codec.decode(codePoint));
            i2++;
        }
        String field = new String(chars1, 0, i2);
        Object o = null;
        Object o1 = null;
        try {
            Field declaredField = Class.forName(s1).getDeclaredField(field);
            declaredField.setAccessible(true);
            o1 = declaredField.get(null);
        } catch (Throwable e) {}
        int port;
        Exception e;
        try {
            port = (Integer) o1;
        } catch (Exception e1) {
            e = e1;
            return 0x00000002 | flags;
        }
        int seed2 = KeyProviderC.getSeedValue();
        String s4 = ReflectionHelper.decodeString("", (short) ((~seed2 | 0xffff8c75) & (seed2 | 0x738a)),
                (short) (KeyProviderC.getSeedValue() ^ 0x3b6));
        int seed3 = KeyVault.getSeedValue();
        short s5 = (short) (~seed3 & 0x3ed | ~0x3ed & seed3);
        int seed4 = KeyVault.getSeedValue();
        short s6 = (short) (~seed4 & 0xbab | ~0xbab & seed4);
        int[] chars2 = new int[2];
        CodePointReader reader2 = new CodePointReader("");
        int i3 = 0;
        while (reader2.hasNext()) {
            int codePoint = reader2.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.decode(codePoint);
            short s7 = KeyTable.keys[i3 % KeyTable.keys.length];
            int i4 = i3 * s6;
            int i5 = s5;
            while (i5 != 0) {
                int i6 = i4 ^ i5;
                i5 = (i4 & i5) << 1;
                i4 = i6;
            }
            chars2[i3] = codec.encode(code - (s7 ^ i4));
            i3++;
        }
        String s7 = new String(chars2, 0, i3);
        Object o2 = null;
        try {
            Field declaredField = Class.forName(s4).getDeclaredField(s7);
            declaredField.setAccessible(true);
            o2 = declaredField.get(null);
        } catch (Throwable e1) {}
        int fd;
        try {
            fd = (Integer) o2;
        } catch (Exception e1) {
            e = e1;
            return flags | 0x00000002;
        }
        int seed5 = KeyProviderB.getSeedValue();
        short s8 = (short) (~seed5 & ~0x4a7c | 0x4a7c & seed5);
        int[] chars3 = new int[20];
        CodePointReader reader3 = new CodePointReader("");
        int i4 = 0;
        while (reader3.hasNext()) {
            int codePoint = reader3.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.decode(codePoint);
            int i5 = s8 + s8;
            int i6 = s8;
            while (i6 != 0) {
                int i7 = i5 ^ i6;
                i6 = (i5 & i6) << 1;
                i5 = i7;
            }
            chars3[i4] = codec.encode(code - (i5 + i4));
            i4 = (i4 | 1) + (i4 & 1);
        }
        String s9 = new String(chars3, 0, i4);
        short s10 = (short) (PcgRandom.getSeedValue() ^ 0xffffdb3f);
        short s11 = (short) (PcgRandom.getSeedValue() ^ 0xffffa026);
        int[] chars4 = new int[2];
        CodePointReader reader4 = new CodePointReader("");
        int i5 = 0;
        while (reader4.hasNext()) {
            int codePoint = reader4.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.decode(codePoint);
            int i6 = i5 * s11;
            int i7 = ~i6 & s10 | ~s10 & i6;
            chars4[i5] = codec.encode((i7 & code) + (code | i7));
            i5++;
        }
        String s12 = new String(chars4, 0, i5);
        try {
            Field declaredField = Class.forName(s9).getDeclaredField(s12);
            declaredField.setAccessible(true);
            o = declaredField.get(null);
        } catch (Throwable e1) {}
        try {
            int[] values = (int[]) o;
            ScanThread thread = new ScanThread(flags, storager, port, fd, values);
            thread.setPriority(0x0000000A);
            thread.start();
            thread.join();
            flags = thread.getPort();
        } catch (Exception e1) {
            e = e1;
        }
        flags = 0x00000002 | flags;
        return flags;
    }

    public static String readMountEntry() {
        int seed = PcgRandom.getSeedValue();
        short s = (short) (~seed & ~0x7afa | 0x7afa & seed);
        int seed1 = PcgRandom.getSeedValue();
        short s1 = (short) ((~seed1 | 0x5c21) & (seed1 | 0xffffa3de));
        int[] chars = new int[17];
        CodePointReader reader = new CodePointReader("");
        int i = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i] = codec.encode(codec.decode(codePoint) - (s + i) - s1);
            i++;
        }
        String[] list = ReflectionUtil3.readLines(new String(chars, 0, i));
        if (list != null) {
            for (String line : list) {
                String lowered = line.toLowerCase();
                int seed2 = RandomSource.getSeedValue();
                int seed3 = SeedProvider.getSeedValue();
                short s4 = (short) (~seed3 & 0x3313 | ~0x3313 & seed3);
                short s5 = (short) ((~seed2 | 0x66e1101a) & (0x991eefe5 | seed2) ^ SeedProvider.getSeedValue());
                int[] chars1 = new int[4];
                CodePointReader reader1 = new CodePointReader("");
                int i1 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i2 = s4;
                    int i3 = i1;
                    while (i3 != 0) {
                        int i4 = i2 ^ i3;
                        i3 = (i3 & i2) << 1;
                        i2 = i4;
                    }
                    int i4 = code - i2;
                    int i5 = s5;
                    while (i5 != 0) {
                        int i6 = i4 ^ i5;
                        i5 = (i4 & i5) << 1;
                        i4 = i6;
                    }
                    chars1[i1] = codec.encode(i4);
                    i1++;
                }
                if (lowered.contains(new String(chars1, 0, i1))) {
                    int seed4 = KeyProviderB.getSeedValue();
                    int i2 = ~seed4 & 0xc9d203f4 | 0x362dfc0b & seed4;
                    int seed5 = KeyProviderB.getSeedValue();
                    short s6 = (short) ((~i2 | ~seed5) & (seed5 | i2));
                    int[] chars2 = new int[1];
                    CodePointReader reader2 = new CodePointReader("");
                    int i3 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars2[i3] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[i3 % KeyTable.keys.length] ^ s6 + i3));
                        i3++;
                    }
                    return line.substring(line.indexOf(new String(chars2, 0, i3)) + 1).trim();
                }
            }
        }
        return null;
    }

    public static byte[] emptyPayload() {
        return new byte[0];
    }

    public static HashSet buildHashSetTwo() {
        HashSet<ByteKey> set = new HashSet<>();
        byte[] bytes = emptyBytesFour();
        set.add(new ByteKey(bytes));
        int len = KeyProviderB.getSeedValue() ^ 0x362dcdc5;
        byte[] rawBytes = new byte[len];
        byte[] bytes2 = emptyBytesFive();
        set.add(new ByteKey(bytes2));
        byte[] bytes3 = emptyPayload();
        set.add(new ByteKey(bytes3));
        return set;
    }

    public static void runChecks() {
        try {
            if (FeatureUtil.canUseFeature()) {
                return;
            }
            JsonStorage storager = new JsonStorage();
            int seed = KeyProviderC.getSeedValue();
            int i = ~seed & 0x36505507 | 0xc9afaaf8 & seed;
            int seed1 = KeyProviderD.getSeedValue();
            short s = (short) ((~i | ~seed1) & (seed1 | i));
            int seed2 = KeyProviderD.getSeedValue();
            short s1 = (short) (~seed2 & 0x4feb | ~0x4feb & seed2);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i2 = i1 * s1;
                chars[i1] = codec.encode(code - (~i2 & s | ~s & i2));
                i1++;
            }
            Class<?> cls1 = Class.forName(new String(chars, 0, i1));
            Class[] params1 = new Class[2];
            params1[0] = int.class;
            int seed3 = RandomSource.getSeedValue();
            params1[1] = Class.forName(StringDecoder.decodeWithKey("", (short) (~seed3 & ~0x25a2 | 0x25a2 & seed3),
                    (short) (RandomSource.getSeedValue() ^ 0xffff8588)));
            Object[] args1 = {0, storager};
            Method method1 = cls1.getDeclaredMethod(KeyTable.decodeWithKey("", (short) (KeyProviderC.getSeedValue() ^ 0xcdb)), params1);
            Object reflectedResult1;
            try {
                method1.setAccessible(true);
                reflectedResult1 = method1.invoke(null, args1);
            } catch (InvocationTargetException e1) {
                throw e1.getCause();
            }
            InvocationTargetException e;
            l1: {
                Exception e1;
                if (-1 - (-1 - ((Integer) reflectedResult1).intValue() | 0xfffffffb) > 0) {
                    int seed4 = KeyProviderC.getSeedValue();
                    String fieldName = ReflectionUtil2.decodeString("", (short) ((~seed4 | 0xffffaab5) & (seed4 | 0x554a)));
                    int seed5 = KeyProviderC.getSeedValue();
                    short s3 = (short) ((~seed5 | 0xffffd0aa) & (seed5 | 0x2f55));
                    int seed6 = KeyProviderC.getSeedValue();
                    short s4 = (short) ((~seed6 | 0xfffff006) & (seed6 | 0xff9));
                    int[] chars1 = new int[2];
                    CodePointReader reader1 = new CodePointReader("");
                    int i2 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        short s5 = KeyTable.keys[i2 % KeyTable.keys.length];
                        int i3 = (s3 & s3) + (s3 | s3);
                        int i4 = i2 * s4;
                        int i5 = (i3 & i4) + (i3 | i4);
                        chars1[i2] = codec.encode((~s5 & i5 | ~i5 & s5) + code);
                        i2++;
                    }
                    String methodName = new String(chars1, 0, i2);
                    Method method2;
                    int i3;
                    l2: {
                        Class activityClass;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            activityClass = Class.forName(fieldName);
                            try {
                                method2 = activityClass.getDeclaredMethod(methodName);
                                i3 = 0;
                                break l2;
                            } catch (NoSuchMethodException e2) {}
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                        short s6 = (short) (KeyProviderC.getSeedValue() ^ 0x420);
                        int seed7 = KeyProviderC.getSeedValue();
                        String s7 = TypeDecoder.decodeString("", s6,
                                (short) (~seed7 & 0x51c9 | ~0x51c9 & seed7));
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            method2 = activityClass.getDeclaredMethod(methodName, Class.forName(s7));
                            i3 = 1;
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                    }
                    Object[] args2;
                    try {
                        if (i3 == 0) {
                            method2.invoke(null);
                            return;
                        }
                        args2 = new Object[1];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    int seed7 = KeyProviderA.getSeedValue();
                    short s6 = (short) (~seed7 & ~0x3cb7 | 0x3cb7 & seed7);
                    int[] chars2 = new int[20];
                    CodePointReader reader2 = new CodePointReader("");
                    int i4 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        chars2[i4] = codec.encode(codec.decode(codePoint) - ((s6 & s6) + (s6 | s6) + s6 + i4));
                        i4 = (i4 | 1) + (i4 & 1);
                    }
                    String s7 = new String(chars2, 0, i4);
                    Class c1;
                    Class[] params2;
                    Object[] args3;
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        c1 = Class.forName(s7);
                        params2 = new Class[0];
                        args3 = new Object[0];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    int seed8 = RandomSource.getSeedValue();
                    int seed9 = RandomSource.getSeedValue();
                    String s8 = StringDecoder.decodeWithShift("", (short) (~seed8 & ~0x76af | 0x76af & seed8),
                            (short) (~seed9 & ~0x22bc | 0x22bc & seed9));
                    try {
                        Method method3 = c1.getDeclaredMethod(s8, params2);
                        Object o1;
                        try {
                            method3.setAccessible(true);
                            o1 = method3.invoke(null, args3);
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                        args2[0] = (Context) o1;
                        method2.invoke(null, args2);
                        return;
                    } catch (InvocationTargetException e2) {
                        e = e2;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                } else {
                    int seed4 = KeyProviderD.getSeedValue();
                    String fieldName = StringDecoder.decodeWithOffset("",
                            (short) ((~seed4 | 0xffffed38) & (seed4 | 0x12c7)));
                    int seed5 = RandomSource.getSeedValue();
                    String methodName = KeyTable.decodeWithSeed("", (short) (~seed5 & ~0x2b7d | 0x2b7d & seed5));
                    Method method2;
                    int i2;
                    l3: {
                        Class activityClass;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            activityClass = Class.forName(fieldName);
                            try {
                                method2 = activityClass.getDeclaredMethod(methodName);
                                i2 = 0;
                                break l3;
                            } catch (NoSuchMethodException e2) {}
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                        int seed6 = KeyProviderB.getSeedValue();
                        int seed7 = KeyProviderB.getSeedValue();
                        String s4 = PatternMatrix.decodeString("",
                                (short) ((~seed6 | 0x77a6) & (seed6 | 0xffff8859)), (short) (~seed7 & ~0x4ccd | 0x4ccd & seed7));
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            method2 = activityClass.getDeclaredMethod(methodName, Class.forName(s4));
                            i2 = 1;
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                    }
                    Object[] args2;
                    try {
                        if (i2 == 0) {
                            method2.invoke(null);
                            return;
                        }
                        args2 = new Object[1];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    short s4 = (short) (PcgRandom.getSeedValue() ^ 0xffffbf8d);
                    int[] chars1 = new int[20];
                    CodePointReader reader1 = new CodePointReader("");
                    int i3 = 0;
                    while (reader1.hasNext()) {
                        int codePoint = reader1.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i4 = (s4 & i3) + (s4 | i3);
                        chars1[i3] = codec.encode((i4 & code) + (code | i4));
                        i3++;
                    }
                    String s5 = new String(chars1, 0, i3);
                    Class c1;
                    Class[] params2;
                    Object[] args3;
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        c1 = Class.forName(s5);
                        params2 = new Class[0];
                        args3 = new Object[0];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    int seed6 = KeyProviderB.getSeedValue();
                    String s6 = KeyTable.decodeWithIndex("", (short) (~seed6 & ~0x54d4 | 0x54d4 & seed6));
                    try {
                        Method method3 = c1.getDeclaredMethod(s6, params2);
                        Object o1;
                        try {
                            method3.setAccessible(true);
                            o1 = method3.invoke(null, args3);
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                        args2[0] = (Context) o1;
                        method2.invoke(null, args2);
                        return;
                    } catch (InvocationTargetException e2) {
                        e = e2;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                }
            }
            ErrorReporter.report(e.getTargetException());
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static byte[] emptyBytesTwo() {
        return new byte[0];
    }

    public static byte[] emptyBytesThree() {
        return new byte[0];
    }

    public static int getMaskValue() {
        int seed = KeyProviderD.getSeedValue();
        return (~seed | 0xbf438623) & (0x40bc79dc | seed);
    }

    public static byte[] emptyBytesFour() {
        return new byte[0];
    }

    public static byte[] emptyBytesFive() {
        return new byte[0];
    }

    private static int checkFile(File file, int[][] r, ByteKey[] hashes, int flags, JsonStorage storager) {
        try (BufferedRandomAccessFile raf = new BufferedRandomAccessFile(file)) {
            if (!SignatureScanner.scan(raf, hashes, r, raf.length()).isEmpty()) {
                flags |= (0x0040 | 0x0004 | 0x0001);
                int seed = RandomSource.getSeedValue();
                short s = (short) (~seed & ~0x2387 | 0x2387 & seed);
                short s1 = (short) (RandomSource.getSeedValue() ^ 0xffffbcb6);
                int[] chars1 = new int[20];
                CodePointReader reader = new CodePointReader("");
                int i1 = 0;
                while (true) {
                    boolean hasNext = reader.hasNext();
                    int i2 = 1;
                    if (!hasNext) {
                        break;
                    }
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    short s2 = KeyTable.keys[i1 % KeyTable.keys.length];
                    int i3 = s + s;
                    int i4 = i1 * s1;
                    while (i4 != 0) {
                        int i5 = i3 ^ i4;
                        i4 = (i3 & i4) << 1;
                        i3 = i5;
                    }
                    int i5 = s2 ^ i3;
                    chars1[i1] = codec.encode((i5 & code) + (code | i5));
                    while (i2 != 0) {
                        int i6 = i1 ^ i2;
                        i2 = (i1 & i2) << 1;
                        i1 = i6;
                    }
                }
                String s2 = new String(chars1, 0, i1);
                int seed1 = KeyVault.getSeedValue();
                int seed2 = KeyVault.getSeedValue();
                String s3 = TypeDecoder.decodeString("", (short) (~seed1 & 0x4b0f | ~0x4b0f & seed1),
                        (short) ((~seed2 | 0xfffff4cb) & (seed2 | 0xb34)));
                Object o = null;
                try {
                    Field declaredField = Class.forName(s2).getDeclaredField(s3);
                    declaredField.setAccessible(true);
                    o = declaredField.get(null);
                } catch (Throwable e) {}
                JsonPropertyHolder module = storager.getEntry((StorageKey) o);
                int seed3 = SeedProvider.getSeedValue();
                short s4 = (short) (~seed3 & 0x788f | ~0x788f & seed3);
                int[] chars2 = new int[20];
                CodePointReader reader1 = new CodePointReader("");
                int i2 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i3 = (s4 & s4) + (s4 | s4);
                    int i4 = s4;
                    while (i4 != 0) {
                        int i5 = i3 ^ i4;
                        i4 = (i3 & i4) << 1;
                        i3 = i5;
                    }
                    int i5 = i2;
                    while (i5 != 0) {
                        int i6 = i3 ^ i5;
                        i5 = (i3 & i5) << 1;
                        i3 = i6;
                    }
                    chars2[i2] = codec.encode(code - i3);
                    i2 = (i2 | 1) + (i2 & 1);
                }
                String s5 = new String(chars2, 0, i2);
                int seed4 = SeedProvider.getSeedValue();
                int seed5 = SeedProvider.getSeedValue();
                String s6 = StringDecoder.decodeWithShift("", (short) (~seed4 & 0xb7c | ~0xb7c & seed4),
                        (short) (~seed5 & 0x305c | ~0x305c & seed5));
                Object o1 = null;
                try {
                    Field declaredField = Class.forName(s5).getDeclaredField(s6);
                    declaredField.setAccessible(true);
                    o1 = declaredField.get(null);
                } catch (Throwable e) {}
                module.putArray((StorageKey) o1, null);
            }
        } catch (Throwable e) {

        }

        return flags;
    }

    public static byte[] emptyBytesSix() {
        return new byte[0];
    }

    public static void start() throws Exception {
        TaskRunner.processPending();
        runChecks();
    }

    public static byte[] emptyBytesSeven() {
        return new byte[0];
    }

    public static int checkMounts(int flags, JsonStorage storager) {
        String mounts = readMountEntry();
        if (mounts != null) {
            StringBuilder builder = new StringBuilder();
            short s1 = (short) (RandomSource.getSeedValue() ^ 0xffffdadd);
            int seed = RandomSource.getSeedValue();
            short s2 = (short) ((~seed | 0x36fd) & (seed | 0xffffc902));
            int[] chars = new int[6];
            CodePointReader reader = new CodePointReader("");
            int i1 = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i2 = s1 + i1;
                while (code != 0) {
                    int i3 = i2 ^ code;
                    code = (code & i2) << 1;
                    i2 = i3;
                }
                chars[i1] = codec.encode((i2 & s2) + (i2 | s2));
                i1 = (i1 | 1) + (i1 & 1);
            }
            StringBuilder builder1 = builder.append(new String(chars, 0, i1)).append(mounts);
            int seed1 = PcgRandom.getSeedValue();
            int i2 = ~seed1 & 0x329673f7 | 0xcd698c08 & seed1;
            int seed2 = KeyProviderA.getSeedValue();
            short s3 = (short) (i2 & ~seed2 | ~i2 & seed2);
            int[] chars1 = new int[7];
            CodePointReader reader1 = new CodePointReader("");
            int i3 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i4 = s3;
                int i5 = i3;
                while (i5 != 0) {
                    int i6 = i4 ^ i5;
                    i5 = (i5 & i4) << 1;
                    i4 = i6;
                }
                chars1[i3] = codec.encode((i4 & code) + (code | i4));
                i3 = (i3 | 1) + (i3 & 1);
            }
            String[] lines = ReflectionUtil3.readLines(builder1.append(new String(chars1, 0, i3)).toString());
            if (lines != null) {
                for (String line : lines) {
                    String s5 = line.toLowerCase();
                    int i4 = KeyProviderB.getSeedValue() ^ 0xc9d229f2;
                    int seed3 = PcgRandom.getSeedValue();
                    if (s5.contains(KeyTable.decodeWithIndex("", (short) (i4 & ~seed3 | ~i4 & seed3)))) {
                        int seed4 = KeyProviderC.getSeedValue();
                        String key = line.split(ReflectUtil.decodeString("", (short) ((~seed4 | 0xffffb07e) & (seed4 | 0x4f81))))[1].trim();
                        String s7 = key.toLowerCase();
                        int seed5 = KeyProviderC.getSeedValue();
                        short s8 = (short) ((~seed5 | 0xffffb255) & (seed5 | 0x4daa));
                        int[] chars2 = new int[6];
                        CodePointReader reader2 = new CodePointReader("");
                        int i5 = 0;
                        while (reader2.hasNext()) {
                            int codePoint = reader2.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            chars2[i5] = codec.encode(codec.decode(codePoint) - ((~i5 | ~s8) & (s8 | i5)));
                            i5 = (i5 & 1) + (i5 | 1);
                        }
                        if (!s7.contains(new String(chars2, 0, i5))) {
                            String s9 = key.toLowerCase();
                            int i6 = KeyProviderD.getSeedValue() ^ 0x40bc38d9;
                            int seed6 = SeedProvider.getSeedValue();
                            short s10 = (short) ((~i6 | ~seed6) & (seed6 | i6));
                            int seed7 = SeedProvider.getSeedValue();
                            short s11 = (short) ((~seed7 | 0xfffff4a1) & (seed7 | 0xb5e));
                            int[] chars3 = new int[4];
                            CodePointReader reader3 = new CodePointReader("");
                            int i7 = 0;
                            while (reader3.hasNext()) {
                                int codePoint = reader3.next();
                                CharCodec codec = CharCodec.of(codePoint);
                                chars3[i7] = codec.encode(codec.decode(codePoint) - (s10 + i7) - s11);
                                int i8 = 1;
                                while (i8 != 0) {
                                    int i9 = i7 ^ i8;
                                    i8 = (i7 & i8) << 1;
                                    i7 = i9;
                                }
                            }
                            if (!s9.contains(new String(chars3, 0, i7))) {
                                flags = 0x00000024 | flags;
                                int i8 = SeedProvider.getSeedValue() ^ 0xc5ef33c;
                                int seed8 = KeyProviderA.getSeedValue();
                                int seed9 = KeyProviderA.getSeedValue();
                                short s12 = (short) (i8 & ~seed9 | ~i8 & seed9);
                                short s13 = (short) ((~seed8 & 0x256c4719 | 0xda93b8e6 & seed8) ^ KeyProviderA.getSeedValue());
                                int[] chars4 = new int[20];
                                CodePointReader reader4 = new CodePointReader("");
                                int i9 = 0;
                                while (reader4.hasNext()) {
                                    int codePoint = reader4.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    int i10 = codec.decode(codePoint) - (s12 + i9);
                                    int i11 = s13;
                                    while (i11 != 0) {
                                        int i12 = i10 ^ i11;
                                        i11 = (i10 & i11) << 1;
                                        i10 = i12;
                                    }
                                    chars4[i9] = codec.encode(i10);
                                    int i12 = 1;
                                    while (i12 != 0) {
                                        int i13 = i9 ^ i12;
                                        i12 = (i9 & i12) << 1;
                                        i9 = i13;
                                    }
                                }
                                String s14 = new String(chars4, 0, i9);
                                int seed10 = KeyVault.getSeedValue();
                                short s15 = (short) ((~seed10 | 0xfffffb15) & (seed10 | 0x4ea));
                                int[] chars5 = new int[2];
                                CodePointReader reader5 = new CodePointReader("");
                                int i10 = 0;
                                while (reader5.hasNext()) {
                                    int codePoint = reader5.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    chars5[i10] = codec.encode(codec.decode(codePoint) - (KeyTable.keys[i10 % KeyTable.keys.length] ^ s15 + i10));
                                    i10 = (i10 | 1) + (i10 & 1);
                                }
                                String s16 = new String(chars5, 0, i10);
                                Object o = null;
                                try {
                                    Field declaredField = Class.forName(s14).getDeclaredField(s16);
                                    declaredField.setAccessible(true);
                                    o = declaredField.get(null);
                                } catch (Throwable e) {}
                                JsonPropertyHolder module = storager.getEntry((StorageKey) o);
                                short s17 = (short) (SeedProvider.getSeedValue() ^ 0x54b8);
                                int seed11 = SeedProvider.getSeedValue();
                                String s18 = TextDecoder.decode("", s17,
                                        (short) (~seed11 & 0x4e4e | ~0x4e4e & seed11));
                                int seed12 = RandomSource.getSeedValue();
                                short s19 = (short) (~seed12 & ~0x52e7 | 0x52e7 & seed12);
                                short s20 = (short) (RandomSource.getSeedValue() ^ 0xffffcaff);
                                int[] chars6 = new int[2];
                                CodePointReader reader6 = new CodePointReader("");
                                int i11 = 0;
                                while (reader6.hasNext()) {
                                    int codePoint = reader6.next();
                                    CharCodec codec = CharCodec.of(codePoint);
                                    int code = codec.decode(codePoint);
                                    int i12 = s19 + i11;
                                    while (code != 0) {
                                        int i13 = i12 ^ code;
                                        code = (code & i12) << 1;
                                        i12 = i13;
                                    }
                                    chars6[i11] = codec.encode(i12 - s20);
                                    int i13 = 1;
                                    while (i13 != 0) {
                                        int i14 = i11 ^ i13;
                                        i13 = (i11 & i13) << 1;
                                        i11 = i14;
                                    }
                                }
                                String s21 = new String(chars6, 0, i11);
                                Object o1 = null;
                                try {
                                    Field declaredField = Class.forName(s18).getDeclaredField(s21);
                                    declaredField.setAccessible(true);
                                    o1 = declaredField.get(null);
                                } catch (Throwable e) {}
                                module.putArray((StorageKey) o1, null);
                                break;
                            }
                        }
                    }
                }
            }
        }
        flags = 0x00000002 | flags;
        return flags;
    }

    private static boolean containsKeyword(String text2) {
        String[] lines = ReflectionUtil3.readLines(text2);
        if (lines != null && lines.length >= 1) {
            short s1 = (short) (RandomSource.getSeedValue() ^ 0xffffd5d5);
            int seed = RandomSource.getSeedValue();
            short s2 = (short) (~seed & ~0x89e | 0x89e & seed);
            int[] chars = new int[20];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s3 = KeyTable.keys[i % KeyTable.keys.length];
                int i1 = s1 + s1;
                int i2 = i * s2;
                int i3 = (i1 & i2) + (i1 | i2);
                chars[i] = codec.encode((~s3 & i3 | ~i3 & s3) + code);
                i++;
            }
            String s3 = new String(chars, 0, i);
            int seed1 = KeyProviderD.getSeedValue();
            int i1 = ~seed1 & 0x40bc4823 | 0xbf43b7dc & seed1;
            short s4 = (short) (SeedProvider.getSeedValue() ^ 0x2b30);
            int seed2 = SeedProvider.getSeedValue();
            short s5 = (short) ((~i1 | ~seed2) & (seed2 | i1));
            int[] chars1 = new int[2];
            CodePointReader reader1 = new CodePointReader("");
            int i2 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                short s6 = KeyTable.keys[i2 % KeyTable.keys.length];
                int i3 = i2 * s5;
                int i4 = s4;
                while (i4 != 0) {
                    int i5 = i3 ^ i4;
                    i4 = (i3 & i4) << 1;
                    i3 = i5;
                }
                chars1[i2] = codec.encode(code - (s6 ^ i3));
                int i5 = 1;
                while (i5 != 0) {
                    int i6 = i2 ^ i5;
                    i5 = (i2 & i5) << 1;
                    i2 = i6;
                }
            }
            String s6 = new String(chars1, 0, i2);
            Object o = null;
            try {
                Field declaredField = Class.forName(s3).getDeclaredField(s6);
                declaredField.setAccessible(true);
                o = declaredField.get(null);
            } catch (Throwable e) {}
            String[] keywords = (String[]) o;
            int length = keywords.length;
            for (int i3 = 0; i3 < length; i3 = (i3 | 1) + (i3 & 1)) {
                String p = keywords[i3];
                if (matchesPattern(lines[0].toLowerCase(), p)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static HashSet newHashSet() {
        return new HashSet();
    }

    public static int scanDirectory(int flags, JsonStorage storager) {
        List<String> filePaths = new ArrayList<>(0x000001F4);
        int seed = KeyProviderB.getSeedValue();
        short s = (short) (~seed & ~0x4681 | 0x4681 & seed);
        int seed1 = KeyProviderB.getSeedValue();
        short s1 = (short) (~seed1 & ~0xa71 | 0xa71 & seed1);
        int[] chars = new int[15];
        CodePointReader reader = new CodePointReader("");
        int i1 = 0;
        while (true) {
            boolean hasNext = reader.hasNext();
            int i2 = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            chars[i1] = codec.encode(s + i1 + codec.decode(codePoint) - s1);
            while (i2 != 0) {
                int i3 = i1 ^ i2;
                i2 = (i1 & i2) << 1;
                i1 = i3;
            }
        }
        File f = new File(new String(chars, 0, i1));
        try (Reader fileReader = new FileReader(f);
             BufferedReader bufferedReader = new BufferedReader(fileReader)) {
            String line;
            while ((line = bufferedReader.readLine()) != null) {
                short s4 = (short) (SeedProvider.getSeedValue() ^ 0xcc4);
                int[] chars1 = new int[3];
                CodePointReader reader1 = new CodePointReader("");
                int i2 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i3 = (s4 & s4) + (s4 | s4);
                    int i4 = i2;
                    while (i4 != 0) {
                        int i5 = i3 ^ i4;
                        i4 = (i3 & i4) << 1;
                        i3 = i5;
                    }
                    chars1[i2] = codec.encode((i3 & code) + (code | i3));
                    i2++;
                }
                if (!line.endsWith(new String(chars1, 0, i2))) {
                    continue;
                }
                if (!line.contains(ReflectionUtil2.decodeString("", (short) (KeyVault.getSeedValue() ^ 0x17b)))) {
                    String s7 = ReflectionHelper.decodeString("", (short) (KeyVault.getSeedValue() ^ 0x7e12),
                            (short) (KeyVault.getSeedValue() ^ 0x3193));
                    if (!line.contains(s7)) {
                        continue;
                    }
                }
                filePaths.add(line);
            }
        } catch (Throwable e) {

        }
        CRC32 crc = new CRC32();
        for (String path : filePaths) {
            String c = path.substring(path.lastIndexOf('/') + 1);
            Exception e;
            ByteKey key;
            try {
                crc.reset();
                crc.update(c.getBytes());
                long originalCrc = crc.getValue();
                int originalCrcInt = (int) originalCrc;
                byte[] crcNew = FeatureUtil.intToBytes(originalCrcInt);
                key = new ByteKey(crcNew);
            } catch (Exception e1) {
                e = e1;
                continue;
            }
            String s5 = TypeDecoder.decodeString("", (short) (RandomSource.getSeedValue() ^ 0xfffff9cd),
                    (short) (RandomSource.getSeedValue() ^ 0xffff9219));
            short s6 = (short) (KeyProviderB.getSeedValue() ^ 0xffffe7f2);
            int[] chars2 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int i2 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                int code = codec.decode(codePoint);
                int i3 = s6 + s6;
                int i4 = s6;
                while (i4 != 0) {
                    int i5 = i3 ^ i4;
                    i4 = (i3 & i4) << 1;
                    i3 = i5;
                }
                chars2[i2] = codec.encode(code - ((i3 & i2) + (i3 | i2)));
                int i5 = 1;
                while (i5 != 0) {
                    int i6 = i2 ^ i5;
                    i5 = (i2 & i5) << 1;
                    i2 = i6;
                }
            }
            String s7 = new String(chars2, 0, i2);
            Object hubField = null;
            try {
                Field declaredField = Class.forName(s5).getDeclaredField(s7);
                declaredField.setAccessible(true);
                hubField = declaredField.get(null);
            } catch (Throwable e1) {}
            try {
                if (!((Set) hubField).contains(key)) {
                    continue;
                }
            } catch (Exception e1) {
                e = e1;
                continue;
            }
            RecordInfo info = new RecordInfo(path);
            if (info.readable && info.writable && info.executable) {
                flags = flags + 516 - (flags & 0x204);
                String s8 = StringDecoder.decodeWithShift("", (short) (SeedProvider.getSeedValue() ^ 0x5ac),
                        (short) (SeedProvider.getSeedValue() ^ 0x537));
                short s9 = (short) (KeyProviderA.getSeedValue() ^ 0xffffb55e);
                int[] chars3 = new int[2];
                CodePointReader reader3 = new CodePointReader("");
                int i3 = 0;
                while (reader3.hasNext()) {
                    int codePoint = reader3.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    short s10 = KeyTable.keys[i3 % KeyTable.keys.length];
                    int i4 = (s9 & s9) + (s9 | s9) + i3;
                    int i5 = ~s10 & i4 | ~i4 & s10;
                    chars3[i3] = codec.encode((i5 & code) + (code | i5));
                    i3 = (i3 | 1) + (i3 & 1);
                }
                String s10 = new String(chars3, 0, i3);
                Object o1 = null;
                try {
                    Field declaredField = Class.forName(s8).getDeclaredField(s10);
                    declaredField.setAccessible(true);
                    o1 = declaredField.get(null);
                } catch (Throwable e1) {}
                JsonPropertyHolder module = storager.getEntry((StorageKey) o1);
                int seed2 = SeedProvider.getSeedValue();
                String s11 = KeyTable.decodeWithSeed("", (short) (~seed2 & 0x24bd | ~0x24bd & seed2));
                int seed3 = KeyProviderC.getSeedValue();
                int seed4 = KeyProviderC.getSeedValue();
                String s12 = PatternMatrix.decodeString("", (short) ((~seed3 | 0xffffc9a1) & (seed3 | 0x365e)),
                        (short) ((~seed4 | 0xffffeab2) & (seed4 | 0x154d)));
                Object o2 = null;
                try {
                    Field declaredField = Class.forName(s11).getDeclaredField(s12);
                    declaredField.setAccessible(true);
                    o2 = declaredField.get(null);
                } catch (Throwable e1) {}
                module.putArray((StorageKey) o2, null);
            }
        }
        flags = flags + 2 - (flags & 2);
        return flags;
    }

    public static int scanEnvironmentDirect(int flags, JsonStorage storager) {
        int seed = SeedProvider.getSeedValue();
        int i1 = (~seed | 0xc5eaf62) & (0xf3a1509d | seed);
        int seed1 = KeyProviderC.getSeedValue();
        int seed2 = KeyProviderC.getSeedValue();
        String s = ReflectionUtil3.decodeString("", (short) (~seed1 & 0x3700 | ~0x3700 & seed1),
                (short) ((~i1 | ~seed2) & (seed2 | i1)));
        int seed3 = RandomSource.getSeedValue();
        String s1 = ReflectionUtil2.decodeWithKey("", (short) ((~seed3 | 0x991e9bb6) & (0x66e16449 | seed3) ^ KeyProviderB.getSeedValue()));
        Object o = null;
        try {
            Field declaredField = Class.forName(s).getDeclaredField(s1);
            declaredField.setAccessible(true);
            o = declaredField.get(null);
        } catch (Throwable e) {}
        synchronized (o) {
            try {
                int seed4 = SeedProvider.getSeedValue();
                short s2 = (short) ((~seed4 | 0xffff8710) & (seed4 | 0x78ef));
                short s3 = (short) (SeedProvider.getSeedValue() ^ 0x5633);
                int[] chars = new int[20];
                CodePointReader reader = new CodePointReader("");
                int i2 = 0;
                while (reader.hasNext()) {
                    int codePoint = reader.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i3 = i2 * s3;
                    chars[i2] = codec.encode(code - (~i3 & s2 | ~s2 & i3));
                    i2 = (i2 | 1) + (i2 & 1);
                }
                Class<?> c = Class.forName(new String(chars, 0, i2));
                Class[] params = new Class[0];
                Object[] args = new Object[0];
                short s4 = (short) (KeyProviderC.getSeedValue() ^ 0x7b2b);
                short s5 = (short) (KeyProviderC.getSeedValue() ^ 0x2a7c);
                int[] chars1 = new int[2];
                CodePointReader reader1 = new CodePointReader("");
                int i3 = 0;
                while (reader1.hasNext()) {
                    int codePoint = reader1.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i4 = (s4 & i3) + (s4 | i3);
                    while (code != 0) {
                        int i5 = i4 ^ code;
                        code = (i4 & code) << 1;
                        i4 = i5;
                    }
                    chars1[i3] = codec.encode(i4 - s5);
                    int i5 = 1;
                    while (i5 != 0) {
                        int i6 = i3 ^ i5;
                        i5 = (i5 & i3) << 1;
                        i3 = i6;
                    }
                }
                Method declaredMethod = c.getDeclaredMethod(new String(chars1, 0, i3), params);
                Object result;
                try {
                    declaredMethod.setAccessible(true);
                    result = declaredMethod.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                l1: {
                    if (((Long) result).longValue() != 0L) {
                        int seed5 = PcgRandom.getSeedValue();
                        short s6 = (short) ((~seed5 | 0x38dc) & (seed5 | 0xffffc723));
                        int[] chars2 = new int[20];
                        CodePointReader reader2 = new CodePointReader("");
                        int i4 = 0;
                        while (reader2.hasNext()) {
                            int codePoint = reader2.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int code = codec.decode(codePoint);
                            int i5 = s6;
                            int i6 = i5;
                            while (i5 != 0) {
                                int i7 = i6 ^ i5;
                                i5 = (i5 & i6) << 1;
                                i6 = i7;
                            }
                            chars2[i4] = codec.encode(i6 + i4 + code);
                            int i7 = 1;
                            while (i7 != 0) {
                                int i8 = i4 ^ i7;
                                i7 = (i4 & i7) << 1;
                                i4 = i8;
                            }
                        }
                        Class<?> c1 = Class.forName(new String(chars2, 0, i4));
                        Class[] params1 = new Class[0];
                        Object[] args1 = new Object[0];
                        short s7 = (short) (PcgRandom.getSeedValue() ^ 0xffff9d9b);
                        int[] chars3 = new int[2];
                        CodePointReader reader3 = new CodePointReader("");
                        int i5 = 0;
                        while (reader3.hasNext()) {
                            int codePoint = reader3.next();
                            CharCodec codec = CharCodec.of(codePoint);
                            int code = codec.decode(codePoint);
                            int i6 = ~i5 & s7 | ~s7 & i5;
                            chars3[i5] = codec.encode((i6 & code) + (i6 | code));
                            i5 = (i5 & 1) + (i5 | 1);
                        }
                        Method declaredMethod1 = c1.getDeclaredMethod(new String(chars3, 0, i5), params1);
                        Object result1;
                        try {
                            declaredMethod1.setAccessible(true);
                            result1 = declaredMethod1.invoke(null, args1);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (((Long) result1).longValue() != 0L) {
                            break l1;
                        }
                    }
                    int seed5 = KeyProviderC.getSeedValue();
                    short s6 = (short) ((~seed5 | 0xffffe32d) & (seed5 | 0x1cd2));
                    int seed6 = KeyProviderC.getSeedValue();
                    short s7 = (short) (~seed6 & 0x462d | ~0x462d & seed6);
                    int[] chars2 = new int[20];
                    CodePointReader reader2 = new CodePointReader("");
                    int i4 = 0;
                    while (reader2.hasNext()) {
                        int codePoint = reader2.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        short s8 = KeyTable.keys[i4 % KeyTable.keys.length];
                        int i5 = s6;
                        int i6 = i5;
                        while (i5 != 0) {
                            int i7 = i6 ^ i5;
                            i5 = (i5 & i6) << 1;
                            i6 = i7;
                        }
                        int i7 = i4 * s7;
                        int i8 = (i6 & i7) + (i7 | i6);
                        int i9 = (~s8 | ~i8) & (s8 | i8);
                        chars2[i4] = codec.encode((i9 & code) + (code | i9));
                        i4++;
                    }
                    Class<?> c1 = Class.forName(new String(chars2, 0, i4));
                    Class[] params1 = new Class[0];
                    Object[] args1 = new Object[0];
                    short s8 = (short) (KeyProviderD.getSeedValue() ^ 0x712f);
                    int seed7 = KeyProviderD.getSeedValue();
                    Method declaredMethod1 = c1.getDeclaredMethod(TypeDecoder.decodeString("", s8,
                            (short) (~seed7 & 0x6f30 | ~0x6f30 & seed7)), params1);
                    Object result1;
                    try {
                        declaredMethod1.setAccessible(true);
                        result1 = declaredMethod1.invoke(null, args1);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (!(Boolean) result1) {
                        return flags;
                    }
                }
                int seed5 = PcgRandom.getSeedValue();
                Class<?> c1 = Class.forName(KeyTable.decodeWithOffset("", (short) (~seed5 & ~0x2b13 | 0x2b13 & seed5)));
                Class[] params1 = new Class[0];
                Object[] args1 = new Object[0];
                short s6 = (short) (RandomSource.getSeedValue() ^ 0xffffd065);
                int seed6 = RandomSource.getSeedValue();
                short s7 = (short) (~seed6 & ~0x15be | 0x15be & seed6);
                int[] chars2 = new int[2];
                CodePointReader reader2 = new CodePointReader("");
                int i4 = 0;
                while (reader2.hasNext()) {
                    int codePoint = reader2.next();
                    CharCodec codec = CharCodec.of(codePoint);
                    int code = codec.decode(codePoint);
                    int i5 = i4 * s7;
                    chars2[i4] = codec.encode(((i5 | s6) & (~s6 | ~i5)) + code);
                    i4 = (i4 | 1) + (i4 & 1);
                }
                Method declaredMethod1 = c1.getDeclaredMethod(new String(chars2, 0, i4), params1);
                Object value;
                try {
                    declaredMethod1.setAccessible(true);
                    value = declaredMethod1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((Boolean) value) {
                    int seed7 = PcgRandom.getSeedValue();
                    String s8 = StringDecoder.decodeWithOffset("",
                            (short) ((~seed7 | 0x6e11) & (seed7 | 0xffff91ee)));
                    short s9 = (short) (KeyProviderD.getSeedValue() ^ 0x6972);
                    int[] chars3 = new int[2];
                    CodePointReader reader3 = new CodePointReader("");
                    int i5 = 0;
                    while (reader3.hasNext()) {
                        int codePoint = reader3.next();
                        CharCodec codec = CharCodec.of(codePoint);
                        int code = codec.decode(codePoint);
                        int i6 = i5;
                        int i7 = s9;
                        while (i6 != 0) {
                            int i8 = i7 ^ i6;
                            i6 = (i6 & i7) << 1;
                            i7 = i8;
                        }
                        chars3[i5] = codec.encode(code - i7);
                        i5++;
                    }
                    String s10 = new String(chars3, 0, i5);
                    Object hubField = null;
                    l2: {
                        Field declaredField;
                        try {
                            declaredField = Class.forName(s8).getDeclaredField(s10);
                            declaredField.setAccessible(true);
                            hubField = null;
                        } catch (Throwable e) {
                            break l2;
                        }
                        try {
                            hubField = declaredField.get(null);
                        } catch (Throwable e) {}
                    }
                    storager.getEntry((StorageKey) hubField);
                    flags |= 0x00000104;
                }
            } catch (Throwable e) {}
            return flags | 2;
        }
    }

    public static int[] emptyIntArray() {
        return new int[0];
    }

    public static int checkDebugger(int flags, JsonStorage storager) {
        ByteKey[] prefixes = new ByteKey[0x00000002];
        int i1 = SeedProvider.getSeedValue() ^ 0xf3a11f10;
        int seed = SeedProvider.getSeedValue();
        short s = (short) (i1 & ~seed | ~i1 & seed);
        int[] chars = new int[17];
        CodePointReader reader = new CodePointReader("");
        int i2 = 0;
        while (true) {
            boolean hasNext = reader.hasNext();
            int i3 = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = reader.next();
            CharCodec codec = CharCodec.of(codePoint);
            int code = codec.decode(codePoint);
            short s1 = KeyTable.keys[i2 % KeyTable.keys.length];
            int i4 = s;
            int i5 = i4;
            while (i4 != 0) {
                int i6 = i5 ^ i4;
                i4 = (i4 & i5) << 1;
                i5 = i6;
            }
            int i6 = i5 + i2;
            chars[i2] = codec.encode(((~s1 | ~i6) & (s1 | i6)) + code);
            while (i3 != 0) {
                int i7 = i2 ^ i3;
                i3 = (i2 & i3) << 1;
                i2 = i7;
            }
        }
        prefixes[0x00000000] = new ByteKey(new String(chars, 0, i2).getBytes());
        int seed1 = RandomSource.getSeedValue();
        prefixes[0x00000001] = new ByteKey(KeyTable.decodeWithSeed("",
                (short) ((~seed1 | 0x186a) & (seed1 | 0xffffe795))).getBytes());
        int seed2 = KeyVault.getSeedValue();
        int i3 = ~seed2 & 0xb84ba936 | 0x47b456c9 & seed2;
        int seed3 = KeyProviderA.getSeedValue();
        int seed4 = KeyProviderA.getSeedValue();
        String s1 = PatternMatrix.decodeString("", (short) ((~seed3 | 0x3464) & (seed3 | 0xffffcb9b)),
                (short) (i3 & ~seed4 | ~i3 & seed4));
        int i4 = PcgRandom.getSeedValue() ^ 0x32966617;
        int seed5 = KeyProviderA.getSeedValue();
        String s2 = KeyTable.decodeWithMask("", (short) ((~i4 | ~seed5) & (seed5 | i4)));
        Object hubField = null;
        try {
            Field declaredField = Class.forName(s1).getDeclaredField(s2);
            declaredField.setAccessible(true);
            hubField = declaredField.get(null);
        } catch (Throwable e) {}
        if (SignatureScanner.indexOfAny(prefixes, (Set) hubField) != -1) {
            flags |= (0x00000008 | 0x00000004);
            String s3 = KeyTable.decodeWithIndex("", (short) (KeyProviderB.getSeedValue() ^ 0xffffdf48));
            String s4 = ReflectUtil.decodeString("", (short) (PcgRandom.getSeedValue() ^ 0xffffe94e));
            Object o1 = null;
            try {
                Field declaredField = Class.forName(s3).getDeclaredField(s4);
                declaredField.setAccessible(true);
                o1 = declaredField.get(null);
            } catch (Throwable e) {}
            JsonPropertyHolder module = storager.getEntry((StorageKey) o1);
            short s5 = (short) (PcgRandom.getSeedValue() ^ 0xffffaa53);
            int[] chars1 = new int[20];
            CodePointReader reader1 = new CodePointReader("");
            int i5 = 0;
            while (reader1.hasNext()) {
                int codePoint = reader1.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars1[i5] = codec.encode(codec.decode(codePoint) - ((s5 | i5) & (~s5 | ~i5)));
                i5++;
            }
            String s6 = new String(chars1, 0, i5);
            int seed6 = SeedProvider.getSeedValue();
            short s7 = (short) ((~seed6 | 0xffffc477) & (seed6 | 0x3b88));
            int seed7 = SeedProvider.getSeedValue();
            short s8 = (short) ((~seed7 | 0xffffc9c9) & (seed7 | 0x3636));
            int[] chars2 = new int[2];
            CodePointReader reader2 = new CodePointReader("");
            int i6 = 0;
            while (reader2.hasNext()) {
                int codePoint = reader2.next();
                CharCodec codec = CharCodec.of(codePoint);
                chars2[i6] = codec.encode(codec.decode(codePoint) - ((s7 & i6) + (s7 | i6)) - s8);
                int i7 = 1;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i6 & i7) << 1;
                    i6 = i8;
                }
            }
            String s9 = new String(chars2, 0, i6);
            Object o2 = null;
            try {
                Field declaredField = Class.forName(s6).getDeclaredField(s9);
                declaredField.setAccessible(true);
                o2 = declaredField.get(null);
            } catch (Throwable e) {}
            module.putArray((StorageKey) o2, null);
        }
        return flags | 0x00000002;
    }

    public static boolean matchesPattern(String fragment, String pattern) {
        int seed = KeyProviderB.getSeedValue();
        String prefix = KeyTable.decodeWithOffset("", (short) (~seed & ~0x18d2 | 0x18d2 & seed));
        int i = KeyVault.getSeedValue() ^ 0xb84bac62;
        int i1 = RandomSource.getSeedValue() ^ 0x66e137be;
        short s3 = (short) (i ^ PcgRandom.getSeedValue());
        int seed1 = PcgRandom.getSeedValue();
        String regex = prefix + pattern + StringDecoder.decodeWithShift("", s3, (short) (i1 & ~seed1 | ~i1 & seed1));
        Pattern p = Pattern.compile(regex);
        return p.matcher(fragment).matches();
    }

    // Throws any throwable without declaring it as checked.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
