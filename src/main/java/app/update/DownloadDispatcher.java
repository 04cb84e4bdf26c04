/*
 * Starts each download with a new ApkDownloader and passes its progress, success and error
 * callbacks on to an UpdateListener; the start callback is dropped.
 */
package app.update;

import java.io.File;

public class DownloadDispatcher {

    public UpdateListener listener;

    public DownloadDispatcher(UpdateListener listener) {
        this.listener = listener;
    }

    /**
     * The ApkDownloader and its handler are created here, so this must be called on a thread with
     * a Looper, and callbacks arrive on that thread.
     */
    public void download(String url) {
        ApkDownloader downloader = new ApkDownloader();
        downloader.startDownload(url, new ApkDownloader.ProgressListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int value) {
                listener.onProgress(value);
            }

            @Override
            public void onSuccess(File downloaded) {
                listener.onDownloaded(downloaded);
            }

            @Override
            public void onError(String msg) {
                listener.onError(msg);
            }
        });
    }

}
