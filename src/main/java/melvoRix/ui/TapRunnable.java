/*
 * Simulates a tap on one cell of a grid widget for automation. run calls dispatch with a fixed
 * seed, and dispatch acts only when that seed passes a modulo check. Holding the lock of
 * WidgetBridge2's result object, it checks the widget type, finds the cell view by row index and
 * column name, and taps at the cell's offset within the widget's view. Waiters on that lock are
 * notified on both the normal path and the type-mismatch path.
 */
package melvoRix.ui;

import android.view.View;

import com.solvavo.api.ui.LuaWidget;
import com.solvavo.vm.LuaError;

import java.util.ArrayList;
import java.util.Objects;

class TapRunnable implements Runnable {
    final LuaWidget widget;
    final int rowIndex;
    final int columnIndex;

    TapRunnable(LuaWidget widget, int rowIndex, int columnIndex) {
        this.widget = widget;
        this.rowIndex = rowIndex;
        this.columnIndex = columnIndex;
    }

    private Object dispatch(int seed, Object... args) {
        // The check passes only when seed modulo (the generator value ^ 0xda93f36f) is exactly
        // 4237; otherwise nothing happens and null is returned.
        if (seed % (MersenneTwisterRandom.nextInt() ^ 0xda93f36f) != 4237) {
            return null;
        }
        synchronized (WidgetBridge2.getResult()) {
            View view = this.widget.getWidget();
            final LuaWidget gridWidget = this.widget;

            boolean isGridWidget = gridWidget != null && Objects.equals(gridWidget.getType().intern(),
                    TextDecoder.decode("", (short) (KeyVault.getCachedValue() ^ 0x157b)));
            if (!isGridWidget) {
                WidgetBridge2.getResult().notify();
                throw new LuaError(208,
                        Reflector.decode("", (short)(PcgRandom.getSeedValue() ^ 0xffffb627), (short) (PcgRandom.getSeedValue() ^ 0xffff8626)),
                        ReflectionUtil3.decodeString("", (short)(PcgRandom.getSeedValue() ^ 0xfffff9b9), (short) (PcgRandom.getSeedValue() ^ 0xffffaaed)));
            }

            ArrayList<GridRow> rowList = ((DataGridView) this.widget.getViewForAutomation()).getRows();
            // A row index past the end skips the tap, but waiters are still notified below.
            if (rowList.size() > this.rowIndex) {
                GridRow row = rowList.get(this.rowIndex);
                final String fieldName = ((ColumnInfo) row.getRowModel().getColumns().get(this.columnIndex)).getName();
                View fieldView = (View) row.getCellViews().get(fieldName);
                int[] fieldCoords = new int[2];
                int[] viewCoords = new int[2];
                fieldView.getLocationOnScreen(fieldCoords);
                view.getLocationOnScreen(viewCoords);

                // For example, a cell at screen position (300, 520) and a widget view at (100,
                // 400) give a tap at (200, 120) relative to the view.
                int x = fieldCoords[0] - viewCoords[0];
                int y = fieldCoords[1] - viewCoords[1];

                UiTouchHelper.simulateTap(view, x, y);
            }

            WidgetBridge2.getResult().notify();
            return null;
        }
    }

    public Object invoke(int seed, Object... args) {
        return this.dispatch(seed, args);
    }

    @Override
    public void run() {
        this.dispatch(260987);
    }
}
