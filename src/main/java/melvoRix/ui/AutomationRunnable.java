/*
 * Runs one automation step for an overlay state. When the state is ready and clipped, it looks up
 * a matching view through the map view's tile provider, enables the state and processes it with
 * that view. Otherwise it falls back to plain processing.
 */
package melvoRix.ui;

import android.view.View;

class AutomationRunnable implements Runnable {

    final OverlayState  state;
    final AutomationView automationView;

    AutomationRunnable(AutomationView automationView, OverlayState state) {
        this.automationView = automationView;
        this.state = state;
    }

    @Override
    public void run() {
        if (state.isReady()) {
            if(state.clipped){
                AbstractMapView mapw = (AbstractMapView) (Object)automationView;
                View clippedView = mapw.tileProvider.findView(state.attributes);
                // If no view matches the attributes, the flag property is cleared and control
                // falls through to plain processing.
                if (clippedView != null) {
                    state.setEnabled(true);
                    AutomationView.processWithView(automationView, state, clippedView);
                    return;
                }
                else
                    state.getProperties().setTable(WidgetProperties.FLAG_KEY, false);
            }
        }
        AutomationView.process(automationView, state);
    }
}
