// Stand-in for Huawei's hmf Task: the result of an asynchronous call, completed once with a result
// or an exception; listeners added before or after completion are called on completion.
package com.huawei.hmf.tasks;

import java.util.ArrayList;
import java.util.List;

public class Task<TResult> {
    private final List<OnCompleteListener<TResult>> completeListeners = new ArrayList<>();
    private final List<OnFailureListener> failureListeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public static <T> Task<T> forResult(T result) {
        Task<T> task = new Task<>();
        task.setResult(result);
        return task;
    }

    public static <T> Task<T> forException(Exception exception) {
        Task<T> task = new Task<>();
        task.setException(exception);
        return task;
    }

    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    public synchronized TResult getResult() {
        if (!complete) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (exception != null) {
            throw new IllegalStateException("Task failed", exception);
        }
        return result;
    }

    public <E extends Throwable> TResult getResultThrowException(Class<E> type) throws E {
        Exception failure = getException();
        if (failure != null && type.isInstance(failure)) {
            throw type.cast(failure);
        }
        return getResult();
    }

    public synchronized Exception getException() {
        return exception;
    }

    /**
     * Listeners here run at once on the calling or completing thread; hmf Task calls them on the
     * main thread.
     */
    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        synchronized (this) {
            if (!complete) {
                completeListeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    public Task<TResult> addOnFailureListener(OnFailureListener listener) {
        synchronized (this) {
            if (!complete) {
                failureListeners.add(listener);
                return this;
            }
        }
        if (exception != null) {
            listener.onFailure(exception);
        }
        return this;
    }

    /**
     * Public here so a task can be completed directly; in hmf this is done through
     * TaskCompletionSource.
     */
    public void setResult(TResult value) {
        synchronized (this) {
            checkNotComplete();
            result = value;
            complete = true;
        }
        notifyListeners();
    }

    public void setException(Exception value) {
        synchronized (this) {
            checkNotComplete();
            exception = value;
            complete = true;
        }
        notifyListeners();
    }

    private void checkNotComplete() {
        if (complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    private void notifyListeners() {
        List<OnCompleteListener<TResult>> completes;
        List<OnFailureListener> failures;
        synchronized (this) {
            completes = new ArrayList<>(completeListeners);
            failures = new ArrayList<>(failureListeners);
            completeListeners.clear();
            failureListeners.clear();
        }
        for (OnCompleteListener<TResult> listener : completes) {
            listener.onComplete(this);
        }
        if (exception != null) {
            for (OnFailureListener listener : failures) {
                listener.onFailure(exception);
            }
        }
    }
}
