/*
 * Saves a lesson level, star and point counts, and a count of finished songs, then creates the
 * MIDI host with the progress extra and runs one second of frames. The test checks that the screen
 * read the saved counts and drew bars of the expected length. It then taps near the lower-left
 * corner and checks that this starts the learn menu and finishes the host.
 */
package com.belrevex.realpianoteacher.lesson;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.preference.PreferenceManager;

import com.belrevex.realpianoteacher.activities.LearnMenuActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The progress panel of the MIDI host (lesson.ProgressScreen): the host's saved figures, drawn. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressTest {
    /**
     * FILL is the colour of a bar's filled part and TRACK the colour of the empty part behind it.
     */
    static final int FILL = Color.parseColor("#fbbd0a"), TRACK = Color.parseColor("#dddfe8");

    @Test
    public void thePanelDrawsTheHostsFiguresAndBackOpensTheLearnMenu() {
        // commit() writes the values at once, so the host sees them when it is created.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putInt("prefLesson", 3).putInt("stars", 60).putInt("points", 30).putInt("songsCompleted", 3).commit();
        MidiGames.Host host = MidiGames.host("isProgress");
        ProgressScreen progress = (ProgressScreen) host.getInput();
        MidiGames.frames(host, 1f);

        assertEquals(60, progress.starCount);
        assertEquals(30, progress.coinCount);
        // Level 3: the lessons bar fills 70 px of its track, the level bar 50; three songs fill 15.
        assertEquals(FILL, host.frame().getPixel(230 + 69, 138));
        assertEquals(TRACK, host.frame().getPixel(230 + 71, 138));
        assertEquals(FILL, host.frame().getPixel(230 + 49, 208));
        assertEquals(TRACK, host.frame().getPixel(230 + 51, 208));
        assertEquals(FILL, host.frame().getPixel(230 + 14, 278));
        assertEquals(TRACK, host.frame().getPixel(230 + 16, 278));

        // Frame point (50, 450) is where the back control is tapped.
        MidiGames.tap(host, 50, 450);
        MidiGames.frames(host, 0.02f);
        assertEquals(LearnMenuActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(host.isFinishing());
    }
}
