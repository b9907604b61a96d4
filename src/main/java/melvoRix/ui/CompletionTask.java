/*
 * Runnable that clears the state of the screen manager registered for the current app id, if one
 * is found, and then hands a non-null callback to FileLibrary.dispatchCallback together with the
 * owning library.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;
import com.solvavo.vm.Function;

class CompletionTask implements Runnable {
    final FileLibrary owner;
    final Function callback;

    CompletionTask(FileLibrary fileLibrary, Function function) {
        this.owner = fileLibrary;
        this.callback = function;
    }

    @Override // java.lang.Runnable
    public void run() {
        ActiveScreenManager appInstance = ActiveScreenManager.find(KonyMain.currentAppId);
        if (appInstance != null) {
            appInstance.clearState();
        }
        if (this.callback != null) {
            FileLibrary.dispatchCallback(this.owner, this.callback);
        }
    }
}
