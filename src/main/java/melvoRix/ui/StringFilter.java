/*
 * A single-method test that decides whether a string is accepted.
 */
package melvoRix.ui;

public interface StringFilter {
    boolean accept(String value);
}
