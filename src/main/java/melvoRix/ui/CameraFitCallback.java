/*
 * Waits until the HuaweiMap reports that it has loaded, then moves or animates the camera so the
 * whole bounds box is visible, with 50 pixels of padding on each side.
 */
package melvoRix.ui;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.HuaweiMap;
import com.huawei.hms.maps.model.LatLngBounds;

/**
 * 地图加载完成后的相机适配回调
 * 将 LatLngBounds 包围盒延迟到地图准备就绪后执行
 */
class CameraFitCallback implements HuaweiMap.OnMapLoadedCallback {

	final HostContainer owner;
	final boolean animate;
	final LatLngBounds bounds;

	CameraFitCallback(HostContainer owner, boolean animate, LatLngBounds bounds) {
		this.owner = owner;
		this.animate = animate;
		this.bounds = bounds;
	}

	@Override
	public void onMapLoaded() {
		// If the owner's map reference is null when the load event fires, the camera is not
		// fitted.
		if (owner.huaweiMap != null) {
			if (animate) {
				owner.huaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
			} else {
				owner.huaweiMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
			}
		}
	}
}
