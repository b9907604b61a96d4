package melvoRix.ui;

public class ZeroCheck {

	/**
	 * Returns whether the given value is zero.
	 */
	public static boolean isZero(int value) {
		return 0 == value;
	}
}
