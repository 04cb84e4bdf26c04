// Stand-in for Huawei ScanKit (com.huawei.hms:scan): the scan result that travels back in the result Intent.
package com.huawei.hms.ml.scan;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

public class HmsScan extends HmsScanBase implements Parcelable {

    public HmsScan() {
    }

    public HmsScan(String originalValue, int scanType, String showResult, int scanTypeForm,
                   byte[] originValueByte, Point[] cornerPoints, HmsScanAnalyzerOptions options) {
        super(originalValue, scanType, showResult, scanTypeForm, originValueByte, cornerPoints, options);
    }

    protected HmsScan(Parcel in) {
        originalValue = in.readString();
        scanType = in.readInt();
        showResult = in.readString();
        scanTypeForm = in.readInt();
        originValueByte = in.createByteArray();
        cornerPoints = in.createTypedArray(Point.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(originalValue);
        dest.writeInt(scanType);
        dest.writeString(showResult);
        dest.writeInt(scanTypeForm);
        dest.writeByteArray(originValueByte);
        dest.writeTypedArray(cornerPoints, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HmsScan> CREATOR = new Creator<HmsScan>() {
        @Override
        public HmsScan createFromParcel(Parcel in) {
            return new HmsScan(in);
        }

        @Override
        public HmsScan[] newArray(int size) {
            return new HmsScan[size];
        }
    };
}
