package melvoRix.ui;

public class ConfigException extends Exception {

    public ConfigException(String message) {
        super(message);
    }
}
