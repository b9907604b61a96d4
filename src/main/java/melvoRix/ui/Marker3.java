package melvoRix.ui;

/** The name of a section of a JSON store (ReflectiveJsonStore2.getSection). */
public final class Marker3 {
    private final String name;

    public Marker3(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return this.name;
    }
}
