/*
 * Finds which runtime permissions are not yet granted and asks the system for only those. The
 * constants hold the manifest permission names that callers pass in.
 */
package app.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description : 申请权限
 */
public class PermissionUtils {

    /**
     * 需要动态申请的权限
     */
    public static String permissionCamera = Manifest.permission.CAMERA; //相机权限
    public static String permissionFineLocation = Manifest.permission.ACCESS_FINE_LOCATION; //定位权限
    public static String permissionCoarseLocation = Manifest.permission.ACCESS_COARSE_LOCATION; //定位权限
    public static String permissionRecordAudio = Manifest.permission.RECORD_AUDIO; //录音权限
    public static String permissionReadPhoneState = Manifest.permission.READ_PHONE_STATE; //读取手机状态权限
    public static String permissionReadExternalStorage = Manifest.permission.READ_EXTERNAL_STORAGE; //手机储存空间读的权限
    public static String permissionWriteExternalStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE; //手机储存空间写的权限
    public static String permissionSystemAlertWindow = Manifest.permission.SYSTEM_ALERT_WINDOW; //悬浮窗权限
    public static String permissionWakeLock = Manifest.permission.WAKE_LOCK; //电源锁


    /**
     * 请求权限
     */
    public static boolean requestPermissions(Activity activity, List<String> permissions) {
        List<String> deniedPermissons = getDeniedPermissions(activity, permissions);
        if (!deniedPermissons.isEmpty()) {
            // The request is asynchronous. The user's answers arrive later in the activity's
            // permission callback with request code 1, so false here only means a request was
            // started.
            ActivityCompat.requestPermissions(activity, (String[]) deniedPermissons.toArray(new String[deniedPermissons.size()]), 0x01);
            PermissionRequester permissionRequester = new PermissionRequester(activity);
            return false;
        }
        // True when every permission is already granted, which includes an empty or null list.
        return true;
    }



    /**
     * 获取权限集中需要申请权限的列表
     */
    public static List<String> getDeniedPermissions(Context context, List<String> permissions) {
        List<String> needRequestPermissonList = new ArrayList<>();
        // A null list gives an empty result, so requestPermissions treats it as all granted.
        if (permissions == null)
            return needRequestPermissonList;

        // Keeps the input order and any repeats, so a permission listed twice appears twice in the
        // result.
        for (String perm : permissions) {
            if (ContextCompat.checkSelfPermission(context, perm) != PackageManager.PERMISSION_GRANTED) {
                needRequestPermissonList.add(perm);
            }
        }
        return needRequestPermissonList;
    }



}
