package melvoRix.ui;

public class BaseProvider {
    public static int value() {
        return MersenneTwisterRandom.nextInt();
    }
}
