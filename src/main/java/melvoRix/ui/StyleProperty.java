package melvoRix.ui;

public class StyleProperty extends StringPair {
    public int priority;
    public String name;

    /**
     * Constructor
     *
     * @param name     name
     * @param prop     property
     * @param priority property priority
     * @param val      value
     */
    public StyleProperty(String name, String prop, int priority, String val) {
        this.name = name;
        this.key = prop;
        this.priority = priority;
        // A null value stays null; other values are trimmed, so "  bold " is stored as "bold".
        this.value = val == null ? null : val.trim();
    }
}
