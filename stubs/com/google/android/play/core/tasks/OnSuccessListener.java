/*
 * Stand-in for the old Play Core library's OnSuccessListener (com.google.android.play:core, not
 * served by any registry); used by SplashActivity's update check.
 */
package com.google.android.play.core.tasks;

public interface OnSuccessListener<ResultT> {
    void onSuccess(ResultT result);
}
