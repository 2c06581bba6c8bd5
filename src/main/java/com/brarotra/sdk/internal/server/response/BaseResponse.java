package com.brarotra.sdk.internal.server.response;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A request's result, delivered to the callback registered under requestId.
 */
public class BaseResponse implements Parcelable {

    public String message;
    public int requestId;

    public BaseResponse(String message, int requestId) {
        this.message = message;
        this.requestId = requestId;
    }

    /**
     * Reads fields in writeToParcel's order. Subclasses read theirs after this call, matching
     * their super.writeToParcel first.
     */
    protected BaseResponse(Parcel in) {
        message = in.readString();
        requestId = in.readInt();
    }

    /**
     * Throws when a parsed response lacks what it needs; subclasses say what that is.
     */
    public void validate() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(message);
        dest.writeInt(requestId);
    }

    /**
     * Builds a plain BaseResponse. A subclass without its own CREATOR would unparcel as this base
     * type.
     */
    public static final Creator<BaseResponse> CREATOR = new Creator<BaseResponse>() {
        @Override
        public BaseResponse createFromParcel(Parcel in) {
            return new BaseResponse(in);
        }

        @Override
        public BaseResponse[] newArray(int size) {
            return new BaseResponse[size];
        }
    };
}
