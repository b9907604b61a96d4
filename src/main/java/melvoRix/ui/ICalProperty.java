/*
 * Holds one iCalendar-style content line: a name, a value, and parameters grouped by parameter
 * name. It writes the line as the name, then each parameter after a semicolon, then a colon and
 * the value. Groups are written in the order their names were first added, and pairs within a name
 * keep their add order.
 */
package melvoRix.ui;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class ICalProperty {
    public static final String DTSTART = "DTSTART";
    public static final String EXDATE = "EXDATE";
    public static final String DURATION = "DURATION";
    public static final String RDATE = "RDATE";
    public static final String RRULE = "RRULE";
    public static final String DTEND = "DTEND";
    public static final String EXRULE = "EXRULE";
    /**
     * Keyed by each pair's name. Each list holds every pair that shares that name, duplicates
     * included.
     */
    private LinkedHashMap<String, ArrayList<NameValuePair2>> propertiesByName = new LinkedHashMap<>();
    private final String name;
    private String value;

    public ICalProperty(String name) {
        this.name = name;
    }

    public ICalProperty(String name, String value) {
        this.name = name;
        this.value = value;
    }

    public Set<String> getPropertyNames() {
        return this.propertiesByName.keySet();
    }

    public void appendTo(StringBuilder constructor) {
        constructor.append(this.name);

        Set<String> names = this.getPropertyNames();
        Iterator<String> nameIterator = names.iterator();

        while (nameIterator.hasNext()) {
            String propName = nameIterator.next();
            List<NameValuePair2> props = this.getProperties(propName);

            NameValuePair2 prop;
            // The update clause runs after the body, so each pair is written after its semicolon:
            // with one pair P and value V the output is name;P:V.
            for (Iterator<NameValuePair2> propIterator = props.iterator(); propIterator.hasNext(); prop.appendTo(constructor)) {
                prop = propIterator.next();
                constructor.append(";");
            }
        }

        constructor.append(":");
        // A null value, as the one-argument constructor leaves it, is written as the text null.
        constructor.append(this.value);
    }

    public String getName() {
        return this.name;
    }

    public String getValue() {
        return this.value;
    }

    public void add(NameValuePair2 nameValuePair) {
        ArrayList<NameValuePair2> list = propertiesByName.get(nameValuePair.name);
        if (list == null) {
            list = new ArrayList<>();
            propertiesByName.put(nameValuePair.name, list);
        }

        list.add(nameValuePair);
    }

    /**
     * Returns null, not an empty list, for a name that was never added.
     */
    public List<NameValuePair2> getProperties(String name) {
        return propertiesByName.get(name);
    }

    public void setValue(String value) {
        this.value = value;
    }

    public NameValuePair2 getFirstProperty(String name) {
        ArrayList<NameValuePair2> attribute = propertiesByName.get(name);
        return attribute != null && attribute.size() != 0 ? attribute.get(0) : null;
    }

    @Override
    public String toString() {
        StringBuilder constructor = new StringBuilder();
        appendTo(constructor);
        return constructor.toString();
    }

}
