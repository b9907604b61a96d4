/*
 * Named integer angles in degrees, in 45-degree steps from 0 to 315, plus angleNone (-1), which
 * lies outside that range and means no angle.
 */
package melvoRix.ui;

public interface Angles {
	public static final int angle0 = 0;
	public static final int angle45 = 45;
	public static final int angle90 = 90;
	public static final int angle135 = 135;
	public static final int angle180 = 180;
	public static final int angle225 = 225;
	public static final int angle270 = 270;
	public static final int angle315 = 315;
	public static final int angleNone = -1;

}
