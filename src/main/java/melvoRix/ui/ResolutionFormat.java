package melvoRix.ui;

/** How a screen resolution is written as a key: "width x height" or "width by height". */
public enum ResolutionFormat {
    CROSS,
    BY
}
