package melvoRix.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.OrientationEventListener;

/**
	 * OrientationListener class keeps track of the current orientation of the device
	 **/
	class OrientationListener extends OrientationEventListener{
		
		final VideoCaptureView videoCaptureView;
		
		public OrientationListener(VideoCaptureView videoCaptureView, Context context) {
			super(context);
			this.videoCaptureView = videoCaptureView;
		}

		// Rounds the device's orientation to a multiple of 90 degrees and updates the recording hint when it changes.
		@Override
		public void onOrientationChanged(int orientation) {
			if (orientation==ORIENTATION_UNKNOWN) {
				return;
			}
			// round to the nearest multiple of 90 degrees
			orientation = (orientation + 45) / 90 * 90;

			if (orientation != VideoCaptureView.getOrientation(videoCaptureView)) {
				VideoCaptureView.setOrientation(videoCaptureView, orientation);
	
				Camera.CameraInfo info = new Camera.CameraInfo();
				Camera.getCameraInfo(videoCaptureView.cameraId, info);
				
				if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
					VideoCaptureView.setOrientationHint(videoCaptureView, (info.orientation - orientation + 360) % 360);
				} else {
					VideoCaptureView.setOrientationHint(videoCaptureView, (info.orientation + orientation) % 360);
				}
			}
		}
}
