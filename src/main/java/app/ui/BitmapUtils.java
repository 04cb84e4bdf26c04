/*
 * Compresses a bitmap to JPEG under a size budget and writes it to external storage. The other
 * helpers recycle bitmaps and resolve a content Uri to a file path through the media store.
 * compressAndSave recycles the bitmap it was given after writing, so callers must not draw that
 * bitmap afterwards.
 */
package app.ui;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 用于压缩图片等于其他的操作
 */
public class BitmapUtils {

    //    压缩照片
    public static File compressAndSave(Bitmap bitIcon, int maxKb) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitIcon.compress(Bitmap.CompressFormat.JPEG, options, baos);
        while (true) {
            // Quality starts at 100 and drops by 10 while the size in whole kilobytes exceeds
            // maxKb; integer division counts 1,500 bytes as 1 KB. Example: with maxKb 50, 80 KB at
            // quality 100 and 45 KB at 90, the loop stops at 90. At quality 0 it ends even if the
            // image is still too large.
            if (baos.toByteArray().length / 1024 > maxKb && options > 0) {
                baos.reset();
                options -= 10;
                bitIcon.compress(Bitmap.CompressFormat.JPEG, options, baos);
                continue;
            } else {
                break;
            }
        }

        String filename = "";

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        Date date = new Date(System.currentTimeMillis());
        // The name is the current time to the second, so two calls within one second write to the
        // same file and the second overwrites the first.
        filename = dateFormat.format(date);

        File file = new File(Environment.getExternalStorageDirectory(), filename + ".png");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            try {
                fos.write(baos.toByteArray());
                fos.flush();
            } catch (IOException e) {
                e.printStackTrace();
                // A failed write removes the partial file. The File object is still returned in
                // that case, and also when the stream cannot be opened.
                file.delete();
            } finally {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        recycleBitmaps(bitIcon);
        return file;
    }


    /**
     * Skips null and already-recycled bitmaps, so a bitmap passed twice is recycled only once.
     */
    public static void recycleBitmaps(Bitmap... bitmaps) {
        if (bitmaps == null) {
            return;
        }
        for (Bitmap bm : bitmaps) {
            if (null != bm && !bm.isRecycled()) {
                bm.recycle();
            }
        }
    }



    /**
     * 通过uri获取文件的绝对路径
     *
     * @param context 上下文
     * @param uri     文件 uri
     * @return 文件路径
     */
    public static String getRealPathFromUri(Context context, Uri uri) {
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(uri, proj, null, null, null);
            // Returns null when the resolver gives no cursor or no rows. getColumnIndexOrThrow
            // throws if the DATA column is absent, and the finally block closes the cursor on
            // every path.
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

}
