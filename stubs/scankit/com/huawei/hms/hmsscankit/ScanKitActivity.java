// Stand-in for Huawei ScanKit's scanning screen (the camera scanner is a device): it finishes at once, with
// RESULT_CANCELED, or with RESULT_OK and an HmsScan when the starting Intent carries EXTRA_SCAN_VALUE (for tests).
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.ml.scan.HmsScan;
import com.huawei.hms.ml.scan.HmsScanBase;

public class ScanKitActivity extends Activity {
    public static final String EXTRA_SCAN_VALUE = "scanValue";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String value = getIntent().getStringExtra(EXTRA_SCAN_VALUE);
        if (value == null) {
            setResult(RESULT_CANCELED);
        } else {
            HmsScan scan = new HmsScan(value, HmsScanBase.QRCODE_SCAN_TYPE, value, 0, null, null, null);
            setResult(RESULT_OK, new Intent().putExtra(ScanUtil.RESULT, scan));
        }
        finish();
    }
}
