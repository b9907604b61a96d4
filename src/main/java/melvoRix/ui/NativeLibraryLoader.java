/*
 * Loads a named native library through Runtime.loadLibrary; the class cannot be instantiated.
 */
package melvoRix.ui;

public final class NativeLibraryLoader {
    private NativeLibraryLoader() {
    }

    public static void loadNative(String name) {
        Runtime.getRuntime().loadLibrary(name);
    }
}
