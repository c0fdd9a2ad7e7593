/*
 * Loads the images and sounds that the lesson, song, progress and freestyle screens draw, then
 * hands control to one of those screens by installing it as the scene's input. The constructor
 * records the scene as both the Activity and the PlayerControls host. update() then fetches the
 * Graphics, loads the common images into SlotHolder's static fields, and uses the launching
 * Intent's extras to pick a route. Each route calls static loaders that share g, activity, host
 * and progressDialog, so update() must have run before them. Most images are loaded only while
 * their SlotHolder field is still null, and the load*Slots helpers copy them under the names each
 * screen reads. Every MIDI key callback leads to an empty handler.
 */
package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Graphics.BitmapConfig;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.core.SoundHandle;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

/**
 * Extends MidiInput only so that it can be set as the scene's input. Its work happens in update(),
 * which on most routes ends by installing another input. It draws nothing and ignores every key,
 * so while it is the input, playing the keyboard has no effect.
 */
public class LessonNote extends MidiInput {

    /**
     * Refreshed from scene.getGraphics() at the start of every update(), so it follows whatever
     * Graphics the scene hands out at that moment. The static loaders and the image() helper all
     * call g.loadImage through this one static reference, so they load through the Graphics of the
     * most recent update().
     */
    static Graphics g;
    /**
     * True only for the LessonNote built while the isFirstTime preference was still true, or
     * absent, since the default passed to getBoolean is true. update() reads it twice: it skips
     * showing the loading dialog and skips the matching dismissal, so the first launch never shows
     * that dialog.
     */
    boolean isFirstRun = false;
    /**
     * The scene seen as an Activity. The constructor sets it and several loaders set it again from
     * their own argument. It is used for runOnUiThread, the default shared preferences, string
     * resources and the isJapanese check. Being static, it is shared by every LessonNote and every
     * static call.
     */
    static Activity activity;
    /**
     * The Intent that started the activity, read again on each update(). Only its extras are used,
     * and only to choose which route to load.
     */
    Intent intent;
    /**
     * The dialog most recently opened by a loader. Each show replaces this reference, and the
     * posted dismissal acts on whatever it holds when that task runs on the UI thread. It is
     * public and static, so it is one shared slot for the whole process.
     */
    public static ProgressDialog progressDialog;
    /**
     * The scene seen as PlayerControls, set in the constructor. The static loaders use it to reset
     * and start playback. loadLessonsAssets also uses it to read the saved level and step when no
     * lesson was picked from the menu.
     */
    static PlayerControls host;
    /**
     * recNotes, recName and recInstrument are set only on the freestyle route, and only when the
     * Intent carries fromInternalRecs. They are copied from its notes, name and instrument extras,
     * and getStringExtra gives null for any of those that is absent.
     */
    public static String recNotes;
    public static String recName;
    public static String recInstrument;
    public static String recDate;
    public static long timeTracker1;
    public static long timeTracker2;
    public static float lessonMultiplier;

    /**
     * The scene must be a PlayerControls and an Activity, or one of the two casts throws
     * ClassCastException. Both values go into static fields, so building a second LessonNote
     * points every static loader at the newer scene.
     */
    public LessonNote(GameScene s) {
        super(s);
        host = (PlayerControls) s;
        activity = (Activity) s;
        // Cleared here and again in update(). Only the progress and freestyle routes set it back
        // to true.
        LoadingScreen.progressMode = false;
        // Worked case: on a fresh install the key is absent, so getBoolean returns the default
        // true. isFirstRun then becomes true and the key is written as false. Any later
        // construction reads false and leaves isFirstRun false.
        boolean firstTime = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isFirstTime", true);
        if (firstTime) {
            isFirstRun = true;
            // commit() writes the preference synchronously before it returns, so the flag is
            // already stored when update() runs. Its boolean result is not checked.
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFirstTime", false).commit();
        } else
            isFirstRun = false;

    }

    /**
     * Called from key44. Like every onKey and onSmall handler in this class it does nothing, so a
     * key that arrives while the loader is the input is dropped.
     */
    public void onKeyGLil2() {

    }

    /**
     * Called from key84. 84 is 7 × 12, so its pitch class is 0 (C) and its octave is 7 − 1 = 6.
     */
    public void onKeyC6() {

    }

    /**
     * Called from key45. 45 mod 12 is 9, which is A, and 45 / 12 − 1 is 2, which gives A2.
     */
    public void onKeyA2() {

    }

    public void onKeyALil2() {

    }

    public void onKeyCLil6() {

    }

    /**
     * Called from key86. 86 mod 12 is 2 (D) and 86 / 12 − 1 is 6, which gives D6.
     */
    public void onKeyD6() {

    }

    public void onKeyGLil7() {

    }

    /**
     * Runs the whole load in one call. It clears progressMode, fetches the Graphics and Intent,
     * posts the optional first dialog, loads the common images and the applause sound, and posts
     * the dismissal. It then branches on the first matching extra, in this order: isLessons,
     * isLoadGame, isLoadLessonsSong, mustLearn, isProgress, isFreestyle. An Intent with none of
     * them loads the common assets and installs nothing.
     */
    @Override
    public void update(float x) {
        // Cleared again because the static flag may still be set from an earlier route. A lesson
        // or game route then leaves it false.
        LoadingScreen.progressMode = false;
        // Must come before the first loadImage call below and before any static loader that this
        // method reaches.
        g = scene.getGraphics();
        // If the Intent carries several route flags, only the first branch that matches runs.
        intent = activity.getIntent();
        // ProgressDialog has to be created on the UI thread, so the show is handed to
        // runOnUiThread. If update() is already on the UI thread the task runs at once. Otherwise
        // it is queued and the loading below goes on without waiting for it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is skipped when AndroidBandGame.appLoaded is set, and on the
                // first run. The last argument to show makes it indeterminate. setCancelable(true)
                // lets the back key close it, but nothing below checks for that, so cancelling
                // only hides the dialog while loading goes on.
                if ((!AndroidBandGame.appLoaded) && (!isFirstRun)) {
                    progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.loading_app), activity.getResources().getString(R.string.please_wait), true);
                    progressDialog.setCancelable(true);
                }

            }

        });
        // Each common image below is loaded only while its SlotHolder field is null. A second
        // visit to this method therefore keeps the images already held, and only the unguarded
        // assignments and the sound run again.
        if (SlotHolder.instrument == null) {
            // Every image in this class is requested with the same BitmapConfig.ARGB4444 format,
            // here and in the slot helpers' image() calls.
            SlotHolder.instrument = g.loadImage("instru.png",
                    BitmapConfig.ARGB4444);
        }
        // pedalOff and pedalOn later become sustainOff and sustainOn in loadResumeScreenSlots.
        if (SlotHolder.pedalOff == null) {
            SlotHolder.pedalOff = g.loadImage("pedal_off.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.pedalOn == null) {
            SlotHolder.pedalOn = g.loadImage("pedal_on.png",
                    BitmapConfig.ARGB4444);
        }
        // The note images loaded from here to slotM back the slot aliases assigned after this
        // block. An image loaded here is one object under both its own name and its slot name.
        if (SlotHolder.blueQtrNoteMidi == null) {
            SlotHolder.blueQtrNoteMidi = g.loadImage("blue_qtr_note_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrNoteBig == null) {
            SlotHolder.blueQtrNoteBig = g.loadImage("blue_qtr_note_big.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueWhlNote == null) {
            SlotHolder.blueWhlNote = g.loadImage("blue_whl_note.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.invertedKenMidi == null) {
            SlotHolder.invertedKenMidi = g.loadImage("inverted_ken_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrNoteInvBig == null) {
            SlotHolder.blueQtrNoteInvBig = g.loadImage("blue_qtr_note_inv_big.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueWhlNoteSmallMidi == null) {
            SlotHolder.blueWhlNoteSmallMidi = g.loadImage(
                    "blue_whl_note_small_midi.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrDblNote == null) {
            SlotHolder.blueQtrDblNote = g.loadImage("blue_qtr_dbl_note.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrDblNoteInv == null) {
            SlotHolder.blueQtrDblNoteInv = g.loadImage(
                    "blue_qtr_dbl_note_inv.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrDblNoteInvBig == null) {
            SlotHolder.blueQtrDblNoteInvBig = g.loadImage(
                    "blue_qtr_dbl_note_inv_big.png", BitmapConfig.ARGB4444);
        }
        // blueQtrNoteBigger, like blueQtrNoteBig, blueQtrDblNote and blueQtrDblNoteInvBig, is
        // loaded here but is given no slot alias in this method.
        if (SlotHolder.blueQtrNoteBigger == null) {
            SlotHolder.blueQtrNoteBigger = g.loadImage(
                    "blue_qtr_note_bigger.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrTrpSpcNoteMidi == null) {
            SlotHolder.blueQtrTrpSpcNoteMidi = g.loadImage(
                    "blue_qtr_trp_spc_note_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrTrlNoteMidi == null) {
            SlotHolder.blueQtrTrlNoteMidi = g.loadImage(
                    "blue_qtr_trl_note_midi.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.invertedTrippleMidi == null) {
            SlotHolder.invertedTrippleMidi = g.loadImage(
                    "inverted_tripple_midi.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrTrpInvSpcNoteMidi == null) {
            SlotHolder.blueQtrTrpInvSpcNoteMidi = g.loadImage(
                    "blue_qtr_trp_inv_spc_note_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueWhlNoteSpc == null) {
            SlotHolder.blueWhlNoteSpc = g.loadImage("blue_whl_note_spc.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.invertedTrippleSpaceMidi == null) {
            SlotHolder.invertedTrippleSpaceMidi = g.loadImage(
                    "inverted_tripple_space_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueWhlNoteSpcMidi == null) {
            SlotHolder.blueWhlNoteSpcMidi = g.loadImage(
                    "blue_whl_note_spc_midi.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrDblSideNoteMidi == null) {
            SlotHolder.blueQtrDblSideNoteMidi = g.loadImage(
                    "blue_qtr_dbl_side_note_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.invertedDoubleSpace == null) {
            SlotHolder.invertedDoubleSpace = g.loadImage(
                    "inverted_double_space.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.invertedQtrDblSideNoteMidi == null) {
            SlotHolder.invertedQtrDblSideNoteMidi = g.loadImage(
                    "inverted_qtr_dbl_side_note_midi.png",
                    BitmapConfig.ARGB4444);
        }
        // slotO is loaded straight from its own file instead of copying another field.
        if (SlotHolder.slotO == null) {
            SlotHolder.slotO = g.loadImage(
                    "blue_qtr_note_bigger_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrTrlNoteSpaceMidi == null) {
            SlotHolder.blueQtrTrlNoteSpaceMidi = g.loadImage(
                    "blue_qtr_trl_note_space_midi.png",
                    BitmapConfig.ARGB4444);
        }
        // With slotO, slotM is one of the two slots filled by a guarded load rather than copied
        // from another field.
        if (SlotHolder.slotM == null) {
            SlotHolder.slotM = g.loadImage(
                    "blue_qtr_dbl_note_inv_big_midi.png",
                    BitmapConfig.ARGB4444);
        }
        // The note images that the hint drawers (FingerHintRenderer, NoteHintDrawer) draw, under
        // their names: slotM and slotO are loaded above.
        SlotHolder.slotF = SlotHolder.blueQtrNoteMidi;
        // These aliases are set on every update() with no null check, so each one follows the
        // current value of the field it copies. A field that is still null here leaves its alias
        // null.
        SlotHolder.slotH = SlotHolder.blueWhlNote;
        SlotHolder.slotI = SlotHolder.invertedKenMidi;
        SlotHolder.slotJ = SlotHolder.blueQtrNoteInvBig;
        SlotHolder.slotL = SlotHolder.blueQtrDblNoteInv;
        SlotHolder.slotN = SlotHolder.blueWhlNoteSmallMidi;
        SlotHolder.slotP = SlotHolder.blueQtrTrpSpcNoteMidi;
        SlotHolder.slotQ = SlotHolder.blueQtrTrlNoteMidi;
        SlotHolder.slotR = SlotHolder.invertedTrippleMidi;
        SlotHolder.slotS = SlotHolder.blueQtrTrpInvSpcNoteMidi;
        SlotHolder.slotT = SlotHolder.blueWhlNoteSpc;
        SlotHolder.slotU = SlotHolder.blueQtrTrlNoteSpaceMidi;
        SlotHolder.slotV = SlotHolder.invertedTrippleSpaceMidi;
        SlotHolder.slotW = SlotHolder.blueWhlNoteSpcMidi;
        SlotHolder.slotX = SlotHolder.blueQtrDblSideNoteMidi;
        SlotHolder.slotY = SlotHolder.invertedDoubleSpace;
        SlotHolder.slotZ = SlotHolder.invertedQtrDblSideNoteMidi;
        // slotSmallN and slotI both copy invertedKenMidi, so they hold the same object.
        SlotHolder.slotSmallN = SlotHolder.invertedKenMidi;
        // The images from here to back are read again by the load*Slots helpers. Because image()
        // returns a field that is already set, the helpers reuse these objects and do not reload
        // their files.
        if (SlotHolder.whiteRounded == null) {
            SlotHolder.whiteRounded = g.loadImage("white_rounded.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.freestyle == null) {
            SlotHolder.freestyle = g.loadImage("freestyle.png",
                    BitmapConfig.ARGB4444);
        }
        // magicKey becomes noteEffect in loadResumeScreenSlots.
        if (SlotHolder.magicKey == null) {
            SlotHolder.magicKey = g.loadImage("magic_key.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.scoreBg == null) {
            SlotHolder.scoreBg = g.loadImage("score_bg.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.love == null) {
            SlotHolder.love = g
                    .loadImage("love.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.like == null) {
            SlotHolder.like = g
                    .loadImage("like.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.happy == null) {
            SlotHolder.happy = g.loadImage("happy.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.sad == null) {
            SlotHolder.sad = g.loadImage("sad.png",
                    BitmapConfig.ARGB4444);
        }
        // restart, songPlay and share become the retry, songs and share buttons in the slot
        // helpers. songPlay is also the right button in loadGameSceneSlots.
        if (SlotHolder.restart == null) {
            SlotHolder.restart = g.loadImage("restart.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.songPlay == null) {
            SlotHolder.songPlay = g.loadImage("song_play.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.share == null) {
            SlotHolder.share = g.loadImage("share.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.perfect == null) {
            SlotHolder.perfect = g.loadImage("perfect.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.good == null) {
            SlotHolder.good = g.loadImage("good.png",
                    BitmapConfig.ARGB4444);
        }

        // leftHand1, rightHand1, leftHand2 and rightHand2 are the four images that the slot
        // helpers expose as intro frames, frame sprites, lesson backgrounds and chord frames.
        if (SlotHolder.leftHand1 == null) {
            SlotHolder.leftHand1 = g.loadImage("lefthand1.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.rightHand1 == null) {
            SlotHolder.rightHand1 = g.loadImage("righthand1.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.leftHand2 == null) {
            SlotHolder.leftHand2 = g.loadImage("lefthand2.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.rightHand2 == null) {
            SlotHolder.rightHand2 = g.loadImage("righthand2.png",
                    BitmapConfig.ARGB4444);
        }
        // recAnimOne and recAnimTwo are the frame pair that the slot helpers expose as
        // recordBlinkFrame, recordingFrame, keyFrame and altSprite names.
        if (SlotHolder.recAnimOne == null) {
            SlotHolder.recAnimOne = g.loadImage("rec_anim_one.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.recAnimTwo == null) {
            SlotHolder.recAnimTwo = g.loadImage("rec_anim_two.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.rec == null) {
            SlotHolder.rec = g.loadImage("rec.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.pianoTopPanel == null) {
            SlotHolder.pianoTopPanel = g.loadImage("piano_top_panel.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.pianoScroller == null) {
            SlotHolder.pianoScroller = g.loadImage("piano_scroller.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.midiPiano == null) {
            SlotHolder.midiPiano = g.loadImage("midi_piano.png",
                    BitmapConfig.ARGB4444);
        }
        // octaveC1 to octaveC6 back a long list of aliases in the slot helpers, such as
        // octaveLabel1-6, lessonPage1-6, keyboardPage1-6 and modeOneSlot to modeSixSlot. All of
        // those names share these six objects.
        if (SlotHolder.octaveC1 == null) {
            SlotHolder.octaveC1 = g.loadImage("c1.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.octaveC2 == null) {
            SlotHolder.octaveC2 = g.loadImage("c2.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.octaveC3 == null) {
            SlotHolder.octaveC3 = g.loadImage("c3.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.octaveC4 == null) {
            SlotHolder.octaveC4 = g.loadImage("c4.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.octaveC5 == null) {
            SlotHolder.octaveC5 = g.loadImage("c5.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.octaveC6 == null) {
            SlotHolder.octaveC6 = g.loadImage("c6.png",
                    BitmapConfig.ARGB4444);
        }
        // pianoNavigator and currentPiano are exposed in pairs as a bar and its pointer: octaveBar
        // and octaveMarker, markerBar and markerPointer, markerScale and marker.
        if (SlotHolder.pianoNavigator == null) {
            SlotHolder.pianoNavigator = g.loadImage(
                    "piano_navigator.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.currentPiano == null) {
            SlotHolder.currentPiano = g.loadImage(
                    "current_piano.png", BitmapConfig.ARGB4444);
        }
        // Each white key has a plain and a Hit image. loadScreenSlots and loadPracticeScreenSlots
        // use only the Hit ones, as pressed keys. The game and resume helpers use both.
        if (SlotHolder.cShadow == null) {
            SlotHolder.cShadow = g.loadImage("cSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.cShadowHit == null) {
            SlotHolder.cShadowHit = g.loadImage("cShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.dShadow == null) {
            SlotHolder.dShadow = g.loadImage("dSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.dShadowHit == null) {
            SlotHolder.dShadowHit = g.loadImage("dShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.eShadow == null) {
            SlotHolder.eShadow = g.loadImage("eSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.eShadowHit == null) {
            SlotHolder.eShadowHit = g.loadImage("eShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.fShadow == null) {
            SlotHolder.fShadow = g.loadImage("fSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.fShadowHit == null) {
            SlotHolder.fShadowHit = g.loadImage("fShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.gShadow == null) {
            SlotHolder.gShadow = g.loadImage("gSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.gShadowHit == null) {
            SlotHolder.gShadowHit = g.loadImage("gShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.aShadow == null) {
            SlotHolder.aShadow = g.loadImage("aSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.aShadowHit == null) {
            SlotHolder.aShadowHit = g.loadImage("aShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.bShadow == null) {
            SlotHolder.bShadow = g.loadImage("bSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.bShadowHit == null) {
            SlotHolder.bShadowHit = g.loadImage("bShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        // c5Shadow and c5ShadowHit read the same files as cShadow and cShadowHit but are loaded as
        // separate objects. The D and E of that octave have their own d5 and e5 files.
        if (SlotHolder.c5Shadow == null) {
            SlotHolder.c5Shadow = g.loadImage("cSha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.c5ShadowHit == null) {
            SlotHolder.c5ShadowHit = g.loadImage("cShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.d5Shadow == null) {
            SlotHolder.d5Shadow = g.loadImage("d5Sha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.d5ShadowHit == null) {
            SlotHolder.d5ShadowHit = g.loadImage("d5ShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.e5Shadow == null) {
            SlotHolder.e5Shadow = g.loadImage("e5Sha.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.e5ShadowHit == null) {
            SlotHolder.e5ShadowHit = g.loadImage("e5ShaHit.png",
                    BitmapConfig.ARGB4444);
        }
        // lilShadow and lilShadowHit are the only black-key images. The slot helpers map them to
        // blackKeyCorrect, blackKeyHit, blackKeyPressed and pressedBlackKey.
        if (SlotHolder.lilShadow == null) {
            SlotHolder.lilShadow = g.loadImage("lilShadow.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilShadowHit == null) {
            SlotHolder.lilShadowHit = g.loadImage("lilShadowHit.png",
                    BitmapConfig.ARGB4444);
        }
        // back becomes homeButton in loadLessonScreen3Slots and backButton in
        // loadProgressScreenSlots.
        if (SlotHolder.back == null) {
            SlotHolder.back = g.loadImage("back.png",
                    BitmapConfig.ARGB4444);
        }
        // Unlike the images, the applause sound has no null check, so this field gets a freshly
        // loaded handle every time update() runs.
        SlotHolder.applauseSound = scene.getSound().loadSound("applause.ogg");

        // Posted after the show, so the dismissal runs after it on the UI thread. isFirstRun is
        // checked again because no dialog was opened on the first run. progressDialog may still be
        // null, or may hold a dialog that a loader opened before this one.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!isFirstRun && progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

        });
        // isLessons and mustLearn both lead to loadLessonsAssets, which picks the lesson screen
        // either from a menu pick or from the saved level.
        if (intent.hasExtra("isLessons")) {

            loadLessonsAssets(scene);

        } else if (intent.hasExtra("isLoadGame")) {

            // isLoadGame goes to the song game, or to ResumeScreen when a replay is pending.
            loadGameAssets(scene);

        } else if (intent.hasExtra("isLoadLessonsSong")) {
            // Playback is reset before the song is mapped. Only Ode To Joy, Aura Lee and the two
            // warm-ups start it again here. AppContext.selectedSong must be non-null, because equals
            // is called on it. A title not in this list leaves currentLesson and currentStage at
            // their previous values.
            host.resetPlayback();
            if (AppContext.selectedSong.equals("Ode To Joy")) {
                host.startPlayback();
                AppContext.currentLesson = 1;
                AppContext.currentStage = 43;
            } else if (AppContext.selectedSong.equals("Jingle Bells")) {
                AppContext.currentLesson = 9;
                AppContext.currentStage = 10;

            } else if (AppContext.selectedSong.equals("Brother John")) {
                AppContext.currentLesson = 10;
                AppContext.currentStage = 19;

            } else if (AppContext.selectedSong.equals("Mexican Hat Dance")) {
                // Lesson 3 is the highest value that loadBookAssets sends to loadSharedAssets.
                // This song and The Grand Staff, also lesson 3, therefore open PracticeScreen, at
                // stages 17 and 12.
                AppContext.currentLesson = 3;
                AppContext.currentStage = 17;
            } else if (AppContext.selectedSong.equals("Aura Lee")) {
                host.startPlayback();
                AppContext.currentLesson = 2;
                AppContext.currentStage = 18;
            } else if (AppContext.selectedSong.equals("Good King")) {
                // Good King and My Fifth share lesson 8, so only currentStage, 7 or 11, tells them
                // apart on this path.
                AppContext.currentLesson = 8;
                AppContext.currentStage = 7;
            } else if (AppContext.selectedSong.equals("My Fifth")) {
                AppContext.currentLesson = 8;
                AppContext.currentStage = 11;
            } else if (AppContext.selectedSong.equals("Tisket A Tasket")) {
                // Lessons 6, 7 and 8 fall in the 4 to 20 band of loadBookAssets, so these songs
                // reach GameScene at the stage set here.
                AppContext.currentLesson = 6;
                AppContext.currentStage = 17;
            } else if (AppContext.selectedSong.equals("Au Claire De La Lune")) {
                AppContext.currentLesson = 6;
                AppContext.currentStage = 12;
            } else if (AppContext.selectedSong.equals("Harmonic Rockin Intervals")) {
                AppContext.currentLesson = 7;
                AppContext.currentStage = 8;
            } else if (AppContext.selectedSong.equals("The Grand Staff")) {
                AppContext.currentLesson = 3;
                AppContext.currentStage = 12;
            } else if (AppContext.selectedSong.equals("Right Hand Warm-up")) {
                // The warm-ups set lesson and stage before starting playback, the reverse order of
                // the Ode To Joy and Aura Lee branches. All of these steps finish before
                // loadBookAssets reads currentLesson, so the order changes nothing it sees.
                AppContext.currentLesson = 1;
                AppContext.currentStage = 34;
                host.startPlayback();
            } else if (AppContext.selectedSong.equals("Left Hand Warm-up")) {
                AppContext.currentLesson = 2;
                AppContext.currentStage = 13;
                host.startPlayback();
            }
            // loadBookAssets chooses the next screen from the currentLesson just set. For example,
            // "Ode To Joy" gives level 1, leading to PracticeScreen through loadSharedAssets.
            // "Jingle Bells" gives level 9, leading to GameScene through
            // loadNoteNameLessonAssets.
            loadBookAssets(scene);

        } else if (intent.hasExtra("mustLearn")) {
            // Same path as isLessons.
            loadLessonsAssets(scene);
        } else if (intent.hasExtra("isProgress")) {
            // progressMode is set before the slots are loaded and ProgressScreen is built, so
            // anything they read already sees true. This route opens no loading dialog.
            LoadingScreen.progressMode = true;
            loadProgressScreenSlots(scene);
            // ProgressScreen gets only the six names from loadProgressScreenSlots, on top of the
            // common images loaded above.
            scene.setInput(new ProgressScreen(scene));

        } else if (intent.hasExtra("isFreestyle")) {
            // The recording extras are copied before loadFreestyleAssets builds PianoGameScreen,
            // so its constructor can already read recName, recNotes and recInstrument.
            LoadingScreen.progressMode = true;
            if(intent!=null && intent.hasExtra("fromInternalRecs")) {
                LessonNote.recName = intent.getStringExtra("name");
                LessonNote.recNotes = intent.getStringExtra("notes");
                LessonNote.recInstrument = intent.getStringExtra("instrument");
            }
            loadFreestyleAssets(scene);
            // These two static flags are set after PianoGameScreen has been constructed and
            // installed. Its constructor therefore does not see them; only what reads them
            // afterwards does.
            if (intent.hasExtra("isRecNewParty")) {
                PianoGameScreen.overlayVisible = true;
                PianoGameScreen.dialogOpen = true;
            }

        }

    }

    /**
     * Called from key63. Empty, like the other handlers.
     */
    public void onKeyDLil4() {

    }

    public void onKeyB2() {

    }

    /**
     * Opens the short-wait dialog, loads the freestyle images, posts the dismissal and installs
     * PianoGameScreen. It sets activity from s but loads through the static g, so update() must
     * have set g first.
     */
    public static void loadFreestyleAssets(GameScene s) {
        activity = (Activity) s;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // Uses the just_a_moment title, as the lesson loaders do, rather than the
                // loading_app title that update() uses.
                progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.just_a_moment), activity.getResources().getString(R.string.please_wait), true);
                progressDialog.setCancelable(true);


            }

        });
        if (SlotHolder.disc == null) {
            SlotHolder.disc = g.loadImage("disc.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilDisc == null) {
            SlotHolder.lilDisc = g.loadImage("lil_disc.png",
                    BitmapConfig.ARGB4444);
        }
        // The five speed images have one guard each, so a speed image already loaded by an earlier
        // visit is kept.
        if (SlotHolder.speedNegTwo == null) {
            SlotHolder.speedNegTwo = g.loadImage(
                    "speedx_neg_two.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.speedNeg == null) {
            SlotHolder.speedNeg = g.loadImage(
                    "speedx_neg.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.speed1x == null) {
            SlotHolder.speed1x = g.loadImage("speed_1x.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.speed1dot5x == null) {
            SlotHolder.speed1dot5x = g.loadImage(
                    "speed_1dot5x.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.speed2x == null) {
            SlotHolder.speed2x = g.loadImage("speed_2x.png",
                    BitmapConfig.ARGB4444);
        }
        // tiles and oneHand are guarded one by one as well. oneHand may already be loaded by the
        // game or lesson paths.
        if (SlotHolder.tiles == null) {
            SlotHolder.tiles = g.loadImage("tiles.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.oneHand == null) {
            SlotHolder.oneHand = g.loadImage("one_hand.png",
                    BitmapConfig.ARGB4444);
        }
        // stopBeat guards the whole group. If stopBeat is set, play, the two beat animations, both
        // loaders, loadRecs and pauseFreestyle are not checked or reloaded.
        if (SlotHolder.stopBeat == null) {
            SlotHolder.stopBeat = g.loadImage(
                    "stop_beat.png", BitmapConfig.ARGB4444);
            SlotHolder.play = g.loadImage("play.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.beatAnim1 = g.loadImage("beatAnim1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.beatAnim2 = g.loadImage("beatAnim2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.beatLoader = g.loadImage("beat_loader.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.trackLoader = g.loadImage("track_loader.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.loadRecs = g.loadImage("load_recs.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.pauseFreestyle = g.loadImage(
                    "pauseFreestyle.png", BitmapConfig.ARGB4444);

        }

        // Posted after the show that opened this method, so on the UI thread the dialog is shown
        // first and dismissed second. The loads in between run on the caller's thread.
        dismissProgressDialog();

        // Built after the images are in SlotHolder, so PianoGameScreen's constructor can read
        // them.
        s.setInput(new PianoGameScreen(s));

    }

    /**
     * This path shows no loading dialog. Playback is reset before loading and started only after
     * the next input is installed, so it begins once that screen is in place. host and g must
     * already have been set by the constructor and update().
     */
    public static void loadGameAssets(GameScene s) {
        host.resetPlayback();
        if (SlotHolder.disc == null) {
            SlotHolder.disc = g.loadImage("disc.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilDisc == null) {
            SlotHolder.lilDisc = g.loadImage("lil_disc.png",
                    BitmapConfig.ARGB4444);
        }
        // The three countdown images, playGame and pause have no null check, so every visit to
        // this path replaces those five fields with newly loaded images.
        SlotHolder.countdown1 = g.loadImage("1.png", BitmapConfig.ARGB4444);
        SlotHolder.countdown2 = g.loadImage("2.png",
                BitmapConfig.ARGB4444);
        SlotHolder.countdown3 = g.loadImage("3.png",
                BitmapConfig.ARGB4444);
        SlotHolder.playGame = g.loadImage("play_game.png",
                BitmapConfig.ARGB4444);

        SlotHolder.pause = g.loadImage("pause.png",
                BitmapConfig.ARGB4444);
        // oneHand, manyMisses, starSound, star and blueGradient are shared with loadLessonsAssets
        // and loadBookAssets, each behind its own check. Whichever path runs first loads them and
        // the others reuse them.
        if (SlotHolder.oneHand == null) {
            SlotHolder.oneHand = g.loadImage("one_hand.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.manyMisses == null) {
            SlotHolder.manyMisses = g.loadImage(
                    "many_misses.png", BitmapConfig.ARGB4444);
        }

        // starSound and ohSound are loaded through the scene's sound loader, and only while their
        // fields are null.
        if (SlotHolder.starSound == null) {
            SlotHolder.starSound = s.getSound().loadSound("star_sound.ogg");
        }
        if (SlotHolder.star == null) {
            SlotHolder.star = g.loadImage("star.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueGradient == null) {
            SlotHolder.blueGradient = g.loadImage(
                    "blue_gradient.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.ohSound == null) {
            SlotHolder.ohSound = s.getSound().loadSound("oh.ogg");
        }

        // replayPending is cleared before the resume screen is built. One request gives one
        // ResumeScreen, and the next call goes back to LessonScreen3.
        if (LoadingScreen.replayPending) {
            LoadingScreen.replayPending = false;
            loadResumeScreenSlots(s);
            s.setInput(new ResumeScreen(s));
        } else {
            // The slot helper runs before the screen is constructed, so LessonScreen3 finds its
            // names already filled.
            loadLessonScreen3Slots(s);
            s.setInput(new LessonScreen3(s));
        }
        host.startPlayback();

    }

    /**
     * Loads the lesson menu and book images, then chooses the lesson screen by lesson number: 1-3
     * to loadMidiAssets, 4-10 to loadCountingLessonAssets, 11-20 to loadIntroLessonAssets. A
     * number above 20 loads nothing further and installs no input. Zero and negative numbers fall
     * in the first band. No dialog is opened here; each sub-loader opens its own.
     */
    public static void loadLessonsAssets(GameScene s) {
        // loveBig backs the lowest-result names in the LessonPlayer, GameScene and LessonScreen3
        // slot helpers.
        if (SlotHolder.loveBig == null) {
            SlotHolder.loveBig = g.loadImage("love_big.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.oneHand == null) {
            SlotHolder.oneHand = g.loadImage("one_hand.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.manyMisses == null) {
            SlotHolder.manyMisses = g.loadImage(
                    "many_misses.png", BitmapConfig.ARGB4444);
        }

        if (SlotHolder.starSound == null) {
            SlotHolder.starSound = s.getSound().loadSound("star_sound.ogg");
        }
        if (SlotHolder.star == null) {
            SlotHolder.star = g.loadImage("star.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueGradient == null) {
            SlotHolder.blueGradient = g.loadImage(
                    "blue_gradient.png", BitmapConfig.ARGB4444);
        }
        // The grand staff, time signature, padlock and fingering images are guarded one by one.
        // loadBookAssets repeats the same guards.
        if (SlotHolder.grandStaff1 == null) {
            SlotHolder.grandStaff1 = g.loadImage(
                    "grand_staff1.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.grandStaff2 == null) {
            SlotHolder.grandStaff2 = g.loadImage(
                    "grand_staff2.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.twinkleTimeSignature == null) {
            SlotHolder.twinkleTimeSignature = g.loadImage(
                    "twinkle_time_signature.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.padlock == null) {
            SlotHolder.padlock = g.loadImage("padlock.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.trebleClefFingering == null) {
            SlotHolder.trebleClefFingering = g.loadImage(
                    "treble_clef_fingering.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.bassClefFingering == null) {
            SlotHolder.bassClefFingering = g.loadImage(
                    "bass_clef_fingering.png", BitmapConfig.ARGB4444);
        }
        // toc also guards toc2: both are loaded together the first time, and toc2 is never checked
        // on its own.
        if (SlotHolder.toc == null) {
            SlotHolder.toc = g.loadImage("toc.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.toc2 = g.loadImage("toc2.png",
                    BitmapConfig.ARGB4444);

        }

        if (SlotHolder.speechOn == null) {
            SlotHolder.speechOn = g.loadImage("speech_on.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.speechOff == null) {
            SlotHolder.speechOff = g.loadImage("speech_off.png",
                    BitmapConfig.ARGB4444);
        }

        // The book and navigation images each have their own guard, so this path and
        // loadBookAssets share whatever the first of them loaded.
        if (SlotHolder.book1 == null) {
            SlotHolder.book1 = g.loadImage("book1.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.book2 == null) {
            SlotHolder.book2 = g.loadImage("book2.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.book3 == null) {
            SlotHolder.book3 = g.loadImage("book3.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.book6 == null) {
            SlotHolder.book6 = g.loadImage("book6.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilBook == null) {
            SlotHolder.lilBook = g.loadImage("lilbook.png",
                    BitmapConfig.ARGB4444);
        }

        if (SlotHolder.prev == null) {
            SlotHolder.prev = g.loadImage("prev.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.next == null) {
            SlotHolder.next = g.loadImage("next.png",
                    BitmapConfig.ARGB4444);
        }

        // speedControl is loaded here and by loadBookAssets, but no slot helper in this class
        // copies it.
        if (SlotHolder.speedControl == null) {
            SlotHolder.speedControl = g.loadImage(
                    "speed_control.png", BitmapConfig.ARGB4444);
        }
        // A lesson picked in LessonsMenuActivity takes precedence over the player's current level.
        // The screens open at AppContext.currentLesson and currentStage: a menu pick at its first
        // stage, else where the player left off. The pick is cleared once the sub-loader has run
        // (the screen it made has read it), so a later launch without a pick follows the level.
        if (LessonsMenuActivity.lessonSelected) {
            AppContext.currentLesson = LessonsMenuActivity.selectedLesson;
            AppContext.currentStage = 1;
            // Worked case: selectedLesson 7 fails the first test (7 > 3) and passes the second (7
            // <= 10), so the counting lesson path runs at stage 1.
            if (LessonsMenuActivity.selectedLesson <= 3) {
                loadMidiAssets(s);
            } else if (LessonsMenuActivity.selectedLesson <= 10) {
                loadCountingLessonAssets(s);

            } else if (LessonsMenuActivity.selectedLesson <= 20) {
                // A selectedLesson above 20 matches no branch. The two flags below are still
                // cleared, but no sub-loader runs and no input is installed.
                loadIntroLessonAssets(s);
            }
            LessonsMenuActivity.selectedLesson = -1;
            LessonsMenuActivity.lessonSelected = false;
        } else {
            // Without a menu pick, the saved level and step are used. Worked case: a saved level
            // of 12 fails the first two tests and passes the third, so loadIntroLessonAssets runs
            // and the lesson opens at the saved step. getLevel() is called again for each test,
            // not held in a local.
            AppContext.currentLesson = host.getLevel();
            AppContext.currentStage = host.getSavedStep();
            if (host.getLevel() <= 3) {
                loadMidiAssets(s);
            } else if (host.getLevel() <= 10) {
                loadCountingLessonAssets(s);

            } else if (host.getLevel() <= 20) {
                loadIntroLessonAssets(s);
            }
        }

    }

    /**
     * Loads the images of lessons 11-20 under one guard, posts the dismissal and installs
     * LessonScreen. It reads g, so update() must already have run.
     */
    public static void loadIntroLessonAssets(GameScene s) {

        // selectedLesson is -1 when no lesson was picked or a pick was already cleared, and
        // lessonSelected is then cleared too. When loadLessonsAssets calls this for a pick,
        // selectedLesson still holds the pick, and loadLessonsAssets clears both fields after this
        // returns.
        if (LessonsMenuActivity.selectedLesson == -1) {
            LessonsMenuActivity.lessonSelected = false;
        }
        // activity is set from s so that the dialog and resources come from the scene passed in.
        activity = (Activity) s;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.just_a_moment), activity.getResources().getString(R.string.please_wait), true);
                progressDialog.setCancelable(true);


            }

        });
        // introducingBForLeftH guards the whole set. Once it is set, none of the images below is
        // checked or reloaded.
        if (SlotHolder.introducingBForLeftH == null) {

            // The images load one after another on the caller's thread, while the dialog posted
            // above stays up until the dismissal posted after them runs.
            SlotHolder.introducingBForLeftH = g.loadImage(
                    "introducing_b_for_leftH.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingBForLeftH2 = g.loadImage(
                    "introducing_b_for_leftH2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.twoImportantChordsCMajor = g.loadImage(
                    "two_important_chords_c_major.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.twoImportantChordsG7 = g
                    .loadImage("two_important_chords_g7.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.introducingBForLeftH3 = g.loadImage(
                    "introducing_b_for_leftH3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.merilyWeRollAlong = g.loadImage(
                    "merily_we_roll_along.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.merilyWeRollAlong2 = g.loadImage(
                    "merily_we_roll_along2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.largo1 = g.loadImage("largo1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.largo2 = g.loadImage("largo2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingBForRightH = g.loadImage(
                    "introducing_b_for_RightH.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingBForRightH2 = g.loadImage(
                    "introducing_b_for_RightH2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.twoImportantChordsCMajorRh = g.loadImage(
                    "two_important_chords_c_major_rh.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.twoImportantChordsG7Rh = g.loadImage(
                    "two_important_chords_g7_rh.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingBForRightH3 = g.loadImage(
                    "introducing_b_for_rightH3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.maryAnn1 = g.loadImage("mary_ann1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.maryAnn2 = g.loadImage("mary_ann2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.maryAnn3 = g.loadImage("mary_ann3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.maryAnn4 = g.loadImage("mary_ann4.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.g7ChordLH1 = g.loadImage(
                    "g7ChordLH1.png", BitmapConfig.ARGB4444);
            SlotHolder.g7ChordLH2 = g.loadImage(
                    "g7ChordLH2.png", BitmapConfig.ARGB4444);
            SlotHolder.g7ChordLH3 = g.loadImage(
                    "g7ChordLH3.png", BitmapConfig.ARGB4444);
            SlotHolder.g7ChordLH = g.loadImage(
                    "g7ChordLH.png", BitmapConfig.ARGB4444);
            SlotHolder.g7ChordRH2 = g.loadImage("g7ChordRH2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.rightHandChordSymbols1 = g.loadImage(
                    "right_hand_chord_symbols1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.rightHandChordSymbols2 = g
                    .loadImage("right_hand_chord_symbols2.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.rightHandChordSymbols3 = g
                    .loadImage("right_hand_chord_symbols3.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.newTimeSignature = g.loadImage(
                    "new_time_signature.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.newTimeSignature2 = g.loadImage(
                    "new_time_signature2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.rockets1 = g.loadImage("rockets1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.rockets2 = g.loadImage("rockets2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.reviewingDynamics1 = g.loadImage(
                    "reviewing_dynamics1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.reviewingDynamics2 = g.loadImage(
                    "reviewing_dynamics2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whatCanIShare1 = g.loadImage(
                    "what_can_i_share1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whatCanIShare2 = g.loadImage(
                    "what_can_i_share2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whatCanIShare3 = g.loadImage(
                    "what_can_i_share3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whatCanIShare4 = g.loadImage(
                    "what_can_i_share4.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.dayIsDone1 = g.loadImage(
                    "day_is_done1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.dayIsDone2 = g.loadImage(
                    "day_is_done2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.slursAndTies1 = g.loadImage("slurs_and_ties1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.slursAndTies2 = g.loadImage("slurs_and_ties2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingAForLeftH = g.loadImage(
                    "introducing_a_for_leftH.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingAForLeftH2 = g.loadImage(
                    "introducing_a_for_leftH2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.fMajorChord = g.loadImage(
                    "f_major_chord.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingAForLeftH3 = g.loadImage(
                    "introducing_a_for_leftH3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introALhWarmup = g.loadImage(
                    "intro_a_lh_warmup.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaintsGo = g.loadImage(
                    "when_the_saints_go.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaintsGo2 = g.loadImage(
                    "when_the_saints_go2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaintsGo3 = g.loadImage(
                    "when_the_saints_go3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaintsGo4 = g.loadImage(
                    "when_the_saints_go4.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingAForRightH = g.loadImage(
                    "introducing_a_for_RightH.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.introducingAForRightH2 = g
                    .loadImage("introducing_a_for_RightH2.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.fMajorForRightH = g.loadImage(
                    "f_major_for_rightH.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.fMajorForRightH2 = g
                    .loadImage("f_major_for_rightH2.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.introARhWarmup = g.loadImage(
                    "intro_a_rh_warmup.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaints1 = g.loadImage(
                    "when_the_saints1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaints2 = g.loadImage(
                    "when_the_saints2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaints3 = g.loadImage(
                    "when_the_saints3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.whenTheSaints4 = g.loadImage(
                    "when_the_saints4.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.fMajorChord2LH = g
                    .loadImage("f_major_chord2_LH.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.imGonnaLayMyBurdenDown = g.loadImage(
                    "im_gonna_lay_my_burden_down.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.imGonnaLayMyBurdenDown2 = g.loadImage(
                    "im_gonna_lay_my_burden_down2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.fMajorForChordRH = g
                    .loadImage("f_major_for_chord_RH.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.waltzingChords = g.loadImage(
                    "waltzing_chords.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.waltzingChords2 = g.loadImage(
                    "waltzing_chords2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.gPosition = g.loadImage(
                    "g_position.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.gPosition2 = g.loadImage(
                    "g_position2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.gPosition3 = g.loadImage(
                    "g_position3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodicIntervalsInGPosition = g
                    .loadImage("melodic_intervals_in_G_Position.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervalsInGPosition = g
                    .loadImage("harmonic_intervals_in_G_Position.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.aFriendLikeYou = g
                    .loadImage("a_friend_like_you.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.aFriendLikeYou2 = g
                    .loadImage("a_friend_like_you2.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.loveSomebody1 = g.loadImage(
                    "love_somebody1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.loveSomebody2 = g.loadImage(
                    "love_somebody2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.theBandleader1 = g.loadImage(
                    "the_bandleader1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.theBandleader2 = g.loadImage(
                    "the_bandleader2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.sharpSign = g.loadImage(
                    "sharp_sign.png", BitmapConfig.ARGB4444);
            SlotHolder.sharpSign2 = g.loadImage(
                    "sharp_sign2.png", BitmapConfig.ARGB4444);
            SlotHolder.moneyCantBuyEverything1 = g.loadImage(
                    "money_cant_buy_everything1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.moneyCantBuyEverything2 = g.loadImage(
                    "money_cant_buy_everything2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.moneyCantBuyEverything3 = g.loadImage(
                    "money_cant_buy_everything3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.moneyCantBuyEverything4 = g.loadImage(
                    "money_cant_buy_everything4.png",
                    BitmapConfig.ARGB4444);

            // handAnatomy and redArrow are inside this guard too, so this loader only loads
            // redArrow together with the rest of the set. loadScreenSlots loads red_arrow.png
            // itself when the field is still null.
            SlotHolder.handAnatomy = g.loadImage("hand_anatomy.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.redArrow = g.loadImage("red_arrow.png",
                    BitmapConfig.ARGB4444);
        }

        // Posted after all the loads. It dismisses whatever progressDialog holds when the task
        // runs, which is the dialog opened above unless another show replaced it in between.
        dismissProgressDialog();
        // Constructed on the current thread after the dismissal has been posted.
        s.setInput(new LessonScreen(s));

    }

    /**
     * Loads the images of lessons 4-10 and the miss sound, fills the LessonPlayer slots and
     * installs LessonPlayer. It opens and dismisses its own dialog.
     */
    public static void loadCountingLessonAssets(GameScene s) {

        // Same check as in the intro loader: the flag is cleared only when no pick is pending.
        if (LessonsMenuActivity.selectedLesson == -1) {
            LessonsMenuActivity.lessonSelected = false;
        }
        activity = (Activity) s;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.just_a_moment), activity.getResources().getString(R.string.please_wait), true);
                progressDialog.setCancelable(true);


            }

        });

        // oneHandInverted has its own guard here. loadMidiAssets and the note-name loader can also
        // set it.
        if (SlotHolder.oneHandInverted == null) {
            SlotHolder.oneHandInverted = g.loadImage(
                    "one_hand_inverted.png", BitmapConfig.ARGB4444);
        }
        // notesCount guards everything from here to brotherJohn1. If notesCount is set, the whole
        // block is skipped whatever the other fields hold.
        if (SlotHolder.notesCount == null) {
            SlotHolder.notesCount = g.loadImage("notes_count.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.assigningCounts = g.loadImage(
                    "assigning_counts.png", BitmapConfig.ARGB4444);
            SlotHolder.numbers123 = g.loadImage("123.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.trebleClefOptions = g.loadImage(
                    "treble_clef_otpions.png", BitmapConfig.ARGB4444);
            SlotHolder.bassClefOptions = g.loadImage(
                    "bass_clef_otpions.png", BitmapConfig.ARGB4444);
            SlotHolder.addOneG = g.loadImage("add_one_g.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.addOneC = g.loadImage("add_one_c.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.addOneF = g.loadImage("add_one_f.png",
                    BitmapConfig.ARGB4444);

            // Inside this group, starSound, star and blueGradient are loaded without their own
            // null checks. When the group runs, they replace any copies that other loaders made.
            SlotHolder.starSound = s.getSound().loadSound("star_sound.ogg");
            SlotHolder.star = g.loadImage("star.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.blueGradient = g.loadImage(
                    "blue_gradient.png", BitmapConfig.ARGB4444);
            SlotHolder.nameNoteOne = g.loadImage(
                    "name_note_one.png", BitmapConfig.ARGB4444);
            SlotHolder.nameNoteTwo = g.loadImage(
                    "name_note_two.png", BitmapConfig.ARGB4444);
            SlotHolder.cdefg = g.loadImage("cdefg.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.numbers12345 = g.loadImage("12345.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.nameNoteThree = g.loadImage(
                    "name_note_three.png", BitmapConfig.ARGB4444);
            SlotHolder.melodicIntervals = g.loadImage(
                    "melodic_intervals.png", BitmapConfig.ARGB4444);
            SlotHolder.auClaire = g.loadImage("au_claire.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.tisket1 = g.loadImage("tisket1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.tisket2 = g.loadImage("tisket2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic1 = g.loadImage("melodic1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic2 = g.loadImage("melodic2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic3 = g.loadImage("melodic3.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.melodic4 = g.loadImage("melodic4.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic5 = g.loadImage("melodic5.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic6 = g.loadImage("melodic6.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic7 = g.loadImage("melodic7.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervals1 = g.loadImage(
                    "harmonic_intervals_1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicRockinIntervals1 = g.loadImage(
                    "harmonic_rockin_intervals_1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicRockinIntervals2 = g.loadImage(
                    "harmonic_rockin_intervals_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervals2 = g.loadImage(
                    "harmonic_intervals_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervals3 = g.loadImage(
                    "harmonic_intervals_3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th = g.loadImage(
                    "melodic_4th_5th.png", BitmapConfig.ARGB4444);
            SlotHolder.goodKing1 = g.loadImage(
                    "good_king_1.png", BitmapConfig.ARGB4444);
            SlotHolder.goodKing2 = g.loadImage("good_king_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.myFifth1 = g.loadImage("my_fifth_1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.myFifth2 = g.loadImage("my_fifth_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th2 = g.loadImage(
                    "melodic_4th_5th_2.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th3 = g.loadImage(
                    "melodic_4th_5th_3.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th4 = g.loadImage(
                    "melodic_4th_5th_4.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th5 = g.loadImage(
                    "melodic_4th_5th_5.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th6 = g.loadImage(
                    "melodic_4th_5th_6.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th7 = g.loadImage(
                    "melodic_4th_5th_7.png", BitmapConfig.ARGB4444);
            SlotHolder.harmonic4th5ths = g.loadImage(
                    "harmonic_4th_5ths.png", BitmapConfig.ARGB4444);
            SlotHolder.harmonic4th5ths2 = g.loadImage(
                    "harmonic_4th_5ths_2.png", BitmapConfig.ARGB4444);
            // These three Jingle Bells images become slotL4, slotM4 and slotN4 in
            // loadLessonPlayerSlots, and the three jingleBellsPart names in loadGameSceneSlots.
            SlotHolder.jingleBells1 = g.loadImage(
                    "jingle_bells_1.png", BitmapConfig.ARGB4444);
            SlotHolder.jingleBells2 = g.loadImage(
                    "jingle_bells_2.png", BitmapConfig.ARGB4444);
            SlotHolder.jingleBells4 = g.loadImage(
                    "jingle_bells_4.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajorChord = g.loadImage(
                    "c_major_chord.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajor2 = g.loadImage("c_major_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.cMajorChordsLH = g.loadImage(
                    "c_major_chords_LH.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajorChordsRH = g.loadImage(
                    "c_major_chords_RH.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajorChordsBH = g.loadImage(
                    "c_major_chords_BH.png", BitmapConfig.ARGB4444);
            SlotHolder.brotherJohn1 = g.loadImage(
                    "brother_john_1.png", BitmapConfig.ARGB4444);
            SlotHolder.brotherJohn2 = g.loadImage(
                    "brother_john_2.png", BitmapConfig.ARGB4444);
        }

        // ohSound keeps its own check outside the group, so it is still loaded when the group is
        // skipped.
        if (SlotHolder.ohSound == null) {
            SlotHolder.ohSound = s.getSound().loadSound("oh.ogg");
        }
        // Posted before loadLessonPlayerSlots runs. Any file that helper still has to read is read
        // after the dismissal has been queued.
        dismissProgressDialog();
        // Slots are filled before LessonPlayer is constructed, so it reads this run's images.
        loadLessonPlayerSlots(s);
        s.setInput(new LessonPlayer(s));

    }

    /**
     * Loads the same image set as the counting loader but installs GameScene. It is reached
     * from loadBookAssets for levels 4 to 20.
     */
    public static void loadNoteNameLessonAssets(GameScene s) {
        activity = (Activity) s;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.just_a_moment), activity.getResources().getString(R.string.please_wait), true);
                progressDialog.setCancelable(true);


            }

        });
        // Here oneHandInverted guards the whole group, unlike in the counting loader.
        // loadMidiAssets and loadCountingLessonAssets both set it, so after either has run this
        // group is skipped and every field keeps whatever value it already had.
        if (SlotHolder.oneHandInverted == null) {
            SlotHolder.oneHandInverted = g.loadImage(
                    "one_hand_inverted.png", BitmapConfig.ARGB4444);
            SlotHolder.notesCount = g.loadImage("notes_count.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.assigningCounts = g.loadImage(
                    "assigning_counts.png", BitmapConfig.ARGB4444);
            SlotHolder.numbers123 = g.loadImage("123.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.trebleClefOptions = g.loadImage(
                    "treble_clef_otpions.png", BitmapConfig.ARGB4444);
            SlotHolder.bassClefOptions = g.loadImage(
                    "bass_clef_otpions.png", BitmapConfig.ARGB4444);
            SlotHolder.addOneG = g.loadImage("add_one_g.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.addOneC = g.loadImage("add_one_c.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.addOneF = g.loadImage("add_one_f.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.starSound = s.getSound().loadSound("star_sound.ogg");
            SlotHolder.star = g.loadImage("star.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.blueGradient = g.loadImage(
                    "blue_gradient.png", BitmapConfig.ARGB4444);
            SlotHolder.nameNoteOne = g.loadImage(
                    "name_note_one.png", BitmapConfig.ARGB4444);
            SlotHolder.nameNoteTwo = g.loadImage(
                    "name_note_two.png", BitmapConfig.ARGB4444);
            SlotHolder.cdefg = g.loadImage("cdefg.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.numbers12345 = g.loadImage("12345.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.nameNoteThree = g.loadImage(
                    "name_note_three.png", BitmapConfig.ARGB4444);
            SlotHolder.melodicIntervals = g.loadImage(
                    "melodic_intervals.png", BitmapConfig.ARGB4444);
            SlotHolder.auClaire = g.loadImage("au_claire.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.tisket1 = g.loadImage("tisket1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.tisket2 = g.loadImage("tisket2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic1 = g.loadImage("melodic1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic2 = g.loadImage("melodic2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic3 = g.loadImage("melodic3.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.melodic4 = g.loadImage("melodic4.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic5 = g.loadImage("melodic5.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic6 = g.loadImage("melodic6.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic7 = g.loadImage("melodic7.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervals1 = g.loadImage(
                    "harmonic_intervals_1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicRockinIntervals1 = g.loadImage(
                    "harmonic_rockin_intervals_1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicRockinIntervals2 = g.loadImage(
                    "harmonic_rockin_intervals_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervals2 = g.loadImage(
                    "harmonic_intervals_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.harmonicIntervals3 = g.loadImage(
                    "harmonic_intervals_3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th = g.loadImage(
                    "melodic_4th_5th.png", BitmapConfig.ARGB4444);
            SlotHolder.goodKing1 = g.loadImage(
                    "good_king_1.png", BitmapConfig.ARGB4444);
            SlotHolder.goodKing2 = g.loadImage("good_king_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.myFifth1 = g.loadImage("my_fifth_1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.myFifth2 = g.loadImage("my_fifth_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th2 = g.loadImage(
                    "melodic_4th_5th_2.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th3 = g.loadImage(
                    "melodic_4th_5th_3.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th4 = g.loadImage(
                    "melodic_4th_5th_4.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th5 = g.loadImage(
                    "melodic_4th_5th_5.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th6 = g.loadImage(
                    "melodic_4th_5th_6.png", BitmapConfig.ARGB4444);
            SlotHolder.melodic4th5th7 = g.loadImage(
                    "melodic_4th_5th_7.png", BitmapConfig.ARGB4444);
            SlotHolder.harmonic4th5ths = g.loadImage(
                    "harmonic_4th_5ths.png", BitmapConfig.ARGB4444);
            SlotHolder.harmonic4th5ths2 = g.loadImage(
                    "harmonic_4th_5ths_2.png", BitmapConfig.ARGB4444);
            SlotHolder.jingleBells1 = g.loadImage(
                    "jingle_bells_1.png", BitmapConfig.ARGB4444);
            SlotHolder.jingleBells2 = g.loadImage(
                    "jingle_bells_2.png", BitmapConfig.ARGB4444);
            SlotHolder.jingleBells4 = g.loadImage(
                    "jingle_bells_4.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajorChord = g.loadImage(
                    "c_major_chord.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajor2 = g.loadImage("c_major_2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.cMajorChordsLH = g.loadImage(
                    "c_major_chords_LH.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajorChordsRH = g.loadImage(
                    "c_major_chords_RH.png", BitmapConfig.ARGB4444);
            SlotHolder.cMajorChordsBH = g.loadImage(
                    "c_major_chords_BH.png", BitmapConfig.ARGB4444);
            // brotherJohn2 is loaded before brotherJohn1 here, the reverse of the counting loader.
            // Each goes to its own field, so the order has no effect.
            SlotHolder.brotherJohn2 = g.loadImage(
                    "brother_john_2.png", BitmapConfig.ARGB4444);
            SlotHolder.brotherJohn1 = g.loadImage(
                    "brother_john_1.png", BitmapConfig.ARGB4444);
        }

        // Like the counting loader, the miss sound is checked outside the group.
        if (SlotHolder.ohSound == null) {
            SlotHolder.ohSound = s.getSound().loadSound("oh.ogg");
        }
        // Posted before loadGameSceneSlots runs, so any file that helper reads on first use is
        // read after the dismissal is queued.
        dismissProgressDialog();
        // The lesson songs of lessons 4-10 play in lesson.GameScene, which opens at the song's
        // lesson and stage and returns to the lesson songs list.
        loadGameSceneSlots(s);
        s.setInput(new com.belrevex.realpianoteacher.lesson.GameScene(s));

    }

    /**
     * Loads the lesson 1-3 images that loadMidiAssets also loads, then installs PracticeScreen. It
     * opens no dialog of its own and reads activity for the language check, so activity must
     * already be set. On the book path the constructor has set it.
     */
    public static void loadSharedAssets(GameScene s) {

        // fingersNumber guards the whole set, the same guard that loadMidiAssets uses, so
        // whichever of the two runs first loads it and the other skips it.
        if (SlotHolder.fingersNumber == null) {
            SlotHolder.fingersNumber = g.loadImage(
                    "fingers_number.png", BitmapConfig.ARGB4444);
            SlotHolder.twoThreePointer = g.loadImage(
                    "two_three_pointer.png", BitmapConfig.ARGB4444);
            // isJapanese picks one of two files for lowHighSounds and the three note images. The
            // choice is made when the group loads. Later image() calls in the slot helpers return
            // the stored field, whatever language it was loaded for.
            if (MainMenuActivity.isJapanese(activity))
                SlotHolder.lowHighSounds = g.loadImage(
                        "low_high_sounds_ja.png", BitmapConfig.ARGB4444);
            else
                SlotHolder.lowHighSounds = g.loadImage(
                        "low_high_sounds.png", BitmapConfig.ARGB4444);
            SlotHolder.twoHands = g.loadImage("two_hands.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.threeHands = g.loadImage("three_hands.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.rightHandCPosition = g.loadImage(
                    "righthand_c_position.png", BitmapConfig.ARGB4444);
            SlotHolder.leftHandCPosition = g.loadImage(
                    "lefthand_c_position.png", BitmapConfig.ARGB4444);
            SlotHolder.trebleClefSign = g.loadImage(
                    "treble_clef_sign.png", BitmapConfig.ARGB4444);
            SlotHolder.bassClefSign = g.loadImage(
                    "the_bass_clef_sign.png", BitmapConfig.ARGB4444);
            SlotHolder.rightHandWarmUp = g.loadImage(
                    "right_hand_warm_up.png", BitmapConfig.ARGB4444);
            SlotHolder.leftHandWarmUp = g.loadImage(
                    "left_hand_warm_up.png", BitmapConfig.ARGB4444);
            SlotHolder.leftHandWarmUp2 = g.loadImage(
                    "left_hand_warm_up2.png", BitmapConfig.ARGB4444);
            SlotHolder.leftHandWarmUp3 = g.loadImage(
                    "left_hand_warm_up3.png", BitmapConfig.ARGB4444);
            SlotHolder.rightHandWarmUp2 = g.loadImage(
                    "right_hand_warm_up2.png", BitmapConfig.ARGB4444);
            SlotHolder.rightHandWarmUp3 = g.loadImage(
                    "right_hand_warm_up3.png", BitmapConfig.ARGB4444);
            SlotHolder.odeToJoy1 = g.loadImage("ode_to_joy1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.odeToJoy2 = g.loadImage("ode_to_joy2.png",
                    BitmapConfig.ARGB4444);
            // The three note-length images switch file by language as a set.
            if (MainMenuActivity.isJapanese(activity)) {
                SlotHolder.aboutQuarterNote = g.loadImage(
                        "aboutQuarterNote_ja.png", BitmapConfig.ARGB4444);
                SlotHolder.aboutHalfNote = g.loadImage(
                        "aboutHalfNote_ja.png", BitmapConfig.ARGB4444);
                SlotHolder.aboutWholeNote = g.loadImage(
                        "aboutWholeNote_ja.png", BitmapConfig.ARGB4444);
            } else {
                SlotHolder.aboutQuarterNote = g.loadImage(
                        "aboutQuarterNote.png", BitmapConfig.ARGB4444);
                SlotHolder.aboutHalfNote = g.loadImage(
                        "aboutHalfNote.png", BitmapConfig.ARGB4444);
                SlotHolder.aboutWholeNote = g.loadImage(
                        "aboutWholeNote.png", BitmapConfig.ARGB4444);
            }

            // aura_lee and mexican_hat_dance are song sheets that loadLessonSheetSlots and the
            // PracticeScreen helper expose under sheet names.
            SlotHolder.auraLee1 = g.loadImage("aura_lee1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.auraLee2 = g.loadImage("aura_lee2.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.rightLeftHandPosition = g.loadImage(
                    "right_left_hand_position.png", BitmapConfig.ARGB4444);
            SlotHolder.theGrandStaff = g.loadImage(
                    "the_grand_staff.png", BitmapConfig.ARGB4444);
            SlotHolder.timeSignature = g.loadImage(
                    "time_signature.png", BitmapConfig.ARGB4444);
            SlotHolder.timeSignature2 = g.loadImage(
                    "time_signature2.png", BitmapConfig.ARGB4444);
            SlotHolder.timeSignature4Beats = g.loadImage(
                    "time_signature_4beats.png", BitmapConfig.ARGB4444);
            SlotHolder.quarterNoteOneBeat = g.loadImage(
                    "quarter_note_one_beat.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.mexicanHatDance1 = g.loadImage(
                    "mexican_hat_dance1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.mexicanHatDance2 = g.loadImage(
                    "mexican_hat_dance2.png",
                    BitmapConfig.ARGB4444);

        }
        // PracticeScreen opens LessonPlayer itself when its lesson 3 ends.
        loadPracticeScreenSlots(s);
        loadLessonPlayerSlots(s);
        // Built after both slot helpers, so every PracticeScreen and LessonPlayer name is filled
        // before its constructor runs.
        s.setInput(new PracticeScreen(s));

    }

    /**
     * Opens its own dialog, loads the MIDI lesson images and installs LessonScreen2 (the MIDI
     * lesson screen of lessons 1-3).
     */
    public static void loadMidiAssets(GameScene s) {
        if (LessonsMenuActivity.selectedLesson == -1) {
            LessonsMenuActivity.lessonSelected = false;
        }
        activity = (Activity) s;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.just_a_moment), activity.getResources().getString(R.string.please_wait), true);
                progressDialog.setCancelable(true);


            }

        });
        // prefShowMidiNav defaults to true. When it is off, tip and oneHandInverted are not loaded
        // here, and loadLessonScreen2Slots then reads tip.png into tip itself.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prefShowMidiNav", true)) {

            // tip also guards oneHandInverted, so oneHandInverted is reloaded only when tip is
            // null.
            if (SlotHolder.tip == null) {
                SlotHolder.tip = g.loadImage("tip.png",
                        BitmapConfig.ARGB4444);
                SlotHolder.oneHandInverted = g.loadImage(
                        "one_hand_inverted.png",
                        BitmapConfig.ARGB4444);
            }

        }

        // Three images with one guard each. loadLessonScreen2Slots exposes them as the come-play
        // images.
        if (SlotHolder.yellowWoman == null) {
            SlotHolder.yellowWoman = g.loadImage(
                    "yellow_woman.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.whiteWoman == null) {
            SlotHolder.whiteWoman = g.loadImage(
                    "white_woman.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.headphoneWoman == null) {
            SlotHolder.headphoneWoman = g.loadImage(
                    "headphone_woman.png",
                    BitmapConfig.ARGB4444);
        }

        // Same group and same guard as in loadSharedAssets, so LessonScreen2 has the lesson 1-3
        // images whichever loader ran first.
        if (SlotHolder.fingersNumber == null) {

            SlotHolder.fingersNumber = g.loadImage(
                    "fingers_number.png", BitmapConfig.ARGB4444);

            SlotHolder.twoThreePointer = g.loadImage(
                    "two_three_pointer.png", BitmapConfig.ARGB4444);

            if (MainMenuActivity.isJapanese(activity))
                SlotHolder.lowHighSounds = g.loadImage(
                        "low_high_sounds_ja.png", BitmapConfig.ARGB4444);
            else
                SlotHolder.lowHighSounds = g.loadImage(
                        "low_high_sounds.png", BitmapConfig.ARGB4444);

            SlotHolder.twoHands = g.loadImage("two_hands.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.threeHands = g.loadImage("three_hands.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.rightHandCPosition = g.loadImage(
                    "righthand_c_position.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.leftHandCPosition = g.loadImage(
                    "lefthand_c_position.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.trebleClefSign = g.loadImage(
                    "treble_clef_sign.png", BitmapConfig.ARGB4444);

            SlotHolder.bassClefSign = g.loadImage(
                    "the_bass_clef_sign.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.rightHandWarmUp = g.loadImage(
                    "right_hand_warm_up.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.leftHandWarmUp = g
                    .loadImage("left_hand_warm_up.png",
                            BitmapConfig.ARGB4444);
            SlotHolder.leftHandWarmUp2 = g.loadImage(
                    "left_hand_warm_up2.png", BitmapConfig.ARGB4444);
            SlotHolder.leftHandWarmUp3 = g.loadImage(
                    "left_hand_warm_up3.png", BitmapConfig.ARGB4444);
            SlotHolder.rightHandWarmUp2 = g.loadImage(
                    "right_hand_warm_up2.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.rightHandWarmUp3 = g.loadImage(
                    "right_hand_warm_up3.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.odeToJoy1 = g.loadImage("ode_to_joy1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.odeToJoy2 = g.loadImage("ode_to_joy2.png",
                    BitmapConfig.ARGB4444);

            if (MainMenuActivity.isJapanese(activity)) {
                SlotHolder.aboutQuarterNote = g.loadImage(
                        "aboutQuarterNote_ja.png",
                        BitmapConfig.ARGB4444);

                SlotHolder.aboutHalfNote = g.loadImage(
                        "aboutHalfNote_ja.png",
                        BitmapConfig.ARGB4444);

                SlotHolder.aboutWholeNote = g.loadImage(
                        "aboutWholeNote_ja.png",
                        BitmapConfig.ARGB4444);

            } else {
                SlotHolder.aboutQuarterNote = g.loadImage(
                        "aboutQuarterNote.png",
                        BitmapConfig.ARGB4444);

                SlotHolder.aboutHalfNote = g.loadImage(
                        "aboutHalfNote.png",
                        BitmapConfig.ARGB4444);

                SlotHolder.aboutWholeNote = g.loadImage(
                        "aboutWholeNote.png",
                        BitmapConfig.ARGB4444);

            }

            SlotHolder.auraLee1 = g.loadImage("aura_lee1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.auraLee2 = g.loadImage("aura_lee2.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.rightLeftHandPosition = g.loadImage(
                    "right_left_hand_position.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.theGrandStaff = g.loadImage(
                    "the_grand_staff.png", BitmapConfig.ARGB4444);

            SlotHolder.timeSignature = g.loadImage(
                    "time_signature.png", BitmapConfig.ARGB4444);

            SlotHolder.timeSignature2 = g.loadImage(
                    "time_signature2.png", BitmapConfig.ARGB4444);
            SlotHolder.timeSignature4Beats = g.loadImage(
                    "time_signature_4beats.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.quarterNoteOneBeat = g.loadImage(
                    "quarter_note_one_beat.png",
                    BitmapConfig.ARGB4444);

            SlotHolder.mexicanHatDance1 = g.loadImage(
                    "mexican_hat_dance1.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.mexicanHatDance2 = g.loadImage(
                    "mexican_hat_dance2.png",
                    BitmapConfig.ARGB4444);

        }
        // Posted before the slot helper, so files that helper still has to read are read after the
        // dismissal is queued.
        dismissProgressDialog();
        // Runs after the group above, so its image() calls reuse these objects instead of loading
        // the files again.
        loadLessonScreen2Slots(s);
        s.setInput(new LessonScreen2(s));

    }

    /**
     * Book path, reached from a lesson song. It loads the same shared images as loadLessonsAssets
     * except the speech icons, then routes by AppContext.currentLesson. Up to 3 goes to
     * loadSharedAssets and 4 to 20 to loadNoteNameLessonAssets. Above 20 no next input is set.
     */
    public static void loadBookAssets(GameScene s) {
        if (SlotHolder.loveBig == null) {
            SlotHolder.loveBig = g.loadImage("love_big.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.oneHand == null) {
            SlotHolder.oneHand = g.loadImage("one_hand.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.manyMisses == null) {
            SlotHolder.manyMisses = g.loadImage(
                    "many_misses.png", BitmapConfig.ARGB4444);
        }

        // The same star sound, star and gradient guards as in loadLessonsAssets, so the two paths
        // share whatever was loaded first.
        if (SlotHolder.starSound == null) {
            SlotHolder.starSound = s.getSound().loadSound("star_sound.ogg");
        }
        if (SlotHolder.star == null) {
            SlotHolder.star = g.loadImage("star.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueGradient == null) {
            SlotHolder.blueGradient = g.loadImage(
                    "blue_gradient.png", BitmapConfig.ARGB4444);
        }

        // TOC
        if (SlotHolder.toc == null) {
            // toc and toc2 are loaded as a pair under the toc guard, as in loadLessonsAssets.
            SlotHolder.toc = g.loadImage("toc.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.toc2 = g.loadImage("toc2.png",
                    BitmapConfig.ARGB4444);
        }

        // Grand Staff
        if (SlotHolder.grandStaff1 == null) {
            SlotHolder.grandStaff1 = g.loadImage(
                    "grand_staff1.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.grandStaff2 == null) {
            SlotHolder.grandStaff2 = g.loadImage(
                    "grand_staff2.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.twinkleTimeSignature == null) {
            SlotHolder.twinkleTimeSignature = g.loadImage(
                    "twinkle_time_signature.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.padlock == null) {
            SlotHolder.padlock = g.loadImage("padlock.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.trebleClefFingering == null) {
            SlotHolder.trebleClefFingering = g.loadImage(
                    "treble_clef_fingering.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.bassClefFingering == null) {
            SlotHolder.bassClefFingering = g.loadImage(
                    "bass_clef_fingering.png", BitmapConfig.ARGB4444);
        }

        // The book, arrow and speed images repeat loadLessonsAssets's guards one for one. The
        // speech icons are the only images of that list left out here.
        if (SlotHolder.book1 == null) {
            SlotHolder.book1 = g.loadImage("book1.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.book2 == null) {
            SlotHolder.book2 = g.loadImage("book2.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.book3 == null) {
            SlotHolder.book3 = g.loadImage("book3.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.book6 == null) {
            SlotHolder.book6 = g.loadImage("book6.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilBook == null) {
            SlotHolder.lilBook = g.loadImage("lilbook.png",
                    BitmapConfig.ARGB4444);
        }

        if (SlotHolder.prev == null) {
            SlotHolder.prev = g.loadImage("prev.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.next == null) {
            SlotHolder.next = g.loadImage("next.png",
                    BitmapConfig.ARGB4444);
        }

        if (SlotHolder.speedControl == null) {
            SlotHolder.speedControl = g.loadImage(
                    "speed_control.png", BitmapConfig.ARGB4444);
        }

        // Worked cases: currentLesson 2 gives loadSharedAssets and PracticeScreen, and
        // currentLesson 8 gives loadNoteNameLessonAssets. A value of 0 or below also takes the
        // first branch.
        if (AppContext.currentLesson <= 3) {
            loadSharedAssets(s);
        } else if (AppContext.currentLesson <= 20) {
            loadNoteNameLessonAssets(s);
        }

    }

    public void onKeyG7() {

    }

    public void onKeyF7() {

    }

    /**
     * Called from key21, the lowest note handled: 21 mod 12 is 9 (A) and 21 / 12 − 1 is 0.
     */
    public void onKeyA0() {

    }

    public void onKeyALil0() {

    }

    public void onKeyB0() {

    }

    /**
     * Called from key24: 24 is 2 × 12, so C in octave 2 − 1 = 1.
     */
    public void onKeyC1() {

    }

    public void onKeyCLil1() {

    }

    public void onKeyD1() {

    }

    public void onKeyDLil1() {

    }

    public void onKeyE1() {

    }

    public void onKeyF1() {

    }

    public void onKeyFLil1() {

    }

    public void onKeyG1() {

    }

    public void onKeyGLil1() {

    }

    public void onKeyA1() {

    }

    public void onKeyALil1() {

    }

    public void onKeyB1() {

    }

    public void onKeyC2() {

    }

    public void onKeyCLil2() {

    }

    public void onKeyD2() {

    }

    public void onKeyDLil2() {

    }

    public void onKeyE2() {

    }

    public void onKeyF2() {

    }

    public void onKeyFLil2() {

    }

    public void onKeyG2() {

    }

    /**
     * Called from key62: 62 mod 12 is 2 (D) and 62 / 12 − 1 is 4.
     */
    public void onKeyD4() {

    }

    /**
     * Called from key88: 88 mod 12 is 4 (E) and 88 / 12 − 1 is 6.
     */
    public void onKeyE6() {

    }

    public void onKeyE4() {

    }

    public void onKeyF4() {

    }

    public void onKeyFLil4() {

    }

    public void onKeyG4() {

    }

    public void onKeyGLil4() {

    }

    public void onKeyA4() {

    }

    public void onKeyALil4() {

    }

    public void onKeyB4() {

    }

    public void onKeyC5() {

    }

    public void onKeyCLil5() {

    }

    public void onKeyD5() {

    }

    public void onKeyDLil5() {

    }

    public void onKeyE5() {

    }

    public void onKeyG5() {

    }

    public void onKeyGLil5() {

    }

    public void onKeyA5() {

    }

    public void onKeyB5() {

    }

    /**
     * Called from start(), one of the four non-note callbacks. It is empty.
     */
    public void onSmallW0() {

    }

    /**
     * Called from stop(). Empty.
     */
    public void onSmallX0() {

    }

    public void onKeyDLil6() {

    }

    public void onKeyF6() {

    }

    public void onKeyFLil6() {

    }

    public void onKeyG6() {

    }

    public void onKeyGLil6() {

    }

    public void onKeyA6() {

    }

    public void onKeyALil6() {

    }

    public void onKeyB6() {

    }

    public void onKeyC7() {

    }

    public void onKeyCLil7() {

    }

    public void onKeyD7() {

    }

    public void onKeyDLil7() {

    }

    public void onKeyE7() {

    }

    public void onKeyCLil4() {

    }

    public void onKeyFLil7() {

    }

    public void onKeyF5() {

    }

    public void onKeyC3() {

    }

    public void onKeyCLil3() {

    }

    public void onKeyD3() {

    }

    public void onKeyDLil3() {

    }

    public void onKeyE3() {

    }

    public void onKeyF3() {

    }

    public void onKeyFLil3() {

    }

    public void onKeyG3() {

    }

    public void onKeyGLil3() {

    }

    public void onKeyA3() {

    }

    public void onKeyALil3() {

    }

    public void onKeyB3() {

    }

    /**
     * Called from key60: 60 is 5 × 12, so C in octave 5 − 1 = 4.
     */
    public void onKeyC4() {

    }

    /**
     * draw(x) forwards here, so the loader paints nothing in any frame while it is the input.
     */
    public void present(float x) {

    }

    public void onKeyFLil5() {

    }

    public void onKeyALil5() {

    }

    public void onKeyA7() {

    }

    public void onKeyALil7() {

    }

    public void onKeyB7() {

    }

    /**
     * Called from key108, the highest note handled: 108 is 9 × 12, so C in octave 8.
     */
    public void onKeyC8() {

    }

    /**
     * Called from reset(). Empty.
     */
    public void onSmallY0() {

    }

    /**
     * Called from noteOff(). Empty.
     */
    public void onSmallZ0() {

    }

    // MidiInput's handlers hand on to the loader's own, a key's named by its note: all are empty, as the
    // loader reacts to no key and draws nothing.
    @Override public void draw(float x) { present(x); }
    /**
     * MIDI note n has pitch class n mod 12, where 0 is C, and octave n / 12 − 1. So 21 gives pitch
     * class 9 and octave 0, and the handler names below follow that rule from 21 to 108.
     */
    @Override public void key21() { onKeyA0(); }
    @Override public void key22() { onKeyALil0(); }
    @Override public void key23() { onKeyB0(); }
    @Override public void key24() { onKeyC1(); }
    @Override public void key25() { onKeyCLil1(); }
    @Override public void key26() { onKeyD1(); }
    @Override public void key27() { onKeyDLil1(); }
    @Override public void key28() { onKeyE1(); }
    @Override public void key29() { onKeyF1(); }
    @Override public void key30() { onKeyFLil1(); }
    @Override public void key31() { onKeyG1(); }
    @Override public void key32() { onKeyGLil1(); }
    @Override public void key33() { onKeyA1(); }
    @Override public void key34() { onKeyALil1(); }
    @Override public void key35() { onKeyB1(); }
    @Override public void key36() { onKeyC2(); }
    @Override public void key37() { onKeyCLil2(); }
    @Override public void key38() { onKeyD2(); }
    @Override public void key39() { onKeyDLil2(); }
    @Override public void key40() { onKeyE2(); }
    @Override public void key41() { onKeyF2(); }
    @Override public void key42() { onKeyFLil2(); }
    @Override public void key43() { onKeyG2(); }
    @Override public void key44() { onKeyGLil2(); }
    @Override public void key45() { onKeyA2(); }
    @Override public void key46() { onKeyALil2(); }
    @Override public void key47() { onKeyB2(); }
    @Override public void key48() { onKeyC3(); }
    @Override public void key49() { onKeyCLil3(); }
    @Override public void key50() { onKeyD3(); }
    @Override public void key51() { onKeyDLil3(); }
    @Override public void key52() { onKeyE3(); }
    @Override public void key53() { onKeyF3(); }
    @Override public void key54() { onKeyFLil3(); }
    @Override public void key55() { onKeyG3(); }
    @Override public void key56() { onKeyGLil3(); }
    @Override public void key57() { onKeyA3(); }
    @Override public void key58() { onKeyALil3(); }
    @Override public void key59() { onKeyB3(); }
    /**
     * 60 gives pitch class 0 in octave 60 / 12 − 1 = 4, the C4 handler.
     */
    @Override public void key60() { onKeyC4(); }
    @Override public void key61() { onKeyCLil4(); }
    @Override public void key62() { onKeyD4(); }
    @Override public void key63() { onKeyDLil4(); }
    @Override public void key64() { onKeyE4(); }
    @Override public void key65() { onKeyF4(); }
    @Override public void key66() { onKeyFLil4(); }
    @Override public void key67() { onKeyG4(); }
    @Override public void key68() { onKeyGLil4(); }
    @Override public void key69() { onKeyA4(); }
    @Override public void key70() { onKeyALil4(); }
    @Override public void key71() { onKeyB4(); }
    /**
     * 72 is 6 × 12, so C in octave 5.
     */
    @Override public void key72() { onKeyC5(); }
    @Override public void key73() { onKeyCLil5(); }
    @Override public void key74() { onKeyD5(); }
    @Override public void key75() { onKeyDLil5(); }
    @Override public void key76() { onKeyE5(); }
    @Override public void key77() { onKeyF5(); }
    @Override public void key78() { onKeyFLil5(); }
    @Override public void key79() { onKeyG5(); }
    @Override public void key80() { onKeyGLil5(); }
    @Override public void key81() { onKeyA5(); }
    @Override public void key82() { onKeyALil5(); }
    @Override public void key83() { onKeyB5(); }
    /**
     * 84 is 7 × 12, so C in octave 6.
     */
    @Override public void key84() { onKeyC6(); }
    @Override public void key85() { onKeyCLil6(); }
    @Override public void key86() { onKeyD6(); }
    @Override public void key87() { onKeyDLil6(); }
    @Override public void key88() { onKeyE6(); }
    @Override public void key89() { onKeyF6(); }
    @Override public void key90() { onKeyFLil6(); }
    @Override public void key91() { onKeyG6(); }
    @Override public void key92() { onKeyGLil6(); }
    @Override public void key93() { onKeyA6(); }
    @Override public void key94() { onKeyALil6(); }
    @Override public void key95() { onKeyB6(); }
    /**
     * 96 is 8 × 12, so C in octave 7.
     */
    @Override public void key96() { onKeyC7(); }
    @Override public void key97() { onKeyCLil7(); }
    @Override public void key98() { onKeyD7(); }
    @Override public void key99() { onKeyDLil7(); }
    @Override public void key100() { onKeyE7(); }
    @Override public void key101() { onKeyF7(); }
    @Override public void key102() { onKeyFLil7(); }
    @Override public void key103() { onKeyG7(); }
    @Override public void key104() { onKeyGLil7(); }
    @Override public void key105() { onKeyA7(); }
    @Override public void key106() { onKeyALil7(); }
    @Override public void key107() { onKeyB7(); }
    /**
     * 108 is 9 × 12, C in octave 8. From 21 to 108 there are 108 − 21 + 1 = 88 key callbacks, one
     * per note.
     */
    @Override public void key108() { onKeyC8(); }
    /**
     * The four non-note callbacks go to the four onSmall handlers, which are empty as well.
     */
    @Override public void start() { onSmallW0(); }
    @Override public void stop() { onSmallX0(); }
    @Override public void reset() { onSmallY0(); }
    @Override public void noteOff() { onSmallZ0(); }

    /**
     * The image that a screen's slot shows: the loader's slot when this route has loaded it, else
     * its file. The callers store it in the loader's slot too, so that both names hold one image.
     */
    static Sized image(Sized loaded, String file) {
        // A non-null field wins even when it came from a different file. Worked case: with happy
        // still null, image(null, "happy.png") loads the file; once the caller has stored it, a
        // second call in the same run returns that object and reads nothing.
        return loaded != null ? loaded : g.loadImage(file, BitmapConfig.ARGB4444);
    }

    /**
     * The sound that a screen's slot plays: the loader's sound when this route has loaded it, else
     * its file.
     */
    static SoundHandle sound(GameScene s, SoundHandle loaded, String file) {
        // Follows the same rule as image(). A non-null handle is returned as it is; otherwise the
        // file is loaded through the scene's sound loader, which update() also uses for
        // applause.ogg.
        return loaded != null ? loaded : s.getSound().loadSound(file);
    }

    /**
     * Posts the dismiss to the main thread, behind the show that a loader posted before it.
     */
    private static void dismissProgressDialog() {
        // The null check covers routes where no dialog was ever shown. The dialog dismissed is the
        // one progressDialog holds when the task runs, not necessarily the one that was current
        // when it was posted.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (progressDialog != null)
                    progressDialog.dismiss();
            }
        });
    }

    /**
     * The slots that several MIDI screens read under one name (the keyboard, its pressed keys,
     * the result panel and its buttons), as load*Slots below.
     */
    static void loadScreenSlots(GameScene s) {
        // Every line here has the form alias = field = image(field, file). The field is set first
        // and the alias then gets the same object. A field already loaded is kept and its file is
        // not opened.
        SlotHolder.correctIcon = SlotHolder.happy = image(SlotHolder.happy, "happy.png");
        SlotHolder.keyboard = SlotHolder.midiPiano = image(SlotHolder.midiPiano, "midi_piano.png");
        SlotHolder.lockIcon = SlotHolder.padlock = image(SlotHolder.padlock, "padlock.png");
        // menuButton has no loader field behind it. It is read from menuButton.png only while
        // still null, and later helpers point yellowBlockFront, toolbarIconMiddle and
        // cornerButtonImage at it.
        SlotHolder.menuButton = image(SlotHolder.menuButton, "menuButton.png");
        SlotHolder.octaveLabel1 = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.octaveLabel2 = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.octaveLabel3 = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.octaveLabel4 = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.octaveLabel5 = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.octaveLabel6 = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        SlotHolder.octaveMarker = SlotHolder.currentPiano = image(SlotHolder.currentPiano, "current_piano.png");
        SlotHolder.recordButton = SlotHolder.rec = image(SlotHolder.rec, "rec.png");
        SlotHolder.resultGood = SlotHolder.good = image(SlotHolder.good, "good.png");
        SlotHolder.resultPanel = SlotHolder.scoreBg = image(SlotHolder.scoreBg, "score_bg.png");
        SlotHolder.retryButton = SlotHolder.restart = image(SlotHolder.restart, "restart.png");
        SlotHolder.shareButton = SlotHolder.share = image(SlotHolder.share, "share.png");
        SlotHolder.sparkle = SlotHolder.star = image(SlotHolder.star, "star.png");
        SlotHolder.wrongIcon = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        // audioPlayer and resultSound both end up with the applause handle. The second sound()
        // call returns the handle that the first one stored.
        SlotHolder.audioPlayer = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        SlotHolder.blackKeyPressed = SlotHolder.lilShadowHit = image(SlotHolder.lilShadowHit, "lilShadowHit.png");
        SlotHolder.lessonBackground = SlotHolder.leftHand1 = image(SlotHolder.leftHand1, "lefthand1.png");
        SlotHolder.pointerIcon = SlotHolder.redArrow = image(SlotHolder.redArrow, "red_arrow.png");
        SlotHolder.timeSignatureImage = SlotHolder.timeSignature2 = image(SlotHolder.timeSignature2, "time_signature2.png");
        SlotHolder.whiteKeyPressed1 = SlotHolder.cShadowHit = image(SlotHolder.cShadowHit, "cShaHit.png");
        SlotHolder.whiteKeyPressed2 = SlotHolder.dShadowHit = image(SlotHolder.dShadowHit, "dShaHit.png");
        SlotHolder.whiteKeyPressed3 = SlotHolder.eShadowHit = image(SlotHolder.eShadowHit, "eShaHit.png");
        SlotHolder.whiteKeyPressed4 = SlotHolder.fShadowHit = image(SlotHolder.fShadowHit, "fShaHit.png");
        SlotHolder.whiteKeyPressed5 = SlotHolder.gShadowHit = image(SlotHolder.gShadowHit, "gShaHit.png");
        SlotHolder.whiteKeyPressed6 = SlotHolder.aShadowHit = image(SlotHolder.aShadowHit, "aShaHit.png");
        SlotHolder.whiteKeyPressed7 = SlotHolder.bShadowHit = image(SlotHolder.bShadowHit, "bShaHit.png");
        // whiteKeyPressed8 takes the c5 image. If neither field is set yet, it reads the same
        // cShaHit.png file as whiteKeyPressed1, but as its own object.
        SlotHolder.whiteKeyPressed8 = SlotHolder.c5ShadowHit = image(SlotHolder.c5ShadowHit, "cShaHit.png");
        SlotHolder.whiteKeyPressed9 = SlotHolder.d5ShadowHit = image(SlotHolder.d5ShadowHit, "d5ShaHit.png");
        SlotHolder.whiteKeyPressed10 = SlotHolder.e5ShadowHit = image(SlotHolder.e5ShadowHit, "e5ShaHit.png");
        SlotHolder.resultSound = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        // midiPiano is already set by the keyboard line above, so keyboardImage gets that same
        // object and no file is read.
        SlotHolder.keyboardImage = SlotHolder.midiPiano = image(SlotHolder.midiPiano, "midi_piano.png");
    }

    /**
     * The song sheets of lessons 1-3 that PracticeScreen and LessonScreen2 both read.
     */
    static void loadLessonSheetSlots(GameScene s) {
        // Every line goes through image(), so sheets already loaded by loadSharedAssets or
        // loadMidiAssets are reused, and any that are missing are read from their files.
        SlotHolder.auraLeeSheet1 = SlotHolder.auraLee1 = image(SlotHolder.auraLee1, "aura_lee1.png");
        SlotHolder.auraLeeSheet2 = SlotHolder.auraLee2 = image(SlotHolder.auraLee2, "aura_lee2.png");
        SlotHolder.grandStaffSheet1 = SlotHolder.grandStaff1 = image(SlotHolder.grandStaff1, "grand_staff1.png");
        SlotHolder.grandStaffSheet2 = SlotHolder.grandStaff2 = image(SlotHolder.grandStaff2, "grand_staff2.png");
        SlotHolder.leftWarmUpSheet1 = SlotHolder.leftHandWarmUp = image(SlotHolder.leftHandWarmUp, "left_hand_warm_up.png");
        SlotHolder.leftWarmUpSheet2 = SlotHolder.leftHandWarmUp2 = image(SlotHolder.leftHandWarmUp2, "left_hand_warm_up2.png");
        SlotHolder.leftWarmUpSheet3 = SlotHolder.leftHandWarmUp3 = image(SlotHolder.leftHandWarmUp3, "left_hand_warm_up3.png");
    }

    /**
     * The slots that PracticeScreen (lessons 1-3 songs) reads, under its own names: each shows
     * the image or sound that this loader loads under its name, or a placeholder named after it.
     */
    static void loadPracticeScreenSlots(GameScene s) {
        // loadScreenSlots runs first, so happy, star, applauseSound and the rest are set before
        // this method reuses them.
        loadScreenSlots(s);
        loadLessonSheetSlots(s);
        SlotHolder.balloon1 = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.balloon2 = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.bassClef = SlotHolder.bassClefSign = image(SlotHolder.bassClefSign, "the_bass_clef_sign.png");
        SlotHolder.bassStaff = SlotHolder.bassClefFingering = image(SlotHolder.bassClefFingering, "bass_clef_fingering.png");
        SlotHolder.blackKeyGroups = SlotHolder.twoThreePointer = image(SlotHolder.twoThreePointer, "two_three_pointer.png");
        SlotHolder.bothHandsPosition = SlotHolder.rightLeftHandPosition = image(SlotHolder.rightLeftHandPosition, "right_left_hand_position.png");
        SlotHolder.continueButton = SlotHolder.next = image(SlotHolder.next, "next.png");
        SlotHolder.fingerNumbers = SlotHolder.fingersNumber = image(SlotHolder.fingersNumber, "fingers_number.png");
        SlotHolder.grandStaff = SlotHolder.theGrandStaff = image(SlotHolder.theGrandStaff, "the_grand_staff.png");
        // The language check is repeated for each note image, but it only decides the file when
        // the field is still null.
        SlotHolder.halfNote = SlotHolder.aboutHalfNote = image(SlotHolder.aboutHalfNote, MainMenuActivity.isJapanese(activity) ? "aboutHalfNote_ja.png" : "aboutHalfNote.png");
        SlotHolder.introFrame1 = SlotHolder.leftHand1 = image(SlotHolder.leftHand1, "lefthand1.png");
        SlotHolder.introFrame2 = SlotHolder.rightHand1 = image(SlotHolder.rightHand1, "righthand1.png");
        SlotHolder.introFrame3 = SlotHolder.leftHand2 = image(SlotHolder.leftHand2, "lefthand2.png");
        SlotHolder.introFrame4 = SlotHolder.rightHand2 = image(SlotHolder.rightHand2, "righthand2.png");
        // No loader in this class sets keyHighlight before this point, so the first call reads
        // keyHighlight.png and later calls keep that image.
        SlotHolder.keyHighlight = image(SlotHolder.keyHighlight, "keyHighlight.png");
        SlotHolder.keyboardPicture = SlotHolder.lowHighSounds = image(SlotHolder.lowHighSounds, MainMenuActivity.isJapanese(activity) ? "low_high_sounds_ja.png" : "low_high_sounds.png");
        SlotHolder.keyboardStrip = SlotHolder.pianoScroller = image(SlotHolder.pianoScroller, "piano_scroller.png");
        // lessonCompleteSound shares the applause handle with audioPlayer and resultSound.
        SlotHolder.lessonCompleteSound = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        SlotHolder.lessonMenuPanel = SlotHolder.toc = image(SlotHolder.toc, "toc.png");
        SlotHolder.mexicanHatSheet1 = SlotHolder.mexicanHatDance1 = image(SlotHolder.mexicanHatDance1, "mexican_hat_dance1.png");
        SlotHolder.mexicanHatSheet2 = SlotHolder.mexicanHatDance2 = image(SlotHolder.mexicanHatDance2, "mexican_hat_dance2.png");
        SlotHolder.octaveBar = SlotHolder.pianoNavigator = image(SlotHolder.pianoNavigator, "piano_navigator.png");
        SlotHolder.odeToJoySheet1 = SlotHolder.odeToJoy1 = image(SlotHolder.odeToJoy1, "ode_to_joy1.png");
        SlotHolder.odeToJoySheet2 = SlotHolder.odeToJoy2 = image(SlotHolder.odeToJoy2, "ode_to_joy2.png");
        SlotHolder.pressedBlackKey = SlotHolder.lilShadowHit = image(SlotHolder.lilShadowHit, "lilShadowHit.png");
        SlotHolder.pressedKeyC = SlotHolder.cShadowHit = image(SlotHolder.cShadowHit, "cShaHit.png");
        SlotHolder.pressedKeyD = SlotHolder.dShadowHit = image(SlotHolder.dShadowHit, "dShaHit.png");
        SlotHolder.pressedKeyE = SlotHolder.eShadowHit = image(SlotHolder.eShadowHit, "eShaHit.png");
        SlotHolder.pressedKeyF = SlotHolder.fShadowHit = image(SlotHolder.fShadowHit, "fShaHit.png");
        SlotHolder.pressedKeyG = SlotHolder.gShadowHit = image(SlotHolder.gShadowHit, "gShaHit.png");
        SlotHolder.pressedKeyA = SlotHolder.aShadowHit = image(SlotHolder.aShadowHit, "aShaHit.png");
        SlotHolder.pressedKeyB = SlotHolder.bShadowHit = image(SlotHolder.bShadowHit, "bShaHit.png");
        // The high C, D and E names take the c5, d5 and e5 fields, so pressedKeyHighC and
        // pressedKeyC can come from the same file yet be separate objects.
        SlotHolder.pressedKeyHighC = SlotHolder.c5ShadowHit = image(SlotHolder.c5ShadowHit, "cShaHit.png");
        SlotHolder.pressedKeyHighD = SlotHolder.d5ShadowHit = image(SlotHolder.d5ShadowHit, "d5ShaHit.png");
        SlotHolder.pressedKeyHighE = SlotHolder.e5ShadowHit = image(SlotHolder.e5ShadowHit, "e5ShaHit.png");
        SlotHolder.quarterNote = SlotHolder.aboutQuarterNote = image(SlotHolder.aboutQuarterNote, MainMenuActivity.isJapanese(activity) ? "aboutQuarterNote_ja.png" : "aboutQuarterNote.png");
        SlotHolder.recordBlinkFrame1 = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.recordBlinkFrame2 = SlotHolder.recAnimTwo = image(SlotHolder.recAnimTwo, "rec_anim_two.png");
        SlotHolder.resultExcellent = SlotHolder.perfect = image(SlotHolder.perfect, "perfect.png");
        SlotHolder.resultTryAgain = SlotHolder.sad = image(SlotHolder.sad, "sad.png");
        SlotHolder.rightWarmUpSheet1 = SlotHolder.rightHandWarmUp = image(SlotHolder.rightHandWarmUp, "right_hand_warm_up.png");
        SlotHolder.rightWarmUpSheet2 = SlotHolder.rightHandWarmUp2 = image(SlotHolder.rightHandWarmUp2, "right_hand_warm_up2.png");
        SlotHolder.rightWarmUpSheet3 = SlotHolder.rightHandWarmUp3 = image(SlotHolder.rightHandWarmUp3, "right_hand_warm_up3.png");
        SlotHolder.threeBlackKeysHint = SlotHolder.threeHands = image(SlotHolder.threeHands, "three_hands.png");
        SlotHolder.timeSignature1 = SlotHolder.timeSignature = image(SlotHolder.timeSignature, "time_signature.png");
        SlotHolder.timeSignature3 = SlotHolder.timeSignature4Beats = image(SlotHolder.timeSignature4Beats, "time_signature_4beats.png");
        SlotHolder.timeSignature4 = SlotHolder.quarterNoteOneBeat = image(SlotHolder.quarterNoteOneBeat, "quarter_note_one_beat.png");
        SlotHolder.timeSignature5 = SlotHolder.twinkleTimeSignature = image(SlotHolder.twinkleTimeSignature, "twinkle_time_signature.png");
        SlotHolder.trebleClef = SlotHolder.trebleClefSign = image(SlotHolder.trebleClefSign, "treble_clef_sign.png");
        SlotHolder.trebleStaff = SlotHolder.trebleClefFingering = image(SlotHolder.trebleClefFingering, "treble_clef_fingering.png");
        SlotHolder.twoBlackKeysHint = SlotHolder.twoHands = image(SlotHolder.twoHands, "two_hands.png");
        SlotHolder.wholeNote = SlotHolder.aboutWholeNote = image(SlotHolder.aboutWholeNote, MainMenuActivity.isJapanese(activity) ? "aboutWholeNote_ja.png" : "aboutWholeNote.png");
    }

    /**
     * The slots that LessonScreen2 reads, under its own names: each shows
     * the image or sound that this loader loads under its name, or a placeholder named after it.
     */
    static void loadLessonScreen2Slots(GameScene s) {
        loadScreenSlots(s);
        loadLessonSheetSlots(s);
        // AudioPlayer, with a capital A, is a different field from audioPlayer in loadScreenSlots;
        // both receive the applause handle. transitionOverlay is given a sound handle, the star
        // sound.
        SlotHolder.AudioPlayer = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        SlotHolder.transitionOverlay = SlotHolder.starSound = sound(s, SlotHolder.starSound, "star_sound.ogg");
        SlotHolder.animatedScene = SlotHolder.perfect = image(SlotHolder.perfect, "perfect.png");
        SlotHolder.animatedSceneAlt = SlotHolder.good = image(SlotHolder.good, "good.png");
        SlotHolder.bassClefImage = SlotHolder.bassClefSign = image(SlotHolder.bassClefSign, "the_bass_clef_sign.png");
        SlotHolder.bassStaffImage = SlotHolder.bassClefFingering = image(SlotHolder.bassClefFingering, "bass_clef_fingering.png");
        SlotHolder.blackKeysImage = SlotHolder.twoThreePointer = image(SlotHolder.twoThreePointer, "two_three_pointer.png");
        // Several names come in pairs that receive the same field, such as bonusImageOne and
        // bonusOneImage. After the first image() call stores the field, the second returns that
        // object, so each pair shares one image.
        SlotHolder.bonusImageOne = SlotHolder.rightHandWarmUp3 = image(SlotHolder.rightHandWarmUp3, "right_hand_warm_up3.png");
        SlotHolder.bonusOneImage = SlotHolder.rightHandWarmUp3 = image(SlotHolder.rightHandWarmUp3, "right_hand_warm_up3.png");
        SlotHolder.firstBlockImage = SlotHolder.rightHandWarmUp2 = image(SlotHolder.rightHandWarmUp2, "right_hand_warm_up2.png");
        SlotHolder.bonusImageTwo = SlotHolder.leftHandWarmUp2 = image(SlotHolder.leftHandWarmUp2, "left_hand_warm_up2.png");
        SlotHolder.bonusTwoImage = SlotHolder.leftHandWarmUp2 = image(SlotHolder.leftHandWarmUp2, "left_hand_warm_up2.png");
        SlotHolder.secondRoundImage = SlotHolder.leftHandWarmUp3 = image(SlotHolder.leftHandWarmUp3, "left_hand_warm_up3.png");
        SlotHolder.bonusImageThree = SlotHolder.grandStaff2 = image(SlotHolder.grandStaff2, "grand_staff2.png");
        SlotHolder.bonusThreeImage = SlotHolder.grandStaff2 = image(SlotHolder.grandStaff2, "grand_staff2.png");
        // bonusImageFour, bonusFourImage and countingSheet2 all end up holding mexicanHatDance2.
        SlotHolder.bonusImageFour = SlotHolder.mexicanHatDance2 = image(SlotHolder.mexicanHatDance2, "mexican_hat_dance2.png");
        SlotHolder.bonusFourImage = SlotHolder.mexicanHatDance2 = image(SlotHolder.mexicanHatDance2, "mexican_hat_dance2.png");
        SlotHolder.stageTwoImage = SlotHolder.auraLee2 = image(SlotHolder.auraLee2, "aura_lee2.png");
        SlotHolder.exerciseImage = SlotHolder.odeToJoy2 = image(SlotHolder.odeToJoy2, "ode_to_joy2.png");
        SlotHolder.countingSheet1 = SlotHolder.mexicanHatDance1 = image(SlotHolder.mexicanHatDance1, "mexican_hat_dance1.png");
        SlotHolder.countingSheet2 = SlotHolder.mexicanHatDance2 = image(SlotHolder.mexicanHatDance2, "mexican_hat_dance2.png");
        // The come-play names reuse the three images that loadMidiAssets loads. yellowWoman is
        // shared by warmUpComePlayImage and comePlayImage2.
        SlotHolder.warmUpComePlayImage = SlotHolder.yellowWoman = image(SlotHolder.yellowWoman, "yellow_woman.png");
        SlotHolder.odeToJoyComePlayImage = SlotHolder.whiteWoman = image(SlotHolder.whiteWoman, "white_woman.png");
        SlotHolder.comePlayImage1 = SlotHolder.headphoneWoman = image(SlotHolder.headphoneWoman, "headphone_woman.png");
        SlotHolder.comePlayImage2 = SlotHolder.yellowWoman = image(SlotHolder.yellowWoman, "yellow_woman.png");
        SlotHolder.cursorDefault = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.lessonBanner = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.driftSprite1 = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.driftSprite2 = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.defaultBonusImage = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.keyFrameFirst = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.keyFrameSecond = SlotHolder.recAnimTwo = image(SlotHolder.recAnimTwo, "rec_anim_two.png");
        SlotHolder.fingerNumbersImage = SlotHolder.fingersNumber = image(SlotHolder.fingersNumber, "fingers_number.png");
        SlotHolder.fourMeansImage = SlotHolder.timeSignature4Beats = image(SlotHolder.timeSignature4Beats, "time_signature_4beats.png");
        SlotHolder.fourMeansTwoImage = SlotHolder.quarterNoteOneBeat = image(SlotHolder.quarterNoteOneBeat, "quarter_note_one_beat.png");
        SlotHolder.grandStaffImage = SlotHolder.theGrandStaff = image(SlotHolder.theGrandStaff, "the_grand_staff.png");
        SlotHolder.greenBlock = image(SlotHolder.greenBlock, "greenBlock.png");
        SlotHolder.halfNoteImage = SlotHolder.aboutHalfNote = image(SlotHolder.aboutHalfNote, MainMenuActivity.isJapanese(activity) ? "aboutHalfNote_ja.png" : "aboutHalfNote.png");
        SlotHolder.handPositionImage = SlotHolder.rightLeftHandPosition = image(SlotHolder.rightLeftHandPosition, "right_left_hand_position.png");
        // The result names are filled as follows: highResultImage sad, middleResultImage good,
        // lowResultImage perfect. resultPoorImage, resultFairImage and resultGoodImage go sad,
        // good and perfect, and resultRetry is sad.
        SlotHolder.highResultImage = SlotHolder.sad = image(SlotHolder.sad, "sad.png");
        SlotHolder.middleResultImage = SlotHolder.good = image(SlotHolder.good, "good.png");
        SlotHolder.lowResultImage = SlotHolder.perfect = image(SlotHolder.perfect, "perfect.png");
        SlotHolder.resultPoorImage = SlotHolder.sad = image(SlotHolder.sad, "sad.png");
        SlotHolder.resultFairImage = SlotHolder.good = image(SlotHolder.good, "good.png");
        SlotHolder.resultGoodImage = SlotHolder.perfect = image(SlotHolder.perfect, "perfect.png");
        SlotHolder.resultRetry = SlotHolder.sad = image(SlotHolder.sad, "sad.png");
        // resultNone, keyArrow, keyNamesImage, panelDefault, panelNone and slotF2 have no loader
        // field to reuse. Each comes from its own file the first time and is kept after that.
        SlotHolder.resultNone = image(SlotHolder.resultNone, "resultNone.png");
        SlotHolder.hitBadge = SlotHolder.happy = image(SlotHolder.happy, "happy.png");
        SlotHolder.missBadge = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.keyArrow = image(SlotHolder.keyArrow, "keyArrow.png");
        SlotHolder.keyNamesImage = image(SlotHolder.keyNamesImage, "keyNamesImage.png");
        SlotHolder.keyGroupsImage = SlotHolder.lowHighSounds = image(SlotHolder.lowHighSounds, MainMenuActivity.isJapanese(activity) ? "low_high_sounds_ja.png" : "low_high_sounds.png");
        SlotHolder.leftArrow = SlotHolder.prev = image(SlotHolder.prev, "prev.png");
        SlotHolder.rightArrow = SlotHolder.next = image(SlotHolder.next, "next.png");
        SlotHolder.leftHandPositionImage = SlotHolder.leftHandCPosition = image(SlotHolder.leftHandCPosition, "lefthand_c_position.png");
        SlotHolder.rightHandCPositionImage = SlotHolder.rightHandCPosition = image(SlotHolder.rightHandCPosition, "righthand_c_position.png");
        SlotHolder.warmUpSheet1Image = SlotHolder.rightHandWarmUp = image(SlotHolder.rightHandWarmUp, "right_hand_warm_up.png");
        SlotHolder.warmUpSheet2Image = SlotHolder.rightHandWarmUp2 = image(SlotHolder.rightHandWarmUp2, "right_hand_warm_up2.png");
        SlotHolder.warmUpSheet3Image = SlotHolder.rightHandWarmUp3 = image(SlotHolder.rightHandWarmUp3, "right_hand_warm_up3.png");
        SlotHolder.lessonBackgroundFirst = SlotHolder.leftHand1 = image(SlotHolder.leftHand1, "lefthand1.png");
        SlotHolder.lessonBackgroundSecond = SlotHolder.rightHand1 = image(SlotHolder.rightHand1, "righthand1.png");
        SlotHolder.lessonBackgroundThird = SlotHolder.leftHand2 = image(SlotHolder.leftHand2, "lefthand2.png");
        SlotHolder.lessonBackgroundFourth = SlotHolder.rightHand2 = image(SlotHolder.rightHand2, "righthand2.png");
        SlotHolder.lessonTitleCard = SlotHolder.rightHand2 = image(SlotHolder.rightHand2, "righthand2.png");
        // lessonPage1-6 and menuItem1-6 both map onto octaveC1-C6, so here six objects serve
        // twelve names, on top of those already set in loadScreenSlots.
        SlotHolder.lessonPage1 = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.lessonPage2 = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.lessonPage3 = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.lessonPage4 = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.lessonPage5 = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.lessonPage6 = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        SlotHolder.menuItem1Image = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.menuItem2Image = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.menuItem3Image = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.menuItem4Image = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.menuItem5Image = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.menuItem6Image = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        // lessonPageOne and lessonPageTwo reuse toc and toc2 from loadLessonsAssets, which always
        // runs before loadMidiAssets on this path.
        SlotHolder.lessonPageOne = SlotHolder.toc = image(SlotHolder.toc, "toc.png");
        SlotHolder.lessonPageTwo = SlotHolder.toc2 = image(SlotHolder.toc2, "toc2.png");
        SlotHolder.magnet = SlotHolder.currentPiano = image(SlotHolder.currentPiano, "current_piano.png");
        SlotHolder.yellowBlockBack = SlotHolder.pianoNavigator = image(SlotHolder.pianoNavigator, "piano_navigator.png");
        SlotHolder.yellowBlockFront = SlotHolder.menuButton = image(SlotHolder.menuButton, "menuButton.png");
        SlotHolder.odeToJoySheet1Image = SlotHolder.odeToJoy1 = image(SlotHolder.odeToJoy1, "ode_to_joy1.png");
        SlotHolder.odeToJoySheet2Image = SlotHolder.odeToJoy2 = image(SlotHolder.odeToJoy2, "ode_to_joy2.png");
        SlotHolder.panelDefault = image(SlotHolder.panelDefault, "panelDefault.png");
        SlotHolder.panelNone = image(SlotHolder.panelNone, "panelNone.png");
        SlotHolder.quarterNoteImage = SlotHolder.aboutQuarterNote = image(SlotHolder.aboutQuarterNote, MainMenuActivity.isJapanese(activity) ? "aboutQuarterNote_ja.png" : "aboutQuarterNote.png");
        SlotHolder.wholeNoteImage = SlotHolder.aboutWholeNote = image(SlotHolder.aboutWholeNote, MainMenuActivity.isJapanese(activity) ? "aboutWholeNote_ja.png" : "aboutWholeNote.png");
        SlotHolder.slideBanner = SlotHolder.pianoScroller = image(SlotHolder.pianoScroller, "piano_scroller.png");
        SlotHolder.slotF2 = image(SlotHolder.slotF2, "slotF2.png");
        // loadLessonsAssets has already loaded speechOn and speechOff on this path, so these calls
        // reuse them.
        SlotHolder.soundOnButton = SlotHolder.speechOn = image(SlotHolder.speechOn, "speech_on.png");
        SlotHolder.soundOffButton = SlotHolder.speechOff = image(SlotHolder.speechOff, "speech_off.png");
        SlotHolder.threeBlackKeysImage = SlotHolder.threeHands = image(SlotHolder.threeHands, "three_hands.png");
        SlotHolder.twoBlackKeysImage = SlotHolder.twoHands = image(SlotHolder.twoHands, "two_hands.png");
        SlotHolder.timeSignatureNumbersImage = SlotHolder.twinkleTimeSignature = image(SlotHolder.twinkleTimeSignature, "twinkle_time_signature.png");
        SlotHolder.timeSignatureTitleImage = SlotHolder.timeSignature = image(SlotHolder.timeSignature, "time_signature.png");
        // tipImage reuses tip when prefShowMidiNav let loadMidiAssets load it. Otherwise tip.png
        // is read here and stored in tip as well.
        SlotHolder.tipImage = SlotHolder.tip = image(SlotHolder.tip, "tip.png");
        SlotHolder.trebleClefImage = SlotHolder.trebleClefSign = image(SlotHolder.trebleClefSign, "treble_clef_sign.png");
        SlotHolder.trebleStaffImage = SlotHolder.trebleClefFingering = image(SlotHolder.trebleClefFingering, "treble_clef_fingering.png");
    }

    /**
     * The slots that LessonPlayer (lessons 4-10) reads, under its own names: each shows
     * the image or sound that this loader loads under its name, or a placeholder named after it.
     */
    static void loadLessonPlayerSlots(GameScene s) {
        loadScreenSlots(s);
        // Called from the counting loader, from loadSharedAssets and through loadGameSceneSlots.
        // On the book path it can run before any counting image is loaded, and each image() call
        // then reads that image's own file.
        SlotHolder.correctSound = SlotHolder.starSound = sound(s, SlotHolder.starSound, "star_sound.ogg");
        SlotHolder.wrongSound = SlotHolder.ohSound = sound(s, SlotHolder.ohSound, "oh.ogg");
        // music and lessonMusic both hold the applause handle, the same one as audioPlayer.
        SlotHolder.music = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        SlotHolder.lessonMusic = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        SlotHolder.activeNoteSprite = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.noteCenterSprite = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.floatingSpriteA = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.floatingSpriteB = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.altSpriteMain = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.altSpriteExtra = SlotHolder.recAnimTwo = image(SlotHolder.recAnimTwo, "rec_anim_two.png");
        SlotHolder.defaultControlIcon = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.modeIcon = SlotHolder.rec = image(SlotHolder.rec, "rec.png");
        SlotHolder.frameSpriteFirst = SlotHolder.leftHand1 = image(SlotHolder.leftHand1, "lefthand1.png");
        SlotHolder.frameSpriteSecond = SlotHolder.rightHand1 = image(SlotHolder.rightHand1, "righthand1.png");
        SlotHolder.frameSpriteThird = SlotHolder.leftHand2 = image(SlotHolder.leftHand2, "lefthand2.png");
        SlotHolder.frameSpriteFourth = SlotHolder.rightHand2 = image(SlotHolder.rightHand2, "righthand2.png");
        SlotHolder.titleBackground = SlotHolder.rightHand2 = image(SlotHolder.rightHand2, "righthand2.png");
        SlotHolder.introBackdrop = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        // introSecondary, defaultBackdrop, backSlot and the three quiz overlays below have no
        // loader field behind them. Each is read from its own file on first use.
        SlotHolder.introSecondary = image(SlotHolder.introSecondary, "introSecondary.png");
        SlotHolder.defaultBackdrop = image(SlotHolder.defaultBackdrop, "defaultBackdrop.png");
        SlotHolder.backSlot = image(SlotHolder.backSlot, "backSlot.png");
        SlotHolder.cloudScene1 = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.cloudScene2 = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.chordBackdrop = SlotHolder.cMajorChord = image(SlotHolder.cMajorChord, "c_major_chord.png");
        SlotHolder.chordFingerBackdrop = SlotHolder.cMajor2 = image(SlotHolder.cMajor2, "c_major_2.png");
        SlotHolder.leftHandChordBackdrop = SlotHolder.cMajorChordsLH = image(SlotHolder.cMajorChordsLH, "c_major_chords_LH.png");
        SlotHolder.rightHandChordBackdrop = SlotHolder.cMajorChordsRH = image(SlotHolder.cMajorChordsRH, "c_major_chords_RH.png");
        SlotHolder.bothHandsChordBackdrop = SlotHolder.cMajorChordsBH = image(SlotHolder.cMajorChordsBH, "c_major_chords_BH.png");
        SlotHolder.brotherJohnBackdrop = SlotHolder.brotherJohn1 = image(SlotHolder.brotherJohn1, "brother_john_1.png");
        SlotHolder.brotherJohnRepeatBackdrop = SlotHolder.brotherJohn2 = image(SlotHolder.brotherJohn2, "brother_john_2.png");
        SlotHolder.slotU4 = SlotHolder.brotherJohn2 = image(SlotHolder.brotherJohn2, "brother_john_2.png");
        // Every result name from here down to lowerSlotW2 holds one of three objects: manyMisses,
        // oneHand or loveBig.
        SlotHolder.resultBackdropTop = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.resultBackdropGood = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.resultBackdropLow = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.topResultImage = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.goodResultImage = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.poorResultImage = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.greatResultImage = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.retryResultImage = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.lowerSlotG4 = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.slotF3 = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.lowerSlotW2 = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.bottomNumberImage = SlotHolder.notesCount = image(SlotHolder.notesCount, "notes_count.png");
        SlotHolder.barLinesImage = SlotHolder.assigningCounts = image(SlotHolder.assigningCounts, "assigning_counts.png");
        SlotHolder.quizOneImage = SlotHolder.numbers123 = image(SlotHolder.numbers123, "123.png");
        SlotHolder.quizOneOverlay = image(SlotHolder.quizOneOverlay, "quizOneOverlay.png");
        SlotHolder.quizTwoImage = SlotHolder.addOneG = image(SlotHolder.addOneG, "add_one_g.png");
        SlotHolder.quizThreeImage = SlotHolder.addOneC = image(SlotHolder.addOneC, "add_one_c.png");
        SlotHolder.quizFourImage = SlotHolder.addOneF = image(SlotHolder.addOneF, "add_one_f.png");
        SlotHolder.quizOverlayImage = image(SlotHolder.quizOverlayImage, "quizOverlayImage.png");
        SlotHolder.quizFourOverlay = image(SlotHolder.quizFourOverlay, "quizFourOverlay.png");
        SlotHolder.lowerSlotN2 = SlotHolder.trebleClefOptions = image(SlotHolder.trebleClefOptions, "treble_clef_otpions.png");
        SlotHolder.lowerSlotO2 = SlotHolder.bassClefOptions = image(SlotHolder.bassClefOptions, "bass_clef_otpions.png");
        SlotHolder.lowerSlotC4 = SlotHolder.nameNoteOne = image(SlotHolder.nameNoteOne, "name_note_one.png");
        SlotHolder.lowerSlotD4 = SlotHolder.nameNoteTwo = image(SlotHolder.nameNoteTwo, "name_note_two.png");
        SlotHolder.lowerSlotH4 = SlotHolder.nameNoteThree = image(SlotHolder.nameNoteThree, "name_note_three.png");
        SlotHolder.lowerSlotE4 = SlotHolder.cdefg = image(SlotHolder.cdefg, "cdefg.png");
        SlotHolder.lowerSlotF4 = SlotHolder.numbers12345 = image(SlotHolder.numbers12345, "12345.png");
        SlotHolder.melodicExampleImage = SlotHolder.melodicIntervals = image(SlotHolder.melodicIntervals, "melodic_intervals.png");
        SlotHolder.auClaireSheet = SlotHolder.auClaire = image(SlotHolder.auClaire, "au_claire.png");
        SlotHolder.tisketSheetFirst = SlotHolder.tisket1 = image(SlotHolder.tisket1, "tisket1.png");
        SlotHolder.tisketSheetSecond = SlotHolder.tisket2 = image(SlotHolder.tisket2, "tisket2.png");
        // bonusSlotB and lowerSlotL4 share tisket2 with tisketSheetSecond.
        SlotHolder.bonusSlotB = SlotHolder.tisket2 = image(SlotHolder.tisket2, "tisket2.png");
        SlotHolder.lowerSlotL4 = SlotHolder.tisket2 = image(SlotHolder.tisket2, "tisket2.png");
        SlotHolder.distanceImage = SlotHolder.melodic1 = image(SlotHolder.melodic1, "melodic1.png");
        SlotHolder.secondsUpImage = SlotHolder.melodic2 = image(SlotHolder.melodic2, "melodic2.png");
        SlotHolder.secondsDownImage = SlotHolder.melodic3 = image(SlotHolder.melodic3, "melodic3.png");
        SlotHolder.skipImage = SlotHolder.melodic4 = image(SlotHolder.melodic4, "melodic4.png");
        SlotHolder.thirdsUpImage = SlotHolder.melodic5 = image(SlotHolder.melodic5, "melodic5.png");
        SlotHolder.thirdsDownImage = SlotHolder.melodic6 = image(SlotHolder.melodic6, "melodic6.png");
        SlotHolder.melodicSummaryImage = SlotHolder.melodic7 = image(SlotHolder.melodic7, "melodic7.png");
        SlotHolder.harmonicExampleImage = SlotHolder.harmonicIntervals1 = image(SlotHolder.harmonicIntervals1, "harmonic_intervals_1.png");
        SlotHolder.rockinSheetFirst = SlotHolder.harmonicRockinIntervals1 = image(SlotHolder.harmonicRockinIntervals1, "harmonic_rockin_intervals_1.png");
        SlotHolder.rockinSheetSecond = SlotHolder.harmonicRockinIntervals2 = image(SlotHolder.harmonicRockinIntervals2, "harmonic_rockin_intervals_2.png");
        SlotHolder.lowerSlotV4 = SlotHolder.harmonicRockinIntervals2 = image(SlotHolder.harmonicRockinIntervals2, "harmonic_rockin_intervals_2.png");
        SlotHolder.harmonicNamesImage = SlotHolder.harmonicIntervals2 = image(SlotHolder.harmonicIntervals2, "harmonic_intervals_2.png");
        SlotHolder.harmonicSummaryImage = SlotHolder.harmonicIntervals3 = image(SlotHolder.harmonicIntervals3, "harmonic_intervals_3.png");
        SlotHolder.slotY4 = SlotHolder.melodic4th5th = image(SlotHolder.melodic4th5th, "melodic_4th_5th.png");
        SlotHolder.lowerSlotZ4 = SlotHolder.goodKing1 = image(SlotHolder.goodKing1, "good_king_1.png");
        SlotHolder.slotA4 = SlotHolder.goodKing2 = image(SlotHolder.goodKing2, "good_king_2.png");
        SlotHolder.bonusSlotC = SlotHolder.goodKing2 = image(SlotHolder.goodKing2, "good_king_2.png");
        SlotHolder.slotB4 = SlotHolder.myFifth1 = image(SlotHolder.myFifth1, "my_fifth_1.png");
        SlotHolder.slotC4 = SlotHolder.myFifth2 = image(SlotHolder.myFifth2, "my_fifth_2.png");
        SlotHolder.bonusSlotA = SlotHolder.myFifth2 = image(SlotHolder.myFifth2, "my_fifth_2.png");
        SlotHolder.slotD4 = SlotHolder.melodic4th5th2 = image(SlotHolder.melodic4th5th2, "melodic_4th_5th_2.png");
        SlotHolder.slotE4 = SlotHolder.melodic4th5th3 = image(SlotHolder.melodic4th5th3, "melodic_4th_5th_3.png");
        SlotHolder.slotF4 = SlotHolder.melodic4th5th4 = image(SlotHolder.melodic4th5th4, "melodic_4th_5th_4.png");
        SlotHolder.slotG4 = SlotHolder.melodic4th5th5 = image(SlotHolder.melodic4th5th5, "melodic_4th_5th_5.png");
        SlotHolder.slotH4 = SlotHolder.melodic4th5th6 = image(SlotHolder.melodic4th5th6, "melodic_4th_5th_6.png");
        SlotHolder.slotI4 = SlotHolder.melodic4th5th7 = image(SlotHolder.melodic4th5th7, "melodic_4th_5th_7.png");
        SlotHolder.slotJ4 = SlotHolder.harmonic4th5ths = image(SlotHolder.harmonic4th5ths, "harmonic_4th_5ths.png");
        SlotHolder.slotK4 = SlotHolder.harmonic4th5ths2 = image(SlotHolder.harmonic4th5ths2, "harmonic_4th_5ths_2.png");
        SlotHolder.slotL4 = SlotHolder.jingleBells1 = image(SlotHolder.jingleBells1, "jingle_bells_1.png");
        SlotHolder.slotM4 = SlotHolder.jingleBells2 = image(SlotHolder.jingleBells2, "jingle_bells_2.png");
        SlotHolder.bonusSlotD = SlotHolder.jingleBells2 = image(SlotHolder.jingleBells2, "jingle_bells_2.png");
        SlotHolder.slotN4 = SlotHolder.jingleBells4 = image(SlotHolder.jingleBells4, "jingle_bells_4.png");
        SlotHolder.bonusSlotE = SlotHolder.jingleBells4 = image(SlotHolder.jingleBells4, "jingle_bells_4.png");
        // highlightIcon reuses oneHandInverted, which loadMidiAssets, the counting loader or the
        // note-name loader may have set. Otherwise it is read from its file here.
        SlotHolder.highlightIcon = SlotHolder.oneHandInverted = image(SlotHolder.oneHandInverted, "one_hand_inverted.png");
        SlotHolder.leftMarker = SlotHolder.prev = image(SlotHolder.prev, "prev.png");
        SlotHolder.rightMarker = SlotHolder.next = image(SlotHolder.next, "next.png");
        SlotHolder.markerBar = SlotHolder.pianoNavigator = image(SlotHolder.pianoNavigator, "piano_navigator.png");
        SlotHolder.markerPointer = SlotHolder.currentPiano = image(SlotHolder.currentPiano, "current_piano.png");
        SlotHolder.menuPageOne = SlotHolder.toc = image(SlotHolder.toc, "toc.png");
        SlotHolder.menuPageTwo = SlotHolder.toc2 = image(SlotHolder.toc2, "toc2.png");
        SlotHolder.noteDot = SlotHolder.star = image(SlotHolder.star, "star.png");
        SlotHolder.scoreBoard = SlotHolder.scoreBg = image(SlotHolder.scoreBg, "score_bg.png");
        SlotHolder.slideStrip = SlotHolder.pianoScroller = image(SlotHolder.pianoScroller, "piano_scroller.png");
        // loadBookAssets does not load the speech icons, so when loadSharedAssets reaches this
        // helper on the book path, these two calls read speech_on.png and speech_off.png unless an
        // earlier lesson route loaded them.
        SlotHolder.speakerOnIcon = SlotHolder.speechOn = image(SlotHolder.speechOn, "speech_on.png");
        SlotHolder.speakerOffIcon = SlotHolder.speechOff = image(SlotHolder.speechOff, "speech_off.png");
        SlotHolder.toolbarIconEnd = SlotHolder.greenBlock = image(SlotHolder.greenBlock, "greenBlock.png");
        SlotHolder.toolbarIconMiddle = SlotHolder.menuButton = image(SlotHolder.menuButton, "menuButton.png");
        // The six octave images are spread once more over two sets of six names, octaveStrip1-6
        // and modeOneSlot to modeSixSlot.
        SlotHolder.octaveStrip1 = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.octaveStrip2 = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.octaveStrip3 = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.octaveStrip4 = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.octaveStrip5 = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.octaveStrip6 = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        SlotHolder.modeOneSlot = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.modeTwoSlot = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.modeThreeSlot = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.modeFourSlot = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.modeFiveSlot = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.modeSixSlot = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
    }

    /**
     * The slots that GameScene (the lesson songs of lessons 4-10, LessonPlayer's twin) reads under
     * its own names: LessonPlayer's, and each sheet, quiz, result, button and sound at the same
     * place of the lesson that LessonPlayer shows.
     */
    static void loadGameSceneSlots(GameScene s) {
        // loadLessonPlayerSlots runs first because most lines below copy fields it fills, such as
        // introSecondary, the quiz overlays and the result images. The copies here are plain
        // assignments that load nothing, so a field still null stays null under its new name.
        loadLessonPlayerSlots(s);
        // hitSound, lowerSlotH5 and AudioPlayer all take the applause handle that
        // loadLessonPlayerSlots has just made sure is set.
        SlotHolder.hitSound = SlotHolder.lowerSlotH5 = SlotHolder.AudioPlayer = SlotHolder.applauseSound;
        SlotHolder.sparkleImage = SlotHolder.star;
        SlotHolder.slotL2 = SlotHolder.octaveC1;
        SlotHolder.slotM2 = SlotHolder.octaveC2;
        SlotHolder.slotN2 = SlotHolder.octaveC3;
        SlotHolder.slotO2 = SlotHolder.octaveC4;
        SlotHolder.slotP2 = SlotHolder.octaveC5;
        SlotHolder.slotQ2 = SlotHolder.octaveC6;
        SlotHolder.backdropImage = SlotHolder.lessonStartImage = SlotHolder.recAnimOne;
        SlotHolder.altBackdropImage = SlotHolder.recAnimTwo;
        SlotHolder.nextImage = SlotHolder.introSecondary;
        SlotHolder.backImage = SlotHolder.octaveC4;
        SlotHolder.menuButtonImage = SlotHolder.rec;
        SlotHolder.cornerButtonImage = SlotHolder.menuButton;
        SlotHolder.chordFrame1 = SlotHolder.lessonBoardImage = SlotHolder.leftHand1;
        SlotHolder.chordFrame2 = SlotHolder.rightHand1;
        SlotHolder.chordFrame3 = SlotHolder.leftHand2;
        SlotHolder.chordFrame4 = SlotHolder.introTitleImage = SlotHolder.rightHand2;
        SlotHolder.bonusFrameImage = SlotHolder.floaterImage1 = SlotHolder.love;
        SlotHolder.floaterImage2 = SlotHolder.like;
        SlotHolder.bannerImage = SlotHolder.scoreBg;
        SlotHolder.checkMarkImage = SlotHolder.happy;
        SlotHolder.crossMarkImage = SlotHolder.manyMisses;
        SlotHolder.leftButtonImage = SlotHolder.restart;
        SlotHolder.centerButtonImage = SlotHolder.share;
        // songPlay is the one image here that goes through image(), because loadLessonPlayerSlots
        // does not fill it. update() normally loads it already among the common images.
        SlotHolder.rightButtonImage = SlotHolder.songPlay = image(SlotHolder.songPlay, "song_play.png");
        // The result names share three objects: loveBig for the excellent row, oneHand for the
        // pass row and manyMisses for the low row.
        SlotHolder.excellentResultImage = SlotHolder.highScoreImage = SlotHolder.greatResultImage = SlotHolder.resultLowImage = SlotHolder.loveBig;
        SlotHolder.passScoreImage = SlotHolder.goodResultImage = SlotHolder.fairResultImage = SlotHolder.resultMidImage = SlotHolder.oneHand;
        // The worst result is the one that shows two buttons (retry, songs).
        SlotHolder.lowScoreImage = SlotHolder.poorResultImage = SlotHolder.resultHighImage = SlotHolder.altLessonImage = SlotHolder.manyMisses;
        SlotHolder.markerPanelImage = SlotHolder.toc;
        // markerImage takes padlock, which loadScreenSlots has filled.
        SlotHolder.markerImage = SlotHolder.padlock;
        SlotHolder.answerMarkerImage = SlotHolder.redArrow;
        // noteMarkerImage takes oneHandInverted, which loadLessonPlayerSlots filled through
        // highlightIcon.
        SlotHolder.noteMarkerImage = SlotHolder.oneHandInverted;
        SlotHolder.cursorTrackImage = SlotHolder.pianoNavigator;
        SlotHolder.cursorImage = SlotHolder.currentPiano;
        SlotHolder.highlightStripImage = SlotHolder.pianoScroller;
        SlotHolder.blackKeyPressedImage = SlotHolder.lilShadowHit;
        SlotHolder.whiteKey1PressedImage = SlotHolder.cShadowHit;
        SlotHolder.whiteKey2PressedImage = SlotHolder.dShadowHit;
        SlotHolder.whiteKey3PressedImage = SlotHolder.eShadowHit;
        SlotHolder.whiteKey4PressedImage = SlotHolder.fShadowHit;
        SlotHolder.whiteKey5PressedImage = SlotHolder.gShadowHit;
        SlotHolder.whiteKey6PressedImage = SlotHolder.aShadowHit;
        SlotHolder.whiteKey7PressedImage = SlotHolder.bShadowHit;
        SlotHolder.whiteKey8PressedImage = SlotHolder.c5ShadowHit;
        SlotHolder.whiteKey9PressedImage = SlotHolder.d5ShadowHit;
        SlotHolder.whiteKey10PressedImage = SlotHolder.e5ShadowHit;
        // Lesson 4: the time signature and measure quizzes.
        SlotHolder.timeSignatureQuizImage = SlotHolder.numbers123;
        SlotHolder.timeSignatureQuizOverlay = SlotHolder.quizOneOverlay;
        SlotHolder.measureQuizFirstImage = SlotHolder.addOneG;
        SlotHolder.measureQuizSecondImage = SlotHolder.addOneC;
        SlotHolder.measureQuizThirdImage = SlotHolder.addOneF;
        SlotHolder.measureQuizOverlay = SlotHolder.quizOverlayImage;
        SlotHolder.measureQuizLastOverlay = SlotHolder.quizFourOverlay;
        // Lesson 5: the staffs and the note-name quizzes.
        SlotHolder.trebleStaffImage = SlotHolder.trebleClefOptions;
        SlotHolder.bassStaffImage = SlotHolder.bassClefOptions;
        // loadLessonPlayerSlots set quizOneImage, quizTwoImage and quizThreeImage to the 123,
        // add_one_g and add_one_c images. These lines replace them with the name-note images, so
        // after this method those shared names hold the GameScene values.
        SlotHolder.quizOneImage = SlotHolder.nameNoteOne;
        SlotHolder.quizTwoImage = SlotHolder.nameNoteTwo;
        SlotHolder.quizThreeImage = SlotHolder.nameNoteThree;
        SlotHolder.firstQuizPrompt = SlotHolder.cdefg;
        SlotHolder.secondQuizPrompt = SlotHolder.numbers12345;
        // Lessons 6-10: the interval and chord pages and the song sheets.
        SlotHolder.melodicKeysImage = SlotHolder.melodicIntervals;
        SlotHolder.auClaireSheetImage = SlotHolder.auClaire;
        SlotHolder.tisketSheetImage = SlotHolder.tisket1;
        SlotHolder.tisketSheetRepeatImage = SlotHolder.tisket2;
        SlotHolder.secondsImage = SlotHolder.melodic2;
        SlotHolder.secondsAltImage = SlotHolder.melodic3;
        SlotHolder.thirdsImage = SlotHolder.melodic5;
        SlotHolder.thirdsAltImage = SlotHolder.melodic6;
        SlotHolder.harmonicKeysImage = SlotHolder.harmonicIntervals1;
        SlotHolder.rockinSheetImage = SlotHolder.harmonicRockinIntervals1;
        SlotHolder.rockinSheetRepeatImage = SlotHolder.harmonicRockinIntervals2;
        SlotHolder.melodicFourthsImage = SlotHolder.melodic4th5th;
        SlotHolder.goodKingPart1Image = SlotHolder.goodKing1;
        SlotHolder.goodKingPart2Image = SlotHolder.goodKing2;
        SlotHolder.fifthsPart1Image = SlotHolder.myFifth1;
        SlotHolder.fifthsPart2Image = SlotHolder.myFifth2;
        SlotHolder.skipTwoImage = SlotHolder.melodic4th5th2;
        SlotHolder.fourthsGoFromImage = SlotHolder.melodic4th5th3;
        SlotHolder.spaceToLineImage = SlotHolder.melodic4th5th4;
        SlotHolder.skipThreeImage = SlotHolder.melodic4th5th5;
        SlotHolder.fifthsGoFromImage = SlotHolder.melodic4th5th6;
        SlotHolder.fromSpaceImage = SlotHolder.melodic4th5th7;
        SlotHolder.harmonicFourthsImage = SlotHolder.harmonic4th5ths;
        SlotHolder.harmonicHintImage = SlotHolder.harmonic4th5ths2;
        SlotHolder.jingleBellsPart1Image = SlotHolder.jingleBells1;
        SlotHolder.jingleBellsPart2Image = SlotHolder.jingleBells2;
        SlotHolder.jingleBellsPart3Image = SlotHolder.jingleBells4;
        SlotHolder.chordExplanationImage = SlotHolder.cMajorChord;
        SlotHolder.chordPracticeImage = SlotHolder.cMajor2;
        SlotHolder.leftHandChordsImage = SlotHolder.cMajorChordsLH;
        SlotHolder.rightHandChordsImage = SlotHolder.cMajorChordsRH;
        SlotHolder.bothHandsChordsImage = SlotHolder.cMajorChordsBH;
        SlotHolder.brotherJohnSheetImage = SlotHolder.brotherJohn1;
        SlotHolder.brotherJohnSheetRepeatImage = SlotHolder.brotherJohn2;
    }

    /**
     * The slots that LessonScreen3 (the song game) reads, under its own names: each shows
     * the image or sound that this loader loads under its name, or a placeholder named after it.
     */
    static void loadLessonScreen3Slots(GameScene s) {
        // Called from loadGameAssets after the countdown, pause and disc images are loaded, so
        // most image() calls below reuse them.
        loadScreenSlots(s);
        // highResultSound and gameOverSound both hold the oh sound, and songEndSound holds the
        // star sound.
        SlotHolder.highResultSound = SlotHolder.ohSound = sound(s, SlotHolder.ohSound, "oh.ogg");
        SlotHolder.gameOverSound = SlotHolder.ohSound = sound(s, SlotHolder.ohSound, "oh.ogg");
        SlotHolder.songEndSound = SlotHolder.starSound = sound(s, SlotHolder.starSound, "star_sound.ogg");
        SlotHolder.background = SlotHolder.blueGradient = image(SlotHolder.blueGradient, "blue_gradient.png");
        // backgroundAlt and resultFrame have no loader field behind them and come from their own
        // files.
        SlotHolder.backgroundAlt = image(SlotHolder.backgroundAlt, "backgroundAlt.png");
        SlotHolder.blackKeyCorrect = SlotHolder.lilShadow = image(SlotHolder.lilShadow, "lilShadow.png");
        // The countdown is filled in falling order: countdownFirst is the 3 image and
        // countdownThird the 1 image. noteMarker also takes the 3 image.
        SlotHolder.countdownFirst = SlotHolder.countdown3 = image(SlotHolder.countdown3, "3.png");
        SlotHolder.countdownSecond = SlotHolder.countdown2 = image(SlotHolder.countdown2, "2.png");
        SlotHolder.countdownThird = SlotHolder.countdown1 = image(SlotHolder.countdown1, "1.png");
        SlotHolder.noteMarker = SlotHolder.countdown3 = image(SlotHolder.countdown3, "3.png");
        SlotHolder.resultHigh = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.resultMid = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.resultLow = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.finalScoreScreen = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.lastLessonImage = SlotHolder.manyMisses = image(SlotHolder.manyMisses, "many_misses.png");
        SlotHolder.scoreScreen = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.lessonEndImage = SlotHolder.oneHand = image(SlotHolder.oneHand, "one_hand.png");
        SlotHolder.menuScreen = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.songEndImage = SlotHolder.loveBig = image(SlotHolder.loveBig, "love_big.png");
        SlotHolder.resultFrame = image(SlotHolder.resultFrame, "resultFrame.png");
        SlotHolder.floatingNote = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.floatingStar = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.panelImage = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.hudImage = SlotHolder.like = image(SlotHolder.like, "like.png");
        SlotHolder.homeButton = SlotHolder.back = image(SlotHolder.back, "back.png");
        SlotHolder.keyboardOverlay = SlotHolder.pianoScroller = image(SlotHolder.pianoScroller, "piano_scroller.png");
        SlotHolder.marker = SlotHolder.currentPiano = image(SlotHolder.currentPiano, "current_piano.png");
        SlotHolder.markerScale = SlotHolder.pianoNavigator = image(SlotHolder.pianoNavigator, "piano_navigator.png");
        SlotHolder.nextButton = SlotHolder.next = image(SlotHolder.next, "next.png");
        SlotHolder.noteArrow = SlotHolder.redArrow = image(SlotHolder.redArrow, "red_arrow.png");
        SlotHolder.noteMarkerActive = SlotHolder.disc = image(SlotHolder.disc, "disc.png");
        SlotHolder.noteMarkerInactive = SlotHolder.lilDisc = image(SlotHolder.lilDisc, "lil_disc.png");
        SlotHolder.optionsButton = SlotHolder.pause = image(SlotHolder.pause, "pause.png");
        SlotHolder.recordingIcon = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.resultsPanel = SlotHolder.scoreBg = image(SlotHolder.scoreBg, "score_bg.png");
        SlotHolder.sparkleImage = SlotHolder.star = image(SlotHolder.star, "star.png");
        SlotHolder.keyboardPage1 = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.keyboardPage2 = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.keyboardPage3 = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.keyboardPage4 = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.keyboardPage5 = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.keyboardPage6 = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        // loadGameSceneSlots sets slotL2 to slotQ2 to the same six octave objects, so the two
        // helpers agree whichever of them ran last.
        SlotHolder.slotL2 = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.slotM2 = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.slotN2 = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.slotO2 = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.slotP2 = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.slotQ2 = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        // The skin names and the six keyboard names that follow add twelve more aliases of the six
        // octave objects.
        SlotHolder.skinBlue = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.skinRed = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.skinGreen = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.skinClassic = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.skinPlain = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.skinWide = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        SlotHolder.upperKeyboard = SlotHolder.octaveC1 = image(SlotHolder.octaveC1, "c1.png");
        SlotHolder.upperKeyboardSecond = SlotHolder.octaveC2 = image(SlotHolder.octaveC2, "c2.png");
        SlotHolder.staticKeyboard = SlotHolder.octaveC3 = image(SlotHolder.octaveC3, "c3.png");
        SlotHolder.lowerKeyboard = SlotHolder.octaveC4 = image(SlotHolder.octaveC4, "c4.png");
        SlotHolder.lowerKeyboardSecond = SlotHolder.octaveC5 = image(SlotHolder.octaveC5, "c5.png");
        SlotHolder.lowerKeyboardThird = SlotHolder.octaveC6 = image(SlotHolder.octaveC6, "c6.png");
        // Here the plain key images are the correct keys and the Hit images the pressed keys.
        // loadResumeScreenSlots names them the other way round: whiteKeyC comes from the Hit
        // images and whiteKeyHitC from the plain ones.
        SlotHolder.whiteKeyCorrectC = SlotHolder.cShadow = image(SlotHolder.cShadow, "cSha.png");
        SlotHolder.whiteKeyCorrectD = SlotHolder.dShadow = image(SlotHolder.dShadow, "dSha.png");
        SlotHolder.whiteKeyCorrectE = SlotHolder.eShadow = image(SlotHolder.eShadow, "eSha.png");
        SlotHolder.whiteKeyCorrectF = SlotHolder.fShadow = image(SlotHolder.fShadow, "fSha.png");
        SlotHolder.whiteKeyCorrectG = SlotHolder.gShadow = image(SlotHolder.gShadow, "gSha.png");
        SlotHolder.whiteKeyCorrectA = SlotHolder.aShadow = image(SlotHolder.aShadow, "aSha.png");
        SlotHolder.whiteKeyCorrectB = SlotHolder.bShadow = image(SlotHolder.bShadow, "bSha.png");
        SlotHolder.whiteKeyPressedC = SlotHolder.cShadowHit = image(SlotHolder.cShadowHit, "cShaHit.png");
        SlotHolder.whiteKeyPressedD = SlotHolder.dShadowHit = image(SlotHolder.dShadowHit, "dShaHit.png");
        SlotHolder.whiteKeyPressedE = SlotHolder.eShadowHit = image(SlotHolder.eShadowHit, "eShaHit.png");
        SlotHolder.whiteKeyPressedF = SlotHolder.fShadowHit = image(SlotHolder.fShadowHit, "fShaHit.png");
        SlotHolder.whiteKeyPressedG = SlotHolder.gShadowHit = image(SlotHolder.gShadowHit, "gShaHit.png");
        SlotHolder.whiteKeyPressedA = SlotHolder.aShadowHit = image(SlotHolder.aShadowHit, "aShaHit.png");
        SlotHolder.whiteKeyPressedB = SlotHolder.bShadowHit = image(SlotHolder.bShadowHit, "bShaHit.png");
        SlotHolder.whiteKeyPressedHighC = SlotHolder.c5ShadowHit = image(SlotHolder.c5ShadowHit, "cShaHit.png");
        SlotHolder.whiteKeyPressedHighD = SlotHolder.d5ShadowHit = image(SlotHolder.d5ShadowHit, "d5ShaHit.png");
        SlotHolder.whiteKeyPressedHighE = SlotHolder.e5ShadowHit = image(SlotHolder.e5ShadowHit, "e5ShaHit.png");
    }

    /**
     * The slots that ResumeScreen (Magic Keys) reads, under its own names: each shows
     * the image or sound that this loader loads under its name, or a placeholder named after it.
     */
    static void loadResumeScreenSlots(GameScene s) {
        // Called from loadGameAssets only when replayPending was set, just before ResumeScreen is
        // built.
        loadScreenSlots(s);
        SlotHolder.finishSound = SlotHolder.starSound = sound(s, SlotHolder.starSound, "star_sound.ogg");
        SlotHolder.cheerSound = SlotHolder.applauseSound = sound(s, SlotHolder.applauseSound, "applause.ogg");
        SlotHolder.blackKeyHit = SlotHolder.lilShadow = image(SlotHolder.lilShadow, "lilShadow.png");
        // noteEffect uses magicKey, which update() loads among the common images.
        SlotHolder.noteEffect = SlotHolder.magicKey = image(SlotHolder.magicKey, "magic_key.png");
        SlotHolder.octaveSelector = SlotHolder.pianoNavigator = image(SlotHolder.pianoNavigator, "piano_navigator.png");
        SlotHolder.octaveStrip = SlotHolder.pianoScroller = image(SlotHolder.pianoScroller, "piano_scroller.png");
        SlotHolder.recordingFrame1 = SlotHolder.recAnimOne = image(SlotHolder.recAnimOne, "rec_anim_one.png");
        SlotHolder.recordingFrame2 = SlotHolder.recAnimTwo = image(SlotHolder.recAnimTwo, "rec_anim_two.png");
        SlotHolder.resultFailed = SlotHolder.sad = image(SlotHolder.sad, "sad.png");
        SlotHolder.resultGreat = SlotHolder.perfect = image(SlotHolder.perfect, "perfect.png");
        // resultPlaceholder has no loader field behind it, so it is read from its own file the
        // first time.
        SlotHolder.resultPlaceholder = image(SlotHolder.resultPlaceholder, "resultPlaceholder.png");
        SlotHolder.songsButton = SlotHolder.songPlay = image(SlotHolder.songPlay, "song_play.png");
        SlotHolder.sparkle1 = SlotHolder.love = image(SlotHolder.love, "love.png");
        SlotHolder.sparkle2 = SlotHolder.like = image(SlotHolder.like, "like.png");
        // sustainOn and sustainOff reuse pedalOn and pedalOff from update().
        SlotHolder.sustainOn = SlotHolder.pedalOn = image(SlotHolder.pedalOn, "pedal_on.png");
        SlotHolder.sustainOff = SlotHolder.pedalOff = image(SlotHolder.pedalOff, "pedal_off.png");
        SlotHolder.titleBanner = SlotHolder.scoreBg = image(SlotHolder.scoreBg, "score_bg.png");
        SlotHolder.whiteKeyC = SlotHolder.cShadowHit = image(SlotHolder.cShadowHit, "cShaHit.png");
        SlotHolder.whiteKeyD = SlotHolder.dShadowHit = image(SlotHolder.dShadowHit, "dShaHit.png");
        SlotHolder.whiteKeyE = SlotHolder.eShadowHit = image(SlotHolder.eShadowHit, "eShaHit.png");
        SlotHolder.whiteKeyF = SlotHolder.fShadowHit = image(SlotHolder.fShadowHit, "fShaHit.png");
        SlotHolder.whiteKeyG = SlotHolder.gShadowHit = image(SlotHolder.gShadowHit, "gShaHit.png");
        SlotHolder.whiteKeyA = SlotHolder.aShadowHit = image(SlotHolder.aShadowHit, "aShaHit.png");
        SlotHolder.whiteKeyB = SlotHolder.bShadowHit = image(SlotHolder.bShadowHit, "bShaHit.png");
        SlotHolder.whiteKeyHighC = SlotHolder.c5ShadowHit = image(SlotHolder.c5ShadowHit, "cShaHit.png");
        SlotHolder.whiteKeyHighD = SlotHolder.d5ShadowHit = image(SlotHolder.d5ShadowHit, "d5ShaHit.png");
        SlotHolder.whiteKeyHighE = SlotHolder.e5ShadowHit = image(SlotHolder.e5ShadowHit, "e5ShaHit.png");
        SlotHolder.whiteKeyHitC = SlotHolder.cShadow = image(SlotHolder.cShadow, "cSha.png");
        SlotHolder.whiteKeyHitD = SlotHolder.dShadow = image(SlotHolder.dShadow, "dSha.png");
        SlotHolder.whiteKeyHitE = SlotHolder.eShadow = image(SlotHolder.eShadow, "eSha.png");
        SlotHolder.whiteKeyHitF = SlotHolder.fShadow = image(SlotHolder.fShadow, "fSha.png");
        SlotHolder.whiteKeyHitG = SlotHolder.gShadow = image(SlotHolder.gShadow, "gSha.png");
        SlotHolder.whiteKeyHitA = SlotHolder.aShadow = image(SlotHolder.aShadow, "aSha.png");
        SlotHolder.whiteKeyHitB = SlotHolder.bShadow = image(SlotHolder.bShadow, "bSha.png");
    }

    /**
     * The slots that ProgressScreen reads, under its own names: each shows
     * the image or sound that this loader loads under its name, or a placeholder named after it.
     */
    static void loadProgressScreenSlots(GameScene s) {
        // Does not call loadScreenSlots, so only these six names are filled for ProgressScreen.
        // coinIcon, gmsButton, barTexture and panelTexture come from their own files on first use
        // and are kept after that.
        SlotHolder.backButton = SlotHolder.back = image(SlotHolder.back, "back.png");
        SlotHolder.starIcon = SlotHolder.star = image(SlotHolder.star, "star.png");
        SlotHolder.coinIcon = image(SlotHolder.coinIcon, "coinIcon.png");
        SlotHolder.gmsButton = image(SlotHolder.gmsButton, "gmsButton.png");
        SlotHolder.barTexture = image(SlotHolder.barTexture, "barTexture.png");
        SlotHolder.panelTexture = image(SlotHolder.panelTexture, "panelTexture.png");
    }
}
