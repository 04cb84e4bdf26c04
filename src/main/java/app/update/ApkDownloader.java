/*
 * Downloads a file over HTTP to local storage and reports start, progress, success and failure to
 * a ProgressListener. startDownload stores the URL and listener, posts the start message, then
 * enqueues the request. The body is streamed on the OkHttp callback thread into the file from
 * createTargetFile. Every report goes as a Message to the handler, so listener methods run on the
 * thread whose Looper the handler was bound to when this object was built, not on the network
 * thread.
 */
package app.update;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.belteno.freight.FreightApp;

import http.utils.Constant;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApkDownloader {

    /**
     * Last whole percentage reported; each new percentage is compared with it so that only changes
     * are posted.
     */
    public float progress = 0f;
    public String url;

    public ProgressListener updater;

    /**
     * Message codes: 0 start, 1 error with a String, 2 progress with an Integer percent, 3 success
     * with the File. This Handler constructor binds to the current thread's Looper, so an instance
     * must be created on a thread that has one.
     */
    public Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    updater.onStart();
                    break;
                case 1:
                    String msgtip = (String) msg.obj;
                    updater.onError(msgtip);
                    break;
                case 2:
                    int value = (int) msg.obj;
                    updater.onProgress(value);
                    break;
                case 3:
                    File path = (File) msg.obj;
                    updater.onSuccess(path);
                    break;
            }
            return false;
        }
    });

    public static OkHttpClient createHttpClient() {
        // 使用系统默认的证书校验和主机名校验
        return FreightApp.buildClient();
    }

    public final void downloadFile() {
        Request request = new Request.Builder().url(url).build();
        final Call call = createHttpClient().newCall(request);

        call.enqueue(new Callback() {

            @Override
            public void onFailure(Call call, IOException e) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = e.getMessage();
                handler.sendMessage(msg);
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len = 0;
                FileOutputStream fos = null;

                try {
                    // A non-2xx response is closed and reported as "HTTP " plus its code, e.g.
                    // "HTTP 404". The return still runs the finally block, where both streams are
                    // still null.
                    if (!response.isSuccessful()) {
                        response.close();
                        Message msg = Message.obtain();
                        msg.what = 1;
                        msg.obj = "HTTP " + response.code();
                        handler.sendMessage(msg);
                        return;
                    }
                    is = response.body().byteStream();
                    // contentLength is -1 when the server sends no length. Then total is not
                    // positive, so no progress messages are sent, only the final success.
                    long total = response.body().contentLength();

                    // If the file cannot be created, createTargetFile returns null, the
                    // FileOutputStream constructor throws, and the catch reports that as an error.
                    File file = createTargetFile();
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;

                        // Example: 2048 of 4096 bytes gives 50.0, sent as 50, and the next 2048
                        // bytes give 100. Chunks that do not move the whole percentage repeat the
                        // last value, and the comparison with progress skips them.
                        float val1 = sum * 1f / total * 100;
                        int progress_curr = (int) val1;
                        if (total > 0 && progress != progress_curr) {
                            Message msg = Message.obtain();
                            msg.what = 2;
                            msg.obj = progress_curr;
                            handler.sendMessage(msg);
                            progress = progress_curr;
                        }
                    }
                    fos.flush();
                    //下载完成
                    Message msg = Message.obtain();
                    msg.what = 3;
                    msg.obj = file.getAbsoluteFile();
                    handler.sendMessage(msg);

                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = 1;
                    msg.obj = e.getMessage();
                    handler.sendMessage(msg);
                } finally {
                    try {
                        if (is != null) is.close();
                        if (fos != null) fos.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
    }

    public void startDownload(String url, ProgressListener updater) {
        this.url = url;
        this.updater = updater;

        if (TextUtils.isEmpty(url)) {

        }

        handler.sendEmptyMessage(0);

        downloadFile();
    }

    /**
     * Replaces any earlier file of the same name. An existing file is deleted; otherwise missing
     * parent directories are made. An empty file is then created. The name embeds
     * Constant.APP_SERVER_VSESION, so that value must be set before the download starts.
     */
    public final File createTargetFile() {
        File file = new File(Constant.PRO_PATH, "N_Transport_" + Constant.APP_SERVER_VSESION + ".apk");
        if (!file.exists()) {
            if (!file.getParentFile().exists()) {
                file.getParentFile().mkdirs();
            }
        } else {
            file.delete();
        }
        try {
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return file;
    }

    /**
     * Called through the handler in order: onStart, then zero or more onProgress, then exactly one
     * of onSuccess or onError.
     */
    public interface ProgressListener {
        void onStart();
        void onProgress(int value);
        void onSuccess(File downloaded);
        void onError(String msg);
    }
}
