/*
 * Computes an HMAC over a supplied Digest. init builds the inner and outer padded keys and primes
 * the digest with the inner pad, and update feeds message bytes. doFinal wraps the inner hash in
 * an outer hash, then primes the digest again so the next message reuses the key. init must run
 * before the first message.
 */
package com.solrator.identityGuard.mobile.client.crypto;

// A basic implementation of HMAC over a Digest
public abstract class HmacBase
{
  private byte[] singleByteBuffer;
  private int blockSize;
  /**
   * The first blockSize bytes hold key XOR 0x36 (inner pad) and the next blockSize bytes hold key
   * XOR 0x5C (outer pad).
   */
  private byte[] keyPads;
  private Digest digest;

  HmacBase(Digest digest, int blockSize)
  {
    this.blockSize = blockSize;

    keyPads = new byte[blockSize * 2];

    this.digest = digest;
  }

  public final byte[] doFinal()
  {
    byte[] result = digest.digest();

    // Relies on digest() having restarted the hash, so the outer hash covers only the outer pad,
    // then the inner result.
    digest.update(keyPads, blockSize, blockSize);
    digest.update(result, 0, result.length);
    byte[] doneHashResult = digest.digest();

    reset();

    return doneHashResult;
  }

  public final int getMacLength()
  {
    return digest.getDigestLength();
  }

  public final void init(byte[] inputKey)
  {
    if (inputKey == null)
    {
      throw new IllegalArgumentException("The key cannot be null");
    }

    int thisKeyLength = inputKey.length;

    if (thisKeyLength > blockSize)
    {
      digest.reset();
      digest.update(inputKey, 0, inputKey.length);
      inputKey = digest.digest();
      thisKeyLength = inputKey.length;
    }

    int i;

    for (i = 0; i < thisKeyLength; i++)
    {
      keyPads[i] = (byte) (54 ^ inputKey[i]);
      keyPads[blockSize + i] = (byte) (92 ^ inputKey[i]);
    }

    while (i < blockSize)
    {
      keyPads[i] = (byte) 54;
      keyPads[blockSize + i] = (byte) 92;
      i++;
    }

    digest.reset();
    digest.update(keyPads, 0, blockSize);
  }

  public final void reset()
  {
    digest.reset();
    digest.update(keyPads, 0, blockSize);
  }

  public final void update(byte b)
  {
    if (singleByteBuffer == null)
    {
      singleByteBuffer = new byte[1];
    }

    singleByteBuffer[0] = b;

    digest.update(singleByteBuffer, 0, 1);
  }

  public final void update(byte[] input, int inputOffset, int maxLen)
  {
    digest.update(input, inputOffset, maxLen);
  }
}
