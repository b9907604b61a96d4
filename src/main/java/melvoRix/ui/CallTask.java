package melvoRix.ui;

/**
 * A simple {@link Runnable} that performs a named call on a {@link TaskHost}
 * and hands the result back to it.
 */
class CallTask implements Runnable {

    final TaskHost target;
    final String name;
    final Object[] args;

    CallTask(TaskHost adapter, String methodName, Object[] params) {
        this.target = adapter;
        this.name = methodName;
        this.args = params;
    }

    @Override
    public void run() {
        TaskHost adapter = this.target;
        Object result = TaskHost.invoke(adapter, name, args);
        TaskHost.deliverResult(adapter, result);
    }
}
