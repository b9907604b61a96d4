/*
 * Stores a string result on the owning task's request, then marks that request's task finished,
 * setting the result first.
 */
package melvoRix.ui;

class TextInputListener implements StringCallback2 {
    final ServiceCallTask owner;
    TextInputListener(ServiceCallTask task) {
        owner = task;
    }

    @Override
    public void onStringResult(String result) {
        owner.request.result = result;
        owner.request.task.markFinished();
    }
}
