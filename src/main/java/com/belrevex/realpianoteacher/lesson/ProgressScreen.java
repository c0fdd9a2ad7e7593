package com.belrevex.realpianoteacher.lesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belrevex.realpianoteacher.AppState;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.GMSActivity;
import com.belrevex.realpianoteacher.activities.LearnMenuActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;

import app.piano.ui.AppContext;
import app.piano.core.ui.BitmapSized;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import java.util.List;
import java.util.Random;

/**
 * Progress screen drawn in a fixed 800x480 layout. Bars and counters move one step toward their
 * targets on each update.
 */
public class ProgressScreen extends MidiInput {

    PlayerControls progressData;
    int level;
    String title;
    String levelName;
    String message;
    String percentText;
    int lessonsGoal;
    int starCount;
    /**
     * Set true when the screen is constructed; nothing in this class sets it back to false.
     */
    public static boolean isActive = false;
    Activity activity;
    Sized background;
    Sized barTexture;
    Sized panelTexture;
    Sized trackTexture;
    int coinCount;
    int achievementCount;
    int starTotal;
    int coinTotal;
    int levelGoal;
    int songsGoal;

    /**
     * Current widths in pixels of the three progress fills. They start at 0 and grow toward
     * lessonsGoal, levelGoal and songsGoal.
     */
    int lessonsBar;
    int levelBar;
    int songsBar;


    /**
     * The scene is cast to both PlayerControls and Activity, so any scene that is not both throws
     * ClassCastException here.
     */
    public ProgressScreen(GameScene scene) {
        super(scene);
        progressData = (PlayerControls) scene;
        activity = (Activity) scene;
        activity.getResources();
        isActive = true;
        lessonsBar = 0;
        levelBar = 0;
        songsBar = 0;
        // Level has to be read before computeProgress, which branches on it.
        level = progressData.getLevel();
        computeProgress();
        panelTexture = SlotHolder.panelTexture;
        barTexture = SlotHolder.barTexture;
        // The track reuses the bar texture instead of loading its own.
        trackTexture = barTexture;
        Random r = new Random();
        title = MainMenuActivity.formatScore(progressData.getStarScore());
        Bitmap back = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        background = new BitmapSized(back, Graphics.BitmapConfig.ARGB4444);
    }

    /**
     * Derives every target from the player's level and song progress. Only levels 1 to 12 have
     * entries; any other level keeps 0 lessons and 1%.
     */
    private void computeProgress() {
        int minimumPercentage = 1;
        int minNumberOfLessonsToCompleteForPercentage = 0;

        if (level == 1) {
            minNumberOfLessonsToCompleteForPercentage = 5;
            minimumPercentage = 1;
        } else if (level == 2) {
            minNumberOfLessonsToCompleteForPercentage = 10;
            minimumPercentage = 5;
        } else if (level == 3) {
            minNumberOfLessonsToCompleteForPercentage = 20;
            minimumPercentage = 7;
        } else if (level == 4) {
            minNumberOfLessonsToCompleteForPercentage = 30;
            minimumPercentage = 9;
        } else if (level == 5) {
            minNumberOfLessonsToCompleteForPercentage = 40;
            minimumPercentage = 10;
        } else if (level == 6) {
            minNumberOfLessonsToCompleteForPercentage = 50;
            minimumPercentage = 12;
        } else if (level == 7) {
            minimumPercentage = 14;
            minNumberOfLessonsToCompleteForPercentage = 70;
        } else if (level == 8) {
            minimumPercentage = 15;
            minNumberOfLessonsToCompleteForPercentage = 90;
        } else if (level == 9) {
            minimumPercentage = 17;
            minNumberOfLessonsToCompleteForPercentage = 110;
        } else if (level == 10) {
            minimumPercentage = 20;
            minNumberOfLessonsToCompleteForPercentage = 130;
        } else if (level == 11) {
            minimumPercentage = 22;
            minNumberOfLessonsToCompleteForPercentage = 140;
        } else if (level == 12) {
            minimumPercentage = 25;
            minNumberOfLessonsToCompleteForPercentage = 150;
        }

        // Goals are fill widths in pixels against a 460-pixel track. Level 3 gives 50 + 20 = 70
        // for lessons and 70 - 20 = 50 for level. Level 12 gives 200 and 180.
        lessonsGoal = 50 + minNumberOfLessonsToCompleteForPercentage;

        levelGoal = lessonsGoal - 20;

        if (levelGoal < 0) {
            levelGoal = 0;
        }

        // Levels below 10 are labelled beginner; 10 and up are labelled intermediate.
        if (level < 10) {
            levelName = LessonSettings.context.getString(R.string.beginner);
        } else {
            levelName = LessonSettings.context.getString(R.string.intermediate);
        }

        percentText = minimumPercentage + "%";

        // The welcome text shows only on level 1 during the first visit. Other levels below 5 get
        // the keep-playing text.
        if ((level == 1) && (progressData.getVisitCount() == 1)) {
            message = LessonSettings.context.getString(R.string.welcome_progess);
        } else if (level < 5) {
            message = LessonSettings.context.getString(R.string.keep_playing);
        } else {
            message = LessonSettings.context.getString(R.string.great_job_keep);
        }

        starTotal = progressData.getStars();
        coinTotal = progressData.getCoins();

        // achievementCount starts at 0 and is only raised here, so it ends between 0 and 13.
        if (progressData.isFirstSongCompleted()) achievementCount++;
        if (progressData.isSecondSongCompleted()) achievementCount++;
        if (progressData.isThirdSongCompleted()) achievementCount++;
        if (progressData.isFourthSongCompleted()) achievementCount++;
        if (progressData.isFifthSongCompleted()) achievementCount++;
        if (progressData.isSixthSongCompleted()) achievementCount++;
        if (progressData.isSeventhSongCompleted()) achievementCount++;
        if (progressData.isEighthSongCompleted()) achievementCount++;
        if (progressData.isNinthSongCompleted()) achievementCount++;
        if (progressData.isTenthSongCompleted()) achievementCount++;
        if (progressData.isEleventhSongCompleted()) achievementCount++;
        if (progressData.isTwelfthSongCompleted()) achievementCount++;
        if (progressData.isThirteenthSongCompleted()) achievementCount++;

        // Five pixels per completed song, so 13 songs give a 65-pixel fill.
        songsGoal = achievementCount * 5;

    }


    /**
     * Runs once per update. It reacts to touches, then moves every bar and counter one step toward
     * its target.
     */
    private void handleTouches(List<Layout.Bounds> touches, float deltaTime) {

        Layout.Bounds event = null;
        int len = touches.size();

        for (int i = 0; i < len; ++i) {

            try {
                event = touches.get(i);
            } catch (Exception e) {
            }

            // back button
            if (event.left == 0 && (event.top >= 0 && event.top <= 110) &&
                    (event.right >= 420 && event.right <= 480)) {

                // Cleared before switching to the lesson menu and finishing this activity.
                AppState.inProgressScreen = false;

                Intent intent = new Intent(activity,
                        LearnMenuActivity.class);
                activity.startActivity(intent);
                activity.finish();
            }

            // GMS button
            if (event.left == 0 && (event.top >= 540 && event.top <= 801) &&
                    (event.right >= 36 && event.right <= 118)) {

                // leaves the whole update, bar animation included
                if (MainMenuActivity.isGmsUnavailable(activity)) {
                    return;
                }

                // Starting the activity and setting its transition are posted to the UI thread
                // instead of being run inside the update call.
                activity.runOnUiThread(new Runnable() {

                    @Override
                    @SuppressLint("NewApi")
                    public void run() {
                        Intent intent = new Intent(activity, GMSActivity.class);
                        activity.startActivity(intent);

                        activity.overridePendingTransition(R.anim.slide_in_right,
                                R.anim.slide_out_left);
                        activity.finish();
                    }
                });
            }

        }

        // Each call adds a fixed step until the target is reached. The value can pass the target
        // for one call and is then snapped back. For a goal of 55 with step 3, the fill goes 54,
        // 57, then 55.
        if (lessonsBar < lessonsGoal) {
            lessonsBar += 3;
        } else {
            lessonsBar = lessonsGoal;
        }

        if (levelBar < levelGoal) {
            levelBar += 2;
        } else {
            levelBar = levelGoal;
        }

        if (songsBar < songsGoal) {
            songsBar += 1;
        } else {
            songsBar = songsGoal;
        }

        // Stars step by 20 and coins by 10 per call, so large totals take many frames to count up.
        if (starCount < starTotal) {
            starCount += 20;
        } else {
            starCount = starTotal;
        }

        if (coinCount < coinTotal) {
            coinCount += 10;
        } else {
            coinCount = coinTotal;
        }
    }


    @Override
    public void render(float deltaTime) {
        Graphics g = scene.getGraphics();

        g.drawScaled(background, 0, 0, 0, 0,
                background.getWidth(), background.getHeight(), 800, 480);

        g.drawText(levelName, 4,
                143, 29, Color.WHITE);

        g.drawText(percentText, 715,
                143, 31, Color.parseColor("#d98501"));

        g.fillRect(230, 118, 460, 40,
                Color.parseColor("#dddfe8"));

        g.fillRect(230, 118, lessonsBar, 40,
                Color.parseColor("#fbbd0a"));

        g.drawText(LessonSettings.context.getString(R.string.lessons_completed),
                3, 213, 22, Color.WHITE);

        g.fillRect(230, 188, 460, 40,
                Color.parseColor("#dddfe8"));

        g.fillRect(230, 188, levelBar, 40,
                Color.parseColor("#fbbd0a"));

        // Shows the level minus one out of 50; for example, level 3 reads 2/50.
        g.drawText(((level - 1) + "/50"), 710, 213,
                31, Color.parseColor("#d98501"));

        g.drawText(LessonSettings.context.getString(R.string.songs_completed),
                4, 283, 23, Color.WHITE);

        g.fillRect(230, 258, 460, 40,
                Color.parseColor("#dddfe8"));

        g.fillRect(230, 258, songsBar, 40,
                Color.parseColor("#fbbd0a"));


        // Shows the number of completed songs out of 250.
        g.drawText(achievementCount + "/250", 697, 283,
                29, Color.parseColor("#d98501"));

        g.drawText(AppContext.starsLabel, 4, 353, 24, Color.WHITE);

        // The icon is cut from a 120x95 source area and drawn at 94x75. The coin icon and the
        // smaller title star use the same source area.
        g.drawScaled(SlotHolder.starIcon, 210, 318, 0, 0, 120, 95, 94, 75);

        g.drawText("" + starCount, 330, 353, 27, Color.parseColor("#d98501"));

        g.drawText(AppContext.coinsLabel, 470, 353, 24, Color.WHITE);

        g.drawScaled(SlotHolder.coinIcon, 625, 318, 0, 0, 120, 95, 94, 75);

        g.drawText("" + coinCount, 715, 353, 27, Color.parseColor("#d98501"));

        g.drawMessage(message, 240, 453,
                23, Color.parseColor("#fbbd0a"));

        g.drawSized(SlotHolder.gmsButton, 540, 36);

        g.drawText(title, 660, 90, 29, Color.WHITE);

        g.drawScaled(SlotHolder.starIcon, 600, 55, 0, 0, 120, 95, 63, 50);

        g.drawSized(SlotHolder.backButton, 7, 420);
    }

    @Override
    public void update(float deltaTime) {
        // A loading dialog still open on arrival is closed on the first update that finds it
        // showing.
        if (LoadingScreen.progressDialog != null &&
                LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }

        List<Layout.Bounds> events = scene.getLayout().getButtons();
        handleTouches(events, deltaTime);
    }

    @Override
    public void a0() {
    }

    @Override
    public void N() {

    }

    @Override
    public void K0() {

    }

    @Override
    public void f0() {

    }

    @Override
    public void E0() {

    }

    @Override
    public void G() {

    }

    @Override
    public void h() {

    }

    @Override
    public void c0() {

    }

    @Override
    public void U() {

    }

    @Override
    public void t0() {

    }

    @Override
    public void d() {

    }

    @Override
    public void k() {

    }

    @Override
    public void f() {

    }

    @Override
    public void j() {

    }

    @Override
    public void s0() {

    }

    @Override
    public void B() {

    }

    @Override
    public void B0() {

    }

    @Override
    public void J() {

    }

    @Override
    public void I() {

    }

    @Override
    public void g() {

    }

    @Override
    public void p0() {

    }

    @Override
    public void r0() {

    }

    @Override
    public void q0() {

    }

    @Override
    public void w0() {

    }

    @Override
    public void u0() {

    }

    @Override
    public void v0() {

    }

    @Override
    public void G0() {

    }

    @Override
    public void x0() {

    }

    @Override
    public void H0() {

    }

    @Override
    public void P() {

    }

    @Override
    public void Z() {

    }

    @Override
    public void T() {

    }

    @Override
    public void e0() {

    }

    @Override
    public void L() {

    }

    @Override
    public void D() {

    }

    @Override
    public void S() {

    }

    @Override
    public void z() {

    }

    @Override
    public void J0() {

    }

    @Override
    public void W() {

    }

    @Override
    public void O() {

    }

    @Override
    public void A() {

    }

    @Override
    public void R() {

    }

    @Override
    public void D0() {

    }

    @Override
    public void V() {

    }

    @Override
    public void t() {

    }

    @Override
    public void u() {

    }

    @Override
    public void M() {

    }

    @Override
    public void l0() {

    }

    @Override
    public void k0() {

    }

    @Override
    public void K() {

    }

    @Override
    public void l() {

    }

    @Override
    public void A0() {

    }

    @Override
    public void P0() {

    }

    @Override
    public void Y() {

    }

    @Override
    public void q() {

    }

    @Override
    public void d0() {

    }

    @Override
    public void a() {

    }

    @Override
    public void C0() {

    }

    @Override
    public void h0() {

    }

    @Override
    public void E() {

    }

    @Override
    public void n() {

    }

    @Override
    public void i() {

    }

    @Override
    public void n0() {

    }

    @Override
    public void C() {

    }

    @Override
    public void N0() {

    }

    @Override
    public void i0() {

    }

    @Override
    public void m0() {

    }

    @Override
    public void F0() {

    }

    @Override
    public void M0() {

    }

    @Override
    public void v() {

    }

    @Override
    public void e() {

    }

    @Override
    public void g0() {

    }

    @Override
    public void I0() {

    }

    @Override
    public void F() {
    }

    @Override
    public void L0() {
    }

    @Override
    public void o() {
    }

    @Override
    public void p() {

    }

    @Override
    public void m() {
    }

    @Override
    public void c() {
    }

    @Override
    public void r() {
    }

    @Override
    public void H() {
    }

    @Override
    public void y() {
    }

    @Override
    public void x() {
    }

    @Override
    public void Q() {
    }

    @Override
    public void o0() {
    }

    @Override
    public void s() {
    }

    @Override
    public void X() {
    }

    @Override
    public void w() {
    }

    @Override
    public void b0() {
    }

    @Override
    public void j0() {
    }

    @Override
    public void y0() {
    }

    @Override
    public void z0() {
    }
}
