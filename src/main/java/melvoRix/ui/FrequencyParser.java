/*
 * Parses a FREQ value by looking it up in the shared frequency map, storing the mapped number in
 * the parse state.
 */
package melvoRix.ui;

class FrequencyParser extends ArgumentParser {
    @Override
    public int parseValue(String value, ParseState state) {
        Integer frequency = (Integer) ParseState.getFrequencyMap().get(value);
        if (frequency == null) {
            throw new InternalRuntimeException("Invalid FREQ value: " + value);

        }
        state.frequency = frequency;
        return 1;
    }
}
