package melvoRix.ui;

public class CallDispatcher {
    public static Object invoke(CallDispatcher arg0, String arg1, Object[] arg2) {
        return null;
    }
}
