package melvoRix.ui;

public class NetworkLookup {
}
