package com.solrator.identityGuard.mobile.client.crypto;

import app.activation.BytePacker;

/**
 * Implementation of the SHA-1 algorithm, using just basic Java.
 */
public final class Sha1Digest extends Digest
{
  private byte[] buffer;
  /**
   * Total bytes hashed so far; its low 6 bits give the fill level of buffer.
   */
  private long byteCount;

  private int[] state;
  private int[] schedule;

  public Sha1Digest()
  {
    buffer = new byte[64];
    state = new int[5];
    // Schedule reused across compress() calls and overwritten by each one.
    schedule = new int[16];

    reset();
  }

  /**
   * Rotate int x left n bits.
   */
  static int rotateLeft(int n, int x)
  {
    // n must be 1 to 31 for a true rotation; callers pass 1, 5 and 30.
    return (x << n) | (x >>> (32 - n));
  }

  /**
   * Apply the SHA-1 compression function to the provided SHA-1 state (5 32-bit ints),
   * using buffer as the 16-word message schedule. If data is not null, the block is
   * first loaded from data at the given offset. The result is placed in the state array.
   */
  static final void compress(int[] state, int[] buffer, byte[] data, int offset)
  {
    int a = state[0], b = state[1], c = state[2], d = state[3], e = state[4];

    if (data != null)
    {
      // Loads all 16 words from the 64 bytes at offset.
      BytePacker.bytesToInts(data, offset, buffer, 0, buffer.length);
    }

    // Rounds 0 - 19
    for (int t = 0; t < 20; )
    {
      int temp = 0;
      int i = t & 15;

      // buffer is a rolling 16-word window. From round 16 on, each word is replaced by the
      // expanded word, so the caller's array is overwritten.
      if (t >= 16)
      {
        // Index arithmetic mod 16 reads words t-3, t-8, t-14 and t-16 from the rolling window.
        temp = buffer[i + 13 & 0xf] ^ buffer[i + 8 & 0xf] ^ buffer[i + 2 & 0xf] ^ buffer[i];

        buffer[i] = rotateLeft(1, temp);
      }

      temp = rotateLeft(5, a) + ((~b & d | b & c) + e + buffer[i] + 1518500249);

      e = d;
      d = c;
      c = rotateLeft(30, b);
      b = a;
      a = temp;

      t++;
    }

    // Rounds 20 - 39
    for (int t = 20; t < 40; )
    {
      int temp = 0;
      int i = t & 15;

      temp = buffer[i + 13 & 0xf] ^ buffer[i + 8 & 0xf] ^ buffer[i + 2 & 0xf] ^ buffer[i];

      buffer[i] = rotateLeft(1, temp);

      temp = rotateLeft(5, a) + ((b ^ c ^ d) + e + buffer[i] + 1859775393);

      e = d;
      d = c;
      c = rotateLeft(30, b);
      b = a;
      a = temp;

      t++;
    }

    // Rounds 40 - 59
    for (int t = 40; t < 60; )
    {
      int temp = 0;
      int i = t & 15;

      temp = buffer[i + 13 & 0xf] ^ buffer[i + 8 & 0xf] ^ buffer[i + 2 & 0xf] ^ buffer[i];

      buffer[i] = rotateLeft(1, temp);

      temp = rotateLeft(5, a) + ((b & c | b & d | c & d) + e + buffer[i] - 1894007588);

      e = d;
      d = c;
      c = rotateLeft(30, b);
      b = a;
      a = temp;

      t++;
    }

    // Rounds 60 - 79
    for (int t = 60; t < 80; )
    {
      int temp = 0;
      int i = t & 15;

      temp = buffer[i + 13 & 0xf] ^ buffer[i + 8 & 0xf] ^ buffer[i + 2 & 0xf] ^ buffer[i];

      buffer[i] = rotateLeft(1, temp);

      temp = rotateLeft(5, a) + ((b ^ c ^ d) + e + buffer[i] - 899497514);

      e = d;
      d = c;
      c = rotateLeft(30, b);
      b = a;
      a = temp;

      t++;
    }

    // Feed-forward: the block's result is added into the incoming state.
    state[0] += a;
    state[1] += b;
    state[2] += c;
    state[3] += d;
    state[4] += e;
  }

  private void padAndProcess()
  {
    // Bytes already in the partial block, 0 to 63.
    int i = (int) (byteCount & 0x3fL);
    int padCount = i + 1;

    buffer[i] = (byte) 128;

    // If the 0x80 marker leaves fewer than 8 bytes for the length, an extra padding-only block is
    // compressed first. With 60 bytes pending, padCount 61 > 56.
    if (padCount > 56)
    {
      BytePacker.zeroBytes(buffer, padCount, 64 - padCount);
      compress(state, schedule, buffer, 0);   // Processes 64 bytes
      padCount = 0;
    }

    BytePacker.zeroBytes(buffer, padCount, 56 - padCount);

    byteCount = byteCount << 3;   // byteCount now holds the total number of bits

    buffer[56] = (byte) (byteCount >>> 56);
    buffer[57] = (byte) (byteCount >>> 48);
    buffer[58] = (byte) (byteCount >>> 40);
    buffer[59] = (byte) (byteCount >>> 32);
    buffer[60] = (byte) (byteCount >>> 24);
    buffer[61] = (byte) (byteCount >>> 16);
    buffer[62] = (byte) (byteCount >>> 8);
    buffer[63] = (byte) (byteCount);

    compress(state, schedule, buffer, 0);   // Processes 64 bytes
  }

  @Override
  public final byte[] digest()
  {
    padAndProcess();

    byte[] output = new byte[20];

    BytePacker.intsToBytes(state, output, 0);

    // Resets so the object can hash a new message straight away.
    reset();

    return output;
  }

  @Override
  public final int getDigestLength()
  {
    return 20;
  }

  @Override
  final void updateBlock(byte[] input, int inOffset, int len)
  {
    // Fill level before this update; it must be read before byteCount changes.
    int currentDigestPos = (int) (byteCount & 0x3FL);

    byteCount += len;   // byteCount holds the total number of bytes processed within the message digest

    // Do we have a partial block already that is waiting for data ?
    if (currentDigestPos != 0)
    {
      int maxBytesTransferred = 64 - currentDigestPos;   // How much space we have left in the buffer

      // Strictly greater: a chunk that exactly fills the block falls through and is compressed
      // now.
      if (maxBytesTransferred > len)   // Would we still not have enough data?
      {
        System.arraycopy(input, inOffset, buffer, currentDigestPos, len);   // Just copy all the data in and return
        return;
      }

      // Still got some room, get enough to fill the block
      System.arraycopy(input, inOffset, buffer, currentDigestPos, maxBytesTransferred);

      // Process the block
      compress(state, schedule, buffer, 0);   // Processes 64 bytes

      inOffset += maxBytesTransferred;
      len -= maxBytesTransferred;
    }

    // Write out each 64 byte content right now
    int numOfBlocks = len >>> 6;  // len / 64

    // Whole blocks are compressed straight from input without copying.
    while (--numOfBlocks >= 0)
    {
      compress(state, schedule, input, inOffset);   // Processes 64 bytes

      inOffset += 64;
    }

    // The leftover 0 to 63 bytes start a new partial block at position 0.
    System.arraycopy(input, inOffset, buffer, 0, len & 63);
  }

  @Override
  public final void reset()
  {
    BytePacker.zeroBytes(buffer, 0, -1);

    byteCount = 0;
    // Same initial values as in Sha1Prng.generate(), written in signed form.
    state[0] = 1732584193;
    state[1] = -271733879;
    state[2] = -1732584194;
    state[3] = 271733878;
    state[4] = -1009589776;

    BytePacker.zeroInts(schedule, 0, schedule.length);
  }
}
