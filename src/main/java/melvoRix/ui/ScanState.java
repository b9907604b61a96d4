/*
 * Mutable state tied to a SegUIBase parent, with package-visible fields that other code sets
 * directly. Both constructors set dirty to false and lineStart to -1. The first also sets column
 * and lineEnd to -1, while the second takes those two values from its arguments.
 */
package melvoRix.ui;

class ScanState {
	
	Object value;
	final SegUIBase parent;
	int column,lineStart,lineEnd,depth;
	boolean pending,resolved,dirty,closed;

    public ScanState(final SegUIBase parent) {
    	this.parent = parent;
    	dirty = false;
    	lineEnd = column = lineStart = -1;
    }
    
    public ScanState(final SegUIBase parent,int column, int lineEnd) {
    	this.parent = parent;
    	dirty = false;
    	lineStart = -1;
    	this.lineEnd = lineEnd;
    	this.column = column;
    }
}
