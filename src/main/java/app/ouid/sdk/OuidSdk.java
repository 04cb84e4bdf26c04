/*
 * Static entry points over an OUID provider; init must run first, or both readers throw
 * RuntimeException.
 */
package app.ouid.sdk;

import android.content.Context;

import app.ouid.core.internal.base.OuidProvider.OuidImpl;
import app.ouid.core.internal.base.OuidProvider.SdkState;

public class OuidSdk {
    public static void init(Context context) {
        // ready holds whether create succeeded, while started is set either way, so isInitialized
        // can return false after init.
        SdkState.ready = OuidImpl.Holder.INSTANCE.create(context.getApplicationContext());
        SdkState.started = true;
    }

    public static String getOuid(Context context) {
        if (!SdkState.started) {
            throw new RuntimeException("SDK Need Init First!");
        }
        // Reads the value stored under "OUID", using the application context.
        return OuidImpl.Holder.INSTANCE.read(context.getApplicationContext(), "OUID");
    }

    public static boolean isInitialized() {
        if (!SdkState.started) {
            throw new RuntimeException("SDK Need Init First!");
        }
        return SdkState.ready;
    }
}
