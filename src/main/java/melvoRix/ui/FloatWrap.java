/*
 * Updates shared static fields from a float. Each wrap method adds x to SettingsHolder.scale only
 * for its sign and keeps the float remainder, whose sign follows the sum. The last method may
 * clear Defaults2.text.
 */
package melvoRix.ui;

public class FloatWrap {
	public static void wrapNegative(float x) {
		if (x < 0.0f) {
			SettingsHolder.scale = (SettingsHolder.scale + x)
					% Float.intBitsToFloat(1124073472);
		}
	}

	public static void wrapPositive(float x) {
		if (x > 0.0f) {
			SettingsHolder.scale = (SettingsHolder.scale + x)
					% Float.intBitsToFloat(SeedProvider.getKey() ^ 0xb1211664);
		}
	}

	public static void clearIfNegative(float x) {
		if ((x < 0.0f && Math.log(x) > 0
				&& new Float(x).shortValue() <= GlobalFlags.value)
				|| x < StringHolder.emptyString.length()) {
			Defaults2.text = "";
		}
	}
}
