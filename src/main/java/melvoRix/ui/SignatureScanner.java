package melvoRix.ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** Searches files and sets of names for known byte signatures. */
public class SignatureScanner {

    /**
     * Reads length bytes from the file's current position and returns the indexes of the
     * signatures found in them; repeats holds each signature's KMP failure table.
     */
    public static List<Integer> scan(RandomAccessFile file, ByteKey[] signatures, int[][] repeats, long length)
            throws IOException {
        int size = (int) Math.min(length, Integer.MAX_VALUE - 8);
        byte[] data = new byte[size];
        int read = 0;
        for (int n; read < size && (n = file.read(data, read, size - read)) > 0; ) {
            read += n;
        }
        List<Integer> found = new ArrayList<>();
        for (int i = 0; i < signatures.length; i++) {
            if (signatures[i] != null && indexOf(data, read, signatures[i].bytes, repeats[i]) != -1) {
                found.add(i);
            }
        }
        return found;
    }

    private static int indexOf(byte[] data, int length, byte[] pattern, int[] repeats) {
        if (pattern.length == 0) {
            return -1;
        }
        int matched = 0;
        for (int i = 0; i < length; i++) {
            while (matched > 0 && data[i] != pattern[matched]) {
                matched = repeats[matched - 1];
            }
            if (data[i] == pattern[matched]) {
                matched++;
            }
            if (matched == pattern.length) {
                return i - pattern.length + 1;
            }
        }
        return -1;
    }

    /** Returns the index of the first prefix that starts any entry of names, or -1. */
    public static int indexOfAny(ByteKey[] prefixes, Set names) {
        if (names == null) {
            return -1;
        }
        for (int i = 0; i < prefixes.length; i++) {
            for (Object name : names) {
                byte[] bytes = name instanceof ByteKey ? ((ByteKey) name).bytes
                        : name instanceof byte[] ? (byte[]) name : String.valueOf(name).getBytes();
                byte[] prefix = prefixes[i].bytes;
                if (bytes.length >= prefix.length && Arrays.equals(Arrays.copyOf(bytes, prefix.length), prefix)) {
                    return i;
                }
            }
        }
        return -1;
    }

    /** The first match of pattern in the string tables of an ELF library, or -1. */
    public int scanFile(File file, ByteKey[] pattern) {
        return new ElfSymbolScanner().findSymbolIndex(file, pattern);
    }
}
