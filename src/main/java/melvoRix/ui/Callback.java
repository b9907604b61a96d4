/*
 * Declares no fields or methods beyond the implicit default constructor.
 */
package melvoRix.ui;

public class Callback {
}
