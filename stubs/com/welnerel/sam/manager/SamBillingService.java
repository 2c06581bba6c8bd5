// Stand-in for the SAM market app's in-app billing service, which is not rebuilt here. It answers
// from what it holds: the products it is given and the purchases recorded in it. It hands out no buy
// intent, so a purchase made through it stays unpaid; only a test's own recordPurchase adds one.
package com.welnerel.sam.manager;

import android.os.Bundle;

import com.welnerel.sam.manager.inapp.IInAppService;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SamBillingService extends IInAppService.Stub {
    public static final int RESULT_OK = 0;
    public static final int RESULT_ERROR = 1;
    private static final String KEY = "com.welnerel.sam.manager.inapp.";

    private final Map<String, String> products = new LinkedHashMap<String, String>();
    private final Map<String, String[]> purchases = new LinkedHashMap<String, String[]>();

    /** Adds a product to the store's list, from its JSON (product_id, title, description, price). */
    public synchronized void addProduct(String json) throws JSONException {
        products.put(new JSONObject(json).getString("product_id"), json);
    }

    /** Records a paid purchase, from its JSON (tid, product_id, ...) and its signature. */
    public synchronized void recordPurchase(String json, String signature) throws JSONException {
        JSONObject p = new JSONObject(json);
        purchases.put(p.getString("tid"), new String[]{p.getString("product_id"), json, signature});
    }

    @Override
    public synchronized Bundle getIapDetails(int apiVersion, List<String> iapIds, String packageName) {
        ArrayList<String> list = new ArrayList<String>();
        for (String id : iapIds) {
            if (products.containsKey(id)) list.add(products.get(id));
        }
        Bundle b = status(RESULT_OK);
        b.putStringArrayList(KEY + "BUNDLE_PRODUCTS", list);
        return b;
    }

    @Override
    public synchronized Bundle getPurchases(int apiVersion, String purchasesType, String packageName) {
        ArrayList<String> ids = new ArrayList<String>(), data = new ArrayList<String>(), signatures = new ArrayList<String>();
        for (String[] p : purchases.values()) {
            ids.add(p[0]);
            data.add(p[1]);
            signatures.add(p[2]);
        }
        Bundle b = status(RESULT_OK);
        b.putStringArrayList(KEY + "BUNDLE_IAP_PRODUCT_IDS", ids);
        b.putStringArrayList(KEY + "BUNDLE_PURCHASE_DATA", data);
        b.putStringArrayList(KEY + "BUNDLE_SIGNATURES", signatures);
        return b;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String iapId, String packageName, String developerPayload) {
        return status(RESULT_ERROR);
    }

    @Override
    public synchronized Bundle consume(int apiVersion, String transactionId, String packageName) {
        return status(purchases.remove(transactionId) != null ? RESULT_OK : RESULT_ERROR);
    }

    private static Bundle status(int status) {
        Bundle b = new Bundle();
        b.putInt(KEY + "BUNDLE_STATUS", status);
        return b;
    }
}
