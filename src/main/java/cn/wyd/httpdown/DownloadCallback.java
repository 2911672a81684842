package cn.wyd.httpdown;

import java.io.File;
import java.io.IOException;

/**
 * Progress of one ProgressDownload file, called on its worker thread.
 */
public interface DownloadCallback {
    /**
     * size is the Content-Length, or -1 when the server sends none.
     */
    void onStart(long size);

    void onProgress(long total, long current);

    void onEnd(long total, String md5, File file);

    void onFailer(String md5, IOException e);
}
