package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belrevex.realpianoteacher.BillingManager;
import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.PrefsStore;
import com.belrevex.realpianoteacher.R;

import java.util.List;

/**
 * The store: lists the products ("go_pro", the one product the app sells), buys one through
 * BillingManager, and shows whether pro is unlocked. Opening it restores the purchases that Google
 * Play reports; the state shown follows each change of the stored pro state. isProLocked gates the
 * ads and the pro content everywhere else.
 */
public class Store extends Activity implements PurchasesUpdatedListener, SharedPreferences.OnSharedPreferenceChangeListener {
	private BillingManager billingManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.store);
		getSharedPreferences("besiPreferences", MODE_PRIVATE).registerOnSharedPreferenceChangeListener(this);
		billingManager = new BillingManager(this, true);
		findViewById(R.id.buy_go_pro).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				billingManager.launchPurchaseFlow("go_pro", "inapp");
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		showState();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		getSharedPreferences("besiPreferences", MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(this);
		billingManager.endConnection();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
		showState();
	}

	/**
	 * A finished purchase is applied as a restore is: the purchases that Google Play reports are
	 * checked and unlock pro only when their signature verifies. A cancelled or failed one changes
	 * nothing.
	 */
	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == 0 && purchases != null) {
			billingManager.queryPurchases();
		}
	}

	/** The buy button while pro is locked, the unlocked note once it is bought. */
	private void showState() {
		boolean locked = isProLocked(this);
		findViewById(R.id.buy_go_pro).setVisibility(locked ? View.VISIBLE : View.GONE);
		findViewById(R.id.pro_state).setVisibility(locked ? View.GONE : View.VISIBLE);
	}

	/**
	 * True until pro is bought: neither BillingManager's state, the stored pro state ("sini") nor
	 * the menu unlock is set.
	 */
	public static boolean isProLocked(Context context) {
		PrefsStore store = new PrefsStore(context, "besiPreferences", Preferences.getStoreKey(context), true);
		return !BillingManager.proUnlocked && !store.getString("sini").equals("daabi")
				&& !PreferenceManager.getDefaultSharedPreferences(context).getBoolean("mainMenuUnlock", false);
	}
}
