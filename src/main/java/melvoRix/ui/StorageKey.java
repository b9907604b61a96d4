package melvoRix.ui;

/** The name under which a check keeps its findings in the JSON storage. */
public final class StorageKey {
    private final String name;

    public StorageKey(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
