package app.location;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.belteno.freight.bean.TransmitLocation;
import com.hdgq.locationlib.LocationOpenApi;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

import http.utils.Constant;

/**
 * Reports waybills to the freight-monitoring platform (start on pickup, stop on unload) and
 * serves the app's position. Positioning is a device, so the position is the set point of the
 * region chosen with init: each TransmitLocation with its state on is answered, shortly after,
 * with one AMapLocation event at that point.
 */
public class LocationTracker {

    public enum Region {
        HE_FEI("release", "安徽省", "合肥市", "蜀山区", "蜀山区长江西路", 31.851, 117.26);

        public final String environment;
        public final String province;
        public final String city;
        public final String district;
        public final String address;
        public final double latitude;
        public final double longitude;

        Region(String environment, String province, String city, String district, String address, double latitude, double longitude) {
            this.environment = environment;
            this.province = province;
            this.city = city;
            this.district = district;
            this.address = address;
            this.latitude = latitude;
            this.longitude = longitude;
        }
    }

    public static LocationTracker instance;
    public Context context;
    public Region region = Region.HE_FEI;

    public LocationTracker(Context context) {
        this.context = context;
    }

    public static synchronized LocationTracker getInstance(Context context) {
        if (instance == null) {
            instance = new LocationTracker(context);
        }
        // On the default bus, also when that bus was replaced since (as the tests do).
        if (!EventBus.getDefault().isRegistered(instance)) {
            EventBus.getDefault().register(instance);
        }
        // The latest screen is kept, since the platform is initialised with an Activity.
        instance.context = context;
        return instance;
    }

    public void init(Region region) {
        this.region = region;
        if (context instanceof Activity) {
            LocationOpenApi.init((Activity) context, context.getPackageName(), "", "", region.environment, resultListener());
        }
    }

    public void track(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo shippingNote) {
        LocationOpenApi.start(context, vehicleNumber, driverName, remark, new ShippingNoteInfo[]{shippingNote}, resultListener());
    }

    public void stopTracking(Context context, String vehicleNumber, String driverName, String remark, ShippingNoteInfo shippingNote) {
        LocationOpenApi.stop(context, vehicleNumber, driverName, remark, new ShippingNoteInfo[]{shippingNote}, resultListener());
    }

    public OnResultListener resultListener() {
        return new OnResultListener() {
            @Override
            public void onSuccess(List<ShippingNoteInfo> list) {
            }

            @Override
            public void onFailure(String errorCode, String errorMsg) {
            }
        };
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTransmitLocation(TransmitLocation transmitLocation) {
        if (!transmitLocation.isLocationState()) {
            return;
        }
        // Posted, not sent at once: a fix arrives after the request, as from a real receiver.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                AMapLocation location = currentLocation();
                // The last fix is the one the goods list and the sign-off send.
                Constant.upLat = location.getLatitude();
                Constant.upLon = location.getLongitude();
                EventBus.getDefault().post(location);
            }
        });
    }

    public AMapLocation currentLocation() {
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(region.latitude);
        location.setLongitude(region.longitude);
        location.setProvince(region.province);
        location.setCity(region.city);
        location.setDistrict(region.district);
        location.setAddress(region.address);
        location.setErrorCode(0);
        location.setTime(System.currentTimeMillis());
        return location;
    }
}
