package com.solvavo.search;

import com.solvavo.vm.Function;

/**
 * The data behind the app's search box. When the user asks for a search on a searchable form,
 * the activity raises the callback that the script registered for a selection.
 */
public class SearchDataAdapter {
	private static SearchDataAdapter instance;

	private Function onSelectCallback;

	public static synchronized SearchDataAdapter getInstance() {
		if (instance == null) {
			instance = new SearchDataAdapter();
		}
		return instance;
	}

	public void raiseOnSelectCallback() throws Exception {
		Function callback = onSelectCallback;
		if (callback != null) {
			callback.execute(new Object[0]);
		}
	}
}
