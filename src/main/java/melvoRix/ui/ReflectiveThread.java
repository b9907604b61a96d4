/*
 * Runs one named method on its own thread. runMethod records the thread id, passes the session id
 * through ThreadBinding.bind, looks the method up, clears the stored names, passes the session
 * through TextUtil3.rebind, then invokes. Exceptions from the target go to ErrorHandler and others
 * are dropped. The finally block always releases the session and passes the result to
 * TaskRunner.remove.
 */
package melvoRix.ui;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectiveThread extends Thread {
    int sessionId;
    String className;
    String methodName;
    long threadId;

    public ReflectiveThread(int sessionId, String className, String methodName) {
        this.sessionId = sessionId;
        this.className = className;
        this.methodName = methodName;
    }

    // Invokes the static no-argument method named by className and methodName.
    private void runMethod() {
        try {
            long id = this.threadId = Thread.currentThread().getId();
            this.sessionId = ThreadBinding.bind(this.sessionId, id);
            Method method = Class.forName(this.className).getMethod(this.methodName);
            this.className = "";
            this.methodName = "";
            this.sessionId = TextUtil3.rebind(this.sessionId, this.threadId);
            method.invoke(null);
        } catch (InvocationTargetException ex) {
            ErrorHandler.handle(ex.getTargetException());
        } catch (Exception ignored) {
        } finally {
            TaskRunner.remove(this.sessionId = ThreadRelease.release(this.sessionId, this.threadId));
        }
    }

    @Override
    public void run() {
        runMethod();
    }
}
