package app.piano.ui;

import app.piano.core.GameScene;

/**
 * The MIDI game host's base (the MIDI twin of AppContext): the frame, Graphics, Layout, sound and
 * PlayerControls of AppContext for a host whose screens are MidiInputs (a GameScene). Its statics
 * are the state that the MIDI world shares: LessonSettings.context is AppContext.context, and (from
 * AppContext) the screen-capture state that ScreenRecordServiceMidi records from.
 */
public abstract class LessonSettings extends AppContext implements GameScene {

    /**
     * The record button of a lesson screen with nothing running: a recording of the sound, or of
     * the keys played (the screen saves them as a "lesson" recording). The screen's own flag for
     * the kind tells it what runs, so that its next press stops or saves it.
     */
    @Override
    public void showRecordOptions() {
        showRecordOptions(new Runnable() {
            @Override
            public void run() {
                getInput().onRecordingStarted(true);
            }
        }, new Runnable() {
            @Override
            public void run() {
                getInput().onRecordingStarted(false);
            }
        });
    }

    /** The lesson screen's key arrows show. */
    public static boolean showKeyControls;
    /** One-shot requests of the lesson screen's play and skip buttons. */
    public static boolean playRequested, skipRequested;
}
