package melvoRix.ui;

public class PostExecuteTask {
}
