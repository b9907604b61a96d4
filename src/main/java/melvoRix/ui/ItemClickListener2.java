/*
 * Callback taking an item position and a boolean visibility flag.
 */
package melvoRix.ui;

interface ItemClickListener2 {
    public void onClick(int position, boolean visibility);
}
