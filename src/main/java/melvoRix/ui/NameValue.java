/*
 * Mutable pair of name and value strings with an optional label that defaults to empty; toString
 * returns the value and throws NullPointerException when value is null.
 */
package melvoRix.ui;

public class NameValue  {
    public String  name;
    public String  value;
    public String  label = "";
    public NameValue(String name, String value) {
        this.name  = name;
        this.value = value;
        
    }
    public void setLabel(String label){
    	this.label = label;
    }
    
    @Override
    public String toString() {
      return value.toString() ;
    }
}
