/*
 * Splits the input on semicolons into the state's fields, records how many there are, and always
 * returns 16.
 */
package melvoRix.ui;

class TimeFieldParser extends ArgumentParser {

    @Override
    public int parseField(String str, ParseState state) {
        // 59 is the code of ';'
        state.fieldCount = (state.fields = ArgumentParser.splitFields(str, 0, 59, true)).length;
        return 16;
    }
}
