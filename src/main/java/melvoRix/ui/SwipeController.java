package melvoRix.ui;

/** Follows the swipe and reorder gestures of a list's rows. */
public interface SwipeController {
    int getSwipeState();

    void setSwipeState(int state, int fromPosition, int toPosition);

    boolean isReorderable(int position);

    void onReorder(int phase, int fromPosition, int toPosition);

    void dispatchReorder(int phase, int fromPosition, int toPosition);
}
