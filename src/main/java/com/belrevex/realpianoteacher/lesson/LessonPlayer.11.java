package com.belrevex.realpianoteacher.lesson;
import android.media.MediaPlayer;
import java.util.ArrayList;
import app.piano.core.MidiInput;
import app.piano.core.Sized;

// Note callbacks: each one plays the note, logs its name and then runs the follow-up for its group.
public class LessonPlayer extends MidiInput implements MediaPlayer.OnCompletionListener {
    boolean firstFlag;
    boolean secondFlag;
    boolean thirdFlag;
    boolean fourthFlag;
    boolean fifthFlag;
    boolean sixthFlag;
    private int firstValue = 0;
    /**
     * The 6 is only an initial capacity: the list still grows past six entries.
     */
    ArrayList<Sized> sized = new ArrayList<Sized>(6);
    com.belrevex.realpianoteacher.utils.PianoSoundPlayer controls;
    private int secondValue;
    private int thirdValue;
    private int fourthValue;
    private int fifthValue;
    private boolean seventhFlag;
    private boolean eighthFlag;
    private int sixthValue;
    boolean isFinished;
    private Sized firstSized;
    private int seventhValue;
    private int eighthValue;
    private int ninthValue;
    private int tenthValue;
    private int eleventhValue;
    private Sized secondSized;
    private Sized thirdSized;
    private boolean ninthFlag;
    private boolean tenthFlag;
    private boolean eleventhFlag;
    private boolean twelfthFlag;
    private boolean thirteenthFlag;
    private boolean fourteenthFlag;
    private boolean fifteenthFlag;
    private boolean sixteenthFlag;
    private int twelfthValue;
    private Sized fourthSized;
    Sized activeNote;

    /**
     * Every callback runs in the same order: sound the note, log its tag, then run the follow-up.
     * If the follow-up throws, the sound and the log entry have already happened. The B callbacks
     * follow up with handleInputP.
     */
    @Override
    public void playNoteB6() {
        controls.noteOn95();
        logEvent("b6");
        handleInputP();
    }

    /**
     * The G callbacks follow up with onNextRequested.
     */
    @Override
    public void playNoteG1() {
        controls.noteOn31();
        logEvent("g1");
        onNextRequested();
    }

    @Override
    public void playNoteB7() {
        controls.noteOn107();
        logEvent("b7");
        handleInputP();
    }

    /**
     * The "Lil" G callbacks follow up with onPauseRequested. The noteOn number is always one above
     * the G of the same octave, e.g. g1 31 and gLil1 32.
     */
    @Override
    public void playNoteGLil1() {
        controls.noteOn32();
        logEvent("gLil1");
        onPauseRequested();
    }

    /**
     * The C callbacks follow up with processInputJ. The noteOn number rises by 12 per octave: c1
     * 24, c2 36, c3far 48.
     */
    @Override
    public void playNoteC1() {
        controls.noteOn24();
        logEvent("c1");
        processInputJ();
    }

    @Override
    public void playNoteG2() {
        controls.noteOn43();
        logEvent("g2");
        onNextRequested();
    }

    /**
     * The "Lil" C callbacks follow up with handleInputT, one noteOn number above their C, e.g. c1
     * 24 and cLil1 25.
     */
    @Override
    public void playNoteCLil1() {
        controls.noteOn25();
        logEvent("cLil1");
        handleInputT();
    }

    @Override
    public void playNoteGLil2() {
        controls.noteOn44();
        logEvent("gLil2");
        onPauseRequested();
    }

    @Override
    public void playNoteC2() {
        controls.noteOn36();
        logEvent("c2");
        processInputJ();
    }

    @Override
    public void playNoteG3() {
        controls.noteOn55();
        logEvent("g3");
        onNextRequested();
    }

    @Override
    public void playNoteCLil2() {
        controls.noteOn37();
        logEvent("cLil2");
        handleInputT();
    }

    @Override
    public void playNoteGLil3() {
        controls.noteOn56();
        logEvent("gLil3");
        onPauseRequested();
    }

    /**
     * Log tags are lowercase and do not always match the method name, e.g. "c3far" here. Anything
     * that matches on the log must use these exact strings.
     */
    @Override
    public void playNoteC3Far() {
        controls.noteOn48();
        logEvent("c3far");
        processInputJ();
    }

    @Override
    public void playNoteG4() {
        controls.noteOn67();
        logEvent("g4");
        onNextRequested();
    }

    @Override
    public void playNoteCLil3() {
        controls.noteOn49();
        logEvent("cLil3");
        handleInputT();
    }

    @Override
    public void playNoteGLil4() {
        controls.noteOn68();
        logEvent("gLil4");
        onPauseRequested();
    }

    @Override
    public void playNoteC4Far() {
        controls.noteOn60();
        logEvent("c4far");
        processInputJ();
    }

    @Override
    public void playNoteG5() {
        controls.noteOn79();
        logEvent("g5");
        onNextRequested();
    }

    @Override
    public void playNoteCLil4() {
        controls.noteOn61();
        logEvent("cLil4");
        handleInputT();
    }

    @Override
    public void playNoteGLil5() {
        controls.noteOn80();
        logEvent("gLil5");
        onPauseRequested();
    }

    @Override
    public void playNoteC5Far() {
        controls.noteOn72();
        logEvent("c5far");
        processInputJ();
    }

    @Override
    public void playNoteG6() {
        controls.noteOn91();
        logEvent("g6");
        onNextRequested();
    }

    @Override
    public void playNoteCLil5() {
        controls.noteOn73();
        logEvent("cLil5");
        handleInputT();
    }

    @Override
    public void playNoteGLil6() {
        controls.noteOn92();
        logEvent("gLil6");
        onPauseRequested();
    }

    @Override
    public void playNoteC6Far() {
        controls.noteOn84();
        logEvent("c6far");
        processInputJ();
    }

    /**
     * f7 (103) uses the G group's follow-up, onNextRequested.
     */
    @Override
    public void playNoteF7() {
        controls.noteOn103();
        logEvent("f7");
        onNextRequested();
    }

    @Override
    public void playNoteCLil6() {
        controls.noteOn85();
        logEvent("cLil6");
        handleInputT();
    }

    @Override
    public void playNoteGLil7() {
        controls.noteOn104();
        logEvent("gLil7");
        onPauseRequested();
    }

    @Override
    public void playNoteC7Far() {
        controls.noteOn96();
        logEvent("c7far");
        processInputJ();
    }
}
