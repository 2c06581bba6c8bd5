/*
 * Holds four product strings. They are filled either from a JSON object keyed product_id, title,
 * description and price, or from a Parcel. A null json leaves all four fields null rather than
 * throwing. A JSON object missing any key throws JSONException from getString. The Parcel
 * constructor must read the fields in the same order writeToParcel writes them.
 */
package com.welnerel.sam.manager.inapp;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One product of the store's list, parsed from the service's JSON or carried across a Parcel.
 */
public class Product implements Parcelable {

	public String iapId, title, description, price;

	public Product(String json) throws JSONException {
		if(json != null) {
			JSONObject jsonProduct = new JSONObject(json);
			// The JSON key product_id feeds the field iapId.
			this.iapId = jsonProduct.getString("product_id");
			this.title = jsonProduct.getString("title");
			this.description = jsonProduct.getString("description");
			this.price = jsonProduct.getString("price");
		}
	}

	@Override
	public String toString() {
		return " { iapId: " + iapId + "," +
			"title: " + title + "," +
			"description: " + description + "," +
			"price: " + price + " }";
	}

	protected Product(Parcel in) {
		iapId = in.readString();
		title = in.readString();
		description = in.readString();
		price = in.readString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(iapId);
		dest.writeString(title);
		dest.writeString(description);
		dest.writeString(price);
	}

	/**
	 * Parcel and Bundle find this creator by its field name to rebuild Products.
	 */
	@SuppressWarnings("unused")
	public static final Parcelable.Creator<Product> CREATOR = new Parcelable.Creator<Product>() {
		@Override
		public Product createFromParcel(Parcel in) {
			return new Product(in);
		}

		@Override
		public Product[] newArray(int size) {
			return new Product[size];
		}
	};
}
