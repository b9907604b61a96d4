/*
 * On an event, climbs from the given widget to its outermost GestureWidget ancestor and clears
 * that widget's hasTemplateTouch_Dolayout_Registered field.
 */
package melvoRix.ui;

class TemplateResetListener implements EventCallback {
    final CollectionView target;
    TemplateResetListener(CollectionView v) { this.target = v; }

    @Override
    public void onEvent(GestureWidget v) {
        // Stops at the first parent that is not a GestureWidget, including a null parent, because
        // instanceof is false for null.
        while (v.getParent() instanceof GestureWidget) {
            v = (GestureWidget) v.getParent();
        }
        v.hasTemplateTouch_Dolayout_Registered = null;
    }
}
