// Stand-in for AMap location SDK (com.amap.api:location): the location client. Positioning is a device, so each
// startLocation reports one fix at a set position (合肥, 31.851/117.26) to the listener, posted on the main looper as a
// fix arrives after the request.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private AMapLocationListener listener;

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void startLocation() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = new AMapLocation("lbs");
                location.setLatitude(31.851);
                location.setLongitude(117.26);
                location.setProvince("安徽省");
                location.setCity("合肥市");
                location.setDistrict("蜀山区");
                location.setAddress("蜀山区长江西路");
                location.setErrorCode(0);
                location.setTime(System.currentTimeMillis());
                listener.onLocationChanged(location);
            }
        });
    }
}
