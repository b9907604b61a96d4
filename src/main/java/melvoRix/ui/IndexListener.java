/*
 * Callback contract for being told about a single integer index.
 */
package melvoRix.ui;

public interface IndexListener {
    void notifyIndex(int index);
}
