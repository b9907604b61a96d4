package melvoRix.ui;

/** One scale, translate or rotate step of a WidgetTransform, with its raw values. */
public class TransformOp {
    final WidgetTransform owner;
    final int type;
    final Object[] values;

    public TransformOp(WidgetTransform owner, int type, Object[] values) {
        this.owner = owner;
        this.type = type;
        this.values = values;
    }
}
