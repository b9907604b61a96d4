/*
 * Two load modes; fromName accepts only an exact constant name and throws IllegalArgumentException
 * for any other name.
 */
package melvoRix.ui;

public enum LoadMode {
  BY,
  CROSS;

  public static LoadMode fromName(String names) {
    return Enum.valueOf(LoadMode.class, names);
  }
}
