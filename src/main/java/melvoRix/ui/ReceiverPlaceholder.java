/*
 * Declares an empty public class with no fields, methods or behavior.
 */
package melvoRix.ui;

public class ReceiverPlaceholder {

}
