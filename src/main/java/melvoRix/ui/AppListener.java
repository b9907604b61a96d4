/*
 * Empty class with no fields or methods; its instances carry no state.
 */
package melvoRix.ui;

public class AppListener {
}
