/*
 * Scrolls a list widget so that a target row becomes visible, signalling the shared monitor from
 * WidgetBridge2.getResult(). run passes a fixed flag into scrollToWidget, which proceeds only when
 * that flag modulo a MersenneTwisterRandom-derived value equals 4237. If the row is already on
 * screen, completion and notify happen at once. Otherwise a ScrollIdleListener2 is attached and a
 * smooth scroll begins. A widget that is null, of another type or not a ListWidget causes a notify
 * followed by a LuaError with code 208.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class ScrollToWidgetRunnable implements Runnable {

    final LuaWidget widget;

    ScrollToWidgetRunnable(LuaWidget widget) {
        this.widget = widget;
    }

    private Object scrollToWidget(int xgFlag, Object... args) {
        // Any other remainder returns null without taking the lock.
        if (xgFlag % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        // The lock is needed because notify may only be called by the thread holding that object's
        // monitor; otherwise it throws IllegalMonitorStateException.
        synchronized (WidgetBridge2.getResult()) {
            LuaWidget targetWidget = this.widget;
            if (targetWidget != null) {
                String type = targetWidget.getType().intern();
                // decode the expected widget type
                short key = (short) (PcgRandom.getSeedValue() ^ 0xffff9d09);
                int[] codePoints = new int[10];
                CodePointCursor cursor = new CodePointCursor("");
                int length = 0;
                while (cursor.hasNext()) {
                    int codePoint = cursor.next();
                    CharCodec codec = CharCodec.forChar(codePoint);
                    codePoints[length] = codec.fromOrdinal(key + key + length + codec.toOrdinal(codePoint));
                    length++;
                }
                if (Objects.equals(type, new String(codePoints, 0, length))) {
                    LuaWidget w = this.widget;
                    if (w instanceof ListWidget) {
                        // This assumes the automation view is a StickyHeaderRecyclerView driven by
                        // a LinearLayoutManager; anything else throws ClassCastException.
                        RecyclerView formWidget = (StickyHeaderRecyclerView) w.getViewForAutomation();
                        ListWidget listWidget = (ListWidget) this.widget;
                        int destIndex = listWidget.getTargetInfo().getIndex();
                        int firstVisibleItemPos = ((LinearLayoutManager) formWidget.getLayoutManager())
                                .findFirstVisibleItemPosition();
                        int lastVisibleItemPos = ((LinearLayoutManager) formWidget.getLayoutManager())
                                .findLastVisibleItemPosition();
                        // Visibility is checked against the inclusive range of visible positions:
                        // with rows 3 through 7 on screen, index 7 completes at once, while index
                        // 8 starts a scroll.
                        if (destIndex >= firstVisibleItemPos && destIndex <= lastVisibleItemPos) {
                            listWidget.getScrollCompletion().complete();
                            WidgetBridge2.getResult().notify();
                        } else {
                            // The listener is attached before the scroll starts, so it is in place
                            // for the scroll's first state changes.
                            formWidget.addOnScrollListener(new ScrollIdleListener2(this, listWidget));
                            formWidget.smoothScrollToPosition(destIndex);
                        }
                        return null;
                    }
                }
            }
            // Waiters are released before the error is thrown, so they are not left blocked after
            // a failed lookup.
            WidgetBridge2.getResult().notify();
            throw new LuaError(208,
                    ReflectionUtil2.decodeString("",
                            (short) (KeyProviderA.getKey() ^ 0xffffa78e)),
                    ReflectionHelper.decodeString("",
                            (short) (SeedProvider.getKey() ^ 0xdd8),
                            (short) (SeedProvider.getKey() ^ 0x6311)));
        }
    }

    public Object dispatch(int xgFlag, Object... args) {
        return scrollToWidget(xgFlag, args);
    }

    @Override
    public void run() {
        scrollToWidget(307202, new Object[0]);
    }
}
