package melvoRix.ui;

public class PoolableTask {
}
