/*
 * Interns a string and returns null unchanged instead of throwing.
 */
package melvoRix.ui;

public class StringInterner {

	public static String intern(String str) {
		return str != null ? str.intern() : null;
	}
}
