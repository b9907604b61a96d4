package melvoRix.ui;

import android.view.View;

import java.util.ArrayList;

// One line of a flow layout: the views placed on it and the line's height, as measured by the
// layout that walks it.
public class FlowLine {
    final FlowLayout layout;
    final ArrayList<View> views = new ArrayList<>();
    final ArrayList<View> children = this.views;
    int height;
    int lineSize;

    FlowLine(FlowLayout layout) {
        this.layout = layout;
    }

    public void addView(View view) {
        this.views.add(view);
    }
}
