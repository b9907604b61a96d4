/*
 * Declares four callbacks: opened, closed, a state change with an int, and a slide with a float
 * offset.
 */
package melvoRix.ui;

public interface DrawerListener {
    void onDrawerOpened();
    void onDrawerClosed();
    void onDrawerStateChanged(int state);
    void onDrawerSlide(float slideOffset);
}
