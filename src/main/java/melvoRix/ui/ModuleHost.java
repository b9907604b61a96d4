package melvoRix.ui;

public class ModuleHost {
}
