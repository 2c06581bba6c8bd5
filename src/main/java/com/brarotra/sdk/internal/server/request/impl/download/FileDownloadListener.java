package com.brarotra.sdk.internal.server.request.impl.download;

public interface FileDownloadListener {

    /** bytes of fileSize have been written; fileSize is -1 when the server gave no size. */
    void onProgress(int fileSize, int bytes);

    /**
     * Called once, after the whole file is written and the connection closed.
     */
    void onFileDownloaded(String filePath);
}
