/*
 * Declares a single callback with no arguments and no result, invoked through run.
 */
package melvoRix.ui;

public interface Action {
  void run();
}
