/*
 * Empty marker type with no members or behaviour of its own.
 */
package melvoRix.ui;

public class AccessMarker {
}
