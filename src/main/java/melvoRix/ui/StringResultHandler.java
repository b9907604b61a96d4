/*
 * Stores a parsed string result into the parse state's value field and reports status 2 to the
 * caller.
 */
package melvoRix.ui;

class StringResultHandler extends ArgumentParser {
    @Override
    public int handleString(String result, ParseState state) {
        state.value = result;
        return 2;
    }
}
