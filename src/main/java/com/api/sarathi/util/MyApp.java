package com.api.sarathi.util;

import android.app.Application;
import android.content.Context;

/**
 * The Application; keeps its context for code that has none of its own (ApiConnection, services).
 */
public class MyApp extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
