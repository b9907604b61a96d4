package melvoRix.ui;

import android.content.Context;

import com.solvavo.libintf.JSLibrary;
import com.solvavo.libintf.Library;

/**
 * The sub-libraries LibraryRouter and LibraryBridge route script calls to. The first commit names
 * none of their methods, so they have none: a call routed to one fails as an unknown method.
 */
public class LibraryFactory extends JSLibrary {
    private final Context context;

    public LibraryFactory(Context context) {
        this.context = context;
    }

    public static Library newHardwareLibrary() {
        return new LibraryFactory(null);
    }

    public static Library newDefaultLibrary() {
        return new LibraryFactory(null);
    }

    public static Library newTertiaryLibrary() {
        return new LibraryFactory(null);
    }

    public static Library create() {
        return new LibraryFactory(null);
    }

    @Override
    public String[] getMethods() {
        return new String[0];
    }
}
