/*
 * Splits a stream of lines into records for a Lua-facing Enumeration. A record starts at a header
 * line, meaning a dash after a prefix accepted by isOnlyHexChars, that also contains the key. It
 * continues with the following non-header lines that pass containsCheck, each followed by a
 * computed separator. All reads go through nextLine, which first returns the single read-ahead
 * line held in pendingLine, so the header that ends one record starts the scan for the next.
 * hasMore turns false once the reader runs out or is closed, and nextElement wraps each readRecord
 * result in a LuaString.
 */
package melvoRix.ui;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.StringReader;
import java.util.Enumeration;
import java.util.NoSuchElementException;

public class KeyedLineEnumerator implements Enumeration, AutoCloseable {
    private final String key;
    private final BufferedReader reader;
    
    // Line read ahead and handed back by the next call to nextLine()
    private String pendingLine = null;
    
    private boolean hasMore = true;

    // Reads lines from a file whose path is decoded at runtime
    public KeyedLineEnumerator(String key) throws IOException {
        // If the file is missing or unreadable, an IOException is thrown and no reader is opened.
        File file = new File(SystemUtil.decodeChecked("", (short) (KeyVault.getCachedValue() ^ 0xb84b9fb2 ^ KeyProviderB.getKey())));
        if (file.exists() && file.canRead()) {
            this.key = key;
            this.reader = new BufferedReader(new FileReader(file));
        } else {
            throw new IOException();
        }
    }

    // Reads lines from the given string
    public KeyedLineEnumerator(String data, String key) {
        this.key = key;
        this.reader = new BufferedReader(new StringReader(data));
    }

    private boolean isValidLineStart(String line) {
        int dashIndex = line.indexOf('-');
        // The dash must sit at index 1 to 24 and must not be the last character. For example,
        // "ab-x" passes, while "-x", "ab-" and a dash at index 25 each fail.
        if (dashIndex <= 0 || dashIndex >= 25 || dashIndex >= line.length() - 1) return false;
        return isOnlyHexChars(line, 0, dashIndex);
    }

    private boolean isOnlyHexChars(String str, int start, int end) {
        for (int i = start; i < end; i++) {
            char c = str.charAt(i);
            int seed = SeedProvider.getSeed();
            // A character passes if it lies within a range whose bounds are recomputed from seed
            // and salt values for each character; otherwise it must be 'a' to 'f' or fall inside a
            // second computed range.
            if (c >= (~seed & 0xf3a11654 | 0xc5ee9ab & seed)) {
                int salt = SaltProvider.getSalt();
                if (c <= ((~salt | 0x32965d92) & (0xcd69a26d | salt))) {
                    continue;
                }
            }
            if (c < 'a' || c > 'f') {
                int seed2 = SeedProvider.getSeed();
                if (c < (~seed2 & 0xf3a11625 | 0xc5ee9da & seed2) || c > (MersenneTwisterRandom.nextInt() ^ 0xda93e726)) {
                    return false;
                }
            }
        }
        return true;
    }

    private boolean containsCheck(String s) {
        // Only strings of at least four characters that begin with an uppercase ASCII letter are
        // searched for the built substring, which holds at most one code point.
        if (s.length() < 4) return false;
        char first = s.charAt(0);
        if (first < 'A' || first > 'Z') return false;
        int random = MersenneTwisterRandom.nextInt();
        short mask = (short) (~random & ~0x41d0 | 0x41d0 & random);
        int[] codePoints = new int[1];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codePoints[i] = mapper.fromIndex(mapper.toIndex(c) - (mask ^ i));
            i++;
        }
        return s.contains(new String(codePoints, 0, i));
    }

    private void advance() throws IOException {
        String line;
        // Skips body lines up to the next header and pushes that header back into pendingLine, so
        // the caller's next nextLine returns it; reaching the end clears hasMore.
        while ((line = nextLine()) != null) {
            if (isValidLineStart(line)) {
                pendingLine = line;
                return;
            }
        }
        hasMore = false;
    }

    private String readRecord() throws IOException {
        StringBuilder sb = new StringBuilder();
        String line;
        
        // Looks for the first header containing key. A header without the key makes advance skip
        // its body, and the loop then rereads the pushed-back header. End of input clears hasMore
        // and returns null.
        while (true) {
            line = nextLine();
            if (line == null) {
                hasMore = false;
                return null;
            }
            if (isValidLineStart(line)) {
                if (line.contains(key)) {
                    sb.append(line);
                    break;
                }
                advance();
            }
        }

        // Decode the separator appended after each collected line
        int source = RandomSource.nextInt2();
        short offset = (short) ((~source & 0xbf439f0e | 0x40bc60f1 & source) ^ MersenneTwisterRandom.nextInt());
        int random = MersenneTwisterRandom.nextInt();
        short mask = (short) (~random & ~0xc08 | 0xc08 & random);
        int[] codePoints = new int[1];
        CharCursor cursor = new CharCursor("");
        int i = 0;
        while (cursor.hasNext()) {
            int c = cursor.next();
            CharMapper mapper = CharMapper.forChar(c);
            codePoints[i] = mapper.fromIndex(mapper.toIndex(c) - (offset + i) - mask);
            i++;
        }
        String separator = new String(codePoints, 0, i);

        sb.append(separator);
        // Gathers body lines until the next header, which is pushed back for the following call.
        // Body lines that fail containsCheck are dropped without a separator.
        while ((line = nextLine()) != null) {
            if (!isValidLineStart(line)) {
                if (containsCheck(line)) {
                    sb.append(line);
                    sb.append(separator);
                }
            } else {
                pendingLine = line;
                return sb.toString();
            }
        }
        
        hasMore = false;
        return sb.toString();
    }

    // Returns the pending line, if any, before reading from the reader
    private String nextLine() throws IOException {
        if (pendingLine != null) {
            String temp = pendingLine;
            pendingLine = null;
            return temp;
        }
        return reader.readLine();
    }

    @Override
    public LuaString nextElement() {
        // A closed or exhausted enumerator throws here instead of reading.
        if (!hasMoreElements()) throw new NoSuchElementException();
        String result = "";
        try {
            // A null record becomes NoSuchElementException. An IOException is swallowed, leaving
            // the empty string as the element.
            result = readRecord();
            if (result == null) throw new NoSuchElementException();
        } catch (IOException ignored) {}
        return new LuaString(result);
    }

    @Override
    public void close() throws IOException {
        hasMore = false;
        // The reader is final and set by both constructors, so the null check only guards the
        // field's declared type.
        if (reader != null) reader.close();
    }

    @Override
    public boolean hasMoreElements() {
        return hasMore;
    }
}
