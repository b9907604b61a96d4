/*
 * Runnable that passes the service's request, taken through ActionTarget.getRequest, to the shared
 * handler's process method.
 */
package melvoRix.ui;

class ServiceStopTask implements Runnable {

    final ActionTarget service;

    ServiceStopTask(ActionTarget service2) {
        this.service = service2;
    }

    public void run() {
        ActionTarget.getHandler().process(ActionTarget.getRequest(this.service));
    }
}
