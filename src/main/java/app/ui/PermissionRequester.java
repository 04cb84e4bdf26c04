/*
 * Holds no state; its constructor takes a context and ignores it.
 */
package app.ui;

import android.content.Context;

/**
 * @Description : 申请权限的时候需要
 */
public class PermissionRequester {

    public PermissionRequester(Context context) {
    }

}
