/*
 * Passes a map-loaded event to the owner's overlay manager when one is set, then marks the owner
 * as having its fragment.
 */
package melvoRix.ui;

import com.huawei.hms.maps.HuaweiMap;

class MapLoadedListener implements HuaweiMap.OnMapLoadedCallback {
	final HostContainer owner;
	

	MapLoadedListener(HostContainer huaweiMapView) {
		this.owner = huaweiMapView;
	}
	public void onMapLoaded() {
		if (((ContextWrapper2) this.owner).overlayManager != null) {
			((ContextWrapper2) this.owner).overlayManager.onMapLoaded();
		}
		this.owner.hasFragment = true;
	}
}
