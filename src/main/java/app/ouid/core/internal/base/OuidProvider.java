package app.ouid.core.internal.base;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * Provides the device's OUID (an anonymous id for this install). OuidImpl makes one on create and
 * keeps it in the app's preferences; SdkState records whether the SDK was started and is usable.
 */
public class OuidProvider {

    public static final String PREFS_NAME = "ouid_provider";

    public static class SdkState {
        public static boolean started;
        public static boolean ready;
    }

    public static class OuidImpl {

        public static class Holder {
            public static final OuidImpl INSTANCE = new OuidImpl();
        }

        /**
         * Makes the id when this install has none yet. True when an id is available.
         */
        public boolean create(Context context) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
            if (!prefs.contains("OUID")) {
                prefs.edit().putString("OUID", UUID.randomUUID().toString().replace("-", "")).commit();
            }
            return prefs.contains("OUID");
        }

        /**
         * The stored value under key, or "" when there is none.
         */
        public String read(Context context, String key) {
            return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, "");
        }
    }
}
