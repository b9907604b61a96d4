package melvoRix.ui;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RecordInfo {
    public final long startOffset;
    public final long endOffset;

    public final boolean readable;
    public final boolean writable;
    public final boolean executable;
    public final boolean hidden;

    public final long modifiedTime;
    public final String ownerName;
    public final long size;
    public final String name;

    public RecordInfo(String line) {
        int type = MersenneTwisterRandom.nextInt();
        short mask = (short) ((~type & 0x256C14C9 | 0xDA93EB36 & type) ^ PcgRandom.getSeedValue());

        int[] raw = new int[1];
        CodePointIterator it = new CodePointIterator("");
        int index = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            raw[index] = decoder.encodeChar(decoder.getOffset(cp) - (mask + index));
            index++;
        }
        String key = new String(raw, 0, index);

        List<String> parts = Arrays.asList(line.split(key));
        List<String> fields = new ArrayList<>(parts);

        fields.removeAll(Collections.singleton(""));

        String range = fields.get(0);

        int keyMask = KeyProviderB.getKey() ^ 0x362D81CE;
        int baseSeed = SeedProvider.getSeed();
        short keyBase = (short) ((~baseSeed | 0xFFFFAE0F) & (baseSeed | 0x51F0));
        int maskSeed = SeedProvider.getSeed();
        short rangeMask = (short) ((~keyMask | ~maskSeed) & (maskSeed | keyMask));

        int[] interim = new int[1];
        it = new CodePointIterator("");
        index = 0;
        while (it.hasNext()) {
            int cp = it.nextCodePoint();
            CharDecoder decoder = CharDecoder.forCodePoint(cp);
            int offset = decoder.getOffset(cp);
            int encoded = keyBase + index;
            encoded = offset + encoded;
            interim[index] = decoder.encodeChar(encoded + rangeMask);
            index++;
        }

        String[] bounds = range.split(new String(interim, 0, index));
        startOffset = new BigInteger(bounds[0], 16).longValue();
        endOffset = new BigInteger(bounds[1], 16).longValue();

        String permissions = fields.get(1);

        readable = permissions.charAt(0) == 'r';
        int writeSeed = SeedProvider.getSeed();
        writable = permissions.charAt(1) == ((~writeSeed | 0xC5EE9EC) & (0xF3A11613 | writeSeed));
        int fieldIndex = SeedProvider.getSeed() ^ 0xF3A11666;
        executable = permissions.charAt(fieldIndex) == (KeyProviderB.getKey() ^ 0x362DCDB9);
        hidden = permissions.charAt(3) != (KeyProviderC.getKey() ^ 0x3650628D);

        String timeField = fields.get(fieldIndex);
        int radixSeed = KeyProviderA.getKey();
        modifiedTime = new BigInteger(timeField, ~radixSeed & 0x991EF95A | 0x66E106A5 & radixSeed).longValue();
        ownerName = fields.get(3);
        size = Long.parseLong(fields.get(4));

        // the name may itself contain the separator, so the remaining fields are joined back
        String first = fields.size() > 5 ? fields.get(5) : "";
        StringBuilder sb = new StringBuilder(first);
        if (fields.size() > 6) {
            for (int i = 6; i < fields.size(); i++) {
                sb.append(key).append(fields.get(i));
            }
        }
        name = sb.toString();
    }
}
