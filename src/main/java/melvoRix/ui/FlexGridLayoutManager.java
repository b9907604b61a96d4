package melvoRix.ui;

/**
 * Abstract BaseLayoutManager subtype that declares nothing beyond what it inherits.
 */
public abstract class FlexGridLayoutManager extends BaseLayoutManager {
}
