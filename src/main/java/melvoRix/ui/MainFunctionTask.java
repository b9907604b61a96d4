package melvoRix.ui;

public class MainFunctionTask {
}
