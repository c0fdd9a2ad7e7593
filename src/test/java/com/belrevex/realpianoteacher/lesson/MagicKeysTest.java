package com.belrevex.realpianoteacher.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Color;

import app.piano.ui.AppContext;

import com.belrevex.realpianoteacher.LoadingScreen;
import com.belrevex.realpianoteacher.activities.GameSongs;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** Magic Keys on a MIDI keyboard (ResumeScreen): any key plays the song's next note, then the result. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicKeysTest {
    static final int BAR = Color.parseColor("#fbbd0a"), GREAT = Color.parseColor("#ffc107");

    /** The songs button leaves the flag set for the list it opens: other tests start without it. */
    @After
    public void clearReplay() {
        LoadingScreen.replayPending = false;
    }

    @Test
    public void anyKeyPlaysTheNextNoteAndTheSongEndsGreat() throws Exception {
        LoadingScreen.replayPending = true;
        AppContext.selectedSong = "Ode To Joy";
        MidiGames.Host host = MidiGames.host("isLoadGame");
        ResumeScreen magic = (ResumeScreen) host.getInput();
        // The title's 1.5 s, then the "play any key" banner's 2.1 s.
        MidiGames.frames(host, 1f);
        magic.idleStartNanos -= 2_000_000_000L;
        MidiGames.frames(host, 0.02f);
        magic.idleStartNanos -= 3_000_000_000L;
        MidiGames.frames(host, 0.02f);

        // 47 of the song's 94 notes: the bar is half the width of the frame.
        for (int i = 0; i < 47; i++) {
            MidiGames.key(host, 21 + i % 88);
        }
        MidiGames.frames(host, 0.5f);
        assertEquals(BAR, host.frame().getPixel(398, 269));
        assertEquals(Color.BLACK, host.frame().getPixel(402, 269));
        // The rest of the first part, and the second part but its first note (as the touch twin).
        for (int i = 0; i < 46; i++) {
            MidiGames.key(host, 60);
        }
        assertEquals(2, ResumeScreen.stageIndex);
        MidiGames.frames(host, 2f);
        assertEquals(GREAT, host.frame().getPixel(340, 230));

        // A chat app that takes the shared text (the share offers the text to each such app).
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "org.example.chat";
        chat.activityInfo.name = "org.example.chat.Share";
        shadowOf(host.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);
        MidiGames.tap(host, 485, 420);
        MidiGames.frames(host, 0.02f);
        assertTrue(SongGameTest.shared(host).startsWith("I just played Ode To Joy in Magic Keys mode."));
        MidiGames.tap(host, 355, 420);
        MidiGames.frames(host, 0.02f);
        assertEquals(GameSongs.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(LoadingScreen.replayPending);
        assertTrue(host.isFinishing());
    }
}
