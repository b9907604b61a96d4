package melvoRix.ui;

public interface LongPairListener {
    void onSpanChanged(long first, long second);
}
