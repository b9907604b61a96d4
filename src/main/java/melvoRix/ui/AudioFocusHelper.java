/*
 * Wraps the platform AudioManager for requesting and abandoning audio focus. The constructor gets
 * the manager by looking up a one-argument method by reflection and invoking it on the given
 * context with a string built at run time. The result goes into a static field that every instance
 * shares. requestFocus reports whether the manager granted focus and logs either outcome, and
 * abandonFocus releases focus when a manager has been stored. A helper must be constructed before
 * requestFocus is called, because that method reads the field without a null check.
 */
package melvoRix.ui;

import android.content.Context;
import android.media.AudioManager;

import com.solvavo.android.KonyApplication;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class AudioFocusHelper {
    private static final String TAG = "AudioFocus";
    /**
     * Static, so constructing any new helper replaces the manager used by all existing instances.
     */
    private static AudioManager audioManager;

    public AudioFocusHelper(Context context) {
        try {
            // Resolves the AudioManager through a reflective call on the context.
            String argument = KeyTable.decodeText("'<,29", (short)(MersenneTwisterRandom.nextInt() ^ 0xffffe4f0));
            Class<?> ownerClass = Class.forName(ReflectionHelper.decodeWithSeeds("",
                    (short)(SeedProvider.seed() ^ 0x33be), (short)(SeedProvider.seed() ^ 0x399b)));
            Class<?>[] paramTypes = new Class[1];
            short classKey = (short)(ConstantKeys.value() ^ 0xffffe824);
            // The rebuilt parameter class name must fit in 16 code points, the size of this
            // buffer.
            int[] classChars = new int[16];
            CodePointIterator classIterator = new CodePointIterator("");
            int classCount = 0;
            while (classIterator.hasNext()) {
                int codePoint = classIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                int value = decoder.toValue(codePoint);
                // Because + binds tighter than ^, the table entry (chosen by index modulo the
                // table length) is XORed with twice the key plus the index. That result is then
                // added to the character value.
                classChars[classCount] = decoder.fromValue((KeyTable.keys[classCount % KeyTable.keys.length] ^ classKey + classKey + classCount) + value);
                classCount++;
            }
            paramTypes[0] = Class.forName(new String(classChars, 0, classCount));
            Object[] args = {argument};
            short nameKey = (short)(KeyVault.getCachedValue() ^ 0x27a6);
            int[] nameChars = new int[16];
            CodePointIterator nameIterator = new CodePointIterator("");
            int nameCount = 0;
            while (nameIterator.hasNext()) {
                int codePoint = nameIterator.nextCodePoint();
                CharDecoder decoder = CharDecoder.of(codePoint);
                // Each character value is lowered by the key plus its index, so the shift grows by
                // one per position.
                nameChars[nameCount] = decoder.fromValue(decoder.toValue(codePoint) - (nameKey + nameCount));
                nameCount++;
            }
            Method method = ownerClass.getMethod(new String(nameChars, 0, nameCount), paramTypes);
            Object result;
            try {
                method.setAccessible(true);
                result = method.invoke(context, args);
            } catch (InvocationTargetException e) {
                // Unwraps the reflection wrapper, so the caller sees the exception that the target
                // method itself threw.
                throw e.getCause();
            }
            audioManager = (AudioManager)result;
        } catch (Throwable thrown) {
            // Rethrows any failure, checked or not, without wrapping it or declaring it.
            throw sneakyThrow(thrown);
        }
    }

    public void abandonFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener) {
        // A manager stored by any earlier instance also counts here. Without one, the call
        // silently does nothing.
        if (audioManager != null) {
            audioManager.abandonAudioFocus(audioFocusChangeListener);
        }

    }

    public boolean requestFocus(AudioManager.OnAudioFocusChangeListener audioFocusChangeListener, int streamType, int durationHint) {
        boolean audioFocusReceived = false;
        // Only 1, the platform's AUDIOFOCUS_REQUEST_GRANTED, counts as success. Any other return
        // value gives false.
        if (audioManager.requestAudioFocus(audioFocusChangeListener, streamType, durationHint) == 1) {
            KonyApplication.yg().log(0, TAG, "AudioFocus Audio focus received");
            audioFocusReceived = true;
        } else {
            KonyApplication.yg().log(0, TAG, "AudioFocus Audio focus not received");
        }

        return audioFocusReceived;
    }

    /**
     * The unchecked cast to T makes the compiler treat the Throwable as unchecked, so checked
     * exceptions escape undeclared. The RuntimeException return type is never produced; it exists
     * only so callers can write throw.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T)thrown;
    }
}
