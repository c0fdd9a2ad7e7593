/*
 * Checks RecordingDatabase against Robolectric's SQLite by writing rows the way the lesson and
 * game screens do, then reading them back. Inserts, updateName and deleteRecord are called without
 * openDatabase, while every query runs between openDatabase and closeDatabase.
 */
package com.belrevex.realpianoteacher.utils;

import static org.junit.Assert.assertEquals;

import android.database.Cursor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RecordingDatabaseTest {

    /** Counts the rows of a cursor and closes it. */
    private static int count(Cursor cursor) {
        // Closes the cursor here, so single-count checks don't leave it open.
        int n = cursor.getCount();
        cursor.close();
        return n;
    }

    @Test
    public void queriesFindRowsByTypeNameAndNotesAndWritesChangeThem() {
        RecordingDatabase db = new RecordingDatabase(RuntimeEnvironment.getApplication());
        // As the lesson and game screens save them: loop columns null, "0", "0", "".
        db.insertRecord("Lesson 3 - Twinkle", "x60xy250.5zx62x", "05-03-2025 10:15:30:AM", "lesson", "Acoustic Piano (Virtual)", null, "0", "0", "");
        db.insertRecord("12 Game 05-03-2025 10:16:02:AM", "x64x", "05-03-2025 10:16:02:AM", "game", "Acoustic Piano (Virtual)", null, "0", "0", "");
        db.insertRecord("Lesson 4 - Minuet", "x67x", "05-03-2025 10:20:00:AM", "lesson", "Acoustic Piano (Real)", null, "0", "0", "");
        // A save in the same second with the same keys is a second row with the same notes and date.
        db.insertRecord("Lesson 4 - Minuet again", "x67x", "05-03-2025 10:20:00:AM", "lesson", "Acoustic Piano (Real)", null, "0", "0", "");
        // NOT NULL columns: a row without notes is not stored.
        db.insertRecord("broken", null, "05-03-2025 10:21:00:AM", "lesson", "Acoustic Piano (Real)", null, "0", "0", "");

        db.openDatabase();
        Cursor lessons = db.queryByType("lesson");
        // Twinkle and both Minuet rows; the broken row without notes was not stored.
        assertEquals(3, lessons.getCount());
        lessons.moveToFirst();
        assertEquals("Lesson 3 - Twinkle", lessons.getString(1));
        assertEquals("x60xy250.5zx62x", lessons.getString(2));
        // Index 7 reads back one of the "0" loop values, stored as text.
        assertEquals("0", lessons.getString(7));
        // Kept so updateName can target the Twinkle row by id.
        String firstId = lessons.getString(0);
        lessons.close();
        assertEquals(1, count(db.queryByType("game")));
        assertEquals(0, count(db.queryByType("freestyle")));
        assertEquals(1, count(db.queryByNameAndDate("Lesson 3 - Twinkle", "05-03-2025 10:15:30:AM")));
        assertEquals(0, count(db.queryByNameAndDate("Lesson 3 - Twinkle", "05-03-2025 10:16:02:AM")));
        // Rows with equal notes and date are both stored; nothing merges them.
        assertEquals(2, count(db.queryByNotesAndDate("x67x", "05-03-2025 10:20:00:AM")));
        db.closeDatabase();

        db.updateName(firstId, "Twinkle, my best");
        // Matches on notes and date, so both Minuet rows go, leaving only Twinkle among the
        // lessons.
        db.deleteRecord("x67x", "05-03-2025 10:20:00:AM");

        db.openDatabase();
        Cursor left = db.queryByType("lesson");
        assertEquals(1, left.getCount());
        left.moveToFirst();
        assertEquals("Twinkle, my best", left.getString(1));
        left.close();
        assertEquals(1, count(db.queryByType("game")));
        db.closeDatabase();
    }
}
