package com.belrevex.realpianoteacher;

import android.media.midi.MidiDevice;
import android.media.midi.MidiDeviceInfo;
import android.media.midi.MidiManager;
import android.media.midi.MidiOutputPort;
import android.media.midi.MidiSender;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.piano.core.GameScene;
import app.piano.core.Layout;
import app.piano.core.MidiInput;
import app.piano.core.Scene;
import app.piano.core.Updatable;
import app.piano.ui.LessonSettings;
import app.piano.ui.RenderViewAlt;

import com.belrevex.realpianoteacher.lesson.LessonNote;
import com.belrevex.realpianoteacher.lesson.LessonScreen;

import java.io.Closeable;
import java.io.IOException;

/**
 * The game host of the MIDI world (a MIDI keyboard): started with the extras that lesson.LessonNote
 * reads. Its render view runs the current screen (the input) every frame and shows the frame it
 * draws; the view's touches reach the screen through getLayout(). It opens the first MIDI device
 * that has an output port (a keyboard, found at the start or plugged in later) and connects that
 * port to the current screen, whose onSend hands each note to the screen's key handler. It is a
 * Scene too: a touch-world screen that it is handed (lessons 11 to 20) runs in a lesson.LessonScreen.
 */
public class AndroidBandGameMidi extends LessonSettings implements Scene {
    /** The running MIDI host, for the screens built with MidiInput(). */
    public static GameScene gameScene;

    RenderViewAlt renderView;
    MidiInput input;
    /** The keyboard's output port, connected to the current screen; null while no keyboard is open. */
    MidiSender keyboard;
    private MidiDevice device;
    /** Null where the system has no MIDI service: the screens then get no notes. */
    private MidiManager midi;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final MidiManager.DeviceCallback devices = new MidiManager.DeviceCallback() {
        @Override
        public void onDeviceAdded(MidiDeviceInfo info) {
            open(info);
        }

        @Override
        public void onDeviceRemoved(MidiDeviceInfo info) {
            if (device != null && device.getInfo().getId() == info.getId()) {
                closeKeyboard();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gameScene = this;
        renderView = new RenderViewAlt(this, frame);
        renderView.setOnTouchListener(layout);
        setContentView(renderView);
        midi = (MidiManager) getSystemService(MIDI_SERVICE);
        if (midi != null) {
            for (MidiDeviceInfo info : midi.getDevices()) {
                open(info);
            }
            midi.registerDeviceCallback(devices, handler);
        }
        setInput(new LessonNote(this));
    }

    /** Opens the device when it is a keyboard (it has an output port) and none is open yet. */
    private void open(MidiDeviceInfo info) {
        if (device != null || info.getOutputPortCount() == 0) {
            return;
        }
        midi.openDevice(info, new MidiManager.OnDeviceOpenedListener() {
            @Override
            public void onDeviceOpened(MidiDevice opened) {
                if (opened == null) {
                    return;
                }
                if (device != null) {
                    close(opened);
                    return;
                }
                device = opened;
                keyboard = opened.openOutputPort(0);
                if (keyboard != null && input != null) {
                    keyboard.connect(input);
                }
            }
        }, handler);
    }

    private void closeKeyboard() {
        if (keyboard instanceof MidiOutputPort) {
            close((MidiOutputPort) keyboard);
        }
        if (device != null) {
            close(device);
        }
        keyboard = null;
        device = null;
    }

    private static void close(Closeable c) {
        try {
            c.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (input != null) {
            input.start();
            renderView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (input != null) {
            renderView.pause();
            input.stop();
            if (isFinishing()) {
                input.reset();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (midi != null) {
            midi.unregisterDeviceCallback(devices);
        }
        closeKeyboard();
        if (gameScene == this) {
            gameScene = null;
        }
    }

    @Override
    public MidiInput getInput() {
        return input;
    }

    /** The touch-world screen that runs, or null when the screen is a MIDI one. */
    @Override
    public Updatable getTimer() {
        return input instanceof LessonScreen ? ((LessonScreen) input).lesson : null;
    }

    /** A touch-world screen (the touch loader's lessons 11 to 20) runs with the keyboard's notes on its keys. */
    @Override
    public void setTimer(Updatable next) {
        setInput(new LessonScreen(this, next));
    }

    /** The view's touches; while a touch-world screen runs, with the keyboard's notes as touches on its keys. */
    @Override
    public Layout getLayout() {
        return input instanceof LessonScreen ? (LessonScreen) input : layout;
    }

    /**
     * Replaces the current screen: the old one stops and lets go of its resources, the new one
     * starts and gets a first update, and the keyboard's notes go to the new one.
     */
    @Override
    public void setInput(MidiInput next) {
        if (input != null) {
            input.stop();
            input.reset();
            if (keyboard != null) {
                keyboard.disconnect(input);
            }
        }
        // The new screen is the input before its first update, so a screen that replaces itself
        // there (the loader routing on) is not put back.
        input = next;
        if (keyboard != null) {
            keyboard.connect(next);
        }
        next.start();
        next.update(0);
    }
}
