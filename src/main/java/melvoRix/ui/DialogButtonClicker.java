/*
 * Runnable that clicks a button on the first dialog in AlertWidget.getDialogs() while holding the
 * WidgetBridge2.getResult() monitor, then calls notify on that object so a thread waiting on it
 * can continue.
 */
package melvoRix.ui;

import android.view.View;

class DialogButtonClicker implements Runnable
{
    final int buttonIndex;
    
    DialogButtonClicker(final int buttonIndex) {
        super();
        this.buttonIndex = buttonIndex;
    }
    
    /**
     * buttonIndex 1 clicks getButton(-2), and any value other than 0 or 1 clicks -3. Index 0
     * clicks -1 when the owner's button type is 2, and -3 otherwise. notify runs even when no
     * dialog is open, and it stays inside the synchronized block because Object.notify requires
     * owning that monitor.
     */
    private Object handleClick(final int n, final Object... array) {
        // Runs the work only for the expected dispatch key
        if (n % (MersenneTwisterRandom.nextInt() ^ 0xDA93F36F) == 4237) {
            synchronized (WidgetBridge2.getResult()) {
                if (AlertWidget.getDialogs().size() > 0) {
                    final DialogOwner dialogOwner = (DialogOwner) AlertWidget.getDialogs().get(0);
                    View button;
                    if (this.buttonIndex != 0) {
                        if (this.buttonIndex == 1) {
                            button = dialogOwner.getDialog().getButton(-2);
                        }
                        else {
                            button = dialogOwner.getDialog().getButton(-3);
                        }
                    }
                    else if (dialogOwner.getButtonType() == 2) {
                        button = dialogOwner.getDialog().getButton(-1);
                    }
                    else {
                        button = dialogOwner.getDialog().getButton(-3);
                    }
                    button.performClick();
                }
                WidgetBridge2.getResult().notify();
                return null;
            }
        }
        return null;
    }
    
    public Object invokeHandler(final int n, final Object... array) {
        return this.handleClick(n, array);
    }
    
    @Override
    public void run() {
        this.handleClick(348282);
    }
}
