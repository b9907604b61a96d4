package melvoRix.ui;

import android.view.ScaleGestureDetector;

class ZoomGestureListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
  final DragOwner zoomHost;

  ZoomGestureListener(DragOwner zoomHost) {
    this.zoomHost = zoomHost;
  }

  @Override
  public boolean onScale(ScaleGestureDetector detector) {
    float scaleFactor = detector.getScaleFactor();

    if (zoomHost.pendingScale != -1) {
      zoomHost.scale = zoomHost.pendingScale;
      zoomHost.pendingScale = -1.0f;
    }

    float oldScale = zoomHost.scale;
    zoomHost.scale *= scaleFactor;

    if (zoomHost.scale > zoomHost.maxScale) {
      zoomHost.scale = zoomHost.maxScale;
      scaleFactor = zoomHost.maxScale / oldScale;
    } else if (zoomHost.scale < zoomHost.minScale) {
      zoomHost.scale = zoomHost.minScale;
      scaleFactor = zoomHost.minScale / oldScale;
    }

    float focusPosX = zoomHost.viewWidth / 2, focusPosY = zoomHost.viewHeight / 2;

    if ((zoomHost.contentWidth * zoomHost.scale <= zoomHost.viewWidth)
        || (zoomHost.contentHeight * zoomHost.scale <= zoomHost.viewHeight)) {
      ((android.graphics.Matrix) zoomHost.matrix).postScale(scaleFactor, scaleFactor, zoomHost.viewWidth / 2, zoomHost.viewHeight / 2);
    } else {
      ((android.graphics.Matrix) zoomHost.matrix).postScale(
          scaleFactor,
          scaleFactor,
          detector.getFocusX(),
          detector.getFocusY());
      focusPosX = detector.getFocusX();
      focusPosY = detector.getFocusY();
    }
    DragOwner.onScaleChanged(zoomHost, scaleFactor, focusPosX, focusPosY);
    zoomHost.updateMatrix();
    return true;
  }

  @Override
  public boolean onScaleBegin(ScaleGestureDetector detector) {
    zoomHost.mode = 2;
    return true;
  }

  @Override
  public void onScaleEnd(ScaleGestureDetector detector) {
    super.onScaleEnd(detector);
  }
}
