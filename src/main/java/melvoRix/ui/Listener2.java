/*
 * Callback for item selection, dismissal, reset and progress updates, each reported through its
 * own method.
 */
package melvoRix.ui;

public interface Listener2 {
   void onItemSelected(int position);

   void onDismiss();

   void onReset();

   void onProgress(int progress);
}
