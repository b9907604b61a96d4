package melvoRix.ui;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.TreeMap;

/**
 * Searches the string table sections of an ELF file for a byte pattern.
 */
public class ElfSymbolScanner {
    private RandomAccessFile input;
    private boolean is64Bit;
    private boolean bigEndian;

    /**
     * Returns the first match found in a string table section, or -1 if there is none
     * or the file is not a readable ELF file.
     */
    public int findSymbolIndex(File libraryFile, ByteKey[] pattern) {
        try (RandomAccessFile raf = new BufferedRandomAccessFile(libraryFile)) {
            input = raf;
            if (!isElfMagic()) return -1;

            is64Bit = input.read() == 2;
            bigEndian = input.read() == 2;

            int elfVersion = input.read();
            if (elfVersion != 1) return -1;

            input.read();
            readBytes(8);
            readShort();
            readShort();
            readBytes(4);
            readAddress();
            readAddress();

            long sectionHeaderOffset = readAddress();
            readInt();
            readShort();
            readShort();
            readShort();
            readShort();

            short sectionCount = readShort();
            short stringTableIndex = readShort();

            input.seek(sectionHeaderOffset);
            Map<Long, Long> stringTables = new TreeMap<>();

            for (int i = 0; i < sectionCount; i++) {
                readInt();
                int type = readInt();
                readAddress();
                readAddress();

                long offset = readAddress();
                long size = readAddress();
                readInt();
                readInt();
                readAddress();
                readAddress();

                // Type 3 is a string table; the section-name table is skipped.
                if (type == 3 && i != stringTableIndex) {
                    stringTables.put(offset, size);
                }
            }
            int[][] precomputedRepeats = SystemUtil.computeRepeatMatrix(pattern);
            for (Map.Entry<Long, Long> section : stringTables.entrySet()) {
                long savedOffset = input.getFilePointer();
                input.seek(section.getKey());
                int sectionIndex = ReflectUtil.findPattern(input, pattern, precomputedRepeats ,section.getValue());
                if (sectionIndex != -1) {
                    return sectionIndex;
                }else {
                    // Pattern not found, restore the position
                    input.seek(savedOffset);
                }
            }
        } catch (Throwable t) {
            // Unreadable or malformed files count as no match.
        } finally {
            input = null;
        }
        return -1;
    }

    private boolean isElfMagic() throws IOException {
        int seed = SeedProvider.mask();
        int length = (~seed | 0xc5ee99f) & (0xf3a11660 | seed);
        byte[] magic = new byte[length];
        int bytesRead = input.read(magic);
        boolean isElf = false;
        if (bytesRead == length && magic[0] == 0x7F && magic[1] == 'E') {
            byte third = magic[2];
            int key = KeyProviderA.mask();
            if (third == ((~key | 0x66e106f9) & (0x991ef906 | key)) && magic[3] == 'F') {
                isElf = true;
            }
        }
        return isElf;
    }

    private byte[] readBytes(int length) throws IOException {
        byte[] bytes = new byte[length];
        input.read(bytes);
        return bytes;
    }

    private short readShort() throws IOException {
        short value = input.readShort();
        if (!bigEndian) value = reverseShort(value);
        return value;
    }

    private int readInt() throws IOException {
        int value = input.readInt();
        if (!bigEndian) value = reverseInt(value);
        return value;
    }

    // Addresses and offsets are 8 bytes in 64-bit files and 4 bytes otherwise.
    private long readAddress() throws IOException {
        if (is64Bit) {
            return readLong();
        } else {
            return readInt();
        }
    }

    private long readLong() throws IOException {
        long value = input.readLong();
        if (!bigEndian) value = reverseLong(value);
        return value;
    }

    private short reverseShort(short value) {
        return  (short)((value << 8) + (value >>> 8)+0xff-(value >>> 8|0xff));
    }

    private int reverseInt(int value) {
        int shiftedLow = reverseShort((short) value) << 16;
        return -1 - (-1 - (-1 - (-1 - reverseShort((short) (value >>> 16)) | -1 - (MersenneTwisterRandom.mask() ^ 0xda93189f))) & -1 - shiftedLow);
    }

    private long reverseLong(long value) {
        long low = reverseInt((int) value);
        int seed = SeedProvider.mask();
        int shift = (~seed | 0xc5ee9bb) & (0xf3a11644 | seed);
        return reverseInt((int) (value >>> shift)) | low << shift;
    }
}
