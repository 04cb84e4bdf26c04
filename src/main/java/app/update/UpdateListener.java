/*
 * Receives download percentages, the finished package file, or an error message.
 */
package app.update;

import java.io.File;

public interface UpdateListener {
    void onProgress(int value);
    void onDownloaded(File file);
    void onError(String msg);
}
