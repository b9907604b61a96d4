/*
 * Holds two AlertWidget references; the first is fixed at construction, while the second can be
 * reassigned later.
 */
package melvoRix.ui;

class AlertWidgetPair {

    final AlertWidget first;

    AlertWidget second;

    public AlertWidgetPair(AlertWidget first, AlertWidget second) {
        this.first = first;
        this.second = second;
    }
}
