/*
 * Runnable that scrolls a list widget back to its first item while holding the lock on
 * WidgetBridge2's shared result object. Lists already at the top are scrolled and their scroller
 * is reset at once, while others get a RecyclerScrollListener2 before scrolling. Every path calls
 * notify on that object except the one that hands off to the listener. A widget that is not a
 * matching list throws LuaError 208.
 */
package melvoRix.ui;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.Objects;

class ScrollToTopTask implements Runnable {
	final LuaWidget widget;

	public Object dispatch(int code, Object... args) {
		return scrollToTop(code, args);
	}

	ScrollToTopTask(LuaWidget widget) {
		this.widget = widget;
	}

	private Object scrollToTop(int code, Object... args) {
		// Only codes whose remainder by this mixed value is 4237 go on; run passes 158287.
		if (code % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
			return null;
		}
		// Holding this lock lets each finishing path call notify on the same object, which Java
		// requires.
		synchronized(WidgetBridge2.getResult()) {
			if (this.widget != null) {
				String type = this.widget.getType().intern();
				short key = (short)(KeyProviderB.getKey() ^ 0xffffc352);
				int[] codes = new int[10];
				CodePointIterator iterator = new CodePointIterator("");
				int index = 0;
				while (iterator.hasNext()) {
					int codePoint = iterator.nextCodePoint();
					CharDecoder decoder = CharDecoder.select(codePoint);
					codes[index] = decoder.fromOffset(key + key + index + decoder.offsetOf(codePoint));
					index++;
				}
				// Both the decoded type name and the ListWidget type must match; either mismatch
				// falls to the error path below.
				if (Objects.equals(type, new String(codes, 0, index)) && this.widget instanceof ListWidget) {
					SegRecyclerView recyclerView = (SegRecyclerView)this.widget.getViewForAutomation();
					ListWidget listWidget = (ListWidget)this.widget;
					int firstVisible = ((LinearLayoutManager)recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
					if (listWidget.getScroller().isScrollable()) {
						// Position 0 is treated as 1, so 0 and 1 both count as at the top.
						// Example: 0 becomes 1 and takes the direct path; 5 attaches the listener.
						firstVisible = firstVisible == 0 ? ++firstVisible : firstVisible;
						if (firstVisible != 1) {
							// No notify on this path; the listener is handed this task and the
							// list widget.
							recyclerView.addOnScrollListener(new RecyclerScrollListener2(this, listWidget));
							recyclerView.smoothScrollToPosition(0);
							return null;
						}

						recyclerView.smoothScrollToPosition(0);
						// The direct path resets the scroller right after starting the smooth
						// scroll.
						listWidget.getScroller().reset();
					}
					// Also reached for a matching list that is not scrollable, which is left where
					// it is.
					WidgetBridge2.getResult().notify();
					return null;
				}
			}

			// Waiters are released before the error is built and thrown.
			WidgetBridge2.getResult().notify();
			// The widget is not a scrollable list
			short nameKey = (short)(MersenneTwisterRandom.nextInt() ^ 0xffffc6ab);
			int[] nameCodes = new int[16];
			CodePointIterator nameIterator = new CodePointIterator("");
			int nameIndex = 0;
			while (nameIterator.hasNext()) {
				int codePoint = nameIterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.select(codePoint);
				nameCodes[nameIndex] = decoder.fromOffset((nameKey ^ nameIndex) + decoder.offsetOf(codePoint));
				nameIndex++;
			}
			String errorName = new String(nameCodes, 0, nameIndex);
			short messageKey = (short)(SeedProvider.getKey() ^ 0x4386);
			short messageStep = (short)(SeedProvider.getKey() ^ 0x77de);
			int[] messageCodes = new int[82];
			CodePointIterator messageIterator = new CodePointIterator("");
			int messageIndex = 0;
			while (messageIterator.hasNext()) {
				int codePoint = messageIterator.nextCodePoint();
				CharDecoder decoder = CharDecoder.select(codePoint);
				int offset = decoder.offsetOf(codePoint);
				messageCodes[messageIndex] = decoder.fromOffset((KeyTable.keys[messageIndex % KeyTable.keys.length] ^ messageKey + messageKey + messageIndex * messageStep) + offset);
				messageIndex++;
			}
			String errorMessage = new String(messageCodes, 0, messageIndex);
			throw new LuaError(208, errorName, errorMessage);
		}
	}

	public void run() {
		this.scrollToTop(158287);
	}
}
