package melvoRix.ui;

// Kind of a section of an ELF file, from its type number: the symbol table, the dynamic symbol
// table, a string table, or any other.
public enum ConnectionMode {
    PRIMARY_TABLE(2),
    SECONDARY_TABLE(11),
    STRING_TABLE(3),
    OTHER(-1);

    private final int value;

    ConnectionMode(int value) {
        this.value = value;
    }

    public static ConnectionMode fromValue(int value) {
        for (ConnectionMode mode : values()) {
            if (mode.value == value) {
                return mode;
            }
        }
        return OTHER;
    }
}
