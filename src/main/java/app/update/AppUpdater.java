/*
 * Checks the server for a newer app version, offers it in a dialog, downloads the package and
 * starts the system installer. checkUpdate gets version data through VersionChecker, records the
 * download URL and version in Constant, and opens the dialog only when compareVersion says the
 * installed version is lower. Confirming the dialog hands the URL to a DownloadDispatcher, which
 * calls back into onProgress, onDownloaded or onError here. The progress field links those
 * callbacks to the dialog: above zero means a download is running, and an error sets it back to
 * zero so the user can try again.
 */
package app.update;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import app.common.DataMap;
import app.util.ToastUtil;
import http.utils.Constant;

import java.io.File;
import java.util.Arrays;

import view.dialog.UpdataDialog;

public class AppUpdater implements UpdateListener {

    public Activity activity;
    public int progress = 0;
    /**
     * One updater per Activity; getInstance replaces it when called with a different Activity.
     */
    public static AppUpdater instance;
    public DownloadDispatcher downloader;

    public String versionCode;
    public String versionDesc;

    public UpdataDialog dialog;

    public AppUpdater(Activity activity) {
        this.activity = activity;
        downloader = new DownloadDispatcher(this);
    }

    public void checkUpdate() {
       new VersionChecker(activity).checkVersion(new VersionCallback() {
            @Override
            public void onVersionLoaded(DataMap<String, Object> dataMap) {
                // Nothing happens when the server gave no data or the app's own package info
                // cannot be read.
                if (null == dataMap) return;
                PackageManager manager = activity.getPackageManager();
                PackageInfo info = null;
                try {
                    info = manager.getPackageInfo(activity.getPackageName(), 0);
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }
                if (info == null) return;

                versionCode = dataMap.getAllString("versionCode");
                String downUrl = dataMap.getAllString("versionUrl");
                versionDesc = dataMap.getAllString("versionDesc");

                // Kept globally because ApkDownloader names its target file from
                // APP_SERVER_VSESION and the dialog's confirm reads APP_DOWN_URL.
                Constant.APP_DOWN_URL = downUrl;
                Constant.APP_SERVER_VSESION = versionCode;

                // Only -1 (installed lower than server) shows the dialog. Equal or higher
                // versions, and server versions without a dot, do nothing.
                int compareResult = compareVersion(AppInfo.getVersionName(activity), versionCode);
                if (compareResult == -1) {
                    showUpdateDialog();
                }
            }
        });
    }

    public void showUpdateDialog() {
        dialog = new UpdataDialog(activity)
                .setVersionCode("当前版本" + AppInfo.getVersionName(activity) + "  更新版本" + versionCode)
                .setMessage(versionDesc)
                .setOnListener(new UpdataDialog.OnCloseListener() {
                    @Override
                    public void onClick(Dialog dialog, boolean confirm) {
                        if (confirm) {
                            // A positive progress means an earlier confirm already started a
                            // download, so a second confirm only shows a toast.
                            if (progress > 0) {
                                ToastUtil.showToast(activity,"更新中");
                            } else {
                                downloader.download(Constant.APP_DOWN_URL);
                            }
                        }
                    }
                });
        if (dialog != null && !activity.isFinishing()) {
            dialog.show();
        }
    }

    public Activity getActivity() {
        return this.activity;
    }

    /**
     * Synchronized so concurrent calls agree on one instance. An instance built for a different
     * Activity is dropped for a new one, which starts with no progress, dialog or version fields.
     */
    public static synchronized AppUpdater getInstance(Activity activity) {
        if (instance == null) {
            instance = new AppUpdater(activity);
        }else if (instance.getActivity() != activity) {
            instance = new AppUpdater(activity);
        }
        return instance;
    }
    /**
     * 比较版本号
     * 0代表相等，1代表version1大于version2，-1代表version1小于version2
     * @param versionCurr App当前版本
     * @param versionServer App服务版本
     */
    public static int compareVersion(String versionCurr, String versionServer) {
        // Example: "1.2.3" against "1.3" compares 1 with 1, then 2 with 3, stops at diff -1 and
        // returns -1. Every part must be an integer, or Integer.parseInt throws
        // NumberFormatException.
        int res = 0;
        if (versionCurr.equals(versionServer)) return res;

        // A server version with no dot counts as equal, so it never triggers an update.
        if (!versionServer.contains(".")) return res;

        String[] versionArray1 = versionCurr.split("\\.");
        String[] versionArray2 = versionServer.split("\\.");

        int idx = 0;
        int minLength = Math.min(versionArray1.length, versionArray2.length);
        //得到当前版本和服务版本位数的最小值
        int diff = 0;
        while (idx < minLength && (diff = Integer.parseInt(versionArray1[idx]) - Integer.parseInt(versionArray2[idx])) == 0) {
            //比较相同位数数字的大小,如果相等就++再次比较
            ++idx;
        }

        //前面的位数都相同时，看多出的位数中是否有大于0的数字
        if (diff == 0) {
            // When all shared parts match, extra parts decide: "1.0.1" against "1.0" returns 1,
            // "1.0" against "1.0.1" returns -1, and "1.2.0" against "1.2" returns 0 because a zero
            // part adds nothing.
            for (int i = idx; i < versionArray1.length; i++) {
                if (Integer.parseInt(versionArray1[i]) > 0) {
                    return 1;
                }
            }
            for (int i = idx; i < versionArray2.length; i++) {
                if (Integer.parseInt(versionArray2[i]) > 0) {
                    return -1;
                }
            }
            return 0;
        }

        //说明当前版本比服务版本高
        if (diff > 0) {
            res = 1;
            //服务版本比当前版本高，提醒更新
        } else if (diff < 0) {
            res = -1;
        }
        return res;
    }



    @Override
    public void onProgress(int value) {
        progress = value;
        if (dialog != null) {
            // At 100 the dialog is closed instead of updated. Any other value updates the bar and
            // the message, and shows the dialog again if it was closed.
            if (value == 100) {
                dialog.dismiss();
            } else {
                dialog.setProgress(value);
                dialog.getMessageView().setText("下载进度" + value + "%");
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        }
    }

    @Override
    public void onDownloaded(File file) {
        try {
            // The package is installed only if it has the running app's package name and a
            // signature array equal to the installed one. Otherwise the file is deleted and the
            // failure goes to onError, which also sets progress back to zero.
            if (!isSignedLikeInstalledApp(file)) {
                file.delete();
                onError("安装包校验失败");
                return;
            }
            String fileProvider = activity.getPackageName() + ".fileProvider";
            // The authority is the package name plus ".fileProvider". getUriForFile throws
            // IllegalArgumentException if no provider with that authority covers the file, and the
            // catch below then only prints the stack trace.
            Uri uri = FileProvider.getUriForFile(activity, fileProvider, file);      //适配Android7.0
            Intent intent =new Intent(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK );
            //判读版本是否在7.0以上
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                //临时添加一个读取权限
                intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
            }
            // The app's own process is ended right after the installer is launched.
            activity.startActivity(intent);

            //杀进程
            android.os.Process.killProcess(android.os.Process.myPid());

        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Returns false when the archive cannot be parsed, its package name differs, the installed app
     * has no signatures or cannot be found, or the two signature arrays differ in length or in any
     * entry.
     */
    private boolean isSignedLikeInstalledApp(File file) {
        PackageManager manager = activity.getPackageManager();
        PackageInfo archive = manager.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        if (archive == null || !activity.getPackageName().equals(archive.packageName)) {
            return false;
        }
        try {
            PackageInfo installed = manager.getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] expected = installed.signatures;
            Signature[] actual = archive.signatures;
            return expected != null && actual != null && expected.length > 0
                    && Arrays.equals(expected, actual);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onError(String msg) {
        // Setting progress back to zero lets the next dialog confirm start a new download.
        progress = 0;
        ToastUtil.showToast(activity, msg);
    }

}
