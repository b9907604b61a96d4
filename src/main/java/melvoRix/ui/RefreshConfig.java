package melvoRix.ui;

/** Whether a form's content can be pulled down (pull) or up (push) to refresh. */
public interface RefreshConfig {
    boolean getPullView();

    boolean getPushView();
}
