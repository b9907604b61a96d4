package melvoRix.ui;

import java.io.IOException;

/** Elf symbol entry with important fields extracted. */
public class Record {
    public final long value;
    public final int name;

    public Record(ByteReader2 buf) throws IOException {
        name = buf.readInt();
        if (buf.isIs64Bit()) {
            buf.readByte(); // info
            buf.readByte(); // other
            buf.readShort(); // shndx
            value = buf.readWord();
            buf.readLong(); // size
        } else {
            value = buf.readWord();
            buf.readInt(); // size
            buf.readByte(); // info
            buf.readByte(); // other
            buf.readShort(); // shndx
        }
    }
}
