/*
 * View animation that turns a view around the vertical axis between two angles while pushing it
 * along the camera's z axis. Each frame interpolates the angle, renders it through a Camera into
 * the transformation matrix, and shifts the matrix so the stored center acts as the pivot. The
 * center comes either from the activity context's size or from the given view's size.
 */
package melvoRix.ui;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import com.solvavo.android.KonyMain;

public class Rotate3dAnimation extends Animation {
    private Camera camera;

    /**
     * The z translation reached at the end of the animation. It stays 0 with the first
     * constructor, so that constructor only rotates.
     */
    private float depth;

    int centerX;

    int centerY;

    int fromDegrees;

    int toDegrees;

    /**
     * Centers on half of the two sizes read from the activity context. With no context, the center
     * stays at 0,0, which is the top-left corner.
     */
    public Rotate3dAnimation(int fromDegrees, int toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        KonyMain konyContext = KonyMain.getActContext();
        if (konyContext != null) {
            int parentWidth = konyContext.zv();
            int parentHeight = konyContext.Zg();
            this.centerX = parentWidth / 2;
            this.centerY = parentHeight / 2;
        }
    }

    public Rotate3dAnimation(View view, int fromDegrees, int toDegrees) {
        this.fromDegrees = fromDegrees;
        this.toDegrees = toDegrees;
        if (view != null) {
            // Integer division happens before 0.5 is added, so the half pixel is dropped; a width
            // of 301 gives 150 + 0.5, which truncates to 150.
            this.centerX = (int) ((view.getWidth() / 2) + 0.5f);
            this.centerY = (int) ((view.getHeight() / 2) + 0.5f);
            this.depth = 310.0f;
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation transformation) {
        float fromDegrees = this.fromDegrees;
        // The angle is linear in interpolatedTime; going from 0 to 90 gives 45 degrees at time
        // 0.5.
        float rotatedegrees = fromDegrees + ((this.toDegrees - fromDegrees) * interpolatedTime);
        float centerX = this.centerX;
        float centerY = this.centerY;
        float depth = this.depth * interpolatedTime;
        Matrix matrix = transformation.getMatrix();
        this.camera.save();
        this.camera.translate(0.0f, 0.0f, depth);
        this.camera.rotateY(rotatedegrees);
        this.camera.getMatrix(matrix);
        this.camera.restore();
        // preTranslate moves the center to the origin ahead of the camera's rotation and
        // postTranslate moves it back, so the view turns about its center.
        matrix.preTranslate(-centerX, -centerY);
        matrix.postTranslate(centerX, centerY);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // The camera is created only here, so applyTransformation depends on initialize having run
        // first.
        this.camera = new Camera();
    }
}
