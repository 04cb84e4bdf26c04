// Stand-in for orhanobut Logger (com.orhanobut.logger.Logger): static logging through android.util.Log.
package com.orhanobut.logger;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void d(String message) {
        Log.d("PRETTY_LOGGER", message);
    }
}
