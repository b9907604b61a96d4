package melvoRix.ui;

public class PromptLauncher {
}
