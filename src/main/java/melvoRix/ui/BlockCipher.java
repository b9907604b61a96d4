/*
 * Declares a block cipher: reset state, report block size, and encrypt or decrypt one block from
 * an input offset into an output offset.
 */
package melvoRix.ui;

public interface BlockCipher {
    void reset() throws ClassNotFoundException, IllegalAccessException, InstantiationException, NoSuchMethodException;

    int getBlockSize();

    int encryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;

    int decryptBlock(byte[] in, int inOff, byte[] out, int outOff) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
