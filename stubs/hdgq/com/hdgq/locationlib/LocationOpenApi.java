// Stand-in for the national freight-monitoring location SDK (com.hdgq.locationlib): the platform is not reachable
// here, so every call succeeds at once; the notes being tracked are kept in memory.
package com.hdgq.locationlib;

import android.app.Activity;
import android.content.Context;

import com.hdgq.locationlib.entity.ShippingNoteInfo;
import com.hdgq.locationlib.listener.OnResultListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {
    private static final Map<String, ShippingNoteInfo> TRACKED = new LinkedHashMap<>();

    /**
     * All arguments are ignored and success with an empty list comes at once; the real SDK checks
     * these credentials with the platform and can report onFailure.
     */
    public static void init(Activity activity, String appId, String appSecurity, String enterpriseSenderCode,
                            String environment, OnResultListener listener) {
        if (listener != null) listener.onSuccess(new ArrayList<ShippingNoteInfo>());
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        synchronized (TRACKED) {
            for (ShippingNoteInfo info : shippingNoteInfos) TRACKED.put(info.getShippingNoteNumber(), info);
        }
        if (listener != null) listener.onSuccess(Arrays.asList(shippingNoteInfos));
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] shippingNoteInfos, OnResultListener listener) {
        synchronized (TRACKED) {
            for (ShippingNoteInfo info : shippingNoteInfos) TRACKED.remove(info.getShippingNoteNumber());
        }
        if (listener != null) listener.onSuccess(Arrays.asList(shippingNoteInfos));
    }

    /** The notes started and not yet stopped. */
    public static List<ShippingNoteInfo> getTracked() {
        synchronized (TRACKED) {
            return new ArrayList<>(TRACKED.values());
        }
    }
}
