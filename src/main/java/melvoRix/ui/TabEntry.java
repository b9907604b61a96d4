/*
 * Describes one tab and builds its content on demand: TabHost calls createTabContent, which wraps
 * the stored view in a fresh ResizingLinearLayout tied back to this entry. The static accessors
 * expose the label, icon and tag to other classes in the package, and contentView supplies the
 * Context for the wrapper.
 */
package melvoRix.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;

/** One tab of a TabContainer: its tag, label, icon and the view it shows. */
public class TabEntry implements TabHost.TabContentFactory {
    final TabContainer contentView;
    private final String name;
    private final String text;
    private final Object icon;
    private final View content;

    public TabEntry(TabContainer contentView, String name, String text, Object icon, View content) {
        this.contentView = contentView;
        this.name = name;
        this.text = text;
        this.icon = icon;
        this.content = content;
    }

    public String getName() {
        return this.name;
    }

    /**
     * getIcon and iconOf return the same icon field, just as getText and labelOf both return the
     * text.
     */
    static Object getIcon(TabEntry entry) {
        return entry.icon;
    }

    static Object iconOf(TabEntry entry) {
        return entry.icon;
    }

    static String getText(TabEntry entry) {
        return entry.text;
    }

    static String labelOf(TabEntry entry) {
        return entry.text;
    }

    static String tagOf(TabEntry entry) {
        return entry.name;
    }

    @Override
    public View createTabContent(String tag) {
        // Each call builds a new wrapper, so the same content view can be moved into it on every
        // call.
        ResizingLinearLayout layout = new ResizingLinearLayout(this, this.contentView.getContext());
        // A null content still yields an empty wrapper rather than null.
        if (this.content != null) {
            // A view can have only one parent, so the content is detached from any earlier wrapper
            // first; otherwise addView would throw when the tab content is built again.
            if (this.content.getParent() instanceof ViewGroup) {
                ((ViewGroup) this.content.getParent()).removeView(this.content);
            }
            layout.addView(this.content);
        }
        return layout;
    }
}
