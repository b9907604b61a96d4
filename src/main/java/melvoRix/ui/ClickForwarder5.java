/*
 * Forwards every click on the view it is registered to straight to the owner's performAction.
 */
package melvoRix.ui;

import android.view.View;

class ClickForwarder5 implements View.OnClickListener {
    final ActionTarget owner;

    ClickForwarder5(ActionTarget owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(final View v) {
        owner.performAction();
    }
}
