/*
 * Marker interface that declares no methods.
 */
package melvoRix.ui;

public interface AdapterBase {
}
