/*
 * Holds one purchase record, parsed from a JSON object string, and moves it through a Parcel field
 * by field. The JSON constructor fills every field or throws. The Parcel constructor must read
 * fields in the same order that writeToParcel writes them.
 */
package com.welnerel.sam.manager.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Purchase implements Parcelable {

	public String transactionId, packageName, 
				  iapId, token, developerPayload;
	public long purchaseTime;
	
	public Purchase(String json) throws JSONException {
		
		// A null string skips parsing, which leaves every string field null and purchaseTime at 0.
		if(json != null) {
			JSONObject jsonPurchase = new JSONObject(json);
			// getString and getLong throw JSONException when a key is absent, so a record missing
			// any one of these keys yields no Purchase at all.
			this.transactionId = jsonPurchase.getString("tid");
			this.packageName = jsonPurchase.getString("package_name");
			this.token = jsonPurchase.getString("token");
			this.developerPayload = jsonPurchase.getString("developer_payload");
			this.iapId = jsonPurchase.getString("product_id");
			this.purchaseTime = jsonPurchase.getLong("purchase_time");
		}
	}

	@Override
	public String toString() {
		return " { transactionId: " + transactionId + "," +
			"packageName: " + packageName + "," +
			"token: " + token + "," +
			"iapId: " + iapId + "," +
			"purchaseTime: " + purchaseTime + " }";
	}

	protected Purchase(Parcel in) {
		transactionId = in.readString();
		packageName = in.readString();
		iapId = in.readString();
		// purchaseTime sits between iapId and token both here and in writeToParcel, and moving it
		// on only one side misaligns every later field.
		purchaseTime = in.readLong();
		token = in.readString();
		developerPayload = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(transactionId);
		dest.writeString(packageName);
		dest.writeString(iapId);
		dest.writeLong(purchaseTime);
		dest.writeString(token);
		dest.writeString(developerPayload);
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Purchase> CREATOR = new Parcelable.Creator<Purchase>() {
		@Override
		public Purchase createFromParcel(Parcel in) {
			return new Purchase(in);
		}

		@Override
		public Purchase[] newArray(int size) {
			return new Purchase[size];
		}
	};
}
