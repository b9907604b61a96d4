/*
 * Declares a listener contract with four mode constants plus callbacks for capability checks,
 * current index, change notices and geometry.
 */
package melvoRix.ui;

public interface LayoutListener2 {
	public static final int MODE_NONE = 0;
	public static final int MODE_ANY = -1;
	public static final int MODE_LAST = 2;
	public static final int MODE_FIRST = 1;

	boolean canHandle(int i);

	int getCurrentIndex();

	void notifyChange(int i, int j, int k);

	void setGeometry(int i, int j, int k);
}
