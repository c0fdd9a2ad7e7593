/*
 * Stores and reads recording rows in the SQLite table internal_recs, through a RecordingDbHelper
 * for the database "piano" at version 1. Insert, delete and updateName each call openDatabase, do
 * one write and close again. The three query methods use the shared database field without opening
 * it. The caller must therefore call openDatabase first and call closeDatabase only after the
 * returned cursor has been read. Every query returns the same ten columns, ordered by _id.
 */
package com.belrevex.realpianoteacher.utils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class RecordingDatabase {
    /**
     * Made once per instance; its getWritableDatabase creates the table the first time the file is
     * opened.
     */
    RecordingDbHelper dbHelper;
    private SQLiteDatabase database;

    public RecordingDatabase(Context ctx) {
        dbHelper = new RecordingDbHelper(ctx, "piano", null, 1);
    }

    public void closeDatabase() {
        if (database != null) {
            database.close();
        }
    }

    /**
     * Deletes every row whose notes and date both match, so duplicates of a recording all go at
     * once; no match deletes nothing.
     */
    public void deleteRecord(String notes, String date) {
        openDatabase();
        String args[] = {notes, date};
        database.delete("internal_recs", "notes = ? AND date = ?", args);
        closeDatabase();
    }

    /**
     * Needs a prior openDatabase call, and the returned cursor becomes unusable once closeDatabase
     * runs. Rows must match both name and date.
     */
    public Cursor queryByNameAndDate(String name, String date) {
        Cursor cursor;
        cursor = database.query("internal_recs", new String[]{"_id", "name", "notes", "date", "type", "instrument",
                "loop_name", "loop_start_time", "loop_duration", "loop_volume"}, "name = ? AND date = ?", new String[]{name, date}, null,
                null, "_id");
        return cursor;
    }

    /**
     * Same precondition and columns as queryByNameAndDate, but matching on notes and date.
     */
    public Cursor queryByNotesAndDate(String notes, String date) {
        Cursor cursor;
        cursor = database.query("internal_recs", new String[]{"_id", "name", "notes", "date", "type", "instrument",
                "loop_name", "loop_start_time", "loop_duration", "loop_volume"}, "notes = ? AND date = ?", new String[]{notes, date}, null,
                null, "_id");
        return cursor;
    }

    /**
     * Selects all rows of one type, oldest _id first; openDatabase must already have been called.
     */
    public Cursor queryByType(String type) {
        Cursor cursor;
        cursor = database.query("internal_recs", new String[]{"_id", "name", "notes", "date", "type", "instrument",
                "loop_name", "loop_start_time", "loop_duration", "loop_volume"}, "type = ?", new String[]{type}, null,
                null, "_id");
        return cursor;
    }

    /**
     * The loop columns may be null. A null name, notes, date, type or instrument breaks their
     * not-null constraints, and SQLiteDatabase.insert then returns -1 instead of throwing, so the
     * row is silently skipped.
     */
    public void insertRecord(String name, String notes, String date, String type, String instrument, String loopName, String loopStart, String loopDur, String loopVolume) {
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("notes", notes);
        cv.put("date", date);
        cv.put("type", type);
        cv.put("instrument", instrument);
        cv.put("loop_name", loopName);
        cv.put("loop_start_time", loopStart);
        cv.put("loop_duration", loopDur);
        cv.put("loop_volume", loopVolume);
        openDatabase();
        database.insert("internal_recs", null, cv);
        closeDatabase();
    }

    /**
     * Reassigns the shared field that the query methods read; the write methods call it
     * themselves.
     */
    public void openDatabase() {
        database = dbHelper.getWritableDatabase();
    }

    /**
     * id is the row's _id as text; only the name column changes, and an unknown id updates
     * nothing.
     */
    public void updateName(String id, String newName) {
        ContentValues cv = new ContentValues();
        cv.put("name", newName);
        openDatabase();
        String args[] = {id};
        database.update("internal_recs", cv, "_id = ?", args);
        closeDatabase();
    }

}
