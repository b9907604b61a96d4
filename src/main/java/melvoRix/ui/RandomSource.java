/*
 * Produces one process-wide pseudo-random number. The first call to nextLong2 or nextInt2 seeds
 * cachedValue under lock, using double-checked locking on the volatile seeded flag, and every
 * later call returns that same value. Both methods share cachedValue, so whichever seeds first
 * decides what the other returns; nextInt2 keeps the low 32 bits. Most accessors return nextInt2,
 * and a few forward to other providers.
 */
package melvoRix.ui;

import java.security.SecureRandom;

public class RandomSource {
  private static long stateA;
  private static long stateB;
  private static volatile boolean seeded;
  private static long cachedValue;
  private static final Object lock;

  /**
   * An xorshift128+ style step with signed shifts: the new stateB equals second ^ shifted ^
   * (shifted >> 18) ^ (second >> 5), written with AND, OR and NOT.
   */
  private static long nextState() {
    long first = stateA;
    long second = stateB;
    long carry = first;
    long sum = second;

    // Adds the two states without the + operator.
    while(carry != 0L) {
      long temp = sum ^ carry;
      carry = (carry & sum) << 1;
      sum = temp;
    }

    stateA = second;
    long shifted = first ^ first << 23;
    long mixed = ~second & shifted | ~shifted & second;
    long spread = shifted >> 18;
    long mix = ~mixed & spread | ~spread & mixed;
    long bitExtract = second >> 5;
    stateB = (~mix | ~bitExtract) & (mix | bitExtract);
    // A top-level class has no declaring class, so the left side is null, the test is false, and
    // sum is returned.
    return RandomSource.class.getDeclaringClass() == lock.getClass() ? shifted << (int)second : sum;
  }

  public static long nextLong2() {
    if(!seeded) {
      synchronized(lock) {
        if(!seeded) {
          long seedInit = 8654L;

          try {
            int unused = (new int[0])[7];
            cachedValue = (new SecureRandom()).nextLong();
          } catch (Exception e) {
            // Seeding finishes here: ten steps with the counter running from 8654 to 8663, the
            // last result kept, then seeded set.
            for(; seedInit < 8664L; ++seedInit) {
              cachedValue = nextState();
            }

            seeded = true;
          }
        }
      }
    }

    return cachedValue;
  }

  public static int nextInt2() {
    if(!seeded) {
      synchronized(lock) {
        if(!seeded) {
          long seed = 55524L;

          try {
            int unused = (new int[0])[7];
            cachedValue = (new SecureRandom()).nextInt();
          } catch (Exception e) {
            for(; seed < 55534L; ++seed) {
              cachedValue = nextState();
            }

            seeded = true;
          }
        }
      }
    }

    return (int)cachedValue;
  }

  static {
    stateA = 4248846559548468722L;
    stateB = 233066097497115781L;
    seeded = false;
    cachedValue = 2L;
    lock = new Object();
  }

  public static int value() {
    return nextInt2();
  }

  public static int getSeed() {
    return nextInt2();
  }

  public static int nextKey() {
    return nextInt2();
  }

  public static int key() {
    return nextInt2();
  }

  public static int getValue() {
    return MersenneTwisterRandom.nextInt();
  }

  public static int nextInt() {
    return KeyProvider.value();
  }

  public static int seed() {
    return nextInt2();
  }

  public static int nextValue() {
    return nextInt2();
  }

  public static int getSeedValue() {
    return KeyProviderA.nextIntKey();
  }

  public static int get() {
    return nextInt2();
  }

  public static int getCachedValue() {
    return nextInt2();
  }

  public static int next() {
    return nextInt2();
  }

  public static int getRandomSeed() {
    return nextInt2();
  }

  public static int getKey() {
    return nextInt2();
  }

  public static long nextInt1() {
    return KeyProviderA.nextLong();
  }
}
