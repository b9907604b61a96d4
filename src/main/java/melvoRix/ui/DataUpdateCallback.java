/*
 * An empty interface that declares no methods to implement.
 */
package melvoRix.ui;

public interface DataUpdateCallback {
}
