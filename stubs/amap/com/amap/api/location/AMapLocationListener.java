// Stand-in for AMap location SDK (com.amap.api:location): the listener the location client reports each fix to.
package com.amap.api.location;

public interface AMapLocationListener {
    void onLocationChanged(AMapLocation location);
}
