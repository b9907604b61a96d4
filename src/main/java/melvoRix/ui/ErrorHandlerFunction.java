/*
 * Adapts a failure into the AR scene's resolve-error handler. apply casts its argument to
 * Throwable and hands it to ArSceneLayout.handleResolveErrorStatic, along with the layout, config
 * and anchor captured at construction, then returns that handler's result.
 */
package melvoRix.ui;

import java.util.function.Function;

public final class ErrorHandlerFunction implements Function {
    public final ArSceneLayout layout;
    public final AnimationConfig config;
    public final ArAnchorState anchor;

    public ErrorHandlerFunction(ArSceneLayout layout, AnimationConfig config, ArAnchorState anchor) {
        this.layout = layout;
        this.config = config;
        this.anchor = anchor;
    }

    @Override
    public final Object apply(Object error) {
        return ArSceneLayout.handleResolveErrorStatic(this.layout, this.config, this.anchor, ((Throwable)error));
    }
}
