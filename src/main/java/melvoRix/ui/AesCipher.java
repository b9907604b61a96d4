/*
 * Encrypts or decrypts a byte array with a javax.crypto Cipher built from a caller-supplied key
 * and IV. Both the key algorithm name and the transformation string are derived at run time from
 * masked values. encrypt and decrypt take the same path: wrap the IV, rebuild the algorithm name
 * one code point at a time, wrap the key, resolve the transformation, init the cipher and call
 * doFinal once. JCA failures, such as a wrong key length or bad padding on decrypt, propagate as
 * the declared checked exceptions.
 */
package melvoRix.ui;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCipher {
  public static byte[] encrypt(byte[] data, byte[] key, byte[] iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
    IvParameterSpec ivSpec = new IvParameterSpec(iv);
    // decode the key algorithm name
    short base = (short)(KeyMaskProvider.getMask() ^ 0x286);
    // The name buffer holds three code points, so a longer sequence from the iterator would throw
    // ArrayIndexOutOfBoundsException.
    int[] codePoints = new int[3];
    CodePointIterator iterator = new CodePointIterator("");
    int length = 0;

    while(iterator.hasNext()) {
      int codePoint = iterator.next();
      CharDecoder decoder = CharDecoder.of(codePoint);
      int value = decoder.toValue(codePoint);
      int carry = base;
      int sum = carry;
      // Adds carry into sum without using +, looping until no carry bits remain; both start at
      // base, so sum ends as 2 * base, e.g. base 3 gives 6.
      while(carry != 0) {
        int partial = sum ^ carry;
        carry = (carry & sum) << 1;
        sum = partial;
      }

      // (sum & base) + (sum | base) equals sum + base, so each value drops by 3 * base plus its
      // index; with base 3 the first drops by 9 and the second by 10.
      codePoints[length] = decoder.fromValue(value - ((sum & base) + (sum | base) + length));
      length++;
    }

    String algorithm = new String(codePoints, 0, length);
    SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
    int seed1 = MersenneTwisterRandom.nextInt();
    // The two constants are bitwise complements, so mask1 reduces to seed1 ^ 0x256c60ef; mask2
    // likewise reduces to seed2 ^ 0x256c4406.
    int mask1 = (~seed1 | 0xda939f10) & (0x256c60ef | seed1);
    int seed2 = MersenneTwisterRandom.nextInt();
    int mask2 = ~seed2 & 0x256c4406 | 0xda93bbf9 & seed2;
    int key1 = KeyProviderA.getKey();
    int key2 = KeyProviderA.getKey();
    // Both bit expressions are plain XORs, mask1 ^ key1 and mask2 ^ key2, cut to 16 bits.
    Cipher cipher = Cipher.getInstance(StringDecoder.decode("", (short)((~mask1 | ~key1) & (key1 | mask1)), (short)(mask2 & ~key2 | ~mask2 & key2)));
    // Mode 1 is Cipher.ENCRYPT_MODE.
    cipher.init(1, keySpec, ivSpec);
    return cipher.doFinal(data);
  }

  public static byte[] decrypt(byte[] data, byte[] key, byte[] iv) throws UnsupportedEncodingException, NoSuchAlgorithmException, NoSuchPaddingException, InvalidKeyException, InvalidAlgorithmParameterException, IllegalBlockSizeException, BadPaddingException {
    IvParameterSpec ivSpec = new IvParameterSpec(iv);
    // decode the key algorithm name
    int seed = KeyProviderA.getKey();
    // Complementary constants make base equal seed ^ 0x66e11697 ^ the XorKeyProviderB value, and
    // step equal seedValue ^ 0xffffc941.
    short base = (short)((~seed & 0x66e11697 | 0x991ee968 & seed) ^ XorKeyProviderB.getSeedValue());
    int seedValue = XorKeyProviderB.getSeedValue();
    short step = (short)((~seedValue | 0x36be) & (seedValue | 0xffffc941));
    int[] codePoints = new int[3];
    CodePointIterator iterator = new CodePointIterator("");
    int length = 0;

    while(iterator.hasNext()) {
      int codePoint = iterator.next();
      CharDecoder decoder = CharDecoder.of(codePoint);
      int value = decoder.toValue(codePoint);
      short tableEntry = KeyTable.table[length % KeyTable.table.length];
      int sum = (base & base) + (base | base);
      int carry = length * step;
      while(carry != 0) {
        int partial = sum ^ carry;
        carry = (sum & carry) << 1;
        sum = partial;
      }

      // sum is 2 * base + index * step; the bit expression XORs it with the table entry before
      // adding the code point value.
      codePoints[length] = decoder.fromValue(((~tableEntry | ~sum) & (tableEntry | sum)) + value);
      // (length | 1) + (length & 1) is length + 1: 2 gives 3 + 0, and 3 gives 3 + 1.
      length = (length | 1) + (length & 1);
    }

    String algorithm = new String(codePoints, 0, length);
    SecretKeySpec keySpec = new SecretKeySpec(key, algorithm);
    int providerSeed = SeedProvider.getSeed();
    int mask = ~providerSeed & 0xc5edb98 | 0xf3a12467 & providerSeed;
    int maskValue = KeyMaskProvider.getMask();
    int xorValue = XorKeyProviderB.getSeedValue();
    Cipher cipher = Cipher.getInstance(ReflectionUtil.decode("", (short)((~mask | ~xorValue) & (xorValue | mask)), (short)((~maskValue & 0xc9afeaa4 | 0x3650155b & maskValue) ^ XorKeyProviderB.getSeedValue())));
    // Mode 2 is Cipher.DECRYPT_MODE.
    cipher.init(2, keySpec, ivSpec);
    return cipher.doFinal(data);
  }
}
