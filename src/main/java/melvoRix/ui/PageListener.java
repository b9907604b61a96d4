/*
 * Single callback that reports a new page by its int index.
 */
package melvoRix.ui;

public interface PageListener {
    void onPageChanged(int index);
}
