/*
 * Size listener that copies each reported width and height into the wrapped widget's contentWidth
 * and contentHeight fields.
 */
package melvoRix.ui;

import com.solvavo.api.ui.LuaWidget;

public class ContentSizeAdapter implements SizeChangeListener {

    final LuaWidget widget;

    public ContentSizeAdapter(LuaWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onSizeChanged(int w, int h) {
        this.widget.contentWidth = w;
        this.widget.contentHeight = h;
    }
}
