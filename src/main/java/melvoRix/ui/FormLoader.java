package melvoRix.ui;

public interface FormLoader {
    void invokeCallback()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
