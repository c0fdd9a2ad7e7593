package app.piano.core;

/**
 * Host for a MidiInput; note that getTimer also returns a MidiInput, not an Updatable.
 */
public interface GameScene {
    MidiInput getInput();
    Layout getLayout();
    Graphics getGraphics();
    SoundLoader getSound();
    MidiInput getTimer();
    void setInput(MidiInput input);
}
