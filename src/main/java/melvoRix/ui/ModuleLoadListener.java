package melvoRix.ui;

public class ModuleLoadListener {
}
