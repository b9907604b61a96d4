/*
 * Parses a string into an int array accepting the full int range, stores the array and its length
 * in the state, and returns 4096.
 */
package melvoRix.ui;

class StringBytesDecoder extends ArgumentParser {
    @Override
    public int parse(String value, ParseState state) {
        state.values = parseArray(value, -2147483648, 2147483647, true);
        state.count = state.values.length;
        return 4096;
    }
}
