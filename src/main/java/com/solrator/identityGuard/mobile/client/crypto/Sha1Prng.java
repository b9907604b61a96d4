package com.solrator.identityGuard.mobile.client.crypto;

import app.activation.BytePacker;

/**
 * A SHA-1 based PRNG. It uses our SHA-1 implementation and not the one provided by the JRE.
 * The state is maintained in 64 bytes.
 */
public final class Sha1Prng implements RandomGeneratorIntf
{
  /**
   * Last 20-byte output block; outputPos counts how many of its bytes have already been handed
   * out.
   */
  private byte[] output;
  private int outputPos;

  // The state of the generator (16 ints), also used as a counter.
  private int[] counter;

  // State of the SHA-1 hash.
  private int[] digestState;

  private int[] counterCopy;

  /**
   * Collects 8 time bytes per mixInTime() call. It is folded in through reseed() when full, or
   * before nextBytes() when partly filled.
   */
  private byte[] pool;
  private int poolPos;

  private boolean mixTime;

  public Sha1Prng()
  {
    initState(SeedGenerator.newSeed());

    mixTime = true;
  }

  /**
   * The seed must hold at least 64 bytes; only the first 64 are used.
   */
  Sha1Prng(byte[] seed, boolean mixTime) throws IllegalArgumentException
  {
    initState(seed);

    this.mixTime = mixTime;
  }

  private void initState(byte[] seed) throws IllegalArgumentException
  {
    // We need at least 64 bytes to create the state.
    if (seed == null || seed.length < 64)
    {
      throw new IllegalArgumentException("'seed' must contain at least 64 bytes of data");
    }

    counter = new int[16];

    // Bytes 0 - 63 of the state is the seed.
    BytePacker.bytesToInts(seed, 0, counter, 0, 16);

    // State of the SHA-1 hash
    digestState = new int[5];

    counterCopy = new int[16];

    pool = new byte[64];
    poolPos = 0;
  }

  /**
   * Updates the state of the generator and produces the next 20 bytes of output,
   * which is the SHA-1 compression of the (optionally time-mixed) state.
   */
  synchronized byte[] generate()
  {
    long t;
    long carry = 0;

    // compress() rewrites its schedule array in place, so the state is hashed from a copy and
    // counter stays intact.
    System.arraycopy(counter, 0, counterCopy, 0, 16);

    if (mixTime)
    {
      // Add the time and free memory into the copy of the state
      t = System.currentTimeMillis() + (((long) counter[15]) & 0xFFFFFFFFL);

      // counterCopy is counter with the time added at word 15 and free memory added at word 13.
      // Carries move toward word 0.
      counterCopy[15] = (int) t;

      carry = (t >>> 32) + (((long) counter[14]) & 0xFFFFFFFFL);

      counterCopy[14] = (int) carry;

      carry = carry >>> 32;

      t = (Runtime.getRuntime().freeMemory()) + (((long) counter[13]) & 0xFFFFFFFFL);

      carry += t;

      counterCopy[13] = (int) carry;

      carry = (carry >>> 32) + (((long) counter[12]) & 0xFFFFFFFFL);

      counterCopy[12] = (int) carry;

      carry = carry >>> 32;

      // Continues only while a carry remains.
      for (int i = 11; i >= 0 && carry != 0; i--)
      {
        carry += (((long) counter[i]) & 0xFFFFFFFFL);
        counterCopy[i] = (int) carry;
        carry = carry >>> 32;
      }
    }

    // Init internal SHA-1 state
    digestState[0] = 0x67452301;
    digestState[1] = 0xEFCDAB89;
    digestState[2] = 0x98BADCFE;
    digestState[3] = 0x10325476;
    digestState[4] = 0xC3D2E1F0;

    // Update the internal SHA-1 state with compress()
    Sha1Digest.compress(digestState, counterCopy, null, 0);   // The output is stored in digestState

    if (output == null)
    {
      // The same array is returned on every call and overwritten by the next generate().
      output = new byte[20];
    }

    BytePacker.intsToBytes(digestState, output, 0);

    // Increase the state's counter.
    for (int i = 0; i < 5; i++)
    {
      t = ((((long) digestState[4 - i]) & 0xFFFFFFFFL) + 1);

      t += ((long) counter[15 - i]) & 0xFFFFFFFFL;

      counter[15 - i] = (int) t;

      carry = t >>> 32;
    }

    if (carry == 0)
    {
      return output;
    }

    for (int i = 10; i >= 0; i--)
    {
      if (++counter[i] != 0)
      {
        break;
      }
    }

    return output;
  }

  /**
   * Stores the time little-endian, 8 bytes per call. Every 8th call fills the 64-byte pool and
   * reseeds.
   */
  public synchronized void mixInTime()
  {
    long t = System.currentTimeMillis();

    for (int i = 0; i < 8; i++)
    {
      pool[i + poolPos] = (byte) ((t & 0xFF));
      t = t >>> 8;
    }

    poolPos += 8;

    if (poolPos >= pool.length)
    {
      reseed(pool);
      poolPos = 0;
    }
  }

  /**
   * Takes the given data and uses it to update the state of the
   * generator: the state is XORed with 64 bytes derived from a
   * SHA-256 hash of the seed data.
   */
  public synchronized void reseed(byte[] seed)
  {

    // A null or empty seed leaves the state unchanged.
    if (seed == null || seed.length == 0)
    {
      return;
    }

    Digest digest = new Sha256Digest();

    digest.update(seed);

    // Yields 64 bytes, packed big-endian four at a time into the 16 words.
    byte[] newState = SeedGenerator.deriveKey(digest, counter.length * 4);

    for (int i = 0; i < 16; i++)
    {
      int t = i << 2;

      counter[i] = counter[i] ^
        ((newState[t] << 24) |
        ((newState[t + 1] & 0xFF) << 16) |
        ((newState[t + 2] & 0xFF) << 8) |
        ((newState[t + 3] & 0xFF)));
    }
  }

  @Override
  public final synchronized void nextBytes(byte[] output) throws SecurityException
  {
    int toCopy, remaining, offset;

    if (output == null)
    {
      return;
    }

    // Pending time bytes are folded in before any output, even when the pool is only partly
    // filled.
    if (poolPos > 0)
    {
      reseed(pool);
      poolPos = 0;
    }

    // Is this the first time that generate() has been called?
    if (this.output == null)
    {
      generate();
      // Marks the first block as used up, so the loop generates again before copying; that first
      // block is never returned.
      outputPos = 20;
    }

    remaining = output.length;

    offset = 0;

    toCopy = 20 - outputPos;

    // An empty array exits at once. For 25 bytes from a fresh block, 20 are copied, a new block is
    // generated, then 5 more are copied, leaving outputPos at 5.
    while (remaining != 0)
    {
      if (toCopy > 0)
      {
        if (remaining <= toCopy)
        {
          System.arraycopy(this.output, outputPos, output, offset, remaining);

          outputPos += remaining;

          break;
        }

        System.arraycopy(this.output, outputPos, output, offset, toCopy);

        offset += toCopy;

        remaining -= toCopy;

        outputPos += toCopy;
      }

      // The current output block is used up; generate the next one
      generate();

      outputPos = 0;

      toCopy = 20;
    }
  }
}
