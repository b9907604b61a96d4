package melvoRix.ui;

import android.view.View;
import android.view.ViewTreeObserver;

import com.huawei.hms.maps.CameraUpdateFactory;
import com.huawei.hms.maps.model.LatLngBounds;

class CameraBoundsListener2 implements ViewTreeObserver.OnGlobalLayoutListener {
  final HostContainer mapHolder;
  final View view;
  final boolean animate;
  final LatLngBounds bounds;

  CameraBoundsListener2(HostContainer mapHolder, View view, boolean animate, LatLngBounds bounds) {
    this.mapHolder = mapHolder;
    this.view = view;
    this.animate = animate;
    this.bounds = bounds;
  }

  @Override
  public void onGlobalLayout() {
    view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    if (mapHolder.huaweiMap != null) {
      if (animate) {
        mapHolder.huaweiMap.animateCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
        return;
      }
      mapHolder.huaweiMap.moveCamera(CameraUpdateFactory.newLatLngBounds(bounds, 50));
    }
  }
}
