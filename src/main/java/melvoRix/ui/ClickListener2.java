/*
 * Callback interface that receives the MenuEntry that was clicked.
 */
package melvoRix.ui;

public interface ClickListener2 {
    public void onClick(MenuEntry entry);
}
