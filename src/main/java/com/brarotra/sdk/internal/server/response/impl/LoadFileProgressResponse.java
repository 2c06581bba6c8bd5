/*
 * A download's progress report, parcelled as the base fields followed by fileSize and then bytes.
 */
package com.brarotra.sdk.internal.server.response.impl;

import android.os.Parcel;

import com.brarotra.sdk.internal.server.response.BaseResponse;

/**
 * How much of a file has been downloaded: bytes of fileSize (-1 when the server gave no size).
 */
public class LoadFileProgressResponse extends BaseResponse {

    public int fileSize;
    /**
     * A percentage such as bytes * 100 / fileSize only makes sense when fileSize is positive;
     * 16384 of 20000 gives 81 in integer arithmetic.
     */
    public int bytes;

    /**
     * fileSize comes before bytes, the same order as in FileDownloadListener.onProgress.
     */
    public LoadFileProgressResponse(int fileSize, int bytes, String message, int requestId) {
        super(message, requestId);
        this.fileSize = fileSize;
        this.bytes = bytes;
    }

    /**
     * Must mirror writeToParcel, reading fileSize before bytes; a mismatch would swap the two
     * values silently.
     */
    protected LoadFileProgressResponse(Parcel in) {
        super(in);
        fileSize = in.readInt();
        bytes = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(fileSize);
        dest.writeInt(bytes);
    }

    /**
     * Needed so the subclass's extra fields survive unparcelling.
     */
    public static final Creator<LoadFileProgressResponse> CREATOR = new Creator<LoadFileProgressResponse>() {
        @Override
        public LoadFileProgressResponse createFromParcel(Parcel in) {
            return new LoadFileProgressResponse(in);
        }

        @Override
        public LoadFileProgressResponse[] newArray(int size) {
            return new LoadFileProgressResponse[size];
        }
    };
}
