package com.pacewear.future;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import future.ErrorListener;
import future.Mapper;
import future.OnFinishedListener;
import future.SuccessListener;
import future.Task2;

/**
 * Stand-in for the Pacewear SDK's promise (the SDK is not served): a settable result whose
 * {@link #future} hands it to the listeners, before or after it is settled. Only the members
 * the app calls.
 */
public class Promise<T> {
    public final PromiseHandle<T> future = new PromiseHandle<>();

    public void resolve(T value) {
        future.settle(value, null);
    }

    public void reject(Throwable error) {
        future.settle(null, error);
    }

    /** The task side of a promise: listeners run once, when it is settled. */
    public static class PromiseHandle<T> implements Task2<T> {
        private boolean done;
        private T value;
        private Throwable error;
        private final List<SuccessListener<T>> successListeners = new ArrayList<>();
        private final List<ErrorListener> errorListeners = new ArrayList<>();
        private final List<OnFinishedListener> finishListeners = new ArrayList<>();

        synchronized void settle(T result, Throwable failure) {
            if (done) {
                return;
            }
            done = true;
            value = result;
            error = failure;
            if (failure == null) {
                for (SuccessListener<T> listener : successListeners) {
                    listener.onSuccess(result);
                }
            } else {
                for (ErrorListener listener : errorListeners) {
                    listener.onError(failure);
                }
            }
            for (OnFinishedListener listener : finishListeners) {
                listener.onFinished();
            }
        }

        @Override
        public synchronized Task2<T> addFinishListener(OnFinishedListener listener) {
            if (done) {
                listener.onFinished();
            } else {
                finishListeners.add(listener);
            }
            return this;
        }

        @Override
        public synchronized Task2<T> then(SuccessListener<T> callback) {
            if (!done) {
                successListeners.add(callback);
            } else if (error == null) {
                callback.onSuccess(value);
            }
            return this;
        }

        @Override
        public synchronized Task2<T> catchError(ErrorListener listener) {
            if (!done) {
                errorListeners.add(listener);
            } else if (error != null) {
                listener.onError(error);
            }
            return this;
        }

        /** A task settled with this one's value passed through mapper, or with this one's or the mapper's error. */
        public <D> PromiseHandle<D> map(Mapper<? super T, ? extends D> mapper) {
            Promise<D> mapped = new Promise<>();
            then(value -> {
                try {
                    mapped.resolve(mapper.onResult(value));
                } catch (IOException | RuntimeException e) {
                    mapped.reject(e);
                }
            });
            catchError(mapped::reject);
            return mapped.future;
        }

        @Override
        public Task2 timeout() {
            return this;
        }
    }
}
