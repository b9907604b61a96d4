package melvoRix.ui;

public class NetworkPolicy {
}
