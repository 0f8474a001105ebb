/* Stand-in for AMap's AMapLocation: an Android fix with the city Geocoder found for it. */
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final String city;
    private final AMapLocException exception;

    AMapLocation(Location location, String city, int errorCode) {
        super(location);
        this.city = city;
        exception = new AMapLocException(errorCode);
    }

    public String getCity() {
        return city;
    }

    public AMapLocException getAMapException() {
        return exception;
    }
}
