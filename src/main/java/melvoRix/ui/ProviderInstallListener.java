package melvoRix.ui;

public class ProviderInstallListener {
}
