// Stand-in for Huawei ScanKit (com.huawei.hms:scan): which barcode types a scan looks for.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {
    public final int mode;

    private HmsScanAnalyzerOptions(int mode) {
        this.mode = mode;
    }

    public static class Creator {
        private int mode = HmsScanBase.ALL_SCAN_TYPE;

        public Creator setHmsScanTypes(int type, int... moreTypes) {
            mode = type;
            for (int t : moreTypes) mode |= t;
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions(mode);
        }
    }
}
