/*
 * Reads a header from a byte array through ByteReader2, using the given word size and byte order.
 * On 32-bit input at one particular SDK level, it reads a fixed 128-byte block and keeps only the
 * zero-terminated name inside it. Otherwise it reads past a header whose size pickHeaderSize
 * chooses from word size and SDK level, then wraps the next hl bytes in a StringBlob. Whichever
 * path runs, the other field is set to null, and name can also end up null if readNullTerminated
 * rejects the block.
 */
package melvoRix.ui;

import android.os.Build;

import java.io.IOException;
import java.io.InputStream;

public class PackageHeader {

    private static final int HEADER_SIZE_32_V2 = 380;
    private static final int HEADER_SIZE_64_V1 = 416;
    private static final int HEADER_SIZE_32_V3 = 388;
    private static final int HEADER_SIZE_64_V2 = 424;
    private static final int HEADER_SIZE_64_V3 = 432;
    private static final int HEADER_SIZE_32_V1 = 372;
    public static final int HEADER_SIZE_64_V4 = 456;
    /**
     * Size of the block read on the name-only path.
     */
    private static final int HEADER_LENGTH = 128;
    private static final int HEADER_SIZE_32_V4 = 416;

    public final String name;
    public final StringBlob bodyReader;

    public PackageHeader(byte[] data, boolean is64bitMode, boolean isBigEndian) throws IOException {
        InputStream br = new ByteReader2(data, is64bitMode, isBigEndian);
        int sdkVersion = Build.VERSION.SDK_INT;
        int seed = PcgRandom.getSeedValue();
        // The short path applies only to 32-bit input when SDK_INT equals a value computed from
        // the seed at run time.
        if (sdkVersion == (~seed & 0xcd69a242 | 0x32965dbd & seed) && !is64bitMode) {
            byte[] array2 = new byte[HEADER_LENGTH];
            br.read(array2);
            this.name = this.readNullTerminated(array2);
            this.bodyReader = null;
            return;
        }
        // This read only moves the stream past the header, because the array is replaced before
        // its contents are used.
        byte[] array = new byte[pickHeaderSize(is64bitMode)];
        br.read(array);
        int hl;
        if (is64bitMode) {
            // In 64-bit mode the body block is 24 bytes; in 32-bit mode its length is computed
            // from a key.
            hl = 0x18;
        } else {
            int key = RandomSource.nextInt2();
            hl = ~key & 0x40bc640d | 0xbf439bf2 & key;
        }
        array = new byte[hl];
        br.read(array);
        this.bodyReader = new StringBlob(array, is64bitMode, isBigEndian);
        this.name = null;
    }

    // Reads a zero-terminated string; every byte after the terminator must be zero.
    private String readNullTerminated(byte[] byteArray) {
        StringBuilder str = new StringBuilder();
        boolean terminatedByZero = false;
        int i = 0;
        while (true) {
            int limitKey = KeyVault.getCachedValue();
            // The limit is recomputed on every pass, and byteArray must be at least that long or
            // indexing throws.
            if (i >= ((~limitKey | 0xb84ba10a) & (0x47b45ef5 | limitKey))) {
                break;
            }
            byte b = byteArray[i];
            if(terminatedByZero) {
                if (b != 0) {
                    return null;
                }
            } else if (b == 0) {
                terminatedByZero = true;
            } else if (ReflectiveLauncher.isValidByte(b)) {
                str.append((char) b);
            } else {
                return null;
            }
            i++;
        }
        if(terminatedByZero) {
            return str.toString();
        }
        return null;
    }

    /**
     * Chooses a header size by comparing SDK_INT with two thresholds, modernLevel and legacyLevel,
     * both computed at call time; the 64-bit and 32-bit branches test them in the same order,
     * newest first.
     */
    private static int pickHeaderSize(boolean is64bitMode) {
        int legacyLevel = SeedProvider.seed() ^ 0xf3a1167b;
        int levelKey = MaskProvider.mask();
        int modernLevel = ~levelKey & 0x365062dc | 0xc9af9d23 & levelKey;
        if (is64bitMode) {
            int sdkVersion = Build.VERSION.SDK_INT;
            int sizeKey = MaskProvider.mask();
            int size = (~sizeKey | 0xc9af9ca2) & (0x3650635d | sizeKey);
            // At or above modernLevel, 64-bit input takes the size computed just above.
            if (sdkVersion >= modernLevel) {
                return size;
            }
            if (Build.VERSION.SDK_INT >= legacyLevel) {
                int key = KeyProviderB.key();
                return ~key & 0x362dcc71 | 0xc9d2338e & key;
            }
            int sdkVersion2 = Build.VERSION.SDK_INT;
            int key = RandomSource.nextInt2();
            // Below both thresholds, a third computed level decides between size and the fixed
            // 424.
            if (sdkVersion2 >= (~key & 0x40bc641b | 0xbf439be4 & key)) {
                return size;
            }
            // Matches the value of HEADER_SIZE_64_V2.
            return 424;
        }
        // The 32-bit branch has no third check; below legacyLevel it falls through to a value
        // derived from the seed.
        if (Build.VERSION.SDK_INT >= modernLevel) {
            int key = RandomSource.nextInt2();
            return ~key & 0x40bc657d | 0xbf439a82 & key;
        }
        if (Build.VERSION.SDK_INT >= legacyLevel) {
            int key = KeyVault.getCachedValue();
            return (~key | 0xb84ba00e) & (0x47b45ff1 | key);
        }
        int key = SeedProvider.seed();
        return (~key | 0xc5ee8ef) & (0xf3a11710 | key);
    }
}
