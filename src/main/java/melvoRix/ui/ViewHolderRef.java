package melvoRix.ui;

/** Holds the form that a posted cleanup or metrics task is about. */
class ViewHolderRef {
    final FormWidget form;

    ViewHolderRef(FormWidget form) {
        this.form = form;
    }
}
