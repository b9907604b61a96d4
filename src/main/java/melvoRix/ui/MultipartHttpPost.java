package melvoRix.ui;

public class MultipartHttpPost {
}
