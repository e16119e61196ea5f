/*
 * Keeps the Application object in a static field during onCreate so the static helpers can reach
 * preferences, strings and toasts from anywhere. onCreate also builds the location service, sets
 * up the image loader with default settings and then calls DataManager.initUser. The static
 * helpers only work after onCreate has run.
 */
package com.app.qunadai;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import com.app.qunadai.service.LocationService;
import com.app.qunadai.utils.DataManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The application: restores the saved user, sets up the image loader and the location service.
 */
public class AppContext extends Application {

    /**
     * Null until onCreate, so calling a static helper before then throws NullPointerException.
     */
    private static AppContext instance;

    public LocationService locationService;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the other steps, so anything they reach through getInstance already finds
        // this object.
        instance = this;
        locationService = new LocationService(getApplicationContext());
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        DataManager.initUser();
    }

    public static AppContext getInstance() {
        return instance;
    }

    public static SharedPreferences getPreferences(String name) {
        return instance.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static void showToastShort(String message) {
        Toast.makeText(instance, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastShort(int resId) {
        showToastShort(instance.getString(resId));
    }
}
