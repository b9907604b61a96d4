/*
 * Parses prefix into unsigned values bounded by 0 and 59, stores them and their count in the
 * ParseState and returns 32.
 */
package melvoRix.ui;

class SegmentDecoderA extends ArgumentParser
{

	@Override
	public int parse(String prefix, ParseState s) {
        s.unsignedValues = ArgumentParser.parseValues(prefix, 0, 59, true);
        s.unsignedCount = s.unsignedValues.length;
        return 32;
	}

}
