/*
 * Opens the options menu and, when the activity has a dispatcher, removes each drawer menu entry
 * whose id equals targetId. It works while holding the monitor of WidgetBridge2.getResult() and
 * notifies that object afterward. Like the other dispatchable tasks, it does nothing unless the id
 * passes a modulus check.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

import java.util.Objects;
import java.util.Vector;

class MenuItemRemover implements Runnable {
	final String targetId;

	MenuItemRemover(String targetId) {
		this.targetId = targetId;
	}

	private Object removeMatching(int id, Object... args) {
		if (id % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
			return null;
		}

		synchronized (WidgetBridge2.getResult()) {
			KonyMain.getActContext().openOptionsMenu();
			Dispatchable navigator = KonyMain.getActContext().getDispatcher();
			// Without a dispatcher, no entry is removed, but the waiter is still notified.
			if (navigator != null) {
				Vector<MenuEntry> forms = KonyMain.getActContext().getDrawerMenuItems();
				// The loop does not stop at the first match, so every entry with a duplicate id is
				// passed to removeEntry.
				for (int i = 0; i < forms.size(); i++) {
					MenuEntry entry = forms.elementAt(i);
					if (Objects.equals(entry.getId(), targetId)) {
						navigator.removeEntry(entry);
					}
				}
			}
			WidgetBridge2.getResult().notify();
			return null;
		}
	}

	public Object dispatch(int id, Object... args) {
		return removeMatching(id, args);
	}

	@Override
	public void run() {
		removeMatching(209637);
	}
}
