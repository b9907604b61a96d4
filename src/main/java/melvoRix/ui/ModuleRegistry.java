package melvoRix.ui;

public class ModuleRegistry {
}
