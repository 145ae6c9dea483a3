/*
 * Returns the SKUs that the billing service (API version 3) reports as owned in-app items for a
 * package, or an empty list when the call throws or answers a nonzero code.
 */
package com.elbelio.dinofish;

import android.os.Bundle;
import android.os.RemoteException;

import com.android.vending.billing.IInAppBillingService;

import java.util.ArrayList;

public class BillingHelper {

  // 所有アイテムのskuを取得
  public static ArrayList<String> loadPurchasedItems(IInAppBillingService service, String packageName) {
    ArrayList<String> items = new ArrayList<String>();
    try {
      // A null continuation token asks for the first page of results only.
      Bundle ownedItems = service.getPurchases(3, packageName, "inapp", null);
      if (ownedItems.getInt("RESPONSE_CODE") == 0) {
        items = ownedItems.getStringArrayList("INAPP_PURCHASE_ITEM_LIST");
      }
    } catch (RemoteException e) {
      e.printStackTrace();
    }
    return items;
  }
}
