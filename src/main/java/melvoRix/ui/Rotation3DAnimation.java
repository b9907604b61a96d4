package melvoRix.ui;

import android.view.View;

/** The 3D flip of the CSS animations: a rotation about the X or Y axis seen through a camera. */
public class Rotation3DAnimation extends RotationAnimation {
    public Rotation3DAnimation(View v, int startDeg, int endDeg, int pivotX, int pivotY, int axis) {
        super(v, startDeg, endDeg, pivotX, pivotY, axis);
    }
}
