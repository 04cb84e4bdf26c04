package app.location;

import android.app.Activity;
import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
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
 * serves the app's position: each TransmitLocation with its state on starts AMap's location
 * client, and each fix the client reports is handed on as an AMapLocation event.
 */
public class LocationTracker {

    public enum Region {
        HE_FEI("release");

        public final String environment;

        Region(String environment) {
            this.environment = environment;
        }
    }

    public static LocationTracker instance;
    public Context context;
    public AMapLocationClient locationClient;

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
        if (locationClient == null) {
            locationClient = new AMapLocationClient(context.getApplicationContext());
            locationClient.setLocationListener(new AMapLocationListener() {
                @Override
                public void onLocationChanged(AMapLocation location) {
                    // The last fix is the one the goods list and the sign-off send.
                    Constant.upLat = location.getLatitude();
                    Constant.upLon = location.getLongitude();
                    EventBus.getDefault().post(location);
                }
            });
        }
        locationClient.startLocation();
    }
}
