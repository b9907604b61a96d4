/*
 * Exercises a TaskDispatcher made with null: it has no handler until setHandler, then returns that
 * handler and the main looper's thread, forwards a message that the main-looper handler records,
 * and returns null for an invoke code that matches no case.
 */
package melvoRix.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TaskDispatcherTest {

    // Each call code reaches its case through the dispatch key (code % 5135).
    @Test
    public void handlerCallsReachTheirCasesThroughTheDispatchKey() {
        List<Integer> handled = new ArrayList<>();
        // The callback records each message code, and returning the add result (true) marks the
        // message as handled.
        Handler handler = new Handler(Looper.getMainLooper(), message -> handled.add(message.what));
        TaskDispatcher dispatcher = new TaskDispatcher(null);

        assertFalse(dispatcher.hasHandler());
        dispatcher.setHandler(handler);
        assertTrue(dispatcher.hasHandler());
        assertSame(handler, dispatcher.getHandler());
        assertSame(Looper.getMainLooper().getThread(), dispatcher.getLooperThread());

        assertTrue(dispatcher.sendMessage(Message.obtain(handler, 7)));
        // Robolectric holds main-looper messages until idle runs them, so without this the list
        // would still be empty at the assertion.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(7), handled);

        // a code whose remainder names no case does nothing
        assertNull(dispatcher.invoke(5135 * 4));
    }
}
