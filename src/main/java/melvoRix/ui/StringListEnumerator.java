/*
 * Builds a set of strings and enumerates it. The source is either each line of a file or each
 * piece of a string split on a separator decoded at run time. Every item goes through addEntry,
 * which splits it again, picks and joins pieces, may cut a leading part, and adds the result to a
 * HashSet. Duplicates collapse, and iteration follows the HashSet's order, not input order. The
 * iterator is taken once loading ends; adding entries after that breaks the fail-fast HashSet
 * iterator.
 */
package melvoRix.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.Reader;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Iterator;

public class StringListEnumerator implements Enumeration {
    public HashSet<String> entries;
    public Iterator<String> iterator;

    public StringListEnumerator() throws IOException {
        // The path comes from KeyTable.decodeText with a key from SeedSource.next() xor a
        // constant; a missing file makes the constructor throw.
        File file = new File(KeyTable.decodeText("", (short) (SeedSource.next() ^ 0xffff9a68)));
        this.loadFile(file);
    }

    @Override
    public String nextElement() {
        // Throws NoSuchElementException once the set is used up, as Iterator.next does.
        return iterator.next();
    }

    public void loadFile(File file) throws IOException {
        // The iterator is replaced only after the whole file is read. A read error therefore
        // leaves the old iterator, null after the no-argument constructor, and a partly filled
        // set.
        if (file == null) {
            throw new FileNotFoundException();
        } else {
            entries = new HashSet<>();
            Reader fileReader = null;
            BufferedReader bufferedReader = null;
            try {
                fileReader = new FileReader(file);
                bufferedReader = new BufferedReader(fileReader);
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    this.addEntry(line);
                }
            } finally {
                // Closing the BufferedReader also closes the FileReader beneath it; the second
                // close covers the case where only the FileReader was opened.
                if (bufferedReader != null) {
                    bufferedReader.close();
                }
                if (fileReader != null) {
                    fileReader.close();
                }
            }
            iterator = this.entries.iterator();
        }
    }

    public StringListEnumerator(String list) {
        this.parseString(list);
    }

    @Override
    public boolean hasMoreElements() {
        return iterator.hasNext();
    }

    public void parseString(String str) {
        this.entries = new HashSet<>();
        int seedValue = PcgRandom.getSeedValue();
        // The two constants are bitwise complements, so mask is the bitwise XNOR of seedValue and
        // 0x329643e8; the short key below is mask xor keyValue.
        int mask = (~seedValue | 0x329643e8) & (0xcd69bc17 | seedValue);
        int keyValue = KeySource.next();
        // String.split takes a regular expression and drops trailing empty pieces; a string
        // without the separator yields one piece, the whole string.
        String[] arr = str.split(ReflectionUtil2.decodeString(
                "",
                (short) (mask & ~keyValue | ~mask & keyValue)
        ));
        for (String item : arr) {
            this.addEntry(item);
        }
        this.iterator = this.entries.iterator();
    }

    /**
     * Splits the entry on a decoded separator and ignores it when there are fewer pieces than
     * minLength. It then picks one piece and appends any pieces from index 6 onward. The result is
     * added whole unless it starts with one of two decoded prefixes. In that case, if a decoded
     * marker is found, only the text after the marker position is added.
     */
    public void addEntry(String entry) {
        int mask = MersenneTwisterRandom.nextInt() ^ 0xda93a438;
        int keyValue = KeySource.next();
        // (~mask | ~keyValue) & (keyValue | mask) equals mask xor keyValue. step is likewise the
        // low 16 bits of stepSeed xor 0x5ce0.
        short base = (short) ((~mask | ~keyValue) & (keyValue | mask));
        int stepSeed = KeySource.next();
        short step = (short) ((~stepSeed | 0xffffa31f) & (stepSeed | 0x5ce0));
        // Each decoded string is collected into a fixed int array of code points, here three, so
        // the decoded text may not be longer than the array.
        int[] codes = new int[3];
        CodePointIterator codePoints = new CodePointIterator("");
        int decoded = 0;
        while (codePoints.hasNext()) {
            int codePoint = codePoints.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int index = decoder.toValue(codePoint);
            short keyChar = KeyTable.keys[decoded % KeyTable.keys.length];
            // Each code point is mapped to an index by its CharDecoder. A KeyTable key xored with
            // twice base plus position times step is added, and the sum is mapped back.
            codes[decoded] = decoder.fromValue((keyChar ^ (base + base + decoded * step)) + index);
            decoded++;
        }

        String[] parts = entry.split(new String(codes, 0, decoded));
        int length = parts.length;
        int lengthSeed = PcgRandom.getSeedValue();
        // 0xcd69a252 and 0x32965dad are complements, so minLength is the XNOR of lengthSeed and
        // 0x32965dad. The piece index below is built the same way with 0x32965dae.
        int minLength = ~lengthSeed & 0xcd69a252 | 0x32965dad & lengthSeed;
        if (length < minLength) {
            return;
        }
        int indexSeed = PcgRandom.getSeedValue();
        String firstPart = parts[~indexSeed & 0xcd69a251 | 0x32965dae & indexSeed];
        if (parts.length > minLength) {
            // Pieces between the chosen one and index 6 are not included. Each later piece is
            // appended after a separator decoded by ReflectionUtil.decodeString.
            for (int i = 6; i < parts.length; i++) {
                int separatorMask = RandomSource.nextInt2() ^ 0xbf43b774;
                short separatorKey = (short) (SeedSource.next() ^ 0xffffad1e);
                int separatorSeed = SeedSource.next();
                firstPart = firstPart + ReflectionUtil.decodeString("",
                        separatorKey,
                        (short) (separatorMask & ~separatorSeed | ~separatorMask & separatorSeed)) + parts[i];
            }
        }

        int prefixSeed = PcgRandom.getSeedValue();
        short prefixKey = (short) ((~prefixSeed | 0x440d) & (prefixSeed | 0xffffbbf2));
        decoded = 0;
        codes = new int[10];
        codePoints = new CodePointIterator("");
        while (codePoints.hasNext()) {
            int codePoint = codePoints.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int index = decoder.toValue(codePoint);
            // This prefix is decoded by subtracting three times prefixKey plus the position from
            // each index.
            index -= prefixKey + prefixKey + prefixKey + decoded;
            codes[decoded] = decoder.fromValue(index);
            decoded++;
        }

        if (!firstPart.startsWith(new String(codes, 0, decoded))) {
            int shiftSeed = SeedSource.next();
            short shift = (short) (~shiftSeed & ~0x2c19 | 0x2c19 & shiftSeed);
            int padSeed = SeedSource.next();
            short pad = (short) (~padSeed & ~0x2736 | 0x2736 & padSeed);
            decoded = 0;
            codes = new int[11];
            codePoints = new CodePointIterator("");
            while (codePoints.hasNext()) {
                int codePoint = codePoints.nextCodePoint();
                CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
                int index = decoder.toValue(codePoint);
                index += (decoded * pad) ^ shift;
                codes[decoded] = decoder.fromValue(index);
                decoded++;
            }

            // An entry matching neither prefix is added whole here; an entry matching either
            // prefix goes on to the marker search.
            if (!firstPart.startsWith(new String(codes, 0, decoded))) {
                this.entries.add(firstPart);
                return;
            }
        }

        short key = (short) (KeySource.next() ^ 0x3e79);
        decoded = 0;
        codes = new int[5];
        codePoints = new CodePointIterator("");
        while (codePoints.hasNext()) {
            int codePoint = codePoints.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(codePoint);
            int index = decoder.toValue(codePoint);
            short keyChar = KeyTable.keys[decoded % KeyTable.keys.length];
            codes[decoded] = decoder.fromValue((keyChar ^ (key + key + decoded)) + index);
            decoded++;
        }

        // indexOf treats a negative start as 0 and returns not-found for a start past the end.
        int pos = firstPart.indexOf(new String(codes, 0, decoded), SeedSource.next() ^ 0x991ef940);
        int notFoundSeed = RandomSource.nextInt2();
        // pos is compared with a value derived from RandomSource.nextInt2(). If pos differs, the
        // text after position pos is added: with the marker at 2 in a five-character string, the
        // last two characters are kept.
        if (pos != ((~notFoundSeed | 0x40bc6401) & (0xbf439bfe | notFoundSeed))) {
            String firstStr = firstPart.substring(pos + 1);
            this.entries.add(firstStr);
        } else {
            this.entries.add(firstPart);
        }
    }
}
