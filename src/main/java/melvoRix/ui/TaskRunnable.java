/*
 * Runnable that calls applyLayoutParams on its AbstractMapView when run.
 */
package melvoRix.ui;

class TaskRunnable implements Runnable {
   final AbstractMapView mapView;

   TaskRunnable(AbstractMapView mapView) {
      this.mapView = mapView;
   }

   @Override
   public void run() {
      this.mapView.applyLayoutParams();
   }
}
