package com.belrevex.realpianoteacher.lesson;

import com.belrevex.realpianoteacher.LessonScene;
import com.belrevex.realpianoteacher.LoadingScreen;

import app.piano.core.GameScene;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Scene;
import app.piano.core.Updatable;

import java.util.ArrayList;
import java.util.List;

/**
 * Lessons 11 to 20 on a MIDI keyboard. Their stages (sheets, texts, expected keys, narration, the
 * "lesson" recording, progress) are those of the touch world's LessonScene, so the MIDI host, which
 * is also a Scene, runs it here: lesson.LessonNote installs this screen after its images, and the
 * touch loader (LoadingScreen) opens LessonScene at the picked or saved lesson. Each note of the
 * keyboard reaches the lesson as a touch on the key of its name on the lesson's keyboard, so the
 * lesson's own key handlers take it (its octave buttons choose the octave that sounds), and a
 * note-off as a release. The screen is the host's Layout while it runs: the view's touches and
 * the keyboard's notes.
 */
public class LessonScreen extends MidiInput implements Layout {
    /**
     * The pass flags of the lesson sheets that FingerHintRenderer reads for lessons 11 to 19 (the
     * twins of LessonScene's countdownActive, scrolling, paused2, leftHandPassOne, leftHandPassTwo,
     * rightHandPassTwo and introSoundE).
     */
    public static boolean firstPhaseDone, fingerHintShown, bassNoteDone, leftPassOneDone, leftPassTwoDone,
            chordPlayed, rightHandPass2;

    /** Where each note name (C, C#, D ... B) is on the touch lessons' keyboard: x, y in frame coordinates. */
    private static final int[][] KEYS = {{20, 450}, {76, 250}, {120, 450}, {169, 250}, {216, 450}, {263, 450},
            {312, 250}, {356, 450}, {402, 250}, {447, 450}, {493, 250}, {538, 450}};

    /** LessonScene's Next button. */
    private static final int NEXT_X = 628, NEXT_Y = 144;
    /** D# presses toward the next step. */
    private int advancePresses;

    /** The touch-world screen that runs: the loader, then the lesson. */
    public final Updatable lesson;
    /** The view's touches. */
    private final Layout touches;
    /** The keyboard's notes since the last frame, as touches. */
    private final List<Bounds> keys = new ArrayList<>();
    private final List<Bounds> frame = new ArrayList<>();

    /** Lessons 11 to 20: the touch loader opens the lesson. */
    public LessonScreen(GameScene scene) {
        this(scene, new LoadingScreen((Scene) scene));
    }

    /** A touch-world screen that the host was handed (Scene.setTimer). */
    public LessonScreen(GameScene scene, Updatable lesson) {
        super(scene);
        this.lesson = lesson;
        Layout layout = scene.getLayout();
        touches = layout instanceof LessonScreen ? ((LessonScreen) layout).touches : layout;
    }

    @Override
    public synchronized List<Bounds> getButtons() {
        frame.clear();
        frame.addAll(touches.getButtons());
        frame.addAll(keys);
        keys.clear();
        return frame;
    }

    /**
     * The note as a finger on its key of the lesson's keyboard. As on the other MIDI lesson
     * screens, every second D# also moves the lesson on a step (its Next button).
     */
    private synchronized void press(int note) {
        touch(KEYS[note % 12][0], KEYS[note % 12][1]);
        if (note % 12 == 3 && ++advancePresses >= 2) {
            advancePresses = 0;
            touch(NEXT_X, NEXT_Y);
        }
    }

    private void touch(int x, int y) {
        Bounds b = new Bounds();
        b.left = 0;
        b.top = x;
        b.right = y;
        keys.add(b);
    }

    /** A key let go: the lesson's keys are released. */
    @Override
    public synchronized void noteOff() {
        Bounds b = new Bounds();
        b.left = 1;
        keys.add(b);
    }

    /** The record button's choice, as LessonScene keeps it: the sound, or the keys as a "lesson" recording. */
    @Override
    public void onRecordingStarted(boolean audio) {
        if (audio) {
            LessonScene.pauseRequested = true;
        } else {
            LessonScene.practiceModeB = true;
        }
    }

    @Override
    public void update(float deltaSeconds) {
        lesson.update(deltaSeconds);
    }

    @Override
    public void draw(float elapsedSeconds) {
        lesson.draw(elapsedSeconds);
    }

    @Override
    public void start() {
        lesson.start();
    }

    @Override
    public void stop() {
        lesson.stop();
    }

    @Override
    public void reset() {
        lesson.reset();
    }

    @Override
    public void key21() {
        press(21);
    }

    @Override
    public void key22() {
        press(22);
    }

    @Override
    public void key23() {
        press(23);
    }

    @Override
    public void key24() {
        press(24);
    }

    @Override
    public void key25() {
        press(25);
    }

    @Override
    public void key26() {
        press(26);
    }

    @Override
    public void key27() {
        press(27);
    }

    @Override
    public void key28() {
        press(28);
    }

    @Override
    public void key29() {
        press(29);
    }

    @Override
    public void key30() {
        press(30);
    }

    @Override
    public void key31() {
        press(31);
    }

    @Override
    public void key32() {
        press(32);
    }

    @Override
    public void key33() {
        press(33);
    }

    @Override
    public void key34() {
        press(34);
    }

    @Override
    public void key35() {
        press(35);
    }

    @Override
    public void key36() {
        press(36);
    }

    @Override
    public void key37() {
        press(37);
    }

    @Override
    public void key38() {
        press(38);
    }

    @Override
    public void key39() {
        press(39);
    }

    @Override
    public void key40() {
        press(40);
    }

    @Override
    public void key41() {
        press(41);
    }

    @Override
    public void key42() {
        press(42);
    }

    @Override
    public void key43() {
        press(43);
    }

    @Override
    public void key44() {
        press(44);
    }

    @Override
    public void key45() {
        press(45);
    }

    @Override
    public void key46() {
        press(46);
    }

    @Override
    public void key47() {
        press(47);
    }

    @Override
    public void key48() {
        press(48);
    }

    @Override
    public void key49() {
        press(49);
    }

    @Override
    public void key50() {
        press(50);
    }

    @Override
    public void key51() {
        press(51);
    }

    @Override
    public void key52() {
        press(52);
    }

    @Override
    public void key53() {
        press(53);
    }

    @Override
    public void key54() {
        press(54);
    }

    @Override
    public void key55() {
        press(55);
    }

    @Override
    public void key56() {
        press(56);
    }

    @Override
    public void key57() {
        press(57);
    }

    @Override
    public void key58() {
        press(58);
    }

    @Override
    public void key59() {
        press(59);
    }

    @Override
    public void key60() {
        press(60);
    }

    @Override
    public void key61() {
        press(61);
    }

    @Override
    public void key62() {
        press(62);
    }

    @Override
    public void key63() {
        press(63);
    }

    @Override
    public void key64() {
        press(64);
    }

    @Override
    public void key65() {
        press(65);
    }

    @Override
    public void key66() {
        press(66);
    }

    @Override
    public void key67() {
        press(67);
    }

    @Override
    public void key68() {
        press(68);
    }

    @Override
    public void key69() {
        press(69);
    }

    @Override
    public void key70() {
        press(70);
    }

    @Override
    public void key71() {
        press(71);
    }

    @Override
    public void key72() {
        press(72);
    }

    @Override
    public void key73() {
        press(73);
    }

    @Override
    public void key74() {
        press(74);
    }

    @Override
    public void key75() {
        press(75);
    }

    @Override
    public void key76() {
        press(76);
    }

    @Override
    public void key77() {
        press(77);
    }

    @Override
    public void key78() {
        press(78);
    }

    @Override
    public void key79() {
        press(79);
    }

    @Override
    public void key80() {
        press(80);
    }

    @Override
    public void key81() {
        press(81);
    }

    @Override
    public void key82() {
        press(82);
    }

    @Override
    public void key83() {
        press(83);
    }

    @Override
    public void key84() {
        press(84);
    }

    @Override
    public void key85() {
        press(85);
    }

    @Override
    public void key86() {
        press(86);
    }

    @Override
    public void key87() {
        press(87);
    }

    @Override
    public void key88() {
        press(88);
    }

    @Override
    public void key89() {
        press(89);
    }

    @Override
    public void key90() {
        press(90);
    }

    @Override
    public void key91() {
        press(91);
    }

    @Override
    public void key92() {
        press(92);
    }

    @Override
    public void key93() {
        press(93);
    }

    @Override
    public void key94() {
        press(94);
    }

    @Override
    public void key95() {
        press(95);
    }

    @Override
    public void key96() {
        press(96);
    }

    @Override
    public void key97() {
        press(97);
    }

    @Override
    public void key98() {
        press(98);
    }

    @Override
    public void key99() {
        press(99);
    }

    @Override
    public void key100() {
        press(100);
    }

    @Override
    public void key101() {
        press(101);
    }

    @Override
    public void key102() {
        press(102);
    }

    @Override
    public void key103() {
        press(103);
    }

    @Override
    public void key104() {
        press(104);
    }

    @Override
    public void key105() {
        press(105);
    }

    @Override
    public void key106() {
        press(106);
    }

    @Override
    public void key107() {
        press(107);
    }

    @Override
    public void key108() {
        press(108);
    }
}
