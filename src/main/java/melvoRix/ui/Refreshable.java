/*
 * Declares one method, refresh(), with no arguments and no result, for implementers to supply.
 */
package melvoRix.ui;

public interface Refreshable
{
   void refresh();
}
