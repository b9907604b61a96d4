/*
 * A Runnable that executes the action target held in the first element of the array given at
 * construction.
 */
package melvoRix.ui;

class ObjectMethodTask implements Runnable {
    final NativeBridgeLibrary3 libraryPointer;
    final Object[] objectArray;

    ObjectMethodTask(NativeBridgeLibrary3 library, Object[] objArray) {
        this.libraryPointer = library;
        this.objectArray = objArray;
    }

    @Override
    public void run() {
        // The first element must be an ActionTarget. A null or empty array, a null element or
        // another type makes run throw.
        ActionTarget actionTarget = (ActionTarget) objectArray[0];
        actionTarget.execute();
    }
}
