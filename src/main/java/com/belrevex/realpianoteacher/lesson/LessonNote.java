package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.preference.PreferenceManager;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Graphics.BitmapConfig;
import app.piano.core.MidiInput;
import app.piano.ui.AppContext;
import app.piano.ui.PlayerControls;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.LessonsMenuActivity;
import com.belrevex.realpianoteacher.activities.MainMenuActivity;

/**
 * Loader input. update() fills the static SlotHolder slots that the screens draw from, then hands
 * the scene to the next input chosen from the launching intent's extras. All the callbacks below
 * are empty because MidiInput declares them and this input reacts to none of them.
 */
public class LessonNote extends MidiInput {

    /**
     * Static and shared by every static loader. It is assigned only in update(), so no loader
     * works before update() has run once.
     */
    static Graphics g;
    boolean isFirstRun = false;
    static Activity activity;
    Intent intent;
    /**
     * Static, so the UI-thread runnables and the static loaders share one reference. Each show
     * replaces it, so only the most recently shown dialog can be dismissed through this field.
     */
    public static ProgressDialog progressDialog;
    static PlayerControls pf;
    /**
     * Written only on the freestyle path, from the intent extras "name", "notes" and "instrument".
     * Being static, these values outlive this instance.
     */
    public static String recNotes;
    public static String recName;
    public static String recInstrument;
    public static String recDate;
    public static long timeTracker1;
    public static long timeTracker2;
    public static float lessonMultiplier;

    /**
     * The scene must be both a PlayerControls and an Activity, or one of the casts throws
     * ClassCastException. Both are kept in static fields that the static loaders read, so each new
     * instance replaces them for every later static call.
     */
    public LessonNote(GameScene s) {
        super(s);
        pf = (PlayerControls) s;
        activity = (Activity) s;
        LoadingScreen.progressMode = false;
        // "isFirstTime" defaults to true, so only the first instance created while the preference
        // is absent sees it. commit() writes synchronously, so the stored value is already false
        // before update() can run. isFirstRun then suppresses the loading dialog for this instance
        // only.
        boolean firstTime = PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("isFirstTime", true);
        if (firstTime) {
            isFirstRun = true;
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("isFirstTime", false).commit();
        } else
            isFirstRun = false;

    }

    @Override
    public void onBigX() {

    }

    @Override
    public void onSmallX() {

    }

    @Override
    public void onBigY() {

    }

    @Override
    public void onBigZ() {

    }

    @Override
    public void onSmallY() {

    }

    @Override
    public void onSmallZ() {

    }

    @Override
    public void onSmallR0() {

    }

    @Override
    public void update(float x) {
        LoadingScreen.progressMode = false;
        g = scene.getGraphics();
        // The intent is read from the Activity on each pass, so it reflects any setIntent made
        // since this instance was built.
        intent = activity.getIntent();
        // ProgressDialog has to be created on the main thread, hence runOnUiThread. When update()
        // runs off the main thread this only posts the show. The dismiss below is posted later to
        // the same main-thread queue, so it runs after the show and never before it.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The dialog is skipped when AndroidBandGame.skipLoadingDialog is set, and on the
                // first run. The last argument to show makes it indeterminate. setCancelable(true)
                // lets the back key close it, but nothing below checks for that, so cancelling
                // only hides the dialog while loading goes on.
                if ((!AndroidBandGame.skipLoadingDialog) && (!isFirstRun)) {
                    progressDialog = ProgressDialog.show(activity, activity.getResources().getString(R.string.loading_app), activity.getResources().getString(R.string.please_wait), true);
                    progressDialog.setCancelable(true);
                }

            }

        });
        // Every SlotHolder slot is static and is loaded only while null, so entering this loader
        // again skips images already in memory. A slot set back to null elsewhere is reloaded on
        // the next pass. ARGB4444 stores 16 bits per pixel: a 512×512 image takes 512 × 512 × 2 =
        // 524,288 bytes, half of a 32-bit format.
        if (SlotHolder.instrument == null) {
            SlotHolder.instrument = g.loadImage("instru.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.pedalOff == null) {
            SlotHolder.pedalOff = g.loadImage("pedal_off.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.pedalOn == null) {
            SlotHolder.pedalOn = g.loadImage("pedal_on.png",
                    BitmapConfig.ARGB4444);
        }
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
        if (SlotHolder.blueQtrNoteBigger == null) {
            SlotHolder.blueQtrNoteBigger = g.loadImage(
                    "blue_qtr_note_bigger_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrTrlNoteSpaceMidi == null) {
            SlotHolder.blueQtrTrlNoteSpaceMidi = g.loadImage(
                    "blue_qtr_trl_note_space_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.blueQtrDblNoteInv == null) {
            SlotHolder.blueQtrDblNoteInv = g.loadImage(
                    "blue_qtr_dbl_note_inv_big_midi.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.whiteRounded == null) {
            SlotHolder.whiteRounded = g.loadImage("white_rounded.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.freestyle == null) {
            SlotHolder.freestyle = g.loadImage("freestyle.png",
                    BitmapConfig.ARGB4444);
        }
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
        if (SlotHolder.pianoNavigator == null) {
            SlotHolder.pianoNavigator = g.loadImage(
                    "piano_navigator.png", BitmapConfig.ARGB4444);
        }
        if (SlotHolder.currentPiano == null) {
            SlotHolder.currentPiano = g.loadImage(
                    "current_piano.png", BitmapConfig.ARGB4444);
        }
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
        // c5Shadow and c5ShadowHit are read from the same files as cShadow and cShadowHit. d5 and
        // e5, by contrast, have files of their own.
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
        if (SlotHolder.lilShadow == null) {
            SlotHolder.lilShadow = g.loadImage("lilShadow.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilShadowHit == null) {
            SlotHolder.lilShadowHit = g.loadImage("lilShadowHit.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.back == null) {
            SlotHolder.back = g.loadImage("back.png",
                    BitmapConfig.ARGB4444);
        }
        // Unlike the images, the applause sound has no null check and is loaded again on every
        // call to update().
        SlotHolder.applauseSound = scene.getSound().loadSound("applause.ogg");

        // The dismiss is posted after all the loads above, so the dialog stays up while they run.
        // The branches below may open their own "just a moment" dialog.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

                if (!isFirstRun && progressDialog != null) {
                    progressDialog.dismiss();
                }

            }

        });
        // Only the presence of each extra matters, never its value, and the first match in this
        // chain wins. For example, an intent carrying both "isLessons" and "isFreestyle" takes the
        // lessons path. If none of these extras is present, no new input is set and this loader
        // stays the scene's input.
        if (intent.hasExtra("isLessons")) {

            loadLessonsAssets(scene);

        } else if (intent.hasExtra("isLoadGame")) {

            loadGameAssets(scene);

        } else if (intent.hasExtra("isLoadLessonsSong")) {
            // Playback is reset before the song is mapped. Only Ode To Joy, Aura Lee and the two
            // warm-ups start it again here. AppContext.selectedSong must be non-null, because equals
            // is called on it. A title not in this list leaves lessonLevel and lessonNumber at
            // their previous values.
            pf.resetPlayback();
            if (AppContext.selectedSong.equals("Ode To Joy")) {
                pf.startPlayback();
                AppContext.lessonLevel = 1;
                AppContext.lessonNumber = 43;
            } else if (AppContext.selectedSong.equals("Jingle Bells")) {
                AppContext.lessonLevel = 9;
                AppContext.lessonNumber = 10;

            } else if (AppContext.selectedSong.equals("Brother John")) {
                AppContext.lessonLevel = 10;
                AppContext.lessonNumber = 19;

            } else if (AppContext.selectedSong.equals("Mexican Hat Dance")) {
                AppContext.lessonLevel = 3;
                AppContext.lessonNumber = 17;
            } else if (AppContext.selectedSong.equals("Aura Lee")) {
                pf.startPlayback();
                AppContext.lessonLevel = 2;
                AppContext.lessonNumber = 18;
            } else if (AppContext.selectedSong.equals("Good King")) {
                AppContext.lessonLevel = 8;
                AppContext.lessonNumber = 7;
            } else if (AppContext.selectedSong.equals("My Fifth")) {
                AppContext.lessonLevel = 8;
                AppContext.lessonNumber = 11;
            } else if (AppContext.selectedSong.equals("Tisket A Tasket")) {
                AppContext.lessonLevel = 6;
                AppContext.lessonNumber = 17;
            } else if (AppContext.selectedSong.equals("Au Claire De La Lune")) {
                AppContext.lessonLevel = 6;
                AppContext.lessonNumber = 12;
            } else if (AppContext.selectedSong.equals("Harmonic Rockin Intervals")) {
                AppContext.lessonLevel = 7;
                AppContext.lessonNumber = 8;
            } else if (AppContext.selectedSong.equals("The Grand Staff")) {
                AppContext.lessonLevel = 3;
                AppContext.lessonNumber = 12;
            } else if (AppContext.selectedSong.equals("Right Hand Warm-up")) {
                AppContext.lessonLevel = 1;
                AppContext.lessonNumber = 34;
                pf.startPlayback();
            } else if (AppContext.selectedSong.equals("Left Hand Warm-up")) {
                AppContext.lessonLevel = 2;
                AppContext.lessonNumber = 13;
                pf.startPlayback();
            }
            // loadBookAssets chooses the next screen from the lessonLevel just set. For example,
            // "Ode To Joy" gives level 1, leading to PracticeScreen through loadSharedAssets.
            // "Jingle Bells" gives level 9, leading to LessonScreen2 through
            // loadNoteNameLessonAssets.
            loadBookAssets(scene);

        } else if (intent.hasExtra("mustLearn")) {
            // "mustLearn" takes the same route as "isLessons".
            loadLessonsAssets(scene);
        } else if (intent.hasExtra("isProgress")) {
            // progressMode is cleared in the constructor and again at the start of update(). Only
            // the progress and freestyle branches set it back to true.
            LoadingScreen.progressMode = true;
            scene.setInput(new ProgressScreen(scene));

        } else if (intent.hasExtra("isFreestyle")) {
            LoadingScreen.progressMode = true;
            // The recording fields are static and are written only when "fromInternalRecs" is
            // present. Otherwise they keep whatever an earlier freestyle entry stored.
            // getStringExtra returns null for a key the intent does not carry.
            if(intent!=null && intent.hasExtra("fromInternalRecs")) {
                LessonNote.recName = intent.getStringExtra("name");
                LessonNote.recNotes = intent.getStringExtra("notes");
                LessonNote.recInstrument = intent.getStringExtra("instrument");
            }
            loadFreestyleAssets(scene);
            // These two flags are set only after loadFreestyleAssets has installed the new
            // PianoGameScreen. That screen therefore sees them only if it reads them after its
            // constructor has run.
            if (intent.hasExtra("isRecNewParty")) {
                PianoGameScreen.overlayVisible = true;
                PianoGameScreen.dialogOpen = true;
            }

        }

    }

    @Override
    public void onSmallC() {

    }

    @Override
    public void onBigA0() {

    }

    /**
     * Depends on g, which only update() assigns. If this is called before update() has run once,
     * the first image load throws NullPointerException. It also replaces the static activity with
     * the given scene, which must therefore be an Activity.
     */
    public static void loadFreestyleAssets(GameScene s) {
        activity = (Activity) s;
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {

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
        if (SlotHolder.tiles == null) {
            SlotHolder.tiles = g.loadImage("tiles.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.oneHand == null) {
            SlotHolder.oneHand = g.loadImage("one_hand.png",
                    BitmapConfig.ARGB4444);
        }
        // stopBeat guards the whole group. play, the beat animations, both loaders, load_recs and
        // pauseFreestyle are loaded only while stopBeat is null. An image added inside this block
        // is therefore loaded only on a pass where stopBeat is still unset.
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

        if (progressDialog != null)
            progressDialog.dismiss();

        // Switching input is the last step, so every slot above is filled before the freestyle
        // screen first uses it.
        s.setInput(new PianoGameScreen(s));

    }

    /**
     * This path shows no loading dialog. Playback is reset before loading and started only after
     * the next input is installed, so it begins once that screen is in place. pf and g must
     * already have been set by the constructor and update().
     */
    public static void loadGameAssets(GameScene s) {
        pf.resetPlayback();
        if (SlotHolder.disc == null) {
            SlotHolder.disc = g.loadImage("disc.png",
                    BitmapConfig.ARGB4444);
        }
        if (SlotHolder.lilDisc == null) {
            SlotHolder.lilDisc = g.loadImage("lil_disc.png",
                    BitmapConfig.ARGB4444);
        }
        // The countdown, play-game and pause images have no null checks and are loaded again on
        // every call.
        SlotHolder.countdown1 = g.loadImage("1.png", BitmapConfig.ARGB4444);
        SlotHolder.countdown2 = g.loadImage("2.png",
                BitmapConfig.ARGB4444);
        SlotHolder.countdown3 = g.loadImage("3.png",
                BitmapConfig.ARGB4444);
        SlotHolder.playGame = g.loadImage("play_game.png",
                BitmapConfig.ARGB4444);

        SlotHolder.pause = g.loadImage("pause.png",
                BitmapConfig.ARGB4444);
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
        if (SlotHolder.ohSound == null) {
            SlotHolder.ohSound = s.getSound().loadSound("oh.ogg");
        }

        // replayPending is a one-shot flag. It is cleared before ResumeScreen is installed, so the
        // next call starts LessonScreen3 unless something sets the flag again.
        if (LoadingScreen.replayPending) {
            LoadingScreen.replayPending = false;
            s.setInput(new ResumeScreen(s));
        } else {
            s.setInput(new LessonScreen3(s));
        }
        pf.startPlayback();

    }

    /**
     * Loads the images the lesson screens share, then routes by lesson number. Up to 3 goes to the
     * MIDI screen, 4 to 10 to the counting lessons, and 11 to 20 to the intro lessons. Above 20 no
     * branch matches and no next input is set.
     */
    public static void loadLessonsAssets(GameScene s) {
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
        // toc also gates toc2, so the two are loaded together only while toc is null.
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
        // A lesson picked in LessonsMenuActivity takes precedence over the player's current level.
        // selectedLesson is reset to -1 only after the sub-loader returns. During that call it
        // still holds the chosen number, so the "== -1" check inside the sub-loader leaves
        // lessonSelected set. Because -1 also satisfies "<= 3", a later call that still finds
        // lessonSelected true goes to loadMidiAssets, which then clears it.
        if (LessonsMenuActivity.lessonSelected) {
            if (LessonsMenuActivity.selectedLesson <= 3) {
                loadMidiAssets(s);
            } else if (LessonsMenuActivity.selectedLesson <= 10) {
                loadCountingLessonAssets(s);

            } else if (LessonsMenuActivity.selectedLesson <= 20) {
                loadIntroLessonAssets(s);
            }
            LessonsMenuActivity.selectedLesson = -1;
        } else {
            // With no menu selection, the level comes from the player controls. For example, level
            // 7 goes to loadCountingLessonAssets and level 15 to loadIntroLessonAssets.
            if (pf.getLessonLevel() <= 3) {
                loadMidiAssets(s);
            } else if (pf.getLessonLevel() <= 10) {
                loadCountingLessonAssets(s);

            } else if (pf.getLessonLevel() <= 20) {
                loadIntroLessonAssets(s);
            }
        }

    }

    /**
     * Opens its own dialog, loads the intro-lesson images and installs LessonScreen.
     */
    public static void loadIntroLessonAssets(GameScene s) {

        // lessonSelected is cleared only when selectedLesson has already been reset to -1. When
        // this is called straight from loadLessonsAssets with a selection, lessonSelected stays
        // set.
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
        // introducingBForLeftH is the only guard for this entire block. Every image below is
        // loaded together on the pass where it is null, and none of them is checked on its own. A
        // slot here that is cleared by itself is not reloaded while introducingBForLeftH is still
        // set.
        if (SlotHolder.introducingBForLeftH == null) {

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
                    "the_bandleader1.png",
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

            SlotHolder.handAnatomy = g.loadImage("hand_anatomy.png",
                    BitmapConfig.ARGB4444);
            SlotHolder.redArrow = g.loadImage("red_arrow.png",
                    BitmapConfig.ARGB4444);
        }

        if (progressDialog != null)
            progressDialog.dismiss();
        s.setInput(new LessonScreen(s));

    }

    /**
     * Opens its own dialog, loads the counting-lesson images and installs LessonPlayer.
     */
    public static void loadCountingLessonAssets(GameScene s) {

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

        // oneHandInverted is also loaded by loadMidiAssets and loadNoteNameLessonAssets, so it has
        // its own check here, separate from the notesCount group.
        if (SlotHolder.oneHandInverted == null) {
            SlotHolder.oneHandInverted = g.loadImage(
                    "one_hand_inverted.png", BitmapConfig.ARGB4444);
        }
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

            // Within this group, starSound, star and blueGradient have no null checks of their
            // own. They are loaded again and replace any copies already set by loadLessonsAssets
            // or loadBookAssets.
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
            SlotHolder.brotherJohn1 = g.loadImage(
                    "brother_john_1.png", BitmapConfig.ARGB4444);
            SlotHolder.brotherJohn2 = g.loadImage(
                    "brother_john_2.png", BitmapConfig.ARGB4444);
        }

        // ohSound is shared with loadGameAssets and the note-name loader. Whichever of them runs
        // first loads it.
        if (SlotHolder.ohSound == null) {
            SlotHolder.ohSound = s.getSound().loadSound("oh.ogg");
        }
        if (progressDialog != null)
            progressDialog.dismiss();
        s.setInput(new LessonPlayer(s));

    }

    /**
     * Loads the same image set as the counting loader but installs LessonScreen2. It is reached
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
        // The whole group is keyed on oneHandInverted, which loadMidiAssets and
        // loadCountingLessonAssets also assign. Once either of those has run, this block is
        // skipped and the group's slots keep whatever those loaders left in them.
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
            SlotHolder.brotherJohn2 = g.loadImage(
                    "brother_john_2.png", BitmapConfig.ARGB4444);
            SlotHolder.brotherJohn1 = g.loadImage(
                    "brother_john_1.png", BitmapConfig.ARGB4444);
        }

        if (SlotHolder.ohSound == null) {
            SlotHolder.ohSound = s.getSound().loadSound("oh.ogg");
        }
        if (progressDialog != null)

            progressDialog.dismiss();
        s.setInput(new LessonScreen2(s));

    }

    /**
     * This path shows no dialog. It is keyed on fingersNumber, the same guard loadMidiAssets uses
     * for the same group, so whichever of the two runs first loads the group for both. Ends by
     * installing PracticeScreen.
     */
    public static void loadSharedAssets(GameScene s) {

        if (SlotHolder.fingersNumber == null) {
            SlotHolder.fingersNumber = g.loadImage(
                    "fingers_number.png", BitmapConfig.ARGB4444);
            SlotHolder.twoThreePointer = g.loadImage(
                    "two_three_pointer.png", BitmapConfig.ARGB4444);
            // The Japanese or default image is chosen once, when the group loads. Because the slot
            // is then non-null, a later language change does not reload it while the slot stays
            // set.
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
        s.setInput(new PracticeScreen(s));

    }

    /**
     * Opens its own dialog, loads the MIDI lesson images and installs MidiLessonScreen.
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
        // "prefShowMidiNav" defaults to true. With it turned off, tip and oneHandInverted are left
        // as they are, which may mean still null.
        if (PreferenceManager.getDefaultSharedPreferences(activity).getBoolean("prefShowMidiNav", true)) {

            // tip is also the guard for oneHandInverted, so both are loaded together.
            if (SlotHolder.tip == null) {
                SlotHolder.tip = g.loadImage("tip.png",
                        BitmapConfig.ARGB4444);
                SlotHolder.oneHandInverted = g.loadImage(
                        "one_hand_inverted.png",
                        BitmapConfig.ARGB4444);
            }

        }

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

        // Uses the same group and the same guard as loadSharedAssets, so the images are loaded
        // only once across both paths.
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
        if (progressDialog != null)
            progressDialog.dismiss();
        s.setInput(new MidiLessonScreen(s));

    }

    /**
     * Book path, reached from a lesson song. It loads the same shared images as loadLessonsAssets
     * except the speech icons, then routes by AppContext.lessonLevel. Up to 3 goes to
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

        // Example: "Mexican Hat Dance" sets level 3, so loadSharedAssets runs. "Harmonic Rockin
        // Intervals" sets level 7, so loadNoteNameLessonAssets runs.
        if (AppContext.lessonLevel <= 3) {
            loadSharedAssets(s);
        } else if (AppContext.lessonLevel <= 20) {
            loadNoteNameLessonAssets(s);
        }

    }

    @Override
    public void onSmallQ0() {

    }

    @Override
    public void onSmallO0() {

    }

    @Override
    public void onBigA() {

    }

    @Override
    public void onBigB() {

    }

    @Override
    public void onBigC() {

    }

    @Override
    public void onBigD() {

    }

    @Override
    public void onBigE() {

    }

    @Override
    public void onBigF() {

    }

    @Override
    public void onBigG() {

    }

    @Override
    public void onBigH() {

    }

    @Override
    public void onBigI() {

    }

    @Override
    public void onBigJ() {

    }

    @Override
    public void onBigK() {

    }

    @Override
    public void onBigL() {

    }

    @Override
    public void onBigM() {

    }

    @Override
    public void onBigN() {

    }

    @Override
    public void onBigO() {

    }

    @Override
    public void onBigP() {

    }

    @Override
    public void onBigQ() {

    }

    @Override
    public void onBigR() {

    }

    @Override
    public void onBigS() {

    }

    @Override
    public void onBigT() {

    }

    @Override
    public void onBigU() {

    }

    @Override
    public void onBigV() {

    }

    @Override
    public void onBigW() {

    }

    @Override
    public void onSmallA() {

    }

    @Override
    public void onSmallB0() {

    }

    @Override
    public void onSmallD() {

    }

    @Override
    public void onSmallE() {

    }

    @Override
    public void onSmallF() {

    }

    @Override
    public void onSmallG() {

    }

    @Override
    public void onSmallH() {

    }

    @Override
    public void onSmallI() {

    }

    @Override
    public void onSmallJ() {

    }

    @Override
    public void onSmallK() {

    }

    @Override
    public void onSmallL() {

    }

    @Override
    public void onSmallM() {

    }

    @Override
    public void onSmallN() {

    }

    @Override
    public void onSmallO() {

    }

    @Override
    public void onSmallP() {

    }

    @Override
    public void onSmallS() {

    }

    @Override
    public void onSmallT() {

    }

    @Override
    public void onSmallU() {

    }

    @Override
    public void onSmallW() {

    }

    @Override
    public void onSmallW0() {

    }

    @Override
    public void onSmallX0() {

    }

    @Override
    public void onSmallA0() {

    }

    @Override
    public void onSmallC0() {

    }

    @Override
    public void onSmallD0() {

    }

    @Override
    public void onSmallE0() {

    }

    @Override
    public void onSmallF0() {

    }

    @Override
    public void onSmallG0() {

    }

    @Override
    public void onSmallH0() {

    }

    @Override
    public void onSmallI0() {

    }

    @Override
    public void onSmallJ0() {

    }

    @Override
    public void onSmallK0() {

    }

    @Override
    public void onSmallL0() {

    }

    @Override
    public void onSmallM0() {

    }

    @Override
    public void onSmallN0() {

    }

    @Override
    public void onBigP0() {

    }

    @Override
    public void onSmallP0() {

    }

    @Override
    public void onSmallQ() {

    }

    @Override
    public void onBigB0() {

    }

    @Override
    public void onBigC0() {

    }

    @Override
    public void onBigD0() {

    }

    @Override
    public void onBigE0() {

    }

    @Override
    public void onBigF0() {

    }

    @Override
    public void onBigG0() {

    }

    @Override
    public void onBigH0() {

    }

    @Override
    public void onBigI0() {

    }

    @Override
    public void onBigJ0() {

    }

    @Override
    public void onBigK0() {

    }

    @Override
    public void onBigL0() {

    }

    @Override
    public void onBigM0() {

    }

    @Override
    public void onBigN0() {

    }

    /**
     * Draws nothing, so while this input is active the ProgressDialog is the only visible
     * feedback.
     */
    @Override
    public void present(float x) {

    }

    @Override
    public void onSmallR() {

    }

    @Override
    public void onSmallV() {

    }

    @Override
    public void onSmallS0() {

    }

    @Override
    public void onSmallT0() {

    }

    @Override
    public void onSmallU0() {

    }

    @Override
    public void onSmallV0() {

    }

    @Override
    public void onSmallY0() {

    }

    @Override
    public void onSmallZ0() {

    }

}
