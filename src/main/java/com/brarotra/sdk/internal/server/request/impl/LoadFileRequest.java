/*
 * Downloads a file to a given path. Progress and completion are reported by filling in the
 * request's response and status and registering the request with serviceListener. Each progress
 * callback replaces the previous progress response. On completion the file is handed to the media
 * scanner before the success response is registered. Exceptions thrown while setting up or
 * starting the download go to handleError with status 0.
 */
package com.brarotra.sdk.internal.server.request.impl;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.brarotra.sdk.internal.util.Logger;
import com.brarotra.sdk.internal.server.request.BaseRequest;
import com.brarotra.sdk.internal.server.request.RequestContext;
import com.brarotra.sdk.internal.server.request.RequestStatus;
import com.brarotra.sdk.internal.server.request.impl.download.FileDownloadListener;
import com.brarotra.sdk.internal.server.request.impl.download.FileDownloader;
import com.brarotra.sdk.internal.server.request.impl.data.LoadFileData;
import com.brarotra.sdk.internal.server.response.impl.LoadFileProgressResponse;
import com.brarotra.sdk.internal.server.response.impl.LoadFileSuccessResponse;

public class LoadFileRequest extends BaseRequest<LoadFileData> {

    public LoadFileRequest(RequestContext context, int requestId, LoadFileData data) {
        super(context, data, requestId);
    }

    @Override
    public void execute() {
        try {
            final String logMsg = data.url + " " + requestId + ": ";
            final FileDownloader fileDownloader = new FileDownloader();
            // The listener writes the outer request's response and status fields, so each
            // registration carries the latest state.
            fileDownloader.setListener(new FileDownloadListener() {
                @Override
                public void onProgress(int fileSize, int bytes) {
                    Logger.log(logMsg + String.format("progress %d, bytes loaded: %d",
                                                     fileSize, bytes));
                    // Arguments reach LoadFileProgressResponse in the order the listener received
                    // them: total size, then bytes loaded.
                    response = new LoadFileProgressResponse(fileSize, bytes, "", requestId);
                    status = RequestStatus.REQUEST_PROGRESS;
                    serviceListener.register(LoadFileRequest.this);
                }

                @Override
                public void onFileDownloaded(String filePath) {
                    // The scan is only started here; the success response is registered without
                    // waiting for it to finish.
                    scanMedia(getContext(), filePath);
                    Logger.log(logMsg + String.format("path %s", filePath));
                    response = new LoadFileSuccessResponse(filePath, "", requestId);
                    status = RequestStatus.REQUEST_SUCCESS;
                    serviceListener.register(LoadFileRequest.this);
                }
            });

            Logger.log(logMsg + "started");
            fileDownloader.download(data.url, data.path, getContext());
        } catch (Exception e) {
            e.printStackTrace();
            handleError(e.getMessage(), 0);
        }
    }

    /**
     * The client is built first and given the connection afterwards because each needs the other.
     * The connection reports to the client, and the client uses the connection to scan and then
     * disconnect.
     */
    private static void scanMedia(Context context, String path) {
        MediaScanClient mediaScanClient = new MediaScanClient(path, null);
        MediaScannerConnection msc = new MediaScannerConnection(context, mediaScanClient);
        mediaScanClient.setConnection(msc);
        msc.connect();
    }

    @Override
    public void cancel() {
    }

    private static class MediaScanClient implements MediaScannerConnection.MediaScannerConnectionClient {

        private final String path;
        private final String mimeType;
        /**
         * Null until setConnection is called; both callbacks do nothing while it is null.
         */
        private MediaScannerConnection connection;

        private MediaScanClient(String path, String mimeType) {
            this.path = path;
            this.mimeType = mimeType;
        }

        private void setConnection(MediaScannerConnection connection) {
            this.connection = connection;
        }

        @Override
        public void onMediaScannerConnected() {
            if (connection != null) {
                // The mime type passed in from scanMedia is null, leaving the type to the scanner.
                connection.scanFile(path, mimeType);
            }
        }

        @Override
        public void onScanCompleted(String path, Uri uri) {
            // Disconnecting once the scan completes ends the connection opened in scanMedia.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
