package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;

import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.activities.PianoSelector;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The song game (LessonScreen4): the song chosen in GameSongs falls on the touch keyboard. */
@RunWith(RobolectricTestRunner.class)
public class SongGameTest {

    @Before
    public void touchPiano() {
        PianoSelector.isTouchMode = true;
        LoadingScreen.replayPending = false;
    }

    /** Runs the title and the countdown, whose clocks are real time, at once. */
    static void pastCountdown(TouchGame game) {
        for (int i = 0; i < 40; i++) {
            if (LessonScreen4.startTimeNanos != 0) {
                LessonScreen4.startTimeNanos -= 5_000_000_000L;
            }
            game.update(1);
        }
    }

    /** The note to play: the lowest that is not yet played (a played note is parked at x 900). */
    static LessonNote next(LessonScreen4 screen) {
        for (LessonNote note : screen.noteList) {
            if (note.kind != 900) {
                return note;
            }
        }
        return null;
    }

    /** A finger on the key under the note (a black key's note over the black keys). */
    static void play(TouchGame game, LessonNote note) {
        game.touch(note.kind + 30, note.active ? 400 : 260);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theChosenSongFallsScoresTouchesAndIsSavedAsAGameRecording() throws Exception {
        TouchGame game = TouchGame.fromSongList(GameSongs.class, "Mexican Hat Dance");
        LessonScreen4 screen = (LessonScreen4) game.host.getTimer();
        // The record button, then "Record the keys".
        game.touch(630, 150);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        pastCountdown(game);

        int y = screen.noteList.get(0).positionY;
        game.update(3);
        assertTrue(screen.noteList.get(0).positionY > y);
        for (int i = 0; i < 200 && LessonScreen4.lessonMode != 2; i++) {
            play(game, next(screen));
        }
        assertEquals(2, LessonScreen4.lessonMode);
        game.frames(40);
        // No key missed: the best result.
        assertTrue(game.shows("perfect.png", 290, 140));

        RecordingDatabase db = new RecordingDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        Cursor rows = db.queryByType("game");
        assertEquals(1, rows.getCount());
        rows.moveToFirst();
        assertTrue(rows.getString(1).startsWith("Mexican Hat Dance Game "));
        assertTrue(rows.getString(2).startsWith("xspg4x"));
        rows.close();
        db.closeDatabase();

        // Share, then the song list.
        TouchGame.shareTarget();
        game.touch(355, 300);
        Intent chooser = shadowOf(game.host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I just played Mexican Hat Dance and scored 38 out of 38."));
        game.touch(485, 300);
        assertEquals(GameSongs.class.getName(), shadowOf(game.host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.host.isFinishing());
    }
}
