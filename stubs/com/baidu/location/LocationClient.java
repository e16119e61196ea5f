/*
 * Each start() runs locate on a new thread and posts its result to the main looper. There it goes
 * to a copy of the listeners unless stop() ran first. locate tries GPS before the network provider
 * and codes the result 62 without a location, 167 with a location but no city, and 161 otherwise.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the Baidu location SDK (a device service no registry serves): start() reports one
 * fix from Android's last known location, its city from the Geocoder, on the main thread.
 */
public class LocationClient {
    private final Context context;
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getLocOption() {
        return option;
    }

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }

    public void start() {
        started = true;
        final boolean needCity = option.isNeedAddress();
        new Thread() {
            @Override
            public void run() {
                final BDLocation location = locate(needCity);
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (!started) {
                            return;
                        }
                        for (BDLocationListener l : new ArrayList<BDLocationListener>(listeners)) {
                            l.onReceiveLocation(location);
                        }
                    }
                });
            }
        }.start();
    }

    private BDLocation locate(boolean needCity) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location fix = null;
        try {
            String[] providers = {LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER};
            for (int i = 0; fix == null && i < providers.length; i++) {
                if (lm.isProviderEnabled(providers[i])) {
                    fix = lm.getLastKnownLocation(providers[i]);
                }
            }
        } catch (SecurityException e) {
            fix = null;
        }
        String city = null;
        if (fix != null && needCity) {
            try {
                List<Address> list = new Geocoder(context, Locale.CHINA)
                        .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
                if (list != null && !list.isEmpty()) {
                    Address a = list.get(0);
                    city = a.getLocality() != null ? a.getLocality()
                            : a.getSubAdminArea() != null ? a.getSubAdminArea() : a.getAdminArea();
                }
            } catch (Exception e) {
                city = null;
            }
        }
        return new BDLocation(fix == null ? BDLocation.TypeCriteriaException
                : city == null ? BDLocation.TypeServerError : BDLocation.TypeNetWorkLocation, city);
    }
}
