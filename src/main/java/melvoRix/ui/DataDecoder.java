/*
 * Splits the input with ArgumentParser.splitValues, stores the pieces and their count in the parse
 * state, and always returns 2048.
 */
package melvoRix.ui;

class DataDecoder extends ArgumentParser {
    @Override
    public int parse(String value, ParseState state) {
        state.values = ArgumentParser.splitValues(value, 1, 12, false);
        state.count = state.values.length;

        return 2048;
    }
}
