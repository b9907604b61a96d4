package melvoRix.ui;

/** How JsOwner reconnects its script session. */
public enum ReconnectMode {
    DEFAULT,
    SECONDARY
}
