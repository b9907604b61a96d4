package melvoRix.ui;

import android.view.View;

// if the item is ready and clipped and a view is found for it, adds the marker with that view; otherwise resets its properties table and renders the plain marker icon
class ViewLoadTask implements Runnable {
  final HuaweiMapView owner;
  final WidgetState3 item;

  ViewLoadTask(HuaweiMapView owner, WidgetState3 item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void run() {
    if(this.item.isReady() && this.item.clipped) {
      View mapView = ((AbstractMapView)this.owner).tileProvider.findViewFor(this.item.attributes);
      if(mapView != null) {
        this.item.setEnabled(true);
        HuaweiMapView.addMarkerWithInfoWindowOf(this.owner, this.item, mapView);
        return;
      }

      this.item.getProperties().setTable(LuaWidget2.EMPTY_TABLE, false);
    }

    HuaweiMapView.renderMarkerIconOf(this.owner, this.item);
  }
}
