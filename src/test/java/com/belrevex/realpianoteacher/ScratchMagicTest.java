package com.belrevex.realpianoteacher;

import com.belrevex.realpianoteacher.activities.GameSongs;
import com.belrevex.realpianoteacher.activities.MagicKeysMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ScratchMagicTest {
    static Object get(Object o, String f) throws Exception { Field x = o.getClass().getDeclaredField(f); x.setAccessible(true); return x.get(o); }
    @Test
    public void run() throws Exception {
        PianoSelector.isTouchMode = true;
        for (String song : GameSongs.i0) {
            try {
                TouchGame game = TouchGame.fromSongList(MagicKeysMenuActivity.class, song);
                PianoTeacherScreen screen = (PianoTeacherScreen) game.host.getTimer();
                for (int i = 0; i < 60; i++) { if (screen.pauseStartTime != 0) screen.pauseStartTime -= 5_000_000_000L; game.update(1); }
                int presses = 0;
                for (; presses < 700 && PianoTeacherScreen.gameState != 2; presses++) game.touch(20, 400);
                game.update(40);
                System.out.println("SONG " + song + " presses " + presses + " state " + PianoTeacherScreen.gameState + " len " + get(screen, "songLength") + " total " + get(screen, "totalSteps") + " hits " + get(screen, "correctHits") + " mascot " + (get(screen, "mascotState") == SlotHolder.mascotPoor ? "poor" : get(screen, "mascotState") == SlotHolder.mascotExcellent ? "excellent" : "other") + " completed " + get(screen, "songCompleted"));
            } catch (Throwable t) {
                System.out.println("SONG " + song + " FAILED " + t);
                t.printStackTrace(System.out);
            }
        }
    }
}
