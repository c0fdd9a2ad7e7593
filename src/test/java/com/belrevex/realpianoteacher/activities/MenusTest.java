/*
 * Robolectric tests that walk the app's menus the way a user does. Each test opens an activity,
 * clicks a button or taps a list row, and checks the intent that starts next. Some tests then open
 * that intent's activity and go on from there. Static fields in PianoSelector,
 * LessonsMenuActivity, LessonsSongs and AppContext carry choices from one screen to the next, so
 * tests set them first and read them afterwards. Game hosts are only created, so a test can check
 * which screen their loader picked without running any frames.
 */
package com.belrevex.realpianoteacher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.AndroidBandGameMidi;
import com.belrevex.realpianoteacher.LessonScreen4;
import com.belrevex.realpianoteacher.PianoGameScreen;
import com.belrevex.realpianoteacher.PianoTeacherScreen;
import com.belrevex.realpianoteacher.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import app.piano.ui.AppContext;

@RunWith(RobolectricTestRunner.class)
public class MenusTest {

    private static ListView list(Activity activity) {
        // Every menu screen tested here keeps its rows in a list with the id list.
        return activity.findViewById(R.id.list);
    }

    /** Taps the row at the position, as the user does, and returns what the list started. */
    private static Intent tap(Activity activity, int position) {
        // The shadow's performItemClick calls the list's item-click listener for that position,
        // without touching views.
        shadowOf(list(activity)).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    private static <T extends Activity> T open(Class<T> cls, Intent intent) {
        // A null intent is allowed; Robolectric then builds the activity with a default intent.
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A game host, created only: its loader routes in onCreate, and its frames are not run. */
    private static <T extends Activity> T created(Class<T> cls, Intent intent) {
        return Robolectric.buildActivity(cls, intent).create().get();
    }

    private static boolean shows(View view, String text) {
        // contentEquals compares the characters of any CharSequence, so styled text also matches.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** A main-menu button, then the piano chosen in PianoSelector: what that starts. */
    private static Intent fromMainMenu(int button, int piano) {
        // Chains three screens: the main menu, the PianoSelector intent it starts, and the piano
        // button pressed there.
        Activity menu = open(MainMenuActivity.class, null);
        menu.findViewById(button).performClick();
        Activity selector = open(PianoSelector.class, shadowOf(menu).getNextStartedActivity());
        selector.findViewById(piano).performClick();
        return shadowOf(selector).getNextStartedActivity();
    }

    /** The touch piano is the one chosen in PianoSelector. */
    @Before
    public void touchPiano() {
        // The field is static, and the MIDI tests set it to false, so each test resets it here.
        PianoSelector.isTouchMode = true;
    }

    @Test
    public void learnLeadsToTheLessonListAndALessonsUnlockScreen() {
        // Each flag is set to the opposite of what the tap should leave behind, so the checks at
        // the end prove the tap set them.
        LessonsMenuActivity.selectedLesson = -1;
        LessonsMenuActivity.lessonSelected = false;
        LessonsSongs.backingSongsEnabled = true;
        Intent learn = fromMainMenu(R.id.learn, R.id.touch_container);
        assertEquals(LearnMenuActivity.class.getName(), learn.getComponent().getClassName());
        Intent next = tap(open(LearnMenuActivity.class, learn), 0);
        assertEquals(LessonsMenuActivity.class.getName(), next.getComponent().getClassName());

        // Row 10 is the eleventh lesson, the first past the tenth. Tapping it opens the unlock
        // screen, named by string, and stores selectedLesson as the position plus one.
        Intent unlock = tap(open(LessonsMenuActivity.class, next), 10);
        assertEquals("com.belrevex.realpianoteacher.UnlockLesson", unlock.getComponent().getClassName());
        assertEquals("Merrily We Roll Along", unlock.getStringExtra("lessonInfo"));
        assertEquals(11, LessonsMenuActivity.selectedLesson);
        assertTrue(LessonsMenuActivity.lessonSelected);
        assertFalse(LessonsSongs.backingSongsEnabled);
    }

    @Test
    public void lessonRowsOfferTheStartBadgeUpToLessonTenOnly() {
        ListView lessons = list(open(LessonsMenuActivity.class, null));
        // Row 9 (lesson ten) shows the badge, and row 10 (lesson eleven) does not.
        assertTrue(shows(lessons.getAdapter().getView(9, null, lessons), "Start lesson"));
        assertFalse(shows(lessons.getAdapter().getView(10, null, lessons), "Start lesson"));
    }

    @Test
    public void freePlayOpensTheFreePlayScreenOfTheTouchHost() {
        Intent play = fromMainMenu(R.id.free_play, R.id.touch_container);
        assertTrue(play.hasExtra("isFreestyle"));
        AndroidBandGame host = created(AndroidBandGame.class, play);
        // The touch host's loader reads the isFreestyle extra in onCreate and sets the free-play
        // screen as its current screen.
        assertTrue(host.getTimer() instanceof PianoGameScreen);
    }

    @Test
    public void theSongGameListStartsTheChosenSong() {
        Intent list = fromMainMenu(R.id.song_game, R.id.touch_container);
        assertEquals(GameSongs.class.getName(), list.getComponent().getClassName());
        Activity songs = open(GameSongs.class, list);
        // Row 6 is "Aura Lee". The song list finishes once the game starts.
        Intent game = tap(songs, 6);
        assertEquals(AndroidBandGame.class.getName(), game.getComponent().getClassName());
        assertTrue(game.hasExtra("isLoadGame"));
        assertEquals("Aura Lee", AppContext.selectedSong);
        assertTrue(songs.isFinishing());
        assertTrue(created(AndroidBandGame.class, game).getTimer() instanceof LessonScreen4);
    }

    @Test
    public void magicKeysStartsItsScreenWithTheChosenSong() {
        Intent list = fromMainMenu(R.id.magic_keys, R.id.touch_container);
        assertEquals(MagicKeysMenuActivity.class.getName(), list.getComponent().getClassName());
        Intent game = tap(open(MagicKeysMenuActivity.class, list), 1);
        assertEquals("Ode To Joy", AppContext.selectedSong);
        assertTrue(created(AndroidBandGame.class, game).getTimer() instanceof PianoTeacherScreen);
    }

    /** Here (Android 15, no MIDI keyboard attached) the MIDI piano opens the MIDI host, which waits for one. */
    @Test
    public void theMidiPianoOpensTheMidiHost() {
        Intent play = fromMainMenu(R.id.free_play, R.id.midi_container);
        // Pressing the MIDI button clears the touch flag that @Before set.
        assertFalse(PianoSelector.isTouchMode);
        assertEquals(AndroidBandGameMidi.class.getName(), play.getComponent().getClassName());
        AndroidBandGameMidi host = created(AndroidBandGameMidi.class, play);
        // This PianoGameScreen is the one in the lesson package, a different class from the touch
        // host's.
        assertTrue(host.getInput() instanceof com.belrevex.realpianoteacher.lesson.PianoGameScreen);
    }

    /** On Android 5 MIDI is refused: MidiRequirement offers the touch piano for the same screen. */
    @Test
    public void withoutMidiSupportTheTouchPianoIsOffered() {
        // Reporting release 5.1 makes the selector send the MIDI choice to MidiRequirement.
        ShadowBuild.setVersionRelease("5.1");
        Intent refused = fromMainMenu(R.id.magic_keys, R.id.midi_container);
        assertEquals(MidiRequirement.class.getName(), refused.getComponent().getClassName());
        Activity requirement = open(MidiRequirement.class, refused);
        requirement.findViewById(R.id.touch_piano).performClick();
        // The touch-piano button goes on to the same menu that the MIDI choice was headed for, and
        // turns touch mode back on.
        assertEquals(MagicKeysMenuActivity.class.getName(),
                shadowOf(requirement).getNextStartedActivity().getComponent().getClassName());
        assertTrue(PianoSelector.isTouchMode);
    }

    @Test
    public void aLessonSongStartsWithItsBackingSong() {
        LessonsSongs.backingSongsEnabled = false;
        // Row 1 of the learn menu opens the lesson songs list.
        Intent next = tap(open(LearnMenuActivity.class, null), 1);
        assertEquals(LessonsSongs.class.getName(), next.getComponent().getClassName());

        // Row 5 is "Mexican Hat Dance". Starting it turns the backing songs back on.
        Intent game = tap(open(LessonsSongs.class, next), 5);
        assertTrue(game.hasExtra("isLoadLessonsSong"));
        assertEquals("Mexican Hat Dance", AppContext.selectedSong);
        assertTrue(LessonsSongs.backingSongsEnabled);
        assertTrue(LessonsSongs.songsDirectory.endsWith("/RPT/.Songs/"));
    }

    @Test
    public void myProgressOpensTheProgressScreenOfTheGameHost() {
        Activity learn = open(LearnMenuActivity.class, null);
        // Row 2 starts the game host with the progress extra and finishes the learn menu.
        Intent game = tap(learn, 2);
        assertEquals(AndroidBandGame.class.getName(), game.getComponent().getClassName());
        assertTrue(game.hasExtra("isProgress"));
        assertTrue(learn.isFinishing());
    }

    @Test
    public void theGamesScreenSaysPlayGamesIsUnavailable() {
        Activity games = open(GMSActivity.class, null);
        // Idling runs the work the screen has posted, so the unavailable message is shown before
        // the view tree is searched.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(games.getWindow().getDecorView(), games.getString(R.string.play_games_unavailable)));
    }
}
