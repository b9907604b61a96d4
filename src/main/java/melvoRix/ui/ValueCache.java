package melvoRix.ui;

import androidx.collection.LruCache;

/** Keeps the boxed Double of the most used int values, so each is boxed once. */
public class ValueCache extends LruCache<Integer, Double> {
    public ValueCache(int maxSize) {
        super(maxSize);
    }

    @Override
    protected Double create(Integer key) {
        return (double) key;
    }
}
