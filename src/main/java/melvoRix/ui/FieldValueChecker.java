/*
 * Runtime checks driven by names and paths assembled from code points at runtime.
 * checkFieldMatches reads a static field by reflection and compares it with an expected value.
 * readEntries turns each line of a file into a RecordInfo and keeps those whose range
 * ReflectUtil.hasValueInRange rejects. listCachedIds collects the entry names of a directory that
 * parse as integers. seeds is filled once, at class initialization, from
 * ReflectionUtil3.readLongValue.
 */
package melvoRix.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class FieldValueChecker {
    public static long[] seeds = createSeeds();

    public static boolean checkFieldMatches() {
        int vaultValue = KeyVault.getCachedValue();
        // The expression ~v & 0x2219 | ~0x2219 & v is v xor 0x2219 written out bitwise.
        String expectedValue = KeyTable.decodeValue("", (short) (~vaultValue & 0x2219 | ~0x2219 & vaultValue));

        int flags = SeedProvider.getSeed();
        short sFlags = (short) (~flags & 0x778f | ~0x778f & flags);
        int[] dst = new int[20];
        CodePointIterator cpi = new CodePointIterator("");
        int len = 0;
        while (true) {
            boolean hasNext = cpi.hasNext();
            int increment = 1;
            if (!hasNext) {
                break;
            }
            int cp = cpi.nextCodePoint();
            CharDecoder cd = CharDecoder.forCodePoint(cp);
            int v = cd.decode(cp);
            // sFlags + sFlags, added bitwise
            int carry = sFlags;
            int doubled = carry;
            while (carry != 0) {
                int newSum = doubled ^ carry;
                carry = (carry & doubled) << 1;
                doubled = newSum;
            }
            // offset is three times sFlags before the index is added.
            int offset = doubled + sFlags;
            // offset + len, added bitwise
            int add = len;
            while (add != 0) {
                int newSum = offset ^ add;
                add = (add & offset) << 1;
                offset = newSum;
            }
            // (offset & v) + (v | offset) equals offset + v, so each code point is shifted up by
            // three times sFlags plus its index.
            dst[len] = cd.encode((offset & v) + (v | offset));
            // len + 1, added bitwise
            while (increment != 0) {
                int newSum = len ^ increment;
                increment = (len & increment) << 1;
                len = newSum;
            }
        }
        String className = new String(dst, 0, len);

        flags = KeyProviderA.getKey();
        // Because 0xffffd77b is ~0x2884, the key is the low 16 bits of ~(flags ^ 0x2884).
        sFlags = (short) ((~flags | 0x2884) & (flags | 0xffffd77b));
        dst = new int[2];
        cpi = new CodePointIterator("");
        len = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder cd = CharDecoder.forCodePoint(cp);
            // ~len & sFlags | ~sFlags & len is len xor sFlags, so the subtracted shift varies with
            // position by xor rather than by addition.
            dst[len] = cd.encode(cd.decode(cp) - (~len & sFlags | ~sFlags & len));
            len++;
        }
        String fieldNameStr = new String(dst, 0, len);

        Object actualValue = null;
        try {
            Field f = Class.forName(className).getDeclaredField(fieldNameStr);
            f.setAccessible(true);
            // A null receiver reads a static field. Any failure is swallowed, leaving actualValue
            // null, so the method returns false.
            actualValue = f.get(null);
        } catch (Throwable ignored) {
        }

        return expectedValue.equals(actualValue);
    }

    public static List<RecordInfo> readEntries() throws IOException {
        int flags = RandomSource.nextInt2();
        // 0xffff9d9b is ~0x6264, so k1 is flags xor 0x6264. k2 comes from a second RandomSource
        // call, xored with 0x4859.
        short k1 = (short) ((~flags | 0xffff9d9b) & (flags | 0x6264));
        flags = RandomSource.nextInt2();
        short k2 = (short) (~flags & 0x4859 | ~0x4859 & flags);

        int[] dst = new int[15];
        CodePointIterator cpi = new CodePointIterator("");
        int len = 0;
        while (cpi.hasNext()) {
            int cp = cpi.nextCodePoint();
            CharDecoder cd = CharDecoder.forCodePoint(cp);
            int v = cd.decode(cp);
            int scaled = len * k2;
            // The subtracted shift is (len * k2) xor k1, written out bitwise.
            dst[len] = cd.encode(v - ((~scaled | ~k1) & (scaled | k1)));
            len++;
        }
        String decoded = new String(dst, 0, len);

        File file = new File(decoded);
        List<RecordInfo> result = new ArrayList<>();

        // try-with-resources closes both readers even if a line fails to parse. IOExceptions
        // propagate to the caller.
        try (Reader reader = new FileReader(file); BufferedReader br = new BufferedReader(reader)) {
            String line;
            while ((line = br.readLine()) != null) {
                RecordInfo entry = new RecordInfo(line);
                if (!ReflectUtil.hasValueInRange(entry.startOffset, entry.endOffset)) {
                    result.add(entry);
                }
            }
        }
        return result;
    }

    public static List<Integer> listCachedIds() {
        List<Integer> ids = new ArrayList<>();

        int mask = KeyProviderC.getKey() ^ 0xc9af88b8;
        int seed = MersenneTwisterRandom.nextInt();
        short sFlags = (short) (mask & ~seed | ~mask & seed);
        String encoded = ReflectionUtil2.decodeWithKey("", sFlags);

        File dir = new File(encoded);
        // listFiles returns null when the path is not a readable directory, which gives an empty
        // list.
        File[] files = dir.listFiles();
        if (files == null) {
            return ids;
        }
        for (File f : files) {
            try {
                // Integer.decode also accepts 0x, # and leading-zero octal forms, so "010" yields
                // 8. Names that fail to parse are skipped.
                int id = Integer.decode(f.getName());
                ids.add(id);
            } catch (Exception ignored) {
            }
        }
        return ids;
    }

    public static long[] createSeeds() {
        long s = ReflectionUtil3.readLongValue();
        return new long[]{s};
    }
}
