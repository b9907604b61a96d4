/*
 * Holds a public name and value pair rendered as "name=value" text.
 */
package melvoRix.ui;

public class NameValuePair2
{
    public NameValuePair2() {
    }
    
    public NameValuePair2(final String name, final String value) {
        this.name = name;
        this.value = value;
    }
    
    /**
     * Appends to the caller's builder so several pairs can share one buffer; toString uses this
     * with a fresh builder.
     */
    public void appendTo(final StringBuilder sb) {
        sb.append(this.name);
        sb.append("=");
        sb.append(this.value);
    }
    
    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder();
        this.appendTo(sb);
        return sb.toString();
    }
    
    public String name;
    public String value;
}
