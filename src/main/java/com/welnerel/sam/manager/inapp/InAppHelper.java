/*
 * Binds to the in-app billing service of the com.welnerel.sam.manager package and runs its calls
 * off the UI thread. create checks that a suitable version of that package is installed, then
 * either shows MissingSAMDialog or binds. The ServiceConnection stores the service proxy and calls
 * onIapReady, after which loadList, loadPurchases, purchase and consumePurchase may be used. Each
 * of those starts a fresh AsyncTask that calls the service in the background and reports through
 * the callback in onPostExecute. When the result is null, the callback gets an IapError naming the
 * operation. destroy unbinds when the connection had been established.
 */
package com.welnerel.sam.manager.inapp;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;

import java.util.List;

/**
 * Helper class for the Android Market Manager In-App Billing service.
 *
 * <p>The helper manages binding and unbinding to the service, provides helper methods
 * to interact with the service and sets up separate threads for every call to
 * the service so that your UI thread does not get blocked.
 *
 * <p>To use the helper you need to implement a callback interface and pass it
 * upon initialization. The callback will report about service state, and returns data
 * back to you after you make corresponding calls via helper methods.
 *
 * <p>Remember about unbinding from the service when you are done with
 * Android Market manager.
 */
public class InAppHelper {

    /**
     * Set when the connection is made and cleared when it drops; every task checks it before
     * calling the service.
     */
    private IInAppService mService;

    private InAppHelperCallback mCallback;

    private Activity mActivity;

    /**
     * Becomes true only in onServiceConnected, and destroy unbinds only while it is true.
     */
    private boolean mIapServiceBound = false;

    private boolean mIapAvailable = false;

    /**
     * Sent as the first argument of every service call.
     */
    public static final int API_VERSION = 1;

    /**
     * Passed to startIntentSenderForResult, so the activity's onActivityResult sees this code for
     * the purchase flow.
     */
    public static final int REQUEST_CODE_BUY = 1111;

    private ServiceConnection mServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceDisconnected(ComponentName name) {
            mIapServiceBound = false;
            mService = null;
        }

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Wraps the binder in the IInAppService proxy; onIapReady follows, so the callback can
            // use the service right away.
            mService = IInAppService.Stub.asInterface(service);
            mIapServiceBound = true;
            mCallback.onIapReady();
        }

    };

    public enum IapError {
        PURCHASE, CONSUME_PURCHASE, LIST_PURCHASES, IAP_DETAILS_LIST, IAP_NOT_READY;
    }

    // in-app billing needs the SAM package installed with a version name above 5.5
    private boolean isIapAvailable() {
        // The version name is read as a float and must exceed 5.5: "5.6" passes, "5.5" does not.
        boolean res = false;
        PackageManager pm = mActivity.getPackageManager();
        List<PackageInfo> installedApps = pm.getInstalledPackages(0);
        if (installedApps != null) {
            for (PackageInfo pi : installedApps) {
                if (pi.packageName.equals("com.welnerel.sam.manager") && Float.parseFloat(pi.versionName) > 5.5f) {
                    res = true;
                    break;
                }
            }
        }
        return res;
    }

    /**
     * An instance method that returns this, so calls can be chained after construction. Both
     * arguments must be non-null, or IllegalArgumentException is thrown.
     */
    public InAppHelper create(Activity context, InAppHelperCallback callback) {
        if (context == null || callback == null) {
            throw new IllegalArgumentException("Context and callback should be set properly");
        }

        mActivity = context;
        mCallback = callback;
        if (!isIapAvailable()) {
            // No bind happens on this branch, so onIapReady is never called.
            MissingSAMDialog.createDialog(mActivity).show();
        } else {
            Intent serviceIntent = new Intent(
                    "com.welnerel.sam.manager.inapp.InAppService.BIND");
            // The explicit package makes the bind go to that one app; BIND_AUTO_CREATE starts the
            // service if it is not running.
            serviceIntent.setPackage("com.welnerel.sam.manager");
            mActivity.bindService(serviceIntent, mServiceConnection, Context.BIND_AUTO_CREATE);
        }
        return this;
    }

    public void destroy() {
        if (mIapServiceBound) {
            mActivity.unbindService(mServiceConnection);
        }
    }

    public boolean isIapReady() {
        return mService != null;
    }

    /**
     * Each call runs a new task, and the result comes back through mCallback on the UI thread.
     */
    public void loadList(List<String> ids) {
        new LoadListTask().execute(ids);
    }

    public void loadPurchases(String purchasesType) {
        new LoadPurchasesListTask().execute(purchasesType);
    }

    public void consumePurchase(String transactionId) {
        new ConsumePurchaseTask().execute(transactionId);
    }

    public void purchase(String iapId, String developerPayload) {
        new PurchaseTask().execute(iapId, developerPayload);
    }

    private class LoadListTask extends AsyncTask<List<String>, Void, ListResult> {
        @Override
        protected ListResult doInBackground(List<String>... params) {
            // Without a service, a debug build throws IllegalStateException. Otherwise the task
            // returns null, as it does on RemoteException or a null bundle, and onPostExecute
            // reports IAP_DETAILS_LIST.
            if (mService != null) {
                try {
                    Bundle res = mService.getIapDetails(API_VERSION, params[0], mActivity.getPackageName());
                    if (res != null) {
                        return new ListResult(res);
                    }
                } catch (RemoteException e) {
                    if (Utils.debug) e.printStackTrace();
                }
            } else if (Utils.debug) throw new IllegalStateException("loadList() called before onIapReady()");
            return null;
        }

        @Override
        protected void onPostExecute(ListResult res) {
            super.onPostExecute(res);
            // Errors are reported whether or not the task was cancelled; results are delivered
            // only if it was not.
            if (res == null && mCallback != null) {
                mCallback.onIapError(IapError.IAP_DETAILS_LIST);
            } else if (!isCancelled()) {
				mCallback.onListLoaded(res);
			}
        }
    }

    private class LoadPurchasesListTask extends AsyncTask<String, Void, PurchasesListResult> {
        @Override
        protected PurchasesListResult doInBackground(String... params) {
            if (mService != null) {
                try {
                    Bundle res = mService.getPurchases(API_VERSION, params[0], mActivity.getPackageName());
                    if (res != null) {
                        return new PurchasesListResult(res);
                    }
                } catch (RemoteException e) {
                    if (Utils.debug) e.printStackTrace();
                }
            }
            else if (Utils.debug) throw new IllegalStateException("loadPurchases() called before onIapReady()");
            return null;
        }

        @Override
        protected void onPostExecute(PurchasesListResult res) {
            super.onPostExecute(res);
            if (res == null && mCallback != null) {
                mCallback.onIapError(IapError.LIST_PURCHASES);
            } else if (!isCancelled()) {
                mCallback.onPurchasesLoaded(res);
            }
        }
    }

    private class PurchaseTask extends AsyncTask<String, Void, PendingIntent> {
        @Override
        protected PendingIntent doInBackground(String... params) {
            if (mService != null) {
                try {
                    // params[0] is the item id and params[1] the developer payload, in the order
                    // purchase passed them.
                    Bundle res = mService.getBuyIntent(API_VERSION, params[0], mActivity.getPackageName(), params[1]);
                    PendingIntent intent = res.getParcelable("com.welnerel.sam.manager.inapp.BUNDLE_BUY_INTENT");
                    if (intent != null) {
                        return intent;
                    }
                } catch (RemoteException e) {
                    if (Utils.debug) e.printStackTrace();
                }
            }
            else if (Utils.debug) throw new IllegalStateException("loadPurchases() called before onIapReady()");
            return null;
        }

        @Override
        protected void onPostExecute(PendingIntent res) {
            super.onPostExecute(res);
            if (res == null && mCallback != null) {
                mCallback.onIapError(IapError.PURCHASE);
            } else if (!isCancelled()) {
               if (res != null) {
                    try {
                        // Starts the buy flow with REQUEST_CODE_BUY. A SendIntentException is only
                        // printed in debug builds and produces no callback.
                        mActivity.startIntentSenderForResult(res.getIntentSender(), REQUEST_CODE_BUY, new Intent(), 0, 0, 0);
                    } catch (IntentSender.SendIntentException e) {
                        if (Utils.debug) e.printStackTrace();
                    }
                }
            }
        }
    }

    private class ConsumePurchaseTask extends AsyncTask<String, Void, Integer> {
        @Override
        protected Integer doInBackground(String... params) {
            if (mService != null) {
                try {
                    Bundle res = mService.consume(API_VERSION, params[0], mActivity.getPackageName());
                    if (res != null) {
                        // Bundle.getInt returns 0 when the key is absent, so a bundle without a
                        // status still reports as consumed with status 0.
                        return res.getInt("com.welnerel.sam.manager.inapp.BUNDLE_STATUS");
                    }
                } catch (RemoteException e) {
                    if (Utils.debug) e.printStackTrace();
                }
            }
            else if (Utils.debug) throw new IllegalStateException("loadPurchases() called before onIapReady()");
            return null;
        }

        @Override
        protected void onPostExecute(Integer res) {
            super.onPostExecute(res);
            if (res == null && mCallback != null) {
                mCallback.onIapError(IapError.CONSUME_PURCHASE);
            } else if (!isCancelled()) {
                // The Integer is unboxed into the int parameter of onPurchaseConsumed.
                mCallback.onPurchaseConsumed(res);
            }
        }
    }

    /**
     * Implemented by the caller and passed to create. Its methods are invoked on the UI thread
     * from the connection or task callbacks.
     */
    public static interface InAppHelperCallback {

        /**
         * Notifies client politely that the service is bound and ready to use.
         * <p>
         * Call {@link InAppHelper#loadList(List)} and
         * {@link InAppHelper#loadPurchases(String)} from within this method.
         */
        public void onIapReady();

        /**
         * Receives the IapError value of the operation whose result was null or whose service call
         * failed.
         */
        public void onIapError(IapError e);

        public void onPurchasesLoaded(PurchasesListResult list);

        public void onListLoaded(ListResult list);

        public void onPurchaseConsumed(int status);

    }

}
