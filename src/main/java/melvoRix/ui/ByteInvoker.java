package melvoRix.ui;

/**
 * Declares byte transforms over a whole array or over an offset-and-length slice of one, plus
 * reading a length from bytes.
 */
public interface ByteInvoker {
    byte[] invokeBytes(byte[] data) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    byte[] invokeBytesRange(byte[] data, int offset, int length) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int readLength(byte[] data);
}
