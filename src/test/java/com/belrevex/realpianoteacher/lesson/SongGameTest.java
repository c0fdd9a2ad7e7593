package com.belrevex.realpianoteacher.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.os.Looper;
import android.graphics.Color;
import android.preference.PreferenceManager;

import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/** The song game on a MIDI keyboard (LessonScreen3): the notes sent score, the result, the leaderboard. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SongGameTest {
    /** The result images' colours: the best (love_big.png) and the failed one (many_misses.png). */
    static final int BEST = Color.parseColor("#d81b60"), FAILED = Color.parseColor("#e53935");

    /** The song game of the song list's pick, after its intro (1.5 s) and countdown (3 s). */
    static MidiGames.Host game(String song) {
        // As the song game's list is opened (Magic Keys' list sets it).
        LoadingScreen.replayPending = false;
        AppContext.selectedSong = song;
        MidiGames.Host host = MidiGames.host("isLoadGame");
        MidiGames.frames(host, 1f);
        LessonScreen3.elapsedTime -= 2_000_000_000L;
        MidiGames.frames(host, 0.02f);
        LessonScreen3.elapsedTime -= 3_000_000_000L;
        MidiGames.frames(host, 0.02f);
        return host;
    }

    /** Plays the next count notes of the song as they fall (the song's next part loads after the first). */
    static void play(MidiGames.Host host, int count) throws Exception {
        LessonScreen3 game = (LessonScreen3) host.getInput();
        String[] names = game.noteNames;
        for (int played = 0, i = 0; played < count; played++) {
            if (game.noteNames != names) {
                names = game.noteNames;
                i = 0;
            }
            MidiGames.key(host, MidiGames.key(names[i++]));
        }
    }

    static int best(MidiGames.Host host) {
        return PreferenceManager.getDefaultSharedPreferences(host).getInt("best_" + AppContext.leaderboardId, 0);
    }

    /** The text that the share chooser offers. */
    static String shared(MidiGames.Host host) {
        Intent chooser = shadowOf(host).getNextStartedActivity();
        return ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT);
    }

    @Test
    public void odeToJoyScoresEveryNoteAndItsReplayPutsTheScoreOnTheLeaderboard() throws Exception {
        MidiGames.Host host = game("Ode To Joy");
        play(host, 94);
        assertEquals(2, LessonScreen3.phase);
        MidiGames.frames(host, 2f);
        assertEquals(BEST, host.frame().getPixel(310, 190));

        MidiGames.tap(host, 225, 420);
        MidiGames.frames(host, 0.02f);
        assertEquals(94, best(host));
        // The whole song played unlocks the second achievement too.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(host).getBoolean("achievement2", false));
        assertEquals(1, LessonScreen3.phase);
    }

    @Test
    public void aveMariaWithItsUpperNotesSharesItsScoreAndEndsInTheSongListWithoutAStar() throws Exception {
        // The song asks for notes of the octave above ("cfar", "efar" ...) too.
        MidiGames.Host host = game("Ave Maria");
        play(host, 51);
        assertEquals(2, LessonScreen3.phase);
        MidiGames.frames(host, 2f);

        MidiGames.tap(host, 485, 420);
        MidiGames.frames(host, 0.02f);
        assertTrue(shared(host).startsWith("I just played Ave Maria and scored 51 out of 51."));
        int stars = host.getStars();
        MidiGames.tap(host, 355, 420);
        MidiGames.frames(host, 0.02f);
        assertEquals(GameSongs.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
        // Leaving the result for the song list earns no star.
        assertEquals(stars, host.getStars());
    }

    @Test
    public void aWrongKeyIsAMissThatThePausedScoreLoses() throws Exception {
        MidiGames.Host host = game("Ode To Joy");
        play(host, 5);
        MidiGames.key(host, 60);
        MidiGames.key(host, 21);
        MidiGames.tap(host, 760, 290);
        MidiGames.frames(host, 0.02f);
        assertTrue(LessonScreen3.isHintShown);
        assertEquals(3, best(host));
    }

    @Test
    public void aNoteThatFallsPastTheLineIsOneMiss() throws Exception {
        MidiGames.Host host = game("Ode To Joy");
        MidiGames.frames(host, 5f);
        play(host, 2);
        MidiGames.tap(host, 760, 290);
        MidiGames.frames(host, 0.02f);
        assertEquals(1, best(host));
    }

    /** Sends a key that the song does not ask for count times, then a frame. */
    static void miss(MidiGames.Host host, int key, int count) throws Exception {
        for (int i = 0; i < count; i++) {
            MidiGames.key(host, key);
        }
        MidiGames.frames(host, 0.02f);
    }

    @Test
    public void twentyMissesFailTheRoundAndAllOfMeAllowsThirty() throws Exception {
        MidiGames.Host host = game("Ode To Joy");
        miss(host, 61, 19);
        assertEquals(1, LessonScreen3.phase);
        miss(host, 61, 1);
        assertEquals(2, LessonScreen3.phase);
        MidiGames.frames(host, 2f);
        assertEquals(FAILED, host.frame().getPixel(168, 131));
        // A failed round has no song list button: its second button shares.
        MidiGames.tap(host, 420, 420);
        MidiGames.frames(host, 0.02f);
        assertTrue(shared(host).contains("scored 0 out of 94"));

        host = game("All of Me - John Legend");
        miss(host, 62, 29);
        assertEquals(1, LessonScreen3.phase);
        miss(host, 62, 1);
        assertEquals(2, LessonScreen3.phase);
    }

    @Test
    public void theKeysPlayedAreSavedAsAGameRecordingWhenTheSongEnds() throws Exception {
        MidiGames.Host host = game("Twinkle Twinkle Little Star");
        MidiGames.tap(host, 650, 290);
        MidiGames.frames(host, 0.02f);
        shadowOf(Looper.getMainLooper()).idle();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        play(host, 84);

        RecordingDatabase recordings = new RecordingDatabase(host);
        recordings.openDatabase();
        Cursor rows = recordings.queryByType("game");
        assertTrue(rows.moveToFirst());
        assertTrue(rows.getString(1).startsWith("Twinkle Twinkle Little Star Game "));
        assertTrue(rows.getString(2).startsWith("xspc4xy"));
    }
}
