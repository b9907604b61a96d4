/*
 * A Runnable that passes a results table, together with KonyLibrary.tg(), to onLibraryResult on
 * KonyLibrary.yg(), and does nothing when yg() returns null.
 */
package melvoRix.ui;

import com.wellato.library.KonyLibrary;

import java.util.Hashtable;

public class LibraryResultPoster implements Runnable {
	final Hashtable results;

	public LibraryResultPoster(Hashtable results) {
		this.results = results;
	}

	@Override
	public void run() {
		if (KonyLibrary.yg() != null) {
			KonyLibrary.yg().onLibraryResult(KonyLibrary.tg(), results);
		}
	}
}
