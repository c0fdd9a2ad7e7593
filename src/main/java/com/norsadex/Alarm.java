/*
 * Plain alarm record holding a time, name, tone, flags and seven on/off day switches indexed 0 to
 * 6; an id of -1 marks an alarm not yet stored.
 */
package com.norsadex;

import android.net.Uri;

public class Alarm {
    public long id = -1;
    public String name;
    public int hour;
    public int minute;
    public boolean weekly;
    public Uri tone;
    public boolean enabled;

    private boolean[] days = new boolean[7];

    public boolean isDayEnabled(int day) {
        return days[day];
    }

    public void setDayEnabled(int day, boolean enabled) {
        days[day] = enabled;
    }
}
