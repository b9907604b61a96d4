package melvoRix.ui;

public class ExtensionLibrary {
}
