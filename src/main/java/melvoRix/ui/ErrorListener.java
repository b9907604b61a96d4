/*
 * Callback that receives an error reported as a name, an integer error id and the KonyJSException
 * that was raised.
 */
package melvoRix.ui;

import com.solvavo.vm.KonyJSException;

public interface ErrorListener {

	void onError(String name, int errid, KonyJSException e);
}
