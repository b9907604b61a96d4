/*
 * Walks a list in adjacent pairs while holding TouchSimulator's lock, links each form or drag
 * handler to the element after it, then wakes one thread waiting on that lock. run passes its
 * fixed key through the same check that dispatch callers face.
 */
package melvoRix.ui;

import android.view.ViewGroup;

import com.solvavo.api.ui.LuaWidget;

import java.util.ArrayList;

class ListTask implements Runnable {
    final ArrayList items;

    ListTask(ArrayList list) {
        items = list;
    }

    private Object execute(final int n, final Object... array) {
        // only a call with the expected key does the work
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        synchronized (TouchSimulator.getLock()) {
            // Stops one short of the end because each element is paired with its successor. A list
            // of zero or one item links nothing but still notifies.
            for (int i = 0; i < this.items.size() - 1; ++i) {
                // For a form whose container is a FlexLayoutView, scrolls that container to the
                // next widget. For any other container, attaches the form to the next item.
                if (this.items.get(i) instanceof FormWidget) {
                    final ViewGroup group = ((FormLayout) ((LuaWidget) this.items.get(i)).getViewForAutomation()).getContainerGroup();
                    if (group instanceof FlexLayoutView) {
                        ((FlexLayoutView)group).scrollToView(((LuaWidget) this.items.get(i + 1)).getWidget(), true);
                    }
                    else {
                        ((FormWidget) this.items.get(i)).attachTo(this.items.get(i + 1));
                    }
                }
                else {
                    // Elements that are neither forms nor drag handlers are skipped, but they can
                    // still be the partner of the element before them.
                    if (!(this.items.get(i) instanceof DragHandler)) {
                        continue;
                    }
                    ((DragHandler) this.items.get(i)).handleDrop(this.items.get(i + 1), true);
                }
            }
            // notify has to be called while holding the monitor, as it is here, and wakes one
            // thread blocked in wait on the same lock object.
            TouchSimulator.getLock().notify();
            return null;
        }
    }

    public Object dispatch(final int n, final Object... array) {
        return this.execute(n, array);
    }

    @Override
    public void run() {
        this.execute(14507, new Object[0]);
    }
}
