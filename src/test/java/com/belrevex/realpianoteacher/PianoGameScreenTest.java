/*
 * Checks free play on the on-screen keyboard through TouchHost, which starts the host activity and
 * feeds it frames and touches. The tests cover a pressed key that sounds and redraws, and a record
 * button that either records keys into the database or starts and stops the sound recording
 * service. They also cover a saved recording that replays in time and a new party recording that
 * asks for the microphone.
 */
package com.belrevex.realpianoteacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.database.Cursor;

import com.belrevex.realpianoteacher.utils.RecordingDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.Arrays;

/** Free play on the on-screen keyboard (PianoGameScreen), as PianoSelector and the recordings list start it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PianoGameScreenTest {

    @Test
    public void aTouchedKeySoundsShowsAndIsKeptAsAFreestyleRecording() throws Exception {
        TouchHost t = TouchHost.start("isFreestyle");
        assertSame(PianoGameScreen.class, t.screen().getClass());
        t.frames(0.03f);
        // The colour of a point on the key before it is pressed, compared with the drawn frame
        // while the key is held and again after release.
        int key = t.frame().getPixel(120, 420);
        t.press(100, 400);
        // A press at (100, 400) plays MIDI note 62 on the sound board.
        assertEquals(62, t.lastNote("soundBoard"));
        assertNotEquals(key, t.frame().getPixel(120, 420));
        t.release(100, 400);
        assertEquals(key, t.frame().getPixel(120, 420));

        // The button at (690, 110) opens the recording choice, and choice 1 records keys. The next
        // tap on the button ends the recording and saves it to the database.
        t.tap(690, 110);
        TouchHost.chooseRecording(1);
        t.tap(100, 400);
        t.tap(690, 110);
        RecordingDatabase db = new RecordingDatabase(RuntimeEnvironment.getApplication());
        db.openDatabase();
        Cursor row = db.queryByType("freestyle");
        assertTrue(row.moveToFirst());
        // Column 2 holds the saved keys, here the single key pressed.
        assertEquals("xd4x", row.getString(2));
        assertEquals("Acoustic Piano (Virtual)", row.getString(row.getColumnIndex("instrument")));
        row.close();
        db.closeDatabase();
    }

    @Test
    public void theSoundChoiceRecordsUntilTheButtonIsTappedAgain() throws Exception {
        TouchHost t = TouchHost.start("isFreestyle");
        t.tap(690, 110);
        // Choice 0 records sound: the host starts PianoRecordingService and reports isRecording
        // until the button is tapped again, which stops the service.
        TouchHost.chooseRecording(0);
        Intent service = shadowOf(t.host).getNextStartedService();
        assertEquals(PianoRecordingService.class.getName(), service.getComponent().getClassName());
        assertTrue(t.host.isRecording());
        t.tap(690, 110);
        assertFalse(t.host.isRecording());
        assertEquals(PianoRecordingService.class.getName(), shadowOf(t.host).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void aRecordingFromTheListPlaysItsKeysInTime() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidBandGame.class)
                .putExtra("isFreestyle", true).putExtra("fromInternalRecs", true)
                .putExtra("name", "Evening").putExtra("notes", "xc4xy100zxe4x")
                .putExtra("instrument", "Acoustic Piano (Virtual)");
        TouchHost t = TouchHost.start(intent);
        // After 0.05 s only the first key has sounded; after 0.2 s in all, the second has sounded
        // as well.
        t.frames(0.05f);
        assertEquals(60, t.lastNote("soundBoard"));
        t.frames(0.15f);
        assertEquals(64, t.lastNote("soundBoard"));
    }

    @Test
    public void aNewPianoPartyRecordingPointsAtTheRecordButtonAndAsksForTheMicrophone() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AndroidBandGame.class)
                .putExtra("isFreestyle", true).putExtra("isRecNewParty", true);
        TouchHost t = TouchHost.start(intent);
        // The static help flag is set as the host starts, before any frame is drawn.
        assertTrue(PianoGameScreen.showRecordHelp);
        t.frames(0.05f);
        assertTrue(Arrays.asList(shadowOf(t.host).getLastRequestedPermission().requestedPermissions)
                .contains(Manifest.permission.RECORD_AUDIO));
    }
}
