/*
 * Builds a list of products from a Bundle, where the status int and the JSON strings sit under
 * fixed keys, and carries that result across components as a Parcelable. Entries that fail to
 * parse are dropped. The Parcel form writes the status, then a presence byte, then the list.
 */
package com.welnerel.sam.manager.inapp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class ListResult implements Parcelable {

	public int status;
	public List<Product> products;
	
	public ListResult(Bundle bundle) {
		this.status = bundle.getInt("com.welnerel.sam.manager.inapp.BUNDLE_STATUS");
		// The loop below reads this list without a null check, so the bundle must carry it.
		List<String> jsonProducts = bundle.getStringArrayList("com.welnerel.sam.manager.inapp.BUNDLE_PRODUCTS");
		products = new ArrayList<Product>();
		for(String j: jsonProducts) {
			try {
				products.add(new Product(j));
			} catch (JSONException e) {
				// A malformed entry is skipped, so products can hold fewer items than the bundle's
				// list.
				if(Utils.debug) e.printStackTrace();
			}
		}
	}
	
	@Override
	public String toString() {
		return " { status: " + status + "," +
			"products: " + Arrays.toString(products.toArray()) + "}";
	}

	protected ListResult(Parcel in) {
		status = in.readInt();
		if (in.readByte() == 0x01) {
			products = new ArrayList<Product>();
			in.readList(products, Product.class.getClassLoader());
		} else {
			products = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		if (products == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(products);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<ListResult> CREATOR = new Parcelable.Creator<ListResult>() {
		@Override
		public ListResult createFromParcel(Parcel in) {
			return new ListResult(in);
		}

		@Override
		public ListResult[] newArray(int size) {
			return new ListResult[size];
		}
	};

}
