package melvoRix.ui;

public interface StringCallback3 {

    void onStringValue(String value);
}
