/*
 * Shows the player's progress screen inside the game scene: three animated bars, a level
 * percentage, star and coin counters, a message, and back and GMS buttons. The constructor reads
 * level, stars, score, play count and song-completion flags from the scene, which must be both a
 * PlayerControls and an Activity. computeProgress turns those values into target bar widths and
 * texts. Each update closes a lingering lesson progress dialog, tests the layout's button bounds,
 * then moves every bar and counter one step toward its target. draw paints the current values on a
 * fixed 800 by 480 layout, and the static isActive flag is raised on construction and lowered when
 * the back button leaves.
 */
package com.belrevex.realpianoteacher.lesson;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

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
import app.piano.ui.BitmapSprite;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import java.util.List;
import java.util.Random;

/**
 * Extends MidiInput so the scene drives it through draw, update and the piano-key callbacks; only
 * draw and update do any work here.
 */
public class ProgressScreen extends MidiInput {

    /**
     * Same object as the scene, seen through its player-data interface; the constructor's cast
     * throws ClassCastException if the scene is not a PlayerControls.
     */
    PlayerControls host;
    int level;
    String title;
    String levelName;
    String message;
    String percentText;
    /**
     * Target width in pixels of the first bar: 50 plus the level's lesson threshold from
     * computeProgress.
     */
    int lessonsGoal;
    /**
     * Displayed star number, counted up from 0 toward starTotal by handleTouches.
     */
    int starCount;
    /**
     * Static, so it is shared by all instances and readable without one; true from construction
     * until the back button is handled.
     */
    public static boolean isActive = false;
    Activity activity;
    Sized background;
    Sized barTexture;
    Sized panelTexture;
    Sized trackTexture;
    /**
     * Displayed coin number, counted up from 0 toward coinTotal the same way as starCount.
     */
    int coinCount;
    /**
     * How many of the 13 song-completion flags are set; it starts at 0 and only computeProgress
     * increments it.
     */
    int achievementCount;
    int starTotal;
    int coinTotal;
    /**
     * Target width of the second bar, lessonsGoal minus 20.
     */
    int levelGoal;
    /**
     * Target width of the third bar, 5 pixels per completed song, so at most 65.
     */
    int songsGoal;

    /**
     * Current widths in pixels of the three orange fills, grown each update toward lessonsGoal,
     * levelGoal and songsGoal; the grey track behind them is 460 wide.
     */
    int lessonsBar;
    int levelBar;
    int songsBar;


    /**
     * The scene is cast to both PlayerControls and Activity. level must be read before
     * computeProgress runs, because every target there branches on it.
     */
    public ProgressScreen(GameScene scene) {
        super(scene);
        host = (PlayerControls) scene;
        activity = (Activity) scene;
        activity.getResources();
        isActive = true;
        lessonsBar = 0;
        levelBar = 0;
        songsBar = 0;
        level = host.getLevel();
        computeProgress();
        panelTexture = SlotHolder.panelTexture;
        barTexture = SlotHolder.barTexture;
        trackTexture = barTexture;
        Random r = new Random();
        // Header text drawn beside the small star icon: the star total formatted by
        // MainMenuActivity.
        title = MainMenuActivity.formatScore(host.getStars());
        Bitmap back = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        // Decoded from a drawable once here, then drawn scaled to the full 800 by 480 area on
        // every frame.
        background = new BitmapSprite(back, Graphics.BitmapConfig.ARGB4444);
    }

    /**
     * Derives every target and text from the current level. Levels 1 to 12 each pick a lesson
     * threshold and a percentage, and any other level keeps the defaults 0 and 1. Example: level 3
     * gives threshold 20 and 7, so lessonsGoal is 70, levelGoal is 50 and percentText is "7%".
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

        lessonsGoal = 50 + minNumberOfLessonsToCompleteForPercentage;

        levelGoal = lessonsGoal - 20;

        if (levelGoal < 0) {
            levelGoal = 0;
        }

        // Levels below 10 get the beginner label; 10 and above get intermediate.
        if (level < 10) {
            levelName = LessonSettings.context.getString(R.string.beginner);
        } else {
            levelName = LessonSettings.context.getString(R.string.intermediate);
        }

        percentText = minimumPercentage + "%";

        // The welcome text needs both level 1 and a play count of exactly 1. Otherwise levels
        // below 5 get the keep-playing text, and level 5 and up the great-job text.
        if ((level == 1) && (host.getPlayCount() == 1)) {
            message = LessonSettings.context.getString(R.string.welcome_progess);
        } else if (level < 5) {
            message = LessonSettings.context.getString(R.string.keep_playing);
        } else {
            message = LessonSettings.context.getString(R.string.great_job_keep);
        }

        // Totals that the star and coin counters animate toward.
        starTotal = host.getStars();
        coinTotal = host.getScore();

        // Each completed song adds one; the result feeds both the third bar and the x/250 label.
        if (host.isSong1Completed()) achievementCount++;
        if (host.isSong2Completed()) achievementCount++;
        if (host.isSong3Completed()) achievementCount++;
        if (host.isSong4Completed()) achievementCount++;
        if (host.isSong5Completed()) achievementCount++;
        if (host.isSong6Completed()) achievementCount++;
        if (host.isSong7Completed()) achievementCount++;
        if (host.isSong8Completed()) achievementCount++;
        if (host.isSong9Completed()) achievementCount++;
        if (host.isSong10Completed()) achievementCount++;
        if (host.isSong11Completed()) achievementCount++;
        if (host.isSong12Completed()) achievementCount++;
        if (host.isSong13Completed()) achievementCount++;

        // Example: 4 completed songs give a 20-pixel fill.
        songsGoal = achievementCount * 5;

    }


    /**
     * Called once per update. It first tests each bound from the layout against the back and GMS
     * hit boxes, then advances the bar and counter animation.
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

                // Cleared before LearnMenuActivity starts and this activity finishes.
                isActive = false;

                Intent intent = new Intent(activity,
                        LearnMenuActivity.class);
                // finish removes this screen, so going back from the learn menu does not return
                // here.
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

                // Starting GMSActivity, setting the slide animation and finishing are posted to
                // the UI thread as one unit, so the transition applies to this start.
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

        // Each bar grows by a fixed step per update: 3, 2 and 1 pixels. Once it reaches or passes
        // its goal it snaps to the goal, so it can overshoot for one frame. With goal 70, the
        // lessons bar goes 69, 72, then 70.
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

        // Counters step by 20 stars and 10 coins per update and snap to the total the same way.
        // With 45 stars they show 0, 20, 40, 60, then 45.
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


    /**
     * Paints back to front: background, three bars with labels, counters, message, then the
     * buttons so they sit on top. It only reads fields; all changes happen in update.
     */
    @Override
    public void draw(float deltaTime) {
        Graphics g = scene.getGraphics();

        g.drawScaledImage(background, 0, 0, 0, 0,
                background.getWidth(), background.getHeight(), 800, 480);

        g.drawLabel(levelName, 4,
                143, 29, Color.WHITE);

        g.drawLabel(percentText, 715,
                143, 31, Color.parseColor("#d98501"));

        // Each bar is a grey 460-pixel track with the orange fill drawn over it from the same left
        // edge, its width the current bar value.
        g.fillRect(230, 118, 460, 40,
                Color.parseColor("#dddfe8"));

        g.fillRect(230, 118, lessonsBar, 40,
                Color.parseColor("#fbbd0a"));

        g.drawLabel(LessonSettings.context.getString(R.string.lessons_completed),
                3, 213, 22, Color.WHITE);

        g.fillRect(230, 188, 460, 40,
                Color.parseColor("#dddfe8"));

        g.fillRect(230, 188, levelBar, 40,
                Color.parseColor("#fbbd0a"));

        // Shows the level minus one out of 50, so level 1 shows 0/50.
        g.drawLabel(((level - 1) + "/50"), 710, 213,
                31, Color.parseColor("#d98501"));

        g.drawLabel(LessonSettings.context.getString(R.string.songs_completed),
                4, 283, 23, Color.WHITE);

        g.fillRect(230, 258, 460, 40,
                Color.parseColor("#dddfe8"));

        g.fillRect(230, 258, songsBar, 40,
                Color.parseColor("#fbbd0a"));


        g.drawLabel(achievementCount + "/250", 697, 283,
                29, Color.parseColor("#d98501"));

        g.drawLabel(AppContext.starsLabel, 4, 353, 24, Color.WHITE);

        // The star icon is scaled from a 120 by 95 source region to 94 by 75; the coin icon below
        // uses the same sizes.
        g.drawScaledImage(SlotHolder.starIcon, 210, 318, 0, 0, 120, 95, 94, 75);

        g.drawLabel("" + starCount, 330, 353, 27, Color.parseColor("#d98501"));

        g.drawLabel(AppContext.pointsLabel, 470, 353, 24, Color.WHITE);

        g.drawScaledImage(SlotHolder.coinIcon, 625, 318, 0, 0, 120, 95, 94, 75);

        g.drawLabel("" + coinCount, 715, 353, 27, Color.parseColor("#d98501"));

        g.drawLabel(message, 240, 453,
                23, Color.parseColor("#fbbd0a"));

        // GMS and back buttons are drawn at their own image size, unscaled.
        g.drawImage(SlotHolder.gmsButton, 540, 36);

        g.drawLabel(title, 660, 90, 29, Color.WHITE);

        g.drawScaledImage(SlotHolder.starIcon, 600, 55, 0, 0, 120, 95, 63, 50);

        g.drawImage(SlotHolder.backButton, 7, 420);
    }

    /**
     * Closes LessonNote's progress dialog if it is still showing, then passes this frame's button
     * bounds to handleTouches. Bars move by a fixed step per call, independent of deltaTime.
     */
    @Override
    public void update(float deltaTime) {
        if (LessonNote.progressDialog != null &&
                LessonNote.progressDialog.isShowing()) {
            LessonNote.progressDialog.cancel();
        }

        List<Layout.Bounds> events = scene.getLayout().getButtons();
        handleTouches(events, deltaTime);
    }

    /**
     * Lifecycle hooks from MidiInput; this screen gives start, stop and reset empty bodies.
     */
    @Override
    public void start() {
    }

    @Override
    public void stop() {

    }

    @Override
    public void reset() {

    }

    /**
     * Piano input is ignored on this screen: noteOff and all 88 key callbacks, key21 through
     * key108, have empty bodies.
     */
    @Override
    public void noteOff() {

    }

    @Override
    public void key21() {

    }

    @Override
    public void key22() {

    }

    @Override
    public void key23() {

    }

    @Override
    public void key24() {

    }

    @Override
    public void key25() {

    }

    @Override
    public void key26() {

    }

    @Override
    public void key27() {

    }

    @Override
    public void key28() {

    }

    @Override
    public void key29() {

    }

    @Override
    public void key30() {

    }

    @Override
    public void key31() {

    }

    @Override
    public void key32() {

    }

    @Override
    public void key33() {

    }

    @Override
    public void key34() {

    }

    @Override
    public void key35() {

    }

    @Override
    public void key36() {

    }

    @Override
    public void key37() {

    }

    @Override
    public void key38() {

    }

    @Override
    public void key39() {

    }

    @Override
    public void key40() {

    }

    @Override
    public void key41() {

    }

    @Override
    public void key42() {

    }

    @Override
    public void key43() {

    }

    @Override
    public void key44() {

    }

    @Override
    public void key45() {

    }

    @Override
    public void key46() {

    }

    @Override
    public void key47() {

    }

    @Override
    public void key48() {

    }

    @Override
    public void key49() {

    }

    @Override
    public void key50() {

    }

    @Override
    public void key51() {

    }

    @Override
    public void key52() {

    }

    @Override
    public void key53() {

    }

    @Override
    public void key54() {

    }

    @Override
    public void key55() {

    }

    @Override
    public void key56() {

    }

    @Override
    public void key57() {

    }

    @Override
    public void key58() {

    }

    @Override
    public void key59() {

    }

    @Override
    public void key60() {

    }

    @Override
    public void key61() {

    }

    @Override
    public void key62() {

    }

    @Override
    public void key63() {

    }

    @Override
    public void key64() {

    }

    @Override
    public void key65() {

    }

    @Override
    public void key66() {

    }

    @Override
    public void key67() {

    }

    @Override
    public void key68() {

    }

    @Override
    public void key69() {

    }

    @Override
    public void key70() {

    }

    @Override
    public void key71() {

    }

    @Override
    public void key72() {

    }

    @Override
    public void key73() {

    }

    @Override
    public void key74() {

    }

    @Override
    public void key75() {

    }

    @Override
    public void key76() {

    }

    @Override
    public void key77() {

    }

    @Override
    public void key78() {

    }

    @Override
    public void key79() {

    }

    @Override
    public void key80() {

    }

    @Override
    public void key81() {

    }

    @Override
    public void key82() {

    }

    @Override
    public void key83() {

    }

    @Override
    public void key84() {

    }

    @Override
    public void key85() {

    }

    @Override
    public void key86() {

    }

    @Override
    public void key87() {

    }

    @Override
    public void key88() {

    }

    @Override
    public void key89() {

    }

    @Override
    public void key90() {
    }

    @Override
    public void key91() {
    }

    @Override
    public void key92() {
    }

    @Override
    public void key93() {

    }

    @Override
    public void key94() {
    }

    @Override
    public void key95() {
    }

    @Override
    public void key96() {
    }

    @Override
    public void key97() {
    }

    @Override
    public void key98() {
    }

    @Override
    public void key99() {
    }

    @Override
    public void key100() {
    }

    @Override
    public void key101() {
    }

    @Override
    public void key102() {
    }

    @Override
    public void key103() {
    }

    @Override
    public void key104() {
    }

    @Override
    public void key105() {
    }

    @Override
    public void key106() {
    }

    @Override
    public void key107() {
    }

    /**
     * Last key callback; like the others, it leaves the screen unchanged.
     */
    @Override
    public void key108() {
    }
}
