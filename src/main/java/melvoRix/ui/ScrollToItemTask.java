/*
 * Runnable that brings one row of a list-style or pager-style widget into view while holding the
 * monitor of WidgetBridge2.getResult(). It reads a section and a row from the index table and acts
 * only if the widget's type equals a string built at run time. For a ListWidget it smooth-scrolls
 * the recycler to the flat position; for a PagerWidget it selects the page. It notifies the
 * monitor when the row is already visible, after a pager selection, and before raising error 208
 * for other widget classes. An off-screen row instead returns early after registering a
 * ScrollIdleListener built with this task.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;
import com.solvavo.vm.LuaTable;

import java.util.Objects;
import java.util.Vector;

class ScrollToItemTask implements Runnable {

    /**
     * Widget whose item is brought into view
     */
    final LuaWidget widget;

    /**
     * Index table - [sectionIndex, rowIndex] or [rowIndex]
     */
    final LuaTable table;

    ScrollToItemTask(final LuaTable inputTable, final LuaWidget currentWidget) {
        table = inputTable;
        widget = currentWidget;
    }

    @Override
    public void run() {
        // run always passes the same fixed method type, which must get through the gate in
        // dispatch.
        dispatch(96667);
    }

    private Object dispatch(int methodType, Object... args) {

        // Unless methodType modulo the value derived from RuntimeKey leaves 4237, dispatch does
        // nothing and returns null.
        if (methodType % (RuntimeKey.value() ^ 0xda93f36f) != 4237) {
            return null;
        }

        synchronized (WidgetBridge2.getResult()) {

            /* The input table is either [rowIndex] or [sectionIndex, rowIndex] */
            int sectionIndex = 0;
            // One element means rowIndex only, with section 0. Otherwise the first two elements
            // are section and row and the rest are ignored. For example, [2.0, 5.0] gives section
            // 2 and row 5, and [7.0] gives section 0 and row 7. Elements must be Double, and
            // intValue truncates 3.9 to 3.
            int rowIndex = 0;
            Vector columns = table.list;
            if (columns.size() == 1) {
                rowIndex = ((Double) columns.get(0)).intValue();
            } else {
                sectionIndex = ((Double) columns.get(0)).intValue();
                rowIndex = ((Double) columns.get(1)).intValue();
            }

            // A null widget or a type mismatch falls through to return null without notifying the
            // monitor.
            if (widget != null) {
                String widgetType = widget.getType().intern();

                /* Decode the widget type this task handles */
                short typeKey = (short) (RuntimeKey.value() ^ 0xffff862f);
                // Code points from the iterator are shifted by typeKey plus their index through
                // CharDecoder; at most ten characters fit in typeChars.
                int[] typeChars = new int[10];
                CodePointIterator typeIterator = new CodePointIterator("");
                int typeLength = 0;
                while (typeIterator.hasNext()) {
                    int codePoint = typeIterator.next();
                    CharDecoder decoder = CharDecoder.of(codePoint);
                    typeChars[typeLength] = decoder.fromValue(typeKey + typeLength + decoder.toValue(codePoint));
                    typeLength++;
                }

                if (Objects.equals(widgetType, new String(typeChars, 0, typeLength))) {
                    if (widget instanceof ListWidget) {
                        RecyclerView segmentedWidget = (SegRecyclerView) widget.getViewForAutomation();
                        // Visibility is judged against the LinearLayoutManager's first and last
                        // visible adapter positions at this moment.
                        final int firstVisiblePosition = ((LinearLayoutManager) segmentedWidget.getLayoutManager()).findFirstVisibleItemPosition();
                        final int lastVisiblePosition = ((LinearLayoutManager) segmentedWidget.getLayoutManager()).findLastVisibleItemPosition();
                        // getFlatPosition maps the section and row to one adapter index; -1 means
                        // no such row.
                        final int position = ((ListWidget) widget).getSectionAdapter().getFlatPosition(sectionIndex, rowIndex);
                        // An unknown row raises LuaError 204 without notifying the monitor, so any
                        // waiter is not woken by this path.
                        if (position == -1) {
                            short titleKey = (short) (StringKey.value() ^ 0x5cfc);
                            int[] titleChars = new int[17];
                            CodePointIterator titleIterator = new CodePointIterator("");
                            int titleLength = 0;
                            while (titleIterator.hasNext()) {
                                int codePoint = titleIterator.next();
                                CharDecoder decoder = CharDecoder.of(codePoint);
                                titleChars[titleLength] = decoder.fromValue(decoder.toValue(codePoint) - (titleKey + titleKey + titleLength));
                                titleLength++;
                            }
                            String title = new String(titleChars, 0, titleLength);
                            String message = ShortStringDecoder.decode("", (short) (MessageKey.value() ^ 0x53f));
                            throw new LuaError(204, title, message);
                        }
                        // With visible positions 10 to 18, position 25 scrolls and returns early,
                        // while position 12 skips scrolling and reaches the notify below.
                        if (position < firstVisiblePosition || position > lastVisiblePosition) {
                            // The listener gets this task so the scroll's completion can be
                            // handled later; the monitor is not notified here.
                            segmentedWidget.addOnScrollListener(new ScrollIdleListener(this));
                            segmentedWidget.smoothScrollToPosition(position);
                            return null;

                        }
                    } else if (widget instanceof PagerWidget) {
                        final PageIndicatorView pageIndicatorWidget = ((PageIndicatorView) widget.getViewForAutomation());
                        // A position of -1, or one equal to the pager's current item, leaves the
                        // page unchanged but still reaches the notify below.
                        int position = NativeBridge.flatIndex(((PagerWidget) widget).getPageData(), sectionIndex, rowIndex);
                        if (position != -1 && pageIndicatorWidget.pager.getCurrentItem() != position)
                        {
                            pageIndicatorWidget.selectIndex(position);
                        }
                    } else {
                        // notify runs before the throw, so a thread waiting on the result object
                        // is woken even though this widget class is rejected with 208.
                        WidgetBridge2.getResult().notify();
                        short titleKey = (short) (StringKey.value() ^ 0x5c1e);
                        int[] titleChars = new int[16];
                        CodePointIterator titleIterator = new CodePointIterator("");
                        int titleLength = 0;
                        while (titleIterator.hasNext()) {
                            int codePoint = titleIterator.next();
                            CharDecoder decoder = CharDecoder.of(codePoint);
                            titleChars[titleLength] = decoder.fromValue(decoder.toValue(codePoint) - (titleKey ^ titleLength));
                            titleLength++;
                        }
                        String title = new String(titleChars, 0, titleLength);
                        String message = PairedStringDecoder.decode("", (short) (StringKey.value() ^ 0x2198), (short) (StringKey.value() ^ 0x2cdd));
                        throw new LuaError(208, title, message);
                    }
                    /* Wake up the thread waiting for this task */
                    WidgetBridge2.getResult().notify();
                }
            }

            // Every path that does not throw returns null; the method never produces a value.
            return null;
        }
    }

    /**
     * Public entry to the same dispatch, so a caller must pass a method type that clears the
     * modulo gate or the call returns null with no effect.
     */
    public Object invoke(int methodType, Object... args) {
        return dispatch(methodType, args);
    }
}
