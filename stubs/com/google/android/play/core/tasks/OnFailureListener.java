/*
 * Stand-in for the old Play Core library's OnFailureListener (com.google.android.play:core, not
 * served by any registry); used by SplashActivity's update check.
 */
package com.google.android.play.core.tasks;

import androidx.annotation.NonNull;

public interface OnFailureListener {
    void onFailure(@NonNull Exception e);
}
