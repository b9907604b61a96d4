/*
 * Holds a mutable key and value string pair in public fields.
 */
package melvoRix.ui;

public class StringPair {

   public String key;
   public String value;


   public StringPair() {}

}
