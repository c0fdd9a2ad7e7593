package com.belrevex.realpianoteacher;

import android.app.Activity;

/**
 * The game host of the MIDI world (a MIDI keyboard): started with the extras that lesson.LessonNote
 * reads.
 */
public class AndroidBandGameMidi extends Activity {
}
