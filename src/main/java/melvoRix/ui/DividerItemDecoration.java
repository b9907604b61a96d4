/*
 * Two hooks that take a GridLayoutManager; both have empty bodies.
 */
package melvoRix.ui;

public class DividerItemDecoration {
    public void bindLayoutManager(GridLayoutManager arg0) {
    }

    public void prepareForLayout(GridLayoutManager arg0) {
    }
}
