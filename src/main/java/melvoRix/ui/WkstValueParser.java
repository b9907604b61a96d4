/*
 * Looks the string up in ParseState's value map, stores the mapped int in parseState.value and
 * returns 8192. A string with no mapping throws InternalRuntimeException.
 */
package melvoRix.ui;

class WkstValueParser extends ArgumentParser {
    @Override
    public int parseValue(String string, ParseState parseState) {
        Integer wkstVal;
        if ( ( wkstVal = (Integer) ParseState.getValueMap().get(string) ) != null ) {
            parseState.value = wkstVal.intValue();
        } else {
            throw new InternalRuntimeException( "Invalid WKST value: " + string );
        }
        return 8192;
    }
}
