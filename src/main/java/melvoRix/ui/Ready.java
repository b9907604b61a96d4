/*
 * One method, isReady, that returns a boolean.
 */
package melvoRix.ui;

public interface Ready
{
    boolean isReady();
}
