/*
 * record(int) passes the value to ReflectionUtil.setSharedLevel, record(String) passes the text to
 * StringDecoder.recordLength, and decode returns the text unchanged.
 */
package melvoRix.ui;

public class ValueSink {
    public static void record(int value) {
        ReflectionUtil.setSharedLevel(value);
    }

    public static void record(String text) {
        StringDecoder.recordLength(text);
    }

    public static String decode(String text, short key1, short key2) {
        return text;
    }
}
