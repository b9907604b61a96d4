package melvoRix.ui;

public class ModuleInfo {
}
