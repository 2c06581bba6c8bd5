/*
 * Adds the HTTP status to BaseResponse and writes it to the Parcel after the base fields.
 */
package com.brarotra.sdk.internal.server.response.impl;

import android.os.Parcel;

import com.brarotra.sdk.internal.server.response.BaseResponse;

/**
 * A failed request: the reply's body (or the failure's message) and the HTTP status, 0 when there
 * was none.
 */
public class ErrorResponse extends BaseResponse {

    public int status;

    public ErrorResponse(String message, int requestId, int status) {
        super(message, requestId);
        this.status = status;
    }

    /**
     * Reads status after the base fields, matching writeToParcel, which writes it after super's
     * fields.
     */
    protected ErrorResponse(Parcel in) {
        super(in);
        status = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(status);
    }

    /**
     * Its own CREATOR lets a parcelled ErrorResponse be rebuilt as an ErrorResponse and not as a
     * plain BaseResponse.
     */
    public static final Creator<ErrorResponse> CREATOR = new Creator<ErrorResponse>() {
        @Override
        public ErrorResponse createFromParcel(Parcel in) {
            return new ErrorResponse(in);
        }

        @Override
        public ErrorResponse[] newArray(int size) {
            return new ErrorResponse[size];
        }
    };
}
