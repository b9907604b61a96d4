/*
 * Global mutable counter that starts at zero and is shared by every caller.
 */
package melvoRix.ui;

public class Flags
{
	public static int count = 0;
}
