package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

class WidgetAutomationRunnable implements Runnable {
    final LuaWidget widget;

    WidgetAutomationRunnable(LuaWidget widget) {
        this.widget = widget;
    }

    private Object handleMessage(int what, Object... args) {
        if (what % (KeyStep.getValue() ^ 0xda93f36f) != 4237) {
            return null;
        }
        synchronized (WidgetBridge2.getResult()) {
            LuaWidget luaWidget = this.widget;
            if (luaWidget != null) {
                UiTouchHelper.simulateTap(luaWidget.getViewForAutomation(), 0.0f, 0.0f);
            }
            WidgetBridge2.getResult().notify();
        }
        return null;
    }

    @Override
    public void run() {
        handleMessage(40182);
    }

    public Object dispatch(int i, Object... objArr) {
        return handleMessage(i, objArr);
    }
}
