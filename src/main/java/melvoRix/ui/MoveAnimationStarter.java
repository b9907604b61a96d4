package melvoRix.ui;

public class MoveAnimationStarter {
}
