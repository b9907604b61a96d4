/*
 * Holds a pager widget, a page count and a child container for readers to fetch;
 * notifyDataSetChanged and refreshPages do nothing, and isChecked returns null for any view.
 */
package melvoRix.ui;

public class AccessibilityChecker {
    public PagerWidget pagerWidget;
    public int count;
    public Object childContainer;

    public AccessibilityChecker() {
    }

    public AccessibilityChecker(PagerWidget pagerWidget) {
        this.pagerWidget = pagerWidget;
    }

    public int getCount() {
        return count;
    }

    public void notifyDataSetChanged() {
    }

    public void refreshPages() {
    }

    public Object getChildContainer() {
        return childContainer;
    }

    public static Object isChecked(AccessibilityChecker arg0, android.view.View arg1) {
        return null;
    }
}
