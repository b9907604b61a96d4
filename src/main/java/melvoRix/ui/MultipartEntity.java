package melvoRix.ui;

public class MultipartEntity {
}
