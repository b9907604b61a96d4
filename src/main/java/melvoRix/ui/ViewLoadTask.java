package melvoRix.ui;

import android.view.View;

// if the item is ready and clipped and a view is found for it, adds the marker with that view; otherwise resets its properties table and renders the plain marker icon
class ViewLoadTask implements Runnable {
  final HostContainer owner;
  final WidgetState3 item;

  ViewLoadTask(HostContainer owner, WidgetState3 item) {
    this.owner = owner;
    this.item = item;
  }

  @Override
  public void run() {
    if(this.item.isReady() && this.item.clipped) {
      View mapView = ((ContextWrapper2)this.owner).tileProvider.createView(this.item.attributes);
      if(mapView != null) {
        this.item.setEnabled(true);
        HostContainer.addMarkerWithInfoWindowOf(this.owner, this.item, mapView);
        return;
      }

      this.item.getProperties().setTable(MapKeys.INFO_VIEW_SHOWN, false);
    }

    HostContainer.renderMarkerIconOf(this.owner, this.item);
  }
}
