/*
 * Handles failure of a location-update request by reporting the exception message at level 0
 * through KonyApplication.yg().hmg, tagged with HuaweiDeviceCheck.getDeviceName().
 */
package melvoRix.ui;

import com.huawei.hmf.tasks.OnFailureListener;
import com.solvavo.android.KonyApplication;

class LocationFailureListener implements OnFailureListener {
	final LocationOwner owner;

	LocationFailureListener(LocationOwner owner) {
		this.owner = owner;
	}

	@Override
	public void onFailure(Exception e) {
		KonyApplication.yg().hmg(0, HuaweiDeviceCheck.getDeviceName(), "requestLocationUpdates ->  onFailure" + e.getMessage());
	}
}
