/*
 * Builds a vertical list row from a ListItem: one bold 20sp title TextView, plus a grey 17sp
 * subtitle TextView only when the subtitle is set.
 */
package com.belrevex.realpianoteacher;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A plain list row: the bold title, with the grey subtitle beneath it when there is one.
 */
public class ListItemView extends LinearLayout {

    public ListItemView(Context context, ListItem item) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        // The padding is in raw pixels.
        setPadding(20, 10, 20, 19);

        TextView tv = new TextView(context);
        // setTextSize with one argument takes scaled pixels.
        tv.setTextSize(20);
        tv.setTextColor(Color.BLACK);
        tv.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        tv.setText(item.getTitle());
        addView(tv);

        // A null or empty subtitle adds no second view, so the row is only the title.
        if (item.getSubtitle() != null && !item.getSubtitle().isEmpty()) {
            tv = new TextView(context);
            tv.setTextSize(17);
            tv.setTextColor(Color.parseColor("#808080"));
            tv.setText(item.getSubtitle());
            addView(tv);
        }
    }
}
