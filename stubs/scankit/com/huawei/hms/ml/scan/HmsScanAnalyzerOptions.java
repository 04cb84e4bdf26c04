// Stand-in for Huawei ScanKit (com.huawei.hms:scan): which barcode types a scan looks for. The stand-in scanner
// returns whatever value it is given, so the types are not kept.
package com.huawei.hms.ml.scan;

public class HmsScanAnalyzerOptions {

    public static class Creator {
        public Creator setHmsScanTypes(int type, int... moreTypes) {
            return this;
        }

        public HmsScanAnalyzerOptions create() {
            return new HmsScanAnalyzerOptions();
        }
    }
}
