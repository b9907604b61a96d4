/*
 * Interface that declares no methods; it serves only as a type.
 */
package melvoRix.ui;

public interface EventCallback2 {
}
