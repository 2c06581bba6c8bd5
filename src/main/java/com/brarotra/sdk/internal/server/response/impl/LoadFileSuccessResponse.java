/*
 * A download's success result, parcelled as the base fields followed by filePath.
 */
package com.brarotra.sdk.internal.server.response.impl;

import android.os.Parcel;

import com.brarotra.sdk.internal.server.response.BaseResponse;

/**
 * A downloaded file: the path it was written to.
 */
public class LoadFileSuccessResponse extends BaseResponse {

    public String filePath;

    /**
     * filePath comes first, ahead of message and requestId, unlike the base constructor's order.
     */
    public LoadFileSuccessResponse(String filePath, String message, int requestId) {
        super(message, requestId);
        this.filePath = filePath;
    }

    /**
     * Reads filePath after the base fields, in the order writeToParcel writes them.
     */
    protected LoadFileSuccessResponse(Parcel in) {
        super(in);
        filePath = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(filePath);
    }

    /**
     * Lets a parcelled success result be rebuilt with its filePath.
     */
    public static final Creator<LoadFileSuccessResponse> CREATOR = new Creator<LoadFileSuccessResponse>() {
        @Override
        public LoadFileSuccessResponse createFromParcel(Parcel in) {
            return new LoadFileSuccessResponse(in);
        }

        @Override
        public LoadFileSuccessResponse[] newArray(int size) {
            return new LoadFileSuccessResponse[size];
        }
    };
}
