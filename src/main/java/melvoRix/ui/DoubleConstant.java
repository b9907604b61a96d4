package melvoRix.ui;

public class DoubleConstant {
    public static double value = 0.0;
}
