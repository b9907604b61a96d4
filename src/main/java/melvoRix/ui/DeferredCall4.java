/*
 * Runnable that passes its stored arguments to AlertWidget.invokeWithArgs, and does nothing if no
 * activity context exists when it runs.
 */
package melvoRix.ui;

import com.solvavo.android.KonyMain;

class DeferredCall4 implements Runnable
{
    final AlertWidget owner;
    final Object[] args;
    DeferredCall4(AlertWidget owner, Object[] args) {
        this.owner = owner;
        this.args = args;
    }

    @Override
    public void run() {
        if (KonyMain.getActContext() != null) {
            AlertWidget.invokeWithArgs(owner, args);
        }
    }
}
