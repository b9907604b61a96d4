package melvoRix.ui;

public interface StringIntCallback {
	void onValueChanged(String value, int position);
}
