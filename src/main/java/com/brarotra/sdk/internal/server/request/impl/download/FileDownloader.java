/*
 * Streams an HTTP GET body into a file in BUFFER_SIZE chunks and reports the running byte count to
 * an optional listener after each write. A reply other than 200 is raised as an IOException, and
 * the connection is disconnected on every path.
 */
package com.brarotra.sdk.internal.server.request.impl.download;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a URL to a file with an HTTP GET, telling the listener as each part is written and
 * when the file is complete. A failed download throws and leaves no file behind.
 */
public class FileDownloader {

    private static final int BUFFER_SIZE = 8192;

    private FileDownloadListener listener;

    public void setListener(FileDownloadListener listener) {
        this.listener = listener;
    }

    public void download(String url, String path, Context context) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        File file = new File(path);
        try {
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code + " for " + url);
            }
            // getContentLength returns -1 when no length was sent, and that value is passed on as
            // fileSize.
            int fileSize = connection.getContentLength();
            File dir = file.getParentFile();
            // Creates any missing parent directories; a bare file name has no parent.
            if (dir != null) dir.mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                int bytes = 0;
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    // Running total: a 20000-byte body read as 8192, 8192 and 3616 bytes reports
                    // 8192, 16384 and 20000.
                    bytes += n;
                    if (listener != null) listener.onProgress(fileSize, bytes);
                }
            } finally {
                out.close();
                in.close();
            }
        } catch (IOException e) {
            file.delete();
            throw e;
        } finally {
            connection.disconnect();
        }
        // Sits outside the try, so it runs only when nothing was thrown and the connection has
        // already been closed.
        if (listener != null) listener.onFileDownloaded(path);
    }
}
