package melvoRix.ui;

public final class MaskCodec extends CharDecoder {

    private static final int BLOCK_SIZE = 2048;
    private static final int MODULUS = 1921;
    private static final int MASK = 127;

    @Override
    public boolean canDecode(int value) {
        if (value >= 0 && (value <= 0 || value >= 128)) {
            int key = KeyProvider.value();
            if (value < ((~key | 0xc9af9502) & (0x36506afd | key))) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getModulus() {
        return 1921;
    }

    @Override
    public int fromIndex(int obj) {
        int i = obj % 1921;
        if (i == 0) {
            return 0;
        }
        if (i < 0) {
            i += 1921;
        }
        return (i & 127) + (i | 127);
    }

    // Adds -127 using a bitwise carry loop
    @Override
    public int toIndex(int obj) {
        if (obj == 0) return 0;

        int b = -127;
        while (b != 0) {
            int current = obj ^ b;
            b = (obj & b) << 1;
            obj = current;
        }

        return obj;
    }
}
