/*
 * Drives the progress screen through the learning menu on the touch piano. open() clicks the
 * menu's third row and wraps the activity that click starts. One test seeds figures with an
 * AndroidBandGame first, then checks the shown values, the level bar's pixels and the back tap;
 * the other checks the games button.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.graphics.Color;
import android.widget.ListView;

import com.belrevex.realpianoteacher.activities.GMSActivity;
import com.belrevex.realpianoteacher.activities.LearnMenuActivity;
import com.belrevex.realpianoteacher.activities.PianoSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** The progress screen (ProgressScreen), opened from the learning menu's "My progress". */
@RunWith(RobolectricTestRunner.class)
public class ProgressScreenTest {

    @Before
    public void touchPiano() {
        // The flag is static and shared across tests, so it is set again before each one.
        PianoSelector.isTouchMode = true;
    }

    private static TouchHost open() {
        Activity learn = Robolectric.buildActivity(LearnMenuActivity.class).setup().get();
        // Position 2 is the third row. The click only records the started intent, and
        // TouchHost.start launches it from there.
        shadowOf((ListView) learn.findViewById(R.id.list)).performItemClick(2);
        return TouchHost.start(shadowOf(learn).getNextStartedActivity());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theFiguresThatTheHostKeptShowAndBackLeadsToTheLearningMenu() throws Exception {
        // Played before: lesson 6 reached, three sections, 40 right notes, two lesson songs to the end.
        AndroidBandGame before = Robolectric.buildActivity(AndroidBandGame.class).create().get();
        // These figures must outlive this activity, because the progress screen is a separate
        // activity that reads them later.
        before.setLevel(6);
        for (int i = 0; i < 40; i++) {
            before.onCorrectNote();
        }
        before.markSection();
        before.markSection();
        before.markSection();
        before.onSongCompleted();
        before.onSongCompleted();

        TouchHost game = open();
        ProgressScreen screen = (ProgressScreen) game.host.getTimer();
        assertTrue(LoadingScreen.progressMode);
        game.frames(60 / 30f);
        assertEquals("12%", screen.percentText);
        assertEquals("Beginner", screen.levelLabel);
        assertEquals(3, screen.stars);
        assertEquals(40, screen.points);
        assertEquals(2, screen.achievements);
        // The level bar reaches lesson 6's goal, 50 + 50 of its 460.
        assertEquals(Color.parseColor("#fbbd0a"), game.frame().getPixel(325, 138));
        // At x 335 the bar shows the unfilled grey, so its fill ends between x 325 and 335.
        assertEquals(Color.parseColor("#dddfe8"), game.frame().getPixel(335, 138));

        // Back is the tap at (50, 450). It must start the learning menu and finish this host, not
        // only close it.
        game.tap(50, 450);
        assertEquals(LearnMenuActivity.class.getName(), shadowOf(game.host).getNextStartedActivity().getComponent().getClassName());
        assertTrue(game.host.isFinishing());
    }

    @Test
    public void theGamesButtonOpensPlayGamesWhereGooglePlayServicesIsInstalled() {
        TouchHost game = open();
        game.tap(600, 80);
        // With no Play Services package installed, the tap starts nothing.
        assertNull(shadowOf(game.host).getNextStartedActivity());

        // The same host is tapped again once the package appears, so the check for Play Services
        // happens at tap time, not when the screen opens.
        PackageInfo services = new PackageInfo();
        services.packageName = "com.google.android.gms";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(services);
        game.tap(600, 80);
        assertEquals(GMSActivity.class.getName(), shadowOf(game.host).getNextStartedActivity().getComponent().getClassName());
    }
}
