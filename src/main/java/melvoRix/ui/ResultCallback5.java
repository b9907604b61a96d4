/*
 * Callback interface that receives a single int result through onResult.
 */
package melvoRix.ui;

public interface ResultCallback5
{
    void onResult(int result);
}
