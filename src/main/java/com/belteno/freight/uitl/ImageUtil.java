/*
 * Builds QR code bitmaps with the HMS Scan Kit: black modules on a white background with a margin
 * of 1, square and QR_SIZE pixels across.
 */
package com.belteno.freight.uitl;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.hmsscankit.WriterException;
import com.huawei.hms.ml.scan.HmsBuildBitmapOption;
import com.huawei.hms.ml.scan.HmsScanBase;

/**
 * Image helpers. qr_code draws the QR code a captain or driver shows to be scanned.
 */
public class ImageUtil {

    public static final int QR_SIZE = 500;

    public static Bitmap qr_code(String content) throws WriterException {
        HmsBuildBitmapOption options = new HmsBuildBitmapOption.Creator()
                .setBitmapBackgroundColor(Color.WHITE)
                .setBitmapColor(Color.BLACK)
                .setBitmapMargin(1)
                .create();
        // Width and height are both QR_SIZE, so 500 by 500 pixels; a WriterException from ScanUtil
        // passes to the caller.
        return ScanUtil.buildBitmap(content, HmsScanBase.QRCODE_SCAN_TYPE, QR_SIZE, QR_SIZE, options);
    }
}
