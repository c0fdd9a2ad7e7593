package app.piano.core;

/**
 * Host for a MidiInput. Its getTimer is the Scene's (the MIDI host runs the touch world's lessons
 * 11 to 20 too), so it declares none of its own.
 */
public interface GameScene {
    MidiInput getInput();
    Layout getLayout();
    Graphics getGraphics();
    SoundLoader getSound();
    void setInput(MidiInput input);
}
