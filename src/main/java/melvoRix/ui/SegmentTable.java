package melvoRix.ui;

import java.io.IOException;

public class SegmentTable {
	public static final int SIZE_SMALL = 8;
	public static final int SIZE_LARGE = 16;

	public final int entrySize;
	public final long start;
	public final long end;
	public final int count;

	public SegmentTable(byte[] data, int entrySize, boolean bigEndian, boolean is64Bit) throws IOException {
		ByteStreamReader reader = new ByteStreamReader(data, bigEndian, is64Bit);
		this.entrySize = entrySize;
		this.start = reader.readWord();
		this.end = reader.readWord();
		this.count = (int) ((end - start) / entrySize);
	}

}
