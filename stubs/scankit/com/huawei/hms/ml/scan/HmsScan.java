// Stand-in for Huawei ScanKit (com.huawei.hms:scan): the scan result that travels back in the result Intent.
package com.huawei.hms.ml.scan;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan extends HmsScanBase implements Parcelable {

    /** Only the value is kept: it is all the app reads. */
    public HmsScan(String originalValue, int scanType, String showResult, int scanTypeForm,
                   byte[] originValueByte, Point[] cornerPoints, HmsScanAnalyzerOptions options) {
        this.originalValue = originalValue;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in.readString(), QRCODE_SCAN_TYPE, null, 0, null, null, null);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
