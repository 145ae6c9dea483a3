/*
 * Drives DinoFish's billing against StoreStandIn, which Start.started rebinds afresh for each
 * test, so every test starts owning nothing. Tests own SKUs by recording purchases in the store
 * directly. They then check the ownership query, the buy flow, purchase delivery with its log and
 * analytics hits, and consuming by purchase token.
 */
package com.elbelio.dinofish;

import static com.elbelio.dinofish.Start.lastHit;
import static com.elbelio.dinofish.Start.logged;
import static com.elbelio.dinofish.Start.store;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.Arrays;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {
    DinoFish fish;

    @Before
    public void setUp() {
        fish = Start.started(new Intent(Intent.ACTION_MAIN)).get();
    }

    @Test
    public void getSkuIsTrueOnlyForAnOwnedSku() throws Exception {
        assertFalse(fish.getSku("heart"));
        store.recordPurchase(fish.getPackageName(), "heart");
        assertTrue(fish.getSku("heart"));
        assertFalse(fish.getSku("chapter"));
    }

    @Test
    public void startBuySkuOpensTheBuyScreenOrDeliversTheOwnedPurchase() throws Exception {
        // Nothing is owned yet, so the store returns a buy intent, and DinoFish starts it for
        // result with request code 1001.
        fish.startBuySku("heart");
        assertEquals(1001, shadowOf(fish).getNextStartedActivityForResult().requestCode);

        // The store refuses a buy intent for an owned SKU, so DinoFish delivers the owned purchase
        // instead. It logs the purchase and sends a transaction hit keyed by the store's orderId,
        // then an item hit for the SKU.
        JSONObject owned = store.recordPurchase(fish.getPackageName(), "heart");
        fish.startBuySku("heart");
        assertTrue(logged("dinofish", "heart was purchased"));
        assertTrue(logged("EasyTracker", "&t=transaction, &ta=In-App Store, &ti=" + owned.getString("orderId")));
        assertTrue(lastHit().contains("&ic=heart"));
    }

    @Test
    public void purchaseResultReachesOnPurchaseSuccessAndNullDataIsIgnored() throws Exception {
        // Null result data is dropped before any purchase handling.
        fish.onActivityResult(1001, Activity.RESULT_OK, null);
        assertFalse(logged("dinofish", "OnPurchaseSuccess"));

        JSONObject bought = store.recordPurchase(fish.getPackageName(), "chapter");
        fish.onActivityResult(1001, Activity.RESULT_OK, new Intent().putExtra("INAPP_PURCHASE_DATA", bought.toString()));
        assertTrue(logged("dinofish", "chapter was purchased"));
        assertTrue(lastHit().contains("&ic=chapter"));
        assertTrue(lastHit().contains("&ti=" + bought.getString("orderId")));
    }

    @Test
    public void consumeUsesTheOwnedSkusTokenElseTheStoreRefuses() throws Exception {
        store.recordPurchase(fish.getPackageName(), "heart");
        store.recordPurchase(fish.getPackageName(), "chapter");
        // The first consume finds chapter's token, so the store returns 0 and removes only that
        // SKU. The second finds no owned token and gets 8.
        assertEquals(0, fish.consume("chapter"));
        assertFalse(fish.getSku("chapter"));
        assertTrue(fish.getSku("heart"));
        assertEquals(8, fish.consume("chapter"));
    }

    @Test
    public void loadPurchasedItemsListsTheOwnedSkus() throws Exception {
        store.recordPurchase(fish.getPackageName(), "heart");
        store.recordPurchase(fish.getPackageName(), "chapter");
        // The order follows recording order, which the store's LinkedHashMap keeps.
        assertEquals(Arrays.asList("heart", "chapter"), fish.loadPurchasedItems(fish.getPackageName()));
    }
}
