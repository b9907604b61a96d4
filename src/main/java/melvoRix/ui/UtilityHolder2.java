/*
 * Holds no members, and its private constructor blocks instantiation.
 */
package melvoRix.ui;

public final class UtilityHolder2 {
   private UtilityHolder2() {
   }
}
