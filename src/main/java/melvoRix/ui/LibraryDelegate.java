package melvoRix.ui;

import com.solvavo.libintf.JSLibrary;

/**
 * The library LibraryBridge3 forwards its calls to. The first commit names none of its methods,
 * so it has none: a call to it fails as an unknown method.
 */
class LibraryDelegate extends JSLibrary {
    @Override
    public String[] getMethods() {
        return new String[0];
    }
}
