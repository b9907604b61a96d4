package melvoRix.ui;

// One animation built from a keyframe set of a CSS-style animation definition.
public class AnimationEntry {
    private AnimationHost animation;

    public void setAnimation(AnimationHost animation) {
        this.animation = animation;
    }

    public AnimationHost getAnimation() {
        return this.animation;
    }
}
