/*
 * Fills the parse state's buffer from ArgumentParser.readSegment on the input, records the
 * buffer's length, and always returns 64.
 */
package melvoRix.ui;

class StringMatcher extends ArgumentParser {

    @Override
    public int parseToken(String input, ParseState state) {
        state.buffer = ArgumentParser.readSegment(input, 0, 23, true);
        state.bufferLength = state.buffer.length;
        return 64;
    }
}
