package com.solrator.identityGuard.mobile.client.crypto;

import com.solrator.identityGuard.mobile.sdk.GeneralUtils;

import java.util.Random;
import java.util.TimeZone;

/**
 * This class generates seed data for the PRNG, optionally mixing in caller supplied data.
 */
final class SeedGenerator
{
  /**
   * Shared generator, created once from collectEntropy() on the first randomBytes() call.
   */
  private static Sha1Prng prng;

  private static final byte[] seedBytes =
  {
    0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00,
    0x00, 0x00, 0x00, 0x00
  };

  /**
   * Used only from collectEntropy() and addSystemProperties(), both reached while randomBytes()
   * holds this object's lock.
   */
  private static final Digest seedDigest = new Sha256Digest();

  /**
   * Adds the time and freeMemory to the base seed
   */
  private static void addClockAndMemory(Digest digest)
  {
    // Give timer thread(s) a chance to nudge the clock
    Thread.yield();

    addLong(digest, System.currentTimeMillis());

    addLong(digest, Runtime.getRuntime().freeMemory());
  }

  /**
   * Add a long value to the hash. Impacts 8 bytes.
   */
  private static void addLong(Digest digest, long in)
  {
    digest.update((byte) (in >>> 56));
    digest.update((byte) (in >>> 48));
    digest.update((byte) (in >>> 40));
    digest.update((byte) (in >>> 32));
    digest.update((byte) (in >>> 24));
    digest.update((byte) (in >>> 16));
    digest.update((byte) (in >>> 8));
    digest.update((byte) (in));
  }

  /**
   * Add an object to the hash.
   */
  private static void addObject(Digest digest, Object in)
  {
    if (in == null)
    {
      addString(digest, "null");
    }
    else
    {
      addString(digest, in.toString());

      // The identity hash is added, so two objects with equal text still feed different bytes.
      addLong(digest, System.identityHashCode(in));
    }
  }

  /**
   * Add a string value to the hash. Impacts 2 bytes per character.
   */
  private static void addString(Digest digest, String in)
  {
    if (in == null)
    {
      // A null string contributes one zero byte.
      digest.update((byte) 0);

      return;
    }

    int len = in.length();

    for (int i = 0; i < len; i++)
    {
      int c = in.charAt(i);

      // Each char is added as two bytes, high byte first.
      digest.update((byte) (c >>> 8));
      digest.update((byte) (c));
    }

    addLong(digest, System.identityHashCode(in));
  }

  /**
   * Add byte values to the hash.
   */
  private static void addBytes(Digest digest, byte[] in)
  {
    digest.update(in);

    GeneralUtils.wipe(in);
  }

  /**
   * Collect 64 bytes of random data from threads, time, etc.
   */
  private static byte[] collectEntropy()
  {
    Digest digest = seedDigest;

    addClockAndMemory(digest);
    addSystemProperties();
    addClockAndMemory(digest);

    digest.update(seedBytes);

    // Add up-counter bits
    for (int i = 0; i < 5; i++)
    {
      // Counts busy-loop iterations until the millisecond clock ticks. The count and start time
      // are hashed, five times over.
      long t = System.currentTimeMillis();
      long c = 0;
      do
      {
        c++;
      }
      while (t == System.currentTimeMillis());
      addLong(seedDigest, c);
      addLong(seedDigest, t);
    }

    // 64 bytes, the exact amount Sha1Prng needs for its state.
    return deriveKey(seedDigest, 64);
  }

  static byte[] deriveKey(Digest digest, int keyLength)
  {
    // Use PBKDF2 to spread out the entropy (i.e. minimise the effect of clumping of elements in the digest).
    Pbkdf2 pbkdf2 = new Pbkdf2();
    byte[] dk = digest.digest();

    // Fixed salt 0, 1, ..., 15, identical on every call.
    byte[] salt = new byte[16];

    for (int i = 0; i < salt.length; i++)
    {
      salt[i] = (byte) i;
    }

    // Two PBKDF2 iterations; keyLength must stay within kdf's 100000-byte cap.
    return pbkdf2.kdf(dk, salt, 2, keyLength);
  }

  static byte[] randomBytes(byte[] publicSeed)
  {
    // Lazy creation of the shared generator is serialized on seedDigest, which also covers
    // collectEntropy()'s use of it.
    synchronized (seedDigest)
    {
      if (prng == null)
      {
        prng = new Sha1Prng(collectEntropy(), true);
      }
    }

    // Per-call digest: fresh clock readings, 64 PRNG bytes, and publicSeed when one is given.
    Digest digest = new Sha256Digest();

    addClockAndMemory(digest);
    addRandomBytes(digest);
    addClockAndMemory(digest);

    if (publicSeed != null)
    {
      addBytes(digest, publicSeed);
      addClockAndMemory(digest);
    }

    return deriveKey(digest, 64);
  }

  /**
   * Add runtime properties and environment details to the hash.
   */
  private static void addSystemProperties()
  {
    try
    {
      addString(seedDigest, System.getProperty("microedition.encoding"));
      addString(seedDigest, System.getProperty("microedition.configuration"));
      addString(seedDigest, System.getProperty("microedition.profiles"));
      addString(seedDigest, System.getProperty("microedition.platform"));
      addString(seedDigest, System.getProperty("microedition.locale"));
      addString(seedDigest, System.getProperty("microedition.jtwi.version"));
      addString(seedDigest, System.getProperty("microedition.media.version"));
      addString(seedDigest, System.getProperty("microedition.pim.version"));
      addString(seedDigest, System.getProperty("microedition.smartcardslots"));
      addString(seedDigest, System.getProperty("microedition.global.version"));
      addString(seedDigest, System.getProperty("browser.useragent"));
    }
    catch (Throwable ex)
    {
      // If reading properties throws, the exception object is hashed in place of the remaining
      // properties.
      addObject(seedDigest, ex);
    }

    Runtime runtime = Runtime.getRuntime();

    addLong(seedDigest, runtime.totalMemory());

    Random random = new Random();

    addLong(seedDigest, random.nextInt());

    addObject(seedDigest, random);
    addObject(seedDigest, TimeZone.getDefault());

    Thread currentThread = Thread.currentThread();

    addString(seedDigest, currentThread.getName());
    addLong(seedDigest, currentThread.getPriority());
  }

  /**
   * Add the bits generated by the PRNG to the hash.
   */
  private static void addRandomBytes(Digest digest)
  {
    byte[] randomData = new byte[64];

    // prng must already exist; only randomBytes() calls this, and only after creating it.
    prng.nextBytes(randomData);

    addBytes(digest, randomData);
  }

  static byte[] newSeed()
  {
    // Used by the Sha1Prng no-arg constructor; returns 64 bytes.
    return randomBytes(null);
  }
}
