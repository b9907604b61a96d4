/*
 * Carries one queued item: either a numeric code with its argument array, or a KonyAPMEvent. The
 * no-argument constructor leaves code at 0 and both references null.
 */
package melvoRix.ui;

import com.solvavo.apm.KonyAPMEvent;

class QueuedEvent {
    int code;
    KonyAPMEvent apmEvent;

    Object[] args;

    public QueuedEvent() {
    }

    public QueuedEvent(int i, Object[] objArr) {
        code = i;
        args = objArr;
    }

    public QueuedEvent(KonyAPMEvent konyAPMEvent) {
        apmEvent = konyAPMEvent;
    }
}
