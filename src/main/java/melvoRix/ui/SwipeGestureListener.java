/*
 * Fling listener for a FormLayout. It logs messages built at run time and, for a mostly horizontal
 * left-to-right fling, posts a BackPressRunnable to the layout. When the layout's wear gesture
 * flag is set, the fling must also start within the left tenth of the display width. That width
 * comes from Resources obtained through a reflective call on the application context. Any
 * throwable, checked or not, leaves through rethrow unchanged.
 */
package melvoRix.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.solvavo.android.KonyApplication;
import com.solvavo.android.KonyMain;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
    final FormLayout owner;

    SwipeGestureListener(FormLayout formLayout) {
        this.owner = formLayout;
    }

    @Override
    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f, float f2) {
        try {
            // With either event null, nothing is logged or posted, but the fling is still reported
            // as handled.
            if (motionEvent != null && motionEvent2 != null) {
                AppLogger logger = KonyApplication.yg();
                // Both the tag and the first message come from decoder helpers keyed by
                // SeedProvider values XORed with fixed constants; the tag is reused for the second
                // log call.
                String message = ReflectiveLauncher.decodeString("",
                        (short) (SeedProvider.getSeed() ^ 0x6b3c), (short) (SeedProvider.getSeed() ^ 0x18a3));
                String tag = StringDecoder.decodeWithKey("", (short) (SeedProvider.getSeed() ^ 0x3e66), (short) (SeedProvider.getSeed() ^ 0x4c48));
                logger.log(0, tag, message);
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                float x2 = motionEvent2.getX();
                float y2 = motionEvent2.getY();
                // Horizontal travel must exceed vertical travel, and the end must lie to the right
                // of the start. For example, (10,200) to (300,230) passes because 290 > 30 and 300
                // > 10.
                if (Math.abs(x - x2) > Math.abs(y - y2) && x2 > x) {
                    AppLogger swipeLogger = KonyApplication.yg();
                    short key = (short) (PcgRandom.getSeedValue() ^ 0xffff9887);
                    int[] codePoints = new int[55];
                    CodePointReader reader = new CodePointReader("");
                    int i = 0;
                    while (reader.hasNext()) {
                        int codePoint = reader.next();
                        CharMapper mapper = CharMapper.forCodePoint(codePoint);
                        // Each character's index within its CharMapper becomes its own index plus
                        // twice the key plus its position. With key 5, position 2 adds 12.
                        codePoints[i] = mapper.fromIndex(key + key + i + mapper.toIndex(codePoint));
                        i++;
                    }
                    swipeLogger.log(0, tag, new String(codePoints, 0, i));
                    // Without the wear flag, any qualifying fling posts the back action. With it,
                    // the start x is first checked against the screen width.
                    if (FormLayout.isWearGestureEnabledOf(this.owner)) {
                        Context appContext = KonyMain.getAppContext();
                        // The class and its no-argument method are named by strings built at run
                        // time. The method is invoked on the application context, and its result
                        // is cast to Resources below.
                        Class<?> resourcesClass = Class.forName(ClassNameDecoder.decode("",
                                (short) (SaltProvider.getSalt() ^ 0xffff8a7e)));
                        Class[] paramTypes = new Class[0];
                        Object[] args = new Object[0];
                        short methodKey = (short) (SeedProvider.getSeed() ^ 0x5fa2);
                        short methodFactor = (short) (SeedProvider.getSeed() ^ 0x799a);
                        int[] methodChars = new int[12];
                        CodePointReader methodReader = new CodePointReader("");
                        int methodLength = 0;
                        while (methodReader.hasNext()) {
                            int codePoint = methodReader.next();
                            CharMapper mapper = CharMapper.forCodePoint(codePoint);
                            int index = mapper.toIndex(codePoint);
                            // By Java precedence this is the cycled key-table entry XOR
                            // (2*methodKey + position*methodFactor), added to the character's
                            // index.
                            methodChars[methodLength] = mapper.fromIndex((KeyTable.keys[methodLength % KeyTable.keys.length] ^ methodKey + methodKey + methodLength * methodFactor) + index);
                            methodLength++;
                        }
                        Method method = resourcesClass.getMethod(new String(methodChars, 0, methodLength), paramTypes);
                        Object result;
                        try {
                            method.setAccessible(true);
                            result = method.invoke(appContext, args);
                        } catch (InvocationTargetException e) {
                            // Unwrapping makes the invoked method's own exception, not the
                            // reflection wrapper, reach the outer catch.
                            throw e.getCause();
                        }
                        // Only swipes starting near the left edge trigger the action
                        if (!(x <= ((Resources) result).getDisplayMetrics().widthPixels * 0.1f)) {
                            return true;
                        }
                    }
                    // Posting queues the back action on the layout's message queue rather than
                    // running it inside the gesture callback.
                    this.owner.post(new BackPressRunnable(this));
                }
            }
            return true;
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable escapes as is. The
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
