package melvoRix.ui;

public interface FormLoader {
    void load()
            throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
