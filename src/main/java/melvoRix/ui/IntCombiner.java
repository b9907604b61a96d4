/*
 * Splits an int into two 16-bit halves, passes each through ReflectionUtil.mixShort and swaps
 * their positions in the result.
 */
package melvoRix.ui;

public class IntCombiner 
{
	public static int combineShorts(int l) {
		int h = ReflectionUtil.mixShort((short)l);
		int l2 = ReflectionUtil.mixShort((short)(l >>> 16));
		// The mixed low half goes to the upper 16 bits and the mixed high half to the lower 16
		// bits, each masked to 0xffff so sign extension cannot spill over.
		return ((h & 0xffff) << 16) | (l2 & 0xffff);
	}
}
