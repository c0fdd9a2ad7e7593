/*
 * Robolectric tests of the recordings screen, run against rows written straight into
 * RecordingDatabase. The @Before step saves two lesson rows and one game row, then builds
 * InternalRecordingsActivity, so every test starts from those three rows. The helpers pick a tab
 * through the action bar and find its fragment by the pager's tag. They also lay out the
 * fragment's list, read each row's name, and drive the long press and its action dialog. The tests
 * cover which tab shows which row, search, which host a tap starts, renaming and deleting,
 * selection mode with Back, and sharing through the file provider.
 */
package com.belrevex.realpianoteacher.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.OpenableColumns;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.belrevex.realpianoteacher.AndroidBandGame;
import com.belrevex.realpianoteacher.AndroidBandGameMidi;
import com.belrevex.realpianoteacher.R;
import com.belrevex.realpianoteacher.markers.RecordingsFragment;
import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InternalRecordingsActivityTest {
    private InternalRecordingsActivity activity;

    /** Saves rows the way the lesson screens (touch and MIDI) and the song game do. */
    @Before
    public void saveRecordingsAsTheScreensDo() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // The instrument column joins two string resources. The tap test shows that a row saved
        // with the virtual suffix starts AndroidBandGame, and one saved with the real suffix
        // starts AndroidBandGameMidi.
        String virtual = c.getString(R.string.acoustic_piano) + c.getString(R.string.virtual);
        String real = c.getString(R.string.acoustic_piano) + c.getString(R.string.real);
        RecordingDatabase db = new RecordingDatabase(c);
        // The fourth argument picks the tab: the two lesson rows appear on tab 2 in the order they
        // are inserted, the game row on tab 1, and tab 0 stays empty. The second argument is what
        // a tap passes on as the notes extra.
        db.insertRecord("Lesson 3 - Twinkle", "x60xy250.5zx62x", "05-03-2025 10:15:30:AM", "lesson", virtual, null, "0", "0", "");
        db.insertRecord("Lesson 4 - Minuet", "x67xy120.0zx65x", "05-03-2025 10:20:00:AM", "lesson", real, null, "0", "0", "");
        db.insertRecord("12 Game 05-03-2025 10:16:02:AM", "x64x", "05-03-2025 10:16:02:AM", "game", virtual, null, "0", "0", "");
        // setup() runs the activity through create, start and resume, so its pager and lists exist
        // before any test looks for them.
        activity = Robolectric.buildActivity(InternalRecordingsActivity.class).setup().get();
    }

    /**
     * Selecting the navigation item switches the pager. Idling the main looper lets the page's
     * fragment be attached before it is looked up by its tag. The tag is the
     * android:switcher:<pager id>:<position> form that FragmentPagerAdapter gives its fragments,
     * and the cast expects a RecordingsFragment at every position.
     */
    private RecordingsFragment page(int position) {
        activity.getSupportActionBar().setSelectedNavigationItem(position);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + position);
        return (RecordingsFragment) f;
    }

    private static ListView list(RecordingsFragment page) {
        ListView list = page.getView().findViewById(R.id.recordings);
        // Measuring and laying out the list with a 2000 px height creates its child views. Without
        // this, getChildAt in the tap and long-press code has nothing to return.
        list.measure(0, 0);
        list.layout(0, 0, 320, 2000);
        return list;
    }

    private static List<String> names(RecordingsFragment page) {
        List<String> names = new ArrayList<>();
        ListView list = list(page);
        for (int i = 0; i < list.getCount(); i++) {
            // A fresh row is built from the adapter for each position, without a recycled view.
            // The name is the first child of the row's second child, so a change to the row layout
            // breaks this chain of casts.
            View row = list.getAdapter().getView(i, null, list);
            names.add(((TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) row).getChildAt(1)).getChildAt(0)).getText().toString());
        }
        return names;
    }

    private static void longPress(ListView list, int position) {
        // The listener is called directly, with the child at the position as the view and the
        // position also passed as the id.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an action (0 delete, 1 rename, 2 share) in the dialog that a long press opens. */
    private static void chooseAction(int which) {
        // The latest dialog is taken, so this must follow the long press that opened the action
        // list, before any other dialog appears.
        AlertDialog actions = (AlertDialog) ShadowDialog.getLatestDialog();
        actions.getListView().performItemClick(null, which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void mainMenuRecordingsButtonOpensTheRecordings() {
        MainMenuActivity menu = Robolectric.buildActivity(MainMenuActivity.class).setup().get();
        menu.findViewById(R.id.recordings).performClick();
        Intent next = shadowOf(menu).getNextStartedActivity();
        assertEquals(InternalRecordingsActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void eachRecordingShowsUnderItsTabAndSearchFindsOneByName() {
        // Tab 0 has no rows, tab 1 holds the game row, and tab 2 holds both lesson rows.
        assertEquals(List.of(), names(page(0)));
        assertEquals(List.of("12 Game 05-03-2025 10:16:02:AM"), names(page(1)));
        RecordingsFragment lessons = page(2);
        assertEquals(List.of("Lesson 3 - Twinkle", "Lesson 4 - Minuet"), names(lessons));

        // Options item 1 shows the search field of the current page.
        activity.onOptionsItemSelected(new RoboMenuItem(1));
        EditText search = lessons.getView().findViewById(R.id.search_recordings);
        assertTrue(search.isShown());
        // Lowercase "minu" still finds "Minuet", so the filter ignores case.
        search.setText("minu");
        assertEquals(List.of("Lesson 4 - Minuet"), names(lessons));
    }

    @Test
    public void tapPlaysTheRecordingOnThePianoItWasPlayedOn() {
        ListView list = list(page(2));
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent touch = shadowOf(activity).getNextStartedActivity();
        assertEquals(AndroidBandGame.class.getName(), touch.getComponent().getClassName());
        assertTrue(touch.hasExtra("isFreestyle") && touch.hasExtra("fromInternalRecs"));
        assertEquals("Lesson 3 - Twinkle", touch.getStringExtra("name"));
        assertEquals("x60xy250.5zx62x", touch.getStringExtra("notes"));
        assertEquals(0L, touch.getLongExtra("beatDuration", -1));
        assertEquals(1f, touch.getFloatExtra("beatVolume", 1f), 0f);

        // This row was saved with the real suffix, so the tap starts the MIDI host instead of the
        // touch one.
        list.performItemClick(list.getChildAt(1), 1, 1);
        Intent midi = shadowOf(activity).getNextStartedActivity();
        assertEquals(AndroidBandGameMidi.class.getName(), midi.getComponent().getClassName());
        assertEquals("x67xy120.0zx65x", midi.getStringExtra("notes"));
    }

    @Test
    public void renameAndDeleteChangeTheList() {
        RecordingsFragment lessons = page(2);
        longPress(list(lessons), 0);
        // Action 1 opens a second dialog, which then becomes the latest one.
        chooseAction(1);
        AlertDialog rename = (AlertDialog) ShadowDialog.getLatestDialog();
        // The name field is found by walking the dialog's views, without a view id.
        EditText name = editText(rename.getWindow().getDecorView());
        name.setText("Twinkle, best take");
        rename.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("Twinkle, best take", "Lesson 4 - Minuet"), names(lessons));
        // The long press checked the row, and finishing the rename leaves selection mode again.
        assertFalse(lessons.isSelectionMode());

        // After the rename the Minuet row is still at position 1, and action 0 deletes it.
        longPress(list(lessons), 1);
        chooseAction(0);
        // The list is read back from the database after each change.
        assertEquals(List.of("Twinkle, best take"), names(lessons));
    }

    /** A search while rows are checked leaves the selection, so a delete then takes only the row chosen after it. */
    @Test
    public void searchingWhileSelectingDeletesOnlyTheRowChosenAfterIt() {
        android.content.Context c = RuntimeEnvironment.getApplication();
        // This third lesson row also contains "Twinkle", so the filter below keeps two rows.
        new RecordingDatabase(c).insertRecord("Lesson 5 - Twinkle, left hand", "x48x", "05-03-2025 10:30:00:AM", "lesson",
                c.getString(R.string.acoustic_piano) + c.getString(R.string.virtual), null, "0", "0", "");
        RecordingsFragment lessons = page(2);
        EditText search = lessons.getView().findViewById(R.id.search_recordings);
        search.setText("");
        // Long-pressing row 1 checks Minuet. Cancelling only the dialog keeps the page selecting.
        longPress(list(lessons), 1);
        ShadowDialog.getLatestDialog().cancel();
        search.setText("twinkle");
        // Under the filter, position 0 is Lesson 3, not Minuet.
        longPress(list(lessons), 0);
        chooseAction(0);
        search.setText("");
        // Minuet survives, so the check made before the search was dropped, and only Lesson 3 was
        // deleted.
        assertEquals(List.of("Lesson 4 - Minuet", "Lesson 5 - Twinkle, left hand"), names(lessons));
    }

    /**
     * Walks the view tree depth first and returns the first EditText found, or null if there is
     * none.
     */
    private static EditText editText(View v) {
        if (v instanceof EditText) {
            return (EditText) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                EditText found = editText(((android.view.ViewGroup) v).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void selectionCollectsRowsBackLeavesItAndShareSendsThemThroughTheFileProvider() throws Exception {
        RecordingsFragment lessons = page(2);
        ListView list = list(lessons);
        // Cancelling the action dialog keeps the selection that the long press started.
        longPress(list, 0);
        ShadowDialog.getLatestDialog().cancel();
        assertTrue(lessons.isSelectionMode());
        // While selecting, a tap adds the row instead of playing it.
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
        // Both rows are now checked: row 0 from the long press and row 1 from the tap.
        assertEquals(2, list.getCheckedItemCount());

        // With rows checked, Back only leaves selection mode and does not close the screen.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(lessons.isSelectionMode());
        assertFalse(activity.isFinishing());

        longPress(list, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        // The third press opens the action dialog with both rows checked. Action 2 then shares
        // them.
        longPress(list, 1);
        chooseAction(2);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share arrives wrapped in a chooser, and the real send intent sits in its
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        ArrayList<Uri> files = send.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        assertEquals("com.belrevex.realpianoteacher.fileprovider", files.get(1).getAuthority());
        // The provider resolves the address to the file written for the recording.
        try (Cursor shared = activity.getContentResolver().query(files.get(1), null, null, null, null)) {
            shared.moveToFirst();
            assertEquals("Lesson 4 - Minuet.txt", shared.getString(shared.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
        // Each shared row is written to cache/recordings as "<name>.txt". The file holds the name
        // on its first line and the notes on its second, each line ending in a newline.
        File file = new File(new File(activity.getCacheDir(), "recordings"), "Lesson 4 - Minuet.txt");
        assertEquals("Lesson 4 - Minuet\nx67xy120.0zx65x\n", new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8));
        // Sharing also ends selection mode.
        assertFalse(lessons.isSelectionMode());

        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // With nothing selected, Back finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
