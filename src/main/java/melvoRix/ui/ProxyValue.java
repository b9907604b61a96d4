package melvoRix.ui;

public class ProxyValue {
}
