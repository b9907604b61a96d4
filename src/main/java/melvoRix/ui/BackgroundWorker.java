/*
 * Runs a subclass's work on one background thread at a time and holds a shared random source used
 * to jitter values. start2 creates a thread running a PollingTask, which is given this worker, the
 * delay and the interval, but only when no thread is recorded. stop raises the shared cancelled
 * flag and forgets the thread, so a later start2 can create a fresh one. Both methods lock on the
 * instance. The static initializer creates the SecureRandom once, by reflection, and jitter draws
 * from it.
 */
package melvoRix.ui;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.security.SecureRandom;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class BackgroundWorker {

    private static final SecureRandom random;

    /**
     * start2 resets it to false and stop sets it to true; it is atomic so another thread can read
     * it without taking the instance lock.
     */
    final AtomicBoolean cancelled = new AtomicBoolean(false);
    private Thread worker;

    public BackgroundWorker() {
    }

    // Scales the value by a random factor.
    final int jitter(int value) {
        // The random factor is 80 to 119 inclusive; e.g. value 10 with a draw of 20 gives 1000
        // before the division below.
        float scaled = (random.nextInt(40) + 80) * value;
        int key = FloatKeySource.getKey();
        // The divisor is a float built from bit patterns combined with FloatKeySource's key, and
        // the int cast truncates the quotient toward zero.
        return (int) (scaled / Float.intBitsToFloat((~key | 0x8b679d02) & (0x749862fd | key)));
    }

    public void stop() {
        synchronized (this) {
            this.cancelled.set(true);
            // Clearing the reference lets the next start2 create a thread; the old thread is
            // neither interrupted nor joined here.
            this.worker = null;
        }
    }

    public void start2(int delay, int interval) {
        synchronized (this) {
            // A start2 call while a thread is recorded does nothing, and its delay and interval
            // are ignored.
            if (this.worker == null) {
                this.cancelled.set(false);
                this.worker = new Thread(new PollingTask(this, delay, interval));
                this.worker.start();
            }

        }
    }

    protected abstract void runTask();

    static {
        try {
            int seed = PcgRandom.getSeedValue();
            short offset = (short) ((~seed | 0x4cf4) & (seed | 0xffffb30b));
            int seed1 = PcgRandom.getSeedValue();
            short step = (short) (~seed1 & ~0x62c0 | 0x62c0 & seed1);
            int[] codes = new int[26];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            // Each code point read is shifted back by a KeyTable.KEYS entry, cycled by index and
            // combined with offset plus i times step; i ends as the name's length.
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharCodec codec = CharCodec.forChar(codePoint);
                int code = codec.toCode(codePoint);
                short key = KeyTable.KEYS[i % KeyTable.KEYS.length];
                // adds offset to i * step without using '+'
                int sum = i * step;
                int carry = offset;
                while (carry != 0) {
                    int partial = sum ^ carry;
                    carry = (sum & carry) << 1;
                    sum = partial;
                }
                codes[i] = codec.fromCode(code - (~sum & key | ~key & sum));
                i++;
            }
            // The assembled characters name the class to load; it needs a public no-argument
            // constructor and its instance must be a SecureRandom, or the cast below fails.
            Class<?> type = Class.forName(new String(codes, 0, i));
            Constructor<?> constructor = type.getConstructor(new Class[0]);
            Object instance;
            try {
                constructor.setAccessible(true);
                instance = constructor.newInstance(new Object[0]);
            } catch (InvocationTargetException e) {
                // Unwraps the constructor's own exception so the real cause propagates instead of
                // the reflective wrapper.
                throw e.getCause();
            }
            random = (SecureRandom) instance;
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * The cast to the erased type T lets a checked Throwable leave without a throws clause; the
     * RuntimeException return type only lets callers write throw rethrow(t), so the compiler sees
     * the path end.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
