/*
 * Exposes a start and an end as two long values.
 */
package melvoRix.ui;

public interface ViewSetter {
    long getStart();

    long getEnd();
}
