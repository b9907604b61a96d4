package melvoRix.ui;

public interface LongPairListener {
    void onProgress(long loaded, long total);
}
