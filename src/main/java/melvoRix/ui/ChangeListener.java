package melvoRix.ui;

/**
 * Callback for toggling animation, setting label text and enabling or disabling interaction.
 */
public interface ChangeListener {
	void setAnimated(boolean visible);

	void setLabel(String text);
	
	void setInteractive(boolean enable);
}
