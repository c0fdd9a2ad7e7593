package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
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

import java.lang.reflect.Field;

/** The song game (LessonScreen4): the song chosen in GameSongs falls on the touch keyboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongGameTest {

    @Before
    public void touchPiano() {
        PianoSelector.isTouchMode = true;
        LoadingScreen.replayPending = false;
    }

    /** Runs the title and the countdown, whose clocks are real time, at once. */
    static void pastCountdown(TouchHost game) {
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
    static void play(TouchHost game, LessonNote note) {
        game.tap(note.kind + 30, note.active ? 400 : 260);
    }

    /** A key that is not the next note's: a black key for a white key's note, and the other way round. */
    static void miss(TouchHost game, LessonScreen4 screen) {
        game.tap(next(screen).active ? 169 : 121, next(screen).active ? 260 : 400);
    }

    static int misses(LessonScreen4 screen) throws Exception {
        Field missed = LessonScreen4.class.getDeclaredField("missedCount");
        missed.setAccessible(true);
        return missed.getInt(screen);
    }

    /** Plays the song from the list to its end with the given number of wrong keys on the way. */
    static TouchHost playWithMisses(String song, int wrong) {
        TouchHost game = TouchHost.fromSongList(GameSongs.class, song);
        LessonScreen4 screen = (LessonScreen4) game.host.getTimer();
        pastCountdown(game);
        for (int i = 0; i < wrong; i++) {
            miss(game, screen);
        }
        for (int i = 0; i < 300 && LessonScreen4.lessonMode != 2; i++) {
            play(game, next(screen));
        }
        // The result's buttons take taps a second after it shows.
        game.update(40);
        return game;
    }

    @Test
    public void theChosenSongFallsScoresTouchesAndIsSavedAsAGameRecording() throws Exception {
        TouchHost game = TouchHost.fromSongList(GameSongs.class, "Mexican Hat Dance");
        LessonScreen4 screen = (LessonScreen4) game.host.getTimer();
        // The record button, then "Record the keys".
        game.tap(630, 150);
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        pastCountdown(game);

        int y = screen.noteList.get(0).positionY;
        game.update(3);
        assertTrue(screen.noteList.get(0).positionY > y);
        for (int i = 0; i < 200 && LessonScreen4.lessonMode != 2; i++) {
            play(game, next(screen));
        }
        assertEquals(2, LessonScreen4.lessonMode);
        game.frames(40 / 30f);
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
        TouchHost.shareTarget();
        game.tap(355, 300);
        Intent chooser = shadowOf(game.host).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("I just played Mexican Hat Dance and scored 38 out of 38."));
        game.tap(485, 300);
        assertEquals(GameSongs.class.getName(), shadowOf(game.host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.host.isFinishing());
    }

    @Test
    public void aRightKeyMovesOnAndAWrongKeyOrAMissedNoteCountsOneMissAndHaltsTheNotes() throws Exception {
        TouchHost game = TouchHost.fromSongList(GameSongs.class, "Ode To Joy");
        LessonScreen4 screen = (LessonScreen4) game.host.getTimer();
        pastCountdown(game);
        LessonNote first = next(screen);
        miss(game, screen);
        assertEquals(1, misses(screen));
        int y = first.positionY;
        game.update(5);
        assertEquals(y, first.positionY);

        play(game, first);
        assertEquals(900, first.kind);
        LessonNote second = next(screen);
        y = second.positionY;
        game.update(5);
        assertTrue(second.positionY > y);
        // Nothing pressed: the note falls past the keys' line, one miss, and the notes wait.
        for (int i = 0; i < 200 && misses(screen) == 1; i++) {
            game.update(1);
        }
        assertEquals(2, misses(screen));
        y = second.positionY;
        game.update(30);
        assertEquals(2, misses(screen));
        assertEquals(y, second.positionY);
        play(game, second);
        assertEquals(900, second.kind);
    }

    @Test
    public void twentyMissesEndTheSongThirtyInAllOfMeAndTheFailedResultOffersRestartAndTheList() {
        TouchHost game = TouchHost.fromSongList(GameSongs.class, "All of Me - John Legend");
        LessonScreen4 screen = (LessonScreen4) game.host.getTimer();
        pastCountdown(game);
        for (int i = 0; i < 29; i++) {
            miss(game, screen);
        }
        assertEquals(1, LessonScreen4.lessonMode);
        miss(game, screen);
        assertEquals(2, LessonScreen4.lessonMode);

        game = TouchHost.fromSongList(GameSongs.class, "Jingle Bells");
        screen = (LessonScreen4) game.host.getTimer();
        pastCountdown(game);
        for (int i = 0; i < 20; i++) {
            miss(game, screen);
        }
        assertEquals(2, LessonScreen4.lessonMode);
        game.update(40);
        // Two buttons: restart and the song list; nothing to share.
        TouchHost.shareTarget();
        game.tap(355, 300);
        assertNull(shadowOf(game.host).getNextStartedActivity());
        game.tap(290, 300);
        assertEquals(1, LessonScreen4.lessonMode);
        assertEquals(screen.noteList.get(0), next(screen));
    }

    @Test
    public void moreThanTenMissesFailASongThatIsPlayedToItsEnd() {
        TouchHost game = playWithMisses("Mexican Hat Dance", 11);
        TouchHost.shareTarget();
        game.tap(355, 300);
        assertNull(shadowOf(game.host).getNextStartedActivity());
        game.tap(420, 300);
        assertEquals(GameSongs.class.getName(), shadowOf(game.host).getNextStartedActivity().getComponent().getClassName());

        game = playWithMisses("Mexican Hat Dance", 10);
        game.tap(355, 300);
        Intent share = shadowOf(game.host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("scored 28 out of 38"));
    }

    /** Songs whose own steps once went wrong: a right A counted as a miss, a lost note, no end. */
    @Test
    public void songsPlayedRightEndAtTheirLastNoteWithNoMiss() throws Exception {
        for (String song : new String[]{"Fur Elise - Beethoven", "What a Wonderful World", "Every Breath You Take"}) {
            TouchHost game = playWithMisses(song, 0);
            assertEquals(song, 2, LessonScreen4.lessonMode);
            assertEquals(song, 0, misses((LessonScreen4) game.host.getTimer()));
        }
    }

    /** The last note of a song, and of its first part, played on the same key an octave up. */
    @Test
    public void aLastNotePlayedOnTheUpperKeyEndsThePartAsTheLowerKeyDoes() throws Exception {
        for (String song : new String[]{"Minuet - Boccherini", "Silent Night - Josef Mohr", "Auld Lang Syne", "You're Beautiful"}) {
            TouchHost game = TouchHost.fromSongList(GameSongs.class, song);
            LessonScreen4 screen = (LessonScreen4) game.host.getTimer();
            pastCountdown(game);
            for (int i = 0; i < 300 && LessonScreen4.lessonMode != 2; i++) {
                LessonNote note = next(screen);
                if (note == screen.noteList.get(screen.noteList.size() - 1)) {
                    game.tap(note.kind + 590, note.active ? 400 : 260);
                } else {
                    play(game, note);
                }
            }
            assertEquals(song, 2, LessonScreen4.lessonMode);
            assertEquals(song, 0, misses(screen));
        }
    }
}
