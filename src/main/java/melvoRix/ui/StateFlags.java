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

    public boolean hasState(int state);

    public void setState(int state);

    public void setRepeatCount(int count);
}
