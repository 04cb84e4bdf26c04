package http.utils;

import android.content.Context;
import android.os.Environment;

import app.notify.NotificationDao;
import app.ui.UserPrefs;

/**
 * App-wide values. The Application sets mContext, mPreManager, appVersion and ndbUtil at start;
 * the rest are set while the app runs.
 */
public class Constant {
    public static Context mContext;
    /**
     * The stored user session (id, token, verification flags...).
     */
    public static UserPrefs mPreManager;
    /**
     * The installed version name, sent with every request.
     */
    public static String appVersion;
    /**
     * Stores the push notifications received.
     */
    public static NotificationDao ndbUtil;

    /**
     * Last known location; 0 while none has been received.
     */
    public static double upLat;
    public static double upLon;

    /**
     * The app's folder on external storage (downloaded APKs, camera photos).
     */
    public static final String PRO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/N_Transport";
    /**
     * Crash logs; ends with '/' because file names are appended to it directly.
     */
    public static final String CARSH_DIR = PRO_PATH + "/crash/";

    /**
     * Download URL and version of the update the server offers.
     */
    public static String APP_DOWN_URL;
    public static String APP_SERVER_VSESION;

    /**
     * WebSocket reconnect delay in ms (doubled after each try) and the number of tries made.
     */
    public static long RECONNECT_DELAYED_TIME = 500;
    public static int webSocketConnectNumber;
}
