/*
 * Single-method callback interface that receives a String through onScrollEvent.
 */
package melvoRix.ui;

public interface StringCallback3 {

    void onScrollEvent(String event);
}
