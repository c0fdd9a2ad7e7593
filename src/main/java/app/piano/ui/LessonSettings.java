package app.piano.ui;

import app.piano.core.GameScene;

/**
 * The MIDI game host's base (AndroidBandGameMidi extends it): the touch host's parts of AppContext,
 * a GameScene for the MIDI screens, and the statics those screens read.
 */
public abstract class LessonSettings extends AppContext implements GameScene {
    /** How fast the lesson songs scroll and play: 1 is the normal speed, above 1 the fast recordings. */
    public static float speedFactor = 1f;
    /** 1 while a key recording goes with its backing song: the saved notice is marked "..". */
    public static int recordingMode;
    /** Lessons 2 to 11 unlocked (lesson menu of the lesson songs: A is lesson 2, C lesson 4 ...). */
    public static boolean handPlacedA, handPlacedB, handPlacedC, handPlacedD, handPlacedE, handPlacedF,
            handPlacedG, handPlacedH, handPlacedI, handPlacedJ;
    /** Lessons 4 to 11 unlocked (the lesson menu of lessons 1-3). */
    public static boolean lesson4Ready, lesson5Ready, lesson6Ready, lesson7Ready, lesson8Ready, lesson9Ready,
            lesson10Ready, lesson11Ready;
    /** The lock icons of the lesson menu's two pages: entry N unlocked. */
    public static boolean pageOneUnlocked1, pageOneUnlocked2, pageOneUnlocked3, pageOneUnlocked4, pageOneUnlocked5,
            pageOneUnlocked6, pageOneUnlocked7, pageOneUnlocked8, pageOneUnlocked9, pageOneUnlocked10;
    public static boolean pageTwoUnlocked1, pageTwoUnlocked2, pageTwoUnlocked3, pageTwoUnlocked4, pageTwoUnlocked5,
            pageTwoUnlocked6, pageTwoUnlocked7, pageTwoUnlocked8, pageTwoUnlocked9;
    /** Screen options: the hint images, the intro, the key controls, the falling note, the feedback icons. */
    public static boolean leftHintsEnabled, rightHintsEnabled, introEnabled, showKeyControls, showFallingNote,
            showFeedbackIcons;
    /** One-shot requests of the lesson screen's play and skip buttons. */
    public static boolean playRequested, skipRequested;
}
