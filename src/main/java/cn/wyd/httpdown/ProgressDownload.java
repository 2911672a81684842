/*
 * Streams one URL into a file on a new thread and reports to the caller's DownloadCallback in
 * order: start, then each chunk, then end or failure. A single process-wide instance is created
 * lazily. Its debugLog flag is read by every running download and adds one log line per chunk. The
 * md5 argument is only passed through to onEnd or onFailer.
 */
package cn.wyd.httpdown;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;

/**
 * Downloads one file at a time on a worker thread, reporting to its DownloadCallback.
 */
public class ProgressDownload {
    private static final String TAG = "ProgressDownload";
    private static ProgressDownload _instance = null;
    private boolean debugLog = false;

    public static ProgressDownload getInstance() {
        if (_instance == null) {
            _instance = new ProgressDownload();
        }
        return _instance;
    }

    public void setDebugLogEnable(boolean enable) {
        debugLog = enable;
    }

    /**
     * Saves url as dir/name; md5 is only handed back to the callback, which checks it.
     */
    public void downLoadFile(final String url, final String dir, final String name, final String md5,
                             final DownloadCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = Utils.open(url);
                    // getContentLengthLong gives -1 when the server sends no length, so the
                    // callbacks then see a total of -1 while current keeps growing.
                    long total = connection.getContentLengthLong();
                    callback.onStart(total);
                    File file = new File(dir, name);
                    InputStream in = connection.getInputStream();
                    FileOutputStream out = new FileOutputStream(file);
                    byte[] buffer = new byte[8192];
                    long current = 0;
                    int len;
                    // The inner finally closes both streams whether the copy finishes or throws.
                    // An IOException still reaches onFailer, and onEnd runs only after the file
                    // has been closed.
                    try {
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                            current += len;
                            if (debugLog) {
                                Log.d(TAG, url + " " + current + "/" + total);
                            }
                            callback.onProgress(total, current);
                        }
                    } finally {
                        in.close();
                        out.close();
                    }
                    callback.onEnd(total, md5, file);
                } catch (IOException e) {
                    callback.onFailer(md5, e);
                }
            }
        }).start();
    }
}
