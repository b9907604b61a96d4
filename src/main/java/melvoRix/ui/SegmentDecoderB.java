/*
 * Parses prefix into signed values bounded by -53 and 53, stores them and their count in the
 * ParseState and returns 1024.
 */
package melvoRix.ui;

class SegmentDecoderB extends ArgumentParser
{

	@Override
	public int parse(String prefix, ParseState s) {
		s.signedValues = ArgumentParser.parseValues(prefix, -53, 53, false);
        s.signedCount = s.signedValues.length;
        return 1024;
	}


		
}
