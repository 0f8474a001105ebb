/* Stand-in for AMap's AMapLocationListener: an Android location listener that also hears AMap fixes. */
package com.amap.api.location;

import android.location.LocationListener;

public interface AMapLocationListener extends LocationListener {
    void onLocationChanged(AMapLocation location);
}
