package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.content.Intent;

import com.belrevex.realpianoteacher.AndroidBandGame;

import app.piano.core.GameScene;
import app.piano.core.MidiInput;
import app.piano.ui.PlayerControls;

/**
 * Lessons 11 to 20, as lesson.LessonNote installs them after their images. Their stages (sheets,
 * texts, expected keys, narration and the "lesson" recording) are those of the touch world's
 * LessonScene, whose host is an Activity that is a Scene; a GameScene host cannot run it. So this
 * screen hands the lesson to the touch host with the extra that UnlockLesson sends (isLessons):
 * its loader opens LessonScene at the saved lesson, and the MIDI host closes.
 */
public class LessonScreen extends MidiInput {
    /**
     * The pass flags of the lesson sheets that FingerHintRenderer reads for lessons 11 to 19 (the
     * twins of LessonScene's countdownActive, scrolling, paused2, leftHandPassOne, leftHandPassTwo,
     * rightHandPassTwo and introSoundE).
     */
    public static boolean firstPhaseDone, fingerHintShown, bassNoteDone, leftPassOneDone, leftPassTwoDone,
            chordPlayed, rightHandPass2;

    Activity activity;
    PlayerControls listener;
    /** Set once the touch host has been asked for, so the hand-over happens once. */
    boolean handedOver;

    public LessonScreen(GameScene scene) {
        super(scene);
        activity = (Activity) scene;
        listener = (PlayerControls) scene;
        handedOver = false;
    }

    @Override
    public void update(float deltaSeconds) {
        if (handedOver) {
            return;
        }
        handedOver = true;
        if (LessonNote.progressDialog != null && LessonNote.progressDialog.isShowing()) {
            LessonNote.progressDialog.cancel();
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                activity.startActivity(new Intent(activity, AndroidBandGame.class).putExtra("isLessons", ""));
                listener.exitLesson();
            }
        });
    }

    @Override
    public void draw(float elapsedSeconds) {
        scene.getGraphics().fillRect(0, 0, 800, 480, 0xff000000);
    }

    @Override
    public void start() {
    }

    @Override
    public void stop() {
    }

    @Override
    public void reset() {
    }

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

    @Override
    public void key108() {
    }
}
