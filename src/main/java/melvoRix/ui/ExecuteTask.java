package melvoRix.ui;

class ExecuteTask implements Runnable {

    final ScriptExecutor target;
    final String functionName;
    final Object[] args;

    ExecuteTask(ScriptExecutor target, String functionName, Object[] args) {
        this.target = target;
        this.functionName = functionName;
        this.args = args;
    }

    @Override
    public void run() {
        ScriptExecutor.execute(this.target, this.functionName, this.args);
    }
}
