/*
 * Holds one mutable static int, starting at zero, readable and writable from anywhere.
 */
package melvoRix.ui;

public class GlobalFlags {
  public static int value = 0;
}
