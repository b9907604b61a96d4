/*
 * Animation that turns a view in 3D about the X, Y or Z axis, stepping from a start angle to an
 * end angle. Each frame rotates a new Camera by the interpolated angle and shifts the matrix so
 * the turn is centred on a pivot. By default the pivot is half the activity's zv and Zg values, or
 * half the view's measured size. An explicit pivot passed to the six-argument constructor
 * overrides it. applyInterpolator records the caller's interpolator and a reverse partner, which
 * getAccelerator and getReverseInterpolator return.
 */
package melvoRix.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.Transformation;

import com.solvavo.android.KonyMain;

public class RotationAnimation extends Animation implements AnimationHost {
    public static int AXIS_X = 0;
    public static int AXIS_Y = 1;
    public static int AXIS_Z = 2;
    /**
     * Defaults to the Y axis; only the six-argument constructor changes it. Any value other than
     * 0, 1 or 2 leaves the camera unrotated.
     */
    int axis = AXIS_Y;
    private Interpolator interpolator;
    int pivotX;
    /**
     * -1 means no explicit pivot coordinate; the explicit pair is used unless both coordinates are
     * -1.
     */
    private int pivotXdfn = -1;
    int pivotY;
    private int pivotYdfn = -1;
    private Interpolator sourceInterpolator;
    int startDegrees;
    int endDegrees;

    public RotationAnimation(int startDeg, int endDeg) {
        this.startDegrees = startDeg;
        this.endDegrees = endDeg;
        KonyMain act = KonyMain.getActContext();
        if (act != null) {
            this.pivotX = act.zv() / 2;
            this.pivotY = act.Zg() / 2;
        }
    }

    public RotationAnimation(View v, int startDeg, int endDeg) {
        this.startDegrees = startDeg;
        this.endDegrees = endDeg;
        if (v != null) {
            // The integer halving comes first, so the 0.5 never rounds: a measured width of 101
            // gives 50, then 50.5, then 50 again. Measured sizes are 0 until the view has been
            // measured.
            this.pivotX = (int) ((((float) (v.getMeasuredWidth() / 2)) + 0.5f) - 0.0f);
            this.pivotY = (int) ((((float) (v.getMeasuredHeight() / 2)) + 0.5f) - 0.0f);
        }
    }

    public RotationAnimation(View v, int startDeg, int endDeg, int pivotX, int pivotY, int axis) {
        this.startDegrees = startDeg;
        this.endDegrees = endDeg;
        if (v != null) {
            this.pivotX = (int) ((((float) (v.getMeasuredWidth() / 2)) + 0.5f) - 0.0f);
            this.pivotY = (int) ((((float) (v.getMeasuredHeight() / 2)) + 0.5f) - 0.0f);
        }
        this.axis = axis;
        this.pivotXdfn = pivotX;
        this.pivotYdfn = pivotY;
    }

    @Override
    public void applyInterpolator(Interpolator interpolator) {
        Interpolator inter;
        this.sourceInterpolator = interpolator;
        // Pairs each interpolator with its opposite. Linear and InvertingInterpolator swap, and
        // accelerate and decelerate swap. Accelerate-decelerate maps to CosineInterpolator, and
        // anything else maps to InvertingInterpolator. Neither one is installed on this Animation.
        if (interpolator instanceof LinearInterpolator) {
            inter = new InvertingInterpolator();
        } else if (interpolator instanceof AccelerateInterpolator) {
            inter = new DecelerateInterpolator();
        } else if (interpolator instanceof DecelerateInterpolator) {
            inter = new AccelerateInterpolator();
        } else if (interpolator instanceof InvertingInterpolator) {
            inter = new LinearInterpolator();
        } else if (interpolator instanceof AccelerateDecelerateInterpolator) {
            inter = new CosineInterpolator();
        } else {
            inter = new InvertingInterpolator();
        }
        this.interpolator = inter;
    }

    @Override
    public Animation getAnimation() {
        return this;
    }

    @Override
    public Interpolator getReverseInterpolator() {
        return this.interpolator;
    }

    @Override
    public void setDelay(long delay) {
        setStartOffset(delay);
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        // Linear blend of the two angles: going from 0 to 90 at interpolatedTime 0.5 gives 45
        // degrees.
        float degrees = ((float) this.startDegrees) + (((float) (this.endDegrees - this.startDegrees)) * interpolatedTime);
        Camera camera = new Camera();
        Matrix matrix = t.getMatrix();
        camera.save();
        if (this.axis == AXIS_Y) {
            camera.rotateY(degrees);
        } else if (this.axis == AXIS_X) {
            camera.rotateX(degrees);
        } else if (this.axis == AXIS_Z) {
            camera.rotateZ(degrees);
        }
        camera.getMatrix(matrix);
        camera.restore();
        // Moving the pivot to the origin before the rotation and back after it makes the view turn
        // about the pivot, not its top-left corner. If only one explicit coordinate is -1, that -1
        // is used as a real coordinate.
        if (this.pivotXdfn == -1 && this.pivotYdfn == -1) {
            matrix.preTranslate((float) (-this.pivotX), (float) (-this.pivotY));
            matrix.postTranslate((float) this.pivotX, (float) this.pivotY);
            return;
        }
        matrix.preTranslate((float) (-this.pivotXdfn), (float) (-this.pivotYdfn));
        matrix.postTranslate((float) this.pivotXdfn, (float) this.pivotYdfn);
    }

    @Override
    public Interpolator getAccelerator() {
        return this.sourceInterpolator;
    }

    @Override
    public long getDelay() {
        return getStartOffset();
    }
}
