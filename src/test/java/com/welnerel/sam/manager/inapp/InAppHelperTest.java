/*
 * Robolectric tests for InAppHelper against an in-process SamBillingService. setUp makes AsyncTask
 * work run inline and registers the service so a bind to the manager's InAppService connects to
 * it. installSam decides whether the helper finds the manager app and at which version. Every
 * callback result is appended to heard, and last idles the main looper before returning the newest
 * entry, so each call is checked by the event it produced.
 */
package com.welnerel.sam.manager.inapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.Parcel;
import android.os.Parcelable;

import com.welnerel.sam.manager.SamBillingService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class InAppHelperTest {
    /**
     * Product JSON the service serves; the tests read back its title, description and price.
     */
    static final String GOLD = "{\"product_id\":\"gold\",\"title\":\"Gold\",\"description\":\"1000 coins\",\"price\":\"0.99\"}";
    /**
     * Purchase JSON for gold with transaction id t1; purchase_time is a millisecond value, checked
     * as a long after a parcel round trip.
     */
    static final String BOUGHT = "{\"tid\":\"t1\",\"package_name\":\"com.ts.egyptslot\",\"token\":\"tok\","
            + "\"developer_payload\":\"p\",\"product_id\":\"gold\",\"purchase_time\":1700000000000}";

    Activity act;
    SamBillingService sam = new SamBillingService();
    List<Object> heard = new ArrayList<Object>();
    InAppHelper.InAppHelperCallback callback = new InAppHelper.InAppHelperCallback() {
        public void onIapReady() { heard.add("ready"); }
        public void onIapError(InAppHelper.IapError e) { heard.add(e); }
        public void onPurchasesLoaded(PurchasesListResult list) { heard.add(list); }
        public void onListLoaded(ListResult list) { heard.add(list); }
        public void onPurchaseConsumed(int status) { heard.add(status); }
    };

    @Before
    public void setUp() {
        // Runnable::run runs each AsyncTask's work on the calling thread instead of a pool.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        act = Robolectric.buildActivity(Activity.class).setup().get();
        shadowOf(act.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName("com.welnerel.sam.manager", "InAppService"), sam);
    }

    void installSam(String version) {
        PackageInfo pi = new PackageInfo();
        pi.packageName = "com.welnerel.sam.manager";
        pi.versionName = version;
        // Registers the manager package with versionName so the helper's version check sees it;
        // 6.0 passes, while 5.5 or no package at all brings up the dialog.
        shadowOf(act.getPackageManager()).installPackage(pi);
    }

    Object last() {
        shadowOf(Looper.getMainLooper()).idle();
        return heard.get(heard.size() - 1);
    }

    @Test
    public void productsAndPurchasesAreListedAndAPurchaseIsConsumed() throws Exception {
        installSam("6.0");
        sam.addProduct(GOLD);
        InAppHelper helper = new InAppHelper().create(act, callback);
        assertEquals("ready", last());
        assertTrue(helper.isIapReady());

        // silver is asked for but never added to the service, so only gold comes back.
        helper.loadList(Arrays.asList("gold", "silver"));
        ListResult list = (ListResult) last();
        assertEquals(1, list.products.size());
        assertEquals("0.99", list.products.get(0).price);

        helper.loadPurchases("inapp");
        assertTrue(((PurchasesListResult) last()).purchaseData.isEmpty());

        helper.purchase("gold", "payload");
        assertEquals("unpaid: no buy intent", InAppHelper.IapError.PURCHASE, last());

        sam.recordPurchase(BOUGHT, "sig");
        helper.loadPurchases("inapp");
        PurchasesListResult bought = (PurchasesListResult) last();
        assertEquals("t1", bought.getPurchase("gold").transactionId);
        assertEquals("sig", bought.getSignatureFor("gold"));
        assertNull(bought.getPurchase("silver"));

        // The first consume of t1 succeeds; a second consume of the same id is refused with
        // RESULT_ERROR.
        helper.consumePurchase("t1");
        assertEquals(SamBillingService.RESULT_OK, last());
        helper.consumePurchase("t1");
        assertEquals(SamBillingService.RESULT_ERROR, last());
        helper.destroy();
    }

    @Test
    public void callsBeforeTheServiceIsBoundReportTheirOwnError() {
        installSam("6.0");
        InAppHelper helper = new InAppHelper().create(act, callback);
        // These three calls run before the looper is idled, and each is expected to report its own
        // error, in call order, after ready.
        helper.loadList(Arrays.asList("gold"));
        helper.loadPurchases("inapp");
        helper.consumePurchase("t1");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("ready", InAppHelper.IapError.IAP_DETAILS_LIST, InAppHelper.IapError.LIST_PURCHASES,
                InAppHelper.IapError.CONSUME_PURCHASE), heard);
    }

    @Test
    public void missingOrOldSamShowsTheDialogAndBindsNothing() {
        // No manager package is installed yet, so create shows the alert dialog.
        new InAppHelper().create(act, callback);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        dialog.dismiss();

        installSam("5.5");
        new InAppHelper().create(act, callback);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        shadowOf(Looper.getMainLooper()).idle();
        // Neither create delivered any callback, not even ready.
        assertTrue(heard.isEmpty());
    }

    static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel p = Parcel.obtain();
        value.writeToParcel(p, 0);
        // Rewinding to position 0 is needed because writing leaves the position at the end, where
        // createFromParcel would find nothing to read.
        p.setDataPosition(0);
        return creator.createFromParcel(p);
    }

    @Test
    public void resultsTravelThroughAParcel() throws Exception {
        sam.addProduct(GOLD);
        sam.recordPurchase(BOUGHT, "sig");
        // Results are built straight from the service's Bundles and copied through a Parcel, so
        // every field checked below must survive writeToParcel and CREATOR.
        ListResult list = roundTrip(new ListResult(sam.getIapDetails(1, Arrays.asList("gold"), "x")), ListResult.CREATOR);
        assertEquals("Gold", list.products.get(0).title);
        assertEquals("1000 coins", list.products.get(0).description);

        PurchasesListResult purchases = roundTrip(new PurchasesListResult(sam.getPurchases(1, "inapp", "x")),
                PurchasesListResult.CREATOR);
        Purchase p = purchases.getPurchase("gold");
        assertEquals("sig", purchases.getSignatureFor("gold"));
        assertEquals(1700000000000L, p.purchaseTime);
        assertEquals("tok", p.token);
        assertEquals("p", p.developerPayload);
        assertEquals("com.ts.egyptslot", roundTrip(p, Purchase.CREATOR).packageName);

        Bundle bad = sam.getIapDetails(1, Arrays.asList("gold"), "x");
        // The products list is replaced with an empty JSON object followed by GOLD; the object
        // with no fields is dropped and GOLD is kept.
        bad.putStringArrayList("com.welnerel.sam.manager.inapp.BUNDLE_PRODUCTS", new ArrayList<>(Arrays.asList("{}", GOLD)));
        assertEquals("an unreadable product is dropped", 1, new ListResult(bad).products.size());
    }
}
