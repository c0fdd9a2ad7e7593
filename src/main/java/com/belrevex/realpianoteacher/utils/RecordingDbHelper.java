/*
 * Defines the internal_recs schema: an autoincrement _id, five required columns declared string,
 * and four optional loop columns. onCreate runs the CREATE statement for a new database file.
 */
package com.belrevex.realpianoteacher.utils;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class RecordingDbHelper extends SQLiteOpenHelper {
    String createTableSql = "CREATE TABLE internal_recs (_id integer primary key autoincrement, " +
            "name string not null, notes string not null, date string not null, type string not null, " +
            "instrument string not null,loop_name string, loop_start_time string, loop_duration string, loop_volume string);";

    public RecordingDbHelper(Context ctx, String name, SQLiteDatabase.CursorFactory factory, int version) {
        super(ctx, name, factory, version);
    }


    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(createTableSql);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        try {
            // On an upgrade the table already exists, so this CREATE throws and the catch only
            // prints it, leaving the schema as it was.
            db.execSQL(createTableSql);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
