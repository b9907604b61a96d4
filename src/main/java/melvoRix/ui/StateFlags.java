/*
 * An interface that combines integer state constants with two groups of methods. The first group
 * is playback control in the style of a media player: state, duration, position, buffering,
 * volume, seeking, repeat count and lifecycle calls. The second group handles the header and
 * footer of a pull-to-refresh view: offsets, heights, refreshing display and pull or push
 * callbacks. Implementers see the constants directly by implementing the interface.
 */
package melvoRix.ui;

public interface StateFlags {
    public static final int STATE_0 = 0;
    public static final int STATE_1 = 1;
    public static final int STATE_2 = 2;
    public static final int STATE_3 = 3;
    public static final int STATE_4 = 4;
    public static final int STATE_5 = 5;
    public static final int STATE_6 = 6;
    public static final int STATE_7 = 7;
    public static final int STATE_77 = 77;
    public static final int STATE_78 = 78;

    public int getState();

    public int getDuration();

    public int getCurrentPosition();

    public int getBufferedPercent();

    public int getVolume();

    public boolean isPlaying();

    public void start();

    public void pause();

    public void stop();

    public void release();

    public void seekTo(int position);

    public void resume();

    public void setVolume(int volume);

    public void prepare();

    /**
     * hasState and setState take a plain int, such as one of the STATE_ constants above; the
     * interface itself does not restrict the range.
     */
    public boolean hasState(int state);

    public void setState(int state);

    public void setRepeatCount(int count);

    // The pull-to-refresh view that PullPushEventHandler drives (SegRecyclerView).
    public void resetHeader();

    public void resetFooter();

    public int getScrollEdge();

    public void onHeaderStateChanged(int state);

    public void onFooterStateChanged(int state);

    public void showHeaderRefreshing();

    public void showFooterRefreshing();

    public boolean hasPullCallback();

    public void invokePullCallback();

    public void invokePushCallback();

    public boolean isAtBottom(int footerOffset);

    public void setHeaderOffset(int offset);

    public void setFooterOffset(int offset);

    public int getHeaderHeight();

    public int getFooterHeight();

    public int getViewMode();

    public int getExtraOffset();

    public boolean isWrapContentEnabled();
}
