package melvoRix.ui;

public class ProxyDrawable {
}
