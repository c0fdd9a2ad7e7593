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

import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.b;
import com.android.billingclient.api.e;
import com.android.billingclient.api.g_2;
import com.android.billingclient.api.h_2;
import com.android.billingclient.api.i_2;
import com.android.billingclient.api.l_2;
import com.android.billingclient.api.m_2;
import com.android.billingclient.api.n_2;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.Store;
import com.belrevex.realpianoteacher.utils.SignatureVerifier;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds the billing client in the constructor and starts connecting at once. Pro state is kept in
 * the static proUnlocked and in two preference stores.
 */
public class BillingManager {
Resources resources;
final Activity activity;
    public final e billingClient;
    /**
     * Shared by both acknowledge calls in PurchaseListener; the result's b() is read and
     * discarded.
     */
    b acknowledgeListener = new b() {
        @Override
        public void a(i_2 iBillingResult) {
            iBillingResult.b();
        }
    };
l_2 updatesListener;

    private boolean restoreOnConnect;

    /**
     * One flag for the whole process. Every new BillingManager sets it back to false until a
     * purchase query sets it true.
     */
    public static boolean proUnlocked;

    public BillingManager(Activity activity, boolean restoreOnConnect){
        this.activity = activity;
        proUnlocked = false;
        resources = this.activity.getResources();
        this.restoreOnConnect = restoreOnConnect;
        // The activity must implement l_2, or construction fails with ClassCastException.
        updatesListener =(l_2) activity;


        e.a setupBillingClientBuilder = e.e(this.activity);
        setupBillingClientBuilder.b();
        // The listener is set on the builder before a() builds the client.
        setupBillingClientBuilder.c(updatesListener);
        billingClient = setupBillingClientBuilder.a();
        // With a null action this only connects; purchases are queried on success only when
        // restoreOnConnect is set.
        runWhenConnected(null);
    }
/**
 * Posted to the UI thread by the runnables because it can show a dialog. Writes false to
 * "mainMenuUnlock" and "false" to "osikani" and the sua keys.
 */
final void resetProFlags(PrefsStore ps, SharedPreferences sp){
    proUnlocked = false;

    sp.edit().putBoolean("mainMenuUnlock", proUnlocked).commit();

    // Defaults to true, so the dialog appears on the first reset. After the flag is written false,
    // later resets skip it.
    if(sp.getBoolean("isRemovePro", true)){
        showGoProDialog();
        sp.edit().putBoolean("isRemovePro", false).commit();
    }

    // Save new status if needed
    ps.putValue("sini", "");
    ps.putValue("osikani", "false");
    // i runs 2 to 20, so 19 keys, "sua2" to "sua20", must match the loop in PurchaseListener.
    for(int i=2;i<21;i++){
        ps.putValue("sua"+i, "false");
    }
}
    private void queryPurchases(){
        PrefsStore prefsStore = new PrefsStore(activity,"besiPreferences",Preferences.getStoreKey(activity),true);
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(activity);

        try{
            // Any exception is printed and swallowed, leaving all stored pro state unchanged.
            billingClient.f("inapp", new PurchaseListener(this, prefsStore, sp));
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void showGoProDialog(){
        AlertDialog.Builder alertDialog;
        // The themed AlertDialog.Builder constructor needs API 11.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.HONEYCOMB){
            alertDialog = new AlertDialog.Builder(activity, R.style.WhiteDialogTheme);
        } else {
            alertDialog = new AlertDialog.Builder(activity);
        }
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
                    // Only MainMenuActivity is recreated; other activities just dismiss the
                    // dialog.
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
     * If c() is true the action runs now. Otherwise it runs only in the h() callback on code 0; on
     * any other code it is dropped without retry.
     */
    private void runWhenConnected(final Runnable action){
        if(billingClient.c()){
            if (action != null){
                action.run();
            }
        }
        else{
            billingClient.h(new g_2() {
                @Override
                public void a(i_2 iBillingResult) {
                    // response code 0 means the connection succeeded
                    if(iBillingResult.b() == 0){
                        if (action != null){
                            action.run();
                        }

                        // A restore happens only on a fresh connection, never when c() was already
                        // true.
                        if(restoreOnConnect){
                            queryPurchases();
                        }
                    }
                }

                @Override
                public void b() {

                }
            });
        }
    }

    /**
     * Returns false on IOException; other exceptions from verifyLicense reach the caller.
     */
    final boolean verifySignature(String signedData, String signature) {
        boolean result;
        try {
            String base64Key = "BASE64_PUBLIC_KEY_PLACEHOLDER";
            result = SignatureVerifier.verifyLicense(base64Key, signedData, signature);
        }catch (IOException e){
            result = false;
        }

        return result;
    }

    public void endConnection(){
        if (billingClient != null) {
            billingClient.b();
        }
    }

    /**
     * Looks up one productId and, on code 0 with a non-empty list, launches the flow for the first
     * entry. Otherwise nothing happens.
     */
    public void launchPurchaseFlow(final String productId, final String productType)
    {
        final List<String> skuList = new ArrayList<> ();
        skuList.add(productId);
        final m_2.a params = m_2.c();

        params.b(skuList);
        params.c("inapp");
        Runnable nRunnable = new Runnable() {
            @Override
            public void run() {
                billingClient.g(params.a(), new n_2() {
                    @Override
                    public void a(i_2 iBillingResult, List<SkuDetails> skuDetailsList) {
                        // Process the result.
                        if (iBillingResult.b() == 0 && skuDetailsList != null && skuDetailsList.size() > 0) {
                            h_2.a flowParamsBuilder = h_2.a();
                            flowParamsBuilder.b(skuDetailsList.get(0));
                            h_2 flowParams = flowParamsBuilder.a();

                            billingClient.d(activity, flowParams);
                        }
                    }
                });
            }
        };

        // Deferred until connected, so the lookup may run later or not at all.
        runWhenConnected(nRunnable);
    }
}
