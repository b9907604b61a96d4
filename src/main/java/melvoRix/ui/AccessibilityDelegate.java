package melvoRix.ui;

public class AccessibilityDelegate {
    public KonyRecyclerBaseAdapter konyRecyclerBaseAdapter;

    public AccessibilityDelegate() {
    }

    public AccessibilityDelegate(KonyRecyclerBaseAdapter konyRecyclerBaseAdapter) {
        this.konyRecyclerBaseAdapter = konyRecyclerBaseAdapter;
    }
}
