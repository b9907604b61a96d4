package melvoRix.ui;

public class NetworkListener {
}
