/*
 * Carries a download's url and target path through a Parcel, writing and reading the two strings
 * in the same order.
 */
package com.brarotra.sdk.internal.server.request.impl.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What LoadFileRequest downloads (url) and where it writes it (path).
 */
public class LoadFileData implements Parcelable {

    public String url;
    public String path;

    public LoadFileData(String url, String path) {
        this.url = url;
        this.path = path;
    }

    /**
     * Reads url and then path, as writeToParcel writes them; reversing either side swaps the two
     * fields.
     */
    protected LoadFileData(Parcel in) {
        url = in.readString();
        path = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(path);
    }

    /**
     * CREATOR is the static field that the Parcelable framework looks up to rebuild instances.
     */
    public static final Creator<LoadFileData> CREATOR = new Creator<LoadFileData>() {
        @Override
        public LoadFileData createFromParcel(Parcel in) {
            return new LoadFileData(in);
        }

        @Override
        public LoadFileData[] newArray(int size) {
            return new LoadFileData[size];
        }
    };
}
