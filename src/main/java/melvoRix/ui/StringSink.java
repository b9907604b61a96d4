/*
 * put passes the text on to StringDecoder.recordLength and returns nothing.
 */
package melvoRix.ui;

public class StringSink {
    public static void put(String text) {
        StringDecoder.recordLength(text);
    }
}
