package melvoRix.ui;

public class PutDataResultCallback {
}
