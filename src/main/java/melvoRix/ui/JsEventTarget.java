package melvoRix.ui;

import com.solvavo.vm.Function;

/**
 * A worker as its library sees it: the worker object on the creating side (WorkerJsObject) and
 * the worker's own thread (WorkerThread). Both take message and error listeners, messages and
 * termination.
 */
public interface JsEventTarget {
	public void addListener(String type, Function listener);

	public void removeListener(String type, Function listener);

	/** Whether the call's arguments can be served by this worker. */
	public boolean canHandle(Object[] arguments);

	/** Posts a message to the other side of the worker. */
	public void postMessage(Object message);

	/** Ends the worker from outside. */
	public void terminate();

	/** Ends the worker from its own thread. */
	public void close();
}
