/*
 * Progress screen driven by its hosting scene: the constructor reads the player's level and totals
 * through the scene's PlayerControls and fixes target values once. update then runs handleTouches,
 * which both reacts to the back and games button regions and moves the displayed bar widths and
 * counters a fixed step toward those targets. draw paints the current values, so the bars and
 * numbers fill up over the first frames. The scene passed in must be both a PlayerControls and an
 * Activity, or the constructor's casts throw ClassCastException.
 */
package com.belrevex.realpianoteacher;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;

import com.belrevex.realpianoteacher.activities.GMSActivity;
import com.belrevex.realpianoteacher.activities.LearnMenuActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.Scene;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.BitmapSprite;
import app.piano.ui.PlayerControls;

import java.util.List;
import java.util.Random;

public class ProgressScreen extends Updatable {

    Sized titleFont;
    Sized numberFont;
    Sized labelFont;
    /**
     * Static, so shared by every instance; set true when a screen is built and false when the back
     * region is pressed.
     */
    public static boolean active;
    Sized background;
    String levelLabel;
    String percentText;
    String message;
    String title;
    int lessonsBarProgress;
    int songsBarProgress;
    int extraBarProgress;
    /**
     * Target fill width in pixels for the bar at y 118: 55 to 200 for levels 1 to 12, 50 for any
     * other level; the grey track is 460 wide, so the fill stops short of its end.
     */
    int goal;
    /**
     * Target fill width for the bar at y 188, 20 pixels less than goal.
     */
    int goalMinusTwenty;
    int lessonsDone;
    int achievements;
    /**
     * Target fill width for the bar at y 258, five pixels per completed song.
     */
    int songsMax;
    /**
     * stars and points are the animated counters shown on screen; starsGoal and pointsGoal hold
     * the real totals they climb to.
     */
    int stars;
    int starsGoal;
    int points;
    int pointsGoal;

    Activity activity;

    PlayerControls controls;


    public ProgressScreen(Scene scene) {
        super(scene);
        controls = (PlayerControls) scene;

        activity = (Activity) scene;
        activity.getResources();

        active = true;
        lessonsBarProgress = songsBarProgress = extraBarProgress = 0;

        // lessonsDone and controls must be set before loadStats, which derives every target from
        // them.
        lessonsDone = controls.getLevel();
        loadStats();
        titleFont = SlotHolder.titleImage;
        labelFont = numberFont = SlotHolder.labelImage;
        new Random();
        // The title is the star total as formatted by MainMenuActivity.formatScore, fixed at
        // construction.
        title = MainMenuActivity.formatScore(controls.getStars());
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(),
                R.drawable.blue_old);
        Graphics.BitmapConfig config = Graphics.BitmapConfig.ARGB4444;
        background = new BitmapSprite(bitmap, config);
    }


    /**
     * Maps the level (1 to 12) to a base goal and a displayed percentage, then adds 50: for level
     * 4, goal = 30 + 50 = 80, goalMinusTwenty = 60 and percentText = "9%". Any other level leaves
     * per at 1 and goal at its field value, 0 on the first call, giving 50 and 30.
     */
    private void loadStats() {
        int lessons = lessonsDone;
        int per = 1;

        if (lessons == 1) {
            goal = 5;
            per = 1;
        } else if (lessons == 2) {
            goal = 10;
            per = 5;
        } else if (lessons == 3) {
            goal = 20;
            per = 7;
        } else if (lessons == 4) {
            goal = 30;
            per = 9;
        } else if (lessons == 5) {
            goal = 40;
            per = 10;
        } else if (lessons == 6) {
            goal = 50;
            per = 12;
        } else if (lessons == 7) {
            goal = 70;
            per = 14;
        } else if (lessons == 8) {
            goal = 90;
            per = 15;
        } else if (lessons == 9) {
            goal = 110;
            per = 17;
        } else if (lessons == 10) {
            goal = 130;
            per = 20;
        } else if (lessons == 11) {
            goal = 140;
            per = 22;
        } else if (lessons == 12) {
            goal = 150;
            per = 25;
        }

        goal = goal + 50;

        goalMinusTwenty = goal - 20;
        if (goalMinusTwenty < 0) {
            goalMinusTwenty = 0;
        }

        // Set labels
        if (lessons < 10) {
            // Levels below 10, including 0 and negative values, get the beginner label.
            levelLabel = AppContext.context.getString(R.string.beginner);
        } else {
            levelLabel = AppContext.context.getString(R.string.intermediate);
        }
        percentText = per + "%";

        // The welcome text needs level 1 together with a play count of exactly 1; otherwise levels
        // under 5 get the keep-playing text.
        if (lessonsDone == 1 && controls.getPlayCount() == 1) {
            message = AppContext.context.getString(R.string.welcome_progess);
        } else if (lessonsDone < 5) {
            message = AppContext.context.getString(R.string.keep_playing);
        } else {
            message = AppContext.context.getString(R.string.great_job_keep);
        }

        starsGoal = controls.getStars();
        pointsGoal = controls.getScore();

        // Each completed song adds five pixels to the third bar, so all 17 done gives songsMax =
        // 85. achievements is only incremented here, so the count is right only because loadStats
        // runs once per instance.
        int value = 5;
        if (controls.isSong1Completed()) achievements++;
        if (controls.isSong2Completed()) achievements++;
        if (controls.isSong3Completed()) achievements++;
        if (controls.isSong4Completed()) achievements++;
        if (controls.isSong5Completed()) achievements++;
        if (controls.isSong6Completed()) achievements++;
        if (controls.isSong7Completed()) achievements++;
        if (controls.isSong8Completed()) achievements++;
        if (controls.isSong9Completed()) achievements++;
        if (controls.isSong10Completed()) achievements++;
        if (controls.isSong11Completed()) achievements++;
        if (controls.isSong12Completed()) achievements++;
        if (controls.isSong13Completed()) achievements++;
        if (controls.isSong14Completed()) achievements++;
        if (controls.isSong15Completed()) achievements++;
        if (controls.isSong16Completed()) achievements++;
        if (controls.isSong17Completed()) achievements++;
        songsMax = achievements * value;

    }

    /**
     * Runs once per update: every button bounds in the list is tested against two fixed regions
     * identified by their coordinates, then each animated value is stepped toward its target.
     */
    private void handleTouches(List<Layout.Bounds> buttons, float delta) {

        final int len = buttons.size();


        Layout.Bounds bound = null;
        for (int i = 0; i < len; i++) {
            try {
                bound = buttons.get(i);
            } catch (Exception e) {
            }

            // Back button region
            if (bound.left == 0 && (bound.top >= 0 && bound.top <= 110) && (bound.right >= 420 && bound.right <= 480)) {
                // Back region (left 0, top 0–110, right 420–480): clears the flag, opens the learn
                // menu and finishes this activity; the loop still goes on testing the remaining
                // bounds in the same call.
                active = false;
                activity.startActivity(new Intent(activity, LearnMenuActivity.class));
                activity.finish();
            }
            // Games button region
            if (bound.left == 0 && (bound.top >= 540 && bound.top <= 801) && (bound.right >= 36 && bound.right <= 118)) {
                // Returning when isGmsUnavailable holds also skips the bar and counter steps below
                // for this call.
                if (MainMenuActivity.isGmsUnavailable(activity)) return;

                // Posted through runOnUiThread so the activity switch happens on the UI thread
                // whichever thread calls update.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    @SuppressLint("NewApi")
                    public void run() {
                        activity.startActivity(new Intent(activity, GMSActivity.class));
                        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                        activity.finish();
                    }
                });
            }
        }
        // Steps overshoot and are pulled back on the next call: with goal 80 the width runs 0, 3,
        // …, 78, 81, then is set to 80. Each value moves a fixed amount per call, so the fill
        // speed follows the frame rate.
        if (lessonsBarProgress < goal) {
            lessonsBarProgress = lessonsBarProgress + 3;
        } else {
            lessonsBarProgress = goal;
        }

        if (songsBarProgress < goalMinusTwenty) {
            songsBarProgress = songsBarProgress + 2;
        } else {
            songsBarProgress = goalMinusTwenty;
        }
        if (extraBarProgress < songsMax) {
            extraBarProgress = extraBarProgress + 1;
        } else {
            extraBarProgress = songsMax;
        }

        // Counters climb 20 stars or 10 points per call and snap to the real total once they reach
        // or pass it; a target of 0 or less is shown at once.
        if (stars < starsGoal) {
            stars = stars + 20;
        } else {
            stars = starsGoal;
        }

        if (points < pointsGoal) {
            points = points + 10;
        } else {
            points = pointsGoal;
        }
    }

    @Override
    public void stop() {

    }

    @Override
    public void start() {

    }

    @Override
    public void draw(float delta) {

        // Everything is drawn in fixed frame coordinates; the background is stretched from its own
        // size to FRAME_WIDTH × FRAME_HEIGHT.
        Graphics g = host.getGraphics();

        //Background
        g.drawScaledImage(background, 0, 0, 0, 0, background.getWidth(), background.getHeight(), AppContext.FRAME_WIDTH, AppContext.FRAME_HEIGHT);

        //Labels
        g.drawString(levelLabel, 4, 143, 29f, Color.WHITE);
        g.drawString(percentText, 715,143, 31f, Color.parseColor("#d98501"));

        // Each bar is a 460-pixel grey track, with a yellow fill of the current animated width
        // drawn over it at the same origin.
        g.fillRect(230,118,460,40,Color.parseColor("#dddfe8"));
        g.fillRect(230,118,lessonsBarProgress,40,Color.parseColor("#fbbd0a"));
        g.drawString(AppContext.context.getString(R.string.lessons_completed), 3, 213, 22f, Color.WHITE);


        g.fillRect(230,188,460,40, Color.parseColor("#dddfe8"));
        g.fillRect(230,188,songsBarProgress,40, Color.parseColor("#fbbd0a"));
        // Completed lessons are shown as the level minus one, so level 1 shows 0/50.
        g.drawString((lessonsDone - 1) + "/50", 710, 213, 31f, Color.parseColor("#d98501"));

        g.drawString(AppContext.context.getString(R.string.songs_completed), 4, 283, 23f, Color.WHITE);
        g.fillRect(230,258,460,40,Color.parseColor("#dddfe8"));
        g.fillRect(230,258 ,extraBarProgress,40,Color.parseColor("#fbbd0a"));
        // Shows the raw count of completed songs, not the bar width.
        g.drawString("" + achievements + "/250", 697, 283, 29f,Color.parseColor("#d98501"));
        g.drawString(AppContext.starsLabel, 4,353, 24f, Color.WHITE);

        // The 120×95 star image is scaled to 94×75 here and to 63×50 beside the title.
        g.drawScaledImage(SlotHolder.starIcon,210,318,0,0,120,95,94,75);
        g.drawString("" + stars, 330,353, 27f,Color.parseColor("#d98501"));

        g.drawString(AppContext.pointsLabel, 470,353, 24f, Color.WHITE);

        g.drawScaledImage(SlotHolder.pointIcon,625,318,0,0,120,95,94,75);
        g.drawString("" + points, 715,353, 27f,Color.parseColor("#d98501"));

        //Message

        g.drawLabel(message,240,453,23f,Color.parseColor("#fbbd0a"));

        g.drawImage(SlotHolder.gmsButton, 540, 36);
        //title
        g.drawString(title, 660, 90, 29f, Color.WHITE);

        g.drawScaledImage(SlotHolder.starIcon,600,55,0,0,120,95,63,50);

        g.drawImage(SlotHolder.backButton, 7,420);
    }


    @Override
    public void reset() {

    }

    @Override
    public void update(float delta) {


        // Runs every frame: the loading dialog is dismissed on this screen's first update if it is
        // still showing.
        if (LoadingScreen.progressDialog != null &&
                LoadingScreen.progressDialog.isShowing()) {
            LoadingScreen.progressDialog.cancel();
        }


        // Button bounds are read from the host layout each frame; handleTouches uses them and also
        // advances the animation.
        List<Layout.Bounds> buttons = host.getLayout().getButtons();
        handleTouches(buttons, delta);

    }


}
