/*
 * Stand-in for AMap's LocationManagerProxy: it hands on to Android's LocationManager for fixes
 * (the network provider for "lbs", and GPS too when enabled) and to Geocoder for their city.
 */
package com.amap.api.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class LocationManagerProxy {
    private final LocationManager manager;
    private final Geocoder geocoder;
    private final Map<AMapLocationListener, LocationListener> listeners = new HashMap<AMapLocationListener, LocationListener>();
    private boolean gps;

    private LocationManagerProxy(Context context) {
        manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        geocoder = new Geocoder(context, Locale.CHINA);
    }

    public static LocationManagerProxy getInstance(Context context) {
        return new LocationManagerProxy(context);
    }

    public void setGpsEnable(boolean enable) {
        gps = enable;
    }

    /**
     * The provider argument is ignored: network fixes are always requested, plus GPS when enabled,
     * whereas AMap picks its source from the provider string.
     */
    public void requestLocationData(String provider, long minTime, float minDistance, final AMapLocationListener listener) {
        removeUpdates(listener);
        LocationListener bridge = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                String city = null;
                try {
                    // The city comes from Android's Geocoder on the callback thread, not from
                    // AMap's service, and a failed lookup leaves it null.
                    List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                    if (!found.isEmpty()) {
                        city = found.get(0).getLocality();
                    }
                } catch (Exception e) {
                    city = null;
                }
                listener.onLocationChanged(new AMapLocation(location, city, city == null ? AMapLocException.ERROR_CODE_UNKNOWN : 0));
            }

            @Override
            public void onStatusChanged(String p, int status, Bundle extras) {
                listener.onStatusChanged(p, status, extras);
            }

            @Override
            public void onProviderEnabled(String p) {
                listener.onProviderEnabled(p);
            }

            @Override
            public void onProviderDisabled(String p) {
                listener.onProviderDisabled(p);
            }
        };
        listeners.put(listener, bridge);
        manager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, minTime, minDistance, bridge);
        if (gps) {
            manager.requestLocationUpdates(LocationManager.GPS_PROVIDER, minTime, minDistance, bridge);
        }
    }

    public void removeUpdates(AMapLocationListener listener) {
        LocationListener bridge = listeners.remove(listener);
        if (bridge != null) {
            manager.removeUpdates(bridge);
        }
    }

    public void destroy() {
        for (LocationListener bridge : listeners.values()) {
            manager.removeUpdates(bridge);
        }
        listeners.clear();
    }
}
