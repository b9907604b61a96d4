/*
 * Lets the user drag a DragOwner's image by translating its matrix as the touch moves. Every event
 * first goes to the owner's gesture detector. ACTION_DOWN records the start and last points and
 * sets mode 1, and each move in mode 1 shifts the matrix by the clamped delta from the last point.
 * After any event the matrix is reapplied and the view invalidated.
 */
package melvoRix.ui;

import android.graphics.Matrix;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

class ImageTouchListener implements View.OnTouchListener {
	final DragOwner owner;

	ImageTouchListener(DragOwner owner) {
		this.owner = owner;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		((GestureDetector) DragOwner.gestureDetector(owner)).onTouchEvent(event);

		PointF curr = new PointF(event.getX(), event.getY());

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			((PointF) owner.lastPoint).set(curr);
			((PointF) owner.startPoint).set((PointF) owner.lastPoint);
			owner.mode = 1;
			break;
		case MotionEvent.ACTION_UP:
			owner.mode = 0;
			int xDiff = (int) Math.abs(curr.x - ((PointF) owner.startPoint).x);
			int yDiff = (int) Math.abs(curr.y - ((PointF) owner.startPoint).y);
			// barely moved: no drag
			if (xDiff < 3 && yDiff < 3) {
				break;
			}
		case MotionEvent.ACTION_MOVE:
		if (owner.mode == 1) {
			float deltaX = curr.x - ((PointF) owner.lastPoint).x;
			float deltaY = curr.y - ((PointF) owner.lastPoint).y;
			// Each axis delta passes through fixDragDelta together with the view size and the
			// content size multiplied by scale.
			deltaX = owner.fixDragDelta(deltaX, owner.viewWidth, owner.contentWidth * owner.scale);
			deltaY = owner.fixDragDelta(deltaY, owner.viewHeight, owner.contentHeight * owner.scale);
			((Matrix) owner.matrix).postTranslate(deltaX, deltaY);
			DragOwner.onTranslated(owner, deltaX, deltaY);
			// fixTranslation runs after onTranslated. lastPoint then moves to the current point,
			// so the next move uses an incremental delta.
			owner.fixTranslation();
			((PointF) owner.lastPoint).set(curr.x, curr.y);
			// When the owner's displayed matrix already equals matrix, the parent is allowed to
			// intercept touches again.
			if (owner.getImageMatrix().equals(owner.matrix)) {
				if(DragOwner.gestureDetector(owner) != null) {
					((View) DragOwner.hostView(owner)).getParent().requestDisallowInterceptTouchEvent(false);
				}
			}
		}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// Lifting a second pointer ends the drag.
			owner.mode = 0;
			break;
		}
		owner.setImageMatrix(owner.matrix);
		owner.invalidate();
		// Returning true consumes every event, so later moves in the gesture keep arriving here.
		return true;
	}
}
