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

public class RootDetector2 extends FieldInjector {
    public static Set<ByteKey> blockedSignatures;
    public static byte[] payloadBytes;
    public static Set<ByteKey> trustedSignatures;
    public static ByteKey[] signatureKeys;
    private static List<Class<?>> classCache;
    public static Set<ByteKey> knownSignatures;
    public static final String[] suspiciousNames = null;
    public static int storedSeed;
    private static final Object lock = null;
    public static int[] scanTargets;
    public static int storedFlag;

    // Fills the static fields through reflective calls.
    static {
        try {
            int key = KeyProviderB.nextValue();
            short s = (short) ((~key | 0x4e0f) & (key | 0xffffb1f0));
            int key1 = KeyProviderB.nextValue();
            short s1 = (short) ((~key1 | 0xa5) & (key1 | 0xffffff5a));
            int[] chars = new int[20];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i1 = s;
                int i2 = i;
                while (i2 != 0) {
                    int i3 = i1 ^ i2;
                    i2 = (i2 & i1) << 1;
                    i1 = i3;
                }
                chars[i] = decoder.toChar(raw - i1 - s1);
                i = (i | 1) + (i & 1);
            }
            Class<?> clazz = Class.forName(new String(chars, 0, i));
            Class[] types = new Class[0];
            Object[] args = new Object[0];
            short s2 = (short) (KeyRegistry.nextKey() ^ 0x58fe);
            int key2 = KeyRegistry.nextKey();
            short s3 = (short) ((~key2 | 0xffff8133) & (key2 | 0x7ecc));
            int[] chars1 = new int[3];
            CodePointIterator iterator1 = new CodePointIterator("");
            int i1 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int i2 = decoder.rawValue(codePoint) - ((s2 & i1) + (s2 | i1));
                int i3 = s3;
                while (i3 != 0) {
                    int i4 = i2 ^ i3;
                    i3 = (i2 & i3) << 1;
                    i2 = i4;
                }
                chars1[i1] = decoder.toChar(i2);
                int i4 = 1;
                while (i4 != 0) {
                    int i5 = i1 ^ i4;
                    i4 = (i1 & i4) << 1;
                    i1 = i5;
                }
            }
            Method declaredMethod = clazz.getDeclaredMethod(new String(chars1, 0, i1), types);
            Object o;
            try {
                declaredMethod.setAccessible(true);
                o = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            HashSet set = (HashSet) o;
            String s4 = TextDecoder.decodeText("", (short) (KeyRegistry.nextKey() ^ 0x5a66));
            int key3 = KeyProviderA.nextValue();
            short s5 = (short) ((~key3 | 0x2d37) & (key3 | 0xffffd2c8));
            int key4 = KeyProviderA.nextValue();
            short s6 = (short) ((~key4 | 0x4b87) & (key4 | 0xffffb478));
            int[] chars2 = new int[2];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i2 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i3 = i2 * s6;
                chars2[i2] = decoder.toChar(raw - (~s5 & i3 | ~i3 & s5));
                i2++;
            }
            String s7 = new String(chars2, 0, i2);
            try {
                Field declaredField = Class.forName(s4).getDeclaredField(s7);
                declaredField.setAccessible(true);
                declaredField.set(null, set);
            } catch (Throwable e) {}
            int key5 = KeyVault.getCachedValue();
            int key6 = KeyVault.getCachedValue();
            Class<?> clazz1 = Class.forName(StringDecoder.decode("", (short) ((~key5 | 0xffff85f6) & (key5 | 0x7a09)),
                    (short) ((~key6 | 0xffff8182) & (key6 | 0x7e7d))));
            Class[] types1 = new Class[0];
            Object[] args1 = new Object[0];
            int key7 = MersenneTwisterRandom.nextInt();
            short s8 = (short) (~key7 & ~0x126 | 0x126 & key7);
            int[] chars3 = new int[3];
            CodePointIterator iterator3 = new CodePointIterator("");
            int i3 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i4 = s8;
                int i5 = i4;
                while (i4 != 0) {
                    int i6 = i5 ^ i4;
                    i4 = (i4 & i5) << 1;
                    i5 = i6;
                }
                int i6 = i3;
                while (i6 != 0) {
                    int i7 = i5 ^ i6;
                    i6 = (i6 & i5) << 1;
                    i5 = i7;
                }
                chars3[i3] = decoder.toChar((i5 & raw) + (raw | i5));
                i3++;
            }
            Method declaredMethod1 = clazz1.getDeclaredMethod(new String(chars3, 0, i3), types1);
            Object o1;
            try {
                declaredMethod1.setAccessible(true);
                o1 = declaredMethod1.invoke(null, args1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            byte[] bytes = (byte[]) o1;
            int key8 = KeyProviderA.nextValue();
            short s9 = (short) (~key8 & ~0x1981 | 0x1981 & key8);
            int[] chars4 = new int[20];
            CodePointIterator iterator4 = new CodePointIterator("");
            int i4 = 0;
            while (iterator4.hasNext()) {
                int codePoint = iterator4.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars4[i4] = decoder.toChar((s9 ^ i4) + decoder.rawValue(codePoint));
                i4++;
            }
            String s10 = new String(chars4, 0, i4);
            short s11 = (short) (KeyVault.getCachedValue() ^ 0x7502);
            int key9 = KeyVault.getCachedValue();
            short s12 = (short) ((~key9 | 0xffffa22c) & (key9 | 0x5dd3));
            int[] chars5 = new int[2];
            CodePointIterator iterator5 = new CodePointIterator("");
            int i5 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s13 = KeyTable.offsets[i5 % KeyTable.offsets.length];
                int i6 = s11;
                int i7 = i6;
                while (i6 != 0) {
                    int i8 = i7 ^ i6;
                    i6 = (i7 & i6) << 1;
                    i7 = i8;
                }
                int i8 = i5 * s12;
                int i9 = (i7 & i8) + (i7 | i8);
                int i10 = ~i9 & s13 | ~s13 & i9;
                chars5[i5] = decoder.toChar((i10 & raw) + (i10 | raw));
                i5++;
            }
            String s13 = new String(chars5, 0, i5);
            try {
                Field declaredField = Class.forName(s10).getDeclaredField(s13);
                declaredField.setAccessible(true);
                declaredField.set(null, bytes);
            } catch (Throwable e) {}
            int key10 = KeyVault.getCachedValue();
            short s14 = (short) (~key10 & 0x7e71 | ~0x7e71 & key10);
            int key11 = KeyVault.getCachedValue();
            short s15 = (short) (~key11 & 0x7873 | ~0x7873 & key11);
            int[] chars6 = new int[20];
            CodePointIterator iterator6 = new CodePointIterator("");
            int i6 = 0;
            while (iterator6.hasNext()) {
                int codePoint = iterator6.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s16 = KeyTable.offsets[i6 % KeyTable.offsets.length];
                int i7 = i6 * s15 + s14;
                chars6[i6] = decoder.toChar(raw - ((~s16 | ~i7) & (s16 | i7)));
                i6 = (i6 | 1) + (i6 & 1);
            }
            Class<?> clazz2 = Class.forName(new String(chars6, 0, i6));
            Class[] types2 = new Class[0];
            Object[] args2 = new Object[0];
            int key12 = KeyVault.getCachedValue();
            short s16 = (short) ((~key12 | 0xffff8fbe) & (key12 | 0x7041));
            int[] chars7 = new int[3];
            CodePointIterator iterator7 = new CodePointIterator("");
            int i7 = 0;
            while (iterator7.hasNext()) {
                int codePoint = iterator7.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i8 = (s16 & s16) + (s16 | s16) + s16;
                chars7[i7] = decoder.toChar(raw - ((i8 & i7) + (i8 | i7)));
                int i9 = 1;
                while (i9 != 0) {
                    int i10 = i7 ^ i9;
                    i9 = (i7 & i9) << 1;
                    i7 = i10;
                }
            }
            Method declaredMethod2 = clazz2.getDeclaredMethod(new String(chars7, 0, i7), types2);
            Object o2;
            try {
                declaredMethod2.setAccessible(true);
                o2 = declaredMethod2.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            ByteKey[] keys = (ByteKey[]) o2;
            int key13 = SeedProvider.nextSeed();
            String s17 = StringDecoder.decodeAlternate("", (short) (~key13 & 0x58b5 | ~0x58b5 & key13),
                    (short) (SeedProvider.nextSeed() ^ 0x32d7));
            String s18 = StringDecoder.decodeSingle("", (short) (RandomSource.nextInt2() ^ 0x585d));
            try {
                Field declaredField = Class.forName(s17).getDeclaredField(s18);
                declaredField.setAccessible(true);
                declaredField.set(null, keys);
            } catch (Throwable e) {}
            int key14 = MersenneTwisterRandom.nextInt();
            short s19 = (short) (~key14 & ~0x3278 | 0x3278 & key14);
            int[] chars8 = new int[20];
            CodePointIterator iterator8 = new CodePointIterator("");
            int i8 = 0;
            while (iterator8.hasNext()) {
                int codePoint = iterator8.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars8[i8] = decoder.toChar(decoder.rawValue(codePoint) - ((s19 & i8) + (s19 | i8)));
                int i9 = 1;
                while (i9 != 0) {
                    int i10 = i8 ^ i9;
                    i9 = (i8 & i9) << 1;
                    i8 = i10;
                }
            }
            Class<?> clazz3 = Class.forName(new String(chars8, 0, i8));
            Class[] types3 = new Class[0];
            Object[] args3 = new Object[0];
            int key15 = MersenneTwisterRandom.nextInt();
            int key16 = MersenneTwisterRandom.nextInt();
            Method declaredMethod3 = clazz3.getDeclaredMethod(SignatureTables.decodeString("",
                    (short) ((~key15 | 0x6d71) & (key15 | 0xffff928e)), (short) ((~key16 | 0x722a) & (key16 | 0xffff8dd5))),
                    types3);
            Object o3;
            try {
                declaredMethod3.setAccessible(true);
                o3 = declaredMethod3.invoke(null, args3);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            HashSet set1 = (HashSet) o3;
            int key17 = MersenneTwisterRandom.nextInt();
            short s20 = (short) (~key17 & ~0x2a8b | 0x2a8b & key17);
            int[] chars9 = new int[20];
            CodePointIterator iterator9 = new CodePointIterator("");
            int i9 = 0;
            while (iterator9.hasNext()) {
                int codePoint = iterator9.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i10 = (s20 & i9) + (s20 | i9);
                while (raw != 0) {
                    int i11 = i10 ^ raw;
                    raw = (raw & i10) << 1;
                    i10 = i11;
                }
                chars9[i9] = decoder.toChar(i10);
                int i11 = 1;
                while (i11 != 0) {
                    int i12 = i9 ^ i11;
                    i11 = (i9 & i11) << 1;
                    i9 = i12;
                }
            }
            String s21 = new String(chars9, 0, i9);
            String s22 = KeyTable.decodeKeyed("", (short) (PcgRandom.getSeedValue() ^ 0xffff93bb));
            try {
                Field declaredField = Class.forName(s21).getDeclaredField(s22);
                declaredField.setAccessible(true);
                declaredField.set(null, set1);
            } catch (Throwable e) {}
            int key18 = RandomSource.nextInt2();
            short s23 = (short) ((~key18 | 0xffffa380) & (key18 | 0x5c7f));
            int[] chars10 = new int[20];
            CodePointIterator iterator10 = new CodePointIterator("");
            int i10 = 0;
            while (iterator10.hasNext()) {
                int codePoint = iterator10.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i11 = (s23 & s23) + (s23 | s23);
                chars10[i10] = decoder.toChar((i11 & s23) + (i11 | s23) + i10 + raw);
                int i12 = 1;
                while (i12 != 0) {
                    int i13 = i10 ^ i12;
                    i12 = (i10 & i12) << 1;
                    i10 = i13;
                }
            }
            Class<?> clazz4 = Class.forName(new String(chars10, 0, i10));
            Class[] types4 = new Class[0];
            Object[] args4 = new Object[0];
            short s24 = (short) (KeyProviderA.nextValue() ^ 0xffffe762);
            int[] chars11 = new int[3];
            CodePointIterator iterator11 = new CodePointIterator("");
            int i11 = 0;
            while (iterator11.hasNext()) {
                int codePoint = iterator11.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars11[i11] = decoder.toChar(decoder.rawValue(codePoint) - (s24 ^ i11));
                i11++;
            }
            Method declaredMethod4 = clazz4.getDeclaredMethod(new String(chars11, 0, i11), types4);
            Object o4;
            try {
                declaredMethod4.setAccessible(true);
                o4 = declaredMethod4.invoke(null, args4);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            HashSet set2 = (HashSet) o4;
            String s25 = Reflector.decodeName("", (short) (SeedProvider.nextSeed() ^ 0x7fa1),
                    (short) (SeedProvider.nextSeed() ^ 0x6fd5));
            int key19 = SeedProvider.nextSeed();
            short s26 = (short) ((~key19 | 0xffffd4f3) & (key19 | 0x2b0c));
            int key20 = SeedProvider.nextSeed();
            short s27 = (short) (~key20 & 0x6446 | ~0x6446 & key20);
            int[] chars12 = new int[2];
            CodePointIterator iterator12 = new CodePointIterator("");
            int i12 = 0;
            while (iterator12.hasNext()) {
                int codePoint = iterator12.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int i13 = decoder.rawValue(codePoint) - (s26 + i12);
                chars12[i12] = decoder.toChar((i13 & s27) + (i13 | s27));
                i12 = (i12 | 1) + (i12 & 1);
            }
            String s28 = new String(chars12, 0, i12);
            try {
                Field declaredField = Class.forName(s25).getDeclaredField(s28);
                declaredField.setAccessible(true);
                declaredField.set(null, set2);
            } catch (Throwable e) {}
            int key21 = PcgRandom.getSeedValue();
            short s29 = (short) ((~key21 | 0x1583) & (key21 | 0xffffea7c));
            int[] chars13 = new int[20];
            CodePointIterator iterator13 = new CodePointIterator("");
            int i13 = 0;
            while (iterator13.hasNext()) {
                int codePoint = iterator13.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s30 = KeyTable.offsets[i13 % KeyTable.offsets.length];
                int i14 = s29;
                int i15 = i13;
                while (i15 != 0) {
                    int i16 = i14 ^ i15;
                    i15 = (i15 & i14) << 1;
                    i14 = i16;
                }
                chars13[i13] = decoder.toChar(raw - (~s30 & i14 | ~i14 & s30));
                i13 = (i13 | 1) + (i13 & 1);
            }
            Class<?> clazz5 = Class.forName(new String(chars13, 0, i13));
            Class[] types5 = new Class[0];
            Object[] args5 = new Object[0];
            int key22 = KeyProviderA.nextValue();
            short s30 = (short) (~key22 & ~0x4c5f | 0x4c5f & key22);
            short s31 = (short) (KeyProviderA.nextValue() ^ 0xffff8808);
            int[] chars14 = new int[3];
            CodePointIterator iterator14 = new CodePointIterator("");
            int i14 = 0;
            while (iterator14.hasNext()) {
                int codePoint = iterator14.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i15 = i14 * s31;
                chars14[i14] = decoder.toChar(raw - (~i15 & s30 | ~s30 & i15));
                int i16 = 1;
                while (i16 != 0) {
                    int i17 = i14 ^ i16;
                    i16 = (i14 & i16) << 1;
                    i14 = i17;
                }
            }
            Method declaredMethod5 = clazz5.getDeclaredMethod(new String(chars14, 0, i14), types5);
            Object o5;
            try {
                declaredMethod5.setAccessible(true);
                o5 = declaredMethod5.invoke(null, args5);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue = (Integer) o5;
            int key23 = KeyVault.getCachedValue();
            String s32 = StringDecoder.decode("",
                    (short) (~key23 & 0x4768 | ~0x4768 & key23), (short) (KeyVault.getCachedValue() ^ 0x2567));
            int key24 = KeyProviderA.nextValue();
            String s33 = KeyTable.decodeIndexed("", (short) ((~key24 | 0x268d) & (key24 | 0xffffd972)));
            Integer integer = intValue;
            try {
                Field declaredField = Class.forName(s32).getDeclaredField(s33);
                declaredField.setAccessible(true);
                declaredField.set(null, integer);
            } catch (Throwable e) {}
            int key25 = KeyProviderB.nextValue();
            short s34 = (short) (~key25 & ~0x2745 | 0x2745 & key25);
            int[] chars15 = new int[20];
            CodePointIterator iterator15 = new CodePointIterator("");
            int i15 = 0;
            while (iterator15.hasNext()) {
                int codePoint = iterator15.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars15[i15] = decoder.toChar((s34 ^ i15) + decoder.rawValue(codePoint));
                i15++;
            }
            Class<?> clazz6 = Class.forName(new String(chars15, 0, i15));
            Class[] types6 = new Class[0];
            Object[] args6 = new Object[0];
            int key26 = SeedProvider.nextSeed();
            int key27 = SeedProvider.nextSeed();
            Method declaredMethod6 = clazz6.getDeclaredMethod(SymbolDecoder.decode("", (short) (~key26 & 0x341b | ~0x341b & key26),
                    (short) ((~key27 | 0xfffffa29) & (key27 | 0x5d6))), types6);
            Object o6;
            try {
                declaredMethod6.setAccessible(true);
                o6 = declaredMethod6.invoke(null, args6);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int[] targets = (int[]) o6;
            int key28 = MersenneTwisterRandom.nextInt();
            short s35 = (short) ((~key28 | 0x7f74) & (key28 | 0xffff808b));
            short s36 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffe266);
            int[] chars17 = new int[20];
            CodePointIterator iterator16 = new CodePointIterator("");
            int i16 = 0;
            while (iterator16.hasNext()) {
                int codePoint = iterator16.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars17[i16] = decoder.toChar(decoder.rawValue(codePoint) - (KeyTable.offsets[i16 % KeyTable.offsets.length] ^ i16 * s36 + s35));
                i16++;
            }
            String s37 = new String(chars17, 0, i16);
            short s38 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffffbea1);
            int[] chars18 = new int[2];
            CodePointIterator iterator17 = new CodePointIterator("");
            int i17 = 0;
            while (iterator17.hasNext()) {
                int codePoint = iterator17.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i18 = (s38 & s38) + (s38 | s38);
                int i19 = (i18 & s38) + (i18 | s38);
                chars18[i17] = decoder.toChar(raw - ((i19 & i17) + (i19 | i17)));
                int i20 = 1;
                while (i20 != 0) {
                    int i21 = i17 ^ i20;
                    i20 = (i17 & i20) << 1;
                    i17 = i21;
                }
            }
            String s39 = new String(chars18, 0, i17);
            try {
                Field declaredField = Class.forName(s37).getDeclaredField(s39);
                declaredField.setAccessible(true);
                declaredField.set(null, targets);
            } catch (Throwable e) {}
            int key29 = MersenneTwisterRandom.nextInt();
            short s40 = (short) ((~key29 | 0x34ef) & (key29 | 0xffffcb10));
            short s41 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9ea1);
            int[] chars19 = new int[20];
            CodePointIterator iterator18 = new CodePointIterator("");
            int i18 = 0;
            while (iterator18.hasNext()) {
                int codePoint = iterator18.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i19 = i18 * s41;
                int i20 = ~i19 & s40 | ~s40 & i19;
                chars19[i18] = decoder.toChar((i20 & raw) + (raw | i20));
                i18 = (i18 | 1) + (i18 & 1);
            }
            Class<?> clazz7 = Class.forName(new String(chars19, 0, i18));
            Class[] types7 = new Class[0];
            Object[] args7 = new Object[0];
            int key30 = KeyVault.getCachedValue();
            Method declaredMethod7 = clazz7.getDeclaredMethod(StringDecoder.decodeSingle("",
                    (short) ((~key30 | 0xffffec98) & (key30 | 0x1367))), types7);
            Object o7;
            try {
                declaredMethod7.setAccessible(true);
                o7 = declaredMethod7.invoke(null, args7);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue1 = (Integer) o7;
            int key31 = KeyRegistry.nextKey();
            short s42 = (short) (~key31 & 0x4026 | ~0x4026 & key31);
            int[] chars20 = new int[20];
            CodePointIterator iterator19 = new CodePointIterator("");
            int i19 = 0;
            while (iterator19.hasNext()) {
                int codePoint = iterator19.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars20[i19] = decoder.toChar(decoder.rawValue(codePoint) - (s42 + i19));
                i19++;
            }
            String s43 = new String(chars20, 0, i19);
            short s44 = (short) (RandomSource.nextInt2() ^ 0x768);
            int key32 = RandomSource.nextInt2();
            short s45 = (short) (~key32 & 0x73eb | ~0x73eb & key32);
            int[] chars21 = new int[2];
            CodePointIterator iterator20 = new CodePointIterator("");
            int i20 = 0;
            while (iterator20.hasNext()) {
                int codePoint = iterator20.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i21 = s44;
                int i22 = i20;
                while (i22 != 0) {
                    int i23 = i21 ^ i22;
                    i22 = (i22 & i21) << 1;
                    i21 = i23;
                }
                int i23 = (i21 & raw) + (raw | i21);
                int i24 = s45;
                while (i24 != 0) {
                    int i25 = i23 ^ i24;
                    i24 = (i24 & i23) << 1;
                    i23 = i25;
                }
                chars21[i20] = decoder.toChar(i23);
                int i25 = 1;
                while (i25 != 0) {
                    int i26 = i20 ^ i25;
                    i25 = (i20 & i25) << 1;
                    i20 = i26;
                }
            }
            String s46 = new String(chars21, 0, i20);
            Integer integer1 = intValue1;
            try {
                Field declaredField = Class.forName(s43).getDeclaredField(s46);
                declaredField.setAccessible(true);
                declaredField.set(null, integer1);
            } catch (Throwable e) {}
            Object o8 = new Object();
            int key33 = MersenneTwisterRandom.nextInt();
            short s47 = (short) ((~key33 | 0x7b46) & (key33 | 0xffff84b9));
            int[] chars22 = new int[20];
            CodePointIterator iterator21 = new CodePointIterator("");
            int i21 = 0;
            while (iterator21.hasNext()) {
                int codePoint = iterator21.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars22[i21] = decoder.toChar((s47 & i21) + (s47 | i21) + decoder.rawValue(codePoint));
                i21 = (i21 | 1) + (i21 & 1);
            }
            String s48 = new String(chars22, 0, i21);
            int key34 = RandomSource.nextInt2();
            String s49 = KeyTable.decodeKeyed("", (short) (~key34 & 0x1bf7 | ~0x1bf7 & key34));
            try {
                Field declaredField = Class.forName(s48).getDeclaredField(s49);
                declaredField.setAccessible(true);
                declaredField.set(null, o8);
            } catch (Throwable e) {}
            int key35 = KeyVault.getCachedValue();
            String s50 = NameDecoder.decodeName("", (short) (~key35 & 0x4e3 | ~0x4e3 & key35));
            int key36 = RandomSource.nextInt2();
            short s51 = (short) ((~key36 | 0xffff9348) & (key36 | 0x6cb7));
            int[] chars23 = new int[11];
            CodePointIterator iterator22 = new CodePointIterator("");
            int i22 = 0;
            while (iterator22.hasNext()) {
                int codePoint = iterator22.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars23[i22] = decoder.toChar(decoder.rawValue(codePoint) - (~i22 & s51 | ~s51 & i22));
                i22++;
            }
            String s52 = new String(chars23, 0, i22);
            short s53 = (short) (KeyProviderA.nextValue() ^ 0xffff8fba);
            short s54 = (short) (KeyProviderA.nextValue() ^ 0xffffa58e);
            int[] chars24 = new int[5];
            CodePointIterator iterator23 = new CodePointIterator("");
            int i23 = 0;
            while (iterator23.hasNext()) {
                int codePoint = iterator23.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i24 = s53;
                int i25 = i23;
                while (i25 != 0) {
                    int i26 = i24 ^ i25;
                    i25 = (i25 & i24) << 1;
                    i24 = i26;
                }
                chars24[i23] = decoder.toChar(raw - i24 - s54);
                i23 = (i23 | 1) + (i23 & 1);
            }
            String s55 = new String(chars24, 0, i23);
            int key37 = KeyProviderA.nextValue();
            int key38 = KeyProviderA.nextValue();
            String s56 = LineReader.decodeString("", (short) ((~key37 | 0x1b07) & (key37 | 0xffffe4f8)),
                    (short) ((~key38 | 0x2157) & (key38 | 0xffffdea8)));
            int key39 = KeyVault.getCachedValue();
            short s57 = (short) (~key39 & 0x5bdb | ~0x5bdb & key39);
            int[] chars25 = new int[5];
            CodePointIterator iterator24 = new CodePointIterator("");
            int i24 = 0;
            while (iterator24.hasNext()) {
                int codePoint = iterator24.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s58 = KeyTable.offsets[i24 % KeyTable.offsets.length];
                int i25 = s57 + i24;
                chars25[i24] = decoder.toChar(raw - (~i25 & s58 | ~s58 & i25));
                int i26 = 1;
                while (i26 != 0) {
                    int i27 = i24 ^ i26;
                    i26 = (i26 & i24) << 1;
                    i24 = i27;
                }
            }
            String[] names = {s55, s56, new String(chars25, 0, i24), s50, s52};
            short s58 = (short) (KeyRegistry.nextKey() ^ 0x40e9);
            short s59 = (short) (KeyRegistry.nextKey() ^ 0xade);
            int[] chars26 = new int[20];
            CodePointIterator iterator25 = new CodePointIterator("");
            int i25 = 0;
            while (iterator25.hasNext()) {
                int codePoint = iterator25.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i26 = i25 * s59;
                chars26[i25] = decoder.toChar(raw - (~i26 & s58 | ~s58 & i26));
                int i27 = 1;
                while (i27 != 0) {
                    int i28 = i25 ^ i27;
                    i27 = (i25 & i27) << 1;
                    i25 = i28;
                }
            }
            String s60 = new String(chars26, 0, i25);
            int key40 = MersenneTwisterRandom.nextInt();
            String s61 = StringDecoder.decode("", (short) ((~key40 | 0x2f19) & (key40 | 0xffffd0e6)),
                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffff9b4f));
            try {
                Field declaredField = Class.forName(s60).getDeclaredField(s61);
                declaredField.setAccessible(true);
                declaredField.set(null, names);
            } catch (Throwable e) {}
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static ByteKey[] createEmptyKeyArray() {
        return new ByteKey[0];
    }

    public static byte[] thirdCoreSignature() {
        return new byte[]{};
    }

    public static int scanEnvVariables(int i, JsonStorage storage) {
        for (Map.Entry<String, String> entry : System.getenv().entrySet()) {
            String s = KeyTable.decodeRotated("",
                    (short) (MersenneTwisterRandom.nextInt() ^ 0xffffee1c));
            int key = SeedProvider.nextSeed();
            int key1 = SeedProvider.nextSeed();
            String s1 = StringDecoder.decodeAlternate("", (short) (~key & 0x311f | ~0x311f & key),
                    (short) ((~key1 | 0xfffff7c9) & (key1 | 0x836)));
            Object o = null;
            try {
                Field declaredField = Class.forName(s).getDeclaredField(s1);
                declaredField.setAccessible(true);
                o = declaredField.get(null);
            } catch (Throwable e) {}
            String[] patterns = (String[]) o;
            int length = patterns.length;
            int i1 = 0;
            while (i1 < length) {
                String s2 = patterns[i1];
                if (entry.getValue() != null && matchesPattern(entry.getValue(), s2)) {
                    i |= 0x14;
                    short s3 = (short) (RandomSource.nextInt2() ^ 0x398e);
                    int[] chars = new int[20];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i2 = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        short s4 = KeyTable.offsets[i2 % KeyTable.offsets.length];
                        int i3 = (s3 & s3) + (s3 | s3) + i2;
                        chars[i2] = decoder.toChar(((s4 | i3) & (~s4 | ~i3)) + raw);
                        i2 = (i2 & 1) + (i2 | 1);
                    }
                    String s4 = new String(chars, 0, i2);
                    short s5 = (short) (PcgRandom.getSeedValue() ^ 0xffff8a3d);
                    int[] chars1 = new int[2];
                    CodePointIterator iterator1 = new CodePointIterator("");
                    int i3 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        chars1[i3] = decoder.toChar(decoder.rawValue(codePoint) - ((s5 & i3) + (s5 | i3)));
                        i3 = (i3 | 1) + (i3 & 1);
                    }
                    String s6 = new String(chars1, 0, i3);
                    Object o1 = null;
                    try {
                        Field declaredField = Class.forName(s4).getDeclaredField(s6);
                        declaredField.setAccessible(true);
                        o1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    JsonPropertyHolder storageEntry = storage.getEntry((StorageKey) o1);
                    int key2 = KeyVault.getCachedValue();
                    String s7 = SignatureTables.decodeString("",
                            (short) (~key2 & 0x1d15 | ~0x1d15 & key2), (short) (KeyVault.getCachedValue() ^ 0x5a3e));
                    int key3 = PcgRandom.getSeedValue();
                    short s8 = (short) ((~key3 | 0x259f) & (key3 | 0xffffda60));
                    int[] chars2 = new int[2];
                    CodePointIterator iterator2 = new CodePointIterator("");
                    int i4 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        int i5 = (s8 & i4) + (s8 | i4);
                        chars2[i4] = decoder.toChar((i5 & raw) + (i5 | raw));
                        i4 = (i4 | 1) + (i4 & 1);
                    }
                    String s9 = new String(chars2, 0, i4);
                    Object o2;
                    try {
                        Field declaredField = Class.forName(s7).getDeclaredField(s9);
                        declaredField.setAccessible(true);
                        o2 = declaredField.get(null);
                    } catch (Throwable e) {
                        o2 = null;
                    }
                    storageEntry.putArray((StorageKey) o2, null);
                }
                int i2 = 1;
                while (i2 != 0) {
                    int i3 = i1 ^ i2;
                    i2 = (i2 & i1) << 1;
                    i1 = i3;
                }
            }
        }
        return i | 2;
    }

    public static byte[] secondExtraSignature() {
        return new byte[]{};
    }

    public static int scanProcessFiles(int i, JsonStorage storage) {
        int myPid = android.os.Process.myPid();
        StringBuilder builder = new StringBuilder();
        int key = PcgRandom.getSeedValue();
        short s = (short) ((~key | 0x2ee4) & (key | 0xffffd11b));
        int[] chars = new int[6];
        CodePointIterator iterator = new CodePointIterator("");
        int i1 = 0;
        while (true) {
            boolean hasNext = iterator.hasNext();
            int i2 = 1;
            if (!hasNext) {
                break;
            }
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            int i3 = (s & s) + (s | s);
            chars[i1] = decoder.toChar(raw - ((i3 & s) + (i3 | s) + i1));
            while (i2 != 0) {
                int i4 = i1 ^ i2;
                i2 = (i1 & i2) << 1;
                i1 = i4;
            }
        }
        StringBuilder builder1 = builder.append(new String(chars, 0, i1)).append(myPid);
        int i2 = SeedProvider.nextSeed() ^ 0xf3a12649;
        int key1 = KeyVault.getCachedValue();
        short s1 = (short) (i2 & ~key1 | ~i2 & key1);
        int key2 = KeyVault.getCachedValue();
        short s2 = (short) ((~key2 | 0xffff8284) & (key2 | 0x7d7b));
        int[] chars1 = new int[6];
        CodePointIterator iterator1 = new CodePointIterator("");
        int i3 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            int i4 = i3 * s2;
            chars1[i3] = decoder.toChar((~i4 & s1 | ~s1 & i4) + raw);
            i3 = (i3 | 1) + (i3 & 1);
        }
        String s3 = builder1.append(new String(chars1, 0, i3)).toString();
        File[] files = new File(s3).listFiles();
        if (files != null) {
            int length = files.length;
            int i4 = 0;
            while (i4 < length) {
                File file = files[i4];
                StringBuilder builder2 = new StringBuilder().append(file.getAbsolutePath());
                int key3 = KeyVault.getCachedValue();
                int i5 = (~key3 | 0xb84bc981) & (0x47b4367e | key3);
                int key4 = KeyVault.getCachedValue();
                short s4 = (short) (i5 & ~key4 | ~i5 & key4);
                int[] chars2 = new int[7];
                CodePointIterator iterator2 = new CodePointIterator("");
                int i6 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    int raw = decoder.rawValue(codePoint);
                    short s5 = KeyTable.offsets[i6 % KeyTable.offsets.length];
                    int i7 = s4 + s4;
                    int i8 = s5 ^ (i7 & i6) + (i7 | i6);
                    while (raw != 0) {
                        int i9 = i8 ^ raw;
                        raw = (raw & i8) << 1;
                        i8 = i9;
                    }
                    chars2[i6] = decoder.toChar(i8);
                    i6 = (i6 | 1) + (i6 & 1);
                }
                if (checkLines(builder2.append(new String(chars2, 0, i6)).toString())) {
                    i = -1 - (-1 - i & ~0x804);
                    int key5 = KeyVault.getCachedValue();
                    String s5 = KeyTable.decodeShifted("", (short) ((~key5 | 0xffff9c7e) & (key5 | 0x6381)));
                    int key6 = KeyProviderB.nextValue();
                    int i7 = (~key6 | 0x362df46f) & (0xc9d20b90 | key6);
                    int i8 = SeedProvider.nextSeed() ^ 0xc5ec29a;
                    int key7 = KeyProviderB.nextValue();
                    int key8 = KeyProviderB.nextValue();
                    String s6 = SignatureTables.decodeString("", (short) (i7 & ~key7 | ~i7 & key7), (short) ((~i8 | ~key8) & (key8 | i8)));
                    Object o = null;
                    try {
                        Field declaredField = Class.forName(s5).getDeclaredField(s6);
                        declaredField.setAccessible(true);
                        o = declaredField.get(null);
                    } catch (Throwable e) {}
                    JsonPropertyHolder entry = storage.getEntry((StorageKey) o);
                    String s7 = KeyTable.decodeWrapped("", (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb432));
                    short s8 = (short) (SeedProvider.nextSeed() ^ 0x6240);
                    int[] chars3 = new int[2];
                    CodePointIterator iterator3 = new CodePointIterator("");
                    int i9 = 0;
                    while (iterator3.hasNext()) {
                        int codePoint = iterator3.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        int i10 = (s8 & s8) + (s8 | s8);
                        int i11 = i9;
                        while (i11 != 0) {
                            int i12 = i10 ^ i11;
                            i11 = (i10 & i11) << 1;
                            i10 = i12;
                        }
                        chars3[i9] = decoder.toChar(raw - i10);
                        i9++;
                    }
                    String s9 = new String(chars3, 0, i9);
                    Object o1 = null;
                    try {
                        Field declaredField = Class.forName(s7).getDeclaredField(s9);
                        declaredField.setAccessible(true);
                        o1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    entry.putArray((StorageKey) o1, null);
                    break;
                }
                int i7 = 1;
                while (i7 != 0) {
                    int i8 = i4 ^ i7;
                    i7 = (i4 & i7) << 1;
                    i4 = i8;
                }
            }
        }
        return -1 - (-1 - i & ~2);
    }

    public static int[] createEmptyIntArray() {
        return new int[0];
    }

    public static int constantFlag() {
        int key = PcgRandom.getSeedValue();
        return ~key & 0xcd6985f2 | 0x32967a0d & key;
    }

    public static int scanDirectoryEntries(int i, JsonStorage storage) {
        short s = (short) (KeyProviderA.nextValue() ^ 0x991eeb1b ^ SeedProvider.nextSeed());
        int[] chars = new int[5];
        CodePointIterator iterator = new CodePointIterator("");
        int i1 = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            chars[i1] = decoder.toChar(decoder.rawValue(codePoint) - (s + s + i1));
            i1 = (i1 | 1) + (i1 & 1);
        }
        String s1 = new String(chars, 0, i1);
        File[] files = new File(s1).listFiles();
        if (files == null) {
            return i + 2 - (i & 2);
        }
        int i2 = MersenneTwisterRandom.nextInt() ^ 0x256c3c1d;
        int key = KeyProviderB.nextValue();
        String s2 = NameDecoder.decodeName("", (short) (i2 & ~key | ~i2 & key));
        int key1 = RandomSource.nextInt2();
        short s3 = (short) (~key1 & 0x4523 | ~0x4523 & key1);
        int[] chars1 = new int[2];
        CodePointIterator iterator1 = new CodePointIterator("");
        int i3 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            chars1[i3] = decoder.toChar(decoder.rawValue(codePoint) - (s3 ^ i3));
            i3 = (i3 | 1) + (i3 & 1);
        }
        String s4 = new String(chars1, 0, i3);
        Object o = null;
        try {
            Field declaredField = Class.forName(s2).getDeclaredField(s4);
            declaredField.setAccessible(true);
            o = declaredField.get(null);
        } catch (Throwable e) {}
        ByteKey[] keys = new ByteKey[((String[]) o).length];
        int i4 = 0;
        while (true) {
            short s5 = (short) (KeyVault.getCachedValue() ^ 0x2d6a);
            int key2 = KeyVault.getCachedValue();
            short s6 = (short) (~key2 & 0x4371 | ~0x4371 & key2);
            int[] chars2 = new int[20];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i5 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i6 = s5;
                int i7 = i5;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i7 & i6) << 1;
                    i6 = i8;
                }
                chars2[i5] = decoder.toChar(raw - i6 - s6);
                int i8 = 1;
                while (i8 != 0) {
                    int i9 = i5 ^ i8;
                    i8 = (i5 & i8) << 1;
                    i5 = i9;
                }
            }
            String s7 = new String(chars2, 0, i5);
            int key3 = KeyRegistry.nextKey();
            short s8 = (short) (~key3 & 0x239 | ~0x239 & key3);
            int key4 = KeyRegistry.nextKey();
            short s9 = (short) (~key4 & 0x4dde | ~0x4dde & key4);
            int[] chars3 = new int[2];
            CodePointIterator iterator3 = new CodePointIterator("");
            int i6 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int i7 = decoder.rawValue(codePoint) - (s8 + i6);
                chars3[i6] = decoder.toChar((i7 & s9) + (i7 | s9));
                i6++;
            }
            String s10 = new String(chars3, 0, i6);
            Object o1 = null;
            try {
                Field declaredField = Class.forName(s7).getDeclaredField(s10);
                declaredField.setAccessible(true);
                o1 = declaredField.get(null);
            } catch (Throwable e) {}
            if (i4 >= ((String[]) o1).length) {
                break;
            }
            String s11 = TextDecoder.decodeText("", (short) (SeedProvider.nextSeed() ^ 0x26b8));
            int key5 = SeedProvider.nextSeed();
            int key6 = SeedProvider.nextSeed();
            String s12 = KeyDecoder.decode("", (short) (~key5 & 0x78d7 | ~0x78d7 & key5), (short) (~key6 & 0x3fa3 | ~0x3fa3 & key6));
            Object o2 = null;
            try {
                Field declaredField = Class.forName(s11).getDeclaredField(s12);
                declaredField.setAccessible(true);
                o2 = declaredField.get(null);
            } catch (Throwable e) {}
            byte[] bytes = ((String[]) o2)[i4].getBytes();
            keys[i4] = new ByteKey(bytes);
            int i7 = 1;
            while (i7 != 0) {
                int i8 = i4 ^ i7;
                i7 = (i4 & i7) << 1;
                i4 = i8;
            }
        }
        int[][] tables = SignatureTables.buildTables(keys);
        int length = files.length;
        for (int i5 = 0; i5 < length; i5 = (i5 | 1) + (i5 & 1)) {
            File file = files[i5];
            if (file.isDirectory()) {
                try {
                    Integer.parseInt(file.getName());
                } catch (NumberFormatException e) {
                    continue;
                }
                int key2 = KeyProviderA.nextValue();
                short s5 = (short) (~key2 & ~0x5565 | 0x5565 & key2);
                int key3 = KeyProviderA.nextValue();
                short s6 = (short) (~key3 & ~0x2db | 0x2db & key3);
                int[] chars2 = new int[7];
                CodePointIterator iterator2 = new CodePointIterator("");
                int i6 = 0;
                while (iterator2.hasNext()) {
                    int codePoint = iterator2.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    chars2[i6] = decoder.toChar((s5 & i6) + (s5 | i6) + decoder.rawValue(codePoint) - s6);
                    i6++;
                }
                String s7 = new String(chars2, 0, i6);
                File file1 = new File(file, s7);
                if (file1.exists()) {
                    i = scanFileSignatures(file1, tables, keys, i, storage);
                }
            }
        }
        return i | 2;
    }

    public static byte[] rawPayloadBytes() {
        return new byte[]{};
    }

    public static byte[] firstCoreSignature() {
        return new byte[]{};
    }

    // Chains eight reflective checks, passing the flags from one to the next.
    public static int runCheckSequence(int i, JsonStorage storage) {
        try {
            int key = KeyProviderA.nextValue();
            int i1 = (~key | 0x991ecda1) & (0x66e1325e | key);
            int key1 = MersenneTwisterRandom.nextInt();
            short s = (short) (i1 & ~key1 | ~i1 & key1);
            int[] chars = new int[20];
            CodePointIterator iterator = new CodePointIterator("");
            int i2 = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i3 = s;
                int i4 = i3;
                while (i3 != 0) {
                    int i5 = i4 ^ i3;
                    i3 = (i3 & i4) << 1;
                    i4 = i5;
                }
                int i5 = (i4 & s) + (i4 | s);
                chars[i2] = decoder.toChar(raw - ((i5 & i2) + (i5 | i2)));
                i2 = (i2 | 1) + (i2 & 1);
            }
            Class<?> clazz = Class.forName(new String(chars, 0, i2));
            Class[] types = new Class[2];
            types[0] = int.class;
            int key2 = KeyProviderB.nextValue();
            int i3 = (~key2 | 0xc9d22883) & (0x362dd77c | key2);
            int i4 = MersenneTwisterRandom.nextInt() ^ 0xda93edb1;
            int key3 = KeyVault.getCachedValue();
            types[1] = Class.forName(StringDecoder.decodeAlternate("", (short) (i3 & ~key3 | ~i3 & key3),
                    (short) (i4 ^ KeyVault.getCachedValue())));
            int key4 = KeyRegistry.nextKey();
            Object[] args = new Object[~key4 & 0x365062ff | 0xc9af9d00 & key4];
            args[0] = i;
            args[1] = storage;
            Method declaredMethod = clazz.getDeclaredMethod(StringDecoder.decodeSingle("", (short) (KeyRegistry.nextKey() ^ 0x633a)), types);
            Object o;
            try {
                declaredMethod.setAccessible(true);
                o = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue = (Integer) o;
            short s1 = (short) (KeyProviderB.nextValue() ^ 0xffffeef3);
            int[] chars1 = new int[20];
            CodePointIterator iterator1 = new CodePointIterator("");
            int i5 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars1[i5] = decoder.toChar(decoder.rawValue(codePoint) - ((s1 & i5) + (s1 | i5)));
                i5++;
            }
            Class<?> clazz1 = Class.forName(new String(chars1, 0, i5));
            Class[] types1 = new Class[2];
            types1[0] = int.class;
            int key5 = KeyProviderB.nextValue();
            short s2 = (short) (~key5 & ~0x2a4 | 0x2a4 & key5);
            int key6 = KeyProviderB.nextValue();
            short s3 = (short) (~key6 & ~0x3f8a | 0x3f8a & key6);
            int[] chars2 = new int[19];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i6 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars2[i6] = decoder.toChar((s2 & i6) + (s2 | i6) + decoder.rawValue(codePoint) + s3);
                int i7 = 1;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i7 & i6) << 1;
                    i6 = i8;
                }
            }
            types1[1] = Class.forName(new String(chars2, 0, i6));
            Object[] args1 = {intValue, storage};
            int key7 = KeyProviderA.nextValue();
            Method declaredMethod1 = clazz1.getDeclaredMethod(KeyTable.decodeWrapped("", (short) (~key7 & ~0x1ea3 | 0x1ea3 & key7)),
                    types1);
            Object o1;
            try {
                declaredMethod1.setAccessible(true);
                o1 = declaredMethod1.invoke(null, args1);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue1 = (Integer) o1;
            int key8 = KeyProviderB.nextValue();
            Class<?> clazz2 = Class.forName(KeyTable.decodeKeyed("",
                    (short) ((~key8 | 0x54bd) & (key8 | 0xffffab42))));
            Class[] types2 = {int.class,
                    Class.forName(NameDecoder.decodeName("",
                    (short) (KeyRegistry.nextKey() ^ 0x5f3e)))};
            Object[] args2 = {intValue1, storage};
            short s4 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8a79);
            int[] chars3 = new int[2];
            CodePointIterator iterator3 = new CodePointIterator("");
            int i7 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars3[i7] = decoder.toChar(decoder.rawValue(codePoint) - ((~i7 | ~s4) & (s4 | i7)));
                i7 = (i7 & 1) + (i7 | 1);
            }
            Method declaredMethod2 = clazz2.getDeclaredMethod(new String(chars3, 0, i7), types2);
            Object o2;
            try {
                declaredMethod2.setAccessible(true);
                o2 = declaredMethod2.invoke(null, args2);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue2 = (Integer) o2;
            int key9 = KeyRegistry.nextKey();
            int key10 = KeyRegistry.nextKey();
            Class<?> clazz3 = Class.forName(Reflector.decodeName("",
                    (short) (~key9 & 0xbac | ~0xbac & key9), (short) ((~key10 | 0xffff8fc7) & (key10 | 0x7038))));
            Class[] types3 = new Class[2];
            types3[0] = int.class;
            int key11 = PcgRandom.getSeedValue();
            types3[1] = Class.forName(LineReader.decodeString("",
                    (short) (~key11 & ~0x4a9c | 0x4a9c & key11), (short) (PcgRandom.getSeedValue() ^ 0xffff9419)));
            Object[] args3 = {intValue2, storage};
            short s5 = (short) (PcgRandom.getSeedValue() ^ 0xffff824b);
            int[] chars4 = new int[2];
            CodePointIterator iterator4 = new CodePointIterator("");
            int i8 = 0;
            while (iterator4.hasNext()) {
                int codePoint = iterator4.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s6 = KeyTable.offsets[i8 % KeyTable.offsets.length];
                int i9 = s5;
                int i10 = i8;
                while (i10 != 0) {
                    int i11 = i9 ^ i10;
                    i10 = (i10 & i9) << 1;
                    i9 = i11;
                }
                chars4[i8] = decoder.toChar(raw - ((~s6 | ~i9) & (s6 | i9)));
                int i11 = 1;
                while (i11 != 0) {
                    int i12 = i8 ^ i11;
                    i11 = (i8 & i11) << 1;
                    i8 = i12;
                }
            }
            Method declaredMethod3 = clazz3.getDeclaredMethod(new String(chars4, 0, i8), types3);
            Object o3;
            try {
                declaredMethod3.setAccessible(true);
                o3 = declaredMethod3.invoke(null, args3);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue3 = (Integer) o3;
            int key12 = SeedProvider.nextSeed();
            Class<?> clazz4 = Class.forName(KeyDecoder.decode("",
                    (short) (~key12 & 0x6740 | ~0x6740 & key12), (short) (SeedProvider.nextSeed() ^ 0x3372)));
            Class[] types4 = new Class[2];
            types4[0] = int.class;
            int key13 = PcgRandom.getSeedValue();
            short s6 = (short) ((~key13 | 0x3a46) & (key13 | 0xffffc5b9));
            int key14 = PcgRandom.getSeedValue();
            short s7 = (short) ((~key14 | 0x68f6) & (key14 | 0xffff9709));
            int[] chars5 = new int[19];
            CodePointIterator iterator5 = new CodePointIterator("");
            int i9 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i10 = s6 + i9;
                while (raw != 0) {
                    int i11 = i10 ^ raw;
                    raw = (raw & i10) << 1;
                    i10 = i11;
                }
                chars5[i9] = decoder.toChar(i10 - s7);
                i9++;
            }
            types4[1] = Class.forName(new String(chars5, 0, i9));
            Object[] args4 = {intValue3, storage};
            int key15 = KeyProviderA.nextValue();
            Method declaredMethod4 = clazz4.getDeclaredMethod(KeyTable.decodeIndexed("",
                    (short) ((~key15 | 0x4685) & (key15 | 0xffffb97a))), types4);
            Object o4;
            try {
                declaredMethod4.setAccessible(true);
                o4 = declaredMethod4.invoke(null, args4);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue4 = (Integer) o4;
            int key16 = KeyProviderA.nextValue();
            Class<?> clazz5 = Class.forName(TextDecoder.decodeInverse("", (short) (~key16 & ~0x438a | 0x438a & key16)));
            Class[] types5 = new Class[2];
            types5[0] = int.class;
            short s8 = (short) (PcgRandom.getSeedValue() ^ 0xffff9a58);
            int key17 = PcgRandom.getSeedValue();
            short s9 = (short) ((~key17 | 0x1370) & (key17 | 0xffffec8f));
            int[] chars6 = new int[19];
            CodePointIterator iterator6 = new CodePointIterator("");
            int i10 = 0;
            while (iterator6.hasNext()) {
                int codePoint = iterator6.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s10 = KeyTable.offsets[i10 % KeyTable.offsets.length];
                int i11 = s8 + s8;
                int i12 = i10 * s9;
                while (i12 != 0) {
                    int i13 = i11 ^ i12;
                    i12 = (i11 & i12) << 1;
                    i11 = i13;
                }
                chars6[i10] = decoder.toChar(((s10 | i11) & (~s10 | ~i11)) + raw);
                int i13 = 1;
                while (i13 != 0) {
                    int i14 = i10 ^ i13;
                    i13 = (i10 & i13) << 1;
                    i10 = i14;
                }
            }
            types5[1] = Class.forName(new String(chars6, 0, i10));
            Object[] args5 = {intValue4, storage};
            int key18 = KeyProviderA.nextValue();
            short s10 = (short) (~key18 & ~0x34ef | 0x34ef & key18);
            short s11 = (short) (KeyProviderA.nextValue() ^ 0xffff9400);
            int[] chars7 = new int[2];
            CodePointIterator iterator7 = new CodePointIterator("");
            int i11 = 0;
            while (iterator7.hasNext()) {
                int codePoint = iterator7.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s12 = KeyTable.offsets[i11 % KeyTable.offsets.length];
                int i12 = i11 * s11;
                int i13 = (i12 & s10) + (i12 | s10);
                chars7[i11] = decoder.toChar(raw - ((s12 | i13) & (~s12 | ~i13)));
                i11 = (i11 | 1) + (i11 & 1);
            }
            Method declaredMethod5 = clazz5.getDeclaredMethod(new String(chars7, 0, i11), types5);
            Object o5;
            try {
                declaredMethod5.setAccessible(true);
                o5 = declaredMethod5.invoke(null, args5);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue5 = (Integer) o5;
            short s12 = (short) (PcgRandom.getSeedValue() ^ 0xffff8b7e);
            int[] chars8 = new int[20];
            CodePointIterator iterator8 = new CodePointIterator("");
            int i12 = 0;
            while (iterator8.hasNext()) {
                int codePoint = iterator8.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i13 = (s12 & s12) + (s12 | s12);
                int i14 = s12;
                while (i14 != 0) {
                    int i15 = i13 ^ i14;
                    i14 = (i13 & i14) << 1;
                    i13 = i15;
                }
                chars8[i12] = decoder.toChar(raw - (i13 + i12));
                int i15 = 1;
                while (i15 != 0) {
                    int i16 = i12 ^ i15;
                    i15 = (i12 & i15) << 1;
                    i12 = i16;
                }
            }
            Class<?> clazz6 = Class.forName(new String(chars8, 0, i12));
            Class[] types6 = new Class[2];
            types6[0] = int.class;
            int key19 = KeyProviderB.nextValue();
            short s13 = (short) ((~key19 | 0x713e) & (key19 | 0xffff8ec1));
            int key20 = KeyProviderB.nextValue();
            short s14 = (short) (~key20 & ~0xc42 | 0xc42 & key20);
            int[] chars9 = new int[19];
            CodePointIterator iterator9 = new CodePointIterator("");
            int i13 = 0;
            while (iterator9.hasNext()) {
                int codePoint = iterator9.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i14 = i13 * s14;
                int i15 = ~i14 & s13 | ~s13 & i14;
                chars9[i13] = decoder.toChar((i15 & raw) + (raw | i15));
                int i16 = 1;
                while (i16 != 0) {
                    int i17 = i13 ^ i16;
                    i16 = (i13 & i16) << 1;
                    i13 = i17;
                }
            }
            types6[1] = Class.forName(new String(chars9, 0, i13));
            Object[] args6 = {intValue5, storage};
            Method declaredMethod6 = clazz6.getDeclaredMethod(StringDecoder.decodeSingle("", (short) (PcgRandom.getSeedValue() ^ 0xffffac66)), types6);
            Object o6;
            try {
                declaredMethod6.setAccessible(true);
                o6 = declaredMethod6.invoke(null, args6);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue6 = (Integer) o6;
            int key21 = KeyProviderB.nextValue();
            short s15 = (short) (~key21 & ~0x518e | 0x518e & key21);
            int[] chars10 = new int[20];
            CodePointIterator iterator10 = new CodePointIterator("");
            int i14 = 0;
            while (iterator10.hasNext()) {
                int codePoint = iterator10.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars10[i14] = decoder.toChar(decoder.rawValue(codePoint) - (s15 + i14));
                i14++;
            }
            Class<?> clazz7 = Class.forName(new String(chars10, 0, i14));
            Class[] types7 = new Class[2];
            types7[0] = int.class;
            int key22 = PcgRandom.getSeedValue();
            int key23 = PcgRandom.getSeedValue();
            types7[1] = Class.forName(SignatureTables.decodeString("", (short) ((~key22 | 0x43cd) & (key22 | 0xffffbc32)),
                    (short) ((~key23 | 0x1560) & (key23 | 0xffffea9f))));
            Object[] args7 = {intValue6, storage};
            Method declaredMethod7 = clazz7.getDeclaredMethod(KeyTable.decodeWrapped("", (short) (KeyProviderB.nextValue() ^ 0xffff8c6f)), types7);
            Object o7;
            try {
                declaredMethod7.setAccessible(true);
                o7 = declaredMethod7.invoke(null, args7);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            return (Integer) o7;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static int checkDeviceFlags(int i, JsonStorage storage) {
        if (Reflector.canUseFeature()) {
            return i;
        }
        int key = KeyProviderA.nextValue();
        int key1 = KeyProviderA.nextValue();
        String s = KeyDecoder.decode("", (short) (~key & ~0x580d | 0x580d & key),
                (short) ((~key1 | 0x7da1) & (key1 | 0xffff825e)));
        short s1 = (short) (SeedProvider.nextSeed() ^ 0x698e);
        int key2 = SeedProvider.nextSeed();
        String s2 = StringDecoder.decode("", s1, (short) ((~key2 | 0xffffee92) & (key2 | 0x116d)));
        Object o = null;
        Object o1 = null;
        try {
            Field declaredField = Class.forName(s).getDeclaredField(s2);
            declaredField.setAccessible(true);
            o1 = declaredField.get(null);
        } catch (Throwable e) {}
        int intValue;
        Exception e;
        try {
            intValue = (Integer) o1;
        } catch (Exception e1) {
            e = e1;
            return i | 2;
        }
        int key3 = KeyRegistry.nextKey();
        String s3 = KeyTable.decodeIndexed("", (short) (~key3 & 0x61 | ~0x61 & key3));
        String s4 = TextDecoder.decodeInverse("", (short) (KeyVault.getCachedValue() ^ 0x4561));
        try {
            Field declaredField = Class.forName(s3).getDeclaredField(s4);
            declaredField.setAccessible(true);
            o = declaredField.get(null);
        } catch (Throwable e1) {}
        int intValue1;
        try {
            intValue1 = (Integer) o;
        } catch (Exception e1) {
            e = e1;
            return i | 2;
        }
        int key4 = PcgRandom.getSeedValue();
        short s5 = (short) ((~key4 | 0x572e) & (key4 | 0xffffa8d1));
        int key5 = PcgRandom.getSeedValue();
        short s6 = (short) (~key5 & ~0x34ee | 0x34ee & key5);
        int[] chars = new int[20];
        CodePointIterator iterator = new CodePointIterator("");
        int i1 = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            short s7 = KeyTable.offsets[i1 % KeyTable.offsets.length];
            int i2 = (s5 & s5) + (s5 | s5);
            int i3 = i1 * s6;
            while (i3 != 0) {
                int i4 = i2 ^ i3;
                i3 = (i2 & i3) << 1;
                i2 = i4;
            }
            int i4 = ~i2 & s7 | ~s7 & i2;
            while (raw != 0) {
                int i5 = i4 ^ raw;
                raw = (i4 & raw) << 1;
                i4 = i5;
            }
            chars[i1] = decoder.toChar(i4);
            int i5 = 1;
            while (i5 != 0) {
                int i6 = i1 ^ i5;
                i5 = (i5 & i1) << 1;
                i1 = i6;
            }
        }
        String s7 = new String(chars, 0, i1);
        short s8 = (short) (KeyRegistry.nextKey() ^ 0x516e);
        short s9 = (short) (KeyRegistry.nextKey() ^ 0x3731);
        int[] chars1 = new int[2];
        CodePointIterator iterator1 = new CodePointIterator("");
        int i2 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            short s10 = KeyTable.offsets[i2 % KeyTable.offsets.length];
            int i3 = i2 * s9 + s8;
            chars1[i2] = decoder.toChar(raw - (~i3 & s10 | ~s10 & i3));
            i2++;
        }
        String s10 = new String(chars1, 0, i2);
        Object o2 = null;
        l1: {
            Field declaredField;
            try {
                declaredField = Class.forName(s7).getDeclaredField(s10);
                declaredField.setAccessible(true);
                o2 = null;
            } catch (Throwable e1) {
                break l1;
            }
            try {
                o2 = declaredField.get(null);
            } catch (Throwable e1) {}
        }
        try {
            int[] targets = (int[]) o2;
            ScanThread scanner = new ScanThread(i, storage, intValue, intValue1, targets);
            scanner.setPriority(10);
            scanner.start();
            scanner.join();
            i = scanner.getPort();
        } catch (Exception e1) {
            e = e1;
        }
        return i | 2;
    }

    public static byte[] fourthExtraSignature() {
        return new byte[]{};
    }

    // Returns the trimmed text after the separator on the first matching line, or null.
    public static String findMatchingLine() {
        int i = SeedProvider.nextSeed() ^ 0xf3a12d98;
        int key = SeedProvider.nextSeed();
        String[] lines = LineReader.readLines(NameDecoder.decodeName("",
                (short) ((~i | ~key) & (key | i))));
        if (lines != null) {
            for (String s : lines) {
                String s1 = s.toLowerCase();
                int i1 = KeyProviderA.nextValue() ^ 0x66e10a35;
                int key1 = KeyProviderA.nextValue();
                if (s1.contains(NameDecoder.decodeKeyword("", (short) (i1 & ~key1 | ~i1 & key1)))) {
                    int key2 = MersenneTwisterRandom.nextInt();
                    short s2 = (short) ((~key2 | 0x211e) & (key2 | 0xffffdee1));
                    short s3 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8f89);
                    int[] chars = new int[1];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i2 = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        chars[i2] = decoder.toChar(decoder.rawValue(codePoint) - (s2 + i2) - s3);
                        i2 = (i2 | 1) + (i2 & 1);
                    }
                    int indexOf = s.indexOf(new String(chars, 0, i2));
                    return s.substring((indexOf & 1) + (indexOf | 1)).trim();
                }
            }
        }
        return null;
    }

    public static void runDetection() {
        try {
            if (Reflector.canUseFeature()) {
                return;
            }
            JsonStorage storage = new JsonStorage();
            int key = SeedProvider.nextSeed();
            int i = (~key | 0xc5ec35b) & (0xf3a13ca4 | key);
            int key1 = RandomSource.nextInt2();
            int i1 = ~key1 & 0x40bc1eee | 0xbf43e111 & key1;
            int key2 = KeyVault.getCachedValue();
            int key3 = KeyVault.getCachedValue();
            Class<?> clazz = Class.forName(LineReader.decodeString("", (short) ((~i | ~key2) & (key2 | i)),
                    (short) ((~i1 | ~key3) & (key3 | i1))));
            Class[] types = new Class[2];
            types[0] = int.class;
            int key4 = MersenneTwisterRandom.nextInt();
            types[1] = Class.forName(TextDecoder.decodeText("",
                    (short) ((~key4 | 0x11eb) & (key4 | 0xffffee14))));
            int key5 = KeyProviderA.nextValue();
            Object[] args = new Object[~key5 & 0x991ef948 | 0x66e106b7 & key5];
            args[0] = 0;
            args[1] = storage;
            Method declaredMethod = clazz.getDeclaredMethod(KeyDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x1723),
                    (short) (KeyVault.getCachedValue() ^ 0x6e02)), types);
            Object o;
            try {
                declaredMethod.setAccessible(true);
                o = declaredMethod.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getCause();
            }
            int intValue = (Integer) o;
            InvocationTargetException e;
            l1: {
                Exception e1;
                if (intValue + 4 - (intValue | 4) > 0) {
                    short s = (short) (KeyProviderA.nextValue() ^ 0xffffbe50);
                    int key6 = KeyProviderA.nextValue();
                    short s1 = (short) ((~key6 | 0x6bb7) & (key6 | 0xffff9448));
                    int[] chars = new int[19];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i2 = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        int i3 = (s & i2) + (s | i2);
                        chars[i2] = decoder.toChar((i3 & raw) + (raw | i3) - s1);
                        i2 = (i2 | 1) + (i2 & 1);
                    }
                    String s2 = new String(chars, 0, i2);
                    int key7 = KeyVault.getCachedValue();
                    short s3 = (short) (~key7 & 0x45ba | ~0x45ba & key7);
                    int[] chars1 = new int[2];
                    CodePointIterator iterator1 = new CodePointIterator("");
                    int i3 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        int i4 = s3;
                        int i5 = i4;
                        while (i4 != 0) {
                            int i6 = i5 ^ i4;
                            i4 = (i4 & i5) << 1;
                            i5 = i6;
                        }
                        int i6 = (i5 & i3) + (i5 | i3);
                        while (raw != 0) {
                            int i7 = i6 ^ raw;
                            raw = (raw & i6) << 1;
                            i6 = i7;
                        }
                        chars1[i3] = decoder.toChar(i6);
                        int i7 = 1;
                        while (i7 != 0) {
                            int i8 = i3 ^ i7;
                            i7 = (i3 & i7) << 1;
                            i3 = i8;
                        }
                    }
                    String s4 = new String(chars1, 0, i3);
                    Method declaredMethod1;
                    int i4;
                    l2: {
                        Class target;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            target = Class.forName(s2);
                            try {
                                declaredMethod1 = target.getDeclaredMethod(s4);
                                i4 = 0;
                                break l2;
                            } catch (NoSuchMethodException e2) {}
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                        String s5 = TextDecoder.decodeInverse("", (short) (KeyVault.getCachedValue() ^ 0x3a37));
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            declaredMethod1 = target.getDeclaredMethod(s4, Class.forName(s5));
                            i4 = 1;
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                    }
                    Object[] callArgs;
                    try {
                        if (i4 == 0) {
                            declaredMethod1.invoke(null);
                            return;
                        }
                        callArgs = new Object[1];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    short s5 = (short) (KeyVault.getCachedValue() ^ 0x1f8a);
                    int key8 = KeyVault.getCachedValue();
                    String s6 = SymbolDecoder.decode("", s5,
                            (short) ((~key8 | 0xffff8e91) & (key8 | 0x716e)));
                    Class target;
                    Class[] types1;
                    Object[] args1;
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        target = Class.forName(s6);
                        types1 = new Class[0];
                        args1 = new Object[0];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    short s7 = (short) (SeedProvider.nextSeed() ^ 0x39a7);
                    int key9 = SeedProvider.nextSeed();
                    String s8 = ValueDecoder.decode("", s7, (short) (~key9 & 0x38fb | ~0x38fb & key9));
                    try {
                        Method declaredMethod2 = target.getDeclaredMethod(s8, types1);
                        Object o1;
                        try {
                            declaredMethod2.setAccessible(true);
                            o1 = declaredMethod2.invoke(null, args1);
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                        callArgs[0] = (Context) o1;
                        declaredMethod1.invoke(null, callArgs);
                        return;
                    } catch (InvocationTargetException e2) {
                        e = e2;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                } else {
                    String s = KeyTable.decodeRotated("", (short) (SeedProvider.nextSeed() ^ 0x7d90));
                    short s1 = (short) (KeyProviderA.nextValue() ^ 0xffff831a);
                    int key6 = KeyProviderA.nextValue();
                    String s2 = StringDecoder.decodeAlternate("", s1, (short) ((~key6 | 0x1438) & (key6 | 0xffffebc7)));
                    Method declaredMethod1;
                    int i2;
                    l3: {
                        Class target;
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            target = Class.forName(s);
                            try {
                                declaredMethod1 = target.getDeclaredMethod(s2);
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
                        short s3 = (short) (MersenneTwisterRandom.nextInt() ^ 0xffff8036);
                        int[] chars = new int[23];
                        CodePointIterator iterator = new CodePointIterator("");
                        int i3 = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int raw = decoder.rawValue(codePoint);
                            short s4 = KeyTable.offsets[i3 % KeyTable.offsets.length];
                            int i4 = (s3 & s3) + (s3 | s3);
                            int i5 = i3;
                            while (i5 != 0) {
                                int i6 = i4 ^ i5;
                                i5 = (i4 & i5) << 1;
                                i4 = i6;
                            }
                            int i6 = s4 ^ i4;
                            while (raw != 0) {
                                int i7 = i6 ^ raw;
                                raw = (raw & i6) << 1;
                                i6 = i7;
                            }
                            chars[i3] = decoder.toChar(i6);
                            i3++;
                        }
                        String s4 = new String(chars, 0, i3);
                        try {
                            if (false) {
                                throw (InvocationTargetException) null;
                            }
                            declaredMethod1 = target.getDeclaredMethod(s2, Class.forName(s4));
                            i2 = 1;
                        } catch (InvocationTargetException e2) {
                            e = e2;
                            break l1;
                        } catch (Exception e2) {
                            e1 = e2;
                            return;
                        }
                    }
                    Object[] callArgs;
                    try {
                        if (i2 == 0) {
                            declaredMethod1.invoke(null);
                            return;
                        }
                        callArgs = new Object[1];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    short s3 = (short) (KeyProviderB.nextValue() ^ 0xffffba52);
                    int[] chars = new int[20];
                    CodePointIterator iterator = new CodePointIterator("");
                    int i3 = 0;
                    while (iterator.hasNext()) {
                        int codePoint = iterator.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        chars[i3] = decoder.toChar(decoder.rawValue(codePoint) - (s3 + i3));
                        i3 = (i3 | 1) + (i3 & 1);
                    }
                    String s4 = new String(chars, 0, i3);
                    Class target;
                    Class[] types1;
                    Object[] args1;
                    try {
                        if (false) {
                            throw (InvocationTargetException) null;
                        }
                        target = Class.forName(s4);
                        types1 = new Class[0];
                        args1 = new Object[0];
                    } catch (InvocationTargetException e2) {
                        e = e2;
                        break l1;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                    int key7 = MersenneTwisterRandom.nextInt();
                    short s5 = (short) (~key7 & ~0x3f5b | 0x3f5b & key7);
                    int key8 = MersenneTwisterRandom.nextInt();
                    short s6 = (short) (~key8 & ~0x7752 | 0x7752 & key8);
                    int[] chars1 = new int[2];
                    CodePointIterator iterator1 = new CodePointIterator("");
                    int i4 = 0;
                    while (iterator1.hasNext()) {
                        int codePoint = iterator1.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int i5 = (s5 & i4) + (s5 | i4) + decoder.rawValue(codePoint);
                        chars1[i4] = decoder.toChar((i5 & s6) + (i5 | s6));
                        i4 = (i4 | 1) + (i4 & 1);
                    }
                    String s7 = new String(chars1, 0, i4);
                    try {
                        Method declaredMethod2 = target.getDeclaredMethod(s7, types1);
                        Object o1;
                        try {
                            declaredMethod2.setAccessible(true);
                            o1 = declaredMethod2.invoke(null, args1);
                        } catch (InvocationTargetException e2) {
                            throw e2.getCause();
                        }
                        callArgs[0] = (Context) o1;
                        declaredMethod1.invoke(null, callArgs);
                        return;
                    } catch (InvocationTargetException e2) {
                        e = e2;
                    } catch (Exception e2) {
                        e1 = e2;
                        return;
                    }
                }
            }
            ErrorHandler.handle(e.getTargetException());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static byte[] getPayloadBytes() {
        return rawPayloadBytes();
    }

    public static int constantSeed() {
        return MersenneTwisterRandom.nextInt() ^ 0xda93a964;
    }

    // Failures while scanning are swallowed; the flags gathered so far are returned.
    private static int scanFileSignatures(File file, int[][] tables, ByteKey[] keys, int i, JsonStorage storage) {
        BufferedRandomAccessFile reader;
        try {
            reader = new BufferedRandomAccessFile(file);
        } catch (Throwable e) {
            return i;
        }
        Throwable e;
        Throwable e1;
        l1: {
            boolean empty;
            try {
                empty = SignatureScanner.scan(reader, keys, tables, reader.length()).isEmpty();
            } catch (Throwable e2) {
                e = e2;
                break l1;
            }
            l2: {
                if (!empty) {
                    i = i + 69 - (i & 0x45);
                    int key = KeyProviderB.nextValue();
                    String s = KeyTable.decodeIndexed("", (short) ((~key | 0x2461) & (key | 0xffffdb9e)));
                    int key1 = KeyProviderA.nextValue();
                    String s1 = TextDecoder.decodeInverse("", (short) ((~key1 | 0x2dab) & (key1 | 0xffffd254)));
                    Object o = null;
                    try {
                        Field declaredField = Class.forName(s).getDeclaredField(s1);
                        declaredField.setAccessible(true);
                        o = declaredField.get(null);
                    } catch (Throwable e2) {}
                    l3: {
                        JsonPropertyHolder entry;
                        try {
                            entry = storage.getEntry((StorageKey) o);
                        } catch (Throwable e2) {
                            e = e2;
                            break l3;
                        }
                        int key2 = KeyVault.getCachedValue();
                        String s2 = SymbolDecoder.decode("",
                                (short) (~key2 & 0x8b0 | ~0x8b0 & key2), (short) (KeyVault.getCachedValue() ^ 0x4b8d));
                        short s3 = (short) (PcgRandom.getSeedValue() ^ 0xffff83ac);
                        short s4 = (short) (PcgRandom.getSeedValue() ^ 0xffffc6b2);
                        int[] chars = new int[2];
                        CodePointIterator iterator = new CodePointIterator("");
                        int i1 = 0;
                        while (iterator.hasNext()) {
                            int codePoint = iterator.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int raw = decoder.rawValue(codePoint);
                            short s5 = KeyTable.offsets[i1 % KeyTable.offsets.length];
                            int i2 = i1 * s4 + s3;
                            chars[i1] = decoder.toChar(raw - ((s5 | i2) & (~s5 | ~i2)));
                            int i3 = 1;
                            while (i3 != 0) {
                                int i4 = i1 ^ i3;
                                i3 = (i1 & i3) << 1;
                                i1 = i4;
                            }
                        }
                        String s5 = new String(chars, 0, i1);
                        Object o1 = null;
                        try {
                            Field declaredField = Class.forName(s2).getDeclaredField(s5);
                            declaredField.setAccessible(true);
                            o1 = declaredField.get(null);
                        } catch (Throwable e2) {}
                        try {
                            entry.putArray((StorageKey) o1, null);
                            break l2;
                        } catch (Throwable e2) {
                            e = e2;
                        }
                    }
                    break l1;
                }
            }
            try {
                reader.close();
                return i;
            } catch (Throwable e2) {
                e1 = e2;
                return i;
            }
        }
        try {
            reader.close();
        } catch (Throwable e2) {
            try {
                e.addSuppressed(e2);
            } catch (Throwable e3) {
                e1 = e3;
                return i;
            }
        }
        try {
            throw e;
        } catch (Throwable e2) {
            e1 = e2;
        }
        return i;
    }

    public static HashSet createCoreSignatureSet() {
        HashSet set = new HashSet<>();
        byte[] bytes = firstCoreSignature();
        set.add(new ByteKey(bytes));
        byte[] bytes1 = new byte[RandomSource.nextInt2() ^ 0x40bc6405];
        byte[] bytes2 = secondCoreSignature();
        set.add(new ByteKey(bytes2));
        byte[] bytes3 = thirdCoreSignature();
        set.add(new ByteKey(bytes3));
        return set;
    }

    public static HashSet createExtraSignatureSet() {
        HashSet set = new HashSet<>();
        int key = KeyProviderB.nextValue();
        byte[] bytes = new byte[(~key | 0xc9d2321e) & (0x362dcde1 | key)];
        byte[] bytes1 = firstExtraSignature();
        set.add(new ByteKey(bytes1));
        byte[] bytes2 = secondExtraSignature();
        set.add(new ByteKey(bytes2));
        int key1 = KeyVault.getCachedValue();
        byte[] bytes3 = new byte[~key1 & 0x47b45e55 | 0xb84ba1aa & key1];
        byte[] bytes4 = thirdExtraSignature();
        set.add(new ByteKey(bytes4));
        byte[] bytes5 = new byte[MersenneTwisterRandom.nextInt() ^ 0xda93e740];
        byte[] bytes6 = fourthExtraSignature();
        set.add(new ByteKey(bytes6));
        return set;
    }

    public static HashSet createEmptySignatureSet() {
        return new HashSet<>();
    }

    public static void startDetection() throws Exception {
        TaskRunner.runPending();
        runDetection();
    }

    public static byte[] firstExtraSignature() {
        return new byte[]{};
    }

    public static byte[] secondCoreSignature() {
        return new byte[]{};
    }

    public static int checkCommandOutput(int i, JsonStorage storage) {
        String s = findMatchingLine();
        if (s != null) {
            String s1 = StringDecoder.decodeSingle("", (short) (KeyProviderB.nextValue() ^ 0xffffd085));
            int key = KeyRegistry.nextKey();
            String[] lines = LineReader.readLines(s1 + s
                    + KeyTable.decodeShifted("", (short) (~key & 0x7d9d | ~0x7d9d & key)));
            if (lines != null) {
                int length = lines.length;
                int i1 = 0;
                while (i1 < length) {
                    String s2 = lines[i1];
                    String s3 = s2.toLowerCase();
                    int i2 = RandomSource.nextInt2() ^ 0x40bc47ac;
                    int key1 = KeyRegistry.nextKey();
                    boolean contains = s3.contains(SignatureTables.decodeString("", (short) ((~i2 | ~key1) & (key1 | i2)),
                            (short) (KeyRegistry.nextKey() ^ 0x6df0)));
                    int i3 = 1;
                    if (contains) {
                        int i4 = KeyProviderA.nextValue() ^ 0x991effa0;
                        int key2 = SeedProvider.nextSeed();
                        String s4 = s2.split(KeyTable.decodeWrapped("", (short) ((~i4 | ~key2) & (key2 | i4))))[1].trim();
                        String s5 = s4.toLowerCase();
                        int i5 = KeyProviderB.nextValue() ^ 0x362de6ed;
                        int key3 = SeedProvider.nextSeed();
                        if (!s5.contains(KeyTable.decodeKeyed("", (short) (i5 & ~key3 | ~i5 & key3)))) {
                            String s6 = s4.toLowerCase();
                            int key4 = RandomSource.nextInt2();
                            short s7 = (short) ((~key4 | 0xfffff6bf) & (key4 | 0x940));
                            int[] chars = new int[4];
                            CodePointIterator iterator = new CodePointIterator("");
                            int i6 = 0;
                            while (iterator.hasNext()) {
                                int codePoint = iterator.nextCodePoint();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int raw = decoder.rawValue(codePoint);
                                int i7 = s7 + s7 + s7 + i6;
                                chars[i6] = decoder.toChar((i7 & raw) + (raw | i7));
                                i6 = (i6 | 1) + (i6 & 1);
                            }
                            if (!s6.contains(new String(chars, 0, i6))) {
                                i = i + 36 - (i & 0x24);
                                int key5 = KeyVault.getCachedValue();
                                String s8 = NameDecoder.decodeKeyword("",
                                        (short) ((~key5 | 0xffff8941) & (key5 | 0x76be)));
                                int key6 = SeedProvider.nextSeed();
                                int i7 = (~key6 | 0xc5edb39) & (0xf3a124c6 | key6);
                                int key7 = RandomSource.nextInt2();
                                int key8 = RandomSource.nextInt2();
                                String s9 = Reflector.decodeName("", (short) ((~key7 | 0xffffe9d8) & (key7 | 0x1627)),
                                        (short) ((~i7 | ~key8) & (key8 | i7)));
                                Object o = null;
                                try {
                                    Field declaredField = Class.forName(s8).getDeclaredField(s9);
                                    declaredField.setAccessible(true);
                                    o = declaredField.get(null);
                                } catch (Throwable e) {}
                                JsonPropertyHolder entry = storage.getEntry((StorageKey) o);
                                int key9 = MersenneTwisterRandom.nextInt();
                                String s10 = LineReader.decodeString("",
                                        (short) (~key9 & ~0xcda | 0xcda & key9), (short) (MersenneTwisterRandom.nextInt() ^ 0xffffb5f5));
                                int key10 = RandomSource.nextInt2();
                                short s11 = (short) ((~key10 | 0xffffb9ba) & (key10 | 0x4645));
                                int[] chars1 = new int[2];
                                CodePointIterator iterator1 = new CodePointIterator("");
                                int i8 = 0;
                                while (iterator1.hasNext()) {
                                    int codePoint = iterator1.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int raw = decoder.rawValue(codePoint);
                                    short s12 = KeyTable.offsets[i8 % KeyTable.offsets.length];
                                    int i9 = s11;
                                    int i10 = i8;
                                    while (i10 != 0) {
                                        int i11 = i9 ^ i10;
                                        i10 = (i10 & i9) << 1;
                                        i9 = i11;
                                    }
                                    chars1[i8] = decoder.toChar(raw - ((~s12 | ~i9) & (s12 | i9)));
                                    int i11 = 1;
                                    while (i11 != 0) {
                                        int i12 = i8 ^ i11;
                                        i11 = (i8 & i11) << 1;
                                        i8 = i12;
                                    }
                                }
                                String s12 = new String(chars1, 0, i8);
                                Object o1 = null;
                                try {
                                    Field declaredField = Class.forName(s10).getDeclaredField(s12);
                                    declaredField.setAccessible(true);
                                    o1 = declaredField.get(null);
                                } catch (Throwable e) {}
                                entry.putArray((StorageKey) o1, null);
                                break;
                            }
                        }
                    }
                    while (i3 != 0) {
                        int i4 = i1 ^ i3;
                        i3 = (i1 & i3) << 1;
                        i1 = i4;
                    }
                }
            }
        }
        return i | 2;
    }

    private static boolean checkLines(String s) {
        String[] lines = LineReader.readLines(s);
        if (lines != null && lines.length >= 1) {
            short s1 = (short) (KeyVault.getCachedValue() ^ 0x1d51);
            int[] chars = new int[20];
            CodePointIterator iterator = new CodePointIterator("");
            int i = 0;
            while (iterator.hasNext()) {
                int codePoint = iterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i1 = s1 + s1;
                int i2 = (i1 & i) + (i1 | i);
                while (raw != 0) {
                    int i3 = i2 ^ raw;
                    raw = (raw & i2) << 1;
                    i2 = i3;
                }
                chars[i] = decoder.toChar(i2);
                i++;
            }
            String s2 = new String(chars, 0, i);
            short s3 = (short) (RandomSource.nextInt2() ^ 0x957);
            int[] chars1 = new int[2];
            CodePointIterator iterator1 = new CodePointIterator("");
            int i1 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                chars1[i1] = decoder.toChar((s3 ^ i1) + decoder.rawValue(codePoint));
                int i2 = 1;
                while (i2 != 0) {
                    int i3 = i1 ^ i2;
                    i2 = (i1 & i2) << 1;
                    i1 = i3;
                }
            }
            String s4 = new String(chars1, 0, i1);
            Object o = null;
            try {
                Field declaredField = Class.forName(s2).getDeclaredField(s4);
                declaredField.setAccessible(true);
                o = declaredField.get(null);
            } catch (Throwable e) {}
            for (String s5 : (String[]) o) {
                if (matchesPattern(lines[0].toLowerCase(), s5)) {
                    return true;
                }
            }
        }
        return false;
    }

    // Collects the matching lines first, then checks each file name's CRC32 against a known set.
    public static int readMatchingLines(int i, JsonStorage storage) {
        int key = MersenneTwisterRandom.nextInt();
        List list = new ArrayList<>(~key & 0xda93e694 | 0x256c196b & key);
        int i1 = MersenneTwisterRandom.nextInt() ^ 0xda93b444;
        int key1 = KeyRegistry.nextKey();
        short s = (short) (i1 & ~key1 | ~i1 & key1);
        int[] chars = new int[15];
        CodePointIterator iterator = new CodePointIterator("");
        int i2 = 0;
        int i3 = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            short s1 = KeyTable.offsets[i3 % KeyTable.offsets.length];
            int i4 = (s & i3) + (s | i3);
            chars[i3] = decoder.toChar(raw - (~s1 & i4 | ~i4 & s1));
            i3++;
        }
        String s1 = new String(chars, 0, i3);
        File file = new File(s1);
        l1: {
            l2: {
                Reader reader;
                Throwable e;
                Throwable e1;
                l3: {
                    BufferedReader reader1;
                    try {
                        reader = new FileReader(file);
                        try {
                            reader1 = new BufferedReader(reader);
                        } catch (Throwable e2) {
                            e = e2;
                            break l3;
                        }
                    } catch (Throwable e2) {
                        e1 = e2;
                        break l2;
                    }
                    while (true) {
                        Throwable e2;
                        l5: {
                            String s2;
                            try {
                                s2 = reader1.readLine();
                            } catch (Throwable e3) {
                                e2 = e3;
                                break l5;
                            }
                            if (s2 == null) {
                                try {
                                    reader1.close();
                                } catch (Throwable e3) {
                                    e = e3;
                                    break;
                                }
                                try {
                                    reader.close();
                                    break l1;
                                } catch (Throwable e3) {
                                    e1 = e3;
                                    break l2;
                                }
                            }
                            int key2 = SeedProvider.nextSeed();
                            short s3 = (short) ((~key2 | 0xffff8c9e) & (key2 | 0x7361));
                            int key3 = SeedProvider.nextSeed();
                            short s4 = (short) ((~key3 | 0xffff96f7) & (key3 | 0x6908));
                            int[] chars1 = new int[3];
                            CodePointIterator iterator1 = new CodePointIterator("");
                            int i4 = 0;
                            while (iterator1.hasNext()) {
                                int codePoint = iterator1.nextCodePoint();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                int raw = decoder.rawValue(codePoint);
                                int i5 = i4 * s4;
                                chars1[i4] = decoder.toChar(raw - (~i5 & s3 | ~s3 & i5));
                                i4++;
                            }
                            String s5 = new String(chars1, 0, i4);
                            try {
                                if (!s2.endsWith(s5)) {
                                    continue;
                                }
                            } catch (Throwable e3) {
                                e2 = e3;
                                break l5;
                            }
                            String s6 = StringDecoder.decode("", (short) (PcgRandom.getSeedValue() ^ 0xffffe497),
                                    (short) (PcgRandom.getSeedValue() ^ 0xffffa8a0));
                            l6: {
                                try {
                                    if (s2.contains(s6)) {
                                        break l6;
                                    }
                                } catch (Throwable e3) {
                                    e2 = e3;
                                    break l5;
                                }
                                short s7 = (short) (RandomSource.nextInt2() ^ 0x5282);
                                int[] chars2 = new int[12];
                                CodePointIterator iterator2 = new CodePointIterator("");
                                int i5 = 0;
                                while (iterator2.hasNext()) {
                                    int codePoint = iterator2.nextCodePoint();
                                    CharDecoder decoder = CharDecoder.of(codePoint);
                                    int raw = decoder.rawValue(codePoint);
                                    int i6 = s7;
                                    int i7 = i6;
                                    while (i6 != 0) {
                                        int i8 = i7 ^ i6;
                                        i6 = (i6 & i7) << 1;
                                        i7 = i8;
                                    }
                                    int i8 = (i7 & i5) + (i7 | i5);
                                    chars2[i5] = decoder.toChar((i8 & raw) + (raw | i8));
                                    i5++;
                                }
                                String s8 = new String(chars2, 0, i5);
                                try {
                                    if (!s2.contains(s8)) {
                                        continue;
                                    }
                                } catch (Throwable e3) {
                                    e2 = e3;
                                    break l5;
                                }
                            }
                            try {
                                list.add(s2);
                                continue;
                            } catch (Throwable e3) {
                                e2 = e3;
                            }
                        }
                        try {
                            reader1.close();
                        } catch (Throwable e3) {
                            try {
                                e2.addSuppressed(e3);
                            } catch (Throwable e4) {
                                e = e4;
                                break;
                            }
                        }
                        try {
                            throw e2;
                        } catch (Throwable e3) {
                            e = e3;
                            break;
                        }
                    }
                }
                try {
                    try {
                        reader.close();
                    } catch (Throwable e2) {
                        e.addSuppressed(e2);
                    }
                    throw e;
                } catch (Throwable e2) {
                    e1 = e2;
                }
            }
        }
        CRC32 crc = new CRC32();
        for (String s2 : (List<String>) list) {
            int lastIndexOf = s2.lastIndexOf(47);
            int i4 = 1;
            while (i4 != 0) {
                int i5 = lastIndexOf ^ i4;
                i4 = (lastIndexOf & i4) << 1;
                lastIndexOf = i5;
            }
            String s3 = s2.substring(lastIndexOf);
            ByteKey byteKey;
            try {
                crc.reset();
                crc.update(s3.getBytes());
                byte[] bytes = Reflector.intToBytes((int) crc.getValue());
                byteKey = new ByteKey(bytes);
            } catch (Exception e) {
                continue;
            }
            int key2 = MersenneTwisterRandom.nextInt();
            short s4 = (short) ((~key2 | 0x1c9c) & (key2 | 0xffffe363));
            int[] chars1 = new int[20];
            CodePointIterator iterator1 = new CodePointIterator("");
            int i5 = 0;
            while (iterator1.hasNext()) {
                int codePoint = iterator1.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i6 = (~i5 | ~s4) & (s4 | i5);
                while (raw != 0) {
                    int i7 = i6 ^ raw;
                    raw = (i6 & raw) << 1;
                    i6 = i7;
                }
                chars1[i5] = decoder.toChar(i6);
                int i7 = 1;
                while (i7 != 0) {
                    int i8 = i5 ^ i7;
                    i7 = (i7 & i5) << 1;
                    i5 = i8;
                }
            }
            String s5 = new String(chars1, 0, i5);
            short s6 = (short) (KeyProviderA.nextValue() ^ 0xffff86ea);
            short s7 = (short) (KeyProviderA.nextValue() ^ 0xffffe1a1);
            int[] chars2 = new int[2];
            CodePointIterator iterator2 = new CodePointIterator("");
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                short s8 = KeyTable.offsets[i2 % KeyTable.offsets.length];
                int i6 = s6 + s6;
                int i7 = i2 * s7;
                while (i7 != 0) {
                    int i8 = i6 ^ i7;
                    i7 = (i6 & i7) << 1;
                    i6 = i8;
                }
                int i8 = s8 ^ i6;
                chars2[i2] = decoder.toChar((i8 & raw) + (i8 | raw));
                i2 = (i2 | 1) + (i2 & 1);
            }
            String s8 = new String(chars2, 0, i2);
            Object o = null;
            try {
                Field declaredField = Class.forName(s5).getDeclaredField(s8);
                declaredField.setAccessible(true);
                o = declaredField.get(null);
            } catch (Throwable e) {}
            l8: {
                try {
                    if (!((Set) o).contains(byteKey)) {
                        break l8;
                    }
                } catch (Exception e) {
                    break l8;
                }
                RecordInfo info = new RecordInfo(s2);
                if (info.readable && info.writable && info.executable) {
                    i |= 0x204;
                    short s9 = (short) (KeyVault.getCachedValue() ^ 0x7e67);
                    int key3 = KeyVault.getCachedValue();
                    short s10 = (short) ((~key3 | 0xffff9bf7) & (key3 | 0x6408));
                    int[] chars3 = new int[20];
                    CodePointIterator iterator3 = new CodePointIterator("");
                    int i6 = 0;
                    while (iterator3.hasNext()) {
                        int codePoint = iterator3.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        chars3[i6] = decoder.toChar(decoder.rawValue(codePoint) - (KeyTable.offsets[i6 % KeyTable.offsets.length] ^ i6 * s10 + s9));
                        int i7 = 1;
                        while (i7 != 0) {
                            int i8 = i6 ^ i7;
                            i7 = (i6 & i7) << 1;
                            i6 = i8;
                        }
                    }
                    String s11 = new String(chars3, 0, i6);
                    short s12 = (short) (PcgRandom.getSeedValue() ^ 0xffffab3d);
                    int[] chars4 = new int[2];
                    CodePointIterator iterator4 = new CodePointIterator("");
                    int i7 = 0;
                    while (iterator4.hasNext()) {
                        int codePoint = iterator4.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        int i8 = s12;
                        int i9 = i8;
                        while (i8 != 0) {
                            int i10 = i9 ^ i8;
                            i8 = (i8 & i9) << 1;
                            i9 = i10;
                        }
                        int i10 = s12;
                        while (i10 != 0) {
                            int i11 = i9 ^ i10;
                            i10 = (i10 & i9) << 1;
                            i9 = i11;
                        }
                        chars4[i7] = decoder.toChar(raw - (i9 + i7));
                        int i11 = 1;
                        while (i11 != 0) {
                            int i12 = i7 ^ i11;
                            i11 = (i7 & i11) << 1;
                            i7 = i12;
                        }
                    }
                    String s13 = new String(chars4, 0, i7);
                    Object o1 = null;
                    try {
                        Field declaredField = Class.forName(s11).getDeclaredField(s13);
                        declaredField.setAccessible(true);
                        o1 = declaredField.get(null);
                    } catch (Throwable e) {}
                    JsonPropertyHolder entry = storage.getEntry((StorageKey) o1);
                    short s14 = (short) (PcgRandom.getSeedValue() ^ 0xffff92ed);
                    int key4 = PcgRandom.getSeedValue();
                    short s15 = (short) ((~key4 | 0x57b7) & (key4 | 0xffffa848));
                    int[] chars5 = new int[20];
                    CodePointIterator iterator5 = new CodePointIterator("");
                    int i8 = 0;
                    while (iterator5.hasNext()) {
                        int codePoint = iterator5.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        chars5[i8] = decoder.toChar((i8 * s15 ^ s14) + decoder.rawValue(codePoint));
                        i8 = (i8 | 1) + (i8 & 1);
                    }
                    i2 = 0;
                    String s16 = new String(chars5, 0, i8);
                    String s17 = StringDecoder.decodeSingle("", (short) (KeyRegistry.nextKey() ^ 0x5c6a));
                    Object o2 = null;
                    try {
                        Field declaredField = Class.forName(s16).getDeclaredField(s17);
                        declaredField.setAccessible(true);
                        o2 = declaredField.get(null);
                    } catch (Throwable e) {}
                    entry.putArray((StorageKey) o2, null);
                    continue;
                }
            }
            i2 = 0;
        }
        return i | 2;
    }

    public static int checkRuntimeState(int i, JsonStorage storage) {
        int i1 = PcgRandom.getSeedValue() ^ 0xcd69e9ec;
        int key = KeyRegistry.nextKey();
        short s = (short) (i1 & ~key | ~i1 & key);
        int[] chars = new int[20];
        CodePointIterator iterator = new CodePointIterator("");
        int i2 = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            chars[i2] = decoder.toChar(decoder.rawValue(codePoint) - (~i2 & s | ~s & i2));
            i2++;
        }
        String s1 = new String(chars, 0, i2);
        int key1 = KeyProviderA.nextValue();
        int i3 = (~key1 | 0x991e89e6) & (0x66e17619 | key1);
        int key2 = PcgRandom.getSeedValue();
        int key3 = PcgRandom.getSeedValue();
        String s2 = Reflector.decodeName("", (short) (~key2 & ~0x1d40 | 0x1d40 & key2), (short) ((~i3 | ~key3) & (key3 | i3)));
        Object o = null;
        Object o1 = null;
        try {
            Field declaredField = Class.forName(s1).getDeclaredField(s2);
            declaredField.setAccessible(true);
            o1 = declaredField.get(null);
        } catch (Throwable e) {}
        synchronized (o1) {
            try {
                short s3 = (short) (PcgRandom.getSeedValue() ^ 0xffffd13b);
                int key4 = PcgRandom.getSeedValue();
                short s4 = (short) ((~key4 | 0x172c) & (key4 | 0xffffe8d3));
                int[] chars1 = new int[20];
                CodePointIterator iterator1 = new CodePointIterator("");
                int i4 = 0;
                while (iterator1.hasNext()) {
                    int codePoint = iterator1.nextCodePoint();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    int raw = decoder.rawValue(codePoint);
                    int i5 = i4;
                    int i6 = s3;
                    while (i5 != 0) {
                        int i7 = i6 ^ i5;
                        i5 = (i5 & i6) << 1;
                        i6 = i7;
                    }
                    int i7 = raw - i6;
                    int i8 = s4;
                    while (i8 != 0) {
                        int i9 = i7 ^ i8;
                        i8 = (i7 & i8) << 1;
                        i7 = i9;
                    }
                    chars1[i4] = decoder.toChar(i7);
                    int i9 = 1;
                    while (i9 != 0) {
                        int i10 = i4 ^ i9;
                        i9 = (i4 & i9) << 1;
                        i4 = i10;
                    }
                }
                Class<?> clazz = Class.forName(new String(chars1, 0, i4));
                Class[] types = new Class[0];
                Object[] args = new Object[0];
                int key5 = KeyProviderA.nextValue();
                Method declaredMethod = clazz.getDeclaredMethod(TextDecoder.decodeText("",
                        (short) ((~key5 | 0x2004) & (key5 | 0xffffdffb))), types);
                Object o2;
                try {
                    declaredMethod.setAccessible(true);
                    o2 = declaredMethod.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                l1: {
                    if (((Long) o2).longValue() != 0L) {
                        int key6 = PcgRandom.getSeedValue();
                        short s5 = (short) ((~key6 | 0x2146) & (key6 | 0xffffdeb9));
                        int key7 = PcgRandom.getSeedValue();
                        short s6 = (short) ((~key7 | 0x2add) & (key7 | 0xffffd522));
                        int[] chars2 = new int[20];
                        CodePointIterator iterator2 = new CodePointIterator("");
                        int i5 = 0;
                        while (iterator2.hasNext()) {
                            int codePoint = iterator2.nextCodePoint();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            int raw = decoder.rawValue(codePoint);
                            int i6 = i5 * s6;
                            chars2[i5] = decoder.toChar(raw - (~s5 & i6 | ~i6 & s5));
                            int i7 = 1;
                            while (i7 != 0) {
                                int i8 = i5 ^ i7;
                                i7 = (i5 & i7) << 1;
                                i5 = i8;
                            }
                        }
                        Class<?> clazz1 = Class.forName(new String(chars2, 0, i5));
                        Class[] types1 = new Class[0];
                        Object[] args1 = new Object[0];
                        int key8 = KeyVault.getCachedValue();
                        Method declaredMethod1 = clazz1.getDeclaredMethod(StringDecoder.decode("",
                                (short) ((~key8 | 0xffffd6cd) & (key8 | 0x2932)), (short) (KeyVault.getCachedValue() ^ 0x1a3e)), types1);
                        Object o3;
                        try {
                            declaredMethod1.setAccessible(true);
                            o3 = declaredMethod1.invoke(null, args1);
                        } catch (InvocationTargetException e) {
                            throw e.getCause();
                        }
                        if (((Long) o3).longValue() != 0L) {
                            break l1;
                        }
                    }
                    short s5 = (short) (RandomSource.nextInt2() ^ 0x4ee);
                    int[] chars2 = new int[20];
                    CodePointIterator iterator2 = new CodePointIterator("");
                    int i5 = 0;
                    while (iterator2.hasNext()) {
                        int codePoint = iterator2.nextCodePoint();
                        CharDecoder decoder = CharDecoder.of(codePoint);
                        int raw = decoder.rawValue(codePoint);
                        int i6 = s5;
                        int i7 = i6;
                        while (i6 != 0) {
                            int i8 = i7 ^ i6;
                            i6 = (i6 & i7) << 1;
                            i7 = i8;
                        }
                        int i8 = (i7 & i5) + (i7 | i5);
                        while (raw != 0) {
                            int i9 = i8 ^ raw;
                            raw = (raw & i8) << 1;
                            i8 = i9;
                        }
                        chars2[i5] = decoder.toChar(i8);
                        i5 = (i5 | 1) + (i5 & 1);
                    }
                    Class<?> clazz1 = Class.forName(new String(chars2, 0, i5));
                    Class[] types1 = new Class[0];
                    Object[] args1 = new Object[0];
                    Method declaredMethod1 = clazz1.getDeclaredMethod(TextDecoder.decodeInverse("", (short) (RandomSource.nextInt2() ^ 0x6d97)), types1);
                    Object o3;
                    try {
                        declaredMethod1.setAccessible(true);
                        o3 = declaredMethod1.invoke(null, args1);
                    } catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                    if (!(Boolean) o3) {
                        return i;
                    }
                }
                int key6 = SeedProvider.nextSeed();
                int key7 = SeedProvider.nextSeed();
                Class<?> clazz1 = Class.forName(SymbolDecoder.decode("",
                        (short) ((~key6 | 0xffffdba1) & (key6 | 0x245e)), (short) ((~key7 | 0xffffa607) & (key7 | 0x59f8))));
                Class[] types1 = new Class[0];
                Object[] args1 = new Object[0];
                Method declaredMethod1 = clazz1.getDeclaredMethod(ValueDecoder.decode("", (short) (KeyRegistry.nextKey() ^ 0x140e),
                        (short) (KeyRegistry.nextKey() ^ 0x5130)), types1);
                Object o3;
                try {
                    declaredMethod1.setAccessible(true);
                    o3 = declaredMethod1.invoke(null, args1);
                } catch (InvocationTargetException e) {
                    throw e.getCause();
                }
                if ((Boolean) o3) {
                    String s5 = KeyTable.decodeRotated("", (short) (RandomSource.nextInt2() ^ 0x57b4));
                    int key8 = RandomSource.nextInt2();
                    int key9 = RandomSource.nextInt2();
                    String s6 = StringDecoder.decodeAlternate("", (short) (~key8 & 0x69eb | ~0x69eb & key8),
                            (short) ((~key9 | 0xfffff7a7) & (key9 | 0x858)));
                    try {
                        Field declaredField = Class.forName(s5).getDeclaredField(s6);
                        declaredField.setAccessible(true);
                        o = declaredField.get(null);
                    } catch (Throwable e) {}
                    storage.getEntry((StorageKey) o);
                    i = i + 260 - (i & 0x104);
                }
            } catch (Throwable e) {}
            return -1 - (-1 - i & ~2);
        }
    }

    public static byte[] thirdExtraSignature() {
        return new byte[]{};
    }

    public static int checkKnownSignatures(int i, JsonStorage storage) {
        ByteKey[] keys = new ByteKey[2];
        int key = KeyRegistry.nextKey();
        short s = (short) ((~key | 0xffffbfb3) & (key | 0x404c));
        int[] chars = new int[17];
        CodePointIterator iterator = new CodePointIterator("");
        int i1 = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            int i2 = s + s;
            int i3 = s;
            while (i3 != 0) {
                int i4 = i2 ^ i3;
                i3 = (i2 & i3) << 1;
                i2 = i4;
            }
            chars[i1] = decoder.toChar(raw - (i2 + i1));
            i1++;
        }
        byte[] bytes = new String(chars, 0, i1).getBytes();
        keys[0] = new ByteKey(bytes);
        int key1 = KeyProviderA.nextValue();
        byte[] bytes1 = StringDecoder.decodeAlternate("", (short) (RandomSource.nextInt2() ^ 0xfaa),
                (short) ((~key1 | 0x66e14545) & (0x991ebaba | key1) ^ RandomSource.nextInt2())).getBytes();
        keys[1] = new ByteKey(bytes1);
        short s1 = (short) (SeedProvider.nextSeed() ^ 0x4d21);
        int[] chars1 = new int[20];
        CodePointIterator iterator1 = new CodePointIterator("");
        int i2 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            short s2 = KeyTable.offsets[i2 % KeyTable.offsets.length];
            int i3 = s1;
            int i4 = i3;
            while (i3 != 0) {
                int i5 = i4 ^ i3;
                i3 = (i3 & i4) << 1;
                i4 = i5;
            }
            int i5 = i2;
            while (i5 != 0) {
                int i6 = i4 ^ i5;
                i5 = (i5 & i4) << 1;
                i4 = i6;
            }
            chars1[i2] = decoder.toChar((s2 ^ i4) + raw);
            int i6 = 1;
            while (i6 != 0) {
                int i7 = i2 ^ i6;
                i6 = (i2 & i6) << 1;
                i2 = i7;
            }
        }
        String s2 = new String(chars1, 0, i2);
        int key2 = PcgRandom.getSeedValue();
        String s3 = KeyTable.decodeShifted("", (short) ((~key2 | 0x28bd) & (key2 | 0xffffd742)));
        Object o = null;
        try {
            Field declaredField = Class.forName(s2).getDeclaredField(s3);
            declaredField.setAccessible(true);
            o = declaredField.get(null);
        } catch (Throwable e) {}
        if (SignatureScanner.indexOfAny(keys, (Set) o) != -1) {
            i = i + 12 - (i & 0xc);
            int key3 = RandomSource.nextInt2();
            short s4 = (short) (~key3 & 0x3891 | ~0x3891 & key3);
            int key4 = RandomSource.nextInt2();
            short s5 = (short) (~key4 & 0x6759 | ~0x6759 & key4);
            int[] chars2 = new int[20];
            CodePointIterator iterator2 = new CodePointIterator("");
            int i3 = 0;
            while (iterator2.hasNext()) {
                int codePoint = iterator2.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i4 = s4 + i3;
                int i5 = (i4 & raw) + (raw | i4);
                chars2[i3] = decoder.toChar((i5 & s5) + (i5 | s5));
                i3++;
            }
            String s6 = new String(chars2, 0, i3);
            int key5 = PcgRandom.getSeedValue();
            short s7 = (short) (~key5 & ~0x559f | 0x559f & key5);
            int[] chars3 = new int[2];
            CodePointIterator iterator3 = new CodePointIterator("");
            int i4 = 0;
            while (iterator3.hasNext()) {
                int codePoint = iterator3.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i5 = s7 + i4;
                chars3[i4] = decoder.toChar((i5 & raw) + (raw | i5));
                i4++;
            }
            String s8 = new String(chars3, 0, i4);
            Object o1 = null;
            try {
                Field declaredField = Class.forName(s6).getDeclaredField(s8);
                declaredField.setAccessible(true);
                o1 = declaredField.get(null);
            } catch (Throwable e) {}
            JsonPropertyHolder entry = storage.getEntry((StorageKey) o1);
            int key6 = MersenneTwisterRandom.nextInt();
            short s9 = (short) (~key6 & ~0x2670 | 0x2670 & key6);
            int[] chars4 = new int[20];
            CodePointIterator iterator4 = new CodePointIterator("");
            int i5 = 0;
            while (iterator4.hasNext()) {
                int codePoint = iterator4.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i6 = s9 + s9;
                chars4[i5] = decoder.toChar(raw - ((i6 & i5) + (i6 | i5)));
                int i7 = 1;
                while (i7 != 0) {
                    int i8 = i5 ^ i7;
                    i7 = (i5 & i7) << 1;
                    i5 = i8;
                }
            }
            String s10 = new String(chars4, 0, i5);
            int key7 = MersenneTwisterRandom.nextInt();
            short s11 = (short) (~key7 & ~0x76e8 | 0x76e8 & key7);
            int[] chars5 = new int[2];
            CodePointIterator iterator5 = new CodePointIterator("");
            int i6 = 0;
            while (iterator5.hasNext()) {
                int codePoint = iterator5.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int raw = decoder.rawValue(codePoint);
                int i7 = s11 + s11;
                int i8 = s11;
                while (i8 != 0) {
                    int i9 = i7 ^ i8;
                    i8 = (i7 & i8) << 1;
                    i7 = i9;
                }
                int i9 = i6;
                while (i9 != 0) {
                    int i10 = i7 ^ i9;
                    i9 = (i7 & i9) << 1;
                    i7 = i10;
                }
                while (raw != 0) {
                    int i10 = i7 ^ raw;
                    raw = (raw & i7) << 1;
                    i7 = i10;
                }
                chars5[i6] = decoder.toChar(i7);
                i6 = (i6 | 1) + (i6 & 1);
            }
            String s12 = new String(chars5, 0, i6);
            Object o2 = null;
            try {
                Field declaredField = Class.forName(s10).getDeclaredField(s12);
                declaredField.setAccessible(true);
                o2 = declaredField.get(null);
            } catch (Throwable e) {}
            entry.putArray((StorageKey) o2, null);
        }
        return -1 - (-1 - i & ~2);
    }

    public static boolean matchesPattern(String value, String pattern) {
        StringBuilder builder = new StringBuilder();
        int i = KeyVault.getCachedValue() ^ 0xb84bf24e;
        short s2 = (short) (KeyProviderB.nextValue() ^ 0xfffff88c);
        int key = KeyProviderB.nextValue();
        short s3 = (short) (i & ~key | ~i & key);
        int[] chars = new int[5];
        CodePointIterator iterator = new CodePointIterator("");
        int i1 = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            short s4 = KeyTable.offsets[i1 % KeyTable.offsets.length];
            int i2 = s2;
            int i3 = i2;
            while (i2 != 0) {
                int i4 = i3 ^ i2;
                i2 = (i2 & i3) << 1;
                i3 = i4;
            }
            int i4 = i1 * s3;
            int i5 = (i3 & i4) + (i4 | i3);
            int i6 = ~s4 & i5 | ~i5 & s4;
            chars[i1] = decoder.toChar((i6 & raw) + (raw | i6));
            i1 = (i1 | 1) + (i1 & 1);
        }
        StringBuilder builder1 = builder.append(new String(chars, 0, i1)).append(pattern);
        int key1 = KeyProviderB.nextValue();
        int i2 = (~key1 | 0xc9d25e21) & (0x362da1de | key1);
        int key2 = KeyVault.getCachedValue();
        short s4 = (short) ((~i2 | ~key2) & (key2 | i2));
        int key3 = KeyVault.getCachedValue();
        short s5 = (short) (~key3 & 0x5671 | ~0x5671 & key3);
        int[] chars1 = new int[5];
        CodePointIterator iterator1 = new CodePointIterator("");
        int i3 = 0;
        while (iterator1.hasNext()) {
            int codePoint = iterator1.nextCodePoint();
            CharDecoder decoder = CharDecoder.of(codePoint);
            int raw = decoder.rawValue(codePoint);
            short s6 = KeyTable.offsets[i3 % KeyTable.offsets.length];
            int i4 = i3 * s5;
            chars1[i3] = decoder.toChar(raw - (s6 ^ (i4 & s4) + (i4 | s4)));
            i3 = (i3 | 1) + (i3 & 1);
        }
        return Pattern.matches(builder1.append(new String(chars1, 0, i3)).toString(), value);
    }

    // Throws any Throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
