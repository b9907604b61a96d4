package melvoRix.ui;

public class ObjectPool {
}
