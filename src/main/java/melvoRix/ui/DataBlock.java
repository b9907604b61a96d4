/*
 * Parses numRecords Record entries in order from one byte buffer. Every Record is built from the
 * same ByteReader2, which gets both byte-order flags. A zero or negative count gives an empty
 * list.
 */
package melvoRix.ui;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class DataBlock {

    public final List<Record> records;

    public DataBlock(byte[] buffer, final int numRecords, boolean fileHeaderIsBigEndian, boolean recordIsBigEndian) throws IOException {
        this.records = new ArrayList<>();
        ByteReader2 byteReader = new ByteReader2(buffer, fileHeaderIsBigEndian, recordIsBigEndian);
        for (int i = 0; i < numRecords; i++) {
            records.add(new Record(byteReader));
        }
    }
}
