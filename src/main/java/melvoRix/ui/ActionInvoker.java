/*
 * A JSLibrary that adds no methods, properties, classes or namespace of its own.
 */
package melvoRix.ui;

public class ActionInvoker extends com.solvavo.libintf.JSLibrary {
}
