/*
 * Converts data between the VM's LuaTable and the java.util Hashtable and Vector types, recursing
 * into nested values. convertToHash reads a table's map part, and convertToList reads its list
 * part. A nested LuaTable becomes a Hashtable or a Vector depending on which part is non-empty.
 * The two convertToLuaTable overloads go the other way: a Hashtable fills a table through
 * setTable, and a Vector is appended to the table's list. Each method first builds its error,
 * log-prefix and log-tag strings, returns null for null input, and turns any failure into a
 * LuaError. That error has code 202 for a ClassCastException and 203 for anything else.
 */
package com.solvavo.api;

import com.solvavo.android.KonyApplication;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import melvoRix.decoding.AlphaSeed;
import melvoRix.decoding.BetaSeed;
import melvoRix.decoding.CodePointCodec;
import melvoRix.decoding.CodePointReader;
import melvoRix.decoding.DeltaSeed;
import melvoRix.decoding.DualSeedDecoder;
import melvoRix.decoding.EpsilonSeed;
import melvoRix.decoding.EtaSeed;
import melvoRix.decoding.GammaSeed;
import melvoRix.decoding.KeyTableDecoder;
import melvoRix.decoding.MixedKeyDecoder;
import melvoRix.decoding.PairKeyDecoder;
import melvoRix.decoding.ShortKeyDecoder;
import melvoRix.decoding.SingleKeyDecoder;
import melvoRix.decoding.ThetaSeed;
import melvoRix.decoding.ZetaSeed;

public class TableLib {
    public static final LuaTable EMPTY_TABLE = new LuaTable(0, 10);

    /**
     * Each of these constants is assigned exactly once in the static initializer below, in
     * declaration order, before any other static use of the class.
     */
    public static final String STRING_1;
    public static final String STRING_2;
    public static final String STRING_3;
    public static final String STRING_4;
    public static final String STRING_5;
    public static final String STRING_6;
    public static final String STRING_7;
    public static final String STRING_8;
    public static final String STRING_9;
    public static final String STRING_10;
    public static final String STRING_11;

    // Decodes the protected string constants.
    static {
        // The key is a seed value XORed with a constant and cast to short, which keeps only the
        // low 16 bits.
        short xoKey1 = (short) (AlphaSeed.value() ^ 0xffffc8cd);
        // The array size caps how many code points the loop can store; a longer input would throw
        // ArrayIndexOutOfBoundsException during class initialization, surfacing as
        // ExceptionInInitializerError.
        int[] decodedChars1 = new int[4];
        CodePointReader reader1 = new CodePointReader("");
        int index1 = 0;
        while (reader1.hasNext()) {
            int codePoint1 = reader1.next();
            CodePointCodec codec1 = CodePointCodec.forCodePoint(codePoint1);
            int step1 = codec1.toOffset(codePoint1);
            // Each output code point is its offset minus (key + position), so the shift grows by
            // one per character: position 0 subtracts the key, and position 2 subtracts key + 2.
            decodedChars1[index1] = codec1.fromOffset(step1 - (xoKey1 + index1));
            index1++;
        }
        // Only the first index1 slots are filled, so the String is built from that count rather
        // than the full array length.
        STRING_1 = new String(decodedChars1, 0, index1);
        // The remaining constants mix inline loops with delegated decoders, each keyed by a
        // different seed and constant.
        STRING_2 = PairKeyDecoder.decode("", (short) (BetaSeed.value() ^ 0xffff949b), (short) (BetaSeed.value() ^ 0xffff8d4a));
        STRING_3 = KeyTableDecoder.decode("", (short) (GammaSeed.value() ^ 0x554));
        short xoKey2 = (short) (AlphaSeed.value() ^ 0xffffc644);
        int[] decodedChars2 = new int[3];
        CodePointReader reader2 = new CodePointReader("");
        int index2 = 0;
        while (reader2.hasNext()) {
            int codePoint2 = reader2.next();
            CodePointCodec codec2 = CodePointCodec.forCodePoint(codePoint2);
            int step2 = codec2.toOffset(codePoint2);
            // Same scheme as the first loop, but the key is counted twice in the shift.
            decodedChars2[index2] = codec2.fromOffset(step2 - (xoKey2 + xoKey2 + index2));
            index2++;
        }
        STRING_4 = new String(decodedChars2, 0, index2);
        short xoKey3 = (short) (DeltaSeed.value() ^ 0xffffde98);
        int[] decodedChars3 = new int[6];
        CodePointReader reader3 = new CodePointReader("");
        int index3 = 0;
        while (reader3.hasNext()) {
            int codePoint3 = reader3.next();
            CodePointCodec codec3 = CodePointCodec.forCodePoint(codePoint3);
            int step3 = codec3.toOffset(codePoint3);
            // Here the shift is added rather than subtracted, with the key counted three times
            // plus the position.
            decodedChars3[index3] = codec3.fromOffset(xoKey3 + xoKey3 + xoKey3 + index3 + step3);
            index3++;
        }
        STRING_5 = new String(decodedChars3, 0, index3);
        STRING_6 = SingleKeyDecoder.decode("", (short) (BetaSeed.value() ^ 0xffff9328));
        short xoKey4 = (short) (EpsilonSeed.value() ^ 0x2931);
        short xoKey5 = (short) (EpsilonSeed.value() ^ 0x6fe9);
        int[] decodedChars4 = new int[6];
        CodePointReader reader4 = new CodePointReader("");
        int index4 = 0;
        while (reader4.hasNext()) {
            int codePoint4 = reader4.next();
            CodePointCodec codec4 = CodePointCodec.forCodePoint(codePoint4);
            int step4 = codec4.toOffset(codePoint4);
            // Two keys from the same seed apply: the position-shifted first key and then the
            // second key are both subtracted.
            decodedChars4[index4] = codec4.fromOffset(step4 - (xoKey4 + index4) - xoKey5);
            index4++;
        }
        STRING_7 = new String(decodedChars4, 0, index4);
        short xoKey6 = (short) (EpsilonSeed.value() ^ 0x276);
        short xoKey7 = (short) (EpsilonSeed.value() ^ 0x13f5);
        int[] decodedChars5 = new int[8];
        CodePointReader reader5 = new CodePointReader("");
        int index5 = 0;
        while (reader5.hasNext()) {
            int codePoint5 = reader5.next();
            CodePointCodec codec5 = CodePointCodec.forCodePoint(codePoint5);
            int step5 = codec5.toOffset(codePoint5);
            // The first key plus position is subtracted while the second key is added back.
            decodedChars5[index5] = codec5.fromOffset(step5 - (xoKey6 + index5) + xoKey7);
            index5++;
        }
        STRING_8 = new String(decodedChars5, 0, index5);
        short xoKey8 = (short) (ZetaSeed.value() ^ 0x4982);
        int[] decodedChars6 = new int[6];
        CodePointReader reader6 = new CodePointReader("");
        int index6 = 0;
        while (reader6.hasNext()) {
            int codePoint6 = reader6.next();
            CodePointCodec codec6 = CodePointCodec.forCodePoint(codePoint6);
            int step6 = codec6.toOffset(codePoint6);
            // Java binds + tighter than ^, so the shift is keyTable[i mod length] XOR (key + i);
            // the table entry cycles once i reaches the table length.
            decodedChars6[index6] = codec6.fromOffset(step6 - (KeyTableDecoder.keyTable[index6 % KeyTableDecoder.keyTable.length] ^ xoKey8 + index6));
            index6++;
        }
        STRING_9 = new String(decodedChars6, 0, index6);
        short xoKey9 = (short) (EtaSeed.value() ^ 0x4a05);
        short xoKey10 = (short) (EtaSeed.value() ^ 0x37f2);
        int[] decodedChars7 = new int[6];
        CodePointReader reader7 = new CodePointReader("");
        int index7 = 0;
        while (reader7.hasNext()) {
            int codePoint7 = reader7.next();
            CodePointCodec codec7 = CodePointCodec.forCodePoint(codePoint7);
            int step7 = codec7.toOffset(codePoint7);
            // Multiplication binds first, so the shift is (i * second key) XOR first key; at
            // position 0 it reduces to the first key alone.
            decodedChars7[index7] = codec7.fromOffset(step7 - (index7 * xoKey10 ^ xoKey9));
            index7++;
        }
        STRING_10 = new String(decodedChars7, 0, index7);
        STRING_11 = MixedKeyDecoder.decodeWithTwoKeys("", (short) (ZetaSeed.value() ^ 0x32bc), (short) (ZetaSeed.value() ^ 0x28c6));
    }

    /**
     * Builds a Hashtable from the map part of a LuaTable, replacing nested tables recursively. For
     * example, map {a=1, b=table whose list is [x,y]} yields {a=1, b=Vector[x,y]}.
     */
    public static final Hashtable convertToHash(LuaTable lt) {
        // The error text is passed to LuaError, and the exp text prefixes the logged exception.
        String error = KeyTableDecoder.decodeAlternate("", (short) (DeltaSeed.value() ^ 0xffff969f));
        String exp = ShortKeyDecoder.decode("", (short) (BetaSeed.value() ^ 0xffff80c6));
        short xoKey1 = (short) (AlphaSeed.value() ^ 0xffff87f5);
        short xoKey2 = (short) (AlphaSeed.value() ^ 0xffff9d68);
        final int[] decodedChars1 = new int[8];
        CodePointReader reader1 = new CodePointReader("");
        int j1 = 0;
        while (reader1.hasNext()) {
            int k1 = reader1.next();
            CodePointCodec codec1 = CodePointCodec.forCodePoint(k1);
            int c1 = codec1.toOffset(k1);
            // The shift is keyTable[j] XOR (2*key1 + j*key2), because + and * bind tighter than ^,
            // and it is then added to the offset.
            decodedChars1[j1] = codec1.fromOffset((KeyTableDecoder.keyTable[j1 % KeyTableDecoder.keyTable.length] ^ xoKey1 + xoKey1 + j1 * xoKey2) + c1);
            j1++;
        }
        String tag = new String(decodedChars1, 0, j1);
        // The message strings are built before this check, so even a null call does that work; a
        // null table simply yields null.
        if (lt == null) {
            return null;
        }
        try {
            Hashtable hash = new Hashtable();
            // Only the map part of lt is read here; the table's list part does not contribute
            // entries.
            for (Object key : lt.map.keySet()) {
                Object value = lt.map.get(key);
                // A nested table with a non-empty map becomes a Hashtable. One with only list
                // entries becomes a Vector, and an empty one becomes an empty Hashtable.
                if (value instanceof LuaTable) {
                    if (!((LuaTable)value).map.isEmpty()) {
                        hash.put(key, convertToHash((LuaTable)value));
                    } else if (!((LuaTable)value).list.isEmpty()) {
                        hash.put(key, convertToList((LuaTable)value));
                    } else {
                        hash.put(key, new Hashtable());
                    }
                } else {
                    // Non-table values are copied by reference under the same key.
                    hash.put(key, lt.map.get(key));
                }
            }
            return hash;
        } catch (ClassCastException e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            throw new LuaError(error, 202);
        } catch (Exception e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            KonyApplication.getInstance().log(0, tag, "" + e.getMessage());
            throw new LuaError(error, 203);
        }
    }

    /**
     * Mirrors convertToHash for the list part, keeping element order by walking indices 0 to
     * size-1.
     */
    public static final Vector convertToList(LuaTable lt) {
        String error = DualSeedDecoder.decode("", (short) (EpsilonSeed.value() ^ 0x6511),
                (short) (EpsilonSeed.value() ^ 0x605c));
        String exp;
        short xoKey1 = (short) (EpsilonSeed.value() ^ 0x464c);
        final int[] decodedChars1 = new int[24];
        CodePointReader reader1 = new CodePointReader("");
        int j1 = 0;
        while (reader1.hasNext()) {
            int k1 = reader1.next();
            CodePointCodec codec1 = CodePointCodec.forCodePoint(k1);
            int c1 = codec1.toOffset(k1);
            // Each code point is shifted down by three times the key plus its position.
            decodedChars1[j1] = codec1.fromOffset(c1 - (xoKey1 + xoKey1 + xoKey1 + j1));
            j1++;
        }
        exp = new String(decodedChars1, 0, j1);
        short xoKey = (short) (AlphaSeed.value() ^ 0xffff87fa);
        short xoKey2 = (short) (AlphaSeed.value() ^ 0xffffc2a8);
        final int[] decodedChars2 = new int[8];
        CodePointReader reader2 = new CodePointReader("");
        int j2 = 0;
        while (reader2.hasNext()) {
            int k2 = reader2.next();
            CodePointCodec codec2 = CodePointCodec.forCodePoint(k2);
            int c2 = codec2.toOffset(k2);
            // The shift is (j * key2) XOR key, added to the offset; at j = 0 it is just key.
            decodedChars2[j2] = codec2.fromOffset((j2 * xoKey2 ^ xoKey) + c2);
            j2++;
        }
        String tag = new String(decodedChars2, 0, j2);
        if (lt == null) {
            return null;
        }
        try {
            Vector list = new Vector();

            // Despite its name, this variable holds the table's list values, not keys.
            Vector keys = lt.list;
            for (int i = 0; i < keys.size(); i++) {
                Object value = keys.get(i);
                if (value instanceof LuaTable) {
                    // The preference is reversed from convertToHash: a non-empty list wins, then a
                    // non-empty map. A fully empty nested table becomes an empty Vector, so [t1]
                    // with t1 empty yields Vector[Vector[]].
                    if (!((LuaTable)value).list.isEmpty()) {
                        value = convertToList((LuaTable)value);
                    } else if (!((LuaTable)value).map.isEmpty()) {
                        value = convertToHash((LuaTable)value);
                    } else {
                        value = new Vector();
                    }
                    list.add(value);
                } else {
                    list.add(value);
                }
            }
            return list;
        } catch (ClassCastException e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            throw new LuaError(error, 202);
        } catch (Exception e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            KonyApplication.getInstance().log(0, tag, "" + e.getMessage());
            throw new LuaError(error, 203);
        }
    }

    /**
     * Rebuilds a LuaTable from a Hashtable, converting nested Hashtable values recursively.
     */
    public static final LuaTable convertToLuaTable(Hashtable hash) {
        String error = MixedKeyDecoder.decodeWithOneKey("", (short) (AlphaSeed.value() ^ 0xffff9b59));
        String exp;
        short key9 = (short) (BetaSeed.value() ^ 0xffffc6a9);
        final int[] decodedChars9 = new int[28];
        CodePointReader reader9 = new CodePointReader("");
        int j9 = 0;
        while (reader9.hasNext()) {
            int k9 = reader9.next();
            CodePointCodec codec9 = CodePointCodec.forCodePoint(k9);
            int c8 = codec9.toOffset(k9);
            // Each code point is shifted down by key + position.
            decodedChars9[j9] = codec9.fromOffset(c8 - (key9 + j9));
            j9++;
        }
        exp = new String(decodedChars9, 0, j9);
        String tag = PairKeyDecoder.decode("", (short) (ThetaSeed.value() ^ 0xffffee2b), (short) (ThetaSeed.value() ^ 0xffffe621));
        if (hash == null) {
            return null;
        }
        try {
            LuaTable lt = new LuaTable();
            // Hashtable enumeration order is unspecified, so entries reach the table in hash
            // order, not insertion order.
            Enumeration keys = hash.keys();

            while (keys.hasMoreElements()) {
                Object key = keys.nextElement();
                Object value = hash.get(key);
                // Only Hashtable values are converted; a Vector value is stored as the Vector
                // object itself.
                if (value instanceof Hashtable) {
                    value = convertToLuaTable((Hashtable) value);
                }
                // Entries go through setTable rather than a direct write to the map field.
                lt.setTable(key, value);
            }
            return lt;
        } catch (ClassCastException e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            throw new LuaError(error, 202);
        } catch (Exception e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            KonyApplication.getInstance().log(0, tag, "" + e.getMessage());
            throw new LuaError(error, 203);
        }
    }

    /**
     * Rebuilds a LuaTable whose list holds the Vector's elements in order, converting nested
     * Vectors recursively.
     */
    public static final LuaTable convertToLuaTable(Vector list) {
        short key8 = (short) (EtaSeed.value() ^ 0x64f1);
        final int[] decodedChars8 = new int[23];
        CodePointReader reader8 = new CodePointReader("");
        int j8 = 0;
        while (reader8.hasNext()) {
            int k8 = reader8.next();
            CodePointCodec codec8 = CodePointCodec.forCodePoint(k8);
            int c7 = codec8.toOffset(k8);
            // Here the shift key + position is added to the offset.
            decodedChars8[j8] = codec8.fromOffset(key8 + j8 + c7);
            j8++;
        }
        String error = new String(decodedChars8, 0, j8);
        String exp = KeyTableDecoder.decodeVariant("", (short) (GammaSeed.value() ^ 0x520b));
        short key9 = (short) (BetaSeed.value() ^ 0xfffff851);
        final int[] decodedChars9 = new int[8];
        CodePointReader reader9 = new CodePointReader("");
        int j9 = 0;
        while (reader9.hasNext()) {
            int k9 = reader9.next();
            CodePointCodec codec9 = CodePointCodec.forCodePoint(k9);
            int c8 = codec9.toOffset(k9);
            // Three times the key plus the position is added to each offset.
            decodedChars9[j9] = codec9.fromOffset(key9 + key9 + key9 + j9 + c8);
            j9++;
        }
        String tag = new String(decodedChars9, 0, j9);
        if (list == null) {
            return null;
        }
        try {
            LuaTable lt = new LuaTable();
            for (int i = 0; i < list.size(); i++) {
                Object value = list.get(i);
                // Only Vector elements are converted; a Hashtable element is appended unchanged.
                if (value instanceof Vector) {
                    value = convertToLuaTable((Vector) value);
                }
                // Elements are appended straight to the list field, so index i of the Vector lands
                // at position i of the table's list.
                lt.list.add(value);
            }
            return lt;
        } catch (ClassCastException e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            throw new LuaError(error, 202);
        } catch (Exception e) {
            KonyApplication.getInstance().log(3, tag, exp + e);
            KonyApplication.getInstance().log(0, tag, "" + e.getMessage());
            throw new LuaError(error, 203);
        }
    }
}
