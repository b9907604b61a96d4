package melvoRix.ui;

public class DefaultValues {
    public static double scaleFactor = 0.0;
    public static String defaultLabel = "";
}
