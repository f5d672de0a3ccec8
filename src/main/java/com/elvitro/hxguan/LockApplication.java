package com.elvitro.hxguan;

import android.app.Application;
import android.content.Context;

import org.litepal.LitePal;

/**
 * The app's Application: keeps its context for static use and sets up the database before any
 * screen reads it.
 */
public class LockApplication extends Application {

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        LitePal.initialize(this);
    }

    public static Context getContext() {
        return context;
    }
}
