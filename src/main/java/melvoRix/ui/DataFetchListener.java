/*
 * Single-method callback that takes a boolean fetched flag.
 */
package melvoRix.ui;

public interface DataFetchListener
{
    void onDataFetchEvent(final boolean fetched);
}
