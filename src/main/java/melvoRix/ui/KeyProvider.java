/*
 * Declares a getToken method and static accessors that all delegate to value(), so every accessor
 * returns the same constant 0x365062fd.
 */
package melvoRix.ui;

public interface KeyProvider {
    String getToken();

    static int nextInt() {
        return value();
    }

    static int nextKey() {
        return value();
    }

    static int key() {
        return value();
    }

    static int value() {
        return 0x365062fd;
    }

    static int getKey() {
        return value();
    }

    static int seed() {
        return value();
    }

    static int getValue() {
        return value();
    }

    static int next() {
        return value();
    }

    static int getSeedValue() {
        return value();
    }

    static int getKeyValue() {
        return value();
    }
}
