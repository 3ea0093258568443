/*
 * Keeps the application context in a static field at process start, so code holding no Context can
 * reach it through getAppContext.
 */
package com.ixrivik.nagiramovies.new_nigeria_movie.TubeDaily;

import android.app.Application;
import android.content.Context;

public class App extends Application {

    private static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
