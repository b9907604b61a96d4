package melvoRix.ui;

public class NetworkTypeProvider {
}
