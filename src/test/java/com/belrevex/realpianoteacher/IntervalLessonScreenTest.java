package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.belrevex.realpianoteacher.activities.LessonsSongs;

import app.piano.ui.AppContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The songs of lessons 4 to 10 on the on-screen keyboard (IntervalLessonScreen), from the lesson songs. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class IntervalLessonScreenTest {
    /** The flags that name the key a song expects next, C to G, and the keys at y 400. */
    static final String[] EXPECTED = {"expectC", "expectD", "expectE", "expectF", "expectG"};
    static final int[] KEYS = {20, 120, 210, 260, 350};

    /** Plays the key that the song expects, as long as it expects one. */
    static int playExpected(TouchHost t) throws Exception {
        for (int i = 0; i < EXPECTED.length; i++) {
            if (t.<Boolean>field(EXPECTED[i])) {
                t.tap(KEYS[i], 400);
                return i;
            }
        }
        return -1;
    }

    /** Plays the expected keys until the song shows its result. */
    static void playSong(TouchHost t) throws Exception {
        for (int presses = 0; (int) t.field("stage") == 10 && presses < 100; presses++) {
            if (playExpected(t) < 0) {
                t.frames(0.5f);
            }
        }
        assertEquals(11, (int) t.field("stage"));
    }

    @Test
    public void jingleBellsIsPlayedToItsResultKeptRetriedAndLeftForTheSongList() throws Exception {
        AppContext.selectedSong = "Jingle Bells";
        TouchHost t = TouchHost.start("isLoadLessonsSong");
        assertSame(IntervalLessonScreen.class, t.screen().getClass());
        assertEquals(9, (int) t.field("currentLesson"));
        assertEquals(10, (int) t.field("stage"));
        t.waitFor("running");
        assertEquals("Jingle Bells - " + AppContext.context.getString(R.string.lesson) + " 9", t.field("titleText"));

        t.tap(700, 120);
        TouchHost.chooseRecording(1);
        t.tap(440, 400);
        assertEquals(1, (int) t.field("failIndex"));
        playSong(t);
        t.tap(700, 120);
        assertTrue(TouchHost.recordings("lesson").startsWith("xspa4xy"));

        t.frames(2);
        t.tap(220, 420);
        assertEquals(10, (int) t.field("stage"));
        playSong(t);
        t.frames(2);
        t.tap(350, 420);
        assertEquals(LessonsSongs.class.getName(),
                shadowOf(t.host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(t.host.isFinishing());
    }
}
