package melvoRix.ui;

public interface KeyProvider {
    String getToken();
}
