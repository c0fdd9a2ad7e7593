package com.belrevex.realpianoteacher.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.Window;

import com.belrevex.realpianoteacher.R;

/**
 * PianoSelector's help: how to connect a MIDI keyboard. Back returns to the choice.
 */
public class MidiGuide extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.midi_guide);
	}
}
