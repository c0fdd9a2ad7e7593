/*
 * Runs a play-along piano screen where any key sounds the next note of the song named in
 * AppContext.selectedSong. A key can be tapped on screen or pressed on a MIDI keyboard, and the
 * note is pitched in the octave chosen on the selector. The constructor picks the note list and
 * its length from the title. Each press goes through a press method to processCurrentNote, which
 * plays the note, handles mid-song octave jumps and list swaps, and then calls goToResultsScreen
 * or advanceNote. update drives handleTouches, which reads the frame's touches and steps every
 * timer and animation, while draw only paints the state that results. The screen moves from a
 * title intro, to play once ready is set, to a result board at stageIndex 2, from which
 * restartLesson, advanceLesson or shareResult lead on.
 */
package com.belrevex.realpianoteacher.lesson;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;

import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.SlotHolder;
import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import app.piano.core.GameScene;
import app.piano.core.Graphics;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Sized;
import app.piano.ui.AppContext;
import app.piano.ui.BitmapSprite;
import app.piano.ui.LessonSettings;
import app.piano.ui.PlayerControls;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * Magic Keys mode: every pressed key plays the next note of the chosen song
 * in the octave picked on the octave selector.
 */
public class ResumeScreen extends MidiInput {

    /**
     * Static, so its value is shared by every instance of the screen. The constructor sets it
     * true, and advanceLesson sets it false before the song list is opened.
     */
    public static boolean interactive;

    /**
     * Static switch that keeps the result board quiet and bare. While it is true,
     * updateResultScroll skips the result sound and draw skips the star burst and sparkles. The
     * constructor and restartLesson clear it.
     */
    public static boolean hideDecor;

    // Set while recording; the record button blinks
    public static boolean showCurrentImage;

    // Interval for switching the record button frames
    public static float tickInterval = 0.45F;

    /**
     * Static phase of the screen: 1 while the song is played and 2 once goToResultsScreen shows
     * the result board. restartLesson steps it back to 1. Because it is static it would carry over
     * between instances, so the constructor sets it again.
     */
    public static int stageIndex;

    // Pressed state of the on-screen keys
    boolean pressedC, pressedD, pressedE, pressedF, pressedG, pressedA, pressedB,
            pressedHighC, pressedHighD, pressedHighE;
    /**
     * Sharp keys of the on-screen keyboard. Like the white-key flags, each is set by its press
     * method and stays true until a release touch or noteOff clears all seventeen together. While
     * a flag is set, draw paints that key as pressed and advanceNote may place the star burst
     * above it.
     */
    boolean pressedCSharp, pressedDSharp, pressedFSharp, pressedGSharp, pressedASharp,
            pressedHighCSharp, pressedHighDSharp;

    /**
     * Note names of the song being played, in order; processCurrentNote reads the entry at
     * noteIndex. It stays null until a load method runs. It is replaced mid-song by
     * loadJingleBellsPartial or loadOdeToJoyShort, and restartLesson reloads the full list.
     */
    private String[] keyLetters;

    private boolean moveLeft;
    private boolean moveRight;

    /**
     * Number of notes counted for the result. goToResultsScreen sets it to noteCount plus
     * noteIndex, so a two-pass song counts its first pass as well.
     */
    private int totalNotes;
    /**
     * Copy of score taken by goToResultsScreen. updateResultScroll compares it with 10 and with
     * half of totalNotes to choose the result image.
     */
    private int finalScore;

    // Frames of the blinking record button
    ArrayList<Sized> imagesList = new ArrayList<>(2);
    /**
     * Frame drawn for the record button while recording. handleTouches flips it between the two
     * entries of imagesList every tickInterval seconds.
     */
    private Sized currentImage = SlotHolder.recordingFrame1;

    // Current index in the imagesList
    int currentIndex = 0;

    // The time accumulated
    float elapsedTime = 0.0F;

    /**
     * Song title, copied from AppContext.selectedSong. It is drawn as the rising intro label and
     * as the caption of the result board, and it is built into the share text.
     */
    private String titleText = "";
    /**
     * Text drawn by draw once ready. updateResultScroll sets it to an empty string in both stages.
     */
    private String bodyText = "";

    /**
     * Size passed to drawText for bodyText: 30 at start, and 35 once updateResultScroll shows the
     * result board.
     */
    private float titleFontSize = 30.0F;
    /**
     * Colour of the intro title. It starts as Color.BLACK and becomes -1, which as an ARGB int
     * (0xFFFFFFFF) is white, once the title has risen above y 220.
     */
    private int textColor = Color.BLACK;

    /**
     * The hosting scene cast to PlayerControls. It is used for recording, permission requests,
     * playback reset and stop, and interstitials.
     */
    public PlayerControls controls;
    /**
     * The same scene object seen as an Activity. It is used for resources, runOnUiThread, the
     * package manager, starting the song list and finishing this screen.
     */
    Activity activity;
    /**
     * Sound source for every note played on this screen, built from the activity in the
     * constructor.
     */
    PianoSoundPlayer pianoSoundPlayer;

    /**
     * Toggled by the sustain button. While it is true, a touch release leaves the sounding notes
     * alone instead of calling playAllKeys; a MIDI noteOff ignores it.
     */
    boolean sustain;
    /**
     * One-shot guard so that updateResultScroll plays the result sound once per result board
     * instead of every frame. restartLesson clears it.
     */
    private boolean voiceStarted;
    /**
     * Alpha of bodyText. handleTouches raises it by 4 each frame up to 255, so from 0 it takes 64
     * frames (64 × 4 = 256, clamped to 255).
     */
    private int fadeAlpha;
    /**
     * Alpha of the result image currentSlot, raised by 4 per frame the same way as fadeAlpha.
     */
    private int boardAlpha;
    /**
     * X position of the octave strip image. A slide to a higher octave starts at 0 and moves left
     * to -300. A slide to a lower octave starts at -800 and moves right to -600.
     */
    private int slideOffset2;
    /**
     * The intro runs in three phases: textPlaying while the title rises and holds, showBanner
     * while the play-any-key box is up, and then ready, from which key taps count.
     */
    private boolean showBanner;
    /**
     * Set once the banner has been shown for 2.1 s. Tapped piano keys and updateResultScroll act
     * only while it is true; restartLesson clears it to replay the intro.
     */
    private boolean ready;
    /**
     * True from construction and again after restartLesson. While it is true, handleTouches moves
     * the title up and, after a 1.5 s hold, hands over to showBanner.
     */
    private boolean textPlaying;
    /**
     * Arrow-button flags. moveForward steps one octave down and moveBackward one octave up;
     * updateSlideOffset animates the strip and clears the flag when the step ends.
     */
    private boolean moveBackward;
    private boolean moveForward;
    /**
     * True once the jingleBell or odeToJoy branch has swapped in its shorter second list.
     * processCurrentNote then uses the second-pass end index, and draw adds noteCount to the
     * progress bar. updateResultScroll and restartLesson clear it.
     */
    private boolean firstRound;

    // Flags indicate which octave is currently active
    boolean octave1, octave2, octave3, octave4, octave5, octave6;

    // Track if slideOffset2 is changing
    private boolean moving;

    /**
     * Octave label image shown at the lower left. It changes only when a slide ends. During a
     * slide it still names the old octave while the octave flags already name the new one, and the
     * slide code compares the two to pick a direction.
     */
    private Sized mainSlot;

    /**
     * Position of the intro title, which the banner label also reuses for its y. resultOffsetY
     * starts at 280 and rises to 138, and updateResultScroll moves resultOffsetX to 90 on the
     * result board.
     */
    private int resultOffsetX;
    private int resultOffsetY;
    /**
     * X of the note effect drawn after a hit. advanceNote puts it back at 450, and handleTouches
     * then moves it right by 120 px per second until it reaches 805.
     */
    private int buttonOffsetX;
    /**
     * Y of the same note effect. It starts at 300 on each hit and rises toward -100.
     */
    private int labelY;
    /**
     * X of the star burst. advanceNote sets it from the pressed key, from 0 for C up to 720 for
     * high E, and goToResultsScreen centres it at 320 for the result board.
     */
    private int spriteXOffset;
    /**
     * Y of the star burst. During play it falls from 250 at 100 px per second down to -100. On the
     * result board updateStarBurst moves it from 280 toward 0 and restarts it at 280.
     */
    private int buttonOffsetY;
    /**
     * Drawn width and height of each star in the burst. During play it starts at 42 and shrinks by
     * 2 per frame; on the result board it starts at 30 and shrinks by 1 per frame.
     */
    private int buttonSpriteW;
    /**
     * Lets the retry, songs and share buttons react. updateStarBurst sets it once the result burst
     * has reached y 180 or less, and restartLesson clears it.
     */
    private boolean resultButtonsEnabled;
    /**
     * Speed base for the result board drop: updateResultScroll moves buttonY by scrollRange × 1.5,
     * which is 210 px per second with the value 140.
     */
    private int scrollRange;
    /**
     * Alpha of the note effect. It is set to 255 on each hit and fades toward 50.
     */
    private int labelAlpha;
    /**
     * Result image: resultPlaceholder during play, then resultFailed, resultGood or resultGreat.
     * Many checks use it to tell whether the result board is up, including the gate on tapped
     * piano keys.
     */
    private Sized currentSlot;
    /**
     * Set by advanceNote on the first hit and kept until restartLesson clears it. While it is set,
     * pressed keys are drawn with their hit images and the stage 1 note effect and stars are
     * drawn.
     */
    private boolean noteHit;
    private boolean noteMiss;
    /**
     * Position of the result image currentSlot. During play, once ready, updateResultScroll holds
     * buttonY at 5. goToResultsScreen then parks the board at y -200, and it drops to 150.
     */
    private int buttonX;
    private int buttonY;
    /**
     * Index into keyLetters of the next note to play; advanceNote adds one after each press.
     */
    private int noteIndex;
    /**
     * Copied into finalScore when the result board appears; reset to 0 by restartLesson.
     */
    private int score;
    /**
     * Notes already played in the first pass when a two-pass song swaps its list. It is added to
     * noteIndex for the progress bar and for totalNotes.
     */
    private int noteCount;

    /**
     * Start time, taken from System.nanoTime, of the current intro wait; 0 means no wait is
     * running. The title hold and the banner share it, so each resets it to 0 when it hands over.
     */
    long idleStartNanos;

    /**
     * Song flags. The constructor sets the one whose title branch matches, and flags it does not
     * assign start false by Java default. processCurrentNote, draw and restartLesson branch on
     * these flags for octave jumps, list swaps, title layout and reloading.
     */
    private boolean jingleBell, odeToJoy, brotherJohn, twinkleTwinkle, allOfMe,
            mexicanHat, auraLee, goodKing, happyBirthday, wonderfulWorld,
            andILoveHer, auldLangSyne, furElise, aveMaria, awayInManger,
            brokenAngel, cantHelpFalling, everyBreath, numb, faded, happyPharrell,
            harryPotter, hickory, hallOfMountain, ifIWereBoy, letHerGo, minuet,
            silentNight, weWish, myHeart, laBamba, laLaLa, santaClaus,
            youreBeautiful, wakaWaka, spring, seeYouAgain, carelessWhisper, myFifth;

    /**
     * Sparkles of a good or great result. starAlpha1 and starX/starY drive the pair drawn with
     * starImageLeft and starImageRight, the second pair member offset by -110 and +80. starAlpha2
     * and starX2/starY2 drive the single starImage.
     */
    private int starAlpha1;
    private int starAlpha2;
    private int starX;
    private int starY;
    private int starX2;
    private int starY2;
    /**
     * Fraction of a pixel not yet added to starX. It keeps the slow 40 px per second drift from
     * being lost to int truncation.
     */
    private float starXCarry;

    /**
     * Sparkle images. handleTouches picks them at random between sparkle1 and sparkle2 each time a
     * sparkle restarts from the bottom.
     */
    Sized starImage;
    Sized starImageLeft;
    Sized starImageRight;

    /**
     * Drives the one-in-five interstitial in goToResultsScreen and advanceLesson, and the sparkle
     * image choice.
     */
    Random random;

    /**
     * Set to 1 here; handleTouches calls updateResultScroll only while it equals 1.
     */
    private int screenState;
    /**
     * Denominator of the progress bar in draw, set together with the song in the constructor, for
     * example 149 for jingleBell.
     */
    private int maxNoteCount;

    /**
     * Background bitmap decoded once in the constructor and scaled to 801 by 480 in each draw.
     */
    private Sized background;

    /**
     * Builds the screen for the song named in AppContext.selectedSong, so that value must be set
     * before construction. It starts on octave 4, resets the scene's playback and loads the
     * background. The intro phase begins on the first update because textPlaying starts true.
     */
    public ResumeScreen(GameScene gameScene) {
        super(gameScene);

        // Both casts are of the same scene, so it must implement PlayerControls and also extend
        // Activity, or a ClassCastException is thrown here.
        controls = (PlayerControls) gameScene;
        activity = (Activity) gameScene;
        pianoSoundPlayer = new PianoSoundPlayer(activity);

        sustain = false;
        voiceStarted = false;
        fadeAlpha = 0;
        boardAlpha = 0;
        slideOffset2 = 0;
        showBanner = false;
        interactive = true;
        ready = false;
        textPlaying = true;
        moveBackward = false;
        moveForward = false;
        firstRound = false;
        hideDecor = false;

        // The two frames alternate while recording; currentIndex 0 or 1 picks between them.
        imagesList.add(SlotHolder.recordingFrame1);
        imagesList.add(SlotHolder.recordingFrame2);

        octave1 = false;
        octave2 = false;
        octave3 = false;
        // Octave 4 is the start octave, in step with mainSlot below, so exactly one octave flag is
        // true from the start. processCurrentNote and draw take the first true flag they find.
        octave4 = true;
        octave5 = false;
        octave6 = false;
        moving = false;

        // mainSlot and the octave flags must agree at rest, because every slide chooses its
        // direction by comparing the target octave with mainSlot.
        mainSlot = SlotHolder.octaveLabel4;
        controls.resetPlayback();

        // Intro start values: the title sits at x 260, y 280, and the note effect at x 450, y 300.
        resultOffsetX = 260;
        resultOffsetY = 280;
        buttonOffsetX = 450;
        labelY = 300;
        spriteXOffset = -100;
        buttonOffsetY = 250;
        buttonSpriteW = 42;
        resultButtonsEnabled = false;
        scrollRange = 140;
        labelAlpha = 255;
        currentSlot = SlotHolder.resultPlaceholder;
        noteHit = false;
        noteMiss = false;

        buttonX = 900;
        buttonY = 600;
        noteIndex = 0;
        score = 0;
        noteCount = 0;

        idleStartNanos = 0L;

        jingleBell = false;
        odeToJoy = false;
        brotherJohn = false;
        twinkleTwinkle = false;
        allOfMe = false;
        mexicanHat = false;
        auraLee = false;
        carelessWhisper = false;
        goodKing = false;
        happyBirthday = false;
        myFifth = false;
        furElise = false;
        happyPharrell = false;
        harryPotter = false;
        hickory = false;
        hallOfMountain = false;
        laBamba = false;
        ifIWereBoy = false;
        letHerGo = false;
        minuet = false;
        silentNight = false;
        weWish = false;
        myHeart = false;
        faded = false;
        cantHelpFalling = false;
        brokenAngel = false;
        wonderfulWorld = false;
        andILoveHer = false;
        auldLangSyne = false;
        aveMaria = false;
        awayInManger = false;
        everyBreath = false;
        laLaLa = false;

        // Sparkles start near the bottom middle at full alpha. They only move once a good or great
        // result is shown.
        starAlpha1 = 255;
        starAlpha2 = 255;
        starX = 320;
        starY = 480;
        starX2 = 300;
        starY2 = 480;

        starImage = SlotHolder.sparkle1;
        starImageLeft = SlotHolder.sparkle2;
        starImageRight = SlotHolder.sparkle2;

        random = new Random();
        // screenState 1 lets updateResultScroll run, and stageIndex 1 is the play phase.
        screenState = 1;
        stageIndex = 1;

        // Titles are matched in this order. The later branches use contains, so a title that holds
        // text from an earlier branch takes that branch. AppContext.selectedSong must match one
        // branch: otherwise keyLetters stays null and maxNoteCount stays 0, which the progress bar
        // divides by.
        titleText = AppContext.selectedSong;
        // jingleBell is played in two passes: the full list, then loadJingleBellsPartial after
        // index 99 of the first pass.
        if (AppContext.selectedSong.equals("Jingle Bells")) {
            maxNoteCount = 149;
            jingleBell = true;
            loadJingleBells();
        } else if (AppContext.selectedSong.equals("Ode To Joy")) {
            // odeToJoy is also played in two passes, switching to loadOdeToJoyShort after index
            // 61.
            maxNoteCount = 94;
            odeToJoy = true;
            loadOdeToJoy();
        } else if (AppContext.selectedSong.equals("Brother John")) {
            maxNoteCount = 56;
            brotherJohn = true;
            loadBrotherJohn(false);
        } else if (AppContext.selectedSong.equals("Twinkle Twinkle Little Star")) {
            maxNoteCount = 84;
            twinkleTwinkle = true;
            loadTwinkle();
        } else if (AppContext.selectedSong.equals("All of Me - John Legend")) {
            maxNoteCount = 156;
            allOfMe = true;
            loadAllOfMe();
        } else if (AppContext.selectedSong.equals("Mexican Hat Dance")) {
            maxNoteCount = 38;
            mexicanHat = true;
            loadMexicanHat();
        } else if (AppContext.selectedSong.equals("Aura Lee")) {
            maxNoteCount = 48;
            auraLee = true;
            loadAuraLee(false);
        } else if (AppContext.selectedSong.equals("Careless Whisper")) {
            maxNoteCount = 172;
            carelessWhisper = true;
            loadCarelessWhisper();
        } else if (AppContext.selectedSong.equals("Good King")) {
            maxNoteCount = 52;
            goodKing = true;
            loadGoodKing(false);
        } else if (AppContext.selectedSong.equals("Happy Birthday")) {
            maxNoteCount = 100;
            happyBirthday = true;
            loadHappyBirthday();
        } else if (AppContext.selectedSong.equals("My Fifth")) {
            maxNoteCount = 36;
            myFifth = true;
            loadMyFifth(false);
        } else if (AppContext.selectedSong.equals("What a Wonderful World")) {
            maxNoteCount = 84;
            wonderfulWorld = true;
            loadWonderfulWorld();
        } else if (AppContext.selectedSong.equals("And I Love Her - The Beatles")) {
            maxNoteCount = 138;
            andILoveHer = true;
            loadAndILove();
            // This song starts on octave 5. mainSlot is still octaveLabel4 here, so the strip
            // starts at 0, and the octave5 branch of the slide in handleTouches moves it to -300
            // before mainSlot becomes octaveLabel5. The flags change at once, so the first notes
            // already sound in octave 5.
            setTopRightPosition();
            if (mainSlot != SlotHolder.octaveLabel5) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4) {
                    slideOffset2 = 0;
                } else if (mainSlot == SlotHolder.octaveLabel6) {
                    slideOffset2 = -800;
                }
            }
        } else if (AppContext.selectedSong.equals("Auld Lang Syne")) {
            maxNoteCount = 120;
            auldLangSyne = true;
            loadAuldLangSyne();
        } else if (AppContext.selectedSong.equals("Fur Elise - Beethoven")) {
            maxNoteCount = 133;
            furElise = true;
            loadFurElise();
        } else if (AppContext.selectedSong.equals("Ave Maria")) {
            maxNoteCount = 51;
            aveMaria = true;
            loadAveMaria();
        } else if (AppContext.selectedSong.equals("Away in a Manger")) {
            maxNoteCount = 56;
            awayInManger = true;
            loadAwayInManger();
        } else if (AppContext.selectedSong.contains("Broken Angel")) {
            maxNoteCount = 97;
            brokenAngel = true;
            loadBrokenAngel();
        } else if (AppContext.selectedSong.contains("Can't Help Falling")) {
            maxNoteCount = 59;
            cantHelpFalling = true;
            loadCantHelp();
        } else if (AppContext.selectedSong.contains("Every Breath You Take")) {
            maxNoteCount = 108;
            everyBreath = true;
            loadEveryBreath();
        } else if (AppContext.selectedSong.contains("Faded - Alan")) {
            maxNoteCount = 86;
            faded = true;
            loadFaded();
            // Same octave 5 start as the andILoveHer branch; the laLaLa, santaClaus and
            // seeYouAgain branches below repeat it.
            setTopRightPosition();
            if (mainSlot != SlotHolder.octaveLabel5) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4)
                    slideOffset2 = 0;
                else if (mainSlot == SlotHolder.octaveLabel6)
                    slideOffset2 = -800;
            }
        } else if (AppContext.selectedSong.contains("Happy - Pharell Williams")) {
            maxNoteCount = 78;
            happyPharrell = true;
            loadHappy();
        } else if (AppContext.selectedSong.contains("Harry Porter - Theme Song")) {
            maxNoteCount = 67;
            harryPotter = true;
            loadHarryPotter();
        } else if (AppContext.selectedSong.contains("Hickory Dickory Dock")) {
            maxNoteCount = 64;
            hickory = true;
            loadHickory();
        } else if (AppContext.selectedSong.contains("In the hall of the mountain king")) {
            maxNoteCount = 102;
            hallOfMountain = true;
            loadHallMountain();
        } else if (AppContext.selectedSong.contains("If I were a Boy - Beyonce")) {
            maxNoteCount = 272;
            ifIWereBoy = true;
            loadIfIWere();
        } else if (AppContext.selectedSong.contains("Let Her Go - Passenger")) {
            maxNoteCount = 141;
            letHerGo = true;
            loadLetHerGo();
        } else if (AppContext.selectedSong.contains("Minuet - Boccherini")) {
            maxNoteCount = 89;
            minuet = true;
            loadMinuet();
        } else if (AppContext.selectedSong.contains("Silent Night - Josef Mohr")) {
            maxNoteCount = 74;
            silentNight = true;
            loadSilentNight();
        } else if (AppContext.selectedSong.contains("We Wish You a Merry Christmas")) {
            maxNoteCount = 95;
            weWish = true;
            loadWeWish();
        } else if (AppContext.selectedSong.contains("My Heart Will Go On - Celine Dion")) {
            maxNoteCount = 90;
            myHeart = true;
            loadMyHeart();
        } else if (AppContext.selectedSong.contains("La Bamba")) {
            maxNoteCount = 83;
            laBamba = true;
            loadLaBamba();
        } else if (AppContext.selectedSong.contains("La La La")) {
            maxNoteCount = 199;
            laLaLa = true;
            loadLaLaLa();
            setTopRightPosition();
            if (mainSlot != SlotHolder.octaveLabel5) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4)
                    slideOffset2 = 0;
                else if (mainSlot == SlotHolder.octaveLabel6)
                    slideOffset2 = -800;
            }
        } else if (AppContext.selectedSong.contains("Santa Claus Is Coming To Town")) {
            maxNoteCount = 83;
            santaClaus = true;
            loadSanta();
            setTopRightPosition();
            if (mainSlot != SlotHolder.octaveLabel5) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4)
                    slideOffset2 = 0;
                else if (mainSlot == SlotHolder.octaveLabel6)
                    slideOffset2 = -800;
            }
        } else if (AppContext.selectedSong.contains("Numb - Linking Park")) {
            maxNoteCount = 114;
            numb = true;
            loadNumb();
        } else if (AppContext.selectedSong.contains("You're Beautiful")) {
            maxNoteCount = 112;
            youreBeautiful = true;
            loadYoureBeautiful();
        } else if (AppContext.selectedSong.contains("Waka Waka")) {
            maxNoteCount = 120;
            wakaWaka = true;
            loadWakaWaka();
        } else if (AppContext.selectedSong.contains("Spring")) {
            maxNoteCount = 72;
            spring = true;
            loadSpring();
        } else if (AppContext.selectedSong.contains("See You Again")) {
            maxNoteCount = 180;
            seeYouAgain = true;
            loadSeeYouAgain();
            setTopRightPosition();
            if (mainSlot != SlotHolder.octaveLabel5) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4)
                    slideOffset2 = 0;
                else if (mainSlot == SlotHolder.octaveLabel6)
                    slideOffset2 = -800;
            }
        }

        // The decoded bitmap is wrapped as a BitmapSprite with the ARGB4444 config, so it can be
        // drawn through Graphics.
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), R.drawable.blue_old);
        background = new BitmapSprite(bitmap, Graphics.BitmapConfig.ARGB4444);
    }

    // =====================================================================
    // Notes of each song; a "Lil" suffix marks a sharp
    // =====================================================================

    private void loadAuraLee(boolean partial) {
        // Each loader replaces keyLetters with a new array. processCurrentNote plays "c" and
        // "cfar" alike, and the same holds for the other names with that ending that it tests, so
        // the ending does not change the pitch.
        keyLetters = new String[]{"c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f", "c", "f", "e", "f", "g", "d", "g", "f", "e", "d", "e", "f"};
    }

    private void loadAveMaria() {
        keyLetters = new String[]{"c", "b", "cfar", "efar", "d", "c", "dfar", "efar", "dfar", "cfar", "b", "a", "b", "cfar", "efar", "efar", "dfar", "cfar", "b", "a", "efar", "fLil", "efar", "dLilfar", "b", "dfar", "cfar", "b", "dfar", "efar", "f", "dfar", "b", "cfar", "efar", "dfar", "dfar", "b", "a", "cLilfar", "efar", "g", "efar", "cLilfar", "dfar", "a", "b", "cfar", "b", "a", "g"};
    }

    private void loadAwayInManger() {
        keyLetters = new String[]{"g", "g", "a", "b", "dfar", "cfar", "b", "d", "fLil", "g", "d", "g", "g", "b", "a", "g", "g", "d", "e", "g", "e", "d", "d", "g", "g", "a", "b", "b", "dfar", "dfar", "b", "e", "a", "d", "g", "g", "b", "a", "g", "g", "d", "e", "cfar", "e", "d", "d", "g", "g", "a", "b", "dfar", "cfar", "b", "d", "fLil", "g"};
    }

    private void loadHappyBirthday() {
        keyLetters = new String[]{"c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f", "c", "c", "d", "c", "f", "e", "c", "c", "d", "c", "g", "f", "c", "c", "c", "a", "f", "e", "d", "aLil", "aLil", "a", "f", "g", "f"};
    }

    private void loadBrokenAngel() {
        keyLetters = new String[]{"dLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "cLil", "dLil", "f", "dLil", "fLil", "dLil", "dLil", "f", "fLil", "b", "dLil", "f", "fLil", "f", "dLil", "fLil", "dLil", "f", "dLil", "f", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "fLil", "fLil", "f", "fLil", "aLil", "b", "aLil", "gLil", "fLil", "f", "dLil", "f", "gLil", "cLil", "gLil", "fLil", "f", "dLil"};
    }

    private void loadBrotherJohn(boolean partial) {
        keyLetters = new String[]{"c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g", "f", "e", "c", "c", "g", "c", "c", "g", "c", "c", "d", "e", "c", "c", "d", "e", "c", "e", "f", "g", "e", "f", "g", "g", "f", "e", "c", "g", "f", "e", "c", "c", "g", "c", "c", "g", "c"};
    }

    private void loadCantHelp() {
        keyLetters = new String[]{"d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil", "e", "d", "d", "a", "d", "e", "fLil", "g", "fLil", "e", "a", "b", "cLil", "d", "e", "fLil", "g", "fLil", "e", "d", "cLil", "fLil", "a", "cLilfar", "cLilfar", "cLil", "fLil", "a", "cLilfar", "b", "cLil", "fLil", "a", "cLilfar", "cLilfar", "a", "a", "fLil", "a", "fLil", "g", "d", "d"};
    }

    private void loadCarelessWhisper() {
        keyLetters = new String[]{"e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "a", "c", "d", "e", "f", "g", "a", "e", "d", "a", "f", "e", "d", "a", "f", "c", "aLil", "f", "d", "c", "aLil", "f", "d", "aLil", "a", "f", "d", "aLil", "a", "a", "aLil", "c", "d", "e", "f", "g", "a", "a", "a", "g", "f", "d", "d", "a", "aLil", "a", "a", "d", "f", "d", "a", "g", "f", "e", "d", "e", "f", "g", "a", "d", "e", "f", "d", "c", "aLil", "a", "aLil", "a", "aLil", "a", "aLil", "a", "a", "a", "g", "f", "e", "d", "e", "d", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d", "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "e", "d", "c", "c", "d", "c", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "f", "d", "f", "d", "g", "f", "e", "d", "f", "f", "f", "e", "e", "e", "e", "d", "d", "d", "e", "e", "d", "e", "f", "e", "d"};
    }

    private void loadEveryBreath() {
        keyLetters = new String[]{"a", "cLilfar", "dfar", "cLilfar", "b", "a", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "cLilfar", "dfar", "cLilfar", "b", "a", "cLilfar", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "a", "cLilfar", "efar", "dfar", "fLil", "fLil", "fLil", "dLilfar", "a", "cLilfar", "a", "fLil", "a", "a", "fLil", "a", "fLil", "b", "b", "b", "gLil", "fLil", "e", "e", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "e", "cLilfar", "dfar", "cLilfar", "b", "a", "a", "a", "a", "cLilfar", "dfar", "a", "a", "a", "dfar", "cLilfar", "b", "b", "a", "cLilfar", "a", "a", "fLil"};
    }

    private void loadFaded() {
        keyLetters = new String[]{"fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil", "cLil", "aLil", "fLil", "fLil", "f", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "dLil", "fLil", "dLil", "fLil", "gLil", "aLil", "fLil", "fLil", "cLilfar", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil", "aLil", "fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil", "fLil", "fLil", "fLil", "aLil", "dLilfar", "dLilfar", "dLilfar", "cLilfar", "aLil", "aLil", "aLil", "aLil", "f", "f", "f", "dLil"};
    }

    private void loadFurElise() {
        keyLetters = new String[]{"e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "c", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a", "b", "c", "d", "e", "g", "f", "e", "d", "f", "e", "d", "c", "e", "d", "c", "b", "e", "e", "e", "e", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "gLil", "b", "c", "e", "e", "dLil", "e", "dLil", "e", "b", "d", "c", "a", "c", "e", "a", "b", "e", "c", "b", "a"};
    }

    private void loadGoodKing(boolean partial) {
        keyLetters = new String[]{"f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f", "f", "f", "f", "g", "f", "f", "c", "d", "c", "d", "e", "f", "f"};
    }

    private void loadHappy() {
        keyLetters = new String[]{"c", "c", "dLil", "f", "f", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "dLil", "f", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "dLil", "g", "dLil", "dLil", "c", "c", "f", "dLil", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "cfar", "aLil", "aLil", "gLil", "f", "gLil", "f", "f", "dLil", "c", "f", "f", "f", "dLil", "f", "c", "c", "dLil", "f", "f", "f", "dLil", "f", "g", "dLil", "dLil", "c", "c", "f", "f", "dLil", "f", "dLil", "f"};
    }

    private void loadHarryPotter() {
        keyLetters = new String[]{"b", "e", "g", "fLil", "e", "b", "a", "fLil", "e", "g", "fLil", "dLil", "f", "b", "g", "b", "b", "efar", "g", "fLil", "e", "b", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil", "g", "e", "g", "b", "g", "b", "g", "b", "g", "cfar", "b", "aLil", "fLil", "g", "b", "aLil", "aLil", "b", "b", "b", "a", "b", "g", "b", "g", "b", "g", "dfar", "cLilfar", "cfar", "gLil", "cfar", "b", "aLil", "aLil", "g", "e"};
    }

    private void loadHickory() {
        keyLetters = new String[]{"a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c", "c", "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f", "a", "aLil", "cfar", "aLil", "a", "g", "a", "c", "c", "a", "a", "cfar", "aLil", "g", "a", "c", "c", "a", "a", "a", "cfar", "cfar", "aLil", "aLil", "dfar", "cfar", "dfar", "cfar", "aLil", "a", "g", "f"};
    }

    private void loadIfIWere() {
        keyLetters = new String[]{"fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "fLil", "aLil", "fLil", "gLil", "aLil", "gLil", "fLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "gLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "gLil", "fLil", "aLil", "aLil", "aLil", "b", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "fLil", "gLil", "aLil", "cLilfar", "fLil", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "f", "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "fLil", "f", "fLil", "fLil", "cLilfar", "b", "aLil", "gLil", "fLil", "fLil", "fLil", "f", "cLilfar", "fLil", "fLil", "gLil", "aLil", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "aLil", "fLil", "fLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "b", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "cLilfar", "aLil", "gLil", "fLil", "fLil", "fLil", "fLil", "gLil", "gLil", "aLil", "cLilfar", "cLilfar", "cLilfar", "dLilfar", "cLilfar", "b", "b", "aLil", "aLil", "fLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "gLil", "aLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "aLil", "gLil", "fLil", "aLil", "aLil", "aLil", "aLil", "aLil", "b", "b", "aLil", "gLil", "fLil", "fLil"};
    }

    private void loadHallMountain() {
        keyLetters = new String[]{"b", "cLil", "d", "e", "fLil", "d", "fLil", "cLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "b", "cLil", "d", "e", "fLil", "d", "fLil", "f", "cLil", "f", "e", "c", "e", "b", "cLil", "d", "e", "fLil", "d", "fLil", "b", "a", "fLil", "d", "fLil", "a", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar", "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar", "aLil", "dfar", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar", "aLil", "dfar", "cLilfar", "aLil", "cLilfar", "fLil", "gLil", "aLil", "b", "cLilfar", "aLil", "cLilfar", "dfar", "aLil", "dfar", "cLilfar", "b"};
    }

    private void loadJingleBells() {
        keyLetters = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e", "g", "g", "f", "d", "c", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e", "e", "e", "c", "b", "a", "fLil", "d", "e", "d", "c", "a", "b", "d", "d", "b", "a", "g", "d", "d", "d", "b", "a", "g", "e", "e", "e", "c", "b", "a", "d", "d", "d", "d", "e", "d", "c", "a", "g", "d"};
    }

    /**
     * Second-pass list for jingleBell, loaded by processCurrentNote after index 99 of the full
     * list. This pass ends at index 48.
     */
    private void loadJingleBellsPartial() {
        keyLetters = new String[]{"e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e", "e", "d", "d", "e", "d", "g", "e", "e", "e", "e", "e", "e", "e", "g", "c", "d", "e", "f", "f", "f", "f", "f", "e", "e", "e", "g", "g", "f", "d", "c"};
    }

    private void loadLaLaLa() {
        keyLetters = new String[]{"cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "d", "fLil", "a", "d", "fLil", "a", "cLil", "fLil", "a", "gLil", "fLil", "gLil", "cLil", "e", "gLil", "fLil", "e", "fLil", "b", "d", "fLil", "b", "d", "fLil", "gLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLil", "cLil", "fLil", "a", "cLil", "cLil", "cLil", "fLil", "e", "fLil", "fLil", "fLil", "fLil", "a", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "cLilfar", "efar", "b", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "a", "b", "cLilfar", "b", "fLil", "fLil", "a", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "a", "b", "cLilfar", "b", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "fLil", "fLil", "fLil", "e", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "e", "b", "e", "e", "e", "b", "b", "cLilfar", "b", "a", "fLil", "e", "b", "b", "b", "cLilfar", "b", "a", "fLil", "e"};
    }

    private void loadLaBamba() {
        keyLetters = new String[]{"cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "a", "b", "g", "cfar", "cfar", "cfar", "cfar", "b", "g", "g", "g", "g", "a", "fLil", "a", "cfar", "b", "b", "g", "e", "d", "g", "e", "fLil", "fLil", "e", "fLil", "fLil", "b", "g", "a", "a", "b", "g", "a", "a", "dfar", "cfar", "b", "a", "g", "g", "g"};
    }

    private void loadLetHerGo() {
        keyLetters = new String[]{"a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "b", "a", "g", "d", "e", "g", "e", "b", "a", "a", "b", "a", "g", "d", "e", "g", "e", "g", "dfar", "b", "g", "a", "b", "b", "b", "a", "b", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "b", "b", "b", "a", "a", "g", "g", "g", "e", "g", "e", "g", "a", "b", "a", "g", "a", "a", "g", "b", "a", "a", "g", "a", "b", "a", "g", "a", "g", "e", "e", "e", "d", "g", "a", "g", "b", "a", "a", "g", "e"};
    }

    private void loadMexicanHat() {
        keyLetters = new String[]{"g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c", "g", "e", "g", "e", "d", "e", "f", "d", "e", "c", "g", "e", "g", "e", "d", "e", "f", "d", "c"};
    }

    private void loadMinuet() {
        keyLetters = new String[]{"a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "cLilfar", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e", "a", "gLil", "a", "b", "a", "a", "cLilfar", "efar", "efar", "dfar", "dfar", "dfar", "cLilfar", "dfar", "efar", "dfar", "e", "b", "dfar", "dfar", "cLilfar", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "e", "dLil", "dLil", "dLil", "a", "fLil", "gLil", "e", "cLil", "a", "gLil", "fLil", "e", "b", "e"};
    }

    private void loadMyFifth(boolean partial) {
        keyLetters = new String[]{"c", "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c", "c", "c", "c", "g", "f", "e", "e", "e", "d", "c", "c", "c", "g", "f", "e", "e", "e", "c"};
    }

    private void loadMyHeart() {
        keyLetters = new String[]{"e", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "a", "b", "cLilfar", "dLilfar", "efar", "e", "e", "e", "dLil", "e", "e", "dLil", "e", "fLil", "gLil", "fLil", "e", "e", "e", "e", "dLil", "e", "e", "b", "cLilfar", "dLilfar", "efar", "efar", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "cLil", "b", "cLilfar", "dLilfar", "efar", "e", "fLil", "fLil", "b", "b", "a", "gLil", "fLil", "gLil", "a", "gLil", "fLil", "e", "dLil", "e", "dLil", "dLil", "e", "fLil", "gLil", "fLil", "e"};
    }

    private void loadNumb() {
        keyLetters = new String[]{"a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "efar", "cfar", "a", "cfar", "a", "dfar", "f", "e", "a", "cfar", "a", "f", "e", "c", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a", "g", "f", "g", "a", "g", "f", "g", "a", "a", "a", "a", "a", "aLil", "a", "a", "g", "f", "a", "a", "g", "f", "a", "g", "f", "g", "a", "a", "a", "dfar", "dfar", "cfar", "a", "a", "a", "dfar", "dfar", "cfar", "a", "aLil", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "efar", "cfar", "dfar", "dfar", "dfar", "cfar", "dfar", "dfar", "dfar", "dfar", "cfar", "dfar"};
    }

    private void loadOdeToJoy() {
        keyLetters = new String[]{"e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "e", "d", "d", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c", "d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"};
    }

    /**
     * Second-pass list for odeToJoy, loaded after index 61 of the full list. This pass ends at
     * index 31.
     */
    private void loadOdeToJoyShort() {
        keyLetters = new String[]{"d", "d", "e", "c", "d", "e", "f", "e", "c", "d", "e", "f", "e", "d", "c", "d", "g", "e", "e", "f", "g", "g", "f", "e", "d", "c", "c", "d", "e", "d", "c", "c"};
    }

    private void loadSanta() {
        keyLetters = new String[]{"g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e", "f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "b", "cfar", "cfar", "dfar", "cfar", "b", "cfar", "a", "a", "cfar", "dfar", "cfar", "b", "cfar", "a", "dfar", "efar", "dfar", "cLilfar", "dfar", "b", "b", "b", "b", "cfar", "dfar", "cfar", "b", "a", "g", "g", "g", "e", "f", "g", "g", "g", "a", "b", "cfar", "cfar", "e", "f", "g", "g", "g", "a", "g", "f", "f", "e", "g", "c", "e", "d", "f", "dfar", "cfar"};
    }

    private void loadSeeYouAgain() {
        keyLetters = new String[]{"f", "cfar", "aLil", "d", "aLil", "cfar", "dfar", "cfar", "aLil", "cfar", "f", "cfar", "aLil", "f", "aLil", "cfar", "dfar", "cfar", "aLil", "cfar", "f", "cfar", "aLil", "f", "aLil", "cfar", "dfar", "cfar", "aLil", "g", "cfar", "g", "cfar", "aLil", "f", "aLil", "d", "f", "g", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "cfar", "cfar", "dfar", "aLil", "g", "cfar", "dfar", "f", "g", "a", "g", "f", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar", "d", "f", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil", "g", "f", "aLil", "a", "g", "a", "g", "f", "d", "f", "g", "aLil", "cfar", "dfar", "cfar", "dfar", "cfar", "dfar", "cfar", "dfar", "f", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "aLil", "d", "d", "f", "g", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar", "d", "f", "g", "a", "g", "f", "d", "c", "c", "aLil", "cfar", "cfar", "dfar", "aLil", "g", "cfar", "dfar", "f", "g", "a", "g", "f", "f", "g", "aLil", "cfar", "cfar", "aLil", "dfar", "d", "f", "g", "b", "cfar", "dfar", "cfar", "aLil", "g", "aLil", "cfar", "dfar", "cfar", "aLil", "aLil"};
    }

    private void loadSilentNight() {
        keyLetters = new String[]{"g", "a", "g", "e", "g", "a", "g", "e", "dfar", "dfar", "b", "cfar", "cfar", "g", "a", "a", "cfar", "b", "a", "g", "a", "g", "e", "dfar", "dfar", "f", "dfar", "b", "cfar", "efar", "cfar", "g", "e", "g", "f", "d", "c", "g", "a", "g", "e", "g", "a", "g", "e", "dfar", "dfar", "b", "cfar", "cfar", "g", "a", "a", "cfar", "b", "a", "g", "a", "g", "e", "dfar", "dfar", "f", "dfar", "b", "cfar", "efar", "cfar", "g", "e", "g", "f", "d", "c"};
    }

    private void loadSpring() {
        keyLetters = new String[]{"a", "cLil", "cLil", "cLil", "b", "a", "efar", "efar", "dfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "dfar", "efar", "dfar", "cLilfar", "b", "a", "cLilfar", "cLilfar", "cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "cLilfar", "cLilfar", "b", "a", "efar", "efar", "dfar", "cLilfar", "dfar", "efar", "dfar", "cLilfar", "b", "cLilfar", "efar", "dfar", "cLilfar", "dfar", "efar", "fLil", "efar", "a", "efar", "dfar", "cLilfar", "dfar", "efar", "fLil", "efar", "a", "fLil", "efar", "dfar", "cLilfar", "b", "a", "b", "a", "a"};
    }

    private void loadTwinkle() {
        keyLetters = new String[]{"c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e", "e", "d", "g", "g", "f", "f", "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c", "g", "g", "f", "f", "e", "e", "d", "g", "g", "f", "f", "e", "e", "d", "c", "c", "g", "g", "a", "a", "g", "f", "f", "e", "e", "d", "d", "c"};
    }

    private void loadWakaWaka() {
        keyLetters = new String[]{"d", "dfar", "dfar", "dfar", "efar", "dfar", "cLil", "cLilfar", "cLilfar", "cLilfar", "dfar", "cLilfar", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "dfar", "b", "dfar", "dfar", "dfar", "dfar", "efar", "fLil", "cLilfar", "cLilfar", "cLilfar", "dfar", "efar", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "cLilfar", "b", "dfar", "dfar", "dfar", "b", "dfar", "dfar", "efar", "dfar", "fLil", "d", "a", "fLil", "dfar", "dfar", "efar", "dfar", "fLil", "dfar", "a", "fLil", "dfar", "dfar", "dfar", "dfar", "efar", "dfar", "efar", "efar", "efar", "efar", "fLil", "d", "e", "fLil", "fLil", "fLil", "fLil", "e", "d", "d", "b", "a", "fLil", "dfar", "b", "a", "dfar", "dfar", "dfar", "dfar", "dfar", "dfar", "dfar", "fLil", "efar", "efar", "efar", "efar", "efar", "fLil", "d", "e", "fLil", "fLil", "fLil", "fLil", "efar", "dfar", "dfar", "b", "a", "fLil", "dfar", "b", "a", "dfar", "dfar"};
    }

    private void loadWeWish() {
        keyLetters = new String[]{"d", "g", "g", "a", "g", "fLil", "e", "e", "e", "a", "a", "b", "a", "g", "fLil", "d", "b", "b", "cfar", "b", "a", "g", "e", "d", "d", "e", "a", "fLil", "g", "d", "g", "g", "g", "fLil", "fLil", "g", "fLil", "e", "d", "d", "b", "a", "g", "dfar", "d", "d", "d", "e", "a", "fLil", "g", "d", "dfar", "g", "g", "a", "g", "fLil", "e", "e", "efar", "e", "efar", "a", "fLil", "d", "dfar", "dfar", "b", "b", "cfar", "b", "a", "g", "e", "d", "d", "efar", "a", "fLil", "g", "g", "d", "g", "d", "b", "g", "dfar", "b", "dfar", "d", "b", "dfar", "b", "g"};
    }

    private void loadAllOfMe() {
        keyLetters = new String[]{"f", "aLil", "c", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c", "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil", "c", "gLil", "aLil", "c", "aLil", "f", "aLil", "c", "c", "c", "c", "c", "aLil", "gLil", "gLil", "aLil", "c", "c", "dLil", "cLil", "c", "c", "aLil", "gLil", "gLil", "f", "c", "c", "cLil", "c", "gLil", "cLil", "c", "gLil", "aLil", "c", "aLil", "cLil", "f", "f", "dLil", "cLil", "c", "aLil", "gLil", "g", "f", "dLil", "f", "f", "f", "dLil", "cLil", "c", "c", "aLil", "gLil", "aLil", "c", "dLil", "c", "f", "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "c", "dLil", "c", "f", "c", "aLil", "gLil", "c", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "c", "aLil", "aLil", "aLil", "gLil", "aLil", "aLil", "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c", "c", "aLil", "c", "cLil", "dLil", "gLil", "g", "f", "dLil", "c", "c", "c", "aLil"};
    }

    // =====================================================================
    // Note processing: play the next note of the song, whatever key was hit
    // =====================================================================
    private void processCurrentNote() {
        // Plays keyLetters[noteIndex] in the active octave, then runs any jump or end rule and
        // advances. Once the final entry is played, advanceNote leaves noteIndex at
        // keyLetters.length, so later presses return here with no sound or effect. Pitch is the
        // MIDI note: C is 24 in octave 1 and each octave adds 12, so "c" in octave 4 plays 60 and
        // "dLil" plays 63.
        if (noteIndex >= keyLetters.length) return;
        // Check white keys (c, d, e, f, g, a, b)
        if (keyLetters[noteIndex].equals("c") || keyLetters[noteIndex].equals("cfar")) {
            if (octave1) pianoSoundPlayer.noteOn24();
            else if (octave2) pianoSoundPlayer.noteOn36();
            else if (octave3) pianoSoundPlayer.noteOn48();
            else if (octave4) pianoSoundPlayer.noteOn60();
            else if (octave5) pianoSoundPlayer.noteOn72();
            else if (octave6) pianoSoundPlayer.noteOn84();
        } else if (keyLetters[noteIndex].equals("d") || keyLetters[noteIndex].equals("dfar")) {
            if (octave1) pianoSoundPlayer.noteOn26();
            else if (octave2) pianoSoundPlayer.noteOn38();
            else if (octave3) pianoSoundPlayer.noteOn50();
            else if (octave4) pianoSoundPlayer.noteOn62();
            else if (octave5) pianoSoundPlayer.noteOn74();
            else if (octave6) pianoSoundPlayer.noteOn86();
        } else if (keyLetters[noteIndex].equals("e") || keyLetters[noteIndex].equals("efar")) {
            if (octave1) pianoSoundPlayer.noteOn28();
            else if (octave2) pianoSoundPlayer.noteOn40();
            else if (octave3) pianoSoundPlayer.noteOn52();
            else if (octave4) pianoSoundPlayer.noteOn64();
            else if (octave5) pianoSoundPlayer.noteOn76();
            else if (octave6) pianoSoundPlayer.noteOn88();
        } else if (keyLetters[noteIndex].equals("f")) {
            if (octave1) pianoSoundPlayer.noteOn29();
            else if (octave2) pianoSoundPlayer.noteOn41();
            else if (octave3) pianoSoundPlayer.noteOn53();
            else if (octave4) pianoSoundPlayer.noteOn65();
            else if (octave5) pianoSoundPlayer.noteOn77();
            else if (octave6) pianoSoundPlayer.noteOn89();
        } else if (keyLetters[noteIndex].equals("g")) {
            if (octave1) pianoSoundPlayer.noteOn31();
            else if (octave2) pianoSoundPlayer.noteOn43();
            else if (octave3) pianoSoundPlayer.noteOn55();
            else if (octave4) pianoSoundPlayer.noteOn67();
            else if (octave5) pianoSoundPlayer.noteOn79();
            else if (octave6) pianoSoundPlayer.noteOn91();
        } else if (keyLetters[noteIndex].equals("a")) {
            if (octave1) pianoSoundPlayer.noteOn33();
            else if (octave2) pianoSoundPlayer.noteOn45();
            else if (octave3) pianoSoundPlayer.noteOn57();
            else if (octave4) pianoSoundPlayer.noteOn69();
            else if (octave5) pianoSoundPlayer.noteOn81();
            else if (octave6) pianoSoundPlayer.noteOn93();
        } else if (keyLetters[noteIndex].equals("b")) {
            if (octave1) pianoSoundPlayer.noteOn35();
            else if (octave2) pianoSoundPlayer.noteOn47();
            else if (octave3) pianoSoundPlayer.noteOn59();
            else if (octave4) pianoSoundPlayer.noteOn71();
            else if (octave5) pianoSoundPlayer.noteOn83();
            else if (octave6) pianoSoundPlayer.noteOn95();
        }
        // Check black keys (sharps)
        else if (keyLetters[noteIndex].equals("cLil") || keyLetters[noteIndex].equals("cLilfar")) {
            if (octave1) pianoSoundPlayer.noteOn25();
            else if (octave2) pianoSoundPlayer.noteOn37();
            else if (octave3) pianoSoundPlayer.noteOn49();
            else if (octave4) pianoSoundPlayer.noteOn61();
            else if (octave5) pianoSoundPlayer.noteOn73();
            else if (octave6) pianoSoundPlayer.noteOn85();
        } else if (keyLetters[noteIndex].equals("dLil") || keyLetters[noteIndex].equals("dLilfar")) {
            if (octave1) pianoSoundPlayer.noteOn27();
            else if (octave2) pianoSoundPlayer.noteOn39();
            else if (octave3) pianoSoundPlayer.noteOn51();
            else if (octave4) pianoSoundPlayer.noteOn63();
            else if (octave5) pianoSoundPlayer.noteOn75();
            else if (octave6) pianoSoundPlayer.noteOn87();
        } else if (keyLetters[noteIndex].equals("fLil")) {
            if (octave1) pianoSoundPlayer.noteOn30();
            else if (octave2) pianoSoundPlayer.noteOn42();
            else if (octave3) pianoSoundPlayer.noteOn54();
            else if (octave4) pianoSoundPlayer.noteOn66();
            else if (octave5) pianoSoundPlayer.noteOn78();
            else if (octave6) pianoSoundPlayer.noteOn90();
        } else if (keyLetters[noteIndex].equals("gLil")) {
            if (octave1) pianoSoundPlayer.noteOn32();
            else if (octave2) pianoSoundPlayer.noteOn44();
            else if (octave3) pianoSoundPlayer.noteOn56();
            else if (octave4) pianoSoundPlayer.noteOn68();
            else if (octave5) pianoSoundPlayer.noteOn80();
            else if (octave6) pianoSoundPlayer.noteOn92();
        } else if (keyLetters[noteIndex].equals("aLil")) {
            if (octave1) pianoSoundPlayer.noteOn34();
            else if (octave2) pianoSoundPlayer.noteOn46();
            else if (octave3) pianoSoundPlayer.noteOn58();
            else if (octave4) pianoSoundPlayer.noteOn70();
            else if (octave5) pianoSoundPlayer.noteOn82();
            else if (octave6) pianoSoundPlayer.noteOn94();
        }

        // Some songs move to another octave at a fixed note
        if (brotherJohn && noteIndex == 28 || twinkleTwinkle && noteIndex == 42 || mexicanHat && noteIndex == 19 || silentNight && noteIndex == 37 || myFifth && noteIndex == 18 || silentNight && noteIndex == 37 || auraLee && noteIndex == 24 || goodKing && noteIndex == 26 || happyBirthday && noteIndex == 50 || wonderfulWorld && noteIndex == 42 || auldLangSyne && noteIndex == 60) {
            // At the listed index these songs jump to octave 3. The switch happens after that note
            // has sounded and before the index moves on, so the next note plays in octave 3; the
            // strip slide runs in handleTouches. From octave 1 or 2 the strip starts at 0
            // (upward); from octave 4 to 6 it starts at -800 (downward).
            setTopMidRightPosition();
            if (mainSlot != SlotHolder.octaveLabel3) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2)
                    slideOffset2 = 0;
                else if (mainSlot == SlotHolder.octaveLabel4 || mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6)
                    slideOffset2 = -800;
            }

        } else if (andILoveHer && noteIndex == 69) {
            // andILoveHer starts on octave 5 and drops to octave 4 after the note at index 69.
            setTopRightMidPosition();
            if (mainSlot != SlotHolder.octaveLabel4) {
                moving = true;
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3) slideOffset2 = 0;
                else if (mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
            }
        }

        // Check if the song is complete and switch to results screen when done
        if (jingleBell) {
            // Index 48 means two things for jingleBell. In the first pass it is an octave 3 jump;
            // in the second pass it ends the song. The end check runs before advanceNote, so
            // goToResultsScreen still sees the last played index.
            if (noteIndex == 48) {
                if (!firstRound) {
                    setTopMidRightPosition();
                    if (mainSlot != SlotHolder.octaveLabel3) {
                        moving = true;
                        if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2) slideOffset2 = 0;
                        else if (mainSlot == SlotHolder.octaveLabel4 || mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                    }
                } else {
                    goToResultsScreen();
                }
            } else if (noteIndex == 99) {
                // After index 99 the partial list replaces the full one, and noteCount keeps the
                // 99 for the progress bar. advanceNote still runs below, so noteIndex ends at 1
                // and the next press plays index 1 of the new list.
                firstRound = true;
                noteCount = noteIndex;
                noteIndex = 0;
                loadJingleBellsPartial();
            }
        } else if (odeToJoy) {
            // At index 61 the short list replaces the full one, with the same index handling as
            // the jingleBell swap. The song then ends at index 31 of the short list, giving
            // totalNotes 61 + 31 = 92.
            if (!firstRound && noteIndex == 61) {
                firstRound = true;
                noteCount = noteIndex;
                noteIndex = 0;
                loadOdeToJoyShort();
            } else if (firstRound && noteIndex == 31) {
                goToResultsScreen();
            }
        } else if (noteIndex == keyLetters.length - 1) {
            // Every other song ends when the press plays the last entry. For example, a list of 56
            // entries ends on the press that plays index 55.
            goToResultsScreen();
        }

        advanceNote();
    }

    // Moves to the next note and restarts the hit effect above the pressed key
    private void advanceNote() {
        // Restarts the note effect and the star burst from their start values, so every hit
        // replays them from the top. It also sets noteHit, which stays set until restartLesson.
        buttonOffsetY = 250;
        noteIndex++;
        noteHit = true;
        buttonOffsetX = 450;
        labelY = 300;
        noteMiss = false;
        labelAlpha = 255;
        buttonSpriteW = 42;
        // Every pressed flag is tested in turn, and the last true one wins.
        if (pressedC) spriteXOffset = 0;
        // Offsets follow the left edges of the drawn keys; for example D at 81 sits just right of
        // its image at x 76. If two flags are still set, say C and high D sharp, the later test
        // wins and the burst goes to 709.
        if (pressedD) spriteXOffset = 81;
        if (pressedE) spriteXOffset = 161;
        if (pressedF) spriteXOffset = 242;
        if (pressedG) spriteXOffset = 320;
        if (pressedA) spriteXOffset = 401;
        if (pressedB) spriteXOffset = 481;
        if (pressedHighC) spriteXOffset = 562;
        if (pressedHighD) spriteXOffset = 640;
        if (pressedHighE) spriteXOffset = 720;
        if (pressedCSharp) spriteXOffset = 55;
        if (pressedDSharp) spriteXOffset = 148;
        if (pressedFSharp) spriteXOffset = 291;
        if (pressedGSharp) spriteXOffset = 380;
        if (pressedASharp) spriteXOffset = 471;
        if (pressedHighCSharp) spriteXOffset = 614;
        if (pressedHighDSharp) spriteXOffset = 709;
    }

    /**
     * Builds the share on the activity's UI thread through runOnUiThread. The chooser lists the
     * ACTION_SEND text targets, and some of them get their own text through replacement extras.
     */
    private void shareResult() {
        activity.runOnUiThread(new Runnable() {
            public void run() {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");

                // The resolved list is used only to find which targets get a replacement Bundle;
                // the chooser itself resolves targets again.
                List<ResolveInfo> resInfos = activity.getPackageManager().queryIntentActivities(shareIntent, 0);
                // Each target gets its own text: a Facebook activity the store link alone, every
                // other one the sentence with the song.
                Bundle replacements = new Bundle();
                for (ResolveInfo info : resInfos) {
                    if (info.activityInfo.name.toLowerCase(Locale.getDefault()).contains("facebook")) {
                        Bundle linkOnly = new Bundle();
                        linkOnly.putString(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                        // EXTRA_REPLACEMENT_EXTRAS maps a package name to a Bundle whose extras
                        // replace the intent's for that target, which is how a matching target
                        // receives the link alone.
                        replacements.putBundle(info.activityInfo.packageName, linkOnly);
                    } else {
                        // The same sentence is put on every non-matching pass, so repeated puts
                        // overwrite it with an equal value.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "I just played " + titleText + " in Magic Keys mode. Play now in \"Real Piano Teacher\" for free http://play.google.com/store/apps/details?id=com.belrevex.realpianoteacher");
                    }
                }
                Intent chooser = Intent.createChooser(shareIntent, "Share via");
                chooser.putExtra(Intent.EXTRA_REPLACEMENT_EXTRAS, replacements);
                activity.startActivity(chooser);
            }
        });
    }

    /**
     * Runs every frame from handleTouches once ready. In stage 1 it keeps the placeholder at y 5
     * and bodyText empty. In stage 2 it chooses the result image, plays its sound once, and drops
     * the board from y -200 to 150.
     */
    private void updateResultScroll(float time) {
        if (!ready) return;

        switch (stageIndex) {
            case 1:
                bodyText = "";
                buttonY = 5;
                break;
            case 2:
                // Clearing firstRound makes draw use noteIndex alone for the progress bar of a
                // failed result. The good and great bars are drawn at full width anyway.
                firstRound = false;
                buttonX = 230;

                // Choose the result image from the score
                if (finalScore > 10) {
                    // These tests rerun each frame on finalScore and totalNotes, using integer
                    // division. Example: finalScore 0 with totalNotes 147 gives 0 >= 73, false, so
                    // resultGreat. finalScore 0 with totalNotes 1 gives 0 >= 0, true, so
                    // resultGood.
                    currentSlot = SlotHolder.resultFailed;
                    // A failed board is drawn further left, at x 126 instead of 230.
                    buttonX = 126;
                } else if (finalScore >= totalNotes / 2) {
                    currentSlot = SlotHolder.resultGood;
                } else {
                    currentSlot = SlotHolder.resultGreat;
                }

                // finishSound plays for a failed board and cheerSound otherwise. voiceStarted
                // stops it from replaying on the next frame, and hideDecor skips it entirely.
                if (!voiceStarted && !hideDecor) {
                    if (currentSlot != SlotHolder.resultGood && currentSlot != SlotHolder.resultGreat) {
                        SlotHolder.finishSound.play(1.0F);
                    } else {
                        SlotHolder.cheerSound.play(1.0F);
                    }
                    voiceStarted = true;
                }

                // At 210 px per second, the drop from -200 to 150 takes about 1.7 s. The int cast
                // truncates toward zero, so each step is slightly larger while buttonY is
                // negative.
                if (buttonY < 150) {
                    buttonY = (int) (buttonY + scrollRange * 1.5F * time);
                } else {
                    buttonY = 150;
                }
                bodyText = "";
                titleFontSize = 35.0F;
                resultOffsetX = 90;
                break;
        }
    }

    /**
     * Loops the result-board star burst: it rises from 280 at 100 px per second while its size
     * shrinks by 1 per frame, then restarts at 280 with size 30 once it passes 0. At 60 frames per
     * second each 1.67 px step truncates to 2, so the first rise to 180 enables the buttons after
     * 50 frames.
     */
    private void updateStarBurst(float time) {
        if (buttonOffsetY > 0) {
            buttonOffsetY = (int) (buttonOffsetY - time * 100.0F);
            buttonSpriteW--;
            if (buttonOffsetY <= 180) {
                resultButtonsEnabled = true;
            }
        } else {
            buttonOffsetY = 280;
            buttonSpriteW = 30;
        }
    }

    private void loadWonderfulWorld() {
        keyLetters = new String[]{"c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g", "f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f", "f", "f", "e", "f", "g", "f", "c", "e", "f", "a", "c", "d", "d", "d", "c", "f", "aLil", "aLil", "aLil", "a", "a", "g", "g", "f", "f", "f", "f", "f", "f", "f", "f", "f", "e", "f", "g", "a", "a", "a", "a", "f", "g", "f", "f", "f", "e", "f", "g", "f"};
    }

    private void loadAndILove() {
        keyLetters = new String[]{"f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil", "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil", "g", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "b", "f", "gLil", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "gLil", "gLil", "gLil", "b", "dLil", "b", "gLil", "b", "dLil", "b", "gLil", "b", "gLil", "b", "gLil", "fLil", "fLil", "g", "a", "dLil", "cLil", "e", "fLil", "gLil", "a", "dLil", "cLil", "fLil", "gLil", "a", "dLil", "cLil", "e", "e", "cLil", "a", "gLil", "fLil", "cLil", "b", "cLil", "gLil", "b"};
    }

    /**
     * Paints the whole frame from state that handleTouches updated, and changes no fields itself.
     * Layers go: background, keyboard, black bar, sustain switch, pressed keys, octave label and
     * strip, selector, progress bar, record button, then the intro title, the banner or the result
     * board on top.
     */
    @Override
    public void draw(float deltaTime) {
        Graphics g = scene.getGraphics();
        Sized background = this.background;
        // The background is stretched to 801 by 480 whatever size it was decoded at.
        g.drawScaledImage(background, 0, 0, 0, 0, background.getWidth(), this.background.getHeight(), 801, 480);
        g.drawImage(SlotHolder.keyboard, 0.0F, 320.0F);
        // -16777216 is Color.BLACK as an ARGB int. The bar is painted over the keyboard image
        // before the controls that sit on it.
        g.fillRect(0, 267, 803, 54, -16777216);
        g.drawImage(sustain ? SlotHolder.sustainOn : SlotHolder.sustainOff, 675.0F, 267.0F);

        // Pressed black keys
        if (pressedCSharp) {
            // Once noteHit is set after the first hit, every pressed key is drawn with its hit
            // image.
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 53, 289, 0, 0, 36, 194, 36, 104);
        }
        if (pressedDSharp) {
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 146, 289, 0, 0, 36, 194, 36, 104);
        }
        if (pressedFSharp) {
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 289, 289, 0, 0, 36, 194, 36, 104);
        }
        if (pressedGSharp) {
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 378, 289, 0, 0, 36, 194, 36, 104);
        }
        if (pressedASharp) {
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 469, 289, 0, 0, 36, 194, 36, 104);
        }
        if (pressedHighCSharp) {
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 612, 289, 0, 0, 36, 194, 36, 104);
        }
        if (pressedHighDSharp) {
            g.drawScaledImage(noteHit ? SlotHolder.blackKeyHit : SlotHolder.blackKeyPressed, 707, 289, 0, 0, 36, 194, 36, 104);
        }

        // Pressed white keys
        if (pressedC) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitC : SlotHolder.whiteKeyC, 0, 287, 0, 0, 78, 349, 76, 193);
        }
        if (pressedD) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitD : SlotHolder.whiteKeyD, 76, 287, 0, 0, 78, 349, 83, 192);
        }
        if (pressedE) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitE : SlotHolder.whiteKeyE, 159, 287, 0, 0, 78, 349, 78, 193);
        }
        if (pressedF) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitF : SlotHolder.whiteKeyF, 238, 288, 0, 0, 78, 349, 78, 191);
        }
        if (pressedG) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitG : SlotHolder.whiteKeyG, 316, 287, 0, 0, 78, 349, 84, 193);
        }
        if (pressedA) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitA : SlotHolder.whiteKeyA, 400, 286, 0, 0, 78, 349, 78, 194);
        }
        if (pressedB) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitB : SlotHolder.whiteKeyB, 479, 287, 0, 0, 78, 349, 78, 192);
        }
        // High C, high D and high E use the same hit images as low C, D and E; only their unhit
        // images differ.
        if (pressedHighC) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitC : SlotHolder.whiteKeyHighC, 560, 286, 0, 0, 78, 349, 78, 192);
        }
        if (pressedHighD) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitD : SlotHolder.whiteKeyHighD, 638, 288, 0, 0, 78, 349, 83, 192);
        }
        if (pressedHighE) {
            g.drawScaledImage(noteHit ? SlotHolder.whiteKeyHitE : SlotHolder.whiteKeyHighE, 720, 288, 0, 0, 78, 349, 78, 193);
        }

        // The label shows mainSlot, so during a slide it still shows the octave the strip started
        // from.
        g.drawImage(mainSlot, 15.0F, 442.0F);
        // The strip is drawn only while a selector slide or an arrow step is in progress; at rest
        // only the label shows.
        if (moving || moveBackward || moveForward || moveLeft || moveRight) {
            g.drawScaledImage(SlotHolder.octaveStrip, slideOffset2, 320, 0, 0, 1600, 290, 1600, 160);
        }

        // Octave selector with the marker on the active octave
        g.drawImage(SlotHolder.octaveSelector, 193.0F, 275.0F);
        // Each marker x equals the left edge of that octave's selector hit box in handleTouches:
        // 283, 307, 342, 388, 434 and 475.
        if (octave1) {
            g.drawImage(SlotHolder.octaveMarker, 283.0F, 277.0F);
        } else if (octave2) {
            g.drawImage(SlotHolder.octaveMarker, 307.0F, 277.0F);
        } else if (octave3) {
            g.drawImage(SlotHolder.octaveMarker, 342.0F, 277.0F);
        } else if (octave4) {
            g.drawImage(SlotHolder.octaveMarker, 388.0F, 277.0F);
        } else if (octave5) {
            g.drawImage(SlotHolder.octaveMarker, 434.0F, 277.0F);
        } else if (octave6) {
            g.drawImage(SlotHolder.octaveMarker, 475.0F, 277.0F);
        }

        // Song progress bar
        if (stageIndex == 2 && (currentSlot == SlotHolder.resultGreat || currentSlot == SlotHolder.resultGood)) {
            int notes = maxNoteCount;
            g.fillRect(0, 261, notes * 800 / notes, 11, Color.parseColor("#fbbd0a"));
        } else if (firstRound) {
            g.fillRect(0, 261, (noteCount + noteIndex) * 800 / maxNoteCount, 11, Color.parseColor("#fbbd0a"));
        } else {
            g.fillRect(0, 261, noteIndex * 800 / maxNoteCount, 11, Color.parseColor("#fbbd0a"));
        }

        // showCurrentImage is static, so its value is kept across instances of the screen.
        if (showCurrentImage) {
            g.drawImage(currentImage, 15.0F, 262.0F);
        } else {
            g.drawImage(SlotHolder.recordButton, 15.0F, 267.0F);
        }

        if (showBanner) {
            if (Build.VERSION.SDK_INT > 21) {
                g.drawRect(100, 75, 500, 91, 20, -16777216, 160);
            } else {
                g.fillRectAlpha(100, 75, 500, 91, -16777216, 200);
            }
            // The banner text is the play_any_key string resource, drawn at resultOffsetY, which
            // has been clamped to 138 before the banner appears.
            g.drawLabel(LessonSettings.context.getString(R.string.play_any_key), 200, resultOffsetY, 50.0F, -65536);
        }

        // Title layout depends on the song group. Songs in the first test draw at resultOffsetX -
        // 120, size 40; those in the second at -100, size 38; those in the third at -120, size 32;
        // all others at +20, size 40. The caption on the result board uses the same grouping.
        if (textPlaying) {
            if (!twinkleTwinkle && !wonderfulWorld && !andILoveHer && !letHerGo && !numb && !wakaWaka) {
                if (!allOfMe && !mexicanHat && !furElise && !faded && !happyPharrell && !harryPotter && !hickory && !ifIWereBoy && !minuet && !silentNight) {
                    if (!cantHelpFalling && !everyBreath && !brokenAngel && !laLaLa && !weWish && !myHeart && !santaClaus && !seeYouAgain && !youreBeautiful && !hallOfMountain) {
                        g.drawLabel(titleText, resultOffsetX + 20, resultOffsetY, 40.0F, textColor);
                    } else {
                        g.drawLabel(titleText, resultOffsetX - 120, resultOffsetY, 32.0F, textColor);
                    }
                } else {
                    g.drawLabel(titleText, resultOffsetX - 100, resultOffsetY, 38.0F, textColor);
                }
            } else {
                g.drawLabel(titleText, resultOffsetX - 120, resultOffsetY, 40.0F, textColor);
            }
        } else if (ready) {
            g.drawText(bodyText, resultOffsetX, resultOffsetY, titleFontSize, textColor, fadeAlpha);
            if (stageIndex == 2) {
                // Stage 2 adds the title banner, a blue rule beneath it and the song caption at y
                // 85, with the caption's x and size set by the same song groups as the intro
                // title.
                g.drawImage(SlotHolder.titleBanner, 130.0F, 43.0F);
                g.fillRect(130, 105, 437, 6, Color.parseColor("#00a6ff"));
                g.fillRect(130, 105, 437, 4, -16776961);
                if (!twinkleTwinkle && !wonderfulWorld && !andILoveHer && !letHerGo && !numb && !wakaWaka) {
                    if (!allOfMe && !mexicanHat && !furElise && !faded && !happyPharrell && !harryPotter && !hickory && !ifIWereBoy && !minuet && !silentNight) {
                        if (!cantHelpFalling && !everyBreath && !brokenAngel && !laLaLa && !weWish && !myHeart && !santaClaus && !seeYouAgain && !youreBeautiful && !hallOfMountain) {
                            g.drawCaption(titleText, 250, 85, 30.0F, -256);
                        } else {
                            g.drawCaption(titleText, 200, 85, 22.0F, -256);
                        }
                    } else {
                        g.drawCaption(titleText, 213, 85, 23.0F, -256);
                    }
                } else {
                    g.drawCaption(titleText, 200, 85, 25.0F, -256);
                }
                // With hideDecor set, the result board shows neither the burst nor the sparkles.
                if (!hideDecor) {
                    // The burst is four stars placed around spriteXOffset and buttonOffsetY, all
                    // drawn at size buttonSpriteW.
                    g.drawScaledImage(SlotHolder.star, spriteXOffset + 20, buttonOffsetY, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                    g.drawScaledImage(SlotHolder.star, spriteXOffset - 15, buttonOffsetY + 20, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                    g.drawScaledImage(SlotHolder.star, spriteXOffset + 50, buttonOffsetY + 20, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                    g.drawScaledImage(SlotHolder.star, spriteXOffset + 20, buttonOffsetY + 40, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                    // The sparkle pair shares starAlpha1, and the single sparkle fades on
                    // starAlpha2.
                    g.drawImageAlpha(starImageLeft, starX, starY, starAlpha1);
                    g.drawImageAlpha(starImageRight, starX - 110, starY + 80, starAlpha1);
                    g.drawImageAlpha(starImage, starX2, starY2, starAlpha2);
                }
                // Button positions match the hit boxes in handleTouches: retry and share for a
                // failed result; retry, songs and share otherwise.
                if (currentSlot == SlotHolder.resultFailed) {
                    g.drawImage(SlotHolder.retryButton, 240.0F, 390.0F);
                    g.drawImage(SlotHolder.shareButton, 370.0F, 390.0F);
                } else {
                    g.drawImage(SlotHolder.retryButton, 175.0F, 390.0F);
                    g.drawImage(SlotHolder.songsButton, 305.0F, 390.0F);
                    g.drawImage(SlotHolder.shareButton, 435.0F, 390.0F);
                }
            }
            // boardAlpha fades the result image in the same way fadeAlpha fades bodyText.
            g.drawImageAlpha(currentSlot, buttonX, buttonY, boardAlpha);
            // The note effect and stars follow a hit only during play. On the result board the
            // burst is drawn in the stage 2 block instead.
            if (stageIndex == 1 && noteHit) {
                // The moving note effect follows the AppContext.showFeedbackIcons setting. The stars
                // are drawn either way.
                if (AppContext.showFeedbackIcons) {
                    g.drawImageAlpha(SlotHolder.noteEffect, buttonOffsetX, labelY, labelAlpha);
                }
                g.drawScaledImage(SlotHolder.star, spriteXOffset + 20, buttonOffsetY, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                g.drawScaledImage(SlotHolder.star, spriteXOffset - 10, buttonOffsetY + 20, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                g.drawScaledImage(SlotHolder.star, spriteXOffset + 50, buttonOffsetY + 20, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
                g.drawScaledImage(SlotHolder.star, spriteXOffset + 20, buttonOffsetY + 40, 0, 0, 42, 42, buttonSpriteW, buttonSpriteW);
            }
        }
    }

    /**
     * Switches to the result board. It centres the star burst, sets stageIndex to 2, freezes
     * totalNotes and finalScore, plays finishSound, and parks the board above the screen at y -200
     * so updateResultScroll can drop it in. It is called from processCurrentNote before
     * advanceNote runs.
     */
    private void goToResultsScreen() {
        spriteXOffset = 320;
        buttonOffsetY = 280;
        buttonSpriteW = 30;
        resetStage();
        stageIndex = 2;
        // noteIndex is still the last played index here. Example: the second jingleBell pass ends
        // at 48, so totalNotes is 99 + 48 = 147.
        totalNotes = noteCount + noteIndex;
        finalScore = score;
        SlotHolder.finishSound.play(1.0F);
        // updateResultScroll sets buttonX to 230 or 126 on every stage 2 frame, so this value
        // lasts only until the next update.
        buttonX = 249;
        buttonY = -200;

        // Show an interstitial 20% of the time when the result screen appears
        if (random.nextInt(5) == 0) {
            controls.showInterstitial();
        }
    }

    private void loadYoureBeautiful() {
        keyLetters = new String[]{"g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f", "dLilfar", "dfar", "dLilfar", "g", "gLil", "g", "dLilfar", "dfar", "dLilfar", "g", "dLilfar", "dfar", "dLilfar", "f", "dLilfar", "dfar", "dLilfar", "g", "gLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "g", "aLil", "g", "aLil", "dLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "g", "aLil", "g", "aLil", "dLil", "aLil", "aLil", "dLil", "aLil", "aLil", "dLil", "dLil", "aLil", "aLil", "dLil", "aLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil", "g", "g", "dLil", "dLil", "aLil", "g", "g", "aLil", "dLil", "dLilfar", "aLil", "g", "dLil", "dLilfar", "aLil", "g", "dLilfar", "dLilfar", "cfar", "dfar", "dLilfar", "g", "f", "f", "d", "c", "c", "cfar", "dfar", "dLilfar", "g", "f", "f", "d", "dLil"};
    }

    /** A touch as handleTouches reads it: type 0 press, 1 release, at x, y (Layout.Bounds' left, top, right). */
    private static class TouchEvent {
        final int type, x, y;

        TouchEvent(Layout.Bounds touch) {
            type = touch.left;
            x = touch.top;
            y = touch.right;
        }
    }

    // Touch input and all per-frame animation of the screen
    private void handleTouches(List<Layout.Bounds> touchBoundsList, float deltaTime) {
        // Called once per frame from update with the scene layout's touch list. Each touch is
        // tested against every hit box in turn, with no else between the groups, so one touch can
        // trigger more than one action. After the touches, it steps the result board, intro
        // timers, fades, octave slides, star effects, sparkles and the record blink by deltaTime.
        int size = touchBoundsList.size();
        TouchEvent event = null;
        for (int index = 0; index < size; index++) {
            try {
                event = new TouchEvent(touchBoundsList.get(index));
            } catch (Exception ignored) {
            }

            // Sustain toggle
            if (event.type == 0 && event.x >= 675 && event.x <= 721 && event.y >= 259 && event.y <= 311) {
                // XOR with true flips the flag, so each press toggles sustain on or off.
                sustain ^= true;
            }

            // Record button
            if (event.type == 0 && event.x >= 15 && event.x <= 74 && event.y >= 267 && event.y <= 326) {
                // On API 23 and later, permissions are requested at run time. The audio permission
                // is asked for first, then storage while controls.isReady() is false, and only
                // after that does the button toggle recording. Older versions toggle straight
                // away.
                if (Build.VERSION.SDK_INT >= 23) {
                    if (!controls.hasAudioPermission()) {
                        controls.requestAudioPermission();
                    } else if (!controls.isReady()) {
                        controls.requestStoragePermission();
                    } else if (!showCurrentImage) {
                        controls.startRecording();
                        showCurrentImage = true;
                    } else {
                        // This setOptions call is the one used to end a recording, here and in
                        // advanceLesson.
                        controls.setOptions(false, false, true, false);
                        showCurrentImage = false;
                    }
                } else if (!showCurrentImage) {
                    controls.startRecording();
                    showCurrentImage = true;
                } else {
                    controls.setOptions(false, false, true, false);
                    showCurrentImage = false;
                }
            }

            // Octave buttons
            if (event.type == 0 && event.x >= 283 && event.x <= 330 && event.y >= 267 && event.y <= 295) {
                // Selector boxes set the octave flags at once, so notes sound in the new octave
                // immediately, and start a slide unless the label already shows that octave. The
                // boxes are tested one after another, so each box that holds the touch runs.
                // Octave 1 is the lowest, so a slide to it always starts at -800.
                setTopLeftPosition();
                if (mainSlot != SlotHolder.octaveLabel1) {
                    moving = true;
                    slideOffset2 = -800;
                }
            }
            // A slide to octave 2 goes up from octave 1 and down from octaves 3 to 6; the three
            // boxes below follow the same rule for their octave.
            if (event.type == 0 && event.x >= 307 && event.x <= 354 && event.y >= 267 && event.y <= 295) {
                setTopMidPosition();
                if (mainSlot != SlotHolder.octaveLabel2) {
                    moving = true;
                    if (mainSlot == SlotHolder.octaveLabel1) slideOffset2 = 0;
                    else if (mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4 || mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                }
            }
            if (event.type == 0 && event.x >= 342 && event.x <= 389 && event.y >= 267 && event.y <= 295) {
                setTopMidRightPosition();
                if (mainSlot != SlotHolder.octaveLabel3) {
                    moving = true;
                    if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2) slideOffset2 = 0;
                    else if (mainSlot == SlotHolder.octaveLabel4 || mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                }
            }
            if (event.type == 0 && event.x >= 388 && event.x <= 435 && event.y >= 267 && event.y <= 295) {
                setTopRightMidPosition();
                if (mainSlot != SlotHolder.octaveLabel4) {
                    moving = true;
                    if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3) slideOffset2 = 0;
                    else if (mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                }
            }
            if (event.type == 0 && event.x >= 434 && event.x <= 481 && event.y >= 267 && event.y <= 295) {
                setTopRightPosition();
                if (mainSlot != SlotHolder.octaveLabel5) {
                    moving = true;
                    if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4) slideOffset2 = 0;
                    else if (mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                }
            }
            // Octave 6 is the highest, so a slide to it always starts at 0.
            if (event.type == 0 && event.x >= 475 && event.x <= 522 && event.y >= 267 && event.y <= 295) {
                setFarRightPosition();
                if (mainSlot != SlotHolder.octaveLabel6) {
                    moving = true;
                    slideOffset2 = 0;
                }
            }

            // Previous and next octave arrows
            if (event.type == 0 && event.x >= 191 && event.x <= 279 && event.y >= 266 && event.y <= 298) {
                // The arrows cancel any selector slide and start a one-octave step. Here the
                // octave flags change only when updateSlideOffset finishes the step. At octave 1
                // or 6 the arrow only moves the strip, which stays hidden because no move flag is
                // set.
                if (mainSlot != SlotHolder.octaveLabel1) {
                    moveForward = true;
                }
                moving = false;
                slideOffset2 = -800;
            }
            // The right arrow steps one octave up through moveBackward, starting the strip at 0.
            if (event.type == 0 && event.x >= 524 && event.x <= 615 && event.y >= 265 && event.y <= 298) {
                if (mainSlot != SlotHolder.octaveLabel6) {
                    moveBackward = true;
                }
                moving = false;
                slideOffset2 = 0;
            }

            // Piano keys, only while the song is being played
            if (ready) {
                // Tapped keys react only after the intro and while no result image is shown, so
                // taps on the result board reach only its buttons.
                Sized slot = currentSlot;
                if (slot != SlotHolder.resultFailed && slot != SlotHolder.resultGreat && slot != SlotHolder.resultGood && event.type == 0) {
                    // White keys have a narrow upper box between the black keys and a box along
                    // the bottom 20 pixels. C, D, high D and high E start their upper box at y
                    // 320, and the others start at 360. Black keys cover y 326 to 395. Each key
                    // box that holds the touch calls its press method, and each call plays one
                    // note.
                    int x = event.x;
                    int y = event.y;
                    // White keys: the part between the black keys or the strip along the bottom edge
                    if ((x >= 0 && x <= 47 && y >= 320 && y <= 480) || (x >= 0 && x <= 80 && y >= 460 && y <= 480)) {
                        pressC();
                    }
                    if ((x >= 101 && x <= 141 && y >= 320 && y <= 480) || (x >= 83 && x <= 159 && y >= 460 && y <= 480)) {
                        pressD();
                    }
                    if ((x >= 194 && x <= 238 && y >= 360 && y <= 480) || (x >= 161 && x <= 238 && y >= 460 && y <= 480)) {
                        pressE();
                    }
                    if ((x >= 242 && x <= 284 && y >= 360 && y <= 480) || (x >= 242 && x <= 319 && y >= 460 && y <= 480)) {
                        pressF();
                    }
                    if ((x >= 338 && x <= 375 && y >= 360 && y <= 480) || (x >= 332 && x <= 400 && y >= 460 && y <= 480)) {
                        pressG();
                    }
                    if ((x >= 429 && x <= 465 && y >= 360 && y <= 480) || (x >= 401 && x <= 479 && y >= 460 && y <= 480)) {
                        pressA();
                    }
                    if ((x >= 518 && x <= 559 && y >= 360 && y <= 480) || (x >= 481 && x <= 559 && y >= 460 && y <= 480)) {
                        pressB();
                    }
                    if ((x >= 562 && x <= 610 && y >= 360 && y <= 480) || (x >= 562 && x <= 640 && y >= 460 && y <= 480)) {
                        pressHighC();
                    }
                    if ((x >= 661 && x <= 700 && y >= 320 && y <= 480) || (x >= 643 && x <= 720 && y >= 460 && y <= 480)) {
                        pressHighD();
                    }
                    if ((x >= 752 && x <= 800 && y >= 320 && y <= 480) || (x >= 720 && x <= 800 && y >= 460 && y <= 480)) {
                        pressHighE();
                    }
                    // Black keys
                    if (x >= 53 && x <= 100 && y >= 326 && y <= 395) {
                        pressCSharp();
                    }
                    if (x >= 146 && x <= 192 && y >= 326 && y <= 395) {
                        pressDSharp();
                    }
                    if (x >= 289 && x <= 336 && y >= 326 && y <= 395) {
                        pressFSharp();
                    }
                    if (x >= 378 && x <= 427 && y >= 326 && y <= 395) {
                        pressGSharp();
                    }
                    if (x >= 469 && x <= 517 && y >= 326 && y <= 395) {
                        pressASharp();
                    }
                    if (x >= 612 && x <= 660 && y >= 326 && y <= 395) {
                        pressHighCSharp();
                    }
                    if (x >= 707 && x <= 751 && y >= 326 && y <= 395) {
                        pressHighDSharp();
                    }
                }
            }

            // Buttons of the result screen
            if (event.type == 0 && resultButtonsEnabled) {
                // resultButtonsEnabled stays false until the result burst has risen, so an early
                // tap on the board does nothing. The x ranges change with the result image to
                // match where draw placed the buttons.
                if (currentSlot == SlotHolder.resultFailed) {
                    if (event.x >= 240 && event.x <= 340 && event.y >= 200 && event.y <= 635) {
                        restartLesson();
                    } else if (event.x >= 370 && event.x <= 470 && event.y >= 200 && event.y <= 635) {
                        shareResult();
                    }
                } else {
                    if (event.x >= 175 && event.x <= 275 && event.y >= 200 && event.y <= 635) {
                        restartLesson();
                    } else if (event.x >= 305 && event.x <= 405 && event.y >= 200 && event.y <= 635) {
                        advanceLesson();
                    } else if (event.x >= 435 && event.x <= 535 && event.y >= 200 && event.y <= 635) {
                        shareResult();
                    }
                }
            }

            // Touch released: stop the sound unless sustain is on
            if (event.type == 1) {
                // A release clears every pressed flag, not only the key under the finger, so any
                // release ends all key highlights. playAllKeys runs unless sustain is on.
                if (!sustain) {
                    pianoSoundPlayer.playAllKeys();
                }
                pressedCSharp = false;
                pressedDSharp = false;
                pressedFSharp = false;
                pressedGSharp = false;
                pressedASharp = false;
                pressedHighCSharp = false;
                pressedHighDSharp = false;
                pressedC = false;
                pressedD = false;
                pressedE = false;
                pressedF = false;
                pressedG = false;
                pressedA = false;
                pressedB = false;
                pressedHighC = false;
                pressedHighD = false;
                pressedHighE = false;
            }
        }

        // updateResultScroll returns at once until ready is set.
        if (screenState == 1) {
            updateResultScroll(deltaTime);
        }

        // Song title slides up, then the "play any key" banner is shown
        if (textPlaying) {
            // Title phase: resultOffsetY falls at 300 px per second from 280 to 138, about 0.5 s,
            // and the colour turns white once it is below 220.
            if (resultOffsetY > 138) {
                resultOffsetY = (int) (resultOffsetY - 300.0F * deltaTime);
                if (resultOffsetY < 220) {
                    textColor = -1;
                }
            } else {
                resultOffsetY = 138;
            }
            // Clamping to exactly 138 is what lets this equality test start the 1.5 s hold.
            if (resultOffsetY == 138) {
                if (idleStartNanos == 0L) {
                    idleStartNanos = System.nanoTime();
                }
                // Dividing the nanoTime difference by 1e9 gives seconds.
                if ((System.nanoTime() - idleStartNanos) / 1E09F > 1.5) {
                    textPlaying = false;
                    showBanner = true;
                    idleStartNanos = 0L;
                }
            }
        }
        if (showBanner) {
            // Banner phase: 2.1 s after the banner appears it hides and ready lets keys play. The
            // title phase cleared idleStartNanos when it handed over, so the banner starts its own
            // timer here.
            if (idleStartNanos == 0L) {
                idleStartNanos = System.nanoTime();
            }
            if ((System.nanoTime() - idleStartNanos) / 1E09F >= 2.1F) {
                showBanner = false;
                ready = true;
                idleStartNanos = 0L;
            }
        }

        // stageIndex is 1 or 2 on every path that sets it here, so both fades run from the first
        // frame.
        if (stageIndex > 0 && fadeAlpha < 255) {
            fadeAlpha += 4;
            if (fadeAlpha > 255) fadeAlpha = 255;
        }

        if (stageIndex > 0 && boardAlpha < 255) {
            boardAlpha += 4;
            if (boardAlpha > 255) boardAlpha = 255;
        }

        // Slide the octave strip to the octave picked on the selector
        if (moving) {
            // Slides the strip toward the octave in the flags at 700 px per second; at the end
            // mainSlot takes the new label and moving clears. Example: at 60 frames per second
            // each step is about 11.7 px, and truncating toward zero makes the first one 12
            // (-788.3 becomes -788), so the 200 px from -800 to -600 take about 17 frames.
            if (octave1) {
                if (slideOffset2 < -600) {
                    slideOffset2 = (int) (slideOffset2 + deltaTime * 700.0F);
                } else {
                    slideOffset2 = -600;
                    mainSlot = SlotHolder.octaveLabel1;
                    moving = false;
                }
            } else if (octave2) {
                // For octaves 2 to 5, the direction comes from mainSlot, the label of the octave
                // the strip last settled on.
                if (mainSlot == SlotHolder.octaveLabel1) {
                    if (slideOffset2 > -300) {
                        slideOffset2 = (int) (slideOffset2 - deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -300;
                        mainSlot = SlotHolder.octaveLabel2;
                        moving = false;
                    }
                } else if (mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4 || mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) {
                    if (slideOffset2 < -600) {
                        slideOffset2 = (int) (slideOffset2 + deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -600;
                        mainSlot = SlotHolder.octaveLabel2;
                        moving = false;
                    }
                }
            } else if (octave3) {
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2) {
                    if (slideOffset2 > -300) {
                        slideOffset2 = (int) (slideOffset2 - deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -300;
                        mainSlot = SlotHolder.octaveLabel3;
                        moving = false;
                    }
                } else if (mainSlot == SlotHolder.octaveLabel4 || mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) {
                    if (slideOffset2 < -600) {
                        slideOffset2 = (int) (slideOffset2 + deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -600;
                        mainSlot = SlotHolder.octaveLabel3;
                        moving = false;
                    }
                }
            } else if (octave4) {
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3) {
                    if (slideOffset2 > -300) {
                        slideOffset2 = (int) (slideOffset2 - deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -300;
                        mainSlot = SlotHolder.octaveLabel4;
                        moving = false;
                    }
                } else if (mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) {
                    if (slideOffset2 < -600) {
                        slideOffset2 = (int) (slideOffset2 + deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -600;
                        mainSlot = SlotHolder.octaveLabel4;
                        moving = false;
                    }
                }
            } else if (octave5) {
                if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4) {
                    if (slideOffset2 > -300) {
                        slideOffset2 = (int) (slideOffset2 - deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -300;
                        mainSlot = SlotHolder.octaveLabel5;
                        moving = false;
                    }
                } else if (mainSlot == SlotHolder.octaveLabel6) {
                    if (slideOffset2 < -600) {
                        slideOffset2 = (int) (slideOffset2 + deltaTime * 700.0F);
                    } else {
                        slideOffset2 = -600;
                        mainSlot = SlotHolder.octaveLabel5;
                        moving = false;
                    }
                }
            } else if (octave6) {
                // Any slide to octave 6 comes from below, so it always moves left toward -300.
                if (slideOffset2 > -300) {
                    slideOffset2 = (int) (slideOffset2 - deltaTime * 700.0F);
                } else {
                    slideOffset2 = -300;
                    mainSlot = SlotHolder.octaveLabel6;
                    moving = false;
                }
            }
        }

        // Arrow steps are applied after the selector slide on each frame.
        updateSlideOffset(deltaTime);

        if (moveLeft) {
            if (slideOffset2 < -600) {
                slideOffset2 = (int) (slideOffset2 + 700.0F * deltaTime);
            } else {
                slideOffset2 = -600;
                moveLeft = false;
                mainSlot = SlotHolder.octaveLabel1;
                setTopLeftPosition();
            }
        } else if (moveRight) {
            if (slideOffset2 > -300) {
                slideOffset2 = (int) (slideOffset2 - 700.0F * deltaTime);
            } else {
                slideOffset2 = -300;
                moveRight = false;
                mainSlot = SlotHolder.octaveLabel4;
                setTopRightMidPosition();
            }
        }

        if (currentSlot != SlotHolder.resultFailed && currentSlot != SlotHolder.resultGood && currentSlot != SlotHolder.resultGreat) {
            // During play, the burst falls toward -100 and shrinks by 2 each frame. On the result
            // board, updateStarBurst drives it instead.
            if (buttonOffsetY > 0) {
                // At 60 frames per second, 250 - 1.67 = 248.3 truncates to 248, so each step is 2
                // px.
                buttonOffsetY = (int) (buttonOffsetY - 100.0F * deltaTime);
            } else {
                buttonOffsetY = -100;
            }
            buttonSpriteW -= 2;
        } else {
            updateStarBurst(deltaTime);
            // Sparkles rising on a good result
            if (currentSlot == SlotHolder.resultGood || currentSlot == SlotHolder.resultGreat) {
                // Sparkles move only for a good or great result; a failed board keeps them still.
                starY = (int) (starY - deltaTime * 120.0F);
                // step is used both for the 40 px per second drift and for starAlpha2's fade, so
                // both change at 40 per second.
                float step = 40.0F * deltaTime;
                // Example: with step 0.64, the first frame adds 0 and keeps 0.64; the next adds 1
                // and keeps 0.28, so starX gains about one pixel every second frame.
                starXCarry += step;
                starX += (int) starXCarry;
                starXCarry -= (int) starXCarry;
                // The int cast makes a fade step between 0 and 1 remove one whole unit: 255 - 0.83
                // truncates to 254.
                starAlpha1 = (int) (starAlpha1 - 50.0F * deltaTime);
                if (starAlpha1 < 0) starAlpha1 = 0;
                // A sparkle restarts at the bottom only when both its x and y limits have been
                // reached. It then gets a new image by a coin toss.
                if (starX >= 420 && starY <= -420) {
                    starX = 320;
                    starY = 500;
                    starAlpha1 = 255;
                    if (random.nextInt(2) == 0) {
                        starImageLeft = SlotHolder.sparkle1;
                        starImageRight = SlotHolder.sparkle2;
                    } else {
                        starImageLeft = SlotHolder.sparkle2;
                        starImageRight = SlotHolder.sparkle1;
                    }
                }
                starY2 = (int) (starY2 - 100.0F * deltaTime);
                starX2 = (int) (starX2 - 20.0F * deltaTime);
                starAlpha2 = (int) (starAlpha2 - step);
                if (starAlpha2 < 0) starAlpha2 = 0;
                if (starX2 <= 240 && starY2 <= -400) {
                    starX2 = 300;
                    starY2 = 500;
                    starAlpha2 = 255;
                    if (random.nextInt(2) == 0) {
                        starImage = SlotHolder.sparkle1;
                    } else {
                        starImage = SlotHolder.sparkle2;
                    }
                }
            }
        }

        if (noteHit || noteMiss) {
            // After a hit, the note effect drifts right and up while fading, and stops at x 805, y
            // -100 and alpha 50. Because of the int cast, labelAlpha drops by 1 per frame whenever
            // 20 × deltaTime is between 0 and 1.
            if (buttonOffsetX < 805) {
                buttonOffsetX = (int) (buttonOffsetX + deltaTime * 120.0F);
            }
            if (labelY > -100) {
                labelY = (int) (labelY - 120.0F * deltaTime);
            }
            if (labelAlpha > 50) {
                labelAlpha = (int) (labelAlpha - 20.0F * deltaTime);
            }
        }

        // Consumes elapsed time in whole tickInterval steps. With 0.45 s, a 1.0 s frame flips the
        // frame twice and leaves 0.1 s. Time keeps building while not recording, so it is drained
        // here as well.
        for (elapsedTime += deltaTime; elapsedTime > tickInterval; elapsedTime -= tickInterval) {
            if (showCurrentImage) {
                currentIndex = (currentIndex + 1) % 2;
                currentImage = imagesList.get(currentIndex);
            }
        }
    }

    // Leaves for the song list
    private void advanceLesson() {
        // Acts only from the result board. It stops and resets the host's playback, ends a running
        // recording, sets LoadingScreen.replayPending, then opens GameSongs and finishes this
        // activity, so Back does not return here.
        if (stageIndex == 2) {
            controls.stopPlayback();
            controls.resetPlayback();
            interactive = false;
            if (random.nextInt(5) == 0) {
                controls.showInterstitial();
            }

            if (showCurrentImage) {
                controls.setOptions(false, false, true, false);
                showCurrentImage = false;
            }
            interactive = false;
            LoadingScreen.replayPending = true;
            activity.startActivity(new Intent(activity, GameSongs.class));
            activity.finish();
        }
    }

    // =====================================================================
    // Restart the lesson — reset scores and notes
    // =====================================================================
    private void restartLesson() {
        // Acts only from the result board. It puts the screen back into the intro state with the
        // same song: counters at zero, stageIndex back to 1, the title rising again, and ready
        // false until the banner has been shown.
        if (stageIndex == 2) {
            resultButtonsEnabled = false;
            resetStage();
            noteIndex = 0;
            score = 0;
            noteCount = 0;
            firstRound = false;
            hideDecor = false;
            voiceStarted = false;
            noteHit = false;
            noteMiss = false;
            scrollRange = 140;
            resultOffsetX = 260;
            resultOffsetY = 280;
            textPlaying = true;
            showBanner = false;
            ready = false;
            stageIndex--;
            buttonX = 805;
            // Restoring the placeholder reopens the tapped piano keys, which refuse taps while a
            // result image is set.
            currentSlot = SlotHolder.resultPlaceholder;

            // These songs start on octave 4, and several of them jump to octave 3 mid-song, so a
            // restart brings them back to 4. andILoveHer returns to 5, and other songs keep the
            // octave currently selected.
            if (jingleBell || twinkleTwinkle || mexicanHat || wonderfulWorld || myFifth || happyBirthday || goodKing || auraLee || brotherJohn || auldLangSyne || silentNight) {
                setTopRightMidPosition();
                if (mainSlot != SlotHolder.octaveLabel4) {
                    moving = true;

                    if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3) slideOffset2 = 0;
                    else if (mainSlot == SlotHolder.octaveLabel5 || mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                }
            } else if (andILoveHer) {
                setTopRightPosition();
                if (mainSlot != SlotHolder.octaveLabel5) {
                    moving = true;
                    if (mainSlot == SlotHolder.octaveLabel1 || mainSlot == SlotHolder.octaveLabel2 || mainSlot == SlotHolder.octaveLabel3 || mainSlot == SlotHolder.octaveLabel4) slideOffset2 = 0;
                    else if (mainSlot == SlotHolder.octaveLabel6) slideOffset2 = -800;
                }
            }
            // The list is reloaded because a two-pass song left its shorter second list in
            // keyLetters; for the other songs this rebuilds the same array.
            if (jingleBell) loadJingleBells();
            else if (odeToJoy) loadOdeToJoy();
            else if (brotherJohn) loadBrotherJohn(false);
            else if (twinkleTwinkle) loadTwinkle();
            else if (allOfMe) loadAllOfMe();
            else if (mexicanHat) loadMexicanHat();
            else if (auraLee) loadAuraLee(false);
            else if (carelessWhisper) loadCarelessWhisper();
            else if (goodKing) loadGoodKing(false);
            else if (happyBirthday) loadHappyBirthday();
            else if (myFifth) loadMyFifth(false);
            else if (wonderfulWorld) loadWonderfulWorld();
            else if (andILoveHer) loadAndILove();
            else if (auldLangSyne) loadAuldLangSyne();
            else if (furElise) loadFurElise();
            else if (aveMaria) loadAveMaria();
            else if (awayInManger) loadAwayInManger();
            else if (brokenAngel) loadBrokenAngel();
            else if (cantHelpFalling) loadCantHelp();
            else if (everyBreath) loadEveryBreath();
            else if (faded) loadFaded();
            else if (happyPharrell) loadHappy();
            else if (harryPotter) loadHarryPotter();
            else if (hickory) loadHickory();
            else if (hallOfMountain) loadHallMountain();
            else if (laBamba) loadLaBamba();
            else if (ifIWereBoy) loadIfIWere();
            else if (laLaLa) loadLaLaLa();
            else if (letHerGo) loadLetHerGo();
            else if (minuet) loadMinuet();
            else if (silentNight) loadSilentNight();
            else if (weWish) loadWeWish();
            else if (myHeart) loadMyHeart();
            else if (santaClaus) loadSanta();
            else if (numb) loadNumb();
            else if (youreBeautiful) loadYoureBeautiful();
            else if (wakaWaka) loadWakaWaka();
            else if (spring) loadSpring();
            else if (seeYouAgain) loadSeeYouAgain();
        }
    }

    // Steps one octave down (moveForward) or up (moveBackward) with the arrows
    private void updateSlideOffset(float time) {
        // The downward step runs at 700 px per second and the upward step at 900. Unlike the
        // selector, the octave flags change here only when the step ends, so notes keep the old
        // octave during the step. Example: moveBackward at octaveLabel3 ends on octaveLabel4 with
        // octave4 set.
        if (moveForward) {
            if (slideOffset2 < -600) {
                slideOffset2 = (int) (slideOffset2 + time * 700.0F);
            } else {
                slideOffset2 = -600;
                moveForward = false;
                if (mainSlot == SlotHolder.octaveLabel2) {
                    mainSlot = SlotHolder.octaveLabel1;
                    setTopLeftPosition();
                } else if (mainSlot == SlotHolder.octaveLabel3) {
                    mainSlot = SlotHolder.octaveLabel2;
                    setTopMidPosition();
                } else if (mainSlot == SlotHolder.octaveLabel4) {
                    mainSlot = SlotHolder.octaveLabel3;
                    setTopMidRightPosition();
                } else if (mainSlot == SlotHolder.octaveLabel5) {
                    mainSlot = SlotHolder.octaveLabel4;
                    setTopRightMidPosition();
                } else if (mainSlot == SlotHolder.octaveLabel6) {
                    mainSlot = SlotHolder.octaveLabel5;
                    setTopRightPosition();
                }
            }
        } else if (moveBackward) {
            if (slideOffset2 > -300) {
                // 900 px per second covers the 300 px from 0 to -300 in about a third of a second.
                slideOffset2 = (int) (slideOffset2 - time * 900.0F);
            } else {
                slideOffset2 = -300;
                moveBackward = false;
                if (mainSlot == SlotHolder.octaveLabel5) {
                    mainSlot = SlotHolder.octaveLabel6;
                    setFarRightPosition();
                } else if (mainSlot == SlotHolder.octaveLabel4) {
                    mainSlot = SlotHolder.octaveLabel5;
                    setTopRightPosition();
                } else if (mainSlot == SlotHolder.octaveLabel3) {
                    mainSlot = SlotHolder.octaveLabel4;
                    setTopRightMidPosition();
                } else if (mainSlot == SlotHolder.octaveLabel2) {
                    mainSlot = SlotHolder.octaveLabel3;
                    setTopMidRightPosition();
                } else if (mainSlot == SlotHolder.octaveLabel1) {
                    mainSlot = SlotHolder.octaveLabel2;
                    setTopMidPosition();
                }
            }
        }
    }

    /**
     * Each of the six set methods makes exactly one octave flag true and the rest false, which
     * processCurrentNote and draw rely on since they act on the first true flag.
     */
    private void setTopLeftPosition() {
        octave1 = true;
        octave2 = false;
        octave3 = false;
        octave4 = false;
        octave5 = false;
        octave6 = false;
    }

    private void setTopMidPosition() {
        octave1 = false;
        octave2 = true;
        octave3 = false;
        octave4 = false;
        octave5 = false;
        octave6 = false;
    }

    private void setTopMidRightPosition() {
        octave1 = false;
        octave2 = false;
        octave3 = true;
        octave4 = false;
        octave5 = false;
        octave6 = false;
    }

    private void setTopRightMidPosition() {
        octave1 = false;
        octave2 = false;
        octave3 = false;
        octave4 = true;
        octave5 = false;
        octave6 = false;
    }

    private void setTopRightPosition() {
        octave1 = false;
        octave2 = false;
        octave3 = false;
        octave4 = false;
        octave5 = true;
        octave6 = false;
    }

    private void setFarRightPosition() {
        octave1 = false;
        octave2 = false;
        octave3 = false;
        octave4 = false;
        octave5 = false;
        octave6 = true;
    }

    private void loadAuldLangSyne() {
        keyLetters = new String[]{"a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "a", "dLil", "d", "dLil", "g", "f", "dLil", "f", "g", "f", "dLil", "dLil", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "c", "aLil", "g", "g", "aLil", "c", "c", "aLil", "g", "g", "dLil", "f", "dLil", "f", "g", "f", "dLil", "c", "c", "aLil", "dLil"};
    }

    // =====================================================================
    // On-screen keys: each press plays the next song note
    // =====================================================================
    private void pressA() {
        // The flag is set before processCurrentNote, as in every other press method, so
        // advanceNote places the burst above A.
        pressedA = true;
        processCurrentNote();
    }

    private void pressASharp() {
        pressedASharp = true;
        processCurrentNote();
    }

    private void pressB() {
        pressedB = true;
        processCurrentNote();
    }

    private void pressC() {
        pressedC = true;
        processCurrentNote();
    }

    private void pressCSharp() {
        pressedCSharp = true;
        processCurrentNote();
    }

    private void pressD() {
        pressedD = true;
        processCurrentNote();
    }

    private void pressDSharp() {
        pressedDSharp = true;
        processCurrentNote();
    }

    private void pressE() {
        pressedE = true;
        processCurrentNote();
    }

    private void pressF() {
        pressedF = true;
        processCurrentNote();
    }

    private void pressFSharp() {
        pressedFSharp = true;
        processCurrentNote();
    }

    private void pressG() {
        pressedG = true;
        processCurrentNote();
    }

    private void pressGSharp() {
        pressedGSharp = true;
        processCurrentNote();
    }

    private void pressHighC() {
        pressedHighC = true;
        processCurrentNote();
    }

    private void pressHighCSharp() {
        pressedHighCSharp = true;
        processCurrentNote();
    }

    private void pressHighD() {
        pressedHighD = true;
        processCurrentNote();
    }

    private void pressHighDSharp() {
        pressedHighDSharp = true;
        processCurrentNote();
    }

    private void pressHighE() {
        pressedHighE = true;
        processCurrentNote();
    }

    // =====================================================================
    // Keys of a connected keyboard, by MIDI note number
    // =====================================================================
    @Override
    public void key21() {
        // Each MIDI key sounds its own pitch, then the song's next note through the press method
        // for its pitch class, which is the note number mod 12 with 0 as C. For example, 21 mod 12
        // = 9 gives A, and 61 mod 12 = 1 gives C sharp. Unlike taps, these calls do not check
        // ready or the result image.
        pianoSoundPlayer.noteOn21();
        pressA();
    }

    @Override
    public void key22() {
        pianoSoundPlayer.noteOn22();
        pressASharp();
    }

    @Override
    public void key23() {
        pianoSoundPlayer.noteOn23();
        pressB();
    }

    @Override
    public void key24() {
        pianoSoundPlayer.noteOn24();
        pressC();
    }

    @Override
    public void key25() {
        pianoSoundPlayer.noteOn25();
        pressCSharp();
    }

    @Override
    public void key26() {
        pianoSoundPlayer.noteOn26();
        pressD();
    }

    @Override
    public void key27() {
        pianoSoundPlayer.noteOn27();
        pressDSharp();
    }

    @Override
    public void key28() {
        pianoSoundPlayer.noteOn28();
        pressE();
    }

    @Override
    public void key29() {
        pianoSoundPlayer.noteOn29();
        pressF();
    }

    @Override
    public void key30() {
        pianoSoundPlayer.noteOn30();
        pressFSharp();
    }

    @Override
    public void key31() {
        pianoSoundPlayer.noteOn31();
        pressG();
    }

    @Override
    public void key32() {
        pianoSoundPlayer.noteOn32();
        pressGSharp();
    }

    @Override
    public void key33() {
        pianoSoundPlayer.noteOn33();
        pressA();
    }

    @Override
    public void key34() {
        pianoSoundPlayer.noteOn34();
        pressASharp();
    }

    @Override
    public void key35() {
        pianoSoundPlayer.noteOn35();
        pressB();
    }

    @Override
    public void key36() {
        pianoSoundPlayer.noteOn36();
        pressC();
    }

    @Override
    public void key37() {
        pianoSoundPlayer.noteOn37();
        pressCSharp();
    }

    @Override
    public void key38() {
        pianoSoundPlayer.noteOn38();
        pressD();
    }

    @Override
    public void key39() {
        pianoSoundPlayer.noteOn39();
        pressDSharp();
    }

    @Override
    public void key40() {
        pianoSoundPlayer.noteOn40();
        pressE();
    }

    @Override
    public void key41() {
        pianoSoundPlayer.noteOn41();
        pressF();
    }

    @Override
    public void key42() {
        pianoSoundPlayer.noteOn42();
        pressFSharp();
    }

    @Override
    public void key43() {
        pianoSoundPlayer.noteOn43();
        pressG();
    }

    @Override
    public void key44() {
        pianoSoundPlayer.noteOn44();
        pressGSharp();
    }

    @Override
    public void key45() {
        pianoSoundPlayer.noteOn45();
        pressA();
    }

    @Override
    public void key46() {
        pianoSoundPlayer.noteOn46();
        pressASharp();
    }

    @Override
    public void key47() {
        pianoSoundPlayer.noteOn47();
        pressB();
    }

    @Override
    public void key48() {
        pianoSoundPlayer.noteOn48();
        pressC();
    }

    @Override
    public void key49() {
        pianoSoundPlayer.noteOn49();
        pressCSharp();
    }

    @Override
    public void key50() {
        pianoSoundPlayer.noteOn50();
        pressD();
    }

    @Override
    public void key51() {
        pianoSoundPlayer.noteOn51();
        pressDSharp();
    }

    @Override
    public void key52() {
        pianoSoundPlayer.noteOn52();
        pressE();
    }

    @Override
    public void key53() {
        pianoSoundPlayer.noteOn53();
        pressF();
    }

    @Override
    public void key54() {
        pianoSoundPlayer.noteOn54();
        pressFSharp();
    }

    @Override
    public void key55() {
        pianoSoundPlayer.noteOn55();
        pressG();
    }

    @Override
    public void key56() {
        pianoSoundPlayer.noteOn56();
        pressGSharp();
    }

    @Override
    public void key57() {
        pianoSoundPlayer.noteOn57();
        pressA();
    }

    @Override
    public void key58() {
        pianoSoundPlayer.noteOn58();
        pressASharp();
    }

    @Override
    public void key59() {
        pianoSoundPlayer.noteOn59();
        pressB();
    }

    @Override
    public void key60() {
        // Example: with octave 4 active and the next song note "e", key 60 plays note 60 and then
        // note 64.
        pianoSoundPlayer.noteOn60();
        pressC();
    }

    @Override
    public void key61() {
        pianoSoundPlayer.noteOn61();
        pressCSharp();
    }

    @Override
    public void key62() {
        pianoSoundPlayer.noteOn62();
        pressD();
    }

    @Override
    public void key63() {
        pianoSoundPlayer.noteOn63();
        pressDSharp();
    }

    @Override
    public void key64() {
        pianoSoundPlayer.noteOn64();
        pressE();
    }

    @Override
    public void key65() {
        pianoSoundPlayer.noteOn65();
        pressF();
    }

    @Override
    public void key66() {
        pianoSoundPlayer.noteOn66();
        pressFSharp();
    }

    @Override
    public void key67() {
        pianoSoundPlayer.noteOn67();
        pressG();
    }

    @Override
    public void key68() {
        pianoSoundPlayer.noteOn68();
        pressGSharp();
    }

    @Override
    public void key69() {
        pianoSoundPlayer.noteOn69();
        pressA();
    }

    @Override
    public void key70() {
        pianoSoundPlayer.noteOn70();
        pressASharp();
    }

    @Override
    public void key71() {
        pianoSoundPlayer.noteOn71();
        pressB();
    }

    @Override
    public void key72() {
        pianoSoundPlayer.noteOn72();
        pressC();
    }

    @Override
    public void key73() {
        pianoSoundPlayer.noteOn73();
        pressCSharp();
    }

    @Override
    public void key74() {
        pianoSoundPlayer.noteOn74();
        pressD();
    }

    @Override
    public void key75() {
        pianoSoundPlayer.noteOn75();
        pressDSharp();
    }

    @Override
    public void key76() {
        pianoSoundPlayer.noteOn76();
        pressE();
    }

    @Override
    public void key77() {
        pianoSoundPlayer.noteOn77();
        pressF();
    }

    @Override
    public void key78() {
        pianoSoundPlayer.noteOn78();
        pressFSharp();
    }

    @Override
    public void key79() {
        pianoSoundPlayer.noteOn79();
        pressG();
    }

    @Override
    public void key80() {
        pianoSoundPlayer.noteOn80();
        pressGSharp();
    }

    @Override
    public void key81() {
        pianoSoundPlayer.noteOn81();
        pressA();
    }

    @Override
    public void key82() {
        pianoSoundPlayer.noteOn82();
        pressASharp();
    }

    @Override
    public void key83() {
        pianoSoundPlayer.noteOn83();
        pressB();
    }

    @Override
    public void key84() {
        pianoSoundPlayer.noteOn84();
        pressC();
    }

    @Override
    public void key85() {
        pianoSoundPlayer.noteOn85();
        pressCSharp();
    }

    @Override
    public void key86() {
        pianoSoundPlayer.noteOn86();
        pressD();
    }

    @Override
    public void key87() {
        pianoSoundPlayer.noteOn87();
        pressDSharp();
    }

    @Override
    public void key88() {
        pianoSoundPlayer.noteOn88();
        pressE();
    }

    @Override
    public void key89() {
        pianoSoundPlayer.noteOn89();
        pressF();
    }

    @Override
    public void key90() {
        pianoSoundPlayer.noteOn90();
        pressFSharp();
    }

    @Override
    public void key91() {
        pianoSoundPlayer.noteOn91();
        pressG();
    }

    @Override
    public void key92() {
        pianoSoundPlayer.noteOn92();
        pressGSharp();
    }

    @Override
    public void key93() {
        pianoSoundPlayer.noteOn93();
        pressA();
    }

    @Override
    public void key94() {
        pianoSoundPlayer.noteOn94();
        pressASharp();
    }

    @Override
    public void key95() {
        pianoSoundPlayer.noteOn95();
        pressB();
    }

    @Override
    public void key96() {
        pianoSoundPlayer.noteOn96();
        pressC();
    }

    @Override
    public void key97() {
        pianoSoundPlayer.noteOn97();
        pressCSharp();
    }

    @Override
    public void key98() {
        pianoSoundPlayer.noteOn98();
        pressD();
    }

    @Override
    public void key99() {
        pianoSoundPlayer.noteOn99();
        pressDSharp();
    }

    @Override
    public void key100() {
        pianoSoundPlayer.noteOn100();
        pressE();
    }

    @Override
    public void key101() {
        pianoSoundPlayer.noteOn101();
        pressF();
    }

    @Override
    public void key102() {
        pianoSoundPlayer.noteOn102();
        pressFSharp();
    }

    @Override
    public void key103() {
        pianoSoundPlayer.noteOn103();
        pressG();
    }

    @Override
    public void key104() {
        pianoSoundPlayer.noteOn104();
        pressGSharp();
    }

    @Override
    public void key105() {
        pianoSoundPlayer.noteOn105();
        pressA();
    }

    @Override
    public void key106() {
        pianoSoundPlayer.noteOn106();
        pressASharp();
    }

    @Override
    public void key107() {
        pianoSoundPlayer.noteOn107();
        pressB();
    }

    @Override
    public void key108() {
        pianoSoundPlayer.noteOn108();
        // 108 mod 12 = 0, so the top key presses C just as 24, 36 and the others do.
        pressC();
    }

    @Override
    public void update(float deltaTime) {
        // The loader's dialog (LessonNote) is checked every frame and closed once this
        // screen is updating.
        ProgressDialog dialog = LessonNote.progressDialog;
        if (dialog != null && dialog.isShowing()) {
            LessonNote.progressDialog.cancel();
        }
        // The scene layout supplies the frame's touch list. Every touch, timer and animation step
        // of the screen happens inside handleTouches.
        handleTouches(scene.getLayout().getButtons(), deltaTime);
    }

    /**
     * Leaves song state and pressed flags untouched and hands the player's sounds to releaseAll.
     */
    @Override
    public void reset() {
        pianoSoundPlayer.releaseAll();
    }

    /**
     * A MIDI key release calls playAllKeys whatever the sustain setting, unlike a touch release.
     * It clears every pressed flag the same way.
     */
    @Override
    public void noteOff() {
        pianoSoundPlayer.playAllKeys();
        pressedCSharp = false;
        pressedDSharp = false;
        pressedFSharp = false;
        pressedGSharp = false;
        pressedASharp = false;
        pressedHighCSharp = false;
        pressedHighDSharp = false;
        pressedC = false;
        pressedD = false;
        pressedE = false;
        pressedF = false;
        pressedG = false;
        pressedA = false;
        pressedB = false;
        pressedHighC = false;
        pressedHighD = false;
        pressedHighE = false;
    }

    @Override
    public void stop() {
        // The player is stopped only if it exists, so stop does not fail on a partly built
        // screen.
        PianoSoundPlayer player = this.pianoSoundPlayer;
        if (player != null) {
            player.playAllKeys();
        }
    }

    private void resetStage() {
    }

    @Override
    public void start() {
    }

}
