package melvoRix.ui;

import android.view.View;

class ViewActionRunnable implements Runnable {
    final LuaWidgetController owner;
    final View view;

    ViewActionRunnable(LuaWidgetController owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        LuaWidgetController.getController((LuaWidgetController) this.owner).detach(this.view);
        ((FlexLayoutView) LuaWidgetController.getController((LuaWidgetController) this.owner).getLayout()).attachView(this.view);
    }
}
