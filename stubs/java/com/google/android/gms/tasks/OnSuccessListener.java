package com.google.android.gms.tasks;

/** Stand-in for Google Play services' tasks API (not on Maven Central): a success listener. */
public interface OnSuccessListener<TResult> {
    void onSuccess(TResult result);
}
