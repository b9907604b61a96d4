/*
 * An empty class that declares no fields or methods in its body.
 */
package melvoRix.ui;

public class CookieStore2 {
}
