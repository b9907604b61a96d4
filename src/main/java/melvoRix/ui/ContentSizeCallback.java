/*
 * An empty marker interface that declares no methods to implement.
 */
package melvoRix.ui;

public interface ContentSizeCallback {
}
