package melvoRix.ui;

public interface EvaluateResultCallback {
}
