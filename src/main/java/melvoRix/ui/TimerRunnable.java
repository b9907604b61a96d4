/*
 * Runnable that calls applyLayoutParams on the map view given at construction.
 */
package melvoRix.ui;

class TimerRunnable implements Runnable {

	final AbstractMapView mapView;

	TimerRunnable(AbstractMapView mapView) {
		this.mapView = mapView;
	}

	@Override
	public void run() {
		mapView.applyLayoutParams();
	}
}
