/*
 * Runs a premium upsell screen that plays a looping muted-or-quiet asset video and offers a
 * one-time in-app purchase. Intents built by the static factories choose between a purchase mode,
 * which opens on an intro panel with a watch button, and an ad mode, which goes straight to the
 * video panel. Entering the video stage starts a five-second countdown that keeps the close button
 * hidden and disabled until it ends. The TextureView's surface callbacks create and release the
 * MediaPlayer, and Activity lifecycle calls pause and resume it. Purchase results come back
 * through onPurchasesUpdated, are verified and acknowledged, and then grantUnlock writes the
 * unlock flags and finishes with RESULT_OK.
 */
package com.belrevex.realpianoteacher.activities;

import events.ScreenEvents;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.belrevex.realpianoteacher.AppUtils;
import com.belrevex.realpianoteacher.BillingManager;
import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.PrefsStore;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.views.CircularCountdownView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Locale;

public class PremiumVideoFlowActivity extends AppCompatActivity implements TextureView.SurfaceTextureListener, View.OnClickListener, PurchasesUpdatedListener {

    private static final String EXTRA_FLOW_MODE = "flow_mode";
    private static final String EXTRA_OPEN_STORE_ON_CLOSE = "open_store_on_close";
    private static final String EXTRA_PROMO_STORE_ON_CLOSE = "promo_store_on_close";
    /**
     * Values stored under EXTRA_FLOW_MODE; any missing or unknown value is treated as ad mode by
     * the onCreate read and the else branch that follows it.
     */
    private static final int FLOW_MODE_AD = 1;
    private static final int FLOW_MODE_PURCHASE = 2;

    /**
     * The countdown animates progress from 0 to 1 linearly over this time, so at 2500 ms the
     * countdown view shows 0.5.
     */
    private static final long COUNTDOWN_DURATION_MS = 5000L;
    /**
     * Volume applied to both channels while unmuted; muting sets 0 instead.
     */
    private static final float VIDEO_VOLUME = 0.35f;

    private TextureView videoView;
    private LinearLayout introPanel;
    private LinearLayout videoPanel;
    private Button watchButton;
    private Button purchaseButton;
    private ImageButton muteButton;
    private ImageButton continueButton;
    private CircularCountdownView countdownView;
    private MediaPlayer mediaPlayer;
    private Surface surface;
    private ValueAnimator countdownAnimator;
    private BillingManager billingManager;

    /**
     * playerReady is true only between onPlayerPrepared and the next releasePlayer, and guards
     * every MediaPlayer call that needs a prepared player.
     */
    private boolean muted = false;
    private boolean playerReady = false;
    /**
     * Becomes true on the first switch to the video stage and is never reset except by
     * showInitialState; it gates the screen-shown event and decides whether close finishes or
     * advances.
     */
    private boolean videoStageShown = false;
    private boolean openStoreOnClose = false;
    private boolean promoStoreOnClose = false;
    /**
     * Set while a purchase flow is running so repeated taps on the purchase button do nothing;
     * every failure path clears it through resetPurchaseButton.
     */
    private boolean purchasePending = false;
    private int flowMode = FLOW_MODE_AD;

    public static Intent createPurchaseIntent(Context context) {
        return new Intent(context, PremiumVideoFlowActivity.class)
                .putExtra(EXTRA_FLOW_MODE, FLOW_MODE_PURCHASE);
    }

    public static Intent createDefaultIntent(Context context) {
        return new Intent(context, PremiumVideoFlowActivity.class)
                .putExtra(EXTRA_FLOW_MODE, FLOW_MODE_AD);
    }

    /**
     * Builds on the ad-mode intent, so the store-on-close option always comes with ad mode.
     */
    public static Intent createIntentWithStoreOnClose(Context context, boolean openStoreOnClose) {
        return createDefaultIntent(context).putExtra(EXTRA_OPEN_STORE_ON_CLOSE, openStoreOnClose);
    }

    public static Intent createIntentWithPromoStore(Context context, boolean openStoreOnClose, boolean promoStore) {
        return createIntentWithStoreOnClose(context, openStoreOnClose)
                .putExtra(EXTRA_PROMO_STORE_ON_CLOSE, promoStore);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.premium_video_flow);

        // Extras are read before initViews and the stage switch because both depend on flowMode
        // and the close flags.
        flowMode = getIntent().getIntExtra(EXTRA_FLOW_MODE, FLOW_MODE_AD);
        openStoreOnClose = getIntent().getBooleanExtra(EXTRA_OPEN_STORE_ON_CLOSE, false);
        promoStoreOnClose = getIntent().getBooleanExtra(EXTRA_PROMO_STORE_ON_CLOSE, false);

        initViews();
        billingManager = new BillingManager(this, false);
        if (flowMode == FLOW_MODE_PURCHASE) {
            showInitialState();
        } else {
            showVideoStage();
        }
        hideSystemUi();
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wrapping the base context here, before onCreate, makes every string and layout loaded by
        // this activity use the language chosen in preferences.
        super.attachBaseContext(updateBaseContextLocale(base));
    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
        // Before preparation finishes playerReady is false and onPlayerPrepared starts playback
        // itself, so this only resumes a player paused in onPause.
        if (mediaPlayer != null && playerReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mediaPlayer != null && playerReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, so isDestroyed is already true when cancelCountdown fires
        // the animator's end callback, and that callback returns without touching the views.
        super.onDestroy();
        cancelCountdown();
        releasePlayer();
        if (billingManager != null) {
            billingManager.endConnection();
            // Nulling the manager makes startPurchase return early if a click arrives after
            // destruction.
            billingManager = null;
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.muteButton) {
            muted = !muted;
            updateVolume();
            // Mute state is kept even before the player is ready; updateVolume skips then and
            // onPlayerPrepared applies it later.
            updatePlayPauseIcon();
        } else if (id == R.id.closeButton) {
            handleClose();
        } else if (id == R.id.watchButton) {
            showVideoStage();
        } else if (id == R.id.purchaseButton) {
            startPurchase();
        }
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        startPlayer(surfaceTexture);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        // Returning true tells the TextureView to release the SurfaceTexture itself, after the
        // player and Surface built on it are released here.
        releasePlayer();
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        if (mediaPlayer != null) {
            applyVideoAspect(mediaPlayer.getVideoWidth(), mediaPlayer.getVideoHeight());
        }
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        int response = billingResult.getResponseCode();
        // Response code 0 is the Billing Library's OK code; any other code except "already owned"
        // re-enables the purchase button so the user can retry.
        if (response == 0 && purchases != null) {
            handlePurchases(purchases);
        } else if (response == 7) {
            // Item already owned
            grantUnlock();
        } else {
            resetPurchaseButton();
        }
    }

    private void initViews() {
        videoView = findViewById(R.id.videoTexture);
        introPanel = findViewById(R.id.introPanel);
        videoPanel = findViewById(R.id.videoPanel);
        muteButton = findViewById(R.id.muteButton);
        continueButton = findViewById(R.id.closeButton);
        countdownView = findViewById(R.id.countdown);
        watchButton = findViewById(R.id.watchButton);
        purchaseButton = findViewById(R.id.purchaseButton);

        // Registering the listener here means onSurfaceTextureAvailable, and so player creation,
        // can fire once the texture view is laid out, independent of which stage is shown.
        videoView.setSurfaceTextureListener(this);
        muteButton.setOnClickListener(this);
        continueButton.setOnClickListener(this);
        watchButton.setOnClickListener(this);
        purchaseButton.setOnClickListener(this);
        styleButton(watchButton);
        styleButton(purchaseButton);
        loadStarImage();
        updatePlayPauseIcon();
    }

    /**
     * Resets both panels to their resting alpha and position first, so a half-finished transition
     * cannot leave the intro panel faded or offset.
     */
    private void showInitialState() {
        introPanel.animate().cancel();
        videoPanel.animate().cancel();
        introPanel.setAlpha(1f);
        introPanel.setTranslationY(0f);
        videoPanel.setAlpha(1f);
        videoPanel.setTranslationY(0f);
        introPanel.setVisibility(View.VISIBLE);
        videoPanel.setVisibility(View.GONE);
        watchButton.setVisibility(View.VISIBLE);
        purchaseButton.setVisibility(View.GONE);
        videoStageShown = false;
        cancelCountdown();
        countdownView.setVisibility(View.GONE);
        countdownView.setProgress(0f);
        // In the intro stage close is available at once; handleClose turns that tap into a move to
        // the video stage rather than leaving.
        continueButton.setVisibility(View.VISIBLE);
        continueButton.setAlpha(1f);
        continueButton.setEnabled(true);
    }

    private void showVideoStage() {
        switchToVideoStage(true);
    }

    private void switchToVideoStage(boolean animate) {
        // Animates only on a real intro-to-video change; otherwise, for example when the intro
        // panel is already gone, the panels are set directly.
        boolean shouldAnimate = animate && introPanel.getVisibility() == View.VISIBLE && !videoStageShown;
        introPanel.animate().cancel();
        videoPanel.animate().cancel();
        if (shouldAnimate) {
            // With a density of 3 this is 66 px: the video panel rises 66 px to rest while the
            // intro panel drifts up 33 px and fades over 220 ms.
            float slide = dpToPx(22);
            videoPanel.setVisibility(View.VISIBLE);
            videoPanel.setAlpha(0f);
            videoPanel.setTranslationY(slide);
            introPanel.animate()
                    .alpha(0f)
                    .translationY(-0.5f * slide)
                    .setDuration(220L)
                    .setInterpolator(new DecelerateInterpolator())
                    .withEndAction(this::hideIntroPanel)
                    .start();
            // The 90 ms start delay lets the intro fade begin before the video panel appears,
            // overlapping the two motions.
            videoPanel.animate()
                    .alpha(1f)
                    .translationY(0f)
                    .setStartDelay(90L)
                    .setDuration(280L)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();
        } else {
            introPanel.setVisibility(View.GONE);
            videoPanel.setVisibility(View.VISIBLE);
            videoPanel.setAlpha(1f);
            videoPanel.setTranslationY(0f);
        }
        watchButton.setVisibility(View.GONE);
        purchaseButton.setVisibility(View.VISIBLE);
        // The screen-shown event is sent once per activity, while the countdown below restarts on
        // every call.
        if (!videoStageShown) {
            ScreenEvents.onPremiumScreenShown(this);
        }
        videoStageShown = true;
        startCountdown();
    }

    private void hideIntroPanel() {
        introPanel.setVisibility(View.GONE);
        introPanel.setAlpha(1f);
        introPanel.setTranslationY(0f);
    }

    private void startCountdown() {
        // Cancelling an Animator also fires its onAnimationEnd, which briefly shows the close
        // button; the lines below hide it again, so their order after this call matters.
        cancelCountdown();
        countdownView.setVisibility(View.VISIBLE);
        countdownView.setProgress(0f);
        continueButton.setVisibility(View.INVISIBLE);
        continueButton.setAlpha(0f);
        continueButton.setEnabled(false);
        countdownAnimator = ValueAnimator.ofFloat(0f, 1f);
        countdownAnimator.setDuration(COUNTDOWN_DURATION_MS);
        countdownAnimator.setInterpolator(new LinearInterpolator());
        countdownAnimator.addUpdateListener(this::onCountdownUpdate);
        countdownAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Guards against the end callback running after the activity is closing, when
                // cancelCountdown in onDestroy ends the animator.
                if (isFinishing() || isDestroyed()) {
                    return;
                }
                countdownView.setVisibility(View.GONE);
                continueButton.setVisibility(View.VISIBLE);
                // The button was set to alpha 0 when the countdown started, so this fades it in
                // over 250 ms.
                continueButton.animate().alpha(1f).setDuration(250L).start();
                continueButton.setEnabled(true);
            }
        });
        countdownAnimator.start();
    }

    private void onCountdownUpdate(ValueAnimator animation) {
        if (countdownView != null) {
            float value = (float) animation.getAnimatedValue();
            countdownView.setProgress(value);
        }
    }

    private void startPurchase() {
        if (billingManager == null || purchasePending) {
            return;
        }
        // Checking connectivity before setting purchasePending leaves the button usable after the
        // toast.
        if (!AppUtils.isNetworkAvailable(this)) {
            Toast.makeText(this, getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            return;
        }
        purchasePending = true;
        purchaseButton.setEnabled(false);
        purchaseButton.setAlpha(0.82f);
        // The button stays disabled until onPurchasesUpdated, handlePurchases or the
        // acknowledgement callback calls resetPurchaseButton or grantUnlock.
        billingManager.launchPurchaseFlow("go_pro", "inapp");
    }

    private void handlePurchases(List<Purchase> purchases) {
        // Only the first purchase containing the go_pro SKU decides the outcome; entries for other
        // SKUs are skipped, and a go_pro entry in a state other than purchased or pending is
        // skipped after re-enabling the button.
        for (Purchase purchase : purchases) {
            if (!purchase.getSkus().contains("go_pro")) {
                continue;
            }
            // 2 = pending, 1 = purchased
            if (purchase.getPurchaseState() == 2) {
                resetPurchaseButton();
                return;
            }
            if (purchase.getPurchaseState() != 1) {
                resetPurchaseButton();
                continue;
            }
            // Acknowledgement is requested only after the signature check passes; an already
            // acknowledged purchase unlocks at once.
            if (billingManager.verifySignature(purchase.getOriginalJson(), purchase.getSignature())) {
                if (!purchase.isAcknowledged()) {
                    AcknowledgePurchaseParams params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.getPurchaseToken())
                            .build();
                    billingManager.billingClient.acknowledgePurchase(params, this::handleAcknowledgeResult);
                } else {
                    grantUnlock();
                }
            } else {
                Toast.makeText(this, "Error : Invalid Purchase", Toast.LENGTH_SHORT).show();
                resetPurchaseButton();
            }
            return;
        }
        // Reached when no go_pro purchase was found or none was in the purchased state.
        resetPurchaseButton();
    }

    private void handleAcknowledgeResult(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            // runOnUiThread is used because grantUnlock finishes the activity and
            // resetPurchaseButton touches views, both of which need the main thread.
            runOnUiThread(this::grantUnlock);
        } else {
            runOnUiThread(this::resetPurchaseButton);
        }
    }

    private void grantUnlock() {
        // Every exception here is swallowed so that finish always runs; if a write throws,
        // setResult is skipped and the caller gets the default RESULT_CANCELED.
        try {
            PrefsStore prefs = new PrefsStore(this, "besiPreferences", Preferences.getStoreKey(this), true);
            getSharedPrefs().edit().putBoolean("mainMenuUnlock", true).apply();
            BillingManager.proUnlocked = true;
            prefs.putString("sini", "daabi");
            prefs.putString("osikani", "true");
            // Writes 19 keys, from index 2 through 20 inclusive.
            for (int i = 2; i < 21; i++) {
                prefs.putString("sua" + i, "true");
            }
            Intent intent = new Intent();
            intent.putExtra("continue_purchase", true);
            setResult(RESULT_OK, intent);
        } catch (Exception ignored) {
        }
        finish();
    }

    private void startPlayer(SurfaceTexture surfaceTexture) {
        // A new surface can arrive after an earlier one, so any previous player and Surface are
        // freed before building new ones.
        releasePlayer();
        try {
            surface = new Surface(surfaceTexture);
            mediaPlayer = new MediaPlayer();
            AssetFileDescriptor afd = getAssets().openFd("video.mp4");
            mediaPlayer.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getLength());
            // The descriptor can be closed right after setDataSource because the player keeps its
            // own reference to it.
            afd.close();
            mediaPlayer.setSurface(surface);
            mediaPlayer.setLooping(true);
            mediaPlayer.setOnPreparedListener(this::onPlayerPrepared);
            mediaPlayer.setOnVideoSizeChangedListener(this::onPlayerVideoSizeChanged);
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            // A missing or unreadable video asset ends the screen instead of showing an empty
            // video panel.
            finish();
        }
    }

    private void onPlayerPrepared(MediaPlayer mp) {
        playerReady = true;
        // The view may already be laid out, so the crop transform is applied as soon as the video
        // size is known.
        applyVideoAspect(mp.getVideoWidth(), mp.getVideoHeight());
        updateVolume();
        mp.start();
    }

    private void onPlayerVideoSizeChanged(MediaPlayer mp, int width, int height) {
        applyVideoAspect(width, height);
    }

    private void updateVolume() {
        if (mediaPlayer != null && playerReady) {
            float volume = muted ? 0f : VIDEO_VOLUME;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    private void updatePlayPauseIcon() {
        if (muted) {
            muteButton.setImageResource(R.drawable.volume_off);
            muteButton.setContentDescription(getString(R.string.unmute));
        } else {
            muteButton.setImageResource(R.drawable.volume_on);
            muteButton.setContentDescription(getString(R.string.mute));
        }
    }

    private void handleClose() {
        if (!videoStageShown) {
            showVideoStage();
            return;
        }
        // An empty result intent is returned with RESULT_CANCELED, distinguishing a plain close
        // from grantUnlock's continue_purchase result.
        Intent result = new Intent();
        if (videoStageShown && openStoreOnClose) {
            Intent storeIntent = new Intent(this, Store.class);
            if (promoStoreOnClose) {
                // Only the presence of the isPromo extra is set; its value is an empty string.
                storeIntent.putExtra("isPromo", "");
            }
            startActivity(storeIntent);
        }
        setResult(RESULT_CANCELED, result);
        finish();
    }

    private void cancelCountdown() {
        if (countdownAnimator != null) {
            countdownAnimator.cancel();
            countdownAnimator = null;
        }
    }

    private void resetPurchaseButton() {
        purchasePending = false;
        if (purchaseButton != null) {
            purchaseButton.setEnabled(true);
            purchaseButton.setAlpha(1f);
        }
    }

    private void loadStarImage() {
        ImageView starView = findViewById(R.id.starImage);
        if (starView == null) {
            return;
        }
        try (InputStream inputStream = getAssets().open("star.png")) {
            Bitmap bitmap = BitmapFactory.decodeStream(inputStream);
            if (bitmap != null) {
                starView.setImageBitmap(bitmap);
            }
        } catch (Exception e) {
            /* ignore */
        }
    }

    private void releasePlayer() {
        playerReady = false;
        if (mediaPlayer != null) {
            try {
                // stop throws IllegalStateException when the player was never prepared, so it is
                // guarded while release still runs.
                mediaPlayer.stop();
            } catch (Exception ignored) {
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }

    // Scales the video so that it fills the view without distortion (center crop).
    private void applyVideoAspect(int videoWidth, int videoHeight) {
        // Zero sizes come from a player without video size yet or a view not yet laid out; the
        // next size callback retries.
        if (videoWidth <= 0 || videoHeight <= 0 || videoView == null) {
            return;
        }
        int viewWidth = videoView.getWidth();
        int viewHeight = videoView.getHeight();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return;
        }
        float viewAspect = viewWidth / (float) viewHeight;
        float videoAspect = videoWidth / (float) videoHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        // For a 1080x1920 view (aspect 0.5625) and a 1920x1080 video (1.778), scaleX becomes about
        // 3.16 and scaleY stays 1, undoing the TextureView's stretch and cropping the sides; equal
        // aspects take the else branch with both scales at 1.
        if (videoAspect > viewAspect) {
            scaleX = videoAspect / viewAspect;
        } else {
            scaleY = viewAspect / videoAspect;
        }
        Matrix matrix = new Matrix();
        // Scaling about the view center crops equally from both edges.
        matrix.setScale(scaleX, scaleY, viewWidth / 2f, viewHeight / 2f);
        videoView.setTransform(matrix);
    }

    private void hideSystemUi() {
        View decorView = getWindow().getDecorView();
        // These flags are cleared by the system when the user interacts with the bars, so onResume
        // reapplies them.
        int uiOptions = View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(uiOptions);
    }

    private float dpToPx(float dp) {
        return dp * getResources().getDisplayMetrics().density;
    }

    private void styleButton(Button button) {
        if (button == null) {
            return;
        }
        // Tints are cleared both directly and through ViewCompat so the premium_button drawable
        // shows its own colors on every API level.
        button.setBackgroundResource(R.drawable.premium_button);
        button.setAllCaps(false);
        // Removing the transformation method also drops any all-caps transform the theme applies,
        // matching setAllCaps(false).
        button.setTransformationMethod(null);
        button.setBackgroundTintList(null);
        ViewCompat.setBackgroundTintList(button, null);
    }

    private SharedPreferences getSharedPrefs() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }

    private Context updateBaseContextLocale(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Falls back to MainMenuActivity's default language when no prefLanguage has been saved.
        String language = prefs.getString("prefLanguage", MainMenuActivity.getDefaultLanguage(context));
        Locale locale = new Locale(language);
        // Setting the JVM default locale affects formatting for the whole process, not only this
        // activity.
        Locale.setDefault(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return updateResourcesLocale(context, locale);
        }
        return updateResourcesLocaleLegacy(context, locale);
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Context updateResourcesLocale(Context context, Locale locale) {
        Configuration configuration = context.getResources().getConfiguration();
        // On API 24 and later a new configuration context is returned, leaving the original
        // context's resources unchanged.
        configuration.setLocale(locale);
        return context.createConfigurationContext(configuration);
    }

    private Context updateResourcesLocaleLegacy(Context context, Locale locale) {
        Resources resources = context.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.locale = locale;
        // Before API 24 the shared Resources object is updated in place and the same context is
        // returned.
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        return context;
    }
}
