package melvoRix.ui;

import java.util.HashMap;
import java.util.Map;

// The detection entries registered so far, by their key.
public class EntryRegistry {
    private final Map<String, ReflectiveValueHolder> entries = new HashMap<>();

    public Map<String, ReflectiveValueHolder> getEntries() {
        return this.entries;
    }
}
