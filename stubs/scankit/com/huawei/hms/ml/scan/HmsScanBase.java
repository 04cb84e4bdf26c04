// Stand-in for Huawei ScanKit (com.huawei.hms:scan): a scan result's value.
package com.huawei.hms.ml.scan;

public class HmsScanBase {
    public static final int QRCODE_SCAN_TYPE = 1;

    public String originalValue;
}
