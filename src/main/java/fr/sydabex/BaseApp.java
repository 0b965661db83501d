package fr.sydabex;

import android.app.Application;

/**
 * Base Application: keeps the running instance so code without a Context (database, resources,
 * HTTP cache) can reach it. The instance is set in onCreate, so get() is null before that.
 */
public class BaseApp extends Application {

    private static BaseApp instance;

    public static BaseApp get() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }
}
