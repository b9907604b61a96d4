package melvoRix.ui;

public class PluginCalls {
}
