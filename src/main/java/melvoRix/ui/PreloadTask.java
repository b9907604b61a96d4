package melvoRix.ui;

public class PreloadTask {
}
