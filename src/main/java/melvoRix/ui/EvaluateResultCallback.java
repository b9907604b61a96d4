/*
 * Empty class with no fields, constructors or methods of its own.
 */
package melvoRix.ui;

public class EvaluateResultCallback {
}
