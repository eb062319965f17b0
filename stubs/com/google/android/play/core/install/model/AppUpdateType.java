/*
 * Stand-in for Play Core's update types (com.google.android.play:core, not served by any
 * registry); SplashActivity asks for the immediate one.
 */
package com.google.android.play.core.install.model;

public class AppUpdateType {
    public static final int IMMEDIATE = 1;
}
