package melvoRix.ui;

public class ModelLoadedCallback {
}
