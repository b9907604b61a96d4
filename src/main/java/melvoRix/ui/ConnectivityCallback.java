/*
 * Declares no fields or methods beyond those every Object has.
 */
package melvoRix.ui;

public class ConnectivityCallback {
}
