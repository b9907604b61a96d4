/*
 * Declares no members beyond the implicit default constructor.
 */
package melvoRix.ui;

public class BumpSession {
}
