/*
 * Collects purchase results from a Bundle as three lists: product ids, signatures, and purchases
 * parsed from JSON. Lookups go by product id. They first confirm that the id is in productIds,
 * then either scan the parsed purchases or take the signature at the same position. The Parcel
 * form writes the status, then writes each list behind a presence byte, in the order ids,
 * purchases, signatures.
 */
package com.welnerel.sam.manager.inapp;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;

public class PurchasesListResult implements Parcelable {

	public int status;
	public List<String> productIds, signatures;
	public List<Purchase> purchaseData;
	
	public PurchasesListResult(Bundle bundle) {
		this.status = bundle.getInt("com.welnerel.sam.manager.inapp.BUNDLE_STATUS");
		productIds = bundle.getStringArrayList("com.welnerel.sam.manager.inapp.BUNDLE_IAP_PRODUCT_IDS");
		signatures = bundle.getStringArrayList("com.welnerel.sam.manager.inapp.BUNDLE_SIGNATURES");
		List<String> jsonPurchaseData = bundle.getStringArrayList("com.welnerel.sam.manager.inapp.BUNDLE_PURCHASE_DATA");
		purchaseData = new ArrayList<Purchase>();
		// The loop reads the purchase data list without a null check. Entries that fail to parse
		// are dropped, so purchaseData can be shorter than productIds.
		for(String j: jsonPurchaseData) {
			try {
				purchaseData.add(new Purchase(j));
			} catch (JSONException e) {
				if(Utils.debug) e.printStackTrace();
			}
		}
	}
	
	public Purchase getPurchase(String productId) {
		Purchase result = null;
		// Example: with productIds [a, b] and only the entry for b parsed, getPurchase("a") passes
		// this check but finds no match and returns null.
		if(productIds.contains(productId)) {
			for(Purchase p: purchaseData) {
				if(p.iapId.equals(productId)) {
					result = p;
					break;
				}
			}
		}
		return result;
	}
	
	public String getSignatureFor(String productId) {
		// Signatures are matched by position in productIds, not in purchaseData. An unknown id
		// gives index -1, and get throws IndexOutOfBoundsException.
		return signatures.get(productIds.indexOf(productId));
	}
	
	@Override
	public String toString() {
		return " { status: " + status + "," +
			"iapIds: " + Arrays.toString(productIds.toArray()) + "," +
			"signatures: " + Arrays.toString(signatures.toArray()) + "}";
	}

	protected PurchasesListResult(Parcel in) {
		status = in.readInt();
		// Reads follow the write order in writeToParcel (ids, purchases, then signatures), which
		// differs from the order in which the fields are declared.
		if (in.readByte() == 0x01) {
			productIds = new ArrayList<String>();
			in.readList(productIds, String.class.getClassLoader());
		} else {
			productIds = null;
		}
		if (in.readByte() == 0x01) {
			purchaseData = new ArrayList<Purchase>();
			in.readList(purchaseData, Purchase.class.getClassLoader());
		} else {
			purchaseData = null;
		}
		if (in.readByte() == 0x01) {
			signatures = new ArrayList<String>();
			in.readList(signatures, String.class.getClassLoader());
		} else {
			signatures = null;
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(status);
		if (productIds == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(productIds);
		}
		if (purchaseData == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(purchaseData);
		}
		if (signatures == null) {
			dest.writeByte((byte) (0x00));
		} else {
			dest.writeByte((byte) (0x01));
			dest.writeList(signatures);
		}
	}

	@SuppressWarnings("unused")
	public static final Parcelable.Creator<PurchasesListResult> CREATOR = new Parcelable.Creator<PurchasesListResult>() {
		@Override
		public PurchasesListResult createFromParcel(Parcel in) {
			return new PurchasesListResult(in);
		}

		@Override
		public PurchasesListResult[] newArray(int size) {
			return new PurchasesListResult[size];
		}
	};
	
}
