/*
 * HTTP and storage helpers used by the downloader and other packages. open makes a GET connection
 * that must answer 200, getHttp and readText turn a response into UTF-8 text, and the storage
 * methods report a path's volume in whole megabytes.
 */
package cn.wyd.httpdown;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Utils {

    /**
     * GETs url?query and returns the body as UTF-8; any status but 200 throws.
     */
    public static String getHttp(String url, String query) throws IOException {
        HttpURLConnection connection = open(url + "?" + query);
        InputStream is = connection.getInputStream();
        String body = readText(is);
        is.close();
        return body;
    }

    /**
     * Opens a GET connection and checks that it answered 200.
     */
    static HttpURLConnection open(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(30000);
        // getResponseCode sends the request, so the timeouts must be set before it. A non-200
        // answer throws before any body is read.
        int code = connection.getResponseCode();
        if (code != HttpURLConnection.HTTP_OK) {
            throw new IOException("HTTP " + code + " from " + url);
        }
        return connection;
    }

    public static String readText(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buf = new byte[1024];
        int len;
        while ((len = is.read(buf)) != -1) {
            baos.write(buf, 0, len);
        }
        // Decoding once, after all bytes are in, keeps intact a multibyte character that was split
        // across two 1024-byte reads.
        return baos.toString("UTF-8");
    }

    public static long getStorageAllSizeMB(String path) {
        // Integer division truncates: 1,572,864,000 bytes gives 1500, and anything under 1,048,576
        // bytes gives 0.
        return new File(path).getTotalSpace() / 1024L / 1024L;
    }

    public static long getStorageAvailaleSizeMB(String path) {
        return new File(path).getUsableSpace() / 1024L / 1024L;
    }
}
