package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.BitmapSprite;
import app.piano.ui.PlayerControls;

import com.belrevex.realpianoteacher.Assets;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.Sprite;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Lesson screen that loads the note sequence, tempo and fall speed of the song named in
 * AppContext.selectedSong, and steps through the lesson's phases.
 */
public class LessonScreen3 extends MidiInput
{
    /**
     * These statics are shared by every instance and read from outside; the constructor resets
     * most of them, but isInputSubmitted, isReplaying and stepFraction keep whatever the previous
     * lesson left.
     */
    public static boolean hintPending;
    public static boolean demoPending;
    public static boolean isInputSubmitted;
    public static boolean isReplaying;
    public static boolean isPlaying;
    public static boolean muted;
    public static float stepFraction = 0.2F;
    public static long elapsedTime;
    static long inputStartNanos;
    public static int phase;
    public static boolean isHintShown;
    public static boolean autoPlay;
    boolean showHint;
    boolean showScore;
    boolean showMenu;
    boolean menuOpen;
    String[] noteNames;
    boolean dialogOpen;
    List<Sprite> noteList;
    boolean pausedByUser;
    boolean resumed;
    boolean firstDraw;
    boolean redraw;
    private boolean waitingForInput;
    private boolean inputReceived;
    private int cursorX;
    private int cursorY;
    boolean hitGood;
    boolean hitMiss;
    boolean hitLate;
    boolean isFinished;
    boolean dirty;
    boolean keyDown;
    boolean keyUp;
    boolean keyHeld;
    ArrayList<Sized> backgrounds = new ArrayList<>(2);
    private Sized currentBackground = Assets.background;
    private int backgroundIndex = 0;
    float scrollOffset = 0.0F;
    private int baseTempo = 149;
    private String songTitle = "";
    private String statusText = "";
    private float textSize = 30.0F;
    /**
     * -16777216 is 0xFF000000 as an ARGB int: opaque black.
     */
    private int textColor = -16777216;
    private float scrollSpeed = 210.0F;
    int counter = 0;
    boolean soundEnabled = true;
    PlayerControls adController;
    Activity activity;
    PianoSoundPlayer player;
    RecordingDatabase haptics;
    StringBuilder eventLog;
    float elapsedMs;
    private boolean resultShown;
    private int lastScore;
    private int bassOctave;
    private int offsetY;
    private boolean countdownStarted;
    private boolean countdownDone;
    private boolean hasStarted;
    private boolean countdownActive;
    private boolean isPaused;
    private boolean isLocked;
    private boolean speedLocked;
    boolean phaseOneActive;
    boolean phaseTwoActive;
    boolean phaseThreeActive;
    boolean idlePhaseActive;
    boolean phaseFourActive;
    boolean phaseFiveActive;
    private boolean animating;
    private Sized currentKey;
    private int noteY;
    private int noteX;
    private int panelX;
    private int panelY;
    private int markerX;
    private int markerY;
    private int markerSize;
    private boolean overlayShown;
    private int frameDelay;
    private int resultAlpha;
    private Sized currentMode;
    private boolean resultVisible;
    private boolean resultAnimating;
    private int hintX;
    private int hintY;
    private int noteIndex;
    private int chordIndex;
    private int beatCount;
    private boolean jingleBells;
    private boolean odeToJoy;
    private boolean brotherJohn;
    private boolean twinkleStar;
    private boolean allOfMe;
    private boolean mexicanHatDance;
    private boolean auraLee;
    private boolean carelessWhisper;
    private boolean goodKing;
    private boolean happyBirthday;
    private boolean myFifth;
    private boolean furElise;
    private boolean happy;
    private boolean harryPotter;
    private boolean hickoryDickory;
    private boolean mountainKing;
    private boolean laBamba;
    private boolean ifIWereABoy;
    private boolean letHerGo;
    private boolean minuet;
    private boolean silentNight;
    private boolean merryChristmas;
    private boolean myHeartWillGoOn;
    private boolean faded;
    private boolean cantHelpFalling;
    private boolean brokenAngel;
    private boolean wonderfulWorld;
    private boolean andILoveHer;
    private boolean auldLangSyne;
    private boolean aveMaria;
    private boolean awayInAManger;
    private boolean everyBreath;
    private boolean laLaLa;
    private Sized lastNote;
    private int slideX;
    private int slideY;
    private int slideX2;
    private int slideY2;
    private int targetX;
    private int targetY;
    Sized bgSprite;
    Sized hudSprite;
    Sized activeNote;
    Random random;
    private int cursor;
    private boolean santaClaus;
    private boolean numb;
    private boolean youreBeautiful;
    private boolean wakaWaka;
    private boolean spring;
    private boolean seeYouAgain;
    private Sized backgroundBitmap;

    public LessonScreen3(GameScene game)
    {
        super(game);
        // The GameScene passed in must also be a PlayerControls and an Activity, or these casts
        // throw ClassCastException.
        adController = (PlayerControls) game;

        activity = (Activity) game;
        player = new PianoSoundPlayer(activity);
        haptics = new RecordingDatabase(activity);
        eventLog = new StringBuilder();

        inputStartNanos = 0L;
        elapsedMs = 0f;
        demoPending = false;
        hintPending = false;
        isHintShown = false;
        resultShown = false;
        lastScore = 0;
        bassOctave = 0;
        offsetY = 0;
        countdownStarted = false;
        countdownDone = false;
        isPlaying = true;
        hasStarted = false;
        countdownActive = true;
        isPaused = false;
        isLocked = false;
        speedLocked = false;
        muted = false;
        autoPlay = false;

        backgrounds.add(Assets.background);
        backgrounds.add(Assets.backgroundAlt);

        phaseOneActive = false;
        phaseTwoActive = false;
        phaseThreeActive = false;
        idlePhaseActive = true;
        phaseFourActive = false;
        phaseFiveActive = false;
        animating = false;
        currentKey = Assets.skinClassic;
        adController.prepareLesson();
        noteY = 260;
        noteX = 280;
        panelX = 450;
        panelY = 300;
        // A negative x starts the marker left of the visible area.
        markerX = -100;
        markerY = 250;
        markerSize = 42;
        overlayShown = false;
        frameDelay = 140;
        resultAlpha = 255;
        currentMode = Assets.resultFrame;
        resultVisible = false;
        resultAnimating = false;
        hintX = 900;
        hintY = 600;
        noteIndex = 0;
        chordIndex = 0;
        beatCount = 0;
        elapsedTime = 0L;
        jingleBells = false;
        odeToJoy = false;
        brotherJohn = false;
        twinkleStar = false;
        allOfMe = false;
        mexicanHatDance = false;
        auraLee = false;
        carelessWhisper = false;
        goodKing = false;
        happyBirthday = false;
        myFifth = false;
        furElise = false;
        happy = false;
        harryPotter = false;
        hickoryDickory = false;
        mountainKing = false;
        laBamba = false;
        ifIWereABoy = false;
        letHerGo = false;
        minuet = false;
        silentNight = false;
        merryChristmas = false;
        myHeartWillGoOn = false;
        faded = false;
        cantHelpFalling = false;
        brokenAngel = false;
        wonderfulWorld = false;
        andILoveHer = false;
        auldLangSyne = false;
        aveMaria = false;
        awayInAManger = false;
        everyBreath = false;
        laLaLa = false;
        lastNote = Assets.noteMarker;
        slideX = 255;
        slideY = 255;
        slideX2 = 320;
        slideY2 = 480;
        targetX = 300;
        targetY = 480;
        bgSprite = Assets.panelImage;
        // Both fields point at the same sprite until one is reassigned.
        activeNote = hudSprite = Assets.hudImage;
        random = new Random();
        cursor = 1;
        phase = 1;

        // Pick the note sequence and tempo for the song chosen by the user
        if ((songTitle = AppContext.selectedSong).equals("Jingle Bells"))
        {
            baseTempo = 149;
            jingleBells = true;
            loadMelodyC();
        }

else if (AppContext.selectedSong.equals("Ode To Joy"))
        {
            baseTempo = 94;
            odeToJoy = true;
            loadSong1();
        }

else if (AppContext.selectedSong.equals("Brother John"))
        {
            baseTempo = 56;
            brotherJohn = true;
            loadPhraseI(false);
        }

   else if (AppContext.selectedSong.equals("Twinkle Twinkle Little Star"))
        {
            baseTempo = 84;
            twinkleStar = true;
            loadSong7();
        }

else if (AppContext.selectedSong.equals("All of Me - John Legend"))
        {
            baseTempo = 156;
            allOfMe = true;
            loadPhraseA();
        }

    else if (AppContext.selectedSong.equals("Mexican Hat Dance"))
        {
            baseTempo = 38;
            mexicanHatDance = true;
            buildSharpLesson();
        }

   else if (AppContext.selectedSong.equals("Aura Lee"))
        {
            baseTempo = 48;
            auraLee = true;
            loadPhraseD(false);
        }

    else if (AppContext.selectedSong.equals("Careless Whisper"))
        {
            baseTempo = 172;
            carelessWhisper = true;
            loadPhraseK();
        }

else if (AppContext.selectedSong.equals("Good King"))
        {
            baseTempo = 52;
            goodKing = true;
            initSequenceC(false);
        }

    else if (AppContext.selectedSong.equals("Happy Birthday"))
        {
            baseTempo = 100;
            happyBirthday = true;
            loadPhraseG();
        }

  else if (AppContext.selectedSong.equals("My Fifth"))
        {
            baseTempo = 36;
            myFifth = true;
            buildLesson(false);
        }

   else if (AppContext.selectedSong.equals("What a Wonderful World"))
        {
            baseTempo = 84;
            wonderfulWorld = true;
            loadSong10();
        }


    else if (AppContext.selectedSong.equals("And I Love Her - The Beatles"))
        {
            baseTempo = 138;
            andILoveHer = true;
            loadPhraseB();
            // Left-hand songs start animating unless the skin is skinPlain. Only skinWide moves
            // the view, to -800; the listed skins and any other skin keep the current offsetY,
            // which is 0 from above.
            setLeftHandMode();

            if (currentKey != Assets.skinPlain) {
                animating = true;

                if (currentKey == Assets.skinBlue || currentKey == Assets.skinRed || currentKey == Assets.skinGreen || currentKey == Assets.skinClassic)
                    offsetY = 0;
                else if (currentKey == Assets.skinWide)
                    offsetY = -800;
            }
        }


else if (AppContext.selectedSong.equals("Auld Lang Syne"))
        {
            baseTempo = 120;
            auldLangSyne = true;
            loadPhraseC();
        }

else if (AppContext.selectedSong.equals("Fur Elise - Beethoven"))
        {
            baseTempo = 133;
            furElise = true;
            initSequenceB();
        }

else if (AppContext.selectedSong.equals("Ave Maria"))
        {
            baseTempo = 51;
            aveMaria = true;
            loadPhraseE();
        }

else if (AppContext.selectedSong.equals("Away in a Manger"))
        {
            baseTempo = 56;
            awayInAManger = true;
            loadPhraseF();
        }

else if (AppContext.selectedSong.contains("Broken Angel"))
        {
            baseTempo = 97;
            brokenAngel = true;

            loadPhraseH();
        }


else if (AppContext.selectedSong.contains("Can't Help Falling"))
        {
            baseTempo = 59;
            cantHelpFalling = true;
            loadPhraseJ();
        }


else if (AppContext.selectedSong.contains("Every Breath You Take"))
        {
            baseTempo = 108;
            everyBreath = true;
            loadPhraseL();
        }


else if (AppContext.selectedSong.contains("Faded - Alan"))
        {
            baseTempo = 86;
            faded = true;
            initSequenceA();
            setLeftHandMode();

    if (currentKey != Assets.skinPlain) {
        animating = true;

        if (currentKey == Assets.skinBlue || currentKey == Assets.skinRed || currentKey == Assets.skinGreen || currentKey == Assets.skinClassic)
            offsetY = 0;
        else if (currentKey == Assets.skinWide)
            offsetY = -800;
    }
        }

else if (AppContext.selectedSong.contains("Happy - Pharell Williams"))
        {
            baseTempo = 78;
            happy = true;
            initSequenceD();
        }


else if (AppContext.selectedSong.contains("Harry Porter - Theme Song"))
        {
            baseTempo = 67;
            harryPotter = true;
            loadSongOne();
        }


else if (AppContext.selectedSong.contains("Hickory Dickory Dock"))
        {
            baseTempo = 64;
            hickoryDickory = true;
            loadSongTwo();
        }


else if (AppContext.selectedSong.contains("In the hall of the mountain king"))
        {
            baseTempo = 102;
            mountainKing = true;
            loadMelodyB();
        }


else if (AppContext.selectedSong.contains("If I were a Boy - Beyonce"))
        {
            baseTempo = 272;
            ifIWereABoy = true;
            loadMelodyA();
        }


else if (AppContext.selectedSong.contains("Let Her Go - Passenger"))
        {
            baseTempo = 141;
            letHerGo = true;
            loadSecondSequence();
        }


else if (AppContext.selectedSong.contains("Minuet - Boccherini"))
        {
            baseTempo = 89;
            minuet = true;
            buildFarLesson();
        }


else if (AppContext.selectedSong.contains("Silent Night - Josef Mohr"))
        {
            baseTempo = 74;
            silentNight = true;
            loadSong5();
        }


else if (AppContext.selectedSong.contains("We Wish You a Merry Christmas"))
        {
            baseTempo = 95;
            merryChristmas = true;
            loadSong9();
        }


else if (AppContext.selectedSong.contains("My Heart Will Go On - Celine Dion"))
        {
            baseTempo = 90;
            myHeartWillGoOn = true;
            buildDeepLesson();
        }


else if (AppContext.selectedSong.contains("La Bamba"))
        {
            baseTempo = 83;
            laBamba = true;
            loadGSequence();
        }


    else if (AppContext.selectedSong.contains("La La La"))
        {
            baseTempo = 199;
            laLaLa = true;
            loadLilLesson();
            setLeftHandMode();

            if (currentKey != Assets.skinPlain) {
            animating = true;

            if (currentKey == Assets.skinBlue || currentKey == Assets.skinRed || currentKey == Assets.skinGreen || currentKey == Assets.skinClassic)
                offsetY = 0;
            else if (currentKey == Assets.skinWide)
                offsetY = -800;
            }

        }


    else if (AppContext.selectedSong.contains("Santa Claus Is Coming To Town"))
        {
            baseTempo = 83;
            santaClaus = true;
            loadSong3();
            setLeftHandMode();

            if (currentKey != Assets.skinPlain) {
            animating = true;

            if (currentKey == Assets.skinBlue || currentKey == Assets.skinRed || currentKey == Assets.skinGreen || currentKey == Assets.skinClassic)
                offsetY = 0;
            else if (currentKey == Assets.skinWide)
                offsetY = -800;
            }

        }


else if (AppContext.selectedSong.contains("Numb - Linking Park"))
        {
            baseTempo = 114;
            numb = true;
            buildOpeningLesson();
        }


else if (AppContext.selectedSong.contains("You're Beautiful"))
        {
            baseTempo = 112;
            youreBeautiful = true;
            buildNoteList();
        }


else if (AppContext.selectedSong.contains("Waka Waka"))
        {
            baseTempo = 120;
            wakaWaka = true;
            loadSong8();
        }


else if (AppContext.selectedSong.contains("Spring"))
        {
            baseTempo = 72;
            spring = true;
            loadSong6();
        }

else if (AppContext.selectedSong.contains("See You Again"))
        {
            baseTempo = 180;
            seeYouAgain = true;
            loadSong4();
            setLeftHandMode();

            if (currentKey != Assets.skinPlain) {
            animating = true;

            if (currentKey == Assets.skinBlue || currentKey == Assets.skinRed || currentKey == Assets.skinGreen || currentKey == Assets.skinClassic)
                offsetY = 0;
            else if (currentKey == Assets.skinWide)
                offsetY = -800;

            }
        }


        // Sprite.fallSpeed is a static shared by all sprites, so it is copied only after the song
        // branch has run.
        Sprite.fallSpeed = scrollSpeed;
        Bitmap decodedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        backgroundBitmap = new BitmapSprite(decodedBitmap, Graphics.BitmapConfig.ARGB4444);
    }

    /**
     * Each setPhase method leaves exactly one of the six phase flags true.
     */
    private void setPhaseOne() {
        phaseOneActive = true; phaseTwoActive = false; phaseThreeActive = false; idlePhaseActive = false; phaseFourActive = false; phaseFiveActive = false;
    }

    /**
     * Does nothing until hasStarted is set; only phases 1 and 2 do anything here.
     */
    private void updateLessonTick(float delta) {

        if (!hasStarted) {
            return;
        }


        switch (phase) {

            case 1: {
                statusText = "";
                // Phase 1 puts the hint back at the top so phase 2 can slide it down again.
                hintY = 5;
                break;
            }

            case 2:
            {
                speedLocked = false;
                hintX = 230;

                // Grade rule: cursorY above 10 is high. Otherwise cursorY must reach cursorX / 2,
                // using integer division, for mid. For example, cursorX 7 gives 3, so cursorY 3 is
                // mid and cursorY 2 is low.
                if (cursorY > 10) {

                    currentMode = Assets.resultHigh;
                    hintX = 126;
                } else {
                    if (cursorY >= cursorX / 2) {
                        currentMode = Assets.resultMid;
                    } else
                        currentMode = Assets.resultLow;
                }
                // resultShown makes the result sound's volume get set only once per result, and
                // never while muted.
                if (!resultShown && !muted) {

                        if (currentMode == Assets.resultMid || currentMode == Assets.resultLow)
                            Assets.resultSound.setVolume(1f);
                        else
                            Assets.highResultSound.setVolume(1f);

                    resultShown = true;
                }
                // The compound assignment truncates the float step to int. At 140 * 1.5 = 210 per
                // unit of delta, a delta of 0.016 adds 3, not 3.36, and any delta below 1/210 adds
                // nothing. hintY can pass 90 by part of a step before it is set to 90 on the next
                // tick.
                if (hintY < 90)
                    hintY += frameDelay * 1.5f * delta;
                else
                    hintY = 90;

                statusText = "";
                textSize = 35f;
                noteY = 90;

                break;
            }
        }
    }

    private void setPhaseTwo() {
        phaseOneActive = false; phaseTwoActive = true; phaseThreeActive = false; idlePhaseActive = false; phaseFourActive = false; phaseFiveActive = false;
    }

    // Adjusts the fall speed at certain note positions of some songs
    private void updateHighlightHeight()
    {
        if (allOfMe) {
            final int idx = noteIndex;

            if ((idx >= 20 && idx <= 23) || (idx >= 45 && idx <= 48) ||
                (idx >= 76 && idx <= 80) || (idx >= 123 && idx <= 126)) {
                scrollSpeed = 195f;

            } else if ((idx >= 34 && idx <= 37) || (idx >= 115 && idx <= 120)) {
                scrollSpeed = 270f;

            } else if (idx >= 100 && idx <= 104) {
                scrollSpeed = 210f;

            } else if (idx >= 148) {
                scrollSpeed = 235f;
            }

        } else if (carelessWhisper) {

            final int idx = noteIndex;

            if ((idx >= 62 && idx <= 65) || (idx >= 90 && idx <= 95))
                scrollSpeed = 170f;

            else if ((idx >= 76 && idx <= 80) || (idx >= 97 && idx <= 100))
                scrollSpeed = 220f;

            else if (idx >= 165 && idx <= 168)
                scrollSpeed = 270f;

            else if (idx >= 170)
                scrollSpeed = 220f;


        } else if (santaClaus) {
            final int idx = noteIndex;

            // The branches are checked in order, so each bound is an upper limit: 0 to 27, 28 to
            // 56, then 57 to 76. Above 76 the speed stays at 200.
            if (idx <= 27)
                scrollSpeed = 195f;

            else if (idx <= 56)
                scrollSpeed = 230f;

            else if (idx <= 76)
                scrollSpeed = 200f;


        } else if (youreBeautiful) {

            final int idx = noteIndex;

            // Below index 28 the speed is left as it was.
            if (idx >= 28)
                scrollSpeed = 230f;

        }
    }

    private void setPhaseThree() {
        phaseOneActive = false; phaseTwoActive = false; phaseThreeActive = true; idlePhaseActive = false; phaseFourActive = false; phaseFiveActive = false;
    }

    // Handles taps on the three buttons of the lesson menu
    private void handleTouchEvents(List<Layout.Bounds> touchEvents, float delta) {
        final int n = touchEvents.size();
        Layout.Bounds e = null;

        for (int i = 0; i < n; i++) {
            try { e = touchEvents.get(i); } catch (Exception ex) { }

            // Only events whose left is 0 are handled; every other event is skipped.
            if (e.left != 0) continue;

            if (e.top >= 180 && e.top <= 280 && e.right >= 200 && e.right <= 635) {
                autoPlay = true;
                // Autoplay restarts timing from zero.
                elapsedTime = 0L;

            } else if (e.top >= 300 && e.top <= 400 && e.right >= 200 && e.right <= 635) {
                // phase is set before updateGame is called, so that call already sees phase 2.
                phase = 2;
                updateGame();
                isHintShown = false;

            } else if (e.top >= 410 && e.top <= 510 && e.right >= 200 && e.right <= 635) {
                adController.leaveLesson();
            }
        }

        // These steps run after the loop on every call, even when the list is empty.
        if (isInputSubmitted) {
            submitInput();
        }
        updateTimer();
    }

    private void setPhaseIdle() {
        phaseOneActive = false; phaseTwoActive = false; phaseThreeActive = false; idlePhaseActive = true; phaseFourActive = false; phaseFiveActive = false;
    }
}
