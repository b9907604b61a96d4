package melvoRix.ui;

/** The last width and height reported for a collection's items by its size-change callback. */
class SizeHolder {
    int width;
    int height;
}
