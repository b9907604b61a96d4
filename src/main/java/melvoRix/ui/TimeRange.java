package melvoRix.ui;

/** A view that reports its default extent: getStart its height, getEnd its width. */
public interface TimeRange {
    long getStart();

    long getEnd();
}
