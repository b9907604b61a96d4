/*
 * Callback contract for handing a MenuEntry to a receiver through dispatch.
 */
package melvoRix.ui;

public interface Dispatchable {
   void dispatch(MenuEntry entry);
}
