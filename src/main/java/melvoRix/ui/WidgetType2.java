/*
 * Enumerates nine widget kinds that can be resolved by exact constant name.
 */
package melvoRix.ui;

public enum WidgetType2 {
    BOX,
    LABEL,
    BUTTON,
    IMAGE,
    IMAGE2,
    RICHTEXT,
    TEXTFIELD2,
    LINE,
    FLEX;

    /**
     * An unknown name throws IllegalArgumentException and null throws NullPointerException, both
     * from Enum.valueOf.
     */
    public static WidgetType2 fromName(String name) {
        return (WidgetType2)Enum.valueOf(WidgetType2.class, name);
    }

    private WidgetType2() {
    }
}
