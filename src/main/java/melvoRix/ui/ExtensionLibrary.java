/*
 * Script library subclass that adds nothing to JSLibrary.
 */
package melvoRix.ui;

public class ExtensionLibrary extends com.solvavo.libintf.JSLibrary {
}
