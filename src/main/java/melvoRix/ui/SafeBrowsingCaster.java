/*
 * Casts an object to the platform SafeBrowsingResponse, throwing ClassCastException if it has
 * another type.
 */
package melvoRix.ui;

public final class SafeBrowsingCaster {
  public static android.webkit.SafeBrowsingResponse asSafeBrowsingResponse(Object obj) {
    return (android.webkit.SafeBrowsingResponse) obj;
    }
}
