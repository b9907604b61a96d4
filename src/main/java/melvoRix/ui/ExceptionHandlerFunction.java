package melvoRix.ui;

import java.util.function.Function;

public final class ExceptionHandlerFunction implements Function {
    public final ArAnchorState handler;
    public final ModelLoadTask owner;

    public ExceptionHandlerFunction(ModelLoadTask task, ArAnchorState state) {
        this.owner = task;
        this.handler = state;
    }

    @Override
    public final Object apply(Object obj) {
        return ModelLoadTask.handleLoadFailure(this.owner, this.handler, (Throwable) obj);
    }
}
