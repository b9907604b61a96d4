package melvoRix.ui;

public interface FormHeightListener {
	
	/** A callback to inform listeners when height changes */
	public void onFormHeightChanged(int height);
}
