package melvoRix.ui;

public class BaseLayout {
    public android.content.Context context;

    public BaseLayout() {
    }

    public BaseLayout(android.content.Context context) {
        this.context = context;
    }

    public static Object getAdapter(BaseLayout arg0) {
        return null;
    }

    public static boolean isReloadNeeded(BaseLayout arg0) {
        return false;
    }

    public static void resetIndexes(BaseLayout arg0) {
    }

    public static void clearRowState(BaseLayout arg0) {
    }

    public void removeAllViews() {
    }

    public static void loadRows(BaseLayout arg0) {
    }
}
