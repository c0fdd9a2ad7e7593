package app.piano.ui;

import app.piano.core.GameScene;

import com.belrevex.realpianoteacher.BillingManager;
import com.belrevex.realpianoteacher.Preferences;
import com.belrevex.realpianoteacher.PrefsStore;

/**
 * The MIDI game host's base (AndroidBandGameMidi extends it): the touch host's parts of AppContext,
 * a GameScene for the MIDI screens, and the statics those screens read.
 */
public abstract class LessonSettings extends AppContext implements GameScene {
    /** How fast the lesson sheets scroll: 1 is the normal speed. */
    public static float speedFactor = 1f;
    /** Lesson N is unlocked (bought in UnlockLesson, or pro): its first step and its menu entry open. */
    public static boolean lesson5Unlocked, lesson6Unlocked, lesson7Unlocked, lesson8Unlocked, lesson9Unlocked,
            lesson10Unlocked, lesson11Unlocked, lesson12Unlocked, lesson13Unlocked, lesson14Unlocked,
            lesson15Unlocked, lesson16Unlocked, lesson17Unlocked, lesson18Unlocked, lesson19Unlocked,
            lesson20Unlocked;
    /** Screen options: the check and cross icons of an answer, the small markers over the keyboard. */
    public static boolean showFeedbackIcons, showMarkers;

    /** The unlocks are read again each time the host comes back, e.g. from the store. */
    @Override
    protected void onResume() {
        super.onResume();
        PrefsStore store = new PrefsStore(this, "besiPreferences", Preferences.getStoreKey(this), true);
        lesson5Unlocked = isUnlocked(store, 5);
        lesson6Unlocked = isUnlocked(store, 6);
        lesson7Unlocked = isUnlocked(store, 7);
        lesson8Unlocked = isUnlocked(store, 8);
        lesson9Unlocked = isUnlocked(store, 9);
        lesson10Unlocked = isUnlocked(store, 10);
        lesson11Unlocked = isUnlocked(store, 11);
        lesson12Unlocked = isUnlocked(store, 12);
        lesson13Unlocked = isUnlocked(store, 13);
        lesson14Unlocked = isUnlocked(store, 14);
        lesson15Unlocked = isUnlocked(store, 15);
        lesson16Unlocked = isUnlocked(store, 16);
        lesson17Unlocked = isUnlocked(store, 17);
        lesson18Unlocked = isUnlocked(store, 18);
        lesson19Unlocked = isUnlocked(store, 19);
        lesson20Unlocked = isUnlocked(store, 20);
    }

    /** The key that UnlockLesson writes when a lesson is bought, or the pro purchase. */
    private static boolean isUnlocked(PrefsStore store, int lesson) {
        return store.getBoolean("sua" + lesson) || BillingManager.proUnlocked;
    }
}
