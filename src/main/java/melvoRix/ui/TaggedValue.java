/*
 * Holds a fixed key, a replaceable value and an optional WidgetHandle callback for a
 * ChildViewUtils owner. The static accessors let package code read a given instance's key and
 * value, and replace its value.
 */
package melvoRix.ui;

class TaggedValue {
    private String key;
    private String value;
    WidgetHandle callback;
    final ChildViewUtils owner;

    public TaggedValue(ChildViewUtils w, String k, String v, Object node, int level) {
        this.owner = w;
        this.key = k;
        this.value = v;
    }

    public String getKey() {
        return this.key;
    }

    static void setValueOf(TaggedValue tv, String v) {
        tv.value = v;
    }

    static String getValueOf(TaggedValue tv) {
        return tv.value;
    }

    static String getKeyOf(TaggedValue tv) {
        return tv.key;
    }

    public void setCallback(WidgetHandle cb) {
        this.callback = cb;
    }
}
