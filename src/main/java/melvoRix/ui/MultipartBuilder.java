package melvoRix.ui;

public class MultipartBuilder {
}
