package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;

import com.belrevex.realpianoteacher.activities.MagicKeysMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;
import com.belrevex.realpianoteacher.utils.PianoSoundPlayer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;

import javax.sound.midi.ShortMessage;

/** Magic Keys (PianoTeacherScreen): any key plays the next note of the song chosen in its list. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MagicKeysTest {

    @Before
    public void touchPiano() {
        PianoSelector.isTouchMode = true;
    }

    /** Runs the title and the "play any key" prompt, whose clocks are real time, at once. */
    static void pastIntro(TouchHost game, PianoTeacherScreen screen) {
        for (int i = 0; i < 40; i++) {
            if (screen.pauseStartTime != 0) {
                screen.pauseStartTime -= 5_000_000_000L;
            }
            game.update(1);
        }
    }

    /** The key that the synthesizer was last told to sound or silence. */
    static int lastKey(PianoTeacherScreen screen) throws Exception {
        Field midi = PianoSoundPlayer.class.getDeclaredField("midi");
        midi.setAccessible(true);
        return ((ShortMessage) midi.get(screen.soundManager)).getData1();
    }

    @Test
    public void anyKeyPlaysTheSongsNextNoteAndTheResultShowsAndIsShared() throws Exception {
        TouchHost game = TouchHost.fromSongList(MagicKeysMenuActivity.class, "Mexican Hat Dance");
        assertFalse(LoadingScreen.replayPending);
        PianoTeacherScreen screen = (PianoTeacherScreen) game.host.getTimer();
        pastIntro(game, screen);

        // The C key again and again: the song's G E G E D in the fourth position.
        for (int key : new int[]{67, 64, 67, 64, 62}) {
            game.press(20, 400);
            assertEquals(key, lastKey(screen));
            game.release(20, 400);
        }
        for (int i = 0; i < 100 && PianoTeacherScreen.gameState != 2; i++) {
            game.tap(447, 400);
        }
        assertEquals(2, PianoTeacherScreen.gameState);
        game.frames(60 / 30f);
        // Every note was played: the best result.
        assertTrue(game.shows("perfect.png", 236, 230));

        TouchHost.shareTarget();
        game.tap(420, 300);
        Intent share = shadowOf(game.host).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("I just played Mexican Hat Dance in Magic Keys mode."));
        // Restart: the song plays again from its first note.
        game.tap(290, 300);
        assertEquals(1, PianoTeacherScreen.gameState);
        pastIntro(game, screen);
        game.press(481, 400);
        assertEquals(67, lastKey(screen));
    }

    @Test
    public void theMagicKeyRecordsTheScreenUntilTappedAgain() {
        TouchHost game = TouchHost.fromSongList(MagicKeysMenuActivity.class, "Aura Lee");
        shadowOf(game.host).grantPermissions(Manifest.permission.RECORD_AUDIO);
        game.tap(630, 160);
        assertTrue(PianoTeacherScreen.magicKeysMode);
        assertEquals(PianoRecordingService.class.getName(), shadowOf(game.host).getNextStartedService().getComponent().getClassName());
        game.tap(630, 160);
        assertFalse(PianoTeacherScreen.magicKeysMode);
        assertEquals(PianoRecordingService.class.getName(), shadowOf(game.host).getNextStoppedService().getComponent().getClassName());
    }

    /** A touch on the edge of two keys presses both: at the song's last note the second finds the result. */
    @Test
    public void aTouchOnTwoKeysAtTheLastNoteEndsTheSong() {
        TouchHost game = TouchHost.fromSongList(MagicKeysMenuActivity.class, "Mexican Hat Dance");
        PianoTeacherScreen screen = (PianoTeacherScreen) game.host.getTimer();
        pastIntro(game, screen);
        game.tap(447, 400);
        for (int i = 0; i < 100 && PianoTeacherScreen.gameState != 2; i++) {
            game.tap(720, 400);
        }
        assertEquals(2, PianoTeacherScreen.gameState);
    }
}
