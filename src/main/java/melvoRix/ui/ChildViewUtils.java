/*
 * pagerOf and getChildView return null for any argument, and onPageSelected does nothing.
 */
package melvoRix.ui;

public class ChildViewUtils {
    public static Object pagerOf(ChildViewUtils arg0) {
        return null;
    }

    public void onPageSelected(int arg0) {
    }

    public static Object getChildView(ChildViewUtils arg0) {
        return null;
    }
}
