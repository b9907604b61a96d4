/*
 * Parses a string into values bounded to -366..366, stores them and their count in the parse
 * state, and always returns 512.
 */
package melvoRix.ui;

class LengthArgumentParser extends ArgumentParser
        {
    @Override
    public int measureLength(final String s, final ParseState state) {
        state.values = ArgumentParser.parseValues(s, -366, 366, false);
        state.count = state.values.length;
        return 512;
    }
}
