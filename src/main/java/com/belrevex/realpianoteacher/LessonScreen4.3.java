package com.belrevex.realpianoteacher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import app.piano.core.Layout;
import app.piano.core.Sized;
import app.piano.core.Updatable;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;
import java.util.List;
import java.util.Locale;

public class LessonScreen4 extends Updatable {

    private float tempo = 210F;

    public static int mode;

    PlayerControls renderer;

    private boolean gameOver;
    private boolean animating;
    private float messageSize = 30.0F;

    public static boolean gameFinished;


    StringBuilder keyBuffer;
    public static boolean adShown;

    public static boolean showHints;


    Activity activity;

    RecordingDatabase helper;

    private boolean pressed;
    private boolean animate;

    static long lastKeyTime;
    public static long startTimeNanos;

    public static boolean bonusVisible;
    public static boolean bonusRunning;

    /** Duration in seconds for which bonus slot stays visible. */
    private static final int BONUS_DURATION_SEC = 3;

    /** Current score (misses). */
    private int currentScore;
    /** Raw score; the shared score is this minus currentScore. */
    private int bestScore;
    /** Maximum score, shown in the share text. */
    private int maxScore = 149;

    private String songTitle = "";
    private boolean holdingKey;
    private boolean drawing;

    private int resultOffset;
    private int bounceOffset;
    private int noteIndex;
    private boolean chordDrill;
    private boolean hasCarryOver;
    private boolean countingDown;
    private boolean fading;
    private boolean allOfMe;
    private boolean careless;

    private boolean resultSoundPlayed;
    private boolean fourthSong;
    private boolean pressed2;
    private Sized currentKeyRange;
    private Sized accentColor;
    private int targetHeight;
    private int nextDelay;
    private String message = "";


    boolean cursorStep1, cursorStep2, cursorStep3,
            cursorStep4, cursorStep5,cursorStep6;

    private int noteOffset;

    boolean hintsEnabled;

    private boolean santaClaus;

    private Sized bonusSprite;

    private int cursorOffset;

    private int counter;

    private void updateBonus() {
        // A countdown cancels a running bonus at once.
        if (countingDown) {
            // Stop the bonus while counting down
            bonusRunning = false;
            bonusVisible = false;
            return;
        }
        if (bonusRunning) {
            // Zero means the timer has not started. A bonus tap resets it, so the clock starts on
            // the next update.
            if (startTimeNanos == 0L) {
                startTimeNanos = System.nanoTime();
            }
            // Converts nanoseconds to seconds, for example 2_400_000_000 ns gives 2.4 and frame 2.
            // During second 0 the sprite stays as it was.
            float timerSeconds = (System.nanoTime() - startTimeNanos) / 1_000_000_000F;
            int sec = (int) timerSeconds;
            if (sec == 1) {
                bonusSprite = SlotHolder.bonusFrame1;
            } else if (sec == 2) {
                bonusSprite = SlotHolder.bonusFrame2;
            }
            if (timerSeconds >= BONUS_DURATION_SEC) {
                bonusRunning = false;
                bonusVisible = false;
                bonusSprite = SlotHolder.bonusFrameIdle;
            }
        }
    }

    private void shareScore() {
        Activity act = activity;
        act.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent("android.intent.action.SEND");
                intent.setType("text/plain");
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(intent, 0)) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        intent.putExtra("android.intent.extra.TEXT",
                                "http://play.google.com/store/apps/details?id=YOUR_APP_ID");
                    } else {
                        // The shared score is bestScore minus currentScore, floored at 0. For
                        // example, 140 - 12 gives 128, and 10 - 12 gives 0.
                        intent.putExtra("android.intent.extra.TEXT",
                                "I just played " + songTitle + " and scored "
                                        + (bestScore - currentScore < 0 ? 0 : bestScore - currentScore) + " out of "
                                        + maxScore + ". Play now in \"Real Piano Teacher\" for free "
                                        + "http://play.google.com/store/apps/details?id=YOUR_APP_ID");
                    }
                }
                activity.startActivity(Intent.createChooser(intent, "Share via"));
            }
        });
    }


    private void animateScroll(float delta) {
        // A pending back move takes priority over gameOver. noteOffset climbs toward -600 at 700
        // units per second, truncated to int. For example, -700 with delta 0.016 becomes -688.
        // Once it arrives, the offset snaps and the view moves one page back. On pageImage1 only
        // the flag is cleared.
        if (pressed) {
            if (noteOffset < -600) {
                noteOffset = (int) (noteOffset + 700f * delta);
                return;
            }
            noteOffset = -600;
            pressed = false;
            if (currentKeyRange == SlotHolder.pageImage2) {
                currentKeyRange = SlotHolder.pageImage1;
                enterIntro();
            } else if (currentKeyRange == SlotHolder.pageImage3) {
                currentKeyRange = SlotHolder.pageImage2;
                enterMenu();
            } else if (currentKeyRange == SlotHolder.pageImage4) {
                currentKeyRange = SlotHolder.pageImage3;
                enterPractice();
            } else if (currentKeyRange == SlotHolder.pageImage5) {
                currentKeyRange = SlotHolder.pageImage4;
                enterStep4();
            } else if (currentKeyRange == SlotHolder.pageImage6) {
                currentKeyRange = SlotHolder.pageImage5;
                enterPlayMode();
            }
            return;
        }
        // The forward move drops noteOffset toward -300 at 900 units per second, then moves one
        // page forward. On pageImage6 only the flag is cleared.
        if (gameOver) {
            if (noteOffset > -300) {
                noteOffset = (int) (noteOffset - 900f * delta);
                return;
            }
            noteOffset = -300;
            gameOver = false;
            if (currentKeyRange == SlotHolder.pageImage5) {
                currentKeyRange = SlotHolder.pageImage6;
                enterPracticeMode();
            } else if (currentKeyRange == SlotHolder.pageImage4) {
                currentKeyRange = SlotHolder.pageImage5;
                enterPlayMode();
            } else if (currentKeyRange == SlotHolder.pageImage3) {
                currentKeyRange = SlotHolder.pageImage4;
                enterStep4();
            } else if (currentKeyRange == SlotHolder.pageImage2) {
                currentKeyRange = SlotHolder.pageImage3;
                enterPractice();
            } else if (currentKeyRange == SlotHolder.pageImage1) {
                currentKeyRange = SlotHolder.pageImage2;
                enterMenu();
            }
        }
    }

    /**
     * Saves the pressed keys as a game recording and clears the key buffer.
     */
    private void submitGame() {
        // These flags are cleared before the empty check, so handleTouches does not call this
        // again every frame while the buffer is blank.
        gameFinished = false;
        showHints = false;
        String keys = keyBuffer.toString();
        lastKeyTime = 0L;
        // A buffer of only whitespace counts as empty. It is left uncleared and nothing is stored.
        if (keys.trim().equals("")) {
            renderer.showMessage(AppContext.context.getString(R.string.no_key_pressed), 1);
            return;
        }
        // One timestamp feeds the title, the record and the session, so all three match.
        String ts = currentTimestamp();
        String title = AppContext.correctCount + " "
                + AppContext.context.getString(R.string.game)
                + " " + ts;
        helper.openDatabase();
        helper.insertRecord(title, keys, ts, "game",
                AppContext.context.getString(R.string.acoustic_virtual), null, "0", "0", "");
        helper.closeDatabase();
        renderer.saveSession(title, ts, keys);
        // keys already holds the text, so clearing the buffer here does not affect the call below.
        keyBuffer.setLength(0);
        renderer.saveRecordingDetails(title, keys,
                AppContext.context.getString(R.string.acoustic_virtual), "game", null, 0L, 0L, 0F);
    }


    private void enterIntro() {
        // Exactly one cursor step is true after each enter method.
        cursorStep1 = true;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = false;
    }

    private void updateResult(float delta) {
        if (!holdingKey) {
            return;
        }
        if (mode == 1) {
            bounceOffset = 1;
            message = "";
            return;
        }
        if (mode == 2) {
            hasCarryOver = false;
            resultOffset = 230;
            // More than 10 misses always selects the high image, whatever bestScore is. Otherwise
            // the threshold uses integer division, so bestScore 15 compares against 7.
            if (currentScore > 10) {
                accentColor = SlotHolder.resultImageHigh;
                resultOffset = 126;
            } else if (currentScore >= bestScore / 2) {
                accentColor = SlotHolder.resultImageMid;
            } else {
                accentColor = SlotHolder.resultImageLow;
            }
            // The result sound plays only once
            if (!(resultSoundPlayed || adShown)) {
                if (accentColor == SlotHolder.resultImageMid
                        || accentColor == SlotHolder.resultImageLow) {
                    SlotHolder.resultSound.play(1F);
                } else {
                    SlotHolder.resultHighSound.play(1F);
                }
                resultSoundPlayed = true;
            }
            // The step is 1.5 * nextDelay per second, truncated. For example, nextDelay 60 at
            // delta 0.016 adds 1. Any overshoot is pinned to 90 on the next call.
            if (bounceOffset < 90) {
                bounceOffset = (int) (bounceOffset + (1.5F * nextDelay) * delta);
            } else {
                bounceOffset = 90;
            }
            message = "";
            messageSize = 35F;
            targetHeight = 90;
        }
    }

    private void enterMenu() {
        cursorStep1 = false;
        cursorStep2 = true;
        cursorStep3 = false;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = false;
    }

    /** Tempo changes at fixed note indices of the selected song. */
    private void updateHandX() {
        if (allOfMe) {
            // Inclusive note-index ranges set the tempo. 20–23, 45–48, 76–80 and 123–126 give 195;
            // 34–37 and 115–120 give 270; 100–104 gives 210; 148 and above gives 235. Any other
            // index keeps the tempo already set.
            if ((noteIndex < 20 || noteIndex > 23) && ((noteIndex < 45 || noteIndex > 48) && ((noteIndex < 76 || noteIndex > 80) && (noteIndex < 123 || noteIndex > 126)))) {
                if ((noteIndex < 34 || noteIndex > 37) && (noteIndex < 115 || noteIndex > 120)) {
                    if (noteIndex < 100 || noteIndex > 104) {
                        if (noteIndex >= 148) {
                            tempo = 235F;
                            return;
                        }
                        return;
                    }
                    tempo = 210F;
                    return;
                }
                tempo = 270F;
                return;
            }
            tempo = 195F;
            return;
        } else if (careless) {
            // 62–65 and 90–95 give 170; 76–80 and 97–100 give 220; 165–168 gives 270; 170 and
            // above gives 220. Any other index keeps the current tempo.
            if ((noteIndex < 62 || noteIndex > 65) && (noteIndex < 90 || noteIndex > 95)) {
                if ((noteIndex < 76 || noteIndex > 80) && (noteIndex < 97 || noteIndex > 100)) {
                    if (noteIndex < 165 || noteIndex > 168) {
                        if (noteIndex >= 170) {
                            tempo = 220F;
                            return;
                        }
                        return;
                    }
                    tempo = 270F;
                    return;
                }
                tempo = 220F;
                return;
            }
            tempo = 170F;
            return;
        } else if (santaClaus) {
            // Up to 27 gives 195, 28–56 gives 230, 57–76 gives 200. Above 76 the tempo is left as
            // it was.
            if (noteIndex <= 27) {
                tempo = 195F;
                return;
            } else if (noteIndex <= 56) {
                tempo = 230F;
                return;
            } else if (noteIndex > 76) {
                return;
            } else {
                tempo = 200F;
                return;
            }
        } else if (fourthSong) {
            if (noteIndex >= 28) {
                tempo = 230F;
                return;
            }
            return;
        } else {
            return;
        }
    }

    private void enterPractice() {
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = true;
        cursorStep4 = false;
        cursorStep5 = false;
        cursorStep6 = false;
    }

    /** Handle UI taps. */
    private void handleTouches(List<Layout.Bounds> touches, float delta) {
        Layout.Bounds b = null;
        int count = touches.size();
        for (int i = 0; i < count; i++) {
            try {
                b = touches.get(i);
            } catch (Exception e) {}
            // Only bounds with left equal to 0 are handled. top and right are tested as the tap
            // position in three bands 100 high.
            if (b.left != 0) continue;
            if (b.top >= 180 && b.top <= 280 && b.right >= 200 && b.right <= 635) {
                bonusRunning = true;
                startTimeNanos = 0;
            } else if (b.top >= 300 && b.top <= 400 && b.right >= 200 && b.right <= 635) {
                mode = 2;
                resetGameState();
                bonusVisible = false;
            } else if (b.top >= 410 && b.top <= 510 && b.right >= 200 && b.right <= 635) {
                renderer.clearKeys();
            }
        }
        if (showHints) {
            submitGame();
        }
        // Runs after the taps so a bonus start or stop shows in the same frame.
        updateBonus();
    }

    private void enterStep4() {
        cursorStep1 = false;
        cursorStep2 = false;
        cursorStep3 = false;
        cursorStep4 = true;
        cursorStep5 = false;
        cursorStep6 = false;
    }
}
