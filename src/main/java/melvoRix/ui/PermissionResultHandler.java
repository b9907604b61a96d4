/*
 * Handles a camera permission result for an MLCameraView. Any status other than 50002 reports
 * 50001 to the failure listener, if one is set. Otherwise it marks an open as pending and either
 * opens the camera and starts the preview now or waits for the surface.
 */
package melvoRix.ui;

import com.solvavo.android.KonyApplication;

class PermissionResultHandler implements IntListener {
    final MLCameraView owner;

    PermissionResultHandler(MLCameraView cameraView) {
        this.owner = cameraView;
    }

    @Override
    public void onSelect(int status) {
        KonyLogger logger = KonyApplication.yg();
        logger.log(0, MLCameraView.getLogTag(), "onPermissionsResult called");
        if (status != 50002) {
            logger.log(0, MLCameraView.getLogTag(), "PERMISSION_DENIED Error");
            if (MLCameraView.getFailureListener(this.owner) != null) {
                MLCameraView.getFailureListener(this.owner).onPageChanged(50001);
            }
            return;
        }
        MLCameraView.setPendingOpen(this.owner, true);
        logger.log(0, MLCameraView.getLogTag(), "isSurfaceViewAvailable = " + MLCameraView.isSurfaceAvailable(this.owner));
        if (MLCameraView.isSurfaceAvailable(this.owner)) {
            this.owner.openCamera();
            this.owner.startPreviewWithParameters();
        } else {
            // With no surface yet, the view is registered as a SurfaceHolder callback, and the
            // pending-open flag set above stays in place.
            MLCameraView.getSurfaceHolder(this.owner).addCallback(this.owner);
        }
    }
}
