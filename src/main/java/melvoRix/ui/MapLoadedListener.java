package melvoRix.ui;

import com.huawei.hms.maps.HuaweiMap;

class MapLoadedListener implements HuaweiMap.OnMapLoadedCallback {
	final HuaweiMapView owner;
	

	MapLoadedListener(HuaweiMapView huaweiMapView) {
		this.owner = huaweiMapView;
	}
	public void onMapLoaded() {
		if (((HuaweiMapViewImpl) this.owner).overlayManager != null) {
			((HuaweiMapViewImpl) this.owner).overlayManager.onMapLoaded();
		}
		this.owner.hasFragment = true;
	}
}
