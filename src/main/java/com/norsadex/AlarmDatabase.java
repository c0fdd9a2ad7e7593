/*
 * Stores Alarm records in one SQLite table and maps them to and from rows. toValues turns an Alarm
 * into column values for insertAlarm, and fromCursor rebuilds an Alarm from each row that
 * getAlarms reads. The seven day switches are kept together in one comma-joined text column. A
 * change of schema version drops the table, with all its rows, and creates it again.
 */
package com.norsadex;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;

public class AlarmDatabase extends SQLiteOpenHelper {

    public AlarmDatabase(Context context) {
        super(context, "alarmclock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String sql = "CREATE TABLE alarm (_id INTEGER PRIMARY KEY AUTOINCREMENT,"
                + "name TEXT,"
                + "hour INTEGER,"
                + "minute INTEGER,"
                + "days TEXT,"
                + "weekly BOOLEAN,"
                + "tone TEXT,"
                + "enabled BOOLEAN "
                + ")";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Upgrades keep no data: the old table and every stored alarm are discarded before
        // onCreate builds an empty table again.
        String sql = "DROP TABLE IF EXISTS alarm";
        db.execSQL(sql);
        onCreate(db);
    }

    private ContentValues toValues(Alarm alarm) {
        ContentValues values = new ContentValues();

        values.put("name", alarm.name);
        values.put("hour", alarm.hour);
        values.put("minute", alarm.minute);
        values.put("weekly", alarm.weekly);
        values.put("tone", alarm.tone != null ? alarm.tone.toString() : "");
        values.put("enabled", alarm.enabled);

        String days = "";

        // Each day becomes the word true or false followed by a comma, index 0 first; for example,
        // days 0 and 1 on gives "true,true,false,false,false,false,false,".
        for (int x = 0; x < 7; x++) {
            days += alarm.isDayEnabled(x) + ",";
        }
        values.put("days", days);
        return values;
    }

    private Alarm fromCursor(Cursor cursor) {
        Alarm alarm = new Alarm();

        alarm.id = cursor.getLong(cursor.getColumnIndex("_id"));
        alarm.name = cursor.getString(cursor.getColumnIndex("name"));
        alarm.hour = cursor.getInt(cursor.getColumnIndex("hour"));
        alarm.minute = cursor.getInt(cursor.getColumnIndex("minute"));
        alarm.weekly = cursor.getInt(cursor.getColumnIndex("weekly")) != 0;
        alarm.tone = cursor.getString(cursor.getColumnIndex("tone")) != ""
                ? Uri.parse(cursor.getString(cursor.getColumnIndex("tone"))) : null;
        alarm.enabled = cursor.getInt(cursor.getColumnIndex("enabled")) != 0;

        String days = cursor.getString(cursor.getColumnIndex("days"));
        // split drops the trailing empty piece, so a stored value yields seven entries, and any
        // entry other than the word false turns that day on.
        String[] split = days.split(",");

        for (int x = 0; x < split.length; x++) {
            alarm.setDayEnabled(x, !split[x].equals("false"));
        }

        return alarm;
    }


    public long insertAlarm(Alarm alarm) {
        ContentValues values = toValues(alarm);
        SQLiteDatabase db = getWritableDatabase();
        // Returns the new row id, or -1 when the insert fails; the id is not written back into the
        // Alarm.
        return db.insert("alarm", null, values);
    }


    public List<Alarm> getAlarms() {
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM alarm", null);

        List<Alarm> alarms = new ArrayList<Alarm>();

        while (cursor.moveToNext()) {
            alarms.add(fromCursor(cursor));
        }
        cursor.close();

        // An empty table yields null rather than an empty list, so callers must check for null.
        return !alarms.isEmpty() ? alarms : null;
    }
}
