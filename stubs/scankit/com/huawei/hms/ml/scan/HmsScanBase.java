// Stand-in for Huawei ScanKit (com.huawei.hms:scan): a scan result's value and barcode type.
package com.huawei.hms.ml.scan;

import android.graphics.Point;

public class HmsScanBase {
    public static final int ALL_SCAN_TYPE = 0;
    public static final int QRCODE_SCAN_TYPE = 1;
    public static final int OTHER_FORM = -1;
    public static final int PURE_TEXT_FORM = 1;

    public String originalValue;
    public int scanType;
    public String showResult;
    public int scanTypeForm;
    public byte[] originValueByte;
    public Point[] cornerPoints;

    public HmsScanBase() {
    }

    public HmsScanBase(String originalValue, int scanType, String showResult, int scanTypeForm,
                       byte[] originValueByte, Point[] cornerPoints, HmsScanAnalyzerOptions options) {
        this.originalValue = originalValue;
        this.scanType = scanType;
        this.showResult = showResult;
        this.scanTypeForm = scanTypeForm;
        this.originValueByte = originValueByte;
        this.cornerPoints = cornerPoints;
    }

    public String getOriginalValue() {
        return originalValue;
    }

    public int getScanType() {
        return scanType;
    }

    public String getShowResult() {
        return showResult;
    }
}
