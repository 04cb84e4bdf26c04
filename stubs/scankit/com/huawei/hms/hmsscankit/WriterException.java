// Stand-in for Huawei ScanKit (com.huawei.hms:scan): thrown when a barcode image can't be made.
package com.huawei.hms.hmsscankit;

public class WriterException extends Exception {
    public WriterException(String message) {
        super(message);
    }

    public WriterException(Throwable cause) {
        super(cause);
    }
}
