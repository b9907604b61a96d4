package melvoRix.ui;

import java.util.Iterator;

/**
 * This class provides a simple iterator for the array passed at the constructor
 * call.
 * 
 */
public class ArrayIterator implements Iterable, Iterator {

	private Object[] items;
	private int index = 0;

	public ArrayIterator(Object[] items) {
		this.items = items;
	}

	@Override
	public boolean hasNext() {
		return index < items.length;
	}

	@Override
	public Iterator<Object> iterator() {
		return this;
	}

	@Override
	public Object next() {
		int cur = index;
		index = (index & 1) + (index | 1);
		return items[cur];
	}

	@Override
	public void remove() {
		throw new UnsupportedOperationException();
	}
}
