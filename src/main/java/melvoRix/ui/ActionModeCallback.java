package melvoRix.ui;

import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;

class ActionModeCallback implements ActionMode.Callback {

    final TextBoxLayout target;

    ActionModeCallback(TextBoxLayout target) {
        this.target = target;
    }

    @Override
    public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
        return false;
    }

    @Override
    public boolean onCreateActionMode(ActionMode mode, Menu menu) {
        return this.target.selectable;
    }

    @Override
    public void onDestroyActionMode(ActionMode mode) {
    }

    @Override
    public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
        if (!this.target.selectable) {
            menu.clear();
        }

        return false;
    }
}
