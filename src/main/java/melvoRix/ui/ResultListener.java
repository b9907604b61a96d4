package melvoRix.ui;

public interface ResultListener {

	void onResult(String result);
}
