/*
 * Stand-in for the old Play Core library's Task (com.google.android.play:core, not served by any
 * registry). Only what SplashActivity calls: a task that is already complete with a result, so
 * success listeners are called at once and failure listeners never.
 */
package com.google.android.play.core.tasks;

public class Task<ResultT> {

    private final ResultT result;

    public Task(ResultT result) {
        this.result = result;
    }

    public Task<ResultT> addOnSuccessListener(OnSuccessListener<? super ResultT> listener) {
        listener.onSuccess(result);
        return this;
    }

    public Task<ResultT> addOnFailureListener(OnFailureListener listener) {
        return this;
    }
}
