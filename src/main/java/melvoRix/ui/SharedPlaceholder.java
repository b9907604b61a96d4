/*
 * An empty final class with no declared members; only its type and default constructor can be
 * used.
 */
package melvoRix.ui;

public final class SharedPlaceholder {
}
