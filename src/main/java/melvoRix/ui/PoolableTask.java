package melvoRix.ui;

/** A task kept in an ObjectPool between uses: recycle() clears it before it goes back. */
public abstract class PoolableTask implements Runnable {
    public abstract void recycle();
}
