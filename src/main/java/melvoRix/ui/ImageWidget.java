package melvoRix.ui;

public class ImageWidget {
}
