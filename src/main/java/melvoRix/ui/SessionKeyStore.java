package melvoRix.ui;

public class SessionKeyStore {
    public static int nextInt() {
        return MersenneTwisterRandom.nextInt();
    }
}
