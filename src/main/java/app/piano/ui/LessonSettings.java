package app.piano.ui;

import android.content.Intent;
import android.media.MediaRecorder;
import android.media.projection.MediaProjectionManager;

import app.piano.core.GameScene;

/**
 * The MIDI game host's base (the MIDI twin of AppContext): the frame, Graphics, Layout, sound and
 * PlayerControls of AppContext for a host whose screens are MidiInputs (a GameScene). Its statics
 * are the state that the MIDI world shares: LessonSettings.context is AppContext.context, and the
 * screen-capture state that ScreenRecordServiceMidi records from.
 */
public abstract class LessonSettings extends AppContext implements GameScene {
    /** The recorder that the captured screen is drawn into, and the size and density it is captured at. */
    public static MediaRecorder recorder;
    public static int width;
    public static int height;
    public static int density;
    /** The screen-capture permission: the result code and data of the capture request. */
    public static MediaProjectionManager projectionManager;
    public static int resultCode;
    public static Intent resultData;
}
