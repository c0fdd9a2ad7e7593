/*
 * Wraps a billing client for one Activity. The constructor connects at once, and when
 * restoreOnConnect is set, a successful fresh connection calls queryPurchases. That query's
 * PurchaseListener either unlocks pro for a verified go_pro purchase or resets the pro flags.
 * launchPurchaseFlow defers its product lookup through runWhenConnected, so a purchase flow starts
 * only on a ready connection. Pro state is kept in three places that are written together: the
 * static proUnlocked, the mainMenuUnlock key in the default SharedPreferences, and the PrefsStore
 * keys sini, osikani and sua2 to sua20.
 */
package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.preference.PreferenceManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.LocalBillingClient;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.utils.SignatureVerifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class BillingManager {
Resources resources;
final Activity activity;
    public final BillingClient billingClient;
    /**
     * Shared by both acknowledge calls in PurchaseListener; the result's code is read and
     * discarded.
     */
    AcknowledgePurchaseResponseListener acknowledgeListener = new AcknowledgePurchaseResponseListener() {
        @Override
        public void onAcknowledgePurchaseResponse(BillingResult iBillingResult) {
            iBillingResult.getResponseCode();
        }
    };
/**
 * Set from the activity itself, so purchase updates from launchBillingFlow are delivered to that
 * activity.
 */
PurchasesUpdatedListener updatesListener;

    /**
     * When true, each successful connection started by runWhenConnected ends with queryPurchases,
     * restoring pro state from the store.
     */
    private boolean restoreOnConnect;

    /**
     * Static, so it is shared by every BillingManager and reset to false each time one is
     * constructed; PurchaseListener sets it true only after a verified, purchased go_pro item.
     */
    public static boolean proUnlocked;

    public BillingManager(Activity activity, boolean restoreOnConnect){
        this.activity = activity;
        proUnlocked = false;
        resources = this.activity.getResources();
        this.restoreOnConnect = restoreOnConnect;
        // The activity must implement PurchasesUpdatedListener, or construction fails with
        // ClassCastException.
        updatesListener =(PurchasesUpdatedListener) activity;


        // Google Play can't be reached here: the stand-in (stubs/, README) takes the place of
        // BillingClient.newBuilder(activity).enablePendingPurchases().setListener(updatesListener).build().
        billingClient = new LocalBillingClient(updatesListener);
        // Connects with no action; with restoreOnConnect set, this is what triggers the first
        // purchase restore.
        runWhenConnected(null);
    }
/**
 * Revokes pro in all three places. It shows the go-pro dialog only the first time, because
 * isRemovePro defaults to true and is then stored as false. Because it builds a dialog,
 * PurchaseListener posts it to the UI thread through its runnables.
 */
final void resetProFlags(PrefsStore ps, SharedPreferences sp){
    proUnlocked = false;

    // commit() writes synchronously, so the locked flag is on disk before the dialog appears.
    sp.edit().putBoolean("mainMenuUnlock", proUnlocked).commit();

    if(sp.getBoolean("isRemovePro", true)){
        showGoProDialog();
        sp.edit().putBoolean("isRemovePro", false).commit();
    }

    // Save new status if needed
    ps.putString("sini", "");
    ps.putString("osikani", "false");
    // Covers keys sua2 through sua20; i stops before 21, giving 19 keys.
    for(int i=2;i<21;i++){
        ps.putString("sua"+i, "false");
    }
}
    public void queryPurchases(){
        // A new PrefsStore and SharedPreferences are made for each query and handed to the
        // listener, which writes the outcome into both.
        PrefsStore prefsStore = new PrefsStore(activity,"besiPreferences",Preferences.getStoreKey(activity),true);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);

        // Exceptions thrown by the query call are only logged; no listener runs, so stored flags
        // are left as they were.
        try{
            billingClient.queryPurchasesAsync("inapp", new PurchaseListener(this, prefsStore, sp));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showGoProDialog(){
        AlertDialog.Builder alertDialog;
        // The themed constructor needs API 11; older versions fall back to the default dialog
        // theme.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            alertDialog = new AlertDialog.Builder(activity, R.style.WhiteDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(activity);
        }
        // Not cancelable, so it can only be dismissed through its button.
        alertDialog.setCancelable(false);
        alertDialog.setTitle(resources.getString(R.string.go_pro));
        alertDialog.setMessage(resources.getString(R.string.pro_info));
        alertDialog.setPositiveButton(resources.getString(R.string.ok_store), new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                // go to store page
                activity.startActivity(new Intent(activity, Store.class));
            }
        });
        alertDialog.show();
    }

    final void showProUnlockedDialog(){
        AlertDialog.Builder alertDialog;
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            alertDialog = new AlertDialog.Builder(activity, R.style.WhiteDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(activity);
        }
        alertDialog.setCancelable(false);
        alertDialog.setTitle(resources.getString(R.string.success));
        alertDialog.setMessage(resources.getString(R.string.pro_unlocked));
        alertDialog.setPositiveButton(resources.getString(R.string.ok), new DialogInterface.OnClickListener() {
            @Override
            @SuppressLint("NewApi")
            public void onClick(DialogInterface dialog, int which) {
                try {
                    // Only a MainMenuActivity is recreated; in any other activity the button just
                    // dismisses the dialog.
                    if (activity instanceof MainMenuActivity) {
                        activity.recreate();
                    }
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
        alertDialog.show();
    }

    /**
     * If isReady() is true the action runs now. Otherwise it runs only in the startConnection()
     * callback on code 0; on
     * any other code it is dropped without retry.
     */
    private void runWhenConnected(final Runnable action){
        if(billingClient.isReady()){
            if (action != null){
                action.run();
            }
        }
        else{
            billingClient.startConnection(new BillingClientStateListener() {
                @Override
                public void onBillingSetupFinished(BillingResult iBillingResult) {
                    // response code 0 means the connection succeeded
                    if(iBillingResult.getResponseCode() == 0){
                        if (action != null){
                            action.run();
                        }

                        // A restore happens only on a fresh connection, never when isReady() was already
                        // true.
                        if(restoreOnConnect){
                            queryPurchases();
                        }
                    }
                }

                // Does nothing on disconnect; a later runWhenConnected call starts a new
                // connection, because isReady() is then false.
                @Override
                public void onBillingServiceDisconnected() {

                }
            });
        }
    }

    /**
     * Checks the purchase JSON against its signature with the embedded public key; an IOException
     * from the verifier counts as invalid instead of propagating.
     */
    public final boolean verifySignature(String signedData, String signature) {
        boolean result;
        try {
            String base64Key = "BASE64_PUBLIC_KEY_PLACEHOLDER";
            result = SignatureVerifier.verifyLicense(base64Key, signedData, signature);
        }catch (IOException e){
            result = false;
        }

        return result;
    }

    /**
     * After this, a later runWhenConnected call reconnects, since isReady() is false.
     */
    public void endConnection(){
        if (billingClient != null) {
            billingClient.endConnection();
        }
    }

    /**
     * Looks up the details of one product and launches the purchase flow for the first entry
     * returned. The result of the purchase reaches the activity through its
     * PurchasesUpdatedListener, not through this method.
     */
    public void launchPurchaseFlow(final String productId, final String productType)
    {
        final List<String> skuList = new ArrayList<> ();
        skuList.add(productId);
        final SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();

        params.setSkusList(skuList);
        params.setType("inapp");
        Runnable nRunnable = new Runnable() {
            @Override
            public void run() {
                billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                    @Override
                    public void onSkuDetailsResponse(BillingResult iBillingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (iBillingResult.getResponseCode() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                            BillingFlowParams.Builder flowParamsBuilder = BillingFlowParams.newBuilder();
                            flowParamsBuilder.setSkuDetails(skuDetailsList.get(0));
                            BillingFlowParams flowParams = flowParamsBuilder.build();

                            billingClient.launchBillingFlow(activity, flowParams);
                        }
                    }
                });
            }
        };

        // If not connected, the lookup waits for a successful setup and is dropped if setup fails.
        runWhenConnected(nRunnable);
    }
}
