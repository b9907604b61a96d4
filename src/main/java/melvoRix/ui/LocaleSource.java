package melvoRix.ui;

public class LocaleSource {
}
