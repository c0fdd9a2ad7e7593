/*
 * Robolectric tests of the pro purchase path: the main menu opening Store, a purchase flow that
 * ends unpaid, a purchase whose signature does not verify, the same purchase from the premium
 * video screen, a restore that takes pro back, and the interstitial requests tied to the lock.
 * Each test starts from the state reset before it: an empty owned list, no launched flows and
 * BillingManager's pro flag off. Outcomes are read through Store.isProLocked, the "sua" keys of
 * the preference store built by prefs, the buy button's visibility and the latest toast. The main
 * looper is idled after each click so posted billing callbacks have run before the asserts.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import com.android.billingclient.api.LocalBillingClient;
import com.android.billingclient.api.Purchase;
import com.belrevex.realpianoteacher.activities.InternalRecordingsActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;
import com.belrevex.realpianoteacher.activities.PremiumVideoFlowActivity;
import com.belrevex.realpianoteacher.activities.Store;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {

    /**
     * These fields are static, so without this reset a purchase added in one test would still be
     * owned in the next, and the flow count would carry over.
     */
    @Before
    public void unpaid() {
        LocalBillingClient.owned.clear();
        LocalBillingClient.launchedFlows = 0;
        BillingManager.proUnlocked = false;
    }

    /**
     * Opens the same file and key that the app uses, so reads here see what Store and the restore
     * wrote.
     */
    private static PrefsStore prefs(Activity activity) {
        return new PrefsStore(activity, "besiPreferences", Preferences.getStoreKey(activity), true);
    }

    /**
     * The restore that runs when Store opens posts its result to the main looper, and idling lets
     * it land before any assert.
     */
    private static Store openStore() {
        Store store = Robolectric.buildActivity(Store.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return store;
    }

    /** Google Play answers that go_pro was bought, with a signature that the app's key does not verify. */
    private static void answerPurchasedWithBadSignature() throws Exception {
        // Added before the buy click, so the launched flow returns this purchase and the
        // verification step rejects it.
        LocalBillingClient.owned.add(new Purchase(
                "{\"productId\":\"go_pro\",\"purchaseState\":0,\"purchaseToken\":\"t1\",\"acknowledged\":false}",
                "c2lnbmF0dXJl"));
    }

    @Test
    public void mainMenuOpensTheStoreWhichListsItsProducts() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.store).performClick();
        // The menu's click is only recorded, not run, so the recorded intent is passed to
        // buildActivity to open Store as the menu asked.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Store.class.getName(), started.getComponent().getClassName());

        Store store = Robolectric.buildActivity(Store.class, started).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is owned, so the buy button shows and the pro state view stays hidden.
        assertTrue(store.findViewById(R.id.buy_go_pro).isShown());
        assertFalse(store.findViewById(R.id.pro_state).isShown());
        // a first restore on an install that never bought anything shows no dialog
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void purchaseAttemptEndsUnpaidAndUnlocksNothing() {
        Store store = openStore();
        store.findViewById(R.id.buy_go_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one flow is launched, but the owned list is empty, so nothing comes back to
        // unlock pro or set "sua2".
        assertEquals(1, LocalBillingClient.launchedFlows);
        assertTrue(Store.isProLocked(store));
        assertFalse(prefs(store).getBoolean("sua2"));
        assertTrue(store.findViewById(R.id.buy_go_pro).isShown());
    }

    @Test
    public void purchaseWhoseSignatureDoesNotVerifyUnlocksNothing() throws Exception {
        Store store = openStore();
        answerPurchasedWithBadSignature();
        store.findViewById(R.id.buy_go_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The toast is the only visible result; the flag, the lock and "sua2" are all left as they
        // were.
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        assertFalse(BillingManager.proUnlocked);
        assertTrue(Store.isProLocked(store));
        assertFalse(prefs(store).getBoolean("sua2"));
        assertTrue(store.findViewById(R.id.buy_go_pro).isShown());
    }

    @Test
    public void premiumScreenUnlocksNothingForAPurchaseThatDoesNotVerify() throws Exception {
        answerPurchasedWithBadSignature();
        // createPurchaseIntent opens the screen for a purchase; the watch button is clicked first,
        // and the purchase button is clicked after it.
        PremiumVideoFlowActivity flow = Robolectric.buildActivity(PremiumVideoFlowActivity.class,
                PremiumVideoFlowActivity.createPurchaseIntent(RuntimeEnvironment.getApplication())).setup().get();
        flow.findViewById(R.id.watchButton).performClick();
        View purchase = flow.findViewById(R.id.purchaseButton);
        purchase.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, LocalBillingClient.launchedFlows);
        assertEquals("Error : Invalid Purchase", ShadowToast.getTextOfLatestToast());
        // The button stays enabled and the screen stays open, so the user can try again after the
        // error.
        assertTrue(purchase.isEnabled());
        assertFalse(flow.isFinishing());
        assertTrue(Store.isProLocked(flow));
    }

    @Test
    public void refundLocksLessonsTwoToTwentyAgain() {
        Activity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        PrefsStore prefs = prefs(menu);
        // "mainMenuUnlock" in the default preferences, "sini" set to "daabi" and "sua2" through
        // "sua20" (19 keys) in the store file; the assert below shows that together they read as
        // unlocked.
        PreferenceManager.getDefaultSharedPreferences(menu).edit().putBoolean("mainMenuUnlock", true).commit();
        prefs.putString("sini", "daabi");
        for (int i = 2; i < 21; i++) {
            prefs.putString("sua" + i, "true");
        }
        assertFalse(Store.isProLocked(menu));

        // Google Play reports nothing owned (the test's purchase list is empty): the restore takes pro back
        Store store = openStore();
        // The restore on opening finds the owned list empty and clears every "sua" key that the
        // loop set.
        assertTrue(Store.isProLocked(store));
        for (int i = 2; i < 21; i++) {
            assertFalse("sua" + i, prefs.getBoolean("sua" + i));
        }
        assertTrue(store.findViewById(R.id.buy_go_pro).isShown());
    }

    @Test
    public void adsAreAskedForUntilProIsUnlocked() {
        // the recordings screen asks for an interstitial while pro is locked, and the stand-in answers
        int asked = InterstitialAd.requested.size();
        Activity recordings = Robolectric.buildActivity(InternalRecordingsActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // (an ad that shows is replaced by a new one once dismissed)
        assertTrue(InterstitialAd.requested.size() > asked);
        // Baseline after the first screen; from here, setting either the BillingManager flag alone
        // or "sini" to "daabi" alone reads as unlocked.
        asked = InterstitialAd.requested.size();
        BillingManager.proUnlocked = true;
        assertFalse(Store.isProLocked(recordings));
        BillingManager.proUnlocked = false;
        prefs(recordings).putString("sini", "daabi");
        assertFalse(Store.isProLocked(recordings));
        // A second recordings screen opened while unlocked must make no new request, so the count
        // stays at the baseline.
        Robolectric.buildActivity(InternalRecordingsActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(asked, InterstitialAd.requested.size());
    }
}
