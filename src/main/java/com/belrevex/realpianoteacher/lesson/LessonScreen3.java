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

import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.LessonNote;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import android.graphics.Color;
import android.os.Build;
import com.belrevex.realpianoteacher.SlotHolder;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import java.util.Locale;
import android.text.format.DateFormat;
import com.belrevex.realpianoteacher.activities.GameSongs;
import java.util.Date;
import app.piano.ui.LessonSettings;
import com.belrevex.realpianoteacher.PianoRecordingService;

/**
 * Lesson screen that loads the note sequence, tempo and fall speed of the song named in
 * AppContext.selectedSong, and steps through the lesson's phases.
 */
public class LessonScreen3 extends MidiInput
{
    /**
     * These statics are shared by every instance and read from outside; the constructor resets
     * most of them, but isInputSubmitted, dPressed and stepFraction keep whatever the previous
     * lesson left.
     */
    public static boolean hintPending;
    public static boolean demoPending;
    public static boolean isInputSubmitted;
    public static boolean dPressed;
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
    List<LessonNote> noteList;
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
    boolean highCSharpPressed;
    boolean dirty;
    boolean keyDown;
    boolean keyUp;
    boolean keyHeld;
    ArrayList<Sized> backgrounds = new ArrayList<>(2);
    private Sized currentBackground = SlotHolder.background;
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
    PlayerControls controls;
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
        controls = (PlayerControls) game;

        activity = (Activity) game;
        player = new PianoSoundPlayer(activity);
        haptics = new RecordingDatabase(activity);
        eventLog = new StringBuilder();
        // The parts of this screen call the six keyboard positions and the three results by
        // different slot names and compare them by identity: one image each.
        SlotHolder.keyboardPage1 = SlotHolder.skinBlue = SlotHolder.upperKeyboard = SlotHolder.slotL2;
        SlotHolder.keyboardPage2 = SlotHolder.skinRed = SlotHolder.upperKeyboardSecond = SlotHolder.slotM2;
        SlotHolder.keyboardPage3 = SlotHolder.skinGreen = SlotHolder.staticKeyboard = SlotHolder.slotN2;
        SlotHolder.keyboardPage4 = SlotHolder.skinClassic = SlotHolder.lowerKeyboard = SlotHolder.slotO2;
        SlotHolder.keyboardPage5 = SlotHolder.skinPlain = SlotHolder.lowerKeyboardSecond = SlotHolder.slotP2;
        SlotHolder.keyboardPage6 = SlotHolder.skinWide = SlotHolder.lowerKeyboardThird = SlotHolder.slotQ2;
        SlotHolder.resultHigh = SlotHolder.lastLessonImage = SlotHolder.finalScoreScreen;
        SlotHolder.resultMid = SlotHolder.lessonEndImage = SlotHolder.scoreScreen;
        SlotHolder.resultLow = SlotHolder.songEndImage = SlotHolder.menuScreen;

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

        backgrounds.add(SlotHolder.background);
        backgrounds.add(SlotHolder.backgroundAlt);

        phaseOneActive = false;
        phaseTwoActive = false;
        phaseThreeActive = false;
        idlePhaseActive = true;
        phaseFourActive = false;
        phaseFiveActive = false;
        setPhaseIdle();
        animating = false;
        currentKey = SlotHolder.skinClassic;
        controls.prepareLesson();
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
        currentMode = SlotHolder.resultFrame;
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
        lastNote = SlotHolder.noteMarker;
        slideX = 255;
        slideY = 255;
        slideX2 = 320;
        slideY2 = 480;
        targetX = 300;
        targetY = 480;
        bgSprite = SlotHolder.panelImage;
        // Both fields point at the same sprite until one is reassigned.
        activeNote = hudSprite = SlotHolder.hudImage;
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

            if (currentKey != SlotHolder.skinPlain) {
                animating = true;

                if (currentKey == SlotHolder.skinBlue || currentKey == SlotHolder.skinRed || currentKey == SlotHolder.skinGreen || currentKey == SlotHolder.skinClassic)
                    offsetY = 0;
                else if (currentKey == SlotHolder.skinWide)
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

    if (currentKey != SlotHolder.skinPlain) {
        animating = true;

        if (currentKey == SlotHolder.skinBlue || currentKey == SlotHolder.skinRed || currentKey == SlotHolder.skinGreen || currentKey == SlotHolder.skinClassic)
            offsetY = 0;
        else if (currentKey == SlotHolder.skinWide)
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

            if (currentKey != SlotHolder.skinPlain) {
            animating = true;

            if (currentKey == SlotHolder.skinBlue || currentKey == SlotHolder.skinRed || currentKey == SlotHolder.skinGreen || currentKey == SlotHolder.skinClassic)
                offsetY = 0;
            else if (currentKey == SlotHolder.skinWide)
                offsetY = -800;
            }

        }


    else if (AppContext.selectedSong.contains("Santa Claus Is Coming To Town"))
        {
            baseTempo = 83;
            santaClaus = true;
            loadSong3();
            setLeftHandMode();

            if (currentKey != SlotHolder.skinPlain) {
            animating = true;

            if (currentKey == SlotHolder.skinBlue || currentKey == SlotHolder.skinRed || currentKey == SlotHolder.skinGreen || currentKey == SlotHolder.skinClassic)
                offsetY = 0;
            else if (currentKey == SlotHolder.skinWide)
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

            if (currentKey != SlotHolder.skinPlain) {
            animating = true;

            if (currentKey == SlotHolder.skinBlue || currentKey == SlotHolder.skinRed || currentKey == SlotHolder.skinGreen || currentKey == SlotHolder.skinClassic)
                offsetY = 0;
            else if (currentKey == SlotHolder.skinWide)
                offsetY = -800;

            }
        }


        // The step handlers read the chosen song under these flags (a handler whose part names
        // some songs otherwise says so at its top); the title starts below the screen.
        dRootStage = jingleBells; eRootStage = odeToJoy; eSecondStage = brotherJohn;
        chordMode = twinkleStar; dLateStage = allOfMe; dEarlyStage = mexicanHatDance; cMainStage = auraLee;
        dTrillStage = carelessWhisper; accentMode2 = goodKing; bassMode = happyBirthday;
        cEchoStage = myFifth; cHoldStage = wonderfulWorld; countdownActive2 = everyBreath;
        cEndStage = andILoveHer; dLilStage = auldLangSyne; arpeggioMode = furElise; eBeatStage = aveMaria;
        dBeatStage = awayInAManger; cyclePending = brokenAngel; cTrillStage = cantHelpFalling;
        bendMode2 = cantHelpFalling; eLilStage = faded; dPulseStage = happy; dSlideStage = harryPotter;
        cSlideStage = hickoryDickory; cAccentStage = mountainKing; bendMode = ifIWereABoy;
        doubleMode = letHerGo; eEchoStage = minuet; doubleMode2 = silentNight; eDeepStage = merryChristmas;
        eHoldStage = myHeartWillGoOn; accentMode = laBamba; cLilStage = laLaLa; cueMode = santaClaus;
        dMidStage = numb; dHighStage = youreBeautiful; dDeepStage = wakaWaka; breathMode = spring;
        eHighStage = seeYouAgain; isAltMode2 = awayInAManger; isAltMode3 = everyBreath;
        isCursorI = myHeartWillGoOn; isPlayingL = wakaWaka; dSecondStage = twinkleStar; bendMode3 = happy;
        cueTrackMode = hickoryDickory; cueTrackMode2 = ifIWereABoy; cueTrackMode3 = letHerGo;
        sustainMode2 = minuet; accentMode3 = faded; cueMode2 = wonderfulWorld;
        eHholdStage = myHeartWillGoOn; cLowStage = mountainKing;
        beatCounter = noteX;
        // LessonNote.fallSpeed is a static shared by all sprites, so it is copied only after the song
        // branch has run.
        LessonNote.fallSpeed = scrollSpeed;
        Bitmap decodedBitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        backgroundBitmap = new BitmapSprite(decodedBitmap, Graphics.BitmapConfig.ARGB4444);
    }

    /**
     * Each setPhase method leaves exactly one of the six phase flags true.
     */
    private void setPhaseOne() {
        phaseOneActive = true; phaseTwoActive = false; phaseThreeActive = false; idlePhaseActive = false; phaseFourActive = false; phaseFiveActive = false;
        dirty = true; hitGood = false; hitMiss = false; hitLate = false; keyMode5 = false; keyMode6 = false;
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
                cursorX = lastIndex;
                cursorY = pendingCount;
                speedLocked = false;
                hintX = 230;

                // Grade rule: cursorY above 10 is high. Otherwise cursorY must reach cursorX / 2,
                // using integer division, for mid. For example, cursorX 7 gives 3, so cursorY 3 is
                // mid and cursorY 2 is low.
                if (cursorY > 10) {

                    currentMode = SlotHolder.resultHigh;
                    hintX = 126;
                } else {
                    if (cursorY >= cursorX / 2) {
                        currentMode = SlotHolder.resultMid;
                    } else
                        currentMode = SlotHolder.resultLow;
                }
                // resultShown makes the result sound's volume get set only once per result, and
                // never while muted.
                if (!resultShown && !muted) {

                        if (currentMode == SlotHolder.resultMid || currentMode == SlotHolder.resultLow)
                            SlotHolder.resultSound.play(1f);
                        else
                            SlotHolder.highResultSound.play(1f);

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
        dirty = false; hitGood = true; hitMiss = false; hitLate = false; keyMode5 = false; keyMode6 = false;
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
        dirty = false; hitGood = false; hitMiss = true; hitLate = false; keyMode5 = false; keyMode6 = false;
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
                controls.exitLesson();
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
        dirty = false; hitGood = false; hitMiss = false; hitLate = true; keyMode5 = false; keyMode6 = false;
    }

    /**
     * Lesson screen that turns the touches of each frame into piano notes, keyboard page changes and
     * menu actions, and runs the intro, countdown, keyboard slide and overlay animations.
     */
    public static boolean autoAdvance;
    /**
     * Seconds between toggles of the two button frames while a prompt is pending.
     */
    public static float scrollSpeed2 = 0.2f;

    boolean highDPressed;
    boolean highEPressed;
    boolean cSharpPressed;
    boolean dSharpPressed;
    boolean fSharpPressed;
    boolean gSharpPressed;
    boolean aSharpPressed;
    boolean highDSharpPressed;

    private boolean returnLeft;
    private boolean returnRight;
    private int pendingCount;

    boolean cPressed;
    boolean ePressed;
    boolean fPressed;
    boolean gPressed;
    boolean aPressed;
    boolean bPressed;
    boolean highCPressed;

    /**
     * Holds the two frames that the pending-prompt animation alternates between, read at index 0
     * and 1.
     */
    ArrayList<Sized> frameSequence = backgrounds;
    private Sized currentFrame = SlotHolder.recordingIcon;
    private int frameIndex = 0;
    float frameAccumulator = 0.0f;
    private int messageX = 149;
    private String message = "";
    private String subMessage = "";
    private float messageY = 210.0f;
    private boolean gameOverHandled;
    private boolean countingDown;
    boolean keyMode5;
    boolean keyMode6;
    private int cursorOffset;
    private int beatCounter;
    private int barCount;
    private int bounceOffset;
    private int gaugeCounter;
    private boolean menuShown;
    private int alpha;
    private boolean outroActive;
    private boolean outroAltActive;
    private int hitCount;
    private int savedIndex;
    private int markerAlpha;
    private int alphaDecayLeft;
    private int alphaDecayRight;
    private int correctCount;

    /**
     * Handles the touches of one frame (keyboard page buttons, piano keys, menu buttons)
     * and then advances the lesson's animations by {@code deltaSeconds}.
     */
    private void updateRunning(List<Layout.Bounds> bounds, float deltaSeconds) {
        // Falling notes move only after the countdown has set hasStarted.
        if (this.hasStarted) {
            for (int i = 0; i < this.noteList.size(); i++) {
                this.noteList.get(i).update(deltaSeconds);
            }
        }
        int touchCount = bounds.size();
        Layout.Bounds touch = null;
        // Each entry in bounds is one touch event. left 0 is a press, tested against every hit
        // area below. left 1 is a release. Positions are read from top and right.
        for (int i = 0; i < touchCount; i++) {
            try {
                touch = bounds.get(i);
            } catch (Exception ignored) {
            }
            // The page buttons are stacked along top at right 267–295, and the ranges of
            // neighbouring buttons overlap: top 307–330 matches both the first and the second
            // button. In an overlap both blocks run in order, so the later button's setter and
            // offset are the ones that remain.
            if (touch.left == 0 && touch.top >= 283 && touch.top <= 330 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseOne();
                // The phase setter runs even when this page is already shown; only the slide is
                // skipped.
                if (this.currentKey != SlotHolder.keyboardPage1) {
                    this.animating = true;
                    this.offsetY = -800;
                }
            }
            if (touch.left == 0 && touch.top >= 307 && touch.top <= 354 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseTwo();
                if (this.currentKey != SlotHolder.keyboardPage2) {
                    this.animating = true;
                    // Coming from a lower-numbered page, the slide starts at 0 and falls to -300,
                    // taking about 0.43 s. Coming from a higher-numbered page, it starts at -800
                    // and rises to -600, taking about 0.29 s.
                    if (this.currentKey == SlotHolder.keyboardPage1) {
                        this.offsetY = 0;
                    } else if (this.currentKey == SlotHolder.keyboardPage3 || this.currentKey == SlotHolder.keyboardPage4 || this.currentKey == SlotHolder.keyboardPage5 || this.currentKey == SlotHolder.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 342 && touch.top <= 389 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseThree();
                if (this.currentKey != SlotHolder.keyboardPage3) {
                    this.animating = true;
                    if (this.currentKey == SlotHolder.keyboardPage1 || this.currentKey == SlotHolder.keyboardPage2) {
                        this.offsetY = 0;
                    } else if (this.currentKey == SlotHolder.keyboardPage4 || this.currentKey == SlotHolder.keyboardPage5 || this.currentKey == SlotHolder.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 388 && touch.top <= 435 && touch.right >= 267 && touch.right <= 295) {
                this.setPhaseIdle();
                if (this.currentKey != SlotHolder.keyboardPage4) {
                    this.animating = true;
                    if (this.currentKey == SlotHolder.keyboardPage1 || this.currentKey == SlotHolder.keyboardPage2 || this.currentKey == SlotHolder.keyboardPage3) {
                        this.offsetY = 0;
                    } else if (this.currentKey == SlotHolder.keyboardPage5 || this.currentKey == SlotHolder.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 434 && touch.top <= 481 && touch.right >= 267 && touch.right <= 295) {
                this.setLeftHandMode();
                if (this.currentKey != SlotHolder.keyboardPage5) {
                    this.animating = true;
                    if (this.currentKey == SlotHolder.keyboardPage1 || this.currentKey == SlotHolder.keyboardPage2 || this.currentKey == SlotHolder.keyboardPage3 || this.currentKey == SlotHolder.keyboardPage4) {
                        this.offsetY = 0;
                    } else if (this.currentKey == SlotHolder.keyboardPage6) {
                        this.offsetY = -800;
                    }
                }
            }
            if (touch.left == 0 && touch.top >= 475 && touch.top <= 522 && touch.right >= 267 && touch.right <= 295) {
                this.setRightHandMode();
                if (this.currentKey != SlotHolder.keyboardPage6) {
                    this.animating = true;
                    this.offsetY = 0;
                }
            }
            if (touch.left == 0 && touch.top >= 622 && touch.top <= 681 && touch.right >= 267 && touch.right <= 326) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Only one pending prompt is handled per press, in the order hint, demo,
                    // auto-advance. With nothing pending, the menu opens instead. hintPending and
                    // autoAdvance are cleared here; demoPending is not touched by this method.
                    if (!hintPending && !demoPending && !autoAdvance) {
                        this.controls.showRecordOptions(soundRecording, keyRecording);
                    } else if (hintPending) {
                        this.controls.setOptions(false, true, false, false);
                        hintPending = false;
                    } else if (demoPending) {
                        submitInput();
                    } else if (autoAdvance) {
                        autoAdvance = false;
                        this.controls.stopRecording();
                    }
                } else if (!hintPending && !demoPending && !autoAdvance) {
                    this.controls.showRecordOptions(soundRecording, keyRecording);
                } else if (hintPending) {
                    this.controls.setOptions(false, true, false, false);
                    hintPending = false;
                } else if (demoPending) {
                    submitInput();
                } else if (autoAdvance) {
                    autoAdvance = false;
                    this.controls.stopRecording();
                }
            }
            // This strip jumps straight to offsetY -800 and cancels any slide in progress.
            // isLocked is set only if the keyboard is not already on keyboardPage1.
            if (touch.left == 0 && touch.top >= 191 && touch.top <= 279 && touch.right >= 266 && touch.right <= 298) {
                if (this.currentKey != SlotHolder.keyboardPage1) {
                    this.isLocked = true;
                }
                this.animating = false;
                this.offsetY = -800;
            }
            // The mirror of the strip above: it jumps to offset 0, and isPaused is set only if the
            // keyboard is not already on keyboardPage6.
            if (touch.left == 0 && touch.top >= 524 && touch.top <= 615 && touch.right >= 265 && touch.right <= 298) {
                if (this.currentKey != SlotHolder.keyboardPage6) {
                    this.isPaused = true;
                }
                this.animating = false;
                this.offsetY = 0;
            }
            // Piano keys respond only after the countdown, and never while the final score, score
            // or menu screen is shown.
            if (this.hasStarted
                && this.currentMode != SlotHolder.finalScoreScreen
                && this.currentMode != SlotHolder.scoreScreen
                && this.currentMode != SlotHolder.menuScreen) {
                // Each white key has two hit areas. One is a band from right 320 or 360 to 480.
                // The other is a taller strip at right 460–480 that reaches into the rows used by
                // the black keys, whose areas stop at right 395.
                if (touch.left == 0
                    && ((touch.top >= 0 && touch.top <= 47 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 0 && touch.top <= 80 && touch.right >= 460 && touch.right <= 480))) {
                    // The six octave flags are tested in this fixed order, and the first one that
                    // is true picks the pitch. Each flag plays 12 higher than the one before it
                    // (here 24, 36, 48, 60, 72, 84). If no flag is set, no sound plays, but
                    // handleCNotes still runs.
                    if (this.dirty) {
                        this.player.noteOn24();
                        this.logTrace("c1");
                    } else if (this.hitGood) {
                        this.player.noteOn36();
                        this.logTrace("c2");
                    } else if (this.hitMiss) {
                        this.player.noteOn48();
                        this.logTrace("c3");
                    } else if (this.hitLate) {
                        this.player.noteOn60();
                        this.logTrace("c4");
                    } else if (this.keyMode5) {
                        this.player.noteOn72();
                        this.logTrace("c5");
                    } else if (this.keyMode6) {
                        this.player.noteOn84();
                        this.logTrace("c6");
                    }
                    this.handleCNotes();
                }
                if (touch.left == 0
                    && ((touch.top >= 101 && touch.top <= 141 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 83 && touch.top <= 159 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn26();
                        this.logTrace("d1");
                    } else if (this.hitGood) {
                        this.player.noteOn38();
                        this.logTrace("d2");
                    } else if (this.hitMiss) {
                        this.player.noteOn50();
                        this.logTrace("d3");
                    } else if (this.hitLate) {
                        this.player.noteOn62();
                        this.logTrace("d4");
                    } else if (this.keyMode5) {
                        this.player.noteOn74();
                        this.logTrace("d5");
                    } else if (this.keyMode6) {
                        this.player.noteOn86();
                        this.logTrace("d6");
                    }
                    this.handleDNotes();
                }
                if (touch.left == 0
                    && ((touch.top >= 194 && touch.top <= 238 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 161 && touch.top <= 238 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn28();
                        this.logTrace("e1");
                    } else if (this.hitGood) {
                        this.player.noteOn40();
                        this.logTrace("e2");
                    } else if (this.hitMiss) {
                        this.player.noteOn52();
                        this.logTrace("e3");
                    } else if (this.hitLate) {
                        this.player.noteOn64();
                        this.logTrace("e4");
                    } else if (this.keyMode5) {
                        this.player.noteOn76();
                        this.logTrace("e5");
                    } else if (this.keyMode6) {
                        this.player.noteOn88();
                        this.logTrace("e6");
                    }
                    this.processENotes();
                }
                if (touch.left == 0
                    && ((touch.top >= 242 && touch.top <= 284 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 242 && touch.top <= 319 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn29();
                        this.logTrace("f1");
                    } else if (this.hitGood) {
                        this.player.noteOn41();
                        this.logTrace("f2");
                    } else if (this.hitMiss) {
                        this.player.noteOn53();
                        this.logTrace("f3");
                    } else if (this.hitLate) {
                        this.player.noteOn65();
                        this.logTrace("f4");
                    } else if (this.keyMode5) {
                        this.player.noteOn77();
                        this.logTrace("f5");
                    } else if (this.keyMode6) {
                        this.player.noteOn89();
                        this.logTrace("f6");
                    }
                    this.processNoteInput();
                }
                if (touch.left == 0
                    && ((touch.top >= 338 && touch.top <= 375 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 332 && touch.top <= 400 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn31();
                        this.logTrace("g1");
                    } else if (this.hitGood) {
                        this.player.noteOn43();
                        this.logTrace("g2");
                    } else if (this.hitMiss) {
                        this.player.noteOn55();
                        this.logTrace("g3");
                    } else if (this.hitLate) {
                        this.player.noteOn67();
                        this.logTrace("g4");
                    } else if (this.keyMode5) {
                        this.player.noteOn79();
                        this.logTrace("g5");
                    } else if (this.keyMode6) {
                        this.player.noteOn91();
                        this.logTrace("g6");
                    }
                    this.processGStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 429 && touch.top <= 465 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 401 && touch.top <= 479 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn33();
                        this.logTrace("a1");
                    } else if (this.hitGood) {
                        this.player.noteOn45();
                        this.logTrace("a2");
                    } else if (this.hitMiss) {
                        this.player.noteOn57();
                        this.logTrace("a3");
                    } else if (this.hitLate) {
                        this.player.noteOn69();
                        this.logTrace("a4");
                    } else if (this.keyMode5) {
                        this.player.noteOn81();
                        this.logTrace("a5");
                    } else if (this.keyMode6) {
                        this.player.noteOn93();
                        this.logTrace("a6");
                    }
                    this.processModeChecksA();
                }
                if (touch.left == 0
                    && ((touch.top >= 518 && touch.top <= 559 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 481 && touch.top <= 559 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn35();
                        this.logTrace("b1");
                    } else if (this.hitGood) {
                        this.player.noteOn47();
                        this.logTrace("b2");
                    } else if (this.hitMiss) {
                        this.player.noteOn59();
                        this.logTrace("b3");
                    } else if (this.hitLate) {
                        this.player.noteOn71();
                        this.logTrace("b4");
                    } else if (this.keyMode5) {
                        this.player.noteOn83();
                        this.logTrace("b5");
                    } else if (this.keyMode6) {
                        this.player.noteOn95();
                        this.logTrace("b6");
                    }
                    this.processModeChecksC();
                }
                if (touch.left == 0
                    && ((touch.top >= 562 && touch.top <= 610 && touch.right >= 360 && touch.right <= 480)
                        || (touch.top >= 562 && touch.top <= 640 && touch.right >= 460 && touch.right <= 480))) {
                    // This C plays one flag-step higher than the C at top 0–47. With dirty set it
                    // sounds 36, which is what that C sounds under hitGood. The other far keys
                    // below follow the same rule.
                    if (this.dirty) {
                        this.player.noteOn36();
                        this.logTrace("c2far");
                    } else if (this.hitGood) {
                        this.player.noteOn48();
                        this.logTrace("c3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn60();
                        this.logTrace("c4far");
                    } else if (this.hitLate) {
                        this.player.noteOn72();
                        this.logTrace("c5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn84();
                        this.logTrace("c6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn96();
                        this.logTrace("c7far");
                    }
                    this.processCStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 661 && touch.top <= 700 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 643 && touch.top <= 720 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn38();
                        this.logTrace("d2far");
                    } else if (this.hitGood) {
                        this.player.noteOn50();
                        this.logTrace("d3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn62();
                        this.logTrace("d4far");
                    } else if (this.hitLate) {
                        this.player.noteOn74();
                        this.logTrace("d5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn86();
                        this.logTrace("d6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn98();
                        this.logTrace("d7far");
                    }
                    this.processDStep();
                }
                if (touch.left == 0
                    && ((touch.top >= 752 && touch.top <= 800 && touch.right >= 320 && touch.right <= 480)
                        || (touch.top >= 720 && touch.top <= 800 && touch.right >= 460 && touch.right <= 480))) {
                    if (this.dirty) {
                        this.player.noteOn40();
                        this.logTrace("e2far");
                    } else if (this.hitGood) {
                        this.player.noteOn52();
                        this.logTrace("e3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn64();
                        this.logTrace("e4far");
                    } else if (this.hitLate) {
                        this.player.noteOn76();
                        this.logTrace("e5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn88();
                        this.logTrace("e6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn100();
                        this.logTrace("e7far");
                    }
                    this.processEStep();
                }
                // Black keys test a single rectangle at right 326–395. They use the same six-flag
                // order, one above the white key below them: cLil plays 25 where C plays 24.
                if (touch.left == 0 && touch.top >= 53 && touch.top <= 100 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn25();
                        this.logTrace("cLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn37();
                        this.logTrace("cLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn49();
                        this.logTrace("cLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn61();
                        this.logTrace("cLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn73();
                        this.logTrace("cLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn85();
                        this.logTrace("cLil6");
                    }
                    this.handleCLilNotes();
                }
                if (touch.left == 0 && touch.top >= 146 && touch.top <= 192 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn27();
                        this.logTrace("dLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn39();
                        this.logTrace("dLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn51();
                        this.logTrace("dLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn63();
                        this.logTrace("dLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn75();
                        this.logTrace("dLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn87();
                        this.logTrace("dLil6");
                    }
                    this.processDNotes();
                }
                if (touch.left == 0 && touch.top >= 289 && touch.top <= 336 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn30();
                        this.logTrace("fLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn42();
                        this.logTrace("fLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn54();
                        this.logTrace("fLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn66();
                        this.logTrace("fLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn78();
                        this.logTrace("fLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn90();
                        this.logTrace("fLil6");
                    }
                    this.processLilNoteInput();
                }
                if (touch.left == 0 && touch.top >= 378 && touch.top <= 427 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn32();
                        this.logTrace("gLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn44();
                        this.logTrace("gLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn56();
                        this.logTrace("gLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn68();
                        this.logTrace("gLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn80();
                        this.logTrace("gLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn92();
                        this.logTrace("gLil6");
                    }
                    this.processGLilStep();
                }
                if (touch.left == 0 && touch.top >= 469 && touch.top <= 517 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn34();
                        this.logTrace("aLil1");
                    } else if (this.hitGood) {
                        this.player.noteOn46();
                        this.logTrace("aLil2");
                    } else if (this.hitMiss) {
                        this.player.noteOn58();
                        this.logTrace("aLil3");
                    } else if (this.hitLate) {
                        this.player.noteOn70();
                        this.logTrace("aLil4");
                    } else if (this.keyMode5) {
                        this.player.noteOn82();
                        this.logTrace("aLil5");
                    } else if (this.keyMode6) {
                        this.player.noteOn94();
                        this.logTrace("aLil6");
                    }
                    this.processModeChecksB();
                }
                if (touch.left == 0 && touch.top >= 612 && touch.top <= 660 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn37();
                        this.logTrace("cLil2far");
                    } else if (this.hitGood) {
                        this.player.noteOn49();
                        this.logTrace("cLil3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn61();
                        this.logTrace("cLil4far");
                    } else if (this.hitLate) {
                        this.player.noteOn73();
                        this.logTrace("cLil5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn85();
                        this.logTrace("cLil6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn97();
                        this.logTrace("cLil7");
                    }
                    this.processCLilStep();
                }
                if (touch.left == 0 && touch.top >= 707 && touch.top <= 751 && touch.right >= 326 && touch.right <= 395) {
                    if (this.dirty) {
                        this.player.noteOn39();
                        this.logTrace("dLil2far");
                    } else if (this.hitGood) {
                        this.player.noteOn51();
                        this.logTrace("dLil3far");
                    } else if (this.hitMiss) {
                        this.player.noteOn63();
                        this.logTrace("dLil4far");
                    } else if (this.hitLate) {
                        this.player.noteOn75();
                        this.logTrace("dLil5far");
                    } else if (this.keyMode5) {
                        this.player.noteOn87();
                        this.logTrace("dLil6far");
                    } else if (this.keyMode6) {
                        this.player.noteOn99();
                        this.logTrace("dLil7far");
                    }
                    this.processDLilStep();
                }
            }
            // Menu buttons are read only once the summary's gauge has run (thresholdReached). The
            // final score screen has two buttons, the menu and score screens three, at other heights.
            if (touch.left == 0 && this.thresholdReached) {
                if (this.currentMode == SlotHolder.finalScoreScreen) {
                    if (touch.top >= 240 && touch.top <= 340 && touch.right >= 200 && touch.right <= 635) {
                        this.updateGame();
                    } else if (touch.top >= 370 && touch.top <= 470 && touch.right >= 200 && touch.right <= 635) {
                        this.shareScore();
                    }
                } else if (touch.top >= 175 && touch.top <= 275 && touch.right >= 200 && touch.right <= 635) {
                    this.updateGame();
                } else if (touch.top >= 305 && touch.top <= 405 && touch.right >= 200 && touch.right <= 635) {
                    this.openSongList();
                } else if (touch.top >= 435 && touch.top <= 535 && touch.right >= 200 && touch.right <= 635) {
                    this.shareScore();
                }
            }
            // This button is ignored during the countdown. nextInt(4) == 0 shows the interstitial
            // on about one press in four.
            if (touch.left == 0 && touch.top >= 728 && touch.top <= 800 && touch.right >= 255 && touch.right <= 320 && !this.countingDown) {
                this.updateHud();
                if (this.random.nextInt(4) == 0) {
                    this.controls.showInterstitial();
                }
            }
            // A release clears every held and active key flag at once, whichever key it came from.
            if (touch.left == 1) {
                this.cPressed = false;
                this.dPressed = false;
                this.ePressed = false;
                this.fPressed = false;
                this.gPressed = false;
                this.aPressed = false;
                this.bPressed = false;
                this.highCPressed = false;
                this.highDPressed = false;
                this.highEPressed = false;
                this.cSharpPressed = false;
                this.dSharpPressed = false;
                this.fSharpPressed = false;
                this.gSharpPressed = false;
                this.aSharpPressed = false;
                this.highCSharpPressed = false;
                this.highDSharpPressed = false;
            }
        }

        // The lesson tick runs only while cursor is 1.
        if (cursor == 1) {
            updateLessonTick(deltaSeconds);
        }
        // Intro slide, then a timed countdown before the lesson starts
        if (this.countdownActive) {
            // The intro text slides at 300 per second until beatCounter is at most 138, and turns
            // white once it drops below 220. An overshoot below 138 is clamped on the following
            // frame, so the 1.5 s wait starts one frame later.
            if (this.beatCounter > 138) {
                this.beatCounter = (int) ((float) this.beatCounter - 300.0f * deltaSeconds);
                if (this.beatCounter < 220) {
                    this.textColor = Color.WHITE;
                }
            } else {
                this.beatCounter = 138;
            }
            if (this.beatCounter == 138) {
                // elapsedTime 0 means no timer is running. Every phase that finishes resets it to
                // 0, so the next phase starts its own timer, even within the same frame.
                if (elapsedTime == 0L) {
                    elapsedTime = System.nanoTime();
                }
                // Dividing the long nanosecond difference by a float gives the elapsed seconds as
                // a float.
                if ((System.nanoTime() - elapsedTime) / 1.0E9f > 1.5) {
                    this.countdownActive = false;
                    this.countingDown = true;
                    elapsedTime = 0L;
                    this.lastNote = SlotHolder.countdownFirst;
                }
            }
        }
        if (this.countingDown) {
            if (elapsedTime == 0L) {
                elapsedTime = System.nanoTime();
            }
            float sceneCheck = (System.nanoTime() - elapsedTime) / 1.0E9f;
            // Whole seconds elapsed select the countdown image: 0 keeps countdownFirst, 1 shows
            // countdownSecond, 2 shows countdownThird.
            if ((int) sceneCheck == 1) {
                this.lastNote = SlotHolder.countdownSecond;
            } else if ((int) sceneCheck == 2) {
                this.lastNote = SlotHolder.countdownThird;
            }
            // After 3 s the lesson starts, and the image returns to countdownFirst so that the
            // next countdown begins from it.
            if (sceneCheck >= 3.0f) {
                this.countingDown = false;
                this.hasStarted = true;
                elapsedTime = 0L;
                this.lastNote = SlotHolder.countdownFirst;
            }
        }
        // This rises by 4 per frame, not per second, and is capped at 255. From 0 it takes 64
        // frames to reach the cap, whatever the frame rate.
        if (phase > 0 && this.bassOctave < 255) {
            this.bassOctave += 4;
            if (this.bassOctave > 255) {
                this.bassOctave = 255;
            }
        }
        // This follows the same per-frame rise and 255 cap as bassOctave.
        if (phase > 0 && this.lastScore < 255) {
            this.lastScore += 4;
            if (this.lastScore > 255) {
                this.lastScore = 255;
            }
        }

        // Alternates the two button frames while a prompt is pending
        if (hintPending || demoPending || autoAdvance) {
            this.frameAccumulator += deltaSeconds;
            // scrollSpeed2 must stay above zero, or this loop never exits. A while loop rather
            // than an if catches up after a long frame: with 0.2 and a 0.5 s frame, the frame
            // toggles twice and 0.1 s stays in the accumulator.
            while (this.frameAccumulator > scrollSpeed2) {
                this.frameAccumulator -= scrollSpeed2;
                // The index goes 0, 1, 0, 1, and so on, so frameSequence must hold at least two
                // entries before any prompt becomes pending.
                this.frameIndex = ++this.frameIndex % 2;
                this.currentFrame = this.frameSequence.get(this.frameIndex);
            }
        }
        // The G, G sharp, far C and far D handlers ask for the slide under another name.
        if (shiftPending) {
            animating = true;
            shiftPending = false;
        }
        // Slides the keyboard towards the selected page
        if (this.animating) {
            // Each octave flag also names the page to slide to, from dirty for keyboardPage1
            // through keyMode6 for keyboardPage6. A slide that rises from -800 comes to rest at
            // -600. A slide that falls from 0 comes to rest at -300. The resting offset therefore
            // depends on which direction the keyboard travelled.
            if (this.dirty) {
                if (this.offsetY < -600) {
                    // The speed is 700 per second, and the cast truncates toward zero on every
                    // frame. At 60 fps the step is 11.67: -800 becomes -788, a step of 12, while 0
                    // becomes -11, a step of 11.
                    this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                } else {
                    this.offsetY = -600;
                    this.currentKey = SlotHolder.keyboardPage1;
                    this.animating = false;
                }
            } else if (this.hitGood) {
                if (this.currentKey == SlotHolder.keyboardPage1) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = SlotHolder.keyboardPage2;
                        this.animating = false;
                    }
                } else if (this.currentKey == SlotHolder.keyboardPage3 || this.currentKey == SlotHolder.keyboardPage4 || this.currentKey == SlotHolder.keyboardPage5 || this.currentKey == SlotHolder.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = SlotHolder.keyboardPage2;
                        this.animating = false;
                    }
                }
            } else if (this.hitMiss) {
                if (this.currentKey == SlotHolder.keyboardPage1 || this.currentKey == SlotHolder.keyboardPage2) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = SlotHolder.keyboardPage3;
                        this.animating = false;
                    }
                } else if (this.currentKey == SlotHolder.keyboardPage4 || this.currentKey == SlotHolder.keyboardPage5 || this.currentKey == SlotHolder.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = SlotHolder.keyboardPage3;
                        this.animating = false;
                    }
                }
            } else if (this.hitLate) {
                if (this.currentKey == SlotHolder.keyboardPage1 || this.currentKey == SlotHolder.keyboardPage2 || this.currentKey == SlotHolder.keyboardPage3) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = SlotHolder.keyboardPage4;
                        this.animating = false;
                    }
                } else if (this.currentKey == SlotHolder.keyboardPage5 || this.currentKey == SlotHolder.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = SlotHolder.keyboardPage4;
                        this.animating = false;
                    }
                }
            } else if (this.keyMode5) {
                if (this.currentKey == SlotHolder.keyboardPage1 || this.currentKey == SlotHolder.keyboardPage2 || this.currentKey == SlotHolder.keyboardPage3 || this.currentKey == SlotHolder.keyboardPage4) {
                    if (this.offsetY > -300) {
                        this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -300;
                        this.currentKey = SlotHolder.keyboardPage5;
                        this.animating = false;
                    }
                } else if (this.currentKey == SlotHolder.keyboardPage6) {
                    if (this.offsetY < -600) {
                        this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
                    } else {
                        this.offsetY = -600;
                        this.currentKey = SlotHolder.keyboardPage5;
                        this.animating = false;
                    }
                }
            } else if (this.keyMode6) {
                if (this.offsetY > -300) {
                    this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
                } else {
                    this.offsetY = -300;
                    this.currentKey = SlotHolder.keyboardPage6;
                    this.animating = false;
                }
            }
        }
        {
            this.animateScroll(deltaSeconds);
        }
        // returnLeft takes precedence when both flags are set. The phase setter is called only
        // after the keyboard has settled: on keyboardPage1 at -600, or on keyboardPage4 at -300.
        if (returnLeft) {
            if (this.offsetY < -600) {
                this.offsetY = (int) ((float) this.offsetY + 700.0f * deltaSeconds);
            } else {
                this.offsetY = -600;
                returnLeft = false;
                this.currentKey = SlotHolder.keyboardPage1;
                this.setPhaseOne();
            }
        } else if (returnRight) {
            if (this.offsetY > -300) {
                this.offsetY = (int) ((float) this.offsetY - 700.0f * deltaSeconds);
            } else {
                this.offsetY = -300;
                returnRight = false;
                this.currentKey = SlotHolder.keyboardPage4;
                this.setPhaseIdle();
            }
        }
        if (this.currentMode == SlotHolder.finalScoreScreen || this.currentMode == SlotHolder.menuScreen || this.currentMode == SlotHolder.scoreScreen) {
            {
                this.updateGauge(deltaSeconds);
            }
            // Floating decorations on the overlay screens
            if (this.currentMode == SlotHolder.menuScreen || this.currentMode == SlotHolder.scoreScreen) {
                // Both coordinates step in whole units after truncation toward zero, so the actual
                // per-frame movement varies with frame time.
                this.slideY = (int) ((float) this.slideY - 120.0f * deltaSeconds);
                this.slideX = (int) ((float) this.slideX + 40.0f * deltaSeconds);
                this.alphaDecayLeft = (int) ((float) this.alphaDecayLeft - 50.0f * deltaSeconds);
                if (this.alphaDecayLeft < 0) {
                    this.alphaDecayLeft = 0;
                }
                // The decoration restarts only when both limits are reached. From (320, 500), x
                // needs 2.5 s to reach 420 and y about 7.7 s to reach -420, so one cycle lasts
                // about 7.7 s. alphaDecayLeft fades from 255 to 0 in about 5.1 s.
                if (this.slideX >= 420 && this.slideY <= -420) {
                    this.slideX = 320;
                    this.slideY = 500;
                    this.alphaDecayLeft = 255;
                    // The two decoration slots always receive opposite sprites.
                    if (this.random.nextInt(2) == 0) {
                        this.hudSprite = SlotHolder.floatingNote;
                        this.activeNote = SlotHolder.floatingStar;
                    } else {
                        this.hudSprite = SlotHolder.floatingStar;
                        this.activeNote = SlotHolder.floatingNote;
                    }
                }
                this.correctCount = (int) ((float) this.correctCount - 100.0f * deltaSeconds);
                this.slideX2 = (int) ((float) this.slideX2 - 20.0f * deltaSeconds);
                this.alphaDecayRight = (int) ((float) this.alphaDecayRight - 40.0f * deltaSeconds);
                if (this.alphaDecayRight < 0) {
                    this.alphaDecayRight = 0;
                }
                // From (300, 500), slideX2 reaches 240 after 3 s and correctCount reaches -400
                // after 9 s, so this cycle lasts about 9 s. alphaDecayRight fades out in about 6.4
                // s.
                if (this.slideX2 <= 240 && this.correctCount <= -400) {
                    this.slideX2 = 300;
                    this.correctCount = 500;
                    this.alphaDecayRight = 255;
                    if (this.random.nextInt(2) == 0) {
                        this.bgSprite = SlotHolder.floatingNote;
                    } else {
                        this.bgSprite = SlotHolder.floatingStar;
                    }
                }
            }
        } else {
            // This falls at 100 per second while positive, then is held at -100 on every frame
            // that follows.
            if (this.bounceOffset > 0) {
                this.bounceOffset = (int) ((float) this.bounceOffset - 100.0f * deltaSeconds);
            } else {
                this.bounceOffset = -100;
            }
            // This drops by 2 per frame, and this method puts no lower bound on it.
            this.gaugeCounter -= 2;
        }
        if (this.showCorrect || this.showWrong) {
            // Each limit is checked before the step, so the final step can pass 805, -100 or 50 by
            // one frame's worth.
            if (this.beatCount < 805) {
                this.beatCount = (int) ((float) this.beatCount + 120.0f * deltaSeconds);
            }
            if (this.barCount > -100) {
                this.barCount = (int) ((float) this.barCount - 120.0f * deltaSeconds);
            }
            if (this.alpha > 50) {
                this.alpha = (int) ((float) this.alpha - 20.0f * deltaSeconds);
            }
        }
        // gameOverHandled makes onNoteHit run once after LessonNote.gameOver is set, even though the
        // flag stays set on later frames.
        if (!this.gameOverHandled && LessonNote.gameOver) {
            this.gameOverHandled = true;
            this.onNoteHit();
        }
        // These run on every frame, after all the state changes above.
        this.checkRoundComplete();
        this.updateHighlightHeight();
    }

    /**
     * Static fields here are shared by every instance of this screen, so a value set through one
     * instance is seen by all.
     */
    int stepIndex = 0;

    public static int phase2;

    private boolean thresholdReached;

    private void setLeftHandMode() {
        // Both hand modes clear the four hit flags. Afterwards exactly one of keyMode5 and
        // keyMode6 is true.
        dirty = false; hitGood = false; hitMiss = false; hitLate = false;
        keyMode5 = true; keyMode6 = false;
    }

    private void setRightHandMode() {
        dirty = false; hitGood = false; hitMiss = false; hitLate = false;
        keyMode5 = false; keyMode6 = true;
    }

    private void loadPhraseA() {
        scrollSpeed = 230f;
        noteNames = new String[]{"f","aLil","c","c","c","c","c","c","aLil", "gLil","gLil","aLil","c","c","dLil", "cLil","c","c","aLil","gLil","gLil",
            "f","c","c","cLil","c","gLil","cLil","c","gLil", "aLil","c","aLil","f","aLil","c","c","c","c","c","aLil","gLil","gLil","aLil","c",
                "c","dLil","cLil","c","c","aLil","gLil","gLil", "f","c","c","cLil","c","gLil","cLil","c","gLil","aLil","c","aLil","cLil","f","f",
                "dLil","cLil","c","aLil","gLil","g","f","dLil","f","f","f","dLil","cLil","c","c","aLil","gLil","aLil","c","dLil","c","f","c","aLil","gLil",
                "c","c","c","aLil","aLil","aLil","gLil","aLil","aLil","c","c", "aLil","aLil","aLil","gLil","aLil","aLil","c","c", "dLil","c","f",
                "c","aLil","gLil","c","c","c","aLil","aLil","aLil","gLil","aLil","aLil","c","c","aLil","aLil","aLil","gLil","aLil","aLil",
                "c","cLil","dLil","gLil","g","f","dLil","c","c","aLil","c","cLil","dLil","gLil","g","f","dLil", "c","c","c","aLil"};

        // Add notes to the noteList
        noteList = new ArrayList<>(noteNames.length);
        // Each note is placed 100 units below the previous note's current positionY, so an extra
        // gap given to one note carries over to every later note. Notes whose names contain "Lil"
        // are deactivated only after placement, so they still take a 100-unit slot and still push
        // later notes down.
        for (int i = 0; i < noteNames.length; i++) {
            // Only index 0 uses noteOffset; later notes pass their index to noteOffsetAt.
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffsetAt(noteNames[i], i ), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Hard BAR rule: Add space after a phrase:
            if(i == 64) { noteList.get(i).setPositionY(noteList.get(i).positionY - 150); }

            // Extra gaps between phrases
            if(i == 11 || i == 22 || i == 34 || i == 44
                    || i == 54 || i == 78 || i == 80 || i == 86 || i == 89
                    || i == 115 || i == 128 || i == 140 || i == 154) {
                // Example: notes 0 to 10 sit at 0 down to -1000. Note 11 gets its extra 205 and
                // lands at -1305, and note 12 then sits at -1405.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 205);
            }

            if(i == 66 || i == 77 || i == 96 || i == 112 || i == 135 || i == 144) {
                // No index appears in both this list and the 205 list, so the shifts never add up
                // on one note. Note 66 lands 380 below note 65.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    private void loadPhraseB(){

        // When speedLocked is set, the speed left by the previous loader stays in force.
        if(!speedLocked) scrollSpeed = 200f;

        noteNames = new String[]{"f","gLil","a","dLil","cLil","e","fLil","gLil","a","dLil","cLil","fLil", "gLil",
        "a","dLil","cLil","e","e","cLil","a","gLil","fLil","cLil","b","cLil","gLil","gLil","gLil","gLil","b","dLil",
        "b","gLil","b","dLil","b","gLil","b","gLil","b","gLil","fLil","fLil","g","a","dLil","cLil","e","fLil",
        "gLil", "a","dLil","cLil","fLil","gLil","a","dLil","cLil","e","e","cLil","a", "gLil","fLil","cLil","b",
        "cLil","gLil","b"};

        // Add notes to the noteList
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffsetAt(noteNames[i], i ), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard Custom BAR rules:
            if(i == 6 || i == 19 || i == 38 || i == 64 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 17 || i == 30 || i == 34 || i == 53 || i == 59) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200);  }
            if(i == 11 || i == 26 || i == 42) { noteList.get(i).setPositionY(noteList.get(i).positionY - 280);  }
        }
    }

    private void loadPhraseC() {

        if(!speedLocked) scrollSpeed = 220f;

        noteNames = new String[]{"a","dLil","d","dLil","g","f","dLil","f","g","f","dLil","dLil",
                "g","aLil","c","c", "aLil","g", "g","dLil","f","dLil","f","g","f","dLil",
                "c","c","aLil","dLil","c","c","aLil","g", "g","dLil","f","dLil","f", "c","aLil","g","g",
                "aLil","c","c","aLil","g", "g","dLil","f","dLil","f","g","f","dLil","c","c","aLil","dLil"};

        // Add notes to the noteList
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffsetAt(noteNames[i], i ), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 4 ||  i == 23 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 15 || i == 30 || i == 44 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200);  }
        }
    }

    private void loadPhraseD(boolean random) {
        scrollSpeed = 210f;

        noteNames = new String[]{ "c","f","e","f","g","d","g","f","e","d","e","f","c","f","e","f","g","d","g","f","e","d","e","f" };

      noteList = new ArrayList<>(noteNames.length);
        // The 24 names are the same 12-note sequence twice. Index 12 starts the repeat and gets
        // 200 extra, so note 11 sits at -1100 and note 12 at -1400.
        for (int i = 0; i < noteNames.length; i++) {
            // When random is true, randomNoteOffset is used for every note, the first included.
            // The vertical layout is the same either way.
            if(random){
            if(i == 0) { noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}
            } else {
                if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                    noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }
            }
            // A hard BAR rule:
            if(i == 12) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200); }
        }
    }


    private void loadPhraseE() {
        scrollSpeed = 205f;

        noteNames = new String[]{ "c","b","cfar","efar", "d","c","dfar","efar","dfar",
                "cfar","b","a", "b","cfar","efar","efar","dfar","cfar","b","a","efar","fLil","efar","dLilfar","b","dfar","cfar","b",
                "dfar","efar", "f","dfar","b","cfar","efar","dfar", "dfar","b","a","cLilfar","efar","g","efar","cLilfar","dfar","a","b","cfar","b","a","g"
        };    // Notes
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 2 || i == 7 || i == 10 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 150); }
            // Index 1 is in this list, so the gap opens right after the first note. Note 1 sits at
            // -380, and note 2, with its own 150, sits at -630.
            if(i == 16 || i == 20 || i == 1 || i == 4 || i == 14 || i == 23 || i == 34 || i == 37  || i == 45) { noteList.get(i).setPositionY(noteList.get(i).positionY - 280);  }

        }
    }

    private void loadPhraseF() {
        scrollSpeed = 195f;

        noteNames = new String[]{ "g","g","a","b", "dfar","cfar","b","d","fLil", "g","d","g","g","b","a","g","g","d","e","g","e","d","d","g","g","a","b","b","dfar","dfar","b","e","a","d","g","g",
                "b","a","g","g","d","e","cfar","e","d","d","g","g","a","b", "dfar","cfar","b","d","fLil","g"};  // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 4 || i == 22 || i == 33 || i == 45 || i == 50 || i == 53 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 130); }
            if(i == 10 || i == 34 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 260); }

        }
    }

    private void loadPhraseG(){
        scrollSpeed = 190f;

        noteNames = new String[]{
                "c","c","d","c","f", "e", "c","c","d","c","g", "f",
                "c","c","c","a","f","e","d","aLil", "aLil","a","f",
                "g","f", "c","c","d","c","f", "e", "c","c","d","c","g", "f",
                 "c","c","c","a","f","e","d","aLil", "aLil","a","f",
                "g","f"};  // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffsetAt(noteNames[i], i), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 6 || i == 12 || i == 19 || i == 31 || i == 37 || i == 44 ) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 24 || i == 75)  { noteList.get(i).setPositionY(noteList.get(i).positionY - 180);  }

        }
    }

    private void loadPhraseH(){

        scrollSpeed = 200f;
        noteNames = new String[]{"dLil","fLil","f","fLil","aLil","b","aLil","gLil",
                "fLil","f", "dLil","f","gLil","cLil","gLil","fLil","f","fLil","fLil","f","fLil","aLil","b","aLil","gLil",        "fLil",
                "f", "dLil","f","gLil","cLil","gLil","fLil","f","dLil","dLil","f", "fLil","b","dLil","f","fLil","f","cLil","dLil",
                "f","dLil",
                "fLil","dLil","dLil","f", "fLil","b","dLil","f","fLil","f", "dLil","fLil","dLil","f","dLil","f","fLil","f","fLil","aLil","b","aLil","gLil","fLil","f", "dLil","f","gLil","cLil",
                "gLil","fLil","f","fLil","fLil","f","fLil","aLil","b","aLil","gLil","fLil","f", "dLil","f","gLil","cLil",
                "gLil","fLil","f","dLil"}; // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 9 || i == 18 || i == 26 || i == 35 || i == 57 || i == 63 || i == 80 || i == 88 || i == 93)  {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // bar extra rule
            if(i == 53) { noteList.get(i).setPositionY(noteList.get(i).positionY - 200); }

        }
    }

    private void loadPhraseI(boolean random) {
        if(!speedLocked) scrollSpeed = 215f;

        noteNames = new String[]{ "c","d","e","c", "c","d","e","c","e","f","g", "e","f","g", "g", "f","e","c","g","f","e","c","c", "g",      "c","c","g","c" };  // Notes

        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(random){
                if(i == 0) { noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), 0)); } else {
                    noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }
            } else {
                if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                    noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }
            }

            // A few hard BAR rules
            if(i == 4 || i == 8 || i == 11 || i == 18 || i == 18 || i == 18 || i == 22 ||  i == 25) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            // Note 14 gets 150 on top of the usual step, so it sits 250 below note 13.
            if(i == 14) { noteList.get(i).setPositionY(noteList.get(i).positionY - 150); }
        }
    }

    private void loadPhraseJ() {
        scrollSpeed = 195f;

        noteNames = new String []{ "d","a","d","e", "fLil","g","fLil","e","a","b", "cLil",
                "d", "e","fLil","g","fLil","e","d", "d","a","d","e", "fLil","g","fLil","e","a","b",
                "cLil", "d", "e","fLil","g","fLil","e", "d", "cLil","fLil","a","cLilfar", "cLilfar", "cLil",
                "fLil","a","cLilfar","b","cLil","fLil","a","cLilfar", "cLilfar",
          "a","a","fLil","a","fLil","g","d","d"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 6 || i == 11 || i == 12|| i == 16 || i == 19 ||
                    i == 20|| i == 25|| i == 31 || i == 34 || i == 58) { noteList.get(i)
                    .setPositionY(noteList.get(i).positionY - 100); }
            // Notes 1, 2 and 3 each take an extra 200, so each sits 300 below the one before
            // instead of 100.
            if(i == 1 || i == 2 || i == 3 || i == 7 || i == 10 || i == 17 || i == 21 || i == 24 || i == 28 || i == 35 || i == 41 || i == 46)  {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);  }

            if(i == 8 || i == 18 || i == 26|| i == 36 || i == 57) { noteList.get(i).setPositionY(noteList.get(i).positionY - 280);  }

        }
    }

    private void loadPhraseK() {
        scrollSpeed = 215f;
        noteNames = new String[] {
                "e", "d", "a", "f", "e", "d", "a", "f",
                "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil",
                "a", "f", "d", "aLil", "a", "a", "a", "c", "d",
                "e", "f", "g", "a", "e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil",
                "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "aLil", "c", "d", "e", "f", "g", "a", "a", "a",
                "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g", "f", "e", "d", "e", "f",
                "g", "a", "d", "e", "f", "d", "c", "aLil", "a", "aLil", "a", "aLil", "a", "aLil", "a", "a", "a", "g", "f",
                "e", "d", "e", "d", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c", "c", "d", "c", "f",
                "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d", "f",
                "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d" }; // Notes
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // This phrase always uses randomNoteOffset; it has no fixed-offset option.
            if(i == 0) {
                noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 24 || i == 164) { noteList.get(i).setPositionY(noteList.get(i).positionY - 100); }
            if(i == 65 || i == 82 || i == 137) { noteList.get(i).setPositionY(noteList.get(i).positionY - 180); }

        }
    }

    private void loadPhraseL() {
        scrollSpeed = 195f;

        noteNames = new String[]{"a", "cLilfar", "dfar","cLilfar", "b","a","e","cLilfar", "dfar", "cLilfar", "b",
                "a","a","a", "cLilfar", "dfar", "a","a","a", "dfar","cLilfar", "b","b","a","cLilfar", "a","a",  "cLilfar", "dfar", "cLilfar",
                "b","a", "cLilfar","e", "cLilfar", "dfar","cLilfar", "b","a", "a", "a", "cLilfar", "dfar", "a","a","a", "dfar","cLilfar",
                "b","b","a","cLilfar", "a","a", "a", "cLilfar",

                "efar", "dfar", "fLil","fLil","fLil", "dLilfar","a",  "cLilfar","a", "fLil","a","a", "fLil", "a","fLil","b","b", "b","gLil",
            "fLil","e","e", "e", "cLilfar", "dfar","cLilfar", "b","a", "a", "e",  "cLilfar", "dfar","cLilfar", "b","a", "a",  "a",
                "a", "cLilfar", "dfar", "a","a","a", "dfar","cLilfar", "b","b","a","cLilfar", "a","a", "fLil" };
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if(i == 0) { noteList.add(new LessonNote(noteOffset(noteNames[i]), 0)); } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100)); }

            // Hide "Lil" corresponding notes
            if(noteNames[i].contains("Lil")) { noteList.get(i).setActive(false); }

            // Some hard BAR rules :
            if(i == 6 || i == 12 || i == 33 || i == 39 || i == 59|| i == 71|| i == 85||
                    i == 92 || i == 107) { noteList.get(i).setPositionY(noteList.get(i).positionY - 190); }
            if(i == 27 || i == 54 || i == 64|| i == 78) { noteList.get(i).setPositionY(noteList.get(i).positionY - 290);  }

        }
    }

    // Counts the gauge down; resets it once it has run out
   private void updateGauge(float delta) {
        // bounceOffset starts at zero, so the first call only loads the gauge with 280 and 30;
        // counting down starts on the following call.
        if(bounceOffset > 0) {
            // The compound assignment casts back to int, truncating toward zero. At delta 1/60 the
            // step is about 1.67, so 280 becomes 278, then 276. It falls 2 per frame and reaches
            // 180 after 50 frames.
            bounceOffset -= delta * 100f;
            // gaugeCounter drops by one per call whatever delta is, so it counts calls, not
            // elapsed time.
            gaugeCounter -=1;
            // thresholdReached is set here and cleared only by a replay (updateGame), so it stays
            // true after later resets of the gauge.
            if(bounceOffset <= 180){
                thresholdReached = true;
            }

        } else { bounceOffset = 280; gaugeCounter = 30; }
    }

    // Builds the note sequences of the lessons and checks each played note against the current sequence.
    private boolean dRootStage;
    private boolean eRootStage;
    private boolean eSecondStage;
    private boolean chordMode;
    private boolean dLateStage;
    private boolean dEarlyStage;
    private boolean cMainStage;
    private boolean dTrillStage;
    private boolean accentMode2;
    private boolean bassMode;
    private boolean cEchoStage;
    private boolean arpeggioMode;
    private boolean dSlideStage;
    private boolean bendMode2;
    private boolean dPulseStage;
    private boolean cAccentStage;
    private boolean accentMode;
    private boolean bendMode;
    private boolean doubleMode;
    private boolean eEchoStage;
    private boolean doubleMode2;
    private boolean dHighStage;
    private boolean eHoldStage;
    private boolean eLilStage;
    private boolean cSlideStage;
    private boolean dBeatStage;
    private boolean countdownActive2;
    private boolean dLilStage;
    private boolean eBeatStage;
    private boolean cueMode;
    private boolean isAltMode2;
    private boolean isAltMode3;
    private boolean cLilStage;
    private int missCount;
    Sized nextKey;
    private boolean eDeepStage;
    private boolean dMidStage;
    private boolean cTrillStage;
    private boolean dDeepStage;
    private boolean breathMode;
    private boolean cHoldStage;

    /**
     * Builds the fixed note list for sequence A at scroll speed 195.
     */
    private void initSequenceA() {
        scrollSpeed = 195f;

        noteNames = new String[]{
                "fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar",
                "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil",
                "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil",
                "fLil", "fLil", "cLil", "aLil", "fLil", "fLil", "f", "f",
                "f", "f", "dLil", "fLil", "fLil", "fLil", "dLil", "fLil",
                "dLil", "fLil", "gLil", "aLil", "fLil", "fLil", "cLilfar", "aLil",
                "fLil", "fLil", "gLil", "aLil", "aLil", "aLil", "fLil", "fLil",
                "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
                "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil",
                "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil",
                "aLil", "aLil", "f", "f", "f", "dLil"
        };

        // Capacity matches the name count because exactly one sprite is added per name.
        noteList = new ArrayList<LessonNote>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                // The first note anchors the column at y = 0; every later position is derived from
                // it.
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                // Each note sits 100 above the previous one (more negative y), so any extra gap
                // below also moves every later note. For example, note 11 is at -1100 and note 12
                // at -1300 after its extra 100.
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            // Every name containing "Lil" becomes an inactive sprite, while its slot and spacing
            // are kept.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // extra spacing before these notes
            if (i == 12 || i == 16 || i == 32 || i == 36) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // Gap of 300 in total before note 51: the usual 100 plus 200.
            if (i == 51) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            // These gaps also add up with the earlier ones. Note 28 lands at -2800 - 200 (from
            // notes 12 and 16) - 280 = -3280.
            if (i == 28 || i == 48) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    /**
     * Checks the expected note for sequence A; only an "a" is accepted, and any other name goes to
     * onNoteHit.
     */
    private void processModeChecksA() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean bendMode2 = harryPotter, cHoldStage = seeYouAgain, cSlideStage = cantHelpFalling,
                cTrillStage = youreBeautiful, countdownActive2 = wonderfulWorld, cueMode = aveMaria,
                dBeatStage = brokenAngel, dHighStage = merryChristmas, dLilStage = andILoveHer,
                dPulseStage = hickoryDickory, dSlideStage = happy, eBeatStage = auldLangSyne,
                eDeepStage = santaClaus;
        // Set on every call, whether or not the note matches.
        aPressed = true;

        // Any flag in this list takes priority, so dTrillStage, bassMode, arpeggioMode, isAltMode2
        // and isAltMode3 reach the else chain only when none of these is set.
        if (dRootStage || eRootStage || eSecondStage || chordMode || dLateStage || dEarlyStage || cMainStage
                || accentMode2 || cEchoStage || countdownActive2 || dLilStage || eBeatStage || cueMode || dBeatStage
                || cSlideStage || eLilStage || dSlideStage || bendMode2 || dPulseStage || cAccentStage || accentMode
                || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || dHighStage || eHoldStage
                || eDeepStage || dMidStage || cTrillStage || dDeepStage || breathMode || cHoldStage) {
            if (noteNames[noteIndex].equals("a")) {
                // The index tests below read noteIndex after advanceNote has run, not the index of
                // the note that was just matched.
                advanceNote();
                // These are independent ifs, so when several flags are set, each one whose index
                // matches plays its sound; for example, eDeepStage and dMidStage both fire at 34.
                if (bendMode2) {
                    if (noteIndex == 7) {
                        // The trace is logged even when sound is off.
                        if (soundEnabled) player.noteOn45();
                        logTrace("a2");
                    }
                }
                if (dPulseStage) {
                    // With the soundEnabled test in the condition, nothing is played or logged
                    // when sound is off.
                    if ((noteIndex == 7
                            || noteIndex == 10
                            || noteIndex == 15
                            || noteIndex == 39
                            || noteIndex == 42
                            || noteIndex == 43
                            || noteIndex == 47
                    ) && soundEnabled) {
                        player.noteOn45();
                        player.noteOn48();
                        logTrace("a2");
                        logTrace("c3");
                    }
                }
                if (cLilStage) {
                    if (noteIndex == 15
                            || noteIndex == 18
                    ) {
                        if (soundEnabled) player.noteOn57();
                        logTrace("a3");
                    }
                }
                if (eHoldStage) {
                    if (noteIndex == 21) {
                        if (soundEnabled) player.noteOn45();
                        logTrace("a2");
                    }
                }
                if (eDeepStage) {
                    if (noteIndex == 34
                            || noteIndex == 40
                    ) {
                        if (soundEnabled) player.noteOn57();
                        logTrace("a3");
                    }
                }
                if (dMidStage) {
                    if ((noteIndex == 30
                            || noteIndex == 34
                            || noteIndex == 62
                            || noteIndex == 67
                            || noteIndex == 69
                            || noteIndex == 73
                    ) && soundEnabled) {
                        player.noteOn45();
                        player.noteOn48();
                        logTrace("a2");
                        logTrace("c3");
                    }
                }
                if (breathMode) {
                    if (noteIndex == 1) {
                        if (soundEnabled) player.noteOn57();
                        logTrace("a3");
                    }
                    if (noteIndex == 72) {
                        // At index 72, breathMode also calls prepareRound after the a3 check.
                        prepareRound();
                    }
                }

                // Set only after an accepted note; a wrong note leaves frameDelay unchanged.
                frameDelay = 140;

            }
            else {
                // A wrong note does not call advanceNote here; only onNoteHit runs.
                onNoteHit();
            }
        } else {
            // Only the first set flag in this chain is handled, in the order dTrillStage,
            // bassMode, arpeggioMode, isAltMode2, isAltMode3.
            if (dTrillStage) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if ((noteIndex == 67
                            || noteIndex == 74
                            || noteIndex == 89
                            || noteIndex == 93
                            || noteIndex == 69
                            || noteIndex == 97
                    ) && soundEnabled) {
                        player.noteOn45();
                        player.noteOn48();
                        logTrace("a2");
                        logTrace("c3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
            else if (bassMode) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if ((noteIndex == 22
                            || noteIndex == 47
                    ) && soundEnabled) {
                        player.noteOn45();
                        player.noteOn48();
                        logTrace("a2");
                        logTrace("c3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
            else if (arpeggioMode) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if (noteIndex == 9
                            || noteIndex == 27
                            || noteIndex == 35
                            || noteIndex == 44
                            || noteIndex == 62
                            || noteIndex == 70
                            || noteIndex == 107
                            || noteIndex == 125
                    ) {
                        if (soundEnabled) {
                            player.noteOn45();
                            player.noteOn48();
                            logTrace("a2");
                            logTrace("c3");
                        }
                    }
                    else if (noteIndex == 133) {
                        // At index 133, the round is prepared instead of playing a sound.
                        prepareRound();
                    }
                }
                else {
                    onNoteHit();
                }
            }
            else if (isAltMode2) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    // The two index lists are disjoint, so at most one of C3 or D3 plays per note.
                    if (noteIndex == 3
                            || noteIndex == 33
                    ) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    }
                    else if (noteIndex == 26
                            || noteIndex == 49
                    ) {
                        if (soundEnabled) player.noteOn50();
                        logTrace("d3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
            else if (isAltMode3) {
                if (noteNames[noteIndex].equals("a")) {
                    advanceNote();
                    if (noteIndex == 1
                            || noteIndex == 12
                            || noteIndex == 27
                            || noteIndex == 39
                            || noteIndex == 92
                    ) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    }
                    else if (noteIndex == 6
                            || noteIndex == 54
                            || noteIndex == 85
                            || noteIndex == 107
                    ) {
                        if (soundEnabled) player.noteOn50();
                        logTrace("d3");
                    }

                    frameDelay = 140;

                } else {
                    onNoteHit();
                }
            }
        }
    }

    /**
     * Builds sequence B at scroll speed 230; it has 133 notes.
     */
    private void initSequenceB() {
        scrollSpeed = 230f;

        noteNames = new String[]{

                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //1
                "c", "e", "a", "b", "e", "gLil", "b", "c", //2
                "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //3
                "c", "e", "a", "b", "e", "c", "b", "a", //4
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //5
                "c", "e", "a", "b", "e", "gLil", "b", "c", //6
                "c", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", //7
                "c", "e", "a", "b", "e", "c", "b", "a", //8
                "b", "c", "d", "e", "g", //9
                "f", "e", "d", "f", "e", "d", "c", //10
                "e", "d", "c", "b", "e", "e", "e", "e", //11
                "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", //12
                "e", "dLil", "e", "dLil", "e", "b", "d", "c", //13
                "a", "c", "e", "a", "b", "e", "gLil", "b", //14
                "c", "e", "e", "dLil", "e", "dLil", "e", "b", //15
                "d", "c", "a", "c", "e", "a", "b", "e", //16
                "c", "b", "a"
        };

        noteList = new ArrayList<LessonNote>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                // Notes after the first get their x offset from noteOffsetAt with their index; the
                // first uses noteOffset.
                noteList.add(new LessonNote(noteOffsetAt(noteNames[i],i), noteList.get(i - 1).positionY -100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            // Each listed index gets one extra 100 gap, which shifts all later notes as well.
            if (i == 9 || i == 13 || i == 17 || i == 27 || i == 31 || i == 35 || i == 44 || i == 48 || i == 52
                    || i == 62 || i == 66 || i == 74 || i == 78 || i == 82 || i == 86 || i == 107|| i == 111
                    || i == 115|| i == 125|| i == 129) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // Note 70 gets a 300 gap in total.
            if ( i == 70) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

        }
    }

    /**
     * Checks the expected note for sequence B; only "aLil" is accepted.
     */
    private void processModeChecksB() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean bendMode2 = harryPotter, cHoldStage = seeYouAgain, cSlideStage = cantHelpFalling,
                cTrillStage = youreBeautiful, countdownActive2 = wonderfulWorld, cueMode = aveMaria,
                dBeatStage = brokenAngel, dHighStage = merryChristmas, dLilStage = andILoveHer,
                dPulseStage = hickoryDickory, dSlideStage = happy, eBeatStage = auldLangSyne,
                eDeepStage = santaClaus;
        // Set on every call, whether or not the note matches.
        aSharpPressed = true;

        // dLateStage and dTrillStage are left out of this list, so they are handled below only
        // when none of these flags is set.
        if (dRootStage || eRootStage || eSecondStage || chordMode
                || dEarlyStage || cMainStage
                || accentMode2 || bassMode || cEchoStage || countdownActive2 || dLilStage
                || eBeatStage || arpeggioMode || cueMode || isAltMode2 || dBeatStage
                || cSlideStage || isAltMode3 || eLilStage || dSlideStage || bendMode2
                || dPulseStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode
                || eEchoStage || doubleMode2 || dHighStage || eHoldStage || eDeepStage || dMidStage || cTrillStage
                || dDeepStage || breathMode || cHoldStage) {
            if (noteNames[noteIndex].equals("aLil")) {
                advanceNote();
                if (eLilStage) {
                    if (noteIndex == 24 || noteIndex == 48) {
                        if (soundEnabled) player.noteOn58();
                        logTrace("aLil3");
                    }
                }
                if (bendMode2) {
                    if (noteIndex == 30 || noteIndex == 47 || noteIndex == 65) {
                        if (soundEnabled) player.noteOn46();
                        logTrace("aLil2");
                    }
                }
                if (dPulseStage) {
                    if ((noteIndex == 4
                            || noteIndex == 13
                            || noteIndex == 29
                            || noteIndex == 45
                            || noteIndex == 56
                    ) && soundEnabled) {
                        player.noteOn46();
                        player.noteOn48();
                        logTrace("aLil2");
                        logTrace("c3");
                    }
                }
                if (cTrillStage) {
                    if (noteIndex == 30 || noteIndex == 32 ||
                            noteIndex == 35 ||
                            noteIndex == 41 ||
                            noteIndex == 46 ||
                            noteIndex == 48 ||
                            noteIndex == 53 ||
                            noteIndex == 54 ||
                            noteIndex == 58 ||
                            noteIndex == 60 ||
                            noteIndex == 70 ||
                            noteIndex == 72 ||
                            noteIndex == 77 ||
                            noteIndex == 82 ||
                            noteIndex == 85 ||
                            noteIndex == 88 ||
                            noteIndex == 92
                    ) {
                        if (soundEnabled) player.noteOn58();
                        logTrace("aLil3");
                    }
                }
                if (cHoldStage) {
                    if (noteIndex == 60 || noteIndex == 90 || noteIndex == 121 || noteIndex == 123
                            || noteIndex == 150 || noteIndex == 180) {
                        if (soundEnabled) {
                            player.noteOn46();
                            player.noteOn48();
                            logTrace("aLil2");
                            logTrace("c3");
                        }
                        // prepareRound at 180 runs whether or not sound is enabled, and after the
                        // sounds.
                        if (noteIndex == 180) {
                            prepareRound();
                        }
                    }

                }
                frameDelay = 140;

            } else {
                onNoteHit();
            }
        }
        else if (dLateStage) {
            if (noteNames[noteIndex].equals("aLil")) {
                advanceNote();
                // dLateStage prepares the round once advanceNote leaves noteIndex at 156.
                if (noteIndex == 156) {
                    prepareRound();
                }

                frameDelay = 140;

            } else {
                onNoteHit();
            }
        }
        else if (dTrillStage) {
            if (noteNames[noteIndex].equals("aLil")) {
                advanceNote();
                if (noteIndex == 17 || noteIndex == 24) {
                    if (soundEnabled) player.noteOn58();
                    logTrace("aLil3");
                }

                frameDelay = 140;

            } else {
                onNoteHit();
            }
        }
    }

    /**
     * The boolean parameter hides the Random field of the same name inside this method.
     */
    private void initSequenceC(boolean random) {
        // While speedLocked is set, the speed chosen at the phrase switch is kept.
        if (!speedLocked) scrollSpeed = 200f;

        noteNames = new String[]{"f", "f", "f", "g", "f", "f", "c",// 7 - 1
                "d", "c", "d", "e", "f", "f", "f", // 7 - 2
                "f", "f", "g", "f", "f", "c",//6 - 3
                "d", "c", "d", "e", "f", "f" //6 - 4
        };

        noteList = new ArrayList<LessonNote>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // When true, every x offset comes from randomNoteOffset; otherwise from noteOffset.
            // Vertical spacing is the same either way.
            if (random) {
                if (i == 0) {
                    noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            } else {
                if (i == 0) {
                    noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));

                }
            }

            if (i == 24 || i == 164) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // A 380 gap before note 13, so it sits at -1300 - 280 = -1580, and every later note
            // moves down with it.
            if (i == 13 || i == 65 || i == 82 || i == 137) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    /**
     * Checks the expected note for sequence C; only a "b" is accepted.
     */
    private void processModeChecksC() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean bendMode2 = harryPotter, cHoldStage = seeYouAgain, cSlideStage = cantHelpFalling,
                cTrillStage = youreBeautiful, countdownActive2 = wonderfulWorld, cueMode = aveMaria,
                dBeatStage = brokenAngel, dHighStage = merryChristmas, dLilStage = andILoveHer,
                dPulseStage = hickoryDickory, dSlideStage = happy, eBeatStage = auldLangSyne,
                eDeepStage = santaClaus;
        // Set on every call, whether or not the note matches.
        bPressed = true;

        // dRootStage is tested first and is left out of the list below, so only its branch runs
        // when it is set.
        if (dRootStage) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (noteIndex == 73 && soundEnabled) {
                    player.noteOn55();
                    player.noteOn48();
                    logTrace("g3");
                    logTrace("c3");
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (eRootStage || eSecondStage || chordMode
                || dLateStage || dEarlyStage || cMainStage || dTrillStage
                || accentMode2 || bassMode || cEchoStage || countdownActive2 || eBeatStage || cueMode || dBeatStage
                || cSlideStage || isAltMode3 || eLilStage || dSlideStage || bendMode2 || dPulseStage || cAccentStage
                || accentMode || cLilStage || bendMode || doubleMode
                || eEchoStage || doubleMode2 || dHighStage || eHoldStage || eDeepStage || dMidStage || cTrillStage
                || dDeepStage || breathMode || cHoldStage) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (cueMode && noteIndex == 2) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                if (bendMode2) {
                    if (noteIndex == 14 || noteIndex == 17) {
                        if (soundEnabled) player.noteOn47();
                        logTrace("b2");
                    }
                }
                if (cAccentStage) {
                    if (noteIndex == 1 || noteIndex == 15 || noteIndex == 102) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                        // prepareRound comes after the C2 sound and trace for index 102.
                        if (noteIndex == 102) {
                            prepareRound();
                        }
                    }
                }
                if (accentMode) {
                    if (noteIndex == 24 || noteIndex == 42 || noteIndex == 58) {
                        if (soundEnabled) player.noteOn47();
                        logTrace("b2");
                    }
                }
                if (cLilStage) {
                    if (noteIndex == 31
                            || noteIndex == 34
                            || noteIndex == 97
                            || noteIndex == 111
                            || noteIndex == 120
                            || noteIndex == 128
                            || noteIndex == 142
                            || noteIndex == 150
                            || noteIndex == 162
                            || noteIndex == 185
                    ) {
                        if (soundEnabled) player.noteOn59();
                        logTrace("b3");
                    }
                }
                if (doubleMode && noteIndex == 120) {
                    if (soundEnabled) player.noteOn47();
                    logTrace("b2");
                }
                if (eEchoStage && noteIndex == 63) {
                    if (soundEnabled) player.noteOn47();
                    logTrace("b2");
                }
                if (dHighStage && noteIndex == 89) {
                    if (soundEnabled) player.noteOn47();
                    logTrace("b2");
                }
                if (eHoldStage) {
                    if (noteIndex == 20 || noteIndex == 44 || noteIndex == 52) {
                        if (soundEnabled) player.noteOn47();
                        logTrace("b2");
                    }
                }
                if (dDeepStage) {
                    if ((noteIndex == 20 || noteIndex == 43) && soundEnabled) {
                        player.noteOn47();
                        logTrace("b2");
                    }
                }
                if (breathMode) {
                    if (noteIndex == 13 || noteIndex == 23 || noteIndex == 28 || noteIndex == 36 || noteIndex == 46) {
                        if (soundEnabled) player.noteOn59();
                        logTrace("b3");
                    }
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (dLilStage) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                // At index 69, dLilStage switches to phrase B the first time, and later times
                // prepares the round.
                if (noteIndex == 69) {
                    if (soundEnabled) player.noteOn47();
                    logTrace("b2");
                    if (!speedLocked) {
                        setPhaseIdle();
                        // Except for slotO2, animation starts. offsetY is 0 for L2, M2 and N2,
                        // -800 for P2 and Q2, and keeps its old value for any other key.
                        if (currentKey != SlotHolder.slotO2) {
                            animating = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2 || currentKey == SlotHolder.slotN2) {
                                offsetY = 0;
                            } else if ( currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // The speed is locked right after it is set, so a later initSequenceC will
                        // not reset it to 200.
                        scrollSpeed = 240f;
                        speedLocked = true;
                        // The index must be saved before it is zeroed, or the position reached
                        // would be lost.
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        // The guard avoids calling clear on a null list; the old sprites are
                        // removed before loadPhraseB runs.
                        if (noteList != null && noteList.size() > 0) {
                            noteList.clear();
                        }

                        loadPhraseB();
                    } else {
                        prepareRound();
                    }
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (arpeggioMode) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (noteIndex == 71) {
                    // Changes the speed from index 71 on without setting speedLocked, so
                    // initSequenceC can still reset it.
                    scrollSpeed = 248f;
                }
                if (noteIndex == 13 || noteIndex == 31 || noteIndex == 48 || noteIndex == 66 || noteIndex == 86
                        || noteIndex == 111 || noteIndex == 129) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
        else if (isAltMode2) {
            if (noteNames[noteIndex].equals("b")) {
                advanceNote();
                if (noteIndex == 7 || noteIndex == 53) {
                    if (soundEnabled) {
                        player.noteOn48();
                        player.noteOn55();
                        logTrace("c3");
                        logTrace("g3");
                    }
                }
                else if (noteIndex == 4 || noteIndex == 14 || noteIndex == 27 || noteIndex == 37 || noteIndex == 50) {
                    if (soundEnabled) player.noteOn50();
                    logTrace("d3");
                }

                frameDelay = 140;

            }
            else {
                onNoteHit();
            }
        }
    }

    /**
     * Builds sequence D at scroll speed 215; it has 78 notes.
     */
    private void initSequenceD() {
        scrollSpeed = 215f;

        noteNames = new String[]{
                "c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", // 15
                "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", // 14
                "g", "dLil", "dLil", "c", "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", // 18
                "gLil", "f", "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", // 12
                "c", "c", "dLil", "f", "f", "f", "dLil", "f", "g", "dLil", "dLil", // 11
                "c", "c", "f", "f", "dLil", "f", "dLil", "f" //8
        };

        noteList = new ArrayList<LessonNote>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                //Lil notes invisible
                noteList.get(i).setActive(false);
            }
            // Notes 20 and 44 get a 200 gap in total. Note 20 lands at -2000 - 100 = -2100, and
            // note 21 at -2200.
            if (i == 20
                    || (i == 44)) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // A 300 gap before note 59, which also carries over to every later note.
            if (i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    /**
     * Lesson screen that drives its notes by stage flags. Each handler compares the note at noteIndex
     * with its own note name. On a match it advances, then plays sounds or changes stage at fixed note
     * indices.
     */

    public static int pass_Index;

    Sized rightImage;
    private int lastIndex;

    /**
     * Handles a "c" note. Only the first stage flag that is true in this else-if chain is served,
     * so the order of the branches decides which stage wins when several flags are set.
     */
    private void handleCNotes() {
        // This part calls these songs by other flags than the constructor sets.
        boolean bendMode2 = happy, cAccentStage = harryPotter, cEndStage = brokenAngel,
                cSlideStage = mountainKing, cTrillStage = everyBreath, countdownActive2 = andILoveHer,
                dDeepStage = furElise, dPulseStage = cantHelpFalling, dSlideStage = hickoryDickory,
                eDeepStage = silentNight, eHoldStage = merryChristmas;
        // Set on every call, whether or not any stage branch runs or the note matches.
        cPressed = true;

        if (dRootStage) {
            // noteIndex must lie within noteNames, or this lookup throws.
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                // Indices in this method are tested after advanceNote(), so they refer to the
                // position reached after the match.
                if (noteIndex == 49) {
                    // The first time index 49 is reached, the speed and key offset change. Once
                    // speedLocked is true, reaching it calls prepareRound() instead.
                    if (!speedLocked) {
                        scrollSpeed = 260f;
                        setPhaseThree();
                        // Key offset rule: slotN2 gets no animation, slotL2 and slotM2 get offsetY
                        // 0, slotO2, slotP2 and slotQ2 get -800. Any other key starts animating
                        // with offsetY left unchanged.
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                    } else {
                        prepareRound();
                    }
                }
                // Every matched note resets the frame delay to 140.
                frameDelay = 140;
            } else {
                // Any other name at this position goes to onNoteHit() and does not advance.
                onNoteHit();
            }

        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 5) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                } else if (noteIndex == 62) {
                    speedLocked = true;
                    // savedIndex must be read before noteIndex is reset to 0, or the reached
                    // position is lost.
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    // The null and size checks let an absent or empty list pass. The list is
                    // emptied before the next song is loaded into it.
                    if (noteList != null && noteList.size() > 0) noteList.clear();
                    loadSong2();
                } else if (noteIndex == 32) {
                    prepareRound();
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 || noteIndex == 26) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 28) {
                    if (!speedLocked) {
                        scrollSpeed = 250f;
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // Order matters here: lock, save the index, reset to 0, clear, then load
                        // the next phrase. This way the new phrase starts at its first note.
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadPhraseI(true);
                    } else {
                        prepareRound();
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (chordMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 29) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                } else if (noteIndex == 42) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 252f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadSong7();
                    } else {
                        prepareRound();
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dLateStage || cMainStage || accentMode2 || cHoldStage || countdownActive2 || dLilStage || eBeatStage || dBeatStage || cEndStage || dPulseStage || cTrillStage || eLilStage || bendMode2 || cAccentStage || dSlideStage || cSlideStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || eDeepStage || eHoldStage || isCursorI || cueMode || dMidStage || dHighStage || isPlayingL || breathMode || eHighStage) {
            // The checks below are separate ifs, not else-ifs, so several can fire for the same
            // note when more than one flag is set.
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (dLateStage || cMainStage) {
                    if (noteIndex == 1 || noteIndex == 13) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                // c2 plays at index 37 whether or not the switch below happens. In this branch the
                // index is reset and the list cleared before setPhaseThree().
                if (eDeepStage && noteIndex == 37) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                    if (!speedLocked) {
                        scrollSpeed = 205f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        loadSong5();
                    } else {
                        prepareRound();
                    }
                }
                // soundEnabled is part of this condition, so when sound is off the trace is
                // skipped too. Elsewhere the trace is logged regardless.
                if (soundEnabled && cueMode && noteIndex == 22) {
                    player.noteOn48();
                    logTrace("c3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dEarlyStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 10) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 19) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 260f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildSharpLesson();
                    } else {
                        prepareRound();
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dTrillStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (bassMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 40) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (cEchoStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 18) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != com.belrevex.realpianoteacher.SlotHolder.slotN2) {
                            animating = true;
                            if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotL2 || currentKey == com.belrevex.realpianoteacher.SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == com.belrevex.realpianoteacher.SlotHolder.slotO2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotP2|| currentKey == com.belrevex.realpianoteacher.SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 235f;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildLesson(true);
                    } else {
                        prepareRound();
                    }
                }
            }

        } else if (dDeepStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * Builds the first song: names, one sprite per name, and the scroll speed for it.
     */
    private void loadSongOne() {
        scrollSpeed = 195f;
        noteNames = new String[]{
                "b","e","g","fLil","e","b","a","fLil","e","g","fLil","dLil","f","b","g","b","b","efar","g","fLil","e","b","dfar","cLilfar",
                "cfar","gLil","cfar","b","aLil","aLil","g","e","g","b","g","b","g","b","g","cfar","b","aLil","fLil","g","b","aLil","aLil","b",
                "b","b","a","b","g","b","g","b","g","dfar","cLilfar","cfar","gLil","cfar","b","aLil","aLil","g","e"};

        // The list is new, so list position i always matches name index i, which the get(i - 1)
        // below relies on.
        noteList = new java.util.ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                // The first sprite sits at y 0, and each later one sits 100 above the one before
                // it.
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            // contains, not equals, so names such as "cLilfar" and "gLil" are also made inactive.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // The extra 120 is applied before the next sprite is placed, so it carries to every
            // later note. For example, i=6 sits at -600 and i=7 at -700-120 = -820. Then i=8 is at
            // -920-120 = -1040. Indices at or beyond the array length are never reached.
            if (i == 7 || i == 8 || i == 12 || i == 21 || i == 42 || i == 50){
                noteList.get(i).setPositionY(noteList.get(i).positionY -120);
            }
        }
    }
    /**
     * Handles a "cLil" note for any active stage. When no stage flag is set, nothing happens and
     * onNoteHit() is not called.
     */
    private void handleCLilNotes() {
        // This part calls these songs by other flags than the constructor sets.
        boolean bendMode2 = happy, cAccentStage = harryPotter, cEndStage = brokenAngel,
                cSlideStage = mountainKing, cTrillStage = everyBreath, countdownActive2 = andILoveHer,
                dDeepStage = furElise, dPulseStage = cantHelpFalling, dSlideStage = hickoryDickory,
                eDeepStage = silentNight, eHoldStage = merryChristmas;
        cSharpPressed = true;
        // Every stage flag is listed here, so the branch runs whenever any stage is active.
        if (dRootStage || eRootStage || eSecondStage || chordMode || dLateStage || dEarlyStage || cMainStage
                || dTrillStage || accentMode2 || bassMode || cEchoStage || cHoldStage || countdownActive2 || dLilStage
                || dDeepStage || eBeatStage || dBeatStage || cEndStage || dPulseStage || cTrillStage || eLilStage
                || bendMode2 || cAccentStage || dSlideStage || cSlideStage || accentMode || cLilStage || bendMode
                || doubleMode || eEchoStage || eDeepStage || eHoldStage || isCursorI || cueMode || dMidStage
                || dHighStage || isPlayingL || breathMode || eHighStage) {
            // The sound checks below are independent ifs. A flag that matches none of them only
            // advances.
            if (noteNames[noteIndex].equals("cLil")) {
                advanceNote();
                if (cLilStage){
                    if(noteIndex ==1 || noteIndex ==7|| noteIndex ==35) {
                        if (soundEnabled) player.noteOn49();
                        logTrace("cLil3");
                    }
                }
                if (isPlayingL){
                    if(noteIndex ==7) {
                        if (soundEnabled) player.noteOn37();
                        logTrace("cLil2");
                    }
                }

                if (breathMode){
                    if(noteIndex ==2 || noteIndex ==3 || noteIndex ==4) {
                        if (soundEnabled) player.noteOn49();
                        logTrace("cLil3");
                    }
                }

                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * Builds the second song: 64 names, where indices 32 to 63 repeat the first 32.
     */
    private void loadSongTwo() {
        scrollSpeed = 190f;
        noteNames = new String[]{
                "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a",
                "cfar", "aLil", "g", "a", "c", "c", "a", "a", "a", "cfar", "cfar",
                "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f",
                "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a",
                "cfar", "aLil", "g", "a", "c", "c", "a", "a", "a", "cfar", "cfar",
                "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f"};
        noteList = new java.util.ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            // An extra 100 gap, carried to all later notes. For example, i=6 sits at -600 and i=7
            // at -700-100 = -800.
            if (i == 7 || i == 49 ){
                noteList.get(i).setPositionY(noteList.get(i).positionY -100);
            }
            // i=32 is the first note of the repeated half and gets an extra 200 gap. This also
            // shifts every later sprite.
            if (i == 32){
                noteList.get(i).setPositionY(noteList.get(i).positionY -200);
            }
        }
    }
    /**
     * Handles a "d" note. As in handleCNotes, the first true flag in this else-if chain wins. This
     * group, however, also takes eRootStage, eSecondStage, dEarlyStage and cEchoStage, and leaves
     * dPulseStage to its own branch at the end.
     */
    private void handleDNotes() {
        // This part calls these songs by other flags than the constructor sets.
        boolean bendMode2 = happy, cAccentStage = harryPotter, cEndStage = brokenAngel,
                cSlideStage = mountainKing, cTrillStage = everyBreath, countdownActive2 = andILoveHer,
                dDeepStage = furElise, dPulseStage = cantHelpFalling, dSlideStage = hickoryDickory,
                eDeepStage = silentNight, eHoldStage = merryChristmas;
        // Set on every call, whether or not any stage branch runs or the note matches.
        dPressed = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 24 || noteIndex == 55 || noteIndex == 79) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                } else if (noteIndex == 100) {
                    // The int 215 is widened to the float field. Here speedLocked is set without
                    // being tested first.
                    scrollSpeed = 215;
                    speedLocked = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) noteList.clear();
                    loadLesson();
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (chordMode) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 12 || noteIndex == 40) {
                    if (soundEnabled) player.noteOn50();
                    logTrace("d3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dLateStage || dEarlyStage || eRootStage || eSecondStage || cMainStage || accentMode2 || cEchoStage || cHoldStage || countdownActive2 || dLilStage
                || eBeatStage || dBeatStage || cEndStage || cTrillStage || eLilStage || bendMode2 || cAccentStage
                || dSlideStage || cSlideStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || eDeepStage || eHoldStage || isCursorI || cueMode || dMidStage || dHighStage || isPlayingL || breathMode || eHighStage) {
            // Several of the flag checks below can fire for the same note when more than one flag
            // is set.
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (cSlideStage && noteIndex == 51){
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                if (doubleMode) {
                    if (noteIndex == 5 || noteIndex == 120) {
                        if (soundEnabled) player.noteOn38();
                        logTrace("d2");
                    }
                }
                if (cueMode && noteIndex == 80) {
                    if (soundEnabled) player.noteOn50();
                    logTrace("d3");
                }
                if (dHighStage && noteIndex == 102) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
                if (isPlayingL && noteIndex == 11) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
                if (eHighStage){
                    if(noteIndex == 4 || noteIndex == 76|| noteIndex == 106|| noteIndex == 166) {
                        if (soundEnabled) player.noteOn38();
                        logTrace("d2");
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dTrillStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 16 || noteIndex == 56) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");

                } else if (noteIndex == 172) {
                    // Index 172 plays d2 and then starts the next round through prepareRound().
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                    prepareRound();
                } else if (noteIndex == 119) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }

                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (bassMode) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                // The listed indices are matched in any order. Only these three play d2.
                if (noteIndex == 39 || noteIndex == 28 || noteIndex == 34) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dDeepStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 78) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }

        } else if (dPulseStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                // dPulseStage plays no sound here. It only starts the next round at index 59.
                if (noteIndex == 59) {
                    prepareRound();
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }
    private boolean cEndStage = false;
    private boolean eHighStage = false;

    private boolean isCursorI = false;
    private boolean isPlayingL = false;
    private int pauseAlpha;
    private int fadeAlpha;

    /**
     * Lesson screen driven by a fixed note sequence. The boolean stage flags choose which rules
     * processDNotes and processENotes apply. noteIndex points into noteNames and noteSprites, which
     * each loader builds at the same length.
     */
    List<LessonNote> noteSprites;
    private boolean cyclePending;

    /**
     * Replaces noteNames and noteSprites and sets this melody's scroll speed. The index lists
     * below are positions in this array, so inserting or removing a note moves every gap after it.
     */
    private void loadMelodyA() {
        this.scrollSpeed = 218.0f;
        this.noteNames = new String[]{"fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b",
                "aLil", "fLil", "fLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "aLil", "aLil",
                "aLil", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "fLil", "aLil", "fLil", "gLil",
                "aLil", "gLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "cLilfar",
                "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil",
                "gLil", "fLil", "aLil", "aLil", "aLil", "b", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil",
                "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil",
                "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil",
                "fLil", "gLil", "aLil", "cLilfar", "fLil", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "f",
                "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "fLil", "f",
                "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "cLilfar", "fLil", "fLil",
                "gLil", "aLil", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "gLil", "fLil",
                "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil",
                "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar",
                "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil",
                "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil",
                "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"};
        this.noteSprites = new ArrayList<LessonNote>(this.noteNames.length);
        for (int i = 0; i < this.noteNames.length; ++i) {
            // each note sits 100 above the previous one
            if (i == 0) {
                this.noteSprites.add(new LessonNote(this.noteOffset(this.noteNames[i]), 0));
            } else {
                // Each sprite's y comes from the previous sprite after that sprite's own extra
                // shift, so a shift moves that note and every note after it. With no shifts, note
                // i sits at y = -100 * i. Index 5 lands at -500 - 260 = -760, index 6 at -860, and
                // index 11 at -1100 - 260 - 260 = -1620.
                this.noteSprites.add(new LessonNote(this.noteOffset(this.noteNames[i]), this.noteSprites.get(i - 1).positionY - 100));
            }
            // Names containing "Lil" still get a sprite, only an inactive one, so sprite positions
            // stay aligned with noteNames.
            if (this.noteNames[i].contains("Lil")) {
                this.noteSprites.get(i).setActive(false);
            }
            // longer gaps before selected notes
            if (i == 164 || i == 176 || i == 184) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 100);
            }
            if (i == 29 || i == 39 || i == 64 || i == 69 || i == 102 || i == 110 || i == 150 || i == 154 || i == 187 || i == 200) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 200);
            }
            // Only the listed indices fall through to the extra 260 shift; all others skip it via
            // continue.
            if (i != 5 && i != 11 && i != 34 && i != 76 && i != 96 && i != 192 && i != 218 && i != 225 && i != 233) continue;
            this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 260);
        }
        noteList = noteSprites;
    }

    private void processDNotes() {
        this.dSharpPressed = true;
        // Any flag in this group takes priority: dLilStage and cyclePending are consulted only
        // when every flag here is clear. dSharpPressed is set even when no branch runs.
        if (this.dRootStage || this.eRootStage || this.eSecondStage || this.chordMode || this.dLateStage || this.dEarlyStage || this.cMainStage || this.dTrillStage || this.accentMode2 || this.bassMode || this.cEchoStage || this.cHoldStage || this.cEndStage || this.arpeggioMode || this.eBeatStage || this.dBeatStage || this.cTrillStage || this.countdownActive2 || this.eLilStage || this.dPulseStage || this.dSlideStage || this.cSlideStage || this.cAccentStage || this.accentMode || this.cLilStage || this.bendMode || this.doubleMode || this.eEchoStage || this.doubleMode2 || this.eDeepStage || this.eHoldStage || this.cueMode || this.dMidStage || this.dHighStage || this.dDeepStage || this.breathMode || this.eHighStage) {
            // A key that isn't the expected note goes to onNoteHit without advancing. A match
            // advances and sets frameDelay.
            if (!this.noteNames[this.noteIndex].equals("dLil")) {
                this.onNoteHit();
            } else {
                // The index checks below run after advanceNote, so they test the index it leaves,
                // not the one just matched.
                this.advanceNote();
                if (this.eLilStage && this.noteIndex == 16) {
                    if (this.soundEnabled) {
                        this.player.noteOn50();
                    }
                    this.logTrace("d3");
                } else if (this.eLilStage && this.noteIndex == 86) {
                    this.prepareRound();
                }
                // These are separate ifs, so when several flags in the group are set, each one's
                // rule for the current index runs on the same note.
                if (this.dSlideStage && this.noteIndex == 12) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                    }
                    this.logTrace("d2");
                }
                if (this.dHighStage) {
                    if (this.noteIndex == 33 || this.noteIndex == 42 || this.noteIndex == 52 || this.noteIndex == 59 || this.noteIndex == 62 || this.noteIndex == 69 || this.noteIndex == 75 || this.noteIndex == 80 || this.noteIndex == 86 || this.noteIndex == 90) {
                        // Here the trace is written only with sound on, while the dSlideStage and
                        // dDeepStage rules log even when muted.
                        if (this.soundEnabled) {
                            this.player.noteOn51();
                            this.player.noteOn48();
                            this.logTrace("dLil3");
                            this.logTrace("c3");
                        }
                    } else if (this.noteIndex == 112) {
                        this.prepareRound();
                    }
                }
                if (this.dDeepStage && this.noteIndex == 60) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                    }
                    this.logTrace("d2");
                }
                // frameDelay is set only on a matched note; a wrong key leaves it unchanged.
                this.frameDelay = 140;
            }
        } else if (this.dLilStage) {
            if (!this.noteNames[this.noteIndex].equals("dLil")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 2 || this.noteIndex == 11) {
                    if (this.soundEnabled) {
                        this.player.noteOn39();
                    }
                    this.logTrace("dLil2");
                } else if (this.noteIndex == 60) {
                    // The first time the index reaches 60, this swaps in a new phrase and sets
                    // speedLocked. Any later arrival at 60 with speedLocked set calls prepareRound
                    // instead.
                    if (!this.speedLocked) {
                        // This speed holds only while setPhaseThree runs; it is replaced with 230
                        // a few lines below.
                        this.scrollSpeed = 240.0f;
                        this.setPhaseThree();
                        Sized currentKey = this.currentKey;
                        // The local shadows the field. On staticKeyboard nothing animates and
                        // offsetY keeps its value. On a keyboard not named below, animating is set
                        // but offsetY is left as it was.
                        if (currentKey != SlotHolder.staticKeyboard) {
                            this.animating = true;
                            if (currentKey == SlotHolder.upperKeyboard || currentKey == SlotHolder.upperKeyboardSecond) {
                                this.offsetY = 0;
                            } else if (currentKey == SlotHolder.lowerKeyboard || currentKey == SlotHolder.lowerKeyboardSecond || currentKey == SlotHolder.lowerKeyboardThird) {
                                this.offsetY = -800;
                            }
                        }
                        this.scrollSpeed = 230.0f;
                        this.speedLocked = true;
                        // The old position is kept in savedIndex, and noteIndex is reset before
                        // loadPhraseC, so later index checks count from the start of the new
                        // phrase.
                        this.savedIndex = this.noteIndex;
                        this.noteIndex = 0;
                        if (this.noteSprites != null && this.noteSprites.size() > 0) {
                            this.noteSprites.clear();
                        }
                        this.loadPhraseC();
                    } else {
                        this.prepareRound();
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.cyclePending) {
            if (!this.noteNames[this.noteIndex].equals("dLil")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                // Index 97 both plays and, just below, calls prepareRound; the sound is requested
                // first.
                if (this.noteIndex == 1 || this.noteIndex == 11 || this.noteIndex == 28 || this.noteIndex == 97) {
                    if (this.soundEnabled) {
                        this.player.noteOn38();
                        this.player.noteOn48();
                        this.logTrace("d2");
                        this.logTrace("c3");
                    }
                }
                if (this.noteIndex == 97) {
                    this.prepareRound();
                }
                this.frameDelay = 140;
            }
        }
    }

    /**
     * Same layout as loadMelodyA with extra gaps of 100 and 200. Index 25 lands at -2500 - 200 =
     * -2700, and index 44 at -4400 - 200 - 100 = -4700, because the shift at 25 carries forward.
     */
    private void loadMelodyB() {
        this.scrollSpeed = 205.0f;
        this.noteNames = new String[]{"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b",
                "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e",
                "fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b",
                "a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
                "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
                "dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar",
                "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar",
                "dfar", "aLil", "dfar", "cLilfar", "b"};
        this.noteSprites = new ArrayList<LessonNote>(this.noteNames.length);
        for (int i = 0; i < this.noteNames.length; ++i) {
            if (i == 0) {
                this.noteSprites.add(new LessonNote(this.noteOffset(this.noteNames[i]), 0));
            } else {
                this.noteSprites.add(new LessonNote(this.noteOffset(this.noteNames[i]), this.noteSprites.get(i - 1).positionY - 100));
            }
            if (this.noteNames[i].contains("Lil")) {
                this.noteSprites.get(i).setActive(false);
            }
            if (i == 44 || i == 66 || i == 101) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 100);
            }
            if (i != 25 && i != 53 && i != 77) continue;
            this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 200);
        }
        noteList = noteSprites;
    }

    private void processENotes() {
        this.ePressed = true;
        // Branches are tried in this order, and only the first set flag is handled. dTrillStage,
        // bassMode, arpeggioMode and countdownActive2 are reached only when every flag tested
        // before them is clear.
        if (this.dRootStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 1 || this.noteIndex == 4 || this.noteIndex == 26 || this.noteIndex == 29 || this.noteIndex == 7 || this.noteIndex == 32 || this.noteIndex == 11 || this.noteIndex == 36 || this.noteIndex == 20 || this.noteIndex == 61 || this.noteIndex == 85) {
                    if (this.soundEnabled) {
                        this.player.noteOn52();
                    }
                    this.logTrace("d3");
                }
                this.frameDelay = 140;
            }
        } else if (this.eRootStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 1 || this.noteIndex == 13 || this.noteIndex == 17 || this.noteIndex == 33 || this.noteIndex == 41 || this.noteIndex == 49) {
                    if (this.soundEnabled) {
                        this.player.noteOn52();
                        this.player.noteOn48();
                        this.logTrace("e3");
                        this.logTrace("c3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.eSecondStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 9 || this.noteIndex == 12) {
                    if (this.soundEnabled) {
                        this.player.noteOn52();
                        this.logTrace("e3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.chordMode) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                this.frameDelay = 140;
            }
        } else if (this.dLateStage || this.dEarlyStage || this.cMainStage || this.accentMode2 | this.cEchoStage || this.cHoldStage || this.cEndStage || this.dLilStage || this.eBeatStage || this.dBeatStage || this.cyclePending || this.cTrillStage || this.eLilStage || this.dPulseStage || this.dSlideStage || this.cSlideStage || this.cAccentStage || this.accentMode || this.cLilStage || this.bendMode || this.doubleMode || this.eEchoStage || this.doubleMode2 || this.eDeepStage || this.eHoldStage || this.cueMode || this.dMidStage || this.dHighStage || this.dDeepStage || this.breathMode || this.eHighStage) {
            if (this.noteNames[this.noteIndex].equals("e")) {
                this.advanceNote();
                // Independent ifs: with several of these flags set, every rule matching the new
                // index fires on the same note.
                if (this.dSlideStage && this.noteIndex == 67) {
                    if (this.soundEnabled) {
                        this.player.noteOn40();
                    }
                    this.logTrace("e2");
                    this.prepareRound();
                }
                if (this.cLilStage) {
                    if (this.noteIndex == 180) {
                        if (this.soundEnabled) {
                            this.player.noteOn52();
                        }
                        this.logTrace("e3");
                    }
                    if (this.noteIndex == 199) {
                        this.prepareRound();
                    }
                }
                if (this.cAccentStage) {
                    if (this.noteIndex == 14 || this.noteIndex == 40) {
                        if (this.soundEnabled) {
                            this.player.noteOn36();
                        }
                    }
                }
                if (this.doubleMode && this.noteIndex == 141) {
                    if (this.soundEnabled) {
                        this.player.noteOn40();
                    }
                    this.logTrace("e2");
                    this.prepareRound();
                }
                if (this.eEchoStage) {
                    if (this.noteIndex == 87) {
                        this.player.noteOn40();
                        this.logTrace("e2");
                    }
                    if (this.noteIndex == 89) {
                        this.prepareRound();
                    }
                }
                if (this.eHoldStage) {
                    if (this.noteIndex == 1 || this.noteIndex == 42 || this.noteIndex == 83 || this.noteIndex == 90) {
                        this.player.noteOn52();
                        this.logTrace("e3");
                    }
                    if (this.noteIndex == 90) {
                        this.prepareRound();
                    }
                }
                if (this.cueMode) {
                    if (this.noteIndex == 2 || this.noteIndex == 11 || this.noteIndex == 20) {
                        this.player.noteOn52();
                        this.logTrace("e3");
                    }
                }
                if (this.dMidStage) {
                    if (this.noteIndex == 14 || this.noteIndex == 40) {
                        this.player.noteOn52();
                        this.logTrace("e3");
                    }
                }
                this.frameDelay = 140;
            } else {
                this.onNoteHit();
            }
        } else if (this.dTrillStage) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 1 || this.noteIndex == 31 || this.noteIndex == 77 || this.noteIndex == 100 || this.noteIndex == 109 || this.noteIndex == 118 || this.noteIndex == 125 || this.noteIndex == 130 || this.noteIndex == 162 || this.noteIndex == 166) {
                    if (this.soundEnabled) {
                        // randomly add the c3 accompaniment or play the note alone
                        int rand = this.random.nextInt(2);
                        // nextInt(2) yields only 0 or 1, so the two cases cover every result at
                        // even odds.
                        switch (rand) {
                            case 0: {
                                this.player.noteOn40();
                                this.player.noteOn48();
                                this.logTrace("e2");
                                this.logTrace("c3");
                                break;
                            }
                            case 1: {
                                this.player.noteOn40();
                                this.logTrace("e2");
                                break;
                            }
                        }
                    }
                } else if (this.noteIndex == 145 || this.noteIndex == 154) {
                    if (this.soundEnabled) {
                        this.player.noteOn40();
                        this.player.noteOn48();
                        this.logTrace("e2");
                        this.logTrace("c3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.bassMode) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 18 || this.noteIndex == 43 || this.noteIndex == 6) {
                    if (this.soundEnabled) {
                        this.player.noteOn40();
                        this.player.noteOn48();
                        this.logTrace("e2");
                        this.logTrace("c3");
                    }
                }
                this.frameDelay = 140;
            }
        } else if (this.arpeggioMode) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 74) {
                    if (this.soundEnabled) {
                        this.player.noteOn40();
                    }
                    this.logTrace("e2");
                }
                this.frameDelay = 140;
            }
        } else if (this.countdownActive2) {
            if (!this.noteNames[this.noteIndex].equals("e")) {
                this.onNoteHit();
            } else {
                this.advanceNote();
                if (this.noteIndex == 78) {
                    if (this.soundEnabled) {
                        this.player.noteOn40();
                    }
                    this.logTrace("e2");
                }
                this.frameDelay = 140;
            }
        }
    }

    private void loadMelodyC() {
        this.scrollSpeed = 215.0f;
        this.noteNames = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
                "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
                "f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e",
                "e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d",
                "b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"};
        this.noteSprites = new ArrayList<LessonNote>(this.noteNames.length);
        for (int i = 0; i < this.noteNames.length; ++i) {
            if (i == 0) {
                this.noteSprites.add(new LessonNote(this.noteOffset(this.noteNames[i]), 0));
            } else {
                this.noteSprites.add(new LessonNote(this.noteOffset(this.noteNames[i]), this.noteSprites.get(i - 1).positionY - 100));
            }
            // Only index 66 is made inactive. It is the one "fLil" in this array, so this matches
            // the contains("Lil") rule of the other loaders, and the index must follow that note
            // if the array changes.
            if (i == 66) {
                this.noteSprites.get(i).setActive(false);
            }
            // Index 3 lands at -300 - 100 = -400 and index 4 at -500; the gap carries to every
            // later note.
            if (i == 3 || i == 6 || i == 24 || i == 28 || i == 31 || i == 61 || i == 85) {
                this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 100);
            }
            if (i != 11 && i != 25 && i != 36 && i != 49 && i != 55 && i != 67 && i != 73 && i != 79) continue;
            // Index 11 sits at -1100 - 200 (the gaps at 3 and 6) - 140 = -1440.
            this.noteSprites.get(i).setPositionY(this.noteSprites.get(i).positionY - 140);
        }
        noteList = noteSprites;
    }

    /**
     * Acts as a Lesson screen for the user to learn the instrument from the scratch
     **/
    Sized oldKey;
    private int tickCount;

    /**
     * Checks the current note against "f" under whichever stage flag is active. The first four
     * flags are tested before all others, so when one of them is set the rest are never consulted.
     * Each branch accepts only a current note named exactly "f": it advances, may play
     * accompaniment at fixed indices, and then handles pacing. Any other note goes to onNoteHit().
     * noteNames must be loaded; past its last note a key does nothing.
     */
    private void processNoteInput() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean accentMode = brokenAngel, arpeggioMode = letHerGo, bendMode2 = laBamba,
                cEchoStage = wonderfulWorld, cHoldStage = carelessWhisper, cTrillStage = everyBreath,
                countdownActive2 = auldLangSyne, dLilStage = furElise, dPulseStage = aveMaria,
                dTrillStage = myFifth, doubleMode = minuet, doubleMode2 = happy,
                eBeatStage = cantHelpFalling, eDeepStage = silentNight, eEchoStage = merryChristmas;
        fPressed = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                // noteIndex is read after advanceNote(), so the listed numbers are compared
                // against the index as advanceNote() leaves it.
                int temp = noteIndex;
                // Only 12 and 37 in this group make a sound. The other six indices match but
                // produce no sound and no trace.
                if (temp == 12
                        || temp == 13
                        || temp == 14
                        || temp == 15
                        || temp == 37
                        || temp == 38
                        || temp == 39
                        || temp == 40
                ) {
                    if ((temp == 12 || temp == 37) && soundEnabled) {
                        player.noteOn41();
                        player.noteOn48();
                        logTrace("f2");
                        logTrace("c3");
                    }
                } else if (temp == 16
                        || temp == 41
                        || temp == 47
                ) {
                    if (soundEnabled) {
                        player.noteOn41();
                    }
                    // Here the trace is written even when sound is off, unlike the pair above.
                    logTrace("f2");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                int temp = noteIndex;
                if ((temp == 21
                        || temp == 37
                        || temp == 53
                ) && soundEnabled) {
                    player.noteOn53();
                    player.noteOn48();
                    logTrace("f3");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (chordMode) {
            if (noteNames[noteIndex].equals("f")) {
                advanceNote();
                int temp = noteIndex;
                if ((temp == 8
                        || temp == 36
                ) && soundEnabled) {
                    player.noteOn41();
                    player.noteOn48();
                    logTrace("f2");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        } else if (!dEarlyStage
                && !dLateStage
                && !dTrillStage
                && !cEndStage
                && !countdownActive2
                && !dLilStage
                && !dPulseStage
                && !dBeatStage
                && !accentMode
                && !eBeatStage
                && !cTrillStage
                && !eLilStage
                && !dSlideStage
                && !cSlideStage
                && !cAccentStage
                && !bendMode2
                && !cLilStage
                && !bendMode
                && !arpeggioMode
                && !doubleMode
                && !eDeepStage
                && !eEchoStage
                && !eHoldStage
                && !cueMode
                && !dMidStage
                && !dHighStage
                && !dDeepStage
                && !breathMode
                && !eHighStage
        ) {
            // This block runs only when none of the flags listed above is set; if any of them is
            // set, the last branch takes the input. The six stages left out of that list are
            // handled here. If none of them is set either, the input is dropped: no advance and no
            // onNoteHit(), only fPressed is set.
            if (cMainStage) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if (temp == 12) {
                        if (soundEnabled) {
                            player.noteOn53();
                        }
                        logTrace("f3");
                    } else if (temp == 24) {
                        if (soundEnabled) {
                            player.noteOn53();
                        }
                        logTrace("f3");
                        // switch to the next phrase once; afterwards the round restarts
                        if (!speedLocked) {
                            // The slot is refreshed before currentKey is compared. With slotN2,
                            // animating and offsetY are left untouched. A slot outside L2 to Q2
                            // sets animating but keeps the current offsetY.
                            setPhaseThree();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            // speedLocked also marks that the switch has happened, so the next
                            // time index 24 is reached, prepareRound() runs instead. savedIndex
                            // keeps the index reached, and noteIndex restarts at 0 for the new
                            // phrase.
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            // Emptied before the next phrase is loaded. A null list is left as it
                            // is.
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            loadPhraseD(true);
                        } else {
                            prepareRound();
                        }
                    }
                    // Unlike accentMode2, cEchoStage and doubleMode2 below, this stage sets
                    // frameDelay after every accepted note.
                    frameDelay = 140;
                } else {
                    onNoteHit();
                }
            } else if (cHoldStage) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if ((temp == 80
                            || temp == 85
                            || temp == 99
                            || temp == 112
                            || temp == 114
                            || temp == 122
                            || temp == 139
                            || temp == 150
                            || temp == 148
                            || temp == 158
                    ) && soundEnabled) {
                        // nextInt(2) returns only 0 or 1, so one of the two cues always plays.
                        // random must be set before this stage receives input.
                        int temp2a = random.nextInt(2);
                        if (temp2a == 0) {
                            player.noteOn41();
                            logTrace("f2");
                        } else if (temp2a == 1) {
                            player.noteOn41();
                            player.noteOn48();
                            logTrace("f2");
                            logTrace("c3");
                        }
                    }
                    frameDelay = 140;
                } else {
                    onNoteHit();
                }
            } else if (accentMode2) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    if (noteIndex == 26) {
                        if (soundEnabled) {
                            player.noteOn53();
                        }
                        logTrace("f3");
                        if (!speedLocked) {
                            // The speed changes only on the first switch; the prepareRound() path
                            // keeps the current speed.
                            scrollSpeed = 235f;
                            setPhaseThree();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            initSequenceC(true);
                        } else {
                            prepareRound();
                        }
                    }
                } else {
                    onNoteHit();
                }
            } else if (bassMode) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if (temp == 25) {
                        if (soundEnabled) {
                            player.noteOn53();
                        }
                        logTrace("f3");
                    } else if (temp == 50) {
                        // At 50 the phrase switches with no sound cue; the F3 cue for this stage
                        // comes at 25.
                        if (!speedLocked) {
                            setPhaseThree();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            scrollSpeed = 230f;
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            loadPhraseG();
                        } else {
                            prepareRound();
                        }
                    }
                    frameDelay = 140;
                } else {
                    onNoteHit();
                }
            } else if (cEchoStage) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    if (noteIndex == 42) {
                        if (soundEnabled) {
                            player.noteOn53();
                        }
                        logTrace("f3");
                        if (!speedLocked) {
                            scrollSpeed = 220f;
                            setPhaseThree();
                            if (currentKey != SlotHolder.slotN2) {
                                animating = true;
                                if (currentKey == SlotHolder.slotL2
                                        || currentKey == SlotHolder.slotM2
                                ) {
                                    offsetY = 0;
                                } else if (currentKey == SlotHolder.slotO2
                                        || currentKey == SlotHolder.slotP2
                                        || currentKey == SlotHolder.slotQ2
                                ) {
                                    offsetY = -800;
                                }
                            }
                            speedLocked = true;
                            savedIndex = noteIndex;
                            noteIndex = 0;
                            if (noteList != null) {
                                if (noteList.size() > 0) noteList.clear();
                            }
                            loadSong10();
                        } else {
                            prepareRound();
                        }
                    }
                } else {
                    onNoteHit();
                }
            } else if (doubleMode2) {
                if (noteNames[noteIndex].equals("f")) {
                    advanceNote();
                    int temp = noteIndex;
                    if (temp == 4
                            || temp == 9
                            || temp == 15
                            || temp == 20
                            || temp == 24
                            || temp == 30
                            || temp == 35
                            || temp == 40
                            || temp == 44
                            || temp == 55
                            || temp == 59
                            || temp == 63
                            || temp == 68
                            || temp == 73
                            || temp == 78
                    ) {
                        if (soundEnabled) {
                            // speedLocked picks the low note: F3 before any phrase switch has set
                            // it, F2 after. C3 plays in both cases.
                            if (!speedLocked) {
                                player.noteOn53();
                                logTrace("f3");
                            } else {
                                player.noteOn41();
                                logTrace("f2");
                            }
                            player.noteOn48();
                            logTrace("c3");
                        }
                        // Index 78 sounds its cue and ends the round. prepareRound() runs even
                        // with sound off.
                        if (noteIndex == 78) {
                            prepareRound();
                        }
                    }
                } else {
                    onNoteHit();
                }
            }
        } else if (noteNames[noteIndex].equals("f")) {
            // The flags here are tested independently rather than as else-if. With several set,
            // each matching cue fires on the same input. A stage with no cue in this branch just
            // advances and sets frameDelay.
            advanceNote();
            if (eLilStage && noteIndex == 34) {
                if (soundEnabled) {
                    player.noteOn53();
                }
                logTrace("f3");
            }
            // cSlideStage ends the round at 64. This check comes after the eLilStage cue, so both
            // can fire on one input.
            if (cSlideStage && noteIndex == 64) {
                prepareRound();
            }
            if (cAccentStage) {
                int temp = noteIndex;
                if (temp == 9 || temp == 11) {
                    if (soundEnabled) {
                        player.noteOn36();
                    }
                    logTrace("c2");
                }
            }
            if (cueMode && noteIndex == 18) {
                if (soundEnabled) {
                    player.noteOn53();
                }
                logTrace("f3");
            }
            if (dMidStage) {
                int temp = noteIndex;
                if ((temp == 10
                        || temp == 17
                        || temp == 22
                        || temp == 37
                        || temp == 52
                        || temp == 56
                        || temp == 59
                ) && soundEnabled) {
                    player.noteOn41();
                    player.noteOn48();
                    logTrace("f2");
                    logTrace("c3");
                }
            }
            if (dHighStage) {
                int temp = noteIndex;
                if (temp == 9 || temp == 101) {
                    player.noteOn36();
                }
            }
            if (eHighStage) {
                int temp = noteIndex;
                if ((temp == 11
                        || temp == 11
                        || temp == 14
                        || temp == 21
                        || temp == 24
                        || temp == 35
                        || temp == 40
                        || temp == 130
                        || temp == 142
                        || temp == 159
                        || temp == 52
                        || temp == 69
                        || temp == 99
                        || temp == 118
                ) && soundEnabled) {
                    player.noteOn41();
                    player.noteOn48();
                    logTrace("f2");
                    logTrace("c3");
                }
            }
            frameDelay = 140;
        } else {
            onNoteHit();
        }
    }

    /**
     * Replaces noteNames and noteList together, one sprite per name, each placed lower in
     * positionY than the one before. noteIndex is not reset here.
     */
    private void loadLesson() {
        noteNames = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e",
                "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f",
                "f", "e", "e", "e", "g", "g", "f", "d", "c"};
        noteList = new ArrayList<LessonNote>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                // Each note sits 100 below the previous note's positionY as it stands after that
                // note's own extra shift, so one shift moves every later note too. With sprites 0,
                // 1 and 2 at 0, -100 and -200, note 3 takes the extra 100 and lands at -400, so
                // note 4 sits at -500 instead of -400.
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if (i == 66) {
                noteList.get(i).setActive(false);
            }
            if (i == 3 || i == 6 || i == 24 || i == 28 || i == 31 || i == 61 || i == 85) {
                // The extra shift has to happen in the same iteration, before the next note reads
                // this positionY. Applied after the loop, it would move only this note and narrow
                // the gap after it.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 11
                    || i == 25
                    || i == 36
                    || i == 49
                    || i == 55
                    || i == 67
                    || i == 73
                    || i == 79
            ) {
                // Gives a 150 gap before these notes. With notes 3 and 6 already pushed, note 10
                // sits at -1200 and note 11 at -1300 - 150 = -1450.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 150);
            }
        }
    }

    /**
     * Counterpart of processNoteInput for "fLil" notes. Any stage flag admits the input, and every
     * cue below sets frameDelay to 140 after a match.
     */
    private void processLilNoteInput() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean accentMode = brokenAngel, arpeggioMode = letHerGo, bendMode2 = laBamba,
                cEchoStage = wonderfulWorld, cHoldStage = carelessWhisper, cTrillStage = everyBreath,
                countdownActive2 = auldLangSyne, dLilStage = furElise, dPulseStage = aveMaria,
                dTrillStage = myFifth, doubleMode = minuet, doubleMode2 = happy,
                eBeatStage = cantHelpFalling, eDeepStage = silentNight, eEchoStage = merryChristmas;
        fSharpPressed = true;
        // With no stage flag set, the input is dropped: no advance and no onNoteHit(), only
        // fSharpPressed is set.
        if (dRootStage
                || eRootStage
                || eSecondStage
                || chordMode
                || dLateStage
                || dEarlyStage
                || cMainStage
                || cHoldStage
                || accentMode2
                || bassMode
                || dTrillStage
                || cEchoStage
                || cEndStage
                || countdownActive2
                || dLilStage
                || dPulseStage
                || accentMode
                || eBeatStage
                || eLilStage
                || doubleMode2
                || dBeatStage
                || cTrillStage
                || dSlideStage
                || cSlideStage
                || cAccentStage
                || bendMode2
                || cLilStage
                || bendMode
                || arpeggioMode
                || doubleMode
                || eDeepStage
                || eEchoStage
                || eHoldStage
                || cueMode
                || dMidStage
                || dHighStage
                || dDeepStage
                || breathMode
                || eHighStage
        ) {
            // Only the exact name "fLil" is accepted. "gLil", "cLilfar" and all other names go to
            // onNoteHit().
            if (noteNames[noteIndex].equals("fLil")) {
                advanceNote();
                // From here each stage is checked on its own, so with several flags set, every
                // matching cue plays. The indices are compared against noteIndex as advanceNote()
                // leaves it.
                if (dSlideStage && noteIndex == 8) {
                    if (soundEnabled) {
                        player.noteOn42();
                    }
                    logTrace("fLil2");
                }
                if (dBeatStage) {
                    int temp = noteIndex;
                    if (temp == 55 || temp == 9) {
                        if (soundEnabled) {
                            player.noteOn42();
                        }
                        logTrace("fLil2");
                    }
                }
                if (cTrillStage) {
                    int temp = noteIndex;
                    if (temp == 59 || temp == 108) {
                        if (soundEnabled) {
                            player.noteOn42();
                        }
                        logTrace("fLil2");
                    }
                    // Its last note (108) ends the round, as every other song's last note does.
                    if (temp == 108) {
                        prepareRound();
                    }
                }
                if (cAccentStage) {
                    int temp = noteIndex;
                    if (temp == 7
                            || temp == 19
                            || temp == 21
                            || temp == 34
                            || temp == 45
                            || temp == 54
                    ) {
                        if (soundEnabled) {
                            player.noteOn36();
                        }
                        logTrace("c2");
                    }
                }
                if (cLilStage) {
                    int temp = noteIndex;
                    if (temp == 12
                            || temp == 33
                            || temp == 38
                            || temp == 45
                            || temp == 52
                            || temp == 66
                            || temp == 73
                            || temp == 80
                            || temp == 124
                    ) {
                        if (soundEnabled) {
                            player.noteOn42();
                        }
                        logTrace("fLil2");
                    }
                }
                // Reaching index 272 in bendMode ends the round.
                if (bendMode && noteIndex == 272) {
                    prepareRound();
                }
                if (eHoldStage) {
                    int temp = noteIndex;
                    // In this stage and in dDeepStage, the trace is written only with sound
                    // enabled. In the single-cue stages above, it is written either way.
                    if ((temp == 49
                            || temp == 50
                            || temp == 55
                            || temp == 70
                    ) && soundEnabled) {
                        player.noteOn42();
                        player.noteOn48();
                        logTrace("fLil2");
                        logTrace("c3");
                    }
                }
                if (dDeepStage) {
                    int temp = noteIndex;
                    if ((temp == 30
                            || temp == 52
                            || temp == 55
                            || temp == 63
                            || temp == 77
                            || temp == 106
                    ) && soundEnabled) {
                        player.noteOn42();
                        player.noteOn48();
                        logTrace("fLil2");
                        logTrace("c3");
                    }
                }
                if (breathMode) {
                    int temp = noteIndex;
                    if (temp == 53 || temp == 61) {
                        if (soundEnabled) {
                            player.noteOn54();
                        }
                        logTrace("fLil3");
                    }
                }
                frameDelay = 140;
            } else {
                onNoteHit();
            }
        }
    }

    /**
     * This lesson scrolls at 190, slower than the 210 the field starts with. It rebuilds noteNames
     * and noteList the same way as loadLesson.
     */
    private void loadLilLesson() {
        scrollSpeed = 190f;
        noteNames = new String[]{"cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d",
                "fLil", "a", "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil",
                "e", "fLil", "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil",
                "e", "fLil", "fLil", "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar", "b", "a",
                "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar",
                "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e",
                "fLil", "a", "b", "cLilfar", "b", "fLil", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil",
                "a", "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e",
                "b", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "fLil", "fLil", "e", "cLilfar", "cLilfar",
                "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b", "cLilfar", "b", "a",
                "fLil", "e", "b", "b", "b", "cLilfar", "b", "a", "fLil", "e"};
        noteList = new ArrayList<LessonNote>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            // the little notes start inactive
            if (noteNames[i].contains("Lil")) {
                // "cLilfar" also contains "Lil", so those notes start inactive as well. "efar"
                // does not.
                noteList.get(i).setActive(false);
            }
            if (i == 38 || i == 111 || i == 180 || i == 181) {
                // These shifts carry forward like the ones in the plain lesson. Note 38 is the
                // first shifted note: it lands at -3900 instead of -3800, so note 39 sits at
                // -4000.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 92
                    || i == 109
                    || i == 150
            ) {
                // Adds 200, so the gap before these notes is 300 rather than 100, and every later
                // note moves down by the same amount.
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }

    /**
     * Lesson screen that checks each key press against noteNames[noteIndex] for whichever stage flag
     * is set. It plays accompaniment at fixed indices and moves between song parts at set points.
     */
    private boolean shiftPending;
    private int stepCount;
    private int roundCount;

    // Handles a press of the G key for the active lesson stage.
    private void processGStep() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean countdownActive2 = andILoveHer, dDeepStage = youreBeautiful, dHighStage = seeYouAgain,
                breathMode = wakaWaka, eHighStage = spring, cEndStage = brokenAngel,
                cTrillStage = everyBreath;
        gPressed = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                // noteIndex is read after advanceNote has run, so every index tested in this
                // method is the updated value.
                if (noteIndex == 45) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn50();
                        logTrace("g3");
                        logTrace("d3");
                    }
                } else if (noteIndex == 99) {
                    // Here logTrace runs even when sound is off. In the chord cases above, logging
                    // sits inside the soundEnabled check and is skipped when muted.
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                // Every correct key in this branch resets frameDelay to 140. A wrong key goes to
                // onNoteHit and does not touch noteIndex or frameDelay here.
                frameDelay = 140;
            } else onNoteHit();
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 5 && soundEnabled) {
                    player.noteOn55();
                    player.noteOn50();
                    logTrace("g3");
                    logTrace("d3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if ((noteIndex == 15 || noteIndex == 19) && soundEnabled) {
                    player.noteOn55();
                    player.noteOn52();
                    player.noteOn48();
                    logTrace("g3");
                    logTrace("e3");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (chordMode) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if ((noteIndex == 22 || noteIndex == 16) && soundEnabled) {
                    player.noteOn43();
                    player.noteOn48();
                    logTrace("g2");
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dLateStage || cMainStage || dTrillStage || accentMode2 || cEchoStage || cHoldStage || countdownActive2 || arpeggioMode || cEndStage || bendMode2 || cTrillStage || eLilStage || dPulseStage || dSlideStage || cSlideStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || eDeepStage || eHoldStage || cueMode || dMidStage || dDeepStage || breathMode || eHighStage || dHighStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (cSlideStage && noteIndex == 6 && soundEnabled) {
                    player.noteOn43();
                    player.noteOn48();
                    logTrace("g2");
                    logTrace("c3");
                }
                if (accentMode) {
                    if (noteIndex == 59) {
                        if (soundEnabled) player.noteOn43();
                        logTrace("g2");
                    }
                    // At index 83 in accentMode the round is prepared with no sound first.
                    if (noteIndex == 83) {
                        prepareRound();
                    }
                }
                if (doubleMode && (noteIndex == 7 || noteIndex == 108 || noteIndex == 110 || noteIndex == 112 || noteIndex == 123 || noteIndex == 134) && soundEnabled) {
                    player.noteOn43();
                    player.noteOn48();
                    logTrace("g2");
                    logTrace("c3");
                }
                if (eDeepStage && (noteIndex == 29 || noteIndex == 51 || noteIndex == 95)) {
                    if (soundEnabled) {
                        player.noteOn43();
                        player.noteOn48();
                        logTrace("g2");
                        logTrace("c3");
                    }
                    // At 95 the chord plays before prepareRound runs.
                    if (noteIndex == 95) {
                        prepareRound();
                    }
                }
                if (cueMode && (noteIndex == 4 || noteIndex == 13 || noteIndex == 15 || noteIndex == 56 || noteIndex == 57 || noteIndex == 60 || noteIndex == 69 || noteIndex == 77) && soundEnabled) {
                    player.noteOn55();
                    player.noteOn60();
                    logTrace("g3");
                    logTrace("c4");
                }
                if (dDeepStage && (noteIndex == 5 || noteIndex == 13 || noteIndex == 19)) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn48();
                        logTrace("g3");
                        logTrace("c3");
                    }
                }
                if (dHighStage && (noteIndex == 32 || noteIndex == 39 || noteIndex == 49 || noteIndex == 65 || noteIndex == 78 || noteIndex == 98 || noteIndex == 102 || noteIndex == 104 | noteIndex == 139 || noteIndex == 129 || noteIndex == 155 || noteIndex == 168)) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn48();
                        logTrace("g3");
                        logTrace("c3");
                    }
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dEarlyStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                // In this stage frameDelay is reset only at indices 1 and 11, not on every correct
                // key.
                if (noteIndex == 1 || noteIndex == 11) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                    frameDelay = 140;
                }
            } else onNoteHit();
        } else if (bassMode) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 24 || noteIndex == 6) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dLilStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 19) {
                    if (soundEnabled) player.noteOn43();
                    logTrace("g2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eBeatStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                // These two stages play no accompaniment on G and never reset frameDelay. Reaching
                // index 51 (56 for dBeatStage) calls prepareRound.
                if (noteIndex == 51) {
                    prepareRound();
                }
            } else onNoteHit();
        } else if (dBeatStage) {
            if (noteNames[noteIndex].equals("g")) {
                advanceNote();
                if (noteIndex == 56) {
                    prepareRound();
                }
            } else onNoteHit();
        }
    }

    /**
     * Builds the G sequence at scroll speed 215, with one sprite per name in noteNames order.
     */
    private void loadGSequence() {
        scrollSpeed = 215;
        noteNames = new String[]{"cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b", "g", "e", "d", "g", "e", "fLil", "fLil", "e", "fLil", "fLil", "b", "g", "a", "a", "b", "g", "a", "a", "dfar", "cfar", "b", "a", "g", "g", "g"
        };
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            // Each sprite is placed 100 above the final y of the one before it, so an extra gap on
            // one note moves every later note too. Note 6 sits at -600. Note 7 gets -700, then 200
            // more for -900, and note 8 is placed at -1000.
            if (i == 0) noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            else
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            // Names containing "Lil" start inactive.
            if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
            // The extra gaps are applied within the same iteration, before the next note reads
            // positionY. This is what carries each shift to all later notes.
            if (i == 72) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            // These notes get an extra 200 of space above the previous one.
            if (i == 7 || i == 25 || i == 43 || i == 65 || i == 68) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            // Note 61 gets the widest gap in this sequence, 260.
            if (i == 61) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 260);
            }
        }
    }

    // Handles a press of the G sharp key for the active lesson stage.
    private void processGLilStep() {
        if (noteIndex >= noteNames.length) return;
        // This part calls these songs by other flags than the constructor sets.
        boolean countdownActive2 = andILoveHer, dDeepStage = youreBeautiful, dHighStage = seeYouAgain,
                breathMode = wakaWaka, eHighStage = spring, cEndStage = brokenAngel,
                cTrillStage = everyBreath;
        // Every stage flag takes part here, so G sharp is checked in any stage. Only a "gLil" name
        // counts as correct.
        gSharpPressed = true;
        if (dRootStage || eRootStage || eSecondStage || chordMode || dLateStage || dEarlyStage || cMainStage || dTrillStage || accentMode2 || bassMode || cEchoStage || cHoldStage || countdownActive2 || arpeggioMode || eBeatStage || dBeatStage || cEndStage || bendMode2 || cTrillStage || eLilStage || dPulseStage || dSlideStage || cSlideStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || eDeepStage || eHoldStage || cueMode || dMidStage || dDeepStage || breathMode || eHighStage || dHighStage || dLilStage) {
            if (noteNames[noteIndex].equals("gLil")) {
                advanceNote();
                if (eLilStage && noteIndex == 51) {
                    if (soundEnabled) player.noteOn44();
                    logTrace("gLil2");
                }
                if (cLilStage && noteIndex == 9) {
                    if (soundEnabled) player.noteOn44();
                    logTrace("gLil2");
                }
                if (eHoldStage && (noteIndex == 58 || noteIndex == 88) && soundEnabled) {
                    player.noteOn44();
                    player.noteOn48();
                    logTrace("gLil2");
                    logTrace("c3");
                }
                if (dDeepStage && (noteIndex == 14 || noteIndex == 28)) {
                    if (soundEnabled) {
                        player.noteOn44();
                        player.noteOn48();
                        logTrace("gLil2");
                        logTrace("c3");
                    }
                }
                frameDelay = 140;
            } else onNoteHit();
        }
    }

    /**
     * Builds the second sequence at scroll speed 220, using the same chained layout and extra
     * gaps. Note 9 would sit at -900, but its extra 200 puts it at -1100, and note 10 follows at
     * -1200.
     */
    private void loadSecondSequence() {
        scrollSpeed = 220;
        noteNames = new String[]{"a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a",
                "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a",
                "b", "b", "b", "a", "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g",
                "b", "b", "b", "a", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"
        };
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            if (i == 0) noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            else
                noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            if (noteNames[i].contains("Lil")) noteList.get(i).setActive(false);
            // These notes get an extra 100 of space, added to the running positions.
            if (i == 19 || i == 26 || i == 30 || i == 40 || i == 42 || i == 49 || i == 52 || i == 59) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 9 || i == 78 || i == 89 || i == 112 || i == 123) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
            // The widest gaps, 280, come at 33, 66, 100 and 134.
            if (i == 33 || i == 66 || i == 100 || i == 134) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }

    // Handles a press of the C key for the active lesson stage; some stages switch to
    // their next song part at a given note.
    private void processCStep() {
        // This part calls these songs by other flags than the constructor sets.
        boolean countdownActive2 = andILoveHer, dDeepStage = youreBeautiful, dHighStage = seeYouAgain,
                breathMode = wakaWaka, eHighStage = spring, cEndStage = brokenAngel,
                cTrillStage = everyBreath;
        highCPressed = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 49) {
                    // While speedLocked is false, index 49 raises the scroll speed and sets the
                    // shift state. This branch never sets speedLocked itself, so it does not
                    // switch parts. Once something else has locked it, prepareRound runs instead.
                    if (!speedLocked) {
                        scrollSpeed = 260;
                        setPhaseThree();
                        // slotN2 leaves shiftPending and offsetY as they were. L2 and M2 give
                        // offsetY 0, and O2, P2 and Q2 give -800. Any other key sets shiftPending
                        // but keeps the previous offsetY.
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 32) prepareRound();
                else if (noteIndex == 5) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 62) {
                    // Locking first means a later arrival at a switch index calls prepareRound
                    // instead of loading again. savedIndex keeps where the switch happened.
                    // noteIndex goes back to 0 before the next part is loaded, so the next key
                    // press starts from its first note.
                    speedLocked = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    // The null check covers a list that was never built. Clearing drops the old
                    // sprites before the next part fills the list.
                    if (noteList != null && noteList.size() > 0) noteList.clear();
                    loadSong2();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 5 || noteIndex == 23 || noteIndex == 26) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 28) {
                    if (!speedLocked) {
                        scrollSpeed = 260;
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // Same order as the other switch points: lock, remember the index, rewind
                        // to 0, clear, then load phrase I.
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadPhraseI(true);
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (chordMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 29) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 42) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 260;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        loadSong7();
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dLateStage || cMainStage || accentMode2 || cHoldStage || countdownActive2 || dLilStage || eBeatStage || cEndStage || bendMode2 || cTrillStage || eLilStage || dPulseStage || dSlideStage || cSlideStage || cAccentStage || accentMode || cLilStage || bendMode || doubleMode || eEchoStage || doubleMode2 || eDeepStage || eHoldStage || cueMode || dMidStage || dDeepStage || breathMode || eHighStage || dHighStage) {
            // In these stages the C key accepts a "cfar" note as well as "c".
            if (noteNames[noteIndex].equals("c") || noteNames[noteIndex].equals("cfar")) {
                advanceNote();
                if (dLateStage || cMainStage) {
                    // && binds tighter than ||, so index 3 counts only when eBeatStage is also
                    // set. Indices 1 and 13 count for dLateStage or cMainStage alone.
                    if (noteIndex == 1 || noteIndex == 13 || eBeatStage && noteIndex == 3) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (dSlideStage && (noteIndex == 25 || noteIndex == 27 || noteIndex == 40 || noteIndex == 62)) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                if (cSlideStage) {
                    if (noteIndex == 21 || noteIndex == 28 || noteIndex == 60) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (accentMode) {
                    if (noteIndex == 8 || noteIndex == 10 || noteIndex == 12 || noteIndex == 39) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (cueMode) {
                    if (noteIndex == 9 || noteIndex == 27 || noteIndex == 30 || noteIndex == 37 || noteIndex == 39 || noteIndex == 65 || noteIndex == 83) {
                        if (soundEnabled) {
                            player.noteOn48();
                            player.noteOn60();
                            logTrace("c3");
                            logTrace("c4");
                        }
                        // The chord for index 83 is played before prepareRound runs.
                        if (noteIndex == 83) {
                            prepareRound();
                        }
                    }
                }
                if (dMidStage && (noteIndex == 75 || noteIndex == 85 || noteIndex == 104)) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTrace("c2");
                        logTrace("c3");
                    }
                }
                if (dMidStage && noteIndex == 105) {
                    player.noteOn36();
                    logTrace("c2");
                }
                if (dHighStage && (noteIndex == 43 || noteIndex == 57 || noteIndex == 72 || noteIndex == 86 || noteIndex == 93 || noteIndex == 110 || noteIndex == 124 || noteIndex == 147 || noteIndex == 133 || noteIndex == 162)) {
                    if (soundEnabled) {
                        player.noteOn36();
                        player.noteOn48();
                        logTrace("c2");
                        logTrace("c3");
                    }
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dEarlyStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 10) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                } else if (noteIndex == 19) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        scrollSpeed = 260;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildSharpLesson();
                    } else prepareRound();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dTrillStage) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 9 || noteIndex == 39 || noteIndex == 137) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (bassMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 40) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (cEchoStage) {
            // In this stage a wrong key does nothing, since there is no onNoteHit call. A correct
            // key does not reset frameDelay.
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 18) {
                    if (!speedLocked) {
                        setPhaseThree();
                        if (currentKey != SlotHolder.slotN2) {
                            shiftPending = true;
                            if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2) {
                                offsetY = 0;
                            } else if (currentKey == SlotHolder.slotO2 || currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                                offsetY = -800;
                            }
                        }
                        // This switch uses scroll speed 240, not the 260 used at the other switch
                        // points.
                        scrollSpeed = 240;
                        speedLocked = true;
                        savedIndex = noteIndex;
                        noteIndex = 0;
                        if (noteList != null && noteList.size() > 0) noteList.clear();
                        buildLesson(true);
                    } else prepareRound();
                }
            }
        } else if (arpeggioMode) {
            if (noteNames[noteIndex].equals("c")) {
                advanceNote();
                if (noteIndex == 17 || noteIndex == 52 || noteIndex == 82 || noteIndex == 115) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dBeatStage) {
            if (noteNames[noteIndex].equals("cfar")) {
                advanceNote();
                if (noteIndex == 6 || noteIndex == 52) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
                frameDelay = 140;
            } else onNoteHit();
        }
    }

    /**
     * Key handlers compare the pressed key with noteNames[noteIndex]. A match calls advanceNote() and
     * a mismatch calls onNoteHit(). Which extra sounds play depends on the mode flags and on noteIndex
     * as it stands after advanceNote().
     */

    public static boolean keepPosition;
    private boolean dSecondStage;
    private boolean bendMode3;
    private boolean cueTrackMode;
    private boolean cueTrackMode2;
    private boolean cueTrackMode3;
    private boolean sustainMode2;
    private boolean accentMode3;
    private boolean cueMode2;
    Sized selectedKey;


    private void buildSharpLesson() {
        // A speed locked by a lesson switch survives here. Without the lock this lesson runs at
        // 210.
        if (!speedLocked) {
            scrollSpeed = 210f;
        }
        noteNames = new String[]{"g", "e", "g", "e", "d", "e", "f", "d", "e", "c",
                "g", "e", "g", "e", "d", "e", "f", "d", "c"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            // First note starts at y = 0, each next one 100 px above the previous
            if (i == 0) {noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), 0));}
            else {noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            // Later positions are chained from the previous sprite, so this extra 280 px moves
            // every following note too. Note 9 sits at -900, note 10 at -1280 and note 11 at
            // -1380. Index 10 is the first note of the repeated phrase.
            if (i == 10) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }


    /**
     * highCSharpPressed is set on every call, before any check. With all listed mode flags off nothing
     * else happens. Otherwise "cLil" and "cLilfar" both count as a match.
     */
    private void processCLilStep() {
        // This part calls these songs by other flags than the constructor sets.
        boolean accentMode = brokenAngel, accentMode2 = everyBreath, bendMode = andILoveHer,
                breathMode = seeYouAgain, cHoldStage = santaClaus, cMainStage = merryChristmas,
                chordMode = auraLee, cueMode = myFifth, dBeatStage = harryPotter,
                dPulseStage = awayInAManger, dSlideStage = laBamba, doubleMode = goodKing,
                eEchoStage = myHeartWillGoOn, eHighStage = spring, eHoldStage = aveMaria;
        highCSharpPressed = true;
        if (dRootStage || eRootStage || eSecondStage || dSecondStage || dLateStage || dEarlyStage || chordMode
                || dTrillStage || doubleMode || bassMode || cueMode || cueMode2 || bendMode || dLilStage || arpeggioMode
                || eHoldStage || dPulseStage || accentMode || bendMode2 || accentMode2 || accentMode3 || bendMode3
                || dBeatStage || cueTrackMode || cAccentStage || dSlideStage || cLilStage || cueTrackMode2
                || cueTrackMode3 || sustainMode2 || doubleMode2 || cMainStage || eEchoStage || cHoldStage || dMidStage
                || dHighStage || dDeepStage || eHighStage || breathMode) {
            if (!noteNames[noteIndex].equals("cLil") && !noteNames[noteIndex].equals("cLilfar")) {
                onNoteHit();
            } else {
                advanceNote();
                if (cAccentStage) {
                    if (noteIndex == 60 || noteIndex == 66 || noteIndex == 97) {
                        if (soundEnabled) player.noteOn36();
                        logTrace("c2");
                    }
                }
                if (cLilStage) {
                    if (noteIndex == 109 || noteIndex == 152 || noteIndex == 173) {
                        if (soundEnabled) player.noteOn37();
                        logTrace("cLil2");
                    }
                }
                if (dDeepStage && noteIndex == 12) {
                    if (soundEnabled) player.noteOn37();
                    logTrace("cLil2");
                }
                // frameDelay is reset only after a matching note, never after onNoteHit().
                frameDelay = 140;
            }
        }
    }


    /**
     * 245 is set even when speedLocked is on, so a locked speed does not survive loading this
     * lesson.
     */
    private void buildFarLesson() {

        scrollSpeed = 245f;
        noteNames = new String[]{"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar",
                "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e",
                "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil",
                "a", "gLil", "fLil", "e", "b", "e", "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar",
                "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil",
                "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e",
                "cLil", "a", "gLil", "fLil", "e", "b", "e"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == 0) {noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));}
            else {noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            // contains("Lil") also catches names such as "cLilfar", so every Lil note is built
            // inactive.
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }

            if (i == 7 || i == 11 || i == 16 || i == 22 || i == 45
                    || i == 51 || i == 56 || i == 87) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // Gaps add up along the chain. Note 4 sits at -400, note 5 at -700 and note 6 at -800.
            if (i == 5) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }
        }
    }


    /**
     * Branch order matters: dRootStage first, then dSecondStage, then the four modes handled only
     * when no other flag is set, then the shared branch. With every flag off, a D press only sets
     * highDPressed.
     */
    private void processDStep() {
        // This part calls these songs by other flags than the constructor sets.
        boolean accentMode = brokenAngel, accentMode2 = everyBreath, bendMode = andILoveHer,
                breathMode = seeYouAgain, cHoldStage = santaClaus, cMainStage = merryChristmas,
                chordMode = auraLee, cueMode = myFifth, dBeatStage = harryPotter,
                dPulseStage = awayInAManger, dSlideStage = laBamba, doubleMode = goodKing,
                eEchoStage = myHeartWillGoOn, eHighStage = spring, eHoldStage = aveMaria;
        highDPressed = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 24) {
                    if (soundEnabled) player.noteOn55();
                    logTrace("g3");
                } else if (noteIndex == 55 || noteIndex == 79) {
                    if (soundEnabled) {
                        player.noteOn55();
                        player.noteOn48();
                        logTrace("g3");
                        logTrace("c3");
                    }
                } else if (noteIndex == 100) {
                    // speedLocked is set so that buildMelodyLesson and buildLesson keep 215 when
                    // the next lesson loads. buildFarLesson, buildDeepLesson and
                    // buildOpeningLesson overwrite the speed regardless.
                    scrollSpeed = 215f;
                    speedLocked = true;
                    savedIndex = noteIndex;
                    noteIndex = 0;
                    if (noteList != null && noteList.size() > 0) {
                        noteList.clear();
                    }
                    loadLesson();
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (dSecondStage) {
            if (noteNames[noteIndex].equals("d")) {
                advanceNote();
                if (noteIndex == 12 || noteIndex == 40) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (!dLateStage && !dEarlyStage && !eRootStage && !eSecondStage && !chordMode && !doubleMode && !cueMode
                && !cueMode2 && !bendMode && !dLilStage && !eHoldStage && !dPulseStage && !accentMode && !accentMode2
                && !accentMode3 && !bendMode3 && !dBeatStage && !cueTrackMode && !cAccentStage && !dSlideStage
                && !cLilStage && !cueTrackMode2 && !cueTrackMode3 && !sustainMode2 && !doubleMode2 && !cMainStage
                && !eEchoStage && !cHoldStage && !dMidStage && !dHighStage && !dDeepStage && !eHighStage
                && !breathMode) {
            if (dTrillStage) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 16 || noteIndex == 56) {
                        if (soundEnabled) {
                            player.noteOn38();
                            logTrace("d2");
                        }
                    } else if (noteIndex == 172) {
                        prepareRound();
                    } else if (noteIndex == 119 && soundEnabled) {
                        player.noteOn38();
                        player.noteOn48();
                        logTrace("d2");
                        logTrace("c3");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (bassMode) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 39 || noteIndex == 28 || noteIndex == 34) {
                        if (soundEnabled) player.noteOn38();
                        logTrace("d2");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (arpeggioMode) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 78) {
                        if (soundEnabled) player.noteOn38();
                        logTrace("d2");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (bendMode2) {
                if (noteNames[noteIndex].equals("d")) {
                    advanceNote();
                    if (noteIndex == 59) {
                        prepareRound();
                    }
                    frameDelay = 140;
                } else onNoteHit();
            }
        } else if (!noteNames[noteIndex].equals("d") && !noteNames[noteIndex].equals("dfar")) {
            onNoteHit();
        } else {
            advanceNote();
            if (dPulseStage && noteIndex == 30) {
                if (soundEnabled) player.noteOn38();
                logTrace("d2");
            }
            if (dBeatStage) {
                if (noteIndex == 23 || noteIndex == 58) {
                    if (soundEnabled) player.noteOn38();
                    logTrace("d2");
                }
            }
            if (cAccentStage) {
                if (noteIndex == 61 || noteIndex == 63 || noteIndex == 76 || noteIndex == 87 || noteIndex == 100) {
                    if (soundEnabled) player.noteOn36();
                    logTrace("c2");
                }
            }
            if (dSlideStage && noteIndex == 77) {
                if (soundEnabled) player.noteOn38();
                logTrace("d2");
            }
            // The round check at 114 also runs when dMidStage is off
            if (dMidStage && (noteIndex == 4 || noteIndex == 64 || noteIndex == 80 || noteIndex == 89
                    || noteIndex == 99 || noteIndex == 109)) {
                if (soundEnabled) {
                    player.noteOn38();
                    player.noteOn48();
                    logTrace("d2");
                    logTrace("c3");
                }
            } else if (noteIndex == 114) {
                prepareRound();
            }
            // The round check at 120 also runs when dDeepStage is off
            if (dDeepStage && (noteIndex == 25 || noteIndex == 48 || noteIndex == 64 || noteIndex == 92)) {
                if (soundEnabled) {
                    player.noteOn38();
                    player.noteOn48();
                    logTrace("d2");
                    logTrace("c3");
                }
            } else if (noteIndex == 120) {
                prepareRound();
            }
            if (breathMode) {
                if ((noteIndex == 17 || noteIndex == 46 || noteIndex == 63 || noteIndex == 75 || noteIndex == 81
                        || noteIndex == 113 || noteIndex == 136 || noteIndex == 165 || noteIndex == 153
                        || noteIndex == 171) && soundEnabled) {
                    player.noteOn38();
                    player.noteOn48();
                    logTrace("d2");
                    logTrace("c3");
                }
            }
            frameDelay = 140;
        }
    }


    /**
     * shuffleNotes only chooses between randomNoteOffset and noteOffset for the first LessonNote
     * argument. The y layout is identical either way.
     */
    private void buildLesson(boolean shuffleNotes) {

        if (!speedLocked) {
            scrollSpeed = 195f;
        }
        // The trailing comma is legal Java and adds no element, so the array holds 18 notes.
        noteNames = new String[]{"c", "c", "c", "g", "f", "e", "e",
                "e", "d", "c",
                "c", "c", "g", "f",
                "e", "e", "e", "c",};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {
            if (shuffleNotes) {
                if (i == 0) {noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), 0));}
                else {noteList.add(new LessonNote(randomNoteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}
            }else {
                if (i == 0) {
                    noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
                } else {
                    noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
                }
            }

            // Note 8 gets an extra 10 px and note 17 an extra 200 on top. Note 8 sits at -810,
            // note 16 at -1610 and note 17 at -1910.
            if (i == 8) {noteList.get(i).setPositionY(noteList.get(i).positionY - 10);}
            if (i == 17) {noteList.get(i).setPositionY(noteList.get(i).positionY - 200);}
        }
    }


    /**
     * highDSharpPressed is set on every call, before any check.
     */
    private void processDLilStep() {
        // This part calls these songs by other flags than the constructor sets.
        boolean accentMode = brokenAngel, accentMode2 = everyBreath, bendMode = andILoveHer,
                breathMode = seeYouAgain, cHoldStage = santaClaus, cMainStage = merryChristmas,
                chordMode = auraLee, cueMode = myFifth, dBeatStage = harryPotter,
                dPulseStage = awayInAManger, dSlideStage = laBamba, doubleMode = goodKing,
                eEchoStage = myHeartWillGoOn, eHighStage = spring, eHoldStage = aveMaria;
        highDSharpPressed = true;
        if (!dRootStage && !eRootStage && !eSecondStage && !dSecondStage && !dLateStage && !dEarlyStage && !chordMode
                && !dTrillStage && !doubleMode && !bassMode && !cueMode && !cueMode2 && !bendMode) {
            boolean dLilStage = this.dLilStage;
            if (!dLilStage && !arpeggioMode && !eHoldStage && !dPulseStage && !accentMode && !bendMode2 && !accentMode2
                    && !accentMode3 && !bendMode3 && !dBeatStage && !cueTrackMode && !cAccentStage && !dSlideStage
                    && !cLilStage && !cueTrackMode2 && !cueTrackMode3 && !sustainMode2 && !doubleMode2 && !cMainStage
                    && !eEchoStage && !cHoldStage && !dMidStage && !dHighStage && !dDeepStage && !eHighStage
                    && !breathMode) {
                if (dLilStage) {
                    if (noteNames[noteIndex].equals("dLil")) {
                        advanceNote();
                        if (noteIndex == 2 || noteIndex == 11) {
                            if (soundEnabled) {
                                player.noteOn55();
                                player.noteOn52();
                                player.noteOn48();
                                logTrace("g3");
                                logTrace("e3");
                                logTrace("c3");
                            }
                        } else if (noteIndex == 60) {
                            if (!speedLocked) {
                                scrollSpeed = 255f;
                                setPhaseThree();
                                Sized key = this.currentKey;
                                if (key != SlotHolder.slotN2) {
                                    shiftPending = true;
                                    if (key == SlotHolder.slotL2 || key == SlotHolder.slotM2) {
                                        offsetY = 0;
                                    } else if (key == SlotHolder.slotO2 || key == SlotHolder.slotP2
                                            || key == SlotHolder.slotQ2) {
                                        offsetY = -800;
                                    }
                                }
                                scrollSpeed = 230f;
                                speedLocked = true;
                                savedIndex = noteIndex;
                                noteIndex = 0;
                                if (noteList != null && noteList.size() > 0) {
                                    noteList.clear();
                                }
                                loadPhraseC();
                            } else {
                                prepareRound();
                            }
                        }
                        frameDelay = 140;
                        return;
                    }
                    onNoteHit();
                }
                return;
            }
        }
        // Reached whenever at least one mode flag is set, and both "dLil" and "dLilfar" count as a
        // match.
        if (!noteNames[noteIndex].equals("dLil") && !noteNames[noteIndex].equals("dLilfar")) {
            onNoteHit();
        } else {
            advanceNote();
            if (dHighStage) {
                if (noteIndex == 4 || noteIndex == 6 || noteIndex == 8 || noteIndex == 12 || noteIndex == 16
                        || noteIndex == 18 || noteIndex == 22 || noteIndex == 26 || noteIndex == 42
                        || noteIndex == 52 || noteIndex == 59 || noteIndex == 62 || noteIndex == 69
                        || noteIndex == 75 || noteIndex == 80 || noteIndex == 86 || noteIndex == 90) {
                    if (soundEnabled) player.noteOn51();
                    logTrace("dLil3");
                }
            }
            frameDelay = 140;
        }
    }


    /**
     * 197 is set unconditionally, ignoring speedLocked.
     */
    private void buildDeepLesson() {
        scrollSpeed = 197f;
        noteNames = new String[]{"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e",
                "e", "e", "e", "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e", "dLil",
                "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar",
                "dLilfar", "efar", "efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil",
                "e", "dLil", "e", "dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e", "fLil", "fLil", "b", "b",
                "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil",
                "gLil", "fLil", "e"};

        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            // First note starts at y = 0, each next one 100 px above the previous
            if (i == 0) {noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));}
            else {noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            if (noteNames[i].contains("Lil")) {noteList.get(i).setActive(false);}

            // The three gap lists share no index, so each note gets at most one extra gap. Each
            // extra still shifts all later notes. For example, note 5 sits at -500, note 6 at -700
            // and note 7 at -800.
            if (i == 6 || i == 9 || i == 12 || i == 13 || i == 18
                    || i == 30 || i == 33 || i == 36 || i == 42 || i == 68
                    || i == 76 || i == 79 || i == 83) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            if (i == 24 || i ==55 || i ==62||i==86) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 200);
            }

            if (i == 20 || i == 50 || i == 48 || i == 44 || i==64 ||i == 69) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 280);
            }
        }
    }


    /**
     * Same branch order as processDStep, with dRootStage, eRootStage and eSecondStage checked first.
     * With every flag off, an E press only sets highEPressed.
     */
    private void processEStep() {
        // This part calls these songs by other flags than the constructor sets.
        boolean accentMode = brokenAngel, accentMode2 = everyBreath, bendMode = andILoveHer,
                breathMode = seeYouAgain, cHoldStage = santaClaus, cMainStage = merryChristmas,
                chordMode = auraLee, cueMode = myFifth, dBeatStage = harryPotter,
                dPulseStage = awayInAManger, dSlideStage = laBamba, doubleMode = goodKing,
                eEchoStage = myHeartWillGoOn, eHighStage = spring, eHoldStage = aveMaria;
        highEPressed = true;
        if (dRootStage) {
            if (noteNames[noteIndex].equals("e")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 4 || noteIndex == 26 || noteIndex == 29 || noteIndex == 7
                        || noteIndex == 32 || noteIndex == 11 || noteIndex == 36 || noteIndex == 20
                        || noteIndex == 61 || noteIndex == 85) {
                    if (soundEnabled) player.noteOn40();
                    logTrace("e2");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eRootStage) {
            if (noteNames[noteIndex].equals("e")) {
                advanceNote();
                if (noteIndex == 1 || noteIndex == 13 || noteIndex == 17 || noteIndex == 33
                        || noteIndex == 41 || noteIndex == 49) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (eSecondStage) {
            if (noteNames[noteIndex].equals("e")) {
                advanceNote();
                if (noteIndex == 9 || noteIndex == 12) {
                    if (soundEnabled) player.noteOn48();
                    logTrace("c3");
                }
                frameDelay = 140;
            } else onNoteHit();
        } else if (!dSecondStage && !dLateStage && !dEarlyStage && !chordMode && !doubleMode && !cueMode && !cueMode2
                && !bendMode && !dLilStage && !eHoldStage && !dPulseStage && !accentMode && !bendMode2 && !accentMode2
                && !accentMode3 && !bendMode3 && !dBeatStage && !cueTrackMode && !cAccentStage && !dSlideStage
                && !cLilStage && !cueTrackMode2 && !cueTrackMode3 && !sustainMode2 && !doubleMode2 && !cMainStage
                && !eEchoStage && !cHoldStage && !dMidStage && !dHighStage && !dDeepStage && !eHighStage
                && !breathMode) {
            if (dTrillStage) {
                if (noteNames[noteIndex].equals("e")) {
                    advanceNote();
                    if (noteIndex == 1 || noteIndex == 31 || noteIndex == 77 || noteIndex == 100 || noteIndex == 109
                            || noteIndex == 118 || noteIndex == 125 || noteIndex == 130 || noteIndex == 162
                            || noteIndex == 166) {
                        if (soundEnabled) {
                            // nextInt(3) returns 0, 1 or 2 with equal chance, so each of the three
                            // cue variants plays about a third of the time.
                            int choice = random.nextInt(3); // 0,1,2
                            switch (choice) {
                                case 0: // play both e2 + c3
                                    player.noteOn40();
                                    player.noteOn48();
                                    logTrace("e2");
                                    logTrace("c3");
                                    break;
                                case 1: // play only e2
                                    player.noteOn40();
                                    logTrace("e2");
                                    break;
                                case 2: // play only c3
                                    player.noteOn48();
                                    logTrace("c3");
                                    break;
                            }
                        }
                    } else if (noteIndex == 145 || noteIndex == 154) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (bassMode) {
                if (noteNames[noteIndex].equals("e")) {
                    advanceNote();
                    if (noteIndex == 18 || noteIndex == 43) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    } else if (noteIndex == 6) {
                        if (soundEnabled) player.noteOn48();
                        logTrace("c3");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            } else if (arpeggioMode) {
                if (noteNames[noteIndex].equals("e")) {
                    advanceNote();
                    if (noteIndex == 74) {
                        if (soundEnabled) player.noteOn40();
                        logTrace("e2");
                    }
                    frameDelay = 140;
                } else onNoteHit();
            }
        } else if (!noteNames[noteIndex].equals("e") && !noteNames[noteIndex].equals("efar")) {
            onNoteHit();
        } else {
            advanceNote();
            if (eHoldStage && noteIndex == 4) {
                if (soundEnabled) player.noteOn40();
                logTrace("e2");
            }
            if (eEchoStage) {
                if (noteIndex == 25 || noteIndex == 48) {
                    if (soundEnabled) player.noteOn40();
                    logTrace("e2");
                }
            }
            if (dDeepStage) {
                if (noteIndex == 35 || noteIndex == 70 || noteIndex == 99) {
                    if (soundEnabled) player.noteOn40();
                    logTrace("e2");
                }
            }
            if (eHighStage) {
                if (noteIndex == 7 || noteIndex == 8 || noteIndex == 15 || noteIndex == 16
                        || noteIndex == 30 || noteIndex == 31) {
                    if (soundEnabled) player.noteOn52();
                    logTrace("e3");
                }
            }
            frameDelay = 140;
        }
    }


    /**
     * 220 is set unconditionally, ignoring speedLocked.
     */
    private void buildOpeningLesson() {
        scrollSpeed = 220f;
        noteNames = new String[]{"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a",
                "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a",
                "g", "f", "a", "a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g",
                "f", "a", "a", "g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a",
                "dfar", "dfar", "cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar",
                "dfar", "efar", "cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar",
                "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar",
                "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar"};


        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            // First note starts at y = 0, each next one 100 px above the previous
            if (i ==0) {noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));}
            else {noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));}

            // Only the "aLil" notes are made inactive, since no other name in this lesson contains
            // "Lil".
            if (noteNames[i].contains("Lil")) {noteList.get(i).setActive(false);}

            if (i == 16 || i == 38 || i == 43 || i == 67 || i == 76 || i == 89 || i == 94 || i == 99) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }

            // The gap lists share no index, and extras accumulate down the chain. Note 5 sits at
            // -500, note 6 at -900 and note 7 at -1000. Note 12 lands at -1200 - 300 - 250 =
            // -1750.
            if (i == 12 || i == 18 || i == 24 || i == 33 || i == 52 || i == 61) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 250);
            }

            if (i == 6 || i == 75) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 300);
            }
        }
    }

	public static boolean assetFileDescriptor;

   private boolean hitPending, showCorrect, showWrong;

    private int frameCount, delayCount, holdCount;

	/**
	 * Records a time-stamped special key event (sp<tag>) to the session log.
	 */
	private void logTrace(String tag) {
		// The tag is wrapped as "sp<tag>" so special-key entries can be told apart from other
		// entries in the same log.
		String code = "sp" + tag;
		// Nothing is logged and the timer is not restarted unless demoPending is set.
		if (demoPending == false) return;
		// The first trace of a session has no earlier timestamp, so it gets no "y…z" gap. Each
		// later trace records the gap since the previous trace, in milliseconds. For example, a
		// 250 000 000 ns gap is written as "y250.0z".
		if (inputStartNanos > 0) {
			elapsedMs = (System.nanoTime() - inputStartNanos) / 1_000_000f;
			eventLog.append("y");
			eventLog.append(elapsedMs);
			eventLog.append("z");
		}
		// The tag is framed by "x" on both sides, so each entry reads as "y<ms>zxsp<tag>x", or
		// just "xsp<tag>x" for the first.
		eventLog.append("x");
		eventLog.append(code);
		eventLog.append("x");
		// The timer restarts after every logged trace, so each gap covers one interval, not the
		// time since input began.
		inputStartNanos = System.nanoTime();
	}

	/**
	 * Ends the round, plays the closing sound and sometimes shows an interstitial.
	 */
	private void prepareRound() {
		cursorOffset=320;
		bounceOffset=280;
		gaugeCounter=30;
	    clearState();
	    phase = 2;
	    // Copies the progress before reset-style changes elsewhere. Unlike completeRound,
	    // noteIndex and hitCount are left as they are here.
	    lastIndex =(savedIndex+noteIndex);
	    pendingCount =  hitCount;
	    SlotHolder.songEndSound.play( 1.0f);
	    hintX=249;
	    hintY=-200;
	    
	    // nextInt(5) is 0 for one value in five, so the interstitial appears on about 20% of
	    // calls.
	    if(random.nextInt(5)==0)
	        controls.showInterstitial();
	    // This must stay after phase is set to 2, so anything the submission reads sees the round
	    // as ended.
	    if(demoPending)
	        submitInput();
	}

	/**
	 * Loads song 1 into noteList with its spawn positions.
	 */
	private void loadSong1() {
		scrollSpeed = 220;
		noteNames = new String[] { "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e",
				"e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e",
				"f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c",
				"c", "d", "e", "d", "c", "c"
		  };
        // The list is rebuilt each time, so loading a song discards any earlier notes and their
        // state.
        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == (0)) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
            	// Each note is placed 100 units above the previous one, since Y decreases upward.
            	// It is measured from the previous note's adjusted Y, so every extra gap below
            	// also shifts all later notes.
            	noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            // Adds an extra 100-unit gap before these notes. For example, note 15 lands at -1600
            // instead of -1500, and note 16 then lands at -1700.
            if ((i==15)||(i==34)||(i==39)||(i==47)){

                noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if (i == (30)) {

                noteList.get(i).setPositionY( noteList.get(i).positionY -150);
            }
        }
	}

	/**
	 * Resets the note counters, plays the game-over sound and ends the round.
	 */
	private void completeRound() {
		frameDelay = 140;
	    clearState();
	    phase = 2;
	    // lastIndex and pendingCount must be captured before the counters are zeroed below.
	    // Swapping the order would record 0.
	    lastIndex =(savedIndex+noteIndex);
	    pendingCount =  hitCount;
	    noteIndex = 0;
	    hitCount = 0;
	
	
	    SlotHolder.gameOverSound.play( 1.0f);
	    hintX=249;
	    hintY=-200;
	    
	    // Unlike prepareRound, this always shows the interstitial.
	    controls.showInterstitial();
	    // Setting muted makes checkRoundComplete skip later calls, so this runs once per round.
	    muted=true;
	    if(demoPending)
	        submitInput();
	}

	/**
	 * Loads song 2 into noteList with its spawn positions.
	 */
	private void loadSong2() {
		noteNames = new String[] { "d", "d", "e", "c", "d", "e", "f", "e", "c", "d","e", "f", "e", "d", "c", "d", 
                "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d",
                "c", "c"
          };
        noteList = new ArrayList<>(noteNames.length);


        for (int i = 0; i < noteNames.length; i++) {


            if (i == (0)) {
                noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
            	noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

            if (i == (15)) {

          noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if (i == (30)) {

           noteList.get(i).setPositionY( noteList.get(i).positionY -150);
            }




        }
	}

	/**
	 * Ends the round once hitCount reaches its limit (30 in the late stage, 20 otherwise).
	 */
	private void checkRoundComplete() {
		// While muted, the limit check is skipped entirely. This keeps completeRound from firing
		// again after a round has ended.
		if (muted == false) {
		     // The late stage raises the hit limit from 20 to 30.
		     if (dLateStage) {
		         if (hitCount >= 30) {
		        	 completeRound();
		         }
		     } else if (hitCount >= 20) {
		    	 completeRound();
		     }
		 }
	}

	/**
	 * Loads song 3 into noteList with its spawn positions.
	 */
	private void loadSong3() {

	    scrollSpeed = 195;
	         noteNames = new String[] {
	             "g", "e", "f", "g", "g","g", "a", "b","cfar","cfar","e","f","g","g","g","a","g","f","f","e","g","c",
	             "e","d","f","b","cfar","cfar","dfar","cfar","b","cfar","a","a","cfar","dfar","cfar","b","cfar","a",
	             "dfar","efar","dfar","cLilfar","dfar","b","b","b","b","cfar","dfar","cfar","b","a","g","g","g","e",
	             "f","g","g","g","a","b","cfar","cfar","e","f","g","g","g","a","g","f","f","e","g","c","e","d","f",
	             "dfar","cfar"
	           };



        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == (0)) {
            	noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
            	noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }

           // Names containing "Lil" are kept in the list to hold their spacing, but they are
           // marked inactive.
           if(noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);



            if ((i==5)||(i==10)||(i==25)||(i==37)||(i==40)||(i==55)||(i==69)||(i==74)||(i==75)){

                noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if ((i==19)||(i==34)||(i==61)){

                noteList.get(i).setPositionY( noteList.get(i).positionY -200);
            }
            if ((i == 27)||(i == 81)){

            	noteList.get(i).setPositionY( noteList.get(i).positionY -280);
            }

        }
	}

	private String getTimestamp() {
	    // "hh" gives a 12-hour clock, so "aa" is needed to tell AM from PM.
	    return DateFormat.format("dd-MM-yyyy hh:mm:ss:aa", new Date()).toString();
	}

	/**
	 * Loads song 4 into noteList with its spawn positions.
	 */
	private void loadSong4() {
		scrollSpeed = 230;
		
        noteNames = new String[] { 
        		 "f","cfar","aLil","d","aLil","cfar","dfar","cfar","aLil","cfar","f","cfar","aLil","f","aLil","cfar","dfar","cfar",
        		 "aLil","cfar","f","cfar","aLil","f","aLil","cfar","dfar","cfar","aLil","g","cfar","g","cfar","aLil","f","aLil",
        		 "d","f","g","f","g","aLil","cfar","cfar","aLil","dfar",
        		 "d","f","g","a","g","f","d","c","c","aLil","cfar","cfar","dfar","aLil",
        		 "g","cfar","dfar","f","g","a","g","f","f","g","aLil","cfar","cfar",
        		 "aLil","dfar","d","f","g","aLil","cfar","dfar","cfar","aLil","g","aLil","cfar",
        		 "dfar","cfar","aLil","aLil","g","aLil","cfar","dfar","cfar","aLil","aLil","g","f",
        		 "aLil","a","g","a","g","f","d","f","g","aLil","cfar",
        		 "dfar","cfar","dfar","cfar","dfar","cfar","dfar","f","dfar","cfar","aLil","g","aLil","cfar","aLil",
        		 "d","d","f","g","f","g","aLil","cfar","cfar","aLil",
        		 "dfar","d","f","g","a","g","f","d","c","c","aLil","cfar","cfar","dfar",
        		 "aLil","g","cfar","dfar","f","g","a","g","f","f","g","aLil","cfar","cfar",
        		 "aLil","dfar","d","f","g",
        		 "b","cfar","dfar","cfar","aLil","g","aLil","cfar","dfar","cfar","aLil","aLil"
           };
        noteList = new ArrayList<>(noteNames.length);

        for (int i = 0; i < noteNames.length; i++) {

            if (i == (0)) {
            	noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
            } else {
            	noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
            }
            if(noteNames[i].contains("Lil"))
                noteList.get(i).setActive(false);
            // These index lists are checked separately, so an index in more than one list gets the
            // sum of both offsets.
            if (i == 52||(i==69)||(i==106)||(i==113)||(i==142)||(i==159)||(i==160)){

                 noteList.get(i).setPositionY( noteList.get(i).positionY -100);
            }
            if (i == 46||(i==75)||(i==90)||(i==131)||(i==136)){

            	noteList.get(i).setPositionY( noteList.get(i).positionY -250);
            }
            if (i == 97||(i==165)){

            	noteList.get(i).setPositionY( noteList.get(i).positionY -300);
            }
        }
	}

	/**
	 * Moves past the current note and places the key highlight for the pressed key.
	 */
	private void advanceNote() {
		// noteIndex must be below noteList.size() here. Otherwise the get calls below throw
		// IndexOutOfBoundsException.
		LessonNote.gameOver=false;
       
        gameOverHandled = false;

        // The note's Y must be read before it is overwritten with -1000 below.
        bounceOffset =noteList.get(noteIndex).positionY;

        noteList.get(noteIndex).kind = (900   );


        // Moves the consumed note far out of play instead of removing it, so list indices stay
        // aligned with noteNames.
        noteList.get(noteIndex).positionY=-1000;

        // Restores the fall speed that onNoteHit sets to 0, so notes resume falling at the song's
        // scrollSpeed.
        LessonNote.fallSpeed=scrollSpeed;
        noteIndex++;

        showCorrect = true;
        beatCount = 450;
        barCount = 300;
        showWrong = false;
        alpha=255;
        gaugeCounter=42;
        
        // The checks run in order and each one overwrites the last. If several flags are set, the
        // last set flag in this list decides cursorOffset. If none are set, cursorOffset keeps its
        // previous value.
        if(cPressed)
            cursorOffset=0;
        if(dPressed)
            cursorOffset=81;
        if(ePressed)
            cursorOffset=161;
        if(fPressed)
            cursorOffset=242;
        if(gPressed)
            cursorOffset=320;
        if(highCPressed)
            cursorOffset=562;
        if(highDPressed)
            cursorOffset=640;
        if(highEPressed)
            cursorOffset=720;
        if(cSharpPressed)
            cursorOffset=55;
        if(dSharpPressed)
            cursorOffset=148;
        if(fSharpPressed)
            cursorOffset=291;
        if(gSharpPressed)
            cursorOffset=380;
        if(aSharpPressed)
            cursorOffset=471;
        if(highCSharpPressed)
            cursorOffset=614;
        if(highDSharpPressed)
            cursorOffset=709;
         

    }

	/**
	 * Loads song 5 into noteList with its spawn positions.
	 */
	private void loadSong5() {
		// When speedLocked is set, this song keeps the current scrollSpeed instead of its own
		// default.
		if(!speedLocked)
           
            scrollSpeed = (190   );
         noteNames = new String[] { 
                 "g", "a", "g", "e", "g", "a", "g","e","dfar","dfar","b","cfar","cfar","g","a","a","cfar","b","a","g","a","g","e","dfar","dfar","f","dfar","b","cfar","efar","cfar","g","e","g","f","d","c"
           };

         noteList = new ArrayList<>(noteNames.length);

         for (int i = 0; i < noteNames.length; i++) {
             if (i == (0)) {
            	 noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
             } else {
            	 noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
             }
             if (noteNames[i].contains("Lil"))
                 noteList.get(i).setActive(false);

             if ((i==29)){

                 noteList.get(i).setPositionY( noteList.get(i).positionY -100);
             }
             if ( (i==4)||(i==8)||(i==11)||(i==14)||(i==23)||(i==30)){

            	 noteList.get(i).setPositionY( noteList.get(i).positionY -200);
             }




         }

	}

	/**
	 * Counts a hit and stops the falling notes.
	 */
	private void onNoteHit() {
		 showCorrect = false;
	     showWrong = true;
	
	
	    hitCount++;
	
	
	    

	    beatCount = 450;
	    barCount = 300;
	    alpha=255;
	    frameDelay = 0;
	    
	  
	    // Notes stay frozen until advanceNote sets fallSpeed back to scrollSpeed.
	    LessonNote.fallSpeed=(0.0f  );
	}

	/**
	 * Loads song 6 into noteList with its spawn positions.
	 */
	private void loadSong6() {
		scrollSpeed = (260   );
     noteNames = new String[] { 
             "a", "cLil", "cLil","cLil","b","a","efar","efar","dfar","cLilfar","cLilfar","cLilfar","b","a","efar","efar","dfar","cLilfar","dfar",
             "efar","dfar","cLilfar","b","a","cLilfar","cLilfar","cLilfar","b","a","efar","efar","dfar","cLilfar","cLilfar","cLilfar",
             "b","a","efar","efar","dfar","cLilfar","dfar","efar","dfar","cLilfar","b",
             "cLilfar","efar","dfar","cLilfar","dfar","efar","fLil","efar","a","efar","dfar","cLilfar","dfar","efar","fLil","efar",
             "a","fLil","efar","dfar","cLilfar","b","a","b","a","a"
       };
    noteList = new ArrayList<>(noteNames.length);

     for (int i = 0; i < noteNames.length; i++) {
         if (i == (0)) {
        	 noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
         } else {
        	 noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
         }
         if (noteNames[i].contains("Lil"))
             noteList.get(i).setActive(false);


         if ( (i==10)||(i==56)||(i==60)||(i==62)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -100);
         }
         if ( (i==23)||(i==38)||(i==46)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -150);
         }
         if ( (i==7)||(i==15)||(i==30)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -180);
         }
    

     }

	}

	/**
	 * Submits the score and achievements; before the round has ended, marks the hint as shown and plays all keys.
	 */
	private void updateHud() {
		// The score is notes reached minus hits, clamped at 0 below. For example, savedIndex 10,
		// noteIndex 5 and hitCount 20 give -5, which is submitted as 0.
		counter = savedIndex+noteIndex-hitCount;
        if (counter<(0)) 
        	counter=0;
       controls.submitScore(AppContext.leaderboardId,counter);
       // The first achievement flag needs lastIndex of at least baseTempo (149). The level flags
       // use 10 and 13 as minimums, but the last one matches level 15 exactly.
       controls.unlockAchievements(true,
           (lastIndex >=baseTempo), 
           (controls.getLevel() >=10),
           (controls.getLevel() >=13),
           (controls.getLevel() ==15)
       );

        // This only runs during an active round that is not muted. After completeRound sets muted,
        // keys are no longer played from here.
        if ((phase != 2)&&(!muted)) {
        	isHintShown = true;
            if(player!=null)
                player.playAllKeys();
        }
	}

	/**
	 * Loads song 7 into noteList with its spawn positions.
	 */
	private void loadSong7() {
        if(!speedLocked)
        
            scrollSpeed = (230  );
     noteNames = new String[] { 
            "c","c","g","g","a","a","g","f","f","e","e","d","d","c",
            "g","g","f","f","e","e","d",
            "g","g","f","f","e","e","d","c","c",
            "g","g","a","a","g","f","f","e","e","d","d","c"
      };
     noteList = new ArrayList<>(noteNames.length);

     for (int i = 0; i < noteNames.length; i++) {
         if (i == (0)) {
        	 noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
         } else {
        	 noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
         }

        
         if ( (i==7)||(i==35)||(i==21)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -100);
         }
         if ( (i==14)||(i==28)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -150);
         }


     }
	}

	/**
	 * Returns to the song list once the round has ended.
	 */
	private void openSongList() {
		// Does nothing until a round has ended (phase 2).
		if (phase == 2) {
		    controls.stopPlayback();
		    controls.resetPlayback();
		    isPlaying = false;
		    
		    // nextInt(3) is 0 for one value in three, so an interstitial appears on about a third
		    // of exits.
		    if(random.nextInt(3)==0)
                controls.showInterstitial();

		    assetFileDescriptor = hintPending;
		    // assetFileDescriptor works as a one-shot flag. The settings update runs once, and the
		    // flag is cleared so later exits skip it.
		    if (assetFileDescriptor) {
		       controls.setOptions(true, false, false, false);
	
		        assetFileDescriptor = false;
		    }
		    isPlaying = false;
		   
		    activity.startActivity(new Intent(activity, GameSongs.class));
		    
		    // The song list is started before this activity finishes, so there is always a screen
		    // to return to.
		    activity.finish();
		}
	}

	/**
	 * Loads song 8 into noteList with its spawn positions.
	 */
	private void loadSong8() {

        
        scrollSpeed = (250  );
    
        
    noteNames = new String[] {
    		"d", "dfar", 
    		"dfar","dfar","efar","dfar","cLil","cLilfar","cLilfar","cLilfar","dfar","cLilfar","dfar",
    		"dfar","cLilfar","b","dfar","dfar","cLilfar","b","dfar","dfar","dfar","b","dfar",
    		"dfar","dfar","dfar","efar","fLil","cLilfar","cLilfar","cLilfar","dfar","efar","dfar",
    		"dfar","cLilfar","b","dfar","dfar","cLilfar","b","dfar","dfar","dfar",
    		"b","dfar","dfar","efar","dfar","fLil","d","a","fLil","dfar","dfar","efar","dfar",
    		"fLil","dfar","a","fLil","dfar","dfar","dfar","dfar","efar","dfar","efar",
    		"efar","efar","efar","fLil","d","e","fLil","fLil","fLil","fLil","e","d","d","b","a",
    		"fLil","dfar","b","a","dfar","dfar","dfar","dfar","dfar","dfar","dfar","fLil","efar",
    		"efar","efar","efar","efar","fLil","d","e","fLil","fLil","fLil","fLil","efar","dfar",
    		"dfar","b","a","fLil","dfar","b","a","dfar","dfar"
    		
      };
    
    noteList = new ArrayList<>(noteNames.length);

     for (int i = 0; i < noteNames.length; i++) {
         if (i == (0)) {
        	 noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
         } else {
        	 noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
         }
         if (noteNames[i].contains("Lil"))
             noteList.get(i).setActive(false); 

        
         if ( (i==2)||(i==6)||(i==12)||(i==25)||(i==51)||(i==59)||(i==82)||(i==86)||(i==91)||(i==97)||(i==104)||(i==106)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -100);
         }
         // Index 6 is also in the 100-unit list above, so that note gets a total extra gap of 250.
         if ( (i==6)||(i==20)||(i==30)||(i==35)||(i==43)||(i==48)||(i==52)||(i==55)||(i==60)||(i==63)||(i==69)||(i==70)||(i==77)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -150);
         }
         if ( (i==75)){

             noteList.get(i).setPositionY( noteList.get(i).positionY -250);
         }


     }
    
	}

	/**
	 * Loads song 9 into noteList with its spawn positions.
	 */
	private void loadSong9() {

	    scrollSpeed = (200  );
	         noteNames = new String[] { 
	    		 "d", "g", "g", 
	    		 "a", "g", "fLil", "e", "e", "e", "a","a", "b", "a", "g", "fLil", "d",
	    		 "b","b","cfar","b","a","g","e","d","d",
	    		 "e","a","fLil","g","d","g","g","g","fLil","fLil","g","fLil",
	    		 "e","d","d","b","a","g","dfar","d","d","d",
	    		 "e","a","fLil","g","d","dfar","g","g","a","g","fLil","e","e",
	    		 "efar","e","efar","a","fLil","d","dfar","dfar","b","b",
	    		 "cfar","b","a","g","e","d","d","efar","a","fLil","g","g",
	    		 "d","g","d","b","g","dfar","b","dfar","d","b","dfar","b","g"
	           };

	                
	        
	       

	        noteList = new ArrayList<>(noteNames.length);

	        for (int i = 0; i < noteNames.length; i++) {

	            if (i == (0)) {
	            	noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
	            } else {
	            	noteList.add(new LessonNote(noteOffset(noteNames[i]), noteList.get(i - 1).positionY - 100));
	            }
	     

	           if(noteNames[i].contains("Lil"))
	                noteList.get(i).setActive(false);


	            if ((i==8)||(i==15)||(i==34)||(i==64)||(i==90)){

	                noteList.get(i).setPositionY( noteList.get(i).positionY -100);
	            }
	            if ((i==29)||(i==39)||(i==81)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -200);
	            }
	            if (i == (51)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -280);
	            }



	        }
	}

	/**
	 * Loads song 10 into noteList with its spawn positions.
	 */
	private void loadSong10() {
	    if(!speedLocked)
	        scrollSpeed = (195  );
	           noteNames = new String[] { 
	    		   "c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g","f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f", "f", "f", "e", "f", "g", "f"      
	           
	           };

	        noteList = new ArrayList<>(noteNames.length);

	        for (int i = 0; i < noteNames.length; i++) {

	            if (i == (0)) {
	            	noteList.add(new LessonNote(noteOffset(noteNames[i]), 0));
	            } else {
	                // Only notes after the first go through noteOffsetAt with their index. Note 0
	                // uses noteOffset like the other songs.
	                noteList.add(new LessonNote(noteOffsetAt(noteNames[i], i), noteList.get(i - 1).positionY - 100));
	            }

	           if(noteNames[i].contains("Lil"))
	                noteList.get(i).setActive(false);


	            if ((i==3)||(i==4)||(i==9)||(i==11)||(i==14)||(i==16)||(i==18)){

	                noteList.get(i).setPositionY( noteList.get(i).positionY -200);
	            }
	            if ((i==24)||(i==36)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -280);
	            }
	            if (i == (30)){

	            	noteList.get(i).setPositionY( noteList.get(i).positionY -350);
	            }
	            
	        }
	}

    boolean lastWhiteKeyHeld;
    boolean lastBlackKeyHeld;
    private boolean showKeyHint;
    private boolean handDown;
    private String shareSongName = "";
    private boolean includeSavedProgress;
    boolean markerFirst;
    boolean markerSecond;
    boolean markerThird;
    boolean markerFourth;
    boolean markerFifth;
    boolean markerSixth;
    private int feedbackX;
    private int feedbackY;
    private int sparkleX;
    private int sparkleY;
    private int sparkleSize;
    private int feedbackAlpha;
    private boolean answerCorrect;
    private boolean answerWrong;
    private boolean eHholdStage;
    private boolean cLowStage;

    /**
     * Every key callback follows the same order: sound the note, log its name, then hand off to
     * the step handler shared by its note group.
     */
    @Override
    public void key91() {
        player.noteOn91();
        logTrace("g6");

        processGStep();

    }

    @Override
    public void key73() {
        player.noteOn73();
        logTrace("cLil5");
        keyCLil();
    }

    @Override
    public void key92() {
        player.noteOn92();
        logTrace("gLil6");
        processGLilStep();
    }

    @Override
    public void key84() {
        player.noteOn84();
        logTrace("c6far");
        keyC();
    }

    @Override
    public void key103() {
        player.noteOn103();
        logTrace("g7");

        processGStep();
    }

    @Override
    public void key85() {
        player.noteOn85();
        logTrace("cLil6");
        keyCLil();
    }

    @Override
    public void key104() {
        player.noteOn104();
        logTrace("gLil7");
        processGLilStep();

    }

    @Override
    public void key96() {
        player.noteOn96();
        logTrace("c7far");
        keyC();
    }

    @Override
    public void draw(float deltaTime) {

        Graphics g = scene.getGraphics();
        // The draw part has names of its own for the songs, by the size of their title.
        int sparkleX = cursorOffset, sparkleY = bounceOffset, sparkleSize = gaugeCounter,
                feedbackX = beatCount, feedbackY = barCount, feedbackAlpha = alpha;
        String shareSongName = songTitle;
        boolean countdownActive2 = andILoveHer, cTrillStage = letHerGo, cLilStage = furElise,
                cAccentStage = faded, eDeepStage = silentNight, breathMode = everyBreath,
                eLilStage = brokenAngel, dTrillStage = laLaLa, cEndStage = merryChristmas;
        Sized bg = backgroundBitmap;
        g.drawScaledImage(bg, 0, 0, 0, 0, bg.getWidth(), backgroundBitmap.getHeight(), 801, 480);
        g.drawImage(SlotHolder.keyboardImage, 0, 320);
        g.fillRect(0, 267, 803, 54, Color.BLACK);

        // Black-key highlights use a 36x194 source squeezed to 36x104 at y 289. showCorrect
        // switches every pressed key, black or white, to its correct image.
        if (cSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 53, 289, 0, 0, 36, 194, 36, 104);
        }
        if (dSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 146, 289, 0, 0, 36, 194, 36, 104);
        }
        if (fSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 289, 289, 0, 0, 36, 194, 36, 104);
        }
        if (gSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 378, 289, 0, 0, 36, 194, 36, 104);
        }
        if (aSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 469, 289, 0, 0, 36, 194, 36, 104);
        }
        if (highCSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 612, 289, 0, 0, 36, 194, 36, 104);
        }
        if (highDSharpPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.blackKeyCorrect : SlotHolder.blackKeyPressed, 707, 289, 0, 0, 36, 194, 36, 104);
        }
        // White-key overlays are drawn after the black ones, in left-to-right key order. Each uses
        // the 78x349 source scaled to about 78x193.
        if (cPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectC : SlotHolder.whiteKeyPressedC, 0, 287, 0, 0, 78, 349, 76, 193);
        }
        if (dPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectD : SlotHolder.whiteKeyPressedD, 76, 287, 0, 0, 78, 349, 83, 192);
        }
        if (ePressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectE : SlotHolder.whiteKeyPressedE, 159, 287, 0, 0, 78, 349, 78, 193);
        }
        if (fPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectF : SlotHolder.whiteKeyPressedF, 238, 288, 0, 0, 78, 349, 78, 191);
        }
        if (gPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectG : SlotHolder.whiteKeyPressedG, 316, 287, 0, 0, 78, 349, 84, 193);
        }
        if (aPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectA : SlotHolder.whiteKeyPressedA, 400, 286, 0, 0, 78, 349, 78, 194);
        }
        if (bPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectB : SlotHolder.whiteKeyPressedB, 479, 287, 0, 0, 78, 349, 78, 192);
        }
        if (highCPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectC : SlotHolder.whiteKeyPressedHighC, 560, 286, 0, 0, 78, 349, 78, 192);
        }
        if (highDPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectD : SlotHolder.whiteKeyPressedHighD, 638, 288, 0, 0, 78, 349, 83, 192);
        }
        if (highEPressed) {
            g.drawScaledImage(showCorrect ? SlotHolder.whiteKeyCorrectE : SlotHolder.whiteKeyPressedHighE, 720, 288, 0, 0, 78, 349, 78, 193);
        }

        g.drawImage(currentKey, 15, 442);
        // The overlay strip is 1600 px wide, twice the 800 px screen, and its x comes from
        // offsetY. It shows while any of these five flags is set.
        if (animating || isPaused || isLocked || returnLeft || returnRight) {
            g.drawScaledImage(SlotHolder.keyboardOverlay, offsetY, 320, 0, 0, 1600, 290, 1600, 160);
        }
        g.drawImage(SlotHolder.markerScale, 193, 275);

        // Else-if chain: at most one marker is drawn, and the first set flag in this order decides
        // its x position.
        if (dirty) {
            g.drawImage(SlotHolder.marker, 283, 277);
        } else if (hitGood) {
            g.drawImage(SlotHolder.marker, 307, 277);
        } else if (hitMiss) {
            g.drawImage(SlotHolder.marker, 342, 277);
        } else if (hitLate) {
            g.drawImage(SlotHolder.marker, 388, 277);
        } else if (keyMode5) {
            g.drawImage(SlotHolder.marker, 434, 277);
        } else if (keyMode6) {
            g.drawImage(SlotHolder.marker, 475, 277);

        }
        g.drawScaledImage(SlotHolder.correctIcon, 2, 211, 0, 0, 120, 95, 63, 50);
        // The correct count is played notes minus errors, clamped at zero for display, e.g. 5 + 3
        // - 10 = -2 shows "0".
        g.drawLabel(savedIndex + noteIndex - hitCount < 0 ? 0 + "" : savedIndex + noteIndex - hitCount + "", 68, 247, 35, Color.WHITE);

        // progress bar: full for the closing lessons of phase 2, else by notes played
        if (phase == 2 && ((currentMode == SlotHolder.lessonEndImage) || (currentMode == SlotHolder.songEndImage))) {

            // The width reduces to 800 for any nonzero baseTempo, e.g. 149 * 800 / 149 = 800, so
            // the bar is always full on these two closing images.
            g.fillRect(0, 261, (baseTempo * 800) / baseTempo, 11, Color.parseColor("#fbbd0a"));

        } else if (speedLocked) {

            // Saved and current progress together scale to an 800 px bar with integer division,
            // e.g. (40 + 34) * 800 / 149 = 397. The bar reaches full width when the sum equals
            // baseTempo, and a larger sum draws it wider than 800.
            g.fillRect(0, 261, ((savedIndex + noteIndex) * 800) / baseTempo, 11, Color.parseColor("#fbbd0a"));

        } else {
            // Only notes of this run count here, e.g. 10 * 800 / 149 = 53 px after truncation.
            g.fillRect(0, 261, (noteIndex * 800) / baseTempo, 11, Color.parseColor("#fbbd0a"));
        }

        // The static record button shows only when no hint, demo or auto-advance is pending.
        // Otherwise the current frame and the recording caption replace it.
        if ((!hintPending) && (!demoPending) && (!autoAdvance)) {
            g.drawImage(SlotHolder.recordButton, 622, 267);
        } else {
            g.drawScaledImage(currentFrame, 622, 267, 0, 0, 56, 56, 43, 43);
            String elapsedText = PianoRecordingService.elapsedText;
            // The service's elapsed text may not be set yet. In that case only the caption is
            // drawn.
            if (elapsedText != null)
                g.drawLabel(elapsedText, 439, 222, 18, (0xFF00FF00));

            g.drawLabel(AppContext.context.getString(R.string.call_rec_caps) + "...", 400, 260, 23, (0xFFFFFFFF));

        }

        // The results panel needs isHintShown without autoPlay. With both set, the else branch
        // draws the normal screen instead.
        if (isHintShown && !autoPlay) {

            g.drawImage(SlotHolder.resultsPanel, 130, 43);
            g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
            g.fillRect(130, 105, 437, 4, 0xFF0000FF);
            // heading size and position depend on the song's title length
            if (!chordMode && !cHoldStage && !countdownActive2 && !dDeepStage && !dMidStage && !cTrillStage && !dLateStage && !dEarlyStage && !dSlideStage && !cLilStage && !dPulseStage && !cSlideStage && !cAccentStage && !bendMode && !eEchoStage && !eDeepStage && !cueMode && !eHighStage && !eHholdStage && !cLowStage && !dHighStage && !breathMode && !eLilStage && !dTrillStage && !bendMode2 && !cEndStage)
            {
                g.drawCaption(shareSongName, 250, 85, 30, 0xFFFFFF00);
            }
            else if (chordMode || cHoldStage || countdownActive2 || dDeepStage || dMidStage || cTrillStage)
            {
                g.drawCaption(shareSongName, 203, 85, 23, 0xFFFFFF00);
            }
            else if (dLateStage || dEarlyStage || dSlideStage || cLilStage || dPulseStage || cSlideStage || cAccentStage || bendMode || eEchoStage || eDeepStage || cueMode)
            {
                g.drawCaption(shareSongName, 213, 85, 23, 0xFFFFFF00);
            }
            else if (eHighStage || eHholdStage || cLowStage || dHighStage || breathMode || eLilStage || dTrillStage || bendMode2 || cEndStage)
            {
                g.drawCaption(shareSongName, 200, 85, 22, 0xFFFFFF00);
            }

            g.drawLabel(AppContext.correctLabel + " :", 150, 180, 38, Color.WHITE);
            g.drawLabel(AppContext.wrongLabel + " :", 150, 300, 38, Color.WHITE);

            g.drawScaledImage(SlotHolder.correctIcon, 400, 130, 0, 0, 120, 95, 94, 75);
            g.drawScaledImage(SlotHolder.wrongIcon, 420, 260, 0, 0, 85, 82, 65, 63);

            g.drawLabel(savedIndex + noteIndex - hitCount < 0 ? 0 + "" : savedIndex + noteIndex - hitCount + "", 490, 180, 36, 0xFFFFFF00);
            g.drawLabel(hitCount + "", 490, 300, 36, 0xFFFFFF00);

            g.drawImage(SlotHolder.shareButton, 190, 390);
            g.drawImage(SlotHolder.retryButton, 305, 390);
            g.drawImage(SlotHolder.nextButton, 420, 390);

        } else {

            // The options button is hidden in phase 2 and whenever the overlay is shown.
            if (!(phase == 2) && !countingDown) {
                g.drawImage(SlotHolder.optionsButton, 732, 256);

            }


            if (autoPlay) {
                g.drawImage(lastNote, 300, 100);
            }

            if (countingDown) {
                g.drawImage(lastNote, 300, 100);
            }


            if (countdownActive) {
                // The outer test excludes 16 flags and the inner test checks the other 10, so with
                // none set the title takes the default size-40 layout at noteY + 20. The vertical
                // position comes from beatCounter.
                if (!chordMode && !cHoldStage && !countdownActive2 && !dDeepStage && !dMidStage && !cTrillStage && !dLateStage && !dEarlyStage && !dSlideStage && !cLilStage && !dPulseStage && !cSlideStage && !cAccentStage && !bendMode && !eEchoStage && !eDeepStage)
                {
                    if (eHighStage || eHholdStage || cueMode || cLowStage || dHighStage || breathMode || eLilStage || bendMode2 || cEndStage || dTrillStage) {
                        g.drawLabel(shareSongName, noteY - 120, beatCounter, 32, textColor);
                    }
                    else
                    {
                        g.drawLabel(shareSongName, noteY + 20, beatCounter, 40, textColor);}
                }
                else if (chordMode || cHoldStage || countdownActive2 || dDeepStage || dMidStage || cTrillStage)
                {
                    g.drawLabel(shareSongName, noteY - 120, beatCounter, 40, textColor);
                }
                else if (dLateStage || dEarlyStage || dSlideStage || cLilStage || dPulseStage || cSlideStage || cAccentStage || bendMode || eEchoStage || eDeepStage)
                {
                    g.drawLabel(shareSongName, noteY - 100, beatCounter, 38, textColor);

                }

            } else if (hasStarted) {
                g.drawText(statusText, noteY, beatCounter, textSize, textColor, bassOctave);
                // The phase 2 summary panel is drawn only while hasStarted is set and
                // countdownActive is not.
                if (phase == 2) {
                    g.drawImage(SlotHolder.resultsPanel, 130, 43);
                    g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                    g.fillRect(130, 105, 437, 4, 0xFF0000FF);
                    if (!chordMode && !cHoldStage && !countdownActive2 && !dDeepStage && !dMidStage && !cTrillStage && !dLateStage && !dEarlyStage && !dSlideStage && !cLilStage && !dPulseStage && !cSlideStage && !cAccentStage && !bendMode && !eEchoStage && !eDeepStage && !cueMode && !eHighStage && !eHholdStage && !cLowStage && !dHighStage && !breathMode && !eLilStage && !dTrillStage && !bendMode2 && !cEndStage)
                    {
                        g.drawCaption(shareSongName, 250, 85, 30, 0xFFFFFF00);
                    }
                    else if (chordMode || cHoldStage || countdownActive2 || dDeepStage || dMidStage || cTrillStage)
                    {
                        g.drawCaption(shareSongName, 200, 85, 25, 0xFFFFFF00);
                    }
                    else if (dLateStage || dEarlyStage || dSlideStage || cLilStage || dPulseStage || cSlideStage || cAccentStage || bendMode || eEchoStage || eDeepStage)
                    {
                        g.drawCaption(shareSongName, 213, 85, 23, 0xFFFFFF00);

                    } else if (eHighStage || eHholdStage || cueMode || cLowStage || dHighStage || breathMode || eLilStage || bendMode2 || cEndStage || dTrillStage)
                    {
                        g.drawCaption(shareSongName, 200, 85, 22, 0xFFFFFF00);

                    }

                    g.drawLabel(AppContext.correctLabel + " :", 150, 280, 34, Color.WHITE);
                    g.drawLabel(AppContext.wrongLabel + " :", 150, 360, 34, Color.WHITE);

                    g.drawScaledImage(SlotHolder.correctIcon, 380, 230, 0, 0, 120, 95, 94, 75);
                    g.drawScaledImage(SlotHolder.wrongIcon, 400, 320, 0, 0, 85, 82, 65, 63);

                    // The same clamp for the phase 2 summary, e.g. lastIndex 4 with pendingCount 6
                    // shows "0", while pendingCount itself is shown unclamped.
                    g.drawLabel((lastIndex - pendingCount < 0 ? 0 : lastIndex - pendingCount) + "", 480, 280, 36, 0xFFFFFF00);
                    g.drawLabel(pendingCount + "", 480, 360, 36, 0xFFFFFF00);

                    // When muted, the summary skips the sparkles and the three animated sprites.
                    // The score panel and buttons still draw.
                    if (!muted) {

                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX + 20, sparkleY, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX - 15, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX + 50, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX + 20, sparkleY + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);

                        g.drawImageAlpha(bgSprite, slideX, slideY, alphaDecayLeft);
                        g.drawImageAlpha(hudSprite, slideX - 110, slideY + 80, alphaDecayLeft);
                        g.drawImageAlpha(activeNote, slideX2, correctCount, alphaDecayRight);
                    }


                    // The last lesson drops the next button, and the remaining two buttons are
                    // recentered.
                    if (currentMode == SlotHolder.lastLessonImage) {

                        g.drawImage(SlotHolder.retryButton, 240, 390);
                        g.drawImage(SlotHolder.homeButton, 370, 390);
                    } else
                    {
                        g.drawImage(SlotHolder.retryButton, 175, 390);
                        g.drawImage(SlotHolder.nextButton, 305, 390);
                        g.drawImage(SlotHolder.homeButton, 435, 390);
                    }
                }

                // Images at least 1233 px wide are enlarged by 1.15 with truncation, e.g. 1233
                // becomes 1417. Narrower ones draw at native size, and both paths pass lastScore.
                if (currentMode.getWidth() >= 1233) {
                    g.drawImage(currentMode, hintX, hintY, 0, 0, currentMode.getWidth(), currentMode.getHeight(), (int) (currentMode.getWidth() * 1.15f), (int) (currentMode.getHeight() * 1.15f), lastScore);

                } else {
                    g.drawImageAlpha(currentMode, hintX, hintY, lastScore);
                }

                if (phase == 1) {


                    // Each sprite's kind field is used as its x coordinate and positionY as its y.
                    // The active flag picks the marker image.
                    for (int i = 0; i < noteList.size(); i++) {
                        if (noteList.get(i).active) {
                            g.drawImage(SlotHolder.noteMarkerActive, noteList.get(i).kind, noteList.get(i).positionY);



                        } else {

                            g.drawImage(SlotHolder.noteMarkerInactive, noteList.get(i).kind, noteList.get(i).positionY);
                        }
                    }

                    if (showCorrect) {
                        // The icon depends on the global feedback setting, but the sparkles below
                        // are drawn either way.
                        if (AppContext.showFeedbackIcons) {
                            g.drawImageAlpha(SlotHolder.correctIcon, feedbackX, feedbackY, feedbackAlpha);
                        }

                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX + 20, sparkleY, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX - 10, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX + 50, sparkleY + 20, 0, 0, 42, 42, sparkleSize, sparkleSize);
                        g.drawScaledImage(SlotHolder.sparkleImage, sparkleX + 20, sparkleY + 40, 0, 0, 42, 42, sparkleSize, sparkleSize);

                    } else if (showWrong) {
                        if (AppContext.showFeedbackIcons) {
                            g.drawImageAlpha(SlotHolder.wrongIcon, feedbackX, feedbackY, feedbackAlpha);
                        }
                        // This reads noteList at noteIndex, so a wrong answer in phase 1 needs
                        // noteIndex below noteList.size(). Inactive notes get the arrow 2 px right
                        // at y 160, active ones at y 260.
                        if (!noteList.get(noteIndex).active) {

                            g.drawImage(SlotHolder.noteArrow, noteList.get(noteIndex).kind + 2, 160);
                        } else {

                            g.drawImage(SlotHolder.noteArrow, noteList.get(noteIndex).kind, 260);
                        }

                    }
                }
            }

        }
    }

    @Override
    public void key97() {
        player.noteOn97();
        logTrace("cLil7");
        keyCLil();
    }

    @Override
    public void key108() {
        player.noteOn108();
        logTrace("c8");
        keyC();
    }

    @Override
    public void update(float deltaTime)
    {

        // Runs every frame and closes the loading dialog once this screen is updating. The
        // isShowing check makes later frames a no-op.
        if (com.belrevex.realpianoteacher.lesson.LessonNote.progressDialog != null) {
            if (com.belrevex.realpianoteacher.lesson.LessonNote.progressDialog.isShowing())
                com.belrevex.realpianoteacher.lesson.LessonNote.progressDialog.cancel();
        }
        List<Layout.Bounds> touchEvents = scene.getLayout().getButtons();

        // While the results panel is flagged, touches go to the panel handler instead of the
        // lesson handler.
        if (!isHintShown)
            updateRunning(touchEvents, deltaTime);
        else
            handleTouchEvents(touchEvents, deltaTime);
    }


    @Override
    public void key26() {
        player.noteOn26();
        logTrace("d1");
        keyD();
    }

    @Override
    public void key27() {
        player.noteOn27();
        logTrace("dLil1");
        keyDLil();
    }

    @Override
    public void key38() {
        player.noteOn38();
        logTrace("d2");
        keyD();
    }

    @Override
    public void key39() {
        player.noteOn39();
        logTrace("dLil2");
        keyDLil();
    }

    @Override
    public void key50() {
        player.noteOn50();
        logTrace("d3");
        keyD();
    }

    @Override
    public void key51() {
        player.noteOn51();
        logTrace("dLil3");
        keyDLil();
    }

    @Override
    public void key62() {
        player.noteOn62();
        logTrace("d4");
        keyD();
    }

    @Override
    public void key63() {
        player.noteOn63();
        logTrace("dLil4");
        keyDLil();
    }

    @Override
    public void key74() {
        player.noteOn74();
        logTrace("d5");
        keyD();
    }

    @Override
    public void reset() {
        player.releaseAll();
    }

    @Override
    public void key75() {
        player.noteOn75();
        logTrace("dLil5");
        keyDLil();
    }

    @Override
    public void key86() {
        player.noteOn86();
        logTrace("d6");
        keyD();
    }

    @Override
    public void noteOff() {
        player.playAllKeys();
        // Clears all 17 key-highlight flags so the next draw shows no key pressed.
        cPressed = dPressed = ePressed = fPressed = gPressed = aPressed = bPressed = highCPressed = highDPressed = highEPressed = cSharpPressed = dSharpPressed = fSharpPressed = gSharpPressed = aSharpPressed = highCSharpPressed = highDSharpPressed = false;
    }

    @Override
    public void key87() {
        player.noteOn87();
        logTrace("dLil6");
        keyDLil();
    }

    @Override
    public void stop() {
        // The player may be absent when the host pauses. updateHud runs regardless.
        if (player != null) {
            player.playAllKeys();
        }

        updateHud();

    }

    // Note handlers: each forwards the key event to the sound player, records the note name,
    // then routes to the processing for that note group.

    /**
     * The plain D key routes to handleDNotes, but its Lil counterpart below routes to
     * processDNotes, so the two D keys do not share a processing path.
     */
    @Override
    public void key98() {
        // Every handler plays the sound first, so the key is heard even if the routed processing
        // below throws.
        player.noteOn98();
        // Trace names keep the exact casing used in each handler, for example "d7far" but
        // "dLil7far", so changing a name changes what the log records for that key.
        logTrace("d7far");
        keyD();
    }

    /**
     * Every plain A key, A0 to A7, routes to processModeChecksA. The Lil A keys use
     * processModeChecksB and the B keys use processModeChecksC, so moving a key between these
     * groups changes which checks it triggers.
     */
    @Override
    public void key21() {
        player.noteOn21();
        logTrace("a0");
        processModeChecksA();
    }

    @Override
    public void key99() {
        player.noteOn99();
        logTrace("dLil7far");
        keyDLil();
    }

    @Override
    public void key22() {
        player.noteOn22();
        logTrace("aLil0");
        processModeChecksB();
    }

    /**
     * All E keys, E1 to E6 and E7Far, share processENotes, so any change there affects them all
     * together.
     */
    @Override
    public void key28() {
        player.noteOn28();
        logTrace("e1");
        keyE();
    }

    @Override
    public void key33() {
        player.noteOn33();
        logTrace("a1");
        processModeChecksA();
    }

    @Override
    public void key40() {
        player.noteOn40();
        logTrace("e2");
        keyE();
    }

    @Override
    public void key34() {
        player.noteOn34();
        logTrace("aLil1");
        processModeChecksB();
    }

    @Override
    public void key52() {
        player.noteOn52();
        logTrace("e3");
        keyE();
    }

    @Override
    public void key45() {
        player.noteOn45();
        logTrace("a2");
        processModeChecksA();
    }

    @Override
    public void key64() {
        player.noteOn64();
        logTrace("e4");
        keyE();
    }

    @Override
    public void key46() {
        player.noteOn46();
        logTrace("aLil2");
        processModeChecksB();
    }

    @Override
    public void key76() {
        player.noteOn76();
        logTrace("e5");
        keyE();
    }

    @Override
    public void key57() {
        player.noteOn57();
        logTrace("a3");
        processModeChecksA();
    }

    @Override
    public void key88() {
        player.noteOn88();
        logTrace("e6");
        keyE();
    }

    @Override
    public void key58() {
        player.noteOn58();
        logTrace("aLil3");
        processModeChecksB();
    }

    @Override
    public void key100() {
        player.noteOn100();
        logTrace("e7far");
        keyE();
    }

    @Override
    public void key69() {
        player.noteOn69();
        logTrace("a4");
        processModeChecksA();
    }

    /**
     * Plain F keys, F1 to F7, route to processNoteInput, while the Lil F keys route to
     * processLilNoteInput. The two F groups are never processed by the same method.
     */
    @Override
    public void key29() {
        player.noteOn29();
        logTrace("f1");
        processNoteInput();
    }

    @Override
    public void key70() {
        player.noteOn70();
        logTrace("aLil4");
        processModeChecksB();
    }

    @Override
    public void key30() {
        player.noteOn30();
        logTrace("fLil1");
        processLilNoteInput();
    }

    @Override
    public void key81() {
        player.noteOn81();
        logTrace("a5");
        processModeChecksA();
    }

    @Override
    public void key41() {
        player.noteOn41();
        logTrace("f2");
        processNoteInput();
    }

    @Override
    public void key82() {
        player.noteOn82();
        logTrace("aLil5");
        processModeChecksB();
    }

    @Override
    public void key42() {
        player.noteOn42();
        logTrace("fLil2");
        processLilNoteInput();
    }

    @Override
    public void key93() {
        player.noteOn93();
        logTrace("a6");
        processModeChecksA();
    }

    @Override
    public void key53() {
        player.noteOn53();
        logTrace("f3");
        processNoteInput();
    }

    @Override
    public void key94() {
        player.noteOn94();
        logTrace("aLil6");
        processModeChecksB();
    }

    @Override
    public void key54() {
        player.noteOn54();
        logTrace("fLil3");
        processLilNoteInput();
    }

    @Override
    public void key105() {
        player.noteOn105();
        logTrace("a7");
        processModeChecksA();
    }

    @Override
    public void key65() {
        player.noteOn65();
        logTrace("f4");
        processNoteInput();
    }

    @Override
    public void key106() {
        player.noteOn106();
        logTrace("aLil7");
        processModeChecksB();
    }

    @Override
    public void key66() {
        player.noteOn66();
        logTrace("fLil4");
        processLilNoteInput();
    }

    @Override
    public void key23() {
        player.noteOn23();
        logTrace("b0");
        processModeChecksC();
    }

    @Override
    public void key77() {
        player.noteOn77();
        logTrace("f5");
        processNoteInput();
    }

    @Override
    public void key35() {
        player.noteOn35();
        logTrace("b1");
        processModeChecksC();
    }

    @Override
    public void key78() {
        player.noteOn78();
        logTrace("fLil5");
        processLilNoteInput();
    }

    @Override
    public void key47() {
        player.noteOn47();
        logTrace("b2");
        processModeChecksC();
    }

    @Override
    public void key89() {
        player.noteOn89();
        logTrace("f6");
        processNoteInput();
    }

    @Override
    public void key59() {
        player.noteOn59();
        logTrace("b3");
        processModeChecksC();
    }

    @Override
    public void key90() {
        player.noteOn90();
        logTrace("fLil6");
        processLilNoteInput();
    }

    @Override
    public void key71() {
        player.noteOn71();
        logTrace("b4");
        processModeChecksC();
    }

    @Override
    public void key101() {
        player.noteOn101();
        logTrace("f7");
        processNoteInput();
    }

    @Override
    public void key83() {
        player.noteOn83();
        logTrace("b5");
        processModeChecksC();
    }

    @Override
    public void key102() {
        player.noteOn102();
        logTrace("fLil7");
        processLilNoteInput();
    }

    private void clearState() {

    }

    /**
     * The record button's choices: the sound is recorded (the next press stops it), or the played
     * keys are logged (the next press, or the end of the round, saves them as a game recording).
     */
    private final Runnable soundRecording = new Runnable() {
        @Override
        public void run() {
            hintPending = true;
        }
    };
    private final Runnable keyRecording = new Runnable() {
        @Override
        public void run() {
            demoPending = true;
        }
    };

    /**
     * Saves the logged keys as a game recording of this song and empties the log; with no key
     * logged it only says so.
     */
    private void submitInput() {
        // Cleared first, so the callers that test them do not save the same log again.
        demoPending = false;
        isInputSubmitted = false;
        String keys = eventLog.toString();
        inputStartNanos = 0L;
        if (keys.trim().equals("")) {
            controls.showToast(AppContext.context.getString(R.string.no_key_pressed), 1);
            return;
        }
        String date = getTimestamp();
        String title = songTitle + " " + AppContext.context.getString(R.string.game) + " " + date;
        String instrument = AppContext.context.getString(R.string.acoustic_virtual);
        haptics.openDatabase();
        haptics.insertRecord(title, keys, date, "game", instrument, null, "0", "0", "");
        haptics.closeDatabase();
        controls.onRecordingSaved(title, date, keys);
        eventLog.setLength(0);
        controls.saveResult(title, keys, instrument, "game", null, 0L, 0L, 0F);
    }

    /**
     * Plays the song again from the start (the summary's retry button, the pause panel's restart):
     * the score so far goes to the leaderboard, the round's counters and flags start again, the
     * keyboard goes back to the song's first octave and the song's notes load again.
     */
    private void updateGame() {
        if (phase != 2) {
            return;
        }
        thresholdReached = false;
        clearState();
        controls.submitScore(AppContext.leaderboardId, savedIndex + noteIndex);
        controls.unlockAchievements(true, lastIndex >= baseTempo, controls.getLevel() >= 10,
                controls.getLevel() >= 13, controls.getLevel() == 15);
        noteIndex = 0;
        hitCount = 0;
        savedIndex = 0;
        speedLocked = false;
        muted = false;
        LessonNote.gameOver = false;
        gameOverHandled = false;
        resultShown = false;
        showCorrect = false;
        showWrong = false;
        frameDelay = 140;
        LessonNote.fallSpeed = scrollSpeed;
        noteY = 260;
        beatCounter = noteX;
        countdownActive = true;
        countingDown = false;
        hasStarted = false;
        phase--;
        hintX = 805;
        currentMode = SlotHolder.resultFrame;
        if (jingleBells || twinkleStar || mexicanHatDance || wonderfulWorld || myFifth || happyBirthday || goodKing
                || auraLee || brotherJohn || auldLangSyne || silentNight) {
            setPhaseIdle();
            if (currentKey != SlotHolder.slotO2) {
                animating = true;
                if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2 || currentKey == SlotHolder.slotN2) {
                    offsetY = 0;
                } else if (currentKey == SlotHolder.slotP2 || currentKey == SlotHolder.slotQ2) {
                    offsetY = -800;
                }
            }
        } else if (andILoveHer) {
            setLeftHandMode();
            if (currentKey != SlotHolder.slotP2) {
                animating = true;
                if (currentKey == SlotHolder.slotL2 || currentKey == SlotHolder.slotM2 || currentKey == SlotHolder.slotN2
                        || currentKey == SlotHolder.slotO2) {
                    offsetY = 0;
                } else if (currentKey == SlotHolder.slotQ2) {
                    offsetY = -800;
                }
            }
        }
        if (jingleBells) loadMelodyC();
        else if (odeToJoy) loadSong1();
        else if (brotherJohn) loadPhraseI(false);
        else if (twinkleStar) loadSong7();
        else if (allOfMe) loadPhraseA();
        else if (mexicanHatDance) buildSharpLesson();
        else if (auraLee) loadPhraseD(false);
        else if (carelessWhisper) loadPhraseK();
        else if (goodKing) initSequenceC(false);
        else if (happyBirthday) loadPhraseG();
        else if (myFifth) buildLesson(false);
        else if (wonderfulWorld) loadSong10();
        else if (andILoveHer) loadPhraseB();
        else if (auldLangSyne) loadPhraseC();
        else if (furElise) initSequenceB();
        else if (aveMaria) loadPhraseE();
        else if (awayInAManger) loadPhraseF();
        else if (brokenAngel) loadPhraseH();
        else if (cantHelpFalling) loadPhraseJ();
        else if (everyBreath) loadPhraseL();
        else if (faded) initSequenceA();
        else if (happy) initSequenceD();
        else if (harryPotter) loadSongOne();
        else if (hickoryDickory) loadSongTwo();
        else if (mountainKing) loadMelodyB();
        else if (laBamba) loadGSequence();
        else if (ifIWereABoy) loadMelodyA();
        else if (laLaLa) loadLilLesson();
        else if (letHerGo) loadSecondSequence();
        else if (minuet) buildFarLesson();
        else if (silentNight) loadSong5();
        else if (merryChristmas) loadSong9();
        else if (myHeartWillGoOn) buildDeepLesson();
        else if (santaClaus) loadSong3();
        else if (numb) buildOpeningLesson();
        else if (youreBeautiful) buildNoteList();
        else if (wakaWaka) loadSong8();
        else if (spring) loadSong6();
        else if (seeYouAgain) loadSong4();
        LessonNote.fallSpeed = scrollSpeed;
    }

    /** Shares the result: the store link to a Facebook target, the score sentence to the others. */
    private void shareScore() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain");
                String link = "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher";
                // Notes played right, less the misses, floored at 0, as the summary shows them.
                int score = lastIndex - pendingCount < 0 ? 0 : lastIndex - pendingCount;
                share.putExtra(Intent.EXTRA_TEXT, "I just played " + songTitle + " and scored " + score + " out of "
                        + baseTempo + ". Play now in \"Real Piano Teacher\" for free " + link);
                Bundle replacements = new Bundle();
                for (ResolveInfo info : activity.getPackageManager().queryIntentActivities(share, 0)) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        Bundle linkOnly = new Bundle();
                        linkOnly.putString(Intent.EXTRA_TEXT, link);
                        replacements.putBundle(info.activityInfo.packageName, linkOnly);
                    }
                }
                Intent chooser = Intent.createChooser(share, "Share via");
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
                activity.startActivity(chooser);
            }
        });
    }

    /**
     * The resume countdown of the pause panel (its first button sets autoPlay): the countdown
     * images for three seconds, then the game goes on. The start countdown cancels it.
     */
    private void updateTimer() {
        if (countingDown) {
            autoPlay = false;
            isHintShown = false;
            return;
        }
        if (autoPlay) {
            if (elapsedTime == 0L) {
                elapsedTime = System.nanoTime();
            }
            float seconds = (System.nanoTime() - elapsedTime) / 1.0E9f;
            if ((int) seconds == 1) {
                lastNote = SlotHolder.countdownSecond;
            } else if ((int) seconds == 2) {
                lastNote = SlotHolder.countdownThird;
            }
            if (seconds >= 3.0f) {
                autoPlay = false;
                isHintShown = false;
                elapsedTime = 0L;
                lastNote = SlotHolder.countdownFirst;
            }
        }
    }

    /**
     * After a jump along the octave strip (isLocked: to the left end, isPaused: to the right end),
     * slides the strip to rest and moves the keyboard one page back or on.
     */
    private void animateScroll(float delta) {
        if (isLocked) {
            if (offsetY < -600) {
                offsetY = (int) (offsetY + 700f * delta);
                return;
            }
            offsetY = -600;
            isLocked = false;
            if (currentKey == SlotHolder.keyboardPage2) {
                currentKey = SlotHolder.keyboardPage1;
                setPhaseOne();
            } else if (currentKey == SlotHolder.keyboardPage3) {
                currentKey = SlotHolder.keyboardPage2;
                setPhaseTwo();
            } else if (currentKey == SlotHolder.keyboardPage4) {
                currentKey = SlotHolder.keyboardPage3;
                setPhaseThree();
            } else if (currentKey == SlotHolder.keyboardPage5) {
                currentKey = SlotHolder.keyboardPage4;
                setPhaseIdle();
            } else if (currentKey == SlotHolder.keyboardPage6) {
                currentKey = SlotHolder.keyboardPage5;
                setLeftHandMode();
            }
            return;
        }
        if (isPaused) {
            if (offsetY > -300) {
                offsetY = (int) (offsetY - 900f * delta);
                return;
            }
            offsetY = -300;
            isPaused = false;
            if (currentKey == SlotHolder.keyboardPage5) {
                currentKey = SlotHolder.keyboardPage6;
                setRightHandMode();
            } else if (currentKey == SlotHolder.keyboardPage4) {
                currentKey = SlotHolder.keyboardPage5;
                setLeftHandMode();
            } else if (currentKey == SlotHolder.keyboardPage3) {
                currentKey = SlotHolder.keyboardPage4;
                setPhaseIdle();
            } else if (currentKey == SlotHolder.keyboardPage2) {
                currentKey = SlotHolder.keyboardPage3;
                setPhaseThree();
            } else if (currentKey == SlotHolder.keyboardPage1) {
                currentKey = SlotHolder.keyboardPage2;
                setPhaseTwo();
            }
        }
    }

    /** Loads "You're Beautiful" into noteList with its spawn positions. */
    private void buildNoteList() {
        scrollSpeed = 210;
        noteNames = new String[]{"g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f", "dLilfar",
                "dfar", "dLilfar", "g", "gLil", "g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f",
                "dLilfar", "dfar", "dLilfar", "g", "gLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "g",
                "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g", "aLil", "dLil", "aLil",
                "aLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "dLil", "aLil", "aLil", "dLil", "dLil", "aLil",
                "aLil", "dLil", "aLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil",
                "g", "g", "aLil", "dLil", "dLilfar", "aLil", "g", "dLil", "dLilfar", "aLil", "g", "dLilfar", "dLilfar",
                "cfar", "dfar", "dLilfar", "g", "f", "f", "d", "c", "c", "cfar", "dfar", "dLilfar", "g", "f", "f", "d",
                "dLil"};
        noteList = new ArrayList<>(noteNames.length);
        for (int i = 0; i < noteNames.length; i++) {
            noteList.add(new LessonNote(noteOffset(noteNames[i]), i == 0 ? 0 : noteList.get(i - 1).positionY - 100));
            if (noteNames[i].contains("Lil")) {
                noteList.get(i).setActive(false);
            }
            if (i == 32 || i == 41 || i == 53 || i == 65 || i == 69 || i == 84 || i == 89 || i == 98 || i == 101
                    || i == 110) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 100);
            }
            if (i == 8 || i == 22 || i == 46 || i == 48 || i == 52 || i == 58 || i == 62 || i == 90) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 190);
            }
            if (i == 4 || i == 9 || i == 12 || i == 14 || i == 18 || i == 23 || i == 26 || i == 28 || i == 33 || i == 37
                    || i == 42 || i == 70 || i == 75 || i == 80 || i == 86 || i == 95 || i == 104) {
                noteList.get(i).setPositionY(noteList.get(i).positionY - 220);
            }
        }
    }

    /**
     * The x of a note's key on the drawn keyboard: a "far" name is the upper octave's key, a sharp
     * ("Lil") lies between its naturals. A name with no key of its own takes the low C.
     */
    private int noteOffset(String note) {
        switch (note) {
            case "d": return 83;
            case "e": return 168;
            case "f": return 232;
            case "g": return 318;
            case "a": return 407;
            case "b": return 493;
            case "cLil": return 47;
            case "dLil": return 138;
            case "fLil": return 283;
            case "gLil": return 374;
            case "aLil": return 464;
            case "cfar": return 564;
            case "dfar": return 643;
            case "efar": return 725;
            case "cLilfar": return 607;
            case "dLilfar": return 699;
            default: return -4;
        }
    }

    /** As noteOffset, with C, D, E, C sharp and D sharp in either octave at even odds. */
    private int randomNoteOffset(String note) {
        boolean upper = random.nextInt(2) == 1;
        switch (note) {
            case "c": return upper ? 564 : -4;
            case "d": return upper ? 643 : 83;
            case "e": return upper ? 725 : 168;
            case "cLil": return upper ? 607 : 47;
            case "dLil": return upper ? 699 : 138;
            default: return noteOffset(note);
        }
    }

    /**
     * As noteOffset, for the songs whose C, D, E, C sharp or D sharp go to the upper octave at
     * some places: i is the note's place in the song.
     */
    private int noteOffsetAt(String note, int i) {
        if (note.equals("c")) {
            if (happyBirthday && (i == 14 || i == 39) || wonderfulWorld && (i == 4 || i == 8)
                    || furElise && in(i, 7, 16, 25, 32, 42, 51, 60, 71, 81, 114, 130, 123, 84, 105, 67)
                    || allOfMe && in(i, 2, 3, 4, 5, 6, 7, 12, 13, 16, 17, 22, 23, 25, 28, 31, 35, 36, 37, 38, 39, 44, 45,
                    48, 49, 54, 55, 57, 60, 63, 70, 82, 83, 87, 89, 91, 94, 95, 96, 103, 104, 111, 112, 114, 116, 119, 120,
                    121, 128, 129, 135, 142, 143, 145, 152, 153, 154)) {
                return 564;
            }
            if (auldLangSyne && in(i, 14, 15, 30, 38, 43, 44)) {
                return 545;
            }
        } else if (note.equals("d")) {
            if (furElise && in(i, 6, 24, 41, 59, 72, 77, 80, 83, 104) || wonderfulWorld && in(i, 5, 6, 7)) {
                return 643;
            }
        } else if (note.equals("e")) {
            if (furElise && in(i, 0, 2, 4, 18, 20, 22, 35, 37, 39, 53, 55, 57, 73, 76, 79, 87, 88, 89, 90, 92, 94, 96, 98,
                    100, 102, 116, 118, 120) || andILoveHer && in(i, 5, 16, 17, 58, 59)) {
                return 725;
            }
        } else if (note.equals("cLil")) {
            if (andILoveHer && in(i, 4, 10, 15, 18, 46, 52, 57, 60)
                    || allOfMe && in(i, 15, 24, 27, 47, 56, 59, 65, 69, 81, 136, 146)) {
                return 607;
            }
        } else if (note.equals("dLil")) {
            if (andILoveHer && in(i, 3, 9, 14, 30, 34, 45, 51, 56)
                    || allOfMe && in(i, 14, 46, 68, 80, 88, 113, 137, 141, 147, 151)) {
                return 699;
            }
            if (furElise && in(i, 1, 19, 21, 36, 38, 54, 56, 91, 93, 95, 97, 99, 101, 117, 119, 122)) {
                return 697;
            }
        }
        return noteOffset(note);
    }

    // A keyboard's C, C sharp, D, D sharp and E: where the song asks for the note in the octave
    // above (a "far" name, which the on-screen keyboard plays with keys of their own), the key
    // goes to the step handler of that key.
    private void keyC() {
        if (noteIndex >= noteNames.length) return;
        if (noteNames[noteIndex].equals("cfar")) processCStep(); else handleCNotes();
    }

    private void keyCLil() {
        if (noteIndex >= noteNames.length) return;
        if (noteNames[noteIndex].equals("cLilfar")) processCLilStep(); else handleCLilNotes();
    }

    private void keyD() {
        if (noteIndex >= noteNames.length) return;
        if (noteNames[noteIndex].equals("dfar")) processDStep(); else handleDNotes();
    }

    private void keyDLil() {
        if (noteIndex >= noteNames.length) return;
        if (noteNames[noteIndex].equals("dLilfar")) processDLilStep(); else processDNotes();
    }

    private void keyE() {
        if (noteIndex >= noteNames.length) return;
        if (noteNames[noteIndex].equals("efar")) processEStep(); else processENotes();
    }

    /** Whether i is one of the given places. */
    private static boolean in(int i, int... places) {
        for (int place : places) {
            if (place == i) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void start() {

    }

    // The C, C sharp, G and G sharp keys of octaves 1 to 5 and the B keys of octaves 6 and 7, which
    // no piece wrote: like every key above, each plays its note, logs it and hands on to the step
    // handler of its note group.
    @Override
    public void key24() {
        player.noteOn24();
        logTrace("c1");
        keyC();
    }

    @Override
    public void key25() {
        player.noteOn25();
        logTrace("cLil1");
        keyCLil();
    }

    @Override
    public void key31() {
        player.noteOn31();
        logTrace("g1");
        processGStep();
    }

    @Override
    public void key32() {
        player.noteOn32();
        logTrace("gLil1");
        processGLilStep();
    }

    @Override
    public void key36() {
        player.noteOn36();
        logTrace("c2");
        keyC();
    }

    @Override
    public void key37() {
        player.noteOn37();
        logTrace("cLil2");
        keyCLil();
    }

    @Override
    public void key43() {
        player.noteOn43();
        logTrace("g2");
        processGStep();
    }

    @Override
    public void key44() {
        player.noteOn44();
        logTrace("gLil2");
        processGLilStep();
    }

    @Override
    public void key48() {
        player.noteOn48();
        logTrace("c3");
        keyC();
    }

    @Override
    public void key49() {
        player.noteOn49();
        logTrace("cLil3");
        keyCLil();
    }

    @Override
    public void key55() {
        player.noteOn55();
        logTrace("g3");
        processGStep();
    }

    @Override
    public void key56() {
        player.noteOn56();
        logTrace("gLil3");
        processGLilStep();
    }

    @Override
    public void key60() {
        player.noteOn60();
        logTrace("c4");
        keyC();
    }

    @Override
    public void key61() {
        player.noteOn61();
        logTrace("cLil4");
        keyCLil();
    }

    @Override
    public void key67() {
        player.noteOn67();
        logTrace("g4");
        processGStep();
    }

    @Override
    public void key68() {
        player.noteOn68();
        logTrace("gLil4");
        processGLilStep();
    }

    @Override
    public void key72() {
        player.noteOn72();
        logTrace("c5");
        keyC();
    }

    @Override
    public void key79() {
        player.noteOn79();
        logTrace("g5");
        processGStep();
    }

    @Override
    public void key80() {
        player.noteOn80();
        logTrace("gLil5");
        processGLilStep();
    }

    @Override
    public void key95() {
        player.noteOn95();
        logTrace("b6");
        processModeChecksC();
    }

    @Override
    public void key107() {
        player.noteOn107();
        logTrace("b7");
        processModeChecksC();
    }

    private boolean waitingForKey;
    private boolean roundFinished;
    private boolean noteMatched;
    private boolean lessonStarted;
    private boolean lessonPaused;
    private boolean isNoteHeld;
    private Sized pendingNote;
}
