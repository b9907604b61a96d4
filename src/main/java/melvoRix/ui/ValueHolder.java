/*
 * Package-private holder for one WidgetState reference, assigned at construction and mutable
 * afterwards.
 */
package melvoRix.ui;

class ValueHolder {

    WidgetState wrapped;

    ValueHolder(WidgetState wrapped) {
        this.wrapped = wrapped;
    }
}
