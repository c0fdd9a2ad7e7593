/*
 * Turns the result of an in-app purchase query into stored pro state. An empty list revokes pro,
 * posting a reset only if pro had been recorded. Otherwise a first pass verifies and acknowledges
 * purchased go_pro items, resetting the flags if none is found or a signature fails. A second pass
 * then unlocks pro for the first verified go_pro purchase and writes that to SharedPreferences and
 * the PrefsStore. Work that touches the UI is posted through runOnUiThread runnables.
 */
package com.belrevex.realpianoteacher;

import android.content.SharedPreferences;
import android.widget.Toast;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;

import java.util.List;

class PurchaseListener implements PurchasesResponseListener {
    final BillingManager manager;
    final SharedPreferences preferences;
    final PrefsStore store;

    PurchaseListener(final BillingManager billingManager, final PrefsStore prefsStore, final SharedPreferences sharedPreferences) {
        this.manager = billingManager;
        this.store = prefsStore;
        this.preferences = sharedPreferences;
    }

    @Override
    public void onQueryPurchasesResponse(BillingResult iBillingResult, List<Purchase> purchaseList) {
        if(purchaseList.size() == 0){
            // There is no purchase done or the purchase is refunded
            BillingManager.proUnlocked = false;

            // Resets only when pro was recorded in either store, so resetProFlags and its dialog
            // run only for a user who had pro.
            if (this.preferences.getBoolean("mainMenuUnlock", false) || (this.store.getString("sini").equals("daabi"))) {
                this.manager.activity.runOnUiThread(new ApplyPrefsRunnable(this));
            }
            // sini is cleared whether or not the reset was posted.
            this.store.putString("sini", "");
        } else if (purchaseList != null) {
            // acknowledge valid pro purchases, reset the flags if there is none
            if (purchaseList.size() > 0) {
                // Stays true unless some purchased go_pro item passes verification.
                boolean isShowGoProDialog = true;
                for (Purchase purchase : purchaseList) {
                    if ((purchase.getSkus().contains("go_pro"))){
                        // state 1: purchased
                        if(purchase.getPurchaseState() == 1){
                            if (!this.manager.verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                                Toast.makeText(manager.activity, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                                manager.activity.runOnUiThread(new InvalidPurchaseRunnable(this));
                                // Returning here also skips the second pass, so an invalid
                                // signature leaves pro locked.
                                return;
                            }

                            isShowGoProDialog = false;
                            // Sent only when isAcknowledged() is false; the listener ignores the outcome.
                            if(!purchase.isAcknowledged()){
                                AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder =
                                        AcknowledgePurchaseParams.newBuilder();
                                acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                                AcknowledgePurchaseParams params = acknowledgePurchaseParamsBuilder.build();
                                this.manager.billingClient.acknowledgePurchase(params, manager.acknowledgeListener);
                            }
                        }
                    }
                }

                if(isShowGoProDialog){
                    manager.activity.runOnUiThread(new NoProPurchaseRunnable(this));
                }
            }

            // check purchase list from queryPurchases result
            for (Purchase purchase : purchaseList) {
                if ((purchase.getSkus().contains("go_pro"))){
                    if(purchase.getPurchaseState() == 1){
                        if (!this.manager.verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                            Toast.makeText(manager.activity, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                            manager.activity.runOnUiThread(new InvalidProPurchaseRunnable(this));
                            return;
                        }

                        BillingManager.proUnlocked = true;
                        this.preferences.edit().putBoolean("mainMenuUnlock", BillingManager.proUnlocked).commit();

                        // isProMsg defaults to true and is then stored as false, so the unlocked
                        // dialog appears only the first time.
                        if(this.preferences.getBoolean("isProMsg", true)){
                            manager.activity.runOnUiThread(new ShowProUnlockedRunnable(this));
                            this.preferences.edit().putBoolean("isProMsg", false).commit();
                        }

                        // Save new status if needed
                        this.store.putString("sini", "daabi");
                        this.store.putString("osikani", "true");
                        // Writes sua2 through sua20, the same keys that resetProFlags sets to
                        // false.
                        for(int i=2;i<21;i++){
                            this.store.putString("sua"+i, "true");
                        }

                        if(!purchase.isAcknowledged()){
                            AcknowledgePurchaseParams.Builder acknowledgePurchaseParamsBuilder =
                                    AcknowledgePurchaseParams.newBuilder();
                            acknowledgePurchaseParamsBuilder.setPurchaseToken(purchase.getPurchaseToken());
                            AcknowledgePurchaseParams params = acknowledgePurchaseParamsBuilder.build();
                            this.manager.billingClient.acknowledgePurchase(params, manager.acknowledgeListener);
                        }
                        // Stops after the first unlocking purchase; any later items in the list
                        // are not examined.
                        return;
                    }
                }
            }
        }
    }
}
