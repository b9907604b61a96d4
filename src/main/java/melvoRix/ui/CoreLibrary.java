/*
 * A JSLibrary subclass that adds no members of its own.
 */
package melvoRix.ui;

public class CoreLibrary extends com.solvavo.libintf.JSLibrary {
}
