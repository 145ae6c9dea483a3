// Stand-in for Google Play's store side of in-app billing (no store can be had here). It answers unpaid:
// it holds no purchase until a test's own call to recordPurchase records one.
package com.android.vending.billing;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class StoreStandIn extends IInAppBillingService.Stub {
    private final Context context;
    private final Map<String, JSONObject> purchases = new LinkedHashMap<String, JSONObject>();

    public StoreStandIn(Context context) {
        this.context = context;
    }

    /**
     * Tests call this to own a SKU, and recording a SKU again replaces its earlier purchase.
     */
    public JSONObject recordPurchase(String packageName, String sku) throws JSONException {
        long now = System.currentTimeMillis();
        JSONObject purchase = new JSONObject()
                .put("orderId", "order." + now + "." + purchases.size())
                .put("packageName", packageName)
                .put("productId", sku)
                .put("purchaseTime", now)
                .put("purchaseState", 0)
                .put("developerPayload", "")
                .put("purchaseToken", "token." + sku + "." + now);
        purchases.put(sku, purchase);
        return purchase;
    }

    /**
     * Returns every recorded purchase and ignores package, type and continuation token, unlike
     * Google Play, which filters by package and type.
     */
    @Override
    public Bundle getPurchases(int apiVersion, String packageName, String type, String continuationToken) {
        ArrayList<String> skus = new ArrayList<String>();
        ArrayList<String> data = new ArrayList<String>();
        for (Map.Entry<String, JSONObject> purchase : purchases.entrySet()) {
            skus.add(purchase.getKey());
            data.add(purchase.getValue().toString());
        }
        Bundle bundle = response(0);
        bundle.putStringArrayList("INAPP_PURCHASE_ITEM_LIST", skus);
        bundle.putStringArrayList("INAPP_PURCHASE_DATA_LIST", data);
        return bundle;
    }

    @Override
    public Bundle getBuyIntent(int apiVersion, String packageName, String sku, String type, String developerPayload) {
        if (purchases.containsKey(sku)) {
            return response(7);
        }
        Intent buyScreen = new Intent("com.android.vending.billing.PURCHASE").setPackage("com.android.vending").putExtra("sku", sku);
        Bundle bundle = response(0);
        bundle.putParcelable("BUY_INTENT", PendingIntent.getActivity(context, 0, buyScreen, PendingIntent.FLAG_UPDATE_CURRENT));
        return bundle;
    }

    @Override
    public int consumePurchase(int apiVersion, String packageName, String purchaseToken) {
        for (JSONObject purchase : purchases.values()) {
            if (purchase.optString("purchaseToken").equals(purchaseToken)) {
                purchases.remove(purchase.optString("productId"));
                return 0;
            }
        }
        return 8;
    }

    private static Bundle response(int code) {
        Bundle bundle = new Bundle();
        bundle.putInt("RESPONSE_CODE", code);
        return bundle;
    }
}
