package melvoRix.ui;

public class PlaybackController {
}
