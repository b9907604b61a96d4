/*
 * Holds a single public static int that starts at 0 and can be read or written from anywhere.
 */
package melvoRix.ui;

public class SharedState {
   public static int state;

   public SharedState() {
   }

   static {
      state = 0;
   }
}
