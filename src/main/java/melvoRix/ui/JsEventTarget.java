package melvoRix.ui;

import com.solvavo.vm.Function;

public interface JsEventTarget {
	public void addListener(String type, Function listener);

	public void removeListener(String type, Function listener);

	public boolean handle(Object[] arguments);

	public void close();

	public void flush();

	void register(Object klass) throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException;
}
