/*
 * An empty class with no fields or methods of its own.
 */
package melvoRix.ui;

public class DataFetchHandler {
}
