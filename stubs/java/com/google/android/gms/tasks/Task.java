package com.google.android.gms.tasks;

import android.app.Activity;

/**
 * Stand-in for Google Play services' tasks API (not on Maven Central): a finished task holding its
 * result; a success listener gets it on the activity's UI thread.
 */
public class Task<TResult> {
    private final TResult result;

    public Task(TResult result) {
        this.result = result;
    }

    public Task<TResult> addOnSuccessListener(Activity activity, OnSuccessListener<? super TResult> listener) {
        activity.runOnUiThread(() -> listener.onSuccess(result));
        return this;
    }
}
